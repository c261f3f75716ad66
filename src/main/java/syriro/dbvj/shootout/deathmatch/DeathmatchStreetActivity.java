/*
 * Runs an endless wave-based street shootout on AndEngine. The player taps the scene to shoot
 * enemies that appear at fixed street points, while avoiding hostages, and each enemy fires back
 * on its own timer. Startup goes through onCreate, onCreateEngineOptions, onCreateResources and
 * onCreateScene; onCreateScene shows a loading scene and, after timed delays, builds the HUD,
 * shows READY and starts wave 1. A touch flows from onAreaTouched to selectTargetHit, which calls
 * hitEnemy, drawGunshot and removeBullet; kills and expiring hostages move the wave forward.
 * Shared state sits in the target, drop and bullet lists, the layer entities and the game engine's
 * hp, shield and counters, and many scene-graph changes are posted with runOnUpdateThread.
 */
package syriro.dbvj.shootout.deathmatch;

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
 * Acts as its own area-touch listener, so every touch area registered on gameScene reports to
 * onAreaTouched.
 */
public class DeathmatchStreetActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {

	private GFXManager gfx;
	private StreetScene sm;
	private SFXManager sfx;
	private HUDManager hm;
	private Random rand;
	private GameEngine game;
	private Scene loadScene, gameScene;
	private ArrayList<Font> fontList;
	private Gun gun;
	/**
	 * shotTimer is replaced by equipGun, by selectTargetHit on each shot and by addEnemy for each
	 * spawned enemy; reloadTimer is set by drawReloading.
	 */
	private TimerHandler shotTimer,reloadTimer;
	private ITimerCallback shotCallback;
	private Vibrator mVibrator;
	private Sprite splashLogo, gunSprite, shieldSprite, healthSprite, lowHPSprite, hudMoneySprite;
	private Text moneyTxt, rldTxt, magCountTxt, scoreTxt, waveTxt;

	/**
	 * isBurstFire is true only for gun type 3, and it makes onAreaTouched fire on every touch
	 * event rather than only on press.
	 */
	private boolean isBurstFire = false, isVibrationOn, isDayScene = false, isSfxOn;
	/**
	 * readyToFire is cleared on each shot and restored by shotCallback after the gun's rate of
	 * fire; isReloading blocks firing and bullet removal until the reload timer fires.
	 */
	private boolean hasBullets = true, readyToFire = true, isReloading = false;
	private boolean isGameOver = false;
	private boolean pressedBack = false;
	/**
	 * The scene layers are attached to gameScene from back to front in onCreateScene, while
	 * bulletsLayer and magazineLayer live on the HUD.
	 */
	private Entity bulletsLayer,magazineLayer,postsLayer,bldg1Layer,bldg2Layer,bldg3Layer,carLayer,effectsLayer,foregroundLayer,backgroundLayer;

	private ArrayList<BitmapTextureAtlas> streetAtlasList, targetAtlasList, gunshotAtlasList, HUDAtlasList;
	/**
	 * bulletList holds one HUD sprite per unfired round of the current magazine; bulletHoleList
	 * holds shot marks until they time out or a new target is placed.
	 */
	private ArrayList<Sprite> bulletHoleList, bulletList;

	/**
	 * targetList holds every target currently placed at a street point, and dropList holds item
	 * drops that can still be tapped.
	 */
	private ArrayList<Target> targetList;
	private ArrayList<Item> dropList;

	private VertexBufferObjectManager buffer;
	private MafiaSettings settings;

	private HUD hud;
	
	/**
	 * wave sets the spawn budget of 100 points per wave and drives the growth of enemyRange;
	 * hitEnemy and the hostage timer in addEnemy change them together.
	 */
	private int wave = 1;
	private int enemyRange = 2; // enemy types 0 to enemyRange-1 may spawn
	/**
	 * spawnPoints is the kill-score budget left to spawn in the current wave; mainWpnMags is the
	 * count passed to the default gun when it is rebuilt after running dry.
	 */
	private int spawnPoints = 100, mainWpnMags = 10;

