package syriro.dbvj.shootout.engine.main;

/**
 * Builder class for the Game.
 * The GameEngine object is initialized using this.
 *
 */
public class GameBuilder {
	/**
	 * Every field here except level, bossHp and bossMaxHp is assigned again in the constructor,
	 * which runs after these initializers. A default must be changed in both places, or the
	 * constructor's value wins.
	 */
	private int level = 0;
	private int gameMode = 0;
	private int hp = 0;
	/**
	 * bossHp and bossMaxHp have no initializer and no constructor assignment, so they stay at
	 * Java's 0 unless setBossHp and setBossMaxHp are called.
	 */
	private int bossHp;
	private int maxHp = 0;
	private int bossMaxHp;
	private int grenades = 0;
	private int score = 0;
	private int shotsFired = 0;
	private int shotsMissed = 0;
	private int bestShot = 0;
	private int totalDamageDealt = 0;
	private int grenadesThrown = 0;
	private int damageSustained = 0;
	private int damageHealed = 0;
	private int worstWound = 0;
	private int money = 0;
	private int targetsKilled = 0;
	private int hostagesKilled = 0;
	private int bulletsDodged = 0;
	/**
	 * hostageSpawnRate 20, maxHostage 1 and multiplier 1 are the only non-zero defaults.
	 */
	private int hostageSpawnRate = 20;
	private int maxHostage = 1;
	private int multiplier = 1;
	private int shield = 0;
	private boolean lowOnHP = false;
	private int timeLeft = 0;
	private int targetCount = 0;
	private int hostageCount = 0;
	private int healthKitCount = 0;
	private int timeTargetCount = 0;
	private int shieldCount = 0;
	private int multiplierCount = 0;
	private int grenadeCount = 0;
	private int secondsPlayed = 0;
	private int wavesPlayed = 0;
	private int spawnPoints = 0;
	private int difficulty = 0;
	private int spawnLimit = 0;
	private int spawnNumber = 0;
	private int timeHalf = 0;
	private int targetsLeft = 0;
	private int targetMoney = 0;
	private boolean isMarkSpawned = false;
	private int targetDamage = 0;
	private int targetHits = 0;
	private int totalHits = 0;
	private int targetSaves = 0;
	private int totalSaves = 0;
	private int targetDocs = 0;
	private int totalDocs = 0;
	/**
	 * policeSpawnChance has no initializer; the constructor sets it to 0.
	 */
	private int policeSpawnChance;

	/**
	 * Constructor for the GameBuilder. Initializes the fields to their defaults.
	 */
	public GameBuilder() {
		// Restores the same defaults the field initializers give, so keep the two lists in
		// agreement. A builder is not reset by build, so reusing one carries earlier setter values
		// forward.
		gameMode=0;
		difficulty=0;
		score=0;
		money=0;
		multiplier=1;
		secondsPlayed=0;
		hp=0;
		maxHp=0;
		shield=0;
		damageSustained=0;
		damageHealed=0;
		worstWound=0;
		grenades=0;
		grenadesThrown=0;
		grenadeCount=0;
		shotsFired=0;
		shotsMissed=0;
		bestShot=0;
		targetsKilled=0;
		hostagesKilled=0;
		bulletsDodged=0;
		targetCount=0;
		hostageCount=0;
		healthKitCount=0;
		timeTargetCount=0;
		shieldCount=0;
		multiplierCount=0;
		maxHostage=1;
		hostageSpawnRate=20;
		lowOnHP=false;
		timeLeft=0;
		timeHalf=0;
		policeSpawnChance=0;
		targetsLeft=0;
		targetMoney=0;
		targetDamage=0;
		totalDamageDealt=0;
		wavesPlayed=0;
		spawnPoints=0;
		spawnLimit=0;
		spawnNumber=0;
		isMarkSpawned=false;
		targetHits=0;
		totalHits=0;
		targetSaves=0;
		totalSaves=0;
		targetDocs=0;
		totalDocs=0;
	}

