/*
 * Runs an office-themed wave shooter on AndEngine. The activity loads textures, fonts and sounds,
 * shows a loading scene for about four seconds, then builds the HUD and switches to a layered game
 * scene. A touch on a scene sprite goes through onAreaTouched to selectTargetHit, which spends
 * bullets, draws hits and misses, and passes damage to hitEnemy. Enemies placed by addEnemy fire
 * back on their own timers through enemyShoot, which lowers the shield first and then HP. Spawn
 * point occupancy lives in the OfficeScene held in sm, while wave, enemyRange and spawnPoints
 * decide when nextWave runs and which enemy types can appear. Entity removal is routed through
 * runOnUpdateThread, and GameEngine holds the score, HP, shield and pickup counters that the HUD
 * mirrors.
 */
package syriro.dbvj.shootout.deathmatch;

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
import syriro.dbvj.shootout.scenes.MafiaScene;
import syriro.dbvj.shootout.scenes.OfficeScene;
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

/*
 *  Handles Deathmatch Mode for OfficeScene
 */
public class DeathmatchOfficeActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener{
	/**
	 * Texture atlases and fonts gathered from GFXManager and HUDManager in loadGameResources, so
	 * that each list can be loaded in one loop.
	 */
	private ArrayList<BitmapTextureAtlas> officeAtlasList;
	private ArrayList<BitmapTextureAtlas> gunshotAtlasList;
	private ArrayList<BitmapTextureAtlas> HUDAtlasList;
	private ArrayList<BitmapTextureAtlas> targetAtlasList;
	private ArrayList<Font> fontList;
	/**
	 * lowHPSprite is on the HUD only while HP is at or below 30. healthSprite and shieldSprite are
	 * bars whose widths are scaled from HP and shield.
	 */
	private Sprite healthSprite,shieldSprite,lowHPSprite,splashLogo;
	private Text scoreTxt, magCountTxt, rldTxt, waveTxt, moneyTxt;
	private HUDManager hm;
	/**
	 * Holds the occupied flags of the office spawn points; addEnemy and occupyOfficePoint read or
	 * set them, and clearOfficePoint frees them.
	 */
	private OfficeScene sm;
	/**
	 * loadScene is the scene onCreateScene hands to the engine first; gameScene replaces it once
	 * the start timers have run.
	 */
	private Scene loadScene, gameScene;
	/**
	 * Depth layers attached to gameScene in back-to-front order. occupyOfficePoint and enemyShoot
	 * pick one per spawn point, so a figure and its muzzle flash share a depth. bulletsLayer and
	 * magazineLayer sit on the HUD instead.
	 */
	private Entity 	backgroundLayer,
					deskFrontLayer,
					deskBackLayer,
					tableFrontLayer,
					tableBackLayer,
					foregroundLayer,
					bulletsLayer,
					magazineLayer;
	/**
	 * Office props. Their user data strings name the surface a shot landed on, and drawGunshot
	 * scales bullet holes by that name.
	 */
	private Sprite backgroundSprite,deskSprite,doorSprite,
					lampSprite,vaseSprite,coffeeTableSprite,
					leftChairSprite,rightChairSprite,gunSprite,
					hudMoneySprite;
	private HUD hud;
	private GFXManager gfx;
	private GameEngine game;
	private Gun gun;
	/**
	 * Reassigned for the player's rate-of-fire lock and, in addEnemy, for each enemy's repeating
	 * fire timer. shotCallback ends the player's lock.
	 */
	private TimerHandler shotTimer;
	private ITimerCallback shotCallback;
	private VertexBufferObjectManager buffer;
	/**
	 * Live enemies and non-enemy figures. clearOfficePoint removes entries, and a wave ends when
	 * this list is empty and spawnPoints is used up.
	 */
	private ArrayList<Target> targetList;
	/**
	 * Pickups on screen, registered last in registerAllTouchAreas. An entry leaves on pickup in
	 * getItemDrop or on expiry in addItemDrop.
	 */
	private ArrayList<Item> dropList;
	/**
	 * bulletList mirrors the bullet icons on the HUD, one sprite per round left. bulletHoleList
	 * tracks bullet holes so that removeBulletHoles can clear them.
	 */
	private ArrayList<Sprite> bulletList, bulletHoleList;
	private TimerHandler reloadTimer;
	private Vibrator mVibrator;
	private Random rand;
	private SFXManager sfx;
	private MafiaSettings settings;
	/**
	 * wave counts up from 1. enemyRange is the exclusive bound for random main enemy type ids.
	 * spawnPoints is the kill-score budget still to spawn this wave and is reset to wave*100 when
	 * a wave ends.
	 */
	private int wave = 1, enemyRange = 2, spawnPoints = 100;
	/**
	 * isBurstFire lets every touch event fire, not only action down. readyToFire stays cleared
	 * after each shot until the rate-of-fire timer ends. isReloading blocks firing during
	 * drawReloading. isGameOver stops touch handling and lets gameOver run only once.
	 */
	private boolean isVibrationOn, isSfxOn, isBurstFire = false, hasBullets = true,
					readyToFire = true, isReloading = false, isGameOver = false;
	/**
	 * Magazines given to each new default gun. reload lowers it by one for each replacement gun
	 * and sets it back to 10 when it reaches 0.
	 */
	private int mainWpnMags = 10;
	/**
	 * Set by the first back press for three seconds; a second press within that window finishes
	 * the activity.
	 */
	private boolean pressedBack = false;
	
