/*
 * Runs each of the six last-stand places through the same three tests, parameterised by the intent
 * action's last part and the level sent with it. Every test starts its own round with difficulty 0
 * and drives it through Play and Rounds. Parse's state is reset after each test so the next start
 * can initialise it again.
 */
package syriro.dbvj.shootout.deathmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.bean.Target;
import syriro.dbvj.shootout.engine.main.GameEngine;

/** J14-J19: a last-stand round at each place, from the intent the menu sends, to its GAME_OVER. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class DeathmatchRoundTest {

	/**
	 * Each pair is the action suffix after syriro.dbvj.shootout.deathmatch. and the level extra;
	 * the name pattern puts both into each test's name.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
	public static Collection<Object[]> places() {
		return Arrays.asList(new Object[][] {
				{"OFFICE", 80}, {"STREET", 81}, {"DOCKS", 84}, {"DISTILLERY", 85}, {"CASINO", 86}, {"SHOP", 87}});
	}

	private final String place;
	private final int level;

	public DeathmatchRoundTest(String place, int level) {
		this.place = place;
		this.level = level;
	}

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	@Test
	public void aWaveIsKilledThenTheEnemiesKillThePlayer() throws Exception {
		Activity round = Play.start(new Intent("syriro.dbvj.shootout.deathmatch." + place)
				.putExtra("level", level).putExtra("difficulty", 0));
		// Seven seconds of frames bring up the first wave banner; on failure, the message lists
		// every text shown.
		Play.tick(7);
		assertTrue(Play.texts(round).toString(), Play.texts(round).contains("WAVE 1"));

		// Taps enemies until WAVE 2 shows, so the first wave is cleared by taps alone.
		Rounds.killWave(round, "WAVE 2");

		GameEngine game = Rounds.game(round);
		// near death, so that even soldiers (1 damage a hit) end it soon
		game.setShield(0);
		game.setLives(5);
		// Waits at most 60 s, as 120 half-second ticks, for the GAME OVER text; the round is not
		// finishing yet then, so the intent comes later.
		for (int i = 0; i < 120 && Play.text(round, "GAME OVER") == null; i++) {
			Play.tick(0.5);
		}
		assertTrue(game.getHp() <= 0);
		assertTrue(Play.texts(round).contains("GAME OVER"));
		assertFalse(round.isFinishing());

		// Up to 8 more seconds for the round to finish and start GAME_OVER.
		for (int i = 0; i < 8 && !round.isFinishing(); i++) {
			Play.tick(1);
		}
		Intent over = Play.started(round);
		assertEquals("syriro.dbvj.shootout.GAME_OVER", over.getAction());
		// gameMode 17 is what a last-stand round sends (freeplay sends 16), and wavesPlayed must
		// be 1 after one cleared wave.
		assertEquals(17, over.getIntExtra("gameMode", 0));
		assertEquals(level, over.getIntExtra("level", 0));
		assertEquals(1, over.getIntExtra("wavesPlayed", 0));
		assertFalse(over.getBooleanExtra("survived", true));
		assertTrue(round.isFinishing());
	}

	/** The last enemy falls while a hostage waits: the next wave comes once the hostage has left. */
	@Test
	public void aWaveEndsWhenItsLastHostageLeaves() throws Exception {
		Activity round = Play.start(new Intent("syriro.dbvj.shootout.deathmatch." + place)
				.putExtra("level", level).putExtra("difficulty", 0));
		Play.tick(7);
		GameEngine game = Rounds.game(round);
		// Huge hp keeps the player alive however long the shooting takes.
		game.setMaxLives(1000000);
		game.setLives(1000000);
		// Setup: the wave has nothing left to spawn, and one enemy stands.
		Play.field(round.getClass(), "spawnPoints").setInt(round, 0);
		// Shoots until one enemy is left, giving up after 200 taps.
		for (int i = 0; i < 200 && Rounds.enemies(round).size() > 1; i++) {
			Rounds.shootEnemy(round);
			Play.tick(0.35);
		}
		int targets = Rounds.targets(round).size();
		// Tries points 0 to 11 until a hostage is actually added, seen as the target count
		// growing; a call that adds nothing leaves the count as it was, and the next point is
		// tried.
		for (int point = 0; point < 12 && Rounds.targets(round).size() == targets; point++) {
			round.getClass().getMethod("addEnemy", int.class, int.class).invoke(round, Target.HOSTAGE1, point);
		}
		// Setting the enemy's hp to 1 lets one hit kill it; up to 20 tries cover taps that find no
		// uncovered or targetable enemy.
		for (int i = 0; i < 20 && !Rounds.enemies(round).isEmpty(); i++) {
			Rounds.enemies(round).get(0).setHp(1);
			Rounds.shootEnemy(round);
			Play.tick(0.2);
		}
		assertTrue(Rounds.enemies(round).isEmpty());
		assertFalse(Rounds.targets(round).isEmpty());
		// With no enemy left but the hostage still in targetList, wave 2 must not have begun yet;
		// 3.5 s later it must have.
		assertFalse(Play.texts(round).contains("WAVE 2"));
		Play.tick(3.5);
		assertTrue(Play.texts(round).toString(), Play.texts(round).contains("WAVE 2"));
	}

	@Test
	public void aHitThatBreaksTheShieldTakesOnlyTheRestOffHp() throws Exception {
		Activity round = Play.start(new Intent("syriro.dbvj.shootout.deathmatch." + place)
				.putExtra("level", level).putExtra("difficulty", 0));
		// Play's shared check calls enemyShoot itself, so it needs only the started round and its
		// GameEngine.
		Play.assertShieldBreakTakesTheRest(round, Rounds.game(round));
	}
}
