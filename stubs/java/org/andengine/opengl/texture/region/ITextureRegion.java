// Headless stand-in for the AndEngine interface ITextureRegion: the size a Sprite takes.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
