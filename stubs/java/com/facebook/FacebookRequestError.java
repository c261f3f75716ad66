// Stand-in for the Facebook SDK 3 request error: the message shown to the user.
package com.facebook;

public final class FacebookRequestError {
	private final String errorUserMessage;

	FacebookRequestError(String errorUserMessage) {
		this.errorUserMessage = errorUserMessage;
	}

	public String getErrorUserMessage() {
		return errorUserMessage;
	}
}
