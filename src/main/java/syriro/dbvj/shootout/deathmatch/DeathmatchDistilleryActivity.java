/*
 * Runs the distillery deathmatch level. It shows a loading scene, loads textures, fonts and sounds
 * through the graphics, HUD and sound managers, then switches to a layered game scene with a HUD.
 * Touches on registered areas reach selectTargetHit, which fires the current gun, damages a Target
 * through hitEnemy and GameEngine, and updates the HUD bullet icons. Enemies placed by addEnemy
 * shoot back on repeating timers through enemyShoot, which takes damage from the shield before HP.
 * Waves run on a spawn-point budget, and most entity removal is deferred to timers or
 * runOnUpdateThread so it happens on the engine's update thread.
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
import syriro.dbvj.shootout.scenes.DistilleryScene;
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * The Deathmatch mode for the Distillery level. This class acts as the main game loop for this mode,
 * but lots (a lot) of methods related to gameplay are actually managed by the GameEngine class.
 * Various handlers related to item drops and enemy actions are also managed by the main class,
 * as well as the display of graphics and handling of touch events on the screen.
 */
public class DeathmatchDistilleryActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener{

	//Camera-related variables
		private HUD hud;
		private HUDManager hm;
		private GFXManager gfx;
		private SFXManager sfx;
		/**
		 * Holds HP, shield, score, money, counters and the random rolls (isChance, isHit,
		 * calculateDamage) that this activity reads and writes throughout; the HUD bars only show
		 * what this engine reports.
		 */
		private GameEngine game;
		private DistilleryScene sm;
		
		//Various objects
		private Random rand;
		/**
		 * gameScene is the playfield shown after loading; loadScene is the splash returned first
		 * from onCreateScene and replaced after the load timers run.
		 */
		private Scene gameScene;
		private Scene loadScene;
		private MafiaSettings settings;
		private Vibrator mVibrator;
		private VertexBufferObjectManager buffer;
		
		//ArrayLists: list of graphics, items, targets
		private ArrayList<Sprite> bulletList;
		/**
		 * bulletList holds one HUD icon per round left in the gun, in left-to-right order;
		 * bulletHoleList holds the miss and gunshot marks on the scene so they can be cleared when
		 * a new target appears.
		 */
		private ArrayList<Sprite> bulletHoleList;
		/**
		 * Live targets, in spawn order. Entries leave this list at once in clearDistilleryPoint
		 * even though the sprite lingers for its fade, so size checks for the end of a wave see
		 * the removal immediately.
		 */
		private ArrayList<Target> targetList;
		/**
		 * Item drops still on screen; an item is in this list only until it is picked up or its
		 * two-second timer removes it, and the item counters in GameEngine are lowered on exactly
		 * one of those paths.
		 */
		private ArrayList<Item> dropList;
		
		//TextureAtlas and Font ArrayLists
		private ArrayList<Font> fontList;
		private ArrayList<BitmapTextureAtlas> HUDAtlasList;
		private ArrayList<BitmapTextureAtlas> targetAtlasList;
		private ArrayList<BitmapTextureAtlas> gunshotAtlasList;
		private ArrayList<BitmapTextureAtlas> distilleryAtlasList;
		
		//Texts
		private Text rldTxt;
		private Text magCountTxt;
		private Text waveTxt;
		private Text scoreTxt;
		private Text moneyTxt;
		
		//Layers
		private Entity barrelsLayer;
		private Entity postsLayer;
		private Entity tanksLayer;
		private Entity tankUpLayer;
		private Entity bulletsLayer;
		private Entity magazineLayer;
		private Entity backgroundLayer;
		private Entity foregroundLayer;
		
		//Timers
		private TimerHandler shotTimer;
		/**
		 * shotTimer gates the player's rate of fire through shotCallback; reloadTimer ends a
		 * reload after the gun's reload time.
		 */
		private TimerHandler reloadTimer;
		private ITimerCallback shotCallback;
		
		/**
		 * wave starts at 1, enemyRange is the exclusive bound passed to rand.nextInt when choosing
		 * enemy types (2 means only types 0 and 1), and spawnPoints is the budget each placed
		 * enemy spends by its kill score.
		 */
		private int wave = 1;
		private int enemyRange = 2;
		private int spawnPoints = 100;
		/**
		 * isBurstFire lets held touches keep firing; readyToFire is false between shots until the
		 * rate-of-fire timer ends; isReloading blocks firing and bullet removal; isGameOver stops
		 * touches, enemy shots and drop expiry.
		 */
		private boolean isBurstFire = false;
		private boolean hasBullets = true;
		private boolean readyToFire = true;
		private boolean isReloading = false;
		private boolean isGameOver = false;
		/**
		 * Value given to each freshly issued default gun; it counts down by one per issue and
		 * wraps from 0 back to 10.
		 */
		private int mainWpnMags = 10;
		private Gun gun;
		
		/**
		 * Set by the first back press and cleared by a three-second timer; a second press while it
		 * is set closes the activity.
		 */
		private boolean pressedBack = false;
		
		//Sprites
		private Sprite splashLogo;
		
		//Background sprites
		private Sprite cableSprite;
		private Sprite barrel2Sprite;
		private Sprite distillBgSprite;
		
		//Middle sprites
		private Sprite nose1Sprite;
		private Sprite nose2Sprite;
		private Sprite nose3Sprite;
		private Sprite nose4Sprite;
		private Sprite noseFxSprite;
		
		private Sprite rail1Sprite;
		private Sprite rail2Sprite;
		
		private Sprite tank1Sprite;
		private Sprite tank3Sprite;
		private Sprite tank21Sprite;
		private Sprite tank22Sprite;
		private Sprite tank23Sprite;
		private Sprite tankFxSprite;
		
		private Sprite post1Sprite;
		private Sprite post2Sprite;
		private Sprite post3Sprite;
		private Sprite postFxSprite;
		
		private Sprite barrel11Sprite;
		private Sprite barrel12Sprite;
		
		private Sprite cratesSprite;
		private Sprite cratesFxSprite;
		
		//Upper sprites
		private Sprite tankup11Sprite;
		private Sprite tankup12Sprite;
		private Sprite tankup13Sprite;
		
		//Foreground
		private Sprite redTankSprite;
		
		//HUD sprites
		private Sprite gunSprite;
		private Sprite shieldSprite;
		private Sprite lowHPSprite;
		private Sprite healthSprite;	
		private Sprite hudMoneySprite;
		
	//Extra mode-related variables
		private boolean isSfxOn;
		private boolean isVibrationOn;
		
	/**
	 * Sets up state that does not need loaded textures: settings flags, the GameEngine, the empty
	 * lists, the shared shot callback and the HUD manager, which loadGameResources and onCreateHUD
	 * use later.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.buffer = this.getVertexBufferObjectManager();
		this.mVibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		
		//Load user settings
		this.settings = new MafiaSettings(this.getApplicationContext());
		isVibrationOn = this.settings.isVibrationOn();
		isSfxOn = this.settings.isSfxOn();
		
		// The difficulty comes from the launching intent's "difficulty" extra, defaulting to 0
		// when absent, and is later passed to every Target constructor.
		game = new GameEngine(85, getIntent().getIntExtra("difficulty", 0));
		
		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();
		
		// One callback serves every rate-of-fire timer: when the delay passes it allows the next
		// shot and unregisters the timer so each timer fires only once.
		shotCallback = new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) { readyToFire = true; gameScene.unregisterUpdateHandler(pTimerHandler); }
		};
			
		hm = new HUDManager(getTextureManager(), this.buffer, this);
		rand = new Random();
	}
	
	/**
	 * Forces landscape and asks for music and sound, with up to 50 simultaneous sound streams so
	 * rapid gunfire and enemy shots can overlap.
	 */
	@Override
	public EngineOptions onCreateEngineOptions(){
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Camera mCamera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return engineOptions;
	}
 
	/**
	 * Creates the graphics manager and loads the logo atlas first, because initSplashScene needs
	 * the logo region before the rest of the level is shown.
	 */
	@Override
	protected void onCreateResources() {
		gfx = new GFXManager(getTextureManager(), getFontManager(), this.buffer, this);
		gfx.setFonts();
		gfx.setDistilleryGraphics();
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		
		//Call method to load all the graphics and resources
		this.loadGameResources();
	}
	
