/*
 * Keeps per-enemy-kind statistics for a session: for each of twelve kinds it counts spawns and
 * kills, and it sums damage and money. The object can also be passed through an Android Parcel.
 * Game code reports events by an integer kind code to spawnedEnemy, killedEnemy, enemyHit and
 * droppedMoney; the codes run 0 brawler, 1 thug, 2 gangster, 3 soldier, 4 hooker, 5 bootlegger, 6
 * femme, 7 slick, 8 capo, 9 madame, 10 underboss, 11 boss. dropMoneyFromEnemy rolls an amount that
 * a caller then hands to droppedMoney. The same codes index the getGangster*Count lookups, the
 * getMost* and getRichestGangster searches, and the three rank sums. writeToParcel and the Parcel
 * constructor must walk the fields in one shared order for a round trip to restore every tally.
 */
package syriro.dbvj.shootout.engine.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

/**
 * All state is the 48 int fields below, and writeToParcel writes every one of them, so a Parcel
 * copy carries every tally.
 */
public class EnemyData implements Parcelable
{
	/**
	 * Each kind has four tallies. Spawned and Killed rise by one per spawnedEnemy or killedEnemy
	 * call, while Damage and Money add whatever value enemyHit or droppedMoney receive. Fields are
	 * declared in an order that matches neither the kind codes nor the Parcel layout, so nothing
	 * may depend on declaration order.
	 */
	private int capoSpawned = 0;
	private int capoKilled = 0;
	private int capoDamage = 0;
	private int capoMoney = 0;
	
	/**
	 * Brawler is code 0, which every getMost* search and getRichestGangster return when no other
	 * kind is strictly greater, including when every tally is zero.
	 */
	private int brawlerSpawned = 0;
	private int brawlerKilled = 0;
	private int brawlerDamage = 0;
	private int brawlerMoney = 0;
	
	private int thugSpawned = 0;
	private int thugKilled = 0;
	private int thugDamage = 0;
	private int thugMoney = 0;
	
	private int soldierSpawned = 0;
	private int soldierKilled = 0;
	private int soldierDamage = 0;
	private int soldierMoney = 0;
	
	private int gangsterSpawned = 0;
	private int gangsterKilled = 0;
	private int gangsterDamage = 0;
	private int gangsterMoney = 0;
	
	private int slickSpawned = 0;
	private int slickKilled = 0;
	private int slickDamage = 0;
	private int slickMoney = 0;
	
	private int hookerSpawned = 0;
	private int hookerKilled = 0;
	private int hookerDamage = 0;
	private int hookerMoney = 0;
	
	private int madameSpawned = 0;
	private int madameKilled = 0;
	private int madameDamage = 0;
	private int madameMoney = 0;
	
	private int femmeSpawned = 0;
	private int femmeKilled = 0;
	private int femmeDamage = 0;
	private int femmeMoney = 0;
	
	private int underbossSpawned = 0;
	private int underbossKilled = 0;
	private int underbossDamage = 0;
	private int underbossMoney = 0;
	
	/**
	 * Bootlegger is code 5 and counts toward the soldier rank sums, yet it is the last group
	 * written to and read from the Parcel.
	 */
	private int bootleggerSpawned = 0;
	private int bootleggerKilled = 0;
	private int bootleggerDamage = 0;
	private int bootleggerMoney = 0;
	
	/**
	 * Boss is code 11 and is also the fallback of every getGangster*Count lookup for codes outside
	 * 0 to 10. It is counted in none of the associate, soldier or officer rank sums.
	 */
	private int bossSpawned = 0;
	private int bossKilled = 0;
	private int bossDamage = 0;
	private int bossMoney = 0;
	
	/**
	 * Leaves every tally at its initializer value of zero.
	 */
	public EnemyData()
	{
		
	}
	
