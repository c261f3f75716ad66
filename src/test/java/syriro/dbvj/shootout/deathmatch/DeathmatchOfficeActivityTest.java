/*
 * Drives a last-stand office round under Robolectric: each test starts its own round from its
 * intent with level 80 and difficulty 0, lets eight seconds of frames run, then plays it through
 * Play's taps and ticks. The round's private fields are read by name, so renaming one in the
 * activity breaks these tests. The @After step resets Parse's process-wide state so that the next
 * test's start can initialise Parse again.
 */
package syriro.dbvj.shootout.deathmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.bean.Gun;
import syriro.dbvj.shootout.bean.Item;
import syriro.dbvj.shootout.engine.main.GameEngine;
import syriro.dbvj.shootout.graphics.SFXManager;

/** J20, J22, J23 through a last-stand round at the office. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class DeathmatchOfficeActivityTest {

	private Activity round;

	@Before
	public void startRound() throws Exception {
		round = Play.start(new Intent("syriro.dbvj.shootout.deathmatch.OFFICE").putExtra("level", 80).putExtra("difficulty", 0));
		// Eight seconds of frames pass before any test touches the round, so the HUD fields it
		// reads are already set.
		Play.tick(8);
	}

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	private Object get(String name) throws Exception {
		return Play.get(round, name);
	}

	/**
	 * The test expects 6 for the .38 and 8 for the colt.
	 */
	private int ammoIcons() throws Exception {
		return ((Entity) get("bulletsLayer")).getChildCount();
	}

	/**
	 * Taps a point where the area is frontmost, then waits 0.35 s for the shot to take effect; the
	 * area must be at least partly uncovered, since the point comes from Rounds.uncovered.
	 */
	private void shootAt(ITouchArea area) throws Exception {
		float[] at = Rounds.uncovered(round, area);
		Play.tap(round, at[0], at[1]);
		Play.tick(0.35);
	}

	/** J20: the .38 empties icon by icon, dry-fires while reloading, reloads; a picked colt replaces it. */
	@Test
	public void gunsFireEmptyReloadAndArePickedUp() throws Exception {
		Sprite wall = (Sprite) get("backgroundSprite");
		assertEquals(6, ammoIcons());
		// Each shot takes one icon off: 5 are left after the first shot and 0 after the sixth.
		for (int left = 5; left >= 0; left--) {
			shootAt(wall);
			assertEquals(left, ammoIcons());
		}
		assertTrue(Play.texts(round).contains("RELOADING..."));
		Sound dryfire = ((SFXManager) get("sfx")).getDryfireSound();
		// Shots fired is read before the empty tap, so that tap can be shown not to count as a
		// shot.
		int shots = Rounds.game(round).getShotsFired();
		shootAt(wall);
		// The Sound's private mPlayCount reads exactly 1, so the dry-fire sound played once for
		// the empty tap.
		assertEquals(1, (int) (Integer) Play.field(Sound.class, "mPlayCount").get(dryfire));
		assertEquals(shots, Rounds.game(round).getShotsFired());

		// Half a second more ends the reload: the banner goes, the gun sprite is back at full
		// alpha, six icons show again, and the Gun reports a magazine of 9.
		Play.tick(0.5);
		assertFalse(Play.texts(round).contains("RELOADING..."));
		assertEquals(1f, Play.field(Entity.class, "mAlpha").getFloat(get("gunSprite")), 0f);
		assertEquals(6, ammoIcons());
		assertEquals(9, ((Gun) get("gun")).getMagazine());

		((DeathmatchOfficeActivity) round).addItemDrop(11, 7);
		@SuppressWarnings("unchecked")
		List<Item> drops = (List<Item>) get("dropList");
		// The test takes the last entry of dropList as the drop just added.
		Item colt = drops.get(drops.size() - 1);
		shootAt(colt);
		Play.tick(0.3);
		assertEquals(Gun.COLT_45, ((Gun) get("gun")).getType());
		assertEquals(8, ammoIcons());
		assertFalse(drops.contains(colt));
	}

	/** J22: left alone, the player loses the shield first, then hp, sees the low-hp overlay (again after a heal) and dies. */
	@Test
	public void enemyFireTakesTheShieldThenHpThenTheRound() throws Exception {
		// Runs frames in 0.1 s steps for at most 60 s, stopping early once the round is finishing.
		GameEngine game = Rounds.game(round);
		Sprite lowHP = (Sprite) get("lowHPSprite");
		assertEquals(50, game.getShield());
		boolean shieldHit = false, overlay = false, healed = false;
		for (int i = 0; i < 600 && !round.isFinishing(); i++) {
			Play.tick(0.1);
			// While hp still reads 500 only the shield may drop; once hp has changed, the shield
			// must already be 0.
			if (game.getHp() == 500) {
				shieldHit |= game.getShield() < 50;
			} else {
				assertEquals(0, game.getShield());
				// hp above 40 is cut to 40 so that enemy fire soon reaches 30; from then on the
				// overlay must be shown exactly when hp is at most 30.
				if (game.getHp() > 40) {
					game.setLives(40);
				}
				assertEquals(game.getHp() <= 30, Play.shown(round).contains(lowHP));
				assertFalse(lowHP.isDisposed());
				overlay |= game.getHp() <= 30;
				// Only once, right after the overlay first shows, a health kit is dropped and
				// shot. The loop keeps checking that the overlay follows hp and that lowHP is
				// never disposed, so it can show again.
				if (overlay && !healed) {
					healed = true;
					((DeathmatchOfficeActivity) round).addItemDrop(Item.HEALTHKIT, 0);
					@SuppressWarnings("unchecked")
					List<Item> drops = (List<Item>) get("dropList");
					shootAt(drops.get(drops.size() - 1));
				}
			}
		}
		assertTrue(shieldHit);
		assertTrue(healed);
		assertTrue(game.getHp() <= 0);
		assertTrue(round.isFinishing());
		// A death ends the round with a GAME_OVER intent, unlike the back-button quit below.
		assertEquals("syriro.dbvj.shootout.GAME_OVER", Play.started(round).getAction());
	}

	/** J23: back toasts, back again ends the round without a GAME_OVER. */
	@Test
	public void backTwiceQuitsTheRound() throws Exception {
		// The first back only warns by toast and keeps the round running; the second finishes it
		// and starts no activity.
		round.onBackPressed();
		assertEquals("Press back again to quit game", ShadowToast.getTextOfLatestToast());
		assertFalse(round.isFinishing());
		round.onBackPressed();
		assertTrue(round.isFinishing());
		assertNull(Play.started(round));
	}
}
