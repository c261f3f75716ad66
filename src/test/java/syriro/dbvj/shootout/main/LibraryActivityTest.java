/*
 * Checks the library screen opened from MORE then LIBRARY. Taps at fixed points pick one of three
 * tabs along the top or step through that tab's list, and the first shown text names the current
 * entry.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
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
public class LibraryActivityTest {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/** The name on the page shown: the first text of the current scene. */
	private static String name(Activity library) {
		return Play.texts(library).get(0);
	}

	/** J29: each tab shows its own list, the arrows cycle it with wrap, a tab keeps its place; back finishes. */
	@Test
	public void tabsAndArrowsCycleTheThreeListsWithWrap() throws Exception {
		Intent intent = Play.fromMenu("MORE", "LIBRARY");
		assertEquals("syriro.dbvj.shootout.LIBRARY", intent.getAction());
		Activity library = Play.start(intent);
		Play.tick(3.1);
		assertEquals("BRAWLER", name(library));
		// The left arrow is at 54,263 and the right at 683,263. Left from BRAWLER wraps to
		// BYSTANDERS, and two rights go through BRAWLER to THUG.
		Play.tap(library, 54, 263);
		assertEquals("BYSTANDERS", name(library));
		Play.tap(library, 683, 263);
		Play.tap(library, 683, 263);
		assertEquals("THUG", name(library));

		// Tabs sit at y 37 and x 230, 389 and 513; each opens on its own first entry and wraps the
		// same way.
		Play.tap(library, 389, 37);
		assertEquals("BRASS KNUCKLES", name(library));
		Play.tap(library, 54, 263);
		assertEquals("GRENADE", name(library));
		Play.tap(library, 683, 263);
		assertEquals("BRASS KNUCKLES", name(library));

		Play.tap(library, 513, 37);
		assertEquals("MONEY (FIGHTING)", name(library));
		Play.tap(library, 54, 263);
		assertEquals("BULLETPROOF VEST", name(library));

		// The first tab shows THUG again, so a tab keeps its place while another tab is open.
		Play.tap(library, 230, 37);
		assertEquals("THUG", name(library));
		Play.tap(library, 60, 452);
		assertTrue(library.isFinishing());
	}
}
