// Headless stand-in for the AndEngine class SimpleBaseGameActivity: the game's activities extend it.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