	/**
	 * Builds the game object with objects selected from the builder.
	 * @return the GameEngine object.
	 */
	public GameEngine build() {
		// Mode 16 takes spawnLimit and spawnNumber from the difficulty and overwrites anything set
		// through setSpawnLimit or setSpawnNumber. A difficulty outside 0 to 2 matches no case and
		// keeps the set values.
		if(gameMode==16) {
			switch(difficulty) {
				case 0 : 
					spawnLimit=1;
					spawnNumber=2;
					break;
				case 1 : 
					spawnLimit=2;
					spawnNumber=3;
					break;
				case 2 : 
					spawnLimit=2;
					spawnNumber=4;
					break;
			}
		}
		// hp and shield are always replaced here, so setHp and setShield before build have no
		// effect. Any difficulty other than 0 or 1, such as 3 or -1, gets the HARD values of 300
		// hp and no shield.
		if(difficulty==0) {
			hp=500;
			shield=50;
		}
		else if(difficulty==1) {
			hp=400;
			shield=25;
		}
		else {
			hp=300;
			shield=0;
		}
		// maxHp follows the difficulty hp, so every game starts at full health and setMaxHp is
		// discarded. For EASY, hp and maxHp are both 500.
		maxHp=hp;
		// The engine is made from this builder's current values. Calling build again recomputes
		// the fields above and returns another engine.
		return new GameEngine(this);
	}

	/**
	 * Sets the difficulty of the game.
	 * @param mode the difficulty; 0 - EASY, 1 - MEDIUM, 2 - HARD.
	 * @return the GameBuilder object  with difficulty set.
	 */
	public GameBuilder setDifficulty(int mode) {
		// There is no range check. Values other than 0 and 1 get HARD hp and shield in build, but
		// the mode 16 spawn settings only know 0, 1 and 2.
		difficulty = mode;
		return this;
	}
	
	/**
	 * Sets the targetMoney that needs to be robbed.
	 * @param target the targetMoney
	 * @return the GameBuilder object.
	 */
	public GameBuilder setTargetMoney(int target) {
		targetMoney = target;
		return this;
	}

	/**
	 * Sets if Mark has appeared for the assassination mode.
	 * @param is is Mark spawned.
	 * @return the GameBuilder object.
	 */
	public GameBuilder setMarkSpawned(boolean is) {
		// initializeGameEngine sets this to false for mode 3, so each such game starts without the
		// mark spawned.
		isMarkSpawned = is;
		return this;
	}

	/**
	 * Sets the targetDamage that needs to be extracted.
	 * @param target the targetDamage
	 * @return the GameBuilder object.
	 */
	public GameBuilder setTargetDamage(int target) {
		targetDamage = target;
		return this;
	}

	/**
	 * Sets the target hits
	 * @param is the targetHits
	 * @return the GameBuilder
	 */
	public GameBuilder setTargetHits(int is) {
		targetHits = is;
		return this;
	}

	/**
	 * Sets hits left
	 * @param is the totalHits
	 * @return the GameBuilder
	 */
	public GameBuilder setTotalHits(int is) {
		totalHits = is;
		return this;
	}

	/**
	 * Sets saves required.
	 * @param is the saves required
	 * @return the GameBuilder 
	 */
	public GameBuilder setTargetSaves(int is) {
		targetSaves = is;
		return this;
	}

	/**
	 * Sets saves left
	 * @param is the total saves left
	 * @return the GameBuilder
	 */
	public GameBuilder setTotalSaves(int is) {
		totalSaves = is;
		return this;
	}

	/**
	 * Sets the level of the game.
	 * @param lvl the level
	 * @return the GameBuilder object  with level set.
	 */
	public GameBuilder setLevel(int lvl) {
		level = lvl;
		return this;
	}
	 
