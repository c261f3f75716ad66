/*
 * Runs a timed casino shooting level on AndEngine, where the player taps sprites to shoot enemies,
 * spare hostages and collect item drops while enemies fire back on their own timers. onCreate
 * builds the GameEngine model and reads settings. onCreateResources loads textures, fonts and
 * sounds. onCreateScene shows a loading scene, and 2.5 s plus 1 s later builds the HUD, runs the
 * READY/START countdown and switches to the layered game scene. A one-second countdown callback
 * spawns enemies, hostages and drops and ends the game at zero, while touches go through
 * onAreaTouched to selectTargetHit. All of these callbacks share fields: the fire, reload and
 * game-over flags, the target and drop lists, and the GameEngine that holds score, health and live
 * item counts.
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
import syriro.dbvj.shootout.scenes.CasinoScene;
import syriro.dbvj.shootout.scenes.MafiaScene;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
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
 * The activity is also the game scene's area touch listener, so every touch on a registered sprite
 * arrives in onAreaTouched. The DefaultLocale suppression covers the many String.format calls that
 * pass no Locale.
 */
@SuppressLint("DefaultLocale")
public class FreeplayCasinoActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {
	private VertexBufferObjectManager buffer; //vertex buffer object manager
	private Vibrator mVibrator; //vibrator for vibration effects
	
	private HUD hud; //the heads up display
	private Scene gameScene, loadScene; //scenes for the game and for the pre-game text
	private Sprite splashLogo; //for the start screen
	
	private GFXManager gfx; //graphics manager
	private SFXManager sfx; //sound effects manager
	private CasinoScene sm; //scene manager
	private GameEngine game; //game engine controlling the events of the game
	private HUDManager hm; //heads up display manager
	
	//------ADDITIONAL VARIABLES-------//
	private Random rand; 					//randomizer
	
	//------GAME VARIABLES-------//
	private double timeRemaining = 30; 			//time remaining for the game
	/**
	 * When true, onAreaTouched fires on every touch event rather than only on action-down, so a
	 * held or dragged finger keeps shooting, limited by readyToFire. equipGun sets it for gun type
	 * 3.
	 */
	private boolean isBurstFire = false; 		//flag if weapon is burst-firing or not
	/**
	 * Read by selectTargetHit and reload but not changed in the shown code. When false, touches
	 * play the dry-fire sound and reload draws no bullet icons.
	 */
	private boolean hasBullets = true; 			//flag if weapon has bullets
	/**
	 * Cleared when a shot is fired and set back by shotCallback after the gun's rate-of-fire
	 * delay, which caps how fast shots can go.
	 */
	private boolean readyToFire = true; 		//flag if weapon is ready to fire
	/**
	 * Set by drawReloading and cleared by its reload timer. While true, selectTargetHit refuses to
	 * fire and removeBullet leaves the icons alone.
	 */
	private boolean isReloading = false; 		//flag if reloading
	/**
	 * Set once by gameOver and never cleared. It stops touch handling, the countdown body, enemy
	 * fire and drop expiry bookkeeping.
	 */
	private boolean isGameOver = false; 		//flag if game is over
	/**
	 * Magazines handed to the fallback colt that reload equips when all ammo is gone. Each
	 * fallback lowers it by one, and a value of 0 wraps to 7, so the sequence runs 10, 9, …, 1, 7,
	 * 6, ….
	 */
	private int mainWpnMags = 10; 				//number of magazines of the main weapon
	private boolean isVibrationOn = true; 		//flag if vibration is on
	private boolean isSfxOn = true; 			//flag if sound effects are on
	/**
	 * True for 3 seconds after the first back press. A second press inside that window finishes
	 * the activity.
	 */
	private boolean pressedBack = false; 		//keeps track of button presses for double-back tap quit
	
	//-------GAME ENTITIES--------//
	//-------LAYERS---------------//
	private Entity backgroundLayer;
	private Entity midgroundLayer;
	private Entity foregroundLayer;
	private Entity fgtableLayer;
	private Entity backTablesLayer;
	private Entity pillarsLayer;
	private Entity magazineLayer; //to draw the magazine items
	private Entity bulletsLayer; //to draw the bullets
	//-------FONTS----------------//
	private ArrayList<Font> fontList; //list of fonts used in the game
	//-------OBJECTS--------------//
	private Gun gun; //current gun
	//-------------------------//
	
	//---------SPRITES-------------//
	//--------------FOREGROUND---------------//
	private Sprite fgtable1Sprite;
	private Sprite fgtable2Sprite;
	private Sprite fgtable3Sprite;
	private Sprite fgtable4Sprite;
	private Sprite fgtable5Sprite;
	private Sprite fgtable6Sprite;
	private Sprite fgtable7Sprite;
	private Sprite fgtable8Sprite;
	private Sprite fgtable9Sprite;
	private Sprite fgtableFxSprite;
	private Sprite lights1Sprite;
	private Sprite lights2Sprite;
	private Sprite pillar11Sprite;
	private Sprite pillar12Sprite;
	private Sprite pillar13Sprite;
	private Sprite pillar21Sprite;
	private Sprite pillar22Sprite;
	private Sprite pillar23Sprite;
	private Sprite pillar31Sprite;
	private Sprite pillar32Sprite;
	private Sprite smokeSprite;
	private Sprite dustParticlesSprite;
	//--------------MIDGROUND---------------//
	private Sprite slot1Sprite;
	private Sprite slot2Sprite;
	private Sprite slot3Sprite;
	private Sprite slot4Sprite;
	private Sprite slotFxSprite;
	private Sprite mgtable1Sprite;
	private Sprite mgtable2Sprite;
	private Sprite mgtable3Sprite;
	private Sprite mgtable4Sprite;
	private Sprite mgtable5Sprite;
	private Sprite mgtableFxSprite;
	private Sprite pillarSprite;
	private Sprite pillarFxSprite;
	private Sprite fglightSprite;
	//--------------BACKGROUND---------------//
	private Sprite tablechair1Sprite;
	private Sprite tablechair2Sprite;
	private Sprite tablechair3Sprite;
	private Sprite tablechair4Sprite;
	private Sprite tablechair5Sprite;
	private Sprite tablechair6Sprite;
	private Sprite tablechair7Sprite;
	private Sprite tablechair8Sprite;
	private Sprite tablechair9Sprite;
	private Sprite tablechairFxSprite;
	private Sprite drape1Sprite;
	private Sprite drape2Sprite;
	private Sprite drape3Sprite;
	private Sprite drapeFxSprite;
	private Sprite lowHPSprite;
	private Sprite extraLightsSprite;
	private Sprite casinoFloorSprite;
	private Sprite casinoWall1Sprite;
	private Sprite casinoWall2Sprite;
	private Sprite casinoSmokeSprite;
	//--------------HUD---------------------//
	private Sprite gunSprite;
	private Sprite healthSprite;
	private Sprite shieldSprite;
	//------------------------------------//
	
	//-------TEXT-----------------//
	private Text timerTxt; 		//the countdown timer
	private Text scoreTxt; 		//score readout
	private Text moneyTxt; 		//money readout
	private Text magCountTxt; 	//magazine counter
	private Text rldTxt; 		//reloading text
	//---------------------------//
	
	//-----TIMER HANDLERS-----//
	private TimerHandler timer; // 1 sec per tic timer for main countdown
	private TimerHandler reloadTimer; //finishes reloading after the gun's reload time
	/**
	 * Assigned in startSpawning, which gameStart calls just before it wraps this callback in the
	 * countdown timer. A TimerHandler built before that would receive null.
	 */
	private ITimerCallback timerCallback; // 1 sec per tic callback for main countdown
	/**
	 * A shared slot. equipGun and selectTargetHit write a fresh player fire-delay timer into it,
	 * and addEnemy writes each enemy's repeating fire timer into it, which that enemy then keeps
	 * registered on itself.
	 */
	private TimerHandler shotTimer; //for the delay between shots
	private ITimerCallback shotCallback; //for the delay between shots
	//------------------------//
	
