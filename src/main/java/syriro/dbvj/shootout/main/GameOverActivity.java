/*
 * Shows the end-of-game results screen of an AndEngine game. onCreate reads the run's counters
 * from the launching Intent's extras, works out the bonus scores and the padded result lines, and
 * adds every bonus to the score before any scene exists. The engine then calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order. The scene holds three
 * stacked layers (score, gangsters, stats), and HUD tabs switch between them while an update
 * handler counts the final score up. In freeplay a new local highscore opens a name dialog that
 * stores and uploads the score, and the Facebook button runs a session and permission flow that
 * ends in an Open Graph share dialog.
 */
package syriro.dbvj.shootout.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;
import com.facebook.widget.FacebookDialog;

import syriro.dbvj.shootout.R;
import syriro.dbvj.shootout.engine.main.EnemyData;
import syriro.dbvj.shootout.engine.main.MafiaSettings;
import syriro.dbvj.shootout.graphics.GFXManager;
import syriro.dbvj.shootout.graphics.SFXManager;
import syriro.dbvj.shootout.highscore.HighscoreDataHelper;
import syriro.dbvj.shootout.parse.MafiaScore;
import syriro.dbvj.shootout.scenes.OfficeScene;
import syriro.dbvj.shootout.social.FacebookConnectHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.epsilonlabs.datamanagementefficient.library.DataManager;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * String.format is called without a Locale throughout the class, which is what the DefaultLocale
 * lint check flags; every pattern used is a zero-padded integer.
 */
@SuppressLint("DefaultLocale") 
public class GameOverActivity extends SimpleBaseGameActivity
{
	/**
	 * Tag for the final-score log line in onCreate; the Facebook flow logs under its own literal
	 * tag.
	 */
	private static final String TAG = "MafiaFacebook";
	/**
	 * Scene images for the shared Open Graph story, picked by getScenePicture from the scene name;
	 * IC_LAUNCHER_URL is the fallback for any scene name not matched there.
	 */
	public static final String CASINO_PICTURE_URL = "https://assets.example/gfx/gui/scenes/maincasino.jpg?token=YOUR_ACCESS_TOKEN";
	public static final String DISTILLERY_PICTURE_URL = "https://assets.example/gfx/gui/scenes/maindistill.jpg?token=YOUR_ACCESS_TOKEN";
	public static final String DOCKS_PICTURE_URL = "https://assets.example/gfx/gui/scenes/maindocksnight.jpg?token=YOUR_ACCESS_TOKEN";
	public static final String OFFICE_PICTURE_URL = "https://assets.example/gfx/gui/scenes/mainoffice.jpg?token=YOUR_ACCESS_TOKEN";
	public static final String SHOP_PICTURE_URL = "https://assets.example/gfx/gui/scenes/mainshop.jpg?token=YOUR_ACCESS_TOKEN";
	public static final String STREET_PICTURE_URL = "https://assets.example/gfx/gui/scenes/mainstreet.jpg?token=YOUR_ACCESS_TOKEN";
	public static final String IC_LAUNCHER_URL = "https://assets.example/res/drawable-xxhdpi/ic_launcher.png?token=YOUR_ACCESS_TOKEN";
	
	/**
	 * Facebook SDK helper that is handed each Activity lifecycle call (create, resume, pause, save
	 * state, destroy) and tracks the share dialog presented in shareFacebookOpenGraph.
	 */
	private UiLifecycleHelper uiHelper;
	/**
	 * Mission code from the Intent; 16 selects the freeplay scoring rules and the highscore
	 * dialog, and getMissionName turns the code into a label.
	 */
	private int gameMode = 0;
	/**
	 * Arrives as the base kill score; at the end of onCreate every bonus is added, so from then on
	 * it holds the final score that is displayed, stored and shared.
	 */
	private int score = 0;	
	/**
	 * Scene code: replayLevel treats 90–97 as freeplay scenes and 80–87 as deathmatch scenes; it
	 * also picks the background through gfx.setGameOverGraphics.
	 */
	private int level = 0;
	private int money = 0;
	private int targetsKilled = 0;
	private int hostagesKilled = 0;
	/**
	 * Remaining health, clamped to zero in onCreate and divided by maxLife to get the health
	 * percentage.
	 */
	private int lives = 0;
	private int maxLife = 0;
	private int secondsPlayed = 0;
	private int wavesSurvived = 0;
	private int bestShot = 0;
	private int worstWound = 0;
	private int hits = 0;
	private int grenadesThrown = 0;
	private int damageSustained = 0;
	private int damageHealed = 0;
	/**
	 * Hit percentage as a double in the range 0–100, derived from hits and shotsFired in onCreate.
	 */
	private double accuracy = 0;
	/**
	 * Bonus components worked out in onCreate; hostageScore is the only one that can be negative.
	 */
	private int healthScore = 0;
	private int hostageScore = 0;
	private int accuracyScore = 0;
	private int timeScore = 0;
	
	/**
	 * Result lines pre-built in onCreate and drawn by setScoreScene; the dot runs vary per branch
	 * so the numbers land in the same column.
	 */
	private String basicScoreStr;
	private String civiliansKilledStr;
	private String healthRemainingStr;
	private String timePlayedStr;
	private String accuracyStr;
	private String bestShotStr;
	private String moneyScavengedStr;
	private String targetsKilledStr;

	/**
	 * Only its centerText helper is used here, to center label text on the HUD buttons.
	 */
	private SFXManager sfx;
	private GFXManager gfx;
	private OfficeScene sm;
	/**
	 * Vertex buffer manager passed to every Sprite and Text built on this screen.
	 */
	private VertexBufferObjectManager buffer;
	private MafiaSettings gameSettings;
	private EnemyData enemyData;
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	private DataManager dataManager;

	/**
	 * Sibling layers of the main scene; the tab buttons keep exactly one visible, and the score
	 * layer starts as the visible one.
	 */
	private Entity scoreLayer;
	private Entity gangsterLayer;
	private Entity statsLayer;
	
	/**
	 * Texture atlases taken from gfx in onCreateResources; they must be loaded there before
	 * onCreateScene builds sprites from their regions.
	 */
	private BitmapTextureAtlas buttonAtlas;
	private BitmapTextureAtlas gameOverBgAtlas;	
	private Font smallGameOverFont;
	private Font gameOverFont; 
	private Font dataFont;
	private Font finalScoreFont;
	private Font newHighScoreFont;
	private StrokeFont headerFont;
	private Scene mainScene;
	private Text gameOverTxt;
	// level score data texts
	private Text basicScoreTxt;
	private Text healthRemainingTxt;
	private Text timePlayedTxt;
	private Text accuracyTxt;
	private Text bestShotTxt;
	private Text civiliansKilledTxt;
	private Text moneyScavengedTxt;
	// sprites
	private Sprite backgroundSprite;
	private Sprite frameSprite;
	private HUD hud;
	private Music music;
	/**
	 * Camera size in world units; setHUD centers the header against a literal 720 that matches
	 * CAMERA_WIDTH.
	 */
	private static int CAMERA_WIDTH = 720;
	private static int CAMERA_HEIGHT = 480;
	// mission stats
	int richestGangster;
	int mostDangerousGangster;
	int mostCommonGangster;
	// associate data
	int associateSpawnCount;
	int associateKillCount;
	int associateDamageCount;
	int associateMoneyCount;
	// soldier data
	int soldierSpawnCount;
	int soldierKillCount;
	int soldierDamageCount;
	int soldierMoneyCount;
	// officer data
	int officerSpawnCount;
	int officerKillCount;
	int officerDamageCount;
	int officerMoneyCount;
	// boss data
	int bossSpawnCount;
	int bossKillCount;
	int bossDamageCount;
	int bossMoneyCount;
	// game usage stats
	private int shotsFired;
	private int missedShots;
	
