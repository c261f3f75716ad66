/*
 * Exercises the freeplay high score table through HighscoreDataHelper. insertFreeplayScore returns
 * a positive value for a kept score and -1 for a refused one, getTop10FreeplayScores returns a
 * scene's scores best first, and isNewFreeplayHighscore judges a score before it is inserted.
 */
package syriro.dbvj.shootout.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.parse.ParseTestState;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syriro.dbvj.shootout.parse.MafiaScore;

@RunWith(RobolectricTestRunner.class)
public class HighscoreDataHelperTest {

	private final HighscoreDataHelper helper = new HighscoreDataHelper(RuntimeEnvironment.getApplication());

	@After
	public void tearDown() {
		helper.close();
		ParseTestState.reset();
	}

	private static MafiaScore score(String scene, String name, int points) {
		MafiaScore score = new MafiaScore();
		score.setMission(HighscoreDataHelper.KEY_FREEPLAY);
		score.setScene(scene);
		score.setName(name);
		score.setScore(points);
		return score;
	}

	/** Ten scores at the most are kept for a scene: the best ten. */
	@Test
	public void keepsTheTopTen() {
		// Scores 100 to 1200 go in rising, so the top ten run from 1200 down to 300, with 300 last
		// at index 9.
		for (int i = 1; i <= 12; i++) {
			assertTrue(helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_OFFICE, "p" + i, i * 100)) > 0);
		}
		ArrayList<MafiaScore> office = helper.getTop10FreeplayScores(HighscoreDataHelper.KEY_OFFICE);
		assertEquals(10, office.size());
		assertEquals(300, office.get(9).getScore());
	}

	/** Any score qualifies while fewer than ten are stored for a scene; then one that equals or beats a stored score. */
	@Test
	public void qualifyingScores() {
		// Nine scores leave the scene one short of ten, so even 0 qualifies. After a tenth 500, a
		// tie at 500 still qualifies, but 499 neither qualifies nor gets inserted.
		for (int i = 0; i < 9; i++) {
			helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_CASINO, "a", 500));
		}
		assertTrue(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_CASINO, "a", 0)));
		helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_CASINO, "a", 500));

		assertTrue(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_CASINO, "b", 500)));
		assertFalse(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_CASINO, "c", 499)));
		assertEquals(-1, helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_CASINO, "c", 499)));
	}
}