	/**
	 * Reads the player settings and intent extras and creates the engine-independent state; the
	 * graphics managers that need textures come later, in onCreateResources.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		buffer = this.getVertexBufferObjectManager();
		mVibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
		
		settings = new MafiaSettings(this.getApplicationContext());
		isVibrationOn = settings.isVibrationOn();
		isSfxOn = settings.isSfxOn();
		
		// Level id 82 selects the day street; any other value, including a missing extra, gives
		// the night street with its lighting sprites.
		if (getIntent().getIntExtra("level", 0) == 82)
			isDayScene = true;
		else
			isDayScene = false;
		
		// The engine always starts on level 81 and is switched to 82 only for the day street.
		game = new GameEngine(81, getIntent().getIntExtra("difficulty", 0));
		
		if (isDayScene)
			game.setLevel(82);

		bulletList = new ArrayList<Sprite>();
		bulletHoleList = new ArrayList<Sprite>();
		targetList = new ArrayList<Target>();
		dropList = new ArrayList<Item>();
		
		// The callback ends the firing cooldown: it re-arms readyToFire and removes its own timer
		// from gameScene, so each shot's timer fires once.
		shotCallback = new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { readyToFire = true; gameScene.unregisterUpdateHandler(pTimerHandler); } };

		// hm is created here because both onCreateResources and onCreateHUD read it.
		hm = new HUDManager(this.getTextureManager(), buffer, this);
		rand = new Random();
	}

	/**
	 * Shows a floating number near the bars: isHealth picks the health fonts or the shield fonts,
	 * and isDamage picks minus or plus; damage also flashes a readout and plays a grunt.
	 */
	public void changeHealthbar(boolean isHealth, boolean isDamage, int value) {
		Text hpTxt = null;
		if (isHealth) {
			if(!isDamage){
				hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+"+String.valueOf(value), buffer);
			} else {
				hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		} else {
			if(!isDamage){
				hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+"+String.valueOf(value), buffer);
			} else {
				hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-"+String.valueOf(value), buffer);
				drawDamageReadout();
			}
		}
		if (hpTxt != null) {
			// The number moves from y 20 to y -10 over 2 s and fades in 0.75 s; the timer removes
			// and disposes it at 0.75 s, before the move ends.
			hpTxt.registerEntityModifier(new MoveModifier(2, 30, 30, 20, -10));
			hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1.0f, 0.0f));
			final Text text = hpTxt;
			hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable() { public void run() { text.detachSelf(); text.dispose(); } });
				}
			}));
			hud.attachChild(hpTxt);
		}
	}

	/**
	 * Overlays one of the damage readout images on the HUD and plays a hero grunt when sound is
	 * on.
	 */
	public void drawDamageReadout() {
		Sprite readout = null;
		int r = rand.nextInt(4);
		if(isSfxOn)
			sfx.getRandomHeroGruntSound().play();
		// r runs from 0 to 3, and both 0 and 3 use the first readout, so that image shows half the
		// time.
		if(r==0) {
			readout = new Sprite(0,0,hm.getReadout1Region(),buffer);
		} else if(r==1) {
			readout = new Sprite(0,0,hm.getReadout2Region(),buffer);
		} else if(r==2) {
			readout = new Sprite(0,0,hm.getReadout3Region(),buffer);
		} else {
			readout = new Sprite(0,0,hm.getReadout1Region(),buffer);
		}
		readout.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite sprite = readout;
		// The sprite fades out over 1 s and is detached and disposed at 1.5 s.
		readout.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {public void onTimePassed(TimerHandler pTimerHandler) { runOnUpdateThread(new Runnable() { public void run() { sprite.detachSelf(); sprite.dispose();}}); }}));
		readout.registerEntityModifier(new AlphaModifier(1,1,0));
		hud.attachChild(readout);
	}

	/**
	 * Callers must already have changed the game's hp; damage is the size of that change and is
	 * used to rebuild the previous value, so that the bar can animate from it.
	 */
	public void setLives(int damage, final boolean isDamage) { // up/down the hp meter
		final int prevHP;
		if (isDamage) {
			game.setDamageSustained(game.getDamageSustained()+damage);
			changeHealthbar(true, true, damage);
			// Example: hp is now 40 after 10 damage, so the bar starts from 50.
			prevHP = game.getHp()+damage;
		} else {
			game.setDamageHealed(game.getDamageHealed()+damage);
			changeHealthbar(true, false, damage);
			prevHP = game.getHp()-damage;
		}
		// The handler unregisters itself once hp matches game.getHp().
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			// The animated value steps 3 points per frame toward the current hp and is clamped so
			// it never overshoots: 50, 47, 44, 41, 40.
			int hp = prevHP;
			@Override public void onUpdate(float pSecondsElapsed) {
				if (hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getHp()) {
					if (!isDamage) {
						hp += 3;
						if (hp > game.getHp())
							hp = game.getHp();
					} else {
						hp -= 3;
						if (hp < game.getHp())
							hp = game.getHp();
					}
					runOnUpdateThread(new Runnable() { public void run() {
						// The width is 2.69 px per percent of max HP, so a full bar is 269 px;
						// with maxHp 100 and hp 40 it is 107.6 px.
						float rate = 2.69f*(hp*(100f/game.getMaxHp()));
						if (game.getHp() > 0)
							healthSprite.setWidth(rate);
						else 
							healthSprite.setWidth(0);
					}});
					this.reset();
				}
			}
			@Override public void reset() { }
		});

		// The flag stops the low-HP overlay from being attached twice; it is removed once HP is
		// back above 30.
		if (game.getHp() <= 30 && !game.isLowOnHP()) {
			hud.attachChild(lowHPSprite);
			game.setLowOnHP(true);
		} else if (game.isLowOnHP() && game.getHp() > 30) {
			game.setLowOnHP(false);
			runOnUpdateThread(new Runnable() { public void run() {
				lowHPSprite.detachSelf();
			}});
		}
		// Game over is checked after every change, including heals of 0.
		if (game.getHp() <= 0)
			gameOver();
	}

	/**
	 * Builds the loading scene: the game-over background, the menu logo centred on the camera, and
	 * a ticker "LOADING..." text 130 px below the centre.
	 */
	public void initSplashScene(){
		loadScene = new Scene();
		gfx.getGameOverBgAtlas().load();
		loadScene.attachChild(gfx.getGameOverBgSprite());
		splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		float x = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth())/2;
		float y = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight())/2;
		splashLogo.setPosition(x, y);
		loadScene.attachChild(splashLogo);
		gfx.getReloadFont().load();
		// The ticker reveals the text at 7 characters per second.
		Text loadTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...",new TickerTextOptions(HorizontalAlign.RIGHT, 7),buffer);
		x = (MafiaScene.CAMERA_WIDTH - loadTxt.getWidth())/2;
		y = (MafiaScene.CAMERA_HEIGHT - loadTxt.getHeight())/2;
		loadTxt.setPosition(x,y+130);
		loadScene.attachChild(loadTxt);
	}

	/**
	 * Forces landscape, fills the screen with the fixed camera size, and turns on music and sound.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Up to 50 sounds may play at once, which leaves room for the many enemy shots and grunts.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
		return engineOptions;
	}

	/**
	 * Sets up the fonts, street, target and menu graphics, then loads them to the GPU through
	 * loadGameResources.
	 */
	@Override
	protected void onCreateResources() {
		gfx = new GFXManager(this.getTextureManager(), this.getFontManager(), buffer, this);
		gfx.setFonts();
		// The day flag, set in onCreate, picks which street art is prepared.
		gfx.setStreetGraphics(isDayScene);
		gfx.setTargetGraphics();
		gfx.setMainMenuGraphics();
		gfx.getMainMenuLogoAtlas().load();
		loadGameResources();
	}

	/**
	 * Called from onCreateResources and again by the start timer in onCreateScene; each call
	 * replaces sm and sfx with new instances and loads the HUD, street, gunshot, font and target
	 * atlases in that order.
	 */
	public void loadGameResources() {
		fontList = gfx.getFontList();
		targetAtlasList = gfx.getTargetAtlasList();
		gunshotAtlasList = gfx.getGunshotAtlasList();
		streetAtlasList = gfx.getStreetAtlasList();

		hm.setHUDGraphics();
		HUDAtlasList = hm.getHUDAtlasList();
		sm = new StreetScene();
		sfx = new SFXManager(this.getSoundManager(), this);

		for (int i = 0; i < HUDAtlasList.size(); i++) {
			BitmapTextureAtlas atlas = HUDAtlasList.get(i);
			atlas.load();
		}
		for (int i = 0; i < streetAtlasList.size(); i++) {
			BitmapTextureAtlas atlas = streetAtlasList.get(i);
			atlas.load();
		}
		for (int i = 0; i < gunshotAtlasList.size(); i++) {
			BitmapTextureAtlas atlas = gunshotAtlasList.get(i);
			atlas.load();
		}
		for (int i = 0; i < fontList.size(); i++) {
			Font font = fontList.get(i);
			font.load();
		}

		for (int i = 0; i < targetAtlasList.size(); i++) {
			BitmapTextureAtlas atlas = targetAtlasList.get(i);
			atlas.load();
		}
	}

	/**
	 * Builds the HUD: two layers for the rounds and the magazine count, the money, health and
	 * shield bars, the score and wave texts, and the starting gun. It must run after gameScene
	 * exists, because reload can touch it.
	 */
	private void onCreateHUD() {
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
		hudMoneySprite.setPosition(60,55);
		hud.attachChild(hudMoneySprite);
		
		hud.attachChild(hm.getHealthBarSprite());
		hud.attachChild(healthSprite);
		hud.attachChild(shieldSprite);

		hud.sortChildren();
		// Shield is on a 0 to 100 scale, so 2.69 px per point gives the same 269 px full width as
		// the health bar.
		shieldSprite.setWidth(game.getShield()*2.69f);

		// %04d pads the score to four digits, so 45 shows as 0045; 30 is the text's character
		// capacity for later setText calls.
		scoreTxt = new Text(607,8,gfx.getScoreFont(),String.format("%04d",game.getScore()),30, buffer);
		scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
		
		waveTxt = new Text(610,52.5f,gfx.getWaveFont(),"WAVE "+wave,30, buffer);
		
		hud.attachChild(waveTxt);
		hud.attachChild(scoreTxt);

		// %4d pads the money to width 4 with spaces, so 5 shows as "   5".
		moneyTxt = new Text(95, 50, gfx.getTimerFont(), String.format("%4d",game.getMoney()),30,buffer);
		moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);

		hud.attachChild(moneyTxt);
		lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The low-HP overlay runs a 10 s alpha modifier from 5 down to 2; it is attached only when
		// setLives sees HP at 30 or less.
		lowHPSprite.registerEntityModifier(new AlphaModifier(10,5,2));

		// Equips and draws the starting gun; this needs hud, bulletsLayer and magazineLayer
		// created above.
		setHUDGunCounter();
		mEngine.getCamera().setHUD(hud);
	}

	/**
	 * Gives the player a fresh type 0 gun, registers it with the engine, puts its sprite on the
	 * HUD and draws its rounds.
	 */
	public void setHUDGunCounter() throws IndexOutOfBoundsException {
		gun = new Gun(0, 10);
		game.equipGun(gun);
		equipGun(gun, gunSprite);
		reload();
	}

	/**
	 * Swaps the HUD gun sprite and firing settings for the given gun; gunSpr is the sprite being
	 * replaced.
	 */
	public void equipGun(Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException {
		// The old sprite is detached on the update thread; a null sprite, as on the first equip,
		// is skipped.
		runOnUpdateThread(new Runnable() { public void run() { if (gunSpr != null) gunSpr.detachSelf(); }});

		if (gun.getType() == 3) { isBurstFire = true; } else { isBurstFire = false; }
		// A fresh cooldown timer matching this gun's rate of fire.
		shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
		
		// Types 0 and 1 use the pistol images at y 390; type 3 uses the tommy gun and every other
		// type uses the shotgun image, both at y 410.
		if (gun.getType() == 0)
			gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
		else if (gun.getType() == 1)
			gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
		else if (gun.getType() == 3)
			gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), buffer);
		else
			gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
		
		gunSprite.setZIndex(2);
		// Clearing the drawn rounds leaves reload to draw the new gun's rounds.
		bulletsLayer.detachChildren();
		hud.attachChild(gunSprite);
	}

	/**
	 * Refills the current magazine and redraws its rounds, or, once both the magazines and the
	 * bullets are used up, replaces the gun with a new default gun.
	 */
	public void reload() throws IndexOutOfBoundsException {
		// When both are exhausted, a new type 0 gun is equipped and reload recurses to draw its
		// rounds.
		if (gun.getMagazine() <= 0 && gun.getBullets() <= 0) {
			gun = new Gun(0, mainWpnMags);
			equipGun(gun, gunSprite);
			changeMagazine(gun, magCountTxt);
			reload();
			// mainWpnMags counts down by one per refill and wraps from 0 back to 10, giving 10, 9,
			// ... 1, 10.
			if (gun.getType() == 0) {
				mainWpnMags--;
				if (mainWpnMags == 0)
					mainWpnMags = 10;
			}
		} else { // draw bullets
			// Only the list is cleared here; the round sprites leave bulletsLayer one at a time in
			// removeBullet or all together in equipGun.
			bulletList.clear();
			gun.setBullets(gun.getCapacity());

			float x = hm.getBulletSprite().getX();
			float y = hm.getBulletSprite().getY();
			if (hasBullets) {
				for (int i = 0; i < gun.getCapacity(); i++) {
					Sprite bulletSprite;
					if (gun.getType() == 4)
						bulletSprite = new Sprite(x, y, hm.getShellRegion(), buffer);
					else
						bulletSprite = new Sprite(x, y, hm.getBulletRegion(), buffer);
					// Rounds step right from the HUD template position, 11 px for type 3 and 12 px
					// otherwise; a capacity of 6 spans x offsets 0 to 60.
					x += (gun.getType() == 3) ? 11 : 12;
					bulletsLayer.attachChild(bulletSprite);
					bulletList.add(bulletSprite);
				}
			}
		}
	}

	/**
	 * Spends one bullet and removes its HUD sprite on the update thread; on the last bullet it
	 * starts a timed reload, or a gun replacement when no magazine is left.
	 */
	public void removeBullet() throws IndexOutOfBoundsException {
		runOnUpdateThread(new Runnable() {
			public void run() {
				if (gun.getBullets() >= 0 && !isReloading) {
					// Only gun.shoot() depends on this check; the three removal lines below run on
					// every pass.
					if (bulletList.size() == gun.getBullets())// if every bullet is still drawn
						gun.shoot(); // use up
						// After shoot, the bullet count is one less than the list size, so this
						// index is the last drawn round: with 6 drawn and 6 left, shoot gives 5
						// and index 5 is removed.
						Sprite bulletSprite = bulletList.get(gun.getBullets());
						bulletSprite.detachSelf();
						bulletSprite.dispose();
						bulletList.remove(bulletList.size() - 1);
						
					if (gun.getBullets() == 0) {
						if (gun.getMagazine() > 0) { // can reload
							drawReloading(false);
						} else { // no more mags
							reload();
						}
					}
				}
			}
		});
	}

	/**
	 * Starts a timed reload: it updates the magazine count, shows "RELOADING...", fades the gun
	 * sprite and blocks firing until the timer runs reload.
	 */
	private void drawReloading(boolean isPickup) {
		float reloadTime = gun.getReloadTime();
		// Pickups halve the wait, so a 2 s reload becomes 1 s.
		if (isPickup)
			reloadTime /= 2;
		changeMagazine(gun, magCountTxt);
		rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...", new TickerTextOptions(HorizontalAlign.CENTER, 30), buffer);
		rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10, 0));
		// When the time is up, the flag is cleared, the text and the gun fade are undone, and
		// reload refills the bullets and redraws the rounds.
		reloadTimer = new TimerHandler(reloadTime, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { isReloading = false; rldTxt.detachSelf(); gunSprite.clearEntityModifiers(); gunSprite.setAlpha(1); reload(); } });
		isReloading = true;
		gameScene.attachChild(rldTxt);
		gameScene.registerUpdateHandler(reloadTimer);
		gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5, 0));
	}

	/**
	 * Shows getMagazine() minus one and hides the number when that is 0 or less, so 3 shows 2 and
	 * 1 shows nothing; the old text is removed first so numbers do not stack.
	 */
	public void changeMagazine(Gun gun, Text mag) throws IndexOutOfBoundsException { // remove mag
		if (isSfxOn)
			sfx.getGunclipSound().play();
		magazineLayer.detachChildren();
		magCountTxt = new Text(20, 358, gfx.getTimerFont(), String.valueOf(gun.getMagazine() - 1), buffer);
		if (gun.getMagazine() > 1)
			magazineLayer.attachChild(magCountTxt);
	}

	/**
	 * Shows a centred READY banner that scales up over 2 s and then starts the first wave.
	 */
	public void gameStart() {
		final Text ready = new Text(0,0,gfx.getGameOverBigFont(), "READY", buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH - ready.getWidth()) / 2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - ready.getHeight()) / 2;
		hud.attachChild(ready);
		ready.registerEntityModifier(new ScaleModifier(2, 0, 1));
		ready.setPosition(x,y);
		// After 2 s the banner is removed and disposed, and nextWave spawns wave 1.
		mEngine.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { ready.detachSelf(); ready.dispose(); nextWave(); }}));
	}

	/**
	 * Returns the loading scene at once and builds gameScene behind it; the timers hand over to
	 * gameScene 3.5 s later.
	 */
	@Override
	protected Scene onCreateScene() {
		initSplashScene();
		// At 2.5 s the resources are loaded, and one second after that the logo goes, the HUD is
		// built, READY starts and gameScene becomes the current scene.
		TimerHandler start = new TimerHandler(2.5f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) { // 2.5 seconds from now
				loadGameResources();
				// Unregistering keeps the start sequence from repeating.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {// 1 second from now
						splashLogo.detachSelf();
						onCreateHUD();
						gameStart();
						mEngine.setScene(gameScene);
					}
				}));
			}
		});
		mEngine.registerUpdateHandler(start);

		// gameScene is built now, while the loading scene shows, but it only becomes current in
		// the timer above.
		gameScene = new Scene();
		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		effectsLayer = new Entity();
		carLayer = new Entity();
		bldg1Layer = new Entity();
		bldg2Layer = new Entity();
		bldg3Layer = new Entity();
		postsLayer = new Entity();
		
		// getSprites must come before attachSprites because attachSprites reads the fields it
		// fills.
		getSprites();
		attachSprites();
		
		// Attach order sets draw order, from the backdrop to the effects layer at the front.
		gameScene.attachChild(backgroundLayer);
		gameScene.attachChild(bldg3Layer);
		gameScene.attachChild(bldg2Layer);
		gameScene.attachChild(bldg1Layer);
		gameScene.attachChild(postsLayer);
		gameScene.attachChild(carLayer);
		gameScene.attachChild(foregroundLayer);
		gameScene.attachChild(effectsLayer);
		gameScene.setOnAreaTouchListener(this);
		// With front-to-back traversal the last registered touch area is tested first;
		// registerAllTouchAreas relies on this so near objects take taps before the buildings
		// behind them.
		gameScene.setOnAreaTouchTraversalFrontToBack();
		return loadScene;
	}
	
	/**
	 * Scenery sprites filled by getSprites and read by attachSprites, occupyStreetPoint and
	 * registerAllTouchAreas.
	 */
	private Sprite streetBgSprite, streetSmokeSprite, car1Sprite, car2Sprite, car3Sprite, car4Sprite, car5Sprite, carFxSprite;
	private Sprite bldg11Sprite, bldg12Sprite, bldg1FxSprite;
	private Sprite bldg21Sprite, bldg22Sprite, bldg23Sprite, bldg24Sprite, bldg25Sprite, 
		bldg26Sprite, bldg27Sprite, bldg28Sprite, bldg29Sprite, bldg210Sprite, bldg211Sprite, bldg212Sprite;
	private Sprite bldg2FxSprite, carLightsSprite, bldg2Window1OffSprite, bldg2Window1OffFxSprite, 
		bldg2Window2OffSprite, bldg2Window2OffFxSprite, bldg2Window1OnSprite, 
		bldg2Window2OnSprite, bldg2BehindSprite, bldg2DoorCloseSprite, bldg2DoorOpenSprite, bldg2DoorOpenFxSprite;
	private Sprite bldg31Sprite,bldg32Sprite,bldg33Sprite,bldg34Sprite,bldg35Sprite, bldg3FxSprite, 
		bldg3WindowOffSprite, bldg3WindowOffFxSprite, bldg3WindowOnSprite, bldg3BehindSprite;
	private Sprite lamp11Sprite, lamp12Sprite, lamp13Sprite, lamp14Sprite, lamp15Sprite, 
		lamp2Sprite, lamp3Sprite, lampFxSprite, lampLightsSprite;
	
	/**
	 * Copies the prebuilt street sprites out of gfx into fields so the other methods can attach,
	 * swap and register them.
	 */
	public void getSprites() {
		streetBgSprite = gfx.getStreetBgSprite();
		streetSmokeSprite = gfx.getStreetSmokeSprite();
		car1Sprite = gfx.getCar1Sprite();
		car2Sprite = gfx.getCar2Sprite();
		car3Sprite = gfx.getCar3Sprite();
		car4Sprite = gfx.getCar4Sprite();
		car5Sprite = gfx.getCar5Sprite();
		carFxSprite = gfx.getCarFxSprite();
		bldg11Sprite = gfx.getBldg11Sprite();
		bldg12Sprite = gfx.getBldg12Sprite();
		bldg1FxSprite = gfx.getBldg1FxSprite();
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
		bldg31Sprite = gfx.getBldg31Sprite();
		bldg32Sprite = gfx.getBldg32Sprite();
		bldg33Sprite = gfx.getBldg33Sprite();
		bldg34Sprite = gfx.getBldg34Sprite();
		bldg35Sprite = gfx.getBldg35Sprite();
		bldg3FxSprite = gfx.getBldg3FxSprite();
		bldg3WindowOffSprite = gfx.getBldg3WindowOffSprite();
		bldg3WindowOffFxSprite = gfx.getBldg3WindowOffFxSprite();
		setBldg3WindowOnSprite(gfx.getBldg3WindowOnSprite());
		bldg3BehindSprite = gfx.getBldg3BehindSprite();
		lamp11Sprite = gfx.getLamp11Sprite();
		lamp12Sprite = gfx.getLamp12Sprite();
		lamp13Sprite = gfx.getLamp13Sprite();
		lamp14Sprite = gfx.getLamp14Sprite();
		lamp15Sprite = gfx.getLamp15Sprite();
		lamp2Sprite = gfx.getLamp2Sprite();
		lamp3Sprite = gfx.getLamp3Sprite();
		lampFxSprite = gfx.getLampFxSprite();
		lampLightsSprite = gfx.getLampLightsSprite();
	}
	
	/**
	 * Places each scenery sprite in its depth layer; within a layer, the attach order is the draw
	 * order.
	 */
	public void attachSprites(){
		backgroundLayer.attachChild(streetBgSprite);
		backgroundLayer.attachChild(bldg3BehindSprite);
		
		bldg3Layer.attachChild(bldg3FxSprite);
		bldg3Layer.attachChild(bldg31Sprite);
		bldg3Layer.attachChild(bldg32Sprite);
		bldg3Layer.attachChild(bldg33Sprite);
		bldg3Layer.attachChild(bldg34Sprite);
		bldg3Layer.attachChild(bldg35Sprite);
		
		// The lit window effect is added only at night; the day street skips all light effect
		// sprites.
		if(!isDayScene){
			bldg3Layer.attachChild(bldg3WindowOffFxSprite);	
		}
		bldg3Layer.attachChild(bldg3WindowOffSprite);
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
		
		if(!isDayScene){
			bldg2Layer.attachChild(bldg2Window1OffFxSprite);
			bldg2Layer.attachChild(bldg2Window2OffFxSprite);
			bldg2Layer.attachChild(bldg2DoorOpenFxSprite);
		}
		
		// The lit windows and the closed door start visible; occupyStreetPoint swaps them for the
		// dark or open versions when a target appears there.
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
		
		if(!isDayScene){
			carLayer.attachChild(carLightsSprite);
		}
	
		postsLayer.attachChild(lamp11Sprite);
		postsLayer.attachChild(lamp12Sprite);
		postsLayer.attachChild(lamp13Sprite);	
		postsLayer.attachChild(lamp14Sprite);
		postsLayer.attachChild(lamp15Sprite);
		postsLayer.attachChild(lamp2Sprite);
		postsLayer.attachChild(lamp3Sprite);
		postsLayer.attachChild(lampFxSprite);
		
		if(!isDayScene){
			postsLayer.attachChild(lampLightsSprite);
		}
	}

	/**
	 * Ends the run once: shows a scaling GAME OVER, fades the game scene at 2 s, and at 4 s starts
	 * the intent from game.gameOver() and closes this activity.
	 */
	public void gameOver() {
		// The flag makes later calls, such as further hits after death, do nothing.
		if (!isGameOver) {
			isGameOver = true;
			String message = "GAME OVER";
			final Text gameOverTxt = new Text(0,0,gfx.getGameOverBigFont(), message, buffer);
			int x = (int) (MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth()) / 2;
			int y = (int) (MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight()) / 2;
			gameOverTxt.setScale(0);
			if(isSfxOn)
				sfx.getDeathSound().play();
			
			hud.attachChild(gameOverTxt);
			gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameOverTxt.registerEntityModifier(new ScaleModifier(2,0,1));
			gameOverTxt.setPosition(x,y);
			gameScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { gameScene.registerEntityModifier(new AlphaModifier(2, 1, 0)); } }));
			gameScene.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { 
				startActivity(game.gameOver());
				finish();
			} }));	
		}
	}
	
	/**
	 * Draws the mark a shot leaves: a wound on an enemy that was hit, a gunshot mark on an item,
	 * and a miss mark in every other case, which includes a hit on a hostage.
	 */
	public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit) throws IndexOutOfBoundsException {
		Sprite gunshot = null, wound = null;
		// r is 1, 2 or 3 and picks one of three image variants.
		int r = rand.nextInt(3)+1;
		float fade = 1.5f;
		Sprite target = (Sprite)sprite;
		if (hit && target.getUserData().equals("enemy")) {
			// Marks are centred on the touch point using the first variant's size.
			float x = touch.getX()-gfx.getWound1Region().getWidth()/2;
			float y = touch.getY()-gfx.getWound1Region().getHeight()/2;
			if(r == 1)
				wound = new Sprite(x,y, gfx.getWound1Region(), gfx.getBufferManager());
			else if(r == 2)
				wound = new Sprite(x,y, gfx.getWound2Region(), gfx.getBufferManager());
			else
				wound = new Sprite(x,y, gfx.getWound3Region(), gfx.getBufferManager());
		}
		else if(hit && target.getUserData().equals("item")){
			float x = touch.getX()-gfx.getGunshot1Region().getWidth()/2;
			float y = touch.getY()-gfx.getGunshot1Region().getHeight()/2;
			if(r == 1)
				gunshot = new Sprite(x,y, gfx.getGunshot1Region(), gfx.getBufferManager());
			else if(r == 2)
				gunshot = new Sprite(x,y, gfx.getGunshot2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x,y, gfx.getGunshot3Region(), gfx.getBufferManager());
		} else {
			float x = touch.getX()-gfx.getMiss1Region().getWidth()/2;
			float y = touch.getY()-gfx.getMiss1Region().getHeight()/2;
			if(r == 1)
				gunshot = new Sprite(x,y, gfx.getMiss1Region(), gfx.getBufferManager());
			else if(r == 2)
				gunshot = new Sprite(x,y, gfx.getMiss2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x,y, gfx.getMiss3Region(), gfx.getBufferManager());
			// Miss marks fade over 3.5 s instead of 1.5 s.
			fade = 3.5f;
		}
		final Sprite sprite1 = wound;
		if (sprite1 != null) {
			// The wound is scaled like the target, so it matches the target's size at that street
			// depth.
			sprite1.setScale(target.getScaleX());
			sprite1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprite1.registerEntityModifier(new AlphaModifier(2,1,0));
			sprite1.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable() {
						public void run() {
							sprite1.detachSelf();
						}
					});
				}
			}));
			// Wounds fade over 2 s and are detached at 2 s.
			sprite1.setZIndex(3);
			gameScene.attachChild(sprite1);
		}
		// The lifetime is counted in update frames, not seconds: 20 frames after a hit and 75
		// after a miss.
		int temp = (fade == 1.5) ? 20 : 75;	// 1.5 <== hit ; 3.5 <== miss
		final int i1 = temp;
		if(gunshot != null){
			gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gunshot.registerEntityModifier(new AlphaModifier(fade,1,0));
			final Sprite sprite2 = gunshot;
			gunshot.registerUpdateHandler(new IUpdateHandler() {
				int timer = 0;
				@Override public void onUpdate(float pSecondsElapsed) {
					timer++;
					if (timer == i1) {
						runOnUpdateThread(new Runnable() {
							@Override public void run() {
								// Removing the mark from bulletHoleList keeps removeBulletHoles
								// from detaching it again.
								bulletHoleList.remove(sprite2);
								sprite2.detachSelf();
							}
						});
					}
				}
				@Override public void reset() { }
			});
			// The mark is scaled by the depth of the surface shot, from 0.01 on the background up
			// to 0.7 on the nearest building; any other tag gets 0.5.
			if (target.getUserData().equals("bg"))
				gunshot.setScale(0.01f);
			else if (target.getUserData().equals("bldg3"))
				gunshot.setScale(0.3f);
			else if (target.getUserData().equals("bldg2"))
				gunshot.setScale(0.5f);
			else if (target.getUserData().equals("bldg1"))
				gunshot.setScale(0.7f);
			else if (target.getUserData().equals("lamp1"))
				gunshot.setScale(0.6f);
			else if (target.getUserData().equals("lamp2"))
				gunshot.setScale(0.4f);
			else
				gunshot.setScale(0.5f);
			gunshot.setZIndex(3);
			// Marks are listed even on the sky, which is never attached, so removeBulletHoles
			// clears them too.
			bulletHoleList.add(gunshot);
			if (!target.getUserData().equals("sky"))
				gameScene.attachChild(gunshot);
		}
	}
	
	// remove the target and free its street point
	public void clearStreetPoint(final Target target, int spawn, int type, boolean isEnemy) {
		// The target leaves targetList and its street point at once, but stays drawn for 0.2 s,
		// the length of the fade-out that hitEnemy and changeMorale start.
		targetList.remove(target);
		target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					public void run() {
						target.detachSelf();
						if (!target.isDisposed())
							target.dispose();
					}
				});
			}
		}));
		sm.clearStreetPointOccupied(target.getPointOfEntry());
	}
	
	/**
	 * Builds a target of the given type at the given street point and places it if that point is
	 * free. Types 13 and up are hostages that leave on their own after 3 s; lower types are
	 * enemies with a repeating shot timer.
	 */
	public void addEnemy(final int type, int spawn) {
		Target target;
		// variation is 1 to 5 and selects the art variant.
		int variation = rand.nextInt(5)+1;
		// Out-of-range spawn indices are clamped to the last entry point.
		if(spawn >= StreetScene.sceneMainPOE.length)
			spawn = StreetScene.sceneMainPOE.length-1;

		if (type >= 13) { // if hostage
			final int x = StreetScene.sceneMainPOE[spawn][0], y = StreetScene.sceneMainPOE[spawn][1];
			if (type == 13) {
				target = new Target(x,y, gfx.getHostage1Region(variation),buffer, spawn, 13, variation, game.getDifficulty());
			} else if (type == 14) {
				target = new Target(x,y, gfx.getHostage2Region(variation),buffer, spawn, 14, variation, game.getDifficulty());
			} else if (type == 15) {
				target = new Target(x,y, gfx.getHostage3Region(variation),buffer, spawn, 15, variation, game.getDifficulty());
			} else if (type == 18) {
				target = new Target(x,y, gfx.getOfficeGuyRegion(variation),buffer, spawn, 18, variation, game.getDifficulty());
			} else if (type == 17) {
				target = new Target(x,y, gfx.getFancyLadyRegion(variation),buffer, spawn, 17, variation, game.getDifficulty());
			} else if (type == 16) {
				target = new Target(x,y, gfx.getWorkerRegion(variation),buffer, spawn, 16, variation, game.getDifficulty());
			} else {
				// Any other hostage type, 19 for example, becomes the policeman.
				target = new Target(x,y, gfx.getPolicemanRegion(),buffer, spawn, 19, variation, game.getDifficulty());
			}
			final Target hostageTarget = target;
			// After 3 s the hostage thanks the player, leaves, may end the wave, and with a 50%
			// chance drops an item.
			target.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (isSfxOn) {
						if (type == 13 || type == 14 || type == 17)
							sfx.getGirlThankYouSound().play();
						else sfx.getBoyThankYouSound().play();
					}
					gameScene.unregisterTouchArea(hostageTarget);
					clearStreetPoint(hostageTarget, hostageTarget.getPointOfEntry(), 0, false);
					if (targetList.size()==0 && spawnPoints <= 0) {
						wave++;
						if (wave < 10) {
							// The same wave step as in hitEnemy: enemyRange grows by 2 on even
							// waves and by 1 on odd waves while wave stays below 10.
							if (wave % 2 == 0) {
								enemyRange += 2;
							} else
								enemyRange += 1;
						}
						spawnPoints = (100 * wave);
						nextWave();
					}
					if (game.isChance(50))
						addItemDrop(game.getEnemyDrop(), hostageTarget.getType());
				}
			}));
			if (rand.nextInt(2)==1) { // 50% chance to face the other way
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			
			// If the point is taken, the hostage is never attached or listed.
			if (!sm.isStreetPointOccupied(spawn)) {
				if (isSfxOn) {
					if (type == 13 || type == 14 || type == 17)
						sfx.getGirlNoSound().play();
					else sfx.getBoyNoSound().play();
				}
				Target hostage = occupyStreetPoint(target, target.getPointOfEntry(),0);
				hostage.setUserData("hostage");
				targetList.add(hostage);
				removeBulletHoles();
				// The grunt plays only when the hostage is actually placed.
				game.setHostageCount(game.getHostageCount()+1);
			}
		} else { // if bad guy
			final int x = StreetScene.sceneMainPOE[spawn][0], y = StreetScene.sceneMainPOE[spawn][1];
			if (type == 2) {
				target = new Target(x,y,gfx.getGangsterRegion(variation),buffer, spawn, 2, variation, game.getDifficulty());
			} else if (type == 6) {
				target = new Target(x,y,gfx.getFemmeRegion(variation),buffer, spawn, 6, variation, game.getDifficulty());
			} else if (type == 7) {
				target = new Target(x,y,gfx.getSlickRegion(variation),buffer, spawn, 7, variation, game.getDifficulty());
			} else if (type == 8) {
				target = new Target(x,y,gfx.getCaporegimeRegion(variation),buffer, spawn, 8, variation, game.getDifficulty());
			} else if (type == 10) {
				target = new Target(x,y,gfx.getUnderbossRegion(variation),buffer, spawn, 10, variation, game.getDifficulty());
			} else if (type == 5) {
				target = new Target(x,y,gfx.getBootleggerRegion(variation),buffer, spawn, 5, variation, game.getDifficulty());
			} else if (type == 4) {
				target = new Target(x,y,gfx.getHookerRegion(variation),buffer, spawn, 4, variation, game.getDifficulty());
			} else if (type == 9) {
				target = new Target(x,y,gfx.getMadameRegion(variation),buffer, spawn, 9, variation, game.getDifficulty());
			} else if (type == 0) {
				target = new Target(x,y,gfx.getBrawlerRegion(variation),buffer, spawn, 0, variation, game.getDifficulty());
			} else if (type == 3) {
				target = new Target(x,y,gfx.getSoldierRegion(variation),buffer, spawn, 3, variation, game.getDifficulty());
			} else if (type == 1) {
				target = new Target(x,y,gfx.getThugRegion(variation),buffer, spawn, 1, variation, game.getDifficulty());
			} else {
				// Any type not matched above, 11 or 12 for example, becomes type 11.
				target = new Target(x,y,gfx.getBossRegion(variation),buffer, spawn, 11, variation, game.getDifficulty());
			}
			if (rand.nextInt(2)==1) { // 50% chance to face the other way
				target.setFlippedHorizontal(true);
				target.setReversed(true);
			}
			
			final Target t = target;
			final int x1 = x, y1 = y;
			// An extra volley for type 8: it fires at 0.4 s and then schedules one more shot 0.4 s
			// later.
			final TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler1) {
					enemyShoot(t, t.getPointOfEntry(), x1, y1);
					t.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
						public void onTimePassed(TimerHandler pTimerHandler) {
							enemyShoot(t, t.getPointOfEntry(), x1, y1);
						}
					}));
				}
			});
			
			// Fires every getSpeed() seconds while the target lives and the game runs; for type 8,
			// each shot restarts tommyGunTimer, which adds shots 0.4 s and 0.8 s later.
			shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (!t.isDead() && !isGameOver) {
						enemyShoot(t, t.getPointOfEntry(), x1, y1);
						if (t.getType() == 8 && !t.isDead()) {
							t.unregisterUpdateHandler(tommyGunTimer);
							tommyGunTimer.reset();
							t.registerUpdateHandler(tommyGunTimer);
						}
					}
				}
			});
			
			// Auto-reset turns the one-shot timer into a repeating fire rate.
			shotTimer.setAutoReset(true);
			target.registerUpdateHandler(shotTimer);
			
			if (!sm.isStreetPointOccupied(spawn)) {
				Target enemy = occupyStreetPoint(target, target.getPointOfEntry(),0);
				game.spawnedEnemy(type);
				enemy.setUserData("enemy");
				targetList.add(enemy);
				removeBulletHoles();
				
				// The wave budget drops by the enemy's kill score, so a target worth 30 leaves 70
				// of wave 1's 100 points.
				spawnPoints -= enemy.getKillScore();
				
				game.setTargetCount(game.getTargetCount()+1);
			}
		}
		// Touch areas are rebuilt so the new target joins the depth-ordered list.
		registerAllTouchAreas();
	}
	
	/**
	 * Kit, multiplier, shield and grenade counters go up here and down on pickup or when a drop
	 * expires. A drop
	 * disappears after 2 s unless the game is over.
	 */
	public void addItemDrop(int type, int owner){ // drops logic
		final Item drop;
		// Type 0 is a health kit, 1 a multiplier, 9 a tommy gun, 11 a Colt, 7 a shotgun, 5 cash, 4
		// a shield and 3 food; any other type becomes a grenade.
		if(type == 0){
			drop = new Item(gfx.getHealthKitRegion(),buffer,type,owner);
			game.setHealthKitCount(game.getHealthKitCount()+1);
		}
		else if(type == 1){
			drop = new Item(gfx.getMultiplierRegion(),buffer,type,owner); 
			game.setMultiplierCount(game.getMultiplierCount()+1);
		}
		else if(type == 9)
			drop = new Item(gfx.getTommyDropRegion(),buffer,type,owner); 
		else if(type == 11)
			drop = new Item(gfx.getColt45Region(),buffer,type,owner); 
		else if(type == 7)
			drop = new Item(gfx.getShotgunDropRegion(),buffer,type,owner); 
		else if(type == 5)
			drop = new Item(gfx.getCashDropRegion(),buffer,type,owner); 
		else if(type == 4){
			drop = new Item(gfx.getShieldDropRegion(),buffer,type,owner); 
			game.setShieldCount(game.getShieldCount()+1);
		}else if(type == 3)
			drop = new Item(gfx.getFoodDropRegion(),buffer,type,owner); 
		else {
			drop = new Item(gfx.getGrenadeRegion(),buffer,type,owner); 
			game.setGrenadeCount(game.getGrenadeCount()+1);
		}
		// Gun drops turn once in 2 s; all other drops turn four times in 4 s.
		if (drop.getType() == 9 || drop.getType() == 7)
			drop.registerEntityModifier(new RotationByModifier(2, 360));
		else
			drop.registerEntityModifier(new RotationByModifier(4, 1440));

		final Item item = drop;
		drop.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					public void run() {
						if (!isGameOver) {
							item.detachSelf();
							item.dispose();
							gameScene.unregisterTouchArea(item);
							// remove returns false once getItemDrop has taken the item, so the
							// counters are lowered only once.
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
		// The drop must be listed before this call so it is registered, last, as the first area
		// tested.
		registerAllTouchAreas();
	}
	
	/**
	 * Rebuilds every touch area from far to near, because front-to-back traversal tests the last
	 * one first. For layers 6, 4, 3, 2 and 1 only the first matching target is registered; layers
	 * 5 and 0 register every target. Building pieces 25 and 26 are not registered.
	 */
	public void registerAllTouchAreas(){
		gameScene.clearTouchAreas();
		gameScene.registerTouchArea(streetBgSprite);
		for (int i = 0; i < targetList.size(); i++) { // layer 6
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
		for (int i = 0; i < targetList.size(); i++) { // layer 5
			if (targetList.get(i).getLayer() == 5) {
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		gameScene.registerTouchArea(bldg2DoorOpenSprite);
		for (int i = 0; i < targetList.size(); i++) { // layer 4
			if (targetList.get(i).getLayer() == 4) {
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		for (int i = 0; i < targetList.size(); i++) { // layer 3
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
		for (int i = 0; i < targetList.size(); i++) { // layer 2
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
		for (int i = 0; i < targetList.size(); i++) { // layer 1
			if (targetList.get(i).getLayer() == 1){
				gameScene.registerTouchArea(targetList.get(i));
				break;
			}
		}
		for (int i = 0; i < targetList.size(); i++) { // layer 0
			if (targetList.get(i).getLayer() == 0){
				gameScene.registerTouchArea(targetList.get(i));
			}
		}
		// Drops come last, so a tap on a drop is tested before anything behind it.
		for (int i = 0; i < dropList.size(); i++) {
			gameScene.registerTouchArea(dropList.get(i));
		}
	}
	
	/**
	 * Detaches every tracked shot mark; a copy is read while detaching, and the list is emptied
	 * afterwards.
	 */
	public void removeBulletHoles() {
		ArrayList<Sprite> temp = new ArrayList<Sprite>();
		for (int i=0; i< bulletHoleList.size(); i++)
			temp.add(bulletHoleList.get(i));
		
		for (int i = 0; i < bulletHoleList.size(); i++) {
			Sprite sprite = temp.get(i);
			sprite.detachSelf();
		}
		bulletHoleList.clear();
	}
	
	/**
	 * One enemy shot: plays its sound, shows a muzzle flash at the entry point and, if it hits,
	 * spends shield before health.
	 */
	public void enemyShoot(Target enemy, int spawn, int x, int y) {
		if(isSfxOn){
			sfx.getEnemyShootSound(enemy.getType()).play();
		}
		final Sprite gunshot = new Sprite(x,y,gfx.getEnemyShootRegion(enemy.getType()),buffer);
		// Type 8 flashes brighter, starting its fade at alpha 4 over 0.3 s; other types fade from
		// 1 over 0.75 s.
		if(enemy.getType() != 8)
			gunshot.registerEntityModifier(new AlphaModifier(0.75f,1,0));
		else
			gunshot.registerEntityModifier(new AlphaModifier(0.3f,4,0));
		
		// A miss counts as a dodged bullet.
		if (game.isHit(enemy.getAccuracy())) {
			int damage = enemy.getDamage();
			damage = game.calculateDamage(damage,0,false);
			game.enemyHit(enemy.getType(), damage);
			if(game.getShield() > 0) { // shield
				// Bleed-through example: shield 10 and damage 25 zero the shield and take 15 from
				// hp.
				if (game.getShield()-damage < 0) { // change shield and hp if bleed-through
					int extra = damage - game.getShield(); // bleed-through damage
					game.setShield(0); // shield destroyed/depleted
					shieldSprite.setWidth(0);
					// game hp changes before setLives, which rebuilds the old value from the new
					// one to animate the bar.
					game.setLives(game.getHp() - extra);
					setLives(extra, true);
				} else {
					game.setShield(game.getShield()-damage); // shield depleted, still more to go
					setShield(damage, true); 
				}
			} else { // hp
				game.setLives(game.getHp() - damage);
				setLives(damage, true); 
			}
		} else
			game.setBulletsDodged(game.getBulletsDodged()+1); // update game bullets dodged stat
		
		// The flash is scaled and layered to match the spawn depth; spawn points 7 and 10 have no
		// case, so their flash is not attached.
		switch (spawn) { // attach to entity layers
			case 0: { gunshot.setScale(0.75f); foregroundLayer.attachChild(gunshot); break;}
			case 1: { gunshot.setScale(0.75f); foregroundLayer.attachChild(gunshot); break;}
			case 2: { gunshot.setScale(0.55f); postsLayer.attachChild(gunshot); break;}
			case 3: { gunshot.setScale(0.55f); bldg1Layer.attachChild(gunshot); break;}
			case 4: { gunshot.setScale(0.6f); bldg2Layer.attachChild(gunshot); break;}
			case 5:
			case 6: { gunshot.setScale(0.35f); bldg3Layer.attachChild(gunshot); break;}
			case 8: { gunshot.setScale(0.45f); bldg3Layer.attachChild(gunshot); break;}
			case 9: { gunshot.setScale(0.3f); bldg3Layer.attachChild(gunshot); break;}
		}
		if (enemy.isReversed())
			gunshot.setFlippedHorizontal(true);
		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The flash is detached after 0.75 s, when the longer of the two fades has finished.
		gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){ public void run() { gunshot.detachSelf(); } });
			}}));
	}
	
	/**
	 * The shield counterpart of setLives: callers change the game's shield first, and value is the
	 * size of that change, used to animate the bar from the old width.
	 */
	public void setShield(int value, final boolean isDamage) {
		final int prevShield;
		if (isDamage) {
			changeHealthbar(false, true, value);
			prevShield = game.getShield()+value;
		} else {
			changeHealthbar(false, false, value);
			prevShield = game.getShield()-value;
		}
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			int hp = prevShield;
			@Override public void onUpdate(float pSecondsElapsed) {
				if (hp == game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if (hp != game.getShield()) {
					if (!isDamage) {
						hp += 3;
						if (hp > game.getShield())
							hp = game.getShield();
					} else {
						hp -= 3;
						if (hp < game.getShield())
							hp = game.getShield();
					}
					runOnUpdateThread(new Runnable() { public void run() {
						// The shield bar is 2.69 px per point, so a shield of 50 is 134.5 px.
						if (game.getShield() > 0)
							shieldSprite.setWidth(2.69f*hp);
						else 
							shieldSprite.setWidth(0);
					}});
					this.reset();
				}
			}
			@Override public void reset() { }
		});
	}
	
	// place the target at its street point
	public Target occupyStreetPoint(Target target, int spawn, int type) {
		// Places the target only when sm marks the point as taken now, and returns null otherwise.
		// Each point fixes the target's scale, touch layer and parent entity; smaller scales sit
		// deeper in the street.
		if(sm.setStreetPointOccupied(spawn)){
			switch(spawn){ // attach sprite to corresponding entity
				case 0: { target.setScale(0.75f); target.setLayer(0); foregroundLayer.attachChild(target); break; }
				case 1: { target.setScale(0.75f); target.setLayer(0); foregroundLayer.attachChild(target); break; } 
				case 2: { target.setScale(0.55f); target.setLayer(2); postsLayer.attachChild(target); break; }
				case 3: { target.setScale(0.55f); target.setLayer(3); bldg1Layer.attachChild(target); break; }
				case 4: { target.setScale(0.6f); target.setLayer(1); bldg2Layer.attachChild(target); break; }
				case 5: {
					// A target in a window or doorway switches that opening to its dark or open
					// image once; hasParent stops it being attached twice.
					if (!bldg2Window1OffSprite.hasParent()) {
						bldg2Window1OnSprite.detachSelf();
						bldg2Layer.attachChild(bldg2Window1OffSprite);
					}
					// Points 5, 6, 7 and 9 clear the reversed flag so these targets are not
					// treated as flipped.
					if (target.isReversed())
						target.setReversed(false);
					target.setScale(0.35f); target.setLayer(5); bldg3Layer.attachChild(target);	break; 
				} case 6: {
					if (!bldg2Window2OffSprite.hasParent()) {
						bldg2Window2OnSprite.detachSelf();
						bldg2Layer.attachChild(bldg2Window2OffSprite);
					}
					if (target.isReversed())
						target.setReversed(false);
					target.setScale(0.35f); target.setLayer(5); bldg3Layer.attachChild(target);	break; 
				} case 7: {
					if (!bldg2DoorOpenSprite.hasParent()) {
						bldg2DoorCloseSprite.detachSelf();
						bldg2Layer.attachChild(bldg2DoorOpenSprite);
					}
					if (target.isReversed())
						target.setReversed(false);
					target.setScale(0.3f); target.setLayer(5); bldg3Layer.attachChild(target);	break; 
				} case 8: { target.setScale(0.45f); target.setLayer(4); bldg3Layer.attachChild(target); break; }
				case 9: { 
					if (target.isReversed())
						target.setReversed(false);
					target.setScale(0.3f); target.setLayer(6); backgroundLayer.attachChild(target); break; }
				case 10: { target.setScale(0.3f); target.setLayer(5); bldg3Layer.attachChild(target); break; }
			}
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The target fades in over 0.2 s and becomes targetable at 0.3 s; until then hitEnemy
			// deals it no damage.
			target.registerEntityModifier(new AlphaModifier(0.2f,0,1));
			final Target target1 = target;
			target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					target1.setTargetable(true);
				}}));
		} else
			target = null;
		return target;
	}
	
	/**
	 * Burst-fire guns shoot on every touch event, so a held or swiped finger keeps firing; other
	 * guns shoot only on press. Returns true so the touch counts as handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(!isGameOver){
			if (isBurstFire)
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			else if (pSceneTouchEvent.isActionDown()) 
				selectTargetHit(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		return true;
	}
	
	/**
	 * Applies a bullet or grenade to a target and returns the damage for display; when the target
	 * dies it handles drops, score, morale and wave progress.
	 */
	public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade) {
		int damage = 0;
		if (target.isTargetable()) {
			if (!isGrenade) {
				// The gun's damage and crit go through the engine's formula, and then through the
				// target, which gives the damage actually dealt.
				damage = game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
				damage = target.shootTarget(damage);
				game.setBestShot(damage); // updated best shot
			} else {
				float[] values = target.getSceneCenterCoordinates();
				TouchEvent event = new TouchEvent();
				// Grenade text is placed 10 px left of and 70 px above the target's centre.
				event.set(values[0]-10, values[1]-70);
				// A grenade hits 75% of the time and does the engine's damage for 100 base and 50
				// crit; a miss shows MISS.
				if (game.isHit(75)) {
					damage = game.calculateDamage(100,50,false);
					damage = target.shootTarget(damage);
					drawDamage(event, damage); 
					drawGunshot(target, event, true);
				} else { // miss
					drawDamage(event, -1); 
				}
			}
		}
			
		if (target.isDead()) { // enemy dies
			target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			target.registerEntityModifier(new AlphaModifier(0.2f,1,0));

			game.killedEnemy(target.getType()); 
			// Any death has a 15% chance of a cash drop from that target's type.
			if (game.isChance(15)) // drop
				addItemDrop(5, target.getType());
			
			if (isEnemy) { // if enemy is a target
				if(isSfxOn){
					if (target.getType() == 9 || target.getType() == 4 || target.getType() == 6)
						sfx.getRandomFemaleGruntSound().play();
					else sfx.getRandomGruntSound().play();
				}
				if (target.getType() == 8) { // caporegime drops tommy gun
					// The tommy gun chance is 10 to 14% per kill.
					if (game.isChance(rand.nextInt(5)+10)) {
						if (gun.getType() > 3 && gun.getMagazine() < 2) // shotgun equipped and low on magazines
							addItemDrop(9, target.getType());
						else if (gun.getType() < 3) // only a pistol equipped
							addItemDrop(9, target.getType());
					}
				} else if (target.getType() == 10 || target.getType() == 5) { // underboss and bootlegger drop shotgun
					if (game.isChance(rand.nextInt(5)+15)) {
						if (gun.getType() > 3 && gun.getMagazine() < 3) // shotgun equipped and low on magazines
							addItemDrop(7, target.getType());
						else if (gun.getType() < 3) // only a pistol equipped
							addItemDrop(7, target.getType());
					}
				} else if (target.getType() == 11) {
					if (game.isChance(rand.nextInt(15)+15) && game.getShieldCount()<=0 && game.getShield() <= 50) {
						addItemDrop(4,target.getType()); // boss drops shield
					} else if (game.isChance(rand.nextInt(25)+25)) {
						addItemDrop(11,target.getType()); // boss drops colt
					} else if (game.isChance(30) && game.getGrenadeCount() <= 0) {
						addItemDrop(10,target.getType()); // boss drops grenade
					} 
				} else if (target.getType() == 7) {
					if (game.isChance(rand.nextInt(20)+20)) {
						addItemDrop(11,target.getType()); // drops colt
					} 
				}
				
				// Score example with multiplier 2: a headshot on a target worth 50 adds 100, and a
				// body kill adds 20.
				if (isHeadshot)
					game.setScore(game.getScore() + (target.getKillScore()*game.getMultiplier()));
				else
					game.setScore(game.getScore() + (10*game.getMultiplier()));
				
				runOnUpdateThread(new Runnable() { public void run() { scoreTxt.setText(String.format("%04d", game.getScore())); }});
				
				clearStreetPoint(target,target.getPointOfEntry(),0,false);
				game.setTargetCount(game.getTargetCount()-1);
				game.setTargetsKilled(game.getTargetsKilled()+1); // update game targets killed stat

				changeMorale();
			} else {
				clearStreetPoint(target,target.getPointOfEntry(),0,false);
				game.setHostageCount(game.getHostageCount()-1);
				game.setHostagesKilled(game.getHostagesKilled()+1);
				game.setScore(game.getScore() + target.getKillScore());
			}
			gameScene.unregisterTouchArea(target);
			
			// Wave step example: finishing wave 1 gives wave 2, enemyRange 2 becomes 4 and
			// spawnPoints becomes 200; after wave 3, enemyRange is 5 and spawnPoints 300.
			if (targetList.size()==0 && spawnPoints <= 0) {
				wave++;
				if (wave < 10) {
					if (wave % 2 == 0) { // set appropriate enemies
						enemyRange += 2;
					} else
						enemyRange += 1;
				}
				spawnPoints = (100 * wave);
				nextWave(); 
			} else if (spawnPoints > 0) { // endless spawning mode
				if (game.isChance(30))
					addEnemy(rand.nextInt(5)+13, rand.nextInt(StreetScene.LENGTH)); // random hostage
				// Three enemies are queued 1 to 2 s from now, each of a random type below
				// enemyRange at a random street point.
				for (int i=0; i<3; i++) {
					mEngine.registerUpdateHandler(new TimerHandler(1+rand.nextFloat(), new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) {
						addEnemy(rand.nextInt(enemyRange), rand.nextInt(StreetScene.LENGTH));
					}}));
				}
			}
		}
		return damage;
	}
	
	/**
	 * After each kill, every enemy whose morale the engine reports as empty has a 50% chance to
	 * flee, which frees its point and shows FLEE.
	 */
	private void changeMorale() {
		// The enemies are copied first because clearStreetPoint removes from targetList during the
		// loop.
		ArrayList<Target> temp = new ArrayList<Target>();
		for (int i=0; i<targetList.size(); i++) 
			if (targetList.get(i).getType() < 13)
				temp.add(targetList.get(i));

		for (int i = 0; i < temp.size(); i++) {
			Target target = temp.get(i);
			if (rand.nextInt(2)==1 && game.isMoraleEmpty(target.getMorale())) { // 50% chance to flee once morale is empty
				gameScene.unregisterTouchArea(target);
				clearStreetPoint(target, target.getPointOfEntry(), 0, false);
				game.setTargetCount(game.getTargetCount()-1);
				float[] v = target.getSceneCenterCoordinates();
				TouchEvent te = new TouchEvent(); te.set(v[0],v[1]);
				drawDamage(te, -2); // flee
				target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				target.registerEntityModifier(new AlphaModifier(0.2f,1,0));
			}
		}
		
	}
	
	/**
	 * Fires one shot when a bullet is loaded, the cooldown is over and no reload runs; otherwise
	 * it may play a dry-fire click.
	 */
	public void selectTargetHit(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea, float x, float y) throws IndexOutOfBoundsException {
		Sprite touched = (Sprite) pTouchArea;
		if (hasBullets && readyToFire && !isReloading) { // can fire && ready to fire
			// A freshly built timer has not fired yet, so the check below passes and the cooldown
			// starts on every shot.
			shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
			gameScene.registerUpdateHandler(shotTimer);
			if(!shotTimer.isTimerCallbackTriggered()) // if not time to fire dont pull trigger
				readyToFire = false; // start gun cooldown
			
			if(isSfxOn){
				if (gun.getType() != 4) // shotgun has its own sfx
					sfx.getBossSound().play();
				else
					sfx.getUnderbossSound().play();
			}
			if(isVibrationOn)
				mVibrator.vibrate(20);
			
			// The tapped sprite's user data tells what was hit; anything other than enemy, hostage
			// or item counts as a miss.
			String userData = touched.getUserData().toString(); // take target data
			if (userData.contentEquals("enemy") || userData.contentEquals("hostage") || userData.contentEquals("item")) {
				if (userData.contentEquals("item")) { // if an item is tapped
					if (pSceneTouchEvent.isActionDown())
						drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item) pTouchArea); // for when touchevent is contact-swipe
				} else { // handle enemy-hostage shot
					// A touch within 40 px of the target's top, in its local coordinates, counts
					// as a headshot.
					int dmg = hitEnemy( (Target) pTouchArea, (y <= 40), userData.contentEquals("enemy"), false);
					drawDamage(pSceneTouchEvent, dmg); //draw damage text effect
					drawGunshot(pTouchArea, pSceneTouchEvent, true); //hit target
					removeBullet(); // remove bullet visual
				}
			} else { // missshot
				drawGunshot(pTouchArea, pSceneTouchEvent,false);
				removeBullet();
				game.missedShot();
			}
			// Every accepted tap counts as a shot fired, including item pickups.
			game.shotFired();
		} else if (!hasBullets || isReloading) { // clicking with depleted, reloading
			if(isSfxOn)
				sfx.getDryfireSound().play(); 
		}
	}
	
	/**
	 * Shows floating damage text at the touch point; -1 shows MISS, -2 shows FLEE and 0 or less
	 * shows an empty text.
	 */
	public void drawDamage(TouchEvent event, int dmg) {
		float x = event.getX(), y = event.getY();
		String dmgStr = String.valueOf(dmg);
		Text dmgTxt;
		// The font grows with the number: above 300 big, above 100 normal, above 50 small, above 0
		// tiny, so 120 uses the normal font.
		if (dmg == -1) //miss
			dmgTxt = new Text(x,y,gfx.getDmgFont(), "MISS", 8, buffer);
		else if (dmg == -2) //flee
			dmgTxt = new Text(x,y,gfx.getDmgFont(), "FLEE", 8, buffer);
		else if (dmg > 300)
			dmgTxt = new Text(x,y,gfx.getBigDmgFont(), dmgStr, 8, buffer);
		else if (dmg > 100)
			dmgTxt = new Text(x,y,gfx.getNormalDmgFont(), dmgStr, 8, buffer);
		else if (dmg > 50)
			dmgTxt = new Text(x,y,gfx.getSmallDmgFont(), dmgStr, 8, buffer);
		else if (dmg > 0)
			dmgTxt = new Text(x,y,gfx.getTinyDmgFont(), dmgStr, 8, buffer);
		else
			dmgTxt = new Text(x,y,gfx.getDmgFont(), "", 8, buffer); // dmg == 0, effect null
		// The text's bottom-right corner is placed at the touch point.
		x -= dmgTxt.getWidth();
		y -= dmgTxt.getHeight();
		dmgTxt.setPosition(x, y);
		
		// It rises 30 px in 0.75 s and is removed at 0.75 s, halfway through its 1.5 s fade.
		dmgTxt.registerEntityModifier(new MoveModifier(0.75f,x,x,y,y-30));
		dmgTxt.registerEntityModifier(new AlphaModifier(1.5f,1,0));
		
		final Text text = dmgTxt;
		dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() { public void run() { text.detachSelf(); text.dispose(); } 	});
			}
		}));
		gameScene.attachChild(dmgTxt); // drawing crit/bullet dmg on target
	}
	
	/**
	 * Shows the pickup text and sound for a tapped item, then applies it through getItemDrop with
	 * the rolled amount num.
	 */
	public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item) {
		float x = event.getX(), y = event.getY();
		Text itemTxt;
		int num = 0;
		
		if(isSfxOn)
			sfx.getItemPickupSound(item.getType()).play();
		
		switch (item.getType()) {
		case 0: 
			num = rand.nextInt(35) + 45; // 45-79
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
			
			break;
		case 5: 
			num = game.dropMoneyFromEnemy(item.getOwner());
			itemTxt = new Text(x, y, gfx.getCashFont(), "$"+num, 30, buffer);
			game.droppedMoney(item.getOwner(), num);
			break;
		case 3: 
			// Food rolls 5 to 15 extra max HP.
			num = rand.nextInt(11) + 5;
			itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+"+num+"HP", 30, buffer);
			break;
		case 10:
			if(isVibrationOn)
				mVibrator.vibrate(500);
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "BOOM!", 10, buffer);
			break;
		case 1: 
			itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
			break;
		case 4: 
			// A shield pickup rolls 25 to 50 points.
			num = rand.nextInt(26) + 25;
            itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
			break;
		default:
			itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer); 
		}
		x -= itemTxt.getWidth();
		y -= itemTxt.getHeight();
		itemTxt.setPosition(x, y);

		itemTxt.registerEntityModifier(new MoveModifier(0.75f,x,x,y,y-30));
		itemTxt.registerEntityModifier(new AlphaModifier(1.5f,1,0));
		
		final Text text = itemTxt;
		itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable() {
					public void run() {
						text.detachSelf();
						text.dispose();
					}
				});
			}
		}));

		// The grenade uses vibration instead of text.
		if (item.getType() != 10)
			gameScene.attachChild(itemTxt);
		getItemDrop(item, num);
	}
	
	/**
	 * Applies a picked-up item on the update thread, then removes it from the drop list, the touch
	 * areas and the scene.
	 */
	private void getItemDrop(final Item drop, final int num) {
		runOnUpdateThread(new Runnable() { 	public void run() {
			switch (drop.getType()) {
			case 10:
				// Targets are copied first because hitEnemy can remove them from targetList while
				// the grenade goes through them.
				ArrayList<Target> temp = new ArrayList<Target>();
				int i;
				for (i=0; i<targetList.size(); i++)
					temp.add(targetList.get(i));
				for (i=0; i<temp.size(); i++)
					if (temp.get(i).getType() < 13)
						hitEnemy(temp.get(i), false, true, true);
					else
						hitEnemy(temp.get(i), false, false, true);
				game.setGrenadesThrown(game.getGrenadesThrown()+1);
				game.setGrenadeCount(game.getGrenadeCount()-1);
				break;
			// Cash adds num to money and refreshes the HUD total.
			case 5: game.setMoney(game.getMoney()+num); moneyTxt.setText(String.format("%4d",game.getMoney())); break;
			// Food raises max HP by num, and the bar is redrawn at the new scale without
			// changing HP.
			case 3: game.setMaxLives(game.getMaxHp()+num); setLives(0, false); healthSprite.setWidth(2.69f*(game.getHp()*(100f/game.getMaxHp()))); break;
			case 0:
				// A health kit heals up to max HP: at hp 90, max 100 and num 50, hp becomes 100
				// and the bar animates from 50.
				if (game.getHp() < game.getMaxHp()) {
					game.setLives(game.getHp()+num);
					if (game.getHp() >= game.getMaxHp()) 
						game.setLives(game.getMaxHp());
					setLives(num, false); 
				} 
				game.setHealthKitCount(game.getHealthKitCount()-1); break;
			case 1: // temporary multiplier
				// The multiplier is 2 for 4 s, and then reset to 1.
				gameScene.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { game.setMultiplier(1); } }));
				game.setMultiplier(2);
				game.setMultiplierCount(game.getMultiplierCount()-1); break;
			// The shield is capped at 100, and only the real gain is animated: 80 plus 40 is
			// capped at 100, a gain of 20.
			case 4: int oldShield = game.getShield(); game.setShield(game.getShield()+num);
				if(game.getShield() > 100)
					game.setShield(100);
				setShield(game.getShield()-oldShield, false); game.setShieldCount(game.getShieldCount()-1); break;
			case 11:
				if (gun.getType() == 1) { // add magazine
					gun.setMagazine(gun.getMagazine()+2);
					changeMagazine(gun, magCountTxt);
				} else {
					// A Colt dropped by type 7 is built with 3 as its second argument, and any
					// other Colt with 4.
					if (drop.getOwner() == 7)
						gun = new Gun(1, 3);
					else
						gun = new Gun(1, 4);
					equipGun(gun, gunSprite);
					game.equipGun(gun);
					drawReloading(true);
				}
				break;
			case 7:
				if (gun.getType() == 4) { // add magazine
					gun.setMagazine(gun.getMagazine()+1);
					changeMagazine(gun, magCountTxt);
				} else {
					gun = new Gun(4, 1);
					// The random count is below capacity; the reload scheduled next sets bullets
					// back to capacity when it draws the rounds.
					gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
					equipGun(gun, gunSprite);
					game.equipGun(gun);
					drawReloading(true);
				}
				break;
			case 9:
				if (gun.getType() == 3) { // add magazine
					gun.setMagazine(gun.getMagazine()+1);
					changeMagazine(gun, magCountTxt);
				} else {
					gun = new Gun(3, 1);
					gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
					equipGun(gun, gunSprite);
					game.equipGun(gun);
					drawReloading(true);
				}
				break;
			}
			// Taking the drop out of dropList makes its expiry timer skip the counter decrement.
			dropList.remove(drop);
			gameScene.unregisterTouchArea(drop);
			drop.detachSelf();
			}
		});
	}
	
	/**
	 * Announces the current wave and, from wave 2 on, heals up to 50 HP. After 1.5 s it spawns a
	 * possible hostage and then enemies while budget and free points remain.
	 */
	public void nextWave() {
		// This local banner hides the field of the same name; the HUD wave label is reached
		// through this.waveTxt.
		final Text waveTxt = new Text(0,0,gfx.getGameOverBigFont(), "WAVE " + wave, 100, buffer);
		int x = (int) (MafiaScene.CAMERA_WIDTH - waveTxt.getWidth()) / 2;
		int y = (int) (MafiaScene.CAMERA_HEIGHT - waveTxt.getHeight()) / 2;
		hud.attachChild(waveTxt);
		waveTxt.registerEntityModifier(new ScaleModifier(2, 0, 1));
		waveTxt.setPosition(x,y);
		this.waveTxt.setText("WAVE " + wave);
		game.setWavesPlayed(wave);
		if (wave >= 2) { // heal between waves
			if (game.isChance(50) && game.getHp() < game.getMaxHp()) {
				addItemDrop(0, 0);
			}
			int heal = 50;
			// Healing is capped at max HP: hp 80 of 100 heals 20, and full hp heals 0.
			if ((game.getHp()+heal) > game.getMaxHp()) // avoid over-healing
				heal = game.getMaxHp()-game.getHp();
			game.setLives(game.getHp()+heal);
			setLives(heal, false);
		}
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) {
			waveTxt.detachSelf(); waveTxt.dispose();
			if (game.isChance(30))
				addEnemy(rand.nextInt(5)+13, rand.nextInt(StreetScene.LENGTH));
			// Spawning stops when the budget runs out or the street is half full; failed
			// placements still lower nothing, so the loop relies on free points to spend
			// spawnPoints.
			while (spawnPoints > 0 && !sm.isAllPointsOccupied() && !sm.isHalfPointsOccupied()) {
				addEnemy(rand.nextInt(enemyRange), rand.nextInt(StreetScene.LENGTH));
			}
			}}));
	}
	
	public Sprite getBldg3WindowOnSprite() {
		return bldg3WindowOnSprite;
	}

	public void setBldg3WindowOnSprite(Sprite bldg3WindowOnSprite) {
		this.bldg3WindowOnSprite = bldg3WindowOnSprite;
	}
	
	// press back twice to exit
	public void onBackPressed() {
		// The flag resets 3 s after the first press, so only a second press within that time
		// closes the activity.
		if (!pressedBack) {
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			mEngine.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() { public void onTimePassed(TimerHandler pTimerHandler) { pressedBack = false; } }));
		} else {
			this.finish();
		}
	}
}