	@Override
	public int describeContents()
	{
		// Zero tells the framework the Parcel holds no special objects such as file descriptors;
		// only ints are written.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes 48 ints, four per kind in Spawned, Killed, Damage, Money order, with kinds in the
		// sequence capo, brawler, thug, soldier, gangster, slick, hooker, madame, femme,
		// underboss, boss, bootlegger. flags is ignored. Any field added or moved here must be
		// moved identically in EnemyData(Parcel), or every later value lands in the wrong field.
		dest.writeInt(capoSpawned);
		dest.writeInt(capoKilled);
		dest.writeInt(capoDamage);
		dest.writeInt(capoMoney);
		
		dest.writeInt(brawlerSpawned);
		dest.writeInt(brawlerKilled);
		dest.writeInt(brawlerDamage);
		dest.writeInt(brawlerMoney);
		
		dest.writeInt(thugSpawned);
		dest.writeInt(thugKilled);
		dest.writeInt(thugDamage);
		dest.writeInt(thugMoney);
		
		dest.writeInt(soldierSpawned);
		dest.writeInt(soldierKilled);
		dest.writeInt(soldierDamage);
		dest.writeInt(soldierMoney);
		
		dest.writeInt(gangsterSpawned);
		dest.writeInt(gangsterKilled);
		dest.writeInt(gangsterDamage);
		dest.writeInt(gangsterMoney);
		
		dest.writeInt(slickSpawned);
		dest.writeInt(slickKilled);
		dest.writeInt(slickDamage);
		dest.writeInt(slickMoney);
		
		dest.writeInt(hookerSpawned);
		dest.writeInt(hookerKilled);
		dest.writeInt(hookerDamage);
		dest.writeInt(hookerMoney);
		
		dest.writeInt(madameSpawned);
		dest.writeInt(madameKilled);
		dest.writeInt(madameDamage);
		dest.writeInt(madameMoney);
		
		dest.writeInt(femmeSpawned);
		dest.writeInt(femmeKilled);
		dest.writeInt(femmeDamage);
		dest.writeInt(femmeMoney);
		
		dest.writeInt(underbossSpawned);
		dest.writeInt(underbossKilled);
		dest.writeInt(underbossDamage);
		dest.writeInt(underbossMoney);
		
		// Boss precedes bootlegger here, unlike the field declarations; the Parcel constructor
		// reads in this same order.
		dest.writeInt(bossSpawned);
		dest.writeInt(bossKilled);
		dest.writeInt(bossDamage);
		dest.writeInt(bossMoney);
		
		dest.writeInt(bootleggerSpawned);
		dest.writeInt(bootleggerKilled);
		dest.writeInt(bootleggerDamage);
		dest.writeInt(bootleggerMoney);
	}
	
	/**
	 * Rebuilds an instance by reading the ints back in exactly the order writeToParcel wrote them.
	 * It reads no count or marker, so position alone decides which field each int fills.
	 */
	public EnemyData(Parcel in)
	{
		capoSpawned = in.readInt();
		capoKilled = in.readInt();
		capoDamage = in.readInt();
		capoMoney = in.readInt();
		
		brawlerSpawned = in.readInt();
		brawlerKilled = in.readInt();
		brawlerDamage = in.readInt();
		brawlerMoney = in.readInt();
		
		thugSpawned = in.readInt();
		thugKilled = in.readInt();
		thugDamage = in.readInt();
		thugMoney = in.readInt();
		
		soldierSpawned = in.readInt();
		soldierKilled = in.readInt();
		soldierDamage = in.readInt();
		soldierMoney = in.readInt();
		
		gangsterSpawned = in.readInt();
		gangsterKilled = in.readInt();
		gangsterDamage = in.readInt();
		gangsterMoney = in.readInt();
		
		slickSpawned = in.readInt();
		slickKilled = in.readInt();
		slickDamage = in.readInt();
		slickMoney = in.readInt();
		
		hookerSpawned = in.readInt();
		hookerKilled = in.readInt();
		hookerDamage = in.readInt();
		hookerMoney = in.readInt();
		
		madameSpawned = in.readInt();
		madameKilled = in.readInt();
		madameDamage = in.readInt();
		madameMoney = in.readInt();
		
		femmeSpawned = in.readInt();
		femmeKilled = in.readInt();
		femmeDamage = in.readInt();
		femmeMoney = in.readInt();
		
		underbossSpawned = in.readInt();
		underbossKilled = in.readInt();
		underbossDamage = in.readInt();
		underbossMoney = in.readInt();
		
		// Boss then bootlegger, matching the tail of writeToParcel.
		bossSpawned = in.readInt();
		bossKilled = in.readInt();
		bossDamage = in.readInt();
		bossMoney = in.readInt();
		
		bootleggerSpawned = in.readInt();
		bootleggerKilled = in.readInt();
		bootleggerDamage = in.readInt();
		bootleggerMoney = in.readInt();
	}
	
	/**
	 * Android looks up this static CREATOR field to rebuild Parcelable objects. createFromParcel
	 * hands the Parcel to the constructor above, and newArray returns an array of the requested
	 * size whose slots start null.
	 */
	public static final Parcelable.Creator<EnemyData> CREATOR = new Parcelable.Creator<EnemyData>() {
	    public EnemyData createFromParcel(Parcel in) {
	        return new EnemyData(in); 
	    }

	    public EnemyData[] newArray(int size) {
	        return new EnemyData[size];
	    }
	};
	
