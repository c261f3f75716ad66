/*
 * Tracks which cover spots in the casino scene are taken and picks random enemy and hostage type
 * ids. Nine point ids index the entry coordinates in sceneMainPOE, but the two back-table ids
 * share one flag, so eight booleans hold all occupancy state. occupyScenePoint claims a spot and
 * refuses a taken one, and clearScenePointOccupied frees it. The all-points and half-points checks
 * and isCasinoPointOccupied read the same flags. Each random picker draws a fresh Random value and
 * maps it through a switch to a type id.
 */
package syriro.dbvj.shootout.scenes;

import java.util.Random;

public class CasinoScene extends MafiaScene {
	/**
	 * Layer ids are a separate numbering from the point ids below, and both start at 0, so the two
	 * sets must not be mixed.
	 */
	public static final int FOREGROUND_LAYER = 0;
	public static final int BACK_TABLE_LAYER = 1;
	public static final int BEHIND_PILLAR_LAYER = 2;
	public static final int FRONT_SLOTS_LAYER = 3;
	public static final int BACK_SLOTS_LAYER = 4;
	public static final int BACK_CHAIRS_LAYER = 5;

	/**
	 * Point ids are row indexes into sceneMainPOE, so PILLAR 5 selects {610, 90}.
	 */
	public static final int FRONT_TABLE = 0;
	public static final int BACK_TABLE1 = 1;
	public static final int BACK_TABLE2 = 2;
	public static final int LEFT_TABLE1 = 3;
	public static final int LEFT_TABLE2 = 4;
	public static final int PILLAR = 5;
	public static final int LEFT_SLOTS = 6;
	public static final int MID_SLOTS = 7;
	public static final int BACK_CHAIRS = 8;
	//@formatter:off
	public static int[][] sceneMainPOE = 
	{	//position of entry for each possible entry point
		{530, 175}, {255, 115}, {405, 118}, {10, 130}, {105, 120}, {610, 90}, {177, 70}, {350, 75}, {500, 30}
	};
	//@formatter:on
	//array length
	public static final int LENGTH = sceneMainPOE.length;

	// booleans for points
	public boolean isFrontTableOccupied = false;
	/**
	 * BACK_TABLE1 and BACK_TABLE2 both use this flag, so taking either back table blocks the
	 * other.
	 */
	public boolean isBackTableOccupied = false;
	public boolean isLeftTable1Occupied = false;
	public boolean isLeftTable2Occupied = false;
	public boolean isPillarOccupied = false;
	public boolean isLeftSlotsOccupied = false;
	public boolean isMidSlotsOccupied = false;
	public boolean isBackChairsOccupied = false;

	@Override
	public boolean isAllPointsOccupied() {
		return isFrontTableOccupied && isBackTableOccupied
				&& isLeftTable1Occupied && isLeftTable2Occupied
				&& isPillarOccupied && isLeftSlotsOccupied
				&& isMidSlotsOccupied && isBackChairsOccupied;
	}

	@Override
	public boolean isHalfPointsOccupied() {
		// Counts the eight flags, not the nine ids, and four or more taken counts as half. For
		// example, the front table, both back-table ids and the pillar give only 3, because the
		// back tables share one flag.
		int sum = 0;
		if (isFrontTableOccupied)
			sum++;
		if (isBackTableOccupied)
			sum++;
		if (isLeftTable1Occupied)
			sum++;
		if (isLeftTable2Occupied)
			sum++;
		if (isPillarOccupied)
			sum++;
		if (isLeftSlotsOccupied)
			sum++;
		if (isMidSlotsOccupied)
			sum++;
		if (isBackChairsOccupied)
			sum++;
		return sum >= 4;
	}

	/**
	 * Reads the flag for an id, and any id outside 0 to 8 reports free.
	 */
	public boolean isCasinoPointOccupied(int pointOfEntry){
		switch (pointOfEntry) {
		case FRONT_TABLE:
			return isFrontTableOccupied;
		case BACK_TABLE1:
		case BACK_TABLE2:
			return isBackTableOccupied;
		case LEFT_TABLE1:
			return isLeftTable1Occupied;
		case LEFT_TABLE2:
			return isLeftTable2Occupied;
		case PILLAR:
			return isPillarOccupied;
		case LEFT_SLOTS:
			return isLeftSlotsOccupied;
		case MID_SLOTS:
			return isMidSlotsOccupied;
		case BACK_CHAIRS:
			return isBackChairsOccupied;
		default:
			return false;
		}
		 
	
	} 

