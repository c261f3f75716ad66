// Headless stand-in for the AndEngine class FontManager: only handed to the font factory.
package org.andengine.opengl.font;

public class FontManager {
}
