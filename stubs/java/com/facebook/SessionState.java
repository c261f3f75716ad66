// Stand-in for the Facebook SDK 3 session states (no Facebook login here): the states the game checks.
package com.facebook;

public enum SessionState {
	OPENED,
	OPENED_TOKEN_UPDATED,
	CLOSED,
	CLOSED_LOGIN_FAILED
}
