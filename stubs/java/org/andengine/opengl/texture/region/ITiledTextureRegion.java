// Headless stand-in for the AndEngine interface ITiledTextureRegion.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
