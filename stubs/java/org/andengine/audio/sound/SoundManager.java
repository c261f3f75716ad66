// Headless stand-in for the AndEngine class SoundManager: only handed to the sound factory.
package org.andengine.audio.sound;

public class SoundManager {
}
