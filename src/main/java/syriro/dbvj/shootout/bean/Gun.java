/*
 * Models one weapon as integer type ids plus per-type tuning tables for clip size, damage, crit,
 * accuracy, reload and delay, and a mutable Gun that copies one row of those tables when built.
 * The constructor fills the stats once from the type, and setters can change them later. At run
 * time shoot counts down the loaded rounds and spends a magazine when the clip empties, while
 * reload restores the clip to capacity.
 */
package syriro.dbvj.shootout.bean;

public class Gun {
	public static final int COLT_45 		= 1,
			DERRINGER 		= 2,
			TOMMYGUN 		= 3,
			SHOTGUN 		= 4,
			DBARREL 		= 5,
			LUPARA 			= 6,
			FISTS 			= 7,
			KNUCKLES 		= 8,
			BAT 			= 9,
			
			
			MAX_45 			= 8,
			MAX_DERR 		= 7,
			MAX_38 			= 6,
			MAX_SHOT 		= 10,
			MAX_TOMMY 		= 50,
			MAX_DBARR 		= 5,
			MAX_LUPARA 		= 3,
			MAX_FISTS 		= 1000000,
			MAX_KNUCKLES 	= 100000,
			MAX_BAT			= 1000,
			
			DMG_45 			= 80,
			DMG_DERR 		= 50,
			DMG_38 			= 50,
			DMG_SHOT 		= 75,
			DMG_TOMMY 		= 80,
			DMG_DBARR 		= 75,
			DMG_LUPARA		= 50,
			DMG_FISTS 		= 15,
			DMG_KNUCKLES 	= 25,
			DMG_BAT 		= 60,
			
			CRIT_45 		= 20,
			CRIT_DERR 		= 5,
			CRIT_38 		= 12,
			CRIT_SHOT 		= 35,
			CRIT_TOMMY 		= 10,
			CRIT_DBARR 		= 30,
			CRIT_LUPARA 	= 25,
			CRIT_FISTS 		= 5,
			CRIT_KNUCKLES 	= 30,
			CRIT_BAT 		= 25,
			
			ACC_DERR = 25,
			ACC_38 = 33,
			ACC_45 = 50,
			ACC_SHOT = 70,
			ACC_TOMMY = 20,
			ACC_LUPARA = 50,
			ACC_DBARR = 80,
			ACC_BAT = 65,
			ACC_KNUCKLES = 45,
			ACC_FISTS = 50,
			
			DOT_38 = 0;
	public static final float RELOAD_45 		= 0.5F,
			RELOAD_DERR 	= 1.2F,
			RELOAD_38 		= 0.75F,
			RELOAD_SHOT 	= 1.3F,
			RELOAD_TOMMY 	= 0.9F,
			RELOAD_DBARR 	= 1.5F,
			RELOAD_LUPARA 	= 1.5F,
			RELOAD_FISTS 	= 0.1F,
			RELOAD_KNUCKLES = 0.1F,
			RELOAD_BAT 		= 0.1F,
			
			DELAY_38 = 0.3F,
			DELAY_45 = 0.2F,
			DELAY_DERR = 0.75F,
			DELAY_SHOT = 0.5F,
			DELAY_TOMMY = 0.1F,
			DELAY_BAT = 0.4F,
			DELAY_DBARR = 0.7F,
			DELAY_KNUCKLES = 0.4F,
			DELAY_FISTS = 0.2F,
			DELAY_LUPARA = 0.7F;
	/**
	 * range is never assigned in the constructor, so it stays 0 until setRange is called; capacity
	 * is the clip size reload refills to, bullets the rounds left in it and magazine the count
	 * shoot spends from.
	 */
	private int type, range, magazine, bullets, accuracy, crit, capacity;
	/**
	 * rateOfFire is filled from the DELAY_ constants, so it holds the type's delay value.
	 */
	private float rateOfFire, reloadTime;
	private int damage;
	
