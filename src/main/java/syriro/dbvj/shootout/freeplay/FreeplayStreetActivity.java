/*
 * Runs one timed street shootout level on AndEngine, with a night or day backdrop picked by the
 * "level" extra. onCreate reads the extras and settings. onCreateResources and onCreateScene load
 * the graphics, show a loading scene and build the layered street, and a pair of engine timers
 * then installs the HUD, plays the READY/START intro and switches to the street scene. Touches
 * flow from onAreaTouched through selectTargetHit into hitEnemy, drawGunshot and removeBullet. A
 * once-per-second callback counts down, spawns targets and items and ends the game at zero.
 * Per-target timers make enemies fire through enemyShoot, which drains shield, then HP, into
 * setShield and setLives. GameEngine counters, targetList, dropList, bulletList and the readiness
 * flags are shared across all these callbacks.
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
import syriro.dbvj.shootout.scenes.StreetScene;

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
 * Implementing IOnAreaTouchListener lets gameScene pass each touch on a registered area to
 * onAreaTouched; the fields below are shared by the touch path, the engine timers and the HUD
 * code.
 */
@SuppressLint("DefaultLocale")
public class FreeplayStreetActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {

	//========================== GENERAL VARIABLES
	private VertexBufferObjectManager buffer;
	/**
	 * Returned by onCreateScene so the engine shows it while gameScene is assembled; the start
	 * timer in onCreateScene later swaps it for gameScene.
	 */
	private Scene loadScene;
	/**
	 * Holds score, HP, shield, money and all spawn and item counters that the spawning, hitting
	 * and pickup code reads and updates.
	 */
	private GameEngine game;
	private HUD hud;
	private Vibrator mVibrator;
	/**
	 * Set in onCreate before onCreateResources and onCreateScene run, because setStreetGraphics
	 * and attachSprites both branch on it; the night scene adds the Fx and light sprites in
	 * attachSprites.
	 */
	private boolean isDayScene = false;

	//========================== MANAGERS
	private GFXManager gfx;
	private HUDManager hm;
	private SFXManager sfx;
	private StreetScene sm;

	//========================== SPRITES
	private Sprite splashLogo;
	/**
	 * Each street sprite is fetched once in getSprites, attached to a layer in attachSprites, and
	 * some are registered as touch areas in registerAllTouchAreas so misses land on scenery.
	 */
	private Sprite streetBgSprite, streetSmokeSprite, 
	car1Sprite, car2Sprite, car3Sprite, car4Sprite, car5Sprite, carFxSprite, carLightsSprite,
	bldg11Sprite, bldg12Sprite, bldg1FxSprite, 
	bldg21Sprite, bldg22Sprite, bldg23Sprite, bldg24Sprite, bldg25Sprite, bldg26Sprite, bldg27Sprite, bldg28Sprite, 
	bldg29Sprite, bldg210Sprite, bldg211Sprite, bldg212Sprite,
	bldg2FxSprite, bldg2Window1OffSprite, bldg2Window2OffSprite,
	bldg2Window1OffFxSprite, bldg2Window2OffFxSprite, bldg2Window1OnSprite, bldg2Window2OnSprite, bldg2BehindSprite, 
	bldg2DoorCloseSprite, bldg2DoorOpenSprite, bldg2DoorOpenFxSprite,
	bldg31Sprite, bldg32Sprite, bldg33Sprite, bldg34Sprite, bldg35Sprite, bldg3FxSprite, bldg3BehindSprite,
	bldg3WindowOnSprite, bldg3WindowOffSprite, bldg3WindowOffFxSprite,
	lamp11Sprite, lamp12Sprite, lamp13Sprite, lamp14Sprite, lamp15Sprite, lamp2Sprite, lamp3Sprite, lampFxSprite, lampLightsSprite;
	/**
	 * healthSprite and shieldSprite are bars whose width encodes value (2.69 per point),
	 * lowHPSprite is the warning overlay, and gunSprite is replaced on every equipGun call.
	 */
	private Sprite healthSprite, shieldSprite, lowHPSprite, gunSprite;

	//========================== TIMERS
	private double timeRemaining = 30f; // 30
	/**
	 * Shows timeRemaining, which starts at 30, drops by one per timer tick and rises through clock
	 * pickups and the kill bonus; it is formatted as a two-digit integer.
	 */
	private Text timerTxt;
	/**
	 * Built in gameStart; its callback re-arms it with reset() on each tick instead of using
	 * auto-reset, so ticking stops as soon as the callback skips the reset.
	 */
	private TimerHandler timer;
	/**
	 * Assigned in startSpawning; gameStart must call startSpawning before it builds timer, or the
	 * handler would get a null callback.
	 */
	private ITimerCallback timerCallback;
	/**
	 * Shared by every player shot timer: it removes its own handler from gameScene and sets
	 * readyToFire again, which ends the rate-of-fire pause.
	 */
	private ITimerCallback shotCallback;
	/**
	 * Holds whichever handler was built last, by equipGun, selectTargetHit or addEnemy; each of
	 * those sites registers its own instance, so the field's value only matters at the moment it
	 * is made.
	 */
	private TimerHandler shotTimer;
	/**
	 * Created by drawReloading; it fires once after the reload time and clears isReloading.
	 */
	private TimerHandler reloadTimer;

	//========================== GUN/AMMO VARIABLES
	private Gun gun;
	/**
	 * Rebuilt by changeMagazine each time the magazine count changes.
	 */
	private Text magCountTxt;
	private Text rldTxt;
	/**
	 * Set for gun type 3; onAreaTouched then fires on every touch event, moves included, with
	 * readyToFire limiting the rate.
	 */
	private boolean isBurstFire = false;
	private boolean hasBullets = true;
	private boolean readyToFire = true;
	/**
	 * True between drawReloading and its timer; selectTargetHit dry-fires and removeBullet does
	 * nothing while it is set.
	 */
	private boolean isReloading = false;
	/**
	 * Set once by gameOver; it stops the countdown, enemy fire, touches and the expiry of item
	 * drops.
	 */
	private boolean isGameOver = false;
	/**
	 * Magazines given to the fallback Colt when the current gun runs dry; each handout lowers it
	 * by one and it wraps from 0 back to 7, e.g. 10 then 9 then 8.
	 */
	private int mainWpnMags = 10;

	//========================== SCENE GRAPHIC LISTS
	private ArrayList<Font> fontList;
	/**
	 * Filled from the graphics managers in loadGameResources, where every atlas in them is loaded.
	 */
	private ArrayList<BitmapTextureAtlas> HUDAtlasList, streetAtlasList, 
	gunshotAtlasList, targetAtlasList;
	/**
	 * bulletList has one HUD sprite per round, indexed by gun.getBullets() in removeBullet;
	 * bulletHoleList holds impact and miss marks that removeBulletHoles clears whenever a target
	 * spawns.
	 */
	private ArrayList<Sprite> bulletList, bulletHoleList;
	/**
	 * Live targets in spawn order; registerAllTouchAreas, changeMorale and the grenade pickup
	 * iterate it, and clearStreetPoint removes from it.
	 */
	private ArrayList<Target> targetList;
	/**
	 * Items on screen; removal from it marks an item as gone, so expiry and collection do not both
	 * undo its counter.
	 */
	private ArrayList<Item> dropList;

	//========================== COUNTERS
	private Text scoreTxt, moneyTxt;
	/**
	 * Both flags are read once in onCreate, so a settings change during the level has no effect
	 * until the next one.
	 */
	private boolean isVibrationOn = true;
	private boolean isSfxOn = true;

	//========================== SCENES
	private Scene gameScene;

	//========================== SCENE LAYERS
	private Entity backgroundLayer, foregroundLayer, effectsLayer,
	carLayer, bldg1Layer, bldg2Layer, bldg3Layer, postsLayer, bulletsLayer, magazineLayer;

	//========================== MISC
	private Random rand;
	/**
	 * Arms the two-press exit in onBackPressed for three seconds.
	 */
	private boolean pressedBack = false;

	/**
	 * onCreateResources and onCreateScene run after this method, so everything they depend on
	 * (isDayScene, game, hm, the lists) is prepared here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		buffer = this.getVertexBufferObjectManager();
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		/*
		 * Level 91 - Street
		 * Level 92 - Street Day
		 */
		if (getIntent().getIntExtra("level", 0) == 92) {
			// Any other level value, including a missing extra read as 0, keeps the night scene.
			isDayScene = true;
		} else {
			isDayScene = false;
		}
		// The engine is always built for level 91 and moved to 92 just below for the day scene;
		// difficulty defaults to 0 when the extra is absent.
		game = new GameEngine(91, getIntent().getIntExtra("difficulty", 0));
		isVibrationOn = new MafiaSettings(getApplicationContext()).isVibrationOn();
		isSfxOn = new MafiaSettings(getApplicationContext()).isSfxOn();
		if (isDayScene) {
			game.setLevel(92);
		}

		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();

