/*
 * Runs an endless, wave-based shooting gallery on a docks backdrop, built on AndEngine. onCreate
 * and onCreateResources set up the managers and load textures. onCreateScene shows a loading
 * scene, and two chained timers then build the HUD and switch to the layered game scene. Each
 * touch passes from onAreaTouched to selectTargetHit, which hits a target through hitEnemy,
 * collects a drop through drawGetItemEffect and getItemDrop, or leaves a bullet hole. Enemies from
 * addEnemy take one DocksScene entry point and fire on timers through enemyShoot, which drains
 * shield before health. The shared fields wave, enemyRange and spawnPoints decide when nextWave
 * runs, while GameEngine g holds score, health, money and item counters.
 */
package syriro.dbvj.shootout.deathmatch;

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
import syriro.dbvj.shootout.scenes.DocksScene;
import syriro.dbvj.shootout.scenes.MafiaScene;
import syriro.dbvj.shootout.scenes.ShopScene;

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

/**
 * Acts both as the game activity and as the area-touch listener of gameScene, so every registered
 * touch area reports to onAreaTouched.
 */
public class DeathmatchDocksActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {

	/**
	 * Current wave, starting at 1. It appears in the HUD and sets the spawn budget to wave*100
	 * each time the wave advances.
	 */
	private int wave = 1;
	/**
	 * Exclusive upper bound passed to rand.nextInt when choosing an enemy type, so wave 1 spawns
	 * only types 0 and 1. While wave stays below 10 it grows by 2 on even waves and by 1 on odd
	 * ones: wave 2 gives 4, wave 3 gives 5, wave 4 gives 7.
	 */
	private int enemyRange = 2;
	/**
	 * Spawn budget left in the wave. Each enemy placed subtracts its kill score. Once this is zero
	 * or less and targetList is empty, the wave advances.
	 */
	private int spawnPoints = 100;
	private VertexBufferObjectManager buffer;
	private GameEngine g;
	private Gun gun;
	private ArrayList<Item> dropList;
	private ArrayList<Target> targetList;
	private ArrayList<Sprite> bulletList;
	private ArrayList<Sprite> bulletHoleList;
	/**
	 * isBurstFire is set only for gun type 3 and lets every touch event fire. readyToFire stays
	 * false from a shot until shotCallback runs. isReloading stays true from drawReloading until
	 * its timer runs. isGameOver blocks input and a repeated gameOver.
	 */
	private boolean isBurstFire = false;
	private boolean hasBullets = true;
	private boolean readyToFire = true;
	private boolean isReloading = false;
	private boolean isGameOver = false;
	private boolean isDayScene = false;
	/**
	 * shotTimer is reassigned by equipGun, selectTargetHit and addEnemy, so it holds whichever
	 * timer was made last: the player's fire-rate timer or the newest enemy's firing timer.
	 */
	private TimerHandler reloadTimer, shotTimer;
	private Random rand;
	private ITimerCallback shotCallback;
	private Scene loadScene, gameScene;
	private GFXManager gfx;
	private SFXManager sfx;
	private DocksScene sm;
	private HUDManager hm;
	private HUD hud;
	private Vibrator mVibrator;
	/**
	 * Magazine count for the replacement .38 that reload creates when all ammunition is gone. It
	 * counts down after each replacement and wraps from 0 back to 10.
	 */
	private int mainWpnMags = 10;
	private boolean isVibrationOn, isSfxOn;
	private MafiaSettings settings;
	private ArrayList<Font> fontList;
	/**
	 * Atlas lists taken from gfx and hm. loadGameResources loads every entry of each list.
	 */
	private ArrayList<BitmapTextureAtlas> HUDAtlasList, docksAtlasList, targetAtlasList, gunshotAtlasList;

	private Sprite lowHPSprite, healthSprite, shieldSprite, hudMoneySprite, gunSprite;

