// Headless stand-in for the AndEngine enum ScreenOrientation.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	LANDSCAPE_SENSOR
}
