/*
 * Runs one timed free-play shooting round on a layered docks scene using AndEngine. The activity
 * lifecycle loads textures and sounds, shows a loading scene, then after two chained timers builds
 * the HUD, runs the READY/START intro and swaps in the game scene. Touches go through
 * onAreaTouched to selectTargetHit, which either damages a target through hitEnemy or collects a
 * drop through drawGetItemEffect and getItemDrop. Each hostile target owns a fire timer that calls
 * enemyShoot, and the damage it deals passes through the shield and then HP. The one-second
 * callback built in startSpawning counts down, spawns waves and drops, and ends the round through
 * gameOver. targetList, dropList, the spawn-point occupancy in sm and the firing flags are shared
 * by all of these paths.
 */
package syriro.dbvj.shootout.freeplay;

import android.annotation.SuppressLint;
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
import syriro.dbvj.shootout.scenes.DocksScene;
import syriro.dbvj.shootout.scenes.MafiaScene;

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
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.entity.text.TickerText.TickerTextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

@SuppressLint("DefaultLocale")
public class FreeplayDocksActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {
	
	/**
	 * Vertex buffer manager handed to every sprite and text this activity creates.
	 */
	private VertexBufferObjectManager buffer;
	/**
	 * gameScene is built in onCreateScene but shown only after the start timers; loadScene is what
	 * the engine displays first.
	 */
	private Scene gameScene, loadScene; //scene and loading scene
	private GameEngine game;
	/**
	 * Tracks which spawn points are taken. addEnemy, occupyDocksPoint and clearDocksPoint consult
	 * and update it, and loadGameResources replaces it with a fresh instance.
	 */
	private DocksScene sm; //scene manager
	private HUDManager hm; //hud manager
	private HUD hud;
	
	/**
	 * Depth layers of the game scene. Their attach order sets drawing depth, and each target or
	 * muzzle flash goes into the layer of its spawn point so that nearer scenery covers it.
	 */
	private Entity foregroundLayer, boxes1Layer, boxes2Layer, boxes3Layer, boxes4Layer, containerLayer, 
	trainLayer, shipLayer, backgroundLayer;
	
	private Sprite docksSkySprite, docksFloorSprite, ropeBox1Sprite, ropeBox2Sprite, ropeBox3Sprite, 
	ropeBox4Sprite, box11Sprite, box12Sprite, box13Sprite, box1FxSprite, box21Sprite, box22Sprite, 
	box23Sprite, box2FxSprite, box31Sprite, box3FxSprite, box41Sprite, box42Sprite, box43Sprite, 
	box44Sprite, box4FxSprite, container1Sprite, container1FxSprite, container2Sprite, 
	container2FxSprite, train1Sprite, train2Sprite, trainFxSprite, ship1Sprite, ship2Sprite, 
	ship11Sprite, ship12Sprite, ship13Sprite, ship14Sprite, docksLightsSprite, gunSprite, 
	lowHPSprite, healthSprite, shieldSprite;
	
	private Text scoreTxt, timerTxt, moneyTxt, magCountTxt, rldTxt;
	
	/**
	 * bulletsLayer holds one HUD icon per round in the gun; magazineLayer holds the spare-magazine
	 * count text.
	 */
	private Entity bulletsLayer, magazineLayer;
	
	/**
	 * bulletList mirrors the icons in bulletsLayer in order, and removeBullet takes from its end.
	 * bulletHoleList holds impact marks, which removeBulletHoles clears whenever a target spawns.
	 */
	private ArrayList<Sprite> bulletList, bulletHoleList;
	/**
	 * Pickups still on screen. Whether a drop is still in this list tells its expiry timer whether
	 * it was already collected.
	 */
	private ArrayList<Item> dropList;
	/**
	 * Hostile and hostage targets that currently hold a spawn point. registerAllTouchAreas builds
	 * the touch order from it, and clearDocksPoint removes from it.
	 */
	private ArrayList<Target> targetList;
	
	private Gun gun;
	
	/**
	 * timer drives the one-second round countdown. shotTimer is reassigned both for the player's
	 * rate-of-fire lock and for each enemy's fire timer. reloadTimer ends a timed reload.
	 */
	private TimerHandler timer, shotTimer, reloadTimer;
	/**
	 * timerCallback is only assigned in startSpawning, so it must run before gameStart builds the
	 * round timer from it.
	 */
	private ITimerCallback timerCallback, shotCallback;
	private SFXManager sfx;
	private GFXManager gfx;
	private Random rand;
	/**
	 * Seconds left in the round. Time pickups and kill bonuses raise it, and each countdown tick
	 * lowers it by one.
	 */
	private double timeRemaining = 30;
	/**
	 * With burst fire every touch event fires, including moves; otherwise only finger-down events
	 * fire.
	 */
	private boolean isBurstFire = false;
	private boolean hasBullets = true;
	/**
	 * readyToFire stays false from a shot until shotCallback runs. isReloading blocks both firing
	 * and bullet removal while a timed reload is running.
	 */
	private boolean readyToFire = true;
	private boolean isReloading = false;
	/**
	 * Set once by gameOver. It stops touch handling, countdown ticks and drop expiry.
	 */
	private boolean isGameOver = false;
	private boolean isDayScene = false;
	/**
	 * Magazines given to the fallback pistol whenever the current gun is fully empty. reload
	 * lowers it by one per fallback and sets it back to 7 when it reaches 0.
	 */
	private int mainWpnMags = 10;
	private boolean isVibrationOn = true;
	private boolean isSfxOn = true;
	private Sprite splashLogo;
	/**
	 * Set by the first back press and cleared by a timer three seconds later.
	 */
	private boolean pressedBack = false;
	private Vibrator mVibrator;
	
	/**
	 * Filled from the graphics and HUD managers and loaded to the GPU in loadGameResources.
	 */
	private ArrayList<Font> fontList;
	private ArrayList<BitmapTextureAtlas> targetAtlasList, docksAtlasList, gunshotAtlasList, 
	HUDAtlasList;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		
		super.onCreate(pSavedInstanceState);
		
		buffer = getVertexBufferObjectManager();
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		// An intent level extra of 94 selects the day scene, which changes the docks graphics and
		// leaves the night lights unattached.
		if (getIntent().getIntExtra("level", 0) == 94) {
			isDayScene = true;
		} else {
			isDayScene = false;
		}
		
		// The engine model is created with 93 and the difficulty extra, which is 0 when absent;
		// the day branch below switches its level to 94.
		game = new GameEngine(93, getIntent().getIntExtra("difficulty", 0));
		// Both settings are read once, when the activity is created, and are not reread during the
		// round.
		isVibrationOn = new MafiaSettings(getApplicationContext()).isVibrationOn();
		isSfxOn = new MafiaSettings(getApplicationContext()).isSfxOn();
		
		if (isDayScene) {
			game.setLevel(94);
		}
		
		// Engine variables
		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();
		
