// Headless stand-in for the AndEngine class Sound: counts its plays, nothing is heard.
package org.andengine.audio.sound;

public class Sound {

	int mPlayCount;

	Sound() {
	}

	public void play() {
		this.mPlayCount++;
	}
}
