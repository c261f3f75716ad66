// Headless stand-in for the AndEngine class RotationByModifier: adds its angle (degrees) linearly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationByModifier extends BaseDurationModifier {

	private final float mRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration);
		this.mRotation = pRotation;
	}

	@Override
	void apply(final Entity pEntity, final float pFrom, final float pTo) {
		pEntity.setRotation(pEntity.getRotation() + this.mRotation * (pTo - pFrom));
	}
}
