package syriro.dbvj.shootout.engine.main;

import android.content.Intent;
import android.os.Bundle;

import syriro.dbvj.shootout.bean.Gun;

import java.util.Random;

/**
 * Engine class for the game.
 * Contains main calculations for the game.
 *
 */
public class GameEngine extends Game {
	/**
	 * Null until equipGun is called. shoot and getEnemyItemDrop dereference it, so a gun must be
	 * equipped first.
	 */
	private Gun gun;
	/**
	 * Used only for integer rolls. The probability checks below use Math.random instead, so
	 * seeding this does not make them repeatable.
	 */
	private Random rand;
	private EnemyData enemyData;

	/**
	 * Default constructor for the Game.
	 */
	public GameEngine() {
		super();
		rand = new Random();
		enemyData = new EnemyData();
	}
	
	/**
	 * Constructor for the Game. Initializes the level and difficulty level of the game.
	 * @param lvl the level of the game
	 * @param mode the difficulty mode of the game
	 */
	public GameEngine(int lvl, int mode) {
		super(0, lvl, mode);
		rand = new Random();
		enemyData = new EnemyData();
	}
	
	/**
	 * Constructor for the Game. Initializes the game mode, level, and difficulty level of the game.
	 * @param mode the game mode
	 * @param lvl the level of the game
	 * @param difficulty the difficulty mode of the game
	 */
	public GameEngine(int mode, int lvl, int difficulty) {
		super(mode, lvl, difficulty);
		rand = new Random();
		enemyData = new EnemyData();
	}
	
	/**
	 * For initializing objects from the builder.
	 * @param builder the builder for the object
	 */
	public GameEngine(GameBuilder builder) {
		super(builder);
		rand = new Random();
		enemyData = new EnemyData();
	}
	
	/**
	 * Equips the player with the gun to be used. Only 1 gun can be used at a time.
	 * @param g the gun to be used
	 */
	public void equipGun(Gun g) {
		gun=g;
	}
	
	/**
	 * Returns the EnemyData object that contains the statistics of enemies killed in the game.
	 * @return the EnemyData object
	 */
	public EnemyData getEnemyData() {
		return enemyData;
	}
	
	/**
	 * Checks if the enemy morale is empty.
	 * @param enemyMorale the enemy morale
	 * @return true if morale is empty, false otherwise
	 */
	public boolean isMoraleEmpty(int enemyMorale) {
		// Two independent rolls: a 50% gate, then a chance of 1 minus morale/100. Morale 40 gives
		// 0.5 × 0.6 = 30%. Morale 100 or more never empties, and morale 0 or less gives 50%.
		double re = Math.random();
		
		if(re > 0.5) {
			double r = enemyMorale / 100.0f;
			
			if(Math.random() > r)
				return true;
			else
				return false;
		}
		
		return false;
	}
	
	/**
	 * Returns the amount of money dropped from the enemy.
	 * @param type the enemy type
	 * @return the amount of money dropped based on the enemy type
	 */
	public int dropMoneyFromEnemy(int type) {
		return enemyData.dropMoneyFromEnemy(type);
	}
	
	/**
	 * Records the killed enemy into the enemy data.
	 * @param type the enemy type
	 */
	public void killedEnemy(int type) {
		enemyData.killedEnemy(type);
	}
	
	/**
	 * Records the spawned enemy into the enemy data.
	 * @param type the enemy type
	 */
	public void spawnedEnemy(int type) {
		enemyData.spawnedEnemy(type);
	}
	
	/**
	 * Records the number of enemies hit and damage dealt into the enemy data.
	 * @param type the enemy type
	 * @param damage the damage dealt
	 */
	public void enemyHit(int type, int damage) {
		enemyData.enemyHit(type, damage);
		
		if(damage > getWorstWound())
			setWorstWound(damage);
	}
	
	/**
	 * Records the amount of money dropped from certain enemy types into the enemy data.
	 * @param type the enemy type
	 * @param money the money dropped
	 */
	public void droppedMoney(int type, int money) {
		enemyData.droppedMoney(type, money);
	}
	
	/**
	 * Shoots a bullet with the gun.
	 */
	public void shoot() {
		gun.shoot();
	}