	/**
	 * Rolls a random money amount for kind code enemyVal without recording it; a caller passes the
	 * result to droppedMoney to add it to a tally. Random.nextInt(n) returns 0 to n-1, so each
	 * case yields offset to offset+n-1. For example, code 9 gives 30 to 75 and code 11 gives 100
	 * to 299.
	 */
	public int dropMoneyFromEnemy(int enemyVal)
	{
		// A new Random is made on each call, so no generator state or seed carries from one roll
		// to the next.
		Random generator = new Random();
		int rand;
		// Inclusive ranges per code are: 0 gives 2 to 5; 1 gives 3 to 9; 2 gives 1 to 3; 3 gives
		// 10 to 20; 4 gives 1 to 40; 5 gives 3 to 7; 6 gives 1 to 100; 7 gives 20 to 30; 8 gives
		// 30 to 50; 9 gives 30 to 75; 10 gives 50 to 100; 11 gives 100 to 299. No case can return
		// zero.
		switch(enemyVal)
		{
			case 0: rand = generator.nextInt(4) + 2;
				break;
			case 1: rand = generator.nextInt(7) + 3;
				break;
			case 2: rand = generator.nextInt(3) + 1;
				break;
			case 3: rand = generator.nextInt(11) + 10;
				break;
			case 4: rand = generator.nextInt(40) + 1;
				break;
			case 5: rand = generator.nextInt(5) + 3;
				break;
			case 6: rand = generator.nextInt(100) + 1;
				break;
			case 7: rand = generator.nextInt(11) + 20;
				break;
			case 8: rand = generator.nextInt(21) + 30;
				break;
			case 9: rand = generator.nextInt(46) + 30;
				break;
			case 10: rand = generator.nextInt(51) + 50;
				break;
			case 11: rand = generator.nextInt(200) + 100;
				break;
			// Any other code, negative included, sums two draws: 10 to 29 plus 0 to 29, giving 10
			// to 58 with middle values likelier than the ends. For example, draws of 5 and 12 give
			// 15 + 12 = 27.
			default:
				rand = generator.nextInt(20) + 10;
				rand += generator.nextInt(30);
				break;
		}
		return rand;
	} 
	
