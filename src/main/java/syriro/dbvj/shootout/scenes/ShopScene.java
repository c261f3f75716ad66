/*
 * Holds occupancy for eight shop points of entry, four shelves and four tables, each with a single
 * public flag. isShopPointOccupied, setShopPointOccupied and clearShopPointOccupied read and
 * change those flags by point index. isAllPointsOccupied and isHalfPointsOccupied summarise them.
 * The generation, layer and scale methods inherited from MafiaScene return 0, and occupyScenePoint
 * and clearScenePointOccupied return false without touching the flags. Code that works only
 * through the MafiaScene methods therefore never marks a shop point.
 */
package syriro.dbvj.shootout.scenes;

public class ShopScene extends MafiaScene {
	// POINTS
	public static final int SHELF1 = 0;
	public static final int SHELF2 = 1;
	public static final int SHELF3 = 2;
	public static final int SHELF4 = 3;
	public static final int TABLE1 = 4;
	public static final int TABLE2 = 5;
	public static final int TABLE3 = 6;
	public static final int TABLE4 = 7;

	// SCALING LAYERS
	public static final int FG_LAYER = 2;
	public static final int SHELF_LAYER = 0;
	public static final int TABLE_LAYER = 1;

	// POINT OF ENTRY
	public static int[][] sceneMainPOE = new int[][]{
		{ 10, 70 }, // Shelf 1
		{ 179, 70 }, // Shelf 2
		{ 324, 70 }, // Shelf 3
		{ 445, 45 }, // Shelf 4
		{ 95, 150 }, // Table 1
		{ 238, 118 }, // Table 2
		{ 397, 132 }, // Table 3
		{ 560, 138 } // Table 4
	};

	/**
	 * 8, the number of rows in sceneMainPOE. The point constants 0 to 7 index those rows.
	 */
	public static final int LENGTH = ShopScene.sceneMainPOE.length;

	// Area occupied
	public boolean isShelf1Occupied = false;
	/**
	 * The flags are public, so other code can set them directly without the taken-check in
	 * setShopPointOccupied.
	 */
	public boolean isShelf2Occupied = false;
	public boolean isShelf3Occupied = false;
	public boolean isShelf4Occupied = false;
	public boolean isTable1Occupied = false;
	public boolean isTable2Occupied = false;
	public boolean isTable3Occupied = false;
	public boolean isTable4Occupied = false;

	// -----------------------
	// CHARACTER GENERATION
	// -----------------------

	@Override
	public boolean isAllPointsOccupied() {
		// True only when all eight flags are set.
		if (isShelf1Occupied && isShelf2Occupied && isShelf3Occupied
				&& isShelf4Occupied && isTable1Occupied && isTable2Occupied
				&& isTable3Occupied && isTable4Occupied) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isHalfPointsOccupied() {
		int i = 0;
		if (isShelf1Occupied) {
			i++;
		}
		if (isShelf2Occupied) {
			i++;
		}
		if (isShelf3Occupied) {
			i++;
		}
		if (isShelf4Occupied) {
			i++;
		}
		if (isTable1Occupied) {
			i++;
		}
		if (isTable2Occupied) {
			i++;
		}
		if (isTable3Occupied) {
			i++;
		}
		if (isTable4Occupied) {
			i++;
		}
		// Four of eight, exactly half, already counts as true.
		if (i >= 4) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getRandomSpawnPoint(boolean isEnemy) {
		// Always 0 (SHELF1), whatever isEnemy is and whatever is occupied.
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

	// ---------
	// LAYERS
	// ---------

	@Override
	public int getEnemyLayer(int spawn) {
		return 0;
	}

	@Override
	public float getSceneGunshotScale(String userData) {
		return 0;
	}

	@Override
	public float getSceneEnemyScale(int layer) {
		// Returns 0 for every layer, whereas the office scene falls back to 1.0.
		return 0;
	}

	// ---------
	// POINTS
	// ---------

	public boolean isShopPointOccupied(int pointOfEntry) {
		// A listed point returns false only when its flag is clear. Indices outside 0 to 7 skip
		// every case and return true, so they read as occupied.
		switch (pointOfEntry) {
		case SHELF1:
			if (!isShelf1Occupied) {
				return false;
			}
			break;
		case SHELF2:
			if (!isShelf2Occupied) {
				return false;
			}
			break;
		case SHELF3:
			if (!isShelf3Occupied) {
				return false;
			}
			break;
		case SHELF4:
			if (!isShelf4Occupied) {
				return false;
			}
			break;
		case TABLE1:
			if (!isTable1Occupied) {
				return false;
			}
			break;
		case TABLE2:
			if (!isTable2Occupied) {
				return false;
			}
			break;
		case TABLE3:
			if (!isTable3Occupied) {
				return false;
			}
			break;
		case TABLE4:
			if (!isTable4Occupied) {
				return false;
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * A point that is already taken returns false and stays set. A free point is marked and true
	 * is returned. An index outside 0 to 7 changes nothing and returns true.
	 */
	public boolean setShopPointOccupied(int pointOfEntry) {
		switch (pointOfEntry) {
			case SHELF1:
				if (!isShelf1Occupied) {
					isShelf1Occupied = true;
				} else {
					return false;
				}
				break;
			case SHELF2:
				if (!isShelf2Occupied) {
					isShelf2Occupied = true;
				} else {
					return false;
				}
				break;
			case SHELF3:
				if (!isShelf3Occupied) {
					isShelf3Occupied = true;
				} else {
					return false;
				}
				break;
			case SHELF4:
				if (!isShelf4Occupied) {
					isShelf4Occupied = true;
				} else {
					return false;
				}
				break;
			case TABLE1:
				if (!isTable1Occupied) {
					isTable1Occupied = true;
				} else {
					return false;
				}
				break;
			case TABLE2:
				if (!isTable2Occupied) {
					isTable2Occupied = true;
				} else {
					return false;
				}
				break;
			case TABLE3:
				if (!isTable3Occupied) {
					isTable3Occupied = true;
				} else {
					return false;
				}
				break;
			case TABLE4:
				if (!isTable4Occupied) {
					isTable4Occupied = true;
				} else {
					return false;
				}
				break;
		}
		return true;
	}

	public void clearShopPointOccupied(int pointOfEntry) {
		// Each flag is set false only if it was true, so clearing a free point or an unknown index
		// has no effect.
		switch (pointOfEntry) {
			case SHELF1:
				if (isShelf1Occupied) {
					isShelf1Occupied = false;
				}
				break;
			case SHELF2:
				if (isShelf2Occupied) {
					isShelf2Occupied = false;
				}
				break;
			case SHELF3:
				if (isShelf3Occupied) {
					isShelf3Occupied = false;
				}
				break;
			case SHELF4:
				if (isShelf4Occupied) {
					isShelf4Occupied = false;
				}
				break;
			case TABLE1:
				if (isTable1Occupied) {
					isTable1Occupied = false;
				}
				break;
			case TABLE2:
				if (isTable2Occupied) {
					isTable2Occupied = false;
				}
				break;
			case TABLE3:
				if (isTable3Occupied) {
					isTable3Occupied = false;
				}
				break;
			case TABLE4:
				if (isTable4Occupied) {
					isTable4Occupied = false;
				}
				break;
		}
	}

	@Override
	public boolean occupyScenePoint(int spawn, int type) {
		// Returns false and leaves the shop flags as they are. Marking a point is done through
		// setShopPointOccupied instead.
		return false;
	}

	@Override
	public boolean clearScenePointOccupied(int spawn, int type) {
		return false;
	}

}
