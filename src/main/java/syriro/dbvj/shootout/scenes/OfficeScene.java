/*
 * Tracks which of six office spawn points are taken, and picks random spawn points, character ids,
 * layers and scales for the office scene. Each point has two occupancy flags. Type 0, or isEnemy
 * true, uses the first set. Other values use the set whose accessors end in 2, so two characters
 * of different types can hold the same point at once. getRandomSpawnPoint reads those flags to
 * choose a free point, occupyScenePoint marks it, and clearScenePointOccupied frees it when the
 * character leaves. Calls should run in that order so the flags stay in step with the characters
 * on screen.
 */
package syriro.dbvj.shootout.scenes;

import java.util.Random;

public class OfficeScene extends MafiaScene {

	// Enemy point of entry
	public static final int FRONT_SHELF = 0;
	public static final int BEHIND_TABLE = 1;
	public static final int GUEST_SPACE = 2;
	public static final int BESIDE_PLANT = 3;
	public static final int FRONT_CHAIR = 4;
	public static final int NEAR_DOOR = 5;
	
	/**
	 * Pixel positions of each point, indexed by the point constants above, so the row order must
	 * stay FRONT_SHELF through NEAR_DOOR.
	 */
	public static int[][] sceneMainPOE = new int [][]{
		{550, 170}, // Front Shelf
		{380, 90}, // Behind Table
		{260, 190}, // Guest Space
		{140, 90}, // Beside Plant
		{70, 216}, // Front Chair
		{-40, 46} //Near Door
	};
	
	/**
	 * Second set of positions in the same index order, each offset from its main row (Front Shelf
	 * 550 becomes 510, Near Door -40 becomes 0).
	 */
	public static int[][] sceneSecondPOE = new int [][]{
		{510, 170}, // Front Shelf
		{330, 90}, // Behind Table
		{210, 190}, // Guest Space
		{100, 90}, // Beside Plant
		{20, 216}, // Front Chair
		{0, 46} //Near Door
	};
	
	// Game mode
	private int gameMode = 0;
	
	// Area occupied
	private boolean frontShelfOccupied = false;
	private boolean behindTableOccupied = false;
	private boolean guestSpaceOccupied = false;
	private boolean besidePlantOccupied = false;
	private boolean frontChairOccupied = false;
	private boolean nearDoorOccupied = false;
	/**
	 * Flags with 2 in the name form the second occupancy set. occupyScenePoint uses it for type 1,
	 * the clearing and checking methods for any non-zero type, and getRandomSpawnPoint when
	 * isEnemy is false.
	 */
	private boolean frontShelf2Occupied = false;
	private boolean behindTable2Occupied = false;
	private boolean guestSpace2Occupied = false;
	private boolean besidePlant2Occupied = false;
	private boolean frontChair2Occupied = false;
	private boolean nearDoor2Occupied = false;
	
	/**
	 * LENGTH and OF_MAIN both equal 6, the number of rows in the main table. OF_SCND is 6-1 = 5,
	 * the last index of the second table.
	 */
	public static final int LENGTH = OfficeScene.sceneMainPOE.length;
	public static final int OF_MAIN = OfficeScene.sceneMainPOE.length;
	public static final int OF_SCND = OfficeScene.sceneSecondPOE.length-1;
	
	public OfficeScene(){
		// The no-argument constructor starts in game mode 16. Nothing in this class reads the mode
		// except getGameMode.
		this.setGameMode(16);
	}
	
	public OfficeScene(int mode){
		this.setGameMode(mode);
	}
	
	// -----------------------
	// CHARACTER GENERATION
	// -----------------------
	
