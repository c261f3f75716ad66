// Headless stand-in for the AndEngine classes BaseDetector and ScrollDetector: down/move/up become started/scroll/finished with the distance moved.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {

	// One pointer is tracked, so its id is always 0.
	private static final int POINTER_ID = 0;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private float mLastX;
	private float mLastY;

	protected ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float distanceX = pSceneTouchEvent.getX() - this.mLastX;
		final float distanceY = pSceneTouchEvent.getY() - this.mLastY;
		switch (pSceneTouchEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Started fires on the down itself, with zero distance; AndEngine waits until a
				// move exceeds a minimum trigger distance and reports that move's distance.
				this.mScrollDetectorListener.onScrollStarted(this, POINTER_ID, 0, 0);
				break;
			case MotionEvent.ACTION_MOVE:
				this.mScrollDetectorListener.onScroll(this, POINTER_ID, distanceX, distanceY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.mScrollDetectorListener.onScrollFinished(this, POINTER_ID, distanceX, distanceY);
				break;
			default:
				return false;
		}
		this.mLastX = pSceneTouchEvent.getX();
		this.mLastY = pSceneTouchEvent.getY();
		return true;
	}

	public interface IScrollDetectorListener {

		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
