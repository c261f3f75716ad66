// Headless stand-in for the AndEngine interface IBackground.
package org.andengine.entity.scene.background;

public interface IBackground {
}
