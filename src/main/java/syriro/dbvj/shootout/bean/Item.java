/*
 * Defines pickup items as animated sprites that carry an item type id and an owner id, plus static
 * lists of type ids offered per game mode. Each Item is placed at a random position when built and
 * tagged with the user data string "item".
 */
package syriro.dbvj.shootout.bean;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Item extends AnimatedSprite{

	public static final int HEALTHKIT 		= 0,
							MULTIPLIER 		= 1,
							TIMETARGET 		= 2,
							FOOD 			= 3,
							SHIELD 			= 4,
							CASH 			= 5,
							SHOTGUN 		= 6,
							SHELLS 			= 7,
							TOMMYGUN 		= 8,
							DRUM 			= 9,
							GRENADE 		= 10,
							BULLETS 		= 11,
							INTEL           = 12;
	
	private int type, owner;
	
	//[HEALTHKIT,MULTIPLIER,TIME_TARGET, FOOD, SHIELD, CASH, Shotgun, Shells, Tommy Gun, Drum, Grenade, Bullets]
	public static int[] freeplayItemList= new int[]{5,2,0,1,4,3,7,9,10};
	/**
	 * Same as the free-play list without TIMETARGET (2); getInfoItemList is the free-play list
	 * plus INTEL (12).
	 */
	public static int[] normalItemList= new int[]{5,0,1,4,3,7,9,10};
	public static int[] getInfoItemList= new int[]{5,2,0,1,4,3,7,9,10,12};
	public Item(ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pTiledVertexBufferObject, int type, int owner) {
		// Each coordinate uses a fresh Random; x falls in 100 to 499 and y in 100 to 249.
		super(new Random().nextInt(400)+100, new Random().nextInt(150 )+100, pTiledTextureRegion,pTiledVertexBufferObject);
		this.type = type;
		this.owner = owner;
		this.setUserData("item");
	}
	
	public int getType()
	{
		return type;
	}

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

}
