/*
 * Runs one timed shooting round in the distillery scene on AndEngine. A loading scene is shown
 * first; timers then load resources, build the HUD and switch to the game scene. Touches on
 * registered areas go through onAreaTouched to selectTargetHit, which fires the player's gun,
 * damages Target objects or collects Item drops. A one-second countdown spawns enemies, hostages
 * and pickups through addEnemy and addItemDrop, which claim spawn points with
 * occupyDistilleryPoint; clearDistilleryPoint frees them. GameEngine holds score, HP, shield and
 * counters, and targetList and dropList feed registerAllTouchAreas; the round ends through
 * gameOver when HP or time runs out.
 */
package syriro.dbvj.shootout.freeplay;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import org.andengine.entity.text.TickerText.TickerTextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * DefaultLocale is suppressed because String.format is called without a Locale. The class
 * implements IOnAreaTouchListener so that gameScene hands every touch on a registered area to
 * onAreaTouched.
 */
@SuppressLint("DefaultLocale")
public class FreeplayDistilleryActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener{

    // Scene elements
    private Scene gameScene, loadScene;
    /**
     * The atlas and font lists are filled from gfx and hm in loadGameResources, which also loads
     * each one.
     */
    private ArrayList<BitmapTextureAtlas> distilleryAtlasList;
    private ArrayList<BitmapTextureAtlas> gunshotAtlasList;
    private ArrayList<BitmapTextureAtlas> HUDAtlasList;
    private ArrayList<BitmapTextureAtlas> targetAtlasList;
    private ArrayList<Font> fontList;
    /**
     * Scenery sprites are copied from gfx by getSprites, placed in layers by attachSprites, and a
     * subset is registered as touch areas by registerAllTouchAreas, where they can block shots at
     * targets behind them.
     */
    private Sprite distillBgSprite, barrel11Sprite, barrel12Sprite, barrel2Sprite, 
    				cableSprite, cratesSprite, cratesFxSprite, nose1Sprite, 
    				nose2Sprite, nose3Sprite, nose4Sprite, noseFxSprite,
    				post1Sprite, post2Sprite, post3Sprite, postFxSprite,
    				rail1Sprite, rail2Sprite, redTankSprite, tank1Sprite,
    				tank21Sprite, tank22Sprite, tank23Sprite, tank3Sprite, 
    				tankFxSprite, tankup11Sprite, tankup12Sprite, tankup13Sprite;
    private Sprite healthSprite, shieldSprite, lowHPSprite, splashLogo, gunSprite;
    /**
     * The six scene layers are attached to gameScene in a fixed order, so each later layer draws
     * over the earlier ones. Targets and enemy muzzle flashes join the layer that matches their
     * spawn point.
     */
    private Entity bulletsLayer, magazineLayer, tankUpLayer, tanksLayer, postsLayer,
    		  barrelsLayer, backgroundLayer, foregroundLayer;
    /**
     * The HUD texts are created in onCreateHUD; timerTxt is built with room for only two
     * characters.
     */
    private Text scoreTxt, moneyTxt, timerTxt, rldTxt, magCountTxt;

    // Managers
    private HUDManager hm;
    private DistilleryScene sm;
    private GFXManager gfx;
    private SFXManager sfx;
    private Vibrator mVibrator;

    // Objects
    private Random rand;
    /**
     * game holds score, HP, shield, multiplier, item counters and spawn settings, and almost every
     * method here reads or writes it.
     */
    private GameEngine game;
    /**
     * bulletList holds one HUD icon per round left in the current magazine. bulletHoleList holds
     * the impact and miss marks on screen, which removeBulletHoles clears whenever a target is
     * placed.
     */
    private ArrayList<Sprite> bulletList, bulletHoleList;
    /**
     * targetList holds the targets that hold a spawn point now; registerAllTouchAreas reads each
     * target's layer from it.
     */
    private ArrayList<Target> targetList;
    /**
     * dropList holds the pickups on screen, and removing a drop from it is what stops its counter
     * from being lowered twice.
     */
    private ArrayList<Item> dropList;
    private Gun gun;
    private HUD hud;

    // Timers
    private TimerHandler timer, shotTimer, reloadTimer;
    /**
     * Seconds left in the round: minus one per tick, plus 2 on the time bonus in
     * clearDistilleryPoint, plus the amount picked up from a time target.
     */
    private double timeRemaining = 30.0;
    /**
     * timerCallback stays null until startSpawning assigns it, which is why gameStart calls
     * startSpawning before it builds timer.
     */
    private ITimerCallback timerCallback, shotCallback;

    // Flags
    private boolean isBurstFire = false;
    /**
     * Firing needs hasBullets and readyToFire to be true and isReloading to be false; see
     * selectTargetHit.
     */
    private boolean hasBullets = true;
    /**
     * readyToFire is cleared when a shot fires and set again by shotCallback once the gun's
     * rate-of-fire delay has passed.
     */
    private boolean readyToFire = true;
    /**
     * isReloading is true from drawReloading until its timer ends. While it is set, shots dry-fire
     * and removeBullet does nothing.
     */
    private boolean isReloading = false;
    /**
     * Once set by gameOver, isGameOver stops touch handling, enemy fire, the countdown and the
     * expiry of drops.
     */
    private boolean isGameOver = false;
    /**
     * Magazine count used when reload swaps an empty gun for a new type 1 gun; it drops by one
     * each time and starts again at 7 after reaching 0.
     */
    private int mainWpnMags = 10;
    private boolean isVibrationOn = true, isSfxOn = true, pressedBack = false;
    
    // Other references
    private VertexBufferObjectManager buffer;