	/**
	 * Calculates damage to be dealt to the enemy.
	 * @param baseDMG the base DMG of the bullet
	 * @param crit the critical hit chance
	 * @param hs true if headshot occurs, false otherwise
	 * @return the final damage to be dealt to the enemy
	 */
	public int calculateDamage(int baseDMG, int crit, boolean hs) {
		// Damage runs from the truncated 67% of base up to one less than twice that. A base of 30
		// gives 20.1, truncated to 20, so the roll is 20 to 39 before bonuses.
		float rangeDMG = (baseDMG * 0.67f);
		
		// A range below 1, from a base of 1 or less, is raised to 1, which gives a final roll of 1.
		if(rangeDMG < 1.0f)
			rangeDMG = 1.0f;
		
		int finalDMG = (int)rangeDMG + rand.nextInt((int)rangeDMG);
		
		// Crit and headshot each double, so both together quadruple the damage before the
		// multiplier. The 20 to 39 range becomes 80 to 156, and a multiplier of 2 makes it 160 to
		// 312.
		if(isCrit(crit))
			finalDMG *= 2;
		
		if(hs)
			finalDMG *= 2;
		
		return getMultiplier() * finalDMG;
	}
	
	/**
	 * Retrieves item to be dropped from enemy.
	 * @return the type of the item to be dropped
	 */
	public int getEnemyDrop() {
		double rand = Math.random();
		int drop = 0;
		
		// Bands are tested from the top. A roll in a band whose count limit is not met falls
		// through to the lower bands. Above 0.2 the last band picks 3 or 10 with equal odds, and a
		// roll of 0.2 or less always gives 5.
		if(rand > 0.8 && getTimeTargetCount() <= 1)
			drop = 2;
		else if(rand > 0.6 && getHealthKitCount() <= 0)
			drop = 0;
		else if(rand > 0.4 && getMultiplierCount() <= 1)
			drop = 1;
		else if(rand > 0.2) {
			if(Math.random() > 0.5)
				 drop = 3;
			else
				drop = 10;
		}
		else
			drop = 5;
		
		return drop;
	}

	/**
	 * Calculation for player hp when he/she takes damage.
	 * @param damage the damage to be received
	 */
	public int damagePlayer(int damage) {
		// No floor is applied, so hp can go below zero; gameOver reports survived only while hp is
		// above 0. The damage is returned unchanged.
		setLives(getHp() - damage);

		return damage;
	}
	
	/**
	 * Assigns the needed attributes for an Intent, then returns the Intent.
	 * @return Intent with all needed attributes.
	 */
	public Intent gameOver() {
		Intent gameOverIntent = new Intent("syriro.dbvj.shootout.GAME_OVER");
		Bundle b = new Bundle();
		
		// This changes the engine's own mode, not just the bundle, so mode checks such as
		// isDeathmatchMode answer differently after this call.
		if(getLevel() >= 90)
			setGameMode(16);
		else
			setGameMode(17);

		// Key names must match those the receiver reads; Bundle returns 0 for a missing int key.
		b.putInt("gameMode", getGameMode());
		b.putInt("score", getScore());
		b.putInt("money", getMoney());	
		b.putInt("level", getLevel());
		b.putInt("totalDamageDealt", getTotalDamageDealt());
		b.putInt("difficulty", getDifficulty());	
		b.putInt("lives", getHp());
		b.putInt("maxLife", getMaxHp());	
		b.putInt("bestShot", getBestShot());
		b.putInt("secondsPlayed", getSecondsPlayed());
		// Sent as one less than the stored count, so a stored 0 goes out as -1. getMissionText
		// shows the stored count.
		b.putInt("wavesPlayed", getWavesPlayed() - 1);
		b.putInt("targetsKilled", getTargetsKilled());
		b.putInt("hostagesKilled", getHostagesKilled());
		b.putInt("shotsFired", getShotsFired());
		// The key is missedShots, while the builder field is shotsMissed.
		b.putInt("missedShots", getMissedShots());
		b.putInt("grenadesThrown", getGrenadesThrown());
		b.putInt("damageSustained", getDamageSustained());
		b.putInt("damageHealed", getDamageHealed());
		b.putInt("worstWound", getWorstWound());
		b.putBoolean("survived", getHp() > 0);
		b.putParcelable("enemyData", enemyData);
		
		gameOverIntent.putExtras(b);
		
		return gameOverIntent;
	}

	/**
	 * Checks if ads should be shown.
	 * @param percentage the chance
	 * @return true if show, false otherwise
	 */
	public boolean shouldShowAds(int percentage) {
		double rand = Math.random();
		
		// A percentage of 0 or less is never true and 100 or more is always true. isHit and isCrit
		// follow the same rule.
		return rand < ((float)percentage / 100);
	}
	