	/**
	 * Sets the game mode for the game.
	 * @param mode the game mode
	 * @return the GameBuilder object with game mode set.
	 */
	public GameBuilder setGameMode(int mode) {
		gameMode = mode;
		return this;
	}

	/**
	 * Sets the HP.
	 * @param amount the hp
	 * @return the GameBuilder object with hp set.
	 */
	public GameBuilder setHp(int amount) {
		// Overwritten by build from the difficulty; the value only lasts until build is called.
		hp = amount;
		return this;
	}

	/**
	 * Sets the hp of the boss.
	 * @param amount the hp
	 * @return the GameBuilder object with hp set.
	 */
	public GameBuilder setBossHp(int amount) {
		bossHp = amount;
		return this;
	}

	/**
	 * Sets the maxHp.
	 * @param amount the max. hp
	 * @return the GameBuilder object with max hp set.
	 */
	public GameBuilder setMaxHp(int amount) {
		// Overwritten by build, which copies the computed hp into maxHp.
		maxHp = amount;
		return this;
	}

	/**
	 * Sets the maxHp of the boss.
	 * @param amount the max. hp
	 * @return the GameBuilder object with max. hp set.
	 */
	public GameBuilder setBossMaxHp(int amount) {
		// initializeGameEngine passes the same bossHp value here, so the boss starts at full
		// health.
		bossMaxHp = amount;
		return this;
	}

	/**
	 * Sets the grenades.
	 * @param amount the grenades
	 * @return the GameBuilder object with grenades set.
	 */
	public GameBuilder setGrenades(int amount) {
		grenades = amount;
		return this;
	}

	/**
	 * Sets the score.
	 * @param amount the score
	 * @return the GameBuilder object with score set.
	 */
	public GameBuilder setScore(int amount) {
		score = amount;
		return this;
	}

	/**
	 * Sets the shots fired
	 * @param amount the shots fired
	 * @return the GameBuilder object with shots fired set.
	 */
	public GameBuilder setShotsFired(int amount) {
		shotsFired = amount;
		return this;
	}

	/**
	 * Sets the missed shots.
	 * @param amount the missed shots
	 * @return the GameBuilder object with missed shots set.
	 */
	public GameBuilder setShotsMissed(int amount) {
		shotsMissed = amount;
		return this;
	}

	/**
	 * Sets the best shot.
	 * @param amount the best shot
	 * @return the GameBuilder object with best shot set.
	 */
	public GameBuilder setBestShot(int amount) {
		bestShot = amount;
		return this;
	}

	/**
	 * Sets the total damage dealt.
	 * @param amount the total damage dealt
	 * @return the GameBuilder object with total damage dealt set.
	 */
	public GameBuilder setTotalDamageDealt(int amount) {
		totalDamageDealt = amount;
		return this;
	}

	/**
	 * Sets the grenades thrown.
	 * @param amount the grenades thrown
	 * @return the GameBuilder object with grenades thrown set.
	 */
	public GameBuilder setGrenadesThrown(int amount) {
		grenadesThrown = amount;
		return this;
	}

	/**
	 * Sets the damage sustained.
	 * @param amount the damage sustained
	 * @return the GameBuilder object with damage sustained set.
	 */
	public GameBuilder setDamageSustained(int amount) {
		damageSustained = amount;
		return this;
	}

	/**
	 * Sets the damage healed.
	 * @param amount the damage healed
	 * @return the GameBuilder object with damage healed set.
	 */
	public GameBuilder setDamageHealed(int amount) {
		damageHealed = amount;
		return this;
	}

	/**
	 * Sets the worst wound.
	 * @param amount the worst wound
	 * @return the GameBuilder object with worst wound set.
	 */
	public GameBuilder setWorstWound(int amount) {
		worstWound = amount;
		return this;
	}

	/**
	 * Sets the money.
	 * @param amount the money
	 * @return the GameBuilder object with money set.
	 */
	public GameBuilder setMoney(int amount) {
		money = amount;
		return this;
	}

