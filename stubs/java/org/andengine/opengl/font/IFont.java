// Headless stand-in for the AndEngine interface IFont: the metrics a Text lays itself out with.
package org.andengine.opengl.font;

public interface IFont {

	float getLineHeight();

	float measureText(String pText);
}
