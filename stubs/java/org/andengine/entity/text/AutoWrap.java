// Headless stand-in for the AndEngine enum AutoWrap.
package org.andengine.entity.text;

public enum AutoWrap {
	WORDS
}
