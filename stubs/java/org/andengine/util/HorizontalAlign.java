// Headless stand-in for the AndEngine enum HorizontalAlign.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER,
	RIGHT
}
