/*
 * Holds the mutable state of one play session: difficulty presets, health and shield, spawn
 * settings, tallies of dropped items, and running statistics for shots, damage, kills and time. A
 * session starts from one of three constructors: the empty one keeps field defaults, the builder
 * one copies a full snapshot out of a GameBuilder, and the three-argument one applies difficulty
 * presets for a new run. Callers then drive it through counters (addSecondPlayed, shotFired,
 * missedShot, itemDropped) and plain setters. Only setLives and setBestShot do more than store or
 * add a value, and the class does no locking.
 */
package syriro.dbvj.shootout.engine.main;

public class Game {
	
	/**
	 * Difficulty, mode, side and result codes reuse small integers: EASY, FREEPLAY and ENEMY are
	 * all 0, MEDIUM, LAST_STAND and CIVILIAN are all 1, and HARD and STORY are both 2, so a value
	 * only means something next to the field it is compared with.
	 */
	public static final int EASY = 0;
	public static final int MEDIUM = 1;
	public static final int HARD = 2;
	public static final int LAST_STAND = 1;
	public static final int FREEPLAY = 0;
	public static final int STORY = 2;
	public static final int ENEMY = 0;
	public static final int CIVILIAN = 1;
	/**
	 * MISS and FLEE are negative, which keeps them apart from ENEMY and CIVILIAN.
	 */
	public static final int MISS = -1;
	public static final int FLEE = -2;
	private int level = 0;
	private int gameMode = 0;
	private int difficulty = 0;
	private int score = 0;
	private int money = 0;
	/**
	 * Most counters start at zero, but multiplier and maxHostage start at 1, hostageSpawnRate at
	 * 20 and policeSpawnChance at 5; the builder constructor replaces all four with the builder's
	 * values.
	 */
	private int multiplier = 1;
	private int secondsPlayed = 0;
	private int hp = 0;
	private int maxHp = 0;
	private int shield = 0;
	private int damageSustained = 0;
	private int damageHealed = 0;
	private int worstWound = 0;
	/**
	 * Three separate grenade fields: grenadeCount is raised only by itemDropped, while grenades
	 * and grenadesThrown change only through their setters or the builder.
	 */
	private int grenades = 0;
	private int grenadesThrown = 0;
	private int grenadeCount = 0;
	private int shotsFired = 0;
	private int shotsMissed = 0;
	private int bestShot = 0;
	private int targetsKilled = 0;
	private int hostagesKilled = 0;
	private int bulletsDodged = 0;
	private int targetCount = 0;
	private int hostageCount = 0;
	private int healthKitCount = 0;
	private int timeTargetCount = 0;
	private int shieldCount = 0;
	private int multiplierCount = 0;
	private int maxHostage = 1;
	private int hostageSpawnRate = 20;
	private boolean lowOnHP = false;
	private int timeLeft = 0;
	private int timeHalf = 0;
	private int targetsLeft = 0;
	private int targetMoney = 0;
	private boolean isMarkSpawned = false;
	private int targetDamage = 0;
	private int totalDamageDealt = 0;
	private int wavesPlayed = 0;
	private int spawnPoints = 0;
	private int spawnLimit = 0;
	private int spawnNumber = 0;
	private int targetHits = 0;
	private int totalHits = 0;
	private int targetSaves = 0;
	private int totalSaves = 0;
	private int targetDocs = 0;
	private int totalDocs = 0;
	private int policeSpawnChance = 5;
	/**
	 * These two have no initializer, so they read 0 until a setter or the builder sets them.
	 */
	private int bossHp, bossMaxHp;
	
	/**
	 * Leaves every field at its declared default, so hp and maxHp are 0 and difficulty is 0, the
	 * EASY value, until set.
	 */
	public Game() {}
	
