// Headless stand-in for the AndEngine interface ITimerCallback.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
