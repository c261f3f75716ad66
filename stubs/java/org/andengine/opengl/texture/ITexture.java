// Headless stand-in for the AndEngine interface ITexture.
package org.andengine.opengl.texture;

public interface ITexture {
}