	/**
	 * Returns false only when the spot is already taken. An unknown id returns true with nothing
	 * set, and type is never read.
	 */
	@Override
	public boolean occupyScenePoint(int pointOfEntry, int type) {
		switch (pointOfEntry) {
		case CasinoScene.FRONT_TABLE:
			if (isFrontTableOccupied)
				return false;
			isFrontTableOccupied = true;
			break;
		case CasinoScene.BACK_TABLE1:
		case CasinoScene.BACK_TABLE2:
			if (isBackTableOccupied)
				return false;
			isBackTableOccupied = true;
			break;
		case CasinoScene.LEFT_TABLE1:
			if (isLeftTable1Occupied)
				return false;
			isLeftTable1Occupied = true;
			break;
		case CasinoScene.LEFT_TABLE2:
			if (isLeftTable2Occupied)
				return false;
			isLeftTable2Occupied = true;
			break;
		case CasinoScene.PILLAR:
			if (isPillarOccupied)
				return false;
			isPillarOccupied = true;
			break;
		case CasinoScene.LEFT_SLOTS:
			if (isLeftSlotsOccupied)
				return false;
			isLeftSlotsOccupied = true;
			break;
		case CasinoScene.MID_SLOTS:
			if (isMidSlotsOccupied)
				return false;
			isMidSlotsOccupied = true;
			break;
		case CasinoScene.BACK_CHAIRS:
			if (isBackChairsOccupied)
				return false;
			isBackChairsOccupied = true;
			break;
		}
		return true;
	}

	/**
	 * Leaves the mapped flag false whatever its prior value and always returns true. Type is not
	 * read, and unknown ids change nothing.
	 */
	@Override
	public boolean clearScenePointOccupied(int pointOfEntry, int type) {
		switch (pointOfEntry) {
		case CasinoScene.FRONT_TABLE:
			if (isFrontTableOccupied)
				isFrontTableOccupied = false;
			break;
		case CasinoScene.BACK_TABLE1:
		case CasinoScene.BACK_TABLE2:
			if (isBackTableOccupied)
				isBackTableOccupied = false;
			break;
		case CasinoScene.LEFT_TABLE1:
			if (isLeftTable1Occupied)
				isLeftTable1Occupied = false;
			break;
		case CasinoScene.LEFT_TABLE2:
			if (isLeftTable2Occupied)
				isLeftTable2Occupied = false;
			break;
		case CasinoScene.PILLAR:
			if (isPillarOccupied)
				isPillarOccupied = false;
			break;
		case CasinoScene.LEFT_SLOTS:
			if (isLeftSlotsOccupied)
				isLeftSlotsOccupied = false;
			break;
		case CasinoScene.MID_SLOTS:
			if (isMidSlotsOccupied)
				isMidSlotsOccupied = false;
			break;
		case CasinoScene.BACK_CHAIRS:
			if (isBackChairsOccupied)
				isBackChairsOccupied = false;
			break;
		}
		return true;
	}

	@Override
	public int getRandomSpawnPoint(boolean isEnemy) {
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

	// the returned numbers are enemy type ids
	@Override
	public int getRandomWeakEnemy() {
		// nextInt(6) gives 0 to 5, where 0, 1 and 2 map to 3, 6 and 7 and the other three draws
		// give 2, so type 2 comes half the time.
		Random r = new Random();
		int weakType = 0;
		int spawnType = r.nextInt(6);
		switch (spawnType) {
		case 0:
			weakType = 3;
			break;
		case 1:
			weakType = 6;
			break;
		case 2:
			weakType = 7;
			break;
		default:
			weakType = 2;
		}
		return weakType;
	}

	@Override
	public int getRandomStrongEnemy() {
		// Of the six draws, 0 and 1 both give 8, so 8 is twice as likely as 10, 6, 11 or 7.
		Random r = new Random();
		int strongType = 0;
		int spawnType = r.nextInt(6);
		switch (spawnType) {
		case 0:
			strongType = 8;
			break;
		case 1:
			strongType = 8;
			break;
		case 2:
			strongType = 10;
			break;
		case 3:
			strongType = 6;
			break;
		case 4:
			strongType = 11;
			break;
		default:
			strongType = 7;
		}
		return strongType;
	}

	@Override
	public int getRandomEnemy() {
		Random r = new Random();
		int type = 0;
		// Draws 0 to 19, where 0 and 2 to 11 each map to one type and the other nine values (1 and
		// 12 to 19) fall to the default 7.
		int spawnType = r.nextInt(20);
		switch (spawnType) {
		case 0:
			type = 0;
			break;
		case 2:
			type = 1;
			break;
		case 3:
			type = 5;
			break;
		case 4:
			type = 4;
			break;
		case 5:
			type = 2;
			break;
		case 6:
			type = 3;
			break;
		case 7:
			type = 10;
			break;
		case 8:
			type = 8;
			break;
		case 9:
			type = 9;
			break;
		case 10:
			type = 6;
			break;
		case 11:
			type = 11;
			break;
		default:
			type = 7;
			break;
		}
		return type;
	}

	@Override
	public int getRandomHostage() {
		Random r = new Random();
		int type = 0;
		// Draws 0 to 7, where 0 to 3 give 19, 13, 15 and 16 and draws 4 to 7 give 17, half the
		// time.
		int spawnType = r.nextInt(8);
		switch (spawnType) {
		case 0:
			type = 19;
			break;
		case 1:
			type = 13;
			break;
		case 2:
			type = 15;
			break;
		case 3:
			type = 16;
			break;
			
		default:
			type = 17;
			break;
		}
		return type;
	}
}