    /**
     * onCreate runs before the engine callbacks, so every collection and callback used later is
     * created here.
     */
    @Override
    protected void onCreate(Bundle pSavedInstanceState) 
    {
        super.onCreate(pSavedInstanceState);

        // Initialize engine
        buffer = getVertexBufferObjectManager();
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The "difficulty" intent extra falls back to 0 when it is missing.
        game = new GameEngine(95, getIntent().getIntExtra("difficulty", 0));
        MafiaSettings mSettings = new MafiaSettings(getApplicationContext());
        isVibrationOn = mSettings.isVibrationOn();
        isSfxOn = mSettings.isSfxOn();
        bulletList = new ArrayList<>();
        bulletHoleList = new ArrayList<>();
        targetList = new ArrayList<>();
        dropList = new ArrayList<>();
        // One shared callback serves every player fire-rate timer: it unregisters the timer that
        // fired and lets the next shot through.
        shotCallback = new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
                gameScene.unregisterUpdateHandler(pTimerHandler);
                readyToFire = true;
            }
        };

        // Initialize managers
        hm = new HUDManager(getTextureManager(), buffer, this);
        rand = new Random();
    }

    /**
     * Locks the screen to landscape and sizes the camera from MafiaScene's constants.
     * FillResolutionPolicy stretches the view to the whole screen.
     */
    @Override
    public EngineOptions onCreateEngineOptions() 
    {
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH,
        		MafiaScene.CAMERA_HEIGHT);
        EngineOptions engine = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_SENSOR,
                new FillResolutionPolicy(), camera);
        engine.getAudioOptions().setNeedsMusic(true);
        engine.getAudioOptions().setNeedsSound(true);
        // Up to 50 sound streams may play at once, so rapid player and enemy shots can overlap.
        engine.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(50);
        return engine;
    }

    /**
     * gfx must exist before loadGameResources, which reads its atlas and font lists. The main menu
     * logo atlas is loaded here for the splash sprite.
     */
    @Override
    protected void onCreateResources() 
    {
        gfx = new GFXManager(getTextureManager(), 
                getFontManager(), buffer, this);
        gfx.setFonts();
        gfx.setDistilleryGraphics();
        gfx.setTargetGraphics();
        gfx.setMainMenuGraphics();
        gfx.getMainMenuLogoAtlas().load();

        loadGameResources();
    }

    /**
     * Fetches the texture and font lists, creates the scene and sound helpers, and loads every
     * atlas and font. It runs from onCreateResources and again from the splash timer in
     * onCreateScene, and each run replaces sm and sfx with new instances.
     */
    public void loadGameResources()
    {
        fontList = gfx.getFontList();
        targetAtlasList = gfx.getTargetAtlasList();
        gunshotAtlasList = gfx.getGunshotAtlasList();  
        distilleryAtlasList = gfx.getDistilleryAtlasList();

        hm.setHUDGraphics();
        HUDAtlasList = hm.getHUDAtlasList();
        sm = new DistilleryScene();
        sfx = new SFXManager(getSoundManager(), this);

        // Textures are loaded only after all the lists have been fetched, and they must be loaded
        // before any sprite drawn from them renders.
        for(int i = 0; i < HUDAtlasList.size(); i++) HUDAtlasList.get(i).load();
        for(int i = 0; i < distilleryAtlasList.size(); i++) distilleryAtlasList.get(i).load();
        for(int i = 0; i < gunshotAtlasList.size(); i++) gunshotAtlasList.get(i).load();
        for(int i = 0; i < fontList.size(); i++) fontList.get(i).load();
        for(int i = 0; i < targetAtlasList.size(); i++) targetAtlasList.get(i).load();
    }

    /**
     * Returns loadScene as the first visible scene. gameScene is built at once but shown only when
     * the nested timers end, 2.5 s plus 1 s, so about 3.5 s after this call.
     */
    @Override
    protected Scene onCreateScene() 
    {
        initSplashScene();
        TimerHandler t = new TimerHandler(2.5f, new ITimerCallback() 
        {
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
            	loadGameResources();
                // The outer timer is unregistered so that it fires only once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler2) 
                    {
                        splashLogo.detachSelf();
                        // onCreateHUD must run before gameStart, because gameStart attaches its
                        // READY text to hud and the countdown updates HUD texts.
                        onCreateHUD();
                        gameStart();
                        mEngine.setScene(gameScene);
                    }
                }));
            }
        });
        mEngine.registerUpdateHandler(t);
        gameScene = new Scene();
        
        barrelsLayer = new Entity();
        postsLayer = new Entity();
        tanksLayer = new Entity();
        tankUpLayer = new Entity();
        backgroundLayer = new Entity();
        foregroundLayer = new Entity();
        
        getSprites();
        attachSprites();
        
        // Attach order sets draw order: background, upper tanks, tanks, posts, barrels, then
        // foreground on top.
        gameScene.attachChild(backgroundLayer);
        gameScene.attachChild(tankUpLayer);
        gameScene.attachChild(tanksLayer);
        gameScene.attachChild(postsLayer);
        gameScene.attachChild(barrelsLayer);
        gameScene.attachChild(foregroundLayer);
        // With front-to-back traversal, AndEngine checks touch areas from the last registered to
        // the first. Because onAreaTouched returns true, only that first matching area gets the
        // touch.
        gameScene.setOnAreaTouchListener(this);
        gameScene.setOnAreaTouchTraversalFrontToBack();
        return loadScene;
    }
    
    /**
     * Copies the scenery sprite references from gfx into fields so that layers and touch areas can
     * use them.
     */
    public void getSprites()
    {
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
     * Within each layer the attach order sets draw order; for example, in tanksLayer tankFxSprite
     * draws over tank1Sprite, which draws over the noses and rails.
     */
    public void attachSprites()
    {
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
     * Builds the loading scene. Each element is centred as (camera size minus element size) / 2,
     * and the LOADING text is moved 130 px below centre. The 470,300 given to the logo constructor
     * is overwritten by setPosition.
     */
    public void initSplashScene() 
    {
    	float x,y;
        loadScene = new Scene();
        gfx.getGameOverBgAtlas().load();
        loadScene.attachChild(gfx.getGameOverBgSprite());

        splashLogo = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
        x = (MafiaScene.CAMERA_WIDTH - splashLogo.getWidth()) / 2;
        y = (MafiaScene.CAMERA_HEIGHT - splashLogo.getHeight()) / 2;
        splashLogo.setPosition(x, y);
        loadScene.attachChild(splashLogo);
        gfx.getReloadFont().load();
        // TickerText reveals the caption at 7 characters per second, so "LOADING..." takes about
        // 1.4 s to appear in full.
        Text load = new TickerText(0, 0, gfx.getReloadFont(),
                "LOADING...",
                new TickerTextOptions(HorizontalAlign.RIGHT, 7),
                 buffer);
        x = (MafiaScene.CAMERA_WIDTH - load.getWidth()) / 2;
        y = (MafiaScene.CAMERA_HEIGHT - load.getHeight()) / 2;
        load.setPosition(x, y + 130);
        loadScene.attachChild(load);
    }

    /**
     * Builds the HUD: bullet and magazine layers, bar sprites, score, money and timer texts, then
     * the starting gun. sortChildren applies z-indexes that were set before attaching.
     */
    public void onCreateHUD() 
    {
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
        // Shield width is shield × 2.69 px, so a full 100 shield is 269 px wide, the same scale
        // setShield uses.
        shieldSprite.setWidth(game.getShield() * 2.69f);
        // "%04d" pads the score to four digits, so a score of 57 shows as "0057".
        scoreTxt = new Text(607, 8, gfx.getScoreFont(), 
                String.format("%04d", game.getScore()), 30, buffer);
        scoreTxt.setHorizontalAlign(HorizontalAlign.LEFT);
        hud.attachChild(scoreTxt);
        moneyTxt = new Text(200, 50, gfx.getTimerFont(),
        		String.format("%4d", game.getMoney()), 30, buffer);
        moneyTxt.setHorizontalAlign(HorizontalAlign.LEFT);
        hud.attachChild(moneyTxt);
        // The timer text holds two characters; "%2d" of the starting 30 gives "30".
        timerTxt = new Text(95, 50, gfx.getTimerFont(),
                String.format("%2d", (int)timeRemaining), 2, buffer);
        timerTxt.setHorizontalAlign(HorizontalAlign.LEFT);
        hud.attachChild(timerTxt);
        
        lowHPSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The low-HP overlay's alpha modifier runs from 5.0 down to 2.0 over 10 s; setLives
        // attaches and detaches the overlay itself.
        lowHPSprite.registerEntityModifier(new AlphaModifier(10f, 5.0f, 2.0f));
        // This must come after bulletsLayer and hud exist, because equipGun and reload attach
        // sprites to them.
        setHUDGunCounter();
        mEngine.getCamera().setHUD(hud); 
    }
    
	/**
	 * In burst-fire mode every touch event fires, including moves, so holding a finger down keeps
	 * shooting at the pace readyToFire allows. Other guns fire only on action down. Returning true
	 * consumes the touch, so areas behind the first hit never see it.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	    ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(!isGameOver)
		{
			if(isBurstFire) {
				selectTargetHit(pSceneTouchEvent, pTouchArea,
				    pTouchAreaLocalX, pTouchAreaLocalY);
			} 
			else 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					selectTargetHit(pSceneTouchEvent, pTouchArea,
				        pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}
		return true;
	}

    /**
     * Builds a hostage (type 13 or more) or an enemy (below 13) at sceneMainPOE[spawn], picking
     * one of five region variants with r = 1..5. The target is kept only when its spawn point is
     * free.
     */
    public void addEnemy(final int type, int spawn) 
    {
    	int r = rand.nextInt(5) + 1;
    	// Types 13 to 18 map to the named hostage regions; any other value of 13 or more becomes a
    	// policeman stored as type 19.
    	if(type >= 13)
    	{
	        int x = DistilleryScene.sceneMainPOE[spawn][0];
	        int y = DistilleryScene.sceneMainPOE[spawn][1];
	        final Target target;
	        
	        if(type == 13)
	        	target = new Target(x, y, gfx.getHostage1Region(r), buffer, spawn, 13, r,
	        			game.getDifficulty());
	        else if(type == 14)
	        	target = new Target(x, y, gfx.getHostage2Region(r), buffer, spawn, 14, r,
	        			game.getDifficulty());
	        else if(type == 15)
	        	target = new Target(x, y, gfx.getHostage3Region(r), buffer, spawn, 15, r,
	        			game.getDifficulty());
	        else if(type == 18)
	        	target = new Target(x, y, gfx.getOfficeGuyRegion(r), buffer, spawn, 18, r,
	        			game.getDifficulty());
	        else if(type == 17)
	        	target = new Target(x, y, gfx.getFancyLadyRegion(r), buffer, spawn, 17, r,
	        			game.getDifficulty());
	        else if(type == 16)
	        	target = new Target(x, y, gfx.getWorkerRegion(r), buffer, spawn, 16, r,
	        			game.getDifficulty());
	        else
	        	target = new Target(x, y, gfx.getPolicemanRegion(), buffer, spawn, 19, r,
	        			game.getDifficulty());
	        
	        
	        // A placed hostage leaves after 3 s: a thank-you sound plays, its touch area is
	        // removed, and the hostage count falls only if it is still in targetList, meaning it
	        // was not shot first. Its point is then cleared, and there is a 50% chance of an item
	        // drop.
	        target.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback(){

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					
					
					if(isSfxOn)
					{
						// Types 13, 14 and 17 use the female voice lines, here and in the spawn
						// sound below.
						if(type == 13 || type == 14 || type == 17)
							sfx.getGirlThankYouSound().play();
						else
							sfx.getBoyThankYouSound().play();
					}
					
					gameScene.unregisterTouchArea(target);
	        		if(targetList.contains(target))
	        			game.setHostageCount(game.getHostageCount() - 1);
	        		clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
	        		if(game.isChance(50))
	    				addItemDrop(game.getEnemyDrop(), target.getType());
				}
	        }));
	        
	        // Half the targets are mirrored; setReversed lets enemyShoot mirror their muzzle flash
	        // to match.
	        if(rand.nextInt(2) == 1) {
		        target.setFlippedHorizontal(true);
		        target.setReversed(true);
	        }
	        // If the point is already held, nothing is placed or counted.
	        if(!sm.isDistilleryPointOccupied(spawn)) 
	        {
	        	
	        	if(isSfxOn)
	        	{
	        		if(type == 13 || type == 14 || type == 17)
	        			sfx.getGirlNoSound().play();
	        		else
	        			sfx.getBoyNoSound().play();
	        	}
	        	
	        	final Target occTarget = occupyDistilleryPoint(target, target.getPointOfEntry(), 0);
	        	// The user data "hostage" or "enemy" is how selectTargetHit and drawGunshot tell
	        	// targets from scenery and items.
	        	occTarget.setUserData("hostage");
	            targetList.add(occTarget);
	            // Old impact marks are cleared each time a target is placed.
	            removeBulletHoles();
	            game.setHostageCount(game.getHostageCount() + 1);
	        } 
    	} 
    	else 
    	{
	        // Enemy branch: types 0 to 10 map to named regions, and any other value below 13
	        // becomes the boss, stored as type 11.
	        int x = DistilleryScene.sceneMainPOE[spawn][0];
	        int y = DistilleryScene.sceneMainPOE[spawn][1];
	        final Target target;
	        
	        if(type == 2)
	        	target = new Target(x, y, gfx.getGangsterRegion(r), buffer, spawn, 2, r,
	        			game.getDifficulty());
	        else if(type == 6)
	        	target = new Target(x, y, gfx.getFemmeRegion(r), buffer, spawn, 6, r,
	        			game.getDifficulty());
	        else if(type == 7)
	        	target = new Target(x, y, gfx.getSlickRegion(r), buffer, spawn, 7, r,
	        			game.getDifficulty());
	        else if(type == 8)
	        	target = new Target(x, y, gfx.getCaporegimeRegion(r), buffer, spawn, 8, r,
	        			game.getDifficulty());
	        else if(type == 10)
	        	target = new Target(x, y, gfx.getUnderbossRegion(r), buffer, spawn, 10, r,
	        			game.getDifficulty());
	        else if(type == 5)
	        	target = new Target(x, y, gfx.getBootleggerRegion(r), buffer, spawn, 5, r,
	        			game.getDifficulty());
	        else if(type == 4)
	        	target = new Target(x, y, gfx.getHookerRegion(r), buffer, spawn, 4, r,
	        			game.getDifficulty());
	        else if(type == 0)
	        	target = new Target(x, y, gfx.getBrawlerRegion(r), buffer, spawn, 0, r,
	        			game.getDifficulty());
	        else if(type == 3)
	        	target = new Target(x, y, gfx.getSoldierRegion(r), buffer, spawn, 3, r,
	        			game.getDifficulty());
	        else if(type == 1)
	        	target = new Target(x, y, gfx.getThugRegion(r), buffer, spawn, 1, r,
	        			game.getDifficulty());
	        else if(type == 9)
	        	target = new Target(x, y, gfx.getMadameRegion(r), buffer, spawn, 9, r,
	        			game.getDifficulty());
	        else
	        	target = new Target(x, y, gfx.getBossRegion(r), buffer, spawn, 11, r,
	        			game.getDifficulty());
	       
	        if(rand.nextInt(2) == 1) {
		        target.setFlippedHorizontal(true);
		        target.setReversed(true);
	        }
	        // Final copies of x and y let the timer callbacks fire from the spawn point's
	        // coordinates.
	        final int xTemp = x, yTemp = y;
	        
	        // Burst for type 8 only: this fires a second shot 0.4 s after the main shot, then
	        // registers a one-shot timer for a third shot 0.4 s later, so shots land at 0, 0.4 and
	        // 0.8 s.
	        TimerHandler tommyGunTimer = new TimerHandler(0.4f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					
					target.unregisterUpdateHandler(pTimerHandler);
					// AIM SHOT 2
					enemyShoot(target, target.getPointOfEntry(), xTemp, yTemp);
					target.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback(){
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							
							// AIM SHOT 3
							enemyShoot(target, target.getPointOfEntry(), xTemp, yTemp);
						}
					}));
				}
	        	
	        });
	        
	        // Repeats every target.getSpeed() seconds as part of the target's own updates. Each
	        // tick shoots only if the target is alive and the round is not over.
	        shotTimer = new TimerHandler(target.getSpeed(), new ITimerCallback() 
	        {
	            public void onTimePassed(final TimerHandler pTimerHandler) 
	            {
		            	if (!target.isDead() && !isGameOver) 
		            	{
		                    enemyShoot(target, target.getPointOfEntry(), xTemp, yTemp);
		                    if(target.getType() == 8)
		                    {
		                    	if(!target.isDead())
		                    	{
		                    		// tommyGunTimer has already fired, so it is reset before being
		                    		// registered again to restart the burst.
		                    		tommyGunTimer.reset();
		                    		target.registerUpdateHandler(tommyGunTimer);
		                    	}
		                    }
		            	}
	            }
	        });
	        shotTimer.setAutoReset(true);
	        target.registerUpdateHandler(shotTimer);

	        // spawnedEnemy and the target count are updated only when the point was actually
	        // claimed.
	        if(!sm.isDistilleryPointOccupied(spawn)) 
	        {
	        	Target occTarget = occupyDistilleryPoint(target, target.getPointOfEntry(), 0);
	            game.spawnedEnemy(type);
	            occTarget.setUserData("enemy");
	            targetList.add(occTarget);
	            removeBulletHoles();
	            game.setTargetCount(game.getTargetCount() + 1);
	        } 
    	}
        // Touch areas are rebuilt after every call, so a new target takes its place in the layer
        // order.
        registerAllTouchAreas();
    }
    
    /**
     * Creates a spinning pickup of the given type and raises the field counter for time target
     * (2), health kit (0), multiplier (1), shield (4) and the fallback grenade. owner is kept on
     * the Item for the cash amount. Drops that are not collected vanish after 2 s.
     */
    public void addItemDrop(final int type, int owner) 
    {
    	final Item drop;
    	if(type == 2)
    	{
    		drop = new Item(gfx.getTimeTargetRegion(), buffer, type, owner);
    		game.setTimeTargetCount(game.getTimeTargetCount() + 1);
    	}
    	else if(type == 0)
    	{
    		drop = new Item(gfx.getHealthKitRegion(), buffer, type, owner);
    		game.setHealthKitCount(game.getHealthKitCount() + 1);
    	}
    	else if(type == 1)
    	{
    		drop = new Item(gfx.getMultiplierRegion(), buffer, type, owner);
    		game.setMultiplierCount(game.getMultiplierCount() + 1);
    	}
    	else if(type == 9)
    	{
    		drop = new Item(gfx.getTommyDropRegion(), buffer, type, owner);
    	}
    	else if(type == 7)
    	{
    		drop = new Item(gfx.getShotgunDropRegion(), buffer, type, owner);
    	}
    	else if(type == 5)
    	{
    		drop = new Item(gfx.getCashDropRegion(), buffer, type, owner);
    	}
    	else if(type == 4)
    	{
    		drop = new Item(gfx.getShieldDropRegion(), buffer, type, owner);
    		game.setShieldCount(game.getShieldCount() + 1);
    	}
    	else if(type == 3)
    	{
    		drop = new Item(gfx.getFoodDropRegion(), buffer, type, owner);
    	}
    	else
    	{
    		drop = new Item(gfx.getGrenadeRegion(), buffer, type, owner);
    		game.setGrenadeCount(game.getGrenadeCount() + 1);
    	}
    	
    	// Gun drops (9 and 7) turn 360° in 2 s; other drops turn 1440° in 4 s.
    	if(drop.getType() == 9 || drop.getType() == 7)
    		drop.registerEntityModifier(new RotationByModifier(2, 360));
    	else
    		drop.registerEntityModifier(new RotationByModifier(4, 1440));
		drop.registerUpdateHandler(new TimerHandler(2, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {

						// The counter is lowered only when remove succeeds. getItemDrop removes a
						// collected drop from dropList first, so a drop collected earlier never
						// lowers its counter twice.
						if(!isGameOver) {
							drop.detachSelf();
							drop.dispose();
							gameScene.unregisterTouchArea(drop);
							if(dropList.remove(drop))
								lowerDropCount(type);
						}
					}
				});
			}
    	}));
    	dropList.add(drop);
    	gameScene.attachChild(drop);
    	drop.setZIndex(5);
    	// Drops are registered last in registerAllTouchAreas, so front-to-back traversal checks
    	// them before any target or scenery.
    	registerAllTouchAreas();
    }

    /**
     * Mirrors the counter increments in addItemDrop. Types 9, 7, 5 and 3 have no counter, and
     * every other type is treated as a grenade.
     */
    private void lowerDropCount(int type)
    {
    	if(type == 2) game.setTimeTargetCount(game.getTimeTargetCount() - 1);
    	else if(type == 0) game.setHealthKitCount(game.getHealthKitCount() - 1);
    	else if(type == 1) game.setMultiplierCount(game.getMultiplierCount() - 1);
    	else if(type == 4) game.setShieldCount(game.getShieldCount() - 1);
    	else if(type != 9 && type != 7 && type != 5 && type != 3)
    		game.setGrenadeCount(game.getGrenadeCount() - 1);
    }

    /**
     * Claims the spawn point, then sets scale, layer number and parent layer by point index 0 to
     * 7. The layer number decides where the target falls in registerAllTouchAreas. Returns null
     * when setDistilleryPointOccupied refuses the claim.
     */
    public Target occupyDistilleryPoint(Target target, int spawn, int type) 
    {
        if(sm.setDistilleryPointOccupied(spawn)) 
        {
            switch(spawn) 
            {
                case 0: target.setScale(0.72f); target.setLayer(3); postsLayer.attachChild(target); break;
                case 1: target.setScale(0.7f); target.setLayer(2); postsLayer.attachChild(target); break;
                case 2: target.setScale(0.75f); target.setLayer(2); postsLayer.attachChild(target); break;
                case 3: target.setScale(0.47f); target.setLayer(0); backgroundLayer.attachChild(target); break;
                case 4: target.setScale(0.47f); target.setLayer(0); backgroundLayer.attachChild(target); break;
                case 5: target.setScale(0.55f); target.setLayer(1); tanksLayer.attachChild(target); break;
                case 6: target.setScale(0.55f); target.setLayer(4); barrelsLayer.attachChild(target); break;
                case 7: target.setScale(0.37f); target.setLayer(5); tankUpLayer.attachChild(target); break;
            }
            target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // The target fades in from 0 to 1 alpha over 0.2 s. It becomes targetable only at 0.3
            // s, so hitEnemy does no damage to a shot landing during the fade, for example at 0.25
            // s.
            target.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 1.0f));
            
            target.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					target.setTargetable(true);
				}
            }));
            return target;
        } return null;
    }
    
    /**
     * Rebuilds every touch area from back to front; under front-to-back traversal the last
     * registered is checked first. Points 7, 5, 0 and 6 map alone to layers 5, 1, 3 and 4, so
     * those loops stop at the first match. Layers 0 (points 3 and 4) and 2 (points 1 and 2) can
     * hold two targets, so their loops register every match.
     */
    public void registerAllTouchAreas()
    {
    	int i;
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
    	
    	//lowest layer, 0
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getLayer() == 0)
    			gameScene.registerTouchArea(targetList.get(i));
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getLayer() == 5)
    		{
    			gameScene.registerTouchArea(targetList.get(i));
    			break;
    		}
    	
    	// Scenery registered after a layer's targets sits in front of them for touches; for
    	// example, a touch on post1Sprite over a layer-1 target hits the post.
    	gameScene.registerTouchArea(post3Sprite);
    	gameScene.registerTouchArea(post2Sprite);
    	gameScene.registerTouchArea(rail1Sprite);
    	gameScene.registerTouchArea(tank21Sprite);
    	gameScene.registerTouchArea(tank22Sprite);
    	gameScene.registerTouchArea(tank23Sprite);
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getLayer() == 1)
    		{
    			gameScene.registerTouchArea(targetList.get(i));
    			break;
    		}
    	gameScene.registerTouchArea(post1Sprite);
    	
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getLayer() == 3)
    		{
    			gameScene.registerTouchArea(targetList.get(i));
    			break;
    		}
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getLayer() == 2)
    			gameScene.registerTouchArea(targetList.get(i));
    	gameScene.registerTouchArea(barrel11Sprite);
    	gameScene.registerTouchArea(barrel12Sprite);
    	gameScene.registerTouchArea(cratesSprite);
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getLayer() == 4)
    		{
    			gameScene.registerTouchArea(targetList.get(i));
    			break;
    		}
    	gameScene.registerTouchArea(redTankSprite);
    	for(i = 0; i < dropList.size(); i++)
    		gameScene.registerTouchArea(dropList.get(i));
    }

    /**
     * Starts the player with a Gun(3, 1), the burst-fire type. It equips the gun in game and on
     * the HUD, then fills the bullet icons. gunSprite is still null here, so equipGun has no old
     * icon to remove.
     */
    public void setHUDGunCounter() throws IndexOutOfBoundsException 
    {
        gun = new Gun(3, 1);
        game.equipGun(gun);
        equipGun(gun, gunSprite);
        reload();
    }

    /**
     * The runnable captures gunSpr, the sprite passed in, so setting the gunSprite field below
     * does not change which sprite gets detached. Only type 3 turns on burst fire. The bullet
     * icons are cleared here, so callers refill them through reload or drawReloading.
     */
    public void equipGun(Gun gun, final Sprite gunSpr) throws IndexOutOfBoundsException 
    {
    	
    	runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
		    	if(gunSpr != null)
		    		gunSpr.detachSelf();
			}
		});
        
        if(gun.getType() == 3) this.isBurstFire = true;
        else
            this.isBurstFire = false;
        // This timer is replaced on the next shot in selectTargetHit, but it carries the new gun's
        // rate of fire.
        shotTimer = new TimerHandler(gun.getRateOfFire(), shotCallback);
        if(gun.getType() == 0)
            gunSprite = new Sprite(20, 390, hm.getDot38Region(), buffer);
        else if(gun.getType() == 1)
            gunSprite = new Sprite(20, 390, hm.getColt45Region(), buffer);
        else if(gun.getType() == 3) 
            gunSprite = new Sprite(20, 410, hm.getTommyGunRegion(), buffer);
        else
            gunSprite = new Sprite(20, 410, hm.getShotGunRegion(), buffer);
        gunSprite.setZIndex(2);
        bulletsLayer.detachChildren();
        hud.attachChild(gunSprite);
    }

    /**
     * Shows spare magazines as getMagazine() - 1; for example, 3 shows "2". With one magazine or
     * fewer nothing is attached. The mag parameter is not read.
     */
    public void changeMagazine(Gun gun, Text mag) throws IndexOutOfBoundsException 
    {
    	if(isSfxOn)
    		sfx.getGunclipSound().play();
        magazineLayer.detachChildren();
        magCountTxt = new Text(20, 358, gfx.getTimerFont(), 
                String.valueOf(gun.getMagazine() - 1), buffer);
        if(gun.getMagazine() > 1)
            magazineLayer.attachChild(magCountTxt);
    }

    /**
     * If both magazines and bullets are used up, the gun becomes a new type 1 gun with mainWpnMags
     * magazines and is reloaded. Otherwise the bullets are refilled to capacity and one HUD icon
     * is laid out per round.
     */
    public void reload() throws IndexOutOfBoundsException 
    {
        if(gun.getMagazine() <= 0 && gun.getBullets() <= 0) 
        {
        	gun = new Gun(1, mainWpnMags);
            equipGun(gun, gunSprite);
            changeMagazine(gun, magCountTxt);
            reload();
            if(gun.getType() == 1)
            {
            	// Each switch back to the type 1 gun uses up one from mainWpnMags; for example, 10
            	// becomes 9. When it reaches 0 it starts again at 7.
            	mainWpnMags--;
            	if(mainWpnMags == 0)
            		mainWpnMags = 7;
            }
        } 
        else 
        {
            this.bulletList.clear();
            gun.setBullets(gun.getCapacity());
            float x = hm.getBulletSprite().getX();
            float y = hm.getBulletSprite().getY();
            Sprite bullet;
            if(hasBullets) 
            {
                for(int i = 0; i < gun.getCapacity(); i++) 
                {
                	if(gun.getType() == 4)
                		bullet = new Sprite(x, y, hm.getShellRegion(), buffer);
                	else
                		bullet = new Sprite(x, y, hm.getBulletRegion(), buffer);
                    // Icon spacing is 11 px for type 3 and 12 px otherwise; with capacity 8 and 12
                    // px spacing, the icons sit at x0, x0+12, up to x0+84.
                    x += (gun.getType() == 3) ? 11 : 12;
                    bulletsLayer.attachChild(bullet);
                    this.bulletList.add(bullet);
                }
            }
        }
    }
    
    /**
     * Runs on the update thread to remove one bullet icon per shot, and does nothing while
     * reloading. When getBullets() reaches 0 it starts the reload animation if magazines remain;
     * otherwise it calls reload(), which switches the gun.
     */
    public void removeBullet() throws IndexOutOfBoundsException 
    {
    	runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				if(gun.getBullets() >= 0 && !isReloading)
				{
					if(bulletList.size() == gun.getBullets())
						gun.shoot();
					
				    // The icon is picked by the current bullet count, and the list shrinks from
				    // its end, so the list size follows the shots fired.
				    Sprite bullet = bulletList.get(gun.getBullets());
					bullet.detachSelf();
					bullet.dispose();
					bulletList.remove(bulletList.size() - 1);
			        
			        if(gun.getBullets() == 0) 
			        {
			            if(gun.getMagazine() > 0) drawReloading(false);
			            else reload();
			        }
			    }
			}
    	});
    }

    /**
     * Detaches every impact mark and empties the list. Marks whose own timers later call
     * bulletHoleList.remove simply find nothing there.
     */
    public void removeBulletHoles()
    {
    	int i;
    	ArrayList<Sprite> temp = new ArrayList<Sprite>();
    	
    	for(i = 0; i < bulletHoleList.size(); i++)
    		temp.add(bulletHoleList.get(i));

    	for(i = 0; i < bulletHoleList.size(); i++)
    		temp.get(i).detachSelf();
    	
    	bulletHoleList.clear();
    }

    /**
     * READY grows from scale 0 over 2 s; after 1 s it changes to START and the round begins. The
     * text is removed 1 s after that.
     */
    public void gameStart() 
    {
    	int x, y;
    	final Text ready = new Text(0, 0, gfx.getGameOverBigFont(), "READY", buffer);
    	x = ((int)(MafiaScene.CAMERA_WIDTH - ready.getWidth())/2);
        y = ((int)(MafiaScene.CAMERA_HEIGHT - ready.getHeight())/2);
        hud.attachChild(ready);
        ready.registerEntityModifier(new ScaleModifier(2, 0, 1));
        ready.setPosition(x, y);
        
        mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				ready.setText("START");
		        mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ready.detachSelf();
						ready.dispose();
					}
		        }));
		        // startSpawning must run before the countdown timer is built, because it assigns
		        // timerCallback.
		        startSpawning();
		        timer = new TimerHandler(1, timerCallback);
		        gameScene.registerUpdateHandler(timer);
			}
        }));
    }

    /**
     * The isGameOver guard makes the ending run only once, whether it comes from HP loss or the
     * clock. "TIME'S UP" is shown only when time is out and HP is still above 0.
     */
    public void gameOver() 
    {
    	if(!isGameOver)
    	{
    		int x, y;
	        isGameOver = true;
	        String ending = "GAME OVER";
	        if(timeRemaining <= 0.0  && game.getHp() > 0)
	        {
	        	ending = "TIME'S UP";
	        	if(isSfxOn)
	        		sfx.getTimesUpSound().play();
	        }
	        else
	        {
	        	if(isSfxOn)
	        		sfx.getDeathSound().play();
	        }
	        	
	        final Text gameOverTxt = new Text(0, 0, gfx.getGameOverBigFont(), ending, buffer);
	        gameOverTxt.setScale(0);
	        x = ((int)(MafiaScene.CAMERA_WIDTH - gameOverTxt.getWidth())/2);
	        y = ((int)(MafiaScene.CAMERA_HEIGHT - gameOverTxt.getHeight())/2);
	        hud.attachChild(gameOverTxt);
	        gameOverTxt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	        gameOverTxt.registerEntityModifier(new ScaleModifier(2, 0, 1));
	        gameOverTxt.setPosition(x, y);
	        
	        // At 2 s the game scene fades out over 2 s; at 7 s the activity built by
	        // game.gameOver() starts and this one finishes.
	        gameScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
	            @Override
	            public void onTimePassed(TimerHandler pTimerHandler)
	            {
	                gameScene.registerEntityModifier(new AlphaModifier(2, 1.0f, 0.0f));
	            }
	        }));
	        gameScene.registerUpdateHandler(new TimerHandler(7, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	                Intent game_over = game.gameOver();
	                startActivity(game_over);
	                finish();
	            }
	        }));
    	}
    }

    /**
     * Callers must change game's HP before calling, because the bar's starting point is rebuilt as
     * HP plus or minus the amount. The handler then moves the bar 3 HP per frame toward the
     * current HP. Example: HP 80 takes 25, so game HP is 55 and prevHP is 80; frames show 77, 74,
     * down to 56, then 53 is clamped to 55, and the next frame unregisters the handler.
     */
    public void setLives(int damage, boolean isDamage) 
    {
        final int prevHP;
        
        if(isDamage)
        {
        	game.setDamageSustained(game.getDamageSustained() + damage);
            changeHealthbar(true, true, damage);
            prevHP = game.getHp() + damage;
        }
        else
        {
        	game.setDamageHealed(game.getDamageHealed() + damage);
        	changeHealthbar(true, false, damage);
        	prevHP = game.getHp() - damage;
        }

        gameScene.registerUpdateHandler(new IUpdateHandler(){

        	int hp = 0;
        	{
        		hp = prevHP;
        	}
        	
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp == game.getHp())
					gameScene.unregisterUpdateHandler(this);
				if(hp != game.getHp())
				{
					if(!isDamage)
					{
						hp += 3;
						if(hp > game.getHp())
							hp = game.getHp();
					}
					else
					{
						hp -= 3;
						if(hp < game.getHp())
							hp = game.getHp();
					}
					runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							// Width is scaled to the maximum HP: 2.69 × hp × 100 / maxHp, so 55 of
							// 100 HP draws about 148 px.
							float rate = 2.69f * (hp * (100f/game.getMaxHp()));
				            if(game.getHp() > 0)
				                healthSprite.setWidth(rate);
				            else healthSprite.setWidth(0);
						}
					});
					reset();
				}
			}

			@Override
			public void reset() {
			}});
        
        // The low-HP overlay appears at 30 HP or below and is taken down again above 30.
        if(game.getHp() <= 30 && !game.isLowOnHP()) 
        {
            // isLowOnHP makes sure the overlay is attached only once while HP stays at 30 or
            // below.
            hud.attachChild(lowHPSprite);
            game.setLowOnHP(true);
        } else if(game.isLowOnHP() && game.getHp() > 30) 
        {
            game.setLowOnHP(false);
            runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
		        	lowHPSprite.detachSelf();
				}
    		});
        }
        
        // Reaching 0 HP or less ends the round through gameOver.
        if(game.getHp() <= 0) gameOver();
    }
    
    /**
     * Same stepping as setLives, but against the shield: callers change game's shield first, and
     * the bar moves 3 points per frame. Width is hp × 2.69 px with no scaling to a maximum, which
     * fits the cap of 100 set in getItemDrop.
     */
    public void setShield(int value, boolean isDamage)
    {
    	final int prevShield;
        
        if(isDamage)
        {
        	changeHealthbar(false, true, value);
        	prevShield = game.getShield() + value;
        }
        else
        {
        	changeHealthbar(false, false, value);
        	prevShield = game.getShield() - value;
        }
		
        gameScene.registerUpdateHandler(new IUpdateHandler(){

        	int hp = 0;
        	{
        		hp = prevShield;
        	}
        	
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(hp == game.getShield())
					gameScene.unregisterUpdateHandler(this);
				if(hp != game.getShield())
				{
					if(!isDamage)
					{
						hp += 3;
						if(hp > game.getShield())
							hp = game.getShield();
					}
					else
					{
						hp -= 3;
						if(hp < game.getShield())
							hp = game.getShield();
					}
					
					runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
				            if(game.getShield() > 0)
				                shieldSprite.setWidth(hp * 2.69f);
				            else shieldSprite.setWidth(0);
						}
						
					});
					
					
					reset();
				}
			}

			@Override
			public void reset() {
			}});
    }
    
    /**
     * Floats a "+n" or "-n" label using one of four fonts, chosen by health or shield and by heal
     * or damage; damage also shows a random hit readout. The label moves from y 20 to -10 over 2 s
     * but fades in 0.75 s, and is disposed at 0.75 s.
     */
    public void changeHealthbar(boolean isHealth, boolean isDamage, int value)
    {
    	Text hpTxt;
    	
    	if(isHealth)
    	{
	    	if(!isDamage)
	    		hpTxt = new Text(30, 20, gfx.getHpPlusFont(), "+" + String.valueOf(value), buffer);
	    	else
	    	{
	    		hpTxt = new Text(30, 20, gfx.getHpMinusFont(), "-" + String.valueOf(value), buffer);
	    		drawDamageReadout();
	    	}
    	}
    	else
    	{
    		if(!isDamage)
	    		hpTxt = new Text(30, 20, gfx.getShieldPlusFont(), "+" + String.valueOf(value), buffer);
	    	else
	    	{
	    		hpTxt = new Text(30, 20, gfx.getShieldMinusFont(), "-" + String.valueOf(value), buffer);
	    		drawDamageReadout();
	    	}
    	}
    	final Text text = hpTxt;
    	if(hpTxt != null)
    	{
	    	hpTxt.registerEntityModifier(new MoveModifier(2f, 30, 30, 20, -10));
	    	hpTxt.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
	    	hpTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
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
     * r runs 0 to 3, and both 0 and 3 use readout 1, so that image shows about half the time and
     * the other two about a quarter each. The readout fades over 1 s and is disposed at 1.5 s.
     */
    public void drawDamageReadout()
    {
    	int r = rand.nextInt(4);
    	if(isSfxOn)
    		sfx.getRandomHeroGruntSound().play();
    	Sprite readout;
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
					}
					
				});
			}
        	
        }));
    	readout.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
    	hud.attachChild(readout);
    }

    /**
     * A reload after a pickup takes half the gun's reload time; for example, 2 s becomes 1 s.
     * isReloading blocks shots until the timer ends, restores the gun icon and refills through
     * reload().
     */
    public void drawReloading(boolean isPickup) 
    {
        float reloadTime;
        if(isPickup) reloadTime = gun.getReloadTime() / 2f;
        else reloadTime = gun.getReloadTime();
        changeMagazine(gun, magCountTxt);
        rldTxt = new TickerText(150, 440, gfx.getReloadFont(), "RELOADING...", 
                new TickerTextOptions(HorizontalAlign.CENTER, 30), buffer);
        rldTxt.registerEntityModifier(new AlphaModifier(reloadTime, 10.0f, 0.0f));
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
        gunSprite.registerEntityModifier(new AlphaModifier(reloadTime, 5.0f, 0.0f));
    }

    /**
     * Plays the enemy's shot sound and a muzzle flash for its type, rolls the hit against its
     * accuracy, and sends damage to the shield before HP. x and y are the spawn point's
     * coordinates, and the flash is scaled and layered to match that point.
     */
    public void enemyShoot(final Target enemy, int spawn, int x, int y) 
    {
    	int type = enemy.getType();
    	
    	if(isSfxOn)
    		sfx.getEnemyShootSound(type).play();
    	
    	Sprite gunshot;
    	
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
    	
    	// Type 8 fires in bursts, so its flash fades in 0.3 s instead of 0.75 s.
    	if(enemy.getType() != 8)
    		gunshot.registerEntityModifier(new AlphaModifier(0.75f, 1, 0));
    	else
    		gunshot.registerEntityModifier(new AlphaModifier(0.3f, 4, 0));
    	
        if(this.game.isHit(enemy.getAccuracy())) 
        {
            int damage = enemy.getDamage();
            damage = this.game.calculateDamage(damage, 0, false);
            game.enemyHit(enemy.getType(), damage);
            if(this.game.getShield() > 0) 
            {
            	// Example: shield 20 takes 35 damage, so 15 is left over, the shield drops to 0
            	// and HP loses 15. If the shield exactly equals the damage, it drops to 0 in the
            	// other branch and HP is untouched.
            	if((this.game.getShield() - damage) < 0) 
                {
                    // Damage left over after the shield is used up
                    int extra = damage - this.game.getShield();
                    this.game.setShield(0);
                    shieldSprite.setWidth(0);
                    this.game.setLives(this.game.getHp() - extra);
                    setLives(extra, true);
                } 
                else 
                {
                    this.game.setShield(this.game.getShield() - damage);
                    setShield(damage, true);
                }
            } 
            else 
            {
                this.game.setLives(this.game.getHp() - damage);
                setLives(damage, true);
            }
        } 
        else
        	this.game.setBulletsDodged(this.game.getBulletsDodged() + 1);
        
        switch(spawn)
        {
        	case 0: gunshot.setScale(0.72f); postsLayer.attachChild(gunshot); break;
        	case 1: gunshot.setScale(0.7f); postsLayer.attachChild(gunshot); break;
        	case 2: gunshot.setScale(0.75f); postsLayer.attachChild(gunshot); break;
        	case 3: gunshot.setScale(0.5f); backgroundLayer.attachChild(gunshot); break;
        	case 4: gunshot.setScale(0.48f); backgroundLayer.attachChild(gunshot); break;
        	case 5: gunshot.setScale(0.55f); tanksLayer.attachChild(gunshot); break;
        	case 6: gunshot.setScale(0.55f); barrelsLayer.attachChild(gunshot); break;
        	case 7: gunshot.setScale(0.37f); tankUpLayer.attachChild(gunshot); break;
        }
        
        if(enemy.isReversed())
        	gunshot.setFlippedHorizontal(true);
        gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        final Sprite sprite = gunshot;
        // The flash is detached after 0.75 s, when its longer fade has ended.
        gameScene.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() 
        {
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
            	runOnUpdateThread(new Runnable(){
            		@Override
					public void run() {
            			sprite.detachSelf();
					};
            	});
            }
        }));
    }

    /**
     * Damages a targetable target, either with the gun (damage, crit, headshot) or with a grenade,
     * which hits 75% of the time for base 100 and crit 50. On death it fades the target out,
     * scores it, rolls the drops and frees its point. Returns the damage dealt, or 0 when nothing
     * landed.
     */
    public int hitEnemy(Target target, boolean isHeadshot, boolean isEnemy, boolean isGrenade) 
    {
        int damage = 0;
        if(target.isTargetable())
        {
        	if(!isGrenade)
        	{
        		damage = this.game.calculateDamage(gun.getDamage(), gun.getCrit(), isHeadshot);
                damage = target.shootTarget(damage);
                this.game.setBestShot(damage);
        	}
        	else
        	{
        		float[] values = target.getSceneCenterCoordinates();
        		TouchEvent touchEvent = new TouchEvent();
        		// Grenade labels and marks are placed 10 px left of and 70 px above the target's
        		// centre.
        		touchEvent.set(values[0] - 10, values[1] - 70);
        		if(game.isHit(75))
        		{
        			damage = this.game.calculateDamage(100, 50, false);
                    damage = target.shootTarget(damage);
        			drawDamage(touchEvent, damage);
        			drawGunshot(target, touchEvent, true);
        		}
        		else
        			drawDamage(touchEvent, -1);
        	}
        }
        
        
        if(target.isDead()) 
        {
        	target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));
            game.killedEnemy(target.getType());
            
            // Every death has a 15% chance to drop cash (type 5), tagged with the target's type as
            // owner.
            if(game.isChance(15))
				addItemDrop(5, target.getType());
            
            if(isEnemy) 
             {
            	 if(isSfxOn)
            	 {
            		 if(target.getType() == 9|| target.getType() == 4 || target.getType() == 6)
            			 sfx.getRandomFemaleGruntSound().play();
            		 else
            			 sfx.getRandomGruntSound().play();
            	 }
            	 
            	if(target.getType() == 8)
            	{
            		// A type 8 enemy drops the type 9 gun pickup with a 10–14% chance, but only
            		// when the current gun type is below 3, or above 3 with fewer than 2
            		// magazines; it never drops while the type 3 gun is held.
            		if(game.isChance(rand.nextInt(5) + 10))
            		{
            			if(gun.getType() > 3 && gun.getMagazine() < 2)
            				addItemDrop(9, target.getType());
            			else if(gun.getType() < 3)
            				addItemDrop(9, target.getType());
            		}
            	}
            	else if(target.getType() == 10 || target.getType() == 5)
            	{
            		// Types 10 and 5 drop the type 7 gun pickup with a 15–19% chance, under the
            		// same gun rule but with fewer than 3 magazines.
            		if(game.isChance(rand.nextInt(5) + 15))
            		{
            			if(gun.getType() > 3 && gun.getMagazine() < 3)
            				addItemDrop(7, target.getType());
            			else if(gun.getType() < 3)
            				addItemDrop(7, target.getType());
            		}
            	}
            	else if(target.getType() == 11)
            	{
            		// The boss drops a shield with a 15–29% chance when none is on the field and
            		// the shield is 50 or less. Otherwise there is a 30% chance of a grenade (type
            		// 10) if none is on the field.
            		if(game.isChance(rand.nextInt(15) + 15) && game.getShieldCount() <= 0
            				&& game.getShield() <= 50)
            			addItemDrop(4, target.getType());
            		else if(game.isChance(30) && game.getGrenadeCount() <= 0)
            			addItemDrop(10, target.getType());
            	}
            		
                // A headshot scores the target's kill score times the multiplier; a body kill
                // scores multiplier × 10, for example 20 at 2x.
                if(isHeadshot) 
                {
                    game.setScore(game.getScore() + 
                            (target.getKillScore() * game.getMultiplier()));
                } 
                else
                    game.setScore(game.getScore() + (game.getMultiplier() * 10));
                // clearDistilleryPoint runs before setTargetsKilled increments, so its ten-kill
                // time bonus reads the count from before this kill.
                clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
                game.setTargetCount(game.getTargetCount() - 1);
                game.setTargetsKilled(game.getTargetsKilled() + 1);
                changeMorale();
            } 
            else 
            {
                clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
                game.setHostageCount(game.getHostageCount() - 1);
                game.setHostagesKilled(game.getHostagesKilled() + 1);
                // Killing a hostage adds its kill score with no multiplier.
                game.setScore(game.getScore() + target.getKillScore());
            }
            scoreTxt.setText(String.format("%04d", game.getScore()));
            gameScene.unregisterTouchArea(target);
            
            // While hostages are at or below the maximum, each death has a
            // 1-in-getHostageSpawnRate() chance to spawn a new type 13 hostage at a random point.
            if(game.getHostageCount() <= game.getMaxHostage())
	            if(rand.nextInt(game.getHostageSpawnRate()) == 1)
	            	addEnemy(13, rand.nextInt(DistilleryScene.LENGTH));
        } 
        return damage;
    }
    
    /**
     * After an enemy kill, each enemy left (type below 13) has a 50% chance of a morale check.
     * Those whose morale is empty flee: they are unregistered, their point is freed, "FLEE" is
     * shown and they fade out. The kill count does not change.
     */
    private void changeMorale()
    {
    	int i;
    	// Enemies are copied first because clearDistilleryPoint removes entries from targetList
    	// during the loop.
    	ArrayList<Target> temp = new ArrayList<Target>();
    	
    	for(i = 0; i < targetList.size(); i++)
    		if(targetList.get(i).getType() < 13)
    			temp.add(targetList.get(i));
    	
    	for(i = 0; i < temp.size(); i++)
    	{
    		final Target target = temp.get(i);
    		if(rand.nextInt(2) == 1)
    			if(game.isMoraleEmpty(target.getMorale()))
				{
					gameScene.unregisterTouchArea(target);
					clearDistilleryPoint(target, target.getPointOfEntry(), 0, false);
	                game.setTargetCount(game.getTargetCount() - 1);
		            float[] values = target.getSceneCenterCoordinates();
		    		TouchEvent touchEvent = new TouchEvent();
		    		touchEvent.set(values[0], values[1]);
		    		drawDamage(touchEvent, -2);
		    		target.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		            target.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f));
				}
    	}
    }

    /**
     * Removes the target from targetList, frees its spawn point at once and detaches the target
     * 0.2 s later, once the 0.2 s fade-out used by callers has finished. The type and isEnemy
     * parameters are not read.
     */
    public void clearDistilleryPoint(final Target target, int spawn, int type, boolean isEnemy) 
    {
    	int prevSize = targetList.size();
        targetList.remove(target);
        
        if(game.getTargetsKilled() % 10 == 0)
        {
        	if(game.getTargetsKilled() > 9) //will not trigger unless multiple of 10
        	{
        		// The bonus is given only when this call actually removed the target, so a target
        		// that was already gone adds no time.
        		if(prevSize > targetList.size())
        		{
        			timeRemaining += 2.0;
        			timerTxt.setText(String.format("%02d", (int)timeRemaining));
        		}
        	}
        }
        
        target.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
			        	target.detachSelf();
	    	            // The isDisposed check keeps a target from being disposed twice.
	    	            if(!target.isDisposed()) target.dispose();
					}
	    		});
			}
		}));
        
        sm.clearDistilleryPointOccupied(target.getPointOfEntry());
    }

    // Shoot everything based on what you hit specifically
    public void selectTargetHit(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
        float x, float y) throws IndexOutOfBoundsException 
    {
            // Every registered touch area is expected to be a Sprite with user data, because both
            // are used without checks below.
            Sprite touched = ((Sprite)pTouchArea);
            if(hasBullets && readyToFire && !isReloading) 
            {
                // A new fire-rate timer is started on each shot; readyToFire stays false until
                // shotCallback runs after getRateOfFire() seconds.
                shotTimer = new TimerHandler(this.gun.getRateOfFire(), shotCallback);
                gameScene.registerUpdateHandler(shotTimer);
                if(!shotTimer.isTimerCallbackTriggered()) readyToFire = false;

                if(isSfxOn)
                {
                	if(gun.getType() != 4)
                		sfx.getBossSound().play();
                	else
                		sfx.getUnderbossSound().play();
                }
                
                if(isVibrationOn) mVibrator.vibrate(20);
                String userData = touched.getUserData().toString();
                // The user data chooses the outcome: "item" collects the pickup without spending a
                // bullet, "enemy" and "hostage" go through hitEnemy, and any other value is
                // scenery, which counts as a miss.
                if(userData.contentEquals("enemy") || userData.contentEquals("hostage") ||
                		userData.contentEquals("item")) 
                {
                    if(userData.contentEquals("item"))
                    {
                    	// Items are collected only on action down, so dragging in burst fire does
                    	// not grab them.
                    	if(pSceneTouchEvent.isActionDown()) 
                        {
                        	drawGetItemEffect(pTouchArea, pSceneTouchEvent, (Item)pTouchArea);
                        }
                    }
                    else
                    {
                    	// A hit counts as a headshot when the touch is within 40 px of the top of
                    	// the target's local area.
                    	int dmg = hitEnemy((Target)pTouchArea, (y <= 40),
                            userData.contentEquals("enemy"), false);
                    	drawDamage(pSceneTouchEvent, dmg);
                    	drawGunshot(pTouchArea, pSceneTouchEvent, true);
                    	removeBullet();
                    }
                } 
                else
                {
	                drawGunshot(pTouchArea, pSceneTouchEvent, false);
	                removeBullet();
	                game.missedShot();
                }
                // shotFired is counted for every shot that passes the gate, including item
                // pickups.
                game.shotFired();
            } 
            else if(!hasBullets || isReloading) 
            {
            	// Only out-of-ammo or reloading plays the dry-fire sound; a shot blocked just by
            	// the fire-rate delay is silent.
            	if(isSfxOn)
            		sfx.getDryfireSound().play();
            }
    }
    
    /**
     * An enemy hit leaves a wound scaled like the target, which fades over 2 s and is detached at
     * 2 s. An item hit uses an impact sprite with a 1.5 s fade. Every other case, including a
     * hostage hit, uses a miss mark with a 3.5 s fade. Marks are centred on the touch using the
     * size of the first variant.
     */
    public void drawGunshot(ITouchArea sprite, TouchEvent touch, boolean hit)
    	throws IndexOutOfBoundsException
    {
    	int r = rand.nextInt(3) + 1;
    	float fade = 1.5f;
    	Sprite wound = null, gunshot = null;
    	
    	Sprite target = ((Sprite)sprite);
    	if(hit && target.getUserData().equals("enemy"))
    	{
    		float x = touch.getX() - (gfx.getWound1Region().getWidth()/2);
    		float y = touch.getY() - (gfx.getWound1Region().getHeight()/2);
    		
    		if(r == 1)
    			wound = new Sprite(x, y, gfx.getWound1Region(), gfx.getBufferManager());
    		else if(r == 2)
    			wound = new Sprite(x, y, gfx.getWound2Region(), gfx.getBufferManager());
    		else
    			wound = new Sprite(x, y, gfx.getWound3Region(), gfx.getBufferManager());
    		fade = 1.5f;
    	}
    	else if(hit && target.getUserData().equals("item"))
    	{
    		float x = touch.getX() - (gfx.getGunshot1Region().getWidth()/2);
			float y = touch.getY() - (gfx.getGunshot1Region().getHeight()/2);
			
    		if(r == 1)
				gunshot = new Sprite(x, y, gfx.getGunshot1Region(), gfx.getBufferManager());
			else if(r == 2)
				gunshot = new Sprite(x, y, gfx.getGunshot2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x, y, gfx.getGunshot3Region(), gfx.getBufferManager());
    	}
    	else
    	{
    		float x = touch.getX() - (gfx.getMiss1Region().getWidth()/2);
			float y = touch.getY() - (gfx.getMiss1Region().getHeight()/2);
			
    		if(r == 1)
				gunshot = new Sprite(x, y, gfx.getMiss1Region(), gfx.getBufferManager());
			else if(r == 2)
				gunshot = new Sprite(x, y, gfx.getMiss2Region(), gfx.getBufferManager());
			else
				gunshot = new Sprite(x, y, gfx.getMiss3Region(), gfx.getBufferManager());
    		fade = 3.5f;
    	}
    	
    	if(wound != null)
    	{
    		wound.setScale(target.getScaleX());
    		wound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		wound.registerEntityModifier(new AlphaModifier(2, 1.0f, 0.0f));
    		final Sprite sprite1 = wound;
    		wound.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					runOnUpdateThread(new Runnable(){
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
    	
    	int temp;
    	// Impact and miss marks are removed after a number of frames, not seconds: 20 frames for
    	// the 1.5 s fade and 75 for 3.5 s. At 60 frames per second that is about 0.33 s and 1.25
    	// s.
    	if(fade == 1.5)
    		temp = 20;
    	else
    		temp = 75;
    	
    	if(gunshot != null)
		{
    		gunshot.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		gunshot.registerEntityModifier(new AlphaModifier(fade, 1, 0));
    		final Sprite sprite1 = gunshot;
    		final int limit = temp;
    		gunshot.registerUpdateHandler(new IUpdateHandler(){
    			int timer = 0;
    			@Override
				public void onUpdate(float pSecondsElapsed) {
					timer++;
					if(timer == limit)
					{
						runOnUpdateThread(new Runnable(){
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
    		// Miss marks are scaled by the user data of the scenery that was hit, so marks on
    		// distant props appear smaller; user data with no match keeps scale 1.
    		String userData = target.getUserData().toString();
        	
        	if(userData.equals("background"))
        	{
        		gunshot.setScale(0.4f);
        	}
        	else if(userData.equals("redtank"))
        	{
        		gunshot.setScale(1.5f);
        	}
        	else if(userData.equals("postback"))
        	{
        		gunshot.setScale(0.3f);
        	}
        	else if(userData.equals("postmid"))
        	{
        		gunshot.setScale(0.75f);
        	}
        	else if(userData.equals("barrel1"))
        	{
        		gunshot.setScale(0.65f);
        	}
        	else if(userData.equals("barrel2"))
        	{
        		gunshot.setScale(0.4f);
        	}
        	else if(userData.equals("crates"))
        	{
        		gunshot.setScale(0.8f);
        	}
        	else if(userData.equals("rail"))
        	{
        		gunshot.setScale(0.2f);
        	}
        	else if(userData.equals("tankfront"))
        	{
        		gunshot.setScale(0.7f);
        	}
        	else if(userData.equals("tankback"))
        	{
        		gunshot.setScale(0.3f);
        	}
        	else if(userData.equals("nose"))
        	{
        		gunshot.setScale(0.3f);
        	}
    		
    		gunshot.setZIndex(3);
    		// Marks are tracked in bulletHoleList so that removeBulletHoles can clear them when a
    		// target spawns.
    		bulletHoleList.add(gunshot);
    		gameScene.attachChild(gunshot);
    		
		}
    }

    /**
     * -1 shows "MISS" and -2 shows "FLEE". Above 300 uses the big font, above 100 normal, above 50
     * small, above 0 tiny; 0 or any other value shows empty text. For example, 120 uses the normal
     * font.
     */
    public void drawDamage(TouchEvent event, int dmg) 
    {
    	
        float x = event.getX();
        float y = event.getY();
        String dmgStr = String.valueOf(dmg);
        final Text dmgTxt;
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
        else
        	dmgTxt = new Text(x, y, gfx.getDmgFont(), "", 8, buffer);
        
        // The label is set up and to the left of the touch by its own size, rises 30 px in 0.75 s
        // and is disposed then, halfway through its 1.5 s fade.
        x -= dmgTxt.getWidth();
        y -= dmgTxt.getHeight();
        dmgTxt.setPosition(x, y);
        dmgTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y - 30));
        dmgTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
        final Text text = dmgTxt;
        
        dmgTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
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
     * Works out the pickup's amount before applying it: health 45–79, time 2–5 s, food 5–15 max
     * HP, shield 25–50, and cash from dropMoneyFromEnemy for the drop's owner. Types 1, 10 and the
     * gun drops use no amount. The amount is passed on to getItemDrop.
     */
    public void drawGetItemEffect(ITouchArea touchArea, TouchEvent event, Item item)
    {
    	
    	float x = event.getX();
        float y = event.getY();
        Text itemTxt;
        int num = 0;
        
        switch(item.getType())
        {
        		case 0: //health kit
        			if(isSfxOn)
        	    		sfx.getItemGrabSound().play();
        			num = rand.nextInt(35) + 45;
					itemTxt = new Text(x, y, gfx.getHpPlusFont(), String.valueOf(num), 30, buffer);
					break;
        		case 1: //multiplier
        			if(isSfxOn)
        	    		sfx.getItemGrabSound().play();
        			itemTxt = new Text(x, y, gfx.getCritFont(), "2x!!", 30, buffer);
        			break;
        		case 2: //time target
        			num = rand.nextInt(4) + 2;
        			itemTxt = new Text(x, y, gfx.getItemDropFont(), num + "s", 30, buffer);
        			if(isSfxOn)
        	    		sfx.getTimeSound().play();
        			break;
        		case 3: //food
        			if(isSfxOn)
        	    		sfx.getItemGrabSound().play();
        			num = rand.nextInt(11) + 5;
        			itemTxt = new Text(x, y, gfx.getHpPlusFont(), "+" + num + "HP", 30, buffer);
        			break;
        		case 4: //shield drop
        			if(isSfxOn)
        	    		sfx.getItemGrabSound().play();
        			num = rand.nextInt(26) + 25;
        			itemTxt = new Text(x, y, gfx.getShieldPlusFont(), String.valueOf(num), 30, buffer);
        			break;
        		case 5: //money drop
        			if(isSfxOn)
	    				sfx.getCashSound().play();
        			num = game.dropMoneyFromEnemy(item.getOwner());
        			itemTxt = new Text(x, y, gfx.getCashFont(), "$" + num, 30, buffer);
        				
        			game.droppedMoney(item.getOwner(), num);
        			break;
        		case 10: // grenade
        			if(isSfxOn)
        	    		sfx.getGrenadeSound().play();
        			itemTxt = new Text(x, y, gfx.getGunDropFont(), "BADABOOM!!", 10, buffer);
        			break;
        		default:
        			itemTxt = new Text(x, y, gfx.getGunDropFont(), "", 30, buffer);
        			break;
        }
        
        x -= itemTxt.getWidth();
        y -= itemTxt.getHeight();
        itemTxt.setPosition(x, y);
        itemTxt.registerEntityModifier(new MoveModifier(0.75f, x, x, y, y - 30));
        itemTxt.registerEntityModifier(new AlphaModifier(1.5f, 1, 0));
        final Text text = itemTxt;
        
        itemTxt.registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						
						text.detachSelf();
		    	        text.dispose();
					}
				});
			}
    	}));
        
        // The grenade label is built but not attached, so the grenade shows no floating text.
        if(item.getType() != 10)
        	gameScene.attachChild(itemTxt);
        
        getItemDrop(item, num);
    }
    
    /**
     * Applies the pickup on the update thread, then removes the drop from dropList, its touch area
     * and the scene. Removing it from dropList here is what stops the 2 s expiry timer in
     * addItemDrop from lowering the counter again.
     */
    public void getItemDrop(final Item drop, final int num)
    {
    	runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				
				switch(drop.getType())
				{
				 case 0:
						// Healing applies only below max HP and is clamped to the max. The health
						// kit counter drops even when no healing is applied.
						if(game.getHp() < game.getMaxHp())
		            	{
		            		game.setLives(game.getHp() + num);
		            		if(game.getHp() >= game.getMaxHp())
		                        game.setLives(game.getMaxHp());
		            		setLives(num, false);
		            	}
						game.setHealthKitCount(game.getHealthKitCount() - 1);
						break;
				 case 1:
		            	// The multiplier is 2 for 4 s, then the timer sets it back to 1.
		            	gameScene.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
		                    @Override
		                    public void onTimePassed(final TimerHandler pTimerHandler) {
		                        game.setMultiplier(1);
		                    }
		                }));
		            	game.setMultiplier(2);
		            	game.setMultiplierCount(game.getMultiplierCount() - 1);
		            	break;
				 case 2:
						timeRemaining += num;
		            	String timeStr = String.format("%02d", (int)timeRemaining);
		            	timerTxt.setText(timeStr);
		            	game.setTimeTargetCount(game.getTimeTargetCount() - 1);
						break;
				 case 3:
						// Food raises max HP, and the bar is then redrawn against the new
						// maximum.
						game.setMaxLives(game.getMaxHp() + num);
						setLives(0, false);
						healthSprite.setWidth(2.69f * (game.getHp() * (100f/game.getMaxHp())));
						break;
				 case 4:
						// The shield is capped at 100, and the bar animates up by the shield gained.
						int prevShield = game.getShield();
						game.setShield(game.getShield() + num);
						if(game.getShield() > 100) game.setShield(100);
						// Example: shield 90 plus 40 gives 130, capped to 100, so the bar animates
						// up by 10.
						setShield(game.getShield() - prevShield, false);
						game.setShieldCount(game.getShieldCount() - 1);
						break;
				 case 5:
						game.setMoney(game.getMoney() + num);
		        		moneyTxt.setText(String.format("%4d", game.getMoney()));
						break;
				 case 7: /* SHOTGUN */
						// Picking up the gun already held adds a magazine. Otherwise a new gun of
						// that type is equipped and a half-length pickup reload runs.
						if(gun.getType() == 4)
						{
							gun.setMagazine(gun.getMagazine() + 1);
							changeMagazine(gun, magCountTxt);
						}
						else
						{
							gun = new Gun(4, 1);
							gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun, gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
				 case 9: /* TOMMYGUN */
						if(gun.getType() == 3)
						{
							gun.setMagazine(gun.getMagazine() + 1);
							System.out.println("NEW MAGAZINE: " + gun.getMagazine());
							changeMagazine(gun, magCountTxt);
						}
						else
						{
							gun = new Gun(3, 1);
							gun.setBullets(rand.nextInt(gun.getCapacity()/2 + rand.nextInt(gun.getCapacity()/2)));
							equipGun(gun, gunSprite);
							game.equipGun(gun);
							drawReloading(true);
						}
						break;
				 case 10: //Grenade
						int i;
						// Targets are copied because hitEnemy removes entries from targetList; the
						// grenade hits every target, hostages included.
						ArrayList<Target> temp = new ArrayList<Target>();
						for(i = 0; i < targetList.size(); i++)
							temp.add(targetList.get(i));
						for(i = 0; i < temp.size(); i++)
							if(temp.get(i).getType() < 13)
								hitEnemy(temp.get(i), false, true, true);
							else
								hitEnemy(temp.get(i), false, false, true);
						game.setGrenadesThrown(game.getGrenadesThrown() + 1);
						game.setGrenadeCount(game.getGrenadeCount() - 1);
						break;
				}
				
				dropList.remove(drop);
				gameScene.unregisterTouchArea(drop);
				drop.detachSelf();
			}
			
		});
    }
    
    /**
     * Places an opening wave: three enemies of types 0–10 and one of types 9–17, which may be an
     * enemy or a hostage. It then defines the per-second countdown callback.
     */
    public void startSpawning()
    {
    	int i;
    	for(i = 0; i < 3; i++)
    		addEnemy(rand.nextInt(11), rand.nextInt(DistilleryScene.LENGTH));
        addEnemy(rand.nextInt(9) + 9, rand.nextInt(DistilleryScene.LENGTH));
        
        timerCallback = new ITimerCallback() 
        {
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
            	if(!isGameOver) 
            	{
	                // Time stops at 0 rather than going negative.
	                if(timeRemaining > 0) --timeRemaining;
	                runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
				            // In the last 5 s the timer pulses and turns red.
				            if(timeRemaining <= 5) 
				            {
				                timerTxt.registerEntityModifier(
				                    new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.5f),
				                    new ScaleModifier(0.5f, 0.5f, 1.0f)));
				                timerTxt.setScale(1.5f);
				                timerTxt.setColor(Color.RED);
				            } 
				            else timerTxt.setColor(Color.WHITE);
				            timerTxt.setText(String.format("%02d", (int)timeRemaining));
				            game.addSecondPlayed();
						}
	            	});
	                
	                // While the live target count is at or below the spawn limit, a wave is
	                // scheduled after a random delay of 0–2 s, the sum of two nextFloat values. In
	                // the first half of the round it spawns getSpawnNumber()+1 enemies of types
	                // 0–10, later getSpawnNumber() of types 0–8. There are also 1-in-3 and 1-in-8
	                // chances of an extra type 9–17 spawn.
	                if(game.getTargetCount() <= game.getSpawnLimit())
	                {
		                mEngine.registerUpdateHandler(
		                    new TimerHandler(rand.nextFloat() + rand.nextFloat(), new ITimerCallback() 
		                	{
			                    public void onTimePassed(final TimerHandler pTimerHandler) 
			                    {
			                    	if(timeRemaining >= game.getTimeHalf()) 
			                        {
			                    		int i;
			                            for(i = 0; i < game.getSpawnNumber() + 1; i++)
			                                addEnemy(rand.nextInt(11), rand.nextInt(DistilleryScene.LENGTH));
			                        } 
			                        else 
			                        {
			                        	int i;
			                            for(i = 0; i < game.getSpawnNumber(); i++)
			                            	addEnemy(rand.nextInt(9), rand.nextInt(DistilleryScene.LENGTH));
			                        }
			                        if(rand.nextInt(3) == 1)
			                            addEnemy(rand.nextInt(9) + 9, rand.nextInt(DistilleryScene.LENGTH));
			                        if(rand.nextInt(8) == 1)
			                            addEnemy(rand.nextInt(9) + 9, rand.nextInt(DistilleryScene.LENGTH));
			                    }
		                	}));
	                }
	                
	                int i;
                	// At 15 s and 5 s the hostage cap rises by one, and if hostages are below the
                	// new cap, two type 9–17 spawns follow.
                	if(timeRemaining == 15 || timeRemaining == 5)
                	{
                		game.setMaxHostage(game.getMaxHostage() + 1);
                		if(game.getHostageCount() < game.getMaxHostage())
	                		for(i = 0; i < 2; i++)
	                			addEnemy(rand.nextInt(9) + 9, rand.nextInt(DistilleryScene.LENGTH));
                	}
	                
	                // Of these five seconds, only 25, 18 and 13 pass the check of 12 or more
	                // inside the loop, so only those spawn extra enemies.
	                if(timeRemaining == 25 || timeRemaining == 18 || timeRemaining == 13 
	                		|| timeRemaining == 8 || timeRemaining == 3)
		                for(i = 0; i < game.getSpawnNumber(); i++)
		                	if(timeRemaining >= 12)
		                		addEnemy(rand.nextInt(11), rand.nextInt(DistilleryScene.LENGTH));
                		
	                // In the second half, with no health kit on the field and HP at 40 or less, a
	                // kit drops with a 25% chance at HP 20 or below. Above that it drops with a
	                // 15% chance followed by a 1-in-3 roll, or failing that a 5% chance.
	                if(timeRemaining <= game.getTimeHalf() && game.getHealthKitCount() <= 0 &&
	                		game.getHp() <= 40)
	                {
	                	if(game.getHp() <= 20)
		                {
		                	if(game.isChance(25))
		                    {
		                		addItemDrop(0, -1);
		                    }
		                }
		                else if(game.isChance(15))
		                {
		                	if(rand.nextInt(3) + 1 == 1)
		                    {
		                        addItemDrop(0, -1);
		                    }
		                }
		                else if(game.getHp() <= 40 && game.isChance(5))
		                {
	                        addItemDrop(0, -1);
		                }
	                }
	                
	                // A time target drops with a 10–14% chance after 45 seconds played with 4 s or
	                // less left, or otherwise with a 15–19% chance at 8 s or less. Either case
	                // needs at most one time target already on the field.
	                if(game.getSecondsPlayed() > 45 && timeRemaining <= 4 && 
	                		game.getTimeTargetCount() <= 1)
	                {
	                	if(game.isChance(rand.nextInt(5) + 10))
	                	{
	                		addItemDrop(2, -1);
	                	}
	                }
	                else if(timeRemaining <= 8 && game.getTimeTargetCount() <= 1)
	                {
	                	if(game.isChance(rand.nextInt(5) + 15))
	                	{
	                		addItemDrop(2, -1);
	                	}
	                }
	
	                // timer does not reset on its own, so not resetting it when time runs out ends
	                // the countdown.
	                if(timeRemaining <= 0 && !isGameOver) 
	                {
	                    timerTxt.setText("00");
	                    gameOver();
	                } 
	                else timer.reset();
            	}
            } 
        };
    }
    
    /**
     * The first back press shows a toast and arms pressedBack for 3 s. A second press within that
     * window finishes the activity.
     */
    @Override
    public void onBackPressed() {
    	if(!pressedBack)
    	{
    		Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
    		pressedBack = true;
    		mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback(){

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					pressedBack = false;
				}
    			
    		}));
    	}
    	else
    		finish();
	}
}