	public Gun(int type, int mgzs)
	{
			this.type = type;
			magazine = mgzs;
			
			// Fists get a fixed 1000 rounds rather than MAX_FISTS, which this constructor never
			// reads.
			if(type == Gun.FISTS)
			{
				reloadTime = Gun.RELOAD_FISTS;
				damage = Gun.DMG_FISTS;
				bullets = 1000;
				rateOfFire = Gun.DELAY_FISTS;
				crit = Gun.CRIT_FISTS;
				accuracy = Gun.ACC_FISTS;
			}
			else if(type == Gun.BAT)
			{
				reloadTime = Gun.RELOAD_BAT;
				damage = Gun.DMG_BAT;
				bullets = Gun.MAX_BAT;
				rateOfFire = Gun.DELAY_BAT;
				crit = Gun.CRIT_BAT;
				accuracy = Gun.ACC_BAT;
			}
			else if(type == Gun.SHOTGUN)
			{
				reloadTime = Gun.RELOAD_SHOT;
				damage = Gun.DMG_SHOT;
				bullets = Gun.MAX_SHOT;
				rateOfFire = Gun.DELAY_SHOT;
				crit = Gun.CRIT_SHOT;
				accuracy = Gun.ACC_SHOT;
			}
			else if(type == Gun.TOMMYGUN)
			{
				reloadTime = Gun.RELOAD_TOMMY;
				damage = Gun.DMG_TOMMY;
				bullets = Gun.MAX_TOMMY;
				rateOfFire = Gun.DELAY_TOMMY;
				crit = Gun.CRIT_TOMMY;
				accuracy = Gun.ACC_TOMMY;
			}
			else if(type == Gun.COLT_45)
			{
				reloadTime = Gun.RELOAD_45;
				damage = Gun.DMG_45;
				bullets = Gun.MAX_45;
				rateOfFire = Gun.DELAY_45;
				crit = Gun.CRIT_45;
				accuracy = Gun.ACC_45;
			}
			else
			{
				// Every type not matched above, DERRINGER, DBARREL, LUPARA, KNUCKLES or any
				// unknown id, lands here; for example new Gun(Gun.DERRINGER, 2) gets 6 bullets and
				// damage 50 from the _38 constants.
				reloadTime = Gun.RELOAD_38;
				damage = Gun.DMG_38;
				bullets = Gun.MAX_38;
				rateOfFire = Gun.DELAY_38;
				crit = Gun.CRIT_38;
				accuracy = Gun.ACC_38;
			}
			// Taken from the starting bullet count, so the clip is full on creation and reload
			// returns to this number.
			capacity = bullets;
	}
	/**
	 * Returns the rounds left after one shot; the count stops at zero and never goes negative.
	 */
	public int shoot()
	{
		if(bullets > 0) bullets--;

		// Checked after the decrement, so the shot that empties the clip also takes one magazine:
		// a Colt with 1 bullet and 2 magazines returns 0 and leaves 1. Each further call while
		// bullets stay 0 takes another magazine until none remain, and bullets are not refilled
		// here.
		if(bullets <= 0 && magazine > 0)
		{
			System.out.println("MGZ CHANGE");
			this.setMagazine(this.getMagazine()-1);
		}
		return bullets;
	}
	
	/**
	 * Refills to capacity without checking or spending magazines; magazine counting happens only
	 * in shoot.
	 */
	public void reload()
	{
		this.setBullets(this.getCapacity());
	}
	
	public int getCrit() {
		return crit;
	}
	public int getType() {
		return type;
	}
	public float getRateOfFire() {
		return rateOfFire;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getMagazine() {
		return magazine;
	}
	public void setMagazine(int magazine) {
		this.magazine = magazine;
	}
	public int getBullets() {
		return bullets;
	}
	public void setBullets(int bullets) {
		this.bullets = bullets;
	}
	public int getDamage() {
		return damage;
	}
	public void setDamage(int damage) {
		this.damage = damage;
	}
	public int getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(int accuracy) {
		this.accuracy = accuracy;
	}
	public int getRange() {
		return range;
	}
	public void setRange(int range) {
		this.range = range;
	}
	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	
	public float getReloadTime()
	{
		return reloadTime;
	}
	

}
