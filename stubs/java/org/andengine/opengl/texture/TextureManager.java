// Headless stand-in for the AndEngine class TextureManager: only handed to atlases and factories.
package org.andengine.opengl.texture;

public class TextureManager {
}
