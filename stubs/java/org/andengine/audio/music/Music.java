// Headless stand-in for the AndEngine class Music: keeps playing/looping/released state, nothing is heard.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
