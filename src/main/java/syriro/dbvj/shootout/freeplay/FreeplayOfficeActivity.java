/*
 * Runs one timed round of an AndEngine shooting game set in an office, where the player taps
 * furniture, enemies, hostages and item drops while a once-per-second countdown spawns waves and
 * ends the round. Startup runs onCreate, onCreateEngineOptions, onCreateResources, then
 * onCreateScene, which shows a loading scene; about four seconds later, timers build the HUD, call
 * gameStart and switch to gameScene. A tap goes from onAreaTouched to selectTargetHit, then either
 * to hitEnemy, drawGunshot and removeBullet, or to drawGetItemEffect and getItemDrop for drops.
 * Enemies shoot back through enemyShoot, which lowers shield and HP in the GameEngine; setShield
 * and setLives then animate the bars. All these paths share targetList, dropList, bulletList,
 * bulletHoleList, the OfficeScene slot flags and the boolean gates.
 */
package syriro.dbvj.shootout.freeplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import syriro.dbvj.shootout.bean.Gun;
import syriro.dbvj.shootout.bean.Item;
import syriro.dbvj.shootout.bean.Target;
import syriro.dbvj.shootout.engine.main.GameEngine;
import syriro.dbvj.shootout.engine.main.MafiaSettings;
import syriro.dbvj.shootout.graphics.GFXManager;
import syriro.dbvj.shootout.graphics.HUDManager;
import syriro.dbvj.shootout.graphics.SFXManager;
import syriro.dbvj.shootout.scenes.MafiaScene;
import syriro.dbvj.shootout.scenes.OfficeScene;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * onCreateScene sets this activity as gameScene's area-touch listener, so every tap on furniture,
 * targets or drops arrives in onAreaTouched.
 */
