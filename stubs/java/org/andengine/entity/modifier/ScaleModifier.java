// Headless stand-in for the AndEngine class ScaleModifier: uniform scale from -> to, linear.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends BaseDurationModifier {

	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	void apply(final Entity pEntity, final float pFrom, final float pTo) {
		pEntity.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * pTo);
	}
}