	/**
	 * Prepares settings, the vibrator, GameEngine, the shared lists and HUDManager before any
	 * resources or scenes are built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Vibration and sound choices are read once here, so a settings change made during play
		// has no effect until the activity is created again.
		settings = new MafiaSettings(getApplicationContext());
		isVibrationOn = settings.isVibrationOn();
		isSfxOn = settings.isSfxOn();
		buffer=getVertexBufferObjectManager();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Difficulty comes from the launching intent's extra and defaults to 0; GameEngine gets 80
		// as its first argument either way.
		if(getIntent()!=null){
			game = new GameEngine(80,getIntent().getIntExtra("difficulty", 0));
		} else {
			game = new GameEngine(80,0);
		}
		// This mode starts the player at 500 HP out of 500.
		game.setLives(500);
		game.setMaxLives(500);
		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();
		// Shared callback for every player shot timer: it removes its own timer from gameScene and
		// re-arms firing. selectTargetHit builds a fresh TimerHandler around it for each shot.
		shotCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameScene.unregisterUpdateHandler(pTimerHandler);
				readyToFire = true;	
			}
		};
		hm = new HUDManager(getTextureManager(),buffer, DeathmatchOfficeActivity.this);
		rand = new Random();
	}

	/**
	 * Locks the activity to landscape and sizes the camera from MafiaScene's fixed constants.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Camera camera = new Camera(0,0,MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		// LANDSCAPE_SENSOR allows either landscape direction, and FillResolutionPolicy stretches
		// the fixed camera over the whole screen.
		EngineOptions eo = new EngineOptions(true,ScreenOrientation.LANDSCAPE_SENSOR,new FillResolutionPolicy(), camera);
		eo.getAudioOptions().setNeedsMusic(true);
		eo.getAudioOptions().setNeedsSound(true);
		// Allows up to 50 sound streams at once; gunfire, grunts, enemy shots and pickups each
		// play as separate sounds and often overlap.
		eo.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return eo;
		
	}

	@Override
	protected void onCreateResources() {
		// GFXManager must exist before onCreateScene, which reads its sprites and regions. The
		// menu logo atlas is loaded here for the loading screen.
		gfx = new GFXManager(getTextureManager(), getFontManager(), buffer, DeathmatchOfficeActivity.this);
		gfx.setFonts();
		gfx.setOfficeGraphics();
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		// loadGameResources runs again in onCreateScene and in the start timer. Each call builds a
		// new OfficeScene and SFXManager and loads every atlas and font in the lists.
		loadGameResources();
	}

	/**
	 * Builds the loading scene: a background, a centred logo and a ticker LOADING text 130 pixels
	 * below centre. The reload font is loaded here because the ticker uses it before the game
	 * starts.
	 */
	public void initSplashScene() {
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		splashLogo = new Sprite(470f, 300f, gfx.getMainMenuLogoRegion(), buffer);
		// Centring subtracts the size from the camera size and halves it; a 300 wide logo on an
		// 800 wide camera would get x = 250.
		float x = (MafiaScene.CAMERA_WIDTH-splashLogo.getWidth())/2;
		float y = (MafiaScene.CAMERA_HEIGHT-splashLogo.getHeight())/2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);
		gfx.getReloadFont().load();
		Text loadTxt = new TickerText(0,0, gfx.getReloadFont(), "LOADING...", new TickerTextOptions(HorizontalAlign.RIGHT, 7), buffer);
		x = (MafiaScene.CAMERA_WIDTH-loadTxt.getWidth())/2;
		y = (MafiaScene.CAMERA_HEIGHT-loadTxt.getHeight())/2;
		loadTxt.setPosition(x, y+130f);
		loadScene.attachChild(loadTxt);
	}
	
	/**
	 * Collects the atlas and font lists, creates the office spawn state and the sound manager,
	 * then loads every atlas and font. HUDManager graphics must be set before HUDAtlasList is
	 * read.
	 */
	public void loadGameResources() {
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		officeAtlasList = gfx.getOfficeAtlasList();
		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();
		sm = new OfficeScene();
		sfx = new SFXManager(getSoundManager(), DeathmatchOfficeActivity.this);
		for(int i = 0; i<HUDAtlasList.size(); i++){
			HUDAtlasList.get(i).load();
		}
		for(int i = 0; i<officeAtlasList.size(); i++){
			officeAtlasList.get(i).load();
		}
		for(int i = 0; i<gunshotAtlasList.size(); i++){
			gunshotAtlasList.get(i).load();
		}
		for(int i = 0; i<fontList.size(); i++){
			fontList.get(i).load();
		}
		for(int i = 0; i<targetAtlasList.size(); i++){
			targetAtlasList.get(i).load();
		}
	}
	
	@Override
	protected Scene onCreateScene() {
		// The loading scene is returned at the end, so the player sees it while the timers below
		// run.
		initSplashScene();
		gameScene = new Scene();
		loadGameResources();
		// After 3 seconds, resources are loaded once more and this timer removes itself. A second
		// timer 1 second later detaches the logo, builds the HUD, starts the READY sequence and
		// shows gameScene. setHUD must run before gameStart, because gameStart attaches to hud.
		TimerHandler start = new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				loadGameResources();
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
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
		
		// The layers below are attached back to front. Each prop gets a user data string that
		// selectTargetHit and drawGunshot compare against.
		backgroundLayer = new Entity();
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
		backgroundSprite.setUserData("background");
		deskSprite.setUserData("desk");
		lampSprite.setUserData("lamp");
		coffeeTableSprite.setUserData("coffeeTable");
		vaseSprite.setUserData("vase");
		leftChairSprite.setUserData("leftchair");
		rightChairSprite.setUserData("rightchair");
		doorSprite.setUserData("door");
		gameScene.attachChild(backgroundLayer);		
		gameScene.attachChild(deskBackLayer);
		gameScene.attachChild(deskFrontLayer);
		gameScene.attachChild(tableBackLayer);
		gameScene.attachChild(tableFrontLayer);
		gameScene.attachChild(foregroundLayer);		
		gameScene.sortChildren();	
		// With front-to-back traversal, the areas registered last in registerAllTouchAreas are
		// tested first. onAreaTouched returns true, so only one area handles each touch.
		gameScene.setOnAreaTouchListener(this);
		gameScene.setOnAreaTouchTraversalFrontToBack();	
		gameScene.sortChildren();
		return loadScene;	
	}

	/**
	 * Flashes one of the readout overlays on the HUD when the player takes damage. Its alpha falls
	 * from 1 to 0 over 1 second, and the sprite is detached and disposed at 1.5 seconds.
	 */
	public void drawDamageReadout(){
		Sprite sprite;
		// r runs from 0 to 3. Values 0 and 3 both pick the first readout, so that image shows half
		// the time.
		int r = rand.nextInt(4);
		if(isSfxOn){
			sfx.getRandomHeroGruntSound().play();
		}
		if(r==0){
			sprite = new Sprite(0f, 0f, hm.getReadout1Region(), buffer);
		} else if(r==1){
			sprite = new Sprite(0f, 0f, hm.getReadout2Region(), buffer);
		} else if(r==2){
			sprite = new Sprite(0f, 0f, hm.getReadout3Region(), buffer);
		} else {
			sprite = new Sprite(0f, 0f, hm.getReadout1Region(), buffer);
		}
		sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite readout = sprite;
		sprite.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						readout.detachSelf();
						readout.dispose();
					}
				});
			}
		}));
		sprite.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		hud.attachChild(sprite);
	}
	
	/**
	 * Animates the shield bar toward game.getShield(), which the caller must already have changed.
	 * The old value is rebuilt from value: for damage 10 and a shield now at 60, the bar starts
	 * from 70.
	 */
	public void setShield(int value, final boolean isDamage){
		final int prevShield;
		if(isDamage){
			changeHealthbar(false, true, value);
			prevShield = game.getShield()+value;
		} else {
			changeHealthbar(false, false, value);
			prevShield = game.getShield()-value;
		}
		// Each frame moves the shown value 3 points toward the real one, clamped so that it lands
		// exactly: 70, 67, 64, 61, 60. On the frame after it matches, the handler unregisters
		// itself.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp = prevShield;
			@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp==game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if(hp!=game.getShield()){
					if(!isDamage){
						hp = hp+3;
						if(hp>game.getShield()){
							hp = game.getShield();
						}
					} else {
						hp = hp-3;
						if(hp<game.getShield()){
							hp = game.getShield();
						}
					}		
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if(game.getShield()>0){
								// Width is 2.69 per shield point, so a shield of 100 draws 269
								// pixels wide.
								shieldSprite.setWidth(2.69f*(hp));
							} else {
								shieldSprite.setWidth(0);
							}
						}
					});
					reset();
				}
			}
		});
	}
	
	/**
	 * Works like setShield for HP, and also updates the lifetime damage or healing totals in game,
	 * toggles the low HP overlay and checks for game over. The caller must set game HP first;
	 * damage is the amount the bar animates back from.
	 */
	public void setLives(int damage, final boolean isDamage){
		final int prevHP;
		if(isDamage){
			game.setDamageSustained(game.getDamageSustained()+damage);
			changeHealthbar(true, true, damage);
			prevHP = game.getHp()+damage;
		} else {
			game.setDamageHealed(game.getDamageHealed()+damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp()-damage;
		}
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp = prevHP;
			@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp==game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if(hp!=game.getHp()){
					if(!isDamage){
						hp = hp+3;
						if(hp>game.getHp()){
							hp = game.getHp();
						}
					} else {
						hp = hp-3;
						if(hp<game.getHp()){
							hp = game.getHp();
						}
					}				
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// HP is turned into a percentage of max HP before scaling: 250 of 500
							// gives 50, drawn 134.5 pixels wide.
							float rate = 2.69f*(hp*(100f/game.getMaxHp()));
							if(game.getHp()>0){
								healthSprite.setWidth(rate);
							} else {
								healthSprite.setWidth(0);
							}
						}
					});
					reset();
				}				
			}
		});
		// The overlay is attached once when HP reaches 30 or below and removed once HP is back
		// above 30.
		if(game.getHp()<=30 && !game.isLowOnHP()){
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else if(game.isLowOnHP()&&game.getHp()>30){
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					lowHPSprite.detachSelf();					
				}
			});
		}
		// gameOver ignores repeat calls, so hits taken after HP reaches 0 do nothing more there.
		if(game.getHp()<=0){
			gameOver();
		}
	}

	/**
	 * Shows a floating +value or -value near the bar, in the HP or shield font; every damage case
	 * also calls drawDamageReadout. The text is set to drift from y 20 to -10 over 2 seconds, but
	 * it fades out and is disposed after 0.75 seconds.
	 */
	public void changeHealthbar(boolean isHealth, final boolean isDamage, int value){
		Text hpTxt = null;
		if(isHealth){
			if(!isDamage){
				hpTxt = new Text(30f,20f, gfx.getHpPlusFont(), "+"+String.valueOf(value), buffer);
			} else {
				hpTxt = new Text(30f,20f, gfx.getHpMinusFont(), "-"+String.valueOf(value), buffer);	
				drawDamageReadout();
			}
		} else {
			if(!isDamage){
				hpTxt = new Text(30f,20f, gfx.getShieldPlusFont(), "+"+String.valueOf(value), buffer);
			} else {
				hpTxt = new Text(30f,20f, gfx.getShieldMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		if(hpTxt!=null){
			hpTxt.registerEntityModifier(new MoveModifier(2, 30f, 30f, 20f, -10f));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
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
	 * Builds the HUD once per game: the bullet and magazine layers, the bars, and the wave, score
	 * and money texts. It then equips the starting gun through setHUDGunCounter. It must run
	 * before anything uses hud, bulletsLayer or magazineLayer.
	 */
	private void setHUD(){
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
		hudMoneySprite.setPosition(60f, 55f);
		// The wave, score and money texts reserve 30 characters, so later setText calls have room
		// for longer values.
		waveTxt = new Text(610f, 52.5f, gfx.getWaveFont(), "WAVE "+wave, 30, buffer);
		hud.attachChild(waveTxt);
		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(hm.getHudMoneySprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);
		hud.sortChildren();
		// The initial shield width uses the same 2.69 factor as setShield.
		shieldSprite.setWidth(game.getShield()*2.69f);
		// Score is zero-padded to four digits, so 42 shows as 0042; money is padded with spaces to
		// four columns.
		scoreTxt = new Text(607f, 8f, gfx.getScoreFont(), String.format("%04d",game.getScore()), 30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(scoreTxt);
		moneyTxt = new Text(95f, 50f, gfx.getTimerFont(), String.format("%4d",game.getMoney()),30,buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(moneyTxt);
		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		lowHPSprite.registerEntityModifier(new AlphaModifier(10,5, 2));
		setHUDGunCounter();
		mEngine.getCamera().setHUD(hud);
	}
	
	/**
	 * Swaps the HUD gun icon to match gun's type and rebuilds the shot timer; type 3 turns burst
	 * fire on. The old sprite is detached on the update thread, and bulletsLayer is emptied so
	 * that reload can lay out fresh rounds.
	 */
	public void equipGun(Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {				
				if(gunSpr!=null){gunSpr.detachSelf();}
			}
		});
		if(gun.getType() == 3){
			isBurstFire = true;
		} else {
			isBurstFire = false;
		}
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		// Types 0 and 1 sit at y 390; type 3 and any other type sit at y 410.
		if(gun.getType()==0){
			gunSprite = new Sprite(20f, 390f, hm.getDot38Region(), buffer);
		} else if(gun.getType()==1){
			gunSprite = new Sprite(20f, 390f, hm.getColt45Region(), buffer);
		} else if (gun.getType()==3){
			gunSprite = new Sprite(20f, 410f, hm.getTommyGunRegion(), buffer);
		} else {
			gunSprite = new Sprite(20f, 410f, hm.getShotGunRegion(), buffer);
		}
		gunSprite.setZIndex(2);
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}
	
	/**
	 * Plays the clip sound and redraws the spare magazine count as magazine minus one. The count
	 * is hidden when the gun has 1 magazine or fewer; with 3 magazines it shows 2.
	 */
	public void changeMagazine(Gun gun, Text magTxt) throws IndexOutOfBoundsException {
		if(isSfxOn){
			sfx.getGunclipSound().play();
		}
		magazineLayer.detachChildren();
		magCountTxt = new Text(20f, 358f, gfx.getTimerFont(), String.valueOf(gun.getMagazine()-1), buffer);
		if(gun.getMagazine()>1){
			magazineLayer.attachChild(magCountTxt);
		}
	}
	
	/**
	 * Gives the player a default type 0 gun with mainWpnMags magazines, registers it with game,
	 * shows it and fills the HUD bullets.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException{
		gun =new Gun(0, mainWpnMags);
		game.equipGun(gun);
		equipGun(gun,gunSprite);
		reload();
	}
	
	/**
	 * Runs on the update thread: removes one bullet icon for the shot just fired and, when the
	 * count reaches 0, starts the reload or the gun swap. Nothing happens while reloading.
	 */
	public void removeBullet() throws IndexOutOfBoundsException{
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(gun.getBullets()>=0&&!isReloading){
					// gun.shoot() is called only when the icon count still equals the gun's bullet
					// count; the icon at index getBullets() is then removed, together with the
					// list's last entry.
					if(bulletList.size()==gun.getBullets()){
						gun.shoot();
					}
					Sprite bulletSprite = bulletList.get(gun.getBullets());
					bulletSprite.detachSelf();
					bulletSprite.dispose();
					bulletList.remove(bulletList.size()-1);
					// An empty gun with magazines left reloads after a delay. With none left,
					// reload() replaces it with a fresh default gun.
					if(gun.getBullets()==0){
						if(gun.getMagazine()>0){						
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
	 * Shows RELOADING and fades the gun icon for the gun's reload time, halved for a pickup, so a
	 * 2 second reload becomes 1 second. isReloading blocks firing until the timer clears it and
	 * calls reload to refill the bullets.
	 */
	private void drawReloading(boolean isPickup){
		float reloadTime = gun.getReloadTime();
		if(isPickup){
			reloadTime=reloadTime/2f;
		}
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150f,440f, gfx.getReloadFont(),"RELOADING...", new TickerTextOptions(HorizontalAlign.CENTER, 30f), buffer);			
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
		isReloading = true;
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5f, 0f));	
	}
	
	/**
	 * Refills the current gun. When both magazines and bullets are used up, it instead equips a
	 * new default gun, shows its magazines and refills it through the recursive call.
	 */
	public void reload() throws IndexOutOfBoundsException {
		if(gun.getMagazine()<=0&&gun.getBullets()<=0){
			gun = new Gun(0,mainWpnMags);
			equipGun(gun,gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			if(gun.getType()==0){
				// The counter is lowered only after the new gun has taken its value. The starting
				// gun and the first replacement carry 10 magazines, the next carry 9, 8 and so on,
				// and after the one carrying 1 the counter returns to 10.
				mainWpnMags--;
				if(mainWpnMags==0){
					mainWpnMags = 10;
				}
			}
		} else {
			bulletList.clear();
			gun.setBullets(gun.getCapacity());
			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
			Sprite bulletSprite;
			if(hasBullets){
				for(int i = 0; i<gun.getCapacity(); i++){
					if(gun.getType()==4){
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);
					} else {
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);	
					}
					// Icons start at the template bullet's position and step 11 pixels apart for
					// type 3 and 12 for other types; type 4 uses shell icons.
					x+=gun.getType()==3?11:12;
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}		
			}
		}
	}
		
	/**
	 * Announces the current wave, heals the player from the second wave on, and spawns the wave's
	 * enemies after 1.5 seconds. The local waveTxt shadows the HUD field, which is updated through
	 * this.waveTxt.
	 */
	public void nextWave(){
		final Text waveTxt = new Text(0,0,gfx.getGameOverBigFont(), "WAVE "+String.valueOf(wave), 100, buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH-waveTxt.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT-waveTxt.getHeight())/2;
		hud.attachChild(waveTxt);
		waveTxt.registerEntityModifier(new ScaleModifier(2f, 0f, 1f));
		waveTxt.setPosition(x,y);
		this.waveTxt.setText("WAVE "+wave);
		game.setWavesPlayed(wave);
		if(wave>=2){
			if(game.isChance(50)&&game.getHp()<game.getMaxHp()){
				addItemDrop(0, 0);
			}
			// The heal is 50, capped at the missing HP: at 480 of 500 it is 20. game HP is set
			// before setLives, which animates from the old value.
			int heal = 50;
			if(game.getHp()+heal>game.getMaxHp()){
				heal = game.getMaxHp()-game.getHp();
			}
			game.setLives(game.getHp()+heal);
			setLives(heal, false);
		}
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {				
				waveTxt.detachSelf();
				waveTxt.dispose();
				// A 30% roll adds one non-enemy figure of type 13 to 17 at a second-scene point.
				if(game.isChance(30)){
					addEnemy(rand.nextInt(5)+13, rand.nextInt(OfficeScene.OF_SCND));
				}
				// Main enemies keep spawning while budget remains and fewer than half the points
				// are taken. Their types come from 0 to enemyRange minus 1.
				while(spawnPoints>0&&!sm.isAllPointsOccupied()&&!sm.isHalfPointsOccupied()){
					addEnemy(rand.nextInt(enemyRange), rand.nextInt(OfficeScene.OF_MAIN));
				}
			}
		}));	
	}
	
	/**
	 * Shows READY, scaling in over 2 seconds, then removes it and starts the first wave.
	 */
	public void gameStart(){
		final Text ready = new Text(0,0,gfx.getGameOverBigFont(), "READY", buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH-ready.getWidth())/2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT-ready.getHeight())/2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2f, 0f, 1f));
		ready.setPosition(x,y);
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				ready.detachSelf();
				ready.dispose();
				nextWave();
			}
		}));	
	}
	
	/**
	 * Runs only once. It shows GAME OVER, fades the scene out between 2 and 4 seconds, then starts
	 * the intent returned by GameEngine.gameOver and closes this activity.
	 */
	public void gameOver(){
		if(!isGameOver){
			isGameOver = true;
			String message = "GAME OVER";
			final Text gameOverTxt = new Text(0,0,gfx.getGameOverBigFont(), message, buffer);
			int x = (int) (MafiaScene.CAMERA_WIDTH-gameOverTxt.getWidth())/2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT-gameOverTxt.getHeight())/2;
			gameOverTxt.setScale(0);
			if(isSfxOn){
				sfx.getDeathSound().play();
			}
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2f, 0f, 1f));
			gameOverTxt.setPosition(x,y);
			gameScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					gameScene.registerEntityModifier(new AlphaModifier(2f, 1f, 0f));
				}
			}));
			gameScene.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					startActivity(game.gameOver());
					finish();
				}
			}));
		}
	}
	
	/**
	 * With burst fire (a type 3 gun), every touch event shoots, so dragging keeps firing at the
	 * rate-of-fire pace; other guns fire only on action down. Returns true in every case, so the
	 * touch stops at the area it hit.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) throws IndexOutOfBoundsException{
		if(!isGameOver){
			if(isBurstFire){
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			} else {
				if(pSceneTouchEvent.isActionDown()){
					selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}
		return true;
	}

	/**
	 * Resolves one shot at the touched sprite. It starts the rate-of-fire lock, plays the sound
	 * and vibration, then grabs an item, damages an enemy or figure, or records a miss. Every
	 * touch area registered here is a Sprite with a string in its user data.
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float x, float y) throws IndexOutOfBoundsException{
		Sprite touched = (Sprite)pTouchArea;
		if(hasBullets&&readyToFire&&!isReloading){
			// A new timer is built for each shot; readyToFire stays false until shotCallback runs,
			// getRateOfFire() seconds later.
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			if (!shotTimer.isTimerCallbackTriggered()) {
			    readyToFire = false;
			}
			if(isSfxOn){
				if(gun.getType()!=4){
					// Type 4 guns use the underboss sound and every other gun the boss sound.
					sfx.getBossSound().play();
				} else {
					sfx.getUnderbossSound().play();
				}
			}
			if(isVibrationOn){
				mVibrator.vibrate(20);
			}	
			
			String userData = touched.getUserData().toString();			
			if(userData.contentEquals("enemy")||userData.contentEquals("hostage")||userData.contentEquals("item")){
				// Items are grabbed only on action down. A grab draws no gunshot and spends no
				// bullet.
				if(userData.contentEquals("item")){
					if(pSceneTouchEvent.isActionDown()){
						drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item)pTouchArea);		
					}
				} else {
					// A hit within 40 local pixels of the sprite's top counts as a headshot.
					int dmg = hitEnemy((Target)pTouchArea, y<=40f, userData.contentEquals("enemy"), false);
					drawDamage(pSceneTouchEvent, dmg);
					drawGunshot(pTouchArea, pSceneTouchEvent,true);	
					removeBullet();
				}
				
			} else {
				drawGunshot(pTouchArea, pSceneTouchEvent, false);
				removeBullet();
				game.missedShot();
			}
			// Every touch that passes the ready checks is counted as a shot fired, including item
			// grabs.
			game.shotFired();			
		} else {
			// Dry fire sounds only when the gun is empty or reloading; a touch during the
			// rate-of-fire lock makes no sound.
			if(!hasBullets||isReloading){
				if(isSfxOn){
					sfx.getDryfireSound().play();
				}
			}
		}
	}
	
	/**
	 * Picks the sound, amount and label for a grabbed item, floats the label up 30 pixels, then
	 * applies the effect through getItemDrop. Type 0 heals 65 to 99, type 3 adds 5 to 15 max HP,
	 * type 4 adds 25 to 50 shield, and type 5 pays what GameEngine rolls for the item's owner.
	 * Types 1 and 10 pass 0.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item){
		float x = event.getX();
		float y =event.getY();
		int num = 0;
		final Text itemTxt;
		Sound itemSound = null;
		switch(item.getType()){
		case 0:
			itemSound=sfx.getItemGrabSound();
			num = rand.nextInt(35)+65;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(),String.valueOf(num), 30, buffer);
			break;
		case 3:
			itemSound=sfx.getItemGrabSound();
			num = rand.nextInt(11)+5;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(),"+"+num+"HP", 30, buffer);
			break;
		case 4:
			itemSound=sfx.getItemGrabSound();
			num = rand.nextInt(26)+25;
			itemTxt = new Text(x, y, gfx.getShieldPlusFont(),String.valueOf(num), 30, buffer);
			break;
		case 5:
			itemSound=sfx.getCashSound();
			num = game.dropMoneyFromEnemy(item.getOwner());
			itemTxt = new Text(x, y, gfx.getCashFont(),"$"+num, 30, buffer);
			game.droppedMoney(item.getOwner(), num);
			break;
		case 1:
			itemSound=sfx.getItemGrabSound();
			itemTxt = new Text(x, y, gfx.getCritFont(),"2x!!", 30, buffer);
			break;
		case 10:
			itemSound=sfx.getGrenadeSound();
			if(isVibrationOn){
				mVibrator.vibrate(500);
			}
			itemTxt = new Text(x, y, gfx.getGunDropFont(),"BOOM!", 10, buffer);
			break;
		default:
			itemSound=sfx.getItemGrabSound();
			itemTxt = new Text(x, y, gfx.getGunDropFont(),"", 30, buffer);
			break;
		}
		if(isSfxOn&&itemSound!=null){
			itemSound.play();			
		}
		// The label is shifted up and left by its own size, so its lower right corner sits at the
		// touch point.
		x -= itemTxt.getWidth();
		y -= itemTxt.getHeight();
		itemTxt.setPosition(x, y);
		itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30f));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1f, 0f));				
		// The label is removed after 0.75 seconds, halfway through its 1.5 second fade.
		itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						itemTxt.detachSelf();
						itemTxt.dispose();
					}
				});							
			}
		}));	
		// the grenade shows no pickup text
		if(item.getType()!=10){
			gameScene.attachChild(itemTxt);
		}
		getItemDrop(item, num);
	}
	
	/**
	 * Floats a damage number at the touch point, with the font chosen by size: above 300 big,
	 * above 100 normal, above 50 small, above 0 tiny, so 120 uses the normal font. -1 shows MISS,
	 * -2 shows FLEE, and 0 shows an empty label.
	 */
	public void drawDamage(TouchEvent event, int dmg){
		float x = event.getX();
		float y =event.getY();
		final Text dmgTxt;
		String dmgStr;
		dmgStr = String.valueOf(dmg);
		if(dmg==-1){
			dmgTxt = new Text(x, y, gfx.getDmgFont(),"MISS",8, buffer);
		} else if(dmg==-2){
			dmgTxt = new Text(x, y, gfx.getDmgFont(),"FLEE",8, buffer);
		} else if(dmg>300){
			dmgTxt = new Text(x, y, gfx.getBigDmgFont(),dmgStr,8, buffer);
		} else if(dmg>100){
			dmgTxt = new Text(x, y, gfx.getNormalDmgFont(),dmgStr,8, buffer);
		} else if(dmg>50) {
			dmgTxt = new Text(x, y, gfx.getSmallDmgFont(),dmgStr,8, buffer);
		} else if(dmg>0){
			dmgTxt = new Text(x, y, gfx.getTinyDmgFont(),dmgStr,8, buffer);
		} else {
			dmgTxt = new Text(x, y, gfx.getDmgFont(),"",8, buffer);
		}		
		x -= dmgTxt.getWidth();
		y -= dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y-30f));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1f, 0f));				
		dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						dmgTxt.detachSelf();
						dmgTxt.dispose();
					}
				});							
			}
		}));
		gameScene.attachChild(dmgTxt);
	}
	
	/**
	 * Takes target out of targetList at once, so wave-end checks no longer count it, and detaches
	 * it 0.2 seconds later, after its fade. Unless isGunshot is set, the spawn point flag is
	 * freed: type 0 clears the enemy slot and any other type clears the second slot.
	 */
	public void clearOfficePoint(final Target target, int spawn, int type, boolean isGunshot){
		targetList.remove(target);
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						target.detachSelf();
						if(!target.isDisposed()){
							target.dispose();
						}
					}
				});
			}
		}));
		if(!isGunshot){
			switch(spawn){
				case 0:
					if(type==0){
						sm.setFrontShelfOccupied(false);							
					} else {
						sm.setFrontShelf2Occupied(false);
					}					
					break;
				case 1:
					if(type==0){
						sm.setBehindTableOccupied(false);							
					} else {
						sm.setBehindTable2Occupied(false);
					}
					break;
				case 2:
					if(type==0){
						sm.setGuestSpaceOccupied(false);							
					} else {
						sm.setGuestSpace2Occupied(false);
					}						
					break;
				case 3:
					if(type==0){
						sm.setBesidePlantOccupied(false);							
					} else {
						sm.setBesidePlant2Occupied(false);
					}
					break;
				case 4:
					if(type==0){
						sm.setFrontChairOccupied(false);							
					} else {
						sm.setFrontChair2Occupied(false);
					}					
					break;
				case 5:
					if(type==0){
						sm.setNearDoorOccupied(false);							
					} else {
						sm.setNearDoor2Occupied(false);
					}					
					break;
			}
		}		
	}
	
	/**
	 * Places target at the given spawn point. It sets scale and layer for depth, marks the enemy
	 * slot (type 0) or second slot (type 1) as taken, and attaches the target to the matching
	 * layer. It returns null only for a type 7 target at point 5, which is then not attached.
	 */
	public Target occupyOfficePoint(Target target, int spawn, int type){		
		target.setZIndex(4);
		switch(spawn){
			case 0:
				target.setScale(1);
				if(type==0){
					if(!sm.isFrontShelfOccupied()){
						sm.setFrontShelfOccupied(true);
					}
				} else if(type==1){
					if(!sm.isFrontShelf2Occupied()){
						sm.setFrontShelf2Occupied(true);
					}
				}
				// Given the traversal order, layer 4 targets are tested after the furniture and
				// layer 0 targets before it, so props in front catch shots aimed at targets behind
				// them.
				target.setLayer(4);		
				deskBackLayer.attachChild(target);			
				break;
			case 1:				
				target.setScale(0.8f);
				if(type==0){
					if(!sm.isBehindTableOccupied()){
						sm.setBehindTableOccupied(true);
					}
				} else if(type==1){
					if(!sm.isBehindTable2Occupied()){
						sm.setBehindTable2Occupied(true);
					}
				}
				target.setLayer(4);
				deskBackLayer.attachChild(target);					
				break;
			case 2:				
				target.setScale(1.1f);
				if(type==0){
					if(!sm.isGuestSpaceOccupied()){
						sm.setGuestSpaceOccupied(true);
					}
				} else if(type==1){
					if(!sm.isGuestSpace2Occupied()){
						sm.setGuestSpace2Occupied(true);
					}
				}	
				target.setLayer(0);
				foregroundLayer.attachChild(target);					
				break;
			case 3:
				target.setScale(0.8f);
				if(type==0){
					if(!sm.isBesidePlantOccupied()){
						sm.setBesidePlantOccupied(true);
					}
				} else if(type==1){
					if(!sm.isBesidePlant2Occupied()){
						sm.setBesidePlant2Occupied(true);
					}
				}	
				target.setLayer(4);
				deskBackLayer.attachChild(target);					
				break;				
			case 4:				
				target.setScale(1.3f);
				if(type==0){
					if(!sm.isFrontChairOccupied()){
						sm.setFrontChairOccupied(true);
					}
				} else if(type==1){
					if(!sm.isFrontChair2Occupied()){
						sm.setFrontChair2Occupied(true);
					}
				}	
				target.setLayer(0);
				foregroundLayer.attachChild(target);				
				break;
			case 5:
				// type 7 targets cannot use the point near the door
				if(target.getType()!=7){
					target.setScale(0.5f);
					if(type==0){
						if(!sm.isNearDoorOccupied()){
							sm.setNearDoorOccupied(true);
						}
					} else if(type==1){
						if(!sm.isNearDoor2Occupied()){
							sm.setNearDoor2Occupied(true);
						}
					}	
					target.setLayer(4);
					deskFrontLayer.attachChild(target);					
				} else {
					target = null;
					return target;
				}
				break;
		}
		// The target fades in over 0.2 seconds and becomes targetable at 0.3 seconds; hitEnemy
		// deals no damage before then.
		target.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		target.registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f));	
		final Target target1 = target;
		target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				target1.setTargetable(true);
			}
		}));
		return target;
	}
	
	/**
	 * Draws the mark for a shot. An enemy hit gets one of three wounds, scaled like the target. An
	 * item hit gets a gunshot mark. Anything else, including hits on non-enemy figures, gets a
	 * miss mark. r picks the variant from 1 to 3.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException {
		Sprite gunshot = null,wound = null;
		int r = rand.nextInt(3)+1;
		float fade = 1.5f;
		final Sprite target = (Sprite)sprite;
		if(hit&&target.getUserData().equals("enemy")){
			gunshot = null;
			float x = touch.getX()-(gfx.getWound1Region().getWidth()/2);
			float y = touch.getY()-(gfx.getWound1Region().getHeight()/2);
			if(r==1){
				wound = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
			} else if(r==2){
				wound = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
			} else {
				wound = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
			}
			fade = 1.5f;
		} else if(hit&&target.getUserData().equals("item")){
			wound = null;
			float x = touch.getX()-(gfx.getGunshot1Region().getWidth()/2);
			float y = touch.getY()-(gfx.getGunshot1Region().getHeight()/2);
			if(r==1){
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
			} else if(r==2){
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
			}
		} else {
			wound = null;
			float x = touch.getX()-(gfx.getMiss1Region().getWidth()/2);
			float y = touch.getY()-(gfx.getMiss1Region().getHeight()/2);
			if(r==1){
				gunshot = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
			} else if(r==2){
				gunshot = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
			} else {
				gunshot = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
			}
			fade = 3.5f;
		}
		if(wound!=null){
			// The wound fades over 2 seconds and is detached when that time is up; it is not
			// tracked in bulletHoleList.
			wound.setScale(target.getScaleX());
			wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			wound.registerEntityModifier(new AlphaModifier(2, 1f, 0f));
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
		// number of updates before the bullet hole is removed
		final int i1 = (int) (fade==1.5f ? 20:75);
		if(gunshot!=null){
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade, 1f, 0f));
			final Sprite sprite1 = gunshot;			
			gunshot.registerUpdateHandler(new IUpdateHandler() {					
				int timer = 0;
				@Override
				public void reset() {}					
				@Override
				public void onUpdate(float pSecondsElapsed) {
					timer++;
					if(timer==i1){
						runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								bulletHoleList.remove(sprite1);
								sprite1.detachSelf();
							}
						});
					}					
				}
			});	
			String userdata = target.getUserData().toString();
			// Holes are scaled by the surface hit: 0.5 on the background and door, 0.65 on the
			// desk and lamp, 0.75 on the coffee table and 0.9 elsewhere.
			if(userdata.equals("background")||userdata.equals("door")){
				gunshot.setScale(0.5f);
			} else if(userdata.equals("desk")||userdata.equals("lamp")){
				gunshot.setScale(0.65f);
			} else if(userdata.equals("coffeeTable")){
				gunshot.setScale(0.75f);
			} else {
				gunshot.setScale(0.9f);
			}
			gunshot.setZIndex(3);
			bulletHoleList.add(gunshot);
			gameScene.attachChild(gunshot);
		}
	}
	
	/**
	 * Fires one enemy shot. It plays the type's sound, rolls a hit on the enemy's accuracy, and
	 * shows a muzzle flash at the spawn point's depth for 0.75 seconds.
	 */
	public void enemyShoot(Target enemy, int spawn, int x, int y){
		if(isSfxOn){
			sfx.getEnemyShootSound(enemy.getType()).play();
		}
		Sprite sprite = new Sprite(x,y,gfx.getEnemyShootRegion(enemy.getType()), buffer);
		final Sprite gunshot = sprite;
		if(enemy.getType()!=8){
			gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
		} else {
			// Type 8 flashes briefly from alpha 4 down to 0 over 0.3 seconds; other types fade
			// from 1 over 0.75 seconds.
			gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4f, 0f));
		}
		if(game.isHit(enemy.getAccuracy())){
			int damage = enemy.getDamage();			
			// calculateDamage is called with a crit value of 0 and no headshot.
			damage = game.calculateDamage(damage, 0, false);
			game.enemyHit(enemy.getType(),damage);
			// The shield absorbs damage first and the overflow goes to HP: with shield 10 and
			// damage 25, the shield drops to 0 and HP loses 15.
			if(game.getShield()>0){
				if((game.getShield()-damage)<0){
					int extra = damage-game.getShield();
					game.setShield(0);
					shieldSprite.setWidth(0);
					game.setLives(game.getHp()-extra);
					setLives(extra,true);
				} else {
					game.setShield(game.getShield()-damage);
					setShield(damage,true);
				}
			} else {
				game.setLives(game.getHp()-damage);
				setLives(damage,true);
			}
		} else {
			game.setBulletsDodged(game.getBulletsDodged()+1);
		}
		if(enemy.isReversed()){
			gunshot.setFlippedHorizontal(true);
		}
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Scale and layer for each spawn point match occupyOfficePoint, so the flash lines up with
		// its shooter.
		switch(spawn){
			case 0:				
				gunshot.setScale(1f);
				deskBackLayer.attachChild(gunshot);		
				break;
			case 1:				
				gunshot.setScale(0.8f);
				deskBackLayer.attachChild(gunshot);					
				break;
			case 2:				
				gunshot.setScale(1.1f);
				foregroundLayer.attachChild(gunshot);					
				break;
			case 3:				
				gunshot.setScale(0.8f);
				deskBackLayer.attachChild(gunshot);					
				break;
			case 4:				
				gunshot.setScale(1.3f);
				foregroundLayer.attachChild(gunshot);					
				break;
			case 5:				
				gunshot.setScale(0.5f);
				deskFrontLayer.attachChild(gunshot);					
				break;	
		}
		gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {					
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {						
					@Override
					public void run() {							
						gunshot.detachSelf();
					}
				});					
			}
		}));	
	}
	
	/**
	 * Rebuilds every touch area in depth order: background and door, layer 4 targets, furniture,
	 * layer 0 targets, then drops. It clears the whole list first, so it runs after every spawn
	 * and every new drop.
	 */
	public void registerAllTouchAreas(){
		gameScene.clearTouchAreas();
		gameScene.registerTouchArea(backgroundSprite);
		gameScene.registerTouchArea(doorSprite);
		for(int i = 0; i<targetList.size(); i++){
			if(targetList.get(i).getLayer()==4){
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		gameScene.registerTouchArea(deskSprite);
		gameScene.registerTouchArea(lampSprite);
		gameScene.registerTouchArea(coffeeTableSprite);
		gameScene.registerTouchArea(vaseSprite);
		gameScene.registerTouchArea(leftChairSprite);
		gameScene.registerTouchArea(rightChairSprite);
		for(int i = 0; i<targetList.size(); i++){
			if(targetList.get(i).getLayer()==0){
				gameScene.registerTouchArea(targetList.get(i));
			}
		}		
		for(int i = 0; i<dropList.size(); i++){
			gameScene.registerTouchArea(dropList.get(i));
		}
	}
	
	/**
	 * Spawns one figure. Types 13 and up are non-enemy figures on second-scene points that leave
	 * after 3 seconds; lower types are enemies on main points that shoot on a repeating timer. A
	 * figure is listed only if its point is free, and touch areas are rebuilt at the end either
	 * way.
	 */
	public void addEnemy(final int type, int spawn){
		// variation runs from 1 to 5 and selects the sprite variant.
		int variation = rand.nextInt(5)+1;
		// spawn is clamped to the last main point index.
		if(spawn>=OfficeScene.sceneMainPOE.length){
			spawn = OfficeScene.sceneMainPOE.length-1;
		}
		if(type>=13){
			final int x = OfficeScene.sceneSecondPOE[spawn][0];
			final int y = OfficeScene.sceneSecondPOE[spawn][1];
			final Target target;
			if(type==13){
				target = new Target(x, y, gfx.getHostage1Region(variation), buffer, spawn, 13, variation, game.getDifficulty());
			} else if(type==14){
				target = new Target(x, y, gfx.getHostage2Region(variation), buffer, spawn, 14, variation, game.getDifficulty());  
			} else if(type==15){
				target = new Target(x, y, gfx.getHostage3Region(variation), buffer, spawn, 15, variation, game.getDifficulty());
			} else if(type==18){
				target = new Target(x, y, gfx.getOfficeGuyRegion(variation), buffer, spawn, 18, variation, game.getDifficulty());
			} else if(type==17){
				target = new Target(x, y, gfx.getFancyLadyRegion(variation), buffer, spawn, 17, variation, game.getDifficulty());
			} else if(type==16){
				target = new Target(x, y, gfx.getWorkerRegion(variation), buffer, spawn, 16, variation, game.getDifficulty());
			} else {
				// Any other type from 13 up is built as type 19 with the policeman region.
				target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawn, 19, variation, game.getDifficulty());
			}
			// After 3 seconds, the figure thanks the player, frees its second slot and may end the
			// wave. A 50% roll then drops the item GameEngine picks, tagged with the figure's
			// type.
			target.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(isSfxOn){
						if(type==13||type==14||type==17){
							sfx.getGirlThankYouSound().play();
						} else {
							sfx.getBoyThankYouSound().play();
						}
					}
					gameScene.unregisterTouchArea(target);
					clearOfficePoint(target, target.getPointOfEntry(), 1, false);
					// Wave step example: wave 1 becomes 2, enemyRange goes from 2 to 4 because an
					// even wave adds 2, and spawnPoints becomes 200; wave 3 then adds 1.
					// enemyRange stops growing from wave 10.
					if(targetList.size()==0&&spawnPoints<=0){
						wave++;
						if(wave<10){
							if(wave%2==0){
								enemyRange+=2;
							} else {
								enemyRange++;
							}
						}
						spawnPoints = wave*100;
						nextWave();
					}
					if(game.isChance(50)){
						addItemDrop(game.getEnemyDrop(), target.getType());
					}
				}
			}));			
			if(rand.nextInt(2)==1){
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// occupyOfficePoint is called only when the second slot is free; otherwise the figure
			// is built but not attached or listed.
			if(!sm.isOfficePointOccupied(spawn, 1)){
				if(isSfxOn){
					if(type==13||type==14||type==17){
						sfx.getGirlNoSound().play();
					} else {
						sfx.getBoyNoSound().play();
					}
				}
				Target hostage = occupyOfficePoint(target, spawn, 1);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				removeBulletHoles();	
				game.setHostageCount(game.getHostageCount()+1);
			}
		} else {
			final int x = OfficeScene.sceneMainPOE[spawn][0];
			final int y = OfficeScene.sceneMainPOE[spawn][1];
			final Target target;
			if(type==2){
				target = new Target(x, y, gfx.getGangsterRegion(variation), buffer, spawn, 2, variation, game.getDifficulty());
			} else if(type==6){
				target = new Target(x, y, gfx.getFemmeRegion(variation), buffer, spawn, 6, variation, game.getDifficulty());
			} else if(type==7){
				target = new Target(x, y, gfx.getSlickRegion(variation), buffer, spawn, 7, variation, game.getDifficulty());
			} else if(type==8){
				target = new Target(x, y, gfx.getCaporegimeRegion(variation), buffer, spawn, 8, variation, game.getDifficulty());
			} else if(type==10){
				target = new Target(x, y, gfx.getUnderbossRegion(variation), buffer, spawn, 10, variation, game.getDifficulty());
			} else if(type==5){
				target = new Target(x, y, gfx.getBootleggerRegion(variation), buffer, spawn, 5, variation, game.getDifficulty());
			} else if(type==4){
				target = new Target(x, y, gfx.getHookerRegion(variation), buffer, spawn, 4, variation, game.getDifficulty());
			} else if(type==9){
				target = new Target(x, y, gfx.getMadameRegion(variation), buffer, spawn, 9, variation, game.getDifficulty());
			} else if(type==0){
				target = new Target(x, y, gfx.getBrawlerRegion(variation), buffer, spawn, 0, variation, game.getDifficulty());
			} else if(type==3){
				target = new Target(x, y, gfx.getSoldierRegion(variation), buffer, spawn, 3, variation, game.getDifficulty());
			} else if(type==1){
				target = new Target(x, y, gfx.getThugRegion(variation), buffer, spawn, 1, variation, game.getDifficulty());
			} else {
				target = new Target(x, y, gfx.getBossRegion(variation), buffer, spawn, 11 ,variation, game.getDifficulty());
			}
			// The spawn is counted in game before the free point check below.
			game.spawnedEnemy(type);			
			if(rand.nextInt(2)==1){
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			// For type 8, each regular shot is followed by two more, 0.4 seconds apart. This timer
			// fires one shot and registers a one-shot timer for the next.
			final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {					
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
			// Repeats every target.getSpeed() seconds while the target lives and the game runs.
			// Reusing the shotTimer field does not disturb the player's lock, because
			// selectTargetHit builds its own timer before each shot.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(!target.isDead()&&!isGameOver){
						enemyShoot(target, target.getPointOfEntry(), x, y);
						if(target.getType()==8){		
							if(!target.isDead()){
								// The burst timer is unregistered and reset before it is
								// registered again, so each burst starts counting from 0.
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
			if(!sm.isOfficePointOccupied(spawn, 0)){	
				Target enemy = occupyOfficePoint(target, spawn, 0);
				if(enemy!=null){
					enemy.setUserData("enemy");
					targetList.add(enemy);
					removeBulletHoles();
					game.setTargetCount(game.getTargetCount()+1);
					// The enemy's kill score is charged to spawnPoints: with 200 left and a kill
					// score of 50, 150 remain.
					spawnPoints-=enemy.getKillScore();
				}
			}
		}
		registerAllTouchAreas();
	}
	
	/**
	 * Detaches every tracked bullet hole; it runs whenever a new figure is placed. It detaches
	 * through a copy of the list, then clears the list.
	 */
	public void removeBulletHoles(){
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for(int i = 0; i<bulletHoleList.size(); i++){
			temp.add(bulletHoleList.get(i));
		}
		for(int i = 0; i<bulletHoleList.size(); i++){
			temp.get(i).detachSelf();
		}
		bulletHoleList.clear();
	}
	
	/**
	 * Applies one hit and, if the target dies, scores it, rolls drops, frees its point and refills
	 * the wave. Grenade hits land 75% of the time, with damage computed from 100 and 50, and draw
	 * their own effects; a grenade miss shows MISS. Returns the damage dealt, which is 0 while the
	 * target is not yet targetable.
	 */
	public int hitEnemy(final Target target, boolean isHeadshot,boolean isEnemy, boolean isGrenade){
		int damage = 0;
		if(target.isTargetable()){
			if(!isGrenade){
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);				
				damage = target.shootTarget(damage);
				// setBestShot receives the damage of each gun hit.
				game.setBestShot(damage);
			} else {
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				// A grenade's effects are drawn 10 pixels left of and 70 pixels above the target's
				// centre.
				event.set(values[0]-10f, values[1]-70f);
				if(game.isHit(75)){
					damage = game.calculateDamage(100, 50, false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage);
					drawGunshot(target, event, true);
				} else {
					drawDamage(event, -1);
				}	
				
			}			
		}
		// Dead targets fade out over 0.2 seconds, and every death has a 15% cash drop tagged with
		// the target's type.
		if(target.isDead()){
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
			game.killedEnemy(target.getType());
			if(game.isChance(15)){
				addItemDrop(5, target.getType());
			}
			if(isEnemy){
				if(isSfxOn){
					if(target.getType()==9||target.getType()==4||target.getType()==6){
						sfx.getRandomFemaleGruntSound().play(); 
					} else {
						sfx.getRandomGruntSound().play();
					}
				}
				// Weapon drops: type 8 may drop item 9 on a 10 to 14 percent roll, and types 10
				// and 5 item 7 on 15 to 19 percent, but only if the held gun is type 0 to 2, or
				// above 3 and low on magazines. Type 11 tries a shield, then item 11, then a
				// grenade. Type 7 may drop item 11.
				if(target.getType()==8){
					if(game.isChance(rand.nextInt(5)+10)){
						if(gun.getType()>3&&gun.getMagazine()<2){
							addItemDrop(9, target.getType());
						} else if (gun.getType()<3) {
							addItemDrop(9, target.getType());
						}
					}
				} else if (target.getType()==10||target.getType()==5){
					if(game.isChance(rand.nextInt(5)+15)){
						if(gun.getType()>3&&gun.getMagazine()<3){
							addItemDrop(7, target.getType());
						} else if (gun.getType()<3){
							addItemDrop(7, target.getType());
						}								
					}
				} else if(target.getType()==11){
					if(game.isChance(rand.nextInt(15)+15)&&game.getShieldCount()<=0&&game.getShield()<=50){
						addItemDrop(4, target.getType());
					} else if(game.isChance(rand.nextInt(25)+25)){
						addItemDrop(11, target.getType());
					} else if(game.isChance(30)&&game.getGrenadeCount()<=0){
						addItemDrop(10, target.getType());
					}
				} else if(target.getType()==7){
					if(game.isChance(rand.nextInt(20)+20)){
						addItemDrop(11, target.getType());
					}
				}
				// Head kills add the kill score times the multiplier. Body kills add 10 times the
				// multiplier, so 20 with a doubled multiplier.
				if(isHeadshot){
					game.setScore(game.getScore()+(target.getKillScore()*game.getMultiplier()));
				} else {
					game.setScore(game.getScore()+(game.getMultiplier()*10));
				}
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						scoreTxt.setText(String.format("%04d",game.getScore()));
					}
				});
				clearOfficePoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);	
				game.setTargetsKilled(game.getTargetsKilled()+1);
				// For enemy kills, changeMorale also handles the wave end and the refill.
				changeMorale();
			} else {
				clearOfficePoint(target, target.getPointOfEntry(), 1, false);
				game.setHostageCount(game.getHostageCount()-1);
				game.setHostagesKilled(game.getHostagesKilled()+1);
				game.setScore(game.getScore()+target.getKillScore());
			}
			gameScene.unregisterTouchArea(target);
			// Killing a non-enemy figure ends the wave if nothing is left. Otherwise, while budget
			// remains, it schedules three enemies, each 1 to 2 seconds later, plus a 30% chance of
			// another figure.
			if(!isEnemy&&targetList.size()==0&&spawnPoints<=0){
				wave++;
				if(wave<10){
					if(wave%2==0){
						enemyRange+=2;
					} else {
						enemyRange++;
					}
				}
				spawnPoints = wave*100;
				nextWave();
			} else if(!isEnemy&&spawnPoints>0){
				if(game.isChance(30)){
					addEnemy(rand.nextInt(5)+13, rand.nextInt(OfficeScene.OF_SCND));
				} 
				for(int i = 0; i<3; i++){
					mEngine.registerUpdateHandler(new TimerHandler(1+rand.nextFloat(), new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {							
							addEnemy(rand.nextInt(enemyRange), rand.nextInt(OfficeScene.OF_MAIN));
						}
					}));
				}
			}
		}
		return damage;
	}
	
	/**
	 * Creates a pickup of the given type and counts types 0 and 1, type 4 and the grenade fallback
	 * in game. It then spins the pickup and lists it for touch. Types without their own branch use
	 * the grenade image.
	 */
	public void addItemDrop(int type, int owner){		
		Item drop;
		if(type==0){
			drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);	
			game.setHealthKitCount(game.getHealthKitCount()+1);
		} else if(type==1){
			drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);	
			game.setMultiplierCount(game.getMultiplierCount()+1);
		} else if(type==11){
			drop = new Item(gfx.getColt45Region(), buffer, type, owner);
		} else if(type==9){
			drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
		} else if(type==7){
			drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
		} else if(type==5){
			drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
		} else if(type==4){
			drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
			game.setShieldCount(game.getShieldCount()+1);
		} else if(type==3){
			drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
		} else {
			drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
			game.setGrenadeCount(game.getGrenadeCount()+1);
		}		
		// Gun drops 9 and 7 turn once over 2 seconds; other drops turn four times over 4 seconds.
		if(drop.getType()==9||drop.getType()==7){
			drop.registerEntityModifier(new RotationByModifier(2f, 360));
		} else {
			drop.registerEntityModifier(new RotationByModifier(4f, 1440));	
		}
		final Item item = drop;
		// An ungrabbed drop expires after 2 seconds. Its counter is lowered only if remove
		// succeeds, because getItemDrop already lowers the counter and removes the drop on pickup.
		drop.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if(!isGameOver){
							item.detachSelf();
							item.dispose();
							gameScene.unregisterTouchArea(item);	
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
		// Z index 5 places the drop above bullet holes and wounds at 3 and targets at 4.
		drop.setZIndex(5);
		registerAllTouchAreas();
	}
	
	/**
	 * After an enemy kill, each remaining enemy (type below 13) whose morale GameEngine reports
	 * empty flees on a 50% roll and shows FLEE. Then the wave ends if no targets or budget are
	 * left, or three more enemies arrive 1 to 2 seconds later. Spawn indices here are bounded by
	 * ShopScene.LENGTH and clamped inside addEnemy.
	 */
	public void changeMorale(){
		// Enemies are copied into temp first, because clearOfficePoint removes them from
		// targetList while the loop runs.
		ArrayList<Target> temp = new ArrayList<Target>();
		int i;
		for(i = 0; i<targetList.size(); i++){
			if(targetList.get(i).getType()<13){										
				temp.add(targetList.get(i));
			}
		}		
		for(i = 0; i<temp.size(); i++){	
			Target target = (Target)temp.get(i);
			if(rand.nextInt(2)==1&&game.isMoraleEmpty(target.getMorale())){
				gameScene.unregisterTouchArea(target);
				clearOfficePoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent touch = new TouchEvent();
				touch.set(values[0], values[1]);
				drawDamage(touch,-2);
				target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));				
			}
		}
		if(targetList.size()==0&&spawnPoints<=0){
			wave++;
			if(wave<10){
				if(wave%2==0){
					enemyRange+=2;
				} else {
					enemyRange++;
				}
			}
			spawnPoints = wave*100;
			nextWave();
		} else if(spawnPoints>0){	
			if(game.isChance(30)){
				addEnemy(rand.nextInt(5)+13, rand.nextInt(ShopScene.LENGTH));
			}
			for(i = 0; i<3; i++){
				mEngine.registerUpdateHandler(new TimerHandler(rand.nextFloat()+1, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {							
						addEnemy(rand.nextInt(enemyRange), rand.nextInt(ShopScene.LENGTH));
					}
				}));
			}
		}
	}
	
	/**
	 * Applies a grabbed item on the update thread, then removes it from dropList, the touch areas
	 * and the scene. num is the amount rolled in drawGetItemEffect.
	 */
	private void getItemDrop(final Item drop, final int num) {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				switch(drop.getType()){							
					case 0:
						// HP is raised, then capped at max; setLives receives num for its floating
						// text.
						if(game.getHp()<game.getMaxHp()){
							game.setLives(game.getHp()+num);	
							if(game.getHp()>=game.getMaxHp()){
								game.setLives(game.getMaxHp());
							}
							setLives(num,false);
						}
						game.setHealthKitCount(game.getHealthKitCount()-1);
						break;
					case 1:
						// The multiplier is set to 2, and a timer resets it to 1 four seconds
						// later.
						gameScene.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								game.setMultiplier(1);
							}
						}));
						game.setMultiplier(2);
						game.setMultiplierCount(game.getMultiplierCount()-1);
						break;
					case 3:
						// Food raises max HP by num (5 to 15), and the bar is redrawn against the
						// new max.
						game.setMaxLives(game.getMaxHp()+num);
						// setLives with 0 runs only the low HP and game over checks; the width is
						// then set directly for the new max.
						setLives(0,false);
						healthSprite.setWidth(2.69f * (game.getHp() * (100f / game.getMaxHp())));
						break;
					case 4:
						// The shield is capped at 100 and only the real gain is animated: 90 plus
						// 30 becomes 100, and setShield gets 10.
						int prevShield = game.getShield();
						game.setShield(game.getShield()+num);
						if(game.getShield()>100){
							game.setShield(100);
						}
						setShield(game.getShield() - prevShield, false);
						game.setShieldCount(game.getShieldCount()-1);
						break;
					case 5:		
						game.setMoney(game.getMoney()+num);
						moneyTxt.setText(String.format("%4d", game.getMoney()));
						break;		
					case 7:
						// Item 7 adds a magazine to a held type 4 gun. Otherwise it equips a type
						// 4 gun with one magazine and a random partial load, then reloads at half
						// time. Item 9 does the same with type 3.
						if(gun.getType()==4){
							gun.setMagazine(gun.getMagazine()+1);
							changeMagazine(gun,magCountTxt);
						} else {
							gun = new Gun(4,1);
							// The bound is half the capacity plus a random extra below half the
							// capacity, and the bullet count is drawn below that bound.
							gun.setBullets(rand.nextInt(gun.getCapacity()/2+rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun,gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					case 9:
						if(gun.getType()==3){
							gun.setMagazine(gun.getMagazine()+1);
							changeMagazine(gun,magCountTxt);
						} else {
							gun = new Gun(3,1);
							gun.setBullets(rand.nextInt(gun.getCapacity()/2+rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun,gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					case 11:
						// Item 11 adds two magazines to a held type 1 gun. Otherwise it gives a
						// type 1 gun with 3 magazines when dropped by type 7, and 4 magazines when
						// dropped by any other type.
						if(gun.getType()==1){
							gun.setMagazine(gun.getMagazine()+2);
							changeMagazine(gun,magCountTxt);
						} else {			
							if(drop.getOwner()==7){
								gun = new Gun(1,3);
							} else {								
								gun = new Gun(1,4);
							}
							equipGun(gun,gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
					case 10:											
						// The grenade hits every listed target. The list is copied because
						// hitEnemy removes dead targets from targetList.
						ArrayList<Target> temp = new ArrayList<Target>();
						int i;
						for(i = 0; i<targetList.size(); i++){
							temp.add((Target)targetList.get(i));
						}					
						for(i = 0; i<temp.size(); i++){
							if(temp.get(i).getType()<13){									
								hitEnemy(temp.get(i), false, true, true);
							} else {
								hitEnemy(temp.get(i), false, false, true);
							}								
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
	 * The first press shows a toast and opens a 3 second window; a second press inside it finishes
	 * the activity without running gameOver.
	 */
	@Override
	public void onBackPressed() {
		if(!pressedBack){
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
