/*
 * Drives the end-of-round results screen. roundOver builds the game-over intent from a GameEngine
 * with fixed stats, Play starts and ticks the activity, and the tests read its texts, answer the
 * name dialog, tap its buttons and check what it started, stored or sent. The level picks the
 * place: 90 is the office, 92 the street, 96 the casino and 97 the shop, as the stored scenes, the
 * replay action and the shared title show.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.parse.ParseTestState;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.R;
import syriro.dbvj.shootout.engine.main.Game;
import syriro.dbvj.shootout.engine.main.GameEngine;
import syriro.dbvj.shootout.highscore.HighscoreDataHelper;
import syriro.dbvj.shootout.parse.MafiaScore;
import syriro.dbvj.shootout.parse.server.ParseServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class GameOverActivityTest {

	private ParseServerStandIn server;

	@Before
	@After
	public void resetFacebook() throws Exception {
		// The active session and the sent or presented lists are static, so they are cleared by
		// reflection before and after each test. A session left by one test would otherwise reach
		// the next, whose first connected tap expects to sign in.
		Play.field(Session.class, "activeSession").set(null, null);
		Request.sent.clear();
		FacebookDialog.presented.clear();
	}

	@After
	public void tearDown() {
		if (server != null) server.stop();
		ParseTestState.reset();
	}

	/**
	 * The intent a round sends at its end (GameEngine.gameOver): 60 s played, 1200 points, 300
	 * money, best shot 150, 40 shots with 10 missed, 100 of 400 hp lost, no bystanders; a soldier
	 * dealt the most damage and the boss dropped the most money.
	 */
	private static Intent roundOver(int level) {
		GameEngine game = new GameEngine(0, level, Game.MEDIUM);
		game.setScore(1200);
		game.setMoney(300);
		game.setBestShot(150);
		game.setSecondsPlayed(60);
		game.setShotsFired(40);
		game.setMissedShots(10);
		game.setTargetsKilled(7);
		// Losing 100 of 400 hp gives the 75% health line, and 40 shots with 10 missed give 30 hits
		// and the 75% accuracy line.
		game.damagePlayer(100);
		game.setDamageSustained(100);
		// Type 3's hit of 50 is the largest, so it becomes the most dangerous gangster (SOLDIER)
		// and the worst wound. Type 11's drop of 180 is the largest, so it becomes the most
		// profitable (BOSS).
		for (int i = 0; i < 3; i++) game.spawnedEnemy(0);
		game.killedEnemy(0);
		game.spawnedEnemy(3);
		game.spawnedEnemy(11);
		game.enemyHit(0, 20);
		game.enemyHit(3, 50);
		game.enemyHit(11, 30);
		game.droppedMoney(0, 120);
		game.droppedMoney(11, 180);
		return game.gameOver();
	}

	/** The shown text that starts so, or null. */
	private static String line(Activity activity, String start) {
		for (String text : Play.texts(activity)) {
			if (text.startsWith(start)) return text;
		}
		return null;
	}

	/** J24: the score lines and the final score follow from the stats; each tab shows its layer alone. */
	@Test
	public void resultsShowTheScoreLinesAndOneTabAtATime() throws Exception {
		Activity over = Play.start(roundOver(90));
		Play.tick(3);
		// Each line ends with its own points, padded to four digits, and the final score is their
		// sum: 1200+300+1200+1485+1500+1848+150 = 7683, shown as 07683.
		assertTrue(line(over, "GANGSTERS KILLED x07 ").endsWith(" 1200"));
		assertTrue(line(over, "MONEY SCAVENGED ").endsWith(" 0300"));
		assertTrue(line(over, "BYSTANDERS KILLED x00 ").endsWith(" 1200"));
		assertTrue(line(over, "HEALTH REMAINING 75% ").endsWith(" 1485"));
		assertTrue(line(over, "TIME PLAYED 60s ").endsWith(" 1500"));
		assertTrue(line(over, "ACCURACY 75% ").endsWith(" 1848"));
		assertTrue(line(over, "BEST SHOT ").endsWith(" 0150"));
		assertNotNull(Play.text(over, "07683"));
		assertNull(line(over, "MOST DANGEROUS"));

		// A tab header swaps the shown layer, so the score lines and the stats lines are absent
		// while the gangster statistics show.
		Play.tapText(over, "GANGSTERS");
		assertNotNull(Play.text(over, "GANGSTER STATISTICS"));
		assertNull(line(over, "GANGSTERS KILLED"));
		assertTrue(line(over, "MOST DANGEROUS GANGSTER ").endsWith(" SOLDIER"));
		assertTrue(line(over, "MOST PROFITABLE GANGSTER ").endsWith(" BOSS"));
		assertNull(line(over, "SHOTS HIT"));

		Play.tapText(over, "STATS");
		assertNotNull(Play.text(over, "GAME STATISTICS"));
		assertNull(line(over, "MOST DANGEROUS"));
		// SHOTS HIT is 40 fired minus 10 missed, and WORST WOUND is the largest single enemy hit,
		// 50; both are padded to three digits.
		assertTrue(line(over, "SHOTS HIT ").endsWith(" 030"));
		assertTrue(line(over, "WORST WOUND ").endsWith(" 050"));

		Play.tapText(over, "SCORE");
		assertNotNull(Play.text(over, "GAME SCORE"));
		assertNull(line(over, "SHOTS HIT"));
		assertNotNull(line(over, "GANGSTERS KILLED"));
	}

	private void startServer() throws Exception {
		// The port is taken from the configured parse_server URL, so the app's uploads reach this
		// local server.
		int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.parse_server)).getPort();
		server = new ParseServerStandIn(port);
		server.start();
	}

	/** Waits (at most 20 s) for the server to keep a score, and returns the scores it keeps. */
	private List<String> uploadedScores() throws InterruptedException {
		List<String> scores = new ArrayList<String>();
		// Polls every 50 ms for up to 20 s. The loop ends on the first pass that finds any
		// MafiaScore, so each saved object is counted once. An empty list after the timeout makes
		// the caller's size check fail.
		for (long end = System.currentTimeMillis() + 20000; scores.isEmpty() && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			for (ParseServerStandIn.SavedObject object : server.saved) {
				if (object.className.equals("MafiaScore")) scores.add(object.json);
			}
		}
		return scores;
	}

	/** Answers the new high score dialog with the name, or with Cancel when the name is null. */
	private static void answerNameDialog(String name) {
		// The dialog must already be showing. The 0.1 s tick afterwards lets the activity act on
		// the button before the table is read.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		if (name == null) {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) dialog.findViewById(R.id.inputNameTxt)).setText(name);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		Play.tick(0.1);
	}

	/** J25: a named freeplay high score is stored in the local table and uploaded to the server. */
	@Test
	public void namedHighScoreIsStoredAndUploaded() throws Exception {
		startServer();
		// Level 90 plays the office, so the 7683 final score must land in the office table under
		// the typed name.
		Play.start(roundOver(90));
		answerNameDialog("Vito");

		HighscoreDataHelper table = new HighscoreDataHelper(RuntimeEnvironment.getApplication());
		List<MafiaScore> rows = table.getTop10FreeplayScores(HighscoreDataHelper.KEY_OFFICE);
		table.close();
		assertEquals(1, rows.size());
		assertEquals("Vito", rows.get(0).getName());
		assertEquals(7683, rows.get(0).getScore());
		assertEquals("Freeplay", rows.get(0).getMission());
		List<String> uploaded = uploadedScores();
		assertEquals(1, uploaded.size());
		String score = uploaded.get(0);
		assertTrue(score, score.contains("\"score\":7683") && score.contains("\"name\":\"Vito\"")
				&& score.contains("\"mission\":\"Freeplay\"") && score.contains("\"scene\":\"Office\""));
	}

	/** J25: Cancel stores nothing. */
	@Test
	public void cancelKeepsNothing() throws Exception {
		// Level 97 plays the shop, so the shop table is the one that must stay empty.
		Play.start(roundOver(97));
		answerNameDialog(null);
		HighscoreDataHelper table = new HighscoreDataHelper(RuntimeEnvironment.getApplication());
		assertEquals(0, table.getTop10FreeplayScores(HighscoreDataHelper.KEY_SHOP).size());
		table.close();
	}

	/** J26: REPLAY asks for the same place with its level; HOME and back ask for the menu. */
	@Test
	public void replayAndHome() throws Exception {
		Activity over = Play.start(roundOver(92));
		Play.tapText(over, "REPLAY");
		// Level 92 plays the street, and the replay intent carries that same level back.
		Intent replay = Play.started(over);
		assertEquals("syriro.dbvj.shootout.freeplay.STREET", replay.getAction());
		assertEquals(92, replay.getIntExtra("level", 0));
		assertTrue(over.isFinishing());

		over = Play.start(roundOver(90));
		Play.tapText(over, "HOME");
		assertEquals("syriro.dbvj.shootout.MAIN_MENU", Play.started(over).getAction());
		assertTrue(over.isFinishing());

		over = Play.start(roundOver(90));
		over.onBackPressed();
		assertEquals("syriro.dbvj.shootout.MAIN_MENU", Play.started(over).getAction());
		assertTrue(over.isFinishing());
	}

	/** J27: offline toast; then sign in, ask permissions, post and present; Twitter and Google+ toast. */
	@Test
	public void shareOnFacebookTwitterAndGoogle() throws Exception {
		Activity over = Play.start(roundOver(96));
		ConnectivityManager cm = (ConnectivityManager) over.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// The buttons sit at x 37 down the left side: y 198 is Facebook, while 263 and 328 only
		// toast.
		Play.tap(over, 37, 198);
		assertEquals("Failed connecting to Facebook", ShadowToast.getTextOfLatestToast());
		assertNull(Session.getActiveSession());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Once connected, the first tap only signs in and saves the token and its expiry in the
		// default preferences; no graph request is sent yet.
		Play.tap(over, 37, 198);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(over);
		assertEquals(Session.getActiveSession().getAccessToken(), prefs.getString("facebookAccessToken", null));
		assertEquals(Session.getActiveSession().getExpirationDate().getTime(), prefs.getLong("facebookAccessTokenExpires", 0));
		assertEquals(0, Request.sent.size());

		// The second tap adds publish_actions and sends one play action titled with the place
		// (Casino for level 96), and after a tick one dialog is presented. The next tap sends and
		// presents one more.
		Play.tap(over, 37, 198);
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		assertEquals(1, Request.sent.size());
		assertEquals("me/syriro-nymafia:play", Request.sent.get(0).getGraphPath());
		assertEquals("Casino", Request.sent.get(0).getParameters().getString("title"));
		Play.tick(0.1);
		assertEquals(1, FacebookDialog.presented.size());

		Play.tap(over, 37, 198);
		Play.tick(0.1);
		assertEquals(2, Request.sent.size());
		assertEquals(2, FacebookDialog.presented.size());

		// The toast record is reset before each tap, so the latest toast belongs to that tap.
		ShadowToast.reset();
		Play.tap(over, 37, 263);
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		Play.tap(over, 37, 328);
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		assertFalse(over.isFinishing());
	}
}