	@Override
	public int getRandomSpawnPoint(boolean isEnemy) {
		int a = 0;
		// When every first-set flag is taken, this returns 0 (FRONT_SHELF) without looking at the
		// second set.
		if(this.isAllPointsOccupied()){
			return a;
		} else {
			Random r = new Random();
			// Random starting point from 0 to 5.
			int i = r.nextInt(LENGTH);
			// Falls through to the following points
			switch (i){
				case FRONT_SHELF:
					// isEnemy true checks the first set of flags, false checks the second set.
					if((isEnemy && !this.isFrontShelfOccupied())||(!isEnemy && !this.isFrontShelf2Occupied())){
						return (a=FRONT_SHELF);
					}
				case BEHIND_TABLE:
					if(isEnemy && !this.isBehindTableOccupied()){ return (a=BEHIND_TABLE); }
					else if(!isEnemy && !this.isBehindTable2Occupied()){ return(a=BEHIND_TABLE); }
				case GUEST_SPACE:
					if(isEnemy && !this.isGuestSpaceOccupied()){ return (a=GUEST_SPACE); }
					else if(!isEnemy && !this.isGuestSpace2Occupied()){ return(a=GUEST_SPACE); }
				case BESIDE_PLANT:
					if(isEnemy && !this.isBesidePlantOccupied()){ return (a=BESIDE_PLANT); }
					else if(!isEnemy && !this.isBesidePlant2Occupied()){ return(a=BESIDE_PLANT); }
				case FRONT_CHAIR:
					if(isEnemy && !this.isFrontChairOccupied()){ return (a=FRONT_CHAIR); }
					else if(!isEnemy && !this.isFrontChair2Occupied()){ return(a=FRONT_CHAIR); }
				case NEAR_DOOR:
					if(isEnemy && !this.isNearDoorOccupied()){ return (a=NEAR_DOOR); }
					else if(!isEnemy && !this.isNearDoor2Occupied()){ return(a=NEAR_DOOR); }
				default:
					break;
			}
		}
		return a;
	}

	@Override
	public int getRandomWeakEnemy() {
		int a;
		Random r = new Random();
		// Six outcomes: 1, 3 and 4 each come up one time in six, and 2 takes the remaining three
		// in six.
		int i = r.nextInt(6);
		switch (i){
			case 0: a = 1; break;
			case 1: a = 3; break;
			case 2: a = 4; break;
			default:a = 2; break;
		}
		return a;
	}

	@Override
	public int getRandomStrongEnemy() {
		int a;
		Random r = new Random();
		// 8, 6, 10 and 11 each come up one time in six, and 7 takes the last two draws.
		int i = r.nextInt(6);
		switch (i){
			case 0: a = 8; break;
			case 1: a = 6; break;
			case 2: a = 10; break;
			case 3: a = 11; break;
			default:a = 7; break;
		}
		return a;
	}

	@Override
	public int getRandomEnemy() {
		int a;
		Random r = new Random();
		// Of 20 draws, eleven listed values map to single ids. The other nine (1 and 12 to 19) all
		// return 4, so 4 comes out 9 times in 20.
		int i = r.nextInt(20);
		switch (i){
			case 0: a = 0; break;
			case 2: a = 1; break;
			case 3: a = 5; break;
			case 4: a = 3; break;
			case 5: a = 2; break;
			case 6: a = 7; break;
			case 7: a = 10; break;
			case 8: a = 8; break;
			case 9: a = 9; break;
			case 10: a = 6; break;
			case 11: a = 11; break;
			default:a = 4; break;
		}
		return a;
	}

	@Override
	public int getRandomHostage() {
		int a;
		Random r = new Random();
		// 13, 14, 15 and 17 each come up one time in ten, and 16 takes the other six.
		int i = r.nextInt(10);
		switch (i){
			case 0: a = 13; break;
			case 1: a = 14; break;
			case 2: a = 15; break;
			case 3: a = 17; break;
			default:a = 16; break;
		}
		return a;
	}

		// ---------
		// LAYERS
		// ---------
	
	@Override
	public int getEnemyLayer(int spawn){
		int a=0;
		// FRONT_SHELF, BEHIND_TABLE, BESIDE_PLANT and NEAR_DOOR give layer 4, which
		// getSceneEnemyScale turns into 1.3. GUEST_SPACE, FRONT_CHAIR and any unknown spawn stay
		// at 0, which scales to the default 1.0.
		switch (spawn) {
			case FRONT_SHELF: a=4; break;
			case BEHIND_TABLE: a=4; break;
			case BESIDE_PLANT: a=4; break;
			case NEAR_DOOR: a=4; break;
			default: 
				break;
		}
		return a;
	}
	
	@Override
	public float getSceneGunshotScale(String area){
		float a;
		// Matches exact, case-sensitive strings, and any other area gets 0.1. A null area throws
		// NullPointerException from the equals call.
		if(area.equals("tablechair")){
			a = 0.3f;
		}
		else if(area.equals("slot")){
			a = 0.45f;
		}
		else if(area.equals("mgtable")){
			a = 0.6f;
		}
		else if(area.equals("fgtable")){
			a = 0.8f;
		}
		else {
			a = 0.1f;
		}
		return a;
	}
	
