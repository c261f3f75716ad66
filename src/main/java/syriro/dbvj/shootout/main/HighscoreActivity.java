/*
 * Shows each location's top-10 freeplay scores, one location at a time, after a short loading
 * screen. onCreate reads the sound settings, prepares the graphics manager and fetches six score
 * lists from the database. onCreateResources loads the logo, music and fonts and builds the
 * loading scene. onCreateScene builds the main scene but returns the loading scene. Two chained
 * timers then load the highscore atlases, attach the backgrounds and switch scenes. The shared
 * sceneIndex chooses both the visible background layer and the list drawn, and the arrow buttons
 * step it around 0..5 with wrap-around.
 */
package syriro.dbvj.shootout.main;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import syriro.dbvj.shootout.engine.main.MafiaSettings;
import syriro.dbvj.shootout.graphics.GFXManager;
import syriro.dbvj.shootout.graphics.SFXManager;
import syriro.dbvj.shootout.highscore.HighscoreDataHelper;
import syriro.dbvj.shootout.parse.MafiaScore;
import syriro.dbvj.shootout.scenes.MafiaScene;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**<h2>Mafia Shootout Highscore Activity</h2> <br>
 * <h3>Description:</h3>
 * <p>
 * This Scene class creates the Highscore Scene, showing the
 * top 10 freeplay scores of each location.
 * </p>
 */
public class HighscoreActivity extends SimpleBaseGameActivity
{
	/* Camera Attributes and Graphics Attributes */
	private Font headerFont, contentFont, dataFont;
	/**
	 * Stroke fonts are used for the location name and the NAME/SCORE column headers.
	 */
	private StrokeFont smallHeaderFont, tinyHeaderFont;
	private Scene scene, loadScene;
	private Music music;
	private SFXManager sfx;
	
	/* Sprites and Texts */
	private Sprite backButtonSprite, arrowRightSprite, arrowLeftSprite;
	/**
	 * One background layer per location, and only the one matching sceneIndex is visible.
	 * scoresLayer is emptied and rebuilt on every displayScene call.
	 */
	private Entity officeLayer, casinoLayer, docksLayer, distilleryLayer, streetLayer, shopLayer, scoresLayer;
	private Text highscoreHeaderTxt;
	
	/* Highscores Values */
	private HighscoreDataHelper db;
	/**
	 * These lists are assigned only in onCreate, so the table shows the scores as they were when
	 * the activity was created.
	 */
	private ArrayList<MafiaScore> top10OfficeScores, top10CasinoScores,
								  top10DistilleryScores,top10DocksScores,
								  top10StreetScores, top10ShopScores;
	
	/* Miscellaneous */
	private GFXManager gfx;
	private VertexBufferObjectManager buffer;
	/**
	 * This index selects the location currently shown, using the constants below. It starts at the
	 * office.
	 */
	private int sceneIndex = 0;
	
	/**
	 * The values of these constants set the arrow cycling order: office, docks, distillery, shop,
	 * casino, street.
	 */
	private static final int OFFICE_SCORES = 0;
	private static final int DOCKS_SCORES = 1;
	private static final int DISTILL_SCORES = 2;
	private static final int SHOP_SCORES = 3;
	private static final int CASINO_SCORES = 4;
	private static final int STREET_SCORES = 5;
	
	/**
	 * Both flags are overwritten from the settings in onCreate. Later callbacks read them when
	 * deciding whether to play music or sound effects.
	 */
	private boolean isSfxOn = true, isBgmOn = true;
	/* Load settings, graphics, sounds and scores */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Each setting is read once here, so a change made elsewhere takes effect only when this
		// activity is created again.
		isSfxOn = new MafiaSettings(getApplicationContext()).isSfxOn();
		isBgmOn = new MafiaSettings(getApplicationContext()).isBgmOn();
		
		buffer = getVertexBufferObjectManager();
		
		// Built in onCreate because onCreateResources and onCreateScene both take regions, atlases
		// and sprites from it.
		this.gfx = new GFXManager(
								this.getTextureManager(),
								this.getFontManager(),
								this.getVertexBufferObjectManager(), this);
		
		this.gfx.setFonts();
		this.gfx.setMainMenuGraphics();
		this.gfx.setHighscoreGraphics();
		
