/*
 * Shows a credits screen whose text scrolls upward over a black background while looping music
 * plays. The engine calls onCreate, onCreateEngineOptions, onCreateResources and onCreateScene in
 * that order, so the settings, font and music exist before the scene uses them. On each frame the
 * update handler moves the text up by a distance proportional to the elapsed time and wraps it
 * back to the bottom once it has left the screen. While a finger is down, a static flag stops the
 * automatic scroll and drags move the text instead. The static flags are shared by the handlers
 * and reset each time the scene is built.
 */
package syriro.dbvj.shootout.main;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import syriro.dbvj.shootout.engine.main.MafiaSettings;
import syriro.dbvj.shootout.graphics.SFXManager;
import syriro.dbvj.shootout.scenes.MafiaScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class CreditsActivity extends SimpleBaseGameActivity{

	private VertexBufferObjectManager buffer;
	private Scene mScene;

	private Font dataFont;
	private Text creditsText;

	private SFXManager sfx;
	private Music music;

	private boolean isSfxOn = true;
	private boolean isBgmOn = true;

	/**
	 * Static, so these values outlive one instance; onCreateScene resets the flags before the
	 * handlers read them.
	 */
	private static ScrollDetector mScrollDetector;
	private static boolean manualScrolling;
	private static boolean creditsFinished;
	private static boolean backButtonDisplayed;

	// Seconds it takes the credits to scroll one screen height
	private static final int CREDITS_TIME = 15;
	
	// String to display as credits.
	private String creditsString ="NEW YORK MAFIA\nby Example Games\nwww.game-studio.example\n\n\nGame Author\nJane Doe\n\nDeveloper\nJohn Doe - dev_user\n\nIllustrations\nAlex Smith\n\n"
			+ "\n\nDeveloped using AndEngine\nwww.andengine.org\n\n\nMusic and Sound Effects\n\n"
			+ "Late Night Walk\nwww.freestockmusic.com\n\n"
			+ "Off To Osaka\nKevin MacLeod\n\n"
			+ "Vegas Glitz\nKevin MacLeod\n\n"
			+ "Rollin at 5\nKevin MacLeod\n\n"
			+ "Kevin MacLeod - Incompetech\nwww.incompetech.com\n\n"
			+ "SoundChannel\nwww.youtube.com/soundchannel\n\n"
			+ "www.freesfx.co.uk\nfreesfx.co.uk/users/sounduser1\nfreesfx.co.uk/download/?type=mp3&id=5927\nfreesfx.co.uk/download/?type=mp3&id=971\n"
			+ "freesfx.co.uk/download/?type=mp3&id=11639\nfreesfx.co.uk/download/?type=mp3&id=11129\nfreesfx.co.uk/download/?type=mp3&id=11255\n"
			+ "freesfx.co.uk/download/?type=mp3&id=11123\nfreesfx.co.uk/download/?type=mp3&id=9843\nfreesfx.co.uk/download/?type=mp3&id=9844\n"
			+ "freesfx.co.uk/download/?type=mp3&id=1848\n\n"
			+ "www.freesound.org\nfreesound.org/people/sounduser2/sounds/80438\n*Cut individually\n"
			+ "freesound.org/people/sounduser3/sounds/91924\nfreesound.org/people/sounduser4/sounds/98014\n\n"
			+ "freesound.org/people/sounduser5\nwww.sound-artist-one.example\n\n"
			+ "freesound.org/people/sounduser6\nwww.sound-artist-two.example\n* Changed pitch of some sounds\n\n"
			+ "www.soundbible.com\nsoundbible.com/1998-Gun-Fire.html\nsoundbible.com/1960-Shotgun-Old-School.html"
			+ "\nsoundbible.com/1405-Dry-Fire-Gun.html\n\n\n"
			+ "Thank you for playing!!\n\n";

	// //////////////////////////////////////////
	// ////////////// METHODS ///////////////////
	// //////////////////////////////////////////

	@Override
	protected void onPause() {
		// Pausing here and resuming in onResume keeps the music from playing while the activity is
		// in the background.
		if (music != null && music.isPlaying()) {
			this.music.pause();
		}
		super.onPause();
	}

	@Override
	protected synchronized void onResume() {
		// Resumes only when background music is enabled and the track has not been released.
		if (music != null && !music.isPlaying() && !music.isReleased()
				&& isBgmOn) {
			music.play();
		}
		super.onResume();
	}


	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// INITIALIZING INSTANCE VARIABLES
		this.buffer = getVertexBufferObjectManager();
		this.sfx = new SFXManager(getSoundManager(), this);
		// Both settings are read once here; a change made later is not seen until the activity is
		// created again.
		this.isSfxOn = new MafiaSettings(getApplicationContext()).isSfxOn();
		this.isBgmOn = new MafiaSettings(getApplicationContext()).isBgmOn();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH,
				MafiaScene.CAMERA_HEIGHT);
		EngineOptions options = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				camera);
		// The engine must create its music and sound managers, because MusicFactory and SFXManager
		// use them.
		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);
		return options;
	}

	@Override
	protected void onCreateResources() {
		this.mScene = new Scene();
		// The glyphs go into a 512x512 font texture at 20 px, in white.
		dataFont = FontFactory.createFromAsset(getFontManager(),
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, getAssets(),
				"Krungthep.ttf", 20f, true,
				Color.parseColor("#ffffff"));
		dataFont.load();
		
		// A load failure is only printed, not rethrown.
		try {
			this.music = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this,
					"sound/credits.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Looping keeps the music going for as long as the credits are shown.
		music.setLooping(true);
	}

	@Override
	protected Scene onCreateScene() {
		
		// Static values would otherwise carry over from an earlier visit in the same process, for
		// example leaving manualScrolling true.
		CreditsActivity.backButtonDisplayed = false;
		CreditsActivity.manualScrolling = false;
		CreditsActivity.creditsFinished = false;
		
		if (isBgmOn) {
			this.music.play();
		}
		
		this.mScene.setBackground(new Background(0.0f, 0.0f, 0.0f));
		// The capacity equals the string length, so every character has room. The text is then
		// centred horizontally and its top set to the bottom of the camera, so it starts just
		// below the visible area.
		this.creditsText = new Text(0f, 10f, dataFont, this.creditsString,
				this.creditsString.length(), this.buffer);
		this.creditsText.setHorizontalAlign(HorizontalAlign.CENTER);
		this.creditsText.setPosition((MafiaScene.CAMERA_WIDTH - this.creditsText
				.getWidth()) / 2, MafiaScene.CAMERA_HEIGHT);

		this.mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!manualScrolling) {
					// Y grows downward, so height plus y below zero means the bottom edge has
					// passed the top of the screen and the whole text is out of view. That sets
					// creditsFinished and wraps the text back to the bottom, as does a y below the
					// bottom edge.
					if (creditsText.getHeight() + creditsText.getY() < 0) {
						creditsFinished = true;
					}
					if (creditsText.getHeight() + creditsText.getY() < 0
							|| creditsText.getY() > MafiaScene.CAMERA_HEIGHT) {

						creditsText.setPosition(creditsText.getX(),
								MafiaScene.CAMERA_HEIGHT);

					} else {
						creditsText
								.setPosition(creditsText.getX(), creditsText
										.getY()
										- (float) getDropDistance(
												CREDITS_TIME, pSecondsElapsed));
					}

					if (creditsFinished && !backButtonDisplayed) {
						CreditsActivity.backButtonDisplayed = true;
					}
				}
			}

			@Override
			public void reset() {

			}
		});

		// An up event hands control back to the automatic scroll. Any other action marks manual
		// scrolling and passes the event to the detector. Returning true consumes the event.
		this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionUp()) {
					CreditsActivity.manualScrolling = false;
				} else {
					CreditsActivity.manualScrolling = true;
					CreditsActivity.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
				}

				return true;
			}

		});

		// The touch listener reads this static field only when a touch arrives, so assigning the
		// detector after the listener is registered still works.
		mScrollDetector = new SurfaceScrollDetector(
				new ScrollDetector.IScrollDetectorListener() {

					@Override
					public void onScrollStarted(ScrollDetector pScollDetector,
							int pPointerID, float pDistanceX, float pDistanceY) {

					}

					@Override
					public void onScroll(ScrollDetector pScollDetector,
							int pPointerID, float pDistanceX, float pDistanceY) {
						if (creditsText.getHeight() + creditsText.getY() < 0) {
							creditsFinished = true;
						}
						if (creditsText.getHeight() + creditsText.getY() < 0
								|| creditsText.getY() > MafiaScene.CAMERA_HEIGHT) {

							creditsText.setPosition(creditsText.getX(),
									MafiaScene.CAMERA_HEIGHT);

						} else {
							// Adds the drag distance to y, so the text follows the finger, within
							// the same bounds and wrap rule as the automatic scroll.
							creditsText.setPosition(creditsText.getX(),
									creditsText.getY() + pDistanceY);
						}
					}

					@Override
					public void onScrollFinished(ScrollDetector pScollDetector,
							int pPointerID, float pDistanceX, float pDistanceY) {
					}
				});

		mScrollDetector.setEnabled(true);
		this.mScene.setOnSceneTouchListener(this.mScene
				.getOnSceneTouchListener());
		// Keeps the move and up events of a gesture that began with a down on the scene going to
		// this scene's listener.
		this.mScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		this.mScene.attachChild(creditsText);

		return this.mScene;
	}

	/**
	 * Distance is CAMERA_HEIGHT times the elapsed seconds divided by dropRate. With dropRate 15 at
	 * 60 frames per second, each frame moves CAMERA_HEIGHT/900, and 15 seconds add up to one full
	 * camera height.
	 */
	public static double getDropDistance(double dropRate, float mSecondsElapsed) {
		return (MafiaScene.CAMERA_HEIGHT * mSecondsElapsed) / dropRate;
	}

	@Override
	public void onBackPressed() {
		// The click sound respects the sound-effects setting. The music is stopped before the
		// activity finishes.
		if (this.isSfxOn) {
			this.sfx.getGunclipSound().play();
		}
		this.music.stop();
		super.onBackPressed();
	}
}
