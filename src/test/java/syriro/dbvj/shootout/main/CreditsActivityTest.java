/*
 * Checks the credits screen, reached through the menu's MORE then CREDITS, by sampling the y of
 * the credits text between simulated time steps and touches.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.parse.ParseTestState;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import syriro.dbvj.shootout.Play;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class CreditsActivityTest {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/**
	 * Locates the credits by their opening words; the error lists every shown text, so a missing
	 * title is easy to see.
	 */
	private static float creditsY(Activity credits) {
		for (Entity entity : Play.shown(credits)) {
			if (entity instanceof Text && ((Text) entity).getText().toString().startsWith("NEW YORK MAFIA")) {
				return entity.getY();
			}
		}
		throw new AssertionError("no credits text in " + Play.texts(credits));
	}

	/**
	 * J30 (with the credits font loaded from its asset path): reached from the menu, the credits open
	 * and scroll up on their own, follow a drag and hold still under the finger; back stops the music
	 * and finishes.
	 */
	@Test
	public void creditsScrollFollowADragAndBackStopsTheMusic() throws Exception {
		Intent intent = Play.fromMenu("MORE", "CREDITS");
		assertEquals("syriro.dbvj.shootout.CREDITS", intent.getAction());
		Activity credits = Play.start(intent);
		// The text starts at y 480, the bottom of the 480-high screen, and must be 20 to 40 units
		// higher after one second.
		assertEquals(480, creditsY(credits), 0.001);
		Play.tick(1);
		float y = creditsY(credits);
		assertTrue("scrolled up to " + y, y < 460 && y > 440);

		// A drag from y 300 to 200 moves the text by exactly 100, and a finger held still keeps it
		// there for half a second.
		Play.touch(credits, MotionEvent.ACTION_DOWN, 360, 300);
		Play.touch(credits, MotionEvent.ACTION_MOVE, 360, 200);
		assertEquals(y - 100, creditsY(credits), 0.001);
		Play.tick(0.5);
		assertEquals(y - 100, creditsY(credits), 0.001);
		// After release it must climb more than 10 further in half a second, which shows the
		// automatic scroll resumes.
		Play.touch(credits, MotionEvent.ACTION_UP, 360, 200);
		Play.tick(0.5);
		assertTrue(creditsY(credits) < y - 110);

		Music music = (Music) Play.field(CreditsActivity.class, "music").get(credits);
		assertTrue(music.isPlaying());
		credits.onBackPressed();
		assertFalse(music.isPlaying());
		assertTrue(credits.isFinishing());
	}
}