		// One callback object serves every shot timer; pTimerHandler tells it which instance to
		// unregister.
		shotCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;				
			}
		};

		// Created here, before gfx; its HUD graphics are only set and loaded later, in
		// loadGameResources.
		hm = new HUDManager(getTextureManager(), buffer, this);
		rand = new Random();
	}

	/**
	 * Despite the name, draws only the floating "+n"/"-n" label near the bar; the font is picked
	 * from the four health/shield and gain/damage combinations, and damage also flashes a readout
	 * through drawDamageReadout.
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value) {
		Text hpTxt = null;
		if (isHealth) {
			if (!isDamage) {
				hpTxt = new Text(30f, 20f, gfx.getHpPlusFont(), "+"+String.valueOf(value), buffer);
			} else {
				hpTxt = new Text(30f, 20f, gfx.getHpMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		} else {
			if (!isDamage) {
				hpTxt = new Text(30f, 20f, gfx.getShieldPlusFont(), "+"+String.valueOf(value), buffer);
			} else {
				hpTxt = new Text(30f, 20f, gfx.getShieldMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}

		if (hpTxt != null) {
			// The label drifts from y 20 up to -10 over 2 seconds, but fades in 0.75 seconds and
			// is removed at 0.75 seconds, so only the start of the drift is seen.
			hpTxt.registerEntityModifier(new MoveModifier(2f, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0f));
			final Text text = hpTxt;
			// Detach and dispose are deferred to runOnUpdateThread so the text is not removed
			// while the engine is still running its own update handlers.
			hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() 
			{ 
				@Override public void onTimePassed(final TimerHandler pTimerHandler) { 
					FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() { 
						@Override public void run() {						
							text.detachSelf(); text.dispose(); 
						} 
					}); 
				} })); 
			// Attached to the HUD, so it stays in screen coordinates whatever the camera shows.
			hud.attachChild(hpTxt);
		}
	}

	/**
	 * r is 0 to 3 and values 0 and 3 both pick the first readout, so it appears half the time and
	 * the other two a quarter each.
	 */
	public void drawDamageReadout() {
		int r = rand.nextInt(4);
		if (isSfxOn) {
			sfx.getRandomHeroGruntSound().play();
		}
		Sprite readout;
		if (r == 0) {
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		} else if (r == 1) {
			readout = new Sprite(0, 0, hm.getReadout2Region(), buffer);
		} else if (r == 2) {
			readout = new Sprite(0, 0, hm.getReadout3Region(), buffer);
		} else {
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		}
		readout.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		final Sprite sprite = readout;
		readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() 
		{ 
			@Override public void onTimePassed(TimerHandler pTimerHandler) { 
				FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() { 
					@Override public void run() { 						
						sprite.detachSelf(); sprite.dispose(); 
					} 
				}); 
			} })); 
		// Fades over 1 second; the timer above removes the sprite at 1.5 seconds, after it is
		// already invisible.
		readout.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0f));
		hud.attachChild(readout);
	}

	/**
	 * The caller must already have changed game's HP; prevHP rebuilds the old value from it, e.g.
	 * HP now 60 after a 20 hit gives prevHP 80, and the bar animates from there.
	 */
	public void setLives(int damage, boolean isDamage) {
		int prevHP;
		if (isDamage) {
			game.setDamageSustained(game.getDamageSustained()+damage);
			changeHealthbar(true, true, damage);
			// Damage and healing totals are kept separately on game for end-of-level statistics.
			prevHP = game.getHp()+damage;
		} else {
			game.setDamageHealed(game.getDamageHealed()+damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp()-damage;
		}

		// One handler per change; if two hits arrive close together, two handlers animate the bar
		// at once and each stops when its own counter reaches game's HP.
		gameScene.registerUpdateHandler(new IUpdateHandler() {

			int hp = prevHP;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The bar moves 3 HP per frame toward game.getHp(), so a 20-point hit takes 7
				// frames. The handler unregisters itself once the values match.
				if (hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getHp()) {
					if (!isDamage) {
						hp += 3;
						if (hp > game.getHp()) {
							// Clamping keeps the last step from overshooting, e.g. 79 to 80 with a
							// step of 3 stops at 80 rather than 82.
							hp = game.getHp();
						}
					} else {
						hp -= 3;
						if (hp < game.getHp()) {
							hp = game.getHp();
						}
					}

					FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() { 
						@Override
						public void run() {
							// Width is scaled by max HP, e.g. hp 50 of 100 gives 2.69 * 50 = 134.5
							// and full HP gives 269; at 0 HP or less the bar is set to 0 whatever
							// the animated value.
							float rate = 2.69f * (hp*(100f/game.getMaxHp()));
							if (game.getHp() > 0) {
								healthSprite.setWidth(rate);
							} else {
								healthSprite.setWidth(0f);
							}
						}
					});

					reset();
				}
			}

			@Override
			public void reset() {

			}
		});

		// The warning overlay is attached once when HP first falls to 30 or below, and is removed
		// once HP is back above 30.
		if (game.getHp() <= 30 && !game.isLowOnHP()) {
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else {
			// The overlay is attached only on the crossing to 30 or below and detached only on the
			// crossing back above 30, which the isLowOnHP flag tracks so it is never attached
			// twice.
			if (game.isLowOnHP() && game.getHp() > 30) {
				game.setLowOnHP(false);
				// Deferred like the other detaches so the overlay leaves the HUD between frames.
				this.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						lowHPSprite.detachSelf();
					}
				});
			}
		}
		if (game.getHp() <= 0) {
			// gameOver ignores repeat calls, so further hits at 0 HP do not restart the end
			// sequence.
			gameOver();
		}
	}

	/**
	 * Builds the loading scene from the game-over background, the centred menu logo and a
	 * "LOADING..." ticker; the logo and reload-font resources must be loaded before this runs.
	 */
	public void initSplashScene() {

		loadScene = new Scene();

		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());

		// The 470, 300 start position is overwritten just below.
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		// Centring uses (camera size - sprite size) / 2 on each axis.
		float x = (MafiaScene.CAMERA_WIDTH-splashLogo.getWidth())/2f;
		float y = (MafiaScene.CAMERA_HEIGHT-splashLogo.getHeight())/2f;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);

		gfx.getReloadFont().load();
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...",
				new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7), buffer);
		x = (MafiaScene.CAMERA_WIDTH-loadTxt.getWidth())/2f;
		y = (MafiaScene.CAMERA_HEIGHT-loadTxt.getHeight())/2f;
		// The ticker sits 130 pixels below the centre line, under the logo.
		loadTxt.setPosition(x, y+130f);
		loadScene.attachChild(loadTxt);
	}

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// Landscape orientation is forced here as well as in the engine options below.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the fixed camera size to the whole screen, so all layout
		// numbers in this class are in camera units.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Up to 50 sound streams may play together, so fast gunfire, grunts and voice lines can
		// overlap.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);

		return engineOptions;
	}

	@Override
	protected void onCreateResources() 
	{
		System.out.println("START LOADING");
		// gfx must exist before onCreateScene, initSplashScene and getSprites, which all read
		// sprites and regions from it.
		gfx = new GFXManager(getTextureManager(), getFontManager(), buffer, this);

		//LOAD FONTS
		gfx.setFonts();

		//SET SCENE GRAPHICS TO MEMORY
		gfx.setStreetGraphics(isDayScene);
		// Target, menu and street graphics are registered here; their atlases are loaded in
		// loadGameResources.
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();

		//LOAD SPLASH SCREEN
		gfx.getMainMenuLogoAtlas().load();

		// loadGameResources runs again from the start timer in onCreateScene, so it is called
		// twice per level.
		loadGameResources();
	}

	/**
	 * Collects the atlas and font lists from both managers, sets up the HUD graphics, creates
	 * fresh StreetScene and SFXManager instances and loads every atlas and font.
	 */
	public void loadGameResources() {

		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();

		streetAtlasList = gfx.getStreetAtlasList();

		//SET HUD GRAPHICS TO MEMORY
		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();

		// Each call replaces sm and sfx with new instances, so the second call (from the start
		// timer) is the one in use once the game starts.
		sm = new StreetScene();
		sfx = new SFXManager(getSoundManager(), this);

		// Loading makes the textures usable for drawing; sprites built from an unloaded atlas
		// would render without their images.
		for (int i = 0; i < HUDAtlasList.size(); i++) 
			HUDAtlasList.get(i).load();
		for (int i = 0; i < streetAtlasList.size(); i++) 
			streetAtlasList.get(i).load();
		for (int i = 0; i < gunshotAtlasList.size(); i++)
			gunshotAtlasList.get(i).load();
		for (int i = 0; i < fontList.size(); i++)
			fontList.get(i).load();
		for (int i = 0; i < targetAtlasList.size(); i++)
			targetAtlasList.get(i).load();
	}

	/**
	 * Needs hm's HUD graphics and game to exist; the start timer in onCreateScene calls it just
	 * before gameStart.
	 */
	private void setHUD() {

		hud = new HUD();

		//ATTACH LAYERS	
		bulletsLayer = new Entity();
		// bulletsLayer holds the round icons that reload draws and equipGun clears.
		hud.attachChild(bulletsLayer);

		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);
		// magazineLayer gets z-index 3 so the magazine count draws above the gun sprite, which
		// uses 2.
		magazineLayer.setZIndex(3);

		//ATTACH SPRITES TO HUD
		lowHPSprite = hm.getLowHPSprite();
		healthSprite = hm.getHealthSprite();
		shieldSprite = hm.getShieldSprite();

		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(hm.getHudTimeSprite());
		hud.attachChild(hm.getHudMoneySprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);

		// Applies the z-indices among the HUD children attached so far; children attached later
		// keep their attach order until the next sort.
		hud.sortChildren();

		//DEFAULT SHIELD
		shieldSprite.setWidth(game.getShield() * 2.69f);

		//MISC STUFF...
		scoreTxt = new Text(607,8, gfx.getScoreFont(), String.format("%04d",game.getScore()), 30, buffer);
		// Score is zero-padded to four digits, e.g. 7 shows "0007"; the 30 is the text's character
		// capacity.
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(scoreTxt);

		moneyTxt = new Text(200, 50, gfx.getTimerFont(), String.format("%4d",game.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);

		// Capacity is 2 characters, so the timer cannot display more than two digits; setup uses
		// space padding while later updates use "%02d".
		timerTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%2d",(int)timeRemaining), 2, buffer);
		timerTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(timerTxt);

		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The overlay's alpha animation runs once, over 10 seconds, from the moment the HUD is
		// built.
		lowHPSprite.registerEntityModifier(new AlphaModifier(10.0f, 5.0f, 2.0f));

		setHUDGunCounter();
		// Binding the HUD to the camera draws it over whichever scene is current, the loading
		// scene included.
		mEngine.getCamera().setHUD(hud);
	}	

	public void setHUDGunCounter() throws IndexOutOfBoundsException {

		// The level starts with gun type 3 holding one magazine; when it runs dry, reload swaps in
		// the Colt.
		gun = new Gun(3, 1); //Tommy Gun - Burst Fire

		game.equipGun(gun);
		// gunSprite is still null on this first call; equipGun skips the detach in that case.
		equipGun(gun, gunSprite);
		reload();
	}

	/**
	 * Replaces the on-screen gun: the old sprite is detached on the update thread, burst mode and
	 * the shot timer follow the new gun, and the HUD round icons are cleared for reload to redraw.
	 */
	public void equipGun(Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {


		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gunSpr != null) {
					gunSpr.detachSelf();
				}
			}
		});

		if (gun.getType() == 3) {
			isBurstFire = true;
		} else {
			isBurstFire = false;
		}

		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		if (gun.getType() == 0) {
			// Types 0 and 1 sit at y 390 and types 3 and other values at y 410; any type other
			// than 0, 1 or 3 shows the shotgun image.
			gunSprite = new Sprite(20f, 390f, hm.getDot38Region(), buffer);
		} else if (gun.getType() == 1) {
			gunSprite = new Sprite(20f, 390f, hm.getColt45Region(), buffer);
		} else if (gun.getType() == 3) {
			gunSprite = new Sprite(20f, 410f, hm.getTommyGunRegion(), buffer);
		} else {
			gunSprite = new Sprite(20f, 410f, hm.getShotGunRegion(), buffer);
		}
		gunSprite.setZIndex(2);
		// Only the sprites are cleared here; bulletList is cleared in reload, which callers run
		// after this.
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}

	/**
	 * Two paths: when the gun has no magazines and no rounds it is swapped for a Colt carrying
	 * mainWpnMags magazines and refilled by the recursive call; otherwise the rounds are reset to
	 * capacity and one HUD icon is laid out per round.
	 */
	public void reload() throws IndexOutOfBoundsException {
		System.out.println("HOOOY MAGAZINE ATAY: "+gun.getMagazine());
		if (gun.getMagazine() <= 0 && gun.getBullets() <=0) {
			System.out.println("PASOK!");
			gun = new Gun(1, mainWpnMags); //Colt
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			// The recursion ends in the refill branch as long as the new Colt reports a positive
			// magazine or round count.
			reload();
			if (gun.getType() == 1) { //Reserve magazines wrap back to 7 once used up
				mainWpnMags--;
				if (mainWpnMags == 0) {
					mainWpnMags = 7;
				}
			}
			System.out.println("RELOADED!");
		} else {
			bulletList.clear();
			gun.setBullets(gun.getCapacity());

			// The template bullet sprite from hm only provides the starting position for the row.
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();

			if (hasBullets) {
				for (int i = 0; i < gun.getCapacity(); i++) {
					Sprite bulletSprite;
					if (gun.getType() == 4) {
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);
					} else {
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);
					}
					// Icons are spaced 11 pixels for type 3 and 12 for others, e.g. capacity 6 on
					// a Colt gives x, x+12, ..., x+60.
					x += (gun.getType() == 3) ? 11 : 12;
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}
			}
		}
	}

	/**
	 * Runs on the update thread so the icon removal happens between frames; it does nothing while
	 * reloading.
	 */
	public void removeBullet() throws IndexOutOfBoundsException {
		runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (gun.getBullets() >= 0 && !isReloading) {
					// The round is deducted from the gun only while the list and the count agree;
					// the icon is then read at index getBullets(), which is the last entry once
					// shoot() has lowered the count, e.g. 6 icons and 6 rounds become 5 rounds and
					// index 5.
					if (bulletList.size() == gun.getBullets()) {
						gun.shoot();
					}
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size()-1);

					System.out.println("MGZ BULLETS: "+gun.getBullets());

					// At zero rounds, a spare magazine starts the timed reload; with none left,
					// reload swaps to the Colt straight away.
					if (gun.getBullets() == 0) {
						System.out.println("MGZ: "+gun.getMagazine());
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
	 * A pickup halves the reload, e.g. 2 seconds becomes 1; isReloading blocks firing until the
	 * timer fires.
	 */
	private void drawReloading(boolean isPickup) {
		float reloadTime = gun.getReloadTime();
		if (isPickup) {
			reloadTime = gun.getReloadTime()/2f;
		}
		// The magazine count is redrawn before the reload text appears, with the clip sound.
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150f, 440f, gfx.getReloadFont(), "RELOADING...", new TickerText.TickerTextOptions(HorizontalAlign.CENTER,30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10.0f, 0f));
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback() { 
			@Override 
			public void onTimePassed(TimerHandler pTimerHandler) { 
				isReloading = false;
				rldTxt.detachSelf();
				gunSprite.clearEntityModifiers();
				gunSprite.setAlpha(1f);
				// reload() runs only after isReloading has been cleared, so the refilled icons and
				// the ability to shoot return together.
				reload();
			} 
		}); 

		isReloading = true;

		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		// Dims the gun sprite for the length of the reload; the timer callback clears the modifier
		// and restores full alpha.
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5.0f, 0f));
	}

	/**
	 * Shows spare magazines, one less than the count, and only when there is at least one spare,
	 * e.g. 3 magazines shows "2" and 1 shows nothing.
	 */
	public void changeMagazine(Gun gun, Text mag) throws IndexOutOfBoundsException {
		if (isSfxOn) {
			sfx.getGunclipSound().play();
		}
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358f, gfx.getTimerFont(), String.valueOf(gun.getMagazine()-1), buffer);
		if (gun.getMagazine() > 1) {
			magazineLayer.attachChild(magCountTxt);
		}
		System.out.println("CHANGE MAGAZINE: "+gun.getMagazine());
	}

	/**
	 * The READY text scales in over 2 seconds; after 1 second it reads START, spawning and the
	 * countdown begin, and the text is removed 1 second later.
	 */
	public void gameStart() {
		final Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", buffer);
		// Centring uses the unscaled text size, so the text stays centred as it grows.
		int x = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight())/2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2f, 0f, 1f));
		ready.setPosition(x, y);
		mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() { 
			@Override 
			public void onTimePassed(TimerHandler pTimerHandler) {
				ready.setText("START");
				mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() { 
					@Override 
					public void onTimePassed(final TimerHandler pTimerHandler) { 
						ready.detachSelf();
						ready.dispose(); 
					} 
				})); 
				// Must run before the next line: startSpawning assigns timerCallback, which the
				// new TimerHandler needs.
				startSpawning();
				gameScene.registerUpdateHandler(timer = new TimerHandler(1f, timerCallback));
			}
		}));
	}

	/**
	 * Spawns the opening wave and defines the per-second callback that drives the countdown,
	 * spawning, item drops and the end of the game.
	 */
	public void startSpawning() {

		//SPAWN ENEMIES
		for (int i = 0; i < 3; i++) {
			// Types 0 to 10 are enemies; addEnemy quietly discards a target whose random spawn
			// point is already taken, so fewer than three may appear.
			addEnemy(rand.nextInt(11), rand.nextInt(StreetScene.LENGTH));
		}

		// rand.nextInt(9)+9 gives 9 to 17: 9 to 12 become enemies (12 falls through to type 11),
		// and 13 to 17 become hostages or civilians.
		addEnemy(rand.nextInt(9)+9, rand.nextInt(StreetScene.LENGTH));

		timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// After game over the callback does nothing and does not reset the timer, so the
				// countdown stops for good.
				if (!isGameOver) {
					if (timeRemaining > 0) {
						// Clamped at zero so the checks below see 0, not negative values.
						timeRemaining--;
					}
					FreeplayStreetActivity.this.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							// Over the last five seconds the timer pulses and turns red each tick.
							if (timeRemaining <= 5f) {
								timerTxt.registerEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(0.5f, 1.0f, 0.5f),
										new ScaleModifier(0.5f, 0.5f, 1.0f))
										);
								timerTxt.setScale(1.5f);
								timerTxt.setColor(Color.RED);
							} else {
								timerTxt.setColor(Color.WHITE);
							}
							timerTxt.setText(String.format("%02d",(int)timeRemaining));
							// game counts seconds played separately from timeRemaining, since time
							// bonuses push the latter back up.
							game.addSecondPlayed();
						}
					});	

					// Each tick under the spawn limit schedules one burst after a random 0 to 2
					// second delay, the sum of two nextFloat values.
					if (game.getTargetCount() <= game.getSpawnLimit()) {

						mEngine.registerUpdateHandler(new TimerHandler((rand.nextFloat()+rand.nextFloat()), new ITimerCallback() { 
							@Override 
							public void onTimePassed(final TimerHandler pTimerHandler) {
								// The first half of the clock (timeRemaining at or above
								// getTimeHalf()) spawns one extra target per burst.
								if (timeRemaining >= game.getTimeHalf()) {	
									for (int i = 0; i < game.getSpawnNumber()+1; i++) {
										addEnemy(rand.nextInt(11), rand.nextInt(StreetScene.LENGTH));
									}
								} else {
									for (int i = 0; i < game.getSpawnNumber(); i++) {
										addEnemy(rand.nextInt(11), rand.nextInt(StreetScene.LENGTH));
									}
								}

								// Independent extra chances of 1 in 3 and 1 in 8 for a target from
								// types 9 to 17.
								if (rand.nextInt(3) == 1) {
									addEnemy(rand.nextInt(9)+9, rand.nextInt(StreetScene.LENGTH));
								}

								if (rand.nextInt(8) == 1) {
									addEnemy(rand.nextInt(9)+9, rand.nextInt(StreetScene.LENGTH));
								}
							}
						}));					
					}

					// timeRemaining changes only by whole numbers from 30, so the exact
					// comparisons with 15 and 5 match; at those moments the hostage cap rises by
					// one.
					if (timeRemaining == 15f || timeRemaining == 5f) {
						game.setMaxHostage(game.getMaxHostage()+1);
						if (game.getHostageCount() < game.getMaxHostage()) {
							for (int i = 0; i < 2; i++) {
								addEnemy(rand.nextInt(9)+9, rand.nextInt(StreetScene.LENGTH));
							}
						}
					}

					// Refill checkpoints: each tries up to getSpawnNumber() regular enemies, but
					// only while 12 or more seconds remain and at most two targets are listed.
					if (timeRemaining == 25 || timeRemaining == 18 || timeRemaining == 13 || timeRemaining == 8 || timeRemaining == 3) {
						for (int i = 0; i < game.getSpawnNumber(); i++) {
							if (timeRemaining >= 12 && targetList.size() <= 2) {
								addEnemy(rand.nextInt(11), rand.nextInt(StreetScene.LENGTH));
							}
						}
					}

					//SPAWN ITEMS/POWERUPS
					if (timeRemaining <= game.getTimeHalf() && game.getHealthKitCount() <= 0) {

						//Spawn healthkit
						if (game.getHp() <= 40) {
							// A health kit is considered only in the second half with no kit on
							// screen and HP at most 40: 25% at 20 HP or below, otherwise a 15%
							// roll followed by a 1-in-3 roll, or else a 5% roll.
							if (game.getHp() <= 20) {
								if (game.isChance(25)) {
									addItemDrop(0, -1);
								}
							} else {
								if (game.isChance(15)) {
									if ((rand.nextInt(3)+1) == 1) {
										addItemDrop(0, -1);
									}
								} else {
									if (game.getHp() <= 40 && game.isChance(5)) {
										addItemDrop(0, -1);
									}
								}
							}
						}
					}

					//Spawn clock
					if ((game.getSecondsPlayed() > 45) && (timeRemaining <= 4) && (game.getTimeTargetCount() <= 1)) {
						// A clock pickup uses a chance of 10 to 14 late in longer games, otherwise
						// 15 to 19 once 8 seconds or fewer remain, and only while at most one
						// clock is on screen.
						if (game.isChance(rand.nextInt(5)+10)) {
							addItemDrop(2, -1);
						}
					} else if (timeRemaining <= 8 && game.getTimeTargetCount() <= 1) {
						if (game.isChance(rand.nextInt(5)+15)) {
							addItemDrop(2, -1);
						}
					}

					//GAME OVER
					if (timeRemaining <= 0 && !isGameOver) {
						// The text is set to "00" directly because gameOver does not redraw the
						// timer.
						timerTxt.setText("00");
						gameOver();
					} else {
						// Re-arms the same one-second handler for the next tick.
						timer.reset();
					}
				}
			}
		};
	}

	/**
	 * Returns the loading scene at once and builds gameScene now; the game scene is only shown
	 * after the 2.5 second and 1 second timers below.
	 */
	@Override
	protected Scene onCreateScene() 
	{
		initSplashScene();

		final TimerHandler start = new TimerHandler(2.5f, new ITimerCallback() { 
			@Override 
			public void onTimePassed(TimerHandler pTimerHandler) { 
				// Loads resources a second time before the HUD is built; setHUD, gameStart and
				// setScene then run 1 second later.
				loadGameResources();
				// The outer timer removes itself; the inner one-shot timer does not auto-reset, so
				// it fires once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() { 
					@Override 
					public void onTimePassed(TimerHandler pTimerHandler) { 
						splashLogo.detachSelf(); 
						setHUD();
						gameStart();
						mEngine.setScene(gameScene);
					} 
				})); 
			} 
		});
		mEngine.registerUpdateHandler(start);

		// Created after the start timer is registered but before it can fire, so the timer
		// callbacks always find gameScene set.
		gameScene = new Scene();

		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		effectsLayer = new Entity();	
		carLayer = new Entity();
		bldg1Layer = new Entity();
		bldg2Layer = new Entity();
		bldg3Layer = new Entity();		
		postsLayer = new Entity();

		getSprites();
		attachSprites();

		//ATTACH LAYERS
		gameScene.attachChild(backgroundLayer);
		// Attach order is draw order, back to front: background, building 3, building 2, building
		// 1, posts, cars, foreground, effects.
		gameScene.attachChild(bldg3Layer);	
		gameScene.attachChild(bldg2Layer);
		gameScene.attachChild(bldg1Layer);
		gameScene.attachChild(postsLayer);
		gameScene.attachChild(carLayer);
		gameScene.attachChild(foregroundLayer);
		gameScene.attachChild(effectsLayer);	

		// With front-to-back traversal the most recently registered touch area is tested first,
		// and onAreaTouched returns true, so only the topmost registered area under the finger
		// handles a touch.
		gameScene.setOnAreaTouchListener(this);
		gameScene.setOnAreaTouchTraversalFrontToBack();

		return loadScene;
	}

	/**
	 * Copies every street sprite from gfx into fields so attachSprites, registerAllTouchAreas and
	 * occupyStreetPoint can reach them.
	 */
	public void getSprites() {

		//BACKGROUND
		streetBgSprite = gfx.getStreetBgSprite();

		streetSmokeSprite = gfx.getStreetSmokeSprite();

		//CARS
		car1Sprite = gfx.getCar1Sprite();
		car2Sprite = gfx.getCar2Sprite();
		car3Sprite = gfx.getCar3Sprite();
		car4Sprite = gfx.getCar4Sprite();
		car5Sprite = gfx.getCar5Sprite();

		carFxSprite = gfx.getCarFxSprite();

		//BUILDINGS - BUILDING 1
		bldg11Sprite = gfx.getBldg11Sprite();
		bldg12Sprite = gfx.getBldg12Sprite();

		bldg1FxSprite = gfx.getBldg1FxSprite();

		//BUILDINGS - BUILDING 2
		bldg21Sprite = gfx.getBldg21Sprite();
		bldg22Sprite = gfx.getBldg22Sprite();
		bldg23Sprite = gfx.getBldg23Sprite();
		bldg24Sprite = gfx.getBldg24Sprite();
		bldg25Sprite = gfx.getBldg25Sprite();
		bldg26Sprite = gfx.getBldg26Sprite();
		bldg27Sprite = gfx.getBldg27Sprite();
		bldg28Sprite = gfx.getBldg28Sprite();
		bldg29Sprite = gfx.getBldg29Sprite();
		bldg210Sprite = gfx.getBldg210Sprite();
		bldg211Sprite = gfx.getBldg211Sprite();
		bldg212Sprite = gfx.getBldg212Sprite();

		bldg2FxSprite = gfx.getBldg2FxSprite();	

		carLightsSprite = gfx.getCarLightsSprite();
		bldg2Window1OffSprite = gfx.getBldg2Window1OffSprite();
		bldg2Window1OffFxSprite = gfx.getBldg2Window1OffFxSprite();
		bldg2Window2OffSprite = gfx.getBldg2Window2OffSprite();
		bldg2Window2OffFxSprite = gfx.getBldg2Window2OffFxSprite();
		bldg2Window1OnSprite = gfx.getBldg2Window1OnSprite();
		bldg2Window2OnSprite = gfx.getBldg2Window2OnSprite();
		bldg2BehindSprite = gfx.getBldg2BehindSprite();

		bldg2DoorCloseSprite = gfx.getBldg2DoorCloseSprite();
		bldg2DoorOpenSprite = gfx.getBldg2DoorOpenSprite();
		bldg2DoorOpenFxSprite = gfx.getBldg2DoorOpenFxSprite();

		//BUILDINGS - BUILDING 3
		bldg31Sprite = gfx.getBldg31Sprite();
		bldg32Sprite = gfx.getBldg32Sprite();
		bldg33Sprite = gfx.getBldg33Sprite();
		bldg34Sprite = gfx.getBldg34Sprite();
		bldg35Sprite = gfx.getBldg35Sprite();
		bldg3FxSprite = gfx.getBldg3FxSprite();
		bldg3WindowOffSprite = gfx.getBldg3WindowOffSprite();
		bldg3WindowOffFxSprite = gfx.getBldg3WindowOffFxSprite();
		// Goes through the setter; the other sprites are assigned directly.
		setBldg3WindowOnSprite(gfx.getBldg3WindowOnSprite());
		bldg3BehindSprite = gfx.getBldg3BehindSprite();

		//POSTS AND LAMPS
		lamp11Sprite = gfx.getLamp11Sprite();
		lamp12Sprite = gfx.getLamp12Sprite();
		lamp13Sprite = gfx.getLamp13Sprite();
		lamp14Sprite = gfx.getLamp14Sprite();
		lamp15Sprite = gfx.getLamp15Sprite();
		lamp2Sprite = gfx.getLamp2Sprite();
		lamp3Sprite = gfx.getLamp3Sprite();
		lampFxSprite = gfx.getLampFxSprite();

		lampLightsSprite  = gfx.getLampLightsSprite();
	}

	/**
	 * Within a layer, attach order is also draw order; the Fx windows, door and light sprites are
	 * skipped in the day scene.
	 */
	public void attachSprites() {
		backgroundLayer.attachChild(streetBgSprite);
		backgroundLayer.attachChild(bldg3BehindSprite);

		bldg3Layer.attachChild(bldg3FxSprite);
		bldg3Layer.attachChild(bldg31Sprite);
		bldg3Layer.attachChild(bldg32Sprite);
		bldg3Layer.attachChild(bldg33Sprite);
		bldg3Layer.attachChild(bldg34Sprite);
		bldg3Layer.attachChild(bldg35Sprite);
		if (!isDayScene) bldg3Layer.attachChild(bldg3WindowOffFxSprite);
		bldg3Layer.attachChild(bldg3WindowOffSprite);
		// The sprite behind building 2 is placed on the building 3 layer so it draws beneath all
		// of building 2.
		bldg3Layer.attachChild(bldg2BehindSprite);

		bldg2Layer.attachChild(bldg2FxSprite);
		bldg2Layer.attachChild(bldg21Sprite);
		bldg2Layer.attachChild(bldg22Sprite);
		bldg2Layer.attachChild(bldg23Sprite);
		bldg2Layer.attachChild(bldg24Sprite);
		bldg2Layer.attachChild(bldg25Sprite);
		bldg2Layer.attachChild(bldg26Sprite);
		bldg2Layer.attachChild(bldg27Sprite);
		bldg2Layer.attachChild(bldg28Sprite);
		bldg2Layer.attachChild(bldg29Sprite);
		bldg2Layer.attachChild(bldg210Sprite);
		bldg2Layer.attachChild(bldg211Sprite);
		bldg2Layer.attachChild(bldg212Sprite);
		if (!isDayScene) {
			bldg2Layer.attachChild(bldg2Window1OffFxSprite);
			bldg2Layer.attachChild(bldg2Window2OffFxSprite);
			bldg2Layer.attachChild(bldg2DoorOpenFxSprite);
		}
		// The lit windows and closed door are the starting state; occupyStreetPoint swaps in the
		// dark window or open door when a target uses that spot.
		bldg2Layer.attachChild(bldg2Window1OnSprite);
		bldg2Layer.attachChild(bldg2Window2OnSprite);
		bldg2Layer.attachChild(bldg2DoorCloseSprite);

		bldg1Layer.attachChild(bldg1FxSprite);		
		bldg1Layer.attachChild(bldg11Sprite);
		bldg1Layer.attachChild(bldg12Sprite);

		carLayer.attachChild(streetSmokeSprite);
		carLayer.attachChild(car1Sprite);
		carLayer.attachChild(car2Sprite);
		carLayer.attachChild(car3Sprite);
		carLayer.attachChild(car4Sprite);
		carLayer.attachChild(car5Sprite);
		carLayer.attachChild(carFxSprite);
		if (!isDayScene) carLayer.attachChild(carLightsSprite);

		postsLayer.attachChild(lamp11Sprite);
		postsLayer.attachChild(lamp12Sprite);
		postsLayer.attachChild(lamp13Sprite);
		postsLayer.attachChild(lamp14Sprite);
		postsLayer.attachChild(lamp15Sprite);
		postsLayer.attachChild(lamp2Sprite);
		postsLayer.attachChild(lamp3Sprite);
		postsLayer.attachChild(lampFxSprite);
		if (!isDayScene) postsLayer.attachChild(lampLightsSprite);
	}

	/**
	 * Runs at most once per level: it shows TIME'S UP only when time ran out with HP left, and
	 * GAME OVER in any other case, including time and HP reaching zero together.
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

			final Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(), message, buffer);
			gameOverTxt.setScale(0);
			int x = (int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth())/2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight())/2;
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The message scales from 0 to full size over 2 seconds in the centre of the HUD.
			gameOverTxt.registerEntityModifier(new ScaleModifier(2f, 0, 1));
			gameOverTxt.setPosition(x, y);	
			gameScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() { 
				@Override 
				public void onTimePassed(TimerHandler pTimerHandler) {
					// At 2 seconds the whole game scene fades out over 2 seconds.
					gameScene.registerEntityModifier(new AlphaModifier(2f, 1.0f, 0f));
				}
			}));
			gameScene.registerUpdateHandler(new TimerHandler(6f, new ITimerCallback() { 
				@Override 
				public void onTimePassed(TimerHandler pTimerHandler) {
					// At 6 seconds the activity starts whatever intent game.gameOver() returns and
					// closes itself.
					startActivity(game.gameOver());
					finish();
				}
			}));
		}
	}

	/**
	 * Picks one of three random images for the mark: a wound on enemies, an impact on items, and a
	 * miss mark for everything else, hostages included.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException {

		int r = rand.nextInt(3)+1;

		Sprite gunshot = null;
		Sprite wound = null;
		float fade = 1.5f;
		// Every touch area is a Sprite whose user data is set, since equals is called on it below.
		Sprite target = (Sprite) sprite;

		if (hit && target.getUserData().equals("enemy")) {
			float x = touch.getX()-(gfx.getWound1Region().getWidth()/2);
			float y = touch.getY()-(gfx.getWound1Region().getHeight()/2);

			if (r == 1) {
				wound = new Sprite(x,y,gfx.getWound1Region(), gfx.getBufferManager());
			} else if (r == 2) {
				wound = new Sprite(x,y,gfx.getWound2Region(), gfx.getBufferManager());
			} else {
				wound = new Sprite(x,y,gfx.getWound3Region(), gfx.getBufferManager());
			}
			fade = 1.5f;
		} else if (hit && target.getUserData().equals("item")) {
			float x = touch.getX()-(gfx.getGunshot1Region().getWidth()/2);
			float y = touch.getY()-(gfx.getGunshot1Region().getHeight()/2);

			if (r == 1) {
				gunshot = new Sprite(x,y,gfx.getGunshot1Region(), gfx.getBufferManager());
			} else if (r == 2) {
				gunshot = new Sprite(x,y,gfx.getGunshot2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x,y,gfx.getGunshot3Region(), gfx.getBufferManager());
			}
		} else {
			float x = touch.getX()-(gfx.getMiss1Region().getWidth()/2);
			float y = touch.getY()-(gfx.getMiss1Region().getHeight()/2);

			if (r == 1) {
				gunshot = new Sprite(x,y,gfx.getMiss1Region(), gfx.getBufferManager());
			} else if (r == 2) {
				gunshot = new Sprite(x,y,gfx.getMiss2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x,y,gfx.getMiss3Region(), gfx.getBufferManager());
			}
			fade = 3.5f;
		}

		if (wound != null) {
			// The wound copies the target's scale, so marks on distant small targets stay in
			// proportion.
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0f));
			final Sprite sprite1 = wound;
			// Removed after 2 seconds, when its 2 second fade has finished.
			wound.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() { 
				@Override 
				public void onTimePassed(TimerHandler pTimerHandler) {
					FreeplayStreetActivity.this.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							sprite1.detachSelf();
						}
					});	
				} 
			}));
			wound.setZIndex(3);
			gameScene.attachChild(wound);
		}

		//Frames before the bullet hole is removed
		int temp;
		// fade is 1.5 for enemy and item hits and 3.5 for misses, so hit marks are removed after
		// 20 frames and misses after 75; being counted in frames, the time depends on frame rate.
		if (fade == 1.5) {
			temp = 20;
		} else {
			temp = 75;
		}
		final int i1 = temp;

		if (gunshot != null) {
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1.0f, 0f));
			final Sprite sprite1 = gunshot;
			gunshot.registerUpdateHandler(new IUpdateHandler() {

				private int timer = 0;
				@Override
				public void onUpdate(float pSecondsElapsed) 
				{
					timer++;
					if (timer == i1) {
						FreeplayStreetActivity.this.runOnUpdateThread(new Runnable()
						{
							@Override
							public void run()
							{
								bulletHoleList.remove(sprite1);
								sprite1.detachSelf();
							}
						});
					}
				}

				@Override
				public void reset() 
				{				
				}
			});	

			// Marks shrink with the distance of the surface hit, e.g. 0.7 on building 1 and 0.01
			// on the background.
			if (target.getUserData().equals("bg")) {
				gunshot.setScale(0.01f);
			} else if (target.getUserData().equals("bldg3")) {
				gunshot.setScale(0.3f);
			} else if (target.getUserData().equals("bldg2")) {
				gunshot.setScale(0.5f);
			} else if (target.getUserData().equals("bldg1")) {
				gunshot.setScale(0.7f);
			} else if (target.getUserData().equals("lamp1")) {
				gunshot.setScale(0.6f);
			} else if (target.getUserData().equals("lamp2")) {
				gunshot.setScale(0.4f);
			}else {
				gunshot.setScale(0.5f);
			}
			gunshot.setZIndex(3);
			bulletHoleList.add(gunshot);
			// A "sky" mark is still added to bulletHoleList but never attached, so nothing is
			// drawn.
			if (!target.getUserData().equals("sky")) {
				gameScene.attachChild(gunshot);
			}
		}
	}

	/**
	 * Removes the target from play: out of targetList at once, free its spawn point at once, and
	 * detach it after 0.2 seconds so its fade can finish.
	 */
	public void clearStreetPoint(final Target target, int spawn, int type, boolean isEnemy) {

		int prevSize = targetList.size();
		targetList.remove(target);

		//GET TIME BONUS EVERY 10 KILLED
		if (game.getTargetsKilled()%10 == 0 && game.getTargetsKilled()>9 && prevSize > targetList.size()) {
			// The bonus adds 2 seconds when the kill count is a positive multiple of 10; the
			// prevSize check limits it to calls that really removed a listed target.
			timeRemaining += 2;
			timerTxt.setText(String.format("%02d",(int)timeRemaining));
		}
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() 
		{ 
			@Override public void onTimePassed(final TimerHandler pTimerHandler) 
			{ 
				FreeplayStreetActivity.this.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						target.detachSelf();
						// A target can be cleared twice, e.g. after fleeing and then being killed
						// by a grenade, so dispose is guarded.
						if (!target.isDisposed())
						{
							target.dispose();
						} 
					}
				});
			} 
		}));
		// The point is freed immediately, so a new target can spawn there while this one is still
		// fading.
		sm.clearStreetPointOccupied(target.getPointOfEntry());
	}

	/**
	 * Builds a target of the given type at the given spawn point with a random variation 1 to 5;
	 * it joins the scene only if the point is free, otherwise the object is dropped.
	 */
	public void addEnemy(final int type, final int spawn) 
	{
		final int variation = rand.nextInt(5)+1;

		// 13 and above are hostages or civilians: 13 to 18 map to their own images and any higher
		// value becomes a policeman of type 19.
		if (type >= 13) {
			final int x = StreetScene.sceneMainPOE[spawn][0];
			final int y = StreetScene.sceneMainPOE[spawn][1];

			final Target target;
			if (type == 13) {
				target = new Target(x, y, gfx.getHostage1Region(variation), buffer, spawn, 13, variation, game.getDifficulty());
			} else if (type == 14) {
				target = new Target(x, y, gfx.getHostage2Region(variation), buffer, spawn, 14, variation, game.getDifficulty());
			} else if (type == 15) {
				target = new Target(x, y, gfx.getHostage3Region(variation), buffer, spawn, 15, variation, game.getDifficulty());
			} else if (type == 18) {
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), buffer, spawn, 18, variation, game.getDifficulty());
			} else if (type == 17) {
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), buffer, spawn, 17, variation, game.getDifficulty());
			} else if (type == 16) {
				target = new Target(x, y, gfx.getWorkerRegion(variation), buffer, spawn, 16, variation, game.getDifficulty());
			} else {
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawn, 19, variation, game.getDifficulty());
			}

			// Update handlers on an entity run only while it is attached to the scene, so this 3
			// second release fires only for a hostage that got a spawn point and is still on
			// screen.
			target.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() { 
				@Override public void onTimePassed(TimerHandler pTimerHandler) { 
					if (isSfxOn) {
						if (type == 13 | type == 14 | type == 17) {
							sfx.getGirlThankYouSound().play();
						} else {
							sfx.getBoyThankYouSound().play();
						}
					}
					// A killed hostage is already out of targetList and was counted down in
					// hitEnemy, so the count is not lowered twice.
					if (targetList.contains(target)) {
						game.setHostageCount(game.getHostageCount()-1);
					}
					gameScene.unregisterTouchArea(target); clearStreetPoint(target,target.getPointOfEntry(),0,false);
					// A released hostage drops an item half the time, its kind chosen by game and
					// its owner being the hostage type.
					if (game.isChance(50)) {
						addItemDrop(game.getEnemyDrop(), target.getType());
					}
				} 
			})); 			

			// Half of targets face the other way; occupyStreetPoint clears the reversed flag again
			// for windows, the door and the front car point.
			if (rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			if (!sm.isStreetPointOccupied(spawn)) {

				if (isSfxOn) {
					if (type == 13 | type == 14 | type == 17) {
						sfx.getGirlNoSound().play();
					} else {
						sfx.getBoyNoSound().play();
					}
				}
				// The occupancy check just above keeps this non-null; occupyStreetPoint returns
				// null when setStreetPointOccupied refuses the point.
				Target hostage = occupyStreetPoint(target, target.getPointOfEntry(), 0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				// Every successful spawn wipes all bullet holes from the scene.
				removeBulletHoles();
				game.setHostageCount(game.getHostageCount()+1); //add current hostage count
			}
		} else {

			final int x = StreetScene.sceneMainPOE[spawn][0];
			final int y = StreetScene.sceneMainPOE[spawn][1];

			final Target target;
			// Types 0 to 10 map to their own images and any other value, 11 or 12 from the spawn
			// code, becomes the boss with type 11.
			if (type == 2) {
				target = new Target(x, y, gfx.getGangsterRegion(variation), buffer, spawn, 2, variation, game.getDifficulty());
			} else if (type == 6) {
				target = new Target(x, y, gfx.getFemmeRegion(variation), buffer, spawn, 6, variation, game.getDifficulty());
			} else if (type == 7) {
				target = new Target(x, y, gfx.getSlickRegion(variation), buffer, spawn, 7, variation, game.getDifficulty());
			} else if (type == 8) {
				target = new Target(x, y, gfx.getCaporegimeRegion(variation), buffer, spawn, 8, variation, game.getDifficulty());
			} else if (type == 10) {
				target = new Target(x, y, gfx.getUnderbossRegion(variation), buffer, spawn, 10, variation, game.getDifficulty());
			} else if (type == 5) {
				target = new Target(x, y, gfx.getBootleggerRegion(variation), buffer, spawn, 5, variation, game.getDifficulty());
			} else if (type == 4) {
				target = new Target(x, y, gfx.getHookerRegion(variation), buffer, spawn, 4, variation, game.getDifficulty());
			} else if (type == 9) {
				target = new Target(x, y, gfx.getMadameRegion(variation), buffer, spawn, 9, variation, game.getDifficulty());
			} else if (type == 0) {
				target = new Target(x, y, gfx.getBrawlerRegion(variation), buffer, spawn, 0, variation, game.getDifficulty());
			} else if (type == 3) {
				target = new Target(x, y, gfx.getSoldierRegion(variation), buffer, spawn, 3, variation, game.getDifficulty());
			} else if (type == 1) {
				target = new Target(x, y, gfx.getThugRegion(variation), buffer, spawn, 1, variation, game.getDifficulty());
			} else {
				target = new Target(x, y, gfx.getBossRegion(variation), buffer, spawn, 11, variation, game.getDifficulty());
			}

			if (rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}

			/*
			 * Caporegimes (type 8) fire two extra shots, 0.4 seconds apart
			 */
			final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() 
			{ 
				// Fires the first extra shot and registers one more 0.4 seconds later, giving the
				// three-shot burst described above.
				@Override 
				public void onTimePassed(TimerHandler pTimerHandler) { 
					enemyShoot(target, target.getPointOfEntry(), x, y);
					target.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() 
					{ 
						@Override 
						public void onTimePassed(TimerHandler pTimerHandler) { 
							enemyShoot(target, target.getPointOfEntry(), x, y);
						}
					}));
				}
			});

			/*
			 * Enemies shoot using the rate of fire set by target.getSpeed()
			 */
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() 
			{ 
				// With auto-reset this fires every getSpeed() seconds while the target is
				// attached, until it dies or the game ends.
				@Override 
				public void onTimePassed(TimerHandler pTimerHandler) { 
					if (!target.isDead() && !isGameOver) {
						enemyShoot(target, target.getPointOfEntry(), x, y);
						if (target.getType() == 8) {
							if (!target.isDead()) {
								// The burst timer is removed, reset and registered again so each
								// main shot starts a fresh burst instead of reusing a finished
								// handler.
								target.unregisterUpdateHandler(tommyGunTimer);
								tommyGunTimer.reset();
								target.registerUpdateHandler(tommyGunTimer);
							}
						}
					}
				} 
			});			
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);

			if (!sm.isStreetPointOccupied(spawn)) {		
				Target enemy = occupyStreetPoint(target, target.getPointOfEntry(), 0);
				// Spawn and target counters change only when the enemy actually took the point.
				game.spawnedEnemy(type);
				enemy.setUserData("enemy");
				targetList.add(enemy);
				removeBulletHoles();
				game.setTargetCount(game.getTargetCount()+1); //add current enemy count
			}			
		}
		// The touch list is rebuilt after every call, including a spawn that was discarded.
		registerAllTouchAreas();
	}

	/**
	 * Creates a pickup of the given type (2 clock, 0 health kit, 1 multiplier, 9 tommy gun, 7
	 * shotgun, 5 cash, 4 shield, 3 food, any other value a grenade) and raises the on-screen
	 * counter for the kinds that have one.
	 */
	public void addItemDrop(final int type, final int owner) {
		final Item drop;
		if (type == 2) {
			drop = new Item(gfx.getTimeTargetRegion(), buffer, type, owner);
			game.setTimeTargetCount(game.getTimeTargetCount()+1);
		} else if (type == 0) {
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
			game.setHealthKitCount(game.getHealthKitCount()+1);
		} else if (type == 1) {
			drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);
			game.setMultiplierCount(game.getMultiplierCount()+1);
		} else if (type == 9) {
			drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
		} else if (type == 7) {
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
		} else if (type == 5) {
			drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
		} else if (type == 4) {
			drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
			game.setShieldCount(game.getShieldCount()+1);
		} else if (type == 3) {
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		} else {
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount()+1);
		}

		// Gun drops turn once in 2 seconds and other items four times in 4 seconds.
		if (drop.getType() == 9 || drop.getType() == 7) {
			drop.registerEntityModifier(new RotationByModifier(2f, 360));
		} else {
			drop.registerEntityModifier(new RotationByModifier(4f, 1440));			
		}
		final Item item = drop;
		// Items expire after 2 seconds unless collected first; expiry is skipped after game over,
		// so drops stay visible during the end screen.
		drop.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() { 
			@Override public void onTimePassed(TimerHandler pTimerHandler) { 
				FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() { 
					@Override public void run() { 
						if (!isGameOver) { 
							item.detachSelf(); item.dispose(); 
							gameScene.unregisterTouchArea(item);
							// remove returns false when getItemDrop already collected the item,
							// which then lowered the counter itself.
							if (dropList.remove(item)) {
								if (item.getType() == 0) {
									game.setHealthKitCount(game.getHealthKitCount()-1);
								} else if (item.getType() == 1) {
									game.setMultiplierCount(game.getMultiplierCount()-1);
								} else if (item.getType() == 2) {
									game.setTimeTargetCount(game.getTimeTargetCount()-1);
								} else if (item.getType() == 4) {
									game.setShieldCount(game.getShieldCount()-1);
								} else if (item.getType() == 10) {
									game.setGrenadeCount(game.getGrenadeCount()-1);
								}
							}
						} 
					} 
				});
			} 
		})); 
		dropList.add(drop);
		gameScene.attachChild(drop);
		// z-index 5 keeps drops above the bullet holes and wounds at 3 once children are sorted.
		drop.setZIndex(5);

		registerAllTouchAreas();		
	}

	/**
	 * Rebuilds all touch areas back to front; since traversal runs front to back, the last ones
	 * registered here (drops, then ground targets) win any overlapping touch.
	 */
	public void registerAllTouchAreas() {
		gameScene.clearTouchAreas();
		gameScene.registerTouchArea(streetBgSprite);

		for (int i = 0; i < targetList.size(); i++) {
			// Layers 6, 4, 3, 2 and 1 are each fed by one spawn point in occupyStreetPoint, so the
			// loop stops after the first match; layers 5 and 0 have several points and register
			// every match.
			if (targetList.get(i).getLayer() == 6) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}

		gameScene.registerTouchArea(bldg31Sprite);
		gameScene.registerTouchArea(bldg32Sprite);
		gameScene.registerTouchArea(bldg33Sprite);
		gameScene.registerTouchArea(bldg34Sprite);
		gameScene.registerTouchArea(bldg35Sprite);

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 5) {
				gameScene.registerTouchArea(targetList.get(i));
			}
		}

		gameScene.registerTouchArea(bldg21Sprite);
		gameScene.registerTouchArea(bldg22Sprite);
		gameScene.registerTouchArea(bldg23Sprite);
		gameScene.registerTouchArea(bldg24Sprite);
		gameScene.registerTouchArea(bldg27Sprite);
		gameScene.registerTouchArea(bldg28Sprite);
		gameScene.registerTouchArea(bldg29Sprite);
		gameScene.registerTouchArea(bldg210Sprite);
		gameScene.registerTouchArea(bldg211Sprite);
		gameScene.registerTouchArea(bldg212Sprite);

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 5) {
				gameScene.registerTouchArea(targetList.get(i));
			}
		}

		gameScene.registerTouchArea(bldg2DoorOpenSprite);

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 4) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 3) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}

		gameScene.registerTouchArea(lamp11Sprite);
		gameScene.registerTouchArea(lamp12Sprite);
		gameScene.registerTouchArea(lamp13Sprite);
		gameScene.registerTouchArea(lamp14Sprite);
		gameScene.registerTouchArea(lamp15Sprite);

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 2) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}

		gameScene.registerTouchArea(car1Sprite);
		gameScene.registerTouchArea(car2Sprite);
		gameScene.registerTouchArea(car3Sprite);
		gameScene.registerTouchArea(car4Sprite);
		gameScene.registerTouchArea(car5Sprite);

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 1) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 0) {
				gameScene.registerTouchArea(targetList.get(i));
			}
		}

		for (int i = 0; i < dropList.size(); i++) {
			gameScene.registerTouchArea(dropList.get(i));
		}
	}	

	/**
	 * Copies the list before detaching; each mark's own removal handler still runs later, and by
	 * then removing it from the cleared list does nothing.
	 */
	public void removeBulletHoles() {
		ArrayList<Sprite> temp = new ArrayList<Sprite>();

		for (int i = 0; i < bulletHoleList.size(); i++) {
			temp.add(bulletHoleList.get(i));
		}

		for (int i = 0; i < bulletHoleList.size(); i++) {
			temp.get(i).detachSelf();
		}

		bulletHoleList.clear();
	}

	/**
	 * Plays the shooter's sound, shows its muzzle sprite at its spawn position, applies damage if
	 * game rolls a hit, and places the sprite on the layer matching the spawn point.
	 */
	public void enemyShoot(Target enemy, int spawn, int x, int y) {

		int type = enemy.getType();

		if (isSfxOn) {
			sfx.getEnemyShootSound(type).play();
		}

		Sprite gunshot;

		//Sets the correct sprite as enemy shoot
		if (type == 2) {
			gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(), buffer);
		} else if (type == 6) {
			gunshot = new Sprite(x, y, gfx.getFemmeShootRegion(), buffer);
		} else if (type == 7) {
			gunshot = new Sprite(x, y, gfx.getSlickShootRegion(), buffer);
		} else if (type == 8) {
			gunshot = new Sprite(x, y, gfx.getCaporegimeShootRegion(), buffer);
		} else if (type == 10) {
			gunshot = new Sprite(x, y, gfx.getUnderbossShootRegion(), buffer);
		} else if (type == 5) {
			gunshot = new Sprite(x, y, gfx.getBootleggerShootRegion(), buffer);
		} else if (type == 4) {
			gunshot = new Sprite(x, y, gfx.getHookerShootRegion(), buffer);
		} else if (type == 9) {
			gunshot = new Sprite(x, y, gfx.getMadameShootRegion(), buffer);
		} else if (type == 11) {
			gunshot = new Sprite(x, y, gfx.getBossShootRegion(), buffer);
		} else if (type == 0) {
			gunshot = new Sprite(x, y, gfx.getBrawlerShootRegion(), buffer);
		} else if (type == 1) {
			gunshot = new Sprite(x, y, gfx.getThugShootRegion(), buffer);
		} else if (type == 3) {
			gunshot = new Sprite(x, y, gfx.getSoldierShootRegion(), buffer);
		} else {
			gunshot = new Sprite(x, y, gfx.getPoliceShootRegion(), buffer);
		}

		//Shoot Sprite Fade
		if (enemy.getType() != 8) {
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0f));
		} else {
			// The type 8 flash fades in 0.3 seconds to fit its three quick shots; the others fade
			// in 0.75.
			gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4.0f, 0f));
		}

		if (game.isHit(enemy.getAccuracy())) {
			int damage = enemy.getDamage();
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);

			// The shield absorbs damage first. If the shield is 10 and the damage is 25, the
			// shield drops to 0 and HP drops by 15.
			if (game.getShield() > 0) {
				// A hit that exactly empties the shield takes the other branch and leaves HP
				// alone.
				if (game.getShield()-damage < 0) {
					int extra = damage - game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0f);
					// game's HP is updated before setLives, which rebuilds the previous value from
					// the current one.
					game.setLives(game.getHp()-extra);
					setLives(extra, true);
				} else {
					game.setShield(game.getShield()-damage);
					setShield(damage, true);
				}
			} else {
				game.setLives(game.getHp()-damage);
				setLives(damage, true);
			}
		} else {
			// A missed enemy shot counts as a dodged bullet.
			game.setBulletsDodged(game.getBulletsDodged()+1);
			System.out.println("MISS");
		}

		//Attach Shoot Sprites based on Spawn
		switch (spawn) {
		case 0:
			//Near Ground
			gunshot.setScale(0.75f);
			// Ground points 0 and 1 draw on the foreground layer at the same 0.75 scale used for
			// targets there.
			foregroundLayer.attachChild(gunshot); 
			break;
		case 1:
			//Far Ground
			gunshot.setScale(0.75f);
			foregroundLayer.attachChild(gunshot); 
			break;
		case 2:
			//Top Of Light Posts
			gunshot.setScale(0.55f);
			postsLayer.attachChild(gunshot); 
			break;
		case 3:
			//Top Of Building 1
			gunshot.setScale(0.55f);
			bldg1Layer.attachChild(gunshot); 
			break;
		case 4:
			//Top Of Building 2
			gunshot.setScale(0.6f);
			bldg2Layer.attachChild(gunshot); 
			break;			
		case 5:
		case 6:
			//Building 3 Windows
			gunshot.setScale(0.35f);
			bldg3Layer.attachChild(gunshot); 
			break;
		case 8:
			gunshot.setScale(0.45f);
			bldg3Layer.attachChild(gunshot); 
			break;
		case 9:
			gunshot.setScale(0.3f);
			bldg3Layer.attachChild(gunshot); 
			break;
		}

		if (enemy.isReversed()) {
			gunshot.setFlippedHorizontal(true);
		}
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = gunshot;
		// The flash is detached after 0.75 seconds, whichever fade it used.
		gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() 
		{ 
			@Override public void onTimePassed(TimerHandler pTimerHandler) 
			{ 
				FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() 
				{ 
					@Override public void run()
					{
						sprite.detachSelf(); 
					}
				});
			} 
		}));
	}

	/**
	 * Mirrors setLives for the shield: the caller has already changed game's shield, and the bar
	 * moves 3 points per frame toward it.
	 */
	public void setShield(int value, boolean isDamage) {

		int prevShield;

		if (isDamage) {
			changeHealthbar(false, true, value);
			prevShield = game.getShield()+value;
		} else {
			changeHealthbar(false, false, value);
			prevShield = game.getShield()-value;
		}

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

					FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							if (game.getShield() > 0) {
								// Shield width is not scaled by a maximum, e.g. shield 40 gives
								// 107.6 and the 100 cap gives 269.
								shieldSprite.setWidth(hp * 2.69f);
							} else {
								shieldSprite.setWidth(0f);
							}
						}
					});

					reset();
				}
			}

			@Override
			public void reset() {

			}
		});	
	}

	/**
	 * Claims the spawn point, then sets the target's scale, touch-order layer and scene layer for
	 * it; returns null when the point cannot be claimed.
	 */
	public Target occupyStreetPoint(Target target, int spawn, int type) {
		if (sm.setStreetPointOccupied(spawn)) {			
			switch (spawn) {
			case 0:
				//Near Ground
				target.setScale(0.75f);
				target.setLayer(0);
				foregroundLayer.attachChild(target);
				break;
			case 1:
				//Far Ground
				target.setScale(0.75f);
				target.setLayer(0);
				foregroundLayer.attachChild(target);
				break;
			case 2:
				//Top Of Light Posts
				target.setScale(0.55f);
				target.setLayer(2);
				postsLayer.attachChild(target);
				break;
			case 3:
				//Top Of Building 1
				target.setScale(0.55f);
				target.setLayer(3);
				bldg1Layer.attachChild(target);
				break;
			case 4:
				//Top Of Building 2
				target.setScale(0.6f);
				target.setLayer(1);
				bldg2Layer.attachChild(target);
				break;			
			case 5:
				//Building 3 Windows
				if (!bldg2Window1OffSprite.hasParent()) {
					// Windows 5 and 6 and the door 7 switch their building sprite to the dark or
					// open version while a target stands there.
					bldg2Window1OnSprite.detachSelf();
					bldg2Layer.attachChild(bldg2Window1OffSprite); //off window
				}
				if (target.isReversed()) {
					target.setReversed(false);
				}
				target.setScale(0.35f);
				target.setLayer(5);
				bldg3Layer.attachChild(target);
				break;
			case 6:
				if (!bldg2Window2OffSprite.hasParent()) {
					bldg2Window2OnSprite.detachSelf();
					bldg2Layer.attachChild(bldg2Window2OffSprite); //off window
				}
				if (target.isReversed()) {
					target.setReversed(false);
				}
				target.setScale(0.35f);
				target.setLayer(5);
				bldg3Layer.attachChild(target);
				break;
			case 7:
				if (!bldg2DoorOpenSprite.hasParent()) {
					bldg2DoorCloseSprite.detachSelf();
					bldg2Layer.attachChild(bldg2DoorOpenSprite); //open door
				}
				if (target.isReversed()) {
					target.setReversed(false);
				} 
				target.setScale(0.3f);
				target.setLayer(5);
				bldg3Layer.attachChild(target);
				break;
			case 8:
				//Bldg 3 Ground
				target.setScale(0.45f);
				target.setLayer(4);
				bldg3Layer.attachChild(target);
				break;
			case 9:
				//Front Car Ground
				if (target.isReversed()) {
					target.setReversed(false);
				}
				target.setScale(0.3f);
				// Layer 6 is registered before every building, so a target at the front car point
				// is tested after the scenery in front of it.
				target.setLayer(6);
				backgroundLayer.attachChild(target);
				break;
			case 10:
				//Back Car Ground
				target.setScale(0.3f);
				target.setLayer(5);
				bldg3Layer.attachChild(target);
				break;	
			}

			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Targets fade in over 0.2 seconds and become targetable at 0.3 seconds, so a shot
			// during the fade deals no damage in hitEnemy.
			target.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 1f));
			final Target target1 = target;
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() { 
				@Override 
				public void onTimePassed(TimerHandler pTimerHandler) { 
					target1.setTargetable(true);					
				} 
			})); 
		} else
		{
			target = null;
		}
		return target;
	}

	/**
	 * Burst guns respond to every touch event so holding and dragging keeps firing at the
	 * rate-of-fire pace; other guns fire only on touch down.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (!isGameOver) {
			if (isBurstFire) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			} else {
				if (pSceneTouchEvent.isActionDown()) {
					selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}

		// Returning true marks the touch as handled, so no area behind this one receives it.
		return true;
	}

	/**
	 * Returns the damage dealt (0 when the target is not yet targetable); a target that reaches
	 * death here is scored, cleared and may drop items or trigger a new hostage.
	 */
	public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade) {
		int damage = 0;

		if (target.isTargetable()) {
			if (!isGrenade) {
				// The gun's damage and crit go through game along with the headshot flag;
				// shootTarget reports the damage actually applied.
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			} else {
				final float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				// Grenade numbers are drawn 10 pixels left of and 70 above the target's centre;
				// each grenade hit has a 75% chance, otherwise "MISS" is shown.
				event.set(values[0]-10, values[1]-70);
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

		if (target.isDead()) {
			target.setBlendFunction(GL10.GL_SRC_ALPHA, 
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(
					new AlphaModifier(0.2f, 1.0f, 0.0f));

			game.killedEnemy(target.getType());

			//Drop Money
			if (game.isChance(15)) {
				// Any death, hostages included, has a 15% chance of a cash drop owned by the
				// target's type.
				addItemDrop(5, target.getType());
			}

			if (isEnemy) {
				if (isSfxOn) {
					if (target.getType() == 9 | 
							target.getType() == 4 | 
							target.getType() == 6) {
						sfx.getRandomFemaleGruntSound().play();
					} else {
						sfx.getRandomGruntSound().play();
					}
				}

				//Drop tommygun if caporegime
				if (target.getType() == 8) {
					// A tommy gun drops only for holders of types below 3, or above 3 with fewer
					// than 2 magazines; holding type 3 blocks it.
					if (game.isChance(rand.nextInt(5)+10)) {
						if (gun.getType() > 3 && gun.getMagazine() < 2) {
							addItemDrop(9, target.getType());
						} else if (gun.getType() < 3) {
							addItemDrop(9, target.getType());
						}
					}
				} else if (target.getType() == 10 | 
						target.getType() == 5) {
					if (game.isChance(rand.nextInt(5)+15)) {
						if (gun.getType() > 3 && gun.getMagazine() < 3) {
							addItemDrop(7, target.getType());
						} else if (gun.getType() < 3) {
							addItemDrop(7, target.getType());
						}
					}
				} else if (target.getType() == 11) {
					// The boss gives a shield when no shield item is out and the shield is at most
					// 50; otherwise it may drop a grenade when none is on screen.
					if (game.isChance(rand.nextInt(15)+15) && game.getShieldCount() <= 0 && game.getShield() <= 50) {
						addItemDrop(4, target.getType());
					} else {
						if (game.isChance(30) && game.getGrenadeCount() <= 0) {
							addItemDrop(10, target.getType());
						}
					}
				}

				if (isHeadshot) {
					// Headshots score the target's kill score times the multiplier; body kills
					// score 10 times it, e.g. 20 with a 2x multiplier.
					game.setScore(game.getScore()+(target.getKillScore()*game.getMultiplier()));
				} else {
					game.setScore(game.getScore()+(10*game.getMultiplier()));
				}

				// The kill counter is raised after clearStreetPoint, whose time bonus reads it.
				clearStreetPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);
				System.out.println("TARGET KILLED");	
				game.setTargetsKilled(game.getTargetsKilled()+1);
				// Each enemy kill gives the surviving enemies a chance to flee.
				changeMorale();
			} else {
				clearStreetPoint(target, target.getPointOfEntry(), 0, false);
				game.setHostageCount(game.getHostageCount()-1);
				game.setHostagesKilled(game.getHostagesKilled()+1);
				System.out.println("HOSTAGE KILLED: "+game.getHostagesKilled());
				game.setScore(game.getScore()+(target.getKillScore()));
			}

			//Update GUI Score
			scoreTxt.setText(String.format("%04d",game.getScore()));		

			// Unregistered at once so the dead target cannot be hit again during its 0.2 second
			// fade.
			gameScene.unregisterTouchArea(target);

			//Spawn additional hostage
			if (game.getHostageCount() <= game.getMaxHostage() && rand.nextInt(game.getHostageSpawnRate()) == 1) {
				// One chance in getHostageSpawnRate(), which must be positive for nextInt, of a
				// type 13 hostage while under the hostage cap.
				addEnemy(13, rand.nextInt(StreetScene.LENGTH));
			}
		}	
		return damage;
	}

	/**
	 * Copies enemies (type below 13) first because clearStreetPoint removes from targetList; each
	 * has a 50% chance to be tested for empty morale and, if so, flees with a "FLEE" label.
	 */
	private void changeMorale() {
		ArrayList<Target> temp = new ArrayList<Target>();

		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getType() < 13) {
				temp.add(targetList.get(i));
			}
		}

		for (int i = 0; i < temp.size(); i++) {
			Target target = temp.get(i);
			if (rand.nextInt(2) == 1) {
				if (game.isMoraleEmpty(target.getMorale())) {
					gameScene.unregisterTouchArea(target); clearStreetPoint(target,target.getPointOfEntry(),0,false);
					game.setTargetCount(game.getTargetCount()-1);

					float[] values = target.getSceneCenterCoordinates();
					TouchEvent touch = new TouchEvent();
					touch.set(values[0], values[1]);
					drawDamage(touch, -2);

					target.setBlendFunction(GL10.GL_SRC_ALPHA, 
							GL10.GL_ONE_MINUS_SRC_ALPHA);
					target.registerEntityModifier(
							new AlphaModifier(0.2f, 1.0f, 0.0f));
				}
			}
		}
	}

	/**
	 * Fires only when a round is loaded, the rate-of-fire pause has ended and no reload is
	 * running; otherwise a dry-fire click plays for the blocked cases.
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float x, float y) throws IndexOutOfBoundsException
	{
		Sprite touched = (Sprite) pTouchArea;	

		if (hasBullets && readyToFire && !isReloading) {

			// A freshly built handler has not fired yet, so the check below always clears
			// readyToFire until shotCallback restores it.
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);

			if (!shotTimer.isTimerCallbackTriggered()) {
				readyToFire = false;
			}

			if (isSfxOn) {
				if (gun.getType() != 4) {
					sfx.getBossSound().play();
				} else {
					sfx.getUnderbossSound().play();
				}
			}

			if (isVibrationOn) {
				// A 20 millisecond buzz per shot.
				mVibrator.vibrate(20);
			}

			//HIT ALL
			String userData = touched.getUserData().toString();
			if ((userData.contentEquals("enemy")) || (userData.contentEquals("hostage")) || (userData.contentEquals("item"))) {

				if (userData.contentEquals("item")) {
					//COLLECT ITEM
					if (pSceneTouchEvent.isActionDown()) {
						// Items are collected only on touch down, so a burst drag across an item
						// cannot collect it twice; item hits spend no round.
						drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item)pTouchArea);
					}
					System.out.println("HIT ITEM");
				} else {
					// A hit in the top 40 pixels of the target's local area counts as a headshot.
					int dmg = hitEnemy((Target) pTouchArea, y<=40, userData.contentEquals("enemy"), false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent, true);
					System.out.println("HIT TARGET");
					removeBullet();
				}
			} else {
				//MISS
				System.out.println("HIT " + touched.getUserData().toString());	
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				// Misses spend a round and are counted; shotFired below counts every shot, item
				// hits included.
				game.missedShot();
			}
			game.shotFired();
		} else {
			if (!hasBullets || isReloading) {
				if (isSfxOn) {
					sfx.getDryfireSound().play();
				}
			}
		}
	}

	/**
	 * -1 shows "MISS", -2 "FLEE", 0 or below an empty label; positive damage picks a font by band,
	 * e.g. 120 uses the normal font (101 to 300) and 350 the big one.
	 */
	public void drawDamage(TouchEvent event, int dmg) {
		float x = event.getX();
		float y = event.getY();

		System.out.println("X: "+x+" Y: "+y);

		String dmgStr = String.valueOf(dmg);
		Text dmgTxt;

		if (dmg == -1) {
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "MISS", 8, buffer);
		} else if (dmg == -2) {
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "FLEE", 8, buffer);
		} else if (dmg > 300) {
			dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr, 8, buffer);
		} else if (dmg > 100) {
			dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr, 8, buffer);
		} else if (dmg > 50) {
			dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr, 8, buffer);
		} else if (dmg > 0) {
			dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr, 8, buffer);
		} else {
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8, buffer);
		}

		// The label's bottom-right corner sits at the touch point, then it rises 30 pixels and is
		// removed at 0.75 seconds, halfway through its fade.
		x = x - dmgTxt.getWidth();
		y = y - dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);		
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0f));

		final Text text = dmgTxt;
		dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() 
		{ 
			@Override public void onTimePassed(final TimerHandler pTimerHandler) 
			{ 
				FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() 
				{ 
					@Override public void run() 
					{						
						text.detachSelf(); 
						text.dispose(); 
					} 
				}); 
			} 
		})); 

		gameScene.attachChild(dmgTxt);
	}

	/**
	 * Rolls the pickup amount and shows its label: clock 2 to 5 seconds, health 45 to 79, food 5
	 * to 15, shield 25 to 50, cash from game; getItemDrop then applies the amount.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, final Item item) {
		float x = event.getX();
		float y = event.getY();
		int num = 0;

		Text itemTxt;

		switch (item.getType()) {
		case 2:
			num = rand.nextInt(4) + 2;
			itemTxt = new Text(x, y, gfx.getItemDropFont(), num+"s", 30, buffer);

			if (isSfxOn) {
				sfx.getTimeSound().play();
			}
			break;

		case 0:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}

			num = rand.nextInt(35) + 45;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
			break;

		case 1:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}

			itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
			break;

		case 3:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}

			num = rand.nextInt(11) + 5;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+"+num+"HP", 30, buffer);
			break;

		case 4:
			if (isSfxOn) {
				sfx.getItemGrabSound().play();
			}

			num = rand.nextInt(26) + 25;
			itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
			break;

		case 5:
			if (isSfxOn) {
				sfx.getCashSound().play();
			}

			num = game.dropMoneyFromEnemy(item.getOwner());
			itemTxt = new Text(x, y, gfx.getCashFont(), "$"+num, 30, buffer);
			game.droppedMoney(item.getOwner(), num);
			break;

		case 10:
			if (isSfxOn) {
				sfx.getGrenadeSound().play();
			}

			itemTxt = new Text(x, y, gfx.getGunDropFont(), "KABOOM!", 10, buffer);
			break;

		default:
			// Gun drops (7 and 9) land here with an empty label and an amount of 0.
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
			break;
		}
		x = x - itemTxt.getWidth();
		y = y - itemTxt.getHeight();
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0f));

		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() 
		{ 
			@Override public void onTimePassed(final TimerHandler pTimerHandler) 
			{ 
				FreeplayStreetActivity.this.runOnUpdateThread(new Runnable() 
				{ 
					@Override public void run() 
					{						
						text.detachSelf(); 
						text.dispose(); 
					} 
				}); 
			} 
		})); 

		// The grenade label is built but not attached, so "KABOOM!" is never shown.
		if (item.getType() != 10) {
			gameScene.attachChild(itemTxt);
		}
		getItemDrop(item, num);
	}

	@SuppressLint("DefaultLocale")
	private void getItemDrop(final Item drop, final int num) {
		// Runs on the update thread because it detaches entities and may re-equip guns.
		this.runOnUpdateThread(new Runnable() 
		{ 
			@Override 
			public void run() {
				//COLLECT ITEM
				switch(drop.getType()) {
				case 2:
					// Clock pickups can push timeRemaining above 30.
					timeRemaining += num;
					String timeStr = String.format("%02d", (int)timeRemaining);
					timerTxt.setText(timeStr); 

					game.setTimeTargetCount(game.getTimeTargetCount()-1);
					break;

				case 0:
					//Collect HealthKit
					//if hp is not full
					if (game.getHp() < game.getMaxHp()) {
						// Health is clamped at max HP, then the bar animates upward by num.
						game.setLives(game.getHp()+num);
						if (game.getHp() >= game.getMaxHp()) {
							game.setLives(game.getMaxHp());
						}
						setLives(num, false);
					} 
					game.setHealthKitCount(game.getHealthKitCount()-1); //Decrement healthkit count
					break;

				case 1:
					//Collect Multiplier
					gameScene.registerUpdateHandler( new TimerHandler(4, new ITimerCallback() 
					{ 
						// The multiplier is 2 for 4 seconds and then drops back to 1.
						@Override public void onTimePassed(final TimerHandler pTimerHandler) { 
							game.setMultiplier(1);
						} 
					}));

					game.setMultiplier(2); 
					game.setMultiplierCount(game.getMultiplierCount()-1);
					break;

				case 3:
					//Raise max HP
					game.setMaxLives(game.getMaxHp()+num);
					// The bar width depends on getMaxHp(), so it is rescaled here after the zero
					// change.
					setLives(0, false);
					// Max HP changed, so the bar is rescaled at once, e.g. 80 HP with max raised
					// to 115 gives 2.69 * 80 * 100 / 115, about 187.1.
					healthSprite.setWidth(2.69f * (game.getHp()*(100f/game.getMaxHp())));
					break;

				case 4:
					//Add shield, capped at 100
					int prevShield = game.getShield();
					// Shield is capped at 100 and the bar animates only by the amount actually
					// gained, e.g. 90 plus 30 animates +10.
					game.setShield(game.getShield()+num);
					if (game.getShield() > 100) {
						game.setShield(100);
					}
					setShield(game.getShield()-prevShield, false);
					game.setShieldCount(game.getShieldCount()-1);
					break;

				case 5:
					//Cash drop
					game.setMoney(game.getMoney()+num);
					// "%4d" pads money to four characters, matching the HUD setup.
					moneyTxt.setText(String.format("%4d",game.getMoney())); //update text on scene
					break;

				case 10:
					//Hit all Targets
					ArrayList<Target> temp = new ArrayList<Target>();

					// The list is copied because hitEnemy can remove targets through
					// clearStreetPoint; types below 13 are hit as enemies and the rest as
					// hostages.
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
					game.setGrenadesThrown(game.getGrenadesThrown()+1);
					game.setGrenadeCount(game.getGrenadeCount()-1);
					break;

				case 9:
					//Equip Tommygun
					if (gun.getType() == 3) { //refill ammo
						// Picking up the gun already held adds one magazine instead of swapping.
						gun.setMagazine(gun.getMagazine()+1);
						System.out.println("NEW MAGAZINE: "+gun.getMagazine());
						changeMagazine(gun, magCountTxt);
					} else { //get new gun
						gun = new Gun(3, 1); //Tommy Gun
						// The inner nextInt needs a capacity of at least 2; e.g. capacity 20 gives
						// an inner roll of 0 to 9 and a result of 0 to 18.
						gun.setBullets(rand.nextInt((gun.getCapacity()/2) + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						game.equipGun(gun);

						//new bullet amount gets reloaded asap
						drawReloading(true);
					}
					break;

				case 7:
					//Equip Shotgun
					if (gun.getType() == 4) { //refill ammo
						gun.setMagazine(gun.getMagazine()+1);					
						changeMagazine(gun, magCountTxt);
					} else { //get new gun					
						gun = new Gun(4, 1); //Shotgun
						gun.setBullets(rand.nextInt((gun.getCapacity()/2) + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						game.equipGun(gun);
						//new bullet amount gets reloaded asap
						drawReloading(true);
					}
					break;

				}
				// Removing from dropList first stops the 2 second expiry in addItemDrop from
				// lowering the counter a second time.
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}
		});

	}

	public Sprite getBldg3WindowOnSprite() {
		return bldg3WindowOnSprite;
	}

	public void setBldg3WindowOnSprite(Sprite bldg3WindowOnSprite) {
		this.bldg3WindowOnSprite = bldg3WindowOnSprite;
	}

	/**
	 * The first press shows a toast and opens a 3 second window; a second press within it closes
	 * the activity, after which the first press is needed again.
	 */
	@Override
	public void onBackPressed() {
		if (!pressedBack) {
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() 
			{
				@Override public void onTimePassed(TimerHandler pTimerHandler) {
					pressedBack = false;
				}
			}));
		} else {
			finish();
		}
	}
}
