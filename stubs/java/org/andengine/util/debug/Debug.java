// Headless stand-in for the AndEngine class Debug: logs to android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {

	private static final String TAG = "Engine";

	public static void e(final Throwable pThrowable) {
		Log.e(Debug.TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
