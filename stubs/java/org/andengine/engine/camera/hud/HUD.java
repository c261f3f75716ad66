// Headless stand-in for the AndEngine class HUD: a Scene the camera keeps updated and touchable above the current scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
