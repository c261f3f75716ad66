/*
 * Tracks which of eight cover spots in the distillery scene are taken, with one boolean per point
 * id 0 to 7 and each id indexing its entry coordinates in sceneMainPOE. setDistilleryPointOccupied
 * claims a spot, clearDistilleryPointOccupied frees it, and isDistilleryPointOccupied and the
 * all-points and half-points checks read the same flags. The overridden occupyScenePoint and
 * clearScenePointOccupied return false without touching the flags, so state changes only through
 * the distillery-specific methods.
 */
package syriro.dbvj.shootout.scenes;

public class DistilleryScene extends MafiaScene 
	{
		/**
		 * This group and the group below share the values 0 to 5. The switches use BARRELS to
		 * POSTS3 for 0 to 5 and NOSE and RAILS from this group for 6 and 7, so BEHIND_CRATES (2)
		 * selects the CRATES2 flag.
		 */
		public static final int BACK_POST = 0;
		public static final int MID_POST = 1;
		public static final int BEHIND_CRATES = 2;
		public static final int BEHIND_BARREL = 3;
		public static final int UNDER_PLATFORM = 4;
		public static final int ABOVE_PLATFORM = 5;
		public static final int NOSE = 6;
		public static final int RAILS = 7;

		/**
		 * Point ids double as sceneMainPOE rows, so POSTS1 3 gives {80, 45}.
		 */
		public static final int BARRELS = 0;
		public static final int CRATES1 = 1;
		public static final int CRATES2 = 2;
		public static final int POSTS1 = 3;
		public static final int POSTS2 = 4;
		public static final int POSTS3 = 5;
		//@formatter:off
		public static int[][] sceneMainPOE = 
		{	//position of entry for each possible entry point
			{15, 200}, 
			{318, 150}, 
			{530, 165}, 
			{80, 45}, 
			{210, 50},  
			{460, 100}, 
			{630, 120}, 
			{408, -70}
		};
		//@formatter:on
		//array length
		public static final int LENGTH = sceneMainPOE.length;
	
		// booleans for points
		public boolean isBarrelOccupied = false;
		public boolean isCrates1Occupied = false;
		public boolean isCrates2Occupied = false;
		public boolean isPosts1Occupied = false;
		public boolean isPosts2Occupied = false;
		public boolean isPosts3Occupied = false;
		public boolean isNoseOccupied = false;
		public boolean isRailsOccupied = false;
		
		@Override
		public boolean isAllPointsOccupied() {
			// All eight flags must be set, including NOSE and RAILS at ids 6 and 7.
			return isBarrelOccupied && isCrates1Occupied
					&& isCrates2Occupied && isPosts1Occupied
					&& isPosts2Occupied && isPosts3Occupied
					&& isNoseOccupied && isRailsOccupied;
		}
	
		@Override
		public boolean isHalfPointsOccupied() {
			// Four or more of the eight flags count as half, so the barrel, both crates and the
			// nose give 4 and return true.
			int sum = 0;
			if (isBarrelOccupied)
				sum++;
			if (isCrates1Occupied)
				sum++;
			if (isCrates2Occupied)
				sum++;
			if (isPosts1Occupied)
				sum++;
			if (isPosts2Occupied)
				sum++;
			if (isPosts3Occupied)
				sum++;
			if (isNoseOccupied)
				sum++;
			if (isRailsOccupied)
				sum++;
			return sum >= 4;
		}
	
		/**
		 * Any id outside 0 to 7 reports free.
		 */
		public boolean isDistilleryPointOccupied(int pointOfEntry){
			switch (pointOfEntry) {
			case BARRELS:
				return isBarrelOccupied;
			case CRATES1:
				return isCrates1Occupied;
			case CRATES2:
				return isCrates2Occupied;
			case POSTS1:
				return isPosts1Occupied;
			case POSTS2:
				return isPosts2Occupied;
			case POSTS3:
				return isPosts3Occupied;
			case NOSE:
				return isNoseOccupied;
			case RAILS:
				return isRailsOccupied;
			default:
				return false;
			}
			 
		
		} 
	
		/**
		 * Returns false only when the spot is already taken, otherwise sets it and returns true.
		 * An unknown id returns true with nothing set.
		 */
		public boolean setDistilleryPointOccupied(int pointOfEntry) {
			switch (pointOfEntry) {
			case BARRELS:
				if (isBarrelOccupied) return false;
				isBarrelOccupied = true;
				return true;
			case CRATES1:
				if (isCrates1Occupied) return false;
				isCrates1Occupied = true;
				return true;
			case CRATES2:
				if (isCrates2Occupied) return false;
				isCrates2Occupied = true;
				return true;
			case POSTS1:
				if (isPosts1Occupied) return false;
				isPosts1Occupied = true;
				return true;
			case POSTS2:
				if (isPosts2Occupied) return false;
				isPosts2Occupied = true;
				return true;
			case POSTS3:
				if (isPosts3Occupied) return false;
				isPosts3Occupied = true;
				return true;
			case NOSE:
				if (isNoseOccupied) return false;
				isNoseOccupied = true;
				return true;
			case RAILS:
				if (isRailsOccupied) return false;
				isRailsOccupied = true;
				return true;
			}
			return true;
		}
	
		/**
		 * Leaves the mapped flag false whatever it was, and unknown ids do nothing.
		 */
		public void clearDistilleryPointOccupied(int pointOfEntry) {
			switch (pointOfEntry) {
			case BARRELS:
				if (isBarrelOccupied) isBarrelOccupied = false;
				return;
			case CRATES1:
				if (isCrates1Occupied) isCrates1Occupied = false;
				return;
			case CRATES2:
				if (isCrates2Occupied) isCrates2Occupied = false;
				return;
			case POSTS1:
				if (isPosts1Occupied) isPosts1Occupied = false;
				return;
			case POSTS2:
				if (isPosts2Occupied) isPosts2Occupied = false;
				return;
			case POSTS3:
				if (isPosts3Occupied) isPosts3Occupied = false;
				return;
			case NOSE:
				if (isNoseOccupied) isNoseOccupied = false;
				return;
			case RAILS:
				if (isRailsOccupied) isRailsOccupied = false;
				return;
			}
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
		public int getRandomSpawnPoint(boolean isEnemy) {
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
	
}
