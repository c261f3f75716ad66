/*
 * Follows the launcher activity through its timed splash by ticking simulated seconds, counting
 * the entities shown, tapping the centre and checking which intent it started, if any.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import syriro.dbvj.shootout.Play;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class IntroSplashActivityTest {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/** J2: the publisher logo comes, opens its link on a tap, goes; then the menu is asked for. */
	@Test
	public void splashShowsTheLogosThenOpensTheMenu() throws Exception {
		Activity splash = Play.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("syriro.dbvj.shootout"));
		// One entity is shown at start and two after 1.5 s; a tap then opens the publisher's page
		// with a VIEW intent.
		assertEquals(1, Play.shown(splash).size());
		Play.tick(1.5);
		assertEquals(2, Play.shown(splash).size());
		Play.tap(splash, 360, 240);
		Intent link = Play.started(splash);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.publisher.example", link.getDataString());

		// At 4.5 s two entities still show, but the same tap starts nothing. At 7 s the menu is
		// asked for and the splash finishes.
		Play.tick(3);
		assertEquals(2, Play.shown(splash).size());
		Play.tap(splash, 360, 240);
		assertNull(Play.started(splash));

		Play.tick(2.5);
		assertEquals("syriro.dbvj.shootout.MAIN_MENU", Play.started(splash).getAction());
		assertTrue(splash.isFinishing());
	}
}
