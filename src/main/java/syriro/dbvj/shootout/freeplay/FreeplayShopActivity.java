/*
 * Runs one timed shooting round in a shop scene: enemies and bystanders appear at fixed spawn
 * points, fire back on timers, and the player shoots them by touching the screen while a HUD
 * tracks health, shield, ammo, score, money and time. Startup runs onCreate, then
 * onCreateResources, then onCreateScene, which shows a loading scene and, after two chained
 * timers, builds the HUD, calls gameStart and switches to the game scene. gameStart builds the
 * per-second countdown through startSpawning, and that countdown drives spawning, item drops and
 * the end of the round. Touches flow from onAreaTouched through selectTargetHit into hitEnemy,
 * drawDamage, drawGunshot and removeBullet. Enemy timers call enemyShoot, which lowers shield or
 * HP and animates the bars. All of these share targetList, dropList, bulletList, gun,
 * timeRemaining and isGameOver, and gameOver ends the round by starting the activity returned by
 * game.gameOver().
 */
package syriro.dbvj.shootout.freeplay;

import android.annotation.SuppressLint;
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
import syriro.dbvj.shootout.scenes.ShopScene;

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

@SuppressLint("DefaultLocale")
public class FreeplayShopActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {
	/**
	 * Gun type IDs compared against Gun.getType(). TOMMY turns on burst fire in equipGun and gets
	 * 11 px bullet spacing in reload, and SHOTGUN picks shell icons instead of bullets.
	 */
	private final int GUN_TD = 0, COLTMKIV = 1, TOMMY = 3, SHOTGUN = 4;//All gun IDs
	/**
	 * Magazine count handed to the COLTMKIV fallback gun that reload equips when the current gun
	 * is fully empty. It drops by one after each fallback and is set back to 7 on reaching 0, so
	 * it stays at 1 or more.
	 */
	private int mainWpnMags = 10;
	/**
	 * Seconds left in the round. Each countdown tick takes away 1, time drops add 2 to 5, and
	 * clearShopPoint adds 2 at kill milestones. Every change is a whole number, which lets
	 * startSpawning test it with ==.
	 */
	private double timeRemaining = 30;
	/**
	 * readyToFire is cleared by each shot and set back by shotCallback once the gun's rate-of-fire
	 * delay has passed. isReloading blocks firing and bullet removal while drawReloading runs.
	 * isGameOver freezes touches, enemy fire, drop expiry and the countdown. pressedBack arms the
	 * double-press exit.
	 */
	private boolean isBurstFire = false, hasBullets = true, readyToFire = true, isGameOver = false,
					isVibrationOn = true, isSfxOn = true, isReloading = false,
					pressedBack = false;
	private Text magCountTxt, scoreTxt, moneyTxt, rldTxt, timerTxt;
	private Sprite lowHPSprite, healthSprite, shieldSprite, gunSprite, splashLogo;
	/**
	 * Scene layers, attached to gameScene in the order background, stand/shelf, table, foreground,
	 * so each later layer draws over the earlier ones. Targets and their muzzle flashes go into
	 * the layer that matches their spawn point.
	 */
	private Entity foregroundLayer, magazineLayer, bulletsLayer, backgroundLayer, tableLayer, standShelfLayer;
	/**
	 * bulletList holds one HUD icon for each round left in the gun and must stay in step with
	 * gun.getBullets() for removeBullet to index it. bulletHoleList holds hit and miss marks until
	 * they expire or removeBulletHoles clears them.
	 */
	private ArrayList<Sprite> bulletList, bulletHoleList;
	/**
	 * Enemies and bystanders currently placed in the scene. registerAllTouchAreas, changeMorale
	 * and the grenade pickup iterate it, and clearShopPoint is where entries leave it.
	 */
	private ArrayList<Target> targetList;
	private Scene gameScene, loadScene;
	private HUD hud; //Entire HUD. Attach all Sprites, Text and Entities to this before attaching to scene.
	private Vibrator mVibrator; //Vibrates!
	private Random rand; //Number generator
	private GFXManager gfx; //Manages all graphics
	private SFXManager sfx; //Manages all sound and music effects
	private GameEngine game; //Actual game code
	private HUDManager hm; //Manages all graphics related to HUD
	/**
	 * Shared by two uses. addEnemy stores each enemy's auto-resetting fire timer here, and
	 * equipGun and selectTargetHit store the player's one-shot rate-of-fire timer here. Each write
	 * replaces the reference, but earlier handlers stay registered where they were added.
	 */
	private TimerHandler shotTimer, timer, reloadTimer;
	private Gun gun;
	private VertexBufferObjectManager buffer;
	private ArrayList<BitmapTextureAtlas> targetAtlasList,gunshotAtlasList,shopAtlasList;
	private ArrayList<Font> fontList;
	private ArrayList<BitmapTextureAtlas> HUDAtlasList;
	/**
	 * Ends the player's rate-of-fire delay: it removes its own handler from gameScene and allows
	 * the next shot.
	 */
	private ITimerCallback shotCallback;
	/**
	 * Item drops currently on screen. A drop leaves this list either on pickup in getItemDrop or
	 * on expiry in addItemDrop, and the boolean result of remove keeps the drop counters from
	 * being lowered twice.
	 */
	private ArrayList<Item> dropList;
	private Sprite shopBgSprite, shopCoffeeSprite, shopCoffeeFxSprite, shopMeat1Sprite, shopMeat2Sprite,
					shopShelf1Sprite, shopShelf2Sprite, shopShelfFxSprite, shopSign1Sprite, shopSign2Sprite,
					shopStand11Sprite, shopStand12Sprite, shopStand13Sprite, shopStand14Sprite, shopStand15Sprite,
					shopStand16Sprite, shopStand1FxSprite, shopStand21Sprite, shopStand22Sprite, shopStand23Sprite,
					shopStand24Sprite, shopStand25Sprite, shopStand26Sprite, shopStand27Sprite, shopStand28Sprite,
					shopStand29Sprite, shopStand210Sprite, shopStand2FxSprite, shopStand31Sprite, shopStand3FxSprite,
					shopTable1Sprite, shopTable2Sprite, shopTable3Sprite, shopTable4Sprite, shopTable5Sprite,
					shopTable6Sprite, shopTable7Sprite, shopTable8Sprite, shopTable9Sprite, shopTable10Sprite,
					shopTable11Sprite, shopTable12Sprite, shopTableFxSprite;
	/**
	 * Tracks which shop spawn points are taken. addEnemy checks it, occupyShopPoint claims a point
	 * and clearShopPoint frees it.
	 */
	private ShopScene sm;
	/**
	 * Assigned in startSpawning and handed to the countdown timer in gameStart, so startSpawning
	 * has to run before that timer is built.
	 */
	private ITimerCallback timerCallback;
	
	/**
	 * Sets up non-graphics state before the engine asks for options and resources. Difficulty
	 * comes from the launching intent, with 0 when the extra is missing.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		buffer = getVertexBufferObjectManager();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		game = new GameEngine(97, getIntent().getIntExtra("difficulty", 0));
		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();
		// Vibration and sound settings are read once here, so changes made during the round have
		// no effect on it.
		isVibrationOn = new MafiaSettings(getApplicationContext()).isVibrationOn();
		isSfxOn = new MafiaSettings(getApplicationContext()).isSfxOn();
		shotCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;
			}
		};
		// HUDManager is built here so that loadGameResources, which runs from onCreateResources,
		// can ask it for HUD atlases.
		hm = new HUDManager(getTextureManager(), buffer, this);
		rand = new Random();
	}

	/**
	 * Locks the activity to landscape and sizes the camera from the MafiaScene constants. Music
	 * and sound are both enabled, with up to 50 sound streams playing at once because gunfire,
	 * grunts and pickups overlap.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return engineOptions;
	}
	
	/**
	 * gfx has to exist and fill its font, shop and target lists before loadGameResources reads
	 * them. The main-menu logo atlas is loaded here because initSplashScene builds the splash logo
	 * from it.
	 */
	@Override
	protected void onCreateResources() {
		gfx = new GFXManager(getTextureManager(), getFontManager(), buffer, this);
		gfx.setFonts();
	    gfx.setShopGraphics();
	    gfx.setTargetGraphics();
		//Load splash screen
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		//Load game rest of resources
		loadGameResources();
	}

	/**
	 * Copies the atlas and font lists out of gfx and hm, creates the shop occupancy tracker and
	 * the sound manager, and loads every atlas and font. hm.setHUDGraphics has to run before
	 * getHUDAtlasList. The splash timer calls this again, which replaces sm and sfx before any
	 * target spawns.
	 */
	private void loadGameResources() {
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		shopAtlasList = gfx.getShopAtlasList();
		
		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();
	    sm = new ShopScene();
		sfx = new SFXManager(getSoundManager(), this);
		
		for(int i = 0; i < HUDAtlasList.size(); i++) HUDAtlasList.get(i).load();
		for(int i = 0; i < shopAtlasList.size(); i++) shopAtlasList.get(i).load();
		for(int i = 0; i < gunshotAtlasList.size(); i++) gunshotAtlasList.get(i).load();
		for(int i = 0; i < fontList.size(); i++) fontList.get(i).load();
		for(int i = 0; i < targetAtlasList.size(); i++) targetAtlasList.get(i).load();
	}

