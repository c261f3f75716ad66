// Headless stand-in for the AndEngine class SoundOptions: plain state.
package org.andengine.engine.options;

public class SoundOptions {

	private int mMaxSimultaneousStreams;

	SoundOptions() {
	}

	public SoundOptions setMaxSimultaneousStreams(final int pMaxSimultaneousStreams) {
		this.mMaxSimultaneousStreams = pMaxSimultaneousStreams;
		return this;
	}
}