	/**
	 * Sets the targets killed.
	 * @param amount the targets killed
	 * @return the GameBuilder object with targets killed set.
	 */
	public GameBuilder setTargetsKilled(int amount) {
		targetsKilled = amount;
		return this;
	}

	/**
	 * Sets the hostages killed.
	 * @param amount the hostages killed
	 * @return the GameBuilder object with hostages killed set.
	 */
	public GameBuilder setHostagesKilled(int amount) {
		hostagesKilled = amount;
		return this;
	}

	/**
	 * Sets the dodged bullets.
	 * @param amount the dodged bullets
	 * @return the GameBuilder object with dodged bullets set.
	 */
	public GameBuilder setBulletsDodged(int amount) {
		bulletsDodged = amount;
		return this;
	}

	/**
	 * Sets the hostage spawn rate.
	 * @param amount the hostage spawn rate
	 * @return the GameBuilder object with hostage spawn rate set.
	 */
	public GameBuilder setHostageSpawnRate(int amount) {
		hostageSpawnRate = amount;
		return this;
	}

	/**
	 * Sets the maximum hostage amount.
	 * @param amount the max hostage
	 * @return the GameBuilder object with max hostage set.
	 */
	public GameBuilder setMaxHostage(int amount) {
		maxHostage = amount;
		return this;
	}

	/**
	 * Sets the score multiplier.
	 * @param amount the score multiplier
	 * @return the GameBuilder object with score multiplier set.
	 */
	public GameBuilder setMultiplier(int amount) {
		multiplier = amount;
		return this;
	}

	/**
	 * Sets the shield.
	 * @param amount the shield
	 * @return the GameBuilder object with shield set.
	 */
	public GameBuilder setShield(int amount) {
		// Overwritten by build from the difficulty: 50, 25 or 0.
		shield = amount;
		return this;
	}

	/**
	 * Sets if player is low in health.
	 * @param is is the player low with health
	 * @return the GameBuilder object with health low set or not.
	 */
	public GameBuilder setLowOnHP(boolean is) {
		lowOnHP = is;
		return this;
	}

	/**
	 * Sets the time left.
	 * @param amount the time left
	 * @return the GameBuilder object with time left set.
	 */
	public GameBuilder setTimeLeft(int amount) {
		timeLeft = amount;
		return this;
	}

	/**
	 * Sets the target count.
	 * @param amount the target count
	 * @return the GameBuilder object with target count set.
	 */
	public GameBuilder setTargetCount(int amount) {
		targetCount = amount;
		return this;
	}

	/**
	 * Sets the hostage count.
	 * @param amount the hostage count
	 * @return the GameBuilder object with hostage count set.
	 */
	public GameBuilder setHostageCount(int amount) {
		hostageCount = amount;
		return this;
	}

	/**
	 * Sets the health kit count.
	 * @param amount the health kit count
	 * @return the GameBuilder object with health kit count set.
	 */
	public GameBuilder setHealthKitCount(int amount) {
		healthKitCount = amount;
		return this;
	}

	/**
	 * Sets the time kit count.
	 * @param i the time kit count
	 * @return the GameBuilder object with time kit count set.
	 */
	public GameBuilder setTimeTargetCount(int i) {
		timeTargetCount = i;
		return this;
	}

	/**
	 * Sets the shield kit count.
	 * @param i the shield kit count
	 * @return the GameBuilder object with shield kit count set.
	 */
	public GameBuilder setShieldCount(int i) {
		shieldCount = i;
		return this;
	}

	/**
	 * Sets the multiplier kit count.
	 * @param i the multiplier kit count
	 * @return the GameBuilder object with multiplier kit count set.
	 */
	public GameBuilder setMultiplierCount(int i) {
		multiplierCount = i;
		return this;
	}

