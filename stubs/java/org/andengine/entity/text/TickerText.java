// Headless stand-in for the AndEngine class TickerText: a Text revealing its characters at a rate as frames pass.
package org.andengine.entity.text;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class TickerText extends Text {

	private final float mCharactersPerSecond;
	private float mSecondsElapsed;
	private int mCharactersVisible;

	public TickerText(final float pX, final float pY, final IFont pFont, final String pText, final TickerTextOptions pTickerTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.setHorizontalAlign(pTickerTextOptions.mHorizontalAlign);
		this.mCharactersPerSecond = pTickerTextOptions.mCharactersPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mSecondsElapsed += pSecondsElapsed;
		// Only counted, as nothing is drawn here; AndEngine draws just this many characters of the
		// text.
		this.mCharactersVisible = (int) Math.min(this.getText().length(), this.mSecondsElapsed * this.mCharactersPerSecond);
	}

	public static class TickerTextOptions {

		private final HorizontalAlign mHorizontalAlign;
		private final float mCharactersPerSecond;

		public TickerTextOptions(final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			this.mHorizontalAlign = pHorizontalAlign;
			this.mCharactersPerSecond = pCharactersPerSecond;
		}
	}
}
