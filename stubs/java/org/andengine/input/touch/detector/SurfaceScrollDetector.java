// Headless stand-in for the AndEngine class SurfaceScrollDetector.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {

	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