	/**
	 * Pulls the atlas and font lists from the graphics and HUD managers, creates the scene tracker
	 * and sound manager, then loads each atlas and font. It runs from onCreateResources and again
	 * from the splash timer in onCreateScene.
	 */
	public void loadGameResources(){
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		distilleryAtlasList = gfx.getDistilleryAtlasList();
		
		hm.setHUDGraphics();
		
		HUDAtlasList = hm.getHUDAtlasList();
		sm = new DistilleryScene();
		
		sfx = new SFXManager(this.getSoundManager(), this);
		
		for(int i = 0; i < HUDAtlasList.size(); i++){
			HUDAtlasList.get(i).load();	
		}
		for(int i = 0; i < distilleryAtlasList.size(); i++){
			distilleryAtlasList.get(i).load();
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
	
	/**
	 * Returns the splash scene at once and builds gameScene behind it. The nested timers make the
	 * HUD and first wave start 3.5 seconds after registration: 2.5 seconds to the resource load,
	 * then 1.0 second more before the scene swap.
	 */
	@Override
	protected Scene onCreateScene() {
		this.initSplashScene();
		//Resources get loaded 2.5 seconds after the splash scene is shown
		TimerHandler splashTimerHandler = new TimerHandler(2.5f, new ITimerCallback()
	        {
	                public void onTimePassed(TimerHandler pTimerHandler)
	                {
	                	//Loading of game resources basically begins at this point
	                	loadGameResources();
	                        
	                	// The outer timer is removed from the engine before the inner one is
	                	// registered, so the load sequence runs once.
	                	mEngine.unregisterUpdateHandler(pTimerHandler);
	                	//After an additional second, detach the splash logo, then set the scene to start the game
	                	mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
	                        @Override
	                        public void onTimePassed(TimerHandler pTimerHandler) {
	                            	splashLogo.detachSelf();
	                            	// The HUD must exist before gameStart, because gameStart
	                            	// attaches its READY text to hud.
	                            	onCreateHUD();
	                            	gameStart();
	                                mEngine.setScene(gameScene);
	                        }
	                    }));
	                }
	        });
	    mEngine.registerUpdateHandler(splashTimerHandler);
		// Layers are attached back to front, so anything placed in foregroundLayer draws over the
		// background, tanks, posts and barrels.
		gameScene = new Scene();
			
		barrelsLayer = new Entity();
		postsLayer = new Entity();
		tanksLayer = new Entity();
		tankUpLayer = new Entity();
		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		this.getSprites();
		this.attachSprites();
		
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(tankUpLayer);
		gameScene.attachChild(tanksLayer);
		gameScene.attachChild(postsLayer);
		gameScene.attachChild(barrelsLayer);
		gameScene.attachChild(foregroundLayer);
		
		gameScene.setOnAreaTouchListener(this);
		// With front-to-back traversal the touch areas registered last in registerAllTouchAreas
		// are tested first, and because onAreaTouched always returns true the first area hit takes
		// the touch.
		gameScene.setOnAreaTouchTraversalFrontToBack();
		