		// Called after the gun's rate-of-fire delay. It unregisters its own timer and re-enables
		// firing, so the player gets at most one shot per interval.
		shotCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;
			}
		};
		
		// Created here because loadGameResources, which runs from onCreateResources, already needs
		// its HUD graphics.
		hm = new HUDManager(getTextureManager(), buffer, this);
		rand = new Random();
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The activity is locked to landscape, and the camera covers exactly the scene size,
		// stretched to the screen by FillResolutionPolicy.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
    	final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
    			new FillResolutionPolicy(), camera);
    	engineOptions.getAudioOptions().setNeedsMusic(true);
    	engineOptions.getAudioOptions().setNeedsSound(true);
    	// Fifty streams let gunshots, grunts and enemy fire overlap without cutting each other
    	// off.
    	engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
    	return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		
		/* Create generalized textures */
		gfx = new GFXManager(getTextureManager(), getFontManager(), buffer, this);
		gfx.setFonts();
		gfx.setDocksGraphics(isDayScene);
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		
		loadGameResources();
	}
	
	/**
	 * Collects the atlas and font lists, builds the HUD graphics, creates a new DocksScene and
	 * SFXManager, then loads every atlas and font. It runs from onCreateResources and again from
	 * the start timer, and the second run replaces sm and sfx before any enemy spawns.
	 */
	public void loadGameResources() {
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		docksAtlasList = gfx.getDocksAtlasList();
		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();
		sm = new DocksScene();
		sfx = new SFXManager(getSoundManager(), this);
		
		/* load Buffers which are now Bitmap Texture Atlases */
		for (int i = 0; i < HUDAtlasList.size(); i++) {
			HUDAtlasList.get(i).load();
		}
		for (int i = 0; i < docksAtlasList.size(); i++) {
			docksAtlasList.get(i).load();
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
	
	public void initSplashScene() {
        // Loading screen: the game-over background, the logo centred on the camera, and a ticker
        // text.
        loadScene = new Scene();
        gfx.getGameOverBgAtlas().load();
        loadScene.attachChild(gfx.getGameOverBgSprite());
        
        splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
        // Centring subtracts the sprite size from the camera size and halves it, so the logo sits
        // in the middle whatever its dimensions.
        float x = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth()) / 2;
		float y = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight()) / 2;
		splashLogo.setPosition(x, y);
		
		loadScene.attachChild(splashLogo);
		
		// The reload font is loaded here because the ticker needs it before loadGameResources has
		// run again.
		gfx.getReloadFont().load();
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(),"LOADING...", 
				new TickerTextOptions(HorizontalAlign.RIGHT, 7), buffer);
		x = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth()) / 2;
		y = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight()) / 2;
		// The ticker is centred horizontally and placed 130 pixels below the vertical centre,
		// under the logo.
		loadTxt.setPosition(x, y + 130);
		loadScene.attachChild(loadTxt);
    }
	
	@Override
	protected Scene onCreateScene() {
		initSplashScene();
		
		// Start sequence: 2.5 seconds after this scene is created the resources load again, and
		// one second later the logo is detached, the HUD is built, the intro starts and the game
		// scene replaces the loading scene, about 3.5 seconds in all.
		TimerHandler start = new TimerHandler(2.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				loadGameResources();
				// Unregistered so the outer timer fires only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						splashLogo.detachSelf();
						onCreateHUD();
						gameStart();
						mEngine.setScene(gameScene);
					}
				}));
			}
		});
		
		mEngine.registerUpdateHandler(start);
		
		// Built immediately, while the loading scene is on screen, so it is complete by the time
		// the start timer swaps it in.
		gameScene = new Scene();
		
		foregroundLayer = new Entity();
		boxes1Layer = new Entity();
		boxes2Layer = new Entity();
		boxes3Layer = new Entity();
		boxes4Layer = new Entity();
		containerLayer = new Entity();
		trainLayer = new Entity();
		shipLayer = new Entity();
		backgroundLayer = new Entity();
		
		getSprites();
		attachSprites();
		
		// Attach order is drawing order: the background first, at the back, and the foreground
		// last, in front.
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(shipLayer);
		gameScene.attachChild(trainLayer);
		gameScene.attachChild(containerLayer);
		gameScene.attachChild(boxes4Layer);
		gameScene.attachChild(boxes3Layer);
		gameScene.attachChild(boxes2Layer);
		gameScene.attachChild(boxes1Layer);
		gameScene.attachChild(foregroundLayer);
		// With front-to-back traversal the most recently registered touch area is checked first,
		// and onAreaTouched returns true, so only the front-most area under the finger receives
		// the event. registerAllTouchAreas depends on this by registering areas from back to
		// front.
		gameScene.setOnAreaTouchListener(this);
		gameScene.setOnAreaTouchTraversalFrontToBack();
		
		// The engine shows the loading scene first; gameScene is set later by the start timer.
		return loadScene;
	}
	
	/**
	 * Caches the scenery sprites from the graphics manager so that attachSprites and
	 * registerAllTouchAreas can refer to them.
	 */
	public void getSprites() {
		docksSkySprite = gfx.getDocksSkySprite();
		docksFloorSprite = gfx.getDocksFloorSprite();
		ropeBox1Sprite = gfx.getRopeBox1Sprite();
		ropeBox2Sprite = gfx.getRopeBox2Sprite();
		ropeBox3Sprite = gfx.getRopeBox3Sprite();
		ropeBox4Sprite = gfx.getRopeBox4Sprite();
		box11Sprite = gfx.getBox11Sprite();
		box12Sprite = gfx.getBox12Sprite();
		box13Sprite = gfx.getBox13Sprite();
		box1FxSprite = gfx.getBox1FxSprite();
		box21Sprite = gfx.getBox21Sprite();
		box22Sprite = gfx.getBox22Sprite();
		box23Sprite = gfx.getBox23Sprite();
		box2FxSprite = gfx.getBox2FxSprite();
		box31Sprite = gfx.getBox31Sprite();
		box3FxSprite = gfx.getBox3FxSprite();
		box41Sprite = gfx.getBox41Sprite();
		box42Sprite = gfx.getBox42Sprite();
		box43Sprite = gfx.getBox43Sprite();
		box44Sprite = gfx.getBox44Sprite();
		box4FxSprite = gfx.getBox4FxSprite();
		container1Sprite = gfx.getContainer1Sprite();
		container1FxSprite = gfx.getContainer1FxSprite();
		container2Sprite = gfx.getContainer2Sprite();
		container2FxSprite = gfx.getContainer2FxSprite();
		train1Sprite = gfx.getTrain1Sprite();
		train2Sprite = gfx.getTrain2Sprite();
		trainFxSprite = gfx.getTrainFxSprite();
		ship1Sprite = gfx.getShip1Sprite();
		ship2Sprite = gfx.getShip2Sprite();
		ship11Sprite = gfx.getShip11Sprite();
		ship12Sprite = gfx.getShip12Sprite();
		ship13Sprite = gfx.getShip13Sprite();
		ship14Sprite = gfx.getShip14Sprite();
		docksLightsSprite = gfx.getDocksLightsSprite();
	}
	
	/**
	 * Inside a layer, later children draw over earlier ones, so each effect sprite attached before
	 * its container or box is drawn behind it.
	 */
	public void attachSprites() {
		/* Add to The Background Layer */
		backgroundLayer.attachChild(docksSkySprite);
		
		/* Add to The Ship Layer */
		shipLayer.attachChild(ship2Sprite);
		shipLayer.attachChild(ship1Sprite);
		shipLayer.attachChild(ship11Sprite);
		shipLayer.attachChild(ship12Sprite);
		shipLayer.attachChild(ship13Sprite);
		shipLayer.attachChild(ship14Sprite);
		
		/* Add to The Floor Layer */
		trainLayer.attachChild(docksFloorSprite);
		trainLayer.attachChild(train1Sprite);
		trainLayer.attachChild(train2Sprite);
		trainLayer.attachChild(trainFxSprite);
		
		/* Add to The Container Layer */
		containerLayer.attachChild(container2FxSprite);
		containerLayer.attachChild(container2Sprite);
		containerLayer.attachChild(container1FxSprite);
		containerLayer.attachChild(container1Sprite);
		
		/* Add to The Box4 Layer */
		boxes4Layer.attachChild(box41Sprite);
		boxes4Layer.attachChild(box42Sprite);
		boxes4Layer.attachChild(box43Sprite);
		boxes4Layer.attachChild(box44Sprite);
		boxes4Layer.attachChild(box4FxSprite);
		
		/* Add to The Box3 Layer */
		boxes3Layer.attachChild(box31Sprite);
		boxes3Layer.attachChild(box3FxSprite);
		
		/* Add to The Box2 Layer */
		boxes2Layer.attachChild(box21Sprite);
		boxes2Layer.attachChild(box22Sprite);
		boxes2Layer.attachChild(box23Sprite);
		boxes2Layer.attachChild(box2FxSprite);
		
		/* Add to The Box1 Layer */
		boxes1Layer.attachChild(box11Sprite);
		boxes1Layer.attachChild(box12Sprite);
		boxes1Layer.attachChild(box13Sprite);
		boxes1Layer.attachChild(box1FxSprite);
		
		/* Add to The Foreground Layer */
		foregroundLayer.attachChild(ropeBox1Sprite);
		foregroundLayer.attachChild(ropeBox2Sprite);
		foregroundLayer.attachChild(ropeBox3Sprite);
		foregroundLayer.attachChild(ropeBox4Sprite);
		// The lights are attached only in the night scene.
		if (!isDayScene)
			foregroundLayer.attachChild(docksLightsSprite);
	}
	
	/**
	 * Builds the HUD after the resources are loaded and before gameStart, which attaches its intro
	 * text to this HUD.
	 */
	private void onCreateHUD() {
		hud = new HUD();
		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);
		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);
		magazineLayer.setZIndex(3);
		
		/* Health bar display */
		lowHPSprite = hm.getLowHPSprite();
		healthSprite = hm.getHealthSprite();
		shieldSprite = hm.getShieldSprite();
		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(hm.getHudTimeSprite());
		hud.attachChild(hm.getHudMoneySprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);
		// Sorting orders the children attached so far by z-index; the gun sprite and texts are
		// attached after this call.
		hud.sortChildren();
		// The bar is 269 pixels at 100 points, 2.69 pixels per point; a shield of 50 gives a width
		// of 134.5.
		shieldSprite.setWidth(game.getShield() * 2.69f);
		
		/* Score display */
		scoreTxt = new Text(607, 8, gfx.getScoreFont(), 
				String.format("%04d", game.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(scoreTxt);
		
		/* Money display */
		moneyTxt = new Text(200, 50, gfx.getTimerFont(), 
				String.format("%4d", game.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);
		
		/* Timer display */
		timerTxt = new Text(95, 50, gfx.getTimerFont(), 
				String.format("%2d", ((int) timeRemaining)), 2, buffer);
		timerTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(timerTxt);
		
		// Alpha blending lets the overlay's fade from 5 down to 2 over ten seconds take effect
		// once it is attached.
		lowHPSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		lowHPSprite.registerEntityModifier(new AlphaModifier(10, 5, 2));
		// Must come after bulletsLayer exists and after hud is assigned, because equipGun and
		// reload attach to both.
		setHUDGunCounter();
		mEngine.getCamera().setHUD(hud);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!isGameOver) {
			// Burst guns fire on every event of a drag, which gives continuous fire; other guns
			// fire once per finger-down.
			if (isBurstFire) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, 
						pTouchAreaLocalY);
			} else if (pSceneTouchEvent.isActionDown()) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, 
						pTouchAreaLocalY);
			}
		}
		// Always consumes the event, so touch areas behind the touched one are not also hit.
		return true;
	}
	
	public void addEnemy(final int type, final int spawn) {
		// The variation, from 1 to 5, picks one of five looks for the chosen type.
		final int variation = rand.nextInt(5) + 1;
		
		// Types 13 and above are non-hostile. Types 13 to 18 each have their own art, and any
		// other value of 13 or more becomes a policeman with type 19.
		if (type >= 13) {
			final int x = DocksScene.sceneMainPOE[spawn][0];
			final int y = DocksScene.sceneMainPOE[spawn][1];
			
			final Target target;
			if (type == 13) {
				target = new Target(x, y, gfx.getHostage1Region(variation), 
						buffer, spawn, 13, variation, game.getDifficulty());
			} else if (type == 14) {
				target = new Target(x, y, gfx.getHostage2Region(variation), 
						buffer, spawn, 14, variation, game.getDifficulty());
			} else if (type == 15) {
				target = new Target(x, y, gfx.getHostage3Region(variation), 
						buffer, spawn, 15, variation, game.getDifficulty());
			} else if (type == 18) {
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), 
						buffer, spawn, 18, variation, game.getDifficulty());
			} else if (type == 17) {
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), 
						buffer, spawn, 17, variation, game.getDifficulty());
			} else if (type == 16) {
				target = new Target(x, y, gfx.getWorkerRegion(variation), 
						buffer, spawn, 16, variation, game.getDifficulty());
			} else {
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, 
						spawn, 19, variation, game.getDifficulty());
			}
			
			// Three seconds after the timer starts the hostage leaves: a thank-you sound, its
			// touch area removed and its spawn point freed. The hostage count drops only if the
			// target is still listed, so a hostage already shot and removed by clearDocksPoint is
			// not counted twice. Half the time it leaves a random drop.
			target.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (isSfxOn) {
						if (type == 13 || type == 14 || type == 17) {
							sfx.getGirlThankYouSound().play();
						} else {
							sfx.getBoyThankYouSound().play();
						}
					}
					gameScene.unregisterTouchArea(target);
					if (targetList.contains(target))
						game.setHostageCount(game.getHostageCount() - 1);
					clearDocksPoint(target, target.getPointOfEntry(), 0, false);
					if (game.isChance(50))
						addItemDrop(game.getEnemyDrop(), target.getType());
				}
			}));
			
			// Half the targets are mirrored. The reversed flag is read later by enemyShoot to
			// mirror the muzzle flash.
			if (rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			
			// If the point is already taken, the new target is never attached or listed, so the
			// spawn is simply dropped.
			if (!sm.isDocksPointOccupied(spawn)) {
				if (isSfxOn) {
					if (type == 13 || type == 14 || type == 17) {
						sfx.getGirlNoSound().play();
					} else {
						sfx.getBoyNoSound().play();
					}
				}
				// occupyDocksPoint only returns null for a taken point, and that was just checked.
				final Target hostage = occupyDocksPoint(target, target.getPointOfEntry(), 0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				removeBulletHoles();
				game.setHostageCount(game.getHostageCount() + 1);
			}
			// Rebuilds all touch areas so the new target sits at the right depth in the touch
			// order.
			registerAllTouchAreas();
			return;
		}
		
		final int x = DocksScene.sceneMainPOE[spawn][0];
		final int y = DocksScene.sceneMainPOE[spawn][1];
		
		final Target enemy;
		// Types 0 to 10 each have their own art; any other value becomes the boss with type 11.
		if (type == 2) {
			enemy = new Target(x, y, gfx.getGangsterRegion(variation), 
					buffer, spawn, 2, variation, game.getDifficulty());
		} else if (type == 6) {
			enemy = new Target(x, y, gfx.getFemmeRegion(variation), 
					buffer, spawn, 6, variation, game.getDifficulty());
		} else if (type == 7) {
			enemy = new Target(x, y, gfx.getSlickRegion(variation), 
					buffer, spawn, 7, variation, game.getDifficulty());
		} else if (type == 8) {
			enemy = new Target(x, y, gfx.getCaporegimeRegion(variation), 
					buffer, spawn, 8, variation, game.getDifficulty());
		} else if (type == 10) {
			enemy = new Target(x, y, gfx.getUnderbossRegion(variation), 
					buffer, spawn, 10, variation, game.getDifficulty());
		} else if (type == 5) {
			enemy = new Target(x, y, gfx.getBootleggerRegion(variation), 
					buffer, spawn, 5, variation, game.getDifficulty());
		} else if (type == 4) {
			enemy = new Target(x, y, gfx.getHookerRegion(variation), 
					buffer, spawn, 4, variation, game.getDifficulty());
		} else if (type == 9) {
			enemy = new Target(x, y, gfx.getMadameRegion(variation), 
					buffer, spawn, 9, variation, game.getDifficulty());
		} else if (type == 0) {
			enemy = new Target(x, y, gfx.getBrawlerRegion(variation), 
					buffer, spawn, 0, variation, game.getDifficulty());
		} else if (type == 3) {
			enemy = new Target(x, y, gfx.getSoldierRegion(variation), 
					buffer, spawn, 3, variation, game.getDifficulty());
		} else if (type == 1) {
			enemy = new Target(x, y, gfx.getThugRegion(variation), 
					buffer, spawn, 1, variation, game.getDifficulty());
		} else {
			enemy = new Target(x, y, gfx.getBossRegion(variation), 
					buffer, spawn, 11, variation, game.getDifficulty());
		}
		
		if (rand.nextInt(2) == 1) {
			enemy.setFlippedHorizontal(true);
			enemy.setReversed(true);
		}
		
		// Extra fire for type 8. Once started, this timer shoots after 0.4 seconds and registers
		// one more shot 0.4 seconds after that, so together with the main timer's shot at t it
		// gives shots at t, t+0.4 and t+0.8.
		final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				enemyShoot(enemy, enemy.getPointOfEntry(), x, y);
				enemy.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						enemyShoot(enemy, enemy.getPointOfEntry(), x, y);
					}
				}));
			}
		});
		
		// Fires every getSpeed() seconds and resets itself. A dead enemy or a finished round stops
		// the shooting but leaves the timer running.
		shotTimer = new TimerHandler(enemy.getSpeed(), new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!enemy.isDead() && !isGameOver) {
					enemyShoot(enemy, enemy.getPointOfEntry(), x, y);

					// Tommy Gun Compatibility
					if (enemy.getType() == 8 && !enemy.isDead()) {
						enemy.unregisterUpdateHandler(tommyGunTimer);
						// Reset and re-registered so the three-shot burst restarts on every
						// main-timer shot.
						tommyGunTimer.reset();
						enemy.registerUpdateHandler(tommyGunTimer);
					}
				}
			}
		});
		shotTimer.setAutoReset(true);
		enemy.registerUpdateHandler(shotTimer);
		
		// Same occupancy rule as for hostages. spawnedEnemy records the type with the engine model
		// only when the target actually appears.
		if (!sm.isDocksPointOccupied(spawn)) {
			final Target target = occupyDocksPoint(enemy, enemy.getPointOfEntry(), 0);
			game.spawnedEnemy(type);
			target.setUserData("enemy");
			targetList.add(target);
			removeBulletHoles();
			game.setTargetCount(game.getTargetCount() + 1);
		}
		registerAllTouchAreas();
	}
	
	/**
	 * Drop types: 0 health kit, 1 multiplier, 2 time, 3 food, 4 shield, 5 cash, 7 shotgun, 9 tommy
	 * gun, and anything else is a grenade. Counters raised here feed the spawn caps. Those for 0,
	 * 1, 2, 4 and 10 are lowered again on pickup or when the drop expires.
	 */
	public void addItemDrop(final int type, final int owner) {
		Item drop;
		if (type == 2) {
			drop = new Item(gfx.getTimeTargetRegion(), buffer, type, owner);
			game.setTimeTargetCount(game.getTimeTargetCount() + 1);
		} else if (type == 0) {
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
			game.setHealthKitCount(game.getHealthKitCount() + 1);
		} else if (type == 1) {
			drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);
			game.setMultiplierCount(game.getMultiplierCount() + 1);
		} else if (type == 9) {
			drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
		} else if (type == 7) {
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
		} else if (type == 5) {
			drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
		} else if (type == 4) {
			drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
			game.setShieldCount(game.getShieldCount() + 1);
		} else if (type == 3) {
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		} else {
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount() + 1);
		}
		
		// Gun drops spin one full turn in two seconds; other drops spin four turns in four
		// seconds, so they have made two turns by the time they expire.
		if (drop.getType() == 9 || drop.getType() == 7) {
			drop.registerEntityModifier(new RotationByModifier(2, 360));
		} else {
			drop.registerEntityModifier(new RotationByModifier(4, 1440));
		}
		final Item item = drop;
		// After two seconds the drop expires on the update thread. Cap counters are lowered only
		// if the drop is still in dropList; a collected drop has already been removed by
		// getItemDrop, which lowers its own counter.
		drop.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// After game over, expiring drops are left where they are.
						if (!isGameOver) {
							if (dropList.contains(item)) {
								if (item.getType() == 0) {
									game.setHealthKitCount(game.getHealthKitCount() - 1);
								} else if (item.getType() == 1) {
									game.setMultiplierCount(game.getMultiplierCount() - 1);
								} else if (item.getType() == 2) {
									game.setTimeTargetCount(game.getTimeTargetCount() - 1);
								} else if (item.getType() == 4) {
									game.setShieldCount(game.getShieldCount() - 1);
								} else if (item.getType() == 10) {
									game.setGrenadeCount(game.getGrenadeCount() - 1);
								}
							}
							item.detachSelf();
							item.dispose();
							gameScene.unregisterTouchArea(item);
							dropList.remove(item);
						}
					}
				});
			}
		}));
		
		// Listed last among touch areas by registerAllTouchAreas, so a drop is checked before
		// anything behind it.
		dropList.add(drop);
		gameScene.attachChild(drop);
		drop.setZIndex(5);
		registerAllTouchAreas();
	}
	
	public Target occupyDocksPoint(final Target target, final int spawn, final int type) {
		if (sm.setDocksPointOccupied(spawn)) {
			// Each spawn point fixes the target's scale for depth, a layer tag read by
			// registerAllTouchAreas, and its parent layer. For example, spawn 6 gives scale 0.1,
			// tag 3, the background layer and a third of the accuracy.
			switch (spawn) {
				case 0:
					target.setScale(0.5f);
					target.setLayer(4);
					boxes1Layer.attachChild(target);
					break;
				case 1:
					target.setScale(0.35f);
					target.setLayer(0);
					containerLayer.attachChild(target);
					break;
				case 2:
					target.setScale(0.45f);
					target.setLayer(4);
					containerLayer.attachChild(target);
					break;
				case 3:
					target.setScale(0.4f);
					target.setLayer(0);
					boxes1Layer.attachChild(target);
					break;
				case 4:
					target.setScale(0.35f);
					target.setLayer(1);
					shipLayer.attachChild(target);
					break;
				case 5:
					target.setScale(0.2f);
					target.setLayer(2);
					// The distant points reduce the enemy's hit chance, to half at spawn 5 and a
					// third at spawn 6.
					target.setAccuracy(target.getAccuracy()/2);
					trainLayer.attachChild(target);
					break;
				case 6:
					target.setScale(0.1f);
					target.setAccuracy(target.getAccuracy()/3);
					target.setLayer(3);
					backgroundLayer.attachChild(target);
					break;
			}

			target.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// The target fades in over 0.2 seconds and becomes targetable at 0.3 seconds; until
			// then hitEnemy deals it no damage.
			target.registerEntityModifier(new AlphaModifier(0.2f, 0, 1));
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					target.setTargetable(true);
				}
			}));
			return target;
		}
		// Returned when the spawn point refuses occupation.
		return null;
	}
	
	/**
	 * Clears and re-registers every touch area from back to front, so front-to-back traversal
	 * reaches the nearest surface first. Every area registered here must carry user data, because
	 * selectTargetHit calls toString on it.
	 */
	public void registerAllTouchAreas() {
		gameScene.clearTouchAreas();
		
		gameScene.registerTouchArea(docksSkySprite);
		
		/* Ships */
		gameScene.registerTouchArea(ship2Sprite);
		gameScene.registerTouchArea(ship1Sprite);
		
		/* Background enemies */
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 3) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		
		gameScene.registerTouchArea(ship11Sprite);
		gameScene.registerTouchArea(ship12Sprite);
		gameScene.registerTouchArea(ship13Sprite);
		gameScene.registerTouchArea(ship14Sprite);
		gameScene.registerTouchArea(docksFloorSprite);
		
		/* Trains */
		gameScene.registerTouchArea(train1Sprite);
		gameScene.registerTouchArea(train2Sprite);
		
		/* Train enemies */
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 2) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		
		/* Ship enemies */
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 1) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		
		/* Containers */
		gameScene.registerTouchArea(container1Sprite);
		gameScene.registerTouchArea(container2Sprite);
		
		/* Top Enemies */
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 0) {
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		
		gameScene.registerTouchArea(box41Sprite);
		gameScene.registerTouchArea(box42Sprite);
		gameScene.registerTouchArea(box43Sprite);
		gameScene.registerTouchArea(box44Sprite);
		gameScene.registerTouchArea(box31Sprite);
		gameScene.registerTouchArea(box21Sprite);
		gameScene.registerTouchArea(box22Sprite);
		gameScene.registerTouchArea(box23Sprite);
		gameScene.registerTouchArea(box11Sprite);
		gameScene.registerTouchArea(box12Sprite);
		gameScene.registerTouchArea(box13Sprite);
		
		/* Top Layer Enemies */
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getLayer() == 4) {
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		
		gameScene.registerTouchArea(ropeBox1Sprite);
		gameScene.registerTouchArea(ropeBox2Sprite);
		gameScene.registerTouchArea(ropeBox3Sprite);
		gameScene.registerTouchArea(ropeBox4Sprite);
		
		// Drops are registered last, which makes them the first areas checked.
		for (int i = 0; i < dropList.size(); i++) {
			gameScene.registerTouchArea(dropList.get(i));
		}
	}
	
	public void setHUDGunCounter() throws IndexOutOfBoundsException {
		// Set the tracker for the gun
		gun = new Gun(3, 1);
		game.equipGun(gun);
		equipGun(gun, gunSprite);
		reload();
	}
	
	public void equipGun(final Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {
		// Detaching is deferred to the update thread. Callers pass the current gunSprite, which
		// this method then replaces.
		runOnUpdateThread(new Runnable() {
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
		// A timer at the new gun's rate of fire; selectTargetHit also creates a fresh one for
		// every shot.
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		
		if (gun.getType() == 0) {
			// The type 0 and 1 pistols sit at y 390; the other guns use y 410.
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
		} else if (gun.getType() == 1) {
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
		} else if (gun.getType() == 3) {
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), buffer);
		} else {
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
		}
		gunSprite.setZIndex(2);
		// Removes the old gun's round icons; reload draws the new ones.
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}
	
	public void changeMagazine(final Gun gun, Text mag) throws IndexOutOfBoundsException {
		if (isSfxOn)
			sfx.getGunclipSound().play();
		magazineLayer.detachChildren();
		// Shows the spare magazines, one less than getMagazine(). For example, a count of 3 shows
		// "2", and a count of 1 or less shows nothing.
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), 
				String.valueOf(gun.getMagazine()-1), buffer);
		if (gun.getMagazine() > 1)
			magazineLayer.attachChild(magCountTxt);
	}
	
	public void reload() throws IndexOutOfBoundsException {
		// A gun with no magazine and no bullets is replaced by a type 1 gun carrying mainWpnMags
		// magazines, and the recursive call then fills it. For example, with mainWpnMags at 10 the
		// new gun gets 10 and the counter drops to 9; once it reaches 0 it goes back to 7.
		if (gun.getMagazine() <= 0 && gun.getBullets() <= 0) {
			gun = new Gun(1, mainWpnMags);
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			if (gun.getType() == 1) {
				mainWpnMags--;
				if (mainWpnMags == 0) {
					mainWpnMags = 7;
				}
			}
			return;
		}
		// Icons are rebuilt from scratch to the gun's full capacity.
		bulletList.clear();
		gun.setBullets(gun.getCapacity());
		// Icons start at the HUD bullet sprite's position and step right by 11 pixels for type 3
		// and 12 for the others; from x 100 a type 1 gun places icons at 100, 112, 124 and so on.
		// Type 4 uses shell images.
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
				x += (gun.getType() == 3) ? 11 : 12;
				bulletsLayer.attachChild(bulletSprite);
				bulletList.add(bulletSprite);
			}
		}
	}
	
    public void removeBullet() throws IndexOutOfBoundsException {
		// Runs on the update thread because it detaches and disposes sprites.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gun.getBullets() >= 0 && !isReloading) {
					// When the icon count still equals the gun's bullet count, gun.shoot() is
					// called to account for this shot. The icon at index getBullets() is then
					// removed; with 20 icons and a count that drops to 19, that is index 19, the
					// last icon.
					if (bulletList.size() == gun.getBullets())
						gun.shoot();
					
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size()-1);
					
					// With the gun empty, a spare magazine starts a timed reload; with none left,
					// reload swaps in the fallback gun.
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

	public void removeBulletHoles() {
		// The marks are copied first and then detached, and the list is emptied. Marks with a
		// pending frame counter still try to remove themselves later.
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for (int i = 0; i < bulletHoleList.size(); i++) {
			temp.add(bulletHoleList.get(i));
		}
		for (int i = 0; i < bulletHoleList.size(); i++) {
			temp.get(i).detachSelf();
		}
		bulletHoleList.clear();
	}
    
    public void gameStart() {
    	final Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", buffer);
    	final int x = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth()) / 2;
    	final int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight()) / 2;
    	hud.attachChild(ready);
    	// READY scales in from zero over two seconds.
    	ready.registerEntityModifier(new ScaleModifier(2f, 0.0f, 1.0f));
    	ready.setPosition(x, y);
    	
    	// After one second the text becomes START and is removed a second later. Spawning begins
    	// at that same moment.
    	mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				ready.setText("START");
				mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ready.detachSelf();
						ready.dispose();
					}
				}));
				// startSpawning assigns timerCallback, so it has to run before the timer is
				// created from it.
				startSpawning();
				timer = new TimerHandler(1f, timerCallback);
		    	// A one-shot timer on the game scene; the callback re-arms it by calling reset
		    	// each second.
		    	gameScene.registerUpdateHandler(timer);
			}
		}));
    }
    
    public void gameOver() {
    	// Guards against a second call from time running out and HP reaching zero at once.
    	if (!isGameOver) {
    		isGameOver = true;
    		
    		String message;
    		// TIME'S UP only when the clock ran out with the player still alive; every other
    		// ending shows GAME OVER.
    		if (timeRemaining <= 0 && game.getHp() > 0) {
    			message = "TIME'S UP";
    			if (isSfxOn) sfx.getTimesUpSound().play();
    		} else {
    			message = "GAME OVER";
    			if (isSfxOn) sfx.getDeathSound().play();
    		}
    		
	    	final Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(), message, buffer);

	    	// The text starts at zero scale and grows to full size over two seconds.
	    	gameOverTxt.setScale(0.0f);
	    	int x = (int) ((MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth()) / 2);
	    	int y = (int) ((MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight()) / 2);
	    	
	    	hud.attachChild(gameOverTxt);
	    	gameOverTxt.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    	gameOverTxt.registerEntityModifier(new ScaleModifier(2f, 0.0f, 1.0f));
	    	gameOverTxt.setPosition(x, y);
	    	// Two seconds in, the whole scene fades out over two seconds.
	    	gameScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					gameScene.registerEntityModifier(new AlphaModifier(2, 1, 0));
				}
			}));
	    	
	    	// After six seconds the activity starts the intent built by game.gameOver() and
	    	// finishes.
	    	gameScene.registerUpdateHandler(new TimerHandler(6f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					startActivity(game.gameOver());
					finish();
				}
			}));
    	}
    }
    
    public void setLives(final int damage, final boolean isDamage) {
    	final int prevHP;
		// The caller has already changed HP in the engine model. This method records the damage or
		// healing statistic, shows the floating number and animates the bar from the old value.
		if (isDamage) {
			game.setDamageSustained(game.getDamageSustained() + damage);
			changeHealthbar(true, true, damage);
			// Reconstructs the HP before the change, for example 80 when 10 damage has already
			// left 70.
			prevHP = game.getHp() + damage;
		} else {
			game.setDamageHealed(game.getDamageHealed() + damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp() - damage;
		}
		
		// Moves the displayed value three points per frame toward the current HP and clamps it
		// there. With a maximum of 100, from 80 down to 70 the frames show 77, 74, 71 and 70.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			
    		int hp = prevHP;
    		
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The handler unregisters itself on the first frame where the displayed value
				// matches.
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
							// The bar width is HP as a percentage of max HP times 2.69. For
							// example, 60 of 120 is 50 percent, which gives 134.5 pixels.
							float rate = hp * (100f / game.getMaxHp());
							rate = 2.69f * rate;
							if (game.getHp() > 0) {
								healthSprite.setWidth(rate);
							} else {
								healthSprite.setWidth(0);
							}
						}
					});
					// reset is empty, so this call leaves the running value untouched.
					this.reset();
				}
			}
			
			@Override
			public void reset() {
				
			}
			
		});
		
		// Animate lows
		if (game.getHp() <= 30 && !game.isLowOnHP()) {
			// The low-health overlay is attached at 30 HP or below and removed above 30.
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else if (game.isLowOnHP() && game.getHp() > 30){
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}
			});
		}
		
		// HP at zero or below ends the round.
		if (game.getHp() <= 0) {
			gameOver();
		}
    }
    
    /**
     * Same animation as setLives, for the shield bar. The caller has already applied the change,
     * and the value is reconstructed from it.
     */
    public void setShield(final int value, final boolean isDamage) {
    	final int prevShield;
		if (isDamage) {
			changeHealthbar(false, true, value);
			prevShield = game.getShield() + value;
		} else {
			changeHealthbar(false, false, value);
			prevShield = game.getShield() - value;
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
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The shield's maximum is taken as 100, so a shield of 40 is 107.6
							// pixels wide.
							float rate = hp * (100f / 100);
							rate = 2.69f * rate;
							if (game.getShield() > 0) {
								shieldSprite.setWidth(rate);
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
    
    public void changeHealthbar(boolean isHealth, boolean isDamage, int value) {
    	Text hpTxt = null;
    	// Green-style plus or red-style minus fonts are picked for health and shield, and any loss
    	// also triggers the screen readout and grunt.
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
	    	// The number drifts from y 20 to y -10 over two seconds, fades in 0.75 seconds, and is
	    	// removed at 0.75 seconds.
	    	hpTxt.registerEntityModifier(new MoveModifier(2.0f, 30, 30, 20, -10));
	    	hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
	    	final Text hpFinalTxt = hpTxt;
	    	hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							hpFinalTxt.detachSelf();
							hpFinalTxt.dispose();
						}
					});
				}
			}));
	    	hud.attachChild(hpTxt);
    	}
    }
    
    public void drawDamageReadout() {
		// r runs from 0 to 3, and 3 reuses the first image, so the first readout shows up twice as
		// often as each of the others.
		int r = rand.nextInt(4);
		
		if (isSfxOn) sfx.getRandomHeroGruntSound().play();
		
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
		// The readout fades over one second and is removed after 1.5 seconds.
		readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						sprite.detachSelf();
						sprite.dispose();
					}
				});
			}
		}));
		readout.registerEntityModifier(new AlphaModifier(1, 1, 0));
		hud.attachChild(readout);
	}
    
    private void drawReloading(boolean isPickup) {
    	float reloadTime = gun.getReloadTime();
    	// A weapon pickup halves the reload time; for example, 2.0 seconds becomes 1.0.
    	if (isPickup) reloadTime /= 2;
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...", 
				new TickerTextOptions(HorizontalAlign.CENTER, 30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0));
		
		// When the time is up, the reload flag is cleared, the text removed, the gun icon restored
		// to full opacity and the gun refilled.
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isReloading = false;
				rldTxt.detachSelf();
				gunSprite.clearEntityModifiers();
				gunSprite.setAlpha(1);
				reload();
			}
		});
		
		// Set before the timer starts, so selectTargetHit and removeBullet refuse shots for the
		// whole reload.
		isReloading = true;
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0));
    }
    
    public void enemyShoot(final Target enemy, final int spawn, final int x, final int y) {
    	Sprite gunshot = null;
    	
    	// The type picks the enemy's firing sound and muzzle-flash art; any type not listed gets
    	// the police flash.
    	final int type = enemy.getType();
    	
    	if (isSfxOn)
    		sfx.getEnemyShootSound(type).play();
    	
    	// Create Target Muzzle Flash
    	if (type == 2) {
    		// Gangster
    		gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(), buffer);
    	} else if (type == 6) {
    		// Femme Fatale
    		gunshot = new Sprite(x, y, gfx.getFemmeShootRegion(), buffer);
    	} else if (type == 7) {
    		// Slick
    		gunshot = new Sprite(x, y, gfx.getSlickShootRegion(), buffer);
    	} else if (type == 8) {
    		// Caporegime
    		gunshot = new Sprite(x, y, gfx.getCaporegimeShootRegion(), buffer);
    	} else if (type == 10) {
    		// Underboss
    		gunshot = new Sprite(x, y, gfx.getUnderbossShootRegion(), buffer);
    	} else if (type == 5) {
    		// Bootlegger
    		gunshot = new Sprite(x, y, gfx.getBootleggerShootRegion(), buffer);
    	} else if (type == 4) {
    		// Hooker
    		gunshot = new Sprite(x, y, gfx.getHookerShootRegion(), buffer);
    	} else if (type == 9) {
    		// Madam
    		gunshot = new Sprite(x, y, gfx.getMadameShootRegion(), buffer);
    	} else if (type == 11) {
    		// Boss
    		gunshot = new Sprite(x, y, gfx.getBossShootRegion(), buffer);
    	} else if (type == 0) {
    		// Brawler
    		gunshot = new Sprite(x, y, gfx.getBrawlerShootRegion(), buffer);
    	} else if (type == 1) {
    		// Thug
    		gunshot = new Sprite(x, y, gfx.getThugShootRegion(), buffer);
    	} else if (type == 3) {
    		// Soldier
    		gunshot = new Sprite(x, y, gfx.getSoldierShootRegion(), buffer);
    	} else {
    		// police
    		gunshot = new Sprite(x, y, gfx.getPoliceShootRegion(), buffer);
    	}
    	
    	// Type 8 flashes fade in 0.3 seconds to suit its rapid bursts; the others fade over 0.75
    	// seconds.
    	if (enemy.getType() != 8) {
    		gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
    	} else {
    		gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4, 0));
    	}
    	
    	// The enemy's accuracy is the hit chance passed to the engine model, and the damage goes
    	// through the model's calculation before it is applied.
    	if (game.isHit(enemy.getAccuracy())) {
			// Target hit
    		int damage = enemy.getDamage();
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);
			// Reduce user's health
			if (game.getShield() > 0) {
				// The shield absorbs damage first and any excess goes to HP. For example, a shield
				// of 10 against 25 damage drops to 0 and HP loses 15; damage exactly equal to the
				// shield takes the else branch and leaves the shield at 0.
				if ((game.getShield() - damage < 0)) {
					int extra = damage - game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0);
					game.setLives(game.getHp() - extra);
					setLives(extra, true);
				} else {
					game.setShield(game.getShield() - damage);
					setShield(damage, true);
				}
			} else {
				game.setLives(game.getHp()-damage);
				setLives(damage, true);
			}
		} else {
			// Target missed
			game.setBulletsDodged(game.getBulletsDodged() + 1);
		}
		
		// Places the flash with the same scale and layer that occupyDocksPoint gave this spawn
		// point. Any other spawn value leaves the flash unattached.
		switch (spawn) {
			case 0:
				gunshot.setScale(0.5f);
				boxes1Layer.attachChild(gunshot);
				break;
			case 1:
				gunshot.setScale(0.35f);
				containerLayer.attachChild(gunshot);
				break;
			case 2:
				gunshot.setScale(0.45f);
				containerLayer.attachChild(gunshot);
				break;
			case 3:
				gunshot.setScale(0.4f);
				boxes1Layer.attachChild(gunshot);
				break;
			case 4:
				gunshot.setScale(0.35f);
				shipLayer.attachChild(gunshot);
				break;
			case 5:
				gunshot.setScale(0.2f);
				trainLayer.attachChild(gunshot);
				break;
			case 6:
				gunshot.setScale(0.1f);
				backgroundLayer.attachChild(gunshot);
				break;
		}
    	
		// Mirrored together with a reversed enemy so the flash points the same way.
		if (enemy.isReversed()) {
			gunshot.setFlippedHorizontal(true);
		}
		
    	gunshot.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    	final Sprite sprite = gunshot;
    	// The flash is detached after 0.75 seconds, on the update thread.
    	gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						sprite.detachSelf();
					}
				});
			}
		}));
    }
    
    public int hitEnemy(final Target target, boolean isHeadshot, boolean isEnemy, 
    		boolean isGrenade) {
    	int damage = 0;
    	// A target that is not yet targetable takes no damage, and 0 is returned.
    	if (target.isTargetable()) {
    		if (!isGrenade) {
    			// Gun damage includes a crit chance and the headshot flag. shootTarget returns the
    			// damage actually applied, and that value also updates the best-shot record.
    			damage = game.calculateDamage(gun.getDamage(), 
    					gun.getCrit(), isHeadshot);
    			damage = target.shootTarget(damage);
        		game.setBestShot(damage);
    		} else {
    			// A grenade has a 75 percent chance to hit each target, with base damage 100 and
    			// crit 50. Its number is drawn 10 pixels left of and 70 above the target's centre,
    			// and a failed roll shows MISS.
    			float[] values = target.getSceneCenterCoordinates();
    			TouchEvent event = new TouchEvent();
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
		
		// The dying target fades over 0.2 seconds, which matches the detach delay in
		// clearDocksPoint.
		if (target.isDead()) {
			target.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
	    	game.killedEnemy(target.getType());
	    	// 15% chance to drop money upon death
	    	if (game.isChance(15)) {
	    		addItemDrop(5, target.getType());
	    	}
			if (isEnemy) {
				if (isSfxOn)
					if (target.getType() == 9 || target.getType() == 4 
							|| target.getType() == 6) {
						sfx.getRandomFemaleGruntSound().play();
					} else {
						sfx.getRandomGruntSound().play();
					}
				// Type 8 has a 10 to 14 percent chance of a tommy-gun drop when the current gun
				// type is below 3, or above 3 with fewer than 2 magazines; holding a type 3 gun
				// gives no drop.
				if (target.getType() == 8) {
					if (game.isChance((int) (rand.nextInt(5) + 10))) {
						if (gun.getType() > 3 && gun.getMagazine() < 2) {
				    		addItemDrop(9, target.getType());
				    	} else if (gun.getType() < 3) {
				    		addItemDrop(9, target.getType());
				    	}
					}
				} else if (target.getType() == 10 || target.getType() == 5) {
					// Types 10 and 5 have a 15 to 19 percent chance of a shotgun drop under the
					// same gun rule, with a magazine limit of 3.
					if (game.isChance((int) (rand.nextInt(5) + 15))) {
						if (gun.getType() > 3 && gun.getMagazine() < 3) {
				    		addItemDrop(7, target.getType());
				    	} else if (gun.getType() < 3) {
				    		addItemDrop(7, target.getType());
				    	}
					}
				} else if (target.getType() == 11) {
					// The boss has a 15 to 29 percent chance of a shield drop while none is out
					// and the shield is at 50 or below. Otherwise there is a 30 percent chance of
					// a grenade while none is out.
					if (game.isChance((int) (rand.nextInt(15) + 15))
							&& game.getShieldCount() <= 0
							&& game.getShield() <= 50) {
						addItemDrop(4, target.getType());
					} else if (game.isChance(30)
							&& game.getGrenadeCount() <= 0) {
						addItemDrop(10, target.getType());
					}
				}
				// A headshot scores the target's kill score times the multiplier, and a body shot
				// scores 10 times the multiplier; at multiplier 2 a body kill adds 20.
				if (isHeadshot) {
					game.setScore(game.getScore() + target.getKillScore()
							* game.getMultiplier());
				} else {
					game.setScore(game.getScore() + game.getMultiplier() * 10);
				}
				// The point is cleared before the kill count goes up, so the time bonus in
				// clearDocksPoint sees the count from before this kill.
				clearDocksPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount() - 1);
				game.setTargetsKilled(game.getTargetsKilled() + 1);
				changeMorale();
			} else {
				// A hostage death raises the killed-hostage count and adds its kill score with no
				// multiplier.
				clearDocksPoint(target, target.getPointOfEntry(), 0, false);
				game.setHostageCount(game.getHostageCount() - 1);
				game.setHostagesKilled(game.getHostagesKilled() + 1);
				game.setScore(game.getScore() + target.getKillScore());	
			}
			scoreTxt.setText(String.format("%04d", game.getScore()));
			gameScene.unregisterTouchArea(target);
			// While hostages are at or under the cap, each death has a one-in-getHostageSpawnRate
			// chance to spawn a type 13 hostage at a random point.
			if (game.getHostageCount() <= game.getMaxHostage()
					&& rand.nextInt(game.getHostageSpawnRate()) == 1) {
	    		addEnemy(13, rand.nextInt(DocksScene.LENGTH));
			}
			
		}
		return damage;
    }
    
    private void changeMorale() {
    	// Only hostile types, below 13, are considered. They are copied first because
    	// clearDocksPoint removes from targetList.
    	ArrayList<Target> temp = new ArrayList<Target>();
		for (int i = 0; i < targetList.size(); i++) {
			if (targetList.get(i).getType() < 13) {
				temp.add(targetList.get(i));
			}
		}
		for (int i = 0; i < temp.size(); i++) {
			final Target target = temp.get(i);
			// Each hostile gets a coin flip and a morale check. One that flees leaves its point,
			// shows FLEE and fades, but is not counted as a kill.
			if (rand.nextInt(2) == 1
					&& game.isMoraleEmpty(target.getMorale())) {
				gameScene.unregisterTouchArea(target);
				clearDocksPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount() - 1);
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent touch = new TouchEvent();
				touch.set(values[0], values[1]);
				drawDamage(touch, -2);
				target.setBlendFunction(GLES20.GL_SRC_ALPHA, 
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
			}
		}
    }
    
    public void clearDocksPoint(final Target target, final int spawn, int type, 
    		boolean isEnemy) {
    	int prevSize = targetList.size();
    	targetList.remove(target);
    	// Two seconds are added whenever a listed target is removed while the kill count is a
    	// positive multiple of 10. With 10 kills recorded, the next removal adds 2 seconds, and
    	// removals keep adding them until the count changes.
    	if (game.getTargetsKilled() % 10 == 0 && game.getTargetsKilled() > 9
    			&& prevSize > targetList.size()) {
    		timeRemaining += 2;
			timerTxt.setText(String.format("%02d", (int) timeRemaining));
    	}
    	// Detached after 0.2 seconds, so the fade-out started by the caller can finish.
    	target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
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
    	// The point is freed at once, so a new target can spawn there while the old one is still
    	// fading.
    	sm.clearDocksPointOccupied(target.getPointOfEntry());
    }
	
	public void selectTargetHit(TouchEvent pSceneTouchEvent, 
			ITouchArea pTouchArea, float x, float y) throws IndexOutOfBoundsException {
		Sprite touched = (Sprite)pTouchArea;
		// Conditions under which a shot will fire.
    	if (hasBullets && readyToFire && !isReloading) {
    		// A new rate-of-fire timer is created on every shot. It has not fired yet, so
    		// readyToFire goes false until shotCallback runs.
    		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
    		gameScene.registerUpdateHandler(shotTimer);
    		if (!shotTimer.isTimerCallbackTriggered()) {
    			readyToFire = false;
    		}
    		// The shotgun, type 4, uses one firing sound and every other gun uses the other.
    		if (isSfxOn)
    			if (gun.getType() != 4) {
    				sfx.getBossSound().play();
    			} else {
    				sfx.getUnderbossSound().play();
    			}
    		if (isVibrationOn)
    			mVibrator.vibrate(20);
    		// The touched area's user data decides the outcome: "enemy" and "hostage" are targets,
    		// "item" is a drop, and anything else is a miss on scenery.
    		String userData = touched.getUserData().toString();
    		if (userData.contentEquals("enemy") || userData.contentEquals("hostage")
    				|| userData.contentEquals("item")) {
    			if (userData.contentEquals("item")) {
    				// A drop is collected only on finger-down, so a burst drag cannot collect it
    				// repeatedly. Collecting uses no bullet.
    				if (pSceneTouchEvent.isActionDown()) {
    					drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item) pTouchArea);
    				}
    			} else {
    				// It counts as a headshot when the touch falls within 40 pixels of the top of
    				// the touched area.
    				int dmg = hitEnemy((Target) pTouchArea, y <= 40, 
    						(userData.contentEquals("enemy")), false);
    				drawDamage(pSceneTouchEvent, dmg);
    				drawGunshot(pTouchArea, pSceneTouchEvent, true);
    				removeBullet();
    			}
			} else {
				// A miss still uses a bullet and leaves a mark on the scenery.
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
    		// Every shot that got past the firing check is counted, including one that collected a
    		// drop.
    		game.shotFired();
    	} else {
    		// The dry-fire click plays only when empty or reloading, not while the shot is merely
    		// rate-limited.
    		if ((!hasBullets || isReloading) && isSfxOn) {
    			sfx.getDryfireSound().play();
    		}
    	}
    }
	
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) 
			throws IndexOutOfBoundsException {
		
		Sprite gunshot = null, wound = null;
		float fade = 1.5f;
		// r from 1 to 3 picks one of three variants of the mark.
		int r = rand.nextInt(3) + 1;
		
		Sprite target = (Sprite) sprite;
		float x, y;
		
		// Hits on enemies get a wound centred on the touch point instead of a bullet mark.
		if (hit && target.getUserData().equals("enemy")) {
			x = touch.getX() - gfx.getWound1Region().getWidth() / 2;
			y = touch.getY() - gfx.getWound1Region().getHeight() / 2;
			if (r == 1) {
				wound = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
			} else if (r == 2) {
				wound = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
			} else {
				wound = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
			}
			fade = 1.5f;
		} else if (hit && target.getUserData().equals("item")) {
			// Hits on drops get a gunshot mark, keeping the 1.5-second fade.
			x = touch.getX() - gfx.getGunshot1Region().getWidth() / 2;
			y = touch.getY() - gfx.getGunshot1Region().getHeight() / 2;
			if (r == 1) {
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
			} else if (r == 2) {
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
			}
		} else {
			// Misses, and hits on hostages, get a miss mark that fades over 3.5 seconds.
			x = touch.getX() - gfx.getMiss1Region().getWidth() / 2;
			y = touch.getY() - gfx.getMiss1Region().getHeight() / 2;
			if (r == 1) {
				gunshot = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
			} else if (r == 2) {
				gunshot = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
			}
			fade = 3.5f;
		}
		
		if (wound != null) {
	    	// The wound takes the target's scale, so it matches the target's depth; it fades and
	    	// is detached after two seconds.
	    	wound.setScale(target.getScaleX());
	    	wound.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    	wound.registerEntityModifier(new AlphaModifier(2, 1, 0));
	    	final Sprite sprite1 = wound;
	    	wound.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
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
		
		final int temp;
    	// The lifetime of a mark is counted in frames, not seconds: 20 frames for a mark fading
    	// over 1.5 seconds and 75 for the 3.5-second kind.
    	if (fade == 1.5) {
    		temp = 20;
    	} else {
    		temp = 75;
    	}
    	
    	if (gunshot != null) {
    		gunshot.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    		gunshot.registerEntityModifier(new AlphaModifier(fade, 1, 0));
    		final Sprite sprite1 = gunshot;
        	gunshot.registerUpdateHandler(new IUpdateHandler() {
        		
        		int timer = 0;
        		
    			@Override
    			public void onUpdate(float pSecondsElapsed) {
    				// Counts one per update. On the frame that matches, the mark leaves
    				// bulletHoleList and is detached.
    				timer++;
    				if (timer == temp) {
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
        	
        	// A mark's scale depends on the surface tag, to suit its distance; untagged surfaces
        	// get 0.1.
        	if (target.getUserData().equals("sky")) {
        		gunshot.setScale(0.01f);
        	} else if (target.getUserData().equals("bldg4")) {
        		gunshot.setScale(0.05f);
        	} else if (target.getUserData().equals("bldg3")) {
        		gunshot.setScale(0.2f);
        	} else if (target.getUserData().equals("bldg2")) {
        		gunshot.setScale(0.3f);
        	} else if (target.getUserData().equals("bldg1")) {
        		gunshot.setScale(0.5f);
        	} else if (target.getUserData().equals("lamp0")) {
        		gunshot.setScale(1.0f);
        	} else {
        		gunshot.setScale(0.1f);
        	}
        	
        	gunshot.setZIndex(3);
        	// Every mark is listed for removeBulletHoles, but sky marks are never attached.
        	bulletHoleList.add(gunshot);
        	if (!target.getUserData().equals("sky")) 
        		gameScene.attachChild(gunshot);
    	}
	}
	
	public void drawDamage(TouchEvent event, int dmg) {
		float x = event.getX();
		float y = event.getY();
		String dmgStr = String.valueOf(dmg);
		Text dmgTxt;
		// -1 shows MISS and -2 shows FLEE. Above 300 uses the big font, above 100 the normal one,
		// above 50 the small one, and above 0 the tiny one, so 120 is drawn in the normal font.
		// Zero or any other negative value shows an empty text.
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
		
		// Shifting by the text size puts its bottom-right corner at the touch point.
		x -= dmgTxt.getWidth();
		y -= dmgTxt.getHeight();
		
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = dmgTxt;
		// The text rises 30 pixels and is removed at 0.75 seconds, halfway through its 1.5-second
		// fade.
		dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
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
	
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item) {
		float x = event.getX();
		float y = event.getY();
		int num = 0;
		Text itemTxt = null;
		
		switch (item.getType()) {
			case 0:
				if (isSfxOn)
					sfx.getItemGrabSound().play();
				// A health kit restores 45 to 79 HP.
				num = rand.nextInt(35) + 45;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), 
						String.valueOf(num), 30, buffer);
				break;
			case 1:
				if (isSfxOn)
					sfx.getItemGrabSound().play();
				itemTxt = new Text(x, y, gfx.getCritFont(), 
						"2x!!", 30, buffer);
				break;
			case 2:
				// A time target adds 2 to 5 seconds.
				num = rand.nextInt(4) + 2;
				itemTxt = new Text(x, y, gfx.getItemDropFont(), 
						num+"s", 30, buffer);
				if (isSfxOn)
					sfx.getTimeSound().play();
				break;
			case 3:
				if (isSfxOn)
					sfx.getItemGrabSound().play();
				// Food adds 5 to 15 points of max HP.
				num = rand.nextInt(11) + 5;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), 
						"+"+num+"HP", 30, buffer);
				break;
			case 4:
				if (isSfxOn)
					sfx.getItemGrabSound().play();
				// A shield drop adds 25 to 50 points before the cap of 100.
				num = rand.nextInt(26) + 25;
				itemTxt = new Text(x, y, gfx.getShieldPlusFont(), 
						String.valueOf(num), 30, buffer);
				break;
			case 5:
				if (isSfxOn)
					sfx.getCashSound().play();
				// The cash amount comes from the engine model for the type that dropped it and is
				// recorded there.
				num = game.dropMoneyFromEnemy(item.getOwner());
				itemTxt = new Text(x, y, gfx.getCashFont(), 
						"$"+num, 30, buffer);
				game.droppedMoney(item.getOwner(), num);
				break;
			case 10:
				if (isSfxOn)
					sfx.getGrenadeSound().play();
				itemTxt = new Text(x, y, gfx.getGunDropFont(), 
						"GRENADE!", 10, buffer);
				break;
			// Gun drops, types 7 and 9, fall through to this text.
			default:
				itemTxt = new Text(x, y, gfx.getGunDropFont(), 
						"LOLZ!!", 30, buffer);
				break;
		}
		
		x -= itemTxt.getWidth();
		y -= itemTxt.getHeight();
		
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		
		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						text.detachSelf();
						text.dispose();
					}
				});
			}
		}));
		// The grenade has no floating text; its MISS and damage numbers appear on the targets
		// instead.
		if (item.getType() != 10) 
			gameScene.attachChild(itemTxt);
		// The rolled amount is passed on, so the number shown is the amount applied.
		getItemDrop(item, num);
	}
    
    private void getItemDrop(final Item drop, final int num) {
    	// Runs on the update thread because it detaches entities and may swap guns.
    	runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
		    	switch (drop.getType()) {
					case 0:
						// Healing is capped at max HP; from 40 of 100, a 50-point kit reaches 90.
						// The kit counter drops even when HP was already full.
						if (game.getHp() < game.getMaxHp()){
							game.setLives(game.getHp() + num);
							if (game.getHp() >= game.getMaxHp()) {
								game.setLives(game.getMaxHp());
							}
							setLives(num, false);
						}
						game.setHealthKitCount(game.getHealthKitCount()-1);
						break;
					case 1:
						// Doubles score for four seconds, after which the multiplier goes back to
						// 1.
						gameScene.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								game.setMultiplier(1);
							}
						}));
						game.setMultiplier(2);
						game.setMultiplierCount(game.getMultiplierCount()-1);
						break;
					case 2:
						timeRemaining += num;
						String timeStr = String.format("%02d", (int) timeRemaining);
						timerTxt.setText(timeStr);
						game.setTimeTargetCount(game.getTimeTargetCount()-1);
						break;
					case 3:
						// Food raises max HP, and the bar is redrawn at the new ratio.
						game.setMaxLives(game.getMaxHp() + num);
						setLives(0, false);
						healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
						break;
					case 4:
						// Only the actual gain is animated after the cap at 100; from 80, a
						// 30-point pickup is capped at 100 and animates 20.
						int oldShield = game.getShield();
						game.setShield(game.getShield() + num);
						if (game.getShield() > 100)
							game.setShield(100);
						setShield(game.getShield() - oldShield, false);
						game.setShieldCount(game.getShieldCount()-1);
						break;
					case 5:
						game.setMoney(game.getMoney() + num);
						moneyTxt.setText(String.format("%4d", game.getMoney()));
						break;
					case 7:
						// Another shotgun adds a magazine. Any other gun is replaced by a new
						// shotgun, which is equipped and reloaded at half time.
						if (gun.getType() == 4) {
							gun.setMagazine(gun.getMagazine()+1);
							changeMagazine(gun, magCountTxt);
						} else {
							gun = new Gun(4, 1);
				    		gun.setBullets(
				    				rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
					    	equipGun(gun, gunSprite);
					    	game.equipGun(gun);
					    	drawReloading(true);
						}
				    	break;
					case 9:
						// Same rule for the tommy gun, type 3.
						if (gun.getType() == 3) {
							gun.setMagazine(gun.getMagazine()+1);
							System.out.println("NEW MAGAZINE: "+gun.getMagazine());
							changeMagazine(gun, magCountTxt);
						} else {
							gun = new Gun(3, 1);
				    		gun.setBullets(
				    				rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
					    	equipGun(gun, gunSprite);
					    	game.equipGun(gun);
					    	drawReloading(true);
						}
						break;
					case 10:
						// Targets are copied first because hitEnemy can remove them from
						// targetList. Hostages in the blast are hit too, as non-enemies.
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
		    	// Removing the drop from dropList makes its expiry timer skip the counters, which
		    	// the cases above have already lowered.
		    	dropList.remove(drop);
		    	gameScene.unregisterTouchArea(drop);
		    	drop.detachSelf();
			}
    	});
    }
	
	public void startSpawning() {
		for (int i = 0; i < 3; i++) {
    		// The opening wave is three hostile types from 0 to 10 plus one type from 9 to 17,
    		// which may be hostile (9 to 12) or non-hostile (13 to 17).
    		addEnemy(rand.nextInt(11), rand.nextInt(DocksScene.LENGTH));
    	}
    	addEnemy(rand.nextInt(9) + 9, rand.nextInt(DocksScene.LENGTH));
    	
    	// Runs once a second: it counts down, updates the clock, spawns waves and drops, and
    	// either ends the round or re-arms the timer.
    	timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!isGameOver) {
					if (timeRemaining > 0) 
						timeRemaining--;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// At five seconds or less the clock turns red and pulses; otherwise it
							// is white.
							if (timeRemaining <= 5) {
								timerTxt.registerEntityModifier(
										new SequenceEntityModifier(
												new ScaleModifier(0.5f, 1.0f, 0.5f),
												new ScaleModifier(0.5f, 0.5f, 1.0f)));
								timerTxt.setScale(1.5f);
								timerTxt.setColor(Color.RED);
							} else {
								timerTxt.setColor(Color.WHITE);
							}
							timerTxt.setText(String.format("%02d", (int) timeRemaining));
							game.addSecondPlayed();
						}
					});
					// While the target count is within the spawn limit, a wave arrives after a
					// random 0 to 2 second delay: getSpawnNumber()+1 hostiles in the first half of
					// the round and getSpawnNumber() in the second. A one-in-three and a
					// one-in-eight roll each add a type 9 to 17.
					if (game.getTargetCount() <= game.getSpawnLimit()) {
						mEngine.registerUpdateHandler(new TimerHandler(rand.nextFloat() + rand.nextFloat(), 
								new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
    							if (timeRemaining >= game.getTimeHalf()) {
			        				for (int i = 0; i < (game.getSpawnNumber() + 1); i++) {
			        					addEnemy(rand.nextInt(11), 
			        							rand.nextInt(DocksScene.LENGTH));
			        				}
			        			} else {
			        				for (int i = 0; i < game.getSpawnNumber(); i++) {
			            				addEnemy(rand.nextInt(11), 
			            						rand.nextInt(DocksScene.LENGTH));
			            			}
			        			}
								if (rand.nextInt(3) == 1) {
									addEnemy(rand.nextInt(9) + 9, 
											rand.nextInt(DocksScene.LENGTH));
								}
								if (rand.nextInt(8) == 1) {
									addEnemy(rand.nextInt(9) + 9, 
											rand.nextInt(DocksScene.LENGTH));
								}
							}
						}));
					}

	    			// At 15 and 5 seconds the hostage cap rises by one, and two types from 9 to 17
	    			// spawn while under it.
	    			if (timeRemaining == 15 || timeRemaining == 5) {
	    				game.setMaxHostage(game.getMaxHostage() + 1);
	    				if (game.getHostageCount() < game.getMaxHostage()) {
	    					for (int i = 0; i < 2; i++) {
	    						addEnemy(rand.nextInt(9) + 9, 
	    								rand.nextInt(DocksScene.LENGTH));
	    					}
	    				}
	    			}
	    			
	    			if (timeRemaining == 25 || timeRemaining == 18
	    					|| timeRemaining == 13 || timeRemaining == 8
	    					|| timeRemaining == 3) {
	    				for (int i = 0; i < game.getSpawnNumber(); i++) {
	    					// Extra waves are added at 25, 18 and 13 seconds; the listed 8- and
	    					// 3-second marks add nothing because of this check.
	    					if (timeRemaining >= 12) {
	    						addEnemy(rand.nextInt(11), rand.nextInt(DocksScene.LENGTH));
	    					}
	    				}
	    			}
	    			
	    			if (timeRemaining <= game.getTimeHalf()) {
	    				if (game.getHealthKitCount() <= 0 && game.getHp() <= 40) {
		    				// Health kits come only in the second half, with none out and HP at 40
		    				// or below. At 20 or below the chance is 25 percent; otherwise 15
		    				// percent times one third, about 5 percent, or failing that a plain 5
		    				// percent.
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
	    			
	    			// Spawn Time Targets more often at the end of a round
	    			if (game.getSecondsPlayed() > 45 && 
	    					(timeRemaining <= 4 && game.getTimeTargetCount() <= 1)) {
	    				// After 45 seconds played, with 4 seconds or less left, a time target has
	    				// a 10 to 14 percent chance while at most one is out.
	    				if (game.isChance((int) (rand.nextInt(5) + 10))) {
		    				addItemDrop(2, -1);
		    			}
	    			} else if (timeRemaining <= 8) {
	    				// Otherwise, from 8 seconds left, the chance is 15 to 19 percent under the
	    				// same limit.
	    				if (game.getTimeTargetCount() <= 1) {
		    				if (game.isChance((int) (rand.nextInt(5) + 15))) {
		    					addItemDrop(2, -1);
		    				}
		    			}
	    			}
	    			
	    			if (timeRemaining <= 0 && !isGameOver) {
    					timerTxt.setText("00");
	    				gameOver();
	    			} else {
	    				// The round timer does not reset itself, so it has to be re-armed for the
	    				// next tick.
	    				timer.reset();
	    			}
				}
			}
		};
	}
    
	@Override
	public void onBackPressed() {
		// The first press shows a warning and opens a three-second window; a second press inside
		// that window finishes the activity.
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
			finish();
		}
	}
}