	private Sprite splashLogo;
	private Sprite docksSkySprite, docksFloorSprite, train1Sprite, train2Sprite, trainFxSprite, ship1Sprite, ship2Sprite;
	private Sprite ship11Sprite, ship12Sprite, ship13Sprite, ship14Sprite;
	private Sprite container1Sprite, container2Sprite, container1FxSprite, container2FxSprite;
	private Sprite box11Sprite, box12Sprite, box13Sprite, box1FxSprite;
	private Sprite box21Sprite, box22Sprite, box23Sprite, box2FxSprite;
	private Sprite box31Sprite, box3FxSprite;
	private Sprite box41Sprite, box42Sprite, box43Sprite, box44Sprite,  box4FxSprite;
	private Sprite ropeBox1Sprite, ropeBox2Sprite, ropeBox3Sprite, ropeBox4Sprite, docksLightsSprite;
	/**
	 * Scenery layers. onCreateScene attaches them to gameScene from back to front, which sets
	 * their draw order. occupyDocksPoint and enemyShoot place targets and muzzle flashes into the
	 * layer that matches each entry point.
	 */
	private Entity backgroundLayer, shipLayer, trainLayer, containerLayer, boxes4Layer, boxes3Layer, boxes2Layer;
	private Entity boxes1Layer, bulletsLayer, magazineLayer, foregroundLayer;
	/**
	 * Set by the first back press and cleared by a 3-second timer, so only a second press inside
	 * that window quits.
	 */
	private boolean pressedBack = false;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The vertex buffer manager and vibrator are cached because nearly every sprite, text and
		// hit effect below uses them.
		super.onCreate(pSavedInstanceState);
		buffer = getVertexBufferObjectManager();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		settings = new MafiaSettings(getApplicationContext());
		// Sound and vibration preferences are read once here. Later changes to the settings do not
		// reach this activity until it is recreated.
		isVibrationOn = settings.isVibrationOn();
		isSfxOn = settings.isSfxOn();
		// A "level" extra of 84 selects the day variant. It changes the docks graphics and leaves
		// out the night light overlay in attachSprites.
		if(getIntent().getIntExtra("level", 0) == 84)
			isDayScene = true;
		else
			isDayScene = false;
		// The engine starts with level 83 and the difficulty extra (default 0). It is switched to
		// level 84 only for the day scene.
		g = new GameEngine(83,getIntent().getIntExtra("difficulty", 0));
		if(isDayScene)
			g.setLevel(84);

		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();
		// Runs once after the gun's rate-of-fire delay and removes its own timer from gameScene so
		// it does not fire again. Setting readyToFire back to true is what allows selectTargetHit
		// to take the next shot.
		shotCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;
			}
		}; 
		// The HUD manager is created this early because loadGameResources, onCreateHUD, equipGun
		// and reload all read regions and sprites from it.
		hm = new HUDManager(getTextureManager(), buffer, this);
		rand = new Random();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Sets a landscape camera sized from MafiaScene's constants. The 50 simultaneous sound
		// streams let many enemy gunshots, grunts and player shots overlap without cutting each
		// other off.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// The fonts, docks, target and main-menu graphics are prepared here. The logo atlas is
		// loaded on its own because the splash scene shows it. The start timer in onCreateScene
		// calls loadGameResources a second time.
		gfx = new GFXManager(getTextureManager(), getFontManager(), buffer, this);
		gfx.setFonts();
		gfx.setDocksGraphics(isDayScene);
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		loadGameResources();
	}

	/**
	 * Collects the atlas and font lists from gfx and hm and creates a fresh DocksScene occupancy
	 * tracker and SFXManager. It then loads every HUD, docks, gunshot, font and target resource.
	 * Because the start timer runs this again, sm and sfx are replaced by new instances before the
	 * game begins.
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
		for(int i = 0; i < HUDAtlasList.size(); i++)
			HUDAtlasList.get(i).load();
		for(int i = 0; i < docksAtlasList.size(); i++)
			docksAtlasList.get(i).load();
		for(int i = 0; i < gunshotAtlasList.size(); i++)
			gunshotAtlasList.get(i).load();
		for(int i = 0; i < fontList.size(); i++)
			fontList.get(i).load();
		for(int i = 0; i < targetAtlasList.size(); i++)
			targetAtlasList.get(i).load();
	}

	/**
	 * Builds loadScene from the game-over background, a centred logo and a ticker "LOADING..."
	 * text. Centring uses (camera size - sprite size) / 2, and the text sits 130 units below
	 * centre.
	 */
	public void initSplashScene() {
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		splashLogo = new Sprite(470,300,gfx.getMainMenuLogoRegion(), buffer);
		float x = (MafiaScene.CAMERA_WIDTH-splashLogo.getWidth())/2;
		float y = (MafiaScene.CAMERA_HEIGHT-splashLogo.getHeight())/2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);
		gfx.getReloadFont().load();
		Text loadTxt = new TickerText(0,0, gfx.getReloadFont(), "LOADING...", new TickerTextOptions(HorizontalAlign.RIGHT, 7), buffer);
		x = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth())/2;
		y = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight())/2;
		loadTxt.setPosition(x, y + 130);
		loadScene.attachChild(loadTxt);
	}

	@Override
	protected Scene onCreateScene() {
		initSplashScene();
		TimerHandler start = new TimerHandler(2.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				loadGameResources();
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
				{
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						splashLogo.detachSelf();
						onCreateHUD();
						gameStart();
						mEngine.setScene(gameScene);
					}
				}));
			}
		});
		mEngine.registerUpdateHandler(start);
		// The nine layers are created empty here. getSprites and attachSprites fill them before
		// they are attached to the scene.
		gameScene = new Scene();//game scene goes here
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
		// The attach order is the draw order, so a target added to boxes1Layer is drawn over
		// containers, trains and ships.
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(shipLayer);
		gameScene.attachChild(trainLayer);
		gameScene.attachChild(containerLayer);
		gameScene.attachChild(boxes4Layer);
		gameScene.attachChild(boxes3Layer);
		gameScene.attachChild(boxes2Layer);
		gameScene.attachChild(boxes1Layer);
		gameScene.attachChild(foregroundLayer);
		gameScene.setOnAreaTouchListener(this);
		// With front-to-back traversal the most recently registered touch area is tested first.
		// Because onAreaTouched always returns true, only that area receives the touch, which is
		// why registerAllTouchAreas registers areas from back to front.
		gameScene.setOnAreaTouchTraversalFrontToBack();
		return loadScene;
	}

	/**
	 * Caches the docks sprites from gfx. It must run after setDocksGraphics so the sprites match
	 * the day or night variant.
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
	 * Places each scenery sprite in its depth layer. Within a layer, later children draw over
	 * earlier ones. The lights overlay is added only in the night scene.
	 */
	public void attachSprites() {
		backgroundLayer.attachChild(docksSkySprite);
		shipLayer.attachChild(ship2Sprite);
		shipLayer.attachChild(ship1Sprite);
		shipLayer.attachChild(ship11Sprite);
		shipLayer.attachChild(ship12Sprite);
		shipLayer.attachChild(ship13Sprite);
		shipLayer.attachChild(ship14Sprite);

		trainLayer.attachChild(docksFloorSprite);
		trainLayer.attachChild(train1Sprite);
		trainLayer.attachChild(train2Sprite);
		trainLayer.attachChild(trainFxSprite);

		containerLayer.attachChild(container2FxSprite);
		containerLayer.attachChild(container2Sprite);
		containerLayer.attachChild(container1FxSprite);
		containerLayer.attachChild(container1Sprite);

		boxes4Layer.attachChild(box41Sprite);
		boxes4Layer.attachChild(box42Sprite);
		boxes4Layer.attachChild(box43Sprite);
		boxes4Layer.attachChild(box44Sprite);
		boxes4Layer.attachChild(box4FxSprite);

		boxes3Layer.attachChild(box31Sprite);
		boxes3Layer.attachChild(box3FxSprite);

		boxes2Layer.attachChild(box21Sprite);
		boxes2Layer.attachChild(box22Sprite);
		boxes2Layer.attachChild(box23Sprite);
		boxes2Layer.attachChild(box2FxSprite);

		boxes1Layer.attachChild(box11Sprite);
		boxes1Layer.attachChild(box12Sprite);
		boxes1Layer.attachChild(box13Sprite);
		boxes1Layer.attachChild(box1FxSprite);

		foregroundLayer.attachChild(ropeBox1Sprite);			
		foregroundLayer.attachChild(ropeBox2Sprite);			
		foregroundLayer.attachChild(ropeBox3Sprite);			
		foregroundLayer.attachChild(ropeBox4Sprite);
		// This is the only place the day and night variants differ in scene structure.
		if(!isDayScene) {
			foregroundLayer.attachChild(docksLightsSprite);
		}

	}

	/*
	 * Draws the HUD Elements
	 */
	private void onCreateHUD() {
		// Builds a new HUD with a bullet-icon layer and a magazine-count layer. magazineLayer gets
		// z-index 3 and gunSprite later gets 2, so after sortChildren the spare-magazine count
		// draws above the gun icon.
		hud = new HUD();
		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);
		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);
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
		// The shield bar is 2.69 units wide per shield point, so a shield of 100 gives a 269-unit
		// bar and 0 gives none.
		shieldSprite.setWidth(g.getShield() * 2.69f);
		// The score is zero-padded to four digits, so 42 shows as "0042". The capacity of 30
		// characters leaves room for larger values when setText is called later.
		scoreTxt = new Text(607,8,gfx.getScoreFont(), String.format("%04d", g.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		waveTxt = new Text(610, 52.5f, gfx.getWaveFont(), "WAVE " + wave, 30, buffer);
		hud.attachChild(waveTxt);
		hud.attachChild(scoreTxt);
		// Money is space-padded to a width of four characters, so 75 shows as "  75".
		moneyTxt = new Text(95,50, gfx.getTimerFont(),String.format("%4d",g.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);
		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The fade is registered once here. The low-HP sprite is attached to the HUD only by
		// setLives, when HP falls to 30 or below.
		lowHPSprite.registerEntityModifier(new AlphaModifier(10f,5,2));
		// Equipping the starting gun needs bulletsLayer, magazineLayer and hud to exist already,
		// so this call must stay after them.
		setHUDGunCounter();
		mEngine.getCamera().setHUD(hud);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// With the tommy gun every touch event fires, including moves, so holding or dragging
		// keeps shooting at the rate readyToFire allows. Other guns fire only on a finger-down
		// event. Returning true consumes the touch, so no area behind this one receives it.
		if(!isGameOver) {
			if(isBurstFire) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			else {
				if(pSceneTouchEvent.isActionDown())
					selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	/**
	 * Types 13 and above build a civilian or hostage target; lower types build an enemy. num picks
	 * one of five sprite variants (1 to 5). A location past the end of sceneMainPOE is clamped to
	 * the last entry point, so callers can pass any non-negative index up to their own LENGTH.
	 */
	public void addEnemy(final int type, int location) {
		int num = rand.nextInt(5) + 1;
		if(location>=DocksScene.sceneMainPOE.length)
			location=DocksScene.sceneMainPOE.length-1;
		if(type >= 13) {
			final int x = DocksScene.sceneMainPOE[location][0];
			final int y = DocksScene.sceneMainPOE[location][1];
			final Target target;
			// Type 19 and any other value of 13 or above not listed here fall through to the
			// policeman, which takes no variant number.
			if(type == 13)
				target = new Target(x, y,gfx.getHostage1Region(num),buffer,location,13,num,g.getDifficulty()); 
			else if(type == 14) 
				target = new Target(x, y,gfx.getHostage2Region(num),buffer,location,14,num,g.getDifficulty()); 
			else if(type == 15)
				target = new Target(x, y,gfx.getHostage3Region(num),buffer,location,15,num,g.getDifficulty()); 		
			else if(type == 18) 
				target = new Target(x, y,gfx.getOfficeGuyRegion(num),buffer,location,18,num,g.getDifficulty()); 
			else if(type == 17)
				target = new Target(x, y,gfx.getFancyLadyRegion(num),buffer,location,17,num,g.getDifficulty()); 
			else if(type == 16) //worker
				target = new Target(x, y,gfx.getWorkerRegion(num),buffer,location,16,num,g.getDifficulty()); 
			else 
				target = new Target(x, y,gfx.getPolicemanRegion(),buffer,location,19,num,g.getDifficulty()); 
			// Three seconds after spawning, a civilian thanks the player and leaves on its own.
			// Leaving frees the entry point, can end the wave if nothing else is left, and has a
			// 50% chance to leave a drop owned by that civilian's type.
			target.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					// Types 13, 14 and 17 use the female voice lines; every other civilian uses
					// the male ones.
					if(type == 13 || type == 14 || type == 17) 
						sfx.getGirlThankYouSound().play();
					else
						sfx.getBoyThankYouSound().play();
					gameScene.unregisterTouchArea(target);
					clearDocksPoint(target,target.getPointOfEntry(),0,false);
					// Example of the wave advance: at wave 3 with enemyRange 5, the next wave is
					// 4, enemyRange becomes 7 and spawnPoints becomes 400.
					if(targetList.size() == 0 && spawnPoints<= 0){
						wave++;
						if(wave<10) {
							if(wave%2 == 0)
								enemyRange+=2;
							else
								enemyRange++;
						}
						spawnPoints = wave*100;
						nextWave();
					}
					if(g.isChance(50))
						addItemDrop(g.getEnemyDrop(),target.getType());
				}
			}));
			// Half of all targets are mirrored. enemyShoot reads isReversed so the muzzle flash
			// faces the same way.
			if(rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// Nothing is counted unless the entry point is free. An occupied point leaves this new
			// target unattached, so its timers never tick.
			if(!sm.isDocksPointOccupied(location)) {
				if(isSfxOn) {
					if(type == 13 || type == 14 || type == 17) 
						sfx.getGirlNoSound().play();
					else
						sfx.getBoyNoSound().play();
				}
				final Target hostage = occupyDocksPoint(target, target.getPointOfEntry(),0);
				// The user data string is how selectTargetHit and drawGunshot tell hostages,
				// enemies and items apart from scenery.
				hostage.setUserData("hostage");
				targetList.add(hostage);
				// Bullet holes are cleared whenever a target appears, so marks left on scenery do
				// not stay drawn over the newcomer.
				removeBulletHoles();
				g.setHostageCount(g.getHostageCount() + 1);
			}
		}
		else {
			final int x = DocksScene.sceneMainPOE[location][0];
			final int y = DocksScene.sceneMainPOE[location][1];
			final Target target;
			if(type == 2) {//Gangster
				target = new Target(x, y, gfx.getGangsterRegion(num), buffer, location, 2, num, g.getDifficulty());
			}
			else if(type == 6) {//Femme fatale
				target = new Target(x, y,gfx.getFemmeRegion(num),buffer,location,6,num,g.getDifficulty()); 
			}
			else if(type == 7) {//Slick
				target = new Target(x, y,gfx.getSlickRegion(num),buffer,location,7,num,g.getDifficulty()); 
			}
			else if(type == 8) {//Capo
				target = new Target(x, y,gfx.getCaporegimeRegion(num),buffer,location,8,num,g.getDifficulty()); 
			}
			else if(type == 10) {//UnderBoss
				target = new Target(x, y,gfx.getUnderbossRegion(num),buffer,location,10,num,g.getDifficulty()); 
			}
			else if(type == 5) {//Bootlegger
				target = new Target(x, y,gfx.getBootleggerRegion(num),buffer,location,5,num,g.getDifficulty()); 
			}
			else if(type == 4) {//Hooker
				target = new Target(x, y,gfx.getHookerRegion(num),buffer,location,4,num,g.getDifficulty()); 
			}
			else if(type == 9) {//Madame
				target = new Target(x, y,gfx.getMadameRegion(num),buffer,location,9,num,g.getDifficulty()); 
			}
			else if(type == 0) {//Brawler
				target = new Target(x, y,gfx.getBrawlerRegion(num),buffer,location,0,num,g.getDifficulty()); 
			}
			else if(type == 3) {//Soldier
				target = new Target(x, y,gfx.getSoldierRegion(num),buffer,location,3,num,g.getDifficulty()); 
			}
			else if(type == 1) {//Thug
				target = new Target(x, y,gfx.getThugRegion(num),buffer,location,1,num,g.getDifficulty()); 
			}
			else {//Boss
				target = new Target(x, y,gfx.getBossRegion(num),buffer,location,11,num,g.getDifficulty());
			}
			if(rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// Used only by type 8. After each regular shot it fires again after 0.4 s and then
			// schedules one more shot 0.4 s later, giving a burst of three.
			final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					enemyShoot(target, target.getPointOfEntry(), x, y);
					target.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler)
						{
							enemyShoot(target, target.getPointOfEntry(), x, y);
						}
					}));
				}
			});
			// Fires every getSpeed() seconds because auto-reset is on. Once the target is dead or
			// the game is over the handler keeps running but does nothing. For type 8 the burst
			// timer is unregistered before reset and re-registration, so it is never attached
			// twice.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					if(!target.isDead() && !isGameOver) {
						enemyShoot(target, target.getPointOfEntry(), x, y);
						if(target.getType() == 8 && !target.isDead()) {
							target.unregisterUpdateHandler(tommyGunTimer);
							tommyGunTimer.reset();
							target.registerUpdateHandler(tommyGunTimer);
						}
					}
				}
			});
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);
			// The budget drops by this enemy's kill score: wave 1 starts with 100, so an enemy
			// worth 40 leaves 60 and another worth 60 ends spawning for the wave.
			if(!sm.isDocksPointOccupied(location)) {
				Target enemy = occupyDocksPoint(target, target.getPointOfEntry(),0);
				g.spawnedEnemy(type);
				enemy.setUserData("enemy");
				targetList.add(enemy);
				removeBulletHoles();
				spawnPoints-=enemy.getKillScore();
				g.setTargetCount(g.getTargetCount()+1);
			}
		}
		// Touch areas are rebuilt after every spawn so the new target gets its place in the
		// front-to-back order.
		registerAllTouchAreas();
	}

	/**
	 * Creates a spinning pickup. Codes: 0 health kit, 1 score multiplier, 3 food, 4 shield, 5
	 * cash, 7 shotgun, 9 tommy gun, 11 Colt; any other code becomes a grenade. owner records the
	 * type of the target that dropped it, which later sets cash amounts and Colt magazines. The
	 * health, multiplier, shield and grenade counters in g rise here and fall again on pickup or
	 * expiry.
	 */
	public void addItemDrop(int type,int owner) {
		final Item drop;
		if(type == 0){
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
			g.setHealthKitCount(g.getHealthKitCount()+1);
		}
		else if(type == 1) {
			drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);
			g.setMultiplierCount(g.getMultiplierCount()+1);
		}
		else if(type == 11){
			drop = new Item(gfx.getColt45Region(), buffer, type, owner);
		}
		else if(type == 9){
			drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
		}
		else if(type == 7){
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
		}
		else if(type == 5){
			drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
		}
		else if(type == 4){
			drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
			g.setShieldCount(g.getShieldCount()+1);
		}
		else if(type == 3) {
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		}
		else {
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			g.setGrenadeCount(g.getGrenadeCount()+1);
		}
		// Weapon drops turn once in 2 s; every other drop turns four times in 4 s.
		if (drop.getType() == 9 || drop.getType() == 7) {
			drop.registerEntityModifier(new RotationByModifier(2f,360));
		}
		else {
			drop.registerEntityModifier(new RotationByModifier(4f,1440));
		}
		// An uncollected drop disappears after 2 s, with the work deferred to the update thread.
		// The counter is decremented only when dropList.remove succeeds, which fails if
		// getItemDrop already took the item, so a counter is never lowered twice. Nothing is
		// removed once the game is over.
		drop.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if(!isGameOver) {
							drop.detachSelf();
							drop.dispose();
							gameScene.unregisterTouchArea(drop);
							if(dropList.remove(drop)){
								if(drop.getType() == 0) g.setHealthKitCount(g.getHealthKitCount() - 1);
								else if(drop.getType() == 1) g.setMultiplierCount(g.getMultiplierCount() - 1);
								else if(drop.getType() == 4) g.setShieldCount(g.getShieldCount() - 1);
								else if(drop.getType() != 11 && drop.getType() != 9 && drop.getType() != 7 && drop.getType() != 5 && drop.getType() != 3) g.setGrenadeCount(g.getGrenadeCount() - 1);
							}
						}
					}
				});
			}
		}));
		// The drop is added to gameScene directly, outside the layers, and registered last in
		// registerAllTouchAreas, so it wins touches over every target and prop.
		dropList.add(drop);
		gameScene.attachChild(drop);
		drop.setZIndex(5);
		registerAllTouchAreas();
	}

	/**
	 * Maps an entry point to a scale, a layer code and a parent layer: 0 is 0.5 in boxes1Layer, 1
	 * is 0.35 in containerLayer, 2 is 0.45 in containerLayer, 3 is 0.4 in boxes1Layer, 4 is 0.35
	 * in shipLayer, 5 is 0.2 in trainLayer with half accuracy, and 6 is 0.1 in backgroundLayer
	 * with a third of the accuracy. The layer code orders the target in registerAllTouchAreas.
	 */
	public Target occupyDocksPoint(Target target, int point, int difficulty) {//Target target defined in addEnemy()
		Target temp;
		if(sm.setDocksPointOccupied(point)){
			switch(point){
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
			// The target fades in over 0.2 s but becomes targetable only after 0.3 s. Until then
			// hitEnemy deals no damage.
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f,0,1));
			temp = target;
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					temp.setTargetable(true);
				}
			}));
		}
		else {
			// null is returned only when the tracker refuses the point. addEnemy checks
			// isDocksPointOccupied first, so its calls get a target back.
			temp=null;
		}
		return temp;
	}

	public void registerAllTouchAreas() {
		// Rebuilds every touch area from back to front because the scene tests the last one
		// registered first. The scenery sprites are interleaved with targets by layer code. For
		// codes 3, 2 and 1 the loop stops after the first match, while every target with code 0 or
		// 4 is registered. Drops come last so they take priority over everything.
		gameScene.clearTouchAreas();
		gameScene.registerTouchArea(docksSkySprite);
		gameScene.registerTouchArea(ship2Sprite);
		gameScene.registerTouchArea(ship1Sprite);
		for(int i=0;i<targetList.size();i++){
			if(targetList.get(i).getLayer() == 3){//backgroundlayer
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		gameScene.registerTouchArea(ship11Sprite);
		gameScene.registerTouchArea(ship12Sprite);
		gameScene.registerTouchArea(ship13Sprite);
		gameScene.registerTouchArea(ship14Sprite);
		gameScene.registerTouchArea(docksFloorSprite);
		gameScene.registerTouchArea(train1Sprite);
		gameScene.registerTouchArea(train2Sprite);
		for(int i=0;i<targetList.size();i++){
			if(targetList.get(i).getLayer() == 2){//train
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		for(int i=0;i<targetList.size();i++){
			if(targetList.get(i).getLayer() == 1){//shiplayer
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		gameScene.registerTouchArea(container1Sprite);
		gameScene.registerTouchArea(container2Sprite);
		for(int i=0;i<targetList.size();i++){
			if(targetList.get(i).getLayer() == 0){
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
		for(int i=0;i<targetList.size();i++){
			if(targetList.get(i).getLayer() == 4){
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		gameScene.registerTouchArea(ropeBox1Sprite);
		gameScene.registerTouchArea(ropeBox2Sprite);
		gameScene.registerTouchArea(ropeBox3Sprite);
		gameScene.registerTouchArea(ropeBox4Sprite);
		for(int i=0;i<dropList.size();i++){
			gameScene.registerTouchArea(dropList.get(i));
		}
	}

	/**
	 * Starts the player with a .38 (type 0) carrying 10 magazines and draws its bullets. gunSprite
	 * is still null on this first call, so equipGun has nothing to detach.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException {
		gun = new Gun(0, 10);
		g.equipGun(gun);
		equipGun(gun, gunSprite);
		reload();//initial reload
	}

	public void equipGun(final Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {
		// Removing the old gun icon is deferred to the update thread because this method is also
		// called from touch and timer callbacks.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(gunSpr != null)
					gunSpr.detachSelf();
			}
		});
		if(gun.getType() == 3) {
			isBurstFire = true;
		}
		else {
			isBurstFire = false;
		}
		// The player's fire-rate timer is rebuilt for the new gun. selectTargetHit replaces it
		// again on every shot using the same rate.
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		if(gun.getType() == 0) {
			// The HUD icon depends on the gun type: .38 and Colt sit at y 390, tommy gun and
			// shotgun at 410. Every type other than 0, 1 and 3 shows the shotgun icon.
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
		}
		else if(gun.getType() == 1) {
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
		}
		else if(gun.getType() == 3) {
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), buffer);
		}
		else {
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
		}
		gunSprite.setZIndex(2);
		// The old bullet icons are removed here because the next reload draws icons for the new
		// gun's capacity.
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}

	/**
	 * Shows the number of spare magazines, getMagazine() - 1, next to the gun. With 3 magazines it
	 * shows "2", and with one or none the count is hidden. It also plays the clip sound when sound
	 * is on.
	 */
	public void changeMagazine(final Gun gun, final Text mag) throws IndexOutOfBoundsException {
		if(isSfxOn)
			sfx.getGunclipSound().play();
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf(gun.getMagazine()-1), buffer);
		if(gun.getMagazine()>1)
			magazineLayer.attachChild(magCountTxt);
	}

	public void reload() throws IndexOutOfBoundsException {
		// When both the magazines and the chamber are empty, the player gets a fresh .38 with
		// mainWpnMags magazines, and the method calls itself to draw that gun's bullets.
		if (gun.getMagazine() <= 0 && gun.getBullets() <= 0) {
			gun = new Gun(0,mainWpnMags);
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			if(gun.getType() == 0) {
				// The count used for the next replacement goes 10, 9, ... 1 and then wraps back to
				// 10.
				mainWpnMags--;
				if(mainWpnMags == 0)
					mainWpnMags = 10;
			}
		}
		else {//Draw Bullets
			// Otherwise the gun is refilled to capacity and one icon is drawn per round, starting
			// at the HUD bullet sprite. Icons are 12 units apart (11 for the tommy gun), so a
			// capacity of 6 puts them at x, x+12, ..., x+60. The shotgun (type 4) uses shell
			// icons.
			bulletList.clear();
			gun.setBullets(gun.getCapacity());//refill gun
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
			if (hasBullets) {
				for (int i = 0; i < gun.getCapacity(); i++) {
					Sprite bulletSprite;
					if(gun.getType()==4)
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);
					else
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);
					x += (gun.getType() == 3) ? 11:12;
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}
			}
		}
	}

	public void removeBullet() throws IndexOutOfBoundsException{
		// Runs on the update thread so the bullet icons and the gun's count change together
		// between frames. gun.shoot() is called only while the icon count still equals the bullet
		// count. The icon at index getBullets() is then detached and disposed, and the last list
		// slot is dropped.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gun.getBullets() >= 0 && !isReloading) {
					if (bulletList.size() == gun.getBullets()) {//Bullet graphics match actual # of bullets 
						gun.shoot();
					}
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size() - 1);
					// An empty chamber with magazines left starts a timed reload. With no
					// magazines left, reload swaps in a fresh .38 straight away.
					if(gun.getBullets() == 0) {
						if(gun.getMagazine()>0) {
							drawReloading(false);
						}
						else {//Reload/change gun if no more mags
							reload();
						}
					}
				}
			}
		});
	}

	/**
	 * Copies the list before detaching so the detach calls do not disturb the list being read,
	 * then empties bulletHoleList. It is called each time a target spawns.
	 */
	public void removeBulletHoles() {
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for(int i=0;i<bulletHoleList.size();i++)
			temp.add(bulletHoleList.get(i));
		for(int i=0;i<bulletHoleList.size();i++)
			temp.get(i).detachSelf();
		bulletHoleList.clear();
	}

	public void gameStart() {
		// Shows "READY" centred, growing from 0 to full size over 2 s. After that it is removed
		// and the first wave starts.
		final Text ready = new Text(0,0,gfx.getGameOverBigFont(),"READY", buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH-ready.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT-ready.getHeight())/2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2f,0,1));
		ready.setPosition(x,y);
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				ready.detachSelf();
				ready.dispose();
				nextWave();
			}
		}));
	}

	public void gameOver() {
		// The flag makes this run once even if several lethal hits arrive, and it stops
		// onAreaTouched from firing. The text grows for 2 s, the scene then fades over 2 s, and at
		// 4 s the activity returned by g.gameOver() starts and this one finishes.
		if(!isGameOver) {
			isGameOver = true;
			String message = "GAME OVER";
			Text gameOverTxt = new Text(0,0,gfx.getGameOverBigFont(),message, buffer);
			int x = (int) (MafiaScene.CAMERA_WIDTH-gameOverTxt.getWidth())/2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT-gameOverTxt.getHeight())/2;
			gameOverTxt.setScale(0);
			if(isSfxOn)
				sfx.getDeathSound().play();
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2f,0,1));
			gameOverTxt.setPosition(x,y);		
			gameScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					gameScene.registerEntityModifier(new AlphaModifier(2f, 1, 0));
				}
			}));
			gameScene.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					startActivity(g.gameOver());
					finish();
				}
			}));
		}
	}

	/*
	 * Sets player health
	 */
	public void setLives(final int damage, final boolean isDamage) {//update instantly, then animate
		// Callers have already changed HP in g. This method records the damage or healing stat,
		// shows the floating number, and animates the bar from the previous HP toward the current
		// value. Example: a 10-point hit at 80 HP leaves g at 70, so prevHP is 80 and the bar
		// steps 80, 77, 74, 71, 70.
		int prevHP;
		if(isDamage) {
			g.setDamageSustained(g.getDamageSustained() + damage);
			changeHealthbar(true, true, damage);
			prevHP = g.getHp()+damage;
		}
		else {
			g.setDamageHealed(g.getDamageHealed() + damage);
			changeHealthbar(true, false, damage);
			prevHP = g.getHp()-damage;
		}
		// The instance initializer copies the computed previous value into the handler's own
		// counter. The handler unregisters itself once the counter matches g. Its reset() does
		// nothing, so calling it has no effect.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp;
			{
				hp=prevHP;
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp == g.getHp())
					gameScene.unregisterUpdateHandler(this);
				if(hp != g.getHp()){
					if(!isDamage) {//Healed
						hp+=3;
						if(hp>g.getHp()) {
							hp=g.getHp();
						}
					}
					else {//Damage
						hp-=3;
						if(hp<g.getHp()) {
							hp=g.getHp();
						}
					}
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Width is HP as a percentage times 2.69: with a maximum of 100, 70 HP
							// gives 188.3 units; with a maximum of 150, 75 HP gives 50% and 134.5
							// units.
							float rate = (float)(hp*(100/(float)g.getMaxHp()));
							float result = rate * 2.69f;
							if(g.getHp() > 0)
								healthSprite.setWidth(result);
							else
								healthSprite.setWidth(0);//0% HP
						}
					});
					reset();
				}
			}

			@Override
			public void reset() {

			}
		});
		// The flag in g keeps the low-HP overlay from being attached twice. It is removed on the
		// update thread once HP climbs above 30.
		if(g.getHp() <= 30 && !g.isLowOnHP()) {//low on HP
			hud.attachChild(lowHPSprite);
			g.setLowOnHP(true);
		}
		else if(g.isLowOnHP() && g.getHp() > 30) {
			g.setLowOnHP(false);
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}
			});
		}
		// Any update that leaves HP at 0 or below ends the game. gameOver's own guard makes
		// repeated calls harmless.
		if(g.getHp() <= 0) {
			gameOver();
		}
	}

	/*
	 * Sets player shields
	 */
	public void setShield(final int value, final boolean isDamage) {
		// Works like setLives for the shield bar: g already holds the new value, and the bar moves
		// 3 points per frame from the previous one. The width is 2.69 times the shield value, so
		// the shield is treated as 0 to 100, the cap applied in getItemDrop.
		int prevShield;
		if(isDamage) {
			changeHealthbar(false, true, value);
			prevShield = g.getShield()+value;
		}
		else {
			changeHealthbar(false, false, value);
			prevShield = g.getShield()-value;
		}
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp;
			{
				hp=prevShield;
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp == g.getShield())
					gameScene.unregisterUpdateHandler(this);
				if(hp != g.getShield()){
					if(!isDamage) {//Healed
						hp+=3;
						if(hp>g.getShield()) {
							hp=g.getShield();
						}
					}
					else {//Damage
						hp-=3;
						if(hp<g.getShield()) {
							hp=g.getShield();
						}
					}
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if(g.getShield() > 0)
								shieldSprite.setWidth(2.69f * hp);
							else
								shieldSprite.setWidth(0);//0% shield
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
	 * HUD and overlay texts. waveTxt is the small HUD wave label; nextWave declares a local of the
	 * same name for its large banner and updates this field through this.waveTxt.
	 */
	private Text scoreTxt, waveTxt, magCountTxt, moneyTxt, rldTxt;

	/*
	 * Adds HP text and text fadeout for HP change
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value){
		// Picks the health or shield font and a plus or minus sign. Losses also show a damage
		// readout. The text drifts from y 20 to -10 over 2 s, fades in 0.75 s and is removed at
		// 0.75 s.
		final Text hpTxt;
		if(isHealth) {
			if(!isDamage) {
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+"+String.valueOf(value), buffer);
			}
			else {//Damage
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		else {
			if(!isDamage) {
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+"+String.valueOf(value), buffer);
			}
			else {
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		if(hpTxt != null) {
			hpTxt.registerEntityModifier(new MoveModifier(2f, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
			hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							hpTxt.detachSelf();
							hpTxt.dispose();
						}
					});
				}
			}));
			hud.attachChild(hpTxt);
		}
	}

	/*
	 * Plays a grunt and fades out a random damage readout
	 */
	public void drawDamageReadout() {
		// Plays a hero grunt when sound is on and shows one of the readout overlays chosen by a 0
		// to 3 roll. It fades out over 1 s and is removed at 1.5 s.
		int r = rand.nextInt(4);
		if(isSfxOn)
			sfx.getRandomHeroGruntSound().play();
		final Sprite readout;
		if(r==0)
			readout = new Sprite(0,0,hm.getReadout1Region(), buffer);
		else if(r==1)
			readout = new Sprite(0,0,hm.getReadout2Region(), buffer);
		else if(r==2)
			readout = new Sprite(0,0,hm.getReadout3Region(), buffer);
		else
			readout = new Sprite(0,0,hm.getReadout1Region(), buffer);
		readout.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						readout.detachSelf();
						readout.dispose();
					}
				});
			}
		}));
		readout.registerEntityModifier(new AlphaModifier(1f, 1, 0));
		hud.attachChild(readout);
	}

	private void drawReloading(boolean isPickup) {
		// A weapon pickup halves the reload time, so a 2 s reload becomes 1 s.
		float reloadTime = gun.getReloadTime();
		if(isPickup) {
			reloadTime /= 2;
		}
		changeMagazine(gun, magCountTxt);
		// While isReloading is true, selectTargetHit plays only the dry-fire sound. When the timer
		// ends it clears the flag, restores the gun icon and calls reload to refill the bullets.
		rldTxt = new TickerText(150,440,gfx.getReloadFont(), "RELOADING...", new TickerTextOptions(HorizontalAlign.CENTER, 30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0));
		reloadTimer = new TimerHandler((reloadTime), new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				isReloading = false;
				rldTxt.detachSelf();
				gunSprite.clearEntityModifiers();
				gunSprite.setAlpha(1f);
				reload();
			}
		});
		isReloading = true;
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0));
	}

	public void enemyShoot(final Target enemy, int point, int x, int y) {
		// Draws the muzzle flash at the enemy's entry coordinates; any type not listed uses the
		// police flash. The tommy gun flash fades in 0.3 s instead of 0.75 s to suit rapid bursts.
		int type = enemy.getType();
		if(isSfxOn)
			sfx.getEnemyShootSound(enemy.getType()).play();
		final Sprite gunshot;
		if(type == 2) {//Gangster
			gunshot = new Sprite(x,y, gfx.getGangsterShootRegion(), buffer);
		}
		else if(type == 6) {//Femme fatale
			gunshot = new Sprite(x,y, gfx.getFemmeShootRegion(), buffer);
		}
		else if(type == 7) {//Slick
			gunshot = new Sprite(x,y, gfx.getSlickShootRegion(), buffer);
		}
		else if(type == 8) {//Capo
			gunshot = new Sprite(x,y, gfx.getCaporegimeShootRegion(), buffer);
		}
		else if(type == 10) {//UnderBoss
			gunshot = new Sprite(x,y, gfx.getUnderbossShootRegion(), buffer);
		}
		else if(type == 5) {//Bootlegger
			gunshot = new Sprite(x,y, gfx.getBootleggerShootRegion(), buffer);
		}
		else if(type == 4) {//Hooker
			gunshot = new Sprite(x,y, gfx.getHookerShootRegion(), buffer);
		}
		else if(type == 9) {//Madame
			gunshot = new Sprite(x,y, gfx.getMadameShootRegion(), buffer);
		}
		else if(type == 11) {//Boss
			gunshot = new Sprite(x,y, gfx.getBossShootRegion(), buffer);
		}
		else if(type == 0) {//Brawler
			gunshot = new Sprite(x,y, gfx.getBrawlerShootRegion(), buffer);
		}
		else if(type == 1) {//Thug
			gunshot = new Sprite(x,y, gfx.getThugShootRegion(), buffer);
		}
		else if(type == 3) {//Soldier
			gunshot = new Sprite(x,y, gfx.getSoldierShootRegion(), buffer);
		}
		else {//default: Police
			gunshot = new Sprite(x,y, gfx.getPoliceShootRegion(), buffer);
		}

		if(enemy.getType() != 8) {
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
		}
		else {//tommy gun
			gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4, 0));
		}
		// g rolls the hit against the enemy's accuracy, which is reduced at far points. The shield
		// absorbs damage first. Example: with a shield of 10 and 25 damage, the shield drops to 0,
		// its bar is zeroed directly, and the remaining 15 comes off HP through setLives. A miss
		// counts as a dodged bullet.
		if(g.isHit(enemy.getAccuracy())) {
			int damage = enemy.getDamage();
			damage = g.calculateDamage(damage, 0, false);
			g.enemyHit(enemy.getType(), damage);
			if(g.getShield() > 0) {//Has shields, degrade first
				if(g.getShield()-damage < 0) {
					int extra = damage - g.getShield();
					g.setShield(0);
					shieldSprite.setWidth(0);
					g.setLives(g.getHp()-extra);
					setLives(extra, true);
				}
				else {
					g.setShield(g.getShield() - damage);
					setShield(damage, true);
				}
			}
			else {
				g.setLives(g.getHp()-damage);
				setLives(damage, true);
			}
		}
		else {
			g.setBulletsDodged(g.getBulletsDodged() + 1);
		}
		// The flash uses the same scale and layer table as occupyDocksPoint, so it lines up with
		// the shooter's size and depth.
		switch(point){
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
		if(enemy.isReversed()) {
			gunshot.setFlippedHorizontal(true);
		}
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The flash is removed after 0.75 s on the update thread, which matches the normal fade
		// length.
		gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gunshot.detachSelf();
					}
				});
			}
		}));
	}

	/*
	 * Code for when a target is hit
	 */
	public int hitEnemy(final Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade) {
		// Returns the damage dealt: 0 if the target is not yet targetable, and -1 shown as MISS
		// for a failed grenade roll. A grenade has a 75% hit chance and rolls calculateDamage(100,
		// 50, false). Its number is drawn 10 units left of and 70 above the target's centre.
		int damage = 0;
		if(target.isTargetable()) {
			if(!isGrenade) {
				damage = g.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				g.setBestShot(damage);
			}
			else {
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				event.set(values[0]-10,values[1]-70);
				if(g.isHit(75)) {
					damage = g.calculateDamage(100, 50, false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				}
				else {
					drawDamage(event, -1);//missed grenade
				}
			}
		}
		// Every kill, hostage or enemy, fades out in 0.2 s and has a 15% chance of a cash drop
		// owned by the target's type.
		if(target.isDead()) {
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
			g.killedEnemy(target.getType());
			if(g.isChance(15))
				addItemDrop(5,target.getType());
			if(isEnemy) {
				if(isSfxOn) {
					if(target.getType() == 9 || target.getType() == 4 || target.getType() == 6)
						sfx.getRandomFemaleGruntSound().play();
					else
						sfx.getRandomGruntSound().play();
				}
				// Weapon drops per enemy. Type 8 has a 10 to 14% chance of a tommy gun. Types 10
				// and 5 have a 15 to 19% chance of a shotgun. In both cases the drop needs a
				// current gun type below 3, or above 3 with few magazines, so a held tommy gun
				// never triggers one. Type 7 has a 20 to 39% chance of a Colt.
				if(target.getType() == 8){//capo
					if(g.isChance(rand.nextInt(5) + 10)) {
						if(gun.getType() > 3 && gun.getMagazine() < 2)
							addItemDrop(9, target.getType());
						else if(gun.getType() < 3)
							addItemDrop(9, target.getType());
					}
				}
				else if (target.getType() == 10 || target.getType() == 5){//underboss or bootlegger
					if(g.isChance(rand.nextInt(5) + 15)) {
						if(gun.getType() > 3 && gun.getMagazine() < 3)
							addItemDrop(7, target.getType());
						else if(gun.getType() < 3)
							addItemDrop(7, target.getType());
					}
				}
				else if(target.getType() == 11) {//boss
					// Type 11 has three options in order: a 15 to 29% chance of a shield when no
					// shield drop is out and the shield is 50 or less; failing that, a 25 to 49%
					// chance of a Colt; failing that, a 30% chance of a grenade if none is on the
					// field.
					if(g.isChance(rand.nextInt(15)+15) && g.getShieldCount() <= 0 && g.getShield() <= 50) {//chance to drop shields
						addItemDrop(4, target.getType());
					}
					else {
						if(g.isChance(rand.nextInt(25)+25)) {//chance to drop colt
							addItemDrop(11, target.getType());
						}
						else if(g.isChance(30) && g.getGrenadeCount()<= 0) {//chance to drop grenade
							addItemDrop(10, target.getType());
						}
					}
				}
				else if(target.getType() == 7){//slick
					if(g.isChance(rand.nextInt(20)+20)) {
						addItemDrop(11, target.getType());
					}
				}
				// A headshot kill scores kill score times multiplier; a body kill scores 10 times
				// multiplier, so 20 during a 2x bonus.
				if(isHeadshot)
					g.setScore(g.getScore() + (target.getKillScore()*g.getMultiplier()));
				else 
					g.setScore(g.getScore() + (g.getMultiplier()*10));
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						scoreTxt.setText(String.format("%04d", g.getScore()));
					}
				});
				// The enemy frees its point and leaves the counts before changeMorale runs, so
				// both the flee check and the wave-end check see it gone.
				clearDocksPoint(target,target.getPointOfEntry(),0,false);
				g.setTargetCount(g.getTargetCount()-1);
				g.setTargetsKilled(g.getTargetsKilled() + 1);
				changeMorale();
			}
			else {//hostage
				// Killing a hostage adds its kill score without the multiplier and updates the
				// hostage statistics.
				clearDocksPoint(target,target.getPointOfEntry(),0,false);
				g.setHostageCount(g.getHostageCount()-1);
				g.setHostagesKilled(g.getHostagesKilled() + 1);
				g.setScore(g.getScore() + target.getKillScore());
			}
			gameScene.unregisterTouchArea(target);
			// Only hostage kills reach the wave check here. Enemy kills get the same check and
			// spawning through changeMorale.
			if(!isEnemy && targetList.size() == 0 && spawnPoints<= 0){//advance wave
				wave++;
				if(wave<10) {
					if(wave%2 == 0)
						enemyRange+=2;
					else
						enemyRange++;
				}
				spawnPoints = wave*100;
				nextWave();
			}
			else if(!isEnemy && spawnPoints > 0){//spawn more targets
				// Refill pattern: a 30% chance of a civilian (types 13 to 17) at once, plus three
				// enemies, each 1 to 2 s later at a random point.
				if(g.isChance(30))
					addEnemy(rand.nextInt(5)+13,rand.nextInt(DocksScene.LENGTH));
				for(int i=0;i<3;i++) {
					mEngine.registerUpdateHandler(new TimerHandler(1f+rand.nextFloat(), new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler)
						{
							addEnemy(rand.nextInt(enemyRange),rand.nextInt(DocksScene.LENGTH));	
						}
					}));
				}
			}
		}
		return damage;
	}
	
	/*
	 * After a kill, enemies whose morale is empty may randomly flee
	 */
	private void changeMorale() {
		// Collects the enemies (types below 13) into a separate list because fleeing removes them
		// from targetList during the loop. Each enemy whose morale g reports as empty has a 50%
		// chance to flee: it frees its point, shows FLEE and fades out, and it scores no kill.
		ArrayList<Target> temp = new ArrayList<Target>();
		for(int i=0;i<targetList.size();i++) {
			if(targetList.get(i).getType()<13) {
				temp.add(targetList.get(i));
			}
		}
		for(int i=0;i<temp.size();i++) {
			Target target = temp.get(i);
			if(rand.nextInt(2) == 1 && g.isMoraleEmpty(target.getMorale())) {//Morale empty
				gameScene.unregisterTouchArea(target);
				clearDocksPoint(target,target.getPointOfEntry(),0,false);
				g.setTargetCount(g.getTargetCount()-1);
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent touch = new TouchEvent();
				touch.set(values[0],values[1]);
				drawDamage(touch,-2);
				target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
			}
		}
		// Same advance and refill rules as in hitEnemy. Locations are drawn from ShopScene.LENGTH
		// here, and addEnemy clamps any index past the docks' last entry point.
		if(targetList.size() == 0 && spawnPoints<= 0){//advance wave
			wave++;
			if(wave<10) {
				if(wave%2 == 0)
					enemyRange+=2;
				else
					enemyRange++;
			}
			spawnPoints = wave*100;
			nextWave();
		}
		else if(spawnPoints > 0){//spawn more targets
			if(g.isChance(30))
				addEnemy(rand.nextInt(5)+13,rand.nextInt(ShopScene.LENGTH));
			for(int i=0;i<3;i++) {
				mEngine.registerUpdateHandler(new TimerHandler(rand.nextFloat()+1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						addEnemy(rand.nextInt(enemyRange),rand.nextInt(ShopScene.LENGTH));
					}
				}));
			}
		}
	}

	/**
	 * Takes the target out of targetList and frees its entry point at once, so spawns and wave
	 * checks see the change immediately. Detach and dispose wait 0.2 s, the length of the death
	 * fade, and run on the update thread. The isDisposed check prevents a second dispose.
	 */
	public void clearDocksPoint(final Target target,int point,int difficulty,boolean isEnemy){
		targetList.remove(target);
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						target.detachSelf();
						if(!target.isDisposed())
							target.dispose();
					}
				});
			}
		}));
		sm.clearDocksPointOccupied(target.getPointOfEntry());
	}

	public void selectTargetHit(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) throws IndexOutOfBoundsException {
		// Fires only with bullets, a ready timer and no reload in progress. Each shot starts a new
		// fire-rate timer and clears readyToFire until shotCallback runs. A short 20 ms vibration
		// marks the shot when enabled.
		Sprite touched = (Sprite)pTouchArea;
		if(hasBullets && readyToFire && !isReloading) {
			shotTimer = new TimerHandler(gun.getRateOfFire(),shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			if(!shotTimer.isTimerCallbackTriggered())
				readyToFire = false;
			if(isSfxOn){
				if(gun.getType() != 4)
					sfx.getBossSound().play();
				else
					sfx.getUnderbossSound().play();
			}
			if(isVibrationOn)
				mVibrator.vibrate(20);
			// The user data string picks the branch. Picking up an item spends no bullet and works
			// only on a finger-down event, even with burst fire. A hit counts as a headshot when
			// the touch is within 40 units of the target's top in its local coordinates.
			String userData = touched.getUserData().toString();
			if(userData.contentEquals("enemy") || userData.contentEquals("hostage") || userData.contentEquals("item")) {
				if(userData.contentEquals("item")) {
					if(pSceneTouchEvent.isActionDown())
						drawGetItemEffect(pTouchArea,pSceneTouchEvent,((Item)pTouchArea));
				}
				else {
					int dmg = hitEnemy((Target)pTouchArea,(pTouchAreaLocalY<=40),userData.contentEquals("enemy"),false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent,true);
					removeBullet();
				}
			}
			else {//Drawing bullet holes
				drawGunshot(pTouchArea, pSceneTouchEvent,false);
				removeBullet();
				g.missedShot();
			}
			g.shotFired();
		}
		else if((!hasBullets || isReloading) && isSfxOn) {
			sfx.getDryfireSound().play();
		}
	}

	public void drawGunshot(final ITouchArea sprite, final TouchEvent touch, boolean hit) throws IndexOutOfBoundsException {
		// Picks one of three variants at random. An enemy hit draws a blood wound scaled like the
		// target, which fades and is removed after 2 s. A hit on an item draws a gunshot mark.
		// Anything else, including a hit on a hostage, draws a miss mark that fades over 3.5 s.
		Sprite gunshot = null;
		int r = rand.nextInt(3)+1;
		final int lifetime;
		float fade = 1.5f;
		Sprite wound = null;
		Sprite target = (Sprite)sprite;
		if(hit && target.getUserData().equals("enemy")) {
			float x = touch.getX()-gfx.getWound1Region().getWidth()/2;
			float y = touch.getY()-gfx.getWound1Region().getHeight()/2;
			if(r==1)
				wound = new Sprite(x,y,gfx.getWound1Region(),gfx.getBufferManager());
			else if(r==2)
				wound = new Sprite(x,y,gfx.getWound2Region(),gfx.getBufferManager());
			else
				wound = new Sprite(x,y,gfx.getWound3Region(),gfx.getBufferManager());
		}
		else if(hit && target.getUserData().equals("item")) {
			float x = touch.getX()-gfx.getGunshot1Region().getWidth()/2;
			float y = touch.getY()-gfx.getGunshot1Region().getHeight()/2;
			if(r==1)
				gunshot = new Sprite(x,y,gfx.getGunshot1Region(),gfx.getBufferManager());
			else if(r==2)
				gunshot = new Sprite(x,y,gfx.getGunshot2Region(),gfx.getBufferManager());
			else
				gunshot = new Sprite(x,y,gfx.getGunshot3Region(),gfx.getBufferManager());
		}
		else {
			float x = touch.getX()-gfx.getMiss1Region().getWidth()/2;
			float y = touch.getY()-gfx.getMiss1Region().getHeight()/2;
			if(r==1)
				gunshot = new Sprite(x,y,gfx.getMiss1Region(),gfx.getBufferManager());
			else if(r==2)
				gunshot = new Sprite(x,y,gfx.getMiss2Region(),gfx.getBufferManager());
			else
				gunshot = new Sprite(x,y,gfx.getMiss3Region(),gfx.getBufferManager());
			fade = 3.5f;
		}
		if(wound != null) {//Attaching blood spatter
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2f, 1, 0));
			final Sprite sprite1 = wound;
			wound.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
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
		// lifetime counts frames, not seconds: a mark is removed after 20 updates for the 1.5 s
		// fade or 75 for the 3.5 s fade, whether or not its fade has finished. Comparing with 1.5
		// is exact because 1.5 is representable in binary.
		if(fade==1.5)
			lifetime = 20;
		else
			lifetime = 75;
		if(gunshot!=null) {
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1, 0));
			final Sprite sprite1 = gunshot;
			gunshot.registerUpdateHandler(new IUpdateHandler()
			{
				int timer = 0;

				@Override
				public void onUpdate(final float pSecondsElapsed)
				{
					timer++;
					if(timer == lifetime) {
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
				public void reset()
				{
				}
			});			
			// The mark is scaled by the touched sprite's user data, and any tag not listed gets
			// 0.1. A sky mark is tracked in bulletHoleList but never attached, so it is never
			// drawn.
			if(target.getUserData().equals("sky")) {
				gunshot.setScale(0.01f);
			}
			else if(target.getUserData().equals("bldg4")) {
				gunshot.setScale(0.05f);
			}
			else if(target.getUserData().equals("bldg3")) {
				gunshot.setScale(0.2f);
			}
			else if(target.getUserData().equals("bldg2")) {
				gunshot.setScale(0.3f);
			}
			else if(target.getUserData().equals("bldg1")) {
				gunshot.setScale(0.5f);
			}
			else if(target.getUserData().equals("lamp0")) {
				gunshot.setScale(1f);
			}
			else {
				gunshot.setScale(0.1f);
			}
			gunshot.setZIndex(3);
			bulletHoleList.add(gunshot);
			if(!target.getUserData().equals("sky"))
				gameScene.attachChild(gunshot);
		}
	}

	/**
	 * -1 shows MISS and -2 shows FLEE. Positive values choose a font by size: 120 falls in the 101
	 * to 300 band and uses the normal font, 350 uses the big font. Zero or other negative values
	 * give empty text. The text's bottom-right corner is placed at the touch, and it rises 30
	 * units before removal at 0.75 s.
	 */
	public void drawDamage(TouchEvent event, int dmg) {
		float x = event.getX();
		float y = event.getY();
		String dmgStr = String.valueOf(dmg);
		Text dmgTxt;
		if(dmg == -1)
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "MISS", 8, buffer);
		else if(dmg == -2)
			dmgTxt= new Text(x,y, gfx.getDmgFont(), "FLEE", 8, buffer);
		else if(dmg > 300)
			dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr, 8, buffer);
		else if(dmg > 100)
			dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr, 8, buffer);
		else if(dmg > 50)
			dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr, 8, buffer);
		else if(dmg > 0)
			dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr, 8, buffer);
		else
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8, buffer);
		x -= dmgTxt.getWidth();
		y -= dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = dmgTxt;
		dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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

	/**
	 * Sets the amount for each pickup: a health kit gives 45 to 79 HP, food 5 to 15 maximum HP, a
	 * shield 25 to 50, and cash comes from g for the owner's type. A grenade vibrates for 500 ms
	 * when enabled, and its BOOM text is never attached. getItemDrop then applies the effect using
	 * the same amount.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, final Item item) {
		float x = event.getX();
		float y = event.getY();
		final Text itemTxt;
		int num = 0;
		final Sound itemSound;
		switch(item.getType()) {
		case 0:
			itemSound = sfx.getItemGrabSound();
			num = rand.nextInt(35)+45;//random hp
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
			break;
		case 1:
			itemSound = sfx.getItemGrabSound();
			itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
			break;
		case 3:
			itemSound = sfx.getItemGrabSound();
			num = rand.nextInt(11)+5;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+"+num+"HP", 30, buffer);
			break;
		case 4:
			itemSound = sfx.getItemGrabSound();
			num = rand.nextInt(26)+25;
			itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
			break;
		case 5:
			itemSound = sfx.getCashSound();
			num = g.dropMoneyFromEnemy(item.getOwner());
			itemTxt = new Text(x, y, gfx.getCashFont(), "$"+num, 30, buffer);
			g.droppedMoney(item.getOwner(), num);
			break;
		case 10:
			itemSound = sfx.getGrenadeSound();
			if(isVibrationOn)
				mVibrator.vibrate(500);
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "BOOM!", 10, buffer);
			break;
		default:
			itemSound = sfx.getItemGrabSound();
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
		}
		if(isSfxOn && itemSound!=null)
			itemSound.play();
		x -= itemTxt.getWidth();
		y -= itemTxt.getHeight();
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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
		final int amt = num;
		if(item.getType() != 10)
			gameScene.attachChild(itemTxt);
		getItemDrop(item, amt);
	}

	private void getItemDrop(final Item drop, final int num) {
		// Runs on the update thread because it can swap the gun, hit every target, and detach the
		// drop. The final dropList.remove makes the 2 s expiry timer from addItemDrop skip its
		// counter decrement.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				switch (drop.getType()) {
				case 0:
					// Healing applies only below maximum HP and is capped: 90 of 100 plus 60 sets
					// HP to 100.
					if(g.getHp() < g.getMaxHp()) {
						g.setLives(g.getHp() + num);
						if(g.getHp() >= g.getMaxHp()) {//cap at max HP
							g.setLives(g.getMaxHp());
						}
						setLives(num, false);
					}
					g.setHealthKitCount(g.getHealthKitCount()-1);
					break;
				case 11:
					// With the Colt already held, the pickup adds two magazines. Otherwise it
					// equips a new Colt with 3 magazines if type 7 dropped it, or 4 if another
					// type did, followed by a half-length reload.
					if(gun.getType() == 1) {//more mags for colt
						gun.setMagazine(gun.getMagazine()+2);
						changeMagazine(gun, magCountTxt);
					}
					else {
						if(drop.getOwner() == 7)
							gun = new Gun(1,3);
						else
							gun = new Gun(1,4);
						equipGun(gun, gunSprite);
						g.equipGun(gun);
						drawReloading(true);
					}
					break;
				case 10:
					// Copies targetList because hitEnemy removes the dead through clearDocksPoint.
					// Every target, hostages included, receives a grenade hit roll.
					ArrayList<Target> temp = new ArrayList<Target>();
					for(int i=0;i<targetList.size();i++) {
						temp.add(targetList.get(i));
					}
					for(int i=0;i<temp.size();i++) {
						if(temp.get(i).getType()<13){//is enemy
							hitEnemy(temp.get(i),false, true, true);
						}
						else {//is hostage
							hitEnemy(temp.get(i),false, false, true);
						}
					}
					g.setGrenadesThrown(g.getGrenadesThrown()+1);
					g.setGrenadeCount(g.getGrenadeCount()-1);
					break;
				case 1:
					// The multiplier is 2 for 4 seconds. A second pickup during that time starts
					// its own reset timer, and the first timer to end sets it back to 1.
					gameScene.registerUpdateHandler(new TimerHandler(4f,new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler)
						{
							g.setMultiplier(1);
						}
					}));
					g.setMultiplier(2);
					g.setMultiplierCount(g.getMultiplierCount()-1);
					break;
				case 3:
					// Food raises maximum HP. setLives(0, false) re-runs the low-HP and game-over
					// checks, and the bar is rescaled because the same HP is now a smaller
					// percentage.
					g.setMaxLives(g.getMaxHp() + num);
					setLives(0, false);
					healthSprite.setWidth(2.69f * (g.getHp() * (100f / g.getMaxHp())));
					break;
				case 5:
					g.setMoney(g.getMoney() + num);
					moneyTxt.setText(String.format("%4d",g.getMoney()));
					break;
				case 4:
					// The shield is capped at 100 and only the amount actually gained is animated:
					// 90 plus 30 becomes 100, so the gain shown is 10.
					int prevShield = g.getShield();
					g.setShield(g.getShield()+num);//add shields
					if(g.getShield()>100)
						g.setShield(100);
					setShield(g.getShield() - prevShield, false);
					g.setShieldCount(g.getShieldCount()-1);
					break;
				case 9:
					// Holding the tommy gun adds one magazine. Otherwise it equips a new tommy gun
					// with one magazine and a random bullet count, followed by a half-length
					// reload. The shotgun branch below follows the same pattern.
					if(gun.getType() == 3){//more mags for tommy
						gun.setMagazine(gun.getMagazine()+1);
						changeMagazine(gun, magCountTxt);
					}
					else {
						gun = new Gun(3,1);
						gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						g.equipGun(gun);
						drawReloading(true);
					}
					break;
				case 7:
					if(gun.getType() == 4){//more mags for shotgun
						gun.setMagazine(gun.getMagazine()+1);
						changeMagazine(gun, magCountTxt);
					}
					else {
						gun = new Gun(4,1);
						gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						g.equipGun(gun);
						drawReloading(true);
					}
					break;
				}
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}
		});
	}

	public void nextWave(){
		// This local banner hides the waveTxt field. The HUD label is updated through
		// this.waveTxt.
		final Text waveTxt = new Text(0,0,gfx.getGameOverBigFont(), "WAVE " + wave, 100, buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH-waveTxt.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT-waveTxt.getHeight())/2;
		hud.attachChild(waveTxt);
		waveTxt.registerEntityModifier(new ScaleModifier(2f,0,1));
		waveTxt.setPosition(x,y);
		this.waveTxt.setText("WAVE " + wave);
		g.setWavesPlayed(wave);
		// From wave 2 on, the player heals by up to 50 HP: at 80 of 100 the heal is 20. If HP is
		// below maximum, there is also a 50% chance of a health kit drop.
		if(wave>=2){//heal some
			if(g.isChance(50))
				if(g.getHp() < g.getMaxHp())
					addItemDrop(0,0);
			int heal = 50;
			if(g.getHp() + heal > g.getMaxHp())
				heal = g.getMaxHp() - g.getHp();
			g.setLives(g.getHp()+heal);
			setLives(heal,false);
		}
		// After 1.5 s the banner is removed, a civilian appears with 30% chance, and enemies spawn
		// until the budget runs out or sm reports all or half of the points taken. A roll that
		// lands on an occupied point changes nothing, so the loop simply tries another random
		// point.
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				waveTxt.detachSelf();
				waveTxt.dispose();
				if(g.isChance(30))
					addEnemy(rand.nextInt(5)+13,rand.nextInt(DocksScene.LENGTH));
				while(spawnPoints > 0 && !sm.isAllPointsOccupied() && !sm.isHalfPointsOccupied()) {
					addEnemy(rand.nextInt(enemyRange),rand.nextInt(DocksScene.LENGTH));
				}
			}
		}));

	}

	/*
	 * Asks for a second back press within 3 seconds before quitting
	 */
	@Override
	public void onBackPressed() {
		// The first press shows a toast and opens a 3-second window. A second press inside it
		// finishes the activity.
		if(!pressedBack) {
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					pressedBack = false;
				}
			}));
		}
		else {
			finish();
		}
	}
}
