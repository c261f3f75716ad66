// Stand-in for the Facebook SDK 3 session (no Facebook app, web login or servers here): opening signs in at once with a
// new token, and asked permissions are granted at once. Status callbacks run synchronously on the caller's thread.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class Session {
	private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
	private static Session activeSession;

	private final String accessToken;
	private final Date expirationDate;
	private final List<String> permissions = new ArrayList<String>();
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state;

	private Session(String accessToken, Date expirationDate, List<String> permissions) {
		this.accessToken = accessToken;
		this.expirationDate = expirationDate;
		this.permissions.addAll(permissions);
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * allowLoginUI is ignored here, so a session with a fresh token is always opened, unlike the
	 * SDK, which returns null when login UI is not allowed and no token is cached.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Date expires = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
		return open(new Session(UUID.randomUUID().toString().replace("-", ""), expires, Arrays.asList("public_profile")), callback);
	}

	public static Session openActiveSessionWithAccessToken(Context context, AccessToken token, StatusCallback callback) {
		List<String> permissions = token.permissions != null ? token.permissions : Arrays.asList("public_profile");
		return open(new Session(token.token, token.expires, permissions), callback);
	}

	/**
	 * Only an already open active session is returned; the SDK instead reads its token cache and
	 * can open a session from it.
	 */
	public static Session openActiveSessionFromCache(Context context) {
		return activeSession != null && activeSession.isOpened() ? activeSession : null;
	}

	private static Session open(Session session, StatusCallback callback) {
		activeSession = session;
		if (callback != null) session.addCallback(callback);
		session.setState(SessionState.OPENED);
		return session;
	}

	boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	private void setState(SessionState newState) {
		state = newState;
		// A copy, since a callback may remove itself while being called.
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, newState, null);
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		for (String permission : request.permissions)
			if (!permissions.contains(permission)) permissions.add(permission);
		setState(SessionState.OPENED_TOKEN_UPDATED);
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Signing in and granting never leave this process, so no activity result is awaited.
		return false;
	}
}
