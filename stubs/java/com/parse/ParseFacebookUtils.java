// Stand-in for the Facebook utilities of the Parse SDK 1.x: no served artifact has initialize(String).
package com.parse;

public final class ParseFacebookUtils {
	private static String applicationId;

	public static void initialize(String appId) {
		applicationId = appId;
	}
}