	/**
	 * Copies every field from the builder, one assignment each; a new field on this class needs a
	 * matching line here, or games made from a builder keep its default.
	 */
	public Game(GameBuilder builder) {	
		
		bestShot = builder.getBestShot();
		bossHp = builder.getBossHp();
		bossMaxHp = builder.getBossMaxHp();
		bulletsDodged = builder.getBulletsDodged();
		damageHealed = builder.getDamageHealed();
		damageSustained = builder.getDamageSustained();
		difficulty = builder.getDifficulty();
		gameMode = builder.getGameMode();
		grenadeCount = builder.getGrenadeCount();
		grenades = builder.getGrenades();
		grenadesThrown = builder.getGrenadesThrown();
		healthKitCount = builder.getHealthKitCount();
		hostageCount = builder.getHostageCount();
		hostagesKilled = builder.getHostagesKilled();
		hostageSpawnRate = builder.getHostageSpawnRate();
		hp = builder.getHp();
		isMarkSpawned = builder.isMarkSpawned();
		level = builder.getLevel();
		lowOnHP = builder.isLowOnHP();
		maxHostage = builder.getMaxHostage();
		maxHp = builder.getMaxHp();
		money = builder.getMoney();
		multiplier = builder.getMultiplier();
		multiplierCount = builder.getMultiplierCount();
		score = builder.getScore();
		secondsPlayed = builder.getSecondsPlayed();
		shield = builder.getShield();
		shieldCount = builder.getShieldCount();
		shotsFired = builder.getShotsFired();
		shotsMissed = builder.getShotsMissed();
		spawnLimit = builder.getSpawnLimit();
		spawnNumber = builder.getSpawnNumber();
		spawnPoints = builder.getSpawnPoints();
		targetCount = builder.getTargetCount();
		targetDamage = builder.getTargetDamage();
		targetHits = builder.getTargetHits();
		targetMoney = builder.getTargetMoney();
		targetSaves = builder.getTargetSaves();
		targetsKilled = builder.getTargetsKilled();
		targetsLeft = builder.getTargetsLeft();
		timeHalf = builder.getTimeHalf();
		timeLeft = builder.getTimeLeft();
		totalDamageDealt = builder.getTotalDamageDealt();
		totalHits = builder.getTotalHits();
		totalSaves = builder.getTotalSaves();
		timeTargetCount = builder.getTimeTargetCount();
		wavesPlayed = builder.getWavesPlayed();
		worstWound = builder.getWorstWound();
		targetDocs = builder.getTargetDocs();
		totalDocs = builder.getTotalDocs();
		policeSpawnChance = builder.getPoliceSpawnChance();
	}

	/**
	 * Starts a new run from difficulty presets: an easier difficulty gives more hp and shield, a
	 * smaller timeHalf and fewer spawns (EASY 500 hp, 50 shield, timeHalf 8, spawnLimit 1,
	 * spawnNumber 2).
	 */
	public Game(int gameMode, int level, int difficulty) {
		this.level = level;
		this.difficulty = difficulty;
		if(difficulty == EASY) {
			hp = 500;
			shield = 50;
			timeHalf = 8;
			spawnLimit = 1;
			spawnNumber = 2;
		} else if(difficulty == MEDIUM) {
			hp = 400;
			shield = 25;
			timeHalf = 12;
			spawnLimit = 2;
			spawnNumber = 3;
		} else {
			hp = 300;
			shield = 0;
			timeHalf = 15;
			spawnLimit = 2;
			spawnNumber = 4;
		}
		// The switch has only a default branch, so every level takes the same path.
		switch(level) {
		default:
			setGameMode(16);
			// maxHp copies the preset hp only after the difficulty branch, so a run starts at full
			// health; on MEDIUM both are 400. setLives caps at maxHp, so with maxHp still 0 any
			// positive setLives would store 0.
			maxHp = hp;
			break;
		}
	}
	
	/**
	 * Counts one dropped item by type code: 0 health kit, 1 multiplier, 2 time target, 4 shield,
	 * and 6 to 10 into the single grenadeCount. Codes 3, 5 and any other value change nothing, and
	 * only the tallies change here, not hp, shield or multiplier.
	 */
	public void itemDropped(int type) {
		switch(type) {
			case 0:
				healthKitCount++;
				break;
			case 1:
				multiplierCount++;
				break;
			case 2:
				timeTargetCount++;
				break;
			case 4:
				shieldCount++;
				break;
			// grenade item types
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// Case 10 falls through into default, which only breaks, so each of these codes
				// adds exactly one.
				grenadeCount++;
			default:
				break;
		}
	}
	
