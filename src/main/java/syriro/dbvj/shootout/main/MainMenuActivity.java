/*
 * Runs the game's main menu on AndEngine. It shows a logo and ticker "LOADING..." scene, waits two
 * seconds, then loads the menu fonts and atlases and switches to the main scene, where three
 * buttons slide in. PLAY GAME and MORE each toggle a layer of four buttons, and the startSelected
 * and moreSelected flags record which layer is attached. SETTINGS swaps the MORE layer for a layer
 * of toggles. FREEPLAY and LAST STAND move the engine to freeplayScene, where the arrows cycle
 * sceneSelected through 0..7. Tapping the preview sends an intent carrying a level and a
 * difficulty, sometimes after an interstitial ad.
 */
package syriro.dbvj.shootout.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import syriro.dbvj.shootout.engine.main.GameEngine;
import syriro.dbvj.shootout.engine.main.MafiaSettings;
import syriro.dbvj.shootout.graphics.GFXManager;
import syriro.dbvj.shootout.scenes.MafiaScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

public class MainMenuActivity extends SimpleBaseGameActivity
{

	/**
	 * These are the values gameMode can hold. Only FREEPLAY_MODE and LAST_STAND are assigned in
	 * this class, and ARCADE_MODE is tested to block the scene-selection arrows and the preview.
	 */
	public static final int STORY_MODE = 0;
	public static final int ARCADE_MODE = 1;
	public static final int FREEPLAY_MODE = 2;
	public static final int LAST_STAND = 3;

	// Activity constants
	protected String TAG = "NewYorkMafia";
	/**
	 * Width and height of the camera built in onCreateEngineOptions. setLoadScene centers against
	 * MafiaScene's camera size instead.
	 */
	public static int CAMERA_WIDTH = 720;
	public static int CAMERA_HEIGHT = 480;

	// MS flags
	private boolean freeplayTouched = false;

	// Controls
	private Scene loadScene, mainScene, freeplayScene;

	/**
	 * Gives a 1000 ms buzz when the vibration toggle is switched on.
	 */
	private Vibrator mVibrator;
		
	// Graphics
	private VertexBufferObjectManager buffer;
	/**
	 * Supplies every region, prebuilt sprite, font and atlas list the menu draws. It is created in
	 * onCreate because onCreateResources and setLoadScene read it.
	 */
	private GFXManager gfx;
	/**
	 * Created and loaded only in loadResources, so it stays null until the two-second timer fires.
	 * setSceneSelect uses it, and setSceneSelect is reachable only from mainScene, which appears
	 * after that timer.
	 */
	private StrokeFont headerFont;	
	/**
	 * Also created in loadResources. It is 18 px gray and draws the mode description text.
	 */
	private Font contentFont;
	
	// Sprites
	private Sprite bg, playGame, more, quit, 
	freeplayMode, storyMode, arcadeMode, deathmatchMode, 
	librarySprite, settingsSprite, highscoresSprite, creditsSprite,
	bgmToggleSprite, sfxToggleSprite, vibrationToggleSprite,
	freeplayBackSprite,
	freeplaySelectBgSprite, freeplaySelectDifficultySprite, freeplaySelectSceneSprite, freeplayArrowLeftSprite, freeplayArrowRightSprite;

	// Move mods
	private MoveModifier freeplayMover, deathmatchMover, storyMover, arcadeMover, libraryMover, settingsMover, highscoresMover, creditsMover;
	
	// Text
	private Text bgmTxt, sfxTxt, vibTxt, sceneDescriptionTxt;
	
	// Sound
	private Music mMusic;
	/**
	 * The click played on most button taps through gunclipSoundPlay, and played directly when SFX
	 * is toggled back on.
	 */
	private Sound gunclip;
	/**
	 * Label under the scene preview. Each change of scene detaches it and builds a new one,
	 * because the preview sprite it belongs to is replaced.
	 */
	private Text freeplaySceneTxt;
	/**
	 * Holds the region last chosen by getSceneRegion. An index outside 0..7 returns whatever this
	 * held before.
	 */
	private TextureRegion freeplaySceneRegion;
	/**
	 * startLayer holds the four mode buttons, moreLayer holds library, settings, highscores and
	 * credits, and settingsLayer holds the three toggles. They are attached to mainScene only
	 * while shown.
	 */
	private Entity startLayer, moreLayer, settingsLayer;
	
	// Misc
	private MafiaSettings gameSettings, settingsHelper;
	/**
	 * sceneSelected starts at 3, which maps to the office preview and, in freeplay, the OFFICE
	 * action with level 90. The arrows keep it in 0..7 by wrapping. difficulty 0 is labelled EASY
	 * and is passed as the "difficulty" extra.
	 */
	private int sceneSelected = 3, difficulty = 0;
	/**
	 * After any PLAY GAME or MORE tap, at most one of startSelected and moreSelected is true.
	 * pressedBack is true only during the three-second window after a first back press.
	 */
	private boolean startSelected = false, moreSelected = false, pressedBack = false;
	/**
	 * Set by the FREEPLAY or LAST STAND button before setSceneSelect runs. It decides which
	 * description is shown and which start method the preview calls.
	 */
	private int gameMode = 0;
	/**
	 * Descriptions placed in the scene-select frame. setSceneSelect picks one by gameMode.
	 */
	private String freeplayDesc = "Freeplay mode is fast paced game against the time ... and gangsters. Don't get killed.";
	private String lastStandDesc = "Every gangster has their last stand. You will not walk away from this one, so take as many as you can with you.";
	/**
	 * Set to true when the library is opened so that onPause leaves the music playing while the
	 * library is on screen. onResume resets it to false.
	 */
	private boolean isLibrary = false;
	
	/**
	 * Builds the settings readers, the vibrator, the graphics manager and the first ad request.
	 * AndEngine later calls onCreateResources and onCreateScene, which read gfx's logo atlas,
	 * reload font and regions, so gfx must exist before that.
	 */
	@Override
	public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
			