		return loadScene;
	}
	
	/**
	 * Copies sprite references from the graphics manager into fields; these must be set before
	 * attachSprites and registerAllTouchAreas run.
	 */
	public void getSprites(){
		distillBgSprite = gfx.getDistillBgSprite();
		
		barrel11Sprite = gfx.getBarrel11Sprite();
		barrel12Sprite = gfx.getBarrel12Sprite();
		barrel2Sprite = gfx.getBarrel2Sprite();
		cableSprite = gfx.getCableSprite();
		cratesSprite = gfx.getCratesSprite();
		cratesFxSprite = gfx.getCratesFxSprite();
		
		nose1Sprite = gfx.getNose1Sprite();
		nose2Sprite = gfx.getNose2Sprite();
		nose3Sprite = gfx.getNose3Sprite();
		nose4Sprite = gfx.getNose4Sprite();
		noseFxSprite = gfx.getNoseFxSprite();
		
		post1Sprite = gfx.getPost1Sprite();
		post2Sprite = gfx.getPost2Sprite();
		post3Sprite = gfx.getPost3Sprite();
		postFxSprite = gfx.getPostFxSprite();
		
		rail1Sprite = gfx.getRail1Sprite();
		rail2Sprite = gfx.getRail2Sprite();
		
		redTankSprite = gfx.getRedTankSprite();
		tank1Sprite = gfx.getTank1Sprite();
		tank21Sprite = gfx.getTank21Sprite();
		tank22Sprite = gfx.getTank22Sprite();
		tank23Sprite = gfx.getTank23Sprite();
		tank3Sprite = gfx.getTank3Sprite();
		tankFxSprite = gfx.getTankFxSprite();
		
		tankup11Sprite = gfx.getTankup11Sprite();
		tankup12Sprite = gfx.getTankup12Sprite();
		tankup13Sprite = gfx.getTankup13Sprite();
	}
	
	/**
	 * Within each layer, later attachments draw on top, so tank1Sprite covers the tank2 pieces and
	 * cratesSprite covers cratesFxSprite. Targets added by occupyDistilleryPoint are attached
	 * after all of these, so they draw above their layer's scenery.
	 */
	public void attachSprites(){
		backgroundLayer.attachChild(distillBgSprite);
		backgroundLayer.attachChild(cableSprite);
		backgroundLayer.attachChild(barrel2Sprite);
		
		postsLayer.attachChild(post1Sprite);
		postsLayer.attachChild(post2Sprite);
		postsLayer.attachChild(postFxSprite);
		
		tanksLayer.attachChild(rail1Sprite);
		tanksLayer.attachChild(rail2Sprite);
		tanksLayer.attachChild(nose1Sprite);
		tanksLayer.attachChild(nose2Sprite);
		tanksLayer.attachChild(nose3Sprite);
		tanksLayer.attachChild(nose4Sprite);
		tanksLayer.attachChild(noseFxSprite);
		tanksLayer.attachChild(tank3Sprite);
		tanksLayer.attachChild(tank21Sprite);
		tanksLayer.attachChild(tank22Sprite);
		tanksLayer.attachChild(tank23Sprite);
		tanksLayer.attachChild(tank1Sprite);
		tanksLayer.attachChild(tankFxSprite);
		
		barrelsLayer.attachChild(barrel11Sprite);
		barrelsLayer.attachChild(barrel12Sprite);
		barrelsLayer.attachChild(post3Sprite);
		barrelsLayer.attachChild(cratesFxSprite);
		barrelsLayer.attachChild(cratesSprite);
		
		tankUpLayer.attachChild(tankup13Sprite);
		tankUpLayer.attachChild(tankup12Sprite);
		tankUpLayer.attachChild(tankup11Sprite);
		
		foregroundLayer.attachChild(redTankSprite);
	}
	
	/**
	 * Builds the loading scene: the game-over background, the logo centred by (camera size minus
	 * sprite size) / 2, and a ticker text centred the same way and shifted 130 pixels down. With
	 * an 800-wide camera and a 300-wide logo, for example, x would be 250.
	 */
	public void initSplashScene(){
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		
		//Add logo
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), this.buffer);
		//Centre the sprite to the screen
		float x = ( MafiaScene.CAMERA_WIDTH - splashLogo.getWidth() ) / 2;
		float y = ( MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight() ) / 2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);
		
		//Add loading prompt below logo
		gfx.getReloadFont().load();
		// The ticker reveals "LOADING..." at 7 characters per second, and the reload font is
		// loaded here because loadGameResources has not run yet.
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...", new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7.0f), this.buffer);
		x = ( MafiaScene.CAMERA_WIDTH - loadTxt.getWidth() ) / 2;
		y = ( MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight() ) / 2;
		loadTxt.setPosition(x, y + 130);
		loadScene.attachChild(loadTxt);
	}
	
	//Initialization of the HUD (graphics, timers, misc.)
	public void onCreateHUD(){
		// Bullet icons and the magazine count sit in their own layers so equipGun and
		// changeMagazine can clear them with detachChildren without touching the rest of the HUD.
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
	    // sortChildren orders only the children attached so far by z-index, so magazineLayer (z 3)
	    // is drawn above the earlier HUD pieces.
	    hud.sortChildren();
	    // Bars use 2.69 pixels per point, so a shield of 100 fills 269 pixels.
	    shieldSprite.setWidth(game.getShield() * 2.69f);
	    
	    // "%04d" zero-pads the score, so 42 shows as "0042"; "%4d" below pads money with spaces,
	    // so 75 shows as "  75".
	    scoreTxt = new Text(607, 8, gfx.getScoreFont(), String.format("%04d",game.getScore()), 30, this.buffer);
	    scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
	    waveTxt = new Text(610, 52.5f, gfx.getWaveFont(), "WAVE " + wave, 30, this.buffer);
	    hud.attachChild(waveTxt);
	    hud.attachChild(scoreTxt);
	    moneyTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%4d",game.getMoney()), 30, this.buffer);
	    moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
	    hud.attachChild(moneyTxt);
	    
	    lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    lowHPSprite.registerEntityModifier(new AlphaModifier(10, 5.0f, 2.0f));
	    
	    // Equipping and drawing the first gun needs hud and bulletsLayer to exist, so this call
	    // comes after they are built.
	    this.setHUDGunCounter();
	    mEngine.getCamera().setHUD(hud);
	}
	
	//When user touches an area on the screen
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final ITouchArea touchArea, final float touchAreaLocalX, final float touchAreaLocalY){
		// A burst-fire gun (type 3) fires on every touch event, including moves, so a held finger
		// keeps shooting at the pace set by readyToFire; other guns fire only on the initial
		// press. After game over, touches are swallowed without effect.
		if(!isGameOver){
			if(isBurstFire){
				this.selectTargetHit(sceneTouchEvent, touchArea, touchAreaLocalX, touchAreaLocalY);
			} else {
				if(sceneTouchEvent.isActionDown()){
					this.selectTargetHit(sceneTouchEvent, touchArea, touchAreaLocalX, touchAreaLocalY);
				}
			}
		}
		return true;
	}
	
	/**
	 * Creates a target of the given type and places it at spawn point spawn if that point is free.
	 * Types 13 and above are non-combatants marked "hostage"; below 13 they are shooting enemies
	 * marked "enemy". The art variation is 1 to 5, and a spawn index past the end of sceneMainPOE
	 * is clamped to the last point.
	 */
	public void addEnemy(final int type, final int spawn){
		int variation = rand.nextInt(5) + 1;
		int spawnLoc = spawn;
		if(spawnLoc >= DistilleryScene.sceneMainPOE.length) spawnLoc = DistilleryScene.sceneMainPOE.length - 1;
		if(type >= 13){
			final Target target;
			int x = DistilleryScene.sceneMainPOE[spawnLoc][0];
			int y = DistilleryScene.sceneMainPOE[spawnLoc][1];
			// Hostage types 13 to 18 each have their own art; any other value of 13 or more
			// becomes a policeman with type 19.
			if(type == 13){
				target = new Target(x, y, gfx.getHostage1Region(variation), this.buffer, spawnLoc, 13, variation, game.getDifficulty());
			} else if(type == 14){
				target = new Target(x, y, gfx.getHostage2Region(variation), this.buffer, spawnLoc, 14, variation, game.getDifficulty());
			} else if(type == 15){
				target = new Target(x, y, gfx.getHostage3Region(variation), this.buffer, spawnLoc, 15, variation, game.getDifficulty());
			} else if(type == 18){
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), this.buffer, spawnLoc, 18, variation, game.getDifficulty());
			} else if(type == 17){
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), this.buffer, spawnLoc, 17, variation, game.getDifficulty());
			} else if(type == 16){
				target = new Target(x, y, gfx.getWorkerRegion(variation), this.buffer, spawnLoc, 16, variation, game.getDifficulty());
			} else {
				target = new Target(x, y, gfx.getPolicemanRegion(), this.buffer, spawnLoc, 19, variation, game.getDifficulty());
			}
			
			// Three seconds after creation the non-combatant says thanks and leaves: it becomes
			// untouchable, is cleared from its point, may end the wave when no targets and no
			// budget remain, and drops an item half the time. The timer is registered before the
			// point check below.
			target.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(isSfxOn){
						if(type == 13 || type == 14 || type == 17){
							sfx.getGirlThankYouSound().play();
						} else {
							sfx.getBoyThankYouSound().play();
						}
					}
					gameScene.unregisterTouchArea(target);
					clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
					if(targetList.size() == 0 && spawnPoints <= 0){
						wave++;
						if(wave < 10){
							if(wave%2 == 0)
								enemyRange+=2;
							else
								enemyRange++;
						}
						spawnPoints = wave * 100;
						nextWave();
					}
					if(game.isChance(50)) addItemDrop(game.getEnemyDrop(), target.getType()); 
				}
			}));
			// A coin flip mirrors the target; setReversed is read later by enemyShoot so the
			// muzzle flash is mirrored to match.
			if(rand.nextInt(2) == 1){
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// A target is listed, counted and given user data only when its point is free;
			// otherwise it is never attached and its timers never run.
			if(!sm.isDistilleryPointOccupied(spawnLoc)){
				if(isSfxOn){
					if(type == 13 || type == 14 || type == 17){
						sfx.getGirlNoSound().play();
					} else {
						sfx.getBoyNoSound().play();
					}
				}
				Target hostage = occupyDistilleryPoint(target, target.getPointOfEntry(), 0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				removeBulletHoles();
				
				game.setHostageCount(game.getHostageCount() + 1);
			}
		} else {
			// Enemy types 0 to 10 each have their own art; any other value below 13 becomes the
			// boss with type 11.
			int x = DistilleryScene.sceneMainPOE[spawnLoc][0];
			int y = DistilleryScene.sceneMainPOE[spawnLoc][1];
			final Target target;
			if(type == 2){
				target = new Target(x, y, gfx.getGangsterRegion(variation), this.buffer, spawnLoc, 2, variation, game.getDifficulty());	
			} else if(type == 6){
				target = new Target(x, y, gfx.getFemmeRegion(variation), this.buffer, spawnLoc, 6, variation, game.getDifficulty());
			} else if(type == 7){
				target = new Target(x, y, gfx.getSlickRegion(variation), this.buffer, spawnLoc, 7, variation, game.getDifficulty());
			} else if(type == 8){
				target = new Target(x, y, gfx.getCaporegimeRegion(variation), this.buffer, spawnLoc, 8, variation, game.getDifficulty());
			} else if(type == 10){
				target = new Target(x, y, gfx.getUnderbossRegion(variation), this.buffer, spawnLoc, 10, variation, game.getDifficulty());
			} else if(type == 5){
				target = new Target(x, y, gfx.getBootleggerRegion(variation), this.buffer, spawnLoc, 5, variation, game.getDifficulty());
			} else if(type == 4){
				target = new Target(x, y, gfx.getHookerRegion(variation), this.buffer, spawnLoc, 4, variation, game.getDifficulty());
			} else if(type == 0){
				target = new Target(x, y, gfx.getBrawlerRegion(variation), this.buffer, spawnLoc, 0, variation, game.getDifficulty());
			} else if(type == 3){
				target = new Target(x, y, gfx.getSoldierRegion(variation), this.buffer, spawnLoc, 3, variation, game.getDifficulty());
			} else if(type == 1){
				target = new Target(x, y, gfx.getThugRegion(variation), this.buffer, spawnLoc, 1, variation, game.getDifficulty());
			} else if(type == 9){
				target = new Target(x, y, gfx.getMadameRegion(variation), this.buffer, spawnLoc, 9, variation, game.getDifficulty());
			} else{
				target = new Target(x, y, gfx.getBossRegion(variation), this.buffer, spawnLoc, 11, variation, game.getDifficulty());
			}
			if(rand.nextInt(2) == 1){
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			
			// Extra fire for type 8: 0.4 seconds after the main shot this fires again, then
			// registers a one-off 0.4-second handler for a third shot. A cycle that starts at t
			// therefore fires at t, t+0.4 and t+0.8.
			final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					enemyShoot(target, target.getPointOfEntry(), x, y);
					target.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback(){
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							target.unregisterUpdateHandler(pTimerHandler);
							enemyShoot(target, target.getPointOfEntry(), x, y);
						}
					}));
				}
			});
			
			// Repeats every target.getSpeed() seconds while the target's handlers run. It fires
			// only while the target is alive and the game is not over, and for type 8 it resets
			// and re-registers the extra-fire timer so each cycle begins its follow-up shots anew.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(!target.isDead() && !isGameOver){
						enemyShoot(target, target.getPointOfEntry(), x, y);
						if(target.getType() == 8 && !target.isDead()){
							target.unregisterUpdateHandler(tommyGunTimer);
							tommyGunTimer.reset();
							target.registerUpdateHandler(tommyGunTimer);
						}
					}
				}
			});
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);
			
			if(!sm.isDistilleryPointOccupied(spawnLoc)){
				Target enemy = occupyDistilleryPoint(target, target.getPointOfEntry(), 0);
				game.spawnedEnemy(type);
				enemy.setUserData("enemy");
				targetList.add(enemy);
				removeBulletHoles();
				
				// The budget is spent only for enemies that were actually placed, so nextWave's
				// loop keeps spawning until it is used up. For example, a 100-point wave with a
				// 30-point enemy leaves 70.
				spawnPoints -= enemy.getKillScore();
				game.setTargetCount(game.getTargetCount() + 1);
			}
		}
		// The whole touch list is rebuilt so the new target is tested in the right order relative
		// to the scenery in front of it.
		this.registerAllTouchAreas();
	}
	
	/**
	 * Creates an item of the given type, credited to the owner type for cash rolls. Health kits
	 * (0), multipliers (1), shields (4) and grenades (any unlisted type) raise GameEngine counters
	 * that other code checks before dropping more; the expiry timer lowers them again only if the
	 * item was not picked up first.
	 */
	public void addItemDrop(final int type, final int owner){
		final Item drop;
		if(type == 0){
			drop = new Item(gfx.getHealthKitRegion(), this.buffer, type, owner);
			game.setHealthKitCount(game.getHealthKitCount() + 1);
		} else if(type == 1){
			drop = new Item(gfx.getMultiplierRegion(), this.buffer, type, owner);
			game.setMultiplierCount(game.getMultiplierCount() + 1);
		} else if(type == 11){
			drop = new Item(gfx.getColt45Region(), this.buffer, type, owner);
		} else if(type == 9){
			drop = new Item(gfx.getTommyDropRegion(), this.buffer, type, owner);
		} else if(type == 7){
			drop = new Item(gfx.getShotgunDropRegion(), this.buffer, type, owner);
		} else if(type == 5){
			drop = new Item(gfx.getCashDropRegion(), this.buffer, type, owner);
		} else if(type == 4){
			drop = new Item(gfx.getShieldDropRegion(), this.buffer, type, owner);
			game.setShieldCount(game.getShieldCount() + 1);
		} else if(type == 3){
			drop = new Item(gfx.getFoodDropRegion(), this.buffer, type, owner);
		} else{
			drop = new Item(gfx.getGrenadeRegion(), this.buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount() + 1);
		}
		
		// Gun drops (9 and 7) turn once in 2 seconds; other items make four turns in 4 seconds.
		if(drop.getType() == 9 || drop.getType() == 7){
			drop.registerEntityModifier(new RotationByModifier(2.0f, 360));
		} else{
			drop.registerEntityModifier(new RotationByModifier(4.0f, 1440));
		}
		final Item item = drop;
		// Each drop lasts 2 seconds. Removal runs on the update thread, and dropList.remove
		// returning true is what shows the item was not already collected by getItemDrop.
		drop.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run(){
						if(!isGameOver){
							item.detachSelf();
							item.dispose();
							gameScene.unregisterTouchArea(item);
							if(dropList.remove(item)){
								if(type == 0) game.setHealthKitCount(game.getHealthKitCount() - 1);
								else if(type == 1) game.setMultiplierCount(game.getMultiplierCount() - 1);
								else if(type == 4) game.setShieldCount(game.getShieldCount() - 1);
								else if(type != 11 && type != 9 && type != 7 && type != 5 && type != 3) game.setGrenadeCount(game.getGrenadeCount() - 1);
							}
						}
					}
				});
			}
		}));
		dropList.add(drop);
		gameScene.attachChild(drop);
		drop.setZIndex(5);
		this.registerAllTouchAreas();
	}
	
	//Draws and binds the target to the entities in the scene given a spawn point
	public Target occupyDistilleryPoint(Target target, int point, int type){
		// Claims the point through the scene tracker and, if the claim succeeds, sets the target's
		// scale, its layer number and its parent layer for that point. The layer numbers drive
		// registerAllTouchAreas. It returns null when the claim fails, so callers first check that
		// the point is free.
		if(sm.setDistilleryPointOccupied(point)){
			switch(point){
				case 0:
					target.setScale(0.72f);
					target.setLayer(3);
					postsLayer.attachChild(target);
					break;
				case 1:
					target.setScale(0.70f);
					target.setLayer(2);
					postsLayer.attachChild(target);
					break;
				case 2:
					target.setScale(0.75f);
					target.setLayer(2);
					postsLayer.attachChild(target);
					break;
				case 3:
					target.setScale(0.47f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 4:
					target.setScale(0.47f);
					target.setLayer(0);
					backgroundLayer.attachChild(target);
					break;
				case 5:
					target.setScale(0.55f);
					target.setLayer(1);
					tanksLayer.attachChild(target);
					break;
				case 6:
					target.setScale(0.55f);
					target.setLayer(4);
					barrelsLayer.attachChild(target);
					break;
				case 7:
					target.setScale(0.37f);
					target.setLayer(5);
					tankUpLayer.attachChild(target);
					break;
			}
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The target fades in over 0.2 seconds and becomes targetable at 0.3 seconds; until
			// then hitEnemy deals it no damage.
			target.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 1.0f));
			
			final Target targetCopy = target;
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					targetCopy.setTargetable(true);
				}
			}));
		} else {
			target = null;
		}
		return target;
	}
	
	/**
	 * Clears and re-registers every touch area. Because traversal is front to back, areas
	 * registered later are hit-tested first: drops beat the red tank, which beats the barrels and
	 * layer-4 targets, and so on back to the background.
	 */
	public void registerAllTouchAreas(){
		gameScene.clearTouchAreas();
		
		gameScene.registerTouchArea(distillBgSprite);
		gameScene.registerTouchArea(barrel2Sprite);
		gameScene.registerTouchArea(tank3Sprite);
		gameScene.registerTouchArea(tankup11Sprite);
		gameScene.registerTouchArea(tankup12Sprite);
		gameScene.registerTouchArea(tankup13Sprite);
		gameScene.registerTouchArea(nose1Sprite);
		gameScene.registerTouchArea(nose2Sprite);
		gameScene.registerTouchArea(nose3Sprite);
		gameScene.registerTouchArea(nose4Sprite);
		
		// Layers 0 and 2 each hold two spawn points (3 and 4, 1 and 2), so every target on them is
		// registered. Layers 1, 3, 4 and 5 each hold one point, which is why those loops stop at
		// the first match.
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getLayer() == 0){
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getLayer() == 5){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		
		gameScene.registerTouchArea(post3Sprite);
		gameScene.registerTouchArea(post2Sprite);
		
		gameScene.registerTouchArea(rail1Sprite);
		gameScene.registerTouchArea(tank21Sprite);
		gameScene.registerTouchArea(tank22Sprite);
		gameScene.registerTouchArea(tank23Sprite);
		

		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getLayer() == 1){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		gameScene.registerTouchArea(post1Sprite);
		
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getLayer() == 3){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getLayer() == 2){
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		
		gameScene.registerTouchArea(barrel11Sprite);
		gameScene.registerTouchArea(barrel12Sprite);
		gameScene.registerTouchArea(cratesSprite);
		
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getLayer() == 4){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		
		gameScene.registerTouchArea(redTankSprite);
		
		for(int i = 0; i < dropList.size(); i++){
			gameScene.registerTouchArea(dropList.get(i));
		}
	}
	
	/**
	 * Issues the starting gun of type 0 with the value 10, which matches mainWpnMags's start. It
	 * tells the engine, swaps the HUD sprite and draws a full row of bullets.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException{
		gun = new Gun(0, 10);
		game.equipGun(gun);
		this.equipGun(gun, gunSprite);
		this.reload();
	}
	
	/**
	 * Swaps the HUD gun. The old sprite is detached on the update thread; burst fire is on only
	 * for type 3; a fresh rate-of-fire timer is built; and the sprite is chosen by type, with
	 * pistols (0 and 1) at y 390 and the rest at 410. The bullet icons are cleared because reload
	 * redraws them for the new gun.
	 */
	public void equipGun(final Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException{
		runOnUpdateThread(new Runnable(){
			@Override
			public void run(){
				if(gunSpr != null) gunSpr.detachSelf();
			}
		});
		if(gun.getType() == 3){
			isBurstFire = true;
		} else {
			isBurstFire = false;
		}
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		if(gun.getType() == 0){
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), this.buffer);
		} else if(gun.getType() == 1){
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), this.buffer);
		} else if(gun.getType() == 3){
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), this.buffer);
		} else {
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), this.buffer);
		}
		gunSprite.setZIndex(2);
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}
	
	/**
	 * Shows the count of spare magazines as getMagazine() minus one, for the one being loaded. A
	 * gun with 3 shows "2", and at 1 or fewer no number is shown.
	 */
	public void changeMagazine(Gun gun, Text mag) throws IndexOutOfBoundsException{
		if(isSfxOn) sfx.getGunclipSound().play();
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf((gun.getMagazine() - 1)), this.buffer);
		if(gun.getMagazine() > 1){
			magazineLayer.attachChild(magCountTxt);
		}
	}
	
	/**
	 * Refills the gun, or replaces it when it is out of both bullets and magazines. In that case a
	 * default type 0 gun is issued with mainWpnMags, re-equipped, and reload runs again for it.
	 */
	public void reload() throws IndexOutOfBoundsException {
		if (gun.getMagazine() <= 0 && gun.getBullets() <= 0 ) {
			gun = new Gun(0, mainWpnMags);
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			
			// The new gun is always type 0 here, so the count drops after each issue: 10, then 9,
			// and so on down to 1, after which it wraps back to 10.
			if(gun.getType() == 0){
				mainWpnMags--;
				if(mainWpnMags == 0){
					mainWpnMags = 10;
				}
			}
		} else {
			// Normal refill: bullets are set to capacity and one icon per round is laid out from
			// the template bullet's position. Each step is 11 pixels for type 3 and 12 otherwise,
			// so six rounds start at x0 and end at x0+60; type 4 uses shell art.
			bulletList.clear();
			gun.setBullets(gun.getCapacity());
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
			if(hasBullets){
				for(int i = 0; i < gun.getCapacity(); i++){
					Sprite bulletSprite;
					if(gun.getType() == 4){
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), this.buffer);
					} else {
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), this.buffer);
					}
					x += (gun.getType() == 3)? 11 : 12;
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}
			}
		}
	}
	
	/**
	 * Runs on the update thread. When the icon list is as long as the bullet count, gun.shoot() is
	 * called first; the icon at index getBullets() is then detached and the last list entry
	 * dropped, keeping the two in step. When the gun reaches zero, it reloads from a magazine if
	 * one is left, or otherwise calls reload, which issues a new default gun.
	 */
	public void removeBullet() throws IndexOutOfBoundsException{
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(gun.getBullets() >= 0 && !isReloading) {
					if(bulletList.size() == gun.getBullets()){
						gun.shoot();
					}
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size()-1);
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
		});
	}
	
	/**
	 * Detaches every bullet-hole mark and empties the list. addEnemy calls this each time a target
	 * is placed.
	 */
	public void removeBulletHoles(){
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for(int i = 0; i < bulletHoleList.size(); i++){
			temp.add(bulletHoleList.get(i));
		}
		for(int i = 0; i < bulletHoleList.size(); i++){
			temp.get(i).detachSelf();
		}
		bulletHoleList.clear();
	}
	
	/**
	 * Shows "READY" scaling up over 2 seconds at screen centre, then removes it and starts the
	 * first wave through nextWave.
	 */
	public void gameStart(){
		Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", this.buffer);
		int x = (int)(MafiaScene.CAMERA_WIDTH - ready.getWidth()) / 2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight()) / 2;
		
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2.0f, 0.0f, 1.0f));
		ready.setPosition(x, y);
		
		mEngine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				ready.detachSelf();
				ready.dispose();
				nextWave();
			}	
		}));
	}
	
	/**
	 * Runs once, guarded by isGameOver. "GAME OVER" scales up over 2 seconds, the scene fades out
	 * between 2 and 4 seconds, and at 4 seconds the intent from game.gameOver() is started and
	 * this activity finishes.
	 */
	public void gameOver(){
		if(!isGameOver){
			isGameOver = true;
			String message = "GAME OVER";
			Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(), message, this.buffer);
			int x = (int)(MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth()) / 2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight()) / 2;
			gameOverTxt.setScale(0.0f);
			if(isSfxOn) sfx.getDeathSound().play();
			
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2.0f, 0.0f, 1.0f));
			gameOverTxt.setPosition(x, y);
			
			gameScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					gameScene.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f));;
				}
			}));
			gameScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					startActivity(game.gameOver());
					finish();
				}		
			}));
		}
	}
	
	/**
	 * Call this after GameEngine's HP has already been changed. It records the stat, shows the
	 * floating number, and recovers the old HP by undoing the change. An update handler then moves
	 * the bar 3 points per frame toward the current HP: 80 to 70 after 10 damage draws 77, 74, 71,
	 * then 70, and unregisters itself.
	 */
	public void setLives(final int damage, final boolean isDamage){
		int prevHP;
		if(isDamage) { 
			game.setDamageSustained(game.getDamageSustained() + damage);
			changeHealthbar(true, true, damage);
			prevHP = game.getHp() + damage;
		}
		else { 
			game.setDamageHealed(game.getDamageHealed() + damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp() - damage;
		}
		
		gameScene.registerUpdateHandler(new IUpdateHandler(){
			int hp = prevHP;
			public void onUpdate(float pSecondsElapsed){
				if(hp != game.getHp()){
					if(!isDamage){
						hp += 3;
						if(hp > game.getHp())
							hp = game.getHp();
					} else{
						hp -= 3;
						if(hp < game.getHp())
							hp = game.getHp();
					}
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The width is scaled to max HP, so the full bar is always 269 pixels.
							// For example, 70 of 100 HP gives 2.69 × 70 ≈ 188 pixels.
							float rate = 2.69f * (hp * (100.0f / game.getMaxHp()));
							if(game.getHp() > 0)
								healthSprite.setWidth(rate);
							else
								healthSprite.setWidth(0.0f);
						}
					});
					reset();
				} else {
					gameScene.unregisterUpdateHandler(this);
				}
			}
			public void reset(){  }
		});

		// At or below 30 HP the warning overlay is attached once. It is removed when HP is back
		// above 30.
		if(game.getHp() <= 30 && !game.isLowOnHP()){
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else if(game.isLowOnHP() && game.getHp() > 30){
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable(){
				@Override
				public void run(){
					lowHPSprite.detachSelf();
				}
			});
		}
		
		// Reaching 0 HP or less ends the game; the bar handler above also draws 0 width in that
		// case.
		if(game.getHp() <= 0) gameOver();
	}
	
	/**
	 * Same contract as setLives, for the shield. GameEngine's shield must already be changed, and
	 * the bar steps 3 points per frame from the old value to the new one. Width is 2.69 pixels per
	 * point with no scaling, because pickups cap the shield at 100.
	 */
	public void setShield(final int value, final boolean isDamage){
		int prevShield;
		if(isDamage) {
			changeHealthbar(false, true, value);
			prevShield = game.getShield() + value;
		}
		else { 
			changeHealthbar(false, false, value);
			prevShield = game.getShield() - value;
		}
		
		gameScene.registerUpdateHandler(new IUpdateHandler(){
			int hp = prevShield;
			public void onUpdate(float pSecondsElapsed){
				if(hp != game.getShield()){
					if(!isDamage){
						hp += 3;
						if(hp > game.getShield())
							hp = game.getShield();
					} else{
						hp -= 3;
						if(hp < game.getShield())
							hp = game.getShield();
					}
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if(game.getShield() > 0)
								shieldSprite.setWidth(2.69f * hp);
							else
								shieldSprite.setWidth(0.0f);
						}
					});
					reset();
				} else {
					gameScene.unregisterUpdateHandler(this);
				}
			}
			public void reset(){  }
		});
	}
	
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value){
		Text hpTxt;
		// The font shows health or shield and gain or loss; losses also flash a damage overlay
		// through drawDamageReadout.
		if(isHealth){
			if(!isDamage){
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+" + String.valueOf(value), this.buffer);
			} else {
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-" + String.valueOf(value), this.buffer);
				this.drawDamageReadout();
			}
		} else{
			if(!isDamage){
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+" + String.valueOf(value), this.buffer);
			} else {
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-" + String.valueOf(value), this.buffer);
				this.drawDamageReadout();
			}
		}
		
		if(hpTxt != null){
			// The number drifts from y 20 to -10 over 2 seconds but fades out over 0.75 seconds
			// and is removed at that point, so only the first part of the move is seen.
			hpTxt.registerEntityModifier(new MoveModifier(2.0f, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0.0f));
			final Text text = hpTxt;
			hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			    @Override
			    public void onTimePassed(final TimerHandler pTimerHandler) {
			    	runOnUpdateThread(new Runnable(){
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
	 * Plays a hurt grunt and overlays a randomly chosen readout image, which fades over 1 second
	 * and is detached and disposed at 1.5 seconds on the update thread.
	 */
	public void drawDamageReadout(){
		int r = rand.nextInt(4);
		if(isSfxOn) sfx.getRandomHeroGruntSound().play();
		Sprite readout;
		if(r == 0){
			readout = new Sprite(0, 0, hm.getReadout1Region(), this.buffer);
		} else if(r == 1){
			readout = new Sprite(0, 0, hm.getReadout2Region(), this.buffer);
		} else if(r == 2){
			readout = new Sprite(0, 0, hm.getReadout3Region(), this.buffer);
		} else{
			readout = new Sprite(0, 0, hm.getReadout1Region(), this.buffer);
		}
		
		readout.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = readout;
		readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	runOnUpdateThread(new Runnable(){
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
	 * Starts a timed reload. A gun picked up from a drop reloads in half the gun's time, so 2.0
	 * seconds becomes 1.0. isReloading is set for the duration, which stops firing and bullet
	 * removal, and when the timer ends the text is removed, the faded gun sprite is restored and
	 * reload refills the bullets.
	 */
	public void drawReloading(boolean isPickup){
		float reloadTime = gun.getReloadTime();
		if(isPickup) reloadTime /= 2;
		
		this.changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...", 
				new TickerText.TickerTextOptions(
				HorizontalAlign.CENTER, 30), buffer);
			
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0.0f));
		
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback(){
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
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0.0f));	 
	}
	
	//Simulates shooting from an enemy at the player's HUD
	public void enemyShoot(Target enemy, int point, int x, int y){
		// Fires one enemy shot. It plays the enemy's sound, shows a muzzle flash at the enemy's
		// point, and rolls a hit against the enemy's accuracy; misses count as dodged bullets.
		int type = enemy.getType();
		if(isSfxOn) sfx.getEnemyShootSound(enemy.getType()).play();
		Sprite gunshot;
		if(type == 2){
			gunshot = new Sprite(x, y, gfx.getGangsterShootRegion(), this.buffer);
		} else if(type == 6){
			gunshot = new Sprite(x, y, gfx.getFemmeShootRegion(), this.buffer);
		} else if(type == 7){
			gunshot = new Sprite(x, y, gfx.getSlickShootRegion(), this.buffer);
		} else if(type == 8){
			gunshot = new Sprite(x, y, gfx.getCaporegimeShootRegion(), this.buffer);
		} else if(type == 10){
			gunshot = new Sprite(x, y, gfx.getUnderbossShootRegion(), this.buffer);
		} else if(type == 5){
			gunshot = new Sprite(x, y, gfx.getBootleggerShootRegion(), this.buffer);
		} else if(type == 4){
			gunshot = new Sprite(x, y, gfx.getHookerShootRegion(), this.buffer);
		} else if(type == 9){
			gunshot = new Sprite(x, y, gfx.getMadameShootRegion(), this.buffer);
		} else if(type == 11){
			gunshot = new Sprite(x, y, gfx.getBossShootRegion(), this.buffer);
		} else if(type == 0){
			gunshot = new Sprite(x, y, gfx.getBrawlerShootRegion(), this.buffer);
		} else if(type == 1){
			gunshot = new Sprite(x, y, gfx.getThugShootRegion(), this.buffer);
		} else if(type == 3){
			gunshot = new Sprite(x, y, gfx.getSoldierShootRegion(), this.buffer);
		} else{
			gunshot = new Sprite(x, y, gfx.getPoliceShootRegion(), this.buffer);
		}
		
		// Type 8 fires three quick shots per cycle, so its flash fades in 0.3 seconds instead of
		// 0.75.
		if(enemy.getType() != 8)
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0.0f));
		else
			gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4.0f, 0.0f));
		if(game.isHit(enemy.getAccuracy())){
			int damage = enemy.getDamage();
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(), damage);
			// The shield absorbs damage first. With 20 shield and 35 damage, the shield drops to 0
			// and the extra 15 comes off HP; with 50 shield, the shield drops to 15 and HP is
			// untouched.
			if(game.getShield() > 0){
				if(game.getShield() - damage < 0){
					int extra = damage - game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0.0f);
					game.setLives(game.getHp() - extra);
					setLives(extra, true);
				} else{
					game.setShield(game.getShield() - damage);
					setShield(damage, true);
				}
			} else {
				game.setLives(game.getHp() - damage);
				setLives(damage, true);	
			}
		} else{
			game.setBulletsDodged(game.getBulletsDodged() + 1);
		}
		
		// The flash goes on the same layer as a target at that point, at about the same scale, so
		// it appears at the enemy's position and depth.
		switch(point){
			case 0:
				gunshot.setScale(0.72f);
				postsLayer.attachChild(gunshot);
				break;
			case 1:
				gunshot.setScale(0.7f);
				postsLayer.attachChild(gunshot);
				break;	
			case 2:
				gunshot.setScale(0.75f);
				postsLayer.attachChild(gunshot);
				break;
			case 3:
				gunshot.setScale(0.5f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 4:
				gunshot.setScale(0.48f);
				backgroundLayer.attachChild(gunshot);
				break;
			case 5:
				gunshot.setScale(0.55f);
				tanksLayer.attachChild(gunshot);
				break;
			case 6:
				gunshot.setScale(0.55f);
				barrelsLayer.attachChild(gunshot);
				break;
			case 7:
				gunshot.setScale(0.37f);
				tankUpLayer.attachChild(gunshot);
				break;
		}
		if(enemy.isReversed()) gunshot.setFlippedHorizontal(true);
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		final Sprite sprite = gunshot;
		// The flash is detached on the update thread after 0.75 seconds, when its fade has
		// finished.
		gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					public void run(){
						sprite.detachSelf();
					}
				});
			}
		}));
	}
	
	/**
	 * Applies one shot or grenade blast to a target and returns the damage dealt, which is 0 when
	 * the target is not yet targetable. On death it handles drops, score, freeing the spot and
	 * spawning more targets. Gun shots use the gun's damage and crit and count toward best shot.
	 * Grenades hit 75% of the time and draw their own number and mark 10 pixels left of and 70
	 * above the target's centre.
	 */
	public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade){
		int damage = 0;
		if(target.isTargetable()) {
			if(!isGrenade){
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage);
			} else{
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent(); 
				event.set(values[0] - 10, values[1] - 70);
				if(game.isHit(75)){
					damage = game.calculateDamage(100, 50, false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				} else{
					drawDamage(event, -1);
				}
			}
		}
		if(target.isDead()){
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));		
			
			// Each death has a 15% chance of a cash drop tied to the dead target's type.
			game.killedEnemy(target.getType());
			if(game.isChance(15)) addItemDrop(5, target.getType());
			if(isEnemy){
				if(isSfxOn){
					if(target.getType() == 9 || target.getType() == 4 || target.getType() == 6){
						sfx.getRandomFemaleGruntSound().play();
					} else{
						sfx.getRandomGruntSound().play();
					}
				}
				// Gun drops are skipped when the player already holds that gun with spare
				// magazines. A type 8 kill drops a tommy gun 10–14% of the time unless the player
				// holds a type 3 gun (the tommy gun), or a type 4 gun with 2 or more magazines.
				// Types 10 and 5 drop a shotgun 15–19% of the time on the same terms with a limit
				// of 3.
				if(target.getType() == 8){
					if(game.isChance(rand.nextInt(5) + 10)){
						if(gun.getType() > 3 && gun.getMagazine() < 2){
							addItemDrop(9, target.getType());
						} else if(gun.getType() < 3){
							addItemDrop(9, target.getType());
						}
					}
				} else if(target.getType() == 10 || target.getType() == 5){
					if(game.isChance(rand.nextInt(5) + 15)){
						if(gun.getType() > 3 && gun.getMagazine() < 3){
							addItemDrop(7, target.getType());
						} else if(gun.getType() < 3){
							addItemDrop(7, target.getType());
						}
					}
				} else if(target.getType() == 11){
					// The boss tries a shield drop first, only if none is on screen and the shield
					// is 50 or less, then a colt, then a grenade if none is on screen. Each roll
					// is made only when the earlier ones fail.
					if(game.isChance(rand.nextInt(15) + 15) && game.getShieldCount() <= 0 && game.getShield() <= 50){
						addItemDrop(4, target.getType());
					} else if(game.isChance(rand.nextInt(25) + 25)){
						addItemDrop(11, target.getType());	
					} else if(game.isChance(30) && game.getGrenadeCount() <= 0){
						addItemDrop(10, target.getType());
					}
				} else if(target.getType() == 7){
					if(game.isChance(rand.nextInt(20) + 20)){
						addItemDrop(11, target.getType());
					}
				}
				// Headshots score the target's kill score times the multiplier; body kills score
				// 10 times it. A 50-point target under a ×2 multiplier gives 100 for a headshot
				// and 20 for a body kill.
				if(isHeadshot){
					game.setScore(game.getScore() + (target.getKillScore() * game.getMultiplier()));
				} else{
					game.setScore(game.getScore() + (game.getMultiplier() * 10));
				}
				
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						scoreTxt.setText(String.format("%04d",game.getScore()));
					}
				});
				clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount() - 1);
				game.setTargetsKilled(game.getTargetsKilled() + 1);
				changeMorale();
			} else{
				// Killing a non-combatant adds its kill score with no multiplier and counts a
				// hostage killed.
				clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
				game.setHostageCount(game.getHostageCount() - 1);
				game.setHostagesKilled(game.getHostagesKilled() + 1);
				game.setScore(game.getScore() + target.getKillScore());
			}
			gameScene.unregisterTouchArea(target);
			// The wave ends only when no targets remain and the budget is spent. Otherwise, while
			// budget remains, three more enemies arrive 1 to 2 seconds apart, plus a 30% chance of
			// a hostage. For enemy kills changeMorale has already done this.
			if(!isEnemy && targetList.size() == 0 && spawnPoints <= 0){
				wave++;
				if(wave < 10){
					if(wave%2 == 0)
						enemyRange+=2;
					else
						enemyRange++;
				}
				spawnPoints = wave * 100;
				nextWave();
			} else if(!isEnemy && spawnPoints > 0){
				if(game.isChance(30)) addEnemy(rand.nextInt(5) + 13, rand.nextInt(DistilleryScene.LENGTH));
				for(int i = 0; i < 3; i++){
					mEngine.registerUpdateHandler(new TimerHandler((float)(1 + rand.nextFloat()), new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							addEnemy(rand.nextInt(enemyRange), rand.nextInt(DistilleryScene.LENGTH));
						}
					}));
				}
			}
		}
		return damage;
	}
	

	/**
	 * Runs after each enemy kill. Each surviving enemy has a 50% chance to check its morale in
	 * GameEngine; an enemy whose morale is empty flees: it stops taking touches, leaves its spot,
	 * shows "FLEE" and fades out, with no score.
	 */
	private void changeMorale(){
		ArrayList<Target> temp = new ArrayList<Target>();
		for(int i = 0; i < targetList.size(); i++){
			if(targetList.get(i).getType() < 13){
				temp.add(targetList.get(i));
			}
		}
		
		for(int i = 0; i < temp.size(); i++){
			Target target = temp.get(i);
			if(rand.nextInt(2) == 1 && game.isMoraleEmpty(target.getMorale())){
				gameScene.unregisterTouchArea(target);
				clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount() - 1);
				
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent touch = new TouchEvent(); 
				touch.set(values[0], values[1]);
				drawDamage(touch, -2);
				
				target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));	
			}
		}
		// Wave advance: wave 1 to 2 is even, so enemyRange grows by 2 to 4, then wave 3 adds 1 to
		// make 5; the budget becomes wave × 100, for example 300 at wave 3. From wave 10 on,
		// enemyRange stays fixed.
		if(targetList.size() == 0 && spawnPoints <= 0){
			wave++;
			if(wave < 10){
				if(wave%2 == 0)
					enemyRange+=2;
				else
					enemyRange++;
			}
			spawnPoints = wave * 100;
			nextWave();
		} else if(spawnPoints > 0){
			// Spawn indices here are drawn from ShopScene.LENGTH; addEnemy clamps any index past
			// the distillery's point table to its last point.
			if(game.isChance(30)) addEnemy(rand.nextInt(5) + 13, rand.nextInt(ShopScene.LENGTH));
			for(int i = 0; i < 3; i++){
				mEngine.registerUpdateHandler(new TimerHandler((float)(rand.nextFloat() + 1), new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
							addEnemy(rand.nextInt(enemyRange), rand.nextInt(ShopScene.LENGTH));
					}
				}));
			}
		}
	}
	
	/**
	 * Drops the target from the list and frees its spot at once, so the next spawn can use it. The
	 * sprite is detached and disposed 0.2 seconds later on the update thread, after its fade, and
	 * the dispose is skipped if it was already done.
	 */
	public void clearDistilleryPoint(final Target target, int point, int type, boolean isEnemy){
		targetList.remove(target);
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run(){
						target.detachSelf();
						if(!target.isDisposed())target.dispose();
					}
				});
			}
		}));
		sm.clearDistilleryPointOccupied(target.getPointOfEntry());
	}
	
	/**
	 * Fires one player shot when bullets are loaded, the rate-of-fire delay has passed and no
	 * reload is running. The touched area's user data decides the outcome: "item" collects a drop,
	 * "enemy" or "hostage" goes to hitEnemy, and any other tag is scenery and counts as a miss.
	 * Each registered area must carry user data, because toString is called on it.
	 */
	public void selectTargetHit(final TouchEvent sceneTouchEvent, final ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) throws IndexOutOfBoundsException{
		Sprite touched = (Sprite) touchArea;
		if(hasBullets && readyToFire && !isReloading){
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			// readyToFire stays false until shotCallback runs after gun.getRateOfFire() seconds,
			// which gives the shot interval for both single and burst fire.
			if(!shotTimer.isTimerCallbackTriggered()) readyToFire = false;
			if(isSfxOn){
				if(gun.getType() != 4){
					sfx.getBossSound().play();
				} else {
					sfx.getUnderbossSound().play();
				}
			}
			if(isVibrationOn) mVibrator.vibrate(20);
			String userData = touched.getUserData().toString();
			if(userData.contentEquals("enemy") || userData.contentEquals("hostage") || userData.contentEquals("item")){
				if(userData.contentEquals("item")){
					// Items are collected only on the initial press, even with burst fire, and
					// collecting one uses no bullet.
					if(sceneTouchEvent.isActionDown()) drawGetItemEffect(touchArea, sceneTouchEvent, (Item) touchArea);
				} else {
					// A touch within the top 40 local pixels of the target counts as a headshot.
					int dmg = hitEnemy((Target) touchArea, touchAreaLocalY <= 40, userData.contentEquals("enemy"), false);
					drawDamage(sceneTouchEvent, dmg);
					drawGunshot(touchArea, sceneTouchEvent, true);
					removeBullet();
				}
			} else {
				drawGunshot(touchArea, sceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
			game.shotFired();
		} else {
			// The dry-fire click plays only when empty or reloading, not while merely waiting out
			// the rate-of-fire delay.
			if((!hasBullets || isReloading) && isSfxOn) sfx.getDryfireSound().play();
		}
	}
	
	/**
	 * Draws the mark for a shot, choosing one of three variants at random. Enemy hits get a wound
	 * at the target's scale that fades and is detached after 2 seconds. Item hits get a gunshot
	 * mark. Anything else, including non-combatants, gets a miss mark that fades over 3.5 seconds.
	 * Each mark is centred on the touch point by subtracting half the region's size.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException{
		int r = rand.nextInt(3) + 1;
		final Sprite gunshot;
		float fade = 1.5f;
		final Sprite target = (Sprite) sprite;
		int temp = 20;
		Sprite tempGunshot;
		Sprite wound = null;
		float x, y;
		
			if(hit && target.getUserData().equals("enemy")){
				tempGunshot = null;
				fade = 1.5f;
				x = touch.getX() - (this.gfx.getWound1Region().getWidth() / 2);
				y = touch.getY() - (this.gfx.getWound1Region().getHeight() / 2);
				if(r == 1){
					wound = new Sprite(x, y, this.gfx.getWound1Region(), this.gfx.getBufferManager());
				} else if(r == 2){
					wound = new Sprite(x, y, this.gfx.getWound2Region(), this.gfx.getBufferManager());
				} else {
					wound = new Sprite(x, y, this.gfx.getWound3Region(), this.gfx.getBufferManager());
				}
			} else if(hit && target.getUserData().equals("item")){
				tempGunshot = null;
				x = touch.getX() - (this.gfx.getGunshot1Region().getWidth() / 2);
				y = touch.getY() - (this.gfx.getGunshot1Region().getHeight() / 2);
				if(r == 1){
					tempGunshot = new Sprite(x, y, this.gfx.getGunshot1Region(), this.gfx.getBufferManager());
				} else if(r == 2){
					tempGunshot = new Sprite(x, y, this.gfx.getGunshot2Region(), this.gfx.getBufferManager());
				} else {
					tempGunshot = new Sprite(x, y, this.gfx.getGunshot3Region(), this.gfx.getBufferManager());
				}
			} else {
				tempGunshot = null;
				x = touch.getX() - (this.gfx.getMiss1Region().getWidth() / 2);
				y = touch.getY() - (this.gfx.getMiss1Region().getHeight() / 2);
				if(r == 1){
					tempGunshot = new Sprite(x, y, this.gfx.getMiss1Region(), this.gfx.getBufferManager());
				} else if(r == 2){
					tempGunshot = new Sprite(x, y, this.gfx.getMiss2Region(), this.gfx.getBufferManager());
				} else {
					tempGunshot = new Sprite(x, y, this.gfx.getMiss3Region(), this.gfx.getBufferManager());				
				}
				fade = 3.5f;
			}
			gunshot = tempGunshot;
		if(wound != null){
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f));
			final Sprite woundSprite = wound;
			wound.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					public void run(){
						woundSprite.detachSelf();
					}
					});
				}
			}));
				
			wound.setZIndex(3);
			gameScene.attachChild(wound);
		}
		
		// Marks are removed after a fixed number of frames rather than seconds: 20 frames for the
		// 1.5-second fade and 75 for the 3.5-second fade, about 0.33 and 1.25 seconds at 60 frames
		// per second.
		if(fade == 1.5) temp = 20;
		else temp = 75;
		if(gunshot != null){
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1.0f, 0.0f));
			final int timerLimit = temp;
			final Sprite gunshotSprite = gunshot;
			gunshot.registerUpdateHandler(new IUpdateHandler(){
				int timer = 0;
				public void onUpdate(float pSecondsElapsed){
					timer++;
					if(timer == timerLimit){
						runOnUpdateThread(new Runnable(){
						public void run(){
								bulletHoleList.remove(gunshotSprite);
	            			 	gunshotSprite.detachSelf();
	            			 	}
							});
					}
				}
				public void reset(){  }
			});
			
			//Bullet holes get scaled depending on the background or foreground object they are superimposed upon
			String userData = target.getUserData().toString();
			if(userData.equals("background")){
				gunshot.setScale(0.4f);
			} else if(userData.equals("redtank")){
				gunshot.setScale(1.5f);
			} else if(userData.equals("postback")){
				gunshot.setScale(0.3f);
			} else if(userData.equals("postmid")){
				gunshot.setScale(0.75f);
			} else if(userData.equals("barrel1")){
				gunshot.setScale(0.65f);
			} else if(userData.equals("barrel2")){
				gunshot.setScale(0.4f);
			} else if(userData.equals("crates")){
				gunshot.setScale(0.8f);
			} else if(userData.equals("rail")){
				gunshot.setScale(0.2f);
			} else if(userData.equals("tankfront")){
				gunshot.setScale(0.7f);	
			} else if(userData.equals("tankback")){
				gunshot.setScale(0.3f);
			} else if(userData.equals("nose")){
				gunshot.setScale(0.3f);
			} 
			gunshot.setZIndex(3);
			bulletHoleList.add(gunshot);
			gameScene.attachChild(gunshot);
		}
	}
	
	/**
	 * Shows a damage number at the touch point. -1 shows "MISS" and -2 shows "FLEE"; above 300
	 * uses the big font, 101–300 normal, 51–100 small and 1–50 tiny; 0 or other negatives show
	 * empty text. The text is moved up and left by its own size, rises 30 pixels, and is removed
	 * at 0.75 seconds.
	 */
	public void drawDamage(final TouchEvent event, int dmg){
		float x = event.getX();
		float y = event.getY();
		String dmgStr = String.valueOf(dmg); 
		final Text dmgTxt;
		if(dmg == -1){
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "MISS", 8, this.buffer);
		} else if(dmg == -2){
			dmgTxt = new Text(x, y, gfx.getDmgFont(), "FLEE", 8, this.buffer);
		} else {
			if(dmg > 300){
				dmgTxt = new Text(x, y, gfx.getBigDmgFont(), dmgStr, 8, this.buffer);
			} else if(dmg > 100){
				dmgTxt = new Text(x, y, gfx.getNormalDmgFont(), dmgStr, 8, this.buffer);
			} else if(dmg > 50){
				dmgTxt = new Text(x, y, gfx.getSmallDmgFont(), dmgStr, 8, this.buffer);
			} else if(dmg > 0){
				dmgTxt = new Text(x, y, gfx.getTinyDmgFont(), dmgStr, 8, this.buffer);
			} else {
				dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8, this.buffer);
			}
		}
		x -= dmgTxt.getWidth();
		y -= dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x,  y, y - 30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f));
		final Text text = dmgTxt;
		dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	runOnUpdateThread(new Runnable(){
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
	 * Plays the pickup effect and rolls the amount, then hands off to getItemDrop. Health kits
	 * roll 45 to 79, shields 25 to 50, and food 5 to 15 extra max HP; cash asks GameEngine for an
	 * amount based on the item's owner and records it. Grenades vibrate for 500 ms and their
	 * "BOOM!" text is never attached.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item){
		float x = event.getX();
		float y = event.getY();
		Text itemTxt = null;
		Sound itemSound;
		int num = 0;
		switch(item.getType()){
			default:
				itemSound = sfx.getItemGrabSound();
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, this.buffer);
				break;
			case 0:
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(35) + 45;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, this.buffer);
				break;
			case 4:
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(26) + 25;
				itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, this.buffer);
				break;
			case 3:
				itemSound = sfx.getItemGrabSound();
				num = rand.nextInt(11) + 5;
				itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+" + num + "HP", 30, this.buffer);
				break;
			case 1:
				itemSound = sfx.getItemGrabSound();
				itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, this.buffer);
				break;
			case 5:
				itemSound = sfx.getCashSound();
				num = game.dropMoneyFromEnemy(item.getOwner());
				itemTxt = new Text(x, y, gfx.getCashFont(), "$"+num, 30, this.buffer);
				game.droppedMoney(item.getOwner(), num);
				break;
			case 10:
				itemSound = sfx.getGrenadeSound();
				if(isVibrationOn) mVibrator.vibrate(500);
				itemTxt = new Text(x, y, gfx.getGunDropFont(), "BOOM!", 10, this.buffer);
				break;
		}
		
		if(isSfxOn && itemSound != null) itemSound.play();
		x -= itemTxt.getWidth();
		y -= itemTxt.getHeight();
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x,  y, y - 30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f));
		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	runOnUpdateThread(new Runnable(){
                    @Override
                    public void run() {
	    				text.detachSelf();
	    				text.dispose();
                    }
                });
		    }
		}));
		
		if(item.getType() != 10)gameScene.attachChild(itemTxt);
		getItemDrop(item, num);
	}
	
	/**
	 * Applies a collected item on the update thread, then removes it from dropList, the touch
	 * areas and the scene. Removing it from dropList keeps the drop's expiry timer from lowering
	 * the item counters a second time.
	 */
	public void getItemDrop(final Item drop, final int num){
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				switch(drop.getType()){
					case 0:
						// Healing is capped at max HP. With 60 of 100 HP, a 50-point kit gives
						// 110, which is then set to 100. The kit counter drops even when nothing
						// was healed.
						if(game.getHp() < game.getMaxHp()){
							game.setLives(game.getHp() + num);
							if(game.getHp() >= game.getMaxHp()) game.setLives(game.getMaxHp());
							setLives(num, false);
						} 
						game.setHealthKitCount(game.getHealthKitCount() - 1);
						break;
					case 1:
						// The ×2 score multiplier lasts 4 seconds, and the timer then sets it back
						// to 1.
						gameScene.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback(){
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								game.setMultiplier(1);
							}
						}));
						game.setMultiplier(2);
						game.setMultiplierCount(game.getMultiplierCount() - 1);
						break;
					case 3:
						// Food raises max HP without healing, so the bar shrinks. With 80 HP, max
						// 100 becoming 110 gives a width of 2.69 × 72.7 ≈ 196 pixels. setLives(0,
						// false) reruns the low-HP check for the new value.
						game.setMaxLives(game.getMaxHp() + num);
						setLives(0, false);
						healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
						break;
					case 4:
						int prevShield = game.getShield();
						game.setShield(game.getShield() + num);
						// The shield is capped at 100. The bar animates up by the shield gained.
						if(game.getShield() > 100) game.setShield(100);
						setShield(game.getShield() - prevShield, false);
						game.setShieldCount(game.getShieldCount() - 1);
						break;
					case 5:
						game.setMoney(game.getMoney() + num);
						moneyTxt.setText(String.format("%4d",game.getMoney()));
						break;
					case 10:
						// The targets are copied first because hitEnemy removes dead targets from
						// targetList through clearDistilleryPoint while this loop runs. Each
						// target is hit as an enemy or a non-combatant by its type.
						ArrayList<Target> temp = new ArrayList<Target>();
						for(int i = 0; i < targetList.size(); i++){
							temp.add(targetList.get(i));
						}
						for(int i = 0; i < temp.size(); i++){
							if(temp.get(i).getType() < 13){
								hitEnemy(temp.get(i), false, true, true);
							} else {
								hitEnemy(temp.get(i), false, false, true);
							}
						}
						game.setGrenadesThrown(game.getGrenadesThrown() + 1);
						game.setGrenadeCount(game.getGrenadeCount() - 1);
						break;
					case 9:
						if(gun.getType() == 3){
							gun.setMagazine(gun.getMagazine() + 1);
							changeMagazine(gun, magCountTxt);
						} else{
							gun = new Gun(3, 1);
							// A picked-up gun starts partly loaded: with capacity 30 the inner
							// roll gives 0–14, so the bound is 15–29 and bullets land between 0
							// and 28, before the half-time reload.
							gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun, gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					case 7:
						if(gun.getType() == 4){
							gun.setMagazine(gun.getMagazine() + 1);
							changeMagazine(gun, magCountTxt);
						} else{
							gun = new Gun(4, 1);
							gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun, gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					case 11:
						if(gun.getType() == 1){
							gun.setMagazine(gun.getMagazine() + 2);
							changeMagazine(gun, magCountTxt);
						} else{
							// The second argument to the new colt depends on the owner: 3 when
							// dropped by type 7, otherwise 4. Holding a colt already adds two
							// magazines instead.
							if(drop.getOwner() == 7)gun = new Gun(1, 3);
							else
								gun = new Gun(1, 4);
							equipGun(gun, gunSprite);
							game.equipGun(gun);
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
	
	/**
	 * Announces the current wave with a banner that scales in and is removed at 1.5 seconds, and
	 * updates the HUD wave label. From wave 2 on, it may drop a health kit when HP is below max
	 * and heals up to 50, capped at max: 70 of 100 HP heals 30. Spawning starts when the banner is
	 * removed.
	 */
	public void nextWave(){
		Text waveTxt = new Text(0, 0, gfx.getGameOverBigFont(), "WAVE " + wave, 100, this.buffer);
		int x = (int)(MafiaScene.CAMERA_WIDTH - waveTxt.getWidth()) / 2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - waveTxt.getHeight()) / 2;
		
		hud.attachChild(waveTxt);
		waveTxt.registerEntityModifier(new ScaleModifier(2.0f, 0.0f, 1.0f));
		waveTxt.setPosition(x, y);
		
		this.waveTxt.setText("WAVE " + wave);

		game.setWavesPlayed(wave);
		if(wave >= 2){
			if(game.isChance(50) && game.getHp() < game.getMaxHp()) addItemDrop(0, 0);
			int heal = 50;
			if(game.getHp() + 50 > game.getMaxHp()) heal = game.getMaxHp() - game.getHp();
			game.setLives(game.getHp() + heal);
			setLives(heal, false);
		}
		
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				waveTxt.detachSelf();
				waveTxt.dispose();
				if(game.isChance(30)) addEnemy(rand.nextInt(5) + 13, rand.nextInt(DistilleryScene.LENGTH));
				// Enemies are added until the budget is spent or half or all of the points are
				// occupied. Draws that land on an occupied point place nothing and the loop draws
				// again.
				while(spawnPoints > 0 && !sm.isAllPointsOccupied() && !sm.isHalfPointsOccupied()){
					addEnemy(rand.nextInt(enemyRange), rand.nextInt(DistilleryScene.LENGTH));
				}
			}	
		}));
	}
	
	/**
	 * The first back press shows a toast and sets pressedBack for 3 seconds; a second press within
	 * that window finishes the activity without going through gameOver.
	 */
	@Override
	public void onBackPressed(){
		if(!pressedBack){
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	               pressedBack = false;    
	            }
	        }));
		}
		else{
			finish();
		}
	}
}
