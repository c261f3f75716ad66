/*
 * Wraps one score record in the Parse cloud store; each getter and setter reads or writes one
 * field under a key from MafiaParseConstants, and put only changes the local object until it is
 * saved.
 */
package syriro.dbvj.shootout.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * The Parse object of one score: who made it, in which mission and scene, and how much.
 */
@ParseClassName(MafiaParseConstants.MAFIA_SCORE_CLASS)
public class MafiaScore extends ParseObject {

	public String getName() {
		return getString(MafiaParseConstants.NAME_KEY);
	}

	public void setName(String name) {
		put(MafiaParseConstants.NAME_KEY, name);
	}

	public String getMission() {
		return getString(MafiaParseConstants.MISSION_KEY);
	}

	public void setMission(String mission) {
		put(MafiaParseConstants.MISSION_KEY, mission);
	}

	public String getScene() {
		return getString(MafiaParseConstants.SCENE_KEY);
	}

	public void setScene(String scene) {
		put(MafiaParseConstants.SCENE_KEY, scene);
	}

	/**
	 * getInt gives 0 when the key is unset or not a number, so a record without a score reads as
	 * zero.
	 */
	public int getScore() {
		return getInt(MafiaParseConstants.SCORE_KEY);
	}

	public void setScore(int score) {
		put(MafiaParseConstants.SCORE_KEY, score);
	}
}