		// Every toggle handler writes through settingsHelper. All reads of the current BGM, SFX
		// and vibration state go through gameSettings.
		settingsHelper = new MafiaSettings(getApplicationContext());
		buffer = this.getVertexBufferObjectManager();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		gfx = new GFXManager(this.getTextureManager(), this.getFontManager(), buffer, this);
		gfx.setMainMenuGraphics();
		gfx.setFonts();
		gfx = new GFXManager(this.getTextureManager(), this.getFontManager(), buffer, this);
		gfx.setMainMenuGraphics();
		gfx.setFonts();
		gameSettings = new MafiaSettings(getApplicationContext());
		
		// Ads
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    // The interstitial is requested once here. The game-start and library handlers show it
	    // only if isLoaded() is true by the time of the tap, and otherwise go ahead without it.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);

	}
	
    /**
     * Shared by three handlers. Each one installs its own AdListener just before possibly showing
     * the ad, so onAdClosed runs the action of the most recent tap.
     */
    protected InterstitialAd interstitial;

	
	/**
	 * Pauses the background music when the activity leaves the foreground. The exception is the
	 * library: isLibrary keeps the music playing while that activity is on screen.
	 */
	@Override
	protected void onPause()
	{
		// Pause the BGM
		if(mMusic != null)
			if(mMusic.isPlaying() && !isLibrary)
				mMusic.pause();
		super.onPause();
	}
	
	/**
	 * Fixes landscape orientation, a 720x480 camera and FillResolutionPolicy, which stretches that
	 * camera to the whole screen. The audio flags are needed so that the engine's music and sound
	 * managers used in onCreateResources exist.
	 */
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Instantiate the camera for engine
		Camera camera = new Camera(0, 0, MainMenuActivity.CAMERA_WIDTH, MainMenuActivity.CAMERA_HEIGHT);

		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		
		// Allow sounds and musics
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		return engineOptions;
	}

	@Override
	protected void onCreateResources()
	{
		try
		{
			// nextInt(2) returns 0 or 1, so each background track is picked about half the time. A
			// 1 selects background.ogg and a 0 selects background2.ogg.
			int randInt = new Random().nextInt(2);
			if(randInt == 1)
				mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sound/background.ogg");
			else
				mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sound/background2.ogg");
			gunclip = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "sound/clipin.ogg");
			// Looping keeps the menu music going until a pause, stop or activity switch.
			mMusic.setLooping(true);
		}
		catch(IOException e)
		{
			// If an asset fails to load, the exception is only logged and mMusic or gunclip may
			// stay null. onPause and onResume test mMusic for null.
			Debug.e(e);
		}
		
		// Loaded here rather than in loadResources because setLoadScene draws the logo and ticker
		// text before the two-second timer runs loadResources.
		gfx.getMainMenuLogoAtlas().load();
		gfx.getReloadFont().load();
	}

	/**
	 * Restarts the music when the user comes back from another activity, such as high scores or
	 * credits. It does so only if BGM is on and the music object exists, is paused and has not
	 * been released. Clearing isLibrary lets the next onPause pause the music again.
	 */
	@Override
	protected synchronized void onResume()
	{
		if(mMusic != null && !mMusic.isPlaying() && !mMusic.isReleased() && gameSettings.isBgmOn())
		{
			mMusic.play();
		}
		isLibrary = false;
		
		super.onResume();
	}
	
	/*
	 * Shows loading scene, creates scenes and adds to manager.
	 *  Also gives the main menu a fixed time to show and then 
	 *  plays background music then.
	 */
	@Override
	protected Scene onCreateScene()
	{
		// Create
		loadScene = new Scene();
		mainScene = new Scene();
		freeplayScene = new Scene();

		// Add timer then load resources then!
		TimerHandler timer = new TimerHandler(2, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// After two seconds on the update thread, this loads the remaining fonts and
				// atlases, drops the loading scene, shows the main menu and starts the music if
				// BGM is on.
				loadResources();
				loadScene.detachSelf();
				mEngine.setScene(mainScene);
				if(gameSettings.isBgmOn())
					mMusic.play();
			}
		});
		// Registered on the engine rather than on a scene, so it counts down while loadScene is
		// the active scene.
		mEngine.registerUpdateHandler(timer);
		
		// Setup other scene objects 
		startLayer = new Entity();
		moreLayer = new Entity();
		settingsLayer = new Entity();

		// Build the contents of each scene and layer
		setLoadScene();
		// The layers' sprites are built now but attached to mainScene only when PLAY GAME or MORE
		// is tapped.
		setStartLayer();
		setMoreLayer();
		this.setMainScene();
		
		// The loading scene is the first one shown. The timer above replaces it with mainScene.
		return loadScene;
	}
	
	/*
	 * Loads fonts and menu texture atlases
	 */
	private void loadResources()
	{
		// Prepare texture atlas and load
		ITexture headerTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);	
		// The header font is 40 px, black with a 2 px light stroke, on a 256x256 atlas. The
		// content font is 18 px gray on a 128x128 atlas. Both must be loaded before any Text uses
		// them.
		headerFont = FontFactory.createStrokeFromAsset(this.getFontManager(), headerTexture, this.getAssets(), "Krungthep.ttf", 40, true, Color.BLACK, 2, Color.parseColor("#E6E6E6"));
		contentFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR, this.getAssets(), "Krungthep.ttf", 18, true, Color.GRAY);
		headerFont.load();
		contentFont.load();
	    
		// Loads every font and main-menu atlas that gfx prepared in onCreate, so its regions and
		// sprites can render.
		ArrayList<Font> fontList = gfx.getFontList();
		ArrayList<BitmapTextureAtlas> menuAtlasList = gfx.getMainMenuAtlasList();
		
		for(Font f : fontList)
			f.load();
		for(int i = 0; i < menuAtlasList.size(); ++i)
			menuAtlasList.get(i).load();
	}
	
	/*
	 * Handle back press event. Toast press again to quit game. Quit game on double back press
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		// If press back again
		if(!pressedBack)
		{
			// The first back press shows this toast and opens a three-second window. A second
			// press inside the window finishes the activity. For example, presses at 0 s and 2 s
			// quit, while presses at 0 s and 4 s only show the toast twice.
			Toast.makeText(this, "Press back again to quit game", Toast.LENGTH_LONG).show();
			pressedBack = true;
			// This timer runs on the engine's update thread and clears pressedBack after three
			// seconds. PLAY GAME taps also clear it.
			TimerHandler timer = new TimerHandler(3, new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					pressedBack = false;
				}});
				mEngine.registerUpdateHandler(timer);
		}
		else
			finish();
	}
		
	/*
	 * Set all elements in the loading scene
	 */
	public void setLoadScene()
	{
		new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);

		Sprite logoSprite = new Sprite(470, 300, gfx.getMainMenuLogoRegion(), buffer);
		
		// Centers the logo on the screen. For example, a 720-wide screen and a 400-wide logo give
		// x = (720 - 400) / 2 = 160.
		float x = (float) (MafiaScene.CAMERA_WIDTH - logoSprite.getWidth()) / 2;
		float y = (float) (MafiaScene.CAMERA_HEIGHT - logoSprite.getHeight()) / 2;
		
		logoSprite.setPosition(x, y);
		
		// The ticker reveals about seven characters per second. The text is then placed 130 px
		// below screen center, under the logo.
		Text loadingTxt = new TickerText(0, 0, gfx.getReloadFont(), "LOADING...", new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7f), buffer);
		x = (float) (MafiaScene.CAMERA_WIDTH - loadingTxt.getWidth()) / 2;
		y = (float) (MafiaScene.CAMERA_HEIGHT - loadingTxt.getHeight()) / 2;
		loadingTxt.setPosition(x, y + 130);
		
		loadScene.attachChild(loadingTxt);
		loadScene.attachChild(logoSprite);
	}

	/*
	 * Add elements to main scene. Buttons and the background
	 */
	public void setMainScene()
	{
		// Create background sprite
		Sprite logo = gfx.getMainMenuLogoSprite();
		// bg is shared with freeplayScene. The FREEPLAY and LAST STAND handlers move it there, and
		// the back button detaches it again before this reattaches it.
		bg = gfx.getMainMenuBgSprite();
		mainScene.attachChild(bg);
		mainScene.attachChild(logo);
		
		// Create main 3 buttons
		playGame = new Sprite(25, 230, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// There are three cases. If the MORE layer is open, the modes replace it. If the
				// modes are already open, they close. Otherwise they open. For example, from an
				// empty menu, a first tap opens the modes and a second tap closes them.
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();
					
					// If the more button is still on screen, keep showing the menu, but get rid of the More button options
					if(moreSelected)
					{
						// When coming from MORE, the mode buttons slide in and the MORE buttons
						// lose their touch areas before the layers are swapped, so hidden buttons
						// cannot fire.
						showPlayGameOptions();
						hideMoreOptions();
						moreLayer.detachSelf();
						moreSelected = false;
						startSelected = true;
						mainScene.attachChild(startLayer);
						pressedBack = false;
					}
					// Else if we're already started (so the options are already shown and need to be hid, do so now!)
					else if(startSelected || moreSelected)
					{
						hidePlayGameOptions();
						startSelected = false;
						mainScene.detachChild(startLayer);
						pressedBack = false;
					}
					// Else prepare to show some options
					else
					{
						showPlayGameOptions();
						mainScene.attachChild(startLayer);
						startSelected = true;
						pressedBack = false;
					}
				}
				return true;	
			}
		};

		more = new Sprite(25, 310, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Mirrors PLAY GAME. MORE replaces an open mode layer, closes an open MORE layer,
				// or opens MORE from an empty menu.
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();
					
					// If the play game button is still on screen, keep hidden the menu, but get rid of the More button options
					if(startSelected)
					{
						// Registers the MORE touch areas and unregisters the mode ones before the
						// layers are swapped, so exactly one set of buttons responds.
						showMoreOptions();
						hidePlayGameOptions();
						startLayer.detachSelf();
						moreSelected = true;
						startSelected = false;
						mainScene.attachChild(moreLayer);
					}
					// Else if we're already started (so the options are already shown and need to be hid, do so now!)
					else if(moreSelected || startSelected)
					{
						hideMoreOptions();
						moreSelected = false;
						mainScene.detachChild(moreLayer);
					}
					// Else prepare to show some options
					else
					{
						showMoreOptions();
						mainScene.attachChild(moreLayer);
						moreSelected = true;
					}

				}

				return true;	
			}
		};

		quit = new Sprite(25, 390, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// Finishes the menu activity. The back double-press is the other way to leave
					// from here.
					gunclipSoundPlay();
					// Quits activity
					MainMenuActivity.this.finish();
				}

				return true;	
			}
		};
		
		// Add labels to buttons
		Text playGameTxt = new Text(0, 0, gfx.getMafiaFont(), "PLAY GAME", 10, buffer);
		// getX and getY return an offset from the sprite's own corner. The text is attached as the
		// sprite's child, so that offset centers it on the button.
		playGameTxt.setPosition(getX(playGame, playGameTxt), getY(playGame, playGameTxt));
		playGame.attachChild(playGameTxt);
		
		Text moreTxt = new Text(0, 0, gfx.getMafiaFont(), "MORE", 10, buffer);
		moreTxt.setPosition(getX(more, moreTxt), getY(more, moreTxt));
		more.attachChild(moreTxt);
		
		Text quitTxt = new Text(0, 0, gfx.getMafiaFont(), "QUIT", 10, buffer);
		quitTxt.setPosition(getX(quit, quitTxt), getY(quit, quitTxt));
		quit.attachChild(quitTxt);
		
		// Register the main buttons and slide them in after a short delay
		TimerHandler timer = new TimerHandler(0.2f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// Registered on mainScene, so this timer counts only once mainScene is active.
				// Touch areas are added only after the slide starts, so the buttons are not
				// tappable during the first 0.2 s.
				mainScene.registerTouchArea(playGame);
				mainScene.registerTouchArea(more);
				mainScene.registerTouchArea(quit);
				
				// Each button slides from x = -100 to x = 25 at a fixed y. The durations of 0.05,
				// 0.075 and 0.1 s stagger their arrival.
				playGame.registerEntityModifier(new MoveModifier(0.05f, -100, 25, 230, 230));
				more.registerEntityModifier(new MoveModifier(0.075f, -100, 25, 310, 310));
				quit.registerEntityModifier(new MoveModifier(0.1f, -100, 25, 390, 390));
				
				mainScene.attachChild(playGame);
				mainScene.attachChild(more);
				mainScene.attachChild(quit);
			}
		});
		mainScene.registerUpdateHandler(timer);
	}
	
	/**
	 * A sprite's region is fixed when it is built, so showing another scene means dropping the old
	 * preview sprite and its touch area and building a new one from getSceneRegion. The name label
	 * is rebuilt and moved onto the new sprite.
	 */
	public void updateFreeplaySceneSelect()
	{
		freeplayScene.detachChild(freeplaySelectSceneSprite);
		freeplayScene.unregisterTouchArea(freeplaySelectSceneSprite);
		
		freeplaySelectSceneSprite = new Sprite(192, 70, getSceneRegion(sceneSelected), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Clearing every touch area before launching stops further taps on this screen
				// from starting a second launch.
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();
					freeplayScene.clearTouchAreas();
					
					// Mode setting and start game!
					if(gameMode == FREEPLAY_MODE)
						startFreeplayGame();
					else
						startDeathmatchGame();
				}
				
				return true;
			}
		};
		freeplayScene.attachChild(freeplaySelectSceneSprite);
		
		// Add scene name label
		freeplaySceneTxt.detachSelf();
		// MafiaScene.scenes is indexed by the same 0..7 value as getSceneRegion and the start
		// methods. The text has room for 100 characters.
		freeplaySceneTxt = new Text(0, 0, gfx.getReloadFont(), MafiaScene.scenes[sceneSelected], 100, buffer);
		float x = getX(freeplaySelectSceneSprite, freeplaySceneTxt);
		float y = getY(freeplaySelectSceneSprite, freeplaySceneTxt);
		freeplaySceneTxt.setText(MafiaScene.scenes[sceneSelected]);
		// Centered horizontally on the preview and 97 px below its vertical center, so the label
		// sits near its bottom edge.
		freeplaySceneTxt.setPosition(x, y + 97);
		freeplaySelectSceneSprite.attachChild(freeplaySceneTxt);
		freeplayScene.registerTouchArea(freeplaySelectSceneSprite);
	}
	
	/**
	 * Maps difficulty to a label: 0 is EASY, 1 is MEDIUM, and anything else, including negative
	 * values, is HARD. Removing the old children first leaves exactly one label on the button.
	 */
	public void updateFreeplayDifficultyButton()
	{
		String diffStr;
		if(difficulty == 0)
			diffStr = "EASY";
		else if(difficulty == 1)
			diffStr = "MEDIUM";
		else
			diffStr = "HARD";
		
		// Remove the previous difficulty label
		freeplaySelectDifficultySprite.detachChildren();
		
		Text txt = new Text(0, 0, gfx.getMafiaFont(), diffStr, 10, buffer);
		freeplaySelectDifficultySprite.attachChild(txt);
		
		// Set x y
		float x = getX(freeplaySelectDifficultySprite, txt);
		float y = getY(freeplaySelectDifficultySprite, txt);
		txt.setPosition(x, y);
	}
	
	/**
	 * Fills freeplayScene for the current gameMode. It runs on every FREEPLAY or LAST STAND tap
	 * and builds new arrows, back button, preview and title each time. The description frame comes
	 * from gfx and is reused across calls.
	 */
	public void setSceneSelect()
	{
		// Set name of this screen
		Text sceneSelectTxt = new Text(0, 15, headerFont, "SCENE SELECT", buffer);
		// The title is centered in the 720-wide screen and then shifted 50 px right. For example,
		// a 300-wide title gives (720 - 300) / 2 + 50 = 260.
		sceneSelectTxt.setPosition(((720 - sceneSelectTxt.getWidth()) / 2) + 50, 15);
		
		// Create arrows for the scene selection
		freeplayArrowLeftSprite = new Sprite(38, 80, gfx.getArrowLeftRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown() && gameMode != ARCADE_MODE)
				{
					// Wraps left from 0 to 7. The right arrow wraps from 7 to 0. In arcade mode
					// both arrows ignore taps.
					if(sceneSelected > 0)
						--sceneSelected;
					else
						sceneSelected = 7;
					gunclipSoundPlay();
					updateFreeplaySceneSelect();
				}
				
				return true;
			}	
		};
		
		freeplayArrowRightSprite = new Sprite(644, 80, gfx.getArrowRightRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown()&& gameMode != ARCADE_MODE)
				{
					if(sceneSelected < 7)
						++sceneSelected;
					else
						sceneSelected = 0;
					gunclipSoundPlay();
					updateFreeplaySceneSelect();
				}
				
				return true;
			}	
		};
		
		// Add a back sprite when menu up
		freeplayBackSprite = new Sprite(25, 440, gfx.getBackButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// Returns to the main menu. This clears this screen's touch areas, detaches
					// everything from mainScene including the layers, and resets both layer flags
					// to match. AndEngine will not attach an entity that already has a parent, so
					// bg is detached before setMainScene reattaches it.
					mEngine.setScene(mainScene);
					gunclipSoundPlay();
					freeplayScene.clearTouchAreas();
					mainScene.detachChildren();
					bg.detachSelf();
					startSelected = false;
					moreSelected = false;
					setMainScene();
				}
				
				return true;
			}	
		};
		
		 // A full-screen backdrop at the origin, attached right after bg so the other entities
		 // draw over it.
		 freeplaySelectBgSprite = new Sprite(0,0,gfx.getSelectCharBgRegion(), buffer);
		
		// Add scene selection buttons
		freeplaySelectSceneSprite = new Sprite(192, 70, getSceneRegion(sceneSelected), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Unlike the preview built in updateFreeplaySceneSelect, this first preview also
				// ignores taps in arcade mode.
				if(pSceneTouchEvent.isActionDown() && gameMode != ARCADE_MODE)
				{
					gunclipSoundPlay();
					freeplayScene.clearTouchAreas();
					
					// Mode setting and start game!
					if(gameMode == FREEPLAY_MODE)
						startFreeplayGame();
					else
						startDeathmatchGame();
				}
				
				return true;
			}
		};
		
		// Add scene name label
		freeplaySceneTxt = new Text(0, 0, gfx.getReloadFont(), MafiaScene.scenes[sceneSelected], 100, buffer);
		float x = getX(freeplaySelectSceneSprite, freeplaySceneTxt);
		float y = getY(freeplaySelectSceneSprite, freeplaySceneTxt);
		freeplaySelectSceneSprite.attachChild(freeplaySceneTxt);
		freeplaySceneTxt.setPosition(x, y + 97);
		
		// Add scene info
		Sprite frame = gfx.getSceneSelectFrameSprite();
		
		// If we had touched this screen before, reuse the description text
		if(frame.getChildCount() > 0)
		{
			sceneDescriptionTxt.detachSelf();
			if(gameMode != ARCADE_MODE)
			{
				if(gameMode == FREEPLAY_MODE)
					sceneDescriptionTxt.setText(freeplayDesc);
				else
					sceneDescriptionTxt.setText(lastStandDesc);
			}
		}
		else
		{
			// First visit: the description text is created with room for 500 characters.
			if(gameMode == FREEPLAY_MODE)
				sceneDescriptionTxt = new Text(0, 0, contentFont, freeplayDesc, 500, buffer);
			else
				sceneDescriptionTxt = new Text(0, 0, contentFont, lastStandDesc, 500, buffer);					
		}
			
		// Wraps the description at word boundaries within 350 px and centers each line. It is then
		// centered in the frame.
		sceneDescriptionTxt.setAutoWrap(AutoWrap.WORDS);
		sceneDescriptionTxt.setAutoWrapWidth(350f);
		sceneDescriptionTxt.setHorizontalAlign(HorizontalAlign.CENTER);
		
		frame.attachChild(sceneDescriptionTxt);
		x = getX(frame, sceneDescriptionTxt);
		y = getY(frame, sceneDescriptionTxt);
		sceneDescriptionTxt.setPosition(x, y);
		
		// Register buttons
		freeplayScene.registerTouchArea(freeplayArrowRightSprite);
		freeplayScene.registerTouchArea(freeplayArrowLeftSprite);
		freeplayScene.registerTouchArea(freeplayBackSprite);
		
		// Register view scene button
		freeplayScene.registerTouchArea(freeplaySelectSceneSprite);
		
		// Remove if already attached
		if(frame.hasParent())
			frame.detachSelf();
		
		// Attach stuff to animate
		freeplayScene.attachChild(freeplaySelectBgSprite);
		// Attach order sets draw order. The backdrop and frame come first, and the title, arrows,
		// preview and back button draw above them.
		freeplayScene.attachChild(frame);
		
		freeplayScene.attachChild(sceneSelectTxt);
		freeplayScene.attachChild(freeplayArrowRightSprite);
		freeplayScene.attachChild(freeplayArrowLeftSprite);
		freeplayScene.attachChild(freeplaySelectSceneSprite);
		freeplayScene.attachChild(freeplayBackSprite);
	}

	/*
	 * Return scene texture based on scene selection
	 */
	public TextureRegion getSceneRegion(int sceneSelected)
	{		
		// Try to get correct graphic
		switch(sceneSelected)
		{
			// Each index from 0 to 7 selects one preview region from gfx. Any other index leaves
			// the previous freeplaySceneRegion in place and returns it.
			case 0:
				freeplaySceneRegion = gfx.getSelectCasinoRegion();
				break;
			case 1:
				freeplaySceneRegion = gfx.getSelectStreetNightRegion();
				break;
			case 2:
				freeplaySceneRegion = gfx.getSelectStreeDayRegion();
				break;
			case 3:
				freeplaySceneRegion = gfx.getSelectOfficeRegion();
				break;
			case 4:
				freeplaySceneRegion = gfx.getSelectDocksDayRegion();
				break;
			case 5:
				freeplaySceneRegion = gfx.getSelectDocksNightRegion();
				break;
			case 6:
				freeplaySceneRegion = gfx.getSelectDistilleryRegion();
				break;
			case 7:
				freeplaySceneRegion = gfx.getSelectShopRegion();
				break;
		}		
		
		return freeplaySceneRegion;
	}
	
	/*
	 * Start freeplay game
	 */
	public void startFreeplayGame()
	{
		Intent gameIntent;
		
		// Get intent with scene to play at
		switch(sceneSelected)
		{
			// Each scene maps to an action name and a level extra, from 90 to 97. Scenes 1 and 2
			// share the STREET action, and so do scenes 4 and 5 with DOCKS, so only the level
			// tells them apart. Any other index gives an empty Intent.
			case 0:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.CASINO");
				gameIntent.putExtra("level", 96);
				break;
			case 1:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.STREET");
				gameIntent.putExtra("level", 91);
				break;
			case 2:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.STREET");
				gameIntent.putExtra("level", 92);
				break;
			case 3:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.OFFICE");
				gameIntent.putExtra("level", 90);
				break;
			case 4:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.DOCKS");
				gameIntent.putExtra("level", 94);
				break;
			case 5:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.DOCKS");
				gameIntent.putExtra("level", 93);
				break;
			case 6:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.DISTILLERY");
				gameIntent.putExtra("level", 95);
				break;
			case 7:
				gameIntent = new Intent("syriro.dbvj.shootout.freeplay.SHOP");
				gameIntent.putExtra("level", 97);
				break;
			default:
				gameIntent = new Intent();
		}
		gameIntent.putExtra("difficulty", difficulty);

		// Show an ad if one is ready, then start the game
		if(!freeplayTouched)
		{
			final Intent intent1 = gameIntent;
			// Touch handlers run on AndEngine's update thread, so the ad calls and startActivity
			// are posted to the UI thread.
			runOnUiThread(new Runnable() {
	
				@Override
				public void run()
				{
					interstitial.setAdListener(new AdListener() {
			            @Override
			            public void onAdClosed() {
							freeplayTouched = true;
							startActivity(intent1);
							finish();
			            }
			        });

		            // The ad is shown only if it has loaded and GameEngine's shouldShowAds(50)
		            // returns true. In that case the game starts from onAdClosed. Otherwise it
		            // starts at once. finish() removes the menu from the back stack in both paths.
		            if(interstitial.isLoaded() && new GameEngine().shouldShowAds(50))
		            	interstitial.show();
		            else
		            {
						freeplayTouched = true;
						startActivity(intent1);
						finish();
					}					
				}
			});
		}
	}
	
	/*
	 * Start last stand game
	 */
	public void startDeathmatchGame()
	{
		Intent gameIntent;
		
		// Get intent with scene to play at
		switch(sceneSelected)
		{
			// The same scene mapping as startFreeplayGame, but with deathmatch actions. Each level
			// is 10 below its freeplay counterpart; for example, the casino is 86 here and 96 in
			// freeplay.
			case 0:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.CASINO");
				gameIntent.putExtra("level", 86);
				break;
			case 1:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.STREET");
				gameIntent.putExtra("level", 81);
				break;
			case 2:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.STREET");
				gameIntent.putExtra("level", 82);
				break;
			case 3:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.OFFICE");
				gameIntent.putExtra("level", 80);
				break;
			case 4:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.DOCKS");
				gameIntent.putExtra("level", 84);
				break;
			case 5:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.DOCKS");
				gameIntent.putExtra("level", 83);
				break;
			case 6:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.DISTILLERY");
				gameIntent.putExtra("level", 85);
				break;
			case 7:
				gameIntent = new Intent("syriro.dbvj.shootout.deathmatch.SHOP");
				gameIntent.putExtra("level", 87);
				break;
			default:
				gameIntent = new Intent();
		}
		gameIntent.putExtra("difficulty", difficulty);

		// Show an ad if one is ready, then start the game
		if(!freeplayTouched)
		{
			final Intent intent1 = gameIntent;
			runOnUiThread(new Runnable() {
	
				@Override
				public void run()
				{
					interstitial.setAdListener(new AdListener() {
			            @Override
			            public void onAdClosed() {
							freeplayTouched = true;
							startActivity(intent1);
							finish();
			            }
			        });

		            if(interstitial.isLoaded() && new GameEngine().shouldShowAds(50))
		            	interstitial.show();
		            else
		            {
						freeplayTouched = true;
						startActivity(intent1);
						finish();
					}
					
				}
			});
		}
	}
	public void setStartLayer()
	{
		// Create graphics for all 4 modes
		storyMode = new Sprite(350, 310, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// STORY MODE and ARCADE MODE only show a toast and play no click.
				if(pSceneTouchEvent.isActionDown())
					displayComingSoonToast();
				
				return true;
			}
		};

		arcadeMode = new Sprite(350, 390, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
					displayComingSoonToast();
				
				return true;
			}
		};
		
		freeplayMode = new Sprite(350, 150, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Leaves the main menu for scene selection. Clearing mainScene's touch areas stops
				// hidden buttons from firing. bg is moved to freeplayScene, and setSceneSelect
				// reads gameMode, so gameMode must be set first.
				if(pSceneTouchEvent.isActionDown())
				{
					gameMode = FREEPLAY_MODE;
					gunclipSoundPlay();
					mainScene.clearTouchAreas();
					mEngine.setScene(freeplayScene);
					bg.detachSelf();
					freeplayScene.attachChild(bg);
					setSceneSelect();
				}
				return true;
			}
		};
		
		deathmatchMode = new Sprite(350, 230, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// The same as FREEPLAY, except that gameMode LAST_STAND leads to the
					// last-stand description and startDeathmatchGame.
					gameMode = LAST_STAND;
					gunclipSoundPlay();
					mainScene.clearTouchAreas();
					mEngine.setScene(freeplayScene);
					bg.detachSelf();
					freeplayScene.attachChild(bg);
					setSceneSelect();
				}
				
				return true;
			}
		};
		
		Text arcadeModeTxt = new Text(0, 0, gfx.getMafiaFont(), "ARCADE MODE", 10, buffer);
		arcadeModeTxt.setPosition(getX(arcadeMode, arcadeModeTxt), getY(arcadeMode, arcadeModeTxt));
		arcadeMode.attachChild(arcadeModeTxt);
		
		Text storyModeTxt = new Text(0, 0, gfx.getMafiaFont(), "STORY MODE", 10, buffer);
		storyModeTxt.setPosition(getX(storyMode, storyModeTxt), getY(storyMode, storyModeTxt));
		storyMode.attachChild(storyModeTxt);
		
		Text freeplayTxt = new Text(0, 0, gfx.getMafiaFont(), "FREEPLAY", 10, buffer);
		freeplayTxt.setPosition(getX(freeplayMode, freeplayTxt), getY(freeplayMode, freeplayTxt));
		freeplayMode.attachChild(freeplayTxt);
		
		Text deathmatchTxt = new Text(0, 0, gfx.getMafiaFont(), "LAST STAND", 10, buffer);
		deathmatchTxt.setPosition(getX(deathmatchMode, deathmatchTxt), getY(deathmatchMode, deathmatchTxt));
		deathmatchMode.attachChild(deathmatchTxt);
		
		// Attach buttons
		startLayer.attachChild(storyMode);
		startLayer.attachChild(arcadeMode);
		startLayer.attachChild(freeplayMode);
		startLayer.attachChild(deathmatchMode);
	}
	public void setMoreLayer()
	{
		// Setup each of the four buttons
		librarySprite = new Sprite(350, 150, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The menu stays open under the library. isLibrary is set before startActivity so
				// that the onPause it triggers leaves the music playing.
				if(pSceneTouchEvent.isActionDown())
				{
					runOnUiThread(new Runnable() {
						
						@Override
						public void run()
						{
							interstitial.setAdListener(new AdListener() {
					            @Override
					            public void onAdClosed() {
					            	isLibrary = true;
					            	startActivity(new Intent("syriro.dbvj.shootout.LIBRARY"));
					            	gunclipSoundPlay();
					            }
					        });

				            if(interstitial.isLoaded() && new GameEngine().shouldShowAds(50))
				            	interstitial.show();
				            else
				            {
				            	isLibrary = true;
				            	startActivity(new Intent("syriro.dbvj.shootout.LIBRARY"));
								gunclipSoundPlay();
							}
						}
					});
			
				}
				
				return true;
			}	
		};
		
		settingsSprite = new Sprite(350, 230, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();
					showSettingsLayer();
				}
					
				return true;
			}	
		};
		
		highscoresSprite = new Sprite(350, 310, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// This and CREDITS start their activities without finishing the menu. onResume
					// then resumes the music when the user returns.
					startActivity(new Intent("syriro.dbvj.shootout.HIGH_SCORE"));
					gunclipSoundPlay();
				}
				
				return true;
			}	
		};
		
		creditsSprite = new Sprite(350, 390, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();
					startActivity(new Intent("syriro.dbvj.shootout.CREDITS"));
				}
				
				return true;
			}	
		};
		
		Text libraryTxt = new Text(0, 0, gfx.getMafiaFont(), "LIBRARY", 10, buffer);
		libraryTxt.setPosition(getX(librarySprite, libraryTxt), getY(librarySprite, libraryTxt));
		librarySprite.attachChild(libraryTxt);
		
		Text settingsTxt = new Text(0, 0, gfx.getMafiaFont(), "SETTINGS", 10, buffer);
		settingsTxt.setPosition(getX(settingsSprite, settingsTxt), getY(settingsSprite, settingsTxt));
		settingsSprite.attachChild(settingsTxt);
		
		Text highscoresTxt = new Text(0, 0, gfx.getMafiaFont(), "HIGHSCORES", 10, buffer);
		highscoresTxt.setPosition(getX(highscoresSprite, highscoresTxt), getY(highscoresSprite, highscoresTxt));
		highscoresSprite.attachChild(highscoresTxt);
		
		Text creditsTxt = new Text(0, 0, gfx.getMafiaFont(), "CREDITS", 10, buffer);
		creditsTxt.setPosition(getX(creditsSprite, creditsTxt), getY(creditsSprite, creditsTxt));
		creditsSprite.attachChild(creditsTxt);
		
		moreLayer.attachChild(librarySprite);
		moreLayer.attachChild(settingsSprite);
		moreLayer.attachChild(highscoresSprite);
		moreLayer.attachChild(creditsSprite);
	}
	
	/**
	 * Each call builds fresh modifiers that slide the mode buttons from x = 900 to x = 350 at
	 * fixed heights. The durations run from 0.1 to 0.25 s. Touch areas are registered at once, and
	 * any open settings layer is removed along with its touch areas.
	 */
	public void showPlayGameOptions()
	{
		// Modifiers and animators
		freeplayMover = new MoveModifier(0.1f, 900, 350, 150, 150);
		deathmatchMover = new MoveModifier(0.15f, 900, 350, 230, 230);
		storyMover = new MoveModifier(0.2f, 900, 350, 310, 310);
		arcadeMover = new MoveModifier(0.25f, 900, 350, 390, 390);
		
		storyMode.registerEntityModifier(storyMover);
		arcadeMode.registerEntityModifier(arcadeMover);
		freeplayMode.registerEntityModifier(freeplayMover);
		deathmatchMode.registerEntityModifier(deathmatchMover);
		
		mainScene.registerTouchArea(storyMode);
		mainScene.registerTouchArea(arcadeMode);
		mainScene.registerTouchArea(freeplayMode);
		mainScene.registerTouchArea(deathmatchMode);
		
		if(settingsLayer.hasParent())
		{
			settingsLayer.detachChildren();
			mainScene.detachChild(settingsLayer);
			hideSettingsLayer();
		}
	}
	
	/**
	 * Unregistering a modifier stops a slide still in progress. Callers detach startLayer
	 * themselves.
	 */
	public void hidePlayGameOptions()
	{
		// Unregister animators
		storyMode.unregisterEntityModifier(storyMover);
		arcadeMode.unregisterEntityModifier(arcadeMover);
		freeplayMode.unregisterEntityModifier(freeplayMover);
		deathmatchMode.unregisterEntityModifier(deathmatchMover);
		
		// Unregister touch areas
		mainScene.unregisterTouchArea(storyMode);
		mainScene.unregisterTouchArea(arcadeMode);
		mainScene.unregisterTouchArea(freeplayMode);
		mainScene.unregisterTouchArea(deathmatchMode);
	}
	
	public void showMoreOptions()
	{
		// Modifiers and animators
		libraryMover = new MoveModifier(0.1f, 900, 350, 140, 140);
		settingsMover = new MoveModifier(0.15f, 900, 350, 230, 230);
		highscoresMover = new MoveModifier(0.2f, 900, 350, 310, 310);
		creditsMover = new MoveModifier(0.25f, 900, 350, 390, 390);
		
		// Move to place
		librarySprite.registerEntityModifier(libraryMover);
		settingsSprite.registerEntityModifier(settingsMover);
		highscoresSprite.registerEntityModifier(highscoresMover);
		creditsSprite.registerEntityModifier(creditsMover);
		
		// Registers these touch areas to the scene
		mainScene.registerTouchArea(librarySprite);
		mainScene.registerTouchArea(settingsSprite);
		mainScene.registerTouchArea(highscoresSprite);
		mainScene.registerTouchArea(creditsSprite);
		
		// If we were in "SETTINGS"
		if(settingsLayer.hasParent())
		{
			settingsLayer.detachChildren();
			mainScene.detachChild(settingsLayer);
			hideSettingsLayer();
		}
	}
	
	public void hideMoreOptions()
	{
		librarySprite.unregisterEntityModifier(libraryMover);
		settingsSprite.unregisterEntityModifier(settingsMover);
		highscoresSprite.unregisterEntityModifier(highscoresMover);
		creditsSprite.unregisterEntityModifier(creditsMover);
		
		mainScene.unregisterTouchArea(librarySprite);
		mainScene.unregisterTouchArea(settingsSprite);
		mainScene.unregisterTouchArea(highscoresSprite);
		mainScene.unregisterTouchArea(creditsSprite);
	}
	
	/**
	 * Swaps the MORE layer for the settings layer, and builds three new toggle buttons on each
	 * call. Each label starts from gameSettings. After that, a tap flips the stored setting
	 * through settingsHelper and flips the label by comparing its current text, then re-centers
	 * it. For example, "BGM: ON" becomes "BGM: OFF" and the music pauses.
	 */
	public void showSettingsLayer()
	{
		// Replace the more layer with the settings layer
		mainScene.detachChild(moreLayer);
		mainScene.attachChild(settingsLayer);
		moreSelected = false;
		hideMoreOptions();
		
		// Add text for toggles
		if(gameSettings.isBgmOn())
			bgmTxt = new Text(0, 0, gfx.getMafiaFont(), "BGM: ON", buffer);
		else
			bgmTxt = new Text(0, 0, gfx.getMafiaFont(), "BGM: OFF", buffer);

		bgmToggleSprite = new Sprite(350, 230, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();				
					settingsHelper.toggleBgmSetting();
					
					if(bgmTxt.getText().equals("BGM: ON"))
					{
						bgmTxt.setText("BGM: OFF");
						mMusic.pause();
					}
					else
					{
						bgmTxt.setText("BGM: ON");
						mMusic.play();
					}
					bgmTxt.setPosition(MainMenuActivity.this.getX(bgmToggleSprite, bgmTxt), MainMenuActivity.this.getY(bgmToggleSprite, bgmTxt));
				}

				return true;	
			}
		};
		
		bgmTxt.setPosition(getX(bgmToggleSprite, bgmTxt), getY(bgmToggleSprite, bgmTxt));
		bgmToggleSprite.attachChild(bgmTxt);
		
		// Add text for toggles
		if(gameSettings.isSfxOn())
			sfxTxt = new Text(0, 0, gfx.getMafiaFont(), "SFX: ON", buffer);
		else
			sfxTxt = new Text(0, 0, gfx.getMafiaFont(), "SFX: OFF", buffer);
		
		sfxToggleSprite = new Sprite(350, 310, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// gunclipSoundPlay reads SFX before the toggle, so switching off still clicks.
					// Switching on plays the clip directly as a sample.
					gunclipSoundPlay();
					settingsHelper.toggleSfxSetting();

					if(sfxTxt.getText().equals("SFX: ON"))
						sfxTxt.setText("SFX: OFF");
					else
					{
						gunclip.play();
						sfxTxt.setText("SFX: ON");
					}
					sfxTxt.setPosition(MainMenuActivity.this.getX(sfxToggleSprite, sfxTxt), MainMenuActivity.this.getY(sfxToggleSprite, sfxTxt));
				}

				return true;	
			}
		};
		
		sfxTxt.setPosition(getX(bgmToggleSprite, sfxTxt), getY(bgmToggleSprite, sfxTxt));
		sfxToggleSprite.attachChild(sfxTxt);
		
		// Add text for toggles
		if(gameSettings.isVibrationOn())
			vibTxt = new Text(0, 0, gfx.getMafiaFont(), "VIBRATION: ON", buffer);
		else
			vibTxt = new Text(0, 0, gfx.getMafiaFont(), "VIBRATION: OFF", buffer);

		vibrationToggleSprite = new Sprite(350, 390, gfx.getButtonRegion(), buffer)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					gunclipSoundPlay();
					
					settingsHelper.toggleVibSetting();
					
					// Switching vibration on buzzes for one second as a sample. Switching it off
					// is silent.
					if(vibTxt.getText().equals("VIBRATION: ON"))
							vibTxt.setText("VIBRATION: OFF");
						else{
							vibTxt.setText("VIBRATION: ON");
							mVibrator.vibrate(1000);
						}

					vibTxt.setPosition(MainMenuActivity.this.getX(vibrationToggleSprite, vibTxt), MainMenuActivity.this.getY(vibrationToggleSprite, vibTxt));
				}

				return true;	
			}
		};
		
		vibTxt.setPosition(getX(vibrationToggleSprite, vibTxt), getY(vibrationToggleSprite, vibTxt));
		vibrationToggleSprite.attachChild(vibTxt);
		
		// Add toggles
		settingsLayer.attachChild(bgmToggleSprite);
		settingsLayer.attachChild(sfxToggleSprite);
		settingsLayer.attachChild(vibrationToggleSprite);
		
		// Add touchables
		mainScene.registerTouchArea(sfxToggleSprite);
		mainScene.registerTouchArea(bgmToggleSprite);
		mainScene.registerTouchArea(vibrationToggleSprite);
	}
	
	/**
	 * Only unregisters the toggles. The callers in showPlayGameOptions and showMoreOptions detach
	 * the layer and its children.
	 */
	public void hideSettingsLayer()
	{
		mainScene.unregisterTouchArea(sfxToggleSprite);
		mainScene.unregisterTouchArea(bgmToggleSprite);
		mainScene.unregisterTouchArea(vibrationToggleSprite);
	}
	
	/*
	 * Use this to center a text inside a sprite
	 */
	public float getX(Sprite s, Text t)
	{
		return (((float) s.getWidth() - t.getWidth()) / 2);
	}
	public float getY(Sprite s, Text t)
	{
		return (((float) s.getHeight() - t.getHeight()) / 2);
	}
	
	/*
	 * Handle result from an activity we started
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result with request code 1 and RESULT_OK finishes the menu and stops its music. Every
		// other result is ignored.
		if(requestCode == 1 && resultCode == RESULT_OK)
		{
			finish();
			mMusic.stop();
		}
	}
	
	private void displayComingSoonToast()
	{
			// Touch handlers run on the update thread, so the toast is posted to the UI thread to
			// be shown.
			runOnUiThread(new Runnable() {
				public void run() 
				{
					Toast.makeText(MainMenuActivity.this, "Coming soon!", Toast.LENGTH_SHORT).show();
				}
			});
	}
	
	/*
	 * Only play clip sound if ON
	 */
	private void gunclipSoundPlay()
	{
		// Reads gameSettings each time, so the click follows the SFX state saved at the time of
		// the tap.
		if(gameSettings.isSfxOn())
			gunclip.play();
	}
}
