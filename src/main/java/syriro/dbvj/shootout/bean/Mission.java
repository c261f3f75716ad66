/*
 * Holds the setup of one mission stage: numeric mission type ids, static pools of names, outfits
 * and location text, and per-mission goals such as target name, kill or money counts, time limit
 * and boss health. The constructor fixes stage number, type, lock state and a difficulty tier
 * derived from the stage number. A family of set...Stats methods then stores only the fields its
 * kind uses and picks stageLocation, either as passed in or, when given -1, by a random draw
 * limited to the locations that method allows. Fields a setter does not touch keep their previous
 * or default values, 0 or null.
 */
package syriro.dbvj.shootout.bean;

import java.util.Random;

public class Mission {
	public static final int MUG 				= 0,
							IRISH_MOB 			= 1,
							ITALIAN_MOB 		= 2,
							ASSASIN 			= 3,
							RESCUE 				= 4,
							VENDETTA 			= 5,
							GET_INFO			= 6,
							GET_RAT				= 7,
							INTIMIDATE          = 8,
							ROB                 = 9,
							COLLECT_FEE         = 10,
							AMBUSH              = 11,
							PROTECT_BOSS        = 12,
							DRIVE_BY            = 13,
							COURIER             = 14,
							MISSIONS_ALL        = 15,
							FREEPLAY            = 16,
							DEATHMATCH          = 17;
	
	/**
	 * Pools of display names that nothing in this class picks from; entries can repeat across
	 * pools, for example Colombo appears in both italianFamilies and americanFamilies.
	 */
	public static String[] italianFamilies = { "Vongola", "Simone", "Millefiore", "Chiavarone", "Bovino", "Morello", 
											   "Luciano", "Genovese", "Gambino", "Lucchese", "Bonnano", "Colombo", "Patriarca", "Capone"};
	  								
	public static String[] americanFamilies = { "Colombo", "Gambino", "Genovese", "Rochester", "Cavalcante", "Patriarca"};								
	public static String[] ratNames = { "Jimmy the Wiesel", "Tony Bananas","Danny Greene", "Bottles","Jackie the Lackey",
																		"Willie Potatoes","Mad Sam DeStefano","Jack Machinegun", "Tony the Ant","Pizza Al","Fat Herbie", "Bugsy"};
		
	public static String[] irishFamilies = { "Burke", "Coonan", "O'Banion", "Bulger", "O'Leary", "Higgins", "McGrath", "Sullivan", "McLean", "Looney", "Pisano", "Winter", "Spillane", "Cummiskey"};
										
	/**
	 * Eight entries, so indexes 0 to 7, the same range the random draws below produce for
	 * stageLocation.
	 */
	public static String[] stageLocations = { "the casino", "the streets at night", "the streets", "the office", "the docks", "the docks at night", "the distillery", "the shop"};
	
	/**
	 * Four groups of five outfit descriptions, read as [group][variant].
	 */
	public static String[][] targetOutfits = {{ "a black suit and tie", "a gray suit and tie", "a blue suit and tie", "a blue suit and black pants",
														"a white suit and tie"},
															{ "a black suit and a black fedora", "a brown suit and a brown fedora", "a brown suit, black vest, and black fedora",
									 							"a black and white suit", "an all white suit"},
															{ "a brown trenchcoat", "a gray trenchcoat", "a khaki trenchcoat", "a green trenchcoat and yellow tie", "a gray trenchcoat and red tie"},
									 						{ "a black striped suit", "a gray striped suit", "a blue and white striped suit", "a bloody red striped suit", "an all white striped suit"}};
	
	public static String[] ratOutfits = { "a white polo and brown hat", "a black polo", "a black polo, white pants and white suspenders", "a gray polo with dark blue pants",
												"an all black outfit with white suspenders"};

	/**
	 * All goals default to 0 until a setter assigns them; bestStageScore changes only through its
	 * own setter.
	 */
	private int stageNumber, stageLocation, missionType, bestStageScore, timeLimit, targetCiviliansSaved, targetEnemySurvived,
				targetEnemyKills, targetMoney, targetType, targetVariation, targetDocs, bossHp, difficulty;
	private boolean locked;
	private String targetName, targetOutfit, targetLocation, ratName;
	/**
	 * One generator per Mission, created in the constructor and shared by every random location
	 * draw.
	 */
	private Random rand;
	
