// Headless stand-in for the AndEngine class Color: the two constants the game names.
package org.andengine.util.color;

public class Color {

	public static final Color RED = new Color(1, 0, 0);
	public static final Color WHITE = new Color(1, 1, 1);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	private Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
