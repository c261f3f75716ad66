/*
 * Declares string names for game statistics, in four per-enemy groups (killed, damage, money and
 * spawned) followed by run-wide values such as level, score, shots, health and time. Every member
 * is a public static final String, so the class holds no state and any code can read the values
 * without an instance. A constant's value is its own literal, so renaming a constant in code
 * leaves the string itself unchanged.
 */
package syriro.dbvj.shootout.engine.main;

public class Constants {
	
	// AdMob ad unit ID. //
	public static final String MAFIA_AD_ID = "ca-app-pub-0000000000000000/0000000000";
	
	
	
	/**
	 * Twelve enemy types appear in the same alphabetical order, bootlegger to underboss, in each
	 * of the killed, damage, money and spawned groups; this first group also holds a hostage entry
	 * and closes with a total.
	 */
	public static final String BOOTLEGGER_KILLED = "bootleggerKilled";
	public static final String BOSS_KILLED = "bossKilled";
	public static final String BRAWLER_KILLED = "brawlerKilled";
	public static final String CAPO_KILLED = "capoKilled";
	public static final String FEMME_KILLED = "femmeKilled";
	public static final String GANGSTER_KILLED = "gangsterKilled";
	public static final String HOOKER_KILLED = "hookerKilled";
	/**
	 * Unlike its singular neighbours, the value is plural, "hostagesKilled", and anything matching
	 * on the string must use that spelling.
	 */
	public static final String HOSTAGE_KILLED = "hostagesKilled";
	public static final String MADAME_KILLED = "madameKilled";
	public static final String SLICK_KILLED = "slickKilled";
	public static final String SOLDIER_KILLED = "soldierKilled";
	public static final String THUG_KILLED = "thugKilled";
	public static final String UNDERBOSS_KILLED = "underbossKilled";
	public static final String TARGETS_KILLED = "targetsKilled";
	
	public static final String BOOTLEGGER_DAMAGE = "bootleggerDamage";
	public static final String BOSS_DAMAGE = "bossDamage";
	public static final String BRAWLER_DAMAGE = "brawlerDamage";
	public static final String CAPO_DAMAGE = "capoDamage";
	public static final String FEMME_DAMAGE = "femmeDamage";
	public static final String GANGSTER_DAMAGE = "gangsterDamage";
	public static final String HOOKER_DAMAGE = "hookerDamage";
	public static final String MADAME_DAMAGE = "madameDamage";
	public static final String SLICK_DAMAGE = "slickDamage";
	public static final String SOLDIER_DAMAGE = "soldierDamage";
	public static final String THUG_DAMAGE = "thugDamage";
	public static final String UNDERBOSS_DAMAGE = "underbossDamage";
	/**
	 * Each group's total differs in form from its per-type entries: "targetsKilled" for kills,
	 * "totalDamageDealt" here and plain "money" for money.
	 */
	public static final String TOTAL_DAMAGE = "totalDamageDealt";
	
	public static final String BOOTLEGGER_MONEY = "bootleggerMoney";
	public static final String BOSS_MONEY = "bossMoney";
	public static final String BRAWLER_MONEY = "brawlerMoney";
	public static final String CAPO_MONEY = "capoMoney";
	public static final String FEMME_MONEY = "femmeMoney";
	public static final String GANGSTER_MONEY = "gangsterMoney";
	public static final String HOOKER_MONEY = "hookerMoney";
	public static final String MADAME_MONEY = "madameMoney";
	public static final String SLICK_MONEY = "slickMoney";
	public static final String SOLDIER_MONEY = "soldierMoney";
	public static final String THUG_MONEY = "thugMoney";
	public static final String UNDERBOSS_MONEY = "underbossMoney";
	public static final String MONEY = "money";
	
	/**
	 * The spawned group has the same twelve types but no hostage entry and no total.
	 */
	public static final String BOOTLEGGER_SPAWNED = "bootleggerSpawned";
	public static final String BOSS_SPAWNED = "bossSpawned";
	public static final String BRAWLER_SPAWNED = "brawlerSpawned";
	public static final String CAPO_SPAWNED = "capoSpawned";
	public static final String FEMME_SPAWNED = "femmeSpawned";
	public static final String GANGSTER_SPAWNED = "gangsterSpawned";
	public static final String HOOKER_SPAWNED = "hookerSpawned";
	public static final String MADAME_SPAWNED = "madameSpawned";
	public static final String SLICK_SPAWNED = "slickSpawned";
	public static final String SOLDIER_SPAWNED = "soldierSpawned";
	public static final String THUG_SPAWNED = "thugSpawned";
	public static final String UNDERBOSS_SPAWNED = "underbossSpawned";
	
	
	public static final String LEVEL = "level";		
	public static final String GAME_MODE = "gameMode";	
	public static final String DIFFICULTY = "difficulty";	
	public static final String SCORE = "score";
	
	public static final String SHOTS_FIRED = "shotsFired";
	public static final String MISSED_SHOTS = "missedShots";	
	public static final String WAVES_PLAYED = "wavesPlayed";	
	public static final String WORST_WOUND = "worstWound";	

	/**
	 * Several values do not echo their constant names: GRENADES is "grenadesThrown", HP is "lives"
	 * and MAX_HP is "maxLife", so any match on the string must use these values rather than the
	 * constant names.
	 */
	public static final String GRENADES = "grenadesThrown";
	public static final String HP = "lives";
	public static final String MAX_HP = "maxLife";

	public static final String SURVIVED = "survived";
	public static final String BEST_SHOT = "bestShot";
	public static final String DAMAGE_SUSTAINED = "damageSustained";
	public static final String DAMAGE_HEALED = "damageHealed";
	public static final String SECONDS_PLAYED = "secondsPlayed";	
	
	public static final String ENEMY_DATA = "enemyData";

}
