/*
 * Tracks which of eleven numbered entry points in a street scene are taken. Each point has a row
 * in a coordinate table, indexed by the underscore-named constants 0 through 10. The is, set and
 * clear methods switch on that number and read or write one of ten boolean flags. Points 5 and 6
 * share a single flag. isAllPointsOccupied and isHalfPointsOccupied summarize the same flags, so
 * every claim or release made through the set and clear methods changes their answers.
 */
package syriro.dbvj.shootout.scenes;

public class StreetScene extends MafiaScene
{

	public static final int FOREGROUND = 0;
	public static final int FOREGROUND_LEFT = 0;
	public static final int FOREGROUND_MIDDLE = 1;
	public static final int CARSIDE = 2;
	public static final int CAR_SIDE = 2;
	public static final int POSTLEFT = 3;
	public static final int POST_LEFT = 3;
	public static final int BLDG1ALLEY = 1;
	public static final int BLDG1_ALLEY = 4;
	public static final int BLDG2ALLEY = 4;
	public static final int BLDG2_ALLEY = 8;
	public static final int BLDG2INSIDE = 5;
	public static final int BLDG2_INSIDE1 = 5;
	public static final int BLDG2_INSIDE2 = 6;
	public static final int BLDG3INSIDE = 6;
	public static final int BLDG3_INSIDE = 9;
	public static final int BLDG2_DOORWAY = 7;
	public static final int BLDG3_ALLEY = 10;

	/**
	 * Each row is a pair of coordinates for one entry point, at the index given by its underscore
	 * constant; for example, BLDG2_ALLEY is 8 and selects {450, 125}. Values can be negative: row
	 * 5 has -25.
	 */
	public static int [][] sceneMainPOE = {{0,  210},
			{380,  210},
			{310,  160},
			{135,  140},
			{595,  170},
			{92,  -25},
			{92,  83},
			{180,  83},
			{450,  125},
			{460,  55},
			{250, 75}};

	/**
	 * Evaluates to 11, one for each row above, and covers indices 0 through 10.
	 */
	public static final int LENGTH = sceneMainPOE.length;

	/**
	 * There are ten flags for eleven point numbers, because BLDG2_INSIDE1 and BLDG2_INSIDE2 both
	 * use isStreetBldg2InsideOccupied.
	 */
	public boolean isStreetForeLeftOccupied = false;
	public boolean isStreetForeMidOccupied = false;
	public boolean isStreetCarSideOccupied = false;
	public boolean isStreetPostLeftOccupied = false;
	public boolean isStreetBldg1AlleyOccupied = false;
	public boolean isStreetBldg2InsideOccupied = false;
	public boolean isStreetBldg2AlleyOccupied = false;
	public boolean isStreetBldg3InsideOccupied = false;
	public boolean isStreetBldg2DoorwayOccupied = false;
	public boolean isStreetBldg3AlleyOccupied = false;

	public StreetScene(){
		super();}

	@Override
	public boolean isAllPointsOccupied()
	{
		// This is true only when all ten flags are set, so the shared inside flag counts once.
		return isStreetForeLeftOccupied && isStreetForeMidOccupied && 
				isStreetCarSideOccupied && isStreetPostLeftOccupied &&
				isStreetBldg1AlleyOccupied && isStreetBldg2InsideOccupied && 
				isStreetBldg2AlleyOccupied && isStreetBldg3InsideOccupied &&
				isStreetBldg2DoorwayOccupied && isStreetBldg3AlleyOccupied;
	}

	@Override
	public boolean isHalfPointsOccupied()
	{
		int sum = 0;

		if(isStreetForeLeftOccupied)
			sum++;
		if(isStreetForeMidOccupied)
			sum++;
		if(isStreetCarSideOccupied)
			sum++;
		if(isStreetPostLeftOccupied)
			sum++;
		if(isStreetBldg1AlleyOccupied)
			sum++;
		if(isStreetBldg2InsideOccupied)
			sum++;
		if(isStreetBldg2AlleyOccupied)
			sum++;
		if(isStreetBldg3InsideOccupied)
			sum++;
		if(isStreetBldg2DoorwayOccupied)
			sum++;
		if(isStreetBldg3AlleyOccupied)
			sum++;

		// The count runs over the ten flags, not the eleven points, and the threshold is four. For
		// example, three flags set gives false and four gives true.
		return sum >= 4;
	}

	/**
	 * Any number outside the case labels falls to default and reports false, so the point looks
	 * free.
	 */
	public boolean isStreetPointOccupied(int pointOfEntry)
	{
		switch(pointOfEntry)
		{
		case FOREGROUND_LEFT:
			return isStreetForeLeftOccupied;
		case FOREGROUND_MIDDLE:
			return isStreetForeMidOccupied;
		case CAR_SIDE:
			return isStreetCarSideOccupied;
		case POST_LEFT:
			return isStreetPostLeftOccupied;
		case BLDG1_ALLEY:
			return isStreetBldg1AlleyOccupied;
		// Indices 5 and 6 read the same flag, so claiming either one makes both report occupied.
		case BLDG2_INSIDE1:
			return isStreetBldg2InsideOccupied;
		case BLDG2_INSIDE2:
			return isStreetBldg2InsideOccupied;
		case BLDG2_DOORWAY:
			return isStreetBldg2DoorwayOccupied;
		case BLDG2_ALLEY:
			return isStreetBldg2AlleyOccupied;
		case BLDG3_INSIDE:
			return isStreetBldg3InsideOccupied;
		case BLDG3_ALLEY:
			return isStreetBldg3AlleyOccupied;
		default:
			return false;
		}
	}

