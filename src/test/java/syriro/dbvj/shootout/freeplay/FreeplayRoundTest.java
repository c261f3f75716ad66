/*
 * Runs a freeplay round at each of six places from its intent to its GAME_OVER intent, checking
 * target placement, scoring, money, hostages and the timer along the way, plus the shield-break
 * rule through Play. The helpers aim taps in scene coordinates converted from a point on an
 * enemy's own image, skip points that a drop covers, and call the round's private two-int methods
 * by reflection. FreeplayItemsTest also uses call. Parse is reset after each test so the next
 * round can initialise it.
 */
package syriro.dbvj.shootout.freeplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.bean.Item;
import syriro.dbvj.shootout.bean.Target;
import syriro.dbvj.shootout.engine.main.GameEngine;

/** J8-J13: a freeplay round at each place, from the menu's intent to its GAME_OVER intent. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class FreeplayRoundTest {

	@Parameters(name = "{0} {1}")
	public static List<Object[]> places() {
		return Arrays.asList(new Object[][] {{"OFFICE", 90}, {"CASINO", 96}, {"STREET", 92}, {"DOCKS", 93},
				{"DISTILLERY", 95}, {"SHOP", 97}});
	}

	private final String place;
	private final int level;

	public FreeplayRoundTest(String place, int level) {
		this.place = place;
		this.level = level;
	}

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	@Test
	public void roundRunsFromReadyToTimesUpAndGameOver() throws Exception {
		Activity round = Play.start(new Intent("syriro.dbvj.shootout.freeplay." + place).putExtra("level", level)
				.putExtra("difficulty", 0));
		// 4.2 s of frames show READY and one more second shows START; these waits follow the
		// round's own schedule.
		Play.tick(4.2);
		assertTrue(Play.texts(round).contains("READY"));
		Play.tick(1);
		assertTrue(Play.texts(round).contains("START"));

		List<Target> targets = Play.get(round, "targetList");
		assertFalse(targets.isEmpty());
		// Every target must stand exactly on a point from one of the int[][] tables of the round's
		// sm object; the message gives the place and the target's position.
		for (Target target : targets) {
			assertTrue(place + " target at " + position(target), atScenePoint(Play.get(round, "sm"), target));
		}
		// Setup: hp enough to outlive the 30 s, so the round ends on time rather than on death.
		GameEngine game = Play.get(round, "game");
		game.setMaxLives(1000000);
		game.setLives(1000000);
		Text score = Play.get(round, "scoreTxt");
		Text timer = Play.get(round, "timerTxt");
		Text money = Play.get(round, "moneyTxt");
		// The HUD starts at zero: the score zero-padded to four digits, the money right-aligned in
		// four characters.
		assertEquals("0000", score.getText().toString());
		assertEquals("   0", money.getText().toString());

		// A kill by a shot below the top 40 px scores 10; by a headshot, the target's kill score.
		int[] body = shootDead(round, game, 45);
		// body holds {gain, multiplier, kill score}: a body kill at 1x must gain 10, and one at 2x
		// 20.
		assertEquals(10 * body[1], body[0]);
		// A height of 20 lies in the top 40 px of the image, so this kill is a headshot.
		int[] head = shootDead(round, game, 20);
		// A head kill gains the kill score times the multiplier; a kill score of 50 at 1x gives
		// 50.
		assertEquals(head[2] * head[1], head[0]);
		// With the format %04d, a score of 120 shows as 0120.
		assertEquals(String.format("%04d", game.getScore()), score.getText().toString());

		// Money: a cash drop picked up.
		call(round, "addItemDrop", 5, 1);
		// The newest drop is taken as the last in dropList; 0.05 s after tapping its centre, the
		// money must have changed.
		List<Item> drops = Play.get(round, "dropList");
		Play.tapCentre(round, drops.get(drops.size() - 1));
		Play.tick(0.05);
		assertTrue(game.getMoney() >= 3);
		// With the format %4d, money of 7 shows as three spaces then 7.
		assertEquals(String.format("%4d", game.getMoney()), money.getText().toString());

		// A hostage left alone leaves after 3 s and is no longer counted.
		int hostages = game.getHostageCount();
		// Tries spawn points 0 to 7 until the hostage count grows; it must then have grown by
		// exactly one.
		for (int point = 0; point < 8 && game.getHostageCount() == hostages; point++) {
			call(round, "addEnemy", Target.HOSTAGE1, point);
		}
		assertEquals(hostages + 1, game.getHostageCount());
		// targets is the round's own list, not a copy, so after 3.2 s it holds only the hostages
		// still there, and the count must match it.
		Play.tick(3.2);
		int shown = 0;
		for (Target target : targets) {
			shown += "hostage".equals(target.getUserData()) ? 1 : 0;
		}
		assertEquals(shown, game.getHostageCount());

		// One second of frames must change the timer text.
		String time = timer.getText().toString();
		Play.tick(1);
		assertFalse(time.equals(timer.getText().toString()));

		// Waits at most 40 more seconds for TIME'S UP, with the timer at 00, then 7 s for the
		// GAME_OVER intent.
		int ticks = 0;
		while (!Play.texts(round).contains("TIME'S UP") && ticks++ < 40) {
			Play.tick(1);
		}
		assertTrue(Play.texts(round).contains("TIME'S UP"));
		assertEquals("00", timer.getText().toString());
		Play.tick(7);
		Intent over = Play.started(round);
		assertEquals("syriro.dbvj.shootout.GAME_OVER", over.getAction());
		// gameMode 16 marks freeplay; the two shootDead kills give at least two kills and two
		// shots, and survived is true because the round ended on time.
		assertEquals(16, over.getIntExtra("gameMode", 0));
		assertEquals(level, over.getIntExtra("level", 0));
		assertEquals(game.getScore(), over.getIntExtra("score", -1));
		assertTrue(over.getIntExtra("targetsKilled", 0) >= 2);
		assertTrue(over.getIntExtra("shotsFired", 0) >= 2);
		assertTrue(over.getBooleanExtra("survived", false));
		assertTrue(round.isFinishing());
	}

	@Test
	public void aHitThatBreaksTheShieldTakesOnlyTheRestOffHp() throws Exception {
		Activity round = Play.start(new Intent("syriro.dbvj.shootout.freeplay." + place).putExtra("level", level)
				.putExtra("difficulty", 0));
		// Play's shared check calls enemyShoot itself on this round's first enemy.
		Play.assertShieldBreakTakesTheRest(round, Play.get(round, "game"));
	}

	/**
	 * Taps an enemy at the given height in its own image, clear of drops, until it dies; gives the killing
	 * tap's score, the multiplier then and the enemy's kill score.
	 */
	private static int[] shootDead(Activity round, GameEngine game, float localY) throws Exception {
		// targetList is the round's live list; each pass loops over a copy, so taps that remove
		// targets do not break the loop.
		List<Target> targets = Play.get(round, "targetList");
		for (int tries = 0; tries < 60; tries++) {
			for (Target target : new ArrayList<Target>(targets)) {
				if (!"enemy".equals(target.getUserData()) || !target.isTargetable() || target.isDead()) {
					continue;
				}
				// At most six taps per enemy; score and multiplier are read before each tap so
				// that the killing tap's gain can be returned.
				for (int shot = 0; shot < 6 && !target.isDead(); shot++) {
					int hp = target.getHp();
					int score = game.getScore();
					int multiplier = game.getMultiplier();
					// localY counts down from the top of the enemy's own image, and x is its
					// middle; scene turns that point into the tap's scene point.
					float[] at = scene(target, target.getWidth() / 2, localY);
					// A drop over the point would take the tap, so this enemy is left for a later
					// pass.
					if (onDrop(round, at)) {
						break;
					}
					Play.tap(round, at[0], at[1]);
					Play.tick(0.15);
					if (target.isDead()) {
						return new int[] {game.getScore() - score, multiplier, target.getKillScore()};
					}
					// Unchanged hp means this tap did not hurt the enemy, so the next enemy is
					// tried instead of tapping again.
					if (target.getHp() == hp) {
						break;
					}
				}
			}
			// Half a second between passes lets new enemies come in; after 60 passes the helper
			// fails.
			Play.tick(0.5);
		}
		throw new AssertionError("no enemy could be shot at " + localY);
	}

	private static boolean onDrop(Activity round, float[] at) throws Exception {
		for (Item drop : Play.<List<Item>>get(round, "dropList")) {
			if (drop.contains(at[0], at[1])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Converts a point in the entity's own coordinates to scene coordinates, through Entity's
	 * method of that name called by reflection.
	 */
	private static float[] scene(Entity entity, float x, float y) throws Exception {
		Method convert = Entity.class.getDeclaredMethod("convertLocalToSceneCoordinates", float.class, float.class);
		convert.setAccessible(true);
		return (float[]) convert.invoke(entity, x, y);
	}

	/**
	 * Reads the entity's own mX and mY fields, not its scene centre.
	 */
	private static float[] position(Target target) throws Exception {
		return new float[] {Play.field(Entity.class, "mX").getFloat(target), Play.field(Entity.class, "mY").getFloat(target)};
	}

	/** Whether the target stands at one of the points its scene lists. */
	private static boolean atScenePoint(Object sm, Target target) throws Exception {
		// Scans the public int[][] fields of sm's class, read as static through field.get(null); a
		// point matches when its first two values equal the target's x and y exactly.
		float[] at = position(target);
		for (Field field : sm.getClass().getFields()) {
			if (field.getType() == int[][].class) {
				for (int[] point : (int[][]) field.get(null)) {
					if (point[0] == at[0] && point[1] == at[1]) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Finds the method by name with two int parameters, declared on the owner's own class (not
	 * inherited), and calls it even if it is private.
	 */
	static void call(Object owner, String name, int a, int b) throws Exception {
		Method method = owner.getClass().getDeclaredMethod(name, int.class, int.class);
		method.setAccessible(true);
		method.invoke(owner, a, b);
	}
}