	/**
	 * Checks if a chance was satisfied.
	 * @param prob the percentage
	 * @return true if satisfied, false otherwise
	 */
	public boolean isChance(int prob) {
		// HARD lowers the chance by 0 to 9 points and EASY raises it by 0 to 9, while MEDIUM
		// leaves it unchanged. isChance(30) on EASY lands between 30% and 39%.
		if(getDifficulty() == 2)
			prob -= rand.nextInt(10);
		else if(getDifficulty() == 0)
			prob += rand.nextInt(10);
		
		double r = Math.random();

		return r < ((float)prob / 100);
	}
		
	/**
	 * Checks if a hit should be dealt to a target.
	 * @param accuracy the percentage
	 * @return true if hit, false otherwise
	 */
	public boolean isHit(int accuracy) {
		double rand = Math.random();

		return rand < ((float)accuracy / 100);
	}
	
	/**
	 * Checks criticality of the hit.
	 * @param percentage the critical percentage
	 * @return true if critical, false otherwise
	 */
	public boolean isCrit(int percentage) {
		double rand = Math.random();

		return rand < ((float)percentage / 100);
	}
	
	/**
	 * Checks if the mode has timer txt.
	 */
	public boolean hasTimerTxt() {
		// Same mode list as isTimedMode; change both together.
		return getGameMode() == 16 || getGameMode() == 11 || getGameMode() == 1 || getGameMode() == 2;
	}
	
	/**
	 * Checks if the mode has kill txt.
	 */
	public boolean hasKillTxt() {
		return getGameMode() == 14 || getGameMode() == 6 || 
				getGameMode() == 12 || getGameMode() == 5 || getGameMode() == 4;
	}
	
	/**
	 * Checks if the mode has money sprite.
	 */
	public boolean hasMoneySprite() {
		return getGameMode() == 17;
	}
	
	/**
	 * Checks if the mode has time sprite.
	 */
	public boolean hasTimeSprite()
	{
		return true;
	}
	
	/**
	 * Retrieves the position of the kill txt.
	 */
	public float getKillTxtPositionX() {
		return getGameMode() == 6 ? 215 : 605;
	}
	
	/**
	 * Retrieves the position of the kill txt.
	 */
	public float getKillTxtPositionY() {
		return getGameMode() == 6 ? 55 : 52.5f;
	}
	
	/**
	 * Retrieves the string for the kill txt.
	 */
	public String getKillTxtString() {
		return getGameMode() == 4 ? " SAVED" : " LEFT";
	}
		
	/**
	 * Retrieves the prefix of the damage gained or dealt.
	 */
	public String getTextPrefix(boolean dealt) {
		return dealt ? "+" : "-";
	}

	/**
	 * Returns string for the damage text.
	 */
	public String getDamageString(int damage) {
		// -1 and -2 are sentinels. Any other value, including other negatives, prints as a number.
		return damage == -1 ? "MISS" : 
				damage == -2 ? "FLEE" : String.valueOf(damage);
	}
	
	/**
	 * Retrieves the enemy drop item.
	 * @param t the enemy type
	 * @return the enemy item
	 */
	public int getEnemyItemDrop(int t) {
		int drop = 0;
		
		if(t == 8) {
			// A gun type of exactly 3 passes neither type test, so this drop and the 7 drop below
			// never happen for it.
			if(isChance(10 + rand.nextInt(5)) &&
					((gun.getType() > 3 && gun.getMagazine() < 2)
						|| gun.getType() < 3))
				drop = 9;
		}
		else if(t == 10 || (t == 5)) {
			// The else binds to the inner if, so a failed chance roll gives 0 without testing the
			// gun.
			if(isChance(15 + rand.nextInt(5)))
				if(gun.getType() > 3 && gun.getMagazine() < 3)
					drop = 7;
				else if(gun.getType() < 3)
					drop = 7;
		}
		else if(t == 11) {
			// Each branch rolls its own isChance. Later drops are tried only after earlier rolls
			// fail, which lowers their real odds.
			if(isChance(15 + rand.nextInt(15)) &&
					getShieldCount() <= 0 && getShield() <= 50)
				drop = 4;
			else if(isChance(25 + rand.nextInt(25)))
				drop = 11;
			else if(isChance(30) && getGrenadeCount() <= 0)
				drop = 10;
		}
		else if(t == 7)
			if(isChance(25))
				drop = 11;
		
		return drop;
	}
	
	/**
	 * Checks if mode is Deathmatch Mode
	 * @return true if Deathmatch, false otherwise
	 */
	public boolean isDeathmatchMode() {
		return getGameMode() == 17;
	}
	