	@Override
	public float getSceneEnemyScale(int layer){
		float a;
		// Layers 1 and 3 share 0.8. Layer 0, and anything above 5 or below 1, falls to 1.0.
		switch(layer){
		case 5: a = 0.5f; break;
		case 4: a = 1.3f; break;
		case 3: a = 0.8f; break;
		case 2: a = 1.1f; break;
		case 1: a = 0.8f; break;
		default: a = 1.0f; break;
		}
		return a;
	}
	
	// ---------
	// POINTS
	// ---------
	
	public boolean isOfficePointOccupied(int pointOfEntry, int type){
		// Returns false only when the selected flag is clear. An occupied point or an index
		// outside 0 to 5 gives true, so unknown points read as occupied. Type 0 selects the first
		// set, any other value the second.
		switch (pointOfEntry){
		case FRONT_SHELF: if (!(type==0? this.isFrontShelfOccupied() : this.isFrontShelf2Occupied())){ return false; } break;
		case BEHIND_TABLE: if (!(type==0? this.isBehindTableOccupied() : this.isBehindTable2Occupied())){ return false; } break;
		case GUEST_SPACE: if (!(type==0? this.isGuestSpaceOccupied() : this.isGuestSpace2Occupied())){ return false; } break;
		case BESIDE_PLANT: if (!(type==0? this.isBesidePlantOccupied() : this.isBesidePlant2Occupied())){ return false; } break;
		case FRONT_CHAIR: if (!(type==0? this.isFrontChairOccupied() : this.isFrontChair2Occupied())){ return false; } break;
		case NEAR_DOOR: if (!(type==0? this.isNearDoorOccupied() : this.isNearDoor2Occupied())){ return false; } break;
		default: break;
		}
		return true;
	}
	
	@Override
	public boolean occupyScenePoint(int spawn, int type) {
		// A free point gets its flag set and the method returns true. A taken point returns false,
		// so one flag never holds two characters. A type other than 0 or 1, or an unknown spawn,
		// changes nothing yet still returns true.
		switch (spawn){
		case FRONT_SHELF:
			if(type==0){
				if (!this.isFrontShelfOccupied()){ this.setFrontShelfOccupied(true); }
				else{ return false; }
			} else if(type==1){
				if (!this.isFrontShelf2Occupied()){ this.setFrontShelf2Occupied(true); }
				else{ return false; }
			}
			break;
		case BEHIND_TABLE:
			if(type==0){
				if (!this.isBehindTableOccupied()){ this.setBehindTableOccupied(true); }
				else{ return false; }
			} else if(type==1){
				if (!this.isBehindTable2Occupied()){ this.setBehindTable2Occupied(true); }
				else{ return false; }
			}
			break;
		case GUEST_SPACE:
			if(type==0){
				if (!this.isGuestSpaceOccupied()){ this.setGuestSpaceOccupied(true); }
				else{ return false; }
			} else if(type==1){
				if (!this.isGuestSpace2Occupied()){ this.setGuestSpace2Occupied(true); }
				else{ return false; }
			}
			break;
		case BESIDE_PLANT:
			if(type==0){
				if (!this.isBesidePlantOccupied()){ this.setBesidePlantOccupied(true); }
				else{ return false; }
			} else if(type==1){
				if (!this.isBesidePlant2Occupied()){ this.setBesidePlant2Occupied(true); }
				else{ return false; }
			}
			break;
		case FRONT_CHAIR:
			if(type==0){
				if (!this.isFrontChairOccupied()){ this.setFrontChairOccupied(true); }
				else{ return false; }
			} else if(type==1){
				if (!this.isFrontChair2Occupied()){ this.setFrontChair2Occupied(true); }
				else{ return false; }
			}
			break;
		case NEAR_DOOR:
			if(type==0){
				if (!this.isNearDoorOccupied()){ this.setNearDoorOccupied(true); }
				else{ return false; }
			} else if(type==1){
				if (!this.isNearDoor2Occupied()){ this.setNearDoor2Occupied(true); }
				else{ return false; }
			}
			break;
		}	
		return true;
	}
	