	public Mission(int stageNumber, int missionType, boolean locked)
	{
		this.stageNumber = stageNumber;
		this.missionType = missionType;
		this.locked = locked;
		rand = new Random();
		// Tier from stage number: up to 10 gives 0, 11 to 20 gives 1, 21 and up gives 2, so stage
		// 15 gives 1.
		if(stageNumber > 20)
			this.setDifficulty(2);
		else if(stageNumber > 10)
			this.setDifficulty(1);
		else this.setDifficulty(0);
	}
	
	/**
	 * Location rule shared by the setters below: -1 asks for a random pick, any other value is
	 * stored without a range check.
	 */
	public void setMugCitizensStats(int stageLocation)
	{
		
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// nextInt(1) always returns 0, so these branches yield exactly 2 or 4, each with even
			// odds.
			if(rand.nextInt(100)>=50)
				this.stageLocation = rand.nextInt(2-1)+2;
			else
				this.stageLocation = rand.nextInt(5-4)+4;

		}
	}
	
	/**
	 * Same location rule and outcomes as the mug setup, plus the time limit.
	 */
	public void setIrishFightMobStats(int timeLimit, int stageLocation) {
		this.timeLimit = timeLimit;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			if(rand.nextInt(100)>=50)
				this.stageLocation = rand.nextInt(2-1)+2;
			else
				this.stageLocation = rand.nextInt(5-4)+4;

		}
	}
	public void setItalianFightMobStats(int timeLimit, int stageLocation) {
		this.timeLimit = timeLimit;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// A second independent draw splits the remaining half, so location 2 has odds 1/2, 4
			// has 1/4 and 6 has 1/4.
			if(rand.nextInt(100)>=50)
				this.stageLocation = rand.nextInt(2-1)+2;
			else if(rand.nextInt(100)>=50)
				this.stageLocation = rand.nextInt(5-4)+4;
			else this.stageLocation = 6;
		}
	}
	
	public void setAssasinStats(String targetName, String targetLocation, String targetOutfit, int targetType, int targetVariation, int stageLocation) {
		this.targetName = targetName;
		this.targetLocation = targetLocation;
		this.targetOutfit = targetOutfit;
		this.targetType = targetType;
		this.targetVariation = targetVariation;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// nextInt(8) gives 0 to 7, every location with equal odds.
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	/**
	 * Stores the rescue name and civilian goal; a random location may be any of 0 to 7.
	 */
	public void setRescueStats(String targetName, int targetCivilansSaved, int stageLocation) {
		this.targetName = targetName;
		this.targetCiviliansSaved = targetCivilansSaved;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	/**
	 * Stores the name and kill goal; a random location may be any of 0 to 7.
	 */
	public void setVendettaStats(String targetName, int targetKills, int stageLocation) {
		this.targetName = targetName;
		this.targetEnemyKills = targetKills;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	public void setGetInformationStats(int targetDocs, String targetName, int stageLocation) {
		this.targetName = targetName;
		// The docs count goes through setTargetDocs, the other fields are plain assignments; a
		// random location may be any of 0 to 7.
		this.setTargetDocs(targetDocs);
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	/**
	 * Stores the rat's name alongside the target's name and outfit; a random location may be any
	 * of 0 to 7.
	 */
	public void setSaveTheRatStats(String ratName, String targetName,
			String targetOutfit, int stageLocation) {
		this.ratName = ratName;
		this.targetName = targetName;
		this.targetOutfit = targetOutfit;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	public void setIntimidateStats(int targetEnemyKills, int stageLocation) {
		this.targetEnemyKills = targetEnemyKills;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// Two independent draws: 7 with odds 1/2, 3 with 1/4, 6 with 1/4.
			if(rand.nextInt(100)>=50)
				this.stageLocation = 7;
			else if(rand.nextInt(100)>=50)
				this.stageLocation = 3;
			else
				this.stageLocation = 6;
		}
	}

	public void setRobStats(String targetLocation, int targetMoney,
			int stageLocation) {
		this.targetLocation = targetLocation;
		this.targetMoney = targetMoney;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// Same split as the intimidate setup over 0, 3 and 7: 0 has odds 1/2, the other two
			// 1/4 each.
			if(rand.nextInt(100)>=50)
				this.stageLocation = 0;
			else if(rand.nextInt(100)>=50)
				this.stageLocation = 3;
			else
				this.stageLocation = 7;
		}
	}

	public void setCollectProtectionFeeStats(String targetName,
			int targetEnemyKills, int stageLocation) {
		this.targetName = targetName;
		this.targetEnemyKills = targetEnemyKills;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// A single draw: 3 or 7 with even odds.
			if(rand.nextInt(100)>=50)
				this.stageLocation = 3;
			else
				this.stageLocation = 7;
		}
	}

	/**
	 * Stores the kill goal and boss health along with the name; a random location may be any of 0
	 * to 7.
	 */
	public void setProtectBossStats(String targetName, int targetEnemyKills,
			int bossHp, int stageLocation) {
		this.targetName = targetName;
		this.targetEnemyKills = targetEnemyKills;
		this.bossHp = bossHp;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	/**
	 * Stores the name and time limit only; a random location may be any of 0 to 7.
	 */
	public void setAmbushStats(String targetName, int timeLimit,
			int stageLocation) {
		this.targetName = targetName;
		this.timeLimit = timeLimit;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	public void setDriveByStats(String targetName, String targetLocation,
			int stageLocation) {
		this.targetName = targetName;
		this.targetLocation = targetLocation;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			// As in the mug setup, nextInt(1) is always 0, so this yields 2 or 4 with even odds.
			if(rand.nextInt(100)>=50)
				this.stageLocation = rand.nextInt(2-1)+2;
			else
				this.stageLocation = rand.nextInt(5-4)+4;
		}
	}

	public void setCourierStats(String targetName, int targetEnemySurvived,
			int stageLocation) {
		this.targetName = targetName;
		this.targetEnemyKills = targetEnemySurvived;
		if(stageLocation != -1){
			this.stageLocation = stageLocation;
		}
		else{
			this.stageLocation = rand.nextInt(8-0)+0;
		}
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getStageNumber() {
		return stageNumber;
	}

	/**
	 * Changes only the stored number; difficulty keeps the tier set in the constructor.
	 */
	public void setStageNumber(int stageNumber) {
		this.stageNumber = stageNumber;
	}

	public int getStageLocation() {
		return stageLocation;
	}

	/**
	 * Stores any value as given; unlike the set...Stats methods, -1 gets no special handling here.
	 */
	public void setStageLocation(int stageLocation) {
		this.stageLocation = stageLocation;
	}

	public int getMissionType() {
		return missionType;
	}

	public void setMissionType(int missionType) {
		this.missionType = missionType;
	}

	public int getBestStageScore() {
		return bestStageScore;
	}

	public void setBestStageScore(int bestStageScore) {
		this.bestStageScore = bestStageScore;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public int getTargetCiviliansSaved() {
		return targetCiviliansSaved;
	}

	public void setTargetCiviliansSaved(int targetCiviliansSaved) {
		this.targetCiviliansSaved = targetCiviliansSaved;
	}

	public int getTargetEnemySurvived() {
		return targetEnemySurvived;
	}

	public void setTargetEnemySurvived(int targetEnemySurvived) {
		this.targetEnemySurvived = targetEnemySurvived;
	}

	public int getTargetEnemyKills() {
		return targetEnemyKills;
	}

	public void setTargetEnemyKills(int targetEnemyKills) {
		this.targetEnemyKills = targetEnemyKills;
	}

	public int getTargetMoney() {
		return targetMoney;
	}

	public void setTargetMoney(int targetMoney) {
		this.targetMoney = targetMoney;
	}

	public int getBossHp() {
		return bossHp;
	}

	public void setBossHp(int bossHp) {
		this.bossHp = bossHp;
	}

	public int getTargetType() {
		return targetType;
	}

	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetOutfit() {
		return targetOutfit;
	}

	public void setTargetOutfit(String targetOutfit) {
		this.targetOutfit = targetOutfit;
	}

	public String getTargetLocation() {
		return targetLocation;
	}

	public void setTargetLocation(String targetLocation) {
		this.targetLocation = targetLocation;
	}

	public String getRatName() {
		return ratName;
	}

	public void setRatName(String ratName) {
		this.ratName = ratName;
	}

	public int getTargetVariation() {
		return targetVariation;
	}

	public void setTargetVariation(int targetVariation) {
		this.targetVariation = targetVariation;
	}

	public int getTargetDocs() {
		return targetDocs;
	}

	public void setTargetDocs(int targetDocs) {
		this.targetDocs = targetDocs;
	}

	public int getDifficulty() {
		return difficulty;
	}

	/**
	 * Overrides the tier derived in the constructor, with no range check.
	 */
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	
	
}