	//----TEXTURE ATLAS LISTS-----//
	private ArrayList<BitmapTextureAtlas> targetAtlasList, HUDAtlasList, gunshotAtlasList, casinoAtlasList;
	//---------------------------//
	//-------ARRAYS---------------//
	private ArrayList<Sprite> bulletList; //for displaying next to HUD
	private ArrayList<Sprite> bulletHoleList; //current bullet holes on screen
	/**
	 * Targets that currently hold a spawn point. Being in this list is how the hostage timeout and
	 * clearCasinoPoint tell a target that is still active from one already killed or removed.
	 */
	private ArrayList<Target> targetList; //list of current active targets
	/**
	 * Drops still on screen. A drop leaves this list when picked up, so the 2-second expiry only
	 * undoes the live count for drops nobody collected.
	 */
	private ArrayList<Item> dropList;
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		buffer = this.getVertexBufferObjectManager(); //vertex buffer object manager
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); //vibrator for effects
		// Settings are read once here, so vibration or sound changes made elsewhere take effect
		// only when the activity is next created.
		MafiaSettings settings = new MafiaSettings(this.getApplicationContext()); //read in settings
		isVibrationOn = settings.isVibrationOn(); //read in if vibration is on or off
		isSfxOn = settings.isSfxOn(); //read in if sound effects are on or off
		//new game engine with passed difficulty level
		game = new GameEngine(96, this.getIntent().getIntExtra("difficulty", 0));
		
		bulletList = new ArrayList<Sprite>(); 		//bullet holder list
		bulletHoleList = new ArrayList<Sprite>();	//bullet holes left on target
		targetList = new ArrayList<Target>();		//list of current targets
		dropList = new ArrayList<Item>();
		//--------------------------------//
		shotCallback = new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler is one-shot, and removing it stops a new handler from piling up on
				// the scene with every shot.
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true; //ready to fire again
			}
		};
		// Created here rather than in loadGameResources because loadGameResources calls
		// hm.setHUDGraphics and needs an existing manager.
		hm = new HUDManager(this.getTextureManager(), buffer, this);
		rand = new Random();
	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		// The camera uses the fixed MafiaScene size, and FillResolutionPolicy stretches it over
		// the whole screen. Touch coordinates and the hard-coded HUD positions are therefore in
		// camera units.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Allows up to 50 sounds to play at once, so rapid player fire, enemy shots and grunts can
		// overlap instead of cutting each other off.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return engineOptions;
	}
	@Override //loads resources
	protected void onCreateResources() {
		gfx = new GFXManager(this.getTextureManager(), this.getFontManager(), buffer, this);
		gfx.setFonts();
		gfx.setCasinoGraphics();
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics(); //logo
		// The logo atlas is loaded now because initSplashScene, which runs first in onCreateScene,
		// builds the splash sprite from the logo region.
		gfx.getMainMenuLogoAtlas().load(); //logo
		loadGameResources();
	}
	/**
	 * Collects the atlas and font lists from the managers and loads each into the texture and font
	 * managers. Each call builds a new CasinoScene, which holds spawn-point occupancy, and a new
	 * SFXManager. Any call must therefore come before a target occupies a point, as the second
	 * call in onCreateScene does, because it runs before gameStart spawns anything.
	 */
	public void loadGameResources(){
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList(); 	//target graphics
		gunshotAtlasList = gfx.getGunshotAtlasList(); 	//graphics for target gunshot effect
		casinoAtlasList = gfx.getCasinoAtlasList();
		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();
		sm = new CasinoScene();
		sfx = new SFXManager(this.getSoundManager(), this);
		
		for(int i = 0; i < HUDAtlasList.size(); i++){
			HUDAtlasList.get(i).load();
		}
		for(int i = 0; i < casinoAtlasList.size(); i++){
			casinoAtlasList.get(i).load();
		}
		for(int i = 0; i < gunshotAtlasList.size(); i++){
			gunshotAtlasList.get(i).load();
		}
		for(int i = 0; i < fontList.size(); i++){
			fontList.get(i).load();
		}
		for(int i = 0; i < targetAtlasList.size(); i++){
			targetAtlasList.get(i).load();
		}
	}
	@Override //loads scenes
	protected Scene onCreateScene() {
		// The splash scene must exist before returning, because loadScene is the scene the engine
		// shows first while the rest loads.
		initSplashScene();
		// After 2.5 s the resources are reloaded, and after one more second the HUD is built and
		// the game scene goes live. Each step unregisters its own handler.
		TimerHandler start = new TimerHandler(2.5f, new ITimerCallback(){
			
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler){
					loadGameResources();
					mEngine.unregisterUpdateHandler(pTimerHandler);
					mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							splashLogo.detachSelf();
							// onCreateHUD has to run before gameStart, because gameStart attaches
							// its READY text to hud and setHUDGunCounter needs bulletsLayer and
							// magazineLayer.
							onCreateHUD();
							//shows READY / START and begins the game
							gameStart();
							mEngine.setScene(gameScene);
						}}));
				}
		});
		mEngine.registerUpdateHandler(start);
		// The game scene is assembled now, while the loading scene is on screen. The layers are
		// attached back to front (background, back tables, midground, pillars, foreground tables,
		// foreground), and that order is their draw order.
		gameScene = new Scene();
		backgroundLayer = new Entity();
		midgroundLayer = new Entity();
		foregroundLayer = new Entity();
		fgtableLayer = new Entity();
		pillarsLayer = new Entity();
		backTablesLayer = new Entity();
		// getSprites fills the sprite fields that attachSprites and registerAllTouchAreas read, so
		// it must come first.
		getSprites();
		attachSprites();
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(backTablesLayer);
		gameScene.attachChild(midgroundLayer);
		gameScene.attachChild(pillarsLayer);
		gameScene.attachChild(fgtableLayer);
		gameScene.attachChild(foregroundLayer);
		
		gameScene.setOnAreaTouchListener(this);
		// With front-to-back traversal, the scene tests touch areas in reverse registration order.
		// Because onAreaTouched returns true, only the area registered last under the finger
		// receives the touch. registerAllTouchAreas relies on this to let tables and pillars
		// shield the targets behind them.
		gameScene.setOnAreaTouchTraversalFrontToBack();
		return loadScene;
	}
	/**
	 * Copies every scenery sprite reference out of GFXManager into fields. The same sprite objects
	 * are later attached and registered for touch.
	 */
	public void getSprites(){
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
	 * Within each layer, attachment order is draw order, so each group's effects sprite and the
	 * smoke go on last, above the pieces they overlay.
	 */
	public void attachSprites(){
		//-------BACKGROUND--------//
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
		//-------MIDGROUND---------//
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
		//-----PILLARS--LAYER----//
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
		//-------FRONTTABLE--------//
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
		//----FOREGROUND LAYER----//
		foregroundLayer.attachChild(dustParticlesSprite);
	}
	public void initSplashScene(){ //initializes the pre-game scene
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		// The constructor position is immediately replaced by the centering below. Subtracting the
		// sprite's own width and height from the camera size and halving the result centers the
		// sprite's top-left corner.
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		float x = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth())/2;
		float y = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight())/2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);
		gfx.getReloadFont().load();
		// TickerText reveals "LOADING..." at 7 characters per second, and the text is placed 130
		// units below the screen's center.
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...", 
				new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7f), buffer);
		x = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth())/2;
		y = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight())/2;
		loadTxt.setPosition(x, y + 130);
		loadScene.attachChild(loadTxt);
	}
	private void onCreateHUD() { //builds the game's HUD
		//----------------------
		hud = new HUD();
		
		//----MAGAZINE HOLDER LAYER----//
		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);
		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);
		// The magazine count is drawn above the other HUD parts. The Z index only takes effect
		// after the sortChildren call below.
		magazineLayer.setZIndex(3);
		//-----------------------------//
		lowHPSprite = hm.getLowHPSprite();
		healthSprite = hm.getHealthSprite();
		shieldSprite = hm.getShieldSprite();
		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(hm.getHudTimeSprite());
		hud.attachChild(hm.getHudMoneySprite());
		//-----------------------------//
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);
		hud.sortChildren();
		// The bar width is 2.69 units per shield point, so a full 100 points gives 269, the same
		// scale setShield and setLives use.
		shieldSprite.setWidth(game.getShield() * 2.69f);
		
		//----------------------
		//---HUD SCORE----------
		//----------------------
		scoreTxt = new Text(607, 8, gfx.getScoreFont(), String.format("%04d", game.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(scoreTxt);
		//-----------------------
		//---MONEY SYSTEM---
		//------------------
		moneyTxt = new Text(200, 50, gfx.getTimerFont(), String.format("%4d", game.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);
		//----------------------
		//----TIMER-------
		//----------------------
		timerTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%2d", (int) timeRemaining), 2, buffer);
		timerTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(timerTxt);
		//----------------------------//
		
		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		lowHPSprite.registerEntityModifier(new AlphaModifier(10f, 5f, 2f));
		// Equips the starting gun and draws its bullet icons. This relies on bulletsLayer,
		// magazineLayer and hud already existing.
		setHUDGunCounter();
		mEngine.getCamera().setHUD(hud);
	}
	@Override //OnAreaTouchListener this is the general touch listener for sprites
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// After game over, touches are still consumed but do nothing. In burst mode, every down,
		// move or up event that lands on an area may fire, while other guns fire only on
		// action-down.
		if(!isGameOver){
			if(isBurstFire)
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			else if(pSceneTouchEvent.isActionDown()){
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}
	//-------------------------------------------------------------------
	//--------ENEMY METHODS----------
	//-------------------------------------------------------------------
	public void addEnemy(final int type, final int spawn){//adds new enemy to the game
		// Gives a variation from 1 to 5, which picks one of the texture variants for the character
		// type.
		int variation = rand.nextInt(5) + 1;
		// Types 13 and above take the hostage path. This includes the values 13 to 17 produced by
		// rand.nextInt(9) + 9 in startSpawning, while 9 to 12 from the same expression fall into
		// the enemy branch.
		if(type >= 13){ //hostage types
			final Target target;
			// spawn is a row index into CasinoScene.sceneMainPOE, and that row's two columns give
			// the entry point's x and y.
			final int x = CasinoScene.sceneMainPOE[spawn][0];
			final int y = CasinoScene.sceneMainPOE[spawn][1];
			if(type == 13){ //hostage type 1
				target = new Target(x, y, gfx.getHostage1Region(variation), buffer, spawn, 
						13, variation, game.getDifficulty());
			}
			else if(type == 14){ //hostage type 2
				target = new Target(x, y, gfx.getHostage2Region(variation), buffer, spawn, 
						14, variation, game.getDifficulty());
			}
			else if(type == 15){ //hostage type 3
				target = new Target(x, y, gfx.getHostage3Region(variation), buffer, spawn, 
						15, variation, game.getDifficulty());
			}
			else if(type == 18){ //office guy
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), buffer, spawn, 
						18, variation, game.getDifficulty());
			}
			else if(type == 17){ //fancy lady
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), buffer, spawn, 
						17, variation, game.getDifficulty());
			}
			else if(type == 16){ //worker
				target = new Target(x, y, gfx.getWorkerRegion(variation), buffer, spawn, 
						16, variation, game.getDifficulty());
			}
			else{ //hostage policeman
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawn, 
						19, variation, game.getDifficulty());
			}
			//hostage thanks the player and leaves after 3 seconds
			target.registerUpdateHandler(new TimerHandler(3, new ITimerCallback(){

				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					if(isSfxOn){
						if(type == 13 || type == 14 || type == 17){
							sfx.getGirlThankYouSound().play();
						}
						else
							sfx.getBoyThankYouSound().play();
					}
					gameScene.unregisterTouchArea(target);
					// A hostage that was shot before the 3 seconds ran out was already removed
					// from targetList, and hitEnemy already lowered the count. This check keeps
					// the count from dropping twice.
					if(targetList.contains(target))
						game.setHostageCount(game.getHostageCount() - 1);
					clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
					// On the 50% roll, game.getEnemyDrop chooses the item type, and the hostage's
					// type is recorded as the drop's owner.
					if(game.isChance(50)){ //50% chance for drop
						addItemDrop(game.getEnemyDrop(), target.getType());
					}
				}}));
			
			// Half of all targets are mirrored. setReversed records this so enemyShoot can mirror
			// the muzzle flash the same way.
			if(rand.nextInt(2) == 1){
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// If the spawn point is taken, the new target is built but never placed, listed or
			// counted, so the spawn attempt is dropped without effect.
			if(!sm.isCasinoPointOccupied(spawn)){
				if(isSfxOn){
					if(type == 13 || type == 14 || type == 17){
						sfx.getGirlNoSound().play();
					}
					else
						sfx.getBoyNoSound().play();
				}
				Target hostage = occupyCasinoPoint(target, target.getPointOfEntry(), 0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				// Each successful spawn wipes every bullet hole on screen, whatever its fade timer
				// still has left.
				removeBulletHoles();
				game.setHostageCount(game.getHostageCount() + 1);
			}
		}
		else{
			final Target target;
			final int x = CasinoScene.sceneMainPOE[spawn][0];
			final int y = CasinoScene.sceneMainPOE[spawn][1]; //coordinates of the passed spawn point
			if(type == 2){ //gangster
				target = new Target(x, y, gfx.getGangsterRegion(variation), buffer, spawn, 
						2, variation, game.getDifficulty());
			}
			else if(type == 6){ //femme type
				target = new Target(x, y, gfx.getFemmeRegion(variation), buffer, spawn, 
						6, variation, game.getDifficulty());
			}
			else if(type == 7){ //slick type
				target = new Target(x, y, gfx.getSlickRegion(variation), buffer, spawn, 
						7, variation, game.getDifficulty());
			}
			else if(type == 8){ //caporegime
				target = new Target(x, y, gfx.getCaporegimeRegion(variation), buffer, spawn, 
						8, variation, game.getDifficulty());
			}
			else if(type == 10){ //underboss
				target = new Target(x, y, gfx.getUnderbossRegion(variation), buffer, spawn, 
						10, variation, game.getDifficulty());
			}
			else if(type == 0){ //brawler
				target = new Target(x, y, gfx.getBrawlerRegion(variation), buffer, spawn, 
						0, variation, game.getDifficulty());
			}
			else if(type == 3){ //soldier
				target = new Target(x, y, gfx.getSoldierRegion(variation), buffer, spawn, 
						3, variation, game.getDifficulty());
			}
			else if(type == 1){ //thug
				target = new Target(x, y, gfx.getThugRegion(variation), buffer, spawn, 
						1, variation, game.getDifficulty());
			}
			else if(type == 5){ //bootlegger
				target = new Target(x, y, gfx.getBootleggerRegion(variation), buffer, spawn, 
						5, variation, game.getDifficulty());
			}
			else if(type == 4){ //hooker
				target = new Target(x, y, gfx.getHookerRegion(variation), buffer, spawn, 
						4, variation, game.getDifficulty());
			}
			else if(type == 9){ //madame
				target = new Target(x, y, gfx.getMadameRegion(variation), buffer, spawn, 
						9, variation, game.getDifficulty());
			}
			else{ //big boss
				target = new Target(x, y, gfx.getBossRegion(variation), buffer, spawn, 
						11, variation, game.getDifficulty());
			}
			if(rand.nextInt(2) == 1){
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// The caporegime's extra burst: 0.4 s after the main shot it fires again and schedules
			// one more shot 0.4 s after that. The handler then unregisters and resets itself so
			// the next cycle can register it again. A cycle therefore fires at 0, 0.4 and 0.8 s.
			final TimerHandler tommyGunTimer = new TimerHandler(.4f, new ITimerCallback(){
				
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					enemyShoot(target, target.getPointOfEntry(), x, y);
					target.registerUpdateHandler(new TimerHandler(.4f, new ITimerCallback(){

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							target.unregisterUpdateHandler(pTimerHandler);
							enemyShoot(target, target.getPointOfEntry(), x, y);
						}}));
					target.unregisterUpdateHandler(pTimerHandler);
					pTimerHandler.reset();
				}
			});
			// Each enemy fires every getSpeed() seconds for as long as it is alive and the game
			// runs. The handler lives on the target, so it stops updating once the target is
			// detached.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() {                      

			    @Override
			    public void onTimePassed(final TimerHandler pTimerHandler) {
			    	if(!target.isDead() && !isGameOver){
				    	enemyShoot(target, target.getPointOfEntry(), x, y);
				    	if(target.getType() == 8 && !target.isDead()){ //caporegime fires extra bursts
				    		target.registerUpdateHandler(tommyGunTimer);
				    	}
			    	}
			    }
			});
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);
			//---+
			if(!sm.isCasinoPointOccupied(spawn)){ //if pointed wasn't occupied
				Target enemy = occupyCasinoPoint(target, target.getPointOfEntry(), 0);
				game.spawnedEnemy(type);
				enemy.setUserData("enemy");
				targetList.add(enemy);
				removeBulletHoles();
				game.setTargetCount(game.getTargetCount() + 1);
			}
		}
		// The whole touch list is rebuilt so the new target is placed among the scenery of its
		// depth layer in traversal order.
		registerAllTouchAreas();
	}
	/**
	 * Builds a spinning drop for the given type and records the owner type, which cash drops use
	 * to set their amount. The live counts for health, multiplier, time, shield and grenade drops
	 * let the spawning logic avoid stacking duplicates, such as only dropping health when
	 * getHealthKitCount() is 0 or less.
	 */
	public void addItemDrop(final int type, final int owner){ //adds item drops around the scene
		Item drop;
		if(type == 2){ //time drop
			drop = new Item(gfx.getTimeTargetRegion(), buffer, type, owner);
			game.setTimeTargetCount(game.getTimeTargetCount() + 1);
		}
		else if(type == 0){ //health drop
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
			game.setHealthKitCount(game.getHealthKitCount() + 1);
		}
		else if(type == 1){ //multiplier drop
			drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);
			game.setMultiplierCount(game.getMultiplierCount() + 1);
		}
		else if(type == 9){ //tommy gun drop
			drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
		}
		else if(type == 7){ //shotgun drop
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
		}
		else if(type == 5){ //cash drop
			drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
		}
		else if(type == 4){ //shield drop
			drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
			game.setShieldCount(game.getShieldCount() + 1);
		}
		else if(type == 3){ //food drop
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		}
		else{ //grenade drop
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount() + 1);
		}
		// Gun drops turn once in 2 s, which is 180 degrees per second. Other drops turn 1440
		// degrees in 4 s, which is 360 degrees per second.
		if(drop.getType() == 9 || drop.getType() == 7){ //gun drops spin slower
			drop.registerEntityModifier(new RotationByModifier(2f, 360f));
		}
		else{
			drop.registerEntityModifier(new RotationByModifier(4f, 1440f));
		}
		final Item item = drop;
		// A drop expires after 2 seconds. The removal runs on the update thread so the entity tree
		// is not changed during a frame. The type test mirrors the branches above, so each counted
		// type gives back exactly the count it took.
		drop.registerUpdateHandler(new TimerHandler(2, new ITimerCallback(){

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						if(!isGameOver){
							int t = item.getType();
							// A drop picked up in time was already removed from dropList by
							// getItemDrop, which lowered its count there, so this undo is skipped
							// for it.
							if(dropList.contains(item)){
								if(t == 0)
									game.setHealthKitCount(game.getHealthKitCount() - 1);
								else if(t == 1)
									game.setMultiplierCount(game.getMultiplierCount() - 1);
								else if(t == 2)
									game.setTimeTargetCount(game.getTimeTargetCount() - 1);
								else if(t == 4)
									game.setShieldCount(game.getShieldCount() - 1);
								else if(t != 3 && t != 5 && t != 7 && t != 9)
									game.setGrenadeCount(game.getGrenadeCount() - 1);
							}
							item.detachSelf();
							item.dispose();
							gameScene.unregisterTouchArea(item);
							dropList.remove(item);
						}
					}});
			}}));
		dropList.add(drop);
		foregroundLayer.attachChild(drop);
		drop.setZIndex(5);
		// Drops are registered last in registerAllTouchAreas, so with front-to-back traversal they
		// are tested before any target or scenery.
		registerAllTouchAreas();
	}
	/**
	 * Claims the spawn point in CasinoScene and, when that succeeds, sets the target's scale,
	 * depth layer and parent entity from the point. Farther points are smaller, from 0.87 at point
	 * 0 down to 0.3 at point 8. The layer number set here is what registerAllTouchAreas uses to
	 * sort targets among the scenery. It returns null when the point is already occupied.
	 */
	public Target occupyCasinoPoint(final Target target, final int spawn, int type){ //places the target at its spawn point if free
		if(sm.occupyScenePoint(spawn, type)){
			switch(spawn){
				case 0:
					target.setScale(.87f);
					target.setLayer(0);
					fgtableLayer.attachChild(target);
					break;
				case 1:
				case 2:
					target.setScale(.825f);
					target.setLayer(1);
					pillarsLayer.attachChild(target);
					break;
				case 3:
					target.setScale(.85f);
					target.setLayer(1);
					pillarsLayer.attachChild(target);
					break;
				case 4:
					target.setScale(.84f);
					target.setLayer(1);
					pillarsLayer.attachChild(target);
					break;
				case 5:
					target.setScale(.75f);
					target.setLayer(3);
					midgroundLayer.attachChild(target);
					break;
				case 6:
					target.setScale(.55f);
					target.setLayer(4);
					backTablesLayer.attachChild(target);
					break;
				case 7:
					target.setScale(.62f);
					target.setLayer(3);
					midgroundLayer.attachChild(target);
					break;
				case 8:
					target.setScale(.3f);
					target.setLayer(5);
					backgroundLayer.attachChild(target);
					break;
				default:
					break;
			}
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The target fades in over 0.2 s but only becomes targetable after 0.3 s. Until then,
			// hitEnemy deals no damage to it.
			target.registerEntityModifier(new AlphaModifier(.2f, 0, 1));
			target.registerUpdateHandler(new TimerHandler(.3f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					target.setTargetable(true);
				}}));
			return target;
		}
		else{
			return null;
		}
	}
	/**
	 * Rebuilds the scene's touch list from scratch in back-to-front order. Because traversal is
	 * front-to-back, a target registered before a table or pillar is reached only if the touch
	 * misses that scenery. Touches on scenery go to the miss path in selectTargetHit.
	 */
	public void registerAllTouchAreas(){
		gameScene.clearTouchAreas();
		//-----BACKGROUND----//
		gameScene.registerTouchArea(casinoFloorSprite);
		gameScene.registerTouchArea(casinoWall1Sprite);
		gameScene.registerTouchArea(drape1Sprite);
		gameScene.registerTouchArea(drape2Sprite);
		gameScene.registerTouchArea(drape3Sprite);
		for(int i = 0; i < targetList.size(); i++){ //background enemies
			if(targetList.get(i).getLayer() == 5){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		//----BACK TABLE LAYER----//
		gameScene.registerTouchArea(tablechair1Sprite);
		gameScene.registerTouchArea(tablechair2Sprite);
		gameScene.registerTouchArea(tablechair3Sprite);
		gameScene.registerTouchArea(tablechair4Sprite);
		gameScene.registerTouchArea(tablechair5Sprite);
		gameScene.registerTouchArea(tablechair6Sprite);
		gameScene.registerTouchArea(tablechair7Sprite);
		gameScene.registerTouchArea(tablechair8Sprite);
		gameScene.registerTouchArea(tablechair9Sprite);
		//-------------------------//
		for(int i = 0; i < targetList.size(); i++){ //backtable enemies
			if(targetList.get(i).getLayer() == 4){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		//----MIDGROUND LAYER----//
		gameScene.registerTouchArea(slot1Sprite);
		gameScene.registerTouchArea(slot2Sprite);
		gameScene.registerTouchArea(slot3Sprite);
		gameScene.registerTouchArea(slot4Sprite);
		//-----------------------//
		for(int i = 0; i < targetList.size(); i++){ //midground enemies
			if(targetList.get(i).getLayer() == 3)
				gameScene.registerTouchArea(targetList.get(i));
		}
		//----PILLAR LAYER----//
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
		//--------------------//
		for(int i = 0; i < targetList.size(); i++){ //pillar enemies
			if(targetList.get(i).getLayer() == 1)
				gameScene.registerTouchArea(targetList.get(i));
		}
		//----FOREGROUND TABLE LAYER----//
		gameScene.registerTouchArea(fgtable1Sprite);
		gameScene.registerTouchArea(fgtable2Sprite);
		gameScene.registerTouchArea(fgtable3Sprite);
		gameScene.registerTouchArea(fgtable4Sprite);
		gameScene.registerTouchArea(fgtable5Sprite);
		gameScene.registerTouchArea(fgtable6Sprite);
		gameScene.registerTouchArea(fgtable7Sprite);
		gameScene.registerTouchArea(fgtable8Sprite);
		gameScene.registerTouchArea(fgtable9Sprite);
		//----------------------------//
		for(int i = 0; i < targetList.size(); i++){ //foreground table enemies
			if(targetList.get(i).getLayer() == 0)
				gameScene.registerTouchArea(targetList.get(i));
		}
		//-----------ITEMS-------------//
		for(int i = 0; i < dropList.size(); i++){
			gameScene.registerTouchArea(dropList.get(i));
		}
	}
	//-------------------------------------------------------------------
	//--------GUN METHODS-------
	//-------------------------------------------------------------------
	public void setHUDGunCounter() throws IndexOutOfBoundsException { //sets up starting gun
		gun = new Gun(3, 1);
		game.equipGun(gun);
		equipGun(gun, gunSprite);
		reload();
	}
	/**
	 * The old sprite reference is captured when the method is called, so the detach queued on the
	 * update thread removes the previous gun sprite and not the new one assigned below. A new
	 * shotTimer takes the gun's rate of fire, and bulletsLayer is emptied so the next reload or
	 * removal redraws the icons.
	 */
	public void equipGun(final Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException { //attaches and equips gun to player
		runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				if(gunSpr != null)
					gunSpr.detachSelf();
			}});
		if(gun.getType() == 3) //tommy gun
			isBurstFire = true;
		else
			isBurstFire = false;
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		if(gun.getType() == 0)
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
		else if(gun.getType() == 1)
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
		else if(gun.getType() == 3)
			gunSprite = new Sprite(20, 390, hm.getTommyGunRegion(), buffer);
		else
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
		gunSprite.setZIndex(2);
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}
	/**
	 * Only rebuilds the HUD label, showing one less than gun.getMagazine(), and does not change
	 * the gun. A magazine count of 3 shows "2", and a count of 1 or less shows nothing.
	 */
	public void changeMagazine(final Gun gun, final Text mag) throws IndexOutOfBoundsException { //decreases magazine counter
		if(isSfxOn)
			sfx.getGunclipSound().play();
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf(gun.getMagazine() - 1), buffer);
		if(gun.getMagazine() > 1)
			magazineLayer.attachChild(magCountTxt);
	}
	public void reload() throws IndexOutOfBoundsException { //loads a new magazine onto the gun
		// With no magazines and no bullets left, the player falls back to a colt with mainWpnMags
		// magazines, and reload then runs again for that new gun.
		if(gun.getMagazine() <= 0 && gun.getBullets() <= 0){ //out of ammo: fall back to the colt
			gun = new Gun(1, mainWpnMags);
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			// Counts down the colt magazines handed out by each fallback, wrapping from 0 back to
			// 7.
			if(gun.getType() == 1){
				mainWpnMags -= 1;
				if(mainWpnMags == 0)
					mainWpnMags = 7;
			}
		}
		else{
			// Refills the gun to capacity and redraws one icon per round, starting at the HUD
			// bullet sprite's position. Icons are spaced 11 units apart for the tommy gun and 12
			// for other guns, so a 7-round capacity spans x to x + 72. Shotguns, which are type 4,
			// show shell icons.
			bulletList.clear();
			gun.setBullets(gun.getCapacity());
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
			Sprite bulletSprite;
			if(hasBullets){
				for(int i = 0; i < gun.getCapacity(); i++){
					if(gun.getType() == 4) //shotgun shells
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);
					else
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);
					x += gun.getType() == 3 ? 11 : 12;
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}
			}
		}
	}
	public void removeBullet() throws IndexOutOfBoundsException {
		runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				// Runs on the update thread because it detaches and disposes a sprite. The icon
				// taken is at index getBullets() after gun.shoot, and the list then drops its last
				// entry. The two agree when shoot lowers the count by one: 7 icons and 7 bullets
				// become 6 bullets, and icon 6 is removed.
				if(gun.getBullets() >= 0){
					Sprite bulletSprite;
					if(!isReloading){
						if(bulletList.size() == gun.getBullets())
							gun.shoot();
						bulletSprite = bulletList.get(gun.getBullets());
						bulletSprite.detachSelf();
						bulletSprite.dispose();
						bulletList.remove(bulletList.size() - 1);
						// An empty gun with magazines left starts the timed reload. An empty gun
						// with none left goes to reload, which swaps in the fallback colt.
						if(gun.getBullets() == 0){
							if(gun.getMagazine() > 0){
								drawReloading(false);
							}
							else{
								reload();
							}
						}
					}
				}
			}});
	}
	/**
	 * Detaches every bullet hole and empties the list. Each hole's own frame-counting handler
	 * later removes it from a list it is no longer in, which ArrayList.remove tolerates by
	 * returning false.
	 */
	public void removeBulletHoles(){
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for(int i = 0; i < bulletHoleList.size(); i++)
			temp.add(bulletHoleList.get(i));
		for(int i = 0; i < bulletHoleList.size(); i++)
			temp.get(i).detachSelf();
		bulletHoleList.clear();
	}
	
	//-----------------------------------------------------------------
	//---GAME BEGIN, MID, AND END LOGICAL METHODS------
	//-----------------------------------------------------------------
	public void gameStart(){
		final Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", buffer);
		// Centering is computed from the width of "READY", and "START" keeps that position when it
		// replaces the text.
		int x = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight())/2;
		hud.attachChild(ready);
		// The scale-in takes 2 s, but the text switches to START after 1 s, so START appears while
		// the text is still growing.
		ready.registerEntityModifier(new ScaleModifier(2f, 0, 1));
		ready.setPosition(x, y);
		mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				ready.setText("START");
				mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ready.detachSelf();
						ready.dispose();
					}}));
				// startSpawning assigns timerCallback, so it must run before the next line wraps
				// that callback in the countdown timer.
				startSpawning(); //--> spawns
				timer = new TimerHandler(1, timerCallback); //starts timer
				gameScene.registerUpdateHandler(timer);
			}}));
	}
	/**
	 * The flag makes this run only once, even when several shots or the countdown reach it in the
	 * same moment. The text scales in over 2 s, the scene fades out from 2 to 4 s, and at 7 s the
	 * activity starts the intent from game.gameOver() and finishes.
	 */
	public void gameOver(){ //checks if game over
		if(!isGameOver){
			isGameOver = true;
			String message;
			// "TIME'S UP" appears only when time ran out while health is still above zero. Death,
			// or both happening together, shows "GAME OVER".
			if(timeRemaining <= 0 && game.getHp() > 0){ //time's up
				message = "TIME'S UP";
				if(isSfxOn)
					sfx.getTimesUpSound().play();
			}
			else{
				message = "GAME OVER";
				if(isSfxOn)
					sfx.getDeathSound().play();
			}
			final Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(), message, buffer);
			gameOverTxt.setScale(0);
			final int x = (int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth())/2;
			final int y = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight())/2;
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2f, 0, 1));
			gameOverTxt.setPosition(x, y);
			gameScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback(){

				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					gameScene.registerEntityModifier(new AlphaModifier(2f, 1, 0));
				}
				
			}));
			gameScene.registerUpdateHandler(new TimerHandler(7, new ITimerCallback(){

				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					startActivity(game.gameOver());
					finish();
				}}));
		}
	}
	/**
	 * Animates the health bar after the caller has already changed the engine's HP, so this method
	 * receives only the amount. prevHP rebuilds the value before the change. For example, 20
	 * damage leaving 50 HP gives 70, and the per-frame handler steps 67, 64, … 52, then clamps to
	 * 50 and unregisters on the next frame. The width is 2.69 × hp × 100 / maxHp, so 50 of 100 HP
	 * is 134.5 units wide.
	 */
	public void setLives(final int damage, final boolean isDamage) {
		final int prevHP;
		if(isDamage){
			game.setDamageSustained(game.getDamageSustained() + damage);
			changeHealthbar(true, true, damage);
			prevHP = game.getHp() + damage;
		}
		else{
			game.setDamageHealed(game.getDamageHealed() + damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp() - damage;
		}
		gameScene.registerUpdateHandler(new IUpdateHandler(){
			int hp = prevHP;
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The equality check runs before the step, so the handler unregisters on the frame
				// after it reaches the target value, and the step below is skipped.
				if(hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if(hp != game.getHp()){
					if(!isDamage){
						hp += 3;
						if(hp > game.getHp())
							hp = game.getHp();
					}
					else{
						hp -= 3;
						if(hp < game.getHp())
							hp = game.getHp();
					}
					runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							float rate = 2.69f * (hp * (100f / game.getMaxHp()));
							if(game.getHp() > 0)
								healthSprite.setWidth(rate);
							else
								healthSprite.setWidth(0);
						}});
					reset();
				}
			}
			@Override
			public void reset() {
			}
			
		});
		// The warning shows at 30 HP or below and is removed above 30.
		if(game.getHp() <= 30 && !game.isLowOnHP()){
			// The isLowOnHP flag keeps the warning sprite from being attached twice while health
			// stays at 30 or below.
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		}
		else if(game.isLowOnHP() && game.getHp() > 30){
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable(){

				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}});
			
		}
		// Any change that leaves health at zero or below ends the game. gameOver's own flag
		// absorbs repeated calls.
		if(game.getHp() <= 0){ //is game over
			gameOver(); //proceed if game is over
		}
	}
	/**
	 * Works like setLives, stepping 3 points per frame, but for the shield bar at a fixed 2.69
	 * units per point. It assumes the caller already changed the engine's shield value.
	 */
	public void setShield(final int value, final boolean isDamage){
		final int prevShield;
		if(isDamage){
			changeHealthbar(false, true, value);
			prevShield = game.getShield() + value;
		}
		else{
			changeHealthbar(false, false, value);
			prevShield = game.getShield() - value;
		}
		gameScene.registerUpdateHandler(new IUpdateHandler(){
			int hp = prevShield;
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp == game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if(hp != game.getShield()){
					if(!isDamage){
						hp += 3;
						if(hp > game.getShield())
							hp = game.getShield();
					}
					else{
						hp -= 3;
						if(hp < game.getShield())
							hp = game.getShield();
					}
					runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							if(game.getShield() > 0)
								shieldSprite.setWidth(2.69f * hp);
							else
								shieldSprite.setWidth(0);
						}});
					reset();
				}
			}
			@Override
			public void reset() {
			}
		});
	}
	/**
	 * Shows a floating "+N" or "-N" at the top-left, in health or shield colors, that drifts
	 * upward over 2 s and fades out in 0.75 s. It is removed at 0.75 s, and only damage variants
	 * also flash a random damage readout.
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value){
		Text hpTxt;
		if(isHealth){
			if(!isDamage){
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+" + String.valueOf(value), buffer);
			}
			else{ //damage health
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-" + String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		else{ //shield
			if(!isDamage){
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+" + String.valueOf(value), buffer);
			}
			else{
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-" + String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		if(hpTxt != null){
			// The move runs for 2 s, but the text is disposed at 0.75 s, so only the first part of
			// the drift is seen.
			hpTxt.registerEntityModifier(new MoveModifier(2, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(.75f, 1, 0));
			final Text text = hpTxt;
			hpTxt.registerUpdateHandler(new TimerHandler(.75f, new ITimerCallback(){

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							text.detachSelf();
							text.dispose();
						}});
				}}));
			hud.attachChild(hpTxt);
		}
	}
	/**
	 * Plays a hero grunt and flashes one of the readout sprites at the HUD origin. The sprite
	 * fades out over 1 s and is disposed at 1.5 s.
	 */
	public void drawDamageReadout(){ //draws random damage readout texts, only for enemy shots
		int r = rand.nextInt(4);
		Sprite readout;
		if(isSfxOn)
			sfx.getRandomHeroGruntSound().play();
		if(r == 0)
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		else if(r == 1)
			readout = new Sprite(0, 0, hm.getReadout2Region(), buffer);
		else if(r == 2)
			readout = new Sprite(0, 0, hm.getReadout3Region(), buffer);
		else
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		readout.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = readout;
		readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						sprite.detachSelf();
						sprite.dispose();
					}});
			}}));
		readout.registerEntityModifier(new AlphaModifier(1, 1, 0));
		hud.attachChild(readout);
	}
	private void drawReloading(boolean isPickup){
		// Drops picked up mid-game halve the reload time, so a 2 s gun reloads in 1 s after a
		// pickup.
		float reloadTime = gun.getReloadTime();
		if(isPickup)
			reloadTime /= 2;
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...", 
				new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0));
		// When the time is up, the flag is cleared and the gun icon restored to full alpha, and
		// reload refills the gun and redraws its icons.
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isReloading = false;
				rldTxt.detachSelf();
				gunSprite.clearEntityModifiers();
				gunSprite.setAlpha(1);
				reload();
			}});
		// Firing is blocked from here until the reload timer fires, because selectTargetHit and
		// removeBullet both check this flag.
		isReloading = true; //is reloading
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0));
	}
	/**
	 * Each call is one enemy shot. It plays the type's sound, shows a type-specific muzzle flash
	 * at the spawn coordinates, and rolls a hit against the enemy's accuracy. Damage goes to the
	 * shield first and then to health, and the flash is placed with a scale that matches the
	 * target's spawn point.
	 */
	public void enemyShoot(final Target enemy, final int spawn, final int x, final int y){
		int type = enemy.getType();
		Sprite gunshot;
		if(isSfxOn){
			sfx.getEnemyShootSound(type).play();
		}
		if(type == 2)
			gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(), buffer);
		else if(type == 6)
			gunshot = new Sprite(x, y, gfx.getFemmeShootRegion(), buffer);
		else if(type == 7)
			gunshot = new Sprite(x, y, gfx.getSlickShootRegion(), buffer);
		else if(type == 8)
			gunshot = new Sprite(x, y, gfx.getCaporegimeShootRegion(), buffer);
		else if(type == 10)
			gunshot = new Sprite(x, y, gfx.getUnderbossShootRegion(), buffer);
		else if(type == 5)
			gunshot = new Sprite(x, y, gfx.getBootleggerShootRegion(), buffer);
		else if(type == 4)
			gunshot = new Sprite(x, y, gfx.getHookerShootRegion(), buffer);
		else if(type == 9)
			gunshot = new Sprite(x, y, gfx.getMadameShootRegion(), buffer);
		else if(type == 11)
			gunshot = new Sprite(x, y, gfx.getBossShootRegion(), buffer);
		else if(type == 0)
			gunshot = new Sprite(x, y, gfx.getBrawlerShootRegion(), buffer);
		else if(type == 1)
			gunshot = new Sprite(x, y, gfx.getThugShootRegion(), buffer);
		else if(type == 3)
			gunshot = new Sprite(x, y, gfx.getSoldierShootRegion(), buffer);
		else 
			gunshot = new Sprite(x, y, gfx.getPoliceShootRegion(), buffer);
		// The caporegime's flash fades in 0.3 s so its rapid bursts do not blur together. Other
		// flashes fade over the full 0.75 s they stay attached.
		if(enemy.getType() != 8)
			gunshot.registerEntityModifier(new AlphaModifier(.75f, 1, 0));
		else
			gunshot.registerEntityModifier(new AlphaModifier(.3f, 4, 0));
		
		if(game.isHit(enemy.getAccuracy())){ //is hit by enemy
			int damage = enemy.getDamage();
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);
			if(game.getShield() > 0)
			{
				// When the shield is too weak, it absorbs what it has and the rest goes to health.
				// A shield of 10 hit for 25 drops to 0 at once and passes 15 to health. The engine
				// value is changed before setLives so that setLives can animate from the old
				// value.
				if(game.getShield() - damage < 0){ //shield breaks, the rest goes to health
					int extra = damage - game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0);
					game.setLives(game.getHp() - extra);
					setLives(extra, true);
				}
				else{
					game.setShield(game.getShield() - damage);
					setShield(damage, true);
				}
			}
			else{
				game.setLives(game.getHp() - damage); //subtracts health points from player
				setLives(damage, true); //checks if damage gives a game over
			}
		}
		else{
			//missed shot
			game.setBulletsDodged(game.getBulletsDodged() + 1);
		}
		// The scales match those in occupyCasinoPoint for each point, except point 5, which uses
		// 0.77 instead of 0.75.
		switch(spawn){
			case 0:
				gunshot.setScale(.87f);
				foregroundLayer.attachChild(gunshot);
				break;
			case 1:
			case 2:
				gunshot.setScale(.825f);
				fgtableLayer.attachChild(gunshot);
				break;
			case 3:
				gunshot.setScale(.85f);
				fgtableLayer.attachChild(gunshot);
				break;
			case 4:
				gunshot.setScale(.84f);
				fgtableLayer.attachChild(gunshot);
				break;
			case 5:
				gunshot.setScale(.77f);
				midgroundLayer.attachChild(gunshot);
				break;
			case 6:
				gunshot.setScale(.55f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 7:
				gunshot.setScale(.62f);
				midgroundLayer.attachChild(gunshot);
				break;
			case 8:
				gunshot.setScale(.3f);
				backgroundLayer.attachChild(gunshot);
				break;
			default:
				break;
		}
		if(enemy.isReversed())
			gunshot.setFlippedHorizontal(true);
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = gunshot;
		// The flash is detached after 0.75 s, which matches the longer of the two fades above.
		gameScene.registerUpdateHandler(new TimerHandler(.75f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						sprite.detachSelf();
					}});
			}}));
	}
	/**
	 * Returns the damage dealt so selectTargetHit can show it. The result is 0 when the target is
	 * not yet targetable, or when a grenade misses, in which case a MISS readout is drawn here. A
	 * grenade hit lands 75% of the time, with base damage 100 and crit value 50. Its readout and
	 * wound are drawn just up and left of the target's center, since no touch exists.
	 */
	public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade){
		int damage = 0;
		if(target.isTargetable()){
			if(!isGrenade){
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			}
			else{
				//force enemy damage for grenade items
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				event.set(values[0] - 10, values[1] - 70);
				if(game.isHit(75)){
					damage = game.calculateDamage(100, 50, false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				}
				else
					drawDamage(event, -1);
			}
		}
		// A destroyed target fades out in 0.2 s, matching the delayed detach in clearCasinoPoint.
		// Kills of either kind have a 15% chance to leave cash tied to the target's type.
		if(target.isDead()){ //if target destroyed
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(.2f, 1, 0));
			//-------SCORE / MONEY------------//
			game.killedEnemy(target.getType());
			if(game.isChance(15)) //15% percent chance for cash drop
				addItemDrop(5, target.getType());
			if(isEnemy){ //killed enemy
				if(isSfxOn){
					if(target.getType() == 9 || target.getType() == 4 
							|| target.getType() == 6) //female enemies
						sfx.getRandomFemaleGruntSound().play();
					else
						sfx.getRandomGruntSound().play();
				}
				//---------------------------------------------------//
				// Some bosses may drop weapons, armor, and items
				//---------------------------------------------------//
				if(target.getType() == 8){//submachine gun master
					if(game.isChance(rand.nextInt(5) + 10)){
						// The tommy gun drops only for a player holding a gun of type below 3, or
						// above 3 with fewer than 2 magazines. A player already holding the tommy
						// gun, which is type 3, gets no drop here.
						if(gun.getType() > 3 && gun.getMagazine() < 2) //tommy gun upgrade
							addItemDrop(9, target.getType());
						else if(gun.getType() < 3)
							addItemDrop(9, target.getType());
					}
				}
				else if(target.getType() == 10 || target.getType() == 5){ //drop shotgun
					if(game.isChance(rand.nextInt(5) + 15)){
						if(gun.getType() > 3 && gun.getMagazine() < 3) //shotgun upgrade
							addItemDrop(7, target.getType());
						else if(gun.getType() < 3)
							addItemDrop(7, target.getType());
					}
				}
				else if(target.getType() == 11){ //boss drops shield or grenade
					// The boss drops a shield only when none is on screen and the shield is at 50
					// or less. Otherwise, with no grenade on screen, it drops a grenade with a 30%
					// chance. Type 10 is built as a grenade in addItemDrop.
					if(game.isChance(rand.nextInt(15) + 15) && game.getShieldCount() <= 0 && game.getShield() <= 50)
						addItemDrop(4, target.getType());
					else if(game.isChance(30) && game.getGrenadeCount() <= 0){
						//is chance drop grenade
						addItemDrop(10, target.getType());
					}
				}
				//-----------------------------------------------------//
				//-----------------------------------------------------//
				//-----------------------------------------------------//
				if(isHeadshot)
					game.setScore(game.getScore() + (target.getKillScore() * game.getMultiplier()));
				else
					game.setScore(game.getScore() + (10 * game.getMultiplier()));
				clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount() - 1);
				game.setTargetsKilled(game.getTargetsKilled() + 1);
				changeMorale();
			}
			//--------HOSTAGE------------//
			else{ //killed hostage
				clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
				game.setHostageCount(game.getHostageCount() - 1);
				game.setHostagesKilled(game.getHostagesKilled() + 1);
				// Hostage kills add the hostage's kill score without the multiplier.
				game.setScore(game.getScore() + target.getKillScore());
			}
			scoreTxt.setText(String.format("%04d", game.getScore()));
			gameScene.unregisterTouchArea(target);
			// After any kill, while hostages are not above their cap, there is a 1 in
			// getHostageSpawnRate() chance to try placing a type 13 hostage at a random point.
			if(game.getHostageCount() <= game.getMaxHostage()){
				if(rand.nextInt(game.getHostageSpawnRate()) == 1)
					addEnemy(13, rand.nextInt(CasinoScene.LENGTH));
			}
		}
		return damage;
	}
	/**
	 * Works on a snapshot of the enemies, since types below 13 are enemies, because
	 * clearCasinoPoint removes entries from targetList during the loop. Each enemy has a 50% roll,
	 * and if its morale is empty in the engine it stops taking touches, frees its point, shows
	 * FLEE and fades out.
	 */
	private void changeMorale(){
		ArrayList<Target> temp = new ArrayList<Target>();
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getType() < 13) //enemies only
				temp.add(targetList.get(i));
		}
		for(int i = 0; i < temp.size(); i++){
			Target target = temp.get(i);
			if(rand.nextInt(2) == 1){ //fifty percent chance to leave if morale target
				if(game.isMoraleEmpty(target.getMorale())){
					gameScene.unregisterTouchArea(target);
					clearCasinoPoint(target, target.getPointOfEntry(), 0, false);
					game.setTargetCount(game.getTargetCount() - 1);
					float[] values = target.getSceneCenterCoordinates();
					TouchEvent touch = new TouchEvent();
					touch.set(values[0], values[1]);
					drawDamage(touch, -2); //FLEE readout
					target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					target.registerEntityModifier(new AlphaModifier(.2f, 1, 0));
				}
			}
		}
	}
	/**
	 * Frees a target's point at once, so a new spawn can use it, and detaches and disposes the
	 * sprite 0.2 s later once its fade ends. The type is passed through to CasinoScene.
	 */
	public void clearCasinoPoint(final Target target, final int spawn, int type, boolean isEnemy){ //clears off-scene
		int prevSize  = targetList.size();
		targetList.remove(target);
		// The time bonus needs the target to have still been listed. hitEnemy calls this before
		// raising targetsKilled, so with 10 kills recorded, the next listed removal (the 11th
		// kill, a flee or a hostage leaving) adds 2 seconds. The bonus applies again at each
		// multiple of 10.
		if(game.getTargetsKilled() % 10 == 0 && game.getTargetsKilled() > 9
				&& prevSize > targetList.size()){
			timeRemaining += 2;
			timerTxt.setText(String.format("%02d", (int) timeRemaining));
		}
		target.registerUpdateHandler(new TimerHandler(.2f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						target.detachSelf();
						if(!target.isDisposed())
							target.dispose();
					}});
			}}));
		sm.clearScenePointOccupied(target.getPointOfEntry(), type);
	}
	
	/**
	 * Fires the current gun at the touched area: damages an enemy
	 * or hostage, picks up an item, or leaves a miss mark.
	 * Plays a dry-fire sound when out of bullets or reloading.
	 * @param pSceneTouchEvent 
	 * @param pTouchArea 
	 * @param x local touch x
	 * @param y local touch y, a headshot when 40 or less
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent, 
			ITouchArea pTouchArea, float x, float y)
					throws IndexOutOfBoundsException 
	{
		Sprite touched = (Sprite) pTouchArea;
		if(hasBullets && readyToFire && !isReloading){
			//shot is fired, time til another shot
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			if(!shotTimer.isTimerCallbackTriggered()) //hasn't fired
				readyToFire = false; //ready to fire the next bullet going to position
			if(isSfxOn){
				if(gun.getType() != 4)
					sfx.getBossSound().play();
				else
					sfx.getUnderbossSound().play();
			}
			if(isVibrationOn){
				mVibrator.vibrate(20);
			}
			// Only sprites tagged "enemy", "hostage" or "item" count as hits. Every other tag
			// falls into the miss branch.
			String userData = touched.getUserData().toString();
			if(userData.contentEquals("enemy") || userData.contentEquals("hostage")
					|| userData.contentEquals("item")){
				if(userData.contentEquals("item")){
					// Items are picked up only on action-down, so a burst-fire drag across a drop
					// does not collect it. Item touches do not spend a bullet.
					if(pSceneTouchEvent.isActionDown()){
						drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item) pTouchArea);
					}
				}
				else{
					// A touch 40 units or less from the top of the target's local area counts as a
					// headshot.
					int dmg = hitEnemy((Target) pTouchArea, y <= 40, userData.contentEquals("enemy"), false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent, true); //draws gunshot
					removeBullet();
				}
			}
			else{ //missed
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
			game.shotFired();
		}
		else if(!hasBullets || isReloading){
			if(isSfxOn)
				sfx.getDryfireSound().play();
		}
	}
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit)
			throws IndexOutOfBoundsException 
	{
		Sprite gunshot = null, wound = null;
		int r = rand.nextInt(3) + 1;
		float fade = 1.5f;
		Sprite target = (Sprite) sprite;
		// A wound mark appears only on hits on targets tagged "enemy". Hits on hostages and
		// scenery take the miss branch, and hits on items take the gunshot branch.
		if(hit && target.getUserData().equals("enemy")){ //wound
			float x = touch.getX() - gfx.getWound1Region().getWidth()/2;
			float y = touch.getY() - gfx.getWound1Region().getHeight()/2;
			if(r == 1)
				wound = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
			else if(r == 2)
				wound = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
			else
				wound = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
			fade = 1.5f;
		}
		else if(hit && target.getUserData().equals("item")){
			float x = touch.getX() - gfx.getGunshot1Region().getWidth()/2;
			float y = touch.getY() - gfx.getGunshot1Region().getHeight()/2;
			if(r == 1)
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
			else if(r == 2)
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
		}
		else{ //miss look
			float x = touch.getX() - gfx.getMiss1Region().getWidth()/2;
			float y = touch.getY() - gfx.getMiss1Region().getHeight()/2;
			if(r == 1)
				gunshot = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
			else if(r == 2)
				gunshot = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
			// Miss marks fade over 3.5 s and last 75 frames. Item gunshots keep the 1.5 s fade and
			// last 20 frames.
			fade = 3.5f;
		}
		if(wound != null){ //wound exists
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2, 1, 0));
			final Sprite woundSprite = wound;
			wound.registerUpdateHandler(new TimerHandler(2, new ITimerCallback(){

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							woundSprite.detachSelf();
						}});
				}}));
			wound.setZIndex(3);
			gameScene.attachChild(wound);
		}
		int temp; //frames until the bullet hole is removed
		if(fade == 1.5)
			temp = 20;
		else
			temp = 75;
		if(gunshot != null){
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1, 0));
			final Sprite holeSprite = gunshot;
			final int frames = temp;
			// Counts frames, not seconds, so how long a mark stays depends on the frame rate. At
			// 60 frames per second, 75 frames is about 1.25 s.
			gunshot.registerUpdateHandler(new IUpdateHandler(){
				int timer = 0;
				@Override
				public void onUpdate(float pSecondsElapsed) {
					timer++;
					if(timer == frames){
						runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
								bulletHoleList.remove(holeSprite);
								holeSprite.detachSelf();
							}
						});
					}		
				}
				@Override
				public void reset() {
				}}
			);
			// Marks are scaled by the surface's user-data tag: "tablechair" 0.03, "slot" 0.45,
			// "mgtable" 0.6, "fgtable" 0.8. Floor, wall and any other tag get 0.1.
			if(!target.getUserData().equals("floor") && !target.getUserData().equals("wall"))
			{
				if(target.getUserData().equals("tablechair"))
				{
					gunshot.setScale(.03f);
				}
				else if(target.getUserData().equals("slot"))
				{
					gunshot.setScale(.45f);
				}
				else if(target.getUserData().equals("mgtable"))
				{
					gunshot.setScale(.6f);
				}
				else if(target.getUserData().equals("fgtable"))
				{
					gunshot.setScale(.8f);
				}
				else
				{
					gunshot.setScale(.1f);
				}
			}
			else
				gunshot.setScale(.1f);
			gunshot.setZIndex(3);
			bulletHoleList.add(gunshot);
			// A mark on a sprite tagged "sky" is kept in the list but never attached to the scene.
			if(!target.getUserData().equals("sky"))
				gameScene.attachChild(gunshot);
		}
	}
	/**
	 * Picks the readout from the value: -1 shows MISS, -2 shows FLEE, and 0 or other negatives
	 * show empty text. Above 300 uses the big font, 101 to 300 the normal font, 51 to 100 the
	 * small font, and 1 to 50 the tiny font. The text is placed up and left of the touch by its
	 * own size and rises 30 units. It is disposed at 0.75 s, halfway through its 1.5 s fade.
	 */
	public void drawDamage(TouchEvent event, int dmg){
		float x = event.getX();
		float y = event.getY();
		String dmgStr = String.valueOf(dmg);
		Text dmgTxt;
		if(dmg == -1)
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "MISS", 8, buffer);
		else if(dmg == -2)
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "FLEE", 8, buffer);
		else if(dmg > 300)
			dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr, 8, buffer);
		else if(dmg > 100)
			dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr, 8, buffer);
		else if(dmg > 50)
			dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr, 8, buffer);
		else if(dmg > 0)
			dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr, 8, buffer);
		else //no damage
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8, buffer);
		x = x - dmgTxt.getWidth();
		y = y - dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(.75f, x, x, y, y - 30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = dmgTxt;
		dmgTxt.registerUpdateHandler(new TimerHandler(.75f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						text.detachSelf();
						text.dispose();
					}});
			}}));
		gameScene.attachChild(dmgTxt);
	}
	/**
	 * Rolls the pickup amount, shows it at the touch and passes it to getItemDrop. Health gives 45
	 * to 79, time 2 to 5 s, shield 25 to 50, food 5 to 15, and cash comes from the engine based on
	 * the owner type. Gun drops show empty text and play no sound.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item){
		float x = event.getX();
		float y = event.getY();
		Text itemTxt;
		Sound itemSound = null;
		int num = 0;
		switch(item.getType()){
			case 0: //health drop
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(35) + 45;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
				break;
			case 2: //time drop
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(4) + 2; //2-5 seconds
				itemTxt = new Text(x, y, gfx.getItemDropFont(), num + "s", 30, buffer);
				break;
			case 1: //multiplier drop
				itemSound = sfx.getItemGrabSound();
				itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
				break;
			case 4: //shield drop
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(26) + 25; //25-50 shield pts
				itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
				break;
			case 5: //cash drop
				itemSound = sfx.getCashSound();
				num = game.dropMoneyFromEnemy(item.getOwner()); //off of target type
				itemTxt = new Text(x, y, gfx.getCashFont(), "$" + num, 30, buffer);
				game.droppedMoney(item.getOwner(), num);
				break;
			case 10: //grenade drop
				itemSound = sfx.getGrenadeSound();
				if(isVibrationOn)
					mVibrator.vibrate(500);
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "BOOM!", 10, buffer);
				break;
			case 3: //food drop
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(11) + 5; //5-15 hp points
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+" + num + "HP", 30, buffer);
				break;
			case 7: //shotgun drop, no sound
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
				break;
			case 9: //tommy gun drop, no sound
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
				break;
			default:
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
				break;
		}
		if(isSfxOn && itemSound != null)
			itemSound.play();
		x = x - itemTxt.getWidth();
		y = y - itemTxt.getHeight();
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(.75f, x, x, y, y - 30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(.75f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						text.detachSelf();
						text.dispose();
					}});
			}}));
		// The grenade's BOOM text is built but not attached. The grenade's effect shows only
		// through the vibration, the sound and the hits it deals.
		if(item.getType() != 10)
			gameScene.attachChild(itemTxt);
		getItemDrop(item, num);
	}
	/**
	 * Applies the pickup on the update thread, because several cases detach, attach or dispose
	 * entities. Removing the drop from dropList at the end keeps its 2-second expiry from lowering
	 * the live count a second time.
	 */
	private void getItemDrop(final Item drop, final int num){
		runOnUpdateThread(new Runnable(){

			@Override
			public void run(){
				switch(drop.getType()){
					case 0: //health drop
						if(game.getHp() < game.getMaxHp()){ //checks if not max health yet
							game.setLives(game.getHp() + num); //benefit of drop
							// Health is capped at the maximum: 90 of 100 HP plus 50 gives 140,
							// which is then clamped to 100.
							if(game.getHp() >= game.getMaxHp())
								game.setLives(game.getMaxHp());
							setLives(num, false);
						}
						game.setHealthKitCount(game.getHealthKitCount() - 1);
						break;
					case 2: //time drop
						timeRemaining += num;
						String timeStr = String.format("%02d", (int) timeRemaining);
						timerTxt.setText(timeStr);
						game.setTimeTargetCount(game.getTimeTargetCount() - 1);
						break;
					case 1: //multiplier drop
						//sets multi, timer
						gameScene.registerUpdateHandler(new TimerHandler(4, new ITimerCallback(){

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								game.setMultiplier(1);
							}}));
						game.setMultiplier(2); //doubles the score
						game.setMultiplierCount(game.getMultiplierCount() - 1);
						break;
					case 5: //cash drop
						game.setMoney(game.getMoney() + num);
						moneyTxt.setText(String.format("%4d", game.getMoney()));
						break;
					case 4: //shield drop, capped at 100
						int prevShield = game.getShield();
						game.setShield(game.getShield() + num);
						// The shield is capped at 100, and only the points actually gained are
						// animated. At 80, a 30-point pickup reaches 110, is clamped to 100, and
						// animates 20.
						if(game.getShield() > 100)
							game.setShield(100);
						setShield(game.getShield() - prevShield, false);
						game.setShieldCount(game.getShieldCount() - 1);
						break;
					case 10: //grenade drop
						//INSTANT HIT ALL ENEMIES ON SCREEN
						ArrayList<Target> temp = new ArrayList<Target>();
						for(int i = 0; i < targetList.size(); i++){
							temp.add(targetList.get(i));
						}
						for(int i = 0; i < temp.size(); i++){
							if(temp.get(i).getType() < 13){ //if enemy
								hitEnemy(temp.get(i), false, true, true);
							}
							else{ //hostage
								hitEnemy(temp.get(i), false, false, true);
							}
						}
						game.setGrenadesThrown(game.getGrenadesThrown() + 1);
						game.setGrenadeCount(game.getGrenadeCount() - 1);
						break;
					case 3: //food drop raises max health
						// Food raises maximum HP without healing, and the bar is redrawn at the
						// new scale. 50 HP with a maximum of 100 raised by 10 gives 2.69 × 50 ×
						// 100 / 110 ≈ 122.3 units.
						game.setMaxLives(game.getMaxHp() + num);
						setLives(0, false);
						healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
						break;
					case 7: //shotgun drop
						if(gun.getType() == 4){
							gun.setMagazine(gun.getMagazine() + 1);	//one more magazine
							changeMagazine(gun, magCountTxt);
						}
						else{
							gun = new Gun(4, 1);
							// A newly picked-up gun starts partly loaded. With capacity 8, the
							// inner roll is 0 to 3, so the outer bound is 4 to 7 and the bullets
							// come out between 0 and 6. A gun of the same type adds a magazine
							// instead.
							gun.setBullets(rand.nextInt(gun.getCapacity()/2
									+ rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun, gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					case 9: //tommy gun drop
						if(gun.getType() == 3){
							gun.setMagazine(gun.getMagazine() + 1);	//one more magazine
							changeMagazine(gun, magCountTxt);
						}
						else{
							gun = new Gun(3, 1);
							gun.setBullets(rand.nextInt(gun.getCapacity()/2
									+ rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun, gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					default:
						break;
				}
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}
		});
	}
	
	/**
	 * Places three enemies of types 0 to 10 and one roll from 9 to 17 at random points, then
	 * builds the one-second countdown callback that gameStart hands to the timer. Time only ever
	 * changes by whole seconds (the countdown, the +2 kill bonus and the 2 to 5 s drops), so the
	 * equality checks on the double below match exactly.
	 */
	public void startSpawning(){
		//initial spawns
		for(int i = 0; i < 3; i++){
			addEnemy(rand.nextInt(11), rand.nextInt(CasinoScene.LENGTH));
		}
		addEnemy(rand.nextInt(9) + 9, rand.nextInt(CasinoScene.LENGTH));
		timerCallback = new ITimerCallback(){

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(!isGameOver){
					// Time stops at zero and never goes negative.
					if(timeRemaining > 0)
						timeRemaining -= 1;
					runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							// In the last 5 seconds the timer turns red and pulses each second,
							// shrinking to half size and back. Above 5 seconds it is white.
							if(timeRemaining <= 5)
							{
								timerTxt.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.5f), new ScaleModifier(0.5f, 0.5f, 1f)));
								timerTxt.setScale(1.5f);
								timerTxt.setColor(Color.RED);
							}
							else
							{
								timerTxt.setColor(Color.WHITE);
							}
							timerTxt.setText(String.format("%02d", (int)timeRemaining));
							game.addSecondPlayed();
						}});
					// While the enemy count is within the spawn limit, a wave arrives after a
					// random 0 to 2 s delay. The wave has getSpawnNumber() + 1 enemies while at
					// least half the time remains, and one fewer after that. It also has a 1 in 3
					// and a 1 in 8 chance of an extra roll from the 9 to 17 range.
					if(game.getTargetCount() <= game.getSpawnLimit()){
						mEngine.registerUpdateHandler(new TimerHandler(rand.nextFloat() + rand.nextFloat(), 
								new ITimerCallback(){

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								if(timeRemaining >= game.getTimeHalf()){
									for(int i = 0; i < game.getSpawnNumber() + 1; i++)
										addEnemy(rand.nextInt(11), rand.nextInt(CasinoScene.LENGTH));
								}
								else{
									for(int i = 0; i < game.getSpawnNumber(); i++)
										addEnemy(rand.nextInt(11), rand.nextInt(CasinoScene.LENGTH));
								}
								if(rand.nextInt(3) == 1)
									addEnemy(rand.nextInt(9) + 9, 
											rand.nextInt(CasinoScene.LENGTH));
								if(rand.nextInt(8) == 1)
									addEnemy(rand.nextInt(9) + 9, 
											rand.nextInt(CasinoScene.LENGTH));
							}}));
					}
					// At 15 and 5 seconds left, the hostage cap rises by one, and if the current
					// count is below the new cap, two more rolls from the 9 to 17 range are
					// placed.
					if(timeRemaining == 15 || timeRemaining == 5){ //checks on timer time remaining
						game.setMaxHostage(game.getMaxHostage() + 1); //one more hostage max
						if(game.getHostageCount() < game.getMaxHostage()){ //if allowed more hostages
							for(int i = 0; i < 2; i++)
								addEnemy(rand.nextInt(9) + 9, 
										rand.nextInt(CasinoScene.LENGTH));
						}
					}
					// The inner check for 12 or more seconds left means the checkpoints at 8 and 3
					// add nothing. Only 25, 18 and 13 produce these extra spawns.
					if(timeRemaining == 25 || timeRemaining == 18 || timeRemaining == 13 
							|| timeRemaining == 8 || timeRemaining == 3){
						for(int i = 0; i < game.getSpawnNumber(); i++){
							if(timeRemaining >= 12){
								addEnemy(rand.nextInt(11), rand.nextInt(CasinoScene.LENGTH));
							}
						}
					}
					//low health: chance for a health drop
					if(timeRemaining <= game.getTimeHalf() && 
							game.getHealthKitCount() <= 0 && game.getHp() <= 40){
						//each second chance to drop a health item
						if(game.getHp() <= 20){ //spawn health drop chance increases
							// Once health is 20 or less in the second half with no health kit on
							// screen, each second has a 25% chance of a health drop.
							if(game.isChance(25)){
								addItemDrop(0, -1);
							}
						}
						else{
							// Between 21 and 40 HP, each second gives 15% × 1/3 = 5%, plus the 85%
							// failing case times 5% = 4.25%, for about 9.25% per second.
							if(game.isChance(15)){ //15 percent chance
								if(rand.nextInt(3) + 1 == 1){ //1/3 chance
									addItemDrop(0, -1);
								}
							}
							else if(game.getHp() <= 40){
								if(game.isChance(5)){
									addItemDrop(0, -1);
								}
							}
						}
					}
					// After more than 45 seconds of play, in the last 4 seconds with at most one
					// time drop on screen, each second has a 10 to 14% chance of a time drop.
					// Otherwise, at 8 seconds or less, the chance is 15 to 19%.
					if(game.getSecondsPlayed() > 45 && timeRemaining <= 4 
							&& game.getTimeTargetCount() <= 1){ //rare drop
						if(game.isChance(rand.nextInt(5) + 10)){ //10-14% chance in the last 4 seconds or less
							addItemDrop(2, -1);
						}
					} //normal drop
					else if(timeRemaining <= 8 && game.getTimeTargetCount() <= 1){
						if(game.isChance(rand.nextInt(5) + 15)){ //15-19%
							addItemDrop(2, -1);
						}
					}
					// At zero the game ends. Otherwise the timer, which was built without
					// auto-reset, is re-armed for the next second.
					if(timeRemaining <= 0 && !isGameOver){
						timerTxt.setText("00");
						gameOver();
					}
					else{
						timer.reset();
					}
				}
			}
		};
	}
	@Override
	public void onBackPressed(){ //if pressed back once, remind player. if pressed again within 3 seconds, quit
		// The first press shows a reminder and opens a 3-second window, and the flag is cleared
		// when that window closes. A second press inside the window finishes the activity.
		if(!pressedBack){
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback(){

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					pressedBack = false;
				}}));
		}
		else{
			finish();
		}
	}
}
