/*
 * Runs one casino shooting round on AndEngine. Enemies and hostages appear at numbered entry
 * points, the player taps to shoot them, and the code tracks ammo, health, shield, score, money
 * and waves. Startup runs onCreate, onCreateEngineOptions, onCreateResources and onCreateScene;
 * timers then swap the loading scene for the casino scene, build the HUD, show READY and start the
 * first wave. A touch goes from onAreaTouched to selectTargetHit, then on to hitEnemy, the drawing
 * helpers and removeBullet. Kills, escapes and rescues shrink targetList and spawnPoints, and
 * those two values decide when nextWave runs. Timer callbacks and runOnUpdateThread runnables
 * share the mutable state, and most detaching and disposing is handed to the update thread.
 */
package syriro.dbvj.shootout.deathmatch;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.opengl.GLES20;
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
import syriro.dbvj.shootout.scenes.CasinoScene;
import syriro.dbvj.shootout.scenes.MafiaScene;
import syriro.dbvj.shootout.scenes.ShopScene;

import java.util.ArrayList;
import java.util.Random;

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

/**
 * The activity is also the area touch listener for gameScene, so every shot at a registered sprite
 * arrives in onAreaTouched.
 */
public class DeathmatchCasinoActivity extends SimpleBaseGameActivity
implements IOnAreaTouchListener  {

	private HUD hud;
	
	//Game state
	private int wave = 1;
	/**
	 * Exclusive upper bound for random enemy types drawn with rand.nextInt(enemyRange). It starts
	 * at 2, so only types 0 and 1 appear. On each new wave below 10 it grows by 2 on even waves
	 * and by 1 on odd ones: 4, 5, 7, 8, 10, 11, 13, 14 for waves 2 to 9.
	 */
	private int enemyRange = 2;
	/**
	 * Spawn budget for the current wave. Each spawned enemy subtracts its kill score, and a wave
	 * ends once the budget is at or below zero and targetList is empty. It is then reset to wave
	 * times 100, so wave 3 starts with 300.
	 */
	private int spawnPoints = 100;
	/**
	 * isBurstFire makes held or dragged touches keep firing. hasBullets gates both firing and
	 * drawing the bullet row. readyToFire is cleared on each shot and set again by shotCallback
	 * once the gun's rate-of-fire delay has passed.
	 */
	private boolean isBurstFire = false, isVibrationOn, isSfxOn, hasBullets = true, readyToFire = true;
	/**
	 * True from drawReloading until its timer fires. While set, selectTargetHit plays dry fire
	 * instead of shooting and removeBullet does nothing.
	 */
	private boolean isReloading = false;
	/**
	 * Set once by gameOver. Afterwards touches are ignored, enemy shot timers stop firing and
	 * expiring drops stay on screen.
	 */
	private boolean isGameOver = false;
	/**
	 * Magazine count given to each new default type 0 gun. reload lowers it after each swap and
	 * wraps it from 0 back to 10.
	 */
	private int mainWpnMags = 10;
	
	//Entity drawing layers
	private Entity backgroundLayer, midgroundLayer, foregroundLayer,
	fgtableLayer, pillarsLayer, bulletsLayer, magazineLayer, 
	backTablesLayer;
	
		//Score/HUD Text
		private Text moneyTxt;
		/**
		 * Rebuilt on every changeMagazine call. The HUD entity is replaced rather than updated.
		 */
		private Text magCountTxt; 
		/**
		 * rldTxt is the reload ticker and scoreTxt the zero-padded score. waveTxt is the small HUD
		 * wave label, which is not the same as the big local label in nextWave.
		 */
		private Text rldTxt, scoreTxt, waveTxt;
	
		//Handlers
		private TimerHandler shotTimer, reloadTimer;
		
		//Data
		private	Random rand;
		/**
		 * Holds HP, shield, score, money, statistics and the chance and damage rolls. Every
		 * gameplay branch reads from it or writes to it.
		 */
		private GameEngine game;
		/**
		 * The weapon in hand. It is replaced by weapon pickups and by reload when the default gun
		 * runs completely dry.
		 */
		private Gun gun;
		
		//Sprite Managers
		private CasinoScene sm;
		/**
		 * Drops currently on screen. Being in this list also marks a drop as still counted in the
		 * GameEngine item counters, so whichever of pickup or expiry removes it first does the
		 * bookkeeping.
		 */
		private ArrayList<Item> dropList;
		/**
		 * One HUD sprite per round in the current magazine. removeBullet keeps its length in step
		 * with the gun's bullet count.
		 */
		private ArrayList<Sprite> bulletList;
		/**
		 * Impact marks in gameScene. They are cleared on every successful spawn and removed one by
		 * one when their frame countdown ends.
		 */
		private ArrayList<Sprite> bulletHoleList;
		/**
		 * Live targets in the scene. clearCasinoPoint removes entries at once, so the wave checks
		 * that follow see the change straight away.
		 */
		private ArrayList<Target> targetList;
		/**
		 * This list and the three atlas and font lists below are all loaded in loadGameResources.
		 */
		private ArrayList<BitmapTextureAtlas> casinoAtlasList;
		private ArrayList<BitmapTextureAtlas> targetAtlasList;
		private ArrayList<BitmapTextureAtlas> gunshotAtlasList;
		private ArrayList<BitmapTextureAtlas> HUDAtlasList;
		private ArrayList<Font> fontList;
		
		//Draw helpers
		private HUDManager hm;
		private SFXManager sfx;
		private GFXManager gfx;
		private VertexBufferObjectManager buffer;
		/**
		 * Used for short pulses on each shot and a long pulse on grenade pickup, only when the
		 * vibration setting is on.
		 */
		private Vibrator mVibrator;
		/**
		 * Read once in onCreate, so changes to the settings during a round have no effect until
		 * the activity is recreated.
		 */
		private MafiaSettings settings;
		/**
		 * loadScene is what onCreateScene returns, so it shows first. gameScene is built at the
		 * same time and set on the engine later by a timer.
		 */
		private Scene gameScene, loadScene;
		/**
		 * Detached just before the engine switches to gameScene.
		 */
		private Sprite splashLogo;

		// Game BG Sprites
		private Sprite dustParticlesSprite, lights1Sprite, lights2Sprite;
		
		/**
		 * These scenery sprites are filled by getSprites and placed into layers by attachSprites.
		 * Many of them are also registered as touch areas, so a shot at scenery drawn in front of
		 * a target lands on the scenery.
		 */
		private Sprite fglightSprite, fgtable1Sprite, fgtable2Sprite, fgtable3Sprite,
		fgtable4Sprite, fgtable5Sprite, fgtable6Sprite, fgtable7Sprite,
		fgtable8Sprite, fgtable9Sprite, fgtableFxSprite, smokeSprite;
		
		private Sprite pillar11Sprite, pillar12Sprite, pillar13Sprite,
			pillar21Sprite, pillar22Sprite, pillar23Sprite,
			pillar31Sprite, pillar32Sprite, pillarSprite, pillarFxSprite;
		
		private Sprite slot1Sprite, slot2Sprite, slot3Sprite, slot4Sprite,
			slotFxSprite;
		
		private Sprite mgtable1Sprite, mgtable2Sprite, mgtable3Sprite,
			mgtable4Sprite, mgtable5Sprite, mgtableFxSprite;
		
		private Sprite drape1Sprite, drape2Sprite, drape3Sprite,
			drapeFxSprite;
		
		private Sprite tablechair1Sprite, tablechair2Sprite, tablechair3Sprite,
			tablechair4Sprite, tablechair5Sprite, tablechair6Sprite,
			tablechair7Sprite, tablechair8Sprite, tablechair9Sprite,
			tablechairFxSprite;
		
		/**
		 * The wall, floor and smoke sprites go into backgroundLayer, below every other layer.
		 */
		private Sprite extraLightsSprite, casinoSmokeSprite, casinoWall1Sprite, 
			casinoWall2Sprite, casinoFloorSprite;
		
		// HUD Sprites
		private Sprite gunSprite, lowHPSprite, healthSprite, hudMoneySprite, shieldSprite;
	
		
		//Timer Callbacks
		private ITimerCallback shotCallback;
		/**
		 * Arms a two-press exit. A timer clears it 3 seconds after the first press.
		 */
		private boolean pressedBack = false;
		
	/**
	 * Runs before the engine callbacks. It reads the settings, creates the GameEngine and the
	 * empty lists, and builds the shared shot callback and the HUD helper so that later phases can
	 * use them.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

    	buffer = this.getVertexBufferObjectManager();
    	mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
    	settings = new MafiaSettings(this.getApplicationContext());
    	isVibrationOn = settings.isVibrationOn();
    	isSfxOn = settings.isSfxOn();
    	
    	// A missing difficulty extra in the intent defaults to 0.
    	game = new GameEngine(86, getIntent().getIntExtra("difficulty", 0));
    	
    	// HP and max HP both start at 500, so the bar starts full: 2.69 times 100 percent gives
    	// 269 pixels.
    	game.setLives(500); game.setMaxLives(500);
    	
    	bulletList = new ArrayList<Sprite>(); 
    	bulletHoleList = new ArrayList<Sprite>();
    	targetList = new ArrayList<Target>();
    	dropList = new ArrayList<Item>();
    	
    	// One callback instance is shared by every shot timer built in equipGun and
    	// selectTargetHit. It removes its own timer from gameScene and re-enables firing, which
    	// makes the rate-of-fire delay the only cooldown between shots.
    	shotCallback = new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;	
			}
		};
		
    	// Built here because loadGameResources calls setHUDGraphics on it during the resource
    	// phase.
    	hm = new HUDManager(this.getTextureManager(), buffer, this);
    	rand = new Random();
	}
	
	/**
	 * Fixes landscape, sizes the camera from the MafiaScene constants and stretches it to the
	 * screen with FillResolutionPolicy.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new FillResolutionPolicy(), camera);
			
			engineOptions.getAudioOptions().setNeedsMusic(true);
			engineOptions.getAudioOptions().setNeedsSound(true);
			// Fifty streams leave room for many overlapping gunshot, grunt and pickup sounds.
			engineOptions.getAudioOptions().getSoundOptions()
				.setMaxSimultaneousStreams(50);

		return engineOptions;
	}

	/**
	 * gfx must exist with its fonts and atlas lists filled before loadGameResources, which reads
	 * those lists.
	 */
	@Override
	protected void onCreateResources() { // PHASE 1
		gfx = new GFXManager(this.getTextureManager(), this.getFontManager(), buffer, this);
			gfx.setFonts();
			
			gfx.setCasinoGraphics();
			gfx.setTargetGraphics();
			gfx.setMainMenuGraphics();
			
		//Load a splash AFTER atlas list init 	
		gfx.getMainMenuLogoAtlas().load();
		
		loadGameResources();
	}
	
	/**
	 * Loads every HUD, casino, gunshot, font and target texture. It is called twice: once here in
	 * the resource phase and again by the splash timer in onCreateScene. Each call creates a new
	 * CasinoScene and SFXManager and calls load on every entry again.
	 */
	public void loadGameResources() {  // PHASE 2
		
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		casinoAtlasList = gfx.getCasinoAtlasList();
		
		// The HUD atlas list is only filled by setHUDGraphics, so this call must come before it is
		// fetched.
		hm.setHUDGraphics();
			HUDAtlasList = hm.getHUDAtlasList();
					
		sm = new CasinoScene();
		sfx = new SFXManager(this.getSoundManager(), this);
		
		//Load Resources
		for (int i = 0; i < HUDAtlasList.size(); i++)
			HUDAtlasList.get(i).load();
		
			for (int i = 0; i < casinoAtlasList.size(); i++)
				casinoAtlasList.get(i).load();
	
		for (int i = 0; i < gunshotAtlasList.size(); i++)
			gunshotAtlasList.get(i).load();
		
		for (int i = 0; i < fontList.size(); i++)
			fontList.get(i).load();
		
			for (int i = 0; i < targetAtlasList.size(); i++)
				targetAtlasList.get(i).load();
	}

	/**
	 * Returns loadScene, so the loading screen shows while gameScene is assembled out of sight.
	 * After 2.5 seconds resources are loaded again, and 1 second later the HUD is built, READY
	 * runs and the engine switches to gameScene, about 3.5 seconds in all.
	 */
	@Override
	protected Scene onCreateScene() {	//PHASE 3
		initSplashScene();
		TimerHandler spriteTimerHandler = new TimerHandler(2.5f, new ITimerCallback() 
		{
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {
		    	loadGameResources();
		        // Unregistering stops the autoless timer from staying in the engine after its
		        // single run.
		        mEngine.unregisterUpdateHandler(pTimerHandler);
		        mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
		    		public void onTimePassed(final TimerHandler pTimerHandler) {
		    			splashLogo.detachSelf();
		    			// onCreateHUD must run before gameStart, because gameStart attaches READY
		    			// to hud and the first wave needs the gun row that the HUD sets up.
		    			onCreateHUD();
		    			gameStart();
		    			mEngine.setScene(gameScene);
		    		}
		    	}));
		    }
		});
		mEngine.registerUpdateHandler(spriteTimerHandler);
		gameScene = new Scene();
		// The order in which the layers are attached below sets the draw order from back to front.
		// occupyCasinoPoint puts each target into one of these layers by entry point, so far
		// points are drawn behind nearer scenery.
		backgroundLayer = new Entity();
		midgroundLayer = new Entity();
		foregroundLayer = new Entity();
		fgtableLayer = new Entity();
		pillarsLayer = new Entity();
		backTablesLayer = new Entity();
		// getSprites must fill the sprite fields before attachSprites and any touch registration
		// use them.
		getSprites();
			
			attachSprites();
			gameScene.attachChild(backgroundLayer);
			gameScene.attachChild(backTablesLayer);
			gameScene.attachChild(midgroundLayer);
			gameScene.attachChild(pillarsLayer);
			gameScene.attachChild(fgtableLayer);
			gameScene.attachChild(foregroundLayer);
		
		gameScene.setOnAreaTouchListener(this);
		// With front-to-back traversal the most recently registered area is tried first.
		// onAreaTouched returns true, so only that area gets the event.
		gameScene.setOnAreaTouchTraversalFrontToBack();
		return loadScene;
	}
	
	/**
	 * Copies sprite references out of gfx into fields. gfx must already have built the casino
	 * graphics, or every field stays null.
	 */
	public void getSprites() {
		dustParticlesSprite = gfx.getDustParticlesSprite();
		
		lights1Sprite = gfx.getLights1Sprite();
		lights2Sprite = gfx.getLights2Sprite();
		
		fglightSprite = gfx.getFglightSprite(); 
		fgtable1Sprite = gfx.getFgtable1Sprite();
		fgtable2Sprite = gfx.getFgtable2Sprite();
		fgtable3Sprite = gfx.getFgtable3Sprite();
		fgtable4Sprite = gfx.getFgtable4Sprite();
		fgtable5Sprite = gfx.getFgtable5Sprite();
		fgtable6Sprite = gfx.getFgtable6Sprite();
		fgtable7Sprite = gfx.getFgtable7Sprite();
		fgtable8Sprite = gfx.getFgtable8Sprite();
		fgtable9Sprite = gfx.getFgtable9Sprite();
		fgtableFxSprite = gfx.getFgtableFxSprite();
		smokeSprite = gfx.getSmokeSprite();
		
		pillar11Sprite = gfx.getPillar11Sprite();
		pillar12Sprite = gfx.getPillar12Sprite();
		pillar13Sprite = gfx.getPillar13Sprite();
		pillar21Sprite = gfx.getPillar21Sprite();
		pillar22Sprite = gfx.getPillar22Sprite();
		pillar23Sprite = gfx.getPillar23Sprite();
		pillar31Sprite = gfx.getPillar31Sprite();
		pillar32Sprite = gfx.getPillar32Sprite();
		pillarSprite = gfx.getPillarSprite();
		pillarFxSprite = gfx.getPillarFxSprite();
		
		slot1Sprite = gfx.getSlot1Sprite();
		slot2Sprite = gfx.getSlot2Sprite();
		slot3Sprite = gfx.getSlot3Sprite();
		slot4Sprite = gfx.getSlot4Sprite();
		slotFxSprite = gfx.getSlotFxSprite();
		
		mgtable1Sprite = gfx.getMgtable1Sprite();
		mgtable2Sprite = gfx.getMgtable2Sprite();
		mgtable3Sprite = gfx.getMgtable3Sprite();
		mgtable4Sprite = gfx.getMgtable4Sprite();
		mgtable5Sprite = gfx.getMgtable5Sprite();
		mgtableFxSprite = gfx.getMgtableFxSprite();
		
		drape1Sprite = gfx.getDrape1Sprite();
		drape2Sprite = gfx.getDrape2Sprite();
		drape3Sprite = gfx.getDrape3Sprite();
		drapeFxSprite = gfx.getDrapeFxSprite();
		
		tablechair1Sprite = gfx.getTablechair1Sprite();
		tablechair2Sprite = gfx.getTablechair2Sprite();
		tablechair3Sprite = gfx.getTablechair3Sprite();
		tablechair4Sprite = gfx.getTablechair4Sprite();
		tablechair5Sprite = gfx.getTablechair5Sprite();
		tablechair6Sprite = gfx.getTablechair6Sprite();
		tablechair7Sprite = gfx.getTablechair7Sprite();
		tablechair8Sprite = gfx.getTablechair8Sprite();
		tablechair9Sprite = gfx.getTablechair9Sprite();
		tablechairFxSprite = gfx.getTablechairFxSprite();
		
		extraLightsSprite = gfx.getExtraLightsSprite();
		casinoSmokeSprite = gfx.getCasinoSmokeSprite();
		
		casinoWall1Sprite = gfx.getCasinoWall1Sprite();
		casinoWall2Sprite = gfx.getCasinoWall2Sprite();
		casinoFloorSprite = gfx.getCasinoFloorSprite();
	}
	
	/**
	 * Within each layer, children attached later draw over earlier ones. The target layers are
	 * then filled at run time by occupyCasinoPoint.
	 */
	public void attachSprites() {
		backgroundLayer.attachChild(casinoFloorSprite);
		backgroundLayer.attachChild(casinoSmokeSprite);
		backgroundLayer.attachChild(casinoWall1Sprite);
		backgroundLayer.attachChild(casinoWall2Sprite);
		backgroundLayer.attachChild(extraLightsSprite);
		backgroundLayer.attachChild(drape1Sprite);
		backgroundLayer.attachChild(drape2Sprite);
		backgroundLayer.attachChild(drape3Sprite);
		backgroundLayer.attachChild(drapeFxSprite);
		
		backTablesLayer.attachChild(tablechair1Sprite);
		backTablesLayer.attachChild(tablechair2Sprite);
		backTablesLayer.attachChild(tablechair3Sprite);
		backTablesLayer.attachChild(tablechair4Sprite);
		backTablesLayer.attachChild(tablechair5Sprite);
		backTablesLayer.attachChild(tablechair6Sprite);
		backTablesLayer.attachChild(tablechair7Sprite);
		backTablesLayer.attachChild(tablechair8Sprite);
		backTablesLayer.attachChild(tablechair9Sprite);
		backTablesLayer.attachChild(tablechairFxSprite);
		
		midgroundLayer.attachChild(slot1Sprite);
		midgroundLayer.attachChild(slot2Sprite);
		midgroundLayer.attachChild(slot3Sprite);
		midgroundLayer.attachChild(slot4Sprite); 
		midgroundLayer.attachChild(slotFxSprite);
		midgroundLayer.attachChild(mgtable1Sprite);
		midgroundLayer.attachChild(mgtable2Sprite); 
		midgroundLayer.attachChild(mgtable3Sprite); 
		midgroundLayer.attachChild(mgtable4Sprite); 
		midgroundLayer.attachChild(mgtable5Sprite); 
		midgroundLayer.attachChild(mgtableFxSprite);
		midgroundLayer.attachChild(lights1Sprite);
		midgroundLayer.attachChild(lights2Sprite);
		
		pillarsLayer.attachChild(pillar11Sprite);
		pillarsLayer.attachChild(pillar12Sprite);
		pillarsLayer.attachChild(pillar13Sprite);
		pillarsLayer.attachChild(pillar21Sprite);
		pillarsLayer.attachChild(pillar22Sprite);
		pillarsLayer.attachChild(pillar23Sprite);
		pillarsLayer.attachChild(pillar31Sprite);
		pillarsLayer.attachChild(pillar32Sprite); 
		pillarsLayer.attachChild(pillarSprite);
		pillarsLayer.attachChild(pillarFxSprite);
		pillarsLayer.attachChild(smokeSprite);
		
		fgtableLayer.attachChild(fglightSprite);
		fgtableLayer.attachChild(fgtable1Sprite);
		fgtableLayer.attachChild(fgtable2Sprite);
		fgtableLayer.attachChild(fgtable3Sprite);
		fgtableLayer.attachChild(fgtable4Sprite);
		fgtableLayer.attachChild(fgtable5Sprite);
		fgtableLayer.attachChild(fgtable6Sprite);
		fgtableLayer.attachChild(fgtable7Sprite);
		fgtableLayer.attachChild(fgtable8Sprite);
		fgtableLayer.attachChild(fgtable9Sprite);
		fgtableLayer.attachChild(fgtableFxSprite);
		
		// foregroundLayer is the front layer. Item drops are also attached here, so they draw over
		// all scenery.
		foregroundLayer.attachChild(dustParticlesSprite);
		
	}
	
	/**
	 * Builds the loading screen: a background, a centred logo and a centred "LOADING..." ticker.
	 * Each position is half the leftover camera space, so a 300-wide logo on an 800-wide camera
	 * sits at x 250.
	 */
	public void initSplashScene() {
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
			// The constructor position is overwritten by the centring below.
			splashLogo =	new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		final float splashX = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth()) / 2;
		final float splashY = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight()) / 2;
			splashLogo.setPosition(splashX, splashY);
		loadScene.attachChild(splashLogo);
		gfx.getReloadFont().load();
		// The ticker shows seven characters per second. The text has 10 characters, so it is fully
		// shown after about 1.4 seconds.
		Text loadTxt = new TickerText(0 ,0, gfx.getReloadFont(), "LOADING...", new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7f), buffer);
			final float mLogoX = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth()) / 2;
			// The extra 130 pixels put the loading text below the centred logo.
			final float mLogoY = 130 + (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight()) / 2;
			loadTxt.setPosition(mLogoX, mLogoY);
		loadScene.attachChild(loadTxt);
	}
	
	/**
	 * Builds the HUD: the bullet row layer, the magazine layer, the money, health and shield
	 * sprites, the score and wave texts and the first gun. It then sets the HUD on the camera. It
	 * runs once, after the splash delay.
	 */
	private void onCreateHUD() {
		
		//HUD Layer
		hud = new HUD();
		
		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);
			magazineLayer = new Entity();
			hud.attachChild(magazineLayer);
				// Z index 3 takes effect only after sortChildren below, and it keeps the magazine
				// count above the gun icon, which has z 2.
				magazineLayer.setZIndex(3);
			lowHPSprite = hm.getLowHPSprite();
			healthSprite = hm.getHealthSprite();
			shieldSprite = hm.getShieldSprite();
			hudMoneySprite = hm.getHudMoneySprite();
				hudMoneySprite.setPosition(60, 55);
			
			hud.attachChild(hudMoneySprite);
			hud.attachChild(hm.getHealthBarSprite());
			hud.attachChild(healthSprite);
			hud.attachChild(shieldSprite);
		hud.sortChildren();	
			
			// Shield width is shield times 2.69, so 100 shield gives 269 pixels and 0 gives none.
			shieldSprite.setWidth(game.getShield() * 2.69f);
			
			//Score/Status
			scoreTxt = new Text(607, 8, gfx.getScoreFont(), String.format(
					"%04d", game.getScore()), 30, buffer);
				scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);	
			waveTxt = new Text(610, 52.5f, gfx.getWaveFont(), "WAVE " + wave, 30, buffer);
				hud.attachChild(waveTxt);
			hud.attachChild(scoreTxt);
			// %4d pads money with spaces to four characters, so 50 shows as "  50".
			moneyTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%4d", game.getMoney()), 30, buffer);
				moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
			
			hud.attachChild(moneyTxt);
			
			//HP Alpha Fade
			lowHPSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				lowHPSprite.registerEntityModifier(new AlphaModifier(10f, 5f, 2f));
			
			// Needs hud and bulletsLayer in place, because equipGun attaches the gun icon to hud
			// and reload draws bullets into bulletsLayer.
			setHUDGunCounter();
		
		// The HUD is drawn over whichever scene the camera shows, so it must be set before the
		// switch to gameScene.
		mEngine.getCamera().setHUD(hud);
	}
	
	/**
	 * In burst mode every touch event fires, including down, move and up, so holding and dragging
	 * keeps shooting at the rate readyToFire allows. Other guns fire only on ACTION_DOWN.
	 * Returning true stops the search at the first area that matches.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!isGameOver) {
			if (isBurstFire) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			} else if (pSceneTouchEvent.isActionDown()) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}	
		}
		return true;
	}
	
	/**
	 * Builds a Target for the given type at the given entry point and adds it only when that point
	 * is free. Types 13 and above take the hostage branch. Any hostage type outside 13 to 18
	 * becomes a policeman stored as 19, and any enemy type not listed becomes a boss stored as 11.
	 * If the point is taken, the Target is never attached, so its timers never run.
	 */
	public void addEnemy(final int typeOfEnemy, final int pointOfEntry) {
		// variation is 1 to 5 and picks the sprite variant for every type except the policeman.
		int variation = rand.nextInt(5) + 1;
		
		if (typeOfEnemy >= 13) { //Hostages/Civilians
			// Spawn coordinates come from the CasinoScene entry-point table, indexed by
			// pointOfEntry.
			final int mX = CasinoScene.sceneMainPOE[pointOfEntry][0], mY = CasinoScene.sceneMainPOE[pointOfEntry][1];
			final Target hostage;
				if (typeOfEnemy == 13)
					hostage = new Target(mX, mY, gfx.getHostage1Region(variation), buffer, pointOfEntry, 
							13, variation, game.getDifficulty());
				else if (typeOfEnemy == 14)
					hostage = new Target(mX, mY, gfx.getHostage2Region(variation), buffer, pointOfEntry, 
							14, variation, game.getDifficulty());
				else if (typeOfEnemy == 15)
					hostage = new Target(mX, mY, gfx.getHostage3Region(variation), buffer, pointOfEntry, 
							15, variation, game.getDifficulty());
				else if (typeOfEnemy == 18)
					hostage = new Target(mX, mY, gfx.getOfficeGuyRegion(variation), buffer, pointOfEntry, 
							18, variation, game.getDifficulty());
				else if (typeOfEnemy == 17)
					hostage = new Target(mX, mY, gfx.getFancyLadyRegion(variation), buffer, pointOfEntry, 
							17, variation, game.getDifficulty());
				else if (typeOfEnemy == 16)
					hostage = new Target(mX, mY, gfx.getWorkerRegion(variation), buffer, pointOfEntry, 
							16, variation, game.getDifficulty());
				else
					hostage = new Target(mX, mY, gfx.getPolicemanRegion(), buffer, pointOfEntry, 
							19, variation, game.getDifficulty());
			
			// Three seconds after an attached hostage appears, it is rescued. The code plays a
			// thank-you sound, frees its point, runs the wave check and rolls a 50 percent drop
			// from game.getEnemyDrop, with the hostage type as owner.
			TimerHandler saved = new TimerHandler(3f, new ITimerCallback() {
    			public void onTimePassed(final TimerHandler pTimerHandler) {
    				if (isSfxOn) {
    					if (typeOfEnemy == 13
    							|| typeOfEnemy == 14
    							|| typeOfEnemy == 17)
    						sfx.getGirlThankYouSound().play();
    					else
    						sfx.getBoyThankYouSound().play();
    				}
    				
    				gameScene.unregisterTouchArea(hostage);
    				clearCasinoPoint(hostage, hostage.getPointOfEntry(), 0, false);
    				// The same wave-advance block appears in hitEnemy and changeMorale, so all
    				// three must be changed together. From wave 1 it gives wave 2, enemyRange 2 +
    				// 2 = 4 and spawnPoints 200.
    				if (targetList.size() == 0 && spawnPoints <= 0) {
    					wave += 1;
    					if (wave < 10) {
    						if (wave % 2 == 0)
    							enemyRange = enemyRange + 2;
    						else
    							enemyRange = enemyRange + 1;
    					}
    					spawnPoints = (wave * 100);
    					nextWave();
    				}
    				
    				if (game.isChance(50))
    					addItemDrop(game.getEnemyDrop(), hostage.getType());
    			}
    		});
			hostage.registerUpdateHandler(saved);
			
			// A 50 percent mirror. The reversed flag is read by enemyShoot to flip the muzzle
			// flash the same way.
			if (rand.nextInt(2) == 1) {
				hostage.setFlippedHorizontal(true);
				hostage.setReversed(true);
			}
			
			// The protest sound plays only when the hostage really spawns: types 13, 14 and 17 use
			// the female sound and all others the male one.
			if (!sm.isCasinoPointOccupied(pointOfEntry)) {
				
				if (isSfxOn) {
					if (typeOfEnemy == 13
							|| typeOfEnemy == 14
							|| typeOfEnemy == 17)
						sfx.getGirlNoSound().play();
					else
						sfx.getBoyNoSound().play();
				}
				
				// The free-point check just passed, so occupyCasinoPoint is expected to return the
				// target rather than null.
				final Target civ = occupyCasinoPoint(hostage, hostage.getPointOfEntry(), 0);
				// The "hostage" user data sends shots on this target into the hostage branch of
				// hitEnemy and to the miss mark in drawGunshot.
				civ.setUserData("hostage");
				targetList.add(civ);
				
				// Every successful spawn wipes all current impact marks.
				removeBulletHoles();
				
				game.setHostageCount(game.getHostageCount() + 1);
			}
				
		} else {
			// Enemy branch. The target's own type value, not typeOfEnemy, is what later code reads
			// through getType.
			final int mX = CasinoScene.sceneMainPOE[pointOfEntry][0], mY = CasinoScene.sceneMainPOE[pointOfEntry][1];
			final Target enemy;
				if (typeOfEnemy == 2)
					enemy = new Target(mX, mY, gfx.getGangsterRegion(variation), buffer, pointOfEntry, 
							2, variation, game.getDifficulty());
				else if (typeOfEnemy == 6)
					enemy = new Target(mX, mY, gfx.getFemmeRegion(variation), buffer, pointOfEntry, 
							6, variation, game.getDifficulty());
				else if (typeOfEnemy == 7)
					enemy = new Target(mX, mY, gfx.getSlickRegion(variation), buffer, pointOfEntry, 
							7, variation, game.getDifficulty());
				else if (typeOfEnemy == 8)
					enemy = new Target(mX, mY, gfx.getCaporegimeRegion(variation), buffer, pointOfEntry, 
							8, variation, game.getDifficulty());
				else if (typeOfEnemy == 10)
					enemy = new Target(mX, mY, gfx.getUnderbossRegion(variation), buffer, pointOfEntry, 
							10, variation, game.getDifficulty());
				else if (typeOfEnemy == 0)
					enemy = new Target(mX, mY, gfx.getBrawlerRegion(variation), buffer, pointOfEntry, 
							0, variation, game.getDifficulty());
				else if (typeOfEnemy == 3)
					enemy = new Target(mX, mY, gfx.getSoldierRegion(variation), buffer, pointOfEntry, 
							3, variation, game.getDifficulty());
				else if (typeOfEnemy == 1)
					enemy = new Target(mX, mY, gfx.getThugRegion(variation), buffer, pointOfEntry, 
							1, variation, game.getDifficulty());
				else if (typeOfEnemy == 5)
					enemy = new Target(mX, mY, gfx.getBootleggerRegion(variation), buffer, pointOfEntry, 
							5, variation, game.getDifficulty());
				else if (typeOfEnemy == 4)
					enemy = new Target(mX, mY, gfx.getHookerRegion(variation), buffer, pointOfEntry, 
							4, variation, game.getDifficulty());
				else if (typeOfEnemy == 9)
					enemy = new Target(mX, mY, gfx.getMadameRegion(variation), buffer, pointOfEntry, 
							9, variation, game.getDifficulty());
				else 
					enemy = new Target(mX, mY, gfx.getBossRegion(variation), buffer, pointOfEntry, 
							11, variation, game.getDifficulty());
	
	
			// A 50 percent mirror, read later by enemyShoot for the flash direction.
			if (rand.nextInt(2) == 1) {
				enemy.setFlippedHorizontal(true);
				enemy.setReversed(true);
			}
			
			//Extra follow-up shots for the caporegime
			final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {									
    			// The timer removes itself and resets its elapsed time, so the same instance can
    			// be registered again after the next main shot. It fires one shot 0.4 seconds
    			// after the main one and schedules another 0.4 seconds later, which makes three
    			// shots per cycle for type 8.
    			public void onTimePassed(final TimerHandler pTimerHandler) {
    				enemy.unregisterUpdateHandler(pTimerHandler);
    				pTimerHandler.reset();
    				enemyShoot(enemy, enemy.getPointOfEntry(), mX, mY);
    					enemy.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
    						public void onTimePassed(final TimerHandler pTimerHandler) {			
    							enemy.unregisterUpdateHandler(pTimerHandler);
    							enemyShoot(enemy, enemy.getPointOfEntry(), mX, mY);
    						}
    					}));
    			}
    		});
			
			// Repeats every enemy.getSpeed() seconds and skips the shot once the enemy is dead or
			// the game is over. The shotTimer field is reused here and also by the player's firing
			// code; only the local registration on the enemy matters.
			shotTimer = new TimerHandler(enemy.getSpeed(), new ITimerCallback() {									
    			public void onTimePassed(final TimerHandler pTimerHandler) {
    				if (!enemy.isDead() && !isGameOver) {
    					enemyShoot(enemy, enemy.getPointOfEntry(), mX, mY);
    					
    					if (enemy.getType() == 8 && !enemy.isDead()) 	
    						enemy.registerUpdateHandler(tommyGunTimer);						
    				}
    			}
    		});

			shotTimer.setAutoReset(true);
			enemy.registerUpdateHandler(shotTimer);

			// Spawning costs the enemy's kill score from the wave budget. With 100 points and a
			// kill score of 40, 60 are left, and nextWave keeps spawning while the budget stays
			// above zero.
			if (!sm.isCasinoPointOccupied(pointOfEntry)) {
				final Target enemySpawn = occupyCasinoPoint(enemy, enemy.getPointOfEntry(), 0);
				game.spawnedEnemy(typeOfEnemy);
				enemySpawn.setUserData("enemy");
				targetList.add(enemySpawn);
				
				removeBulletHoles();
				
				spawnPoints = spawnPoints - enemySpawn.getKillScore();
				game.setTargetCount(game.getTargetCount() + 1);
			}
		}	
		// Runs even when nothing was added, rebuilding the whole touch order so that new targets
		// sit at the right depth.
		registerAllTouchAreas();
	}
	
	/**
	 * Creates a spinning drop for an item code and attaches it in front of everything. Code 0 is
	 * the health kit, 11 the colt, 1 the multiplier, 9 the tommy gun, 7 the shotgun, 5 cash, 4
	 * shield and 3 food; any other code gets the grenade region. Health kits, multipliers, shields
	 * and grenades raise a GameEngine counter, which the pickup or the 2-second expiry lowers
	 * again.
	 */
	public void addItemDrop(final int item, final int owner) {

		Item dropItem;
			if (item == 0) {
				dropItem = new Item(gfx.getHealthKitRegion(), buffer, item, owner);
				game.setHealthKitCount(game.getHealthKitCount() + 1);
			} else if (item == 11) {
				dropItem = new Item(gfx.getColt45Region(), buffer, item, owner);
			} else if (item == 1) {
				dropItem = new Item(gfx.getMultiplierRegion(), buffer, item, owner);
				game.setMultiplierCount(game.getMultiplierCount() + 1);
			} else if (item == 9) {
				dropItem = new Item(gfx.getTommyDropRegion(), buffer, item, owner);
			} else if (item == 7) {
				dropItem = new Item(gfx.getShotgunDropRegion(), buffer, item, owner);
			} else if (item == 5) {
				dropItem = new Item(gfx.getCashDropRegion(), buffer, item, owner);
			} else if (item == 4) {
				dropItem = new Item(gfx.getShieldDropRegion(), buffer, item, owner);		
				game.setShieldCount(game.getShieldCount() + 1);
			} else if (item == 3) {
				dropItem = new Item(gfx.getFoodDropRegion(), buffer, item, owner);
			} else {
				dropItem = new Item(gfx.getGrenadeRegion(), buffer, item, owner);		
				game.setGrenadeCount(game.getGrenadeCount() + 1);
			} 
			
			// Codes 7 and 9 turn once in 2 seconds. All others turn four times in 4 seconds, which
			// is 360 degrees per second.
			if ((dropItem.getType() == 7) || (dropItem.getType() == 9)) {
				dropItem.registerEntityModifier( new RotationByModifier(2.0f, 360) );
			} else {
				dropItem.registerEntityModifier( new RotationByModifier(4.0f, 360 * 4) );
			}
			
			final Item item1 = dropItem;
			// After 2 seconds an untouched drop is removed, unless the game is over. The counter
			// is lowered only if the drop was still in dropList, so a drop already taken by
			// getItemDrop is not subtracted twice.
			dropItem.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
	    		public void onTimePassed(final TimerHandler pTimerHandler) {
	    			runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (!isGameOver) {
								item1.detachSelf();
								item1.dispose();
								gameScene.unregisterTouchArea(item1);
								if(dropList.remove(item1)){
									if(item1.getType() == 0) game.setHealthKitCount(game.getHealthKitCount() - 1);
									else if(item1.getType() == 1) game.setMultiplierCount(game.getMultiplierCount() - 1);
									else if(item1.getType() == 4) game.setShieldCount(game.getShieldCount() - 1);
									else if(item1.getType() != 11 && item1.getType() != 9 && item1.getType() != 7 && item1.getType() != 5 && item1.getType() != 3) game.setGrenadeCount(game.getGrenadeCount() - 1);
								}
							}
						}
					});
	    		}
	    	}));

			dropList.add(dropItem);
		foregroundLayer.attachChild(dropItem);	
		dropItem.setZIndex(5);
		// Drops are registered last, so front-to-back traversal tries them before any target or
		// scenery.
		registerAllTouchAreas();
	}
	
	/**
	 * Claims a scene point and places the target at the depth of that point. Points 0 to 8 each
	 * set a scale, a layer number and a parent layer: point 0 uses scale 0.87, layer 0 and the fg
	 * tables, and point 8 uses 0.30, layer 5 and the background. It returns null when the point
	 * cannot be claimed. The layer number is what registerAllTouchAreas uses to sort targets among
	 * the scenery.
	 */
	public Target occupyCasinoPoint(final Target target, final int pointOfEntry, int focus) {
		if (sm.occupyScenePoint(pointOfEntry, focus))
		{
			switch (pointOfEntry) {
			case 0: {
				target.setScale(0.87f);
				target.setLayer(0);
				fgtableLayer.attachChild(target);
			} break;
			case 1: {
				target.setScale(0.825f);
				target.setLayer(1);
				pillarsLayer.attachChild(target);
			} break; 
			case 2: {
				target.setScale(0.825f);
				target.setLayer(1);
				pillarsLayer.attachChild(target);
			} break; 
			case 3: {
				target.setScale(0.85f);
				target.setLayer(1);
				pillarsLayer.attachChild(target);
			} break; 
			case 4: {
				target.setScale(0.84f);
				target.setLayer(1);
				pillarsLayer.attachChild(target);
			} break;
			case 5: {
				target.setScale(0.75f);
				target.setLayer(3);
				midgroundLayer.attachChild(target);
			} break;
			case 6: {
				target.setScale(0.55f);
				target.setLayer(4);
				backTablesLayer.attachChild(target);
			} break;
			case 7: {
				target.setScale(0.62f);
				target.setLayer(3);
				midgroundLayer.attachChild(target);
			} break;
			case 8: {
				target.setScale(0.30f);
				target.setLayer(5);
				backgroundLayer.attachChild(target);
			} break;
			}
				// The target fades in over 0.2 seconds.
				target.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 1.0f));
			
			final Target target1 = target;
			// The target becomes targetable only after 0.3 seconds. Until then hitEnemy deals 0
			// damage, although the shot still uses a bullet.
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
	    		public void onTimePassed(final TimerHandler pTimerHandler) {
	    			target1.setTargetable(true);
	    		}
	    	}));		
		} else {	
			return null;
		}
		return target;
	}
	
	public void registerAllTouchAreas() { // Registered back to front, so the front-to-back traversal hits the nearest area first
		// The touch areas are rebuilt from scratch, so the order below fully sets which area wins
		// a touch.
		gameScene.clearTouchAreas();
			gameScene.registerTouchArea(casinoFloorSprite);
			gameScene.registerTouchArea(casinoWall1Sprite);
			
				gameScene.registerTouchArea(drape1Sprite);
				gameScene.registerTouchArea(drape2Sprite);
				gameScene.registerTouchArea(drape3Sprite);
			
					// Point 8 is the only entry point given layer 5, and this loop registers the
					// first such target it finds.
					for (int i = 0; i < targetList.size(); i++)
						if (targetList.get(i).getLayer() == 5) {
							gameScene.registerTouchArea(targetList.get(i));
							break;
						}
			
				gameScene.registerTouchArea(tablechair1Sprite);
				gameScene.registerTouchArea(tablechair2Sprite);
				gameScene.registerTouchArea(tablechair3Sprite);
				gameScene.registerTouchArea(tablechair4Sprite);
				gameScene.registerTouchArea(tablechair5Sprite);
				gameScene.registerTouchArea(tablechair6Sprite);
				gameScene.registerTouchArea(tablechair7Sprite);
				gameScene.registerTouchArea(tablechair8Sprite);
				gameScene.registerTouchArea(tablechair9Sprite);
			
					// Point 6 is the only entry point given layer 4, and this loop also stops at
					// the first match.
					for (int i = 0; i < targetList.size(); i++)
						if (targetList.get(i).getLayer() == 4) {
							gameScene.registerTouchArea(targetList.get(i));
							break;
						}
							
				gameScene.registerTouchArea(slot1Sprite);
				gameScene.registerTouchArea(slot2Sprite);
				gameScene.registerTouchArea(slot3Sprite);
				gameScene.registerTouchArea(slot4Sprite);
				
					// Points 5 and 7 share layer 3, so every match is registered.
					for (int i = 0; i < targetList.size(); i++)
						if (targetList.get(i).getLayer() == 3) {
							gameScene.registerTouchArea(targetList.get(i));
						}
						
						gameScene.registerTouchArea(mgtable1Sprite);
						gameScene.registerTouchArea(mgtable2Sprite);
						gameScene.registerTouchArea(mgtable3Sprite);
						gameScene.registerTouchArea(mgtable4Sprite);
						gameScene.registerTouchArea(mgtable5Sprite);
						
						gameScene.registerTouchArea(pillar11Sprite);
						gameScene.registerTouchArea(pillar12Sprite);
						gameScene.registerTouchArea(pillar13Sprite);
						gameScene.registerTouchArea(pillar21Sprite);
						gameScene.registerTouchArea(pillar22Sprite);
						gameScene.registerTouchArea(pillar23Sprite);
						gameScene.registerTouchArea(pillar31Sprite);
						gameScene.registerTouchArea(pillar32Sprite);
						
						gameScene.registerTouchArea(pillarSprite);

						// Points 1 to 4 share layer 1 and are registered after the pillar sprites,
						// so they are tried before the pillars.
						for (int i = 0; i < targetList.size(); i++)
							if (targetList.get(i).getLayer() == 1) {
									gameScene.registerTouchArea(targetList.get(i));
							}
							gameScene.registerTouchArea(fgtable1Sprite);
							gameScene.registerTouchArea(fgtable2Sprite);
							gameScene.registerTouchArea(fgtable3Sprite);
							gameScene.registerTouchArea(fgtable4Sprite);
							gameScene.registerTouchArea(fgtable5Sprite);
							gameScene.registerTouchArea(fgtable6Sprite);
							gameScene.registerTouchArea(fgtable7Sprite);
							gameScene.registerTouchArea(fgtable8Sprite);
							gameScene.registerTouchArea(fgtable9Sprite);
							
							for (int i = 0; i < targetList.size(); i++)
								if (targetList.get(i).getLayer() == 0) {
									gameScene.registerTouchArea(targetList.get(i));
								}
			
						// Drops are registered after everything else, so a drop overlapping a
						// target is picked up instead of the target being shot.
						for (int i = 0; i < dropList.size(); i++) {
							gameScene.registerTouchArea(dropList.get(i));
						}
	}
	
	/**
	 * Builds the default type 0 gun with mainWpnMags magazines, hands it to GameEngine, draws its
	 * icon and fills the bullet row through reload. On the first call gunSprite is still null,
	 * which equipGun accepts.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException { //Prepare first gun's UI
			gun = new Gun(0, mainWpnMags); 
			game.equipGun(gun);
			equipGun(gun, gunSprite);
			
			reload();
	}
	/**
	 * Swaps the HUD gun icon and firing mode for a gun. It does not register gun with GameEngine;
	 * callers do that.
	 */
	public void equipGun(final Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {	
		// gunSpr is the old icon, captured before the field is reassigned below, so the deferred
		// detach removes the previous icon and not the new one.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gunSpr != null)
					gunSpr.detachSelf();
			}
		});
		// Only type 3 fires on held touches.
		if (gun.getType() == 3) { isBurstFire = true;}
		else  { isBurstFire = false; }
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		
		// Types 0 and 1 draw at y 390. Type 3 and every other type, which use the shotgun region,
		// draw at y 410.
		if (gun.getType() == 0) {
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
		} else if (gun.getType() == 1) {
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
		} else if (gun.getType() == 3) {
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), buffer);
		} else {
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
		}
		gunSprite.setZIndex(2);
		// The old bullet row is cleared here, and reload or drawReloading redraw it for the new
		// gun.
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}
	
	/**
	 * Plays the clip sound and redraws the magazine count as getMagazine() minus one. A gun with 3
	 * magazines shows "2", and the count is hidden at 1 or fewer.
	 */
	public void changeMagazine(Gun gun, Text mag) throws IndexOutOfBoundsException {
		if (this.isSfxOn)
			sfx.getGunclipSound().play();
			
			magazineLayer.detachChildren();
			magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf(gun.getMagazine() - 1), buffer);
		if (gun.getMagazine() > 1)
			magazineLayer.attachChild(magCountTxt);
	}
	
	/**
	 * Has two cases. If the gun has neither magazines nor bullets left, it goes back to a new
	 * default gun and runs again; the second run takes the refill branch because the new gun has
	 * magazines. Otherwise it refills the gun to capacity and redraws one HUD sprite per round.
	 */
	public void reload() throws IndexOutOfBoundsException {
		if (gun.getMagazine() <= 0 && gun.getBullets() <= 0) { //Passed last magazine
			gun = new Gun(0, mainWpnMags); 
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			
			// Runs after the recursive call has finished. It lowers the default magazine count for
			// the next swap, and 1 wraps through 0 back to 10.
			if (gun.getType() == 0) {
				mainWpnMags--;
				if (mainWpnMags == 0)
					mainWpnMags = 10;
			}
		} else { //Still have bullets for last magazine
			bulletList.clear();
			gun.setBullets(gun.getCapacity());
			
			Sprite bulletSprite;
			// Rounds are laid out to the right of the template bullet's position. With capacity 6
			// starting at x 100, they sit at x 100, 112, 124, 136, 148 and 160, or 11 pixels apart
			// for type 3.
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
				if (hasBullets) {
					for (int i = 0; i < gun.getCapacity(); i++) {  
							// Type 4 shows shell sprites and every other type shows bullet
							// sprites.
							if (gun.getType() == 4) {
								bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);					
							} else {
								bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);	
							}
						
						x += (gun.getType() == 3) ? 11 : 12;
						bulletsLayer.attachChild(bulletSprite);
						bulletList.add(bulletSprite);
					}	
				}
				
		}
		
	}
	/**
	 * Runs on the update thread so the HUD row is changed outside the touch callback. gun.shoot()
	 * is called only while the row's length equals the gun's bullet count. Then the sprite at
	 * index getBullets() is detached and the last list slot is dropped.
	 */
	public void removeBullet() throws IndexOutOfBoundsException {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gun.getBullets() >= 0 && !isReloading) {
					
					if (bulletList.size() == gun.getBullets()) {
						gun.shoot();
					}
					Sprite bulletSprite = bulletList.get(gun.getBullets());
						bulletSprite.detachSelf();
						bulletSprite.dispose();
						bulletList.remove(bulletList.size() - 1);
					
					// An empty magazine starts a timed reload if magazines remain. Otherwise
					// reload() runs at once and falls back to the default gun.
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
	 * Detaches every impact mark from a copy of the list and then empties the list. Marks removed
	 * here skip their own frame countdown, because detached sprites are no longer updated.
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
	 * Shows READY centred on the HUD and grows it from scale 0 to 1 over 2 seconds. When the
	 * one-shot 2-second timer fires, it removes the text and starts wave 1 through nextWave.
	 */
	public void gameStart() {
		final Text ready = new Text(0,0, gfx.getGameOverBigFont(), "READY", buffer);
		// The centre is worked out from the unscaled size, so the text grows in place around its
		// final position.
		final int srcX = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth()) / 2;
		final int srcY = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight()) / 2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2, 0f, 1f));
		ready.setPosition(srcX, srcY);
		mEngine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				ready.detachSelf();
				ready.dispose();
				nextWave();
			}
		}));
	}
	
	/**
	 * Ends the round only once. It shows GAME OVER growing over 2 seconds, then fades the whole
	 * game scene from 2 to 4 seconds. At 7 seconds it starts the activity returned by
	 * game.gameOver() and finishes this one.
	 */
	public void gameOver() {
		if (!isGameOver) {
			if (isSfxOn)
				sfx.getDeathSound().play();
					
			// Set before the timers so that enemy shot timers, touches and drop expiry stop
			// straight away.
			isGameOver = true;
			
			String message = "GAME OVER";
				final Text gameOverTxt = new Text(0f, 0f, gfx.getGameOverBigFont(), message, buffer);
				gameOverTxt.setScale(0);
				final int srcX = (int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth()) / 2;
				final int srcY = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight()) / 2;
				hud.attachChild(gameOverTxt);
				gameOverTxt.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				gameOverTxt.registerEntityModifier(new ScaleModifier(2, 0f, 1.0f));
				gameOverTxt.setPosition(srcX, srcY);
				gameScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						gameScene.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f));
					}
				}));
				gameScene.registerUpdateHandler(new TimerHandler(7.0f, new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						startActivity(game.gameOver());
						finish();
					}
				}));
		}
	}
	
	/**
	 * Animates the health bar after the caller has already changed GameEngine HP, and damage must
	 * be the amount of that change. It also updates statistics, shows the floating "+N" or "-N",
	 * toggles the low-HP overlay and triggers game over at 0 HP.
	 */
	public void setLives(final int damage, final boolean isDamage) {
		// Rebuilds the HP value from before the change. A hit of 50 that left HP at 150 gives a
		// starting value of 200.
		int prevHP = (isDamage) ? (game.getHp() + damage) : (game.getHp() - damage);
			if (isDamage) {
				game.setDamageSustained(game.getDamageSustained() + damage);
				changeHealthbar(true, true, damage);
			} else {
				game.setDamageHealed(game.getDamageHealed() + damage);
				changeHealthbar(true, false, damage);
			}
		// Moves the shown value 3 HP per frame toward the real HP and stops exactly on it. From
		// 200 to 150 it runs 197, 194 and so on down to 152, then 150. It removes itself once the
		// two match.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			
			int hp = prevHP;
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getHp()) {
					
					if (!isDamage) {
						hp = hp + 3;
						
						if (hp > game.getHp()) 
							hp = game.getHp();
					} else { 
						hp = hp - 3; 
						
						if (hp < game.getHp()) 
							hp = game.getHp();
					}
					
					runOnUpdateThread(new Runnable() {							
						@Override
						public void run() {		
							// The width is 2.69 times the percentage of max HP. 150 of 500 is 30
							// percent, which gives 80.7 pixels.
							float rate = 2.69f * (hp * (100.0f / game.getMaxHp()));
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
			@Override public void reset() {}
		});	
					
		// The warning overlay is attached once on dropping to 30 or below and removed once back
		// above 30. The isLowOnHP flag keeps it from being attached twice.
		if ((game.getHp() <= 30) && !game.isLowOnHP()) {
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else if (game.isLowOnHP() && (game.getHp() > 30)) {
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}
			});
		}
		
		// Checked after the bar update, so the final damage still animates while game over starts.
		if (game.getHp() <= 0) {
			gameOver();
		}

	}
	
	/**
	 * Animates the shield bar after the caller has already changed GameEngine shield, stepping 3
	 * points per frame like setLives. A hit of 25 on 60 shield starts at 60 and settles at 35,
	 * which is 94.15 pixels.
	 */
	public void setShield(final int value, final boolean isDamage) {
		// The previous shield value is rebuilt from the current one and the size of the change.
		int prevShield = (isDamage) ? (game.getShield() + value) : (game.getShield() - value);
		
		if (isDamage) { 
			changeHealthbar(false, true, value);
		} else {
			changeHealthbar(false, false, value);
		}
		//Create "HP Loading/Depletion" Effect
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			
			int hp = prevShield;
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (hp == game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getShield()) {
					if (!isDamage) {
						hp = hp + 3;
						
						if (hp > game.getShield())
							hp = game.getShield();
					} else {
						hp = hp - 3;
						
						if (hp < game.getShield())
							hp = game.getShield();
					}
					runOnUpdateThread(new Runnable() {							
						@Override
						public void run() {
							if (game.getShield() > 0) {
								// The shield width is the raw value times 2.69, with no division
								// by a maximum, because getItemDrop caps shield at 100.
								shieldSprite.setWidth(2.69f * hp);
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
	 * Floats a coloured "+N" or "-N" near the top-left of the HUD, using the HP or shield fonts.
	 * Damage also flashes a random readout image and grunt.
	 */
	public void changeHealthbar(final boolean isHealth, final boolean isDamage, final int value) {
		Text hpTxt = null;
		
			if (isHealth) {	//true for HP, false for Shield
				if (!isDamage) {
					hpTxt = new Text(30, 20,
							gfx.getHpPlusFont(),
							"+" + String.valueOf(value), buffer);
				} else {
					hpTxt = new Text(30, 20,
							gfx.getHpMinusFont(),
							"-" + String.valueOf(value), buffer); 
						drawDamageReadout();
				}
			} else {
				if (!isDamage) {
					hpTxt = new Text(30, 20,
							gfx.getShieldPlusFont(),
							"+" + String.valueOf(value), buffer);
				} else {
					hpTxt = new Text(30, 20,
							gfx.getShieldMinusFont(),
							"-" + String.valueOf(value), buffer); 
						drawDamageReadout();
				}
			}

		if (hpTxt != null) {
			// The text moves up 30 pixels over 2 seconds but fades and is removed after 0.75
			// seconds, so only the first part of the move is seen.
			hpTxt.registerEntityModifier(new MoveModifier(2.0f, 30, 30 , 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0f));
			
			final Text text = hpTxt;
			hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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
	 * Picks a readout image with rand.nextInt(4). Values 0 and 3 both choose readout 1, so it
	 * appears half the time and readouts 2 and 3 a quarter each. The image fades over 1 second and
	 * is removed after 1.5 seconds.
	 */
	public void drawDamageReadout() {
		final int r = rand.nextInt(4);
			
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
			readout.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			final Sprite sprite = readout;
			readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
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
			
			readout.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f));
			hud.attachChild(readout);
	}
	
	/**
	 * Starts a timed reload. It updates the magazine count, shows a "RELOADING..." ticker, fades
	 * the gun icon and blocks firing through isReloading. When the timer fires it clears the flag,
	 * restores the icon and refills the row through reload. A pickup halves the time, so a
	 * 2-second reload becomes 1 second.
	 */
	private void drawReloading(boolean isPickup) {
		float reloadTime = gun.getReloadTime();
			if (isPickup)
				reloadTime = reloadTime / 2;
		changeMagazine(gun, magCountTxt);
			rldTxt = new TickerText(150, 440, gfx.getReloadFont(),
					"RELOADING...", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30f), buffer);	
			rldTxt.registerEntityModifier( new AlphaModifier(reloadTime, 10.0f, 0.0f));
	
			reloadTimer = new TimerHandler(reloadTime, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					isReloading = false;
					rldTxt.detachSelf();
					gunSprite.clearEntityModifiers();
					gunSprite.setAlpha(1f);
					reload();
				}
			});
	
		// The flag is set before the timer is registered, so no shot can slip in between.
		isReloading = true;
		gameScene.attachChild(rldTxt);
		
			gameScene.registerUpdateHandler(reloadTimer);
		
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5.0f, 0.0f));
	}
	
	/**
	 * Fires one enemy shot. It plays the type's sound, rolls a hit against the enemy's accuracy
	 * and applies the damage to shield first and then to HP. It also draws a short muzzle flash at
	 * the spawn coordinates, scaled by entry point.
	 */
	public void enemyShoot(final Target enemy, final int pointOfEntry, int x, int y) {
		final int type = enemy.getType();
		
		if (this.isSfxOn)
			sfx.getEnemyShootSound(enemy.getType()).play();
		
			Sprite gunshot = new Sprite(x, y, gfx.getEnemyShootRegion(type), buffer);
				if (enemy.getType() != 8) {
					gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0.0f));
				} else {
					gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4.0f, 0.0f));
				}

				if (game.isHit(enemy.getAccuracy())) {
					int damage = enemy.getDamage();
						damage = game.calculateDamage(damage, 0, false);
					game.enemyHit(enemy.getType(), damage);
					
					// Shield absorbs damage first. With 20 shield and 35 damage, the overflow of
					// 15 goes to HP and the shield bar drops to 0 at once. Damage equal to the
					// shield takes the else branch, leaving the shield at 0 with an animated bar.
					if (game.getShield() > 0) {
						if (game.getShield() - damage < 0) {
								int extra = damage - game.getShield();
									game.setShield(0);
									shieldSprite.setWidth(0f);
									game.setLives(game.getHp() - extra);
								setLives(extra, true);
						} else {
									game.setShield(game.getShield() - damage);
								setShield(damage,  true);
						}
					} else {
							game.setLives(game.getHp() - damage);
						setLives(damage, true);
					}
					
				} else {
					// A missed enemy shot counts as a dodged bullet.
					game.setBulletsDodged(game.getBulletsDodged() + 1);
				}
				
			// Each point gets its own scale and layer for the flash. Points 1 to 4 put it in
			// fgtableLayer, which is in front of their pillarsLayer targets.
			switch(pointOfEntry) {
				case 0: {
					gunshot.setScale(0.87f);
					foregroundLayer.attachChild(gunshot);
				} break;
				case 1: {
					gunshot.setScale(0.825f);
					fgtableLayer.attachChild(gunshot);
				} break; 
				case 2: {
					gunshot.setScale(0.825f);
					fgtableLayer.attachChild(gunshot);
				} break; 
				case 3: {
					gunshot.setScale(0.85f);
					fgtableLayer.attachChild(gunshot);
				} break; 
				case 4: {
					gunshot.setScale(0.84f);
					fgtableLayer.attachChild(gunshot);
				} break;
				case 5: {
					gunshot.setScale(0.77f);
					midgroundLayer.attachChild(gunshot);
				} break;
				case 6: {
					gunshot.setScale(0.55f);
					backgroundLayer.attachChild(gunshot);
				} break;
				case 7: {
					gunshot.setScale(0.62f);
					midgroundLayer.attachChild(gunshot);
				} break;
				case 8: {
					gunshot.setScale(0.30f);
					backgroundLayer.attachChild(gunshot);
				} break;
			}
			
			if(enemy.isReversed())
				gunshot.setFlippedHorizontal(true);
				
				gunshot.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					final Sprite sprite = gunshot;
					// Removed after 0.75 seconds, whichever fade the type used.
					gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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
					
	}

	/**
	 * Applies a shot or grenade to a target and returns the damage dealt, or 0 if the target is
	 * not yet targetable. On death it fades the target, records the kill, rolls loot and scores.
	 * It frees the point, runs morale and wave checks for enemies, and handles hostage deaths in a
	 * separate branch. isHeadshot comes from a local touch y of 40 or less.
	 */
	public int hitEnemy(final Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade) {
		int damage = 0;
		if (target.isTargetable()) {
			if (!isGrenade) {
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			} else {
				// A grenade needs no touch, so a synthetic event 10 pixels left of and 70 pixels
				// above the target centre places the damage label and mark. It hits 75 percent of
				// the time; a miss shows "MISS".
				float[] values = target.getSceneCenterCoordinates();
				final TouchEvent event = new TouchEvent();
					event.set(values[0] - 10, values[1] - 70);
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
			target.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));
			//Dead Count Data
			game.killedEnemy(target.getType());
	
	
			//Item Drop Chance
			if (game.isChance(15)) {
				addItemDrop(5, target.getType());
			}
	
			if (isEnemy) {
				if (isSfxOn) {
					if (target.getType() == 9
							|| target.getType() == 4
							|| target.getType() == 6) {	
						sfx.getRandomFemaleGruntSound().play();
	
					} else
						sfx.getRandomGruntSound().play();
				}
				//Roll for Items
						if (target.getType() == 8) {			
							if (game.isChance(rand.nextInt(5) + 10)) {
								if (gun.getType() > 3 && gun.getMagazine() < 2) {
									addItemDrop(9, target.getType());
								} else if (gun.getType() < 3) {
									addItemDrop(9, target.getType()); 
								}
							}
						}	else if((target.getType() == 10) || (target.getType() == 5)) {
							if (game.isChance(rand.nextInt(5) + 15)) {		
								if (gun.getType() > 3 && gun.getMagazine() < 3) {
									addItemDrop(7, target.getType());
								} else if (gun.getType() < 3) {
									addItemDrop(7, target.getType());
								}
							}
						} else if(target.getType() == 11) {
							// Type 11 loot: a shield drop only when none is counted and shield is
							// 50 or less, otherwise a colt roll, otherwise a 30 percent grenade
							// roll when none is counted.
							if (game.isChance(rand.nextInt(15) + 15) && game.getShieldCount() <= 0 && game.getShield() <= 50)	
									addItemDrop(4, target.getType());								
								else if(game.isChance(rand.nextInt(25) + 25))
									addItemDrop(11, target.getType());
								else if(game.isChance(30) && game.getGrenadeCount() <= 0)
									addItemDrop(10, target.getType());
								
						} else if (target.getType() == 7) {
							if (game.isChance(rand.nextInt(20) + 20))
								addItemDrop(11, target.getType());
						}
			
					// A headshot scores the kill score times the multiplier, and a body kill
					// scores 10 times the multiplier, which is 20 while a 2x pickup is active.
					if (isHeadshot) {
						game.setScore(game.getScore() + (target.getKillScore() * game.getMultiplier()));
					} else {
						game.setScore(game.getScore() + (game.getMultiplier() * 10));
					}

					runOnUpdateThread(new Runnable() {
			    		public void run() {
			    			scoreTxt.setText(String.format("%04d", game.getScore()));
			    		}
					});
					clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
					game.setTargetCount(game.getTargetCount() - 1);
					game.setTargetsKilled(game.getTargetsKilled() + 1);
			
					// Enemy deaths reach the wave check through changeMorale, which also spawns
					// replacements.
					changeMorale();
				} else {
						// A killed hostage adds its own kill score and lowers the live hostage
						// count.
						clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
					game.setHostageCount(game.getHostageCount() - 1);
					game.setHostagesKilled(game.getHostagesKilled() + 1);
					game.setScore(game.getScore() + target.getKillScore());
				}
			gameScene.unregisterTouchArea(target);
			
			// This check covers hostage deaths only. It uses the same wave-advance arithmetic as
			// changeMorale.
			if (!isEnemy && targetList.size() == 0 && spawnPoints <= 0) {	
			    wave += 1;
			    if (wave < 10) {
			    	if (wave % 2 == 0)
			    		enemyRange = enemyRange + 2;
			    	else
			    		enemyRange = enemyRange + 1;
			    }
				spawnPoints = (wave * 100);
				nextWave();
			} else if (!isEnemy && spawnPoints > 0) {
				// While the budget lasts, a hostage death gives a 30 percent chance of a hostage
				// of type 13 to 17 and three enemies, each 1 to 2 seconds later.
				if (game.isChance(30))
					addEnemy(rand.nextInt(5) + 13, 
							rand.nextInt(CasinoScene.LENGTH));
				for (int i = 0; i<3; i++) {
					mEngine.registerUpdateHandler(new TimerHandler(1.0f + rand.nextFloat(), new ITimerCallback() {									
						public void onTimePassed(final TimerHandler pTimerHandler) {			
							addEnemy(
									rand.nextInt(enemyRange),
									rand.nextInt(CasinoScene.LENGTH));
						}
					}));
				}
			}
		}
		return damage;
	}
	
	/**
	 * After an enemy kill, each remaining enemy has a 50 percent roll and, if GameEngine reports
	 * its morale empty, flees. Fleeing frees the point and shows "FLEE" without scoring or a kill
	 * count. The method then either starts the next wave or schedules a hostage roll and three
	 * enemy spawns, like hitEnemy.
	 */
	private void changeMorale() {
		ArrayList<Target> temp = new ArrayList<Target>();
			for (int i = 0; i < targetList.size(); i++) { //copy, since clearCasinoPoint removes from targetList
				if (targetList.get(i).getType() < 13) {
					temp.add(targetList.get(i));
				}
			}
			for (int i = 0; i < temp.size(); i++) {
				Target target = temp.get(i);
				if (rand.nextInt(2) == 1 && game.isMoraleEmpty(target.getMorale())) {
						gameScene.unregisterTouchArea(target);
						clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
					game.setTargetCount(game.getTargetCount() - 1);
					
					float[] values = target.getSceneCenterCoordinates();
					final TouchEvent event = new TouchEvent();
						event.set(values[0], values[1]);
						// A fleeing target has no touch, so a synthetic event at its centre places
						// the label.
						drawDamage(event, -2); // -2 for morale code logic
						target.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));		
				}
			}
		// Fled enemies have already been removed from targetList, so a wave can end as soon as
		// they leave.
		if (targetList.size() == 0 && spawnPoints <= 0) {	
		    wave += 1;
		    if (wave < 10) {
		    	if (wave % 2 == 0)
		    		enemyRange = enemyRange + 2;
		    	else
		    		enemyRange = enemyRange + 1;
		    }
			spawnPoints = (wave * 100);
			nextWave();
		} else if (spawnPoints > 0) {
			if (game.isChance(30))
				addEnemy(rand.nextInt(5) + 13, 
						rand.nextInt(ShopScene.LENGTH));
			for (int i = 0; i<3; i++) {
				mEngine.registerUpdateHandler(new TimerHandler(rand.nextFloat() + 1.0f, new ITimerCallback() {									
					public void onTimePassed(final TimerHandler pTimerHandler) {			
						addEnemy(
								rand.nextInt(enemyRange),
								rand.nextInt(ShopScene.LENGTH));
					}
				}));
			}
		}
	}
	
	/**
	 * Takes the target out of play. It is removed from targetList and its scene point is freed at
	 * once, then it is detached after 0.2 seconds, which lets the 0.2-second fade started by
	 * callers finish. The isDisposed check keeps a second clear of the same target from disposing
	 * it again.
	 */
	public void clearCasinoPoint(final Target target, int pointOfEntry, int type, boolean isEnemy) {
		targetList.remove(target);
		
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
    		public void onTimePassed(final TimerHandler pTimerHandler) {
    			runOnUpdateThread(new Runnable() {
    				@Override
					public void run() {
		    			target.detachSelf();
		    			if (!target.isDisposed())
		    				target.dispose();	
					}
				});		
    		}
    	}));
		sm.clearScenePointOccupied(target.getPointOfEntry(), target.getType());
	}

	/**
	 * Handles one player shot. It needs bullets, a ready gun and no reload in progress. It starts
	 * the rate-of-fire cooldown, plays sound and vibration, then sorts the touched area by its
	 * user data into an item pickup, a target hit or a scenery miss. Every registered area must
	 * carry user data, because toString is called on it.
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float x, float y) throws IndexOutOfBoundsException {
		Sprite touched = (Sprite) pTouchArea;
		if (hasBullets && readyToFire && !isReloading) {
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			
			// A timer that has just been created has not fired yet, so this always clears
			// readyToFire until shotCallback runs.
			if (!shotTimer.isTimerCallbackTriggered()) {
				readyToFire = false;
			}
			
			if (isSfxOn) {
					// Type 4 uses one shot sound and every other gun another.
					if (gun.getType() != 4) {
							sfx.getBossSound().play();
					} else {
							sfx.getUnderbossSound().play();
					}
			}
	
				if (isVibrationOn)
					mVibrator.vibrate(20);
			
					String userData = touched.getUserData().toString();
			if (userData.contentEquals("enemy") || userData.contentEquals("hostage") || userData.contentEquals("item")) {
							
					if (userData.contentEquals("item")) {
						// An item pickup uses no bullet, although the shot is still counted as
						// fired below.
						if (pSceneTouchEvent.isActionDown()) { // Does not repeat if held down
							drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item) pTouchArea);
						}
					} else {
				Target target = (Target) pTouchArea;		
					// A touch in the top 40 local pixels of the target sprite counts as a
					// headshot.
					int dmg = hitEnemy(target, (y <= 40),  userData.contentEquals("enemy"), false);
				drawDamage(pSceneTouchEvent, dmg); 		
				drawGunshot(pTouchArea, pSceneTouchEvent, true);		
				removeBullet();
					}
			} else {
				// Scenery takes the miss mark and a bullet and counts as a missed shot.
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
	
					game.shotFired();
		} else if (!hasBullets || isReloading) {
			if (isSfxOn) {
				sfx.getDryfireSound().play();
			}
		} 
	}
	
	/**
	 * Draws the impact for a shot. A hit on an enemy leaves a wound scaled to the target and
	 * removed after 2 seconds. A hit on an item leaves a gunshot mark. Everything else, hostages
	 * included, gets a miss mark. All marks are centred on the touch point using the size of the
	 * first region in their set.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException {
		Sprite bulletSprite = null, woundSprite = null;
			float fadeDuration = 1.5f;
		int r = rand.nextInt(3) + 1;
		Sprite target = (Sprite) sprite;
			if (hit && target.getUserData().equals("enemy")) {
				float x = touch.getX() - gfx.getWound1Region().getWidth() / 2;
				float y = touch.getY() - gfx.getWound1Region().getHeight() / 2; 
					if (r == 1)
						woundSprite = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
					else if (r == 2)
						woundSprite = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
					else
						woundSprite = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
						fadeDuration = 1.5f;
			} else if (hit && target.getUserData().equals("item")) {
				float x = touch.getX() - gfx.getGunshot1Region().getWidth() / 2;
				float y = touch.getY() - gfx.getGunshot1Region().getHeight() / 2; 
					if (r == 1)
						bulletSprite = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
					else if (r == 2)
						bulletSprite = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
					else
						bulletSprite = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
			} else {
				float x = touch.getX() - gfx.getMiss1Region().getWidth() / 2;
				float y = touch.getY() - gfx.getMiss1Region().getHeight() / 2;
					if (r == 1)
						bulletSprite = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
					else if (r == 2)
						bulletSprite = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
					else
						bulletSprite = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
							fadeDuration = 3.5f;
			}
			
			if (woundSprite != null) {
				woundSprite.setScale(target.getScaleX());
				woundSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					woundSprite.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f));
					 	final Sprite sprite1 = woundSprite;
					 	woundSprite.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
					 		public void onTimePassed(final TimerHandler pTimerHandler) {
					 			runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										sprite1.detachSelf();
									}
					 			});
					 		}
					 	}));
					 	woundSprite.setZIndex(3);
		 		gameScene.attachChild(woundSprite);
			}
			
			int temp;
				// A 1.5-second fade removes the mark after 20 frames, and the 3.5-second miss fade
				// after 75. At 60 frames per second that is about 0.33 and 1.25 seconds. 1.5 is
				// exact in binary, so comparing the float to the double is exact.
				if (fadeDuration == 1.5) { 
					temp = 20;
				} else {
					temp = 75;
				}
			final int i1 = temp;
		
			if (bulletSprite != null) {
				bulletSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			 	 	bulletSprite.registerEntityModifier(new AlphaModifier(fadeDuration, 1.0f, 0.0f));
			 	 		final Sprite sprite1 = bulletSprite;
			 	 	// Removes the bullet hole after a number of update frames
			 	 	bulletSprite.registerUpdateHandler(new IUpdateHandler() {
						
			 	 		int frames = 0;
			 	 		
						@Override
						public void onUpdate(float pSecondsElapsed) {
							frames++;
							if(frames == i1) {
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
						public void reset() {}
					});
			 	 	
			 	 	// Marks are scaled by the surface hit: 0.1 for floor and wall, 0.03 for
			 	 	// table-chairs, 0.45 for slots, 0.60 for mid tables, 0.80 for front tables and
			 	 	// 0.1 otherwise.
			 	 	if ((target.getUserData().equals("floor")) || target.getUserData().equals("wall")) {
						bulletSprite.setScale(0.1f);
					} else if (target.getUserData().equals("tablechair")) {
						bulletSprite.setScale(0.03f);
					} else if (target.getUserData().equals("slot")) {
						bulletSprite.setScale(0.45f);
					} else if (target.getUserData().equals("mgtable")) {
						bulletSprite.setScale(0.60f);
					} else if (target.getUserData().equals("fgtable")) {
						bulletSprite.setScale(0.80f);
					} else {		
						bulletSprite.setScale(0.1f);
					}
					bulletSprite.setZIndex(3);
						bulletHoleList.add(bulletSprite); 
				// A "sky" mark is listed in bulletHoleList but never attached to the scene.
				if (!target.getUserData().equals("sky"))
					gameScene.attachChild(bulletSprite);
			}	
	}
	
	/**
	 * Shows a rising damage label at the touch. -1 shows "MISS" and -2 "FLEE". The font grows with
	 * damage through four bands: 1 to 50, 51 to 100, 101 to 300 and above 300. 0 or other
	 * negatives show empty text. A hit of 120 uses the normal font.
	 */
	public void drawDamage(TouchEvent event, int dmg) {
		float x = event.getX();
		float y = event.getY();
			String dmgStr = String.valueOf(dmg);
			Text dmgTxt;
				if (dmg == -1) { //Miss
					dmgTxt = new Text(x, y,	gfx.getDmgFont(), "MISS", 8, buffer);	
				} else if (dmg == -2) { //Flee
					dmgTxt = new Text(x, y,	gfx.getDmgFont(), "FLEE", 8, buffer);	
				} else if (dmg > 300) {
					dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr, 8, buffer);		
				} else if (dmg > 100) {
					dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr, 8, buffer);
				} else if (dmg > 50) {
					dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr, 8, buffer);	
				} else if (dmg > 0) {
					dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr, 8, buffer);	
				} else {
					dmgTxt = new Text(x, y,	gfx.getDmgFont(), "", 8, buffer);	
				}
			// Moved up and left by its own size, so the label ends just above and to the left of
			// the point.
			x = x - dmgTxt.getWidth();
			y = y - dmgTxt.getHeight();
			dmgTxt.setPosition(x, y);
			dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x , x, y, y - 30));
			dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0f));
				final Text text = dmgTxt;
				dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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
	
	/**
	 * Works out the amount for a picked-up item, shows a rising label and then applies it through
	 * getItemDrop. Cash comes from the owner type through GameEngine and is recorded as dropped
	 * money. Food gives 5 to 15. Grenades, code 10, vibrate for 500 ms and show no label.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item) {
		int num = 0;
		float x = event.getX();
		float y = event.getY(); 
		Text itemTxt;
			switch (item.getType()) {
				case 1: {
					itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
				} break;
				case 4: {
					num = rand.nextInt(26) + 25; //25 to 50 shield
					itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
				} break;
				case 5: {
					num = game.dropMoneyFromEnemy(item.getOwner());
					itemTxt = new Text(x, y, gfx.getCashFont(), "$" + num, 30, buffer);
					game.droppedMoney(item.getOwner(), num);
				} break;
				case 3: {
					num = rand.nextInt(11) + 5;
					itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+" + num + "HP", 30, buffer);
				} break;
				case 0: {
					num = rand.nextInt(35) + 45; //45 to 79 hp
					itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
				} break;
				case 10: {
					itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 10, buffer);
					if (this.isVibrationOn)
						mVibrator.vibrate(500);
				} break;
				default: {
					itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 10, buffer);
				}
			}
		
				if (isSfxOn)
					sfx.getItemPickupSound(item.getType()).play();
		

			x = x - itemTxt.getWidth();
			y = y - itemTxt.getHeight();
			itemTxt.setPosition(x, y);
			itemTxt.registerEntityModifier(new MoveModifier(0.75f, x , x, y, y - 30));
			itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0f));
				final Text text = itemTxt;
				itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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
			
			if (item.getType() != 10)
				gameScene.attachChild(itemTxt);
			
			// num is passed on so the shown amount and the applied amount match.
			getItemDrop(item, num);
	}
	
	/**
	 * Applies a pickup on the update thread. A weapon pickup for the gun already held adds
	 * magazines; a new weapon replaces the gun with a partial load and a half-time reload. Other
	 * codes change the multiplier, shield, money, max HP or HP, or throw a grenade at every
	 * target. The drop is then removed from dropList, unregistered and detached.
	 */
	private void getItemDrop(final Item drop, final int num) {
		runOnUpdateThread(new Runnable() {   	

			@Override
			public void run() {
				switch (drop.getType()) {
					case 9: {
						if (gun.getType() == 3) {	
								gun.setMagazine(gun.getMagazine() + 1);
							changeMagazine(gun, magCountTxt);
						} else {
							gun = new Gun(3, 1); 
							// The partial load is rand.nextInt(half + rand.nextInt(half)). With
							// capacity 20 the bound is 10 to 19, so 0 to 18 rounds.
							gun.setBullets(rand.nextInt((gun.getCapacity() / 2) + 
									rand.nextInt(gun.getCapacity() / 2)));
							equipGun(gun, gunSprite);
									game.equipGun(gun);
								drawReloading(true); // for half reload
						}
					} break;
					case 11: {
						if (gun.getType() == 1) {
								gun.setMagazine(gun.getMagazine() + 2);
							changeMagazine(gun, magCountTxt);
						} else {
							// A colt dropped by type 7 comes with 3 magazines; any other owner
							// gives 4.
							if (drop.getOwner() == 7)
								gun = new Gun(1, 3); 
							else
								gun = new Gun(1, 4);	
							equipGun(gun, gunSprite);
								game.equipGun(gun);
							drawReloading(true); // for half reload
						}
					} break;
					case 7: {
					if (gun.getType() == 4) {
						gun.setMagazine(gun.getMagazine() + 1);
						changeMagazine(gun, magCountTxt);
					} else {
						gun = new Gun(4, 1);
							gun.setBullets(rand.nextInt((gun.getCapacity() / 2) + 
									rand.nextInt(gun.getCapacity() / 2)));	
						equipGun(gun, gunSprite);
						game.equipGun(gun);
						drawReloading(true); // for half reload
					}
					} break;
					case 1: {
							// The multiplier is 2x for 4 seconds. A second pickup within that time
							// does not extend it, because the first timer still sets it back to 1.
							gameScene.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									game.setMultiplier(1);
								}
							}));
							game.setMultiplier(2);
							game.setMultiplierCount(game.getMultiplierCount() - 1);
					} break;
					case 4: {
						int prevShield = game.getShield();
						// Shield is capped at 100, and only the real gain is animated: 80 plus 40
						// gives 100, so the gain is 20.
						game.setShield(game.getShield() + num);
							if (game.getShield() > 100)
								game.setShield(100);
						setShield(game.getShield() - prevShield, false);
							game.setShieldCount(game.getShieldCount() - 1);
						} break;
					case 5: {
						game.setMoney(game.getMoney() + num);
						moneyTxt.setText(String.format("%4d", game.getMoney()));
					} break;
					case 3: {
						// Food raises max HP by num, and the bar is then redrawn at the new
						// maximum: HP 250 of 510 gives about 131.9 px.
						game.setMaxLives(game.getMaxHp() + num);
						setLives(0, false);
						healthSprite.setWidth(2.69f * (game.getHp() * (100.0f / game.getMaxHp())));
					} break;
					case 0: {
						// Heals only below max and caps at max, but the bar animates by the full
						// num. HP 480 of 500 with 60 ends at 500, and the bar starts from 440.
						if (game.getHp() < game.getMaxHp()) {
							game.setLives(game.getHp() + num);
								if (game.getHp() >= game.getMaxHp())
									game.setLives(game.getMaxHp());
							setLives(num, false);
						}
						game.setHealthKitCount(game.getHealthKitCount() - 1);
					} break;
					case 10: {
						// Hits every listed target with grenade damage, passing isEnemy for types
						// below 13.
						ArrayList<Target> temp = new ArrayList<Target>();
							for (int i = 0; i < targetList.size(); i++) { //copy, since hitEnemy removes from targetList
								temp.add(targetList.get(i));
							}
							for (int i = 0; i < temp.size(); i++) {
								if (temp.get(i).getType() < 13)
									hitEnemy(temp.get(i), false, true, true);
								else
									hitEnemy(temp.get(i), false, false, true);
							}
						game.setGrenadesThrown(game.getGrenadesThrown() + 1);
						game.setGrenadeCount(game.getGrenadeCount() - 1);
					} break;
					default: {
					} break;
			}		
				// Leaving dropList here stops the 2-second expiry from lowering the same counter
				// again.
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}	
   	});   	
		
	}

