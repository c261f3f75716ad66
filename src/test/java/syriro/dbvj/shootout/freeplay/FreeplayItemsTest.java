package syriro.dbvj.shootout.freeplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.bean.Item;
import syriro.dbvj.shootout.bean.Target;
import syriro.dbvj.shootout.engine.main.GameEngine;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class FreeplayItemsTest {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/** J21: each kind of drop, placed by the round and tapped, takes its effect and goes; an unpicked one expires. */
	@Test
	public void eachDropTakesEffectAndAnUnpickedOneExpires() throws Exception {
		Activity round = Play.start(new Intent("syriro.dbvj.shootout.freeplay.OFFICE").putExtra("level", 90)
				.putExtra("difficulty", 0));
		// READY: the HUD is up and no enemy is shooting yet, so hp and shield change only by drops.
		Play.tick(4.1);
		GameEngine game = Play.get(round, "game");
		game.setLives(20);
		pick(round, Item.HEALTHKIT, 0);
		int healed = game.getHp() - 20;
		assertTrue(healed >= 45 && healed < 80);
		assertTrue(Play.texts(round).contains("+" + healed));
		assertEquals(healed, game.getDamageHealed());
		// Setup: hp enough to outlive what the enemies shoot from START on.
		game.setMaxLives(1000000);
		game.setLives(1000000);

		int shield = game.getShield();
		pick(round, Item.SHIELD, 0);
		assertTrue(game.getShield() >= shield + 25 && game.getShield() <= Math.min(100, shield + 50));

		Text timer = Play.get(round, "timerTxt");
		pick(round, Item.TIMETARGET, 0);
		int added = Integer.parseInt(timer.getText().toString()) - 30;
		assertTrue(added >= 2 && added <= 5);
		assertTrue(Play.texts(round).contains(added + "s"));

		Play.tick(1.2);
		assertTrue(Play.texts(round).contains("START"));
		int maxHp = game.getMaxHp();
		pick(round, Item.FOOD, 0);
		int more = game.getMaxHp() - maxHp;
		assertTrue(more >= 5 && more <= 15);
		assertTrue(Play.texts(round).contains("+" + more + "HP"));

		pick(round, Item.MULTIPLIER, 0);
		assertEquals(2, game.getMultiplier());
		assertTrue(Play.texts(round).contains("2x!!"));

		Text money = Play.get(round, "moneyTxt");
		pick(round, Item.CASH, Target.THUG);
		assertTrue(game.getMoney() >= 3 && game.getMoney() <= 9);
		assertEquals(String.format("%4d", game.getMoney()), money.getText().toString());
		assertTrue(Play.texts(round).contains("$" + game.getMoney()));

		// The grenade hits every targetable target on the scene, or shows a MISS for it.
		Play.tick(0.3);
		List<Target> targets = new ArrayList<Target>();
		List<Integer> hps = new ArrayList<Integer>();
		for (Target target : Play.<List<Target>>get(round, "targetList")) {
			if (target.isTargetable()) {
				targets.add(target);
				hps.add(target.getHp());
			}
		}
		assertFalse(targets.isEmpty());
		pick(round, Item.GRENADE, 0);
		assertEquals(1, game.getGrenadesThrown());
		assertEquals(grenadesOut(round), game.getGrenadeCount());
		int hit = 0;
		for (int i = 0; i < targets.size(); i++) {
			hit += targets.get(i).getHp() < hps.get(i) ? 1 : 0;
		}
		int missed = 0;
		for (String text : Play.texts(round)) {
			missed += text.equals("MISS") ? 1 : 0;
		}
		assertEquals(targets.size(), hit + missed);

		// The double score lasts 4 s.
		Play.tick(4);
		assertEquals(1, game.getMultiplier());

		// An unpicked drop goes after 2 s and can no longer be touched, even once the touch areas are rebuilt.
		FreeplayRoundTest.call(round, "addItemDrop", Item.GRENADE, 0);
		List<Item> drops = Play.get(round, "dropList");
		Item grenade = drops.get(drops.size() - 1);
		Play.tick(2.2);
		assertFalse(Play.shown(round).contains(grenade));
		assertEquals(grenadesOut(round), game.getGrenadeCount());
		FreeplayRoundTest.call(round, "addEnemy", Target.BRAWLER, 0);
		assertFalse(((List<?>) Play.field(Scene.class, "mTouchAreas").get(Play.scene(round))).contains(grenade));
	}

	/** The grenade drops on the scene, which the round's count of grenades out should match. */
	private static int grenadesOut(Activity round) throws Exception {
		int out = 0;
		for (Item drop : Play.<List<Item>>get(round, "dropList")) {
			out += drop.getType() == Item.GRENADE ? 1 : 0;
		}
		return out;
	}

	/** Places a drop through the round and taps it: it is picked and removed. */
	private static void pick(Activity round, int type, int owner) throws Exception {
		FreeplayRoundTest.call(round, "addItemDrop", type, owner);
		List<Item> drops = Play.get(round, "dropList");
		Item drop = drops.get(drops.size() - 1);
		assertTrue(Play.shown(round).contains(drop));
		Play.tapCentre(round, drop);
		Play.tick(0.12);
		assertFalse(drops.contains(drop));
		assertFalse(Play.shown(round).contains(drop));
	}
}
