// Headless stand-in for the AndEngine class AlphaModifier: alpha from -> to, linear, not clamped.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends BaseDurationModifier {

	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	void apply(final Entity pEntity, final float pFrom, final float pTo) {
		pEntity.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * pTo);
	}
}
