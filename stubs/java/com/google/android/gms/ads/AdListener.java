// Stand-in for Google Mobile Ads' ad listener (not served): the callback the game overrides, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
