package syriro.dbvj.shootout.deathmatch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.bean.Target;
import syriro.dbvj.shootout.engine.main.GameEngine;

/** Reads a last-stand round's state and shoots its enemies where the player would see them. */
final class Rounds {

	private Rounds() {
	}

	static GameEngine game(Activity round) throws Exception {
		for (String name : new String[] {"game", "g"}) {
			try {
				return (GameEngine) Play.field(round.getClass(), name).get(round);
			} catch (NoSuchFieldException e) {
				// the Docks round calls it g
			}
		}
		throw new AssertionError("no game in " + round);
	}

	static List<Target> targets(Activity round) throws Exception {
		return new ArrayList<Target>(Play.<List<Target>>get(round, "targetList"));
	}

	static List<Target> enemies(Activity round) throws Exception {
		List<Target> enemies = targets(round);
		for (Target target : targets(round)) {
			if (!"enemy".equals(target.getUserData())) {
				enemies.remove(target);
			}
		}
		return enemies;
	}

	/** Taps the first targetable enemy where no other touch area covers it, if any. */
	static void shootEnemy(Activity round) throws Exception {
		for (Target target : targets(round)) {
			if ("enemy".equals(target.getUserData()) && target.isTargetable()) {
				float[] at = uncovered(round, target);
				if (at != null) {
					Play.tap(round, at[0], at[1]);
					return;
				}
			}
		}
	}

	/** Taps enemies until the wave banner reads so. */
	static void killWave(Activity round, String banner) throws Exception {
		for (int i = 0; i < 400 && !Play.texts(round).contains(banner); i++) {
			shootEnemy(round);
			Play.tick(0.35);
		}
		assertTrue(Play.texts(round).toString(), Play.texts(round).contains(banner));
	}

	/** A scene point, top rows first, where the frontmost touch area is the target; null if none. */
	@SuppressWarnings("unchecked")
	static float[] uncovered(Activity round, ITouchArea target) throws Exception {
		List<ITouchArea> areas = (List<ITouchArea>) Play.field(Scene.class, "mTouchAreas").get(Play.scene(round));
		Sprite sprite = (Sprite) target;
		float[] c = sprite.getSceneCenterCoordinates();
		float w = sprite.getWidth() * sprite.getScaleX() / 2, h = sprite.getHeight() * sprite.getScaleX() / 2;
		for (float y = c[1] - h + 2; y < c[1] + h; y += 4) {
			for (float x = c[0] - w + 2; x < c[0] + w; x += 4) {
				for (int i = areas.size() - 1; i >= 0; i--) {
					if (areas.get(i).contains(x, y)) {
						if (areas.get(i) == target) {
							return new float[] {x, y};
						}
						break;
					}
				}
			}
		}
		return null;
	}
}