		/* Load database */
		this.db = new HighscoreDataHelper(this.getApplicationContext());
		
		/* Load SFX Manager */
		this.sfx = new SFXManager(this.getSoundManager(), this);
		
		/* Create the scores list */
		top10OfficeScores = db.getTop10FreeplayScores("Office");
		// Each location gets its own list, queried once. Display order follows the index
		// constants, not the order of these queries.
		top10CasinoScores = db.getTop10FreeplayScores("Casino");
		top10DocksScores = db.getTop10FreeplayScores("Docks");
		top10DistilleryScores = db.getTop10FreeplayScores("Distillery");
		top10StreetScores = db.getTop10FreeplayScores("Street");
		top10ShopScores = db.getTop10FreeplayScores("Shop");
		
	}

	
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// Landscape only. Layout code below centers items against a literal width of 720.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);
		// Music is needed for the looping background track, and sound for the gunclip effect on
		// button taps.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	/* Load Resources such as graphics, sounds, fonts, etc. */
	@Override
	protected void onCreateResources()
	{
		// The logo atlas is loaded first because the loading scene displays the logo while the
		// highscore atlases are still unloaded.
		this.gfx.getMainMenuLogoAtlas().load();
		
		/* Create the two scenes */
		this.scene = new Scene();
		this.loadScene = new Scene();
		
		/* Load bg music */
		try 
		{
			// If loading fails, the stack trace is printed and music stays null, which onPause and
			// onResume test for.
			this.music = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "sound/gameover.ogg");
			this.music.setLooping(true);
		} 
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		/* Load fonts after the logo */
		FontFactory.setAssetBasePath("font/");
		// Each stroke font gets its own 256x256 atlas. The two plain fonts get 128x128 atlases
		// created by FontFactory.
		final ITexture headerFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITexture smallHeaderFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITexture tinyHeaderFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.headerFont = FontFactory.createStrokeFromAsset(this.getFontManager(), 
																headerFontTexture, 
																this.getAssets(), "Krungthep.ttf", 40, true, Color.BLACK, 2, Color.parseColor("#E6E6E6"));
		
		this.smallHeaderFont = FontFactory.createStrokeFromAsset(this.getFontManager(), 
																smallHeaderFontTexture, 
																this.getAssets(), "Krungthep.ttf", 36, true, Color.parseColor("#E6E6E6"), 1, Color.BLACK);
		
		this.tinyHeaderFont = FontFactory.createStrokeFromAsset(this.getFontManager(), 
																tinyHeaderFontTexture, 
																this.getAssets(), "Krungthep.ttf", 28, true, Color.parseColor("#E6E6E6"), 1, Color.BLACK);
		
		
		this.contentFont = FontFactory.createFromAsset(this.getFontManager(), 
													  this.getTextureManager(), 
													  128, 128, 										// Texture Atlas Size
													  TextureOptions.BILINEAR, 
													  this.getAssets(), "Krungthep.ttf", 18, true, Color.GRAY);
		
		this.dataFont = FontFactory.createFromAsset(this.getFontManager(), 
				                      this.getTextureManager(), 
				                      128, 128, 										// Texture Atlas Size
				                      TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				                      this.getAssets(), "Krungthep.ttf", 20, true, Color.parseColor("#ffffff"));
		
		
		// Every font must be loaded before a Text using it is drawn, by the loading scene here or
		// later by displayScores.
		this.tinyHeaderFont.load();
		this.smallHeaderFont.load();
		this.headerFont.load();
		this.contentFont.load();
		this.dataFont.load();
		this.gfx.getReloadFont().load();
		
		/* Create the main menu logo */
		Sprite logoSprite = new Sprite(470, 300, this.gfx.getMainMenuLogoRegion(), this.getVertexBufferObjectManager());
		// Centered by halving the free space. For example, on a 720-wide camera a 400-wide logo
		// gets x = (720 - 400) / 2 = 160.
		logoSprite = new Sprite(470, 300, this.gfx.getMainMenuLogoRegion(), this.buffer);
		final float centerX = (MafiaScene.CAMERA_WIDTH - logoSprite.getWidth()) / 2;
		final float centerY = (MafiaScene.CAMERA_HEIGHT - logoSprite.getHeight()) / 2;
		logoSprite.setPosition(centerX, centerY);
		
		// The ticker reveals the text at 7 characters per second and sits 130 px below the
		// vertical center, under the logo.
		final Text loadingTxt = new TickerText(0, 0, this.gfx.getReloadFont(), "LOADING...", new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7), this.getVertexBufferObjectManager());
		loadingTxt.setPosition((MafiaScene.CAMERA_WIDTH - loadingTxt.getWidth()) / 2, ((MafiaScene.CAMERA_HEIGHT - loadingTxt.getHeight()) / 2) + 130);
		// loadScene holds only this text and the logo. It is what the engine shows first, because
		// onCreateScene returns it.
		this.loadScene.attachChild(loadingTxt);
		this.loadScene.attachChild(logoSprite);
		
		
	}
	
	/* Load the highscore texture atlases */
	public void loadHighscoreResources()
	{
		// Called from the first timer callback, so these atlases load while the loading scene is
		// already on screen.
		final ArrayList<BitmapTextureAtlas> list = this.gfx.getHighscoreAtlasList();
		
		for(BitmapTextureAtlas bitmapAtlas : list)
		{
			bitmapAtlas.load();
		}
	}
	
	@Override
    protected void onPause()
    {
        // The null check covers a failed music load. Pausing happens only when the track is
        // actually playing.
        if (this.music != null && this.music.isPlaying())
                this.music.pause();
 
 
            super.onPause();     
    }
 
    @Override
    protected synchronized void onResume()
    {
        // Music restarts only if it exists, is stopped, is not released, and background music is
        // enabled in the settings.
        if (this.music != null && !this.music.isPlaying() && !this.music.isReleased() && this.isBgmOn)
            this.music.play();
        
        super.onResume();
    }
    
	/* Create and return the scene */
	@Override
	protected Scene onCreateScene()
	{
		// Backgrounds are attached before scoresLayer and the buttons, so the table and the arrows
		// draw on top of whichever background is visible.
		officeLayer = new Entity();
		casinoLayer = new Entity();
		docksLayer = new Entity();
		distilleryLayer = new Entity();
		streetLayer = new Entity();
		shopLayer = new Entity();
		
		scoresLayer = new Entity();
		
		scene.attachChild(officeLayer);
		scene.attachChild(casinoLayer);
		scene.attachChild(docksLayer);
		scene.attachChild(distilleryLayer);
		scene.attachChild(streetLayer);
		scene.attachChild(shopLayer);
		
		scene.attachChild(scoresLayer);
		
		/* Create scene timer */
		ITimerCallback startCallback = new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// After 2 s the atlases load. This timer is then unregistered so it stops being
				// updated, and a second 1 s timer is scheduled.
				loadHighscoreResources();
				mEngine.unregisterUpdateHandler(pTimerHandler);		// Timer ends this instance
				mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
				{
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						// By now the atlases are loaded, so the background sprites can be
						// attached. The first table is drawn before the scene switch, so the main
						// scene opens already showing the office.
						if(isBgmOn)
							music.play();
						
						officeLayer.attachChild(gfx.getOfficeScoresBgSprite());
						casinoLayer.attachChild(gfx.getCasinoScoresBgSprite());
						docksLayer.attachChild(gfx.getDocksScoresBgSprite());
						distilleryLayer.attachChild(gfx.getDistillScoresBgSprite());
						streetLayer.attachChild(gfx.getStreetScoresBgSprite());
						shopLayer.attachChild(gfx.getShopScoresBgSprite());
						
						displayScene();
						// Detaching the loading scene's root and then setting the main scene
						// replaces the loading screen about 3 s after start.
						loadScene.detachSelf();
						mEngine.setScene(scene);
					}
				}));
			}
		};
		final TimerHandler startTimer = new TimerHandler(2, startCallback);
		mEngine.registerUpdateHandler(startTimer);
		
		// Each button reacts only to ACTION_DOWN, so one tap moves exactly one step. It plays the
		// gunclip sound if effects are on and returns true to consume the touch.
		this.arrowLeftSprite  = new Sprite(35, 143, this.gfx.getArrowLeftRegion(), this.buffer)
		{
			@Override
            public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
             {
                 if(sceneTouchEvent.isActionDown())
                 {
                 	if(isSfxOn)
                 		sfx.getGunclipSound().play();
                 	
                 	previousScene();
                 }
 				return true;
             }
		};
		
		this.arrowRightSprite = new Sprite(650, 143, this.gfx.getArrowRightRegion(), this.buffer)
		{
			@Override
            public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
             {
                 if(sceneTouchEvent.isActionDown())
                 {
                 	if(isSfxOn)
                 		sfx.getGunclipSound().play();
                 	
                 	nextScene();
                 }
 				return true;
             }
		};
		
		// Finishes the activity and then stops the music, so the track does not keep playing after
		// leaving.
		this.backButtonSprite = new Sprite(25, 440, this.gfx.getBackButtonRegion(), this.getVertexBufferObjectManager())
		{
			@Override
            public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
             {
                 if(sceneTouchEvent.isActionDown())
                 {
                 	if(isSfxOn)
                 		sfx.getGunclipSound().play();
                 	
                 	finish();
                 	music.stop();
                 }
 				return true;
             }
		};
		
		// Attached last, so they draw above the layers. Registering them as touch areas is what
		// makes their onAreaTouched handlers fire.
		this.scene.attachChild(arrowLeftSprite);
		this.scene.attachChild(arrowRightSprite);
		this.scene.attachChild(backButtonSprite);
		
		this.scene.registerTouchArea(arrowLeftSprite);
		this.scene.registerTouchArea(arrowRightSprite);
		this.scene.registerTouchArea(backButtonSprite);
		
		// The main scene is shown later by the timer chain, not by this return.
		return loadScene;
	}
	
	/* Navigate through Scene to the left (previous) */
	protected void previousScene() 
	{
		// Wraps from office to street. For example, index 0 becomes 5 and index 3 becomes 2.
		if(sceneIndex - 1 < 0)
			sceneIndex = STREET_SCORES;
		else 
			sceneIndex--;
		
		displayScene();
	}
	
	/* Navigate through Scene to the right (next) */
	protected void nextScene() 
	{
		// The literal 5 equals STREET_SCORES, so street wraps back to office (5 becomes 0).
		if(sceneIndex + 1 > 5)
			sceneIndex = 0;
		else 
			sceneIndex++;
		
		displayScene();
	}

	/* Display scene based on the sceneIndex */
	private void displayScene()
	{
		// The table is rebuilt first, then exactly one background is made visible. An index
		// outside 0..5 would leave visibility unchanged.
		displayScores();
		
		if(sceneIndex == OFFICE_SCORES)
		{
			this.officeLayer.setVisible(true);
			this.casinoLayer.setVisible(false);
			this.docksLayer.setVisible(false);
			this.distilleryLayer.setVisible(false);
			this.streetLayer.setVisible(false);
			this.shopLayer.setVisible(false);
		}
		else if(sceneIndex == DOCKS_SCORES)
		{
			this.officeLayer.setVisible(false);
			this.casinoLayer.setVisible(false);
			this.docksLayer.setVisible(true);
			this.distilleryLayer.setVisible(false);
			this.streetLayer.setVisible(false);
			this.shopLayer.setVisible(false);
		}
		else if(sceneIndex == DISTILL_SCORES)
		{
			this.officeLayer.setVisible(false);
			this.casinoLayer.setVisible(false);
			this.docksLayer.setVisible(false);
			this.distilleryLayer.setVisible(true);
			this.streetLayer.setVisible(false);
			this.shopLayer.setVisible(false);
		}
		else if(sceneIndex == SHOP_SCORES)
		{
			this.officeLayer.setVisible(false);
			this.casinoLayer.setVisible(false);
			this.docksLayer.setVisible(false);
			this.distilleryLayer.setVisible(false);
			this.streetLayer.setVisible(false);
			this.shopLayer.setVisible(true);
		}
		else if(sceneIndex == CASINO_SCORES)
		{
			this.officeLayer.setVisible(false);
			this.casinoLayer.setVisible(true);
			this.docksLayer.setVisible(false);
			this.distilleryLayer.setVisible(false);
			this.streetLayer.setVisible(false);
			this.shopLayer.setVisible(false);
		}
		else if(sceneIndex == STREET_SCORES)
		{
			this.officeLayer.setVisible(false);
			this.casinoLayer.setVisible(false);
			this.docksLayer.setVisible(false);
			this.distilleryLayer.setVisible(false);
			this.streetLayer.setVisible(true);
			this.shopLayer.setVisible(false);
		}
	}
	
	/* Display freeplay scores */
	private void displayScores()
	{
		// This empty list survives only if sceneIndex is outside 0..5. In that case the headers
		// appear with no rows.
		ArrayList<MafiaScore> top10Scores = new ArrayList<MafiaScore>();
		
		// Ascribe top 10 scores based on location index
		if(sceneIndex == OFFICE_SCORES)
			top10Scores = top10OfficeScores;
		else if(sceneIndex == DOCKS_SCORES)
			top10Scores = top10DocksScores;
		else if(sceneIndex == DISTILL_SCORES)
			top10Scores = top10DistilleryScores;
		else if(sceneIndex == SHOP_SCORES)
			top10Scores = top10ShopScores;
		else if(sceneIndex == CASINO_SCORES)
			top10Scores = top10CasinoScores;
		else if(sceneIndex == STREET_SCORES)
			top10Scores = top10StreetScores;
		
		/* Create frames, header, and text */
		scoresLayer.detachChildren();
		// Clearing scoresLayer first makes each call replace the previous table instead of
		// stacking a new one on it. The frame sprite is reattached each time.
		final Sprite highscoreFrameSprite = this.gfx.getHighscoreFrameSprite();
		highscoreFrameSprite.setPosition((720 - highscoreFrameSprite.getWidth()) / 2, 90);
		scoresLayer.attachChild(highscoreFrameSprite);	
		
		// Create the location text
		Text sceneTxt = new Text(20, 30, tinyHeaderFont, "OFFICE", 30, this.buffer);
		switch(sceneIndex)
		{
			case OFFICE_SCORES:
				sceneTxt.setText("OFFICE");
				break;
				
			case DOCKS_SCORES:
				sceneTxt.setText("DOCKS");
				break;
				
			case DISTILL_SCORES:
				sceneTxt.setText("DISTILLERY");
				break;
				
			case SHOP_SCORES:
				sceneTxt.setText("SHOP");
				break;
				
			case CASINO_SCORES:
				sceneTxt.setText("CASINO");
				break;
				
			case STREET_SCORES:
				sceneTxt.setText("STREETS");
				break;
		}
		// Width is measured after setText, so centering uses the real name. For example, a
		// 200-wide text gets x = 260.
		sceneTxt.setPosition((720 - sceneTxt.getWidth()) / 2, 50);
		
		// The header is recreated on each call and kept in the field. The previous one was already
		// removed by detachChildren.
		this.highscoreHeaderTxt= new Text(0, 10, this.headerFont, "FREEPLAY HIGHSCORES", 30, this.buffer);
		final Text highscoreColumnNameTxt = new Text(100, 105, this.tinyHeaderFont, "NAME", 30, this.buffer);
		final Text highscoreColumnScoreTxt = new Text(530, 105, this.tinyHeaderFont, "SCORE", 30, this.buffer);
		
		this.highscoreHeaderTxt.setPosition((720 - highscoreHeaderTxt.getWidth()) / 2, 0);
		
		this.scoresLayer.attachChild(highscoreHeaderTxt);
		this.scoresLayer.attachChild(highscoreColumnNameTxt);
		this.scoresLayer.attachChild(highscoreColumnScoreTxt);
		this.scoresLayer.attachChild(sceneTxt);
		
		/* Display top 10 scores */
		int yCoordinate = 140;
		int n = 1;
		for(MafiaScore score : top10Scores)
		{
			final Text scoreEntryTxt = new Text(100, yCoordinate, this.dataFont, n + ". " + score.getName(), 30, this.buffer);
			// %05d zero-pads to five digits, so 420 prints as 00420. Scores of six or more digits
			// print in full.
			final Text scoreEntryValTxt = new Text(550, yCoordinate, this.dataFont, String.format("%05d", score.getScore()), 30, this.buffer);
			
			this.scoresLayer.attachChild(scoreEntryTxt);
			this.scoresLayer.attachChild(scoreEntryValTxt);
			
			yCoordinate += 30;
			n++;
		}
		
	}
	
}
