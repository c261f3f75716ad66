// Headless stand-in for the AndEngine class BaseGameActivity: engine lifecycle, fixed-step frames on the main Looper, touch surface.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {

	private static final long FRAME_MILLISECONDS = 16;
	/**
	 * Each frame gets this fixed step on the main Looper, whatever time really passed; AndEngine's
	 * default engine passes the measured time from its own update thread.
	 */
	private static final float FRAME_SECONDS = 1f / 60;

	protected Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mGameCreated;
	private boolean mRunning;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			BaseGameActivity.this.onFrame();
			if (BaseGameActivity.this.mRunning) {
				BaseGameActivity.this.mHandler.postDelayed(this, BaseGameActivity.FRAME_MILLISECONDS);
			}
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		// A plain View only forwards touches here; AndEngine shows an OpenGL surface view.
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pMotionEvent) {
				BaseGameActivity.this.mEngine.onTouch(this, pMotionEvent);
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The game is built on the first resume here, whereas AndEngine builds it once its OpenGL
		// surface exists.
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			this.onCreateResources();
			this.mEngine.setScene(this.onCreateScene());
		}
		this.startFrames();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.stopFrames();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.stopFrames();
		this.mEngine.getMusicManager().releaseAll();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	/** Runs pRunnable at the start of the next frame, never at once. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	private void startFrames() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mHandler.postDelayed(this.mFrame, BaseGameActivity.FRAME_MILLISECONDS);
		}
	}

	private void stopFrames() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	/** One fixed step: the queued runnables (those queued before this frame), then the engine. */
	private void onFrame() {
		final ArrayList<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		this.mEngine.onUpdate(BaseGameActivity.FRAME_SECONDS);
	}
}