	/**
	 * Returns false without changing anything if the point's flag is already set. Otherwise it
	 * sets the flag and returns true. A number that matches no case skips the switch and still
	 * returns true, with no flag set.
	 */
	public boolean setStreetPointOccupied(int pointOfEntry)
	{
		switch(pointOfEntry)
		{
		case FOREGROUND_LEFT:
			if(!isStreetForeLeftOccupied)
				isStreetForeLeftOccupied = true;
			else return false;
			break;
		case FOREGROUND_MIDDLE:
			if(!isStreetForeMidOccupied)
				isStreetForeMidOccupied = true;
			else return false;
			break;
		case CAR_SIDE:
			if(!isStreetCarSideOccupied)
				isStreetCarSideOccupied = true;
			else return false;
			break;
		case POST_LEFT:
			if(!isStreetPostLeftOccupied)
				isStreetPostLeftOccupied = true;
			else return false;
			break;
		case BLDG1_ALLEY:
			if(!isStreetBldg1AlleyOccupied)
				isStreetBldg1AlleyOccupied = true;
			else return false;
			break;
		case BLDG2_INSIDE1:
			if(!isStreetBldg2InsideOccupied)
				isStreetBldg2InsideOccupied = true;
			else return false;
			break;
		// This branch tests and sets the same flag as BLDG2_INSIDE1, so a second claim through
		// either index fails.
		case BLDG2_INSIDE2:
			if(!isStreetBldg2InsideOccupied)
				isStreetBldg2InsideOccupied = true;
			else return false;
			break;
		case BLDG2_DOORWAY:
			if(!isStreetBldg2DoorwayOccupied)
				isStreetBldg2DoorwayOccupied = true;
			else return false;
			break;
		case BLDG2_ALLEY:
			if(!isStreetBldg2AlleyOccupied)
				isStreetBldg2AlleyOccupied = true;
			else return false;
			break;
		case BLDG3_INSIDE:
			if(!isStreetBldg3InsideOccupied)
				isStreetBldg3InsideOccupied = true;
			else return false;
			break;
		case BLDG3_ALLEY:
			if(!isStreetBldg3AlleyOccupied)
				isStreetBldg3AlleyOccupied = true;
			else return false;
			break;
		}
		return true;
	}

	/**
	 * Clearing a point that is already free, or a number with no case, leaves every flag
	 * unchanged. There is no return value to tell these apart.
	 */
	public void clearStreetPointOccupied(int pointOfEntry)
	{
		switch(pointOfEntry)
		{
		case FOREGROUND_LEFT:
			if(isStreetForeLeftOccupied)
				isStreetForeLeftOccupied = false;
			break;
		case FOREGROUND_MIDDLE:
			if(isStreetForeMidOccupied)
				isStreetForeMidOccupied = false;
			break;
		case CAR_SIDE:
			if(isStreetCarSideOccupied)
				isStreetCarSideOccupied = false;
			break;
		case POST_LEFT:
			if(isStreetPostLeftOccupied)
				isStreetPostLeftOccupied = false;
			break;
		case BLDG1_ALLEY:
			if(isStreetBldg1AlleyOccupied)
				isStreetBldg1AlleyOccupied = false;
			break;
		// The fall-through lets either inside index release the single shared flag. This also
		// frees the other index.
		case BLDG2_INSIDE1:
		case BLDG2_INSIDE2:
			if(isStreetBldg2InsideOccupied)
				isStreetBldg2InsideOccupied = false;
			break;
		case BLDG2_DOORWAY:
			if(isStreetBldg2DoorwayOccupied)
				isStreetBldg2DoorwayOccupied = false;
			break;
		case BLDG2_ALLEY:
			if(isStreetBldg2AlleyOccupied)
				isStreetBldg2AlleyOccupied = false;
			break;
		case BLDG3_INSIDE:
			if(isStreetBldg3InsideOccupied)
				isStreetBldg3InsideOccupied = false;
			break;
		case BLDG3_ALLEY:
			if(isStreetBldg3AlleyOccupied)
				isStreetBldg3AlleyOccupied = false;
			break;
		}

	}

	@Override
	public int getRandomSpawnPoint(boolean isEnemy)
	{
		return 0;
	}

	@Override
	public float getSceneEnemyScale(int spawn){return 0;}

	@Override
	public int getRandomWeakEnemy(){return 0;}

	@Override
	public int getRandomStrongEnemy() {return 0;}

	@Override
	public int getRandomEnemy() {return 0;}

	@Override
	public int getRandomHostage() {return 0;}

	@Override
	public int getEnemyLayer(int spawn){return 0;}

	@Override
	public float getSceneGunshotScale(String userData){return 0;}

	@Override
	public boolean occupyScenePoint(int spawn, int type){return false;}

	@Override
	public boolean clearScenePointOccupied(int spawn, int type) {return false;}

}