	/**
	 * dataManager is checked for null in case onCreate stopped before opening it; the uiHelper
	 * call releases the Facebook helper together with the Activity.
	 */
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    if (dataManager != null) dataManager.close();
	    uiHelper.onDestroy();
	}
	
	/**
	 * Runs before the engine's resource and scene callbacks, so every bonus, result string and the
	 * gfx manager must be ready here; onCreateResources and onCreateScene read them without
	 * further checks.
	 */
	@Override
	@SuppressLint("NewApi") protected void onCreate(Bundle pSavedInstanceState) 
	{  
        super.onCreate(pSavedInstanceState);
        gameSettings = new MafiaSettings(getApplicationContext());
        // Lifts StrictMode thread rules on API levels above 9, so disk or network calls made on
        // the main thread are not flagged.
        if (Build.VERSION.SDK_INT > 9) 
        {
	          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	          StrictMode.setThreadPolicy(policy);
	    }
        // Shared DataManager instance, opened here and closed in onDestroy.
        dataManager = DataManager.getInstance(this);
        dataManager.open();
        buffer = this.getVertexBufferObjectManager();
        // The null status callback means session changes are handled by the callbacks built in
        // connectFacebookAccount and shareFacebookOpenGraph, not by this helper.
        this.uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(pSavedInstanceState);
        sfx = new SFXManager(getSoundManager(), this); 
        sm = new OfficeScene();
        
        // Bundle.getInt returns 0 for a missing key, so an absent counter simply counts as zero;
        // wavesSurvived is read from the key "wavesPlayed", which the sender must use.
        Intent i = this.getIntent();
        if (i != null) 
        {
            enemyData = i.getExtras().getParcelable("enemyData");
			gameMode = i.getExtras().getInt("gameMode");
			level = i.getExtras().getInt("level");
			score = i.getExtras().getInt("score");
			secondsPlayed = i.getExtras().getInt("secondsPlayed");
			wavesSurvived = i.getExtras().getInt("wavesPlayed");
			lives = i.getExtras().getInt("lives");
			maxLife = i.getExtras().getInt("maxLife");
			grenadesThrown = i.getExtras().getInt("grenadesThrown");
			money = i.getExtras().getInt("money");
			bestShot = i.getExtras().getInt("bestShot");
			targetsKilled = i.getExtras().getInt("targetsKilled");
			hostagesKilled = i.getExtras().getInt("hostagesKilled");
			shotsFired = i.getExtras().getInt("shotsFired");
			missedShots = i.getExtras().getInt("missedShots");
			bestShot = i.getExtras().getInt("bestShot");	
			damageSustained = i.getExtras().getInt("damageSustained");
			damageHealed = i.getExtras().getInt("damageHealed");
			worstWound = i.getExtras().getInt("worstWound");
			
			// Example: 40 shots fired with 10 missed gives hits 30 and accuracy (30 / 40) * 100 =
			// 75.0.
			hits = shotsFired - missedShots;
			accuracy = ((double)hits / shotsFired) * 100.0;
			
			// Needs enemyData, read just above, to be in place first.
			getEnemyData();
		
			// A run that ends below zero health is treated as zero, so the health percentage and
			// bonus start at 0 rather than going negative.
			if (lives <= 0) lives = 0;			 	 
			
			// freeplay stats
			if (gameMode == 16)
			{
				// Freeplay pads the kill count to two digits and other modes to three, with one
				// dot fewer for the wider count; 7 kills with a base score of 850 shows "x07 ...
				// 0850" in freeplay and "x007 ... 0850" otherwise.
				targetsKilledStr = String.format("%02d", targetsKilled);
				basicScoreStr = "GANGSTERS KILLED x" + targetsKilledStr + " ...................................... " + String.format("%04d", score);
			}
			// other modes
			else
			{
				targetsKilledStr = String.format("%03d", targetsKilled);
				basicScoreStr = "GANGSTERS KILLED x" + targetsKilledStr + " ..................................... " + String.format("%04d", score);
			}
			
			// With no bystanders killed the bonus is 100 for each full 5 seconds played, integer
			// division dropping the rest: 120 s gives (120 / 5) * 100 = 2400, and 124 s gives the
			// same.
			if (hostagesKilled == 0) 
				hostageScore = (secondsPlayed / 5) * 100;
			
			else
			{
				// Freeplay penalises the square of the count (3 kills gives -900); other modes use
				// -(count * 100 - 1), so 3 kills gives -299.
				if (gameMode == 16)
					hostageScore = -1 * (hostagesKilled * hostagesKilled * 100);
				else
					hostageScore = -1 * (hostagesKilled * 100 - 1);
			}
			
			// The dot run is chosen by the size of the count so the score column lines up; %04d
			// keeps the minus sign, so -299 prints as -299 and -900 as -900.
			if (hostagesKilled > 9)
				civiliansKilledStr = "BYSTANDERS KILLED x" + String.format("%02d", hostagesKilled) + " ................................. " + String.format("%04d", hostageScore);
	        
			else if (hostagesKilled > 3)
				civiliansKilledStr = "BYSTANDERS KILLED x" + String.format("%02d", hostagesKilled) + " .................................... " + String.format("%04d", hostageScore);
			
			else
				civiliansKilledStr = "BYSTANDERS KILLED x" + String.format("%02d", hostagesKilled) + " .................................... " + String.format("%04d", hostageScore);
			
			// Float division then truncation to int: 37 lives of a 50 maximum gives 74.0, so 74
			// percent.
			int healthPercentLeft = (int)((float)lives / (float)maxLife * 100);
			 
			// Percentage times 33 times seconds over 100, truncated: 74 percent over 120 s gives
			// 74 * 33 * 1.2 = 2930.4, so 2930.
			healthScore = (int)(healthPercentLeft * 33 * (secondsPlayed / 100f));
	
			// %02d pads single digits, so 5 percent shows as "05%" while 100 shows all three
			// digits.
			String healthPercentString = String.format("%02d", healthPercentLeft) + "%";
	 	
			// "100%" is one character wider than a two-digit value, so that line uses a shorter
			// dot run.
			if (healthPercentLeft == 100)
				healthRemainingStr =  "HEALTH REMAINING " + healthPercentString + " .................................. "  + String.format("%04d", healthScore);
				
			else
				healthRemainingStr =  "HEALTH REMAINING " + healthPercentString + " .................................... " + String.format("%04d", healthScore);
			 
			// The cast applies to Math.pow before the multiplication, so the fraction is dropped
			// first: 75 percent gives 7.5 squared = 56.25, then 56 * 33 = 1848.
			accuracyScore = (int)Math.pow(accuracy / 10, 2) * 33;
			// The shown percentage is truncated, so 75.9 is displayed as 75.
			accuracyStr = "ACCURACY " + String.format("%02d", (int)accuracy) + "% ................................................. " + String.format("%04d", accuracyScore);
			 
			bestShotStr = "BEST SHOT ......................................................... " + String.format("%04d", bestShot);
			
			moneyScavengedStr = "MONEY SCAVENGED ............................................ " + String.format("%04d", money);
			
			// Freeplay pays 25 per second played (120 s gives 3000); other modes pay 300 per wave
			// survived (4 waves gives 1200), and their line shows waves instead of time.
			if (gameMode == 16)
			{
				timeScore = secondsPlayed * 25;
				timePlayedStr = "TIME PLAYED " + String.format("%02d", secondsPlayed) + "s .............................................. " + String.format("%04d", timeScore);
			}
			
			else 
			{
				timeScore = wavesSurvived * 300;
				timePlayedStr = "WAVES SURVIVED x" + String.format("%02d", wavesSurvived) + " ........................................ " + String.format("%04d", timeScore);
			}

        }
        
        // Built after the extras are read so setGameOverGraphics gets the level; onCreateResources
        // relies on this object for all its atlases.
        gfx = new GFXManager(getTextureManager(), buffer, this);
        gfx.setGameOverGraphics(level);
        
		// Adds every bonus to the base score. Example with the numbers above: 850 + money 200 +
		// best shot 150 + time 3000 + health 2930 + accuracy 1848 + bystanders 2400 = 11378; a
		// bystander penalty lowers the total instead.
		score += money + bestShot + timeScore + healthScore + accuracyScore + hostageScore;
		Log.e(TAG, "Final score: " + score);
	}
	
	/**
	 * Copies the rank statistics out of the Parcelable EnemyData into plain fields for
	 * setGangsterScene; it dereferences enemyData, so it must run after the extras are read.
	 */
	private void getEnemyData()
	{
        richestGangster = enemyData.getRichestGangster();
        mostCommonGangster = enemyData.getMostCommonGangster();
        mostDangerousGangster = enemyData.getMostDangerousGangster(); 
        // associate data
        associateSpawnCount = enemyData.getAssociateRankSpawnCount();
        associateKillCount = enemyData.getAssociateRankKillCount();
        associateMoneyCount = enemyData.getAssociateRankMoneyCount();
        associateDamageCount = enemyData.getAssociateRankDamageCount();
        // soldier data
        soldierSpawnCount = enemyData.getSoldierRankSpawnCount();
        soldierKillCount = enemyData.getSoldierRankKillCount();
        soldierMoneyCount = enemyData.getSoldierRankMoneyCount();
        soldierDamageCount = enemyData.getSoldierRankDamageCount();
        // officer data
        officerSpawnCount = enemyData.getOfficerRankSpawnCount();
        officerKillCount = enemyData.getOfficerRankKillCount();
        officerMoneyCount = enemyData.getOfficerRankMoneyCount();
        officerDamageCount = enemyData.getOfficerRankDamageCount();
        // boss data
        bossSpawnCount = enemyData.getBossSpawned();
        bossKillCount = enemyData.getBossKilled();
        bossMoneyCount = enemyData.getBossMoney();
        bossDamageCount = enemyData.getBossDamage();
        
        // kill counts never exceed spawn counts
        if (associateKillCount > associateSpawnCount) associateKillCount = associateSpawnCount;
        if (soldierKillCount > soldierSpawnCount) soldierKillCount = soldierSpawnCount;
        if (officerKillCount > officerSpawnCount) officerKillCount = officerSpawnCount;
        if (bossKillCount > bossSpawnCount) bossKillCount = bossSpawnCount;
	}
    /**
     * music stays null until onCreateResources assigns it, so on the first resume nothing plays
     * and onCreateScene starts the track instead; later resumes restart it only when background
     * music is enabled in the settings.
     */
    @Override
    protected void onResume() 
    {
    	super.onResume(); 
    	uiHelper.onResume();
		if(music != null && gameSettings.isBgmOn())
			if(!music.isPlaying())
				music.play();
		

	}
	
	/**
	 * Pauses playback rather than stopping it, so onResume can continue the looping track where it
	 * left off.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		uiHelper.onPause();
		if (music != null )
		if (music.isPlaying())
			music.pause();
	}
	
	/**
	 * Passes the bundle on so the Facebook helper can keep its state when the Activity is
	 * recreated.
	 */
	@Override 
	protected void onSaveInstanceState(Bundle pOutState)
	{
	    super.onSaveInstanceState(pOutState);
	    uiHelper.onSaveInstanceState(pOutState);
	}

  /**
   * The Facebook login and permission screens return here; handing the result to the active
   * session completes the open or permission request started in connectFacebookAccount or
   * shareFacebookOpenGraph.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) 
  {
     super.onActivityResult(requestCode, resultCode, data);
     if (Session.getActiveSession() != null) Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
  }
	
  /**
   * Fixes landscape, stretches the 720x480 camera to the screen with FillResolutionPolicy, and
   * enables music and sound so MusicFactory and the sound manager used by SFXManager are
   * available.
   */
  @Override
  public EngineOptions onCreateEngineOptions() 
  {
	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
	engineOptions.getAudioOptions().setNeedsMusic(true);
	engineOptions.getAudioOptions().setNeedsSound(true);
	return engineOptions;
  }


  /**
   * Runs after onCreate, so gfx already exists; an IOException while loading the music is logged
   * and leaves music null.
   */
  @Override
  protected void onCreateResources()
  { 	
	buttonAtlas = gfx.getButtonAtlas();
	gameOverBgAtlas = gfx.getGameOverBgAtlas();

	try 
	{
		this.music = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "sound/gameover.ogg");
		this.music.setLooping(true);
	} 
	catch (IOException e) 
	{
		Debug.e(e);
	}
	
	// The asset base path must be set before the createFromAsset calls below; each font is the
	// same typeface at a different size or color on its own 128x128 texture.
	FontFactory.setAssetBasePath("font/");
	this.smallGameOverFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(), "Krungthep.ttf", 20, true, Color.GRAY);
	this.gameOverFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(), "Krungthep.ttf", 30, true, Color.GRAY);
	this.dataFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(), "Krungthep.ttf", 20, true, Color.parseColor("#ffffff"));
	this.finalScoreFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(), "Krungthep.ttf", 36, true, Color.parseColor("#ffffff"));
	this.newHighScoreFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(), "Krungthep.ttf", 30, true, Color.parseColor("#f0f0f0"));

	// The stroke font needs its own texture: 40-pixel black glyphs with a 2-pixel light outline,
	// on a 256x256 atlas.
	ITexture strokeFontTexture0 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	this.headerFont = FontFactory.createStrokeFromAsset(this.getFontManager(), strokeFontTexture0, this.getAssets(), "Krungthep.ttf", 40, true, Color.BLACK, 2, Color.parseColor("#E6E6E6"));
	this.headerFont.load();
		
	// Loading sends each font and atlas to the GPU; the Text and Sprite objects built in
	// onCreateScene draw from these.
	smallGameOverFont.load();
	dataFont.load();
	gameOverFont.load();
	finalScoreFont.load();
	this.newHighScoreFont.load();
	gameOverBgAtlas.load();
	buttonAtlas.load();
	gfx.getShareFacebookAtlas().load();
	gfx.getShareGoogleAtlas().load();
	gfx.getShareTwitterAtlas().load();
	gfx.getGameOverFrameAtlas().load();
	gfx.getButtonNormalAtlas().load();
	gfx.getButtonThinAtlas().load();
	gfx.getButtonGameOverAtlas().load();
	gfx.getButtonGameOverAtlas().load();
  }

  /**
   * Starts the music, then stacks background, frame and the three layers in that order, so the
   * later children draw on top; gangster and stats are hidden so the score page shows first. The
   * name dialog comes last, after every score element exists.
   */
  @Override
  protected Scene onCreateScene() 
  {
	if (gameSettings.isBgmOn())
		music.play();
	
	scoreLayer = new Entity();
	gangsterLayer = new Entity();
	statsLayer = new Entity();
	
	gangsterLayer.setVisible(false);
	statsLayer.setVisible(false);

	mainScene = new Scene();
	backgroundSprite = new Sprite(0, 0, gfx.getGameOverBgRegion(), buffer); 
	frameSprite = new Sprite(47, 90, gfx.getGameOverFrameRegion(), buffer); 
	mainScene.attachChild(backgroundSprite);
	mainScene.attachChild(frameSprite);
	mainScene.attachChild(scoreLayer);
	mainScene.attachChild(gangsterLayer);
	mainScene.attachChild(statsLayer);
	setHUD();
	setScoreScene();
	setGangsterScene();
	setStatsScene();
	showInputNameDialog();
	return mainScene;
  }
  
  /**
   * Hands the score to MafiaScore.saveInBackground; only the highscore dialog's OK button calls
   * this.
   */
  private void uploadScore(MafiaScore mafiaScore) 
  {
	  mafiaScore.saveInBackground();
  }
  
  /**
   * Builds a MafiaScore only to ask the local highscore database whether it ranks; the database is
   * queried before the freeplay check, and the dialog appears only for a new freeplay highscore.
   */
  public void showInputNameDialog()
  {
	  MafiaScore mafiaScore = new MafiaScore();
	    mafiaScore.setScore(score);
		mafiaScore.setMission(getMissionName());
		mafiaScore.setScene(getSceneName());
	
		final HighscoreDataHelper db = new HighscoreDataHelper(this.getApplicationContext());
		
		if (db.isNewFreeplayHighscore(mafiaScore) && gameMode == 16)
	  	{
	  		// Called from the engine's scene creation, so the AlertDialog is built on the UI
	  		// thread through runOnUiThread.
	  		GameOverActivity.this.runOnUiThread(new Runnable() 
	  		{
	  		  public void run() 
	  		  {  
	  			  View v = getLayoutInflater().inflate(R.layout.highscore_input_name, null);
	  			   final EditText inputName = (EditText)v.findViewById(R.id.inputNameTxt);	
	  			  AlertDialog.Builder builder = new AlertDialog.Builder(GameOverActivity.this);
	  			  builder.setView(v);   
	  			  builder.setTitle("New Highscore!");
	  			  
	  			  // create the negative button
	  			  builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	  			  {
	  			      // Empty handler: Cancel just closes the dialog, and nothing is stored or
	  			      // uploaded.
	  			      public void onClick(DialogInterface dialog, int which) 
	  			      {
	  			    	  
	  			      }
	  			  });

	  			// create the positive button
	  			  builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
	  			  {
	  			      public void onClick(DialogInterface dialog, int which) 
	  			      {
	  			    	  // Builds a fresh score record with the typed name, which is stored as
	  			    	  // entered even when empty, then inserts it locally before uploading it.
	  			    	  MafiaScore mafiaScore = new MafiaScore();
		  					mafiaScore.setScore(score);
		  					mafiaScore.setMission(getMissionName());
		  					mafiaScore.setScene(getSceneName());
		  					mafiaScore.setName(inputName.getText().toString());
		  					db.insertFreeplayScore(mafiaScore);
		  					uploadScore(mafiaScore);
	  			      }
	  			  });
	  		
	  		  builder.show();
	  		}
	  	 });
	  }
  }
  
  /**
   * Turns the mission code into the label saved with a score; codes not listed here, such as 15,
   * get "Mafia Game".
   */
  private String getMissionName()
  {
	  String mission = "";
	  switch(gameMode)
	  {
	  	case 0: mission = "Mug"; break;
		case 1: mission = "Fight the Irish Mob"; break;
		case 2: mission = "Fight the Italian Mob"; break;
		case 3: mission = "Assasin"; break;
		case 4: mission = "Rescue"; break;
		case 5: mission = "Vendetta"; break;
		case 6: mission = "Get Information"; break;
		case 7: mission = "Get Rat"; break;
		case 8: mission = "Intimidate"; break;
		case 9: mission = "Robbery"; break;
		case 10: mission = "Collect Fees"; break;
		case 11: mission = "Ambush"; break;
		case 12: mission = "Protect The Boss"; break;
		case 13: mission = "Drive By"; break;
		case 14: mission = "Courier"; break;
		case 16: mission = "Freeplay"; break;
		case 17: mission = "Deathmatch"; break;
		default: mission = "Mafia Game"; break;
	  }
	  return mission;
  }
  
  /**
   * Only the freeplay codes 90–97 have names; deathmatch codes 80–87 and any others get "Mafia
   * Scene". getScenePicture matches on these exact strings.
   */
  private String getSceneName()
  {
	  String levelName = "";
	  switch (level)
	    {
	    	// freeplay levels
			case 97: levelName = "Shop"; break;
			case 96: levelName = "Casino"; break;
			case 95: levelName = "Distillery"; break;
			case 91: 
			case 92: levelName = "Street"; break;
			case 93:
			case 94: levelName = "Docks"; break;
			case 90: levelName = "Office"; break;
	    	
	    	default: levelName = "Mafia Scene"; break; 
	    } 
	  return levelName;
  }

  
  public void setHUD()
  {
	  hud = new HUD();
	  mEngine.getCamera().setHUD(hud);
	  // The header's capacity of 30 characters covers the longest title set later, "GANGSTER
	  // STATISTICS" at 19; x is recomputed after each setText because the width changes, e.g. a
	  // 300-wide title sits at (720 - 300) / 2 = 210.
	  gameOverTxt = new Text(0, 0, headerFont, "GAME SCORE", 30,  buffer);
	  gameOverTxt.setPosition((720 - gameOverTxt.getWidth()) / 2, 0);
	  
	  // Each of the three tab buttons acts on touch-down only: it shows its own layer, hides the
	  // other two, retitles the header and plays the gunclip sound if effects are on; returning
	  // true consumes the touch.
	  Sprite scoreStatsBtn = new Sprite(65 , 48, gfx.getButtonGameOverRegion(), buffer)
	  {
		  @Override
		  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		  {
			  if (pSceneTouchEvent.isActionDown())
			  {
				  gangsterLayer.setVisible(false);
				  statsLayer.setVisible(false);
				  scoreLayer.setVisible(true);
				  gameOverTxt.setText("GAME SCORE");
				  gameOverTxt.setPosition((720 - gameOverTxt.getWidth()) / 2, 0);
				  if (gameSettings.isSfxOn())
			    	  sfx.getGunclipSound().play();
			  }
			return true;
			  
		  }
	  };
	  
	  Sprite gangsterStatsBtn = new Sprite(270 , 48, gfx.getButtonGameOverRegion(), buffer)
	  {
		  @Override
		  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		  {
			  if (pSceneTouchEvent.isActionDown())
			  {
				  scoreLayer.setVisible(false);
				  statsLayer.setVisible(false);
				  gangsterLayer.setVisible(true);
				  gameOverTxt.setText("GANGSTER STATISTICS");
				  gameOverTxt.setPosition((720 - gameOverTxt.getWidth()) / 2, 0);
				  
				  if (gameSettings.isSfxOn())
			    	  sfx.getGunclipSound().play(); 
			  }
			return true;
			  
		  }
	  };
	  
	  Sprite gameStatsBtn = new Sprite(475, 48, gfx.getButtonGameOverRegion(), buffer)
	  {
		  @Override
		  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		  {
			  if (pSceneTouchEvent.isActionDown())
			  {
				  scoreLayer.setVisible(false);
				  gangsterLayer.setVisible(false);
				  statsLayer.setVisible(true);
				  gameOverTxt.setText("GAME STATISTICS");
				  gameOverTxt.setPosition((720 - gameOverTxt.getWidth()) / 2, 0);
				  if (gameSettings.isSfxOn())
			    	  sfx.getGunclipSound().play();
			  }
			return true;
		  }
	  };
	 
	  // The tab labels use the small font so they fit inside the button region, and centerText
	  // positions each one relative to its button.
	  Text gameStatsTxt = new Text(0, 0, smallGameOverFont, "SCORE", 30, buffer);
	  scoreStatsBtn.attachChild(sm.centerText(scoreStatsBtn, gameStatsTxt));
	  
	  Text gangStatsTxt = new Text(0, 0, smallGameOverFont, "GANGSTERS", 30, buffer);
	  gangsterStatsBtn.attachChild(sm.centerText(gangsterStatsBtn, gangStatsTxt));
	  
	  Text statsSceneTxt = new Text(0, 0, smallGameOverFont, "STATS", 30, buffer); 
	  gameStatsBtn.attachChild(sm.centerText(gameStatsBtn, statsSceneTxt));

	  // The touch handler runs on the engine thread, so the work is posted to the UI thread where
	  // Toasts and Facebook dialogs can be shown; isActionDown is read first so the Runnable only
	  // needs a final boolean.
	  Sprite facebook =  new Sprite(5 , 170, gfx.getShareFacebookRegion(), buffer)
	  {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final boolean actionDown = pSceneTouchEvent.isActionDown();
				runOnUiThread(new Runnable() 
				{
				      public void run() 
				      {
				      		if (actionDown)
				  	    	{
				  	    		if (gameSettings.isSfxOn())
					    		  sfx.getGunclipSound().play();
				  				shareFacebookOpenGraph();
				  	    	}
				  		}
				    });
				  return true;
		
			}
		};
		
	  
	  // Twitter and Google buttons only play the click sound and show a "Coming soon" toast.
	  Sprite twitter =  new Sprite(5 , 235, gfx.getShareTwitterRegion(), buffer)
	  {
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			final boolean actionDown = pSceneTouchEvent.isActionDown();
			GameOverActivity.this.runOnUiThread(new Runnable() 
			{
			      public void run() 
			      {
			    		if (actionDown)
			  	    	{
			  	    		if (gameSettings.isSfxOn())
				    		  sfx.getGunclipSound().play();
				  			Toast.makeText(GameOverActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
			  	    	}
			  		}
			    });
			  return true;
	
		}
	};
	
	  
	  Sprite google =  new Sprite(5 , 300, gfx.getShareGoogleRegion(), buffer)
	  {
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			final boolean actionDown = pSceneTouchEvent.isActionDown();
			GameOverActivity.this.runOnUiThread(new Runnable() 
			{
			      public void run() 
			      {
			      		if (actionDown)
			  	    	{
			  	    		if (gameSettings.isSfxOn())
				    		  sfx.getGunclipSound().play();
			  				Toast.makeText(GameOverActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
			  	    	}
			  		}
			    });
			  return true;
	
		}
	};
	  
	  // Replay and home act on touch-down; replay restarts the same scene code through
	  // replayLevel.
	  Sprite replay =  new Sprite(80 , 410, gfx.getButtonNormalRegion(), buffer)
	  { 
	  	@Override
	  	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	{					
	  		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
	  		{
	  			if (gameSettings.isSfxOn())
	  				sfx.getGunclipSound().play();
	  			replayLevel(level);
	  		}
	  		return true;
	  	}
	  };
	  
	  Sprite mainMenu =  new Sprite(260 , 410, gfx.getButtonNormalRegion(), buffer)
	  { 
	  	@Override
	  	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	{					
	  		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
	  		{
	  			if (gameSettings.isSfxOn())
	  				sfx.getGunclipSound().play();
	  			goToMenu();				
	  		}
	  		return true;
	  	}
	  };
	  
	  // Button labels hold up to 10 characters, enough for "REPLAY" and "HOME".
	  Text replayTxt = new Text(0, 0, gameOverFont, "REPLAY", 10, buffer);
	  Text menuTxt = new Text(0, 0, gameOverFont, "HOME", 10, buffer); 
	  replay.attachChild(sm.centerText(replay, replayTxt));
	  mainMenu.attachChild(sm.centerText(mainMenu, menuTxt));

	  // Attaching only draws the buttons; each one must also be registered as a touch area for
	  // onAreaTouched to be called.
	  hud.attachChild(facebook);
	  hud.attachChild(twitter);
	  hud.attachChild(google);
	  hud.attachChild(replay);
	  hud.attachChild(mainMenu);
	  hud.attachChild(gameOverTxt);
	  hud.attachChild(gangsterStatsBtn);
	  hud.attachChild(scoreStatsBtn);
	  hud.attachChild(gameStatsBtn);
	  hud.registerTouchArea(gangsterStatsBtn);
	  hud.registerTouchArea(scoreStatsBtn);
	  hud.registerTouchArea(gameStatsBtn);
	  hud.registerTouchArea(replay);
	  hud.registerTouchArea(mainMenu);
	  hud.registerTouchArea(facebook);
	  hud.registerTouchArea(twitter);
	  hud.registerTouchArea(google);
  }
  
  /**
   * Back leads to the main menu through goToMenu instead of returning to the finished level.
   */
  @Override
  public void onBackPressed()
  {
	  goToMenu();
  }
	
  @SuppressWarnings("deprecation")
  public void setScoreScene()
  {
	  basicScoreTxt = new Text(90, 105, dataFont, basicScoreStr, 100, buffer);
	  moneyScavengedTxt = new Text(90, 140, dataFont, moneyScavengedStr, 100, buffer);
	  civiliansKilledTxt = new Text(90, 175, dataFont, civiliansKilledStr, 100, buffer);
	  healthRemainingTxt = new Text(90, 210, dataFont, healthRemainingStr, 100, buffer);
	  timePlayedTxt = new Text(90, 245, dataFont, timePlayedStr, 100, buffer);
	  accuracyTxt = new Text(90, 280, dataFont, accuracyStr, 100, buffer);
	  bestShotTxt = new Text(90, 315, dataFont, bestShotStr, 100, buffer);
	  // Starts at the final score, but the update handler below rewrites it every frame as the
	  // count-up runs.
	  final Text finalScoreTxt = new Text(530, 370, finalScoreFont, String.format("%05d", score), 10, buffer);

	  scoreLayer.attachChild(basicScoreTxt);
	  scoreLayer.attachChild(healthRemainingTxt);
	  scoreLayer.attachChild(timePlayedTxt);
	  scoreLayer.attachChild(accuracyTxt);
	  scoreLayer.attachChild(bestShotTxt);
	  scoreLayer.attachChild(civiliansKilledTxt);
	  scoreLayer.attachChild(moneyScavengedTxt);
	  scoreLayer.attachChild(finalScoreTxt);
	  
	  // Per-frame count-up: each frame adds score / 100 plus a random 0–9, so a score of 11378
	  // rises by 113 to 122 a frame and arrives in about 94 frames.
	  mEngine.registerUpdateHandler(new IUpdateHandler() 
	  {
			int i = 0;
			boolean reachedScore = false;

			@Override
			public void onUpdate(float pSecondsElapsed)
			{	
				// show the score twirling till it hits the actual score
				if (!reachedScore)
				{
					// After the first frame that clamps i to score, it stays at score and the same
					// text is set each frame; the else branch is taken only when i starts above
					// score, as with a negative final score, which is then shown at once.
					if (i <= score)
					{
							i += score / 100 + (new Random()).nextInt(10);
							if (i >= score) i = score;
					}
					else
					{
						i = score;
						reachedScore = true;
					}
			
					finalScoreTxt.setText(String.format("%05d", i));
				}
			}

			@Override
			public void reset() {}
			 
	  });
  }
  
  /**
   * Shows the raw counters with no scoring, on the same rows 105 to 315 the score layer uses, so
   * switching tabs keeps the layout.
   */
  public void setStatsScene()
  {
	  String shotsFiredStr = String.format("%03d", shotsFired);
	  String hitsStr = String.format("%03d", hits);
	  String grenadesThrownStr = String.format("%02d", grenadesThrown);
	  String damageSustainedStr = String.format("%04d", damageSustained);
	  String damageHealedStr = String.format("%03d", damageHealed);
	  String worstWoundStr = String.format("%03d", worstWound);
	  String missesStr = String.format("%03d", missedShots);
	  
	  Text shotsFiredTxt = new Text(90, 105, dataFont, "BULLETS FIRED .................................................... " + shotsFiredStr, 100, buffer);
	  Text hitsTxt = new Text(90, 140, dataFont, "SHOTS HIT ........................................................... " + hitsStr, 100, buffer);
	  Text missesTxt = new Text(90, 175, dataFont, "MISSED SHOTS ..................................................... " + missesStr, 100, buffer);
	  Text grenadesThrownTxt = new Text(90, 210, dataFont, "GRENADES USED ..................................................... " + grenadesThrownStr, 100, buffer);
	  Text damageSustainedTxt = new Text(90, 245, dataFont, "DAMAGE SUSTAINED ........................................... " + damageSustainedStr, 100, buffer);
	  Text damageHealedTxt = new Text(90, 280, dataFont, "DAMAGE HEALED .................................................. " + damageHealedStr, 100, buffer);
	  Text worstWoundTxt = new Text(90, 315, dataFont, "WORST WOUND .................................................... " + worstWoundStr, 100, buffer);
	  
	  statsLayer.attachChild(shotsFiredTxt);
	  statsLayer.attachChild(hitsTxt);
	  statsLayer.attachChild(missesTxt);
	  statsLayer.attachChild(grenadesThrownTxt);
	  statsLayer.attachChild(damageSustainedTxt);
	  statsLayer.attachChild(damageHealedTxt);
	  statsLayer.attachChild(worstWoundTxt);
  }
  
  /**
   * One row per rank at y 140, 175, 210 and 245 below the column header at y 105; x 290 shows
   * spawned, 395 killed, 487.5 the %04d damage value and 585 the money value with a trailing $,
   * matching the header order.
   */
  private void setGangsterScene()
  {
	  // associate data
	  String associateRankSpawnStr = String.format("%02d", associateSpawnCount);
	  String associateRankKillStr = String.format("%02d", associateKillCount);
	  String associateRankDamageStr = String.format("%04d", associateDamageCount);
	  String associateRankMoneyStr = String.format("%04d$", associateMoneyCount);
	  
	  Text associateRankLabelTxt = new Text(90, 140, dataFont, "ASSOCIATES", 100, buffer);
	  Text associateRankKillTxt = new Text(395, 140, dataFont, associateRankKillStr, 100, buffer);
	  Text associateRankSpawnTxt = new Text(290, 140, dataFont, associateRankSpawnStr, 100, buffer);
	  Text associateRankMoneyTxt = new Text(487.5f, 140, dataFont, associateRankDamageStr, 100, buffer);
	  Text associateRankDamageTxt = new Text(585, 140, dataFont, associateRankMoneyStr, 100, buffer);
	  
	  // soldier data
	  String soldierRankSpawnStr = String.format("%02d", soldierSpawnCount);
	  String soldierRankKillStr = String.format("%02d", soldierKillCount);
	  String soldierRankDamageStr = String.format("%04d", soldierDamageCount);
	  String soldierRankMoneyStr = String.format("%04d$", soldierMoneyCount);
	  
	  Text soldierRankLabelTxt = new Text(90, 175, dataFont, "SOLDIERS", 100, buffer);
	  Text soldierRankSpawnTxt = new Text(290, 175, dataFont, soldierRankSpawnStr, 100, buffer);
	  Text soldierRankKillTxt = new Text(395, 175, dataFont, soldierRankKillStr, 100, buffer);
	  Text soldierRankMoneyTxt = new Text(487.5f, 175, dataFont, soldierRankDamageStr, 100, buffer);
	  Text soldierRankDamageTxt = new Text(585, 175, dataFont, soldierRankMoneyStr, 100, buffer);
	  
	  // officer data
	  String officerRankSpawnStr = String.format("%02d", officerSpawnCount);
	  String officerRankKillStr = String.format("%02d", officerKillCount);
	  String officerRankDamageStr = String.format("%04d", officerDamageCount);
	  String officerRankMoneyStr = String.format("%04d$", officerMoneyCount);
	  
	  Text officerRankLabelTxt = new Text(90, 210, dataFont, "OFFICERS", 100, buffer);
	  Text officerRankSpawnTxt = new Text(290, 210, dataFont, officerRankSpawnStr, 100, buffer);
	  Text officerRankKillTxt = new Text(395, 210, dataFont, officerRankKillStr, 100, buffer);
	  Text officerRankMoneyTxt = new Text(487.5f, 210, dataFont, officerRankDamageStr, 100, buffer);
	  Text officerRankDamageTxt = new Text(585, 210, dataFont, officerRankMoneyStr, 100, buffer);
	  
	  // boss data
	  String bossRankSpawnStr = String.format("%02d", bossSpawnCount);
	  String bossRankKillStr = String.format("%02d", bossKillCount);
	  String bossRankDamageStr = String.format("%04d", bossDamageCount);
	  String bossRankMoneyStr = String.format("%04d$", bossMoneyCount);
	  
	  Text bossRankLabelTxt = new Text(90, 245, dataFont, "BOSSES", 100, buffer);
	  Text bossRankSpawnTxt = new Text(290, 245, dataFont, bossRankSpawnStr, 100, buffer);
	  Text bossRankKillTxt = new Text(395, 245, dataFont, bossRankKillStr, 100, buffer);
	  Text bossRankMoneyTxt = new Text(487.5f, 245, dataFont, bossRankDamageStr, 100, buffer);
	  Text bossRankDamageTxt = new Text(585, 245, dataFont, bossRankMoneyStr, 100, buffer);
	  
	  String columnsStr = "SPAWNED     KILLED     DAMAGE     MONEY";
	  // The spacing inside the header string places each column title over the numbers drawn at
	  // the x positions above.
	  Text columnsTxt = new Text(250, 105, dataFont, columnsStr, 100, buffer);
	  
	  // The helpers return a dot run plus a name, so the label and dots form one line.
	  String mostDangerousLabel = "MOST DANGEROUS GANGSTER " + getMostDangerousString();
	  String mostProfitableLabel = "MOST PROFITABLE GANGSTER " + getMostProfitableString();
	  Text mostDangerousTxt = new Text(90, 315, dataFont, mostDangerousLabel, 100, buffer);
	  Text mostProfitableTxt = new Text(90, 350, dataFont, mostProfitableLabel, 100, buffer);
	  gangsterLayer.attachChild(columnsTxt); 
	  gangsterLayer.attachChild(associateRankLabelTxt);
	  gangsterLayer.attachChild(associateRankSpawnTxt);
	  gangsterLayer.attachChild(associateRankKillTxt);
	  gangsterLayer.attachChild(associateRankDamageTxt);
	  gangsterLayer.attachChild(associateRankMoneyTxt);
	  gangsterLayer.attachChild(soldierRankLabelTxt);
	  gangsterLayer.attachChild(soldierRankSpawnTxt);
	  gangsterLayer.attachChild(soldierRankKillTxt);
	  gangsterLayer.attachChild(soldierRankDamageTxt);
	  gangsterLayer.attachChild(soldierRankMoneyTxt);
	  gangsterLayer.attachChild(officerRankLabelTxt);
	  gangsterLayer.attachChild(officerRankSpawnTxt);
	  gangsterLayer.attachChild(officerRankKillTxt);
	  gangsterLayer.attachChild(officerRankDamageTxt);
	  gangsterLayer.attachChild(officerRankMoneyTxt);
	  gangsterLayer.attachChild(bossRankLabelTxt);
	  gangsterLayer.attachChild(bossRankSpawnTxt);
	  gangsterLayer.attachChild(bossRankKillTxt);
	  gangsterLayer.attachChild(bossRankDamageTxt);
	  gangsterLayer.attachChild(bossRankMoneyTxt);
	  gangsterLayer.attachChild(mostDangerousTxt);
	  gangsterLayer.attachChild(mostProfitableTxt);
  }

  /**
   * Opens the main menu through its action string and finishes this Activity so it leaves the back
   * stack.
   */
  public void goToMenu()
  {
	  Intent titleIntent = new Intent("syriro.dbvj.shootout.MAIN_MENU");
	  startActivity(titleIntent);
	  finish();
  }
  
  /**
   * Maps the scene code to the action of the matching freeplay or deathmatch Activity. Docks
   * (93/94, 83/84) and Street (91/92, 81/82) each share one action for two codes, so the code goes
   * along as the "level" extra; a code outside these cases leaves the Intent without an action.
   */
  public void replayLevel(int prevLevel) 
  {
		// load intent according to the appropriate level
	    Intent replayIntent = new Intent();
	    switch (prevLevel)
	    { 
	    	// freeplay levels
	    	case 97: replayIntent.setAction("syriro.dbvj.shootout.freeplay.SHOP"); break;
	    	case 95: replayIntent.setAction("syriro.dbvj.shootout.freeplay.DISTILLERY"); break;
	    	case 96: replayIntent.setAction("syriro.dbvj.shootout.freeplay.CASINO"); break; 
	      	case 93: 
	      	case 94: replayIntent.setAction("syriro.dbvj.shootout.freeplay.DOCKS"); replayIntent.putExtra("level", prevLevel); break;
	      	case 91: 
	      	case 92: replayIntent.setAction("syriro.dbvj.shootout.freeplay.STREET"); replayIntent.putExtra("level", prevLevel); break;
	      	case 90: replayIntent.setAction("syriro.dbvj.shootout.freeplay.OFFICE"); break;
	      
	      	// deathmatch levels
	    	case 87: replayIntent.setAction("syriro.dbvj.shootout.deathmatch.SHOP"); break;
	    	case 85: replayIntent.setAction("syriro.dbvj.shootout.deathmatch.DISTILLERY"); break;
	    	case 86: replayIntent.setAction("syriro.dbvj.shootout.deathmatch.CASINO"); break; 
	      	case 83: 
	      	case 84: replayIntent.setAction("syriro.dbvj.shootout.deathmatch.DOCKS"); replayIntent.putExtra("level", prevLevel ); break;
	      	case 81: 
	      	case 82: replayIntent.setAction("syriro.dbvj.shootout.deathmatch.STREET"); replayIntent.putExtra("level", prevLevel); break;
	      	case 80: replayIntent.setAction("syriro.dbvj.shootout.deathmatch.OFFICE"); break;

	    }   
	    this.startActivity(replayIntent);
	    finish();
  }

	// check if there is net connection or not
	public boolean isOnline() 
	{
	   ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	   NetworkInfo netInfo = cm.getActiveNetworkInfo();
	   if (netInfo != null && netInfo.isConnectedOrConnecting()) return true;
	   return false;
	}
	
	/**
	 * Depends on the exact names from getSceneName, so deathmatch scenes, which are all named
	 * "Mafia Scene", get the launcher icon.
	 */
	private String getScenePicture()
	{
		String sceneName = getSceneName();
		
		if (sceneName.contentEquals("Office"))
			return OFFICE_PICTURE_URL;
		else if (sceneName.contentEquals("Docks"))
			return DOCKS_PICTURE_URL;
		else if (sceneName.contentEquals("Distillery"))
			return DISTILLERY_PICTURE_URL;
		else if (sceneName.contentEquals("Casino"))
			return CASINO_PICTURE_URL;
		else if (sceneName.contentEquals("Shop"))
			return SHOP_PICTURE_URL;
		else if (sceneName.contentEquals("Street"))
			return STREET_PICTURE_URL;
		else return IC_LAUNCHER_URL;
	}
	
	/**
	 * Connects first; once connected it needs all four permissions, posts a play action to the
	 * Graph API and on success presents an Open Graph share dialog. Without the permissions it
	 * asks for them and, after the token updates, restarts this whole method.
	 */
	private void shareFacebookOpenGraph()
	{
		connectFacebookAccount(new FacebookConnectHandler() 
		{
			public void onSuccess() 
			{
				// Every callback here checks isFinishing so nothing runs once the screen is
				// closing.
				if (isFinishing()) return;
				List<String> ourPermissions = Arrays.asList(("email"), "public_profile", "user_friends", "publish_actions");
				// A session missing any one of the four, such as publish_actions, takes the
				// permission-request branch below.
				if((Session.getActiveSession().getPermissions() != null && Session.getActiveSession().getPermissions().containsAll(ourPermissions)))
				{
					Bundle params = new Bundle();
		            params.putString("type", "game");
		            params.putString("game", "http://www.facebook.com/games/?app_id=YOUR_FACEBOOK_APP_ID");
		            params.putString("url", "http://samples.ogp.me/163382137069945");
		            params.putString("title", getSceneName());
		            params.putString("description", "This is a description");
					  
			        Request request = new Request(Session.getActiveSession(), "me/syriro-nymafia:play", params, HttpMethod.POST, 
			        		new Request.Callback()
					{
						@Override
						public void onCompleted(Response response) 
						{
							if (isFinishing()) return;
							if (response.getError() == null && response.getGraphObject() != null)
							{
								Object id = response.getGraphObject().getProperty("id");
								// Only a non-empty String id counts as a successful post; anything
								// else is logged as an error.
								if (id != null && id instanceof String && !TextUtils.isEmpty((String) id))
								{
									Log.e("FacebookMafia", "Success");
									
									// The same fields as the posted request plus the scene image
									// and a message carrying the final score, wrapped in an action
									// for the share dialog.
									OpenGraphObject game = OpenGraphObject.Factory.createForPost("me/syriro-nymafia:play");
									game.setProperty("type", "game");
						            game.setProperty("game", "http://www.facebook.com/games/?app_id=YOUR_FACEBOOK_APP_ID");
						            game.setProperty("url", "http://samples.ogp.me/163382137069945");
						            game.setProperty("title", getSceneName());
						            game.setProperty("image", getScenePicture());
						            game.setProperty("description", "I scored " + score + " on New York Mafia! Play now!" );
						            
						            OpenGraphAction action = GraphObject.Factory.create(OpenGraphAction.class);
						            action.setProperty("game", game);	
						            action.setProperty("title", "New York Mafia");
						            
						            FacebookDialog shareDialog = new FacebookDialog.OpenGraphActionDialogBuilder(GameOverActivity.this, action, "syriro-nymafia:play", "game").build();
						            // Tracking the call lets uiHelper match the dialog's result
						            // when control comes back to this Activity.
						            uiHelper.trackPendingDialogCall(shareDialog.present());
								}
								else
								{
									Log.e("FacebookMafia", "Error posting GraphObject" + response.getError().getErrorUserMessage());
								}
							}
							else
							{
								Log.e("FacebookMafia", "Error posting GraphObject " + response.getError().getErrorUserMessage());
							}
						}
			        });
			        request.executeAsync();
				}
				else 
				{
					// we do not have good permissions so try to get them
		        	Session session = Session.openActiveSessionFromCache(GameOverActivity.this );
		        	if (session == null)
		        		Log.e("FacebookMafia", "Failure to post Facebook message");
		        	else
		        	{
	
	        			// Session callback that removes itself on an error or a closed state, or
	        			// once the updated token holds all four permissions; an update that still
	        			// lacks one leaves it registered for the next change.
	        			class MatrixCallback implements Session.StatusCallback 
	        			{
			        		/**
			        		 * Retrying runs the full flow again, including the connection check,
			        		 * now with the new permissions.
			        		 */
			        		private void postOpenGraphStory()
			        		{
							shareFacebookOpenGraph();
			        		}
	
			    			@Override
			    			public void call(Session session, SessionState state,
			    					Exception exception) 
			    			{
			    				if (exception != null || state.equals(SessionState.CLOSED) || state.equals(SessionState.CLOSED_LOGIN_FAILED))
			    				{
			    					session.removeCallback(this);
			    					if(!isFinishing()) Log.e("FacebookMafia", "Failure to post Facebook message");
			    					return;
			    				}			    				

			    				else if (state.equals(SessionState.OPENED_TOKEN_UPDATED))
			    				{
			    					if (session.getPermissions().containsAll(ourPermissions))
			    					{
			    						session.removeCallback(this);
			    						if(!isFinishing()) postOpenGraphStory();
			    					}
			    				}
			    			}
			        	}

			        	// The callback is registered before the permission request so it sees the
			        	// token update that the request causes.
			        	session.addCallback(new MatrixCallback());
			        	session.requestNewPublishPermissions(new Session.NewPermissionsRequest(GameOverActivity.this, ourPermissions));
		        	}
				}
			}

			@Override
			public void onFailure() 
			{
				Toast.makeText(GameOverActivity.this, "Failed connecting to Facebook", Toast.LENGTH_LONG).show(); ;
			}
		});
	}
	
	/**
	 * When offline it reports failure straight away. onSuccess runs only when a session is already
	 * active and opening from cache also succeeds; the cache call is made only for an active
	 * session, since the null check short-circuits first.
	 */
	private void connectFacebookAccount(FacebookConnectHandler facebookHandlers)
	{
		if(!isOnline()) 
		{
			facebookHandlers.onFailure();
		}
		// create a new facebook session only there's no current session already assigned or a cached session is not found
		else if(Session.getActiveSession() == null || Session.openActiveSessionFromCache(this) == null)
		{
			// In this branch onSuccess is not called: the callback reports a failed login, or
			// saves the token once the session opens, and sharing goes ahead on a later call that
			// finds the session.
			Session.StatusCallback statusCallback = new Session.StatusCallback() 
			{
			    @Override
			    public void call(Session session, SessionState state, Exception exception) 
			    {
			    	if (isFinishing()) return;
			    	if (state.equals(SessionState.CLOSED) || state.equals(SessionState.CLOSED_LOGIN_FAILED))
			    	{
			    		if (state.equals(SessionState.CLOSED_LOGIN_FAILED))
			    			facebookHandlers.onFailure();
			    	}
			    	else if (state.equals(SessionState.OPENED))
			    	{
			    		saveFacebookInfoSharedPreferences(session.getAccessToken(), session.getExpirationDate());	
			    	}
			    }
			};
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

			// let's check if we have token data saved in the preferences
			if (Session.getActiveSession() == null && prefs.contains("facebookAccessToken") && prefs.contains("facebookAccessTokenExpires"))
			{
			    String accessTokenString = prefs.getString("facebookAccessToken", "");
			    
			    Date accessTokenExpires = new Date(prefs.getLong("facebookAccessTokenExpires", 0));
			    AccessToken accessToken = AccessToken.createFromExistingAccessToken(accessTokenString, accessTokenExpires, null, null, null);
			    Session.openActiveSessionWithAccessToken(this, accessToken, statusCallback );
			}
			// no cached session found
			else
			{
				// The true flag allows the login UI, whose result comes back through
				// onActivityResult.
				Session.openActiveSession(this, true, statusCallback);
			}
				
			}
		// facebook session already available
		else 
		{
			facebookHandlers.onSuccess();
		}
	}
	
	/**
	 * Writes the keys that connectFacebookAccount reads back, with the expiry as epoch
	 * milliseconds; commit writes synchronously before returning.
	 */
	@SuppressWarnings("deprecation")
	protected void saveFacebookInfoSharedPreferences(String token, Date expiry)
	{
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = pref.edit();
	    editor.putString("facebookAccessToken", token);
	    editor.putLong("facebookAccessTokenExpires", expiry.getTime());
	    editor.commit();
	}
	
	/**
	 * Maps a gangster type code 0–11 to a dot run plus a name, with the dot count varying so each
	 * line comes out about the same width; any other code gives "GANGSTER".
	 */
	private String getMostDangerousString()
	{
		String gangsterName = "";
		
		switch(mostDangerousGangster)
		{
			case 0: gangsterName = " ........................  BRAWLER"; break;
			case 1: gangsterName = " ...............................  THUG"; break;
			case 2: gangsterName = " ......................... LOWLIFE"; break;
			case 3: gangsterName = " .........................  SOLDIER"; break;
			case 4: gangsterName = " ..........................  HOOKER"; break;
			case 5: gangsterName = " ....................  BOOTLEGGER"; break;
			case 6: gangsterName = " ................  FEMME FATALE"; break;
			case 7: gangsterName = " .............................  SLICK"; break;
			case 8: gangsterName = " ...................  CAPOREGIME"; break;
			case 9: gangsterName = " ......................... MADAME"; break;
			case 10: gangsterName = " .....................  UNDERBOSS"; break;
			case 11: gangsterName = " ..............................   BOSS"; break;
			default: gangsterName = " ......................  GANGSTER"; break;
		}
		
		return gangsterName;
	}
	
	/**
	 * Same code-to-name table as getMostDangerousString, applied to richestGangster.
	 */
	private String getMostProfitableString()
	{
		String gangsterName = "";
		
		switch(richestGangster)
		{
			case 0: gangsterName = " ........................  BRAWLER"; break;
			case 1: gangsterName = " ...............................  THUG"; break;
			case 2: gangsterName = " ......................... LOWLIFE"; break;
			case 3: gangsterName = " .........................  SOLDIER"; break;
			case 4: gangsterName = " ..........................  HOOKER"; break;
			case 5: gangsterName = " ....................  BOOTLEGGER"; break;
			case 6: gangsterName = " ................  FEMME FATALE"; break;
			case 7: gangsterName = " .............................  SLICK"; break;
			case 8: gangsterName = " ...................  CAPOREGIME"; break;
			case 9: gangsterName = " ......................... MADAME"; break;
			case 10: gangsterName = " .....................  UNDERBOSS"; break;
			case 11: gangsterName = " ..............................   BOSS"; break;
			default: gangsterName = " ......................  GANGSTER"; break;
		}
		
		return gangsterName;
	}
	 
}
