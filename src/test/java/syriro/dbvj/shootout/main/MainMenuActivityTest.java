/*
 * Drives the main menu on a 720 by 480 landscape screen. menu() starts it and waits out the
 * loading screen, press taps a label and waits out the slide, and tapSprite taps a sprite read
 * from a field. The tests compare shown texts with the button lists, read the chosen scene through
 * sceneName, and use startRound to go from the menu to a round's intent. Settings are checked in
 * the named preferences and read back by a second menu.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.parse.ParseTestState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.scenes.MafiaScene;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class MainMenuActivityTest {

	/**
	 * The labels of the three layers: the base buttons, the PLAY GAME layer and the MORE layer.
	 */
	private static final List<String> MENU = Arrays.asList("PLAY GAME", "MORE", "QUIT");
	private static final List<String> START = Arrays.asList("STORY MODE", "ARCADE MODE", "FREEPLAY", "LAST STAND");
	private static final List<String> MORE = Arrays.asList("LIBRARY", "SETTINGS", "HIGHSCORES", "CREDITS");

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/** The menu after its loading screen, with the three buttons slid in. */
	private static Activity menu() throws Exception {
		Activity menu = Play.start("syriro.dbvj.shootout.MAIN_MENU");
		// The loading text must be shown first; after 2.4 s the three buttons are expected in
		// place.
		assertTrue(Play.texts(menu).contains("LOADING..."));
		Play.tick(2.4);
		return menu;
	}

	/** Taps a button and lets its layer slide in. */
	private static void press(Activity activity, String button) {
		Play.tapText(activity, button);
		// The 0.3 s tick lets the layer finish sliding before any text is read.
		Play.tick(0.3);
	}

	private static void tapSprite(Activity activity, String field) throws Exception {
		// The sprite is fetched by field name, so renaming that activity field breaks these tests.
		Play.tapCentre(activity, Play.<Sprite>get(activity, field));
	}

	/** The scene name drawn on top (the last one in drawing order). */
	private static String sceneName(Activity activity) {
		// Keeps only texts that are scene names, in shown order, and takes the last, which is
		// drawn on top. It throws if no scene name is shown.
		List<String> names = new ArrayList<String>(Play.texts(activity));
		names.retainAll(Arrays.asList(MafiaScene.scenes));
		return names.get(names.size() - 1);
	}

	/** J3: PLAY GAME and MORE open and close their layers, one at a time; STORY and ARCADE toast; QUIT finishes. */
	@Test
	public void menuButtonsOpenAndCloseTheirLayers() throws Exception {
		Activity menu = menu();
		assertEquals(MENU, Play.texts(menu));

		// Opening one layer closes the other, and pressing the open layer's button again returns
		// to the three base buttons.
		press(menu, "PLAY GAME");
		assertTrue(Play.texts(menu).containsAll(START));
		press(menu, "STORY MODE");
		assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		press(menu, "ARCADE MODE");
		assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());

		press(menu, "MORE");
		assertTrue(Play.texts(menu).containsAll(MORE));
		assertFalse(Play.texts(menu).contains("FREEPLAY"));
		press(menu, "PLAY GAME");
		assertTrue(Play.texts(menu).containsAll(START));
		assertFalse(Play.texts(menu).contains("LIBRARY"));
		press(menu, "PLAY GAME");
		assertEquals(MENU, Play.texts(menu));
		press(menu, "MORE");
		press(menu, "MORE");
		assertEquals(MENU, Play.texts(menu));

		assertFalse(menu.isFinishing());
		press(menu, "QUIT");
		assertTrue(menu.isFinishing());
	}

	/** J3: back once toasts; a second back within 3 s quits, after 3 s it toasts again. */
	@Test
	public void backTwiceQuits() throws Exception {
		Activity menu = menu();
		// The second back comes after 3.1 s, past the 3 s window, so it only toasts again (one
		// toast since the reset); the third back, straight after, quits.
		menu.onBackPressed();
		assertEquals("Press back again to quit game", ShadowToast.getTextOfLatestToast());
		Play.tick(3.1);
		ShadowToast.reset();
		menu.onBackPressed();
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	/** J4: the toggles flip their labels, store the settings, pause the music, and a new menu reads them back. */
	@Test
	public void settingsAreSavedAndReadBack() throws Exception {
		Activity menu = menu();
		// The music is read from the private mMusic field to check that BGM OFF pauses it.
		Music music = (Music) Play.field(MainMenuActivity.class, "mMusic").get(menu);
		assertTrue(music.isPlaying());
		press(menu, "MORE");
		press(menu, "SETTINGS");
		assertTrue(Play.texts(menu).containsAll(Arrays.asList("BGM: ON", "SFX: ON", "VIBRATION: ON")));
		press(menu, "BGM: ON");
		press(menu, "SFX: ON");
		press(menu, "VIBRATION: ON");
		assertTrue(Play.texts(menu).containsAll(Arrays.asList("BGM: OFF", "SFX: OFF", "VIBRATION: OFF")));
		assertFalse(music.isPlaying());
		// Each key is read with the opposite default, so a key that was never written fails the
		// check.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NYMafiaPreferences", Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("MafiaBgmSettings", true));
		assertFalse(prefs.getBoolean("MafiaSfxSettings", true));
		assertFalse(prefs.getBoolean("MafiaVibSettings", true));

		// A second menu reads the stored settings: its music stays silent and its labels show OFF.
		// Turning vibration back on stores true and starts a vibration.
		Activity again = menu();
		assertFalse(((Music) Play.field(MainMenuActivity.class, "mMusic").get(again)).isPlaying());
		press(again, "MORE");
		press(again, "SETTINGS");
		assertTrue(Play.texts(again).containsAll(Arrays.asList("BGM: OFF", "SFX: OFF", "VIBRATION: OFF")));
		press(again, "VIBRATION: OFF");
		assertEquals("VIBRATION: ON", Play.text(again, "VIBRATION: ON").getText());
		assertTrue(prefs.getBoolean("MafiaVibSettings", false));
		assertTrue(shadowOf((Vibrator) again.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	/** J5: the arrows cycle the 8 scenes with wrap both ways; back returns to a working menu. */
	@Test
	public void sceneSelectCyclesTheScenes() throws Exception {
		Activity menu = menu();
		press(menu, "PLAY GAME");
		press(menu, "FREEPLAY");
		assertTrue(Play.texts(menu).contains("SCENE SELECT"));
		assertEquals("OFFICE", sceneName(menu));

		List<String> seen = new ArrayList<String>();
		// Eight right taps from OFFICE visit every scene and come back to it; four left taps go
		// the other way and end on SHOP.
		for (int i = 0; i < 8; i++) {
			tapSprite(menu, "freeplayArrowRightSprite");
			seen.add(sceneName(menu));
		}
		assertEquals(Arrays.asList("DOCKS DAY", "DOCKS NIGHT", "DISTILLERY", "SHOP", "CASINO", "STREET NIGHT",
				"STREET DAY", "OFFICE"), seen);
		seen.clear();
		for (int i = 0; i < 4; i++) {
			tapSprite(menu, "freeplayArrowLeftSprite");
			seen.add(sceneName(menu));
		}
		assertEquals(Arrays.asList("STREET DAY", "STREET NIGHT", "CASINO", "SHOP"), seen);

		// After backing out, LAST STAND opens scene select still on SHOP, so the chosen scene
		// survives closing the layer and switching mode.
		tapSprite(menu, "freeplayBackSprite");
		Play.tick(0.3);
		assertEquals(MENU, Play.texts(menu));
		press(menu, "PLAY GAME");
		press(menu, "LAST STAND");
		assertTrue(Play.texts(menu).contains("SCENE SELECT"));
		assertEquals("SHOP", sceneName(menu));
	}

	/** Picks a mode and the scene so many right-arrow taps from OFFICE, then taps its picture. */
	private static Intent startRound(String mode, int rights) throws Exception {
		Activity menu = menu();
		press(menu, "PLAY GAME");
		press(menu, mode);
		for (int i = 0; i < rights; i++) {
			tapSprite(menu, "freeplayArrowRightSprite");
		}
		// The picture must start exactly one intent (a second Play.started gives null), finish the
		// menu, resolve to a manifest activity and carry difficulty 0. The -1 default tells a
		// missing extra apart.
		tapSprite(menu, "freeplaySelectSceneSprite");
		Intent round = Play.started(menu);
		assertNotNull(round);
		assertNull(Play.started(menu));
		assertTrue(menu.isFinishing());
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(round, 0));
		assertEquals(0, round.getIntExtra("difficulty", -1));
		return round;
	}

	/** J6: the picture starts the freeplay round of the scene. */
	@Test
	public void freeplayStartsTheRoundOfTheScene() throws Exception {
		Intent office = startRound("FREEPLAY", 0);
		assertEquals("syriro.dbvj.shootout.freeplay.OFFICE", office.getAction());
		// With no right taps OFFICE is chosen, and its freeplay round gets level 90, the level
		// whose results land in the office table.
		assertEquals(90, office.getIntExtra("level", -1));
	}

	/** J7: the picture starts the last-stand round of the scene. */
	@Test
	public void lastStandStartsTheRoundOfTheScene() throws Exception {
		// Six right taps from OFFICE reach STREET NIGHT, whose last-stand round uses the
		// deathmatch street action with level 81.
		Intent street = startRound("LAST STAND", 6);
		assertEquals("syriro.dbvj.shootout.deathmatch.STREET", street.getAction());
		assertEquals(81, street.getIntExtra("level", -1));
	}
}