public class FreeplayOfficeActivity extends SimpleBaseGameActivity implements
		IOnAreaTouchListener {

	// ===========================================================
	// Fields
	// ===========================================================

	private VertexBufferObjectManager buffer;
	/**
	 * gameScene holds the playfield. loadScene is shown first and is replaced by gameScene when
	 * the start timers in onCreateScene finish.
	 */
	private Scene gameScene;
	private Scene loadScene;
	/**
	 * Camera-fixed overlay built in setHUD. It does not exist until the start timer runs, so
	 * gameStart, changeHealthbar and other code that attaches to it depend on setHUD having run
	 * first.
	 */
	private HUD hud;

	private GFXManager gfx;
	private SFXManager sfx;
	private GameEngine game;
	/**
	 * Holds per-point occupied flags for the six office spawn points, each with an enemy slot
	 * (type 0) and a hostage slot (type 1). occupyOfficePoint sets them and clearOfficePoint
	 * clears them.
	 */
	private OfficeScene sm;
	private HUDManager hm;

	private Random rand;
	/**
	 * Body of the round's one-second countdown tick. It is created in startSpawning and wrapped by
	 * timer in gameStart.
	 */
	private ITimerCallback timerCallback;
	/**
	 * Not auto-resetting. The tick callback calls timer.reset() at the end of each tick, so the
	 * countdown stops once the round is over.
	 */
	private TimerHandler timer;
	/**
	 * Assigned by selectTargetHit for the player's rate of fire and also by addEnemy for each
	 * enemy's firing timer, so it holds only the most recently created one.
	 */
	private TimerHandler shotTimer;
	/**
	 * A new one is created for each reload in drawReloading; its callback ends the reload.
	 */
	private TimerHandler reloadTimer;
	/**
	 * Shared by every player rate-of-fire timer: it unregisters the timer that fired and reopens
	 * readyToFire.
	 */
	private ITimerCallback shotCallback;
	/**
	 * Seconds left in the round. The shown code changes it only by whole numbers (minus 1 per
	 * tick, plus 2 for kills, plus a time drop), so the exact == checks in the tick stay
	 * meaningful.
	 */
	private double timeRemaining = 30;

	// Base Layers
	private Entity backgroundLayer;
	/**
	 * Layers draw in the order they are attached to gameScene. Targets on deskBackLayer appear
	 * behind the desk furniture, targets on deskFrontLayer appear over the door, desk and lamp,
	 * and targets on foregroundLayer appear in front of the table and chairs.
	 */
	private Entity deskBackLayer;
	private Entity deskFrontLayer;
	private Entity tableBackLayer;
	private Entity tableFrontLayer;
	private Entity foregroundLayer;

	// Entities (on Layers)
	private Sprite backgroundSprite;
	/**
	 * Furniture sprites come from GFXManager. The user-data tags set on them in onCreateScene
	 * choose the bullet-hole scale in drawGunshot.
	 */
	private Sprite deskSprite;
	private Sprite lampSprite;
	private Sprite coffeeTableSprite;
	private Sprite leftChairSprite;
	private Sprite rightChairSprite;
	private Sprite vaseSprite;
	private Sprite doorSprite;

	/**
	 * bulletsLayer holds the row of round icons; magazineLayer holds only the spare-magazine count
	 * text.
	 */
	private Entity bulletsLayer;
	private Entity magazineLayer;
	/**
	 * One icon per round left in the current magazine, in left-to-right order, so removeBullet
	 * always trims the last element.
	 */
	private ArrayList<Sprite> bulletList;
	/**
	 * Live enemies and hostages on screen; entries leave through clearOfficePoint.
	 */
	private ArrayList<Target> targetList;
	/**
	 * Drops that can still be collected. They are removed on pickup in getItemDrop or on timeout
	 * in addItemDrop.
	 */
	private ArrayList<Item> dropList;
	/**
	 * Miss marks and item-hit marks, cleared in bulk by removeBulletHoles whenever a new target
	 * spawns; enemy wound marks are not tracked here.
	 */
	private ArrayList<Sprite> bulletHoleList;

	private Sprite gunSprite;
	private Text magCountTxt;
	private Text moneyTxt;
	private Text rldTxt;
	private Text scoreTxt;

	// HUD Overlays
	private Sprite healthSprite;
	/**
	 * lowHPSprite is attached only while HP is 30 or less. healthSprite is 2.69 pixels wide per
	 * percent of max HP, and shieldSprite is 2.69 pixels wide per shield point.
	 */
	private Sprite lowHPSprite;
	private Sprite shieldSprite;
	private Text timerTxt;

	// TEXTURE ATLASES
	private ArrayList<BitmapTextureAtlas> officeAtlasList;
	private ArrayList<BitmapTextureAtlas> targetAtlasList;
	private ArrayList<BitmapTextureAtlas> gunshotAtlasList;
	private ArrayList<BitmapTextureAtlas> HUDAtlasList;
	private ArrayList<Font> fontList;

	// Loading Screen
	private Sprite splashLogo;

	// Booleans
	// True if the equipped gun keeps firing while the touch is held
	private boolean isBurstFire = false;
	private boolean hasBullets = true; // Check if has bullets in magazine
	/**
	 * Cleared when a shot fires and set again by shotCallback after the gun's rate-of-fire delay,
	 * so taps in between do nothing.
	 */
	private boolean readyToFire = true; // Ready to shoot; ROF
	/**
	 * True from drawReloading until its timer ends. While it is set, taps dry-fire and
	 * removeBullet skips its work.
	 */
	private boolean isReloading = false;
	/**
	 * Set once by gameOver. It blocks taps, the countdown tick, enemy shots and drop timeouts
	 * after the round ends.
	 */
	private boolean isGameOver = false;

	// Gun for main weapon
	private Gun gun;
	/**
	 * Magazine count given to the type 1 gun each time reload swaps it in; it counts down after
	 * each swap and wraps from 0 back to 7.
	 */
	private int mainWpnMags = 10;
	
	// Settings for gameplay
	private boolean isVibrationOn = true;
	/**
	 * Read once in onCreate, so a settings change takes effect only in the next round.
	 */
	private boolean isSfxOn = true;

	// Device vibrator
	private Vibrator mVibrator;

	/**
	 * Set by the first back press and cleared by a 3-second timer; a second press while it is set
	 * closes the activity.
	 */
	private boolean pressedBack = false;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// INITIALIZE VARIABLES AND OBJECTS
		buffer = this.getVertexBufferObjectManager();
		// The vibrator service is fetched once here and pulsed for 20 ms on each player shot when
		// vibration is on.
		mVibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));

		// Difficulty comes from the launching intent's "difficulty" extra, defaulting to 0, and is
		// passed into every Target created in addEnemy.
		if (getIntent() != null){
			game = new GameEngine(90, getIntent().getIntExtra("difficulty", 0));
		} else {
			game = new GameEngine(90, 0);
		}
		
		// Each read builds its own MafiaSettings on the application context; the values stay fixed
		// for the round.
		isVibrationOn = new MafiaSettings(getApplicationContext()).isVibrationOn();
		isSfxOn = new MafiaSettings(getApplicationContext()).isSfxOn();

		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();

		// Runs when a player rate-of-fire timer expires; the same instance serves every shot.
		shotCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering keeps the expired one-shot timer from staying in gameScene's
				// handler list.
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;
			}
		};

		// hm must exist before onCreateResources, because loadGameResources asks it for the HUD
		// atlases.
		hm = new HUDManager(this.getTextureManager(), this.buffer, this);
		rand = new Random();
	}

	@Override
	@SuppressLint("HandlerLeak")
	public EngineOptions onCreateEngineOptions() {
		// The activity is forced to landscape. The engine uses LANDSCAPE_SENSOR and stretches the
		// fixed camera size to the screen with FillResolutionPolicy.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH,
				MafiaScene.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Up to 50 sounds may overlap, covering rapid gunfire, enemy shots and grunts at the same
		// moment.
		engineOptions.getAudioOptions().getSoundOptions()
				.setMaxSimultaneousStreams(50);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {

		// LOADING GRAPHICS
		gfx = new GFXManager(getTextureManager(), getFontManager(), this.buffer, this);
		// GFXManager must set up its fonts and graphics before loadGameResources reads its atlas
		// lists.
		gfx.setFonts();
		gfx.setOfficeGraphics();
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();

		// The logo atlas is loaded here because initSplashScene shows the logo.
		gfx.getMainMenuLogoAtlas().load();
		
		// loadGameResources runs here, again in onCreateScene, and once more in the start timer.
		// Each call creates new sm and sfx instances and calls load() on every atlas and font
		// list.
		loadGameResources();
	}

	/**
	 * Builds loadScene with a background, a centred logo and a LOADING ticker 130 pixels below the
	 * screen centre; onCreateScene calls it before it builds gameScene.
	 */
	public void initSplashScene() {
		// Load the Background scene
		loadScene = new Scene();

		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());

		float x, y;
		// The starting position 470,300 is replaced by the centring below: x = (CAMERA_WIDTH -
		// width) / 2, and likewise for y.
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		x = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth()) / 2;
		y = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight()) / 2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);

		gfx.getReloadFont().load();
		// TickerText reveals the string, right-aligned, at 7 characters per second.
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(),
				"LOADING...", new TickerText.TickerTextOptions(HorizontalAlign.RIGHT,
						7), buffer);
		x = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth()) / 2;
		y = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight()) / 2;
		loadTxt.setPosition(x, y + 130);
		loadScene.attachChild(loadTxt);
	}

	/**
	 * Fetches the font and atlas lists from gfx and hm and loads each one. It also creates new
	 * OfficeScene and SFXManager instances, replacing whatever sm and sfx held.
	 */
	public void loadGameResources() {

		// FONTS
		fontList = gfx.getFontList();

		// TARGET/GROUND ATLASES
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		officeAtlasList = gfx.getOfficeAtlasList();

		// hm must build its HUD atlases before its list is read on the next line.
		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();
		sm = new OfficeScene();
		sfx = new SFXManager(getSoundManager(), this);

		// Loading LOADLIST of textures
		for (int i = 0; i < HUDAtlasList.size(); i++) {
			HUDAtlasList.get(i).load();
		}
		
		for (int i = 0; i < officeAtlasList.size(); i++) {
			officeAtlasList.get(i).load();
		}

		for (int i = 0; i < gunshotAtlasList.size(); i++) {
			gunshotAtlasList.get(i).load();
		}

		for (int i = 0; i < fontList.size(); i++) {
			fontList.get(i).load();
		}

		for (int i = 0; i < targetAtlasList.size(); i++) {
			targetAtlasList.get(i).load();
		}
	}

	/**
	 * Returns loadScene so the loading screen shows first. gameScene is built here but is only set
	 * on the engine by the nested timers.
	 */
	@Override
	protected Scene onCreateScene() {

		// LOADING SCREEN
		initSplashScene();

		// Initialize the game scene
		gameScene = new Scene();

		loadGameResources();
		TimerHandler start;
		// After 3 seconds: reload resources and drop this timer. One second later: remove the
		// logo, build the HUD, start the round and switch scenes. setHUD runs before gameStart
		// because gameStart attaches its READY text to hud.
		start = new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				loadGameResources();

				// The expired timer is removed from the engine so it does not stay registered.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								splashLogo.detachSelf();
								setHUD();
								gameStart();
								mEngine.setScene(gameScene);
							}
						}));
			}

		});
		mEngine.registerUpdateHandler(start);

		// ENTITIES

		// LAYERS (back to front)
		backgroundLayer = new Entity();
		// The six layers are created empty here and filled with furniture below; addEnemy and
		// enemyShoot later attach targets and muzzle flashes to them.
		deskBackLayer = new Entity();
		deskFrontLayer = new Entity();
		tableBackLayer = new Entity();
		tableFrontLayer = new Entity();
		foregroundLayer = new Entity();

		backgroundSprite = gfx.getOfficeSprite();
		deskSprite = gfx.getOfficeDeskSprite();
		lampSprite = gfx.getOfficeLampSprite();
		coffeeTableSprite = gfx.getOfficeCoffeeTableSprite();
		leftChairSprite = gfx.getOfficeLeftChairSprite();
		rightChairSprite = gfx.getOfficeRightChairSprite();
		vaseSprite = gfx.getOfficeVaseSprite();
		doorSprite = gfx.getOfficeDoorSprite();

		backgroundLayer.attachChild(backgroundSprite);
		deskFrontLayer.attachChild(doorSprite);
		deskFrontLayer.attachChild(deskSprite);
		deskFrontLayer.attachChild(lampSprite);
		tableFrontLayer.attachChild(coffeeTableSprite);
		tableFrontLayer.attachChild(vaseSprite);
		tableFrontLayer.attachChild(leftChairSprite);
		tableFrontLayer.attachChild(rightChairSprite);

		// selectTargetHit treats these tags as misses; drawGunshot reads them to scale bullet
		// holes.
		backgroundSprite.setUserData("background");
		deskSprite.setUserData("desk");
		lampSprite.setUserData("lamp");
		coffeeTableSprite.setUserData("coffeeTable");
		vaseSprite.setUserData("vase");
		leftChairSprite.setUserData("leftchair");
		rightChairSprite.setUserData("rightchair");
		doorSprite.setUserData("door");

		// Attach order is draw order, from the background at the back to foregroundLayer at the
		// front.
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(deskBackLayer);
		gameScene.attachChild(deskFrontLayer);
		gameScene.attachChild(tableBackLayer);
		gameScene.attachChild(tableFrontLayer);
		gameScene.attachChild(foregroundLayer);
		gameScene.sortChildren();

		// Taps on registered areas call onAreaTouched on this activity.
		gameScene.setOnAreaTouchListener(this);
		// Front-to-back traversal checks the most recently registered area first. Together with
		// the order in registerAllTouchAreas and onAreaTouched returning true, the topmost area
		// consumes each tap.
		gameScene.setOnAreaTouchTraversalFrontToBack();
		gameScene.sortChildren();

		return loadScene;
	}

	// ===========================================================
	// Methods & Actions
	// ===========================================================

	public void drawDamageReadout() {

		// Flashes a random damage overlay on the HUD and plays a player grunt; changeHealthbar
		// calls it whenever health or shield drops.
		final Sprite sprite;
		// r is 0 to 3: values 0, 1 and 2 pick readouts 1 to 3, and 3 falls to the last branch,
		// which reuses readout 1.
		int r = rand.nextInt(4);

		if (r == 0) {
			sprite = new Sprite(0, 0, hm.getReadout1Region(),
					buffer);
		} else if (r == 1) {
			sprite = new Sprite(0, 0, hm.getReadout2Region(),
					buffer);
		} else if (r == 2) {
			sprite = new Sprite(0, 0, hm.getReadout3Region(),
					buffer);
		} else {
			sprite = new Sprite(0, 0, hm.getReadout1Region(),
					buffer);
		}

		if (isSfxOn) {
			sfx.getRandomHeroGruntSound().play();
		}
		// Alpha blending lets the AlphaModifier fade show through.
		sprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Removed after 1.5 seconds, once the 1-second fade to 0 has finished. Detach and dispose
		// run on the update thread so the entity tree does not change mid-frame.
		sprite.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								sprite.detachSelf();
								sprite.dispose();

							}
						});

					}
				}));
		sprite.registerEntityModifier(new AlphaModifier(1, 1, 0));
		hud.attachChild(sprite);
	}

	/**
	 * Animates the shield bar toward the GameEngine's current shield. The caller must already have
	 * changed the shield in game; value is the size of the change, used to rebuild the bar's
	 * starting value and for the floating +/- text.
	 */
	public void setShield(final int value, final boolean isDamage) {

		final int prevShield;
		if (isDamage) { // If damaged, prev Life is bigger so HP is decreased
			changeHealthbar(false, true, value);
			// Example: the shield dropped from 70 to 60 with value 10, so prevShield is 60 + 10 =
			// 70.
			prevShield = game.getShield() + value;
		} else { // If heal, prev Life is lower so HP is increased
			changeHealthbar(false, false, value);
			prevShield = game.getShield() - value;
		}

		// This per-frame handler moves the shown value 3 points toward the target: 70 becomes 67,
		// 64, 61, then is clamped to 60. The next frame sees the values equal and unregisters the
		// handler.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp = prevShield;

			@Override
			public void onUpdate(float pSecondsElapsed) {

				if (hp == game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getShield()) {
					if (!isDamage) {
						hp += 3;
						if (hp > game.getShield()) {
							hp = game.getShield();
						}
					} else {
						hp -= 3;
						if (hp < game.getShield()) {
							hp = game.getShield();
						}
					}

					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (game.getShield() > 0) {
								// At 2.69 pixels per point, 60 points draw a bar 161.4 pixels
								// wide; at zero shield the bar width is 0.
								shieldSprite.setWidth(2.69f * hp);
							} else {
								shieldSprite.setWidth(0);
							}
						}
					});
					this.reset();
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	// Showing of Player's HP on HUD
	public void setLives(final int damage, final boolean isDamage) {

		// Records the change in game's statistics, then rebuilds prevHP from the HP already set in
		// game, the same way setShield does.
		final int prevHP;

		if (isDamage) { // If damaged, prev HP is bigger so HP is decreased
			// Only the statistics change here. The caller must already have set the new HP on
			// game, as enemyShoot and getItemDrop do.
			game.setDamageSustained(game.getDamageSustained() + damage);
			changeHealthbar(true, true, damage);
			prevHP = game.getHp() + damage;
		} else { // If heal, prev HP is lower so HP is increased
			game.setDamageHealed(game.getDamageHealed() + damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp() - damage;
		}

		// Mechanism to gradually increase/decrease HP
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			// Moves 3 HP per frame toward game.getHp(), clamps at the target, and unregisters once
			// they match.
			int hp = prevHP;

			@Override
			public void onUpdate(float pSecondsElapsed) {

				if (hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getHp()) {
					if (!isDamage) {
						hp += 3;
						if (hp > game.getHp()) {
							hp = game.getHp();
						}
					} else {
						hp -= 3;
						if (hp < game.getHp()) {
							hp = game.getHp();
						}
					}

					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Width is 2.69 pixels per percent of max HP: hp 60 of max 120 is 50
							// percent, so the bar is 134.5 pixels wide.
							float rate = 2.69f * (hp * (100f / game
									.getMaxHp()));
							if (game.getHp() > 0) {
								healthSprite.setWidth(rate);
							} else {
								healthSprite.setWidth(0);
							}
						}
					});
					this.reset();
				}
			}

			@Override
			public void reset() {
			}
		});

		// The low-HP flag keeps the overlay from being attached twice. It is removed above 30 HP.
		if (game.getHp() <= 30 && !game.isLowOnHP()) {
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else if (game.isLowOnHP() && game.getHp() > 30) {
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}
			});
		}

		// Checked after the bar handler is registered; gameOver ignores repeat calls.
		if (game.getHp() <= 0) {
			gameOver();
		}
	}

	/**
	 * Shows a floating +N or -N at (30,20) on the HUD. isHealth chooses health or shield fonts,
	 * and any loss also triggers drawDamageReadout.
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value) {
		final Text hpTxt;
		if (isHealth) {
			if (!isDamage) {
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(),
						"+" + String.valueOf(value), buffer);

			} else {
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(),
						"-" + String.valueOf(value), buffer);
				drawDamageReadout();
			}
		} else {
			if (!isDamage) {
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(),
						"+" + String.valueOf(value), buffer);

			} else {
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(),
						"-" + String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		if (hpTxt != null) {
			// The text drifts up 30 pixels over 2 seconds but fades in 0.75 seconds, when the
			// timer below removes and disposes it.
			hpTxt.registerEntityModifier(new MoveModifier(2, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(.75f, 1, 0));
			final Text text = hpTxt;
			hpTxt.registerUpdateHandler(new TimerHandler(.75f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									text.detachSelf();
									text.dispose();
								}
							});
						}
					}));
			hud.attachChild(hpTxt);
		}
	}

	/**
	 * Builds the HUD just before the round starts: bar sprites, score, money and timer texts. It
	 * then equips the starting gun through setHUDGunCounter and hands hud to the camera.
	 */
	private void setHUD() {

		// Load HUD
		hud = new HUD();

		// =================================================================
		// Initialize the bullets and magazine layer and add to HUD
		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);

		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);
		// Z index 3 puts the magazine count above gun sprites, which use 2, whenever hud sorts its
		// children.
		magazineLayer.setZIndex(3);
		// =================================================================

		// Initialize and add the health display
		lowHPSprite = hm.getLowHPSprite();
		healthSprite = hm.getHealthSprite();
		shieldSprite = hm.getShieldSprite();

		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(hm.getHudTimeSprite());
		hud.attachChild(hm.getHudMoneySprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);

		hud.sortChildren();

		// The shield bar starts at the GameEngine's shield value, 2.69 pixels per point.
		shieldSprite.setWidth(game.getShield() * 2.69f);

		// %04d pads the score to four digits, so 42 shows as 0042; 30 is the text's character
		// capacity.
		scoreTxt = new Text(607f, 8f, gfx.getScoreFont(), String.format(
				"%04d", game.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(scoreTxt);

		moneyTxt = new Text(200f, 50f, gfx.getTimerFont(), String.format(
				"%4d", game.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);

		// The text has room for 2 characters, matching the two-digit countdown format.
		timerTxt = new Text(95f, 50f, gfx.getTimerFont(), String.format(
				"%2d", (int) timeRemaining), 2, buffer);
		timerTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(timerTxt);

		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		lowHPSprite.registerEntityModifier(new AlphaModifier(10f, 5, 2));

		// Must come after bulletsLayer and hud exist, because it attaches the gun sprite and fills
		// the bullet row.
		setHUDGunCounter();

		// Attach HUD to camera
		mEngine.getCamera().setHUD(hud);
	}

	// Equip gun for use and show in HUD
	public void equipGun(Gun gun, Sprite gunSpr)
			throws IndexOutOfBoundsException {
		// Swaps the HUD gun picture and fire mode. The old sprite passed in is detached on the
		// update thread, type 3 guns get burst fire, and a new rate-of-fire timer is prepared. The
		// bullet row is emptied, so callers follow with reload or drawReloading to redraw it.
		final Sprite gunSpr2 = gunSpr;
		// Make previous equipped gun invisible
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gunSpr2 != null) {
					gunSpr2.detachSelf();
				}
			}
		});

		if (gun.getType() == 3) {
			isBurstFire = true;
		} else {
			isBurstFire = false;
		}

		// Prepared here, but selectTargetHit builds its own fresh timer for each shot.
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);

		// Types 0 and 1 draw at y 390; type 3 and every other type draw at y 410.
		if (gun.getType() == 0) {
			gunSprite = new Sprite(20, 390, hm.getDot38Region(),
					buffer);
		} else if (gun.getType() == 1) {
			gunSprite = new Sprite(20, 390, hm.getColt45Region(),
					buffer);
		} else if (gun.getType() == 3) {
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(),
					buffer);
		} else {
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(),
					buffer);
		}
		gunSprite.setZIndex(2);
		bulletsLayer.detachChildren();

		hud.attachChild(gunSprite);
	}

	// Changes magazine count for current weapon.
	public void changeMagazine(Gun gun, Text mag)
			throws IndexOutOfBoundsException {
		// Plays the clip sound and replaces the spare-magazine readout with magazine - 1: 3
		// magazines show "2", and 1 or fewer shows nothing.
		if (isSfxOn) {
			sfx.getGunclipSound().play();
		}

		magazineLayer.detachChildren();
		magCountTxt = new Text(20f, 358f, gfx.getTimerFont(), String.valueOf(gun
				.getMagazine() - 1), buffer);

		// Attach to magazineLayer if at least 1 magazine
		if (gun.getMagazine() > 1) {
			magazineLayer.attachChild(magCountTxt);
		}
	}

	/**
	 * Starts the round with a type 3 gun holding one magazine, registers it with game, shows it
	 * and fills the bullet row.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException {
		gun = new Gun(3, 1);
		game.equipGun(gun);

		// Show gun on HUD. Draw bullets
		equipGun(gun, gunSprite);
		reload();
	}

	// Show reduction of bullets in HUD when shooting
	public void removeBullet() throws IndexOutOfBoundsException {
		// Runs on the update thread so the bullet row and the gun's count change between frames.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Bullet's position is determined by number of bullets left
				if (gun.getBullets() >= 0 && !isReloading) {
					// shoot() is called only when the row and the gun's count agree, pairing one
					// icon with one round.
					if (bulletList.size() == gun.getBullets()) {
						gun.shoot();

					}

					// Remove 1 bullet from the back of the list
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size() - 1);

					// If bullets go to 0, do reloading process
					if (gun.getBullets() == 0) {
						if (gun.getMagazine() > 0) {
							drawReloading(false);
						} else {
							reload();
						}
					}
				}
			}
		});
	}

	/**
	 * Runs a timed reload. It updates the magazine readout, shows a RELOADING ticker, fades the
	 * gun sprite and blocks firing through isReloading until the timer calls reload() to refill
	 * the row.
	 */
	private void drawReloading(boolean isPickup) {

		float reloadTime = gun.getReloadTime();

		// If is picked up gun, quickly reload
		if (isPickup) {
			// Picked-up guns reload twice as fast; for example, 2 seconds becomes 1.
			reloadTime = reloadTime / 2;
		}

		changeMagazine(gun, magCountTxt);

		// Load reloading text
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(),
				"RELOADING...", new TickerText.TickerTextOptions(HorizontalAlign.CENTER,
						30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0));

		// Create new timer according to reload frequency of specific weapon
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Cleared before reload() so the refilled row can be fired at once; the gun's fade
				// is cancelled and its alpha restored.
				isReloading = false;
				rldTxt.detachSelf();
				gunSprite.clearEntityModifiers();
				gunSprite.setAlpha(1f);
				reload(); // Check whether to reload pistol or switch weapons
			}
		});

		// Set before the timer is registered, so no tap can fire during the reload.
		isReloading = true;

		// Attach reload text to screen and timer to game scene
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);

		// Make currently equipped weapon invisible for duration of reloading
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0));

	}

	// Changes which gun to draw and determines ready-to-shoot
	public void reload() throws IndexOutOfBoundsException {
		// Check first if pistol ran out of bullets AND has no more
		// magazines.
		if ((gun.getMagazine() <= 0) && (gun.getBullets() <= 0)) {

			// Reload main weapon
			gun = new Gun(1, mainWpnMags);
			// Out of ammo: the gun is replaced with a type 1 gun carrying mainWpnMags magazines.
			// It is shown, the readout is updated, and reload runs again for the new gun.
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();

			// Check # of times main gun was used
			if (gun.getType() == 1) {
				// When out of magazines, go back to 7
				mainWpnMags--; // Reduce # of mags for Main Gun
				// Example: starting at 10, swaps use 10, 9 ... 1, then the count wraps to 7, so
				// later swaps cycle from 7 down to 1.
				if (mainWpnMags == 0) {
					mainWpnMags = 7;
				}
			}

		} else { // If pistol or main has bullets in magazine

			// The list is rebuilt from scratch so it matches the refilled count.
			bulletList.clear();

			// Important for reducing bullets
			gun.setBullets(gun.getCapacity());
			// Icons start at the HUD bullet sprite's position and step right 11 pixels for type 3
			// and 12 for others; with capacity 6 and 12-pixel steps they sit at x0, x0+12 ...
			// x0+60.
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();

			// As long as it still has a magazine, can reload.
			if (hasBullets) {
				for (int i = 0; i < gun.getCapacity(); i++) {
					Sprite bulletSprite;
					// Type 4 guns show shell icons instead of bullets.
					if (gun.getType() == 4) {
						bulletSprite = new Sprite(x, y, hm.getShellRegion(),
								buffer);
					} else {
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(),
								buffer);
					}
					x += gun.getType() == 3 ? 11 : 12;

					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}
			}
		}
	}

	/**
	 * Seeds the round with four main-point enemies, one second-point spawn and a grenade, then
	 * builds the per-second tick callback. gameStart must call this before it creates the timer
	 * that wraps timerCallback.
	 */
	private void startSpawning() {

		// rand.nextInt(11) gives types 0 to 10, all below 13, so these take addEnemy's enemy path.
		for (int i = 0; i < 4; i++) {
			addEnemy(rand.nextInt(11), rand.nextInt(OfficeScene.OF_MAIN));
		}
		
		// Types 9 to 14: 13 and 14 become hostages, while 9 to 12 take the enemy path.
		addEnemy(rand.nextInt(6) + 9, rand.nextInt(OfficeScene.OF_SCND));

		// Spawn a grenade at the very start of the game
		addItemDrop(10, 0);

		// Spawn wave of enemies
		timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				// Does nothing after the round ends, and the timer is not reset either.
				if (!isGameOver) {

					// The countdown stops at 0.
					if (timeRemaining > 0) {
						timeRemaining -= 1;
					}

					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// In the last 5 seconds the timer text pulses in scale and turns red;
							// otherwise it is white.
							if (timeRemaining <= 5) {
								timerTxt.registerEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(0.5f, 1, 0.5f),
										new ScaleModifier(0.5f, 0.5f, 1)));
								timerTxt.setScale(1.5f);
								timerTxt.setColor(Color.RED);
							} else {
								timerTxt.setColor(Color.WHITE);
							}
							timerTxt.setText(String.format("%02d",
									(int) timeRemaining));
							game.addSecondPlayed();
						}
					});

					// If still have targets to spawn
					if (game.getTargetCount() <= game.getSpawnLimit()) {
						// Wave spawns are delayed by nextFloat() + nextFloat(), 0 to 2 seconds,
						// and happen only while the target count is at most the spawn limit.
						mEngine.registerUpdateHandler(new TimerHandler(rand
								.nextFloat() + rand.nextFloat(),
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {

										// While at least half the time remains, each wave adds one
										// extra enemy.
										if (timeRemaining >= game
												.getTimeHalf()) {
											// BASE ENEMIES
											for (int i = 0; i < game
													.getSpawnNumber() + 1; i++) {
												addEnemy(
														rand.nextInt(11),
														rand.nextInt(OfficeScene.OF_MAIN));
											}
										} else {
											// BASE ENEMIES
											for (int i = 0; i < game
													.getSpawnNumber(); i++) {
												addEnemy(
														rand.nextInt(11),
														rand.nextInt(OfficeScene.OF_MAIN));
											}
										}
										
										// Independent 1-in-3 and 1-in-8 rolls each add a type 9 to
										// 17 spawn at a second point; it becomes a hostage when
										// the type is 13 or more.
										if (rand.nextInt(3) == 1) {
											addEnemy(rand.nextInt(9)+9, rand.nextInt(OfficeScene.OF_SCND));
										}
										
										if (rand.nextInt(8) == 1) {
											addEnemy(rand.nextInt(9)+9, rand.nextInt(OfficeScene.OF_SCND));
										}
										
									}
								}));
					} 

					// At 15 and at 5 seconds left, the hostage cap rises by one. If the hostage
					// count is below the cap, two more type 9 to 17 second-point spawns are added.
					if ((timeRemaining == 15) || (timeRemaining == 5)) {
						game.setMaxHostage(game.getMaxHostage() + 1);

						if (game.getHostageCount() < game.getMaxHostage()) {
							for (int i = 0; i < 2; i++) {
								addEnemy(rand.nextInt(9) + 9,
										rand.nextInt(OfficeScene.OF_SCND));
							}
						}
					}

					// The inner check means only the 25, 18 and 13 second marks add enemies; at 8
					// and 3 the loop body adds nothing.
					if ((timeRemaining == 25) || (timeRemaining == 18)
							|| (timeRemaining == 13) || (timeRemaining == 8)
							|| (timeRemaining == 3)) {
						for (int i = 0; i < game.getSpawnNumber(); i++) {
							if (timeRemaining >= 12) {
								addEnemy(rand.nextInt(11),
										rand.nextInt(OfficeScene.OF_MAIN));
							}
						}
					}

					// SPAWN DROPS
					if (timeRemaining <= game.getTimeHalf()) { // Past half time
						// Health kits drop only in the second half, with none on screen and HP at
						// most 40. At HP 20 or less the roll is isChance(25); otherwise an
						// isChance(15) roll then needs a 1-in-3 roll, and failing that an
						// isChance(5) roll is tried.
						if ((game.getHealthKitCount() <= 0)
								&& game.getHp() <= 40) { // If none on screen
															// and hp at most 40
							if (game.getHp() <= 20) {
								if (game.isChance(25)) {
									addItemDrop(0, -1);
								}

							} else if (game.isChance(15)) {

								if (rand.nextInt(3) + 1 == 1) {
									addItemDrop(0, -1);
								}
							} else if (game.getHp() <= 40) {
								if (game.isChance(5)) {
									addItemDrop(0, -1);
								}
							}
						}
					}

					// Bonus time drops need at most one time target on screen. After 45 seconds
					// played with 4 or fewer left, the roll argument is 10 to 14; otherwise, with
					// 8 or fewer left, it is 15 to 19.
					if (game.getSecondsPlayed() > 45
							&& timeRemaining <= 4
							&& game.getTimeTargetCount() <= 1) {
						if (game.isChance(rand.nextInt(5) + 10)) {
							addItemDrop(2, -1);
						}
					} else if (timeRemaining <= 8
							&& game.getTimeTargetCount() <= 1) {
						if (game.isChance(rand.nextInt(5) + 15)) {
							addItemDrop(2, -1);
						}
					}

					// At zero the display shows 00 and the round ends; otherwise reset re-arms the
					// one-second timer for the next tick.
					if (timeRemaining <= 0 && !isGameOver) {
						timerTxt.setText("00");
						gameOver();
					} else {
						timer.reset();
					}
				}
			}
		};
	}

	/**
	 * Shows READY, growing from scale 0 to 1 over 2 seconds. One second later it reads START and
	 * the round begins; the text is removed a second after that.
	 */
	public void gameStart() {

		final Text ready = new Text(0, 0, gfx.getGameOverBigFont(),
				"READY", buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth()) / 2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight()) / 2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2f, 0, 1));
		ready.setPosition(x, y);
		mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				ready.setText("START");
				mEngine.registerUpdateHandler(new TimerHandler(1,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								ready.detachSelf();
								ready.dispose();
							}
						}));
				// startSpawning must run first because it creates timerCallback, which the
				// countdown timer wraps on the next line.
				startSpawning();
				gameScene.registerUpdateHandler(timer = new TimerHandler(1,
						timerCallback));

			}
		}));

	}

	/**
	 * Ends the round once: later calls see isGameOver and do nothing. The label reads TIME'S UP
	 * only when time ran out with HP left; otherwise it reads GAME OVER.
	 */
	public void gameOver() {
		if (!isGameOver) {
			isGameOver = true;
			String message;
			if (timeRemaining <= 0 && game.getHp() > 0) {
				message = "TIME'S UP";
				if (isSfxOn) {
					sfx.getTimesUpSound().play();
				}
			} else {
				message = "GAME OVER";
				if (isSfxOn) {
					sfx.getDeathSound().play();
				}
			}
			final Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(),
					message, buffer);
			// Starts at scale 0 and grows to full size over 2 seconds.
			gameOverTxt.setScale(0);
			int x = (int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth()) / 2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight()) / 2;
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2f, 0, 1));
			gameOverTxt.setPosition(x, y);
			hud.attachChild(gameOverTxt);

			// Timeline: the label grows over 0 to 2 seconds and the playfield fades from 2 to 4
			// seconds. At 6 seconds the intent from game.gameOver() starts and this activity
			// finishes.
			gameScene.registerUpdateHandler(new TimerHandler(2,
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							gameScene.registerEntityModifier(new AlphaModifier(
									2, 1, 0));
						}
					}));

			// After everything, do gameScene over thing
			gameScene.registerUpdateHandler(new TimerHandler(6,
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							startActivity(game.gameOver());
							finish();
						}
					}));
		}
	}

	/**
	 * Called by Sprite.onAreaTouched when clicking on an area.
	 * 
	 * @param pSceneTouchEvent
	 *            Coordinates of touch
	 * @param pTouchArea
	 *            Stores an object which deals with touch input events
	 * @throws IndexOutOfBoundsException
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) throws IndexOutOfBoundsException {

		// Can only shoot if gameScene not over
		if (!isGameOver) {
			// Check if burst fire
			if (isBurstFire) { // If AUTO Fire gun is used
				// Burst-fire guns react to every event of a touch (down, move and up), so holding
				// a finger keeps firing as fast as readyToFire reopens.
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
						pTouchAreaLocalY);
			} else { // Non-AUTO Fire
				// Other guns fire only on the initial press.
				if (pSceneTouchEvent.isActionDown()) {
					selectTargetHit(pSceneTouchEvent, pTouchArea,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}

		// Returning true marks the touch as handled, so the scene stops looking for areas beneath
		// it.
		return true;
	}

	/**
	 * Draws gunshots based on what was clicked
	 * 
	 * @param pTouchArea
	 *            Object which holds all click options
	 * @param pSceneTouchEvent
	 *            Triggers the touch event
	 * @throws IndexOutOfBoundsException
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float x, float y)
			throws IndexOutOfBoundsException {

		// The cast relies on every area registered by registerAllTouchAreas being a Sprite:
		// furniture, a Target or an Item.
		Sprite target = (Sprite) pTouchArea;

		// If weapon has bullets
		if ((hasBullets) && (readyToFire) && !isReloading) {
			// A new one-shot timer is created for each shot; shotCallback unregisters it and
			// reopens readyToFire after getRateOfFire() seconds.
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			// If timer not triggered, still counting
			if (!shotTimer.isTimerCallbackTriggered()) {
				// A freshly created handler has not fired yet, so this branch runs and readyToFire
				// is cleared.
				readyToFire = false;
			}

			// If sounds enabled, play gunshot sound
			if (isSfxOn) {
				if (gun.getType() != 4) {
					sfx.getBossSound().play();
				} else {
					sfx.getUnderbossSound().play();
				}
			}

			if (isVibrationOn) {
				mVibrator.vibrate(20);
			}

			// The user-data tag decides the outcome: enemy, hostage and item count as hits, and
			// any furniture tag counts as a miss.
			String userdata = target.getUserData().toString();

			if (userdata.contentEquals("enemy")
					|| userdata.contentEquals("hostage")
					|| userdata.contentEquals("item")) {

				if (userdata.contentEquals("item")) {

					// Items are collected only on the press event. Collecting spends no bullet,
					// though shotFired below still counts the tap.
					if (pSceneTouchEvent.isActionDown()) {
						drawGetItemEffect(pTouchArea, pSceneTouchEvent,
								(Item) pTouchArea);
					}
				} else {
					Target target2 = (Target) pTouchArea;
					// A headshot is a touch within 40 pixels of the top of the target sprite, in
					// local coordinates; hostages are hit with isEnemy false.
					int dmg = this.hitEnemy(target2, y <= 40,
							userdata.contentEquals("enemy"), false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent, true);
					removeBullet();
				}

			} else {
				// Misses still spend a bullet and leave a mark.
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
			game.shotFired();

		} else if (!hasBullets || isReloading) {
			// The dry-fire sound plays only when out of bullets or reloading; a tap blocked only
			// by the rate-of-fire delay is silent.
			if (isSfxOn) {
				sfx.getDryfireSound().play();
			}
		}
	}

	// Acquired item from an entity on screen
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event,
			Item item) {

		// Rolls the item's amount and shows a floating label with a pickup sound, then passes the
		// amount to getItemDrop, which applies the effect.
		Text itemTxt;
		float x = event.getX();
		float y = event.getY();

		int num = 0;
		switch (item.getType()) {
		case 2:
			// Time drop: 2 to 5 seconds.
			num = rand.nextInt(4) + 2;
			itemTxt = new Text(x, y, gfx.getItemDropFont(), num + "s", 30,
					buffer);
			if (isSfxOn) {
				sfx.getTimeSound().play();
			}
			break;
		case 0:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}
			// Health kit: 45 to 79 HP.
			num = rand.nextInt(35) + 45;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num),
					30, buffer);
			break;
		case 1:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}
			itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
			break;
		case 5:
			if (isSfxOn) {
				sfx.getCashSound().play();
			}
			// The cash amount comes from game for the enemy type that dropped it, and game records
			// the payout.
			num = game.dropMoneyFromEnemy(item.getOwner());
			itemTxt = new Text(x, y, gfx.getCashFont(), "$" + num, 30, buffer);
			game.droppedMoney(item.getOwner(), num);
			break;
		case 3:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}
			// Food: 5 to 15 added to max HP.
			num = rand.nextInt(11) + 5;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+" + num + "HP", 30,
					buffer);
			break;
		case 4:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}
			// Shield drop: 25 to 50 points.
			num = rand.nextInt(26) + 25;
			itemTxt = new Text(x, y, gfx.getShieldPlusFont(),
					String.valueOf(num), 30, buffer);
			break;
		case 10:
			if (isSfxOn) {
				sfx.getGrenadeSound().play();
			}
			// The grenade label is built but, per the check below, never attached to the scene.
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "BOOOM!!", 10,
					buffer);
			break;
		default:
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30,
					buffer);
		}

		// Offsets the label so its bottom-right corner sits at the touch point.
		x = x - itemTxt.getWidth();
		y = y - itemTxt.getHeight();

		itemTxt.setPosition(x, y);
		// The label rises 30 pixels over 0.75 seconds and is removed at 0.75 seconds, halfway
		// through its 1.5-second fade.
		itemTxt.registerEntityModifier(new MoveModifier(.75f, x, x, y, y - 30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(.75f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								text.detachSelf();
								text.dispose();
							}
						});
					}
				}));
		if (item.getType() != 10) {
			gameScene.attachChild(itemTxt);
		}
		// num is passed on so the applied effect matches the amount shown.
		getItemDrop(item, num);
	}

	// Draw damage animation
	public void drawDamage(TouchEvent event, int dmg) {
		// Shows a damage number or status word at the touch point, with the font chosen by size.
		float x = event.getX();
		float y = event.getY();

		String dmgStr = String.valueOf(dmg);
		Text dmgTxt;
		// -1 shows MISS and -2 shows FLEE. Positive values pick a font tier: 1 to 50 tiny, 51 to
		// 100 small, 101 to 300 normal, 301 and up big. Zero and other negatives show an empty
		// label; 150, for example, uses the normal font.
		if (dmg == -1) { // Missed shot
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "MISS", 8,
					buffer);
		} else if (dmg == -2) {
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "FLEE", 8,
					buffer);
		} else if (dmg > 300) { // 301 and up damage
			dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr,
					8, buffer);
		} else if (dmg > 100) { // 101 to 300 damage
			dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr,
					8, buffer);
		} else if (dmg > 50) { // 51 to 100 damage
			dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr,
					8, buffer);
		} else if (dmg > 0) {
			dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr,
					8, buffer);
		} else { // Screw-up
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8,
					buffer);
		}

		// Like item labels, the text's bottom-right corner lands on the point, then it rises and
		// fades.
		x = x - dmgTxt.getWidth();
		y = y - dmgTxt.getHeight();

		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(.75f, x, x, y, y - 30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = dmgTxt;
		dmgTxt.registerUpdateHandler(new TimerHandler(.75f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								text.detachSelf();
								text.dispose();
							}
						});
					}
				}));
		gameScene.attachChild(dmgTxt);
	}

	// Remove entity from screen
	public void clearOfficePoint(final Target target, int spawn, int type,
			boolean isGunshot) {

		// Comparing the list size before and after tells whether this call actually removed the
		// target, so clearing the same target twice cannot award bonus time twice.
		int prevSize = targetList.size();
		targetList.remove(target);

		// Every 10 targets killed, gain 2 seconds
		if (game.getTargetsKilled() % 10 == 0 && game.getTargetsKilled() > 9) {

			// If target was still in the list
			if (prevSize > targetList.size()) {
				// The check reads the kill count before hitEnemy raises it, so the bonus lands on
				// the 11th, 21st and later such kills. Any other clear, such as a hostage leaving,
				// also earns it while the count sits on a multiple of 10.
				timeRemaining += 2;
				timerTxt.setText(String.format("%02d", (int) timeRemaining));
			}
		}

		// Removal waits 0.2 seconds so the 0.2-second fade started by hitEnemy or changeMorale can
		// finish; the isDisposed guard prevents a second dispose.
		target.registerUpdateHandler(new TimerHandler(0.2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								target.detachSelf();
								if (!target.isDisposed()) {
									target.dispose();
								}
							}
						});
					}
				}));

		// type 0 frees the enemy slot at the spawn point and type 1 frees the hostage slot,
		// matching occupyOfficePoint.
		if (!isGunshot) {
			switch (spawn) {

			case 0:
				if (type == 0) {
					sm.setFrontShelfOccupied(false);
				} else {
					sm.setFrontShelf2Occupied(false);
				}
				break;

			case 1:
				if (type == 0) {
					sm.setBehindTableOccupied(false);
				} else {
					sm.setBehindTable2Occupied(false);
				}
				break;

			case 2:
				if (type == 0) {
					sm.setGuestSpaceOccupied(false);
				} else {
					sm.setGuestSpace2Occupied(false);
				}
				break;

			case 3:
				if (type == 0) {
					sm.setBesidePlantOccupied(false);
				} else {
					sm.setBesidePlant2Occupied(false);
				}
				break;

			case 4:
				if (type == 0) {
					sm.setFrontChairOccupied(false);
				} else {
					sm.setFrontChair2Occupied(false);
				}
				break;

			case 5:
				if (type == 0) {
					sm.setNearDoorOccupied(false);
				} else {
					sm.setNearDoor2Occupied(false);
				}
				break;
			}
		}
	}

	// Occupy the entity point
	public Target occupyOfficePoint(Target target, int spawn, int type) {
		// Places a new target at its spawn point. It sets scale and layer for that point, marks
		// the enemy (type 0) or hostage (type 1) slot occupied, and fades the target in. Layer 4
		// means attached behind the desk or beside it and layer 0 means in front;
		// registerAllTouchAreas uses these numbers to order touches.
		target.setZIndex(4);
		// All 3rd arguments represent target base & target other
		switch (spawn) {
		case 0:
			target.setScale(1);
			if (type == 0) {
				if (!sm.isFrontShelfOccupied()) {
					sm.setFrontShelfOccupied(true);
				}
			} else if (type == 1) {
				if (!sm.isFrontShelf2Occupied()) {
					sm.setFrontShelf2Occupied(true);
				}
			}
			target.setLayer(4);
			deskBackLayer.attachChild(target);
			break;

		case 1:
			target.setScale(.80f);
			if (type == 0) {
				if (!sm.isBehindTableOccupied()) {
					sm.setBehindTableOccupied(true);
				}
			} else if (type == 1) {
				if (!sm.isBehindTable2Occupied()) {
					sm.setBehindTable2Occupied(true);
				}
			}
			target.setLayer(4);
			deskBackLayer.attachChild(target);
			break;

		case 2:
			target.setScale(1.1f);
			if (type == 0) {
				if (!sm.isGuestSpaceOccupied()) {
					sm.setGuestSpaceOccupied(true);
				}
			} else if (type == 1) {
				if (!sm.isGuestSpace2Occupied()) {
					sm.setGuestSpace2Occupied(true);
				}
			}
			target.setLayer(0);
			foregroundLayer.attachChild(target);
			break;

		case 3:
			target.setScale(.8f);
			if (type == 0) {
				if (!sm.isBesidePlantOccupied()) {
					sm.setBesidePlantOccupied(true);
				}
			} else if (type == 1) {
				if (!sm.isBesidePlant2Occupied()) {
					sm.setBesidePlant2Occupied(true);
				}
			}
			target.setLayer(4);
			deskBackLayer.attachChild(target);
			break;

		case 4:
			target.setScale(1.3f);
			if (type == 0) {
				if (!sm.isFrontChairOccupied()) {
					sm.setFrontChairOccupied(true);
				}
			} else if (type == 1) {
				if (!sm.isFrontChair2Occupied()) {
					sm.setFrontChair2Occupied(true);
				}
			}
			target.setLayer(0);
			foregroundLayer.attachChild(target);
			break;

		case 5:
			// Type 7 targets cannot use point 5: null is returned without attaching, and addEnemy
			// then skips adding them.
			if (target.getType() != 7) {
				target.setScale(.5f);
				if (type == 0) {
					if (!sm.isNearDoorOccupied()) {
						sm.setNearDoorOccupied(true);
					}
				} else if (type == 1) {
					if (!sm.isNearDoor2Occupied()) {
						sm.setNearDoor2Occupied(true);
					}
				}
				target.setLayer(4);
				deskFrontLayer.attachChild(target);
			} else {
				return null;
			}
			break;
		}

		target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades in over 0.2 seconds.
		target.registerEntityModifier(new AlphaModifier(.2f, 0, 1));

		final Target target1 = target;

		// The target becomes targetable 0.3 seconds after appearing; before that, hitEnemy deals
		// no damage.
		target.registerUpdateHandler(new TimerHandler(0.3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						target1.setTargetable(true);
					}
				}));

		return target;
	}

	// Shows the bullet holes that were shot
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit)
			throws IndexOutOfBoundsException {

		// Leaves a mark at the touch point: a wound on enemies, a gunshot mark on items, and a
		// miss mark on anything else, hostages included.
		Sprite gunshot, wound;
		int r = rand.nextInt(3) + 1;
		float fade = 1.5f;
		Sprite target = (Sprite) sprite;

		// If shot an enemy
		if (hit && target.getUserData().equals("enemy")) {
			gunshot = null;
			// Centred on the touch, since x = touchX - width / 2 and likewise for y.
			float x = touch.getX() - gfx.getWound1Region().getWidth()
					/ 2;
			float y = touch.getY() - gfx.getWound1Region().getHeight()
					/ 2;
			if (r == 1) {
				wound = new Sprite(x, y, gfx.getWound1Region(),
						gfx.getBufferManager());
			} else if (r == 2) {
				wound = new Sprite(x, y, gfx.getWound2Region(),
						gfx.getBufferManager());
			} else {
				wound = new Sprite(x, y, gfx.getWound3Region(),
						gfx.getBufferManager());
			}
			fade = 1.5f;
		}
		// If shot an item
		else if (hit && target.getUserData().equals("item")) {
			wound = null;
			float x = touch.getX() - gfx.getGunshot1Region().getWidth()
					/ 2;
			float y = touch.getY() - gfx.getGunshot1Region().getHeight()
					/ 2;
			if (r == 1) {
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(),
						gfx.getBufferManager());
			} else if (r == 2) {
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(),
						gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(),
						gfx.getBufferManager());
			}
			// If missed shot
		} else {
			wound = null;
			float x = touch.getX() - gfx.getMiss1Region().getWidth()
					/ 2;
			float y = touch.getY() - gfx.getMiss1Region().getHeight()
					/ 2;

			if (r == 1) {
				gunshot = new Sprite(x, y, gfx.getMiss1Region(),
						gfx.getBufferManager());
			} else if (r == 2) {
				gunshot = new Sprite(x, y, gfx.getMiss2Region(),
						gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getMiss3Region(),
						gfx.getBufferManager());
			}
			// Miss marks fade over 3.5 seconds instead of 1.5.
			fade = 3.5f;
		}
		if (wound != null) {
			// Wounds take the target's scale so they match near and far spawn points.
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2f, 1, 0));
			final Sprite sprite1 = wound;
			wound.registerUpdateHandler(new TimerHandler(2f,
					new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									sprite1.detachSelf();
								}
							});
						}
					}));
			wound.setZIndex(3);
			gameScene.attachChild(wound);
		}

		// Bullet holes from hits are removed sooner than those from misses
		int temp;
		// A fade of 1.5 here means an item hit, whose mark lasts 20 updates; a miss mark lasts 75.
		if (fade == 1.5f) {
			temp = 20;
		} else {
			temp = 75;
		}

		if (gunshot != null) {
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1, 0));

			final int i1 = temp;

			// Remove the bullet hole after the given number of updates
			final Sprite sprite1 = gunshot;
			// Counts engine updates, not seconds, so the lifetime depends on frame rate: at 60
			// frames per second, 20 updates is about a third of a second.
			gunshot.registerUpdateHandler(new IUpdateHandler() {

				int timer = 0;

				@Override
				public void onUpdate(float pSecondsElapsed) {
					timer += 1;
					if (timer == i1) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bulletHoleList.remove(sprite1);
								sprite1.detachSelf();
							}
						});
					}
				}

				@Override
				public void reset() {
				}
			});

			String userdata = target.getUserData().toString();
			// Marks shrink on distant surfaces: 0.5 on the wall and door, 0.65 on the desk and
			// lamp, 0.75 on the coffee table and 0.9 elsewhere.
			if (userdata.equals("background") || userdata.equals("door")) {
				gunshot.setScale(.5f);
			} else if (userdata.equals("desk") || userdata.equals("lamp")) {
				gunshot.setScale(.65f);
			} else if (userdata.equals("coffeeTable")) {
				gunshot.setScale(.75f);
			} else {
				gunshot.setScale(.9f);
			}

			gunshot.setZIndex(3);
			// Tracked so removeBulletHoles can clear it when a new target spawns.
			bulletHoleList.add(gunshot);
			gameScene.attachChild(gunshot);
		}
	}

	// Enemy instance has chance to hit player
	public void enemyShoot(final Target enemy, int spawn, int x, int y) {
		// Resolves one enemy shot. It plays the enemy's sound and shows a muzzle flash chosen by
		// enemy type. If game.isHit passes for the enemy's accuracy, the shield absorbs damage
		// first and HP takes the rest.
		final Sprite gunshot;
		int type = enemy.getType();

		if (isSfxOn) {
			sfx.getEnemyShootSound(type).play();
		}

		// Setting corresponding texture based on enemy type
		if (type == 2) {
			gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(),
					buffer);
		} else if (type == 6) {
			gunshot = new Sprite(x, y, gfx.getFemmeShootRegion(),
					buffer);
		} else if (type == 7) {
			gunshot = new Sprite(x, y, gfx.getSlickShootRegion(),
					buffer);
		} else if (type == 8) {
			gunshot = new Sprite(x, y, gfx.getCaporegimeShootRegion(),
					buffer);
		} else if (type == 10) {
			gunshot = new Sprite(x, y, gfx.getUnderbossShootRegion(),
					buffer);
		} else if (type == 5) {
			gunshot = new Sprite(x, y, gfx.getBootleggerShootRegion(),
					buffer);
		} else if (type == 4) {
			gunshot = new Sprite(x, y, gfx.getHookerShootRegion(),
					buffer);
		} else if (type == 9) {
			gunshot = new Sprite(x, y, gfx.getMadameShootRegion(),
					buffer);
		} else if (type == 11) {
			gunshot = new Sprite(x, y, gfx.getBossShootRegion(),
					buffer);
		} else if (type == 0) {
			gunshot = new Sprite(x, y, gfx.getBrawlerShootRegion(),
					buffer);
		} else if (type == 1) {
			gunshot = new Sprite(x, y, gfx.getThugShootRegion(),
					buffer);
		} else if (type == 3) {
			gunshot = new Sprite(x, y, gfx.getSoldierShootRegion(),
					buffer);
		} else {
			gunshot = new Sprite(x, y, gfx.getPoliceShootRegion(),
					buffer);
		}

		// Fade out muzzle flash, fade rate depends on enemy type
		if (enemy.getType() != 8) {
			// Type 8 flashes fade faster, in 0.3 seconds.
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
		} else {
			gunshot.registerEntityModifier(new AlphaModifier(0.30f, 4, 0));
		}

		// Calculate probability of player getting hit by enemy
		if (game.isHit(enemy.getAccuracy())) {

			int damage = enemy.getDamage();
			// Damage is adjusted by game.calculateDamage before game.enemyHit records it.
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);

			if (game.getShield() > 0) { // If there is a shield (game.getShield() > 0)

				// Shield broken: shield 10 against damage 25 leaves extra 15, which lowers HP. The
				// shield bar is zeroed directly, without animation.
				if ((game.getShield() - damage) < 0) { // Shield Broken
					int extra = damage - game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0);
					game.setLives(game.getHp() - extra);
					setLives(extra, true);
				} else { // Shield survived damage
					// Shield holds: 40 minus 25 leaves 15, and setShield animates the 25-point
					// drop.
					game.setShield((game.getShield() - damage));
					setShield(damage, true);
				}
			} else { // Enemy dealt damage to live
				// game.setLives must run before setLives, which reads the new HP to animate the
				// bar and check for game over.
				game.setLives(game.getHp() - damage);
				setLives(damage, true);
			}
		} else {
			game.setBulletsDodged(game.getBulletsDodged() + 1);
		}

		if (enemy.isReversed()) {
			gunshot.setFlippedHorizontal(true);
		}
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Scale and layer match occupyOfficePoint's table, so the flash lines up with the shooter.
		switch (spawn) {

		case 0:
			gunshot.setScale(1);
			deskBackLayer.attachChild(gunshot);
			break;

		case 1:
			gunshot.setScale(.8f);
			deskBackLayer.attachChild(gunshot);
			break;

		case 2:
			gunshot.setScale(1.1f);
			foregroundLayer.attachChild(gunshot);
			break;

		case 3:
			gunshot.setScale(.8f);
			deskBackLayer.attachChild(gunshot);
			break;

		case 4:
			gunshot.setScale(1.3f);
			foregroundLayer.attachChild(gunshot);
			break;

		case 5:
			gunshot.setScale(.5f);
			deskFrontLayer.attachChild(gunshot);
			break;
		}

		final Sprite sprite = gunshot;
		// The flash is detached after 0.75 seconds, when its usual fade ends.
		gameScene.registerUpdateHandler(new TimerHandler(0.75f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								sprite.detachSelf();
							}
						});
					}
				}));
	}

	public void registerAllTouchAreas() {

		// Rebuilds the touch list in depth order. With front-to-back traversal the scene checks
		// the last registered area first: drops, then foreground targets, then furniture, then
		// targets behind the desk, then the door and the background.
		gameScene.clearTouchAreas();
		gameScene.registerTouchArea(backgroundSprite);
		gameScene.registerTouchArea(doorSprite);
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 4)
				gameScene.registerTouchArea(targetList.get(i));
		}
		gameScene.registerTouchArea(deskSprite);
		gameScene.registerTouchArea(lampSprite);
		gameScene.registerTouchArea(coffeeTableSprite);
		gameScene.registerTouchArea(vaseSprite);
		gameScene.registerTouchArea(leftChairSprite);
		gameScene.registerTouchArea(rightChairSprite);
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 0)
				gameScene.registerTouchArea(targetList.get(i));
		}
		for (int i = 0; i < dropList.size(); i++) {
			gameScene.registerTouchArea(dropList.get(i));
		}
	}

	public void addEnemy(final int type, int spawn) {

		final Target target;
		final int x;
		final int y;
		// variation 1 to 5 picks the sprite variant for most types.
		int variation = rand.nextInt(5) + 1;

		// Types 13 and up are hostages placed from the second-point table; types below 13 are
		// enemies placed from the main-point table.
		if (type >= 13) {

			x = OfficeScene.sceneSecondPOE[spawn][0];
			y = OfficeScene.sceneSecondPOE[spawn][1];

			if (type == 13) {
				target = new Target(x, y, gfx.getHostage1Region(variation), buffer, spawn,
						13, variation, game.getDifficulty());
			} else if (type == 14) {
				target = new Target(x, y, gfx.getHostage2Region(variation), buffer, spawn,
						14, variation, game.getDifficulty());
			} else if (type == 15) {
				target = new Target(x, y, gfx.getHostage3Region(variation), buffer, spawn,
						15, variation, game.getDifficulty());
			} else if (type == 18) {
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), buffer, spawn,
						18, variation, game.getDifficulty());
			} else if (type == 17) {
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), buffer, spawn,
						17, variation, game.getDifficulty());
			} else if (type == 16) {
				target = new Target(x, y, gfx.getWorkerRegion(variation), buffer, spawn,
						16, variation, game.getDifficulty());
			} else {
				// Any other type of 13 or more, such as 19, becomes a policeman stored as type 19.
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawn,
						19, variation, game.getDifficulty());
			}

			// HOSTAGE TIME/SPAWN LIMIT
			target.registerUpdateHandler(new TimerHandler(3f,
					new ITimerCallback() { // RUNS WHILE ENTITY AT POINT
						// Hostages leave 3 seconds after this timer starts: a thank-you sound
						// plays, the touch area is removed, the slot is freed, and an isChance(50)
						// roll may leave a drop.
						public void onTimePassed(
								final TimerHandler pTimerHandler) {

							if (isSfxOn) {
								if ((type == 13)
										|| (type == 14)
										|| (type == 17)) {
									sfx.getGirlThankYouSound().play();
								} else {
									sfx.getBoyThankYouSound().play();
								}
							}

							// The hostage count is lowered only if the target is still listed, so
							// a hostage already killed is not counted down again.
							gameScene.unregisterTouchArea(target);
							if (targetList.contains(target))
								game.setHostageCount(game.getHostageCount() - 1);
							clearOfficePoint(target, target.getPointOfEntry(),
									1, false);

							if (game.isChance(50)) {
								addItemDrop(game.getEnemyDrop(), target.getType());
							}
						}
					}));

			// Spawns only when the hostage slot at that point is free; otherwise the new Target is
			// not added.
			if (!sm.isOfficePointOccupied(spawn, 1)) {
				if (isSfxOn) {
					if ((type == 13) || (type == 14)
							|| (type == 17)) {
						sfx.getGirlNoSound().play();
					} else {
						sfx.getBoyNoSound().play();
					}
				}

				Target hostage = occupyOfficePoint(target, spawn, 1);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				// Each successful spawn clears all tracked bullet holes.
				removeBulletHoles();
				game.setHostageCount(game.getHostageCount() + 1);
			}
		} else { // Types below 13 are enemies

			x = OfficeScene.sceneMainPOE[spawn][0];
			y = OfficeScene.sceneMainPOE[spawn][1];

			if (type == 2) {

				target = new Target(x, y, gfx.getGangsterRegion(variation), buffer, spawn,
						2, variation, game.getDifficulty());
			} else if (type == 6) {

				target = new Target(x, y, gfx.getFemmeRegion(variation), buffer, spawn,
						6, variation, game.getDifficulty());
			} else if (type == 7) {

				target = new Target(x, y, gfx.getSlickRegion(variation), buffer, spawn,
						7, variation, game.getDifficulty());
			} else if (type == 8) {

				target = new Target(x, y, gfx.getCaporegimeRegion(variation), buffer, spawn,
						8, variation, game.getDifficulty());
			} else if (type == 10) {

				target = new Target(x, y, gfx.getUnderbossRegion(variation), buffer, spawn,
						10, variation, game.getDifficulty());
			} else if (type == 5) {

				target = new Target(x, y, gfx.getBootleggerRegion(variation), buffer, spawn,
						5, variation, game.getDifficulty());
			} else if (type == 4) {

				target = new Target(x, y, gfx.getHookerRegion(variation), buffer, spawn,
						4, variation, game.getDifficulty());
			} else if (type == 9) {

				target = new Target(x, y, gfx.getMadameRegion(variation), buffer, spawn,
						9, variation, game.getDifficulty());
			} else if (type == 0) {

				target = new Target(x, y, gfx.getBrawlerRegion(variation), buffer, spawn,
						0, variation, game.getDifficulty());
			} else if (type == 3) {

				target = new Target(x, y, gfx.getSoldierRegion(variation), buffer, spawn,
						3, variation, game.getDifficulty());
			} else if (type == 1) {

				target = new Target(x, y, gfx.getThugRegion(variation), buffer, spawn,
						1, variation, game.getDifficulty());
			} else {
				// Types 11, 12 and any other unlisted value below 13 use the boss sprite and
				// become type 11.
				target = new Target(x, y, gfx.getBossRegion(variation), buffer, spawn,
						11, variation, game.getDifficulty());
			}
			// 50-50 chance for target to face other direction
			if (rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}

			// TOMMY GUN TIMER
			final TimerHandler tommyGunTimer = new TimerHandler(.4f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							// Type 8 follow-up: one shot when this timer fires and one more 0.4
							// seconds later. With the main timer's shot, that makes a three-shot
							// burst.
							enemyShoot(target, target.getPointOfEntry(), x, y);
							target.registerUpdateHandler(new TimerHandler(.4f,
									new ITimerCallback() {
										@Override
										public void onTimePassed(
												final TimerHandler pTimerHandler) {
											enemyShoot(target,
													target.getPointOfEntry(), x,
													y);
										}
									}));
						}
					});

			// TARGET SHOT TIMER
			shotTimer = new TimerHandler(target.getSpeed(),
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							// If enemy already killed or gameOver, nothing
							// happens
							if (!target.isDead() && !isGameOver) {
								// FIRST SHOT
								enemyShoot(target, target.getPointOfEntry(), x, y);

								// The burst timer is reset and re-registered each cycle so it can
								// run again.
								if (target.getType() == 8) {
									if (!target.isDead()) {
										target.unregisterUpdateHandler(tommyGunTimer);
										tommyGunTimer.reset();
										target.registerUpdateHandler(tommyGunTimer);
									}
								}
							}
						}
					});
			// Auto-resetting, so each living enemy shoots every getSpeed() seconds until it dies
			// or the round ends.
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);

			if (!sm.isOfficePointOccupied(spawn, 0)) {

				// spawnedEnemy is counted before occupyOfficePoint, which can still return null
				// for type 7 at point 5.
				game.spawnedEnemy(type);
				Target enemy = occupyOfficePoint(target, spawn, 0);

				if (enemy != null) {
					enemy.setUserData("enemy");
					targetList.add(enemy);
					removeBulletHoles();
					game.setTargetCount(game.getTargetCount() + 1);
				}
			}
		}
		// Runs on every call, whether or not anything spawned, so the touch order stays in step
		// with the lists.
		registerAllTouchAreas();
	}

	public void removeBulletHoles() {
		// Detaches every tracked mark through a copy of the list, then empties the list.
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for (int i = 0; i < bulletHoleList.size(); i++) {
			temp.add(bulletHoleList.get(i));
		}
		for (int i = 0; i < bulletHoleList.size(); i++) {
			temp.get(i).detachSelf();
		}
		bulletHoleList.clear();
	}

	public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy,
			boolean isGrenade) {

		// Returns the damage dealt, which is 0 when the target is not yet targetable.
		int damage = 0;
		if (target.isTargetable()) {

			if (!isGrenade) {
				// Call player's set damage method and get updated projected
				// damage to enemy. Set player's best shot based on total damage
				// dealt.
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(),
						isHeadshot);
				// shootTarget returns the damage it applied; that value becomes the best shot and
				// is what drawDamage shows.
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			} else {
				// A grenade has no touch, so a TouchEvent is built 10 pixels left of and 70 above
				// the target's centre to place the damage label and wound.
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				event.set(values[0] - 10, values[1] - 70);

				// The grenade hit roll uses 75. On a hit, the base damage is 100 with crit
				// argument 50.
				if (game.isHit(75)) {
					damage = game.calculateDamage(100, 50, false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				} else {
					drawDamage(event, -1);
				}
			}
		}

		// CHECK IF DEAD
		if (target.isDead()) {

			// On death: fade out over 0.2 seconds, record the kill, and roll isChance(15) for a
			// cash drop.
			target.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));

			game.killedEnemy(target.getType());
			if (game.isChance(15)) {
				addItemDrop(5, target.getType());
			}

			if (isEnemy) { // If dead enemy, remove front

				if (isSfxOn) {
					// Types 9, 4 and 6 use the female grunt.
					if ((target.getType() == 9)
							|| (target.getType() == 4)
							|| (target.getType() == 6)) {
						sfx.getRandomFemaleGruntSound().play();
					} else {
						sfx.getRandomGruntSound().play();
					}
				}

				if (target.getType() == 8) {

					if (game.isChance(rand.nextInt(5) + 10)) {
						// Tommy gun drop (9) from type 8 happens only when the held gun is type 0
						// to 2, or type 4 or above with fewer than 2 magazines; a held type 3 gun
						// gets none.
						if ((gun.getType() > 3)
								&& (gun.getMagazine() < 2)) {
							addItemDrop(9, target.getType());
						} else if (gun.getType() < 3) {
							addItemDrop(9, target.getType());
						}
					}
				}

				// DROP SHOTGUN
				else if ((target.getType() == 10)
						|| (target.getType() == 5)) {
					if (game.isChance(rand.nextInt(5) + 15)) {
						// Shotgun drop (7) from types 10 and 5 follows the same rule, with fewer
						// than 3 magazines.
						if ((gun.getType() > 3)
								&& (gun.getMagazine() < 3)) {
							addItemDrop(7, target.getType());
						} else if (gun.getType() < 3) {
							addItemDrop(7, target.getType());
						}
					}
				}

				// DROP ARMOR
				else if (target.getType() == 11) {
					// Type 11 may drop armour when no shield drop is out and the shield is 50 or
					// less; otherwise it may drop a grenade if none is out.
					if ((game.isChance(rand.nextInt(15) + 15))
							&& (game.getShieldCount() <= 0)
							&& (game.getShield() <= 50)) {
						addItemDrop(4, target.getType());
					}
					// DROP GRENADE
					else if (game.isChance(30)
							&& (game.getGrenadeCount() <= 0)) {
						addItemDrop(10, target.getType());
					}
				}

				// Scoring: a headshot adds the target's kill score times the multiplier, and a
				// body kill adds 10 times it, so a body kill with multiplier 2 adds 20.
				if (isHeadshot) {
					game.setScore(game.getScore() + (target.getKillScore())
							* game.getMultiplier());
				} else {
					game.setScore(game.getScore() + (10 * game.getMultiplier()));
				}
				clearOfficePoint(target, target.getPointOfEntry(), 0,
						false);
				game.setTargetCount(game.getTargetCount() - 1);
				game.setTargetsKilled(game.getTargetsKilled() + 1);

				// Change morale of some enemies
				changeMorale();

			} else { // If dead enemy was hostage
				clearOfficePoint(target, target.getPointOfEntry(),
						1, false);
				game.setHostageCount(game.getHostageCount() - 1);
				game.setHostagesKilled(game.getHostagesKilled() + 1);
				// Hostage kills add the hostage's kill score without the multiplier.
				game.setScore(game.getScore() + target.getKillScore());
			}

			scoreTxt.setText(String.format("%04d", game.getScore()));
			gameScene.unregisterTouchArea(target);

			// Respawn hostage
			if (game.getHostageCount() <= game.getMaxHostage()) {
				// The respawn roll succeeds with probability 1 in getHostageSpawnRate(), at one of
				// the first four second points.
				if (rand.nextInt(game.getHostageSpawnRate()) == 1) {
					addEnemy(13, rand.nextInt(4));
				}
			}

		}

		return damage;
	}

	public void addItemDrop(int type, int owner) {

		Item drop;
		// Picks the region by type and raises the on-screen counter for types that have one: time
		// 2, health 0, multiplier 1, shield 4, and grenade for any unlisted type such as 10.
		if (type == 2) {
			drop = new Item(gfx.getTimeTargetRegion(), buffer, type,
					owner);
			game.setTimeTargetCount(game.getTimeTargetCount() + 1);

		} else if (type == 0) {
			drop = new Item(gfx.getHealthKitRegion(), buffer, type,
					owner);
			game.setHealthKitCount(game.getHealthKitCount() + 1);
		} else if (type == 1) {
			drop = new Item(gfx.getMultiplierRegion(), buffer, type,
					owner);
			game.setMultiplierCount(game.getMultiplierCount() + 1);
		} else if (type == 9) {
			drop = new Item(gfx.getTommyDropRegion(), buffer, type,
					owner);
		} else if (type == 7) {
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type,
					owner);
		} else if (type == 5) {
			drop = new Item(gfx.getCashDropRegion(), buffer, type,
					owner);
		} else if (type == 4) {
			drop = new Item(gfx.getShieldDropRegion(), buffer, type,
					owner);
			game.setShieldCount(game.getShieldCount() + 1);
		} else if (type == 3) {
			drop = new Item(gfx.getFoodDropRegion(), buffer, type,
					owner);
			
		} else {
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount() + 1);
		}
		
		
		// Weapon drops spin once in 2 seconds; other drops spin four times in 4 seconds.
		if (drop.getType() == 9 || drop.getType() == 7) {
			drop.registerEntityModifier(new RotationByModifier(2f, 360));
		} else {
			drop.registerEntityModifier(new RotationByModifier(4f, 1440));
		}
		
		
		final Item item = drop;
		// Uncollected drops vanish after 2 seconds. The counter is lowered only if dropList still
		// held the item, so a drop that was already collected is not counted down twice.
		drop.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if (!isGameOver) {
							item.detachSelf();
							item.dispose();
							gameScene.unregisterTouchArea(item);
							if (dropList.remove(item)) {
								if (item.getType() == 0)
									game.setHealthKitCount(game.getHealthKitCount() - 1);
								else if (item.getType() == 1)
									game.setMultiplierCount(game.getMultiplierCount() - 1);
								else if (item.getType() == 2)
									game.setTimeTargetCount(game.getTimeTargetCount() - 1);
								else if (item.getType() == 4)
									game.setShieldCount(game.getShieldCount() - 1);
								else if (item.getType() != 3 && item.getType() != 5 && item.getType() != 7 && item.getType() != 9)
									game.setGrenadeCount(game.getGrenadeCount() - 1);
							}
						}
					}
				});
			}
		}));
		// Listed and registered last, so it is tested before other areas when tapped.
		dropList.add(drop);
		gameScene.attachChild(drop);
		drop.setZIndex(5);
		registerAllTouchAreas();
	}

	public void changeMorale() { // Removes enemies if too low morale
		// Enemies (types below 13) are copied first because clearOfficePoint removes entries from
		// targetList during the loop.
		ArrayList<Target> temp = new ArrayList<Target>();
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getType() < 13) {
				temp.add(targetList.get(i));
			}
		}
		for (int i = 0; i < temp.size(); i++) {
			Target target = temp.get(i);
			// Each enemy whose morale game reports as empty flees with a 1-in-2 chance: its slot
			// is freed, the count drops and FLEE is shown, without counting a kill.
			if (rand.nextInt(2) == 1 && game.isMoraleEmpty(target.getMorale())) {
				gameScene.unregisterTouchArea(target);
				clearOfficePoint(target, target.getPointOfEntry(), 0,
						false);
				game.setTargetCount(game.getTargetCount() - 1);

				float[] values = target.getSceneCenterCoordinates();
				final TouchEvent touch = new TouchEvent();
				touch.set(values[0], values[1]);

				drawDamage(touch, -2);

				target.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
			}
		}
	}

	private void getItemDrop(final Item drop, final int num) {

		// Apply the item's effect on the update thread
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				// Applies the collected item on the update thread, then removes it from dropList,
				// the touch list and the scene.
				switch (drop.getType()) {

				case 2:
					// A time drop adds num seconds and lowers the time-target count.
					timeRemaining += num;
					String timeStr = String.format("%02d", (int) timeRemaining);
					timerTxt.setText(timeStr);
					game.setTimeTargetCount(game.getTimeTargetCount() - 1);
					break;

				// Medkit pack
				case 0:

					// Healing is capped at max: HP 70 of 100 with num 50 goes to 120, then to 100.
					// setLives then receives num 50, so the bar animates from 50 up to 100.
					if (game.getHp() < game.getMaxHp()) {
						game.setLives(game.getHp() + num);
						if (game.getHp() >= game.getMaxHp()) {
							game.setLives(game.getMaxHp());
						}
						setLives(num, false);
					}
					// The counter is lowered even when HP was already full.
					game.setHealthKitCount(game.getHealthKitCount() - 1);
					break;

				// Double the score multiplier for 4 seconds
				case 1:
					// The multiplier is 2 for 4 seconds. Each pickup starts its own timer, and the
					// first timer to expire sets the multiplier back to 1.
					gameScene.registerUpdateHandler(new TimerHandler(4,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										final TimerHandler pTimerHandler) {
									game.setMultiplier(1);
								}
							}));
					game.setMultiplier(2);
					game.setMultiplierCount(game.getMultiplierCount() - 1);
					break;
					
				// Add dropped money
				case 5:
					game.setMoney(game.getMoney() + num);
					moneyTxt.setText(String.format("%4d", game.getMoney()));
					break;
					
				case 7:
					// Picking up a shotgun while holding one adds a magazine; otherwise the
					// shotgun is equipped with a random partial load.
					if (gun.getType() == 4) {

						gun.setMagazine(gun.getMagazine() + 1);
						changeMagazine(gun, magCountTxt);

					} else {
						gun = new Gun(4, 1);

						// Example with capacity 8: the inner roll is 0 to 3, so the bound is 4 to
						// 7 and the load is 0 up to 6.
						gun.setBullets(rand.nextInt((gun.getCapacity() / 2)
								+ rand.nextInt(gun.getCapacity() / 2)));

						// Show gun on HUD. Draw bullets
						equipGun(gun, gunSprite);
						game.equipGun(gun);

						// A half-time reload; when it ends it calls reload(), which decides
						// between a refill and a swap.
						drawReloading(true);
					}
					break;
					
				case 9:
					// The tommy gun (type 3) follows the same rule as the shotgun: add a magazine
					// if already held, otherwise equip it with a random partial load.
					if (gun.getType() == 3) {

						gun.setMagazine(gun.getMagazine() + 1);
						System.out.println("NEW MAGAZINE: " + gun.getMagazine());
						changeMagazine(gun, magCountTxt);

					} else {
						gun = new Gun(3, 1);

						gun.setBullets(rand.nextInt((gun.getCapacity() / 2)
								+ rand.nextInt(gun.getCapacity() / 2)));

						// Show gun on HUD. Draw bullets
						equipGun(gun, gunSprite);
						game.equipGun(gun);

						drawReloading(true);
					}
					break;

				case 4:

					// The shield is capped at 100 and the bar animates by the actual gain: 80 plus
					// 40 is capped to 100, so setShield gets 20.
					int prevShieldValue = game.getShield();
					game.setShield(game.getShield() + num);

					if (game.getShield() > 100) {
						game.setShield(100);
					}

					setShield(game.getShield() - prevShieldValue, false);
					game.setShieldCount(game.getShieldCount() - 1);
					break;

				// Raise maximum HP
				case 3:
					// Raises max HP. setLives(0, false) rechecks the low-HP overlay and game over,
					// and the width is recomputed at once: HP 50 with max raised from 100 to 110
					// gives 2.69 * 50 * 100 / 110, about 122.3.
					game.setMaxLives(game.getMaxHp() + num);
					setLives(0, false);
					healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
					break;

				case 10:

					// Works on a copy because hitEnemy can remove targets from targetList. Types
					// below 13 are hit as enemies and the rest as hostages, each through the 75
					// hit roll.
					ArrayList<Target> temp = new ArrayList<Target>();
					for (int i = 0; i < targetList.size(); i++) {
						temp.add(targetList.get(i));
					}
					for (int i = 0; i < temp.size(); i++) {
						if (temp.get(i).getType() < 13) {
							hitEnemy(temp.get(i), false, true, true);
						} else {
							hitEnemy(temp.get(i), false, false, true);
						}
					}
					game.setGrenadesThrown(game.getGrenadesThrown() + 1);
					game.setGrenadeCount(game.getGrenadeCount() - 1);
					break;
				}

				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}
		});
	}

	@Override
	public void onBackPressed() {

		// The first press shows a toast and opens a 3-second window; a second press inside it
		// finishes the activity.
		if (!pressedBack) {
			Toast.makeText(this, "Press back again to quit game",
					Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3,
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							pressedBack = false;
						}
					}));
		} else {
			finish();
		}
	}
}
