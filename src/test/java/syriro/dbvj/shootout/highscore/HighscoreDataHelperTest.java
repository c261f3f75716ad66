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

	/** Scores are kept per scene, best first, ten at the most. */
	@Test
	public void keepsTheTopTenOfEachSceneBestFirst() {
		for (int i = 1; i <= 12; i++) {
			assertTrue(helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_OFFICE, "p" + i, i * 100)) > 0);
		}
		helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_DOCKS, "docks", 50));

		ArrayList<MafiaScore> office = helper.getTop10FreeplayScores(HighscoreDataHelper.KEY_OFFICE);
		assertEquals(10, office.size());
		assertEquals("p12", office.get(0).getName());
		assertEquals(1200, office.get(0).getScore());
		assertEquals(300, office.get(9).getScore());
		assertEquals(1, helper.getTop10FreeplayScores(HighscoreDataHelper.KEY_DOCKS).size());
		assertEquals(0, helper.getTop10FreeplayScores(HighscoreDataHelper.KEY_SHOP).size());
	}

	/** Any score qualifies in an empty scene; later, one that equals or beats a stored score. */
	@Test
	public void qualifyingScores() {
		assertTrue(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_CASINO, "a", 0)));
		helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_CASINO, "a", 500));

		assertTrue(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_CASINO, "b", 500)));
		assertFalse(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_CASINO, "c", 499)));
		assertEquals(-1, helper.insertFreeplayScore(score(HighscoreDataHelper.KEY_CASINO, "c", 499)));
		assertTrue(helper.isNewFreeplayHighscore(score(HighscoreDataHelper.KEY_STREET, "d", 1)));
	}
}