	@Override
	public boolean clearScenePointOccupied(int spawn, int type) {
		// Clears without checking the previous state, so clearing a free point has no effect. Type
		// 0 clears the first set, any other type the second, and the result is always true.
		switch (spawn){
		case FRONT_SHELF: if(type==0){ this.setFrontShelfOccupied(false); }
						  else{ this.setFrontShelf2Occupied(false); } break;
		case BEHIND_TABLE: if(type==0){ this.setBehindTableOccupied(false); }
		  				   else{ this.setBehindTable2Occupied(false); } break;
		case GUEST_SPACE: if(type==0){ this.setGuestSpaceOccupied(false); }
		  				  else{ this.setGuestSpace2Occupied(false); } break;
		case BESIDE_PLANT: if(type==0){ this.setBesidePlantOccupied(false); }
		  				   else{ this.setBesidePlant2Occupied(false); } break;
		case FRONT_CHAIR: if(type==0){ this.setFrontChairOccupied(false); }
						  else{ this.setFrontChair2Occupied(false); } break;
		case NEAR_DOOR: if(type==0){ this.setNearDoorOccupied(false); }
  				   		else{ this.setNearDoor2Occupied(false); } break;
		}	
		return true;
	}

	
	@Override
	public boolean isAllPointsOccupied(){
		// Only the six first-set flags are counted here.
		if (frontShelfOccupied && behindTableOccupied && guestSpaceOccupied && besidePlantOccupied && frontChairOccupied && nearDoorOccupied){
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isHalfPointsOccupied(){
		// Counts the first-set flags among the five checked below, and returns true once three or
		// more are set.
		int i = 0;
		if (frontShelfOccupied){ i++; }
		if (behindTableOccupied){ i++; }
		if (guestSpaceOccupied){ i++; }
		if (besidePlantOccupied){ i++; }
		if (nearDoorOccupied){ i++; }
		if (i >= 3){
			return true;
		} else {
			return false;
		}
	}
	
	// GETTERS AND SETTERS
	public boolean isFrontShelfOccupied() {
		return frontShelfOccupied;
	}

	public void setFrontShelfOccupied(boolean frontShelfOccupied) {
		this.frontShelfOccupied = frontShelfOccupied;
	}

	public boolean isBehindTableOccupied() {
		return behindTableOccupied;
	}

	public void setBehindTableOccupied(boolean behindTableOccupied) {
		this.behindTableOccupied = behindTableOccupied;
	}

	public boolean isGuestSpaceOccupied() {
		return guestSpaceOccupied;
	}

	public void setGuestSpaceOccupied(boolean guestSpaceOccupied) {
		this.guestSpaceOccupied = guestSpaceOccupied;
	}

	public boolean isBesidePlantOccupied() {
		return besidePlantOccupied;
	}

	public void setBesidePlantOccupied(boolean besidePlantOccupied) {
		this.besidePlantOccupied = besidePlantOccupied;
	}

	public boolean isFrontChairOccupied() {
		return frontChairOccupied;
	}

	public void setFrontChairOccupied(boolean frontChairOccupied) {
		this.frontChairOccupied = frontChairOccupied;
	}

	public boolean isFrontShelf2Occupied() {
		return frontShelf2Occupied;
	}

	public void setFrontShelf2Occupied(boolean frontShelf2Occupied) {
		this.frontShelf2Occupied = frontShelf2Occupied;
	}

	public boolean isBehindTable2Occupied() {
		return behindTable2Occupied;
	}

	public void setBehindTable2Occupied(boolean behindTable2Occupied) {
		this.behindTable2Occupied = behindTable2Occupied;
	}

	public boolean isGuestSpace2Occupied() {
		return guestSpace2Occupied;
	}

	public void setGuestSpace2Occupied(boolean guestSpace2Occupied) {
		this.guestSpace2Occupied = guestSpace2Occupied;
	}

	public boolean isBesidePlant2Occupied() {
		return besidePlant2Occupied;
	}

	public void setBesidePlant2Occupied(boolean besidePlant2Occupied) {
		this.besidePlant2Occupied = besidePlant2Occupied;
	}

	public boolean isFrontChair2Occupied() {
		return frontChair2Occupied;
	}

	public void setFrontChair2Occupied(boolean frontChair2Occupied) {
		this.frontChair2Occupied = frontChair2Occupied;
	}

	public boolean isNearDoorOccupied() {
		return nearDoorOccupied;
	}

	public void setNearDoorOccupied(boolean nearDoorOccupied) {
		this.nearDoorOccupied = nearDoorOccupied;
	}

	public boolean isNearDoor2Occupied() {
		return nearDoor2Occupied;
	}

	public void setNearDoor2Occupied(boolean nearDoor2Occupied) {
		this.nearDoor2Occupied = nearDoor2Occupied;
	}

	public int getGameMode() {
		return gameMode;
	}

	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}
}
