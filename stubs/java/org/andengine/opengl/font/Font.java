// Headless stand-in for the AndEngine class Font: measures with an android.graphics.Paint of its typeface and size.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {

	private final Paint mPaint = new Paint();
	private boolean mLoaded;

	Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void load() {
		this.mLoaded = true;
	}

	@Override
	public float getLineHeight() {
		return this.mPaint.getFontMetricsInt(null);
	}

	@Override
	public float measureText(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
