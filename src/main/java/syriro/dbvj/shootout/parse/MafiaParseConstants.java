/*
 * Holds the application id and client key that MafiaApplication passes to Parse, plus the
 * MafiaScore class name and four field-key strings.
 */
package syriro.dbvj.shootout.parse;

public class MafiaParseConstants {
	public static final String APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
	public static final String CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
	public static final String MAFIA_SCORE_CLASS = "MafiaScore";
	public static final String NAME_KEY = "name";
	public static final String MISSION_KEY = "mission";
	public static final String SCORE_KEY = "score";
	public static final String SCENE_KEY = "scene";
}
