// Headless stand-in for AndEngine's duration-modifier base: linear progress over a duration, ending exactly at 1.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

abstract class BaseDurationModifier implements IEntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	BaseDurationModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	/** Applies the change from progress pFrom to progress pTo (0..1). */
	abstract void apply(Entity pEntity, float pFrom, float pTo);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		final float from = this.mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= this.mDuration - from) {
			used = this.mDuration - from;
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.apply((Entity) pEntity, this.mDuration == 0 ? 0 : from / this.mDuration, this.mFinished ? 1 : this.mSecondsElapsed / this.mDuration);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
