// Stand-in for Google Mobile Ads' ad request (not served): the stand-in ad needs nothing from it.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
