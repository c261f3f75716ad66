/*
 * Tracks which cover spots in the docks scene are taken, and each spot's point id selects its
 * entry coordinates in sceneMainPOE. setDocksPointOccupied claims a spot, clearDocksPointOccupied
 * frees it, and isDocksPointOccupied, isAllPointsOccupied and isHalfPointsOccupied read the same
 * flags. The overridden occupyScenePoint and clearScenePointOccupied return false and leave the
 * flags alone, so state changes only through the docks-specific methods.
 */
package syriro.dbvj.shootout.scenes;

/**
 * Seven point ids, 0 to 6, each with one row in sceneMainPOE and one flag; isContainer1Occupied
 * has no id, so isAllPointsOccupied leaves it out.
 */
public class DocksScene extends MafiaScene {
	/**
	 * Layer ids 0 to 4 are a separate numbering from point ids 0 to 6, so a layer id passed as a
	 * point id selects a spot.
	 */
	public static final int BOX_LAYER = 0;
	public static final int CON_LAYER = 1;
	public static final int TRN_LAYER = 2;
	public static final int SHP_LAYER = 3;
	public static final int FG_LAYER = 4;

	/**
	 * Each id is a row of sceneMainPOE, so TRAIN 5 gives {30, 83}.
	 */
	public static final int BOXES0 = 0;
	public static final int BOXES1 = 1;
	public static final int BOXES2 = 2;
	public static final int BOXES3 = 3;
	public static final int CONTAINER2 = 4;
	public static final int TRAIN = 5;
	public static final int SHIP = 6;

	//@formatter:off
	public static int[][] sceneMainPOE = 
	{	//position of entry for each possible entry point
		{348, 230}, 
		{277, 137}, 
		{515, 205}, 
		{80, 140}, 
		{600, -40}, 
		{30, 83},  
		{510, -90}
	};
	//@formatter:on
	//array length
	public static final int LENGTH = sceneMainPOE.length;

	// booleans for points
	public boolean isBox0Occupied = false;
	public boolean isBox1Occupied = false;
	public boolean isBox2Occupied = false;
	public boolean isBox3Occupied = false;
	/**
	 * No point id maps to this flag, so only direct writes to the field set it; only
	 * isHalfPointsOccupied reads it.
	 */
	public boolean isContainer1Occupied = false;
	public boolean isContainer2Occupied = false;
	public boolean isTrainOccupied = false;
	public boolean isShipOccupied = false;

	@Override
	public boolean isAllPointsOccupied() {
		return isBox0Occupied && isBox1Occupied && isBox2Occupied
				&& isBox3Occupied
				&& isContainer2Occupied && isTrainOccupied && isShipOccupied;
	}

	@Override
	public boolean isHalfPointsOccupied() {
		// Counts eight flags, one more than the seven ids, so isContainer1Occupied can tip the
		// result. For example, three boxes plus that flag give 4 and return true.
		int sum = 0;
		if (isBox0Occupied)
			sum++;
		if (isBox1Occupied)
			sum++;
		if (isBox2Occupied)
			sum++;
		if (isBox3Occupied)
			sum++;
		if (isContainer1Occupied)
			sum++;
		if (isContainer2Occupied)
			sum++;
		if (isTrainOccupied)
			sum++;
		if (isShipOccupied)
			sum++;
		return sum >= 4;
	}

	/**
	 * Any id outside 0 to 6 reports free.
	 */
	public boolean isDocksPointOccupied(int pointOfEntry){
		switch (pointOfEntry) {
		case BOXES0:
			return isBox0Occupied;
		case BOXES1:
			return isBox1Occupied;
		case BOXES2:
			return isBox2Occupied;
		case BOXES3:
			return isBox3Occupied;
		case CONTAINER2:
			return isContainer2Occupied;
		case TRAIN:
			return isTrainOccupied;
		case SHIP:
			return isShipOccupied;
		default:
			return false;
		}
		 
	
	} 

	/**
	 * Returns false only when the spot is already taken, otherwise sets it and returns true. An
	 * unknown id returns true with nothing set.
	 */
	public boolean setDocksPointOccupied(int pointOfEntry) {
		switch (pointOfEntry) {
		case BOXES0:
			if (isBox0Occupied) return false;
			isBox0Occupied = true;
			return true;
		case BOXES1:
			if (isBox1Occupied) return false;
			isBox1Occupied = true;
			return true;
		case BOXES2:
			if (isBox2Occupied) return false;
			isBox2Occupied = true;
			return true;
		case BOXES3:
			if (isBox3Occupied) return false;
			isBox3Occupied = true;
			return true;
		case CONTAINER2:
			if (isContainer2Occupied) return false;
			isContainer2Occupied = true;
			return true;
		case TRAIN:
			if (isTrainOccupied) return false;
			isTrainOccupied = true;
			return true;
		case SHIP:
			if (isShipOccupied) return false;
			isShipOccupied = true;
			return true;
		}
		return true;
	}

	/**
	 * Leaves the mapped flag false whatever it was, and unknown ids do nothing.
	 */
	public void clearDocksPointOccupied(int pointOfEntry) {
		switch (pointOfEntry) {
		case BOXES0:
			if (isBox0Occupied) isBox0Occupied = false;
			return;
		case BOXES1:
			if (isBox1Occupied) isBox1Occupied = false;
			return;
		case BOXES2:
			if (isBox2Occupied) isBox2Occupied = false;
			return;
		case BOXES3:
			if (isBox3Occupied) isBox3Occupied = false;
			return;
		case CONTAINER2:
			if (isContainer2Occupied) isContainer2Occupied = false;
			return;
		case TRAIN:
			if (isTrainOccupied) isTrainOccupied = false;
			return;
		case SHIP:
			if (isShipOccupied) isShipOccupied = false;
			return;
		}
	}

	@Override
	public int getRandomSpawnPoint(boolean isEnemy) {
		return 0;
	}

	@Override
	public int getRandomWeakEnemy() {
		return 0;
	}

	@Override
	public int getRandomStrongEnemy() {
		return 0;
	}

	@Override
	public int getRandomEnemy() {
		return 0;
	}

	@Override
	public int getRandomHostage() {
		return 0;
	}

	@Override
	public int getEnemyLayer(int spawn) {
		return 0;
	}

	@Override
	public float getSceneGunshotScale(String userData) {
		return 0;
	}

	@Override
	public float getSceneEnemyScale(int spawn) {
		return 0;
	}

	@Override
	public boolean occupyScenePoint(int spawn, int type) {
		return false;
	}

	@Override
	public boolean clearScenePointOccupied(int spawn, int type) {
		return false;
	}
}
