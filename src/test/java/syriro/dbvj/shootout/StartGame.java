package syriro.dbvj.shootout;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseTestState;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game's start (README): the host starts the launcher activity of the manifest and every
 * screen the game then asks for, and this prints what the player is shown on each.
 * Run alone: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class StartGame {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Play.start(launch);
		for (int screen = 0; screen < 2 && activity != null; screen++) {
			Intent next = null;
			for (int second = 1; second <= 8 && next == null; second++) {
				Play.tick(1);
				show(activity, second);
				next = Play.started(activity);
			}
			activity = next == null ? null : Play.start(next);
		}
	}

	private static void show(Activity activity, int second) {
		int sprites = 0;
		for (Entity entity : Play.shown(activity)) {
			if (entity instanceof Sprite) {
				sprites++;
			}
		}
		System.out.println(activity.getClass().getSimpleName() + " at " + second + " s: " + sprites
				+ " pictures, texts " + Play.texts(activity));
	}
}