	/**
	 * timeLeft never counts down in this class; it changes only through setTimeLeft or the
	 * builder.
	 */
	public int getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}
	
	public void addSecondPlayed() {
		secondsPlayed++;
	}

	public void shotFired() {
		shotsFired++;
	}
	
	/**
	 * Increments shotsMissed, the field behind getMissedShots and setMissedShots.
	 */
	public void missedShot() {
		shotsMissed++;
	}
	
	public int getLevel() {
		return level;
	}

	public int getGameMode() { 
		return gameMode;
	}

	public int getHp() {
		return hp;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public int getBossHp() {
		return bossHp;
	}

	public void setBossHp(int bossHp) {
		this.bossHp = bossHp;
	}

	public int getGrenades() {
		return grenades;
	}

	public int getScore() {
		return score;
	}
	
	public int getShotsFired() {
		return shotsFired;
	}
	
	public int getMissedShots() {
		return shotsMissed;
	}

	public int getBestShot() {
		return bestShot;
	}

	public int getTotalDamageDealt() {
		return totalDamageDealt;
	}

	public int getGrenadesThrown() {
		return grenadesThrown;
	}

	public int getDamageSustained() {
		return damageSustained;
	}

	public int getDamageHealed() {
		return damageHealed;
	}

	public int getWorstWound() {
		return worstWound;
	}

	public int getMoney() {
		return money;
	}

	public int getTargetsKilled() {
		return targetsKilled;
	}

	public int getHostagesKilled() {
		return hostagesKilled;
	}

	public int getBulletsDodged() {
		return bulletsDodged;
	}

	public int getHostageSpawnRate() {
		return hostageSpawnRate;
	}

	public int getMaxHostage() {
		return maxHostage;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public int getShield() {
		return shield;
	}

	public boolean isLowOnHP() {
		return lowOnHP;
	}

	public int getTargetCount() {
		return targetCount;
	}

	public int getHostageCount() {
		return hostageCount;
	}

	public int getHealthKitCount() {
		return healthKitCount;
	}

	public int getTimeTargetCount() {
		return timeTargetCount;
	}

	public int getShieldCount() {
		return shieldCount;
	}

	public int getMultiplierCount() {
		return multiplierCount;
	}

	public int getGrenadeCount() {
		return grenadeCount;
	}

	public int getSecondsPlayed() {
		return secondsPlayed;
	}

	public int getWavesPlayed() {
		return wavesPlayed;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public int getSpawnLimit() {
		return spawnLimit;
	}

	public int getSpawnNumber() {
		return spawnNumber;
	}
	
	public int getTimeHalf() {
		return timeHalf;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}

	/**
	 * Stores hp but caps it at maxHp, with no lower bound: with maxHp 400, setLives(450) stores
	 * 400 and setLives(-20) stores -20. When raising both values, call setMaxLives first or the
	 * new hp is cut to the old cap.
	 */
	public void setLives(int hp) {
		if(hp > maxHp) {
			this.hp = maxHp;
		} else {
			this.hp = hp;
		}
	}

	/**
	 * Lowering maxHp leaves a current hp above it in place: hp 400 stays 400 after
	 * setMaxLives(300), and the cap applies only on the next setLives.
	 */
	public void setMaxLives(int maxHp) {
		this.maxHp = maxHp;
	}

	public void setGrenades(int grenades) {
		this.grenades = grenades;
	}
	
	public void setScore(int score) {
		this.score = score;
	}


	public void setShotsFired(int shotsFired) {
		this.shotsFired = shotsFired;
	}
	
	public void setMissedShots(int missedShots) {
		this.shotsMissed = missedShots;
	}

	/**
	 * Adds the shot's damage to totalDamageDealt and keeps the largest single shot: with bestShot
	 * 30, setBestShot(50) adds 50 and sets bestShot to 50, then setBestShot(20) adds 20 and leaves
	 * 50. Passing the same hit to setTotalDamageDealt as well counts it twice.
	 */
	public void setBestShot(int damage) {
		totalDamageDealt += damage;
		if(bestShot < damage)
		bestShot = damage;
	}

	/**
	 * Adds to the running total instead of replacing it, so setTotalDamageDealt(0) changes
	 * nothing; no method here sets the total to a given value.
	 */
	public void setTotalDamageDealt(int damage) {
		totalDamageDealt += damage;
	}

	public void setGrenadesThrown(int grenadesThrown) {
		this.grenadesThrown = grenadesThrown;
	}

	public void setDamageSustained(int damageSustained) {
		this.damageSustained = damageSustained;
	}

	public void setDamageHealed(int damageHealed) {
		this.damageHealed = damageHealed;
	}

	public void setWorstWound(int worstWound) {
		this.worstWound = worstWound;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setTargetsKilled(int targetsKilled) {
		this.targetsKilled = targetsKilled;
	}

	public void setHostagesKilled(int hostagesKilled) {
		this.hostagesKilled = hostagesKilled;
	}

	public void setBulletsDodged(int bulletsDodged) {
		this.bulletsDodged = bulletsDodged;
	}

	public void setHostageSpawnRate(int hostageSpawnRate) {
		this.hostageSpawnRate = hostageSpawnRate;
	}

	public void setMaxHostage(int maxHostage) {
		this.maxHostage = maxHostage;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public void setShield(int shield) {
		this.shield = shield;
	}

	public void setLowOnHP(boolean lowOnHP) {
		this.lowOnHP = lowOnHP;
	}

	public void setTargetCount(int targetCount) {
		this.targetCount = targetCount;
	}

	public void setHostageCount(int hostageCount) {
		this.hostageCount = hostageCount;
	}

	public void setHealthKitCount(int healthKitCount) {
		this.healthKitCount = healthKitCount;
	}

	public void setTimeTargetCount(int timeTargetCount) {
		this.timeTargetCount = timeTargetCount;
	}

	public void setShieldCount(int shieldCount) {
		this.shieldCount = shieldCount;
	}

	public void setMultiplierCount(int multiplierCount) {
		this.multiplierCount = multiplierCount;
	}

	public void setGrenadeCount(int grenadeCount) {
		this.grenadeCount = grenadeCount;
	}

	public void setSecondsPlayed(int secondsPlayed) {
		this.secondsPlayed = secondsPlayed;
	}

	public void setWavesPlayed(int wavesPlayed) {
		this.wavesPlayed = wavesPlayed;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public void setSpawnLimit(int spawnLimit) {
		this.spawnLimit = spawnLimit;
	}

	public void setSpawnNumber(int spawnNumber) {
		this.spawnNumber = spawnNumber;
	}
	
	public void setTimeHalf(int timeHalf) {
		this.timeHalf = timeHalf;
	}

	public int getTargetsLeft() {
		return targetsLeft;
	}

	public void setTargetsLeft(int targetDocs) {
		this.targetsLeft = targetDocs;
	}
	
	public int getBossMaxHp() {
		return bossMaxHp;
	}

	public void setBossMaxHp(int bossMaxHp) {
		this.bossMaxHp = bossMaxHp;
	}

	public int getSpawnPoints() {
		return spawnPoints;
	}

	public void setSpawnPoints(int spawnPoints) {
		this.spawnPoints = spawnPoints;
	}
	
	public boolean isMarkSpawned() {
		return isMarkSpawned;
	}

	public void setMarkSpawned(boolean isMarkSpawned) {
		this.isMarkSpawned = isMarkSpawned;
	}

	public int getTargetDamage() {
		return targetDamage;
	}

	public void setTargetDamage(int targetDamage) {
		this.targetDamage = targetDamage;
	}

	/**
	 * The target and total pairs for hits, saves and docs are separate fields, and neither setter
	 * of a pair updates the other.
	 */
	public int getTargetHits() {
		return targetHits;
	}

	public void setTargetHits(int targetHits) {
		this.targetHits = targetHits;
	}

	public int getTotalHits() {
		return totalHits;
	}

	public void setTotalHits(int totalHits) {
		this.totalHits = totalHits;
	}

	public int getTargetSaves() {
		return targetSaves;
	}

	public void setTargetSaves(int targetSaves) {
		this.targetSaves = targetSaves;
	}

	public int getTotalSaves() {
		return totalSaves;
	}

	public void setTotalSaves(int totalSaves) {
		this.totalSaves = totalSaves;
	}

	public int getTargetMoney() {
		return targetMoney;
	}

	public void setTargetMoney(int targetMoney) {
		this.targetMoney = targetMoney;
	}

	public int getTotalDocs() {
		return totalDocs;
	}

	public void setTotalDocs(int totalDocs) {
		this.totalDocs = totalDocs;
	}

	public int getTargetDocs() {
		return targetDocs;
	}

	public void setTargetDocs(int targetDocs) {
		this.targetDocs = targetDocs;
	}

	/**
	 * Starts at 5 in the two constructors that do not take a builder; the setter below accepts any
	 * int without a range check.
	 */
	public int getPoliceSpawnChance() {
		return policeSpawnChance;
	}

	public void setPoliceSpawnChance(int policeSpawnChance) {
		this.policeSpawnChance = policeSpawnChance;
	}
}