/**
 * Starts the current wave. It shows a big centred label for 1.5 seconds, updates the HUD label and
 * the waves-played statistic, and heals from wave 2 on. Then it rolls a 30 percent hostage and
 * spawns enemies until the budget is spent or the scene points are half or fully taken.
 */
public void nextWave() {
	
	// This local label hides the waveTxt field, so the HUD label is changed through this.waveTxt
	// below.
	final Text waveTxt = new Text(0,0, gfx.getGameOverBigFont(), "WAVE " + wave, 100, buffer);
		final int srcX = (int) (MafiaScene.CAMERA_WIDTH - waveTxt.getWidth()) / 2;
		final int srcY = (int) (MafiaScene.CAMERA_HEIGHT - waveTxt.getHeight()) / 2;
		hud.attachChild(waveTxt);
			waveTxt.registerEntityModifier(new ScaleModifier(2, 0f, 1f));
		waveTxt.setPosition(srcX, srcY);
			this.waveTxt.setText("WAVE " + wave);
			game.setWavesPlayed(wave);
			
		// Each wave from the second on heals up to 50 HP, capped at max: HP 480 of 500 heals 20.
		if (wave >= 2) { //give some healing per new wave
			if (game.isChance(50) && game.getHp() < game.getMaxHp())
				addItemDrop(0, 0);
			int heal = 50;
			if (game.getHp() + heal > game.getMaxHp()) {
				heal = game.getMaxHp() - game.getHp();
			}
			game.setLives(game.getHp() + heal);
			setLives(heal, false);
		}
			
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				waveTxt.detachSelf();
				waveTxt.dispose();
				if (game.isChance(30)) //30% chance to get a hostage each wave
					addEnemy(rand.nextInt(5) + 13, 
					rand.nextInt(CasinoScene.LENGTH));
				// A spawn at a taken point adds nothing and leaves the budget unchanged, so the
				// loop simply draws another point. It runs within one timer callback, so all
				// spawns from it appear at once.
				while (spawnPoints > 0 && 
					!sm.isAllPointsOccupied() && !sm.isHalfPointsOccupied()) {
						addEnemy(rand.nextInt(enemyRange),
								rand.nextInt(CasinoScene.LENGTH));
					}
			}
		}));	
	}

/**
 * The first press shows a toast and opens a 3-second window, and a second press inside that window
 * finishes the activity.
 */
@Override
public void onBackPressed() {
	if (!pressedBack) {
		Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
		pressedBack = true;
		mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				pressedBack = false;	
			}
		}));
	} else {
		this.finish();
	}
}

}
