/*
 * Checks the high score browser. Rows are written straight into the freeplay table, the screen is
 * opened from MORE then HIGHSCORES, and taps at fixed screen points turn the page, whose texts are
 * compared in full.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.highscore.HighscoreDataHelper;
import syriro.dbvj.shootout.parse.MafiaScore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class HighscoreActivityTest {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/**
	 * Builds a freeplay result for the scene and inserts it, ignoring the return value, since
	 * these few rows all fit.
	 */
	private static void store(HighscoreDataHelper db, String scene, String name, int points) {
		MafiaScore score = new MafiaScore();
		score.setMission(HighscoreDataHelper.KEY_FREEPLAY);
		score.setScene(scene);
		score.setName(name);
		score.setScore(points);
		db.insertFreeplayScore(score);
	}

	/** The place name and the rows of the page shown (after the header, NAME and SCORE). */
	private static List<String> page(Activity scores) {
		List<String> texts = Play.texts(scores);
		// Skipping the first three texts (header, NAME, SCORE) leaves the place name, then for
		// each row a rank-and-name line and a five-digit score.
		return texts.subList(3, texts.size());
	}

	/** J28: the arrows page through the six places with wrap, each with its own rows best first; back finishes. */
	@Test
	public void pagesThroughTheSixPlacesWithTheirStoredRows() throws Exception {
		HighscoreDataHelper db = new HighscoreDataHelper(RuntimeEnvironment.getApplication());
		// BO's 1500 is inserted after AL's 420 but must be listed first, so the page orders rows
		// by score, not by insertion.
		store(db, HighscoreDataHelper.KEY_OFFICE, "AL", 420);
		store(db, HighscoreDataHelper.KEY_OFFICE, "BO", 1500);
		store(db, HighscoreDataHelper.KEY_DOCKS, "CY", 300);
		store(db, HighscoreDataHelper.KEY_STREET, "ED", 777);
		db.close();

		Intent intent = Play.fromMenu("MORE", "HIGHSCORES");
		assertEquals("syriro.dbvj.shootout.HIGH_SCORE", intent.getAction());
		Activity scores = Play.start(intent);
		Play.tick(3.1);
		assertEquals(Arrays.asList("OFFICE", "1. BO", "01500", "2. AL", "00420"), page(scores));

		// The right arrow is at 669,263 and the left at 54,263. The places run OFFICE, DOCKS,
		// DISTILLERY, SHOP, CASINO, STREETS, and a place without rows shows only its name.
		Play.tap(scores, 669, 263);
		assertEquals(Arrays.asList("DOCKS", "1. CY", "00300"), page(scores));
		Play.tap(scores, 669, 263);
		assertEquals(Arrays.asList("DISTILLERY"), page(scores));
		Play.tap(scores, 669, 263);
		assertEquals(Arrays.asList("SHOP"), page(scores));
		Play.tap(scores, 669, 263);
		assertEquals(Arrays.asList("CASINO"), page(scores));
		Play.tap(scores, 669, 263);
		assertEquals(Arrays.asList("STREETS", "1. ED", "00777"), page(scores));
		// Right from STREETS wraps to OFFICE, and left from OFFICE wraps back to STREETS.
		Play.tap(scores, 669, 263);
		assertEquals("OFFICE", page(scores).get(0));
		Play.tap(scores, 54, 263);
		assertEquals("STREETS", page(scores).get(0));

		Play.tap(scores, 60, 452);
		assertTrue(scores.isFinishing());
	}
}
