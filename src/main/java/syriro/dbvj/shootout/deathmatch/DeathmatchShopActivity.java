/*
 * Runs a wave-based shooting game in a shop scene on the AndEngine framework. Start-up goes
 * onCreate, onCreateEngineOptions, onCreateResources, then onCreateScene, which returns a loading
 * scene and switches to the game scene on timers. Enemy and hostage targets are spawned at fixed
 * points of entry whose occupancy is tracked by ShopScene. Touches become shots through
 * selectTargetHit and hitEnemy, and a wave ends when targetList is empty and the spawnPoints
 * budget is spent. Shared state in the fields (targetList, dropList, the gun and the readyToFire,
 * isReloading and isGameOver flags) is read and written from engine timers, and most detaching is
 * posted with runOnUpdateThread.
 */
package syriro.dbvj.shootout.deathmatch;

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

public class DeathmatchShopActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {

	private VertexBufferObjectManager buffer;
	private GFXManager gfx;
	private SFXManager sfx;
	private HUDManager hm;
	/**
	 * Records which shop points of entry hold a target; addEnemy, occupyShopPoint, clearShopPoint
	 * and nextWave all depend on it. It is replaced each time loadGameResources runs.
	 */
	private ShopScene sm;
	/**
	 * Holds hp, shield, money, score, multiplier and the counters for drops, kills and shots; most
	 * methods read and write it directly.
	 */
	private GameEngine game;
	private Vibrator mVibrator;
	private MafiaSettings settings;
	/**
	 * Read once in onCreate, so changing the settings later does not affect a game already
	 * running.
	 */
	private boolean isVibrationOn, isSfxOn;
	private Random rand;
	
	/**
	 * loadScene is what onCreateScene returns and shows first; gameScene is set on the engine only
	 * after the start timers fire.
	 */
	private Scene gameScene, loadScene;
	private HUD hud;
	/**
	 * The four scene layers are attached in back-to-front order in onCreateScene, so
	 * foregroundLayer draws over tableLayer, which draws over standShelfLayer and backgroundLayer.
	 */
	private Entity bulletsLayer, magazineLayer, backgroundLayer, standShelfLayer, tableLayer, foregroundLayer;
	
	/**
	 * bulletsList mirrors the bullet icons on the HUD, one sprite per round left; bhList holds the
	 * bullet-hole and miss decals currently on the scene.
	 */
	private ArrayList<Sprite> bulletsList, bhList;
	/**
	 * Live targets on screen. Wave-end checks test it for emptiness, and registerAllTouchAreas
	 * orders it into the touch list by layer.
	 */
	private ArrayList<Target> targetList;
	/**
	 * Item drops on screen. An item leaves the list either when picked up or when its expiry timer
	 * fires, whichever comes first.
	 */
	private ArrayList<Item> dropList;
	
	private ArrayList<BitmapTextureAtlas> HUDAtlasList, shopAtlasList, targetAtlasList, gunshotAtlasList;
	private ArrayList<Font> fontList;
	private Sprite lowHPSprite, healthSprite, shieldSprite, hudMoneySprite, splashLogo;
	private Sprite shopBgSprite, shopShelf1Sprite, shopShelf2Sprite, shopSign1Sprite, shopSign2Sprite,
		shopCoffeeSprite, shopCoffeeFxSprite, shopMeat1Sprite, shopMeat2Sprite, shopShelfFxSprite,
		shopStand11Sprite, shopStand12Sprite, shopStand13Sprite, shopStand14Sprite, shopStand15Sprite, shopStand16Sprite,
		shopStand21Sprite, shopStand22Sprite, shopStand23Sprite, shopStand24Sprite, shopStand25Sprite,
		shopStand26Sprite, shopStand27Sprite, shopStand28Sprite, shopStand29Sprite, shopStand210Sprite,
		shopStand31Sprite, shopStand1FxSprite, shopStand2FxSprite, shopStand3FxSprite, 
		shopTable1Sprite, shopTable2Sprite, shopTable3Sprite, shopTable4Sprite, shopTable5Sprite, shopTable6Sprite, 
		shopTable7Sprite, shopTable8Sprite, shopTable9Sprite, shopTable10Sprite, shopTable11Sprite, shopTable12Sprite, 
		shopTableFxSprite;
	
	/**
	 * shotTimer is assigned both by the player's rate-of-fire code and by addEnemy for each
	 * enemy's firing loop, so it holds whichever was created last.
	 */
	private TimerHandler shotTimer, reloadTimer;
	
	private Text scoreTxt, moneyTxt, magCountTxt, rldTxt, waveTxt;
	private Gun gun;
	private Sprite gunSprite;

	/**
	 * Enemy types are drawn from rand.nextInt(enemyRange), so wave 1 spawns only types 0 and 1.
	 * spawnPoints is a budget that each spawned enemy lowers by its kill score.
	 */
	private int wave=1, enemyRange=2, spawnPoints=100;
	/**
	 * readyToFire goes false when a shot starts and back to true in shotCallback. isReloading
	 * blocks firing and bullet removal until the reload timer ends.
	 */
	private boolean isBurstFire=false, hasBullets=true, readyToFire=true, isReloading=false,
			isGameOver=false;
	/**
	 * Magazine count for the fallback pistol that reload() equips when ammo runs out. It drops by
	 * one on each fallback and wraps from 0 back to 10.
	 */
	private int mainWpnMags = 10;
	/**
	 * True during the three-second window after a first back press; a second press inside it ends
	 * the activity.
	 */
	private boolean pressedBack = false;
	
	/**
	 * Shared by every player rate-of-fire timer. It unregisters its own timer so each shot's timer
	 * fires once and then re-enables firing.
	 */
	private ITimerCallback shotCallback;

	/**
	 * Sets up state that needs no textures: settings, the game engine, the lists, the fire
	 * callback and the HUD manager. Graphics come later in onCreateResources.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		this.buffer = this.getVertexBufferObjectManager();
		this.mVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		this.settings = new MafiaSettings(getApplicationContext());
		this.isVibrationOn = settings.isVibrationOn();
		this.isSfxOn = settings.isSfxOn();
		// The difficulty comes from the launching intent, with 0 used when the extra is absent.
		this.game = new GameEngine(87, getIntent().getIntExtra("difficulty", 0));
		this.bulletsList = new ArrayList<Sprite>();
		this.bhList = new ArrayList<Sprite>();
		this.targetList = new ArrayList<Target>();
		this.dropList = new ArrayList<Item>();
		shotCallback = new ITimerCallback () {
			@SuppressWarnings("static-access")
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;
			}
		};
		this.hm = new HUDManager(this.getTextureManager(), buffer, this);

		this.rand = new Random();
	}

	/**
	 * Locks the activity to landscape and sizes the camera from the MafiaScene constants.
	 * FillResolutionPolicy stretches that camera to fill the screen.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Up to 50 sound streams may play at once, which covers overlapping gunshots and enemy
		// fire.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return engineOptions;
	}

	/**
	 * The logo atlas is loaded here so the splash scene can draw it straight away.
	 * loadGameResources is also called from the start timer in onCreateScene, so it runs twice.
	 */
	@Override
	protected void onCreateResources() {
		this.gfx = new GFXManager(this.getTextureManager(), this.getFontManager(), buffer, this);
		gfx.setFonts();
		gfx.setShopGraphics();
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		loadGameResources();
	}
	
	/**
	 * Pulls the atlas and font lists from the graphics and HUD managers, then loads each one so
	 * the textures are ready before any sprite using them is drawn. Each run creates a new
	 * ShopScene and SFXManager.
	 */
	private void loadGameResources() {
		this.fontList = gfx.getFontList();
		this.targetAtlasList = gfx.getTargetAtlasList();
		this.gunshotAtlasList = gfx.getGunshotAtlasList();
		this.shopAtlasList = gfx.getShopAtlasList();
		hm.setHUDGraphics();
		this.HUDAtlasList = hm.getHUDAtlasList();
		this.sm = new ShopScene();		
		this.sfx = new SFXManager(getSoundManager(), this);
		
		for(int i=0; i<HUDAtlasList.size(); i++) {
			HUDAtlasList.get(i).load();
		}
		for(int i=0; i<shopAtlasList.size(); i++) {
			shopAtlasList.get(i).load();
		}
		for(int i=0; i<gunshotAtlasList.size(); i++) {
			gunshotAtlasList.get(i).load();
		}
		for(int i=0; i<fontList.size(); i++) {
			fontList.get(i).load();
		}
		for(int i=0; i<targetAtlasList.size(); i++) {
			targetAtlasList.get(i).load();
		}
	}