	/**
	 * Sets the grenade count.
	 * @param i the grenade count
	 * @return the GameBuilder object with grenade count set.
	 */
	public GameBuilder setGrenadeCount(int i) {
		grenadeCount = i;
		return this;
	}

	/**
	 * Sets the seconds played.
	 * @param i the seconds played
	 * @return the GameBuilder object with seconds played set.
	 */
	public GameBuilder setSecondsPlayed(int i) {
		secondsPlayed = i;
		return this;
	}
	
	/**
	 * Sets the waves/stages played.
	 * @param i the waves played
	 * @return the GameBuilder object with waves played set.
	 */
	public GameBuilder setWavesPlayed(int i) {
		wavesPlayed = i;
		return this;
	}
	
	/**
	 * Sets the spawn points
	 * @param i the spawn points
	 * @return the GameBuilder object with spawn points set.
	 */
	public GameBuilder setSpawnPoints(int i) {
		spawnPoints = i;
		return this;
	}
	
	/**
	 * Sets the spawn limit.
	 * @param i the spawn limit
	 * @return the GameBuilder object with spawn limit set.
	 */
	public GameBuilder setSpawnLimit(int i) {
		// For mode 16, build replaces this with 1, 2 or 2 by difficulty.
		spawnLimit = i;
		return this;
	}
	
	/**
	 * Sets the spawn amount.
	 * @param i the spawn number
	 * @return the GameBuilder object with spawn number set.
	 */
	public GameBuilder setSpawnNumber(int i) {
		// For mode 16, build replaces this with 2, 3 or 4 by difficulty.
		spawnNumber = i;
		return this;
	}
	
	/**
	 * Sets time half.
	 * @param i the time when time is half
	 * @return the GameBuilder object with time half set.
	 */
	public GameBuilder setTimeHalf(int i) {
		// initializeGameEngine passes timeLeft / 2 with integer division, so a timeLeft of 45
		// gives 22.
		timeHalf = i;
		return this;
	}
	
	/**
	 * Sets the targets left.
	 * @param i the targets left
	 * @return the GameBuilder object with targets left set.
	 */
	public GameBuilder setTargetsLeft(int i) {
		targetsLeft = i;
		return this;
	}

	/**
	 * Sets the targetDocs that needs to be robbed.
	 * @param i the targetDocs
	 * @return the GameBuilder object.
	 */
	public GameBuilder setTargetDocs(int i) {
		targetDocs = i;
		return this;
	}

	/**
	 * Sets the totalDocs that can be robbed.
	 * @param i the totalDocs
	 * @return the GameBuilder object.
	 */
	public GameBuilder setTotalDocs(int i) {
		totalDocs = i;
		return this;
	}

	/**
	 * Sets the police spawn chance.
	 * @param amount of spawn chance
	 * @return the GameBuilder object with police spawn chance set.
	 */
	public GameBuilder setPoliceSpawnChance(int amount) {
		policeSpawnChance = amount;
		return this;
	}

	public int getPoliceSpawnChance() { return policeSpawnChance; }

	public int getTargetDocs() {
		return targetDocs;
	}

	public int getTotalDocs() {
		return totalDocs;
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

	public int getBossHp() {
		return bossHp;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public int getBossMaxHp() {
		return bossMaxHp;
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

	public int getShotsMissed() {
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

	public int getTimeLeft() {
		return timeLeft;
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
	
	public int getSpawnPoints() {
		return spawnPoints;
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
	
	public int getTargetsLeft() {
		return targetsLeft;
	}

	public int getTargetMoney() {
		return targetMoney;
	}

	public boolean isMarkSpawned() {
		return isMarkSpawned;
	}

	public int getTargetDamage() {
		return targetDamage;
	}

	public int getTargetHits() {
		return targetHits;
	}

	public int getTotalHits() {
		return totalHits;
	}

	public int getTargetSaves() {
		return targetSaves;
	}

	public int getTotalSaves() {
		return totalSaves;
	}
}
