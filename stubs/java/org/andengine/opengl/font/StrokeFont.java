// Headless stand-in for the AndEngine class StrokeFont: a Font whose stroke is kept as plain state.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class StrokeFont extends Font {

	private final float mStrokeWidth;
	private final int mStrokeColor;

	StrokeFont(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		super(pTypeface, pSize, pAntiAlias, pColor);
		this.mStrokeWidth = pStrokeWidth;
		this.mStrokeColor = pStrokeColor;
	}
}
