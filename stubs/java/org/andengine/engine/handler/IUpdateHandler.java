// Headless stand-in for the AndEngine interface IUpdateHandler.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
