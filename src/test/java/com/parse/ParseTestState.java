package com.parse;

/**
 * Reads and resets the Parse SDK's process-wide state between Robolectric tests: each test starts
 * the application again, and Parse refuses a second initialisation in one process.
 */
public final class ParseTestState {

	public static void reset() {
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}

	public static String applicationId() {
		return ParsePlugins.get().applicationId();
	}

	public static String server() {
		return ParseRESTCommand.server.toString();
	}

	public static boolean automaticUser() {
		return ParseUser.isAutomaticUserEnabled();
	}

	/** Whether new objects get the default ACL with read and write access for the current user. */
	public static boolean defaultACLForCurrentUser() {
		return ParseCorePlugins.getInstance().getDefaultACLController().defaultACLUsesCurrentUser;
	}
}
