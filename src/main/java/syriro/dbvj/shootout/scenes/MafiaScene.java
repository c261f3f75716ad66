package syriro.dbvj.shootout.scenes;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Base class for every scene. It holds the shared id constants and the hooks each scene fills in
 * for spawn points, enemy picks and scaling.
 */
public abstract class MafiaScene {
	
	public static final int MAIN = 0;
	public static final int SECONDARY = 1;
	
	public static final int CASINO = 0;
	public static final int STREET_NIGHT = 1;
	public static final int STREET_DAY = 2;
	public static final int OFFICE = 3;
	public static final int DOCKS_DAY = 4;
	public static final int DOCKS_NIGHT = 5;
	public static final int DISTILLERY = 6;
	public static final int SHOP = 7;
	public static final int ALL = 8;
	
	/**
	 * These are not final, so changing one applies to every scene at once.
	 */
	public static int CAMERA_WIDTH = 720;
	public static int CAMERA_HEIGHT = 480;
		
	/**
	 * Indexed by the scene ids CASINO to SHOP (0 to 7), so the order must follow those constants.
	 * ALL (8) has no entry here, and indexing with it throws.
	 */
	public static String[] scenes =  { "CASINO", "STREET NIGHT", "STREET DAY", "OFFICE", 
										"DOCKS DAY", "DOCKS NIGHT", "DISTILLERY", "SHOP" };
	
	public static final int DM_OFFICE = 80;
	public static final int DM_STREET = 81;
	public static final int DM_STREETDAY = 82;
	public static final int DM_DOCKS = 83;
	public static final int DM_DOCKSDAY = 84;
	public static final int DM_DISTILLERY = 85;
	public static final int DM_CASINO = 86;
	public static final int DM_SHOP = 87;
	
	public static final int FP_OFFICE = 90;
	public static final int FP_STREET = 91;
	public static final int FP_STREETDAY = 92;
	public static final int FP_DOCKS = 93;
	public static final int FP_DOCKSDAY = 94;
	public static final int FP_DISTILLERY = 95;
	public static final int FP_CASINO = 96;
	public static final int FP_SHOP = 97;
	
	public static final int IRISH_STREET = 101;
	public static final int IRISH_STREETDAY = 102;
	public static final int IRISH_DOCKS = 103;
	public static final int IRISH_DOCKSDAY = 104;
	
	public static final int ITALIAN_STREET = 111;
	public static final int ITALIAN_STREETDAY = 112;
	public static final int ITALIAN_DOCKS = 113;
	public static final int ITALIAN_DOCKSDAY = 114;
	public static final int ITALIAN_DISTILLERY = 115;
	
	public static final int VENDETTA_OFFICE = 120;
	public static final int VENDETTA_STREET = 121;
	public static final int VENDETTA_STREETDAY = 122;
	public static final int VENDETTA_DOCKS = 123;
	public static final int VENDETTA_DOCKSDAY = 124;
	public static final int VENDETTA_DISTILLERY = 125;
	public static final int VENDETTA_CASINO = 126;
	public static final int VENDETTA_SHOP = 127;
	
	/**
	 * Only the two sizes are used, not the sprite's position. The text is centred only in the
	 * sprite's own coordinates, for example when the text is its child. A 200x60 button and 120x20
	 * text give (40, 20); text wider than the button gets a negative x.
	 */
	public Text centerText(Sprite btn, Text text){
		text.setPosition((btn.getWidth()-text.getWidth())/2, (btn.getHeight()-text.getHeight())/2);
		return text;
	}
	
	/**
	 * Gives the same horizontal offset as centerText but does not move the text.
	 */
	public float getX(Sprite s, Text t){
		return (s.getWidth()-t.getWidth())/2;
	}
	
	
	public float getY(Sprite s, Text t){
		return (s.getHeight()-t.getHeight())/2;
	}	
	
	// True if all points of entry are occupied
	public abstract boolean isAllPointsOccupied();
	// True if half of the points of entrance are occupied
	public abstract boolean isHalfPointsOccupied();
	// Picks a random spawn point of entry
	public abstract int getRandomSpawnPoint(boolean isEnemy);
	// Picks a random weak enemy
	public abstract int getRandomWeakEnemy();
	// Picks a random strong enemy
	public abstract int getRandomStrongEnemy();
	// Picks a random enemy
	public abstract int getRandomEnemy();
	// Picks a random hostage
	public abstract int getRandomHostage();
	// Return the enemy's layer index
	public abstract int getEnemyLayer(int spawn);
	// Returns the scale of the gunshot in the scene
	public abstract float getSceneGunshotScale(String userData);
	// Returns the scale of the an enemy at layer
	public abstract float getSceneEnemyScale(int layer);
	// A point is occupied when spawned
	public abstract boolean occupyScenePoint(int spawn, int type);
	// A point becomes free when character is removed
	public abstract boolean clearScenePointOccupied(int spawn, int type);
}