	/**
	 * Returns loadScene as the first scene shown while gameScene is built in the background. After
	 * 2.5 s the resources are loaded again, and 1 s later the HUD is built and play begins, so the
	 * game scene appears about 3.5 s after this method runs.
	 */
	@Override
	protected Scene onCreateScene() {
		initSplashScene();
		TimerHandler splashSceneTimer = new TimerHandler(2.5f, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				loadGameResources();
				// The splash handler fires once, so it is removed from the engine before the
				// follow-up timer is registered.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback(){
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The logo is detached from the loading scene before the switch.
						splashLogo.detachSelf();
						// onCreateHUD has to run before gameStart, because gameStart attaches its
						// READY text to hud.
						onCreateHUD();
						gameStart();
						mEngine.setScene(gameScene);
					}
				})); 
			}
		});
		mEngine.registerUpdateHandler(splashSceneTimer);
		gameScene = new Scene();
		
		// Layers are created before getSprites and attachSprites fill them. They are attached
		// below in back-to-front draw order.
		backgroundLayer = new Entity();
		standShelfLayer = new Entity();
		tableLayer = new Entity();
		foregroundLayer = new Entity();
		
		// getSprites has to come first because attachSprites reads the fields it sets.
		getSprites();
		attachSprites();
		
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(standShelfLayer);
		gameScene.attachChild(tableLayer);
		gameScene.attachChild(foregroundLayer);
		
		// Touches reach this activity through onAreaTouched. With front-to-back traversal, the
		// order of registration in registerAllTouchAreas decides which overlapping area receives a
		// touch.
		gameScene.setOnAreaTouchListener(this);
		gameScene.setOnAreaTouchTraversalFrontToBack();
		return loadScene;
	}

	/**
	 * Copies every shop prop sprite reference out of gfx into fields. It depends on
	 * gfx.setShopGraphics having run in onCreateResources.
	 */
	private void getSprites() {
		shopBgSprite = gfx.getShopBgSprite();
		shopCoffeeSprite = gfx.getShopCoffeeSprite();
		shopCoffeeFxSprite = gfx.getShopCoffeeFxSprite();
		shopMeat1Sprite = gfx.getShopMeat1Sprite();
		shopMeat2Sprite = gfx.getShopMeat2Sprite();
		shopShelf1Sprite = gfx.getShopShelf1Sprite();
		shopShelf2Sprite = gfx.getShopShelf2Sprite();
		shopShelfFxSprite = gfx.getShopShelfFxSprite();
		shopSign1Sprite = gfx.getShopSign1Sprite();
		shopSign2Sprite = gfx.getShopSign2Sprite();
		shopStand11Sprite = gfx.getShopStand11Sprite();
		shopStand12Sprite = gfx.getShopStand12Sprite();
		shopStand13Sprite = gfx.getShopStand13Sprite();
		shopStand14Sprite = gfx.getShopStand14Sprite();
		shopStand15Sprite = gfx.getShopStand15Sprite();
		shopStand16Sprite = gfx.getShopStand16Sprite();
		shopStand1FxSprite = gfx.getShopStand1FxSprite();
		shopStand21Sprite = gfx.getShopStand21Sprite();
		shopStand22Sprite = gfx.getShopStand22Sprite();
		shopStand23Sprite = gfx.getShopStand23Sprite();
		shopStand24Sprite = gfx.getShopStand24Sprite();
		shopStand25Sprite = gfx.getShopStand25Sprite();
		shopStand26Sprite = gfx.getShopStand26Sprite();
		shopStand27Sprite = gfx.getShopStand27Sprite();
		shopStand28Sprite = gfx.getShopStand28Sprite();
		shopStand29Sprite = gfx.getShopStand29Sprite();
		shopStand210Sprite = gfx.getShopStand210Sprite();
		shopStand2FxSprite = gfx.getShopStand2FxSprite();
		shopStand31Sprite = gfx.getShopStand31Sprite();
		shopStand3FxSprite = gfx.getShopStand3FxSprite();
		shopTable1Sprite = gfx.getShopTable1Sprite();
		shopTable2Sprite = gfx.getShopTable2Sprite();
		shopTable3Sprite = gfx.getShopTable3Sprite();
		shopTable4Sprite = gfx.getShopTable4Sprite();
		shopTable5Sprite = gfx.getShopTable5Sprite();
		shopTable6Sprite = gfx.getShopTable6Sprite();
		shopTable7Sprite = gfx.getShopTable7Sprite();
		shopTable8Sprite = gfx.getShopTable8Sprite();
		shopTable9Sprite = gfx.getShopTable9Sprite();
		shopTable10Sprite = gfx.getShopTable10Sprite();
		shopTable11Sprite = gfx.getShopTable11Sprite();
		shopTable12Sprite = gfx.getShopTable12Sprite();
		shopTableFxSprite = gfx.getShopTableFxSprite();
	}

	/**
	 * Inside each layer, later children draw on top. Stand 2 pieces go in before stand 1 pieces,
	 * and shelf 2 goes last in its layer, which sets how those props overlap.
	 */
	private void attachSprites() {
		backgroundLayer.attachChild(shopBgSprite);
		backgroundLayer.attachChild(shopSign1Sprite);
		backgroundLayer.attachChild(shopSign2Sprite);
		backgroundLayer.attachChild(shopShelf1Sprite);
		backgroundLayer.attachChild(shopCoffeeSprite);
		backgroundLayer.attachChild(shopCoffeeFxSprite);
		backgroundLayer.attachChild(shopMeat1Sprite);
		backgroundLayer.attachChild(shopMeat2Sprite);
		backgroundLayer.attachChild(shopShelfFxSprite);
		
		standShelfLayer.attachChild(shopStand21Sprite);
		standShelfLayer.attachChild(shopStand22Sprite);
		standShelfLayer.attachChild(shopStand23Sprite);
		standShelfLayer.attachChild(shopStand24Sprite);
		standShelfLayer.attachChild(shopStand25Sprite);
		standShelfLayer.attachChild(shopStand26Sprite);
		standShelfLayer.attachChild(shopStand27Sprite);
		standShelfLayer.attachChild(shopStand28Sprite);
		standShelfLayer.attachChild(shopStand29Sprite);
		standShelfLayer.attachChild(shopStand210Sprite);
		standShelfLayer.attachChild(shopStand2FxSprite);
		standShelfLayer.attachChild(shopStand11Sprite);
		standShelfLayer.attachChild(shopStand12Sprite);
		standShelfLayer.attachChild(shopStand13Sprite);
		standShelfLayer.attachChild(shopStand14Sprite);
		standShelfLayer.attachChild(shopStand15Sprite);
		standShelfLayer.attachChild(shopStand16Sprite);
		standShelfLayer.attachChild(shopStand1FxSprite);
		standShelfLayer.attachChild(shopStand31Sprite);
		standShelfLayer.attachChild(shopStand3FxSprite);
		standShelfLayer.attachChild(shopShelf2Sprite);
		
		tableLayer.attachChild(shopTable1Sprite);
		tableLayer.attachChild(shopTable2Sprite);
		tableLayer.attachChild(shopTable3Sprite);
		tableLayer.attachChild(shopTable4Sprite);
		tableLayer.attachChild(shopTable5Sprite);
		tableLayer.attachChild(shopTable6Sprite);
		tableLayer.attachChild(shopTable7Sprite);
		tableLayer.attachChild(shopTable8Sprite);
		tableLayer.attachChild(shopTable9Sprite);
		tableLayer.attachChild(shopTable10Sprite);
		tableLayer.attachChild(shopTable11Sprite);
		tableLayer.attachChild(shopTable12Sprite);
		tableLayer.attachChild(shopTableFxSprite);
	}

	/**
	 * Builds the loading scene: a background, the centred logo and a ticker reading LOADING.... It
	 * loads the background atlas and the reload font itself because both are drawn here.
	 */
	public void initSplashScene(){
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		//MAFIA LOGO
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		// Centring works as (camera size − sprite size) / 2 on each axis. The 470, 300 given to
		// the constructor is overwritten by setPosition.
		float cx = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth()) / 2;
		float cy = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight()) / 2;
		splashLogo.setPosition(cx, cy);
		loadScene.attachChild(splashLogo);
		//LOADING...
		gfx.getReloadFont().load();
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...", 
				new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7.0f), buffer);
		cx = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth()) / 2;
		cy = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight()) / 2;
		// The ticker is centred horizontally and placed 130 px below the vertical centre, under
		// the logo.
		loadTxt.setPosition(cx, cy+130);
		loadScene.attachChild(loadTxt);
	}

	/**
	 * Builds the HUD: a bullets layer, a magazine layer at z 3, the bar sprites, and score, money
	 * and timer text. It then equips the starting gun and hands the HUD to the camera.
	 * bulletsLayer and magazineLayer have to exist before setHUDGunCounter, which draws into them.
	 */
	private void onCreateHUD(){
		hud = new HUD();
		
		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);
		
		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);
		magazineLayer.setZIndex(3);
		
		lowHPSprite = hm.getLowHPSprite();
		healthSprite = hm.getHealthSprite();
		shieldSprite = hm.getShieldSprite();
		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(hm.getHudTimeSprite());
		hud.attachChild(hm.getHudMoneySprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);
		hud.sortChildren();
		// Shield bar width is shield × 2.69 px, so a shield of 100 draws 269 px and a shield of 50
		// draws 134.5 px.
		shieldSprite.setWidth(game.getShield()*2.69f);
		
		// Score is zero-padded to four digits, so 42 shows as 0042. The Text is allocated room for
		// 30 characters.
		scoreTxt = new Text(600, 8, gfx.getScoreFont(), String.format("%04d", game.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(scoreTxt);
		
		moneyTxt = new Text(200, 50, gfx.getTimerFont(), String.format("%4d", game.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);
		
		// Timer text is allocated room for only two characters, which matches the two-digit %02d
		// strings written to it later.
		timerTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%2d", (int) timeRemaining), 2, buffer);
		timerTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(timerTxt);
		
		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		lowHPSprite.registerEntityModifier(new AlphaModifier(10f, 5f, 2f));
		
		// Equips the starting gun and draws its bullet icons. gunSprite is still null at this
		// point, and equipGun handles that case.
		setHUDGunCounter();
		
		mEngine.getCamera().setHUD(hud);
	}
	
	/**
	 * Burst-fire guns call selectTargetHit for every touch event on an area, including moves, so
	 * holding a finger down keeps firing at the rate readyToFire allows. Other guns fire only on
	 * ACTION_DOWN. Returning true consumes the event, so no area further back in the traversal
	 * receives it.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!isGameOver){ //Can only touch if not game over
			if (isBurstFire) //Tommy Gun - fires while depressed
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			else //All other guns - can only fire when you tap, can't hold down trigger
				if (pSceneTouchEvent.isActionDown()){ //If you keep the finger down, it will stop shooting
					selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
				}
		}
		return true;
	}
	
	/**
	 * Spawns one target of the given type at spawn-point index spawn. Callers pass
	 * rand.nextInt(11), which gives 0–10 and only miscreants, or 9 + rand.nextInt(9), which gives
	 * 9–17: 9–12 become miscreants and 13–17 become bystanders. The target is attached and counted
	 * only if its spawn point is free. Touch areas are rebuilt at the end in every case.
	 */
	public void addEnemy(final int type, final int spawn){
		// The sprite variation is 1 to 5.
		int variation = rand.nextInt(5) + 1;
		// Bystander types 13–18 each get their own region. Any other type of 13 or above becomes a
		// policeman stored as type 19.
		if (type >= 13){ //Hostage/Police/Guest
			final int x = ShopScene.sceneMainPOE[spawn][0], y = ShopScene.sceneMainPOE[spawn][1];
			final Target target;
			if (type == 13)
				target = new Target(x, y, gfx.getHostage1Region(variation), buffer, spawn, 13, variation, game.getDifficulty());
			else if (type == 14)
				target = new Target(x, y, gfx.getHostage2Region(variation), buffer, spawn, 14, variation, game.getDifficulty());
			else if (type == 15){
				target = new Target(x, y, gfx.getHostage3Region(variation), buffer, spawn, 15, variation, game.getDifficulty());
			}
			else if (type == 18)
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), buffer, spawn, 18, variation, game.getDifficulty());
			else if (type == 17)
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), buffer, spawn, 17, variation, game.getDifficulty());
			else if (type == 16)
				target = new Target(x, y, gfx.getWorkerRegion(variation), buffer, spawn, 16, variation, game.getDifficulty());
			else
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawn, 19, variation, game.getDifficulty());
			// Each bystander leaves on its own after 3 s. It thanks the player, stops taking
			// touches, is removed through clearShopPoint, and may leave an item when
			// game.isChance(50) passes.
			target.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (isSfxOn){
						if (type == 13 || type == 14 || type == 17)
							sfx.getGirlThankYouSound().play();
						else
							sfx.getBoyThankYouSound().play();
					}
					gameScene.unregisterTouchArea(target);
					// If the bystander was already shot, hitEnemy has lowered the count and
					// clearShopPoint has removed it from the list, so this check stops a second
					// decrement.
					if (targetList.contains(target))
						game.setHostageCount(game.getHostageCount() -1);
					clearShopPoint(target, target.getPointOfEntry(), 0, false);
					if (game.isChance(50))
						addItemDrop(game.getEnemyDrop(), target.getType());
				}
			}));
			// rand.nextInt(2) == 1 mirrors half the targets. setReversed is read later by
			// enemyShoot to mirror the muzzle flash to match.
			if (rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// When the point is taken the new target is dropped without being attached, listed or
			// counted. Its timers are registered on an entity that is never attached.
			if (!(sm.isShopPointOccupied(spawn))) { //Spawns in this exit point
				if (isSfxOn){
					if (type == 13 || type == 14 || type == 17)
						sfx.getGirlNoSound().play();
					else
						sfx.getBoyNoSound().play();
				}
				final Target hostage = occupyShopPoint(target, target.getPointOfEntry(), 0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				// Every successful spawn wipes all hit and miss marks from the scene.
				removeBulletHoles(); //Removes all sprites FROM the bulletHoleList
				game.setHostageCount(game.getHostageCount() +1);
			}
		}
		else{ //Miscreants
			final int x = ShopScene.sceneMainPOE[spawn][0], y = ShopScene.sceneMainPOE[spawn][1];
			final Target target;
			if (type == 2)
				target = new Target(x, y, gfx.getGangsterRegion(variation), buffer, spawn, 2, variation, game.getDifficulty());
			else if (type == 6)
				target = new Target(x, y, gfx.getFemmeRegion(variation), buffer, spawn, 6, variation, game.getDifficulty());
			else if (type == 7)
				target = new Target(x, y, gfx.getSlickRegion(variation), buffer, spawn, 7, variation, game.getDifficulty());
			else if (type == 8)
				target = new Target(x, y, gfx.getCaporegimeRegion(variation), buffer, spawn, 8, variation, game.getDifficulty());
			else if (type == 10)
				target = new Target(x, y, gfx.getUnderbossRegion(variation), buffer, spawn, 10, variation, game.getDifficulty());
			else if (type == 5)
				target = new Target(x, y, gfx.getBootleggerRegion(variation), buffer, spawn, 5, variation, game.getDifficulty());
			else if (type == 4)
				target = new Target(x, y, gfx.getHookerRegion(variation), buffer, spawn, 4, variation, game.getDifficulty());
			else if (type == 9)
				target = new Target(x, y, gfx.getMadameRegion(variation), buffer, spawn, 9, variation, game.getDifficulty());
			else if (type == 0)
				target = new Target(x, y, gfx.getBrawlerRegion(variation), buffer, spawn, 0, variation, game.getDifficulty());
			else if (type == 3)
				target = new Target(x, y, gfx.getSoldierRegion(variation), buffer, spawn, 3, variation, game.getDifficulty());
			else if (type == 1)
				target = new Target(x, y, gfx.getThugRegion(variation), buffer, spawn, 1, variation, game.getDifficulty());
			else
				target = new Target(x, y, gfx.getBossRegion(variation), buffer, spawn, 11, variation, game.getDifficulty());
			if (rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// Extra burst used by type 8 only. 0.4 s after the main shot it fires again and
			// registers a one-shot handler that fires a third time 0.4 s later. Each cycle
			// therefore fires at t, t + 0.4 and t + 0.8 s.
			TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					enemyShoot(target, target.getPointOfEntry(), x, y);
					target.unregisterUpdateHandler(pTimerHandler);
					target.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							enemyShoot(target, target.getPointOfEntry(), x, y);
						}
					}));
				}
			});
			// Fires every target.getSpeed() seconds for as long as the target stays registered. It
			// skips dead targets and stops once the game is over.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() {
		        @Override
		        public void onTimePassed(final TimerHandler pTimerHandler) {
		        	if (!target.isDead() && !isGameOver){
		        		enemyShoot(target, target.getPointOfEntry(), x, y);
			        	if (target.getType() == 8 && !target.isDead()){
			        		// The burst timer is reset before being registered again so each cycle
			        		// counts from zero.
			        		tommyGunTimer.reset();
			        		target.registerUpdateHandler(tommyGunTimer);
			        	}
		        	}
		        }
		    });
		    shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer); //Shoot!
			if (!(sm.isShopPointOccupied(spawn))){ //Spawns in this exit point
				Target enemy = occupyShopPoint(target, target.getPointOfEntry(), 0);
				// The spawn is reported to the game only once the target has actually been placed.
				game.spawnedEnemy(type);
				enemy.setUserData("enemy");
				targetList.add(enemy);
				removeBulletHoles(); //Removes all sprites FROM the bulletHoleList
				game.setTargetCount(game.getTargetCount() +1);
			}
		}
		registerAllTouchAreas();
	}
	
	/**
	 * Creates an item drop of the given type. owner is the type of the target that dropped it, or
	 * -1 for drops made by the countdown. Health kits, multipliers, time and shield drops, along
	 * with grenades (any type not matched above), raise an on-screen counter that the spawn rules
	 * read. Cash, food and gun drops are not counted.
	 */
	public void addItemDrop(final int type, int owner){
		final Item drop;
		if (type == 2){ //Time
			drop = new Item(gfx.getTimeTargetRegion(), buffer, type, owner);
			game.setTimeTargetCount(game.getTimeTargetCount() +1);
		}
		else if (type == 0){ //Health kit
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
			game.setHealthKitCount(game.getHealthKitCount() +1);
		}
		else if (type == 1){ //Multiplier
			drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);
			game.setMultiplierCount(game.getMultiplierCount() +1);
		}
		else if (type == 9) //Tommy Gun
			drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
		else if (type == 7) //Shotgun
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
		else if (type == 5) //Cash
			drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
		else if (type == 4){ //Shield
			drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
			game.setShieldCount(game.getShieldCount() +1);
		}
		else if (type == 3) //Food
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		else { //Grenade
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount() +1);
		}
		// Gun drops turn once over 2 s. Every other drop turns four times over 4 s.
		if (drop.getType() == 9 || drop.getType() == 7)
			drop.registerEntityModifier(new RotationByModifier(2.0f, 360)); //Rotates
		else
			drop.registerEntityModifier(new RotationByModifier(4.0f, 1440)); //Rotates
		// An unclaimed drop expires after 2 s, unless the game is already over. Removal runs on
		// the update thread. The counter is lowered only when remove finds the drop still listed,
		// so a drop picked up first is not counted twice.
		drop.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if (!isGameOver){
							drop.detachSelf();
							drop.dispose();
							gameScene.unregisterTouchArea(drop);
							if (dropList.remove(drop))
								lowerDropCount(type);
						}
					}
				});
			}
		}));
		// The drop is listed before registerAllTouchAreas runs so it is registered as touchable,
		// last of all, which makes it the first area tested.
		dropList.add(drop);
		gameScene.attachChild(drop);
		drop.setZIndex(5);
		registerAllTouchAreas();
	}
	
	/**
	 * Reverses the counter increments made in addItemDrop. Types 3, 5, 7 and 9 have no counter,
	 * and any other unmatched type is treated as a grenade, as in addItemDrop.
	 */
	private void lowerDropCount(int type){
		if (type == 0)
			game.setHealthKitCount(game.getHealthKitCount() -1);
		else if (type == 1)
			game.setMultiplierCount(game.getMultiplierCount() -1);
		else if (type == 2)
			game.setTimeTargetCount(game.getTimeTargetCount() -1);
		else if (type == 4)
			game.setShieldCount(game.getShieldCount() -1);
		else if (type != 3 && type != 5 && type != 7 && type != 9)
			game.setGrenadeCount(game.getGrenadeCount() -1);
	}
	
	/**
	 * Claims spawn point spawn through sm and places the target there, returning it. It returns
	 * null if sm refuses the point. Points 0–3 go to the background layer at shrinking scales
	 * (0.95 down to 0.65) and layer 0. Point 4 goes to the foreground at layer 2. Points 5–7 go to
	 * the stand layer at layer 1. registerAllTouchAreas reads the layer value.
	 */
	public Target occupyShopPoint(Target target, int spawn, int type){
		if(sm.setShopPointOccupied(spawn)){
			switch(spawn){
				case 0:
					target.setScale(0.95f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 1:
					target.setScale(0.90f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 2:
					target.setScale(0.80f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 3:
					target.setScale(0.65f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 4:
					target.setScale(1f);
					target.setLayer(2);
					foregroundLayer.attachChild(target);
					break;
				case 5:
					target.setScale(0.98f);
					target.setLayer(1);
					standShelfLayer.attachChild(target);
					break;
				case 6:
					target.setScale(0.99f);
					target.setLayer(1);
					standShelfLayer.attachChild(target);
					break;
				case 7:
					target.setScale(1f);
					target.setLayer(1);
					standShelfLayer.attachChild(target);
					break;
			}
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The target fades in over 0.2 s and becomes targetable at 0.3 s, so hitEnemy does no
			// damage before the fade has finished.
			target.registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f));
			final Target spawnedTarget = target;
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					spawnedTarget.setTargetable(true);
				}
			}));
		}
		else
			target = null;
		return target;
	}
	
	/**
	 * Clears and rebuilds every touch area in back-to-front order: background props, layer-0
	 * targets, stand props, layer-1 targets, tables, one foreground target, then drops. Under the
	 * front-to-back traversal, later registrations are tested first, so a prop registered after a
	 * target takes touches that land on both. Called after every spawn and every drop.
	 */
	public void registerAllTouchAreas(){
		gameScene.clearTouchAreas();
		gameScene.registerTouchArea(shopBgSprite);
		gameScene.registerTouchArea(shopShelf1Sprite);
		gameScene.registerTouchArea(shopSign1Sprite);
		gameScene.registerTouchArea(shopSign2Sprite);
		gameScene.registerTouchArea(shopCoffeeSprite);
		gameScene.registerTouchArea(shopMeat1Sprite);
		gameScene.registerTouchArea(shopMeat2Sprite);
		for (int i = 0; i < targetList.size(); i++){
			if (targetList.get(i).getLayer() == 0)
				gameScene.registerTouchArea(targetList.get(i));
		}
		gameScene.registerTouchArea(shopStand21Sprite);
		gameScene.registerTouchArea(shopStand22Sprite);
		gameScene.registerTouchArea(shopStand23Sprite);
		gameScene.registerTouchArea(shopStand24Sprite);
		gameScene.registerTouchArea(shopStand25Sprite);
		gameScene.registerTouchArea(shopStand26Sprite);
		gameScene.registerTouchArea(shopStand27Sprite);
		gameScene.registerTouchArea(shopStand28Sprite);
		gameScene.registerTouchArea(shopStand29Sprite);
		gameScene.registerTouchArea(shopStand210Sprite);
		gameScene.registerTouchArea(shopStand11Sprite);
		gameScene.registerTouchArea(shopStand12Sprite);
		gameScene.registerTouchArea(shopStand13Sprite);
		gameScene.registerTouchArea(shopStand14Sprite);
		gameScene.registerTouchArea(shopStand15Sprite);
		gameScene.registerTouchArea(shopStand16Sprite);
		gameScene.registerTouchArea(shopShelf2Sprite);
		for (int i = 0; i < targetList.size(); i++){
			if (targetList.get(i).getLayer() == 1)
				gameScene.registerTouchArea(targetList.get(i));
		}
		gameScene.registerTouchArea(shopTable1Sprite);
		gameScene.registerTouchArea(shopTable2Sprite);
		gameScene.registerTouchArea(shopTable3Sprite);
		gameScene.registerTouchArea(shopTable4Sprite);
		gameScene.registerTouchArea(shopTable5Sprite);
		gameScene.registerTouchArea(shopTable6Sprite);
		gameScene.registerTouchArea(shopTable7Sprite);
		gameScene.registerTouchArea(shopTable8Sprite);
		gameScene.registerTouchArea(shopTable9Sprite);
		gameScene.registerTouchArea(shopTable10Sprite);
		gameScene.registerTouchArea(shopTable11Sprite);
		gameScene.registerTouchArea(shopTable12Sprite);
		for (int i = 0; i < targetList.size(); i++){
			// The break means only the first layer-2 target in targetList is registered as
			// touchable.
			if (targetList.get(i).getLayer() == 2){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		for (int i = 0; i < dropList.size(); i++)
			gameScene.registerTouchArea(dropList.get(i));
	}
	
	/**
	 * Starts the round with a Tommy gun holding one magazine, reports it to the game, puts its
	 * picture on the HUD and draws a full set of bullet icons.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException{
		gun = new Gun(TOMMY, 1);
		game.equipGun(gun);
		equipGun(gun, gunSprite);
		reload();
	}
	
	/**
	 * Swaps the HUD gun picture and firing mode for gun. The old sprite is detached on the update
	 * thread, and a null sprite is skipped. The rate-of-fire timer is built but not registered
	 * here. Types other than 0, 1 and 3 get the shotgun picture.
	 */
	public void equipGun(final Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException{ //Gun and its picture sprite
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gunSpr != null)
					gunSpr.detachSelf();
			}
		});
		if (gun.getType() == TOMMY) //Tommy Gun - Fires while depressed
			isBurstFire = true;
		else
			isBurstFire = false;//All others - Only fire once per tap
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		if (gun.getType() == GUN_TD)
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
		else if (gun.getType() == COLTMKIV)
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
		else if (gun.getType() == TOMMY)
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), buffer);
		else
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
		gunSprite.setZIndex(2);
		// Bullet icons are detached here, but bulletList is left as it is until reload clears it.
		bulletsLayer.detachChildren(); //Removes all bullets
		hud.attachChild(gunSprite); //Puts on the next guns
	}
	
	/**
	 * Shows the number of spare magazines as magazine − 1, so 3 magazines show 2. Nothing is shown
	 * at 1 or fewer. The clip sound plays on every call.
	 */
	public void changeMagazine(final Gun gun, final Text mag) throws IndexOutOfBoundsException{
		if (isSfxOn) sfx.getGunclipSound().play(); //GUN CLIP - NEW MAGAZINE
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf(gun.getMagazine()-1), buffer);
		if (gun.getMagazine() > 1)
			magazineLayer.attachChild(magCountTxt);
	}
	
	/**
	 * If the gun has a magazine or a bullet left, it refills the gun to capacity and redraws one
	 * icon per round from the HUD bullet position. Otherwise it falls back to a COLTMKIV with
	 * mainWpnMags magazines and calls itself once more to draw that gun's icons.
	 */
	public void reload() throws IndexOutOfBoundsException{ //Reloads HUD
		if (gun.getMagazine() > 0 || gun.getBullets() > 0){
			bulletList.clear();
			gun.setBullets(gun.getCapacity());
			float x = hm.getBulletSprite().getX(), y = hm.getBulletSprite().getY();
			if (hasBullets){ //Draw reload
				for (int i = 0; i < gun.getCapacity(); i++){
					Sprite bulletSprite;
					if (gun.getType() == SHOTGUN)
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);
					else
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);
					// Icons are spaced 11 px for the Tommy gun and 12 px for the others, so 20
					// Tommy rounds span 220 px.
					x += (gun.getType() == TOMMY)? 11: 12; //Space between bullets
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite); //Adds to BulletList
				}
			}
		}
		else{
			gun = new Gun(COLTMKIV, mainWpnMags);
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			if (gun.getType() == COLTMKIV){
				// With the starting value of 10, the first fallback gets 10 magazines and leaves
				// 9. After the tenth fallback the count reaches 0 and is set to 7.
				mainWpnMags--;
				if (mainWpnMags == 0)
					mainWpnMags = 7;
			}
		}
	}
	
	/**
	 * Takes one round and its icon off the HUD, on the update thread. When icon count and bullet
	 * count match, gun.shoot() takes a round first. The icon at the new bullet count is then
	 * detached. For example, with 20 icons and 20 bullets, shooting leaves 19 bullets and removes
	 * icon 19.
	 */
	public void removeBullet() throws IndexOutOfBoundsException{
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (gun.getBullets() >= 0 && !isReloading){
					if (bulletList.size() == gun.getBullets())
						gun.shoot(); //Removes ONE bullet
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size()-1);
					// On the last round it reloads with a timer if magazines are left. If none are
					// left, reload() equips the fallback pistol.
					if (gun.getBullets() == 0){
						if (gun.getMagazine() > 0)
							drawReloading(false);
						else{
							reload();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Detaches every hit and miss mark and empties the list. The marks' own expiry handlers later
	 * find nothing left to remove.
	 */
	public void removeBulletHoles(){
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for (int i = 0; i < bulletHoleList.size(); i++)
			temp.add(bulletHoleList.get(i));
		for (int i = 0; i < bulletHoleList.size(); i++)
			temp.get(i).detachSelf();
		bulletHoleList.clear();
	}
	
	/**
	 * Shows READY scaling up over 2 s, changes it to START after 1 s and removes it 1 s after
	 * that. When START appears, startSpawning places the first targets and builds timerCallback,
	 * and only then is the one-second countdown timer created from it.
	 */
	public void gameStart(){
		final Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight())/2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2f, 0, 1));
		ready.setPosition(x, y);
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				ready.setText("START");
				mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ready.detachSelf();
						ready.dispose();
					}
				})); 
				startSpawning();
				timer = new TimerHandler(1.0f, timerCallback);
				// The countdown timer does not auto-reset. timerCallback calls timer.reset() on
				// each tick until time runs out.
				gameScene.registerUpdateHandler(timer);
			}
		}));

	}
	
	/**
	 * Runs at most once because isGameOver is set first. The message is TIME'S UP when time ran
	 * out with HP still above 0, and GAME OVER otherwise. The text scales in over 2 s, the scene
	 * starts fading at 2 s over 2 s, and at 6 s the activity returned by game.gameOver() starts
	 * and this one finishes.
	 */
	public void gameOver(){
		if (!isGameOver){
			isGameOver = true;
			String message;
			if (timeRemaining <= 0 && game.getHp() > 0){
				message = "TIME'S UP";
				if (isSfxOn) sfx.getTimesUpSound().play();
			}
			else{
				message = "GAME OVER";
				if (isSfxOn) sfx.getDeathSound().play();
			}
			final Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(), message, buffer);
			gameOverTxt.setScale(0f);
			int x = (int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth())/2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight())/2;
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2f, 0, 1));
			gameOverTxt.setPosition(x, y);
			gameScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					gameScene.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f));
				}
			}));
			gameScene.registerUpdateHandler(new TimerHandler(6.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					startActivity(game.gameOver());
					finish();
				}
			}));
		}
	}
	
	/**
	 * Only draws the change. Callers have already written the new HP to game, so the starting
	 * value is rebuilt from it: after 20 damage leaves HP at 70, prevHP is 90. A heal of 0, as
	 * food uses, starts equal to HP and stops on the first frame.
	 */
	public void setLives(int damage, final boolean isDamage){ //If damage is TRUE, damage. Else, heal.
		final int prevHP;
		if (isDamage){ //Damage
			game.setDamageSustained(game.getDamageSustained()+damage);
			changeHealthbar(true, true, damage);
			prevHP = game.getHp() + damage;
		}
		else{ //Heal
			game.setDamageHealed(game.getDamageHealed()+damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp() - damage;
		}
		// Moves the drawn value 3 HP per frame toward the current HP, clamped on the last step:
		// 100 to 90 draws 97, 94, 91, 90. The handler unregisters itself once the values match.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp = prevHP;
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// When the drawn value reaches the target it unregisters. The != check that
				// follows is then false in the same frame, so nothing else changes.
				if (hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getHp()){
					if (!isDamage){ //Heal
						hp += 3;
						if (hp > game.getHp())
							hp = game.getHp();
					}
					else{ //Damage
						hp -= 3;
						if (hp < game.getHp())
							hp = game.getHp();
					}
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Width scales by the max HP: 2.69 × hp × 100 / maxHp. With max 100
							// and HP 50 it is 134.5 px, and with max 120 and HP 60 it is also
							// 134.5 px. At 0 HP or below the bar is set to 0.
							float rate = 2.69f*(hp*(100f/game.getMaxHp()));
							if (game.getHp() > 0)
								healthSprite.setWidth(rate);
							else
								healthSprite.setWidth(0f);
						}
					});
					reset();
				}
			}
		});
		// The low-HP overlay shows at 30 HP or less and is removed once HP is back above 30.
		if (game.getHp() <= 30 && !game.isLowOnHP()){
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		}
		else if (game.isLowOnHP() && game.getHp() > 30){
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}
			});
		}
		if (game.getHp()  <= 0) gameOver(); //If HP hits zero, you die
	}
	
	/**
	 * Shield counterpart of setLives. Callers have already written the new shield to game, and the
	 * drawn value moves 3 per frame from the rebuilt old value. Width is value × 2.69 with no max
	 * scaling, which matches the cap of 100 applied on pickup, so 100 fills 269 px.
	 */
	public void setShield(int value, final boolean isDamage){
		final int prevShield;
		if (isDamage){ //Shield Damage
			changeHealthbar(false, true, value);
			prevShield = game.getShield() + value;
		}
		else{ //Shield Recover
			changeHealthbar(false, false, value);
			prevShield = game.getShield() - value;
		}
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp = prevShield;
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (hp == game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getShield()){
					if (!isDamage){ //Recover
						hp += 3;
						if (hp > game.getShield())
							hp = game.getShield();
					}
					else{ //Damage
						hp -= 3;
						if (hp < game.getShield())
							hp = game.getShield();
					}
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (game.getShield() > 0)
								shieldSprite.setWidth(hp*2.69f);
							else
								shieldSprite.setWidth(0f);
						}
					});
					reset();
				}
			}
		});
	}
	
	/**
	 * Floats a +n or −n label in the health or shield font at (30, 20). The label rises to y −10
	 * over 2 s and fades over 0.75 s, and it is detached and disposed at 0.75 s. Damage labels
	 * also flash a damage overlay through drawDamageReadout.
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value){
		Text hpTxt;
		if (isHealth){//Health Bar
			if (!isDamage){
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+"+String.valueOf(value), buffer);
			}
			else{
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		else{ //Shield Bar
			if (!isDamage){
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+"+String.valueOf(value), buffer);
			}
			else{
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		if (hpTxt != null){
			hpTxt.registerEntityModifier(new MoveModifier(2.0f, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0.0f));
			final Text text = hpTxt;
			hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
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
			hud.attachChild(hpTxt);
		}
	}
	
	/**
	 * Plays a grunt and flashes one of three overlays for damage taken. r == 3 also picks overlay
	 * 1, so overlay 1 comes up twice as often. It fades over 1 s and is disposed at 1.5 s.
	 */
	public void drawDamageReadout(){
		int r = rand.nextInt(4);
		if (isSfxOn) sfx.getRandomHeroGruntSound().play();
		Sprite readout;
		if (r == 0)
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		else if (r == 1)
			readout = new Sprite(0, 0, hm.getReadout2Region(), buffer);
		else if (r == 2)
			readout = new Sprite(0, 0, hm.getReadout3Region(), buffer);
		else
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		readout.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = readout;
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
		readout.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f));
		hud.attachChild(readout);
	}
	
	/**
	 * Runs a timed reload. A pickup halves the time, so 2.0 s becomes 1.0 s. isReloading blocks
	 * shots and bullet removal until the timer fires. The timer then removes the ticker, restores
	 * the gun picture's alpha and calls reload to refill to capacity.
	 */
	private void drawReloading(boolean isPickup){
		float reloadTime = gun.getReloadTime();
		if (isPickup) reloadTime = reloadTime/2;
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...", 
				new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30.0f), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10f, 0f));
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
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
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5f, 0f));
	}
	
	/**
	 * Fires one enemy shot. It plays the sound, builds the type's muzzle flash at the spawn
	 * coordinates and rolls game.isHit on the enemy's accuracy. A hit is passed through
	 * calculateDamage and then taken from the shield first and HP after. The flash goes into the
	 * same layer and scale as occupyShopPoint uses for that spawn point and is detached after 0.75
	 * s.
	 */
	public void enemyShoot(final Target enemy, int spawn, int x, int y){
		int type = enemy.getType();
		if (isSfxOn) sfx.getEnemyShootSound(type).play();
		Sprite gunshot;
		if (type == 2) //Ga
	    	gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(), buffer);
	    else if (type == 6) //Fm
	    	gunshot = new Sprite(x, y, gfx.getFemmeShootRegion(), buffer);
	    else if (type == 7) //Sl
	    	gunshot = new Sprite(x, y, gfx.getSlickShootRegion(), buffer);
	    else if (type == 8) //Co
	    	gunshot = new Sprite(x, y, gfx.getCaporegimeShootRegion(), buffer);
	    else if (type == 10) //Un
	    	gunshot = new Sprite(x, y, gfx.getUnderbossShootRegion(), buffer);
	    else if (type == 5) //Bo
	    	gunshot = new Sprite(x, y, gfx.getBootleggerShootRegion(), buffer);
	    else if (type == 4) //Ho
	    	gunshot = new Sprite(x, y, gfx.getHookerShootRegion(), buffer);
	    else if (type == 9) //Ma
	    	gunshot = new Sprite(x, y, gfx.getMadameShootRegion(), buffer);
	    else if (type == 11) //Bo
	    	gunshot = new Sprite(x, y, gfx.getBossShootRegion(), buffer);
	    else if (type == 0) //Br
	    	gunshot = new Sprite(x, y, gfx.getBrawlerShootRegion(), buffer);
	    else if (type == 1) //Th
	    	gunshot = new Sprite(x, y, gfx.getThugShootRegion(), buffer);
	    else if (type == 3) //So
	    	gunshot = new Sprite(x, y, gfx.getSoldierShootRegion(), buffer);
	    else //Po
	    	gunshot = new Sprite(x, y, gfx.getPoliceShootRegion(), buffer);
		// Type 8 flashes fade in 0.3 s to suit its rapid bursts. All others fade in 0.75 s.
		if (enemy.getType() != 8)
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
		else
			gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4f, 0f));
		if (game.isHit(enemy.getAccuracy())){
			int damage = enemy.getDamage();
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);
			if (game.getShield() > 0){
				// Overflow case: a shield of 10 against 25 damage sets the shield to 0 and takes
				// the other 15 from HP. If damage equals the shield exactly, the else branch runs,
				// the shield drops to 0 and HP is untouched.
				if (game.getShield() - damage < 0){
					int extra = damage - game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0f);
					game.setLives(game.getHp() - extra);
					setLives(extra, true);
				}
				else{
					game.setShield(game.getShield() - damage);
					setShield(damage, true);
				}
			}
			else{
				game.setLives(game.getHp() - damage);
				setLives(damage, true);
			}
		}
		else game.setBulletsDodged(game.getBulletsDodged()+1);
		//Attach to the layer of the spawn point
		switch(spawn){
			case 0:
				gunshot.setScale(0.95f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 1:
				gunshot.setScale(0.90f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 2:
				gunshot.setScale(0.80f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 3:
				gunshot.setScale(0.65f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 4:
				gunshot.setScale(1f);
				foregroundLayer.attachChild(gunshot);
				break;
			case 5:
				gunshot.setScale(0.98f);
				standShelfLayer.attachChild(gunshot);
				break;
			case 6:
				gunshot.setScale(0.99f);
				standShelfLayer.attachChild(gunshot);
				break;
			case 7:
				gunshot.setScale(1f);
				standShelfLayer.attachChild(gunshot);
				break;
		}
		if (enemy.isReversed())
			gunshot.setFlippedHorizontal(true);
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = gunshot;
		gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						sprite.detachSelf();
					}
				});
			}
		}));
	}
	
	/**
	 * Applies one player hit, or a grenade hit, to target and returns the damage dealt, which is 0
	 * if the target is not yet targetable. If the target is now dead it fades out, rolls drops,
	 * adds score, frees its spawn point and updates counters. The enemy or ally flag decides which
	 * counters change. Killing anything may also spawn a new bystander.
	 */
	public int hitEnemy(final Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade){
		int damage = 0, gun_multiplier, critPercent;
		if (target.isTargetable()){
			if (!isGrenade){
				critPercent = gun.getCrit();
				gun_multiplier = gun.getDamage();
				damage = game.calculateDamage(gun_multiplier, critPercent, isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			}
			else{
				// Grenade damage has no real touch, so a TouchEvent is made at the target's
				// centre, shifted 10 px left and 70 px up, to place the damage text and mark. A
				// hit uses crit 50 and multiplier 100. A failed roll shows MISS.
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				event.set(values[0]-10, values[1]-70);
				if (game.isHit(75)){
					critPercent = 50;
					gun_multiplier = 100;
					damage = game.calculateDamage(gun_multiplier, critPercent, false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				}
				else drawDamage(event, -1);
			}
		}
		if (target.isDead()){
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
			game.killedEnemy(target.getType());
			// Any kill may drop cash when game.isChance(15) passes, whatever else drops.
			if (game.isChance(15))
				addItemDrop(5, target.getType());
			if (isEnemy){
				if (isSfxOn)
					if (target.getType() == 9 || target.getType() == 4 || target.getType() == 6)
						sfx.getRandomFemaleGruntSound().play();
					else
						sfx.getRandomGruntSound().play();
				// Type 8 may drop a Tommy gun, with a chance of 10–14. It drops only if the player
				// holds a type below 3, or a type above 3 with fewer than 2 magazines, so a held
				// Tommy gun never gets another.
				if (target.getType() == 8){
					if (game.isChance(rand.nextInt(5) + 10)){
						if (gun.getType() > 3 && gun.getMagazine() < 2)
							addItemDrop(9, target.getType());
						else if (gun.getType() < 3)
							addItemDrop(9, target.getType());
					}
				}
				else if (target.getType() == 10 || target.getType() == 5){
					if (game.isChance(rand.nextInt(5) + 15)){
						if (gun.getType() > 3 && gun.getMagazine() < 3)
							addItemDrop(7, target.getType());
						else if (gun.getType() < 3)
							addItemDrop(7, target.getType());
					}
				}
				else if (target.getType() == 11){
					if (game.isChance(rand.nextInt(15) + 15) && game.getShieldCount() <= 0 && game.getShield() <= 50)
						addItemDrop(4, target.getType());
					else if (game.isChance(30) && game.getGrenadeCount() <= 0) addItemDrop(10, target.getType());
				}
				// With a multiplier of 2, a body-shot kill adds 20 and a headshot adds twice the
				// target's kill score.
				if (isHeadshot) //Headshot bonus from point system
					game.setScore(game.getScore() + target.getKillScore()*game.getMultiplier());
				else
					game.setScore(game.getScore() + game.getMultiplier()*10);
				// clearShopPoint runs before the kill counter is raised, so its time-bonus check
				// sees the count from before this kill.
				clearShopPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);
				game.setTargetsKilled(game.getTargetsKilled()+1);
				changeMorale();
			}
			else{ //Ally
				clearShopPoint(target, target.getPointOfEntry(), 0, false);
				game.setHostageCount(game.getHostageCount()-1);
				game.setHostagesKilled(game.getHostagesKilled()+1);
				game.setScore(game.getScore() + target.getKillScore()); //Adds score
			}
			scoreTxt.setText(String.format("%04d", game.getScore()));
			gameScene.unregisterTouchArea(target);
			// If the bystander count is at or below the maximum, a new bystander of type 13 spawns
			// when rand.nextInt(getHostageSpawnRate()) returns 1.
			if (game.getHostageCount() <= game.getMaxHostage())
				if (rand.nextInt(game.getHostageSpawnRate()) == 1){
						addEnemy(13, rand.nextInt(ShopScene.LENGTH));
				}
		}
		return damage;
	}
	
	/**
	 * After each enemy kill, every remaining miscreant (type below 13) may flee. rand.nextInt(2)
	 * gives it a 1-in-2 roll, and its morale must also be empty. A fleeing target is cleared and
	 * uncounted, shows FLEE and fades out, but does not count as a kill. The copy is needed
	 * because clearShopPoint removes entries from targetList during the loop.
	 */
	private void changeMorale(){
		ArrayList<Target> temp = new ArrayList<Target>();
		for (int i = 0; i < targetList.size(); i++)
			if (targetList.get(i).getType() < 13)
				temp.add(targetList.get(i));
		for (int i = 0; i < temp.size(); i++){
			Target target = temp.get(i);
			if (rand.nextInt(2) == 1 && game.isMoraleEmpty(target.getMorale())){
				gameScene.unregisterTouchArea(target);
				clearShopPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent touch = new TouchEvent();
				touch.set(values[0], values[1]);
				drawDamage(touch, -2);
				target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
			}
		}
	}
	
	/**
	 * Removes target from targetList, detaches and disposes it after 0.2 s to match the 0.2 s
	 * fade-out, and frees its spawn point at once, so a new target can take the point while the
	 * old one fades. The point comes from target.getPointOfEntry(), not from the spawn argument.
	 */
	public void clearShopPoint(final Target target, int spawn, int type, boolean isEnemy){
		int prevSize = targetList.size();
		targetList.remove(target);
		// Adds 2 s for each removal made while the kill count is a positive multiple of 10.
		// Because hitEnemy raises the count after this call, with 10 kills recorded the eleventh
		// kill, a fleeing enemy or a departing bystander each earn +2. The timer is written as
		// %02d, so 7 shows as 07.
		if (game.getTargetsKilled() % 10 == 0 && game.getTargetsKilled() > 9 && prevSize > targetList.size()){
			timeRemaining += 2;
			timerTxt.setText(String.format("%02d", (int) timeRemaining));
		}
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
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
		sm.clearShopPointOccupied(target.getPointOfEntry());
	}
	
	/**
	 * Handles one trigger pull on the touched area. It starts the rate-of-fire delay, plays the
	 * shot sound and buzzes. An item is collected on ACTION_DOWN without using a round. An enemy
	 * or bystander is hit, a headshot being a touch within 40 px of the sprite's top, and spends a
	 * round. Any other area counts as a miss and spends a round.
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float x, float y) throws IndexOutOfBoundsException{
		Sprite touched = (Sprite) pTouchArea;
		if (hasBullets && readyToFire && !isReloading){ //If you have bullets, enemy hit!
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
	    	gameScene.registerUpdateHandler(shotTimer);
	    	// A freshly built timer has not fired yet, so this always clears readyToFire until
	    	// shotCallback runs.
	    	if (!shotTimer.isTimerCallbackTriggered()) readyToFire = false;
			if (isSfxOn)
				if (gun.getType() != SHOTGUN)
					sfx.getBossSound().play();
				else
					sfx.getUnderbossSound().play();
			if (isVibrationOn) mVibrator.vibrate(20); //Vibrate if vibration is ON
			String userData = touched.getUserData().toString();
			if (userData.contentEquals("enemy") || userData.contentEquals("hostage") || userData.contentEquals("item")){ //Enemy, hostage or item!
				if (userData.contentEquals("item")){
					if (pSceneTouchEvent.isActionDown())
						drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item) pTouchArea); //Draw text readout, perform item action
				}
				else{
					int dmg = hitEnemy((Target)pTouchArea, (y <= 40f), (userData.contentEquals("enemy")), false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent, true);
					removeBullet();
				}
			}
			else{ //Missed   
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
			game.shotFired();
		}
		else if ((!hasBullets || isReloading) && isSfxOn) sfx.getDryfireSound().play();
	}
	
	/**
	 * Draws the mark for one shot. Enemy hits get a wound sprite scaled to the target, which fades
	 * and is detached after 2 s. Item hits get a gunshot mark. Everything else, bystanders and
	 * misses alike, gets a miss mark. Marks are kept in bulletHoleList until they expire.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException{
		int r = rand.nextInt(3)+1; //Random number from 1 to 3
		float fade = 1.5f;
		Sprite gunshot = null, wound = null;
		Sprite target = (Sprite) sprite;
		float x, y;
		if (hit && target.getUserData().equals("enemy")){ //Drawing Wounds
			x = touch.getX() - gfx.getWound1Region().getWidth()/2;
			y = touch.getY() - gfx.getWound1Region().getHeight()/2;
			if (r == 1)
				wound = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
			else if (r == 2)
				wound = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
			else
				wound = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
			fade = 1.5f;
		}
		else if (hit && target.getUserData().equals("item")){ //Drawing Hit at Item
			x = touch.getX() - gfx.getGunshot1Region().getWidth()/2;
			y = touch.getY() - gfx.getGunshot1Region().getHeight()/2;
			if (r == 1)
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
			else if (r == 2)
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
		}
		else{ //Missed shot
			x = touch.getX() - gfx.getMiss1Region().getWidth()/2;
			y = touch.getY() - gfx.getMiss1Region().getHeight()/2;
			if (r == 1)
				gunshot = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
			else if (r == 2)
				gunshot = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
			fade = 3.5f;
		}
		if (wound != null){
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2.0f, 1f, 0f));
			final Sprite woundSprite = wound;
			wound.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable() {
						public void run() {
							woundSprite.detachSelf();
						}
					});
				}
			}));
			wound.setZIndex(3);
			gameScene.attachChild(wound);
		}
		int temp;
		// Lifetime is counted in update frames, not seconds: 20 frames for item-hit marks (fade
		// 1.5) and 75 for miss marks (fade 3.5). At 60 frames per second that is about 0.33 s and
		// 1.25 s.
		if (fade == 1.5) temp = 20; //Shorter lifetime
		else temp = 75; //Longer lifetime
		if (gunshot != null){
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1f, 0f));			
			final int i1 = temp;
			final Sprite holeSprite = gunshot;
			gunshot.registerUpdateHandler(new IUpdateHandler() {
				int timer = 0;
				@Override
				public void reset() {}
				@Override
				public void onUpdate(float pSecondsElapsed) {
					timer++;
					if (timer == i1){
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bulletHoleList.remove(holeSprite);
								holeSprite.detachSelf();
							}
						});
					}
				}
			});
			// Scale comes from the touched sprite's user data tag, smaller for tags further from
			// the camera. Any other tag gets 0.1.
			if (target.getUserData().equals("sky")) //Smaller bullet holes the farther from camera
				gunshot.setScale(0.01f);
			else if (target.getUserData().equals("bldg4"))
				gunshot.setScale(0.05f);
			else if (target.getUserData().equals("bldg3"))
				gunshot.setScale(0.2f);
			else if (target.getUserData().equals("bldg2"))
				gunshot.setScale(0.3f);
			else if (target.getUserData().equals("bldg1"))
				gunshot.setScale(0.5f);
			else if (target.getUserData().equals("lamp0"))
				gunshot.setScale(1f);
			else
				gunshot.setScale(0.1f);
			gunshot.setZIndex(3);
			bulletHoleList.add(gunshot);

			// A mark on a sprite tagged sky is listed but never attached, so it stays invisible.
			if (!target.getUserData().equals("sky"))
				gameScene.attachChild(gunshot);
		}
	}
	
	/**
	 * Floats a damage label at the touch point. −1 shows MISS and −2 shows FLEE. Above 300 uses
	 * the big font, 101–300 the normal font, 51–100 the small font and 1–50 the tiny font. 0 or
	 * any other negative shows nothing. The text is shifted so its bottom-right corner sits on the
	 * touch, rises 30 px and is disposed at 0.75 s, before its 1.5 s fade completes.
	 */
	public void drawDamage(TouchEvent event, int dmg){
		float x = event.getX();
		float y = event.getY();
		final Text dmgTxt;
		String dmgStr = String.valueOf(dmg);
		if (dmg == -1) //Miss
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "MISS", 8, buffer);
		else if (dmg == -2) //Flee
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "FLEE", 8, buffer);
		else if (dmg > 300) //BIG font for incredible damage
			dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr, 8, buffer);
		else if (dmg > 100) //Normal damage just big enough
			dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr, 8, buffer);
		else if (dmg > 50) //Lighter shaded numbers
			dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr, 8, buffer);
		else if (dmg > 0) //Tiny, depressing numbers :( That's all you can do?
			dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr, 8, buffer);
		else //No damage
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8, buffer);
		x = x - dmgTxt.getWidth();
		y = y - dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f));
		final Text text = dmgTxt;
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
	
	/**
	 * Rolls the item's value, shows a label for it and hands both to getItemDrop. Health gives
	 * 45–79, time 2–5 s, food 5–15 and shield 25–50, and cash comes from game.dropMoneyFromEnemy
	 * using the drop's owner. Gun drops fall to the default and show an empty label. The grenade
	 * label is built but never attached.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, final Item item){
		float x = event.getX();
		float y = event.getY();
		final Text itemTxt;
		int num = 0;
		switch(item.getType()){
			case 0: //Health kit
				if (isSfxOn) sfx.getItemGrabSound().play();
				num = rand.nextInt(35) + 45; //Heal 45-79 HP
				itemTxt = new Text(x, y ,gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
				break;
			case 2: //Time
				num = rand.nextInt(4) + 2; //Add 2-5 seconds
				itemTxt = new Text(x, y ,gfx.getItemDropFont(), num+"s", 30, buffer);
				if (isSfxOn) sfx.getTimeSound().play();
				break;
			case 1: //Multiplier
				if (isSfxOn) sfx.getItemGrabSound().play();
				itemTxt = new Text(x, y ,gfx.getCritFont(), "2x!!", 30, buffer);
				break;
			case 3: //Food
				if (isSfxOn) sfx.getItemGrabSound().play();
				num = rand.nextInt(11)+5;
				itemTxt = new Text(x, y ,gfx.getHpPlusFont(), "+"+num+"HP", 30, buffer);
				break;
			case 4: //Shield
				if (isSfxOn) sfx.getItemGrabSound().play();
				num = rand.nextInt(26) + 25; //Add 25-50 to shield
				itemTxt = new Text(x, y ,gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
				break;
			case 5: //Cash
				if (isSfxOn) sfx.getCashSound().play();
				num = game.dropMoneyFromEnemy(item.getOwner()); //Drop cash from enemy
				itemTxt = new Text(x, y ,gfx.getCashFont(), "$"+num, 30, buffer);
				game.droppedMoney(item.getOwner(), num);
				break;
			case 10: //Grenade
				if (isSfxOn) sfx.getItemGrabSound().play();
				itemTxt = new Text(x, y ,gfx.getGunDropFont(), "BOOM!", 10, buffer);
				break;
			default:
				itemTxt = new Text(x, y ,gfx.getGunDropFont(), "", 30, buffer);
		}
		x = x - itemTxt.getWidth();
		y = y - itemTxt.getHeight();
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f));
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
		if (item.getType() != 10)
			gameScene.attachChild(itemTxt);
		getItemDrop(item, num);
	}
	
	/**
	 * Applies a collected item on the update thread, then unlists, unregisters and detaches the
	 * drop. Every branch changes game state first and then updates the HUD.
	 */
	private void getItemDrop(final Item drop, final int num){
		//Apply the picked-up item
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				switch (drop.getType()){
				case 0: //Health kit
					// The heal is applied only below max HP, but the kit counter is lowered either
					// way. setLives gets the rolled amount, not the clamped gain, so with HP 90 of
					// 100 and a roll of 50 the bar starts drawing from 50 and climbs to 100.
					if (game.getHp() < game.getMaxHp()){
						game.setLives(game.getHp()+num);
						if (game.getHp() >= game.getMaxHp())
							game.setLives(game.getMaxHp());
						setLives(num, false);
					}
					game.setHealthKitCount(game.getHealthKitCount()-1);
					break;
				case 2: //Time
					timeRemaining = timeRemaining + num;
					String timeStr = String.format("%02d", (int) timeRemaining);
					timerTxt.setText(timeStr);
					game.setTimeTargetCount(game.getTimeTargetCount()-1);
					break;
				case 1: //Multiplier
					// Each pickup sets the multiplier to 2 and schedules a reset to 1 after 4 s.
					// Picking up two within 4 s ends the doubling 4 s after the first pickup.
					gameScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							game.setMultiplier(1);
						}
					}));
					game.setMultiplier(2);
					game.setMultiplierCount(game.getMultiplierCount()-1);
					break;
				case 3: //Food
					// Food raises max HP rather than HP. setLives(0, false) reruns the low-HP and
					// game-over checks, and the width is set directly because the ratio changed.
					// For example, 50 HP with max 100 plus 10 gives max 110 and a width of about
					// 122.3 px.
					game.setMaxLives(game.getMaxHp()+num);
					setLives(0, false);
					healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
					break;
				case 4: //Shield
					int prevShield = game.getShield();
					game.setShield(game.getShield()+num);
					if (game.getShield() > 100)
						game.setShield(100);
					// The bar animates up by the shield gained.
					setShield(game.getShield() - prevShield, false);
					game.setShieldCount(game.getShieldCount()-1);
					break;
				case 5: //Cash
					game.setMoney(game.getMoney() + num);
					moneyTxt.setText(String.format("%4d", game.getMoney()));
					break;
				case 7: //Shotgun
					if (gun.getType() == SHOTGUN){
						gun.setMagazine(gun.getMagazine() +1);
						changeMagazine(gun, magCountTxt);
					}
					else{
						// Switching gun: the random starting round count is overwritten when
						// drawReloading finishes and reload fills to capacity. drawReloading(true)
						// uses half the normal reload time.
						gun = new Gun(SHOTGUN, 1);
						gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						game.equipGun(gun);
						drawReloading(true);
					}
					break;
				case 9: //Tommy Gun
					if (gun.getType() == TOMMY){
						gun.setMagazine(gun.getMagazine() +1);
						System.out.println("NEW MAGAZINE: "+gun.getMagazine());
						changeMagazine(gun, magCountTxt);
					}
					else{
						gun = new Gun(TOMMY, 1);
						gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						game.equipGun(gun);
						drawReloading(true);
					}
					break;
				case 10:
					//GRENADE
					ArrayList<Target> temp = new ArrayList<Target>();
					for (int i = 0; i < targetList.size(); i++) //Create copy of TargetList
						temp.add(targetList.get(i));
					for (int i = 0; i < temp.size(); i++){ //Temp contains all enemies and allies when grenade explodes
						if (temp.get(i).getType() < 13){
							hitEnemy(temp.get(i), false, true, true);
						}
						else
							hitEnemy(temp.get(i), false, false, true);
					}
					game.setGrenadesThrown(game.getGrenadesThrown()+1);
					game.setGrenadeCount(game.getGrenadeCount()-1);
					break;
				}
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}
		});
	}
	
	/**
	 * Places the opening targets: three miscreants of types 0–10 and one of types 9–17. It then
	 * builds the countdown callback, which gameStart registers with the one-second timer.
	 */
	public void startSpawning(){
		for (int i = 0; i < 3; i++)
			addEnemy(rand.nextInt(11), rand.nextInt(ShopScene.LENGTH));
		addEnemy(9 + (rand.nextInt(9)), rand.nextInt(ShopScene.LENGTH));
		timerCallback = new ITimerCallback() {
			// One countdown tick. It takes away a second, redraws the timer, schedules spawns
			// while under the spawn limit, raises the bystander cap at 15 and 5 s, adds fixed
			// waves, may drop health or time items, and ends the round or rearms the timer.
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!isGameOver){
					if (timeRemaining > 0)
						timeRemaining -= 1.0;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// At 5 s or less the timer turns red, is set to scale 1.5 and pulses
							// down to half size and back each second.
							if (timeRemaining <= 5){
								timerTxt.registerEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(0.5f, 1f, 0.5f), new ScaleModifier(0.5f, 0.5f, 1f)));
								timerTxt.setScale(1.5f);
								timerTxt.setColor(Color.RED);
							}
							else
								timerTxt.setColor(Color.WHITE);
							timerTxt.setText(String.format("%02d", (int)timeRemaining));
							game.addSecondPlayed();
						}
					});
					if (game.getTargetCount() <= game.getSpawnLimit()){
						// Spawns come after a random delay of 0–2 s (the sum of two floats). Above
						// half time each wave has getSpawnNumber() + 1 miscreants and below it
						// getSpawnNumber(). Further targets of types 9–17 come from a 1-in-3 roll
						// and a 1-in-8 roll.
						mEngine.registerUpdateHandler(new TimerHandler(rand.nextFloat()+rand.nextFloat(), new ITimerCallback(){
					        @Override
					        public void onTimePassed(final TimerHandler pTimerHandler) {
					        	if (timeRemaining >= game.getTimeHalf())
					        		for (int i = 0; i < game.getSpawnNumber()+1; i++)
					        			addEnemy(rand.nextInt(11), rand.nextInt(ShopScene.LENGTH)); //First half
					        	else
					        		for (int i = 0; i < game.getSpawnNumber(); i++)
					        			addEnemy(rand.nextInt(11), rand.nextInt(ShopScene.LENGTH)); //Second half
					        	if (rand.nextInt(3) == 1)
					        		addEnemy(rand.nextInt(9) + 9, rand.nextInt(ShopScene.LENGTH));
					        	if (rand.nextInt(8) == 1)
					        		addEnemy(rand.nextInt(9) + 9, rand.nextInt(ShopScene.LENGTH));
					        }
					    }));
					}
					// At 15 and 5 s the bystander cap rises by one, and if the count is below it
					// two targets of types 9–17 spawn. Those can be miscreants or bystanders.
					if (timeRemaining == 15 || timeRemaining == 5){
						game.setMaxHostage(game.getMaxHostage()+1);
						if (game.getHostageCount() < game.getMaxHostage())
							for (int i = 0; i < 2; i++)
							addEnemy(9 + (rand.nextInt(9)), rand.nextInt(ShopScene.LENGTH));
					}
					// The inner check for 12 s or more means these fixed waves spawn only at 25,
					// 18 and 13 s. At 8 and 3 s the loop runs but adds nothing.
					if (timeRemaining == 25 || timeRemaining == 18 || timeRemaining == 13
							|| timeRemaining == 8 || timeRemaining == 3)
						for (int i = 0; i < game.getSpawnNumber(); i++)
							if (timeRemaining >= 12)
								addEnemy(rand.nextInt(11), rand.nextInt(ShopScene.LENGTH));
					// After half time, with no health kit on screen and HP at 40 or less, a kit
					// may drop. At HP 20 or less it uses isChance(25). Above 20 it uses a 1-in-3
					// roll after isChance(15), or isChance(5) when that fails.
					if (timeRemaining <= game.getTimeHalf() && game.getHealthKitCount() <= 0 && game.getHp() <= 40){
						if (game.getHp() <= 20){
							if (game.isChance(25))
								addItemDrop(0, -1);
						}
						else{
							if (game.isChance(15)){
								if (rand.nextInt(3) + 1 == 1)
									addItemDrop(0, -1);
							}
							else
							if (game.getHp() <= 40 && game.isChance(5))
								addItemDrop(0, -1);
						}
					}
					// After 45 s played, with 4 s or less left and at most one time drop on
					// screen, the chance is 10–14. In other cases with 8 s or less left the chance
					// is 15–19.
					if (game.getSecondsPlayed() > 45 && timeRemaining <= 4 
							&& game.getTimeTargetCount() <= 1){
						if (game.isChance(rand.nextInt(5) + 10))
							addItemDrop(2, -1);
					}
					else if (timeRemaining <= 8 && game.getTimeTargetCount() <= 1){
						if (game.isChance(rand.nextInt(5) + 15))
							addItemDrop(2, -1);
					}
					// The timer only ticks again through timer.reset(), so reaching 0 stops the
					// countdown and ends the round.
					if (timeRemaining <= 0 && !isGameOver){
						timerTxt.setText("00");
						gameOver();
					}
					else
						timer.reset();
				}
			}
		};
	}
	
	/**
	 * The first press shows a toast and arms exit for 3 s. A second press within that window
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (!pressedBack){
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					pressedBack = false;
				}
			})); 
		}
		else finish();
	}
}
