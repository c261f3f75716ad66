// Headless stand-in for the AndEngine class MoveModifier (duration, fromX, toX, fromY, toY): linear setPosition.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends BaseDurationModifier {

	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	void apply(final Entity pEntity, final float pFrom, final float pTo) {
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * pTo, this.mFromY + (this.mToY - this.mFromY) * pTo);
	}
}
