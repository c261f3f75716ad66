/*
 * Plays a timed splash sequence and then opens the main menu. onCreate builds the graphics
 * manager, onCreateResources loads every splash atlas, and onCreateScene sets up a chain of four
 * timers, each registering the next. At 0.75 s the publisher logo is attached, fades in and out,
 * and becomes tappable; a tap opens a web page in a viewing activity. After 2.5 s more it is
 * swapped for the Mafia logo, which fades in. After 3 s more the Mafia logo is removed, and 0.3 s
 * later the main menu starts and this activity finishes.
 */
package syriro.dbvj.shootout.main;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Bundle;

import syriro.dbvj.shootout.graphics.GFXManager;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**<h2>Intro Splash Activity</h2> <br>
 * <h3>Description:</h3>
 * <p>
 * This Scene class creates the publisher splash and Intro
 * Logo appears and fades in and out, then the main menu
 * is opened.
 * </p>
 */
public class IntroSplashActivity extends SimpleBaseGameActivity implements IOnAreaTouchListener {

	/* Attributes */
	private GFXManager gfx;
	private Scene scene;
	/**
	 * valuead is built here with its own touch handler. mafia comes ready-made from the graphics
	 * manager.
	 */
	private Sprite valuead, mafia;
	
	/* Splash screen duration */
	private TimerHandler splashTimer, startTimer, mafiaTimer, endTimer;
	/**
	 * Callbacks refer to timers that are assigned later in onCreateScene. This works because no
	 * callback fires until after all four timers exist.
	 */
	private ITimerCallback startCallback, valueadCallback, mafiaCallback, endCallback;
	
	/* Splash Texture Atlas and Textures */
	private ArrayList<BitmapTextureAtlas> splashList;

	int count = 0;
	
	/* Create the graphics manager */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.gfx = new GFXManager(this.getTextureManager(), this.getVertexBufferObjectManager(), this);
	}

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// The centering math below uses these literal 720x480 dimensions.
		final Camera camera = new Camera(0, 0, 720, 480);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	/* Load Texture Atlases */
	@Override
	protected void onCreateResources() 
	{
		this.splashList = this.gfx.getSplashAtlasList();
		
		/* Load all Atlases */
		for(int i = 0; i < splashList.size(); i++)
		{
			splashList.get(i).load();
		}
	}

	/* Create and return the screen */
	@Override
	protected Scene onCreateScene() 
	{		
		this.scene = new Scene();
		
		/* Create sprite graphics */
		valuead = new Sprite(0,0, this.gfx.getSplashValueAdRegion(), this.getVertexBufferObjectManager())
		{
			@Override
            public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
			{
                 if(sceneTouchEvent.isActionDown())
                 {
                 	String url = "http://www.publisher.example";
                 	Intent i = new Intent(Intent.ACTION_VIEW);
                 	i.setData(Uri.parse(url));
                 	startActivity(i);
                 }
				return true;
			}
		};
		// getWidth returns the unscaled size. Because sprites scale about their center by default,
		// the 0.8-scaled logo still ends up centered.
		valuead.setScale(0.8f);
		valuead.setPosition((720 - valuead.getWidth()) / 2, (480 - valuead.getHeight()) / 2);
		
		mafia = this.gfx.getSplashMafiaSprite();
		// Alpha blending is what lets the AlphaModifiers below visibly fade the sprites.
		mafia.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The 1.5 s fade-in advances only while the sprite is attached and updated, so it plays
		// once the Mafia logo enters the scene.
		mafia.registerEntityModifier(new AlphaModifier(1.5f, 0.0f, 1.0f));
		
		valuead.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// The fade-in (1.5 s) and fade-out (0.5 s) total 2 s, so the logo is already invisible
		// before the 2.5 s timer removes it.
		valuead.registerEntityModifier(new SequenceEntityModifier(
			new AlphaModifier(1.5f, 0.0f, 1.0f),
			new AlphaModifier(0.5f, 1.0f, 0.0f)
		));
		
		
		/* Assign listener to scene */
		this.scene.setOnAreaTouchListener(this);
				
		/* Create scene timer */
		this.startCallback = new ITimerCallback()
		{
			// Registering splashTimer here starts the 2.5 s countdown at the moment the publisher
			// logo appears.
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				/* Start publisher logo transition */
				scene.registerUpdateHandler(splashTimer);
				scene.attachChild(valuead);
				scene.registerTouchArea(valuead);
			}
		};
		
		this.valueadCallback = new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Detaching and changing touch areas are posted to the update thread, so the scene
				// is not modified while it is being iterated.
				runOnUpdateThread(new Runnable()
				{
					public void run()
					{
						/* Start Mafia Logo transition */
						scene.registerUpdateHandler(mafiaTimer);
						valuead.detachSelf();
						scene.unregisterTouchArea(valuead);
						scene.attachChild(mafia);
					}
				});

			}
		};
		
		this.mafiaCallback = new ITimerCallback()
		{
			// After 3 s the Mafia logo is removed and a short 0.3 s pause runs before leaving.
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				/* Start ending transition */
				mafia.detachSelf();
				scene.registerUpdateHandler(endTimer);
			}
		};
		
		this.endCallback = new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// The main menu is opened by its action string. finish() removes the splash from
				// the back stack.
				final Intent intent = new Intent("syriro.dbvj.shootout.MAIN_MENU");
				startActivity(intent);
				finish();
			}
		};
		
		// Timeline: the main menu opens at about 0.75 + 2.5 + 3 + 0.3 = 6.55 s after the scene
		// starts.
		this.startTimer = new TimerHandler(0.75f, this.startCallback);
		this.splashTimer = new TimerHandler(2.5f, this.valueadCallback);
		this.mafiaTimer = new TimerHandler(3f, this.mafiaCallback);
		this.endTimer = new TimerHandler(0.3f, this.endCallback);
		
		scene.registerUpdateHandler(startTimer);				// Start initial transition
	    return scene;
	}

	/* Scene Touches */
	@Override
	public boolean onAreaTouched(TouchEvent touch, ITouchArea touchArea, float touchAreaLocalX,
			float touchAreaLocalY) {
		// Consumes every touch on a registered area. The publisher sprite's own handler does the
		// real work.
		return true;
	}

}
