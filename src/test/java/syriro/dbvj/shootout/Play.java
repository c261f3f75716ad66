package syriro.dbvj.shootout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import syriro.dbvj.shootout.bean.Target;
import syriro.dbvj.shootout.engine.main.GameEngine;

/**
 * Plays the game as its Android host would: starts activities from intents the way the
 * manifest resolves them, lets the engine run frames, touches the content view, and reads the
 * scene graph that the player would see.
 */
public final class Play {

	private Play() {
	}

	/** Starts the activity that the manifest resolves for the intent, through its whole start-up. */
	public static Activity start(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			throw new IllegalArgumentException("no activity for " + intent);
		}
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static Activity start(String action) throws Exception {
		return start(new Intent(action));
	}

	/** Lets the engine run the frames of the given number of seconds. */
	public static void tick(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Touches the screen at camera coordinates (down, then up). */
	public static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the centre of the visible text that reads exactly so. */
	public static void tapText(Activity activity, String text) {
		Text found = text(activity, text);
		if (found == null) {
			throw new AssertionError("no text " + text + " in " + texts(activity));
		}
		tapCentre(activity, found);
	}

	/** Taps the centre of a shape, where the player sees it. */
	public static void tapCentre(Activity activity, RectangularShape shape) {
		float[] c = shape.getSceneCenterCoordinates();
		tap(activity, c[0], c[1]);
	}

	/** The engine's current scene. */
	public static Scene scene(Activity activity) {
		try {
			Engine engine = (Engine) field(BaseGameActivity.class, "mEngine").get(activity);
			return (Scene) field(Engine.class, "mScene").get(engine);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The visible entities under the current scene and its HUD, depth first. */
	public static List<Entity> shown(Activity activity) {
		List<Entity> out = new ArrayList<Entity>();
		collect(scene(activity), out);
		try {
			Engine engine = (Engine) field(BaseGameActivity.class, "mEngine").get(activity);
			collect(engine.getCamera().getHUD(), out);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private static void collect(Entity entity, List<Entity> out) {
		if (entity == null || !entity.isVisible()) {
			return;
		}
		out.add(entity);
		try {
			for (Entity child : new ArrayList<Entity>((List<Entity>) field(Entity.class, "mChildren").get(entity))) {
				collect(child, out);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts the player is shown. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		for (Entity entity : shown(activity)) {
			if (entity instanceof Text) {
				out.add(((Text) entity).getText().toString());
			}
		}
		return out;
	}

	public static Text text(Activity activity, String text) {
		for (Entity entity : shown(activity)) {
			if (entity instanceof Text && ((Text) entity).getText().toString().equals(text)) {
				return (Text) entity;
			}
		}
		return null;
	}

	/** The next intent the activity started, or null. */
	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A member of the game's object, read as the object holds it: for setup and for its state. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) throws Exception {
		return (T) field(owner.getClass(), name).get(owner);
	}

	public static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Opens the main menu, lets it load, taps the buttons that read so in turn, and returns the last intent it started. */
	public static Intent fromMenu(String... buttons) throws Exception {
		Activity menu = start("syriro.dbvj.shootout.MAIN_MENU");
		tick(2.5);
		for (String button : buttons) {
			tapText(menu, button);
			tick(0.5);
		}
		Intent last = null;
		for (Intent next = started(menu); next != null; next = started(menu)) {
			last = next;
		}
		return last;
	}

	/**
	 * Has the round's first enemy, once there is one, hit the player through the round's own
	 * enemyShoot with more damage than the 5 shield left: hp loses only what the shield could not hold.
	 */
	public static void assertShieldBreakTakesTheRest(Activity round, GameEngine game) throws Exception {
		for (int i = 0; i < 20; i++, tick(0.5)) {
			for (Target enemy : Play.<List<Target>>get(round, "targetList")) {
				if ("enemy".equals(enemy.getUserData())) {
					enemy.setAccuracy(100);
					enemy.setDamage(30);
					game.setMaxLives(1000);
					game.setLives(1000);
					game.setShield(5);
					game.setWorstWound(0);
					round.getClass().getMethod("enemyShoot", Target.class, int.class, int.class, int.class)
							.invoke(round, enemy, enemy.getPointOfEntry(), 0, 0);
					assertEquals(0, game.getShield());
					assertEquals(game.getWorstWound() - 5, 1000 - game.getHp());
					return;
				}
			}
		}
		throw new AssertionError("no enemy in " + round);
	}
}