	/**
	 * Initializes the game engine with bundle values.
	 * @param extras the initial values
	 * @return the GameEngine object
	 */
	public static GameEngine initializeGameEngine(Bundle extras) {
		// For those modes, the mode, difficulty and level read from extras are not applied.
		GameEngine game = new GameEngine();  //kept for modes 0, 7 and 13; replaced by the built object otherwise.
		
		GameBuilder builder = new GameBuilder()
			.setGameMode(extras.getInt("gameMode"))
			.setDifficulty(extras.getInt("difficulty"))
			.setLevel(extras.getInt("level"));

		// Missing keys read as 0 from Bundle.getInt, so extras without gameMode take the mode 0
		// path.
		switch(extras.getInt("gameMode")) {
			case 0: case 7: case 13:
				break;
			case 1: case 2: case 11: case 16:
				game = builder.setTimeLeft(extras.getInt("timeLeft"))
				.setMaxHostage(extras.getInt("maxHostage"))
				.setTimeHalf(extras.getInt("timeLeft") / 2)
				.build();
			break;
			case 4:
				game = builder.setTargetSaves(extras.getInt("targetSaves"))
				.setTotalSaves(extras.getInt("totalSaves"))
				.build();
				break;
			case 3:
				game = builder.setMarkSpawned(false)
					.build();
				break;
			case 5: case 14:
				game = builder.setTargetsLeft(extras.getInt("targetsLeft"))
					.build();
			break;
			case 6:
				game = builder.setTargetDocs(extras.getInt("targetDocs"))
						.setTotalDocs(extras.getInt("totalDocs"))
				.build();
				break;
			case 8:
				game = builder.setTargetHits(extras.getInt("targetHits"))
				.build();
				break;
			case 9:
				game = builder.setTargetMoney(extras.getInt("targetMoney"))
				.build();
				break;
			case 10:
				game = builder.setTargetDamage(extras.getInt("targetDamage"))
				.build();
				break;
			case 12:
				game = builder.setBossHp(extras.getInt("bossHp"))
					.setBossMaxHp(extras.getInt("bossHp"))
				.build();
				break;
			case 17:
				game = builder.setSpawnPoints(extras.getInt("spawnPoints"))
				.setSpawnLimit(extras.getInt("spawnLimit"))
				.build();
				break;
			default:
				// Unlisted modes, such as 15, are built with only mode, difficulty and level.
				game = builder.build();
		}
		
		return game;
	}
	
	/**
	 * Returns the text for the game ready signal.
	 */
	public String getGameReadyText() {
		return "READY";
	}
	
	/**
	 * Returns the text for the game start signal.
	 */
	public String getGameStartText() {
		return "START";
	}
	
	/**
	 * Returns the text for the mission txt
	 */
	public String getMissionText() {
		String text = "COMPLETE THE MISSION";
		
		switch(getGameMode()) {
			case 17: text = "WAVE " + getWavesPlayed(); break;
			case 11: text = "SURVIVE THE AMBUSH"; break;
			default: break;
		}
		
		return text;
	}

	public boolean isTimedMode() {
		return getGameMode() == 16 || getGameMode() == 11 || 
				getGameMode() == 1 || getGameMode() == 2;
	}

	public boolean isAssasinMode() { return getGameMode() == 3; }

	public boolean shouldDropHealth() {
		return isDeathmatchMode() && getWavesPlayed() >= 3
				&& getHp() < getMaxHp()
				&& isChance(35);
	}

	public boolean isFightMobMode() { return getGameMode() == 1 || getGameMode() == 2; }

	public boolean isCollectFeesMode() { return getGameMode() == 10; }

	public boolean isCourierMode() { return getGameMode() == 14; }

	public boolean isGetInformationMode() { return getGameMode() == 6; }

	public boolean isIntimidateMode() { return getGameMode() == 8; }

	public boolean isProtectBossMode() { return getGameMode() == 12; }

	public boolean isRescueMode() { return getGameMode() == 4; }

	public boolean isRobMode() { return getGameMode() == 9; }

	public boolean isVendettaMode() { return getGameMode() == 5; }

	/**
	 * Only modes 10, 14, 8, 12 and 5 can complete here; every other mode returns false. Courier
	 * needs targetCount to be exactly 0, while protect-boss accepts 0 or less.
	 */
	public boolean isMissionComplete() {
		return (isCollectFeesMode() && getTotalDamageDealt() >= getTargetDamage())
				|| (isCourierMode() && getTargetsLeft() <= 0 && getTargetCount() == 0)
				|| (isIntimidateMode() && getTotalHits() >= getTargetHits())
				|| (isProtectBossMode() && getTargetsLeft() <= 0 && getTargetCount() <= 0)
				|| (isVendettaMode() && getTargetsLeft() == 0);
	}
}
