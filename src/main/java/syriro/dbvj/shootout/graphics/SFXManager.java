package syriro.dbvj.shootout.graphics;

import android.content.Context;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

import syriro.dbvj.shootout.bean.Item;
import syriro.dbvj.shootout.bean.Target;

/**
 * Loads every sound effect of the game once, by full asset path (the factory's base path is left
 * as it is), and hands them out.
 */
public class SFXManager {

	private SoundManager soundManager;
	private Context context;
	private Random rand = new Random();

	private Sound gunclip, gunshot, shotgun, dryfire, death, timesUp, time, itemGrab, cash, grenade;
	private Sound girlNo, boyNo, girlThankYou, boyThankYou;
	private Sound enemyPunch, enemyPistol, enemyTommy, policeShot;
	private Sound[] grunts, femaleGrunts, heroGrunts;

	public SFXManager(SoundManager soundManager, Context context) {
		this.soundManager = soundManager;
		this.context = context;
		gunclip = load("clipin");
		gunshot = load("gunshot");
		shotgun = load("shotgun");
		dryfire = load("dryfire");
		death = load("death");
		timesUp = load("timesup");
		time = load("time");
		itemGrab = load("itemgrab");
		cash = load("cash");
		grenade = load("grenade");
		girlNo = load("girl_no");
		boyNo = load("boy_no");
		girlThankYou = load("girl_thankyou");
		boyThankYou = load("boy_thankyou");
		enemyPunch = load("enemy_punch");
		enemyPistol = load("enemy_pistol");
		enemyTommy = load("enemy_tommy");
		policeShot = load("police_shot");
		grunts = new Sound[] {load("grunt1"), load("grunt2"), load("grunt3")};
		femaleGrunts = new Sound[] {load("female_grunt1"), load("female_grunt2")};
		heroGrunts = new Sound[] {load("hero_grunt1"), load("hero_grunt2"), load("hero_grunt3")};
	}

	private Sound load(String name) {
		try {
			return SoundFactory.createSoundFromAsset(soundManager, context, "sound/" + name + ".ogg");
		} catch (IOException e) {
			Debug.e(e);
			return null;
		}
	}

	/** The clip-in: a magazine change, and the click of a button. */
	public Sound getGunclipSound() {
		return gunclip;
	}

	/** The player's shot with every gun but the shotgun. */
	public Sound getBossSound() {
		return gunshot;
	}

	/** The player's shotgun shot. */
	public Sound getUnderbossSound() {
		return shotgun;
	}

	public Sound getDryfireSound() {
		return dryfire;
	}

	public Sound getDeathSound() {
		return death;
	}

	public Sound getTimesUpSound() {
		return timesUp;
	}

	public Sound getTimeSound() {
		return time;
	}

	public Sound getItemGrabSound() {
		return itemGrab;
	}

	public Sound getCashSound() {
		return cash;
	}

	public Sound getGrenadeSound() {
		return grenade;
	}

	public Sound getGirlNoSound() {
		return girlNo;
	}

	public Sound getBoyNoSound() {
		return boyNo;
	}

	public Sound getGirlThankYouSound() {
		return girlThankYou;
	}

	public Sound getBoyThankYouSound() {
		return boyThankYou;
	}

	public Sound getRandomGruntSound() {
		return grunts[rand.nextInt(grunts.length)];
	}

	public Sound getRandomFemaleGruntSound() {
		return femaleGrunts[rand.nextInt(femaleGrunts.length)];
	}

	public Sound getRandomHeroGruntSound() {
		return heroGrunts[rand.nextInt(heroGrunts.length)];
	}

	/** An enemy's shot by its type: fists for brawler and thug, a tommy gun for the caporegime, police for any other code. */
	public Sound getEnemyShootSound(int enemyType) {
		switch (enemyType) {
		case Target.BRAWLER:
		case Target.THUG:
			return enemyPunch;
		case Target.CAPOREGIME:
			return enemyTommy;
		case Target.GANGSTER:
		case Target.SOLDIER:
		case Target.BOOTLEGGER:
		case Target.HOOKER:
		case Target.FEMME_FATALE:
		case Target.SLICK:
		case Target.MADAME:
		case Target.UNDERBOSS:
		case Target.BOSS:
			return enemyPistol;
		default:
			return policeShot;
		}
	}

	/** The sound of picking an item up, by its type: cash, grenade and time have their own. */
	public Sound getItemPickupSound(int itemType) {
		switch (itemType) {
		case Item.CASH:
			return cash;
		case Item.GRENADE:
			return grenade;
		case Item.TIMETARGET:
			return time;
		default:
			return itemGrab;
		}
	}
}
