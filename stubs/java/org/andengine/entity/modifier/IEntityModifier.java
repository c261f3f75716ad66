// Headless stand-in for the AndEngine interface IEntityModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {

	/** Advances by at most pSecondsElapsed and returns the seconds used. */
	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();
}
