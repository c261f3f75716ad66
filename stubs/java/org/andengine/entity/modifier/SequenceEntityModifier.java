// Headless stand-in for the AndEngine class SequenceEntityModifier: runs its modifiers one after another, carrying leftover time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	/**
	 * An empty list or null entries are accepted here; AndEngine throws IllegalArgumentException
	 * for both.
	 */
	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float used = 0;
		while (this.mCurrent < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrent];
			used += modifier.onUpdate(pSecondsElapsed - used, pEntity);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent >= this.mModifiers.length;
	}
}
