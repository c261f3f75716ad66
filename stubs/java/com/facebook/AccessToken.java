// Stand-in for the Facebook SDK 3 access token (no Facebook login here): a token string, its expiry and its permissions.
package com.facebook;

import java.util.Date;
import java.util.List;

public final class AccessToken {
	final String token;
	final Date expires;
	final List<String> permissions;

	private AccessToken(String token, Date expires, List<String> permissions) {
		this.token = token;
		this.expires = expires;
		this.permissions = permissions;
	}

	public static AccessToken createFromExistingAccessToken(String token, Date expires, Date lastRefresh, Object source, List<String> permissions) {
		return new AccessToken(token, expires, permissions);
	}
}
