// Headless stand-in for the AndEngine class Camera: its rectangle and HUD; maps view touches to camera coordinates.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.input.touch.TouchEvent;

public class Camera {

	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	/** Scales by camera size / view size (1:1 while the view has no size yet). */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final float scaleX = pSurfaceWidth > 0 ? this.mWidth / pSurfaceWidth : 1;
		final float scaleY = pSurfaceHeight > 0 ? this.mHeight / pSurfaceHeight : 1;
		pTouchEvent.set(this.mX + pTouchEvent.getX() * scaleX, this.mY + pTouchEvent.getY() * scaleY);
	}
}