	/**
	 * Adds returnedMoney to the money tally of kind enemyVal. A code outside 0 to 11 changes
	 * nothing, so an amount rolled in the default branch of dropMoneyFromEnemy for that same code
	 * is not recorded. The amount is added as given, negative included, and the int sum wraps past
	 * Integer.MAX_VALUE.
	 */
	public void droppedMoney(int enemyVal, int returnedMoney)
	{
		switch(enemyVal)
		{
			case 0: brawlerMoney += returnedMoney;
				break;
			case 1: thugMoney += returnedMoney;
				break;
			case 2: gangsterMoney += returnedMoney;
				break;
			case 3: soldierMoney += returnedMoney;
				break;
			case 4: hookerMoney += returnedMoney;
				break;
			case 5: bootleggerMoney += returnedMoney;
				break;
			case 6: femmeMoney += returnedMoney;
				break;
			case 7: slickMoney += returnedMoney;
				break;
			case 8: capoMoney += returnedMoney;
				break;
			case 9: madameMoney += returnedMoney;
				break;
			case 10: underbossMoney += returnedMoney;
				break;
			case 11: bossMoney += returnedMoney;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Counts one appearance of kind enemyVal. An unknown code is ignored rather than rejected, so
	 * getGangsterSpawnCount for that code still reports the boss tally.
	 */
	public void spawnedEnemy(int enemyVal)
	{
		switch(enemyVal)
		{
			case 0: brawlerSpawned++;
				break;
			case 1: thugSpawned++;
				break;
			case 2: gangsterSpawned++;
				break;
			case 3: soldierSpawned++;
				break;
			case 4: hookerSpawned++;
				break;
			case 5: bootleggerSpawned++;
				break;
			case 6: femmeSpawned++;
				break;
			case 7: slickSpawned++;
				break;
			case 8: capoSpawned++;
				break;
			case 9: madameSpawned++;
				break;
			case 10: underbossSpawned++;
				break;
			case 11: bossSpawned++;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Adds value to the damage tally of kind enemyVal. Unlike the spawn and kill counters this is
	 * a sum, so a hit worth 15 followed by one worth 5 leaves 20. Unknown codes change nothing.
	 */
	public void enemyHit(int enemyVal, int value)
	{
		switch(enemyVal)
		{
			case 0: brawlerDamage += value;
				break;
			case 1: thugDamage += value;
				break;
			case 2: gangsterDamage += value;
				break;
			case 3: soldierDamage += value;
				break;
			case 4: hookerDamage += value;
				break;
			case 5: bootleggerDamage += value;
				break;
			case 6: femmeDamage += value;
				break;
			case 7: slickDamage += value;
				break;
			case 8: capoDamage += value;
				break;
			case 9: madameDamage += value;
				break;
			case 10: underbossDamage += value;
				break;
			case 11: bossDamage += value;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Counts one kill of kind enemyVal. Nothing ties kills to spawns, so a kill tally exceeds the
	 * spawn tally if callers report kills for a kind without reporting its spawns.
	 */
	public void killedEnemy(int enemyVal)
	{
		switch(enemyVal)
		{
			case 0: brawlerKilled++;
				break;
			case 1: thugKilled++;
				break;
			case 2: gangsterKilled++;
				break;
			case 3: soldierKilled++;
				break;
			case 4: hookerKilled++;
				break;
			case 5: bootleggerKilled++;
				break;
			case 6: femmeKilled++;
				break;
			case 7: slickKilled++;
				break;
			case 8: capoKilled++;
				break;
			case 9: madameKilled++;
				break;
			case 10: underbossKilled++;
				break;
			case 11: bossKilled++;
				break;
			default:
				break;
		}
	}
	/*
	 * @return the capoSpawned
	 */
	public int getCapoSpawned()
	{
		// The named getters and setters read or overwrite single fields directly; the index-based
		// getGangster*Count methods reach the same fields through the kind codes.
		return capoSpawned;
	}

	/*
	 * @return the capoKilled
	 */
	public int getCapoKilled()
	{
		return capoKilled;
	}

	/*
	 * @return the capoDamage
	 */
	public int getCapoDamage()
	{
		return capoDamage;
	}

	/*
	 * @return the capoMoney
	 */
	public int getCapoMoney()
	{
		return capoMoney;
	}

	/*
	 * @return the brawlerSpawned
	 */
	public int getBrawlerSpawned()
	{
		return brawlerSpawned;
	}

	/*
	 * @return the brawlerKilled
	 */
	public int getBrawlerKilled()
	{
		return brawlerKilled;
	}

	/*
	 * @return the brawlerDamage
	 */
	public int getBrawlerDamage()
	{
		return brawlerDamage;
	}

	/*
	 * @return the brawlerMoney
	 */
	public int getBrawlerMoney()
	{
		return brawlerMoney;
	}

	/*
	 * @return the thugSpawned
	 */
	public int getThugSpawned()
	{
		return thugSpawned;
	}

	/*
	 * @return the thugKilled
	 */
	public int getThugKilled()
	{
		return thugKilled;
	}

	/*
	 * @return the thugDamage
	 */
	public int getThugDamage()
	{
		return thugDamage;
	}

	/*
	 * @return the thugMoney
	 */
	public int getThugMoney()
	{
		return thugMoney;
	}

	/*
	 * @return the soldierSpawned
	 */
	public int getSoldierSpawned()
	{
		return soldierSpawned;
	}

	/*
	 * @return the soldierKilled
	 */
	public int getSoldierKilled()
	{
		return soldierKilled;
	}

	/*
	 * @return the soldierDamage
	 */
	public int getSoldierDamage()
	{
		return soldierDamage;
	}

	/*
	 * @return the soldierMoney
	 */
	public int getSoldierMoney()
	{
		return soldierMoney;
	}

	/*
	 * @return the gangsterSpawned
	 */
	public int getGangsterSpawned()
	{
		return gangsterSpawned;
	}

	/*
	 * @return the gangsterKilled
	 */
	public int getGangsterKilled()
	{
		return gangsterKilled;
	}

	/*
	 * @return the gangsterDamage
	 */
	public int getGangsterDamage()
	{
		return gangsterDamage;
	}

	/*
	 * @return the gangsterMoney
	 */
	public int getGangsterMoney()
	{
		return gangsterMoney;
	}

	/*
	 * @return the slickSpawned
	 */
	public int getSlickSpawned()
	{
		return slickSpawned;
	}

	/*
	 * @return the slickKilled
	 */
	public int getSlickKilled()
	{
		return slickKilled;
	}

	/*
	 * @return the slickDamage
	 */
	public int getSlickDamage()
	{
		return slickDamage;
	}

	/*
	 * @return the slickMoney
	 */
	public int getSlickMoney()
	{
		return slickMoney;
	}

	/*
	 * @return the hookerSpawned
	 */
	public int getHookerSpawned()
	{
		return hookerSpawned;
	}

	/*
	 * @return the hookerKilled
	 */
	public int getHookerKilled()
	{
		return hookerKilled;
	}

	/*
	 * @return the hookerDamage
	 */
	public int getHookerDamage()
	{
		return hookerDamage;
	}

	/*
	 * @return the hookerMoney
	 */
	public int getHookerMoney()
	{
		return hookerMoney;
	}

	/*
	 * @return the madameSpawned
	 */
	public int getMadameSpawned()
	{
		return madameSpawned;
	}

	/*
	 * @return the madameKilled
	 */
	public int getMadameKilled()
	{
		return madameKilled;
	}

	/*
	 * @return the madameDamage
	 */
	public int getMadameDamage()
	{
		return madameDamage;
	}

	/*
	 * @return the madameMoney
	 */
	public int getMadameMoney()
	{
		return madameMoney;
	}

	/*
	 * @return the femmeSpawned
	 */
	public int getFemmeSpawned()
	{
		return femmeSpawned;
	}

	/*
	 * @return the femmeKilled
	 */
	public int getFemmeKilled()
	{
		return femmeKilled;
	}

	/*
	 * @return the femmeDamage
	 */
	public int getFemmeDamage()
	{
		return femmeDamage;
	}

	/*
	 * @return the femmeMoney
	 */
	public int getFemmeMoney()
	{
		return femmeMoney;
	}

	/*
	 * @return the underbossSpawned
	 */
	public int getUnderbossSpawned()
	{
		return underbossSpawned;
	}

	/*
	 * @return the underbossKilled
	 */
	public int getUnderbossKilled()
	{
		return underbossKilled;
	}

	/*
	 * @return the underbossDamage
	 */
	public int getUnderbossDamage()
	{
		return underbossDamage;
	}

	/*
	 * @return the underbossMoney
	 */
	public int getUnderbossMoney()
	{
		return underbossMoney;
	}

	/*
	 * @return the bootleggerSpawned
	 */
	public int getBootleggerSpawned()
	{
		return bootleggerSpawned;
	}

	/*
	 * @return the bootleggerKilled
	 */
	public int getBootleggerKilled()
	{
		return bootleggerKilled;
	}

	/*
	 * @return the bootleggerDamage
	 */
	public int getBootleggerDamage()
	{
		return bootleggerDamage;
	}

	/*
	 * @return the bootleggerMoney
	 */
	public int getBootleggerMoney()
	{
		return bootleggerMoney;
	}

	/*
	 * @return the bossSpawned
	 */
	public int getBossSpawned()
	{
		return bossSpawned;
	}

	/*
	 * @return the bossKilled
	 */
	public int getBossKilled()
	{
		return bossKilled;
	}

	/*
	 * @return the bossDamage
	 */
	public int getBossDamage()
	{
		return bossDamage;
	}

	/*
	 * @return the bossMoney
	 */
	public int getBossMoney()
	{
		return bossMoney;
	}

	/*
	 * @param capoSpawned the capoSpawned to set
	 */
	public void setCapoSpawned(int capoSpawned)
	{
		// Setters replace a tally outright with no range check, whereas the event methods above
		// only add to it.
		this.capoSpawned = capoSpawned;
	}

	/*
	 * @param capoKilled the capoKilled to set
	 */
	public void setCapoKilled(int capoKilled)
	{
		this.capoKilled = capoKilled;
	}

	/*
	 * @param capoDamage the capoDamage to set
	 */
	public void setCapoDamage(int capoDamage)
	{
		this.capoDamage = capoDamage;
	}

	/*
	 * @param capoMoney the capoMoney to set
	 */
	public void setCapoMoney(int capoMoney)
	{
		this.capoMoney = capoMoney;
	}

	/*
	 * @param brawlerSpawned the brawlerSpawned to set
	 */
	public void setBrawlerSpawned(int brawlerSpawned)
	{
		this.brawlerSpawned = brawlerSpawned;
	}

	/*
	 * @param brawlerKilled the brawlerKilled to set
	 */
	public void setBrawlerKilled(int brawlerKilled)
	{
		this.brawlerKilled = brawlerKilled;
	}

	/*
	 * @param brawlerDamage the brawlerDamage to set
	 */
	public void setBrawlerDamage(int brawlerDamage)
	{
		this.brawlerDamage = brawlerDamage;
	}

	/*
	 * @param brawlerMoney the brawlerMoney to set
	 */
	public void setBrawlerMoney(int brawlerMoney)
	{
		this.brawlerMoney = brawlerMoney;
	}

	/*
	 * @param thugSpawned the thugSpawned to set
	 */
	public void setThugSpawned(int thugSpawned)
	{
		this.thugSpawned = thugSpawned;
	}

	/*
	 * @param thugKilled the thugKilled to set
	 */
	public void setThugKilled(int thugKilled)
	{
		this.thugKilled = thugKilled;
	}

	/*
	 * @param thugDamage the thugDamage to set
	 */
	public void setThugDamage(int thugDamage)
	{
		this.thugDamage = thugDamage;
	}

	/*
	 * @param thugMoney the thugMoney to set
	 */
	public void setThugMoney(int thugMoney)
	{
		this.thugMoney = thugMoney;
	}

	/*
	 * @param soldierSpawned the soldierSpawned to set
	 */
	public void setSoldierSpawned(int soldierSpawned)
	{
		this.soldierSpawned = soldierSpawned;
	}

	/*
	 * @param soldierKilled the soldierKilled to set
	 */
	public void setSoldierKilled(int soldierKilled)
	{
		this.soldierKilled = soldierKilled;
	}

	/*
	 * @param soldierDamage the soldierDamage to set
	 */
	public void setSoldierDamage(int soldierDamage)
	{
		this.soldierDamage = soldierDamage;
	}

	/*
	 * @param soldierMoney the soldierMoney to set
	 */
	public void setSoldierMoney(int soldierMoney)
	{
		this.soldierMoney = soldierMoney;
	}

	/*
	 * @param gangsterSpawned the gangsterSpawned to set
	 */
	public void setGangsterSpawned(int gangsterSpawned)
	{
		this.gangsterSpawned = gangsterSpawned;
	}

	/*
	 * @param gangsterKilled the gangsterKilled to set
	 */
	public void setGangsterKilled(int gangsterKilled)
	{
		this.gangsterKilled = gangsterKilled;
	}

	/*
	 * @param gangsterDamage the gangsterDamage to set
	 */
	public void setGangsterDamage(int gangsterDamage)
	{
		this.gangsterDamage = gangsterDamage;
	}

	/*
	 * @param gangsterMoney the gangsterMoney to set
	 */
	public void setGangsterMoney(int gangsterMoney)
	{
		this.gangsterMoney = gangsterMoney;
	}

	/*
	 * @param slickSpawned the slickSpawned to set
	 */
	public void setSlickSpawned(int slickSpawned)
	{
		this.slickSpawned = slickSpawned;
	}

	/*
	 * @param slickKilled the slickKilled to set
	 */
	public void setSlickKilled(int slickKilled)
	{
		this.slickKilled = slickKilled;
	}

	/*
	 * @param slickDamage the slickDamage to set
	 */
	public void setSlickDamage(int slickDamage)
	{
		this.slickDamage = slickDamage;
	}

	/*
	 * @param slickMoney the slickMoney to set
	 */
	public void setSlickMoney(int slickMoney)
	{
		this.slickMoney = slickMoney;
	}

	/*
	 * @param hookerSpawned the hookerSpawned to set
	 */
	public void setHookerSpawned(int hookerSpawned)
	{
		this.hookerSpawned = hookerSpawned;
	}

	/*
	 * @param hookerKilled the hookerKilled to set
	 */
	public void setHookerKilled(int hookerKilled)
	{
		this.hookerKilled = hookerKilled;
	}

	/*
	 * @param hookerDamage the hookerDamage to set
	 */
	public void setHookerDamage(int hookerDamage)
	{
		this.hookerDamage = hookerDamage;
	}

	/*
	 * @param hookerMoney the hookerMoney to set
	 */
	public void setHookerMoney(int hookerMoney)
	{
		this.hookerMoney = hookerMoney;
	}

	/*
	 * @param madameSpawned the madameSpawned to set
	 */
	public void setMadameSpawned(int madameSpawned)
	{
		this.madameSpawned = madameSpawned;
	}

	/*
	 * @param madameKilled the madameKilled to set
	 */
	public void setMadameKilled(int madameKilled)
	{
		this.madameKilled = madameKilled;
	}

	/*
	 * @param madameDamage the madameDamage to set
	 */
	public void setMadameDamage(int madameDamage)
	{
		this.madameDamage = madameDamage;
	}

	/*
	 * @param madameMoney the madameMoney to set
	 */
	public void setMadameMoney(int madameMoney)
	{
		this.madameMoney = madameMoney;
	}

	/*
	 * @param femmeSpawned the femmeSpawned to set
	 */
	public void setFemmeSpawned(int femmeSpawned)
	{
		this.femmeSpawned = femmeSpawned;
	}

	/*
	 * @param femmeKilled the femmeKilled to set
	 */
	public void setFemmeKilled(int femmeKilled)
	{
		this.femmeKilled = femmeKilled;
	}

	/*
	 * @param femmeDamage the femmeDamage to set
	 */
	public void setFemmeDamage(int femmeDamage)
	{
		this.femmeDamage = femmeDamage;
	}

	/*
	 * @param femmeMoney the femmeMoney to set
	 */
	public void setFemmeMoney(int femmeMoney)
	{
		this.femmeMoney = femmeMoney;
	}

	/*
	 * @param underbossSpawned the underbossSpawned to set
	 */
	public void setUnderbossSpawned(int underbossSpawned)
	{
		this.underbossSpawned = underbossSpawned;
	}

	/*
	 * @param underbossKilled the underbossKilled to set
	 */
	public void setUnderbossKilled(int underbossKilled)
	{
		this.underbossKilled = underbossKilled;
	}

	/*
	 * @param underbossDamage the underbossDamage to set
	 */
	public void setUnderbossDamage(int underbossDamage)
	{
		this.underbossDamage = underbossDamage;
	}

	/*
	 * @param underbossMoney the underbossMoney to set
	 */
	public void setUnderbossMoney(int underbossMoney)
	{
		this.underbossMoney = underbossMoney;
	}

	/*
	 * @param bootleggerSpawned the bootleggerSpawned to set
	 */
	public void setBootleggerSpawned(int bootleggerSpawned)
	{
		this.bootleggerSpawned = bootleggerSpawned;
	}

	/*
	 * @param bootleggerKilled the bootleggerKilled to set
	 */
	public void setBootleggerKilled(int bootleggerKilled)
	{
		this.bootleggerKilled = bootleggerKilled;
	}

	/*
	 * @param bootleggerDamage the bootleggerDamage to set
	 */
	public void setBootleggerDamage(int bootleggerDamage)
	{
		this.bootleggerDamage = bootleggerDamage;
	}

	/*
	 * @param bootleggerMoney the bootleggerMoney to set
	 */
	public void setBootleggerMoney(int bootleggerMoney)
	{
		this.bootleggerMoney = bootleggerMoney;
	}

	/*
	 * @param bossSpawned the bossSpawned to set
	 */
	public void setBossSpawned(int bossSpawned)
	{
		this.bossSpawned = bossSpawned;
	}

	/*
	 * @param bossKilled the bossKilled to set
	 */
	public void setBossKilled(int bossKilled)
	{
		this.bossKilled = bossKilled;
	}

	/*
	 * @param bossDamage the bossDamage to set
	 */
	public void setBossDamage(int bossDamage)
	{
		this.bossDamage = bossDamage;
	}

	/*
	 * @param bossMoney the bossMoney to set
	 */
	public void setBossMoney(int bossMoney)
	{
		this.bossMoney = bossMoney;
	}
	
	/**
	 * Returns the kill tally for a kind code. Only codes 0 to 10 have their own case. Code 11 and
	 * every other value, negative or too large, fall to default and return the boss tally, so an
	 * out-of-range code yields a plausible number rather than an error.
	 */
	public int getGangsterKillCount(int ganstagVal)
	{
		switch(ganstagVal)
		{
			case 0: return brawlerKilled;
			case 1: return thugKilled;
			case 2: return gangsterKilled;
			case 3: return soldierKilled;
			case 4: return hookerKilled;
			case 5: return bootleggerKilled;
			case 6: return femmeKilled;
			case 7: return slickKilled;
			case 8: return capoKilled;
			case 9: return madameKilled;
			case 10: return underbossKilled;
			default: return bossKilled;
		}
	}
	
	/**
	 * Spawn counterpart of getGangsterKillCount, with the same code mapping and the same boss
	 * fallback for codes other than 0 to 10.
	 */
	public int getGangsterSpawnCount(int ganstagVal)
	{
		switch(ganstagVal)
		{
			case 0: return brawlerSpawned;
			case 1: return thugSpawned;
			case 2: return gangsterSpawned;
			case 3: return soldierSpawned;
			case 4: return hookerSpawned;
			case 5: return bootleggerSpawned;
			case 6: return femmeSpawned;
			case 7: return slickSpawned;
			case 8: return capoSpawned;
			case 9: return madameSpawned;
			case 10: return underbossSpawned;
			default: return bossSpawned;
		}
	}
	
	/**
	 * Damage counterpart of getGangsterKillCount, with the same mapping and boss fallback.
	 */
	public int getGangsterDamageCount(int ganstagVal)
	{
		switch(ganstagVal)
		{
			case 0: return brawlerDamage;
			case 1: return thugDamage;
			case 2: return gangsterDamage;
			case 3: return soldierDamage;
			case 4: return hookerDamage;
			case 5: return bootleggerDamage;
			case 6: return femmeDamage;
			case 7: return slickDamage;
			case 8: return capoDamage;
			case 9: return madameDamage;
			case 10: return underbossDamage;
			default: return bossDamage;
		}
	}
	
	/**
	 * Money counterpart of getGangsterKillCount, with the same mapping and boss fallback.
	 */
	public int getGangsterMoneyCount(int ganstagVal)
	{
		switch(ganstagVal)
		{
			case 0: return brawlerMoney;
			case 1: return thugMoney;
			case 2: return gangsterMoney;
			case 3: return soldierMoney;
			case 4: return hookerMoney;
			case 5: return bootleggerMoney;
			case 6: return femmeMoney;
			case 7: return slickMoney;
			case 8: return capoMoney;
			case 9: return madameMoney;
			case 10: return underbossMoney;
			default: return bossMoney;
		}
	}
	
	/**
	 * Returns the kind code with the highest spawn tally. The array lists tallies in code order,
	 * so an array position equals the code. The test is strictly greater, so ties keep the lowest
	 * code: tallies 3, 5, 5 for codes 0 to 2 and zero elsewhere return 1. When every tally is
	 * equal, zero included, the result is 0.
	 */
	public int getMostCommonGangster()
	{
		int pos = 0;
		int[] gangsterSpawnData = {brawlerSpawned, thugSpawned, gangsterSpawned, soldierSpawned, hookerSpawned, bootleggerSpawned,
									femmeSpawned, slickSpawned, capoSpawned, madameSpawned, underbossSpawned, bossSpawned};
		// max is seeded from the code-0 value and the loop also starts at position 0, so the first
		// comparison is never true and only the later positions can move pos.
		int max = brawlerSpawned;
		for(int i = 0; i < gangsterSpawnData.length; i++)
		{
			if(gangsterSpawnData[i] > max)
			{
				max = gangsterSpawnData[i];
				pos = i;
			}
		}
		return pos;
	}
	
	/**
	 * Same search as getMostCommonGangster over kill tallies, so ties also go to the lowest code
	 * and a record with no kills returns 0.
	 */
	public int getMostKilledGangster()
	{
		int pos = 0;
		int[] gangsterKilledData = {brawlerKilled, thugKilled, gangsterKilled, soldierKilled, hookerKilled, bootleggerKilled,
									femmeKilled, slickKilled, capoKilled, madameKilled, underbossKilled, bossKilled};
		int max = brawlerKilled;
		for(int i = 0; i < gangsterKilledData.length; i++)
		{
			if(gangsterKilledData[i] > max)
			{
				max = gangsterKilledData[i];
				pos = i;
			}
		}
		return pos;
	}
	
	/**
	 * Same search over damage sums: returns the code of the kind whose summed enemyHit values are
	 * largest, ties to the lowest code.
	 */
	public int getMostDangerousGangster()
	{
		int pos = 0;
		int[] gangsterDamageData = {brawlerDamage, thugDamage, gangsterDamage, soldierDamage, hookerDamage, bootleggerDamage,
									femmeDamage, slickDamage, capoDamage, madameDamage, underbossDamage, bossDamage};
		int max = brawlerDamage;
		for(int i = 0; i < gangsterDamageData.length; i++)
		{
			if(gangsterDamageData[i] > max)
			{
				max = gangsterDamageData[i];
				pos = i;
			}
		}
		return pos;
	}
	
	/**
	 * Same search over money sums, returning the code of the kind with the largest droppedMoney
	 * total.
	 */
	public int getRichestGangster()
	{
		int pos = 0;
		int[] gangsterMoneyData = {brawlerMoney, thugMoney, gangsterMoney, soldierMoney, hookerMoney, bootleggerMoney,
									femmeMoney, slickMoney, capoMoney, madameMoney, underbossMoney, bossMoney};
		int max = brawlerMoney;
		for(int i = 0; i < gangsterMoneyData.length; i++)
		{
			if(gangsterMoneyData[i] > max)
			{
				max = gangsterMoneyData[i];
				pos = i;
			}
		}
		return pos;
	}
	
	/**
	 * Associate rank sums codes 0, 1, 2 and 4, which are brawler, thug, gangster and hooker. Each
	 * term goes through the index getter, so these codes must stay in step with its switch.
	 */
	public int getAssociateRankKillCount()
	{
		return getGangsterKillCount(0) + getGangsterKillCount(1) + getGangsterKillCount(2) + getGangsterKillCount(4);
	}
	
	public int getAssociateRankSpawnCount()
	{
		return getGangsterSpawnCount(0) + getGangsterSpawnCount(1) + getGangsterSpawnCount(2) + getGangsterSpawnCount(4);
	}
	
	public int getAssociateRankMoneyCount()
	{
		return getGangsterMoneyCount(0) + getGangsterMoneyCount(1) + getGangsterMoneyCount(2) + getGangsterMoneyCount(4);
	}
	
	public int getAssociateRankDamageCount()
	{
		return getGangsterDamageCount(0) + getGangsterDamageCount(1) + getGangsterDamageCount(2) + getGangsterDamageCount(4);
	}
	
	/**
	 * Soldier rank sums codes 3, 7, 5 and 6, which are soldier, slick, bootlegger and femme. The
	 * order of the terms does not change the result.
	 */
	public int getSoldierRankKillCount()
	{
		return getGangsterKillCount(3) + getGangsterKillCount(7) + getGangsterKillCount(5) + getGangsterKillCount(6);
	}
	
	public int getSoldierRankSpawnCount()
	{
		return getGangsterSpawnCount(3) + getGangsterSpawnCount(7) + getGangsterSpawnCount(5) + getGangsterSpawnCount(6);
	}
	
	public int getSoldierRankMoneyCount()
	{
		return getGangsterMoneyCount(3) + getGangsterMoneyCount(7) + getGangsterMoneyCount(5) + getGangsterMoneyCount(6);
	}
	
	public int getSoldierRankDamageCount()
	{
		return getGangsterDamageCount(3) + getGangsterDamageCount(7) + getGangsterDamageCount(5) + getGangsterDamageCount(6);
	}
	
	/**
	 * Officer rank sums codes 8, 10 and 9, which are capo, underboss and madame. Code 11 is in
	 * none of the three ranks, so the three rank totals together fall short of the total over
	 * every kind by the boss tally.
	 */
	public int getOfficerRankKillCount()
	{
		return getGangsterKillCount(8) + getGangsterKillCount(10) + getGangsterKillCount(9);
	}
	
	public int getOfficerRankSpawnCount()
	{
		return getGangsterSpawnCount(8) + getGangsterSpawnCount(10) + getGangsterSpawnCount(9);
	}
	
	public int getOfficerRankMoneyCount()
	{
		return getGangsterMoneyCount(8) + getGangsterMoneyCount(10) + getGangsterMoneyCount(9);
	}
	
	public int getOfficerRankDamageCount()
	{
		return getGangsterDamageCount(8) + getGangsterDamageCount(10) + getGangsterDamageCount(9);
	}
}
