// Headless stand-in for the AndEngine class AudioOptions: plain state.
package org.andengine.engine.options;

public class AudioOptions {

	private final SoundOptions mSoundOptions = new SoundOptions();
	/**
	 * Stored only; AndEngine's Engine reads them, this stub's does not.
	 */
	private boolean mNeedsMusic;
	private boolean mNeedsSound;

	AudioOptions() {
	}

	public SoundOptions getSoundOptions() {
		return this.mSoundOptions;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}
}