	/**
	 * Returns the splash scene at once while building gameScene in the background. After 2.5
	 * seconds the resources are loaded again; one second later the logo is removed, the HUD is
	 * built, gameStart runs and gameScene is shown. onCreateHUD must come before gameStart,
	 * because gameStart attaches to the hud.
	 */
	@Override
	protected Scene onCreateScene() {
		
		initSplashScene();	
		TimerHandler start = new TimerHandler(2.5f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				loadGameResources();
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
					
					@SuppressWarnings("static-access")
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The HUD has to exist before gameStart, since gameStart and nextWave
						// attach their banners to it.
						splashLogo.detachSelf();
						onCreateHUD();
						gameStart();		
						mEngine.setScene(gameScene);
					}
				}));
			}
		});
		this.mEngine.registerUpdateHandler(start);
		gameScene = new Scene();
		backgroundLayer = new Entity();
		standShelfLayer = new Entity();
		tableLayer = new Entity();
		foregroundLayer = new Entity();
		// getSprites must run before attachSprites, because attachSprites uses the sprite fields
		// that getSprites fills.
		getSprites();
		attachSprites();
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(standShelfLayer);
		gameScene.attachChild(tableLayer);
		gameScene.attachChild(foregroundLayer);
        // With front-to-back traversal, touch areas registered later are tested first. Since
        // onAreaTouched always returns true, the first area hit takes the touch, and
        // registerAllTouchAreas relies on this by registering from back to front.
        gameScene.setOnAreaTouchListener(this);
        gameScene.setOnAreaTouchTraversalFrontToBack();
		// Only the splash scene is shown at this point; gameScene replaces it from the nested
		// timer.
		return loadScene;
	}
	
	/**
	 * Copies the prebuilt shop sprites out of the graphics manager. It needs setShopGraphics to
	 * have run in onCreateResources first.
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
	 * Within each layer, children draw in the order they are attached, so later sprites such as
	 * the Fx overlays sit on top of earlier ones.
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
	 * Builds the loading scene from the game-over background, a centred logo and a ticker
	 * "LOADING..." text 130 pixels below centre. The atlas and the reload font are loaded first
	 * because they are used immediately.
	 */
	public void initSplashScene(){
		loadScene = new Scene();
		
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		// Centring uses (camera size minus sprite size) / 2; for example, a logo 200 wide on a
		// camera 800 wide starts at x 300.
		float x=(MafiaScene.CAMERA_WIDTH - this.splashLogo.getWidth())/2;
		float y=(MafiaScene.CAMERA_HEIGHT -  this.splashLogo.getHeight())/2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);

		gfx.getReloadFont().load();
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...",
				new TickerTextOptions(HorizontalAlign.RIGHT, 7), buffer);
		x = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth())/2;
		y = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight())/2;
		loadTxt.setPosition(x, y+130);
		loadScene.attachChild(loadTxt);
	}

	/**
	 * Builds the HUD: layers for bullet and magazine icons, money and health sprites, the shield
	 * bar, and the score, wave and money texts. The gun counter is set up last because equipGun
	 * and reload draw into layers created here.
	 */
	private void onCreateHUD() {
		this.hud = new HUD();

		bulletsLayer = new Entity();
		hud.attachChild(bulletsLayer);

		magazineLayer = new Entity();
		hud.attachChild(magazineLayer);

		// Raising the magazine layer's z-index only takes effect when the HUD's children are
		// sorted, which happens a few lines below.
		magazineLayer.setZIndex(3);


		this.lowHPSprite = hm.getLowHPSprite();
		this.healthSprite = hm.getHealthSprite();
		this.shieldSprite = hm.getShieldSprite();
		this.hudMoneySprite = hm.getHudMoneySprite();
		hudMoneySprite.setPosition(60, 55);
		hud.attachChild(hudMoneySprite);
		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);
		hud.sortChildren();
		// Shield bar width is shield × 2.69 pixels, so a shield of 100 gives 269 pixels, the same
		// scale the health bar uses at full hp.
		this.shieldSprite.setWidth(game.getShield()*2.69f);
		// "%04d" zero-pads the score to four digits, so 7 shows as 0007. The 30 is the text's
		// character capacity.
		this.scoreTxt = new Text(607, 8, gfx.getScoreFont(), String.format("%04d",game.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		this.waveTxt = new Text(610, 52.5f, gfx.getWaveFont(), "WAVE "+wave, 30, buffer);
		hud.attachChild(waveTxt);
		hud.attachChild(scoreTxt);
		// "%4d" pads the money value with spaces to width 4, so 50 shows as "  50".
		this.moneyTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%4d",game.getMoney()), 30, buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);
		
		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		// The low-HP overlay gets its alpha animation here but is only attached to the HUD by
		// setLives once hp is 30 or less.
		lowHPSprite.registerEntityModifier(new AlphaModifier(10.0f, 5, 2));

		
		// Equips the starting pistol and draws its bullet icons; it needs bulletsLayer and
		// magazineLayer to exist.
		setHUDGunCounter();
		mEngine.getCamera().setHUD(hud);
	}
	
	/**
	 * Burst-fire guns act on any touch event, including moves, so holding a finger keeps shooting
	 * as fast as readyToFire allows. Other guns fire only on a press. Returning true stops the
	 * touch from reaching any area registered earlier.
	 */
	@Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(!isGameOver) {
			if(this.isBurstFire) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			} else if(pSceneTouchEvent.isActionDown()) {
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
    }
	
	/**
	 * Creates a target of the given type at a shop point and places it if that point is free;
	 * otherwise the new target is never attached. Types 13 and above are hostages, who leave after
	 * three seconds, and lower types are enemies that shoot on a timer. All touch areas are
	 * rebuilt at the end so the new target can be hit.
	 */
	public void addEnemy(final int type, final int spawn) {
		// variation is 1 to 5 and picks the art variant for most types.
		int variation = rand.nextInt(5) + 1;
		int spawnPoint = spawn;
		// A spawn index past the end of the points table is clamped to the last point; for
		// example, 9 with 8 points becomes 7.
		if(spawn >= ShopScene.sceneMainPOE.length) {
			spawnPoint = ShopScene.sceneMainPOE.length-1;
		}
		Target target;

		// Types 13 to 18 each map to a civilian region. Any other value of 13 or more becomes a
		// policeman stored as type 19.
		if(type >= 13) {
			final int x = ShopScene.sceneMainPOE[spawnPoint][0];
			final int y = ShopScene.sceneMainPOE[spawnPoint][1];
			if(type == 13) {
				target = new Target(x, y, gfx.getHostage1Region(variation), buffer, spawnPoint, 13, variation, game.getDifficulty());
			}
			else if(type == 14) {
				target = new Target(x, y, gfx.getHostage2Region(variation), buffer, spawnPoint, 14, variation, game.getDifficulty());
			} 
			else if(type == 15) {
				target = new Target(x, y, gfx.getHostage3Region(variation), buffer, spawnPoint, 15, variation, game.getDifficulty());
			}
			else if(type == 18) {
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), buffer, spawnPoint, 18, variation, game.getDifficulty());
			}
			else if(type == 17) {
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), buffer, spawnPoint, 17, variation, game.getDifficulty());
			}
			else if(type == 16) {
				target = new Target(x, y, gfx.getWorkerRegion(variation), buffer, spawnPoint, 16, variation, game.getDifficulty());
			}
			else {
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawnPoint, 19, variation, game.getDifficulty());
			}

			// After three seconds the hostage thanks the player, gives up its point and touch
			// area, and may leave a drop. If no targets remain and the budget is spent, the next
			// wave starts. The timer only runs once occupyShopPoint has attached the target.
			target.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
				@Override 				
				public void onTimePassed(TimerHandler pTimerHandler) { 
					if (isSfxOn) {
						// Types 13, 14 and 17 use the female voice; every other hostage type uses
						// the male one.
						if (type == 13 || type == 14 || type == 17) {
							sfx.getGirlThankYouSound().play();
						}
						else {
							sfx.getBoyThankYouSound().play();
						}
					}
					gameScene.unregisterTouchArea(target);
					clearShopPoint(target, target.getPointOfEntry(), 0, false);
					if(targetList.size() == 0 && spawnPoints <= 0) {
						wave++;
						if(wave < 10) {
							// Below wave 10 the enemy type range grows by 2 on even waves and by 1
							// on odd ones: from 2 it goes to 4, 5, 7, 8, 10, 11, 13 and reaches 14
							// at wave 9. With 14, rand.nextInt can return 13, which addEnemy
							// treats as a hostage.
							if(wave % 2 == 0) enemyRange+=2;
							else enemyRange+=1;
						}
						// The budget is reset to 100 per wave number, so wave 3 gets 300 points.
						spawnPoints = wave*100;
						nextWave();
					}
					if(game.isChance(50)) {
						addItemDrop(game.getEnemyDrop(), target.getType());
					}
				}
			}));

			// Half of the targets are mirrored. The reversed flag is what enemyShoot reads to
			// mirror the muzzle flash.
			if(rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}

			// The point is checked before occupying it, so occupyShopPoint does not return null
			// here. A hostage spawned at a taken point is dropped silently and changes no counts.
			if (!sm.isShopPointOccupied(spawnPoint)) {
				if (isSfxOn) {
					if (type == 13 || type == 14 || type == 17) {
						sfx.getGirlNoSound().play();
					}
					else {
						sfx.getBoyNoSound().play();
					}
				}
				Target hostage = occupyShopPoint(target, target.getPointOfEntry(), 0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				// Every successful spawn clears all bullet-hole decals from the scene.
				removeBulletHoles();
				game.setHostageCount(game.getHostageCount() + 1);
			}
		} 
		else {
			final int x = ShopScene.sceneMainPOE[spawnPoint][0];
			final int y = ShopScene.sceneMainPOE[spawnPoint][1];
			if(type==2) {
				target = new Target(x, y, gfx.getGangsterRegion(variation), buffer, spawnPoint, 2, variation, game.getDifficulty());
			} 
			else if(type == 6) {
				target = new Target(x, y, gfx.getFemmeRegion(variation), buffer, spawnPoint, 6, variation, game.getDifficulty());
			} 
			else if(type == 7) {
				target = new Target(x, y, gfx.getSlickRegion(variation), buffer, spawnPoint, 7, variation, game.getDifficulty());
			} 
			else if(type == 8) {
				target = new Target(x, y, gfx.getCaporegimeRegion(variation), buffer, spawnPoint, 8, variation, game.getDifficulty());
			} 
			else if(type == 10) {
				target = new Target(x, y, gfx.getUnderbossRegion(variation), buffer, spawnPoint, 10, variation, game.getDifficulty());
			} 
			else if(type == 5) {
				target = new Target(x, y, gfx.getBootleggerRegion(variation), buffer, spawnPoint, 5, variation, game.getDifficulty());
			} 
			else if(type == 4) {
				target = new Target(x, y, gfx.getHookerRegion(variation), buffer, spawnPoint, 4, variation, game.getDifficulty());
			} 
			else if(type == 9) {
				target = new Target(x, y, gfx.getMadameRegion(variation), buffer, spawnPoint, 9, variation, game.getDifficulty());
			} 
			else if(type==0) {
				target = new Target(x, y, gfx.getBrawlerRegion(variation), buffer, spawnPoint, 0, variation, game.getDifficulty());
			} 
			else if(type==3) {
				target = new Target(x, y, gfx.getSoldierRegion(variation), buffer, spawnPoint, 3, variation, game.getDifficulty());
			} 
			else if(type==1) {
				target = new Target(x, y, gfx.getThugRegion(variation), buffer, spawnPoint, 1, variation, game.getDifficulty());
			} 
			else {
				// Any enemy type not listed, such as 11 or 12, gets the boss region and is stored
				// as type 11.
				target = new Target(x, y, gfx.getBossRegion(variation), buffer, spawnPoint, 11, variation, game.getDifficulty());
			}

			if(rand.nextInt(2) == 1) {
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}

			final Target enemy = target;
						
			// Follow-up fire for type 8 enemies: 0.4 seconds after a main shot it fires again,
			// then registers a one-off timer for a third shot 0.4 seconds after that, giving shots
			// at t, t+0.4 and t+0.8 in each cycle.
			TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					enemyShoot(target, target.getPointOfEntry(), x, y);
					
					target.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							enemyShoot(target, target.getPointOfEntry(), x, y);
						}
					}));
				}
			});
							
			// Auto-resetting fire loop that runs every getSpeed() seconds. It skips dead enemies
			// and a finished game, and for type 8 it resets and re-registers the follow-up timer
			// after each main shot.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() { 
				@Override 				
				public void onTimePassed(TimerHandler pTimerHandler) { 
					if(!enemy.isDead()) {
						if(!isGameOver) {
							enemyShoot(enemy, enemy.getPointOfEntry(), x, y);
							if(enemy.getType()==8 && !enemy.isDead()) {
								enemy.unregisterUpdateHandler(tommyGunTimer);
								tommyGunTimer.reset();
								enemy.registerUpdateHandler(tommyGunTimer);
							}
						}
					}
				}
			});

			// Auto-reset makes this one timer repeat for as long as the target stays attached.
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);

			// Only a successful spawn lowers the budget. For example, a budget of 100 and a kill
			// score of 40 leaves 60, and a spawn rejected at a taken point leaves the budget
			// unchanged.
			if (!sm.isShopPointOccupied(spawnPoint)) {
				Target spawned = occupyShopPoint(target, target.getPointOfEntry(), 0);
				game.spawnedEnemy(type);
				spawned.setUserData("enemy");
				targetList.add(spawned);
				removeBulletHoles();
				spawnPoints -= spawned.getKillScore();
				game.setTargetCount(game.getTargetCount()+1);
			}
		}		
		// Rebuilds every touch area so the new target is tested in the right order against the
		// scenery around it.
		registerAllTouchAreas();
	}
	
	/**
	 * Creates a spinning drop of the given type and registers it for touches. The health kit (0),
	 * multiplier (1), shield (4) and grenade (any unlisted type, such as 10) also raise a count in
	 * game, which hitEnemy and nextWave check before adding more. owner is the type of the target
	 * that dropped it.
	 */
	public void addItemDrop(int type, int owner) {
		Item drop = null;
		if(type==0) { // health kit
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
			game.setHealthKitCount(game.getHealthKitCount()+1);
		} else if(type==1) { // 2x multiplier
			drop = new Item(gfx.getMultiplierRegion(),buffer, type, owner);
			game.setMultiplierCount(game.getMultiplierCount()+1);
		} else if(type==9) { // tommy gun
			drop = new Item(gfx.getTommyDropRegion(),buffer, type, owner);
		} else if(type==11) { // colt
			drop = new Item(gfx.getColt45Region(),buffer, type, owner);
		} else if(type==7) { // shotgun
			drop = new Item(gfx.getShotgunDropRegion(),buffer, type, owner);
		} else if(type==5) { // money bag
			drop = new Item(gfx.getCashDropRegion(),buffer, type, owner);
		} else if(type==4) { // shield
			drop = new Item(gfx.getShieldDropRegion(),buffer, type, owner);
			game.setShieldCount(game.getShieldCount()+1);
		} else if(type==3) { // food
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		} else {
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount()+1);
		}
		// Gun drops 9 and 7 turn once over 2 seconds; every other drop turns four times over 4
		// seconds.
		if(drop.getType() == 9 || drop.getType() == 7) {
			drop.registerEntityModifier(new RotationByModifier(2, 360));
		} else {
			drop.registerEntityModifier(new RotationByModifier(4, 1440));
		}
		final Item item = drop;
		// Removes the drop after 2 seconds unless the game is over. dropList.remove returns false
		// if getItemDrop already took the drop, so its count is only lowered once.
		drop.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() { 
			@Override 				
			public void onTimePassed(TimerHandler pTimerHandler) { 
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						if(!isGameOver) {
							item.detachSelf();		
							item.dispose();
							gameScene.unregisterTouchArea(item);							
							// The count lowered here matches the one raised when the drop was
							// created: types outside 0, 1, 4, 11, 9, 7, 5 and 3 were counted as
							// grenades.
							if(dropList.remove(item)){
								if(item.getType() == 0) game.setHealthKitCount(game.getHealthKitCount() - 1);
								else if(item.getType() == 1) game.setMultiplierCount(game.getMultiplierCount() - 1);
								else if(item.getType() == 4) game.setShieldCount(game.getShieldCount() - 1);
								else if(item.getType() != 11 && item.getType() != 9 && item.getType() != 7 && item.getType() != 5 && item.getType() != 3) game.setGrenadeCount(game.getGrenadeCount() - 1);
							}
						}
					}
				});
			}
		}));
		dropList.add(drop);
		gameScene.attachChild(drop);
		drop.setZIndex(5);
		registerAllTouchAreas();
	}
	
	/**
	 * Marks the point as taken and attaches the target with a per-point scale and layer. Points
	 * 0–3 go on the back wall, getting smaller as the index rises, 5–7 go among the stands, and 4
	 * is the only foreground point. The layer set here decides where registerAllTouchAreas places
	 * the target in the touch order.
	 */
	public Target occupyShopPoint(Target target, int spawn, int scene) {
		// If marking the point fails, the target is neither attached nor scaled, and null is
		// returned.
		if(sm.setShopPointOccupied(spawn)) {
			// layer 0: back wall, 1: stands and shelves, 2: foreground
			switch(spawn) {
				case 0:
					target.setScale(0.95f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 1:
					target.setScale(0.9f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 2:
					target.setScale(0.8f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 3:
					target.setScale(0.65f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 4:
					target.setScale(1.0f);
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
					target.setScale(1.0f);
					target.setLayer(1);
					standShelfLayer.attachChild(target);
					break;
			}
			
			// The target fades in over 0.2 seconds and becomes targetable at 0.3 seconds, so shots
			// landing in that first 0.3 seconds deal no damage in hitEnemy.
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 0, 1.0f));
			final Target target1 = target;
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() { 
				@Override 				
				public void onTimePassed(TimerHandler pTimerHandler) {
					target1.setTargetable(true);
				}
			}));
		}
		else {			
			target = null;
		}
		return target;
	}
	
    /**
     * Clears all touch areas and registers them from back to front: back-wall props, layer 0
     * targets, stands and shelf, layer 1 targets, tables, then the foreground target and finally
     * the drops. Because traversal is front to back, drops take a touch before any target, and a
     * target takes it before the scenery behind it. The Fx sprites and shopStand31Sprite are never
     * registered, so touches on them go to whatever lies beneath.
     */
    public void registerAllTouchAreas() {
    	gameScene.clearTouchAreas();
    	
        gameScene.registerTouchArea(shopBgSprite);
        gameScene.registerTouchArea(shopShelf1Sprite);
        gameScene.registerTouchArea(shopSign1Sprite);
        gameScene.registerTouchArea(shopSign2Sprite);
        gameScene.registerTouchArea(shopCoffeeSprite);
        gameScene.registerTouchArea(shopMeat1Sprite);
        gameScene.registerTouchArea(shopMeat2Sprite);  
        
        int i=0;
        for(i=0; i<targetList.size(); i++) {
        	Target target = targetList.get(i);
        	if(target.getLayer() == 0) {
        		gameScene.registerTouchArea(targetList.get(i));  
        	}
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
        
        for(i=0; i<targetList.size(); i++) {
        	Target target = targetList.get(i);
        	if(target.getLayer() == 1) {
        		gameScene.registerTouchArea(targetList.get(i));  
        	}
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
        
        // The loop registers only the first layer 2 target; only point 4 uses layer 2.
        for(i=0; i<targetList.size(); i++) {
        	Target target = targetList.get(i);
        	if(target.getLayer() == 2) {
        		gameScene.registerTouchArea(targetList.get(i));  
        		break;
        	}
        }
        
        // Drops are registered last, so they are tested first and win over anything they overlap.
        for(i=0; i<dropList.size(); i++) {
	        gameScene.registerTouchArea(dropList.get(i));
        }
    }
	
	/**
	 * Starts the player with a type 0 gun, registers it with the game engine and fills its bullet
	 * icons. gunSprite is still null the first time, so equipGun has no old sprite to detach.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException {
		gun = new Gun(0, 10);
		game.equipGun(gun);
		equipGun(gun, gunSprite);
		reload();
	}
	
	/**
	 * Swaps the HUD gun picture and fire settings for the given gun. Type 3 turns on burst fire.
	 * Every type other than 0, 1 and 3 uses the shotgun picture.
	 */
	public void equipGun(Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {		
		// The old gun sprite is detached on the update thread, while the new one is attached
		// straight away below.
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				if(gunSpr != null) {
					gunSpr.detachSelf();	
				}
			};
		});
		
		if(gun.getType() == 3)  this.isBurstFire = true;
		else this.isBurstFire = false;		
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		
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
		// Clears the bullet icons on screen; bulletsList itself is emptied later, by reload.
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}
	
	/**
	 * Plays the clip sound and shows the spare-magazine count, which is magazines minus one: three
	 * magazines show "2". Nothing is shown when one magazine or fewer remains.
	 */
	public void changeMagazine(Gun gun, Text mag) throws IndexOutOfBoundsException {
		if (isSfxOn) {
			sfx.getGunclipSound().play();
		}
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf(gun.getMagazine()-1), buffer);
		if(gun.getMagazine() > 1) {
			magazineLayer.attachChild(magCountTxt);
		}
	}
	
	/**
	 * When the gun has magazines or bullets left, it refills bullets to capacity and redraws one
	 * icon per round. When both are zero, it falls back to a pistol holding mainWpnMags magazines
	 * and calls itself again to fill that pistol.
	 */
	public void reload() throws IndexOutOfBoundsException {
		if(gun.getMagazine() > 0 || gun.getBullets() > 0) {
			bulletsList.clear();
			// The bullet count goes to full capacity whatever was left before.
			gun.setBullets(gun.getCapacity());
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
			Sprite bulletSpr;

			// Icons are laid out from the HUD bullet sprite's position, 11 pixels apart for type 3
			// and 12 for others; a capacity of 6 from x 100 puts icons at 100, 112, 124, 136, 148
			// and 160. Type 4 uses shell pictures.
			if(hasBullets) {
				for(int i=0; i<gun.getCapacity(); i++) {
					if (gun.getType() == 4) {
						bulletSpr = new Sprite(x, y, hm.getShellRegion(), buffer);
					} else {
						bulletSpr = new Sprite(x, y, hm.getBulletRegion(), buffer);
					}
					x += gun.getType() == 3 ? 11 : 12;
					bulletsLayer.attachChild(bulletSpr);
					bulletsList.add(bulletSpr);
				}
			}
		}
		else {
			// out of ammo: fall back to the default pistol
			gun = new Gun(0, mainWpnMags);
			// Assigning gun here replaces the field, so the recursive reload below works on the
			// new pistol.
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			// The fallback pistol's magazine supply shrinks after each fallback and resets to 10
			// once it hits zero.
			if(gun.getType() == 0) {
				mainWpnMags--;
				if(mainWpnMags == 0) {
					mainWpnMags = 10;
				}
			}
		}
	}

	/**
	 * Takes one round and its icon off, on the update thread, and does nothing while reloading.
	 * When the last round goes, it either starts a timed reload, if magazines remain, or lets
	 * reload fall back to the pistol.
	 */
	public void removeBullet() throws IndexOutOfBoundsException {
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {		
				if(gun.getBullets() >= 0  && !isReloading) {
					// gun.shoot() is called only while the icon list and the bullet count agree,
					// so a second call before the first icon is removed does not fire twice.
					if(bulletsList.size() == gun.getBullets()) {
						gun.shoot();
					}
					// The icon at index getBullets() is detached and the last list entry removed;
					// these are the same element when shoot() has just lowered the count by one.
					Sprite bullet = bulletsList.get(gun.getBullets());
					bullet.detachSelf();
					bullet.dispose();
					bulletsList.remove(bulletsList.size()-1);
		
					if(gun.getBullets() == 0) {
						if(gun.getMagazine() > 0) {
							drawReloading(false);
						}
						else {
							reload();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Detaches every bullet-hole decal and empties bhList. Detaching here happens on the calling
	 * thread, not through runOnUpdateThread.
	 */
	public void removeBulletHoles() {
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for(int i=0; i<bhList.size(); i++) {
			temp.add(bhList.get(i));
		}
		for(int i=0; i<bhList.size(); i++) {
			temp.get(i).detachSelf();
		}
		bhList.clear();
	}
	
	/**
	 * Shows a centred "READY" that scales up over two seconds, then removes it and starts the
	 * first wave with nextWave.
	 */
	public void gameStart() {
		Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", buffer);
		int x=(int) (MafiaScene.CAMERA_WIDTH - ready.getWidth())/2;
		int y=(int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight())/2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2.0f, 0.0f , 1.0f));
		ready.setPosition(x, y);
	    mEngine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler) {
	        	ready.detachSelf();
	        	ready.dispose();
	        	nextWave();
	        }
	    }));
	}
	
	/**
	 * Runs only once, because the flag also stops touches, enemy fire and drop expiry. Two seconds
	 * in the scene starts to fade, and at four seconds the activity starts the intent returned by
	 * game.gameOver() and finishes.
	 */
	public void gameOver() {	
		if(!isGameOver) {
			isGameOver = true;
			String message = "GAME OVER";
			Text gameOverTxt = new Text(0, 0,gfx.getGameOverBigFont(), message, buffer);
			int x=(int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth())/2;
			int y=(int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight())/2;
			gameOverTxt.setScale(0f);
			if (isSfxOn) {
				sfx.getDeathSound().play();
			}
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2.0f, 0.0f , 1.0f));
			gameOverTxt.setPosition(x, y);
	        gameScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	gameScene.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f));
	            }
	        }));
	        gameScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	startActivity(game.gameOver());
	            	finish();
	            }
	        }));
		}
	}
	
	/**
	 * Must be called after game's hp has already changed. It works back to the previous hp from
	 * the amount (damage adds it back, healing takes it off), shows a floating number, and
	 * animates the health bar from that value to the current one. It also attaches or removes the
	 * low-HP overlay and ends the game at 0 hp.
	 */
	public void setLives(final int lives, final boolean isDamage) {
		int temp =0;
		if(isDamage) {
			game.setDamageSustained(game.getDamageSustained()+lives);
			changeHealthbar(true, true, lives);
			temp = game.getHp()+lives;
		} else {
			game.setDamageHealed(game.getDamageHealed()+lives);
			changeHealthbar(true, false, lives);
			temp = game.getHp()-lives;
		}
		// For example, if hp is now 70 after 16 damage, prevHP is 86 and the bar steps through 83,
		// 80, 77, 74, 71 and then clamps to 70.
		final int prevHP = temp;
		// animates the health bar towards the current hp in steps of 3
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp=0;
			{
				this.hp=prevHP;
			}
			@Override 				
			public void onUpdate(float pSecondsElapsed) {
				// The handler unregisters itself once the animated value reaches hp. It compares
				// against the live hp each frame, so a value that lands on the wrong side of the
				// target snaps straight to it.
				if(hp==game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if(hp!=game.getHp()) {
					if(!isDamage) {
						hp+=3;
						if(hp > game.getHp()) hp=game.getHp();
					}
					else {
						hp-=3;
						if(hp < game.getHp()) hp=game.getHp();
					} 
					runOnUpdateThread(
					new Runnable() {
						 @Override
						 public void run() {
							 // Width is 2.69 × hp as a percentage of max hp: hp 50 with max 100
							 // gives 134.5 pixels, and the full bar is 269.
							 float rate =  2.69f*(hp*(100f/game.getMaxHp()));
							 if(game.getHp() > 0) {
								 healthSprite.setWidth(rate);
							 } else {
								 healthSprite.setWidth(0);
							 }
						 }
					});
					reset();
				}
			}
			@Override
			public void reset() {}
		});
		// The low-HP overlay is attached at 30 hp or below and removed above 30.
		if(game.getHp() <= 30 && !game.isLowOnHP()) {
			// Attached once, when hp first falls to 30 or below; the low-HP flag stops it being
			// attached a second time.
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		}
		else if(game.isLowOnHP() && game.getHp() > 30) {
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					lowHPSprite.detachSelf();
				}
			});
		}
		if(game.getHp() <= 0) {
			gameOver();
		}
	}
	
	/**
	 * Same animation as setLives but for the shield, which is not scaled by a maximum: a shield of
	 * 40 gives 107.6 pixels. It must also be called after game's shield value has already changed.
	 */
	public void setShield(final int shield, final boolean isDamage) {
		int temp=0;
		if(isDamage) {
			changeHealthbar(false, true, shield);
			temp = game.getShield()+shield;
		} else {
			changeHealthbar(false, false, shield);
			temp = game.getShield()-shield;
		}
		final int prevShield = temp;
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp=0;
			{
				this.hp=prevShield;
			}
			@Override 				
			public void onUpdate(float pSecondsElapsed) {
				if(hp==game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if(hp!=game.getShield()) {
					if(!isDamage) {
						hp+=3;
						if(hp > game.getShield()) hp=game.getShield();
					}
					else {
						hp-=3;
						if(hp < game.getShield()) hp=game.getShield();
					}
					runOnUpdateThread(
					new Runnable(){
						@Override
						public void run() {
							if(game.getShield() > 0) {
								shieldSprite.setWidth(2.69f*(hp));
							} else {
								shieldSprite.setWidth(0);
							}
						}
					});
					reset();
				}
			}
			@Override
			public void reset() {}
		});
	}
	
	/**
	 * Floats a "+n" or "-n" in the health or shield font near the bars. It rises from y 20 to -10,
	 * fades over 0.75 seconds and is removed at 0.75 seconds. Damage also flashes a damage
	 * readout. Each of the four branches assigns hpTxt.
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value) {
		Text hpTxt=null;
		if(isHealth) {
			if(!isDamage) {
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+" + String.valueOf(value), buffer);			
			}
			else {
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-" + String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		else {
			if(!isDamage) {
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+" + String.valueOf(value), buffer);		
			}
			else {
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-" + String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		
		if(hpTxt != null) {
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
	 * Plays a grunt and flashes one of the readout images, which fades over one second and is
	 * removed after 1.5 seconds.
	 */
	public void drawDamageReadout() {
		int r = rand.nextInt(4);
		if(isSfxOn) {
			sfx.getRandomHeroGruntSound().play();
		}
		
		Sprite readout = null;
		if(r==0) {
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		} else if(r==1) {
			readout = new Sprite(0, 0, hm.getReadout2Region(), buffer);
		} else if(r==2) {
			readout = new Sprite(0, 0, hm.getReadout3Region(), buffer);
		} else {
			// A roll of 3 reuses the first readout, so it appears for two of the four outcomes.
			readout = new Sprite(0, 0, hm.getReadout1Region(), buffer);
		}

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

		readout.registerEntityModifier(new AlphaModifier(1f, 1.0f, 0.0f));
		hud.attachChild(readout);
	}
	
	/**
	 * Starts a timed reload that blocks firing. A pickup halves the gun's reload time, so 2
	 * seconds becomes 1. When the timer fires it clears the flag, restores the gun sprite's alpha
	 * and refills through reload.
	 */
	@SuppressWarnings("static-access")
	private void drawReloading(boolean isPickup) {
		float reloadTime = gun.getReloadTime();
		
		if(isPickup) {
			reloadTime /= 2;
		}
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...",
				new TickerTextOptions(HorizontalAlign.CENTER, 30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0));
		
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

		// The flag is set before the timer is registered, so removeBullet and selectTargetHit
		// ignore shots at once.
		isReloading = true;
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0));
	}
	
	/**
	 * Fires one enemy shot. It plays the type's sound, shows a muzzle flash at the spawn point's
	 * coordinates, and rolls a hit against the enemy's accuracy. Damage drains the shield first
	 * and then hp. The flash is scaled and layered the same way occupyShopPoint places targets,
	 * and it is detached after 0.75 seconds.
	 */
	public void enemyShoot(final Target enemy, final int spawn, final int x, final int y) {
		if (isSfxOn) {
			sfx.getEnemyShootSound(enemy.getType()).play();
		}
		Sprite gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(), buffer); 
		// Type 8 flashes are shorter (0.3 seconds) so the rapid bursts stay readable.
		if(enemy.getType()!=8) {
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0.0f));
		} else {
			gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4.0f, 0.0f));
		}

		if(game.isHit(enemy.getAccuracy())) {
			int damage = enemy.getDamage();
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);
			
			if(game.getShield()>0) {
				// Only damage larger than the shield spills into hp: a shield of 10 and damage of
				// 25 empties the shield and takes 15 hp. Damage exactly equal to the shield goes
				// to the else branch and leaves the shield at 0.
				if((game.getShield()-damage) < 0) {
					// damage left over after the shield is used up
					int extra = damage-game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0);
					// game's hp is lowered before setLives, because setLives works back to the old
					// value from the current one.
					game.setLives(game.getHp()-extra);
					setLives(extra, true);
				}
				else {
					game.setShield(game.getShield()-damage);
					setShield(damage, true);					
				}
			}
			else {
				game.setLives(game.getHp()-damage);
				setLives(damage, true);
			}
		} else {
			// Misses only count toward the dodged-bullet statistic.
			game.setBulletsDodged(game.getBulletsDodged()+1);
		}
		
		switch (spawn) {
			case 0:
				gunshot.setScale(0.95f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 1:
				gunshot.setScale(0.9f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 2:
				gunshot.setScale(0.8f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 3:
				gunshot.setScale(0.65f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 4:
				gunshot.setScale(1.0f);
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
				gunshot.setScale(1.0f);			
				standShelfLayer.attachChild(gunshot);
				break;
		}

		if(enemy.isReversed()) {
			gunshot.setFlippedHorizontal(true);
		}
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = gunshot;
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
		
	/**
	 * Applies a shot or grenade blast to a target and returns the damage dealt, which is 0 if the
	 * target is not yet targetable. A kill fades the target out, scores it, may spawn drops, and
	 * frees its point. isEnemy chooses between the enemy and hostage bookkeeping; with budget left
	 * this leads to more spawns, and otherwise to the next wave.
	 */
	public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade) {
		int damage=0;		
		if(target.isTargetable()) {
			if(!isGrenade) {
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			} else {
				// A grenade hit places its damage text and wound 10 pixels left and 70 pixels
				// above the target's centre, using a made-up touch event.
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				event.set(values[0]-10, values[1]-70);
				// A grenade damages each target with a 75 chance value. A miss shows "MISS" by
				// passing -1 to drawDamage.
				if(game.isHit(75)) {
					damage = game.calculateDamage(100, 50, false);
					damage = target.shootTarget(damage);
					
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				} else {
					drawDamage(event, -1);
				}
			}
		}
		if(target.isDead()) {
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));
			game.killedEnemy(target.getType());
			// A money bag (type 5) drop is rolled on every kill, enemy or hostage.
			if(game.isChance(15)) {
				addItemDrop(5, target.getType());
			}
			if(isEnemy) {
				if (isSfxOn) {
					if (target.getType() == 9 || target.getType() == 4 || target.getType() == 6)  {
						sfx.getRandomFemaleGruntSound().play();
					}
					else {
						sfx.getRandomGruntSound().play();
					}
				}
				// Type 8 may drop the tommy gun (9) with a chance value of 10 to 14. The drop
				// happens if the player's gun type is below 3, or above 3 with fewer than 2
				// magazines, so it never drops while the tommy gun itself is held.
				if(target.getType() == 8) {
					if(game.isChance(rand.nextInt(5)+10)) {
						if(gun.getType() > 3 && gun.getMagazine() < 2) {
							addItemDrop(9, target.getType());
						}
						else if(gun.getType() < 3) {
							addItemDrop(9, target.getType());
						}
					}
				} else if(target.getType() == 10 || target.getType() == 5) {
					// Types 10 and 5 may drop the shotgun (7) with a chance value of 15 to 19,
					// under the same gun-type rule but with a limit of fewer than 3 magazines.
					if(game.isChance(rand.nextInt(5)+15)) {
						if(gun.getType() > 3 && gun.getMagazine() < 3) {
							addItemDrop(7, target.getType());
						}
						else if(gun.getType() < 3) {
							addItemDrop(7, target.getType());
						}
					}
				} else if(target.getType() == 11) {
					// A type 11 kill first tries a shield drop, which needs no shield drop on
					// screen and a shield of 50 or less. Failing that it tries a colt, then a
					// grenade if none is on screen.
					if(game.isChance(rand.nextInt(15)+15) && game.getShieldCount() <= 0 && game.getShield() <= 50) {
						addItemDrop(4, target.getType());						
					}
					else if(game.isChance(rand.nextInt(25)+25)) {
						addItemDrop(11, target.getType());
					}
					else if(game.isChance(30) && game.getGrenadeCount() <= 0) {
						addItemDrop(10, target.getType());
					}
				} else if(target.getType() == 7) {
					if(game.isChance(rand.nextInt(20)+20)) {
						addItemDrop(11, target.getType());
					}
				}				
				// A headshot scores the target's kill score times the multiplier, and any other
				// kill scores 10 times it. With a kill score of 50 and a multiplier of 2, that is
				// 100 against 20.
				if(isHeadshot) {
					game.setScore(game.getScore() + target.getKillScore()*game.getMultiplier());
				}
				else {
					game.setScore(game.getScore() + 10*game.getMultiplier());					
				}
				
				runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
						scoreTxt.setText(String.format("%04d",game.getScore()));						
					}
				});
				
				// Enemy kills hand the wave-end check and refilling to changeMorale, which runs
				// after this.
				clearShopPoint(target, target.getPointOfEntry(), 0, false);				
				game.setTargetCount(game.getTargetCount()-1);
				game.setTargetsKilled(game.getTargetsKilled()+1);
				changeMorale();
			}
			else {
				// A hostage kill adds the kill score without the multiplier and counts toward
				// hostages killed.
				clearShopPoint(target, target.getPointOfEntry(), 0, false);					
				game.setHostageCount(game.getHostageCount()-1);		
				game.setHostagesKilled(game.getHostagesKilled()+1);
				game.setScore(game.getScore() + target.getKillScore());				
			}		
			gameScene.unregisterTouchArea(target);
			// This wave-end check only runs for hostages; enemy kills get theirs in changeMorale.
			if(!isEnemy && targetList.size() == 0 && spawnPoints <= 0) {
				wave++;
				if(wave < 10) {
					if(wave % 2 == 0) enemyRange+=2;
					else enemyRange+=1;
				}
				spawnPoints = wave*100;
				nextWave();
			}
			else {		
				if(!isEnemy && spawnPoints>0) {																
					if(game.isChance(30)) {
						addEnemy(rand.nextInt(5)+13, rand.nextInt(ShopScene.LENGTH));
					}
					
					// While budget remains, three enemies are queued, each after a random 1 to 2
					// seconds. Any that land on a taken point are dropped by addEnemy.
					for(int i=0; i<3; i++) {
						mEngine.registerUpdateHandler(new TimerHandler(1f + rand.nextFloat(), new ITimerCallback() { 
							@Override 				
							public void onTimePassed(TimerHandler pTimerHandler) { 
								addEnemy(rand.nextInt(enemyRange), rand.nextInt(ShopScene.LENGTH));
							}
						}));								
					}
				}
			}
		}
		return damage;
	}
	
	/**
	 * Runs after each enemy kill. Each remaining enemy (type below 13) whose morale is empty has a
	 * 1 in 2 chance to flee, which removes it without score or kill credit. The method then either
	 * starts the next wave or queues more spawns, as hitEnemy does for hostages.
	 */
	private void changeMorale() {
		// Enemies are copied to a separate list first, because clearShopPoint removes fleeing
		// targets from targetList while the loop is running.
		ArrayList<Target> temp = new ArrayList<Target>();
		int i=0;
		for(i=0; i<targetList.size(); i++) {
			if(targetList.get(i).getType() < 13) {
				temp.add(targetList.get(i));
			}
		}
		for(i=0; i<temp.size(); i++) {
			Target target = temp.get(i);
			if(rand.nextInt(2) == 1 && game.isMoraleEmpty(target.getMorale())) {
				gameScene.unregisterTouchArea(target);
				clearShopPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);	
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent touch = new TouchEvent();
				touch.set(values[0], values[1]);
				drawDamage(touch, -2); 
				target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));
			}
		}
		// Fleeing targets leave targetList right away, so a wave can end here even when the last
		// enemy ran rather than died.
		if(targetList.size() == 0 && spawnPoints <= 0) {
			wave++;
			if(wave < 10) {
				if(wave % 2 == 0) enemyRange+=2;
				else enemyRange+=1;
			}
			spawnPoints = wave*100;
			nextWave();
		}
		else {		
			if(spawnPoints>0) {																
				if(game.isChance(30)) {
					addEnemy(rand.nextInt(5)+13, rand.nextInt(ShopScene.LENGTH));
				}
				
				for(i=0; i<3; i++) {
					mEngine.registerUpdateHandler(new TimerHandler( rand.nextFloat() + 1f, new ITimerCallback() { 
						@Override 				
						public void onTimePassed(TimerHandler pTimerHandler) { 
							addEnemy(rand.nextInt(enemyRange), rand.nextInt(ShopScene.LENGTH));
						}
					}));								
				}
			}
		}
	}
	
	/**
	 * Frees a target's point and removes it from targetList at once, so wave checks and new spawns
	 * see it gone. The sprite itself is detached and disposed 0.2 seconds later, on the update
	 * thread, once its fade-out has finished. The timer sits on the target, so it only runs while
	 * the target is attached.
	 */
	public void clearShopPoint(final Target target, int spawn, int scene, boolean isEnemy) {	
		targetList.remove(target);		
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() { 
			@Override 				
			public void onTimePassed(TimerHandler pTimerHandler) { 
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						target.detachSelf();
						if(!target.isDisposed())
							target.dispose();
					}
				});
			}
		}));
		// The point is freed before the old sprite is gone, so a new target can fade in there
		// while the previous one is still fading out.
		sm.clearShopPointOccupied(target.getPointOfEntry());
	}
	
	/**
	 * Handles one shot at the touched area, when a round is loaded, the rate-of-fire timer has
	 * passed and no reload is running. Items are picked up, enemies and hostages are hit, and
	 * anything else is a miss; each of these except a pickup uses a round. It plays a dry-fire
	 * sound when there are no bullets or a reload is running.
	 */
	public void selectTargetHit(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float x, final float y) throws IndexOutOfBoundsException { 
		Sprite touched=(Sprite) pTouchArea;	
		if(hasBullets && readyToFire && !isReloading) {
			// A fresh timer is made for each shot, and shotCallback turns firing back on after the
			// gun's rate of fire.
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			
			// A newly created timer has not fired, so this check passes and firing stays blocked
			// until the callback runs.
			if(!shotTimer.isTimerCallbackTriggered()) {
				readyToFire = false;
			}
			
			if (isSfxOn) {
				if (gun.getType() != 4) {
					sfx.getBossSound().play();
				}
				else {
					sfx.getUnderbossSound().play();
				}				
			}	
			
			if (isVibrationOn) {
				mVibrator.vibrate(20);
			}

			// Every registered touch area must carry user data, or toString() throws here. Targets
			// are tagged "enemy" or "hostage" by addEnemy.
			String userData = touched.getUserData().toString();
			if(userData.contentEquals("enemy") || userData.contentEquals("hostage") || userData.contentEquals("item")) {
				// Pickups only happen on a press and use no round, so dragging a burst-fire finger
				// over a drop does not collect it.
				if ((userData.contentEquals("item"))) {
					if(pSceneTouchEvent.isActionDown()) {
						drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item) pTouchArea);
					}
				}
				else {
					// A headshot is a touch within the top 40 pixels of the target's own area.
					int dmg = hitEnemy((Target)pTouchArea, y<=40, userData.contentEquals("enemy"), false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent, true);
					removeBullet();
				}
			} else {
				// A miss leaves a decal, uses a round and counts as a missed shot.
				drawGunshot(pTouchArea, pSceneTouchEvent, false); 
				removeBullet();		
				game.missedShot();
			}

			game.shotFired();
		} else if(!hasBullets || isReloading) {
			// Holding fire while readyToFire is false, with bullets loaded and no reload, makes no
			// sound.
			if (isSfxOn) {
				sfx.getDryfireSound().play(); 
			}
		}
	}
	
	/**
	 * Draws the mark a shot leaves. An enemy hit gets a wound decal scaled like the target, which
	 * fades and is removed after 2 seconds. An item hit gets a gunshot decal, and everything else,
	 * including hostages, gets a miss decal. Gunshot and miss decals go into bhList and are
	 * removed after a set number of frames.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException {
		Sprite gunshot = null;
		Sprite wound = null;
		// r is 1 to 3 and picks one of three decal variants.
		int r = rand.nextInt(3)+1;		
		float fade= 1.5f;
				
		Sprite target = (Sprite) sprite;
		if(hit && target.getUserData().equals("enemy")) {
			gunshot = null;
			float x = touch.getX()-gfx.getWound1Region().getWidth()/2;
			float y = touch.getY()-gfx.getWound1Region().getHeight()/2;
			if(r==1) {
				wound = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
			} else if(r==2) {
				wound = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
			} else {
				wound = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
			}
			fade=1.5f;
		} else if(hit && target.getUserData().equals("item")) {
			wound = null;
			float x = touch.getX()-gfx.getGunshot1Region().getWidth()/2;
			float y = touch.getY()-gfx.getGunshot1Region().getHeight()/2;
			if(r==1) {
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
			} else if(r==2) {
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
			}				
		}
		else {
			wound = null;
			float x = touch.getX()-gfx.getMiss1Region().getWidth()/2;
			float y = touch.getY()-gfx.getMiss1Region().getHeight()/2;
			if(r==1) {
				gunshot = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
			} else if(r==2) {
				gunshot = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
			}
			fade=3.5f;
		}
		
		if(wound != null) {
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2f, 1.0f, 0.0f));
			final Sprite sprite1 = wound;
			wound.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() { 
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
		
		// number of frames the bullet hole stays attached
		final int temp;
		// 1.5f is exactly representable, so this equality holds when fade was left at 1.5. Those
		// decals last 20 frames and misses last 75.
		if(fade == 1.5) {
			temp=20;	
		}
		else {
			temp=75;
		}


		if(gunshot != null) {
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1.0f, 0.0f));
			final int i1 = temp;
			final Sprite sprite1 = gunshot;
			// The frame counter counts updates, not seconds: at 60 frames per second, 75 frames is
			// about 1.25 seconds, while the alpha fade runs 3.5 seconds.
			gunshot.registerUpdateHandler(new IUpdateHandler() {
				int timer=0;  
				@Override
				public void onUpdate(float pSecondsElapsed) {
					timer++;
					if(timer==i1) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bhList.remove(sprite1);
								sprite1.detachSelf();
							}
						});
					}
				}
				@Override
				public void reset() {}
			});

			// Decal scale depends on the touched area's user data tag, with 0.1 for any tag not
			// listed. A "sky" decal is added to bhList but never attached.
			if(target.getUserData().equals("sky")) {
				gunshot.setScale(0.01f);
			} else if(target.getUserData().equals("bldg4")) {
				gunshot.setScale(0.05f);
			} else if(target.getUserData().equals("bldg3")){
				gunshot.setScale(0.2f);
			} else if(target.getUserData().equals("bldg2")){
				gunshot.setScale(0.3f);
			}  else if(target.getUserData().equals("bldg1")){
				gunshot.setScale(0.5f);
			}  else if(target.getUserData().equals("lamp0")){
				gunshot.setScale(1.0f);
			} else {
				gunshot.setScale(0.1f);
			}
			gunshot.setZIndex(3);
			bhList.add(gunshot);

			if(!target.getUserData().equals("sky")){
				gameScene.attachChild(gunshot);
			}
		}
	}
	
	/**
	 * Floats a damage number at the touch point. -1 shows "MISS" and -2 shows "FLEE". Otherwise
	 * the font is chosen by size: above 300 big, 101–300 normal, 51–100 small, 1–50 tiny, and 0 or
	 * less an empty text. For example, 120 uses the normal font.
	 */
	public void drawDamage(TouchEvent event, int dmg) {
		float x=event.getX();
		float y=event.getY();
		Text dmgTxt=null;
		String dmgStr = String.valueOf(dmg);
		if(dmg==-1) {
			dmgTxt = new Text(x, y,gfx.getDmgFont(), "MISS", 8, buffer);
		} 
		else if(dmg==-2) {
			dmgTxt = new Text(x, y,gfx.getDmgFont(), "FLEE", 8, buffer);
		}
		else {
			if(dmg > 300) {
				dmgTxt = new Text(x, y,gfx.getBigDmgFont(), dmgStr, 8, buffer);					
			} else if(dmg > 100){
				dmgTxt = new Text(x, y,gfx.getNormalDmgFont(), dmgStr, 8, buffer);
			} else if(dmg > 50){
				dmgTxt = new Text(x, y,gfx.getSmallDmgFont(), dmgStr, 8, buffer);
			} else if(dmg > 0){
				dmgTxt = new Text(x, y,gfx.getTinyDmgFont(), dmgStr, 8, buffer);
			} else {
				dmgTxt = new Text(x, y,gfx.getDmgFont(), "", 8, buffer);
			}
		}
		// Shifting by the text's size puts its bottom-right corner at the touch point.
		x -= dmgTxt.getWidth();
		y -= dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f));
		final Text text = dmgTxt;
		// The text rises 30 pixels over 0.75 seconds and is removed then, while its 1.5-second
		// fade is about halfway.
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
	 * Plays the pickup sound, rolls the item's amount and floats a label. Health kits give 45–79,
	 * shields 25–50 and food 5–15; money comes from the game engine for the dropping target's type
	 * and is recorded. getItemDrop then applies the effect using the rolled amount.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, final Item item) {
		Text itemTxt;
		float x=event.getX();
		float y=event.getY();
		int num=0;
		if (isSfxOn) {
			sfx.getItemPickupSound(item.getType()).play();
		}
		switch(item.getType()) {
			case 0: //health kit
				num = rand.nextInt(35)+45;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
				break;				
			case 4: //shield
				num = rand.nextInt(26)+25;
				itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);					
				break;
			case 9: //tommy gun
			case 11: //colt
			case 7: //shotgun
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
				break;
			case 1: //2x 
				itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
				break;
			case 5: // money bag
				num = game.dropMoneyFromEnemy(item.getOwner());
				itemTxt = new Text(x, y, gfx.getCashFont(), "$" + num, 30, buffer);
				game.droppedMoney(item.getOwner(), num);
				break;
			case 10: // grenade
				// A grenade vibrates for 500 ms; its "BOOM!" text is created but left unattached
				// by the check below.
				if(isVibrationOn) mVibrator.vibrate(500);
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "BOOM!", 10, buffer);
				break;
			case 3: // food
				num = rand.nextInt(11)+5;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+" + num + "HP", 30, buffer);
				break;
			default:
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
				break;
		}
		x -= itemTxt.getWidth();
		y -= itemTxt.getHeight();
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
		if(item.getType()!=10)
			gameScene.attachChild(itemTxt);			
		// For gun, multiplier and grenade drops num stays 0 and is not used by their cases.
		getItemDrop(item, num);				
	}
	
	/**
	 * Applies a picked-up item on the update thread, then removes it from dropList, the touch
	 * areas and the scene. Removing it from dropList stops the expiry timer in addItemDrop from
	 * lowering its count a second time.
	 */
	private void getItemDrop(final Item drop, final int num) {
		runOnUpdateThread(new Runnable() {			
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				switch(drop.getType()) {
				case 0: // health kit
					// Heals only when below max and clamps at max. The health kit count is lowered
					// even when no healing took place.
					if(game.getHp()<game.getMaxHp()) {
						game.setLives(game.getHp()+num);
						if(game.getHp() >= game.getMaxHp()) {
							game.setLives(game.getMaxHp());
						}
						setLives(num, false);
					}
					game.setHealthKitCount(game.getHealthKitCount()-1);
					break;
				case 4: // shield
					// The shield is capped at 100 and the bar animates by the actual gain: a
					// shield of 80 plus 30 becomes 100, so setShield gets 20.
					int prevShield = game.getShield();
					game.setShield(game.getShield()+num);
					if(game.getShield() > 100) game.setShield(100);
					setShield(game.getShield() - prevShield, false);
					game.setShieldCount(game.getShieldCount()-1);
					break;
				case 11: // colt
					// Picking up the gun already held adds magazines: 2 for a colt, and 1 for the
					// tommy gun or shotgun. A new colt starts with 3 magazines when dropped by
					// type 7, and with 4 otherwise.
					if(gun.getType() == 1) {
						gun.setMagazine(gun.getMagazine()+2);
						changeMagazine(gun, magCountTxt);
					} else {							
						if(drop.getOwner() == 7) {
							gun = new Gun(1, 3);
						} else {
							gun = new Gun(1, 4);
						}
						equipGun(gun, gunSprite);
						game.equipGun(gun);
						drawReloading(true);
					}
					break;
				case 9: // tommy gun
					if(gun.getType() == 3) {
						gun.setMagazine(gun.getMagazine()+1);
						changeMagazine(gun, magCountTxt);
					} else {
						gun = new Gun(3, 1);
						// The bound is half the capacity plus a random amount below half. With
						// capacity 20 the bound is 10 to 19, so the partial load is 0 to 18.
						gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						game.equipGun(gun);		
						drawReloading(true);
					}
					break;
				case 7: // shotgun
					if(gun.getType() == 4) {
						gun.setMagazine(gun.getMagazine()+1);
						changeMagazine(gun, magCountTxt);
					} else {
						gun = new Gun(4, 1);
						gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
						equipGun(gun, gunSprite);
						game.equipGun(gun);
						drawReloading(true);
					}
					break;
				case 1: // 2x multiplier
					// The multiplier returns to 1 four seconds after each pickup. With pickups at
					// 0 and 3 seconds it still returns to 1 at 4 seconds.
					gameScene.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() { 
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							game.setMultiplier(1);
						}
					}));
					game.setMultiplier(2);
					game.setMultiplierCount(game.getMultiplierCount()-1);
					break;
				case 10: // grenade
					// Targets are copied first, because hitEnemy removes the dead ones from
					// targetList. Types below 13 are hit as enemies and the rest as hostages.
					ArrayList<Target> temp = new ArrayList<Target>();
					for(int i=0; i<targetList.size(); i++) {
						temp.add(targetList.get(i));							
					}
					for(int i=0; i<temp.size(); i++) {
						if(temp.get(i).getType() < 13) {
							hitEnemy(temp.get(i), false, true, true);
						} else {
							hitEnemy(temp.get(i), false, false, true);
						}
					}
					game.setGrenadesThrown(game.getGrenadesThrown()+1);
					game.setGrenadeCount(game.getGrenadeCount()-1);
					break;
				case 5: // money bag
					game.setMoney(game.getMoney()+num);
					moneyTxt.setText(String.format("%4d",game.getMoney()));
					break;
				case 3: // food
					// Food raises max HP, and the bar is redrawn at the new scale.
					game.setMaxLives(game.getMaxHp()+num);
					// Hp is unchanged, so setLives(0, false) shows a "+0" and re-runs the low-HP
					// overlay check. The bar is then redrawn at the new scale: hp 80 with max
					// raised to 110 gives about 195.6 pixels.
					setLives(0, false);
					healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
					break;
				}
				// Each item type is undone here exactly once, whichever of pickup or expiry
				// happens first.
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();				
			}
		});
	}
	
	/**
	 * Starts the current wave. It shows a growing "WAVE n" banner, updates the HUD wave text and
	 * the wave statistic, and from wave 2 heals up to 50. After 1.5 seconds it may add a hostage,
	 * then spawns enemies until the budget is spent or half the points are taken.
	 */
	public void nextWave() {
		Text waveTxt = new Text(0, 0, gfx.getGameOverBigFont(), "WAVE " + wave, 100, buffer);
		int x=(int) (MafiaScene.CAMERA_WIDTH - waveTxt.getWidth())/2;
		int y=(int) (MafiaScene.CAMERA_HEIGHT - waveTxt.getHeight())/2;
		hud.attachChild(waveTxt);
		waveTxt.registerEntityModifier(new ScaleModifier(2.0f, 0.0f , 1.0f));
		waveTxt.setPosition(x, y);
		this.waveTxt.setText("WAVE "+ wave);
		game.setWavesPlayed(wave);
		
		if(wave >= 2) {
			if(game.isChance(50) && game.getHp() < game.getMaxHp()) {
				addItemDrop(0, 0);
			}
			// The heal is clamped to the room left: hp 80 with max 100 heals 20, and at full hp it
			// heals 0.
			int heal=50;
			if(game.getHp()+heal > game.getMaxHp()) {
				heal = game.getMaxHp() - game.getHp();
			}
			game.setLives(game.getHp()+heal);
			setLives(heal, false);
		}
		
	    mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
	        @Override
	        public void onTimePassed(TimerHandler pTimerHandler) { 
	        	waveTxt.detachSelf();
	        	waveTxt.dispose();
	        	
				if(game.isChance(30)) {
					addEnemy(rand.nextInt(5)+13, rand.nextInt(ShopScene.LENGTH));
				}
				
		    	// The loop ends only when successful spawns use up the budget or enough points
		    	// fill. A spawn at a taken point changes neither, so the loop just tries again
		    	// with a new random point.
		    	while(spawnPoints>0 && !sm.isAllPointsOccupied() && !sm.isHalfPointsOccupied()) {	    	
					addEnemy(rand.nextInt(enemyRange), rand.nextInt(ShopScene.LENGTH));
		    	}
	        }
	    }));
	}

	/**
	 * The first back press shows a toast and opens a three-second window; a second press inside
	 * that window finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if(!pressedBack) {
			Toast.makeText(DeathmatchShopActivity.this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					pressedBack = false;
				}
			}));
		}
		else {
			finish();
		}
	}
}
