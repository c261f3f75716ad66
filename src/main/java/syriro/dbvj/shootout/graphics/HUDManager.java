/*
 * Loads every HUD image from the app's assets into its own bitmap atlas, builds a texture region
 * over it and, for most of them, a sprite at a fixed screen position. The constructor stores the
 * texture manager, vertex buffer manager and context, then runs setHUDGraphics once, which fills
 * every atlas, region and sprite field. Callers then read these objects through getters.
 * getGunTextureRegion, getGunPositionY and getRandomReadoutRegion choose among them by an integer
 * code or at random. getHUDAtlasList gathers the atlases into one list so a caller can handle them
 * together.
 */
package syriro.dbvj.shootout.graphics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HUDManager {
	/**
	 * Each image gets its own atlas. The atlas width and height are the room available for that
	 * one PNG, which is always placed at offset (0, 0).
	 */
	private BitmapTextureAtlas dot38Atlas;
	private BitmapTextureAtlas colt45Atlas;
	private BitmapTextureAtlas tommyGunAtlas;
	private BitmapTextureAtlas shotGunAtlas;
	private BitmapTextureAtlas magInAtlas;
	private BitmapTextureAtlas mag1Atlas;
	private BitmapTextureAtlas mag2Atlas;
	private BitmapTextureAtlas mag3Atlas;
	private BitmapTextureAtlas bulletAtlas;
	private BitmapTextureAtlas shellAtlas;
	private BitmapTextureAtlas sharpAtlas;
	private TextureRegion dot38Region;
	private TextureRegion colt45Region;
	private TextureRegion tommyGunRegion;
	private TextureRegion shotGunRegion;
	private TextureRegion magInRegion;
	private TextureRegion mag1Region;
	private TextureRegion mag2Region;
	private TextureRegion mag3Region;
	private TextureRegion bulletRegion;
	private TextureRegion shellRegion;
	private TextureRegion sharpRegion;
	private Sprite dot38Sprite;
	private Sprite colt45Sprite;
	private Sprite tommyGunSprite;
	private Sprite shotGunSprite;
	private Sprite magInSprite;
	private Sprite mag1Sprite;
	private Sprite mag2Sprite;
	private Sprite mag3Sprite;
	private Sprite bulletSprite;
	private Sprite shellSprite;
	private Sprite sharpSprite;
	
	//hud
	private Font mafiaFont;
	/**
	 * The large and small health sets, the shield set and the low-HP overlay follow the same
	 * pattern: one atlas, one region and one sprite per image.
	 */
	private BitmapTextureAtlas healthAtlas;
	private BitmapTextureAtlas healthBarAtlas;
	private TextureRegion healthRegion;
	private TextureRegion healthBarRegion;
	private TextureRegion smallHealthRegion;
	private TextureRegion smallHealthBarRegion;
	private BitmapTextureAtlas smallHealthAtlas;
	private BitmapTextureAtlas smallHealthBarAtlas;
	private Sprite healthSprite;
	private Sprite healthBarSprite;
	private Sprite smallHealthSprite;
	private Sprite smallHealthBarSprite;
	
	private TextureRegion shieldRegion;
	private TextureRegion shieldBarRegion;
	private BitmapTextureAtlas shieldAtlas;
	private BitmapTextureAtlas shieldBarAtlas;
	private Sprite shieldSprite;
	private Sprite shieldBarSprite;

	private TextureRegion lowHPRegion;
	private BitmapTextureAtlas lowHPAtlas;
	private Sprite lowHPSprite;
	
	//textures for readouts
	private TextureRegion readout1Region;
	private TextureRegion readout2Region;
	private TextureRegion readout3Region;
	private BitmapTextureAtlas readout1Atlas;
	private BitmapTextureAtlas readout2Atlas;
	private BitmapTextureAtlas readout3Atlas;
	private Sprite readout1Sprite;
	private Sprite readout2Sprite;
	private Sprite readout3Sprite;
	
	//fists regions
	private TextureRegion fistsRegion;
	private Sprite fistsSprite;
	private BitmapTextureAtlas fistsAtlas;
	
	//bat regions
	private TextureRegion batRegion;
	private Sprite batSprite;
	private BitmapTextureAtlas batAtlas;
	
	//regions for grenade hud counter
	private TextureRegion grenadeRegion;
	private Sprite grenadeSprite;
	private BitmapTextureAtlas grenadeAtlas;
	
	//sprites for money and time hud
	private BitmapTextureAtlas hudTimeAtlas;
	private BitmapTextureAtlas hudMoneyAtlas;
	private BitmapTextureAtlas hudDocsAtlas;
	private TextureRegion hudTimeRegion;
	private TextureRegion hudMoneyRegion;
	private TextureRegion hudDocsRegion;
	
	private Sprite hudTimeSprite;
	private Sprite hudMoneySprite;
	private Sprite hudDocsSprite;
	
	/**
	 * Created once in the constructor and filled only by getHUDAtlasList. The same list object is
	 * returned on every call.
	 */
	private ArrayList <BitmapTextureAtlas> HUDAtlasList;
	private VertexBufferObjectManager bufferManager;
	private TextureManager textureManager;
	/**
	 * The asset loader reads the PNGs under the gui folders through this context, so it must be
	 * valid when setHUDGraphics runs.
	 */
	private Context context;
	
	/**
	 * The three collaborators are assigned before setHUDGraphics is called because that method
	 * reads all of them. Running it with any of them unset would fail on the first atlas or asset
	 * load.
	 */
	public HUDManager (TextureManager textureManager, VertexBufferObjectManager bufferManager, Context context){
		this.bufferManager = bufferManager;
		this.textureManager = textureManager;
		this.context = context;
		
		HUDAtlasList = new ArrayList <BitmapTextureAtlas>();
		
		setHUDGraphics();
	}
	
	// gun codes: 0 .38, 1 colt, 3 tommy gun, 4 shotgun, 7 fists, 9 bat
	public TextureRegion getGunTextureRegion( int gunCode){
		TextureRegion returnRegion;
		
		switch (gunCode) {
		case 0:
			returnRegion = getDot38Region();
			break;
		case 1:
			returnRegion = getColt45Region();
			break;
		case 3:
			returnRegion = getTommyGunRegion();
			break;
		case 4:
			returnRegion = getShotGunRegion();
			break;
		case 7:
			returnRegion = getFistsRegion();
			break;
		case 9:
			returnRegion = getBatRegion();
			break;
		default:
			returnRegion = getDot38Region();
			break;
		}		
		
		return returnRegion;
	}
	
	/**
	 * Returns the y coordinate for the weapon icon. Only codes 3 and 4 get 410; every other code
	 * gets 390. For example, code 7 (fists) returns 390 and code 4 returns 410. The tommy gun and
	 * shotgun atlases are 150 by 54, shorter than the 200 by 83 atlases of the other weapons.
	 */
	public int getGunPositionY( int gunCode){
		int returnInt;
		if(gunCode == 3 ||gunCode == 4 )
			returnInt = 410;
		else
			returnInt = 390;
		return returnInt;
	}
	
	public TextureRegion getRandomReadoutRegion(){
		// A fresh Random is made on each call, so picks are independent of earlier calls and of
		// any other generator.
		Random generator = new Random();
		// nextInt(4) yields 0 to 3, but only three readouts exist. The value 3 hits the default
		// branch and returns readout 1. Readout 1 therefore comes back with probability 2/4, and
		// readouts 2 and 3 with 1/4 each.
		int rand = generator.nextInt(4);
		TextureRegion returnRegion;
		
		switch (rand) {
		case 0:
			returnRegion = getReadout1Region();
			break;
		case 1:
			returnRegion = getReadout2Region();
			break;
		case 2:
			returnRegion = getReadout3Region();
			break;

		default:
			returnRegion = getReadout1Region();
			break;
		}
		
		return returnRegion;
	}
	
	/**
	 * Creates every HUD graphic object and overwrites the matching fields. The order within each
	 * group is fixed: an atlas must exist before createFromAsset can place an image in it, and a
	 * region must exist before a Sprite can be built on it. Calling this again replaces every
	 * field with new objects; atlases already added to HUDAtlasList stay in that list.
	 */
	public void setHUDGraphics(){
		//set textures for guns icons
		dot38Atlas = new BitmapTextureAtlas(textureManager, 200, 83, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		colt45Atlas = new BitmapTextureAtlas(textureManager, 200, 83, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		tommyGunAtlas = new BitmapTextureAtlas(textureManager, 150, 54, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		shotGunAtlas = new BitmapTextureAtlas(textureManager, 150, 54, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		batAtlas = new BitmapTextureAtlas(textureManager, 200, 83, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fistsAtlas = new BitmapTextureAtlas(textureManager, 200, 83, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		grenadeAtlas = new BitmapTextureAtlas(textureManager, 40, 60, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Each region covers its PNG drawn at the atlas origin, so the region size comes from the
		// image, bounded by the atlas size above.
		dot38Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dot38Atlas, context, "gui/guncounter/dot38.png", 0, 0);
		fistsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fistsAtlas, context, "gui/guncounter/fists.png", 0, 0);
		batRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(batAtlas, context, "gui/guncounter/bat.png", 0, 0);
		colt45Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(colt45Atlas, context, "gui/guncounter/colt45.png", 0, 0);
		tommyGunRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tommyGunAtlas, context, "gui/guncounter/tommy.png", 0, 0);
		shotGunRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shotGunAtlas, context, "gui/guncounter/shotgun.png", 0, 0);
		grenadeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(grenadeAtlas, context, "gui/guncounter/hud_grenade.png", 0, 0);
		
		// The weapon sprites all sit at x = 20. The .38 and colt use y = 395; the tommy gun,
		// shotgun, bat and fists use y = 410. The grenade region gets no sprite here.
		dot38Sprite = new Sprite(20, 395, dot38Region, bufferManager);
		colt45Sprite = new Sprite(20, 395, colt45Region, bufferManager);
		tommyGunSprite = new Sprite(20, 410, tommyGunRegion, bufferManager);
		shotGunSprite = new Sprite(20, 410, shotGunRegion, bufferManager);
		batSprite = new Sprite(20, 410, batRegion, bufferManager);
		fistsSprite = new Sprite(20, 410, fistsRegion, bufferManager);
		
		// The four magazine images share one 170 by 65 size. Their sprites below are all placed at
		// (20, 410), so they stack over one another in the weapon area.
		magInAtlas = new BitmapTextureAtlas(textureManager, 170, 65, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mag1Atlas = new BitmapTextureAtlas(textureManager, 170, 65, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mag2Atlas = new BitmapTextureAtlas(textureManager, 170, 65, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mag3Atlas = new BitmapTextureAtlas(textureManager, 170, 65, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		magInRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(magInAtlas, context, "gui/guncounter/magIn.png", 0, 0);
		mag1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mag1Atlas, context, "gui/guncounter/mag1.png", 0, 0);
		mag2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mag2Atlas, context, "gui/guncounter/mag2.png", 0, 0);
		mag3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mag3Atlas, context, "gui/guncounter/mag3.png", 0, 0);
		
		magInSprite = new Sprite(20, 410, magInRegion, bufferManager);
		mag1Sprite = new Sprite(20, 410, mag1Region, bufferManager);
		mag2Sprite = new Sprite(20, 410, mag2Region, bufferManager);
		mag3Sprite = new Sprite(20, 410, mag3Region, bufferManager);
		
		// Ammo icons are narrow: 12 by 30 for bullet and shell, 6 by 30 for sharp. All three
		// sprites sit at (150, 440), to the right of the weapon and magazine icons.
		bulletAtlas = new BitmapTextureAtlas(textureManager, 12, 30, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		shellAtlas = new BitmapTextureAtlas(textureManager, 12, 30, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		sharpAtlas = new BitmapTextureAtlas(textureManager, 6, 30, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		bulletRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bulletAtlas, context, "gui/guncounter/bullet.png", 0, 0);
		shellRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shellAtlas, context, "gui/guncounter/shell.png", 0, 0);
		sharpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharpAtlas, context, "gui/guncounter/sharp.png", 0, 0);
		
		bulletSprite = new Sprite(150, 440, bulletRegion, bufferManager);
		shellSprite = new Sprite(150, 440, shellRegion, bufferManager);
		sharpSprite = new Sprite(150, 440, sharpRegion, bufferManager);
		
		//set textures for hud health
		healthAtlas = new BitmapTextureAtlas(textureManager, 269, 26, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		healthBarAtlas = new BitmapTextureAtlas(textureManager, 320, 34, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The shield uses the same sizes as health, and its sprites use the same positions, (69,
		// 14) and (20, 10), so a shown shield covers the health bar exactly.
		shieldAtlas = new BitmapTextureAtlas(textureManager, 269, 26, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		shieldBarAtlas = new BitmapTextureAtlas(textureManager, 320, 34, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The low-HP overlay atlas is 720 by 480. Its sprite at (0, 0) covers that whole area from
		// the top-left corner.
		lowHPAtlas = new BitmapTextureAtlas(textureManager, 720, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		hudTimeAtlas = new BitmapTextureAtlas(textureManager, 35, 25, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		hudMoneyAtlas = new BitmapTextureAtlas(textureManager, 30, 25, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		hudDocsAtlas = new BitmapTextureAtlas(textureManager, 20, 25, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// The small health fill is 269 by 21, shorter than the 26-pixel main fill. Its frame at
		// (20, 42) and fill at (69, 44) sit just below the main bar.
		smallHealthAtlas = new BitmapTextureAtlas(textureManager, 269, 21, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		smallHealthBarAtlas = new BitmapTextureAtlas(textureManager, 320, 34, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		healthRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(healthAtlas, context, "gui/hud_health.png", 0, 0);
		healthBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(healthBarAtlas, context, "gui/hud_healthbar.png", 0, 0);
		smallHealthRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smallHealthAtlas, context, "gui/hud_smallhealth.png", 0, 0);
		smallHealthBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smallHealthBarAtlas, context, "gui/hud_smallhealthbar.png", 0, 0);
		
		shieldRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shieldAtlas, context, "gui/hud_shield.png", 0, 0);
		shieldBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shieldBarAtlas, context, "gui/hud_healthbarshield.png", 0, 0);
		lowHPRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lowHPAtlas, context, "gui/hud_lowhp.png", 0, 0);
		
		hudTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudTimeAtlas, context, "gui/hud_time.png", 0, 0);
		hudMoneyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudMoneyAtlas, context, "gui/hud_money.png", 0, 0);
		hudDocsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudDocsAtlas, context, "gui/hud_documents.png", 0, 0);
			
		healthSprite = new Sprite(69, 14, healthRegion, bufferManager);
		healthBarSprite = new Sprite(20, 10, healthBarRegion, bufferManager);		
		smallHealthSprite = new Sprite(69, 44, smallHealthRegion, bufferManager);
		smallHealthBarSprite = new Sprite(20, 42, smallHealthBarRegion, bufferManager);
		shieldSprite = new Sprite(69, 14, shieldRegion, bufferManager);
		shieldBarSprite = new Sprite(20, 10, shieldBarRegion, bufferManager);
		lowHPSprite = new Sprite(0, 0, lowHPRegion, bufferManager);
		
		// The time icon sits at (60, 55), the money icon at (175, 55), and the document icon at
		// (185, 60), so the document icon overlaps the money icon's area.
		hudTimeSprite = new Sprite(60, 55, hudTimeRegion, bufferManager);
		hudMoneySprite = new Sprite(175, 55, hudMoneyRegion, bufferManager);
		hudDocsSprite = new Sprite(185, 60, hudDocsRegion, bufferManager);
		
		//create and set textures for readouts
		readout1Atlas = new BitmapTextureAtlas(textureManager, 720, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		readout2Atlas = new BitmapTextureAtlas(textureManager, 720, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		readout3Atlas = new BitmapTextureAtlas(textureManager, 720, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		//create regions for readouts
		readout1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(readout1Atlas, context, "gui/readout1.png", 0, 0);
		readout2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(readout2Atlas, context, "gui/readout2.png", 0, 0);
		readout3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(readout3Atlas, context, "gui/readout3.png", 0, 0);
		
		//create sprites for readouts
		readout1Sprite = new Sprite(0, 0, readout1Region, bufferManager);
		readout2Sprite = new Sprite(0, 0, readout2Region, bufferManager);
		readout3Sprite = new Sprite(0, 0, readout3Region, bufferManager);
	}
	
	/**
	 * Appends to the list created in the constructor rather than building a new one. Each call
	 * adds the same 27 atlases again, so after two calls the list holds 54 entries with every
	 * atlas twice. The returned list is the object this class keeps, so any change a caller makes
	 * to it shows up in later calls.
	 */
	public ArrayList<BitmapTextureAtlas> getHUDAtlasList() {		
		HUDAtlasList.add(dot38Atlas);
		HUDAtlasList.add(colt45Atlas);
		HUDAtlasList.add(tommyGunAtlas);
		HUDAtlasList.add(shotGunAtlas);
		HUDAtlasList.add(fistsAtlas);
		HUDAtlasList.add(batAtlas);
		HUDAtlasList.add(grenadeAtlas);
		HUDAtlasList.add(magInAtlas);
		HUDAtlasList.add(mag1Atlas);
		HUDAtlasList.add(mag2Atlas);
		HUDAtlasList.add(mag3Atlas);
		HUDAtlasList.add(bulletAtlas);
		HUDAtlasList.add(shellAtlas);
		HUDAtlasList.add(sharpAtlas);
		HUDAtlasList.add(healthAtlas);
		HUDAtlasList.add(healthBarAtlas);
		HUDAtlasList.add(smallHealthAtlas);
		HUDAtlasList.add(smallHealthBarAtlas);
		HUDAtlasList.add(shieldAtlas);
		HUDAtlasList.add(shieldBarAtlas);
		HUDAtlasList.add(lowHPAtlas);
		
		HUDAtlasList.add(hudTimeAtlas);
		HUDAtlasList.add(hudMoneyAtlas);
		HUDAtlasList.add(hudDocsAtlas);
		
		HUDAtlasList.add(readout1Atlas);
		HUDAtlasList.add(readout2Atlas);
		HUDAtlasList.add(readout3Atlas);
		
		return HUDAtlasList;
	}
	
	public Font getMafiaFont() {
		return mafiaFont;
	}

	/**
	 * The health and health-bar getters return the objects made in setHUDGraphics. They are null
	 * only if that method has not run, which the constructor rules out.
	 */
	public BitmapTextureAtlas getHealthAtlas() {
		return healthAtlas;
	}

	public BitmapTextureAtlas getHealthBarAtlas() {
		return healthBarAtlas;
	}

	public TextureRegion getHealthRegion() {
		return healthRegion;
	}

	public TextureRegion getHealthBarRegion() {
		return healthBarRegion;
	}

	public Sprite getHealthSprite() {
		return healthSprite;
	}

	public Sprite getHealthBarSprite() {
		return healthBarSprite;
	}

	public Sprite getSmallHealthSprite() {
		return smallHealthSprite;
	}

	public Sprite getSmallHealthBarSprite() {
		return smallHealthBarSprite;
	}

	public BitmapTextureAtlas getLowHPAtlas() {
		return lowHPAtlas;
	}
	
	public TextureRegion getLowHPRegion() {
		return lowHPRegion;
	}

	public BitmapTextureAtlas getDot38Atlas() {
		return dot38Atlas;
	}

	public BitmapTextureAtlas getColt45Atlas() {
		return colt45Atlas;
	}

	public BitmapTextureAtlas getTommyGunAtlas() {
		return tommyGunAtlas;
	}

	public BitmapTextureAtlas getShotGunAtlas() {
		return shotGunAtlas;
	}

	public BitmapTextureAtlas getMagInAtlas() {
		return magInAtlas;
	}

	public BitmapTextureAtlas getMag1Atlas() {
		return mag1Atlas;
	}

	public BitmapTextureAtlas getMag2Atlas() {
		return mag2Atlas;
	}

	public BitmapTextureAtlas getMag3Atlas() {
		return mag3Atlas;
	}

	public BitmapTextureAtlas getBulletAtlas() {
		return bulletAtlas;
	}

	public BitmapTextureAtlas getShellAtlas() {
		return shellAtlas;
	}

	public TextureRegion getMagInRegion() {
		return magInRegion;
	}

	/**
	 * Only the region field changes. magInSprite was built on the old region in setHUDGraphics and
	 * keeps drawing it. magInAtlas also still holds the old image.
	 */
	public void setMagInRegion(TextureRegion magInRegion) {
		this.magInRegion = magInRegion;
	}

	public Context getContext() {
		return context;
	}

	public TextureRegion getDot38Region() {
		return dot38Region;
	}

	public TextureRegion getColt45Region() {
		return colt45Region;
	}

	public TextureRegion getTommyGunRegion() {
		return tommyGunRegion;
	}

	public TextureRegion getShotGunRegion() {
		return shotGunRegion;
	}

	public TextureRegion getMag1Region() {
		return mag1Region;
	}

	public TextureRegion getMag2Region() {
		return mag2Region;
	}

	public TextureRegion getMag3Region() {
		return mag3Region;
	}

	public TextureRegion getBulletRegion() {
		return bulletRegion;
	}

	public TextureRegion getShellRegion() {
		return shellRegion;
	}

	public Sprite getLowHPSprite() {
		return lowHPSprite;
	}

	public Sprite getDot38Sprite() {
		return dot38Sprite;
	}

	public Sprite getColt45Sprite() {
		return colt45Sprite;
	}

	public Sprite getTommyGunSprite() {
		return tommyGunSprite;
	}

	public TextureRegion getShieldBarRegion() {
		return shieldBarRegion;
	}

	public Sprite getShotGunSprite() {
		return shotGunSprite;
	}

	/**
	 * The four magazine sprites returned from here on share position (20, 410), so showing more
	 * than one at a time stacks them.
	 */
	public Sprite getMagInSprite() {
		return magInSprite;
	}

	public Sprite getMag1Sprite() {
		return mag1Sprite;
	}

	public Sprite getMag2Sprite() {
		return mag2Sprite;
	}

	public Sprite getMag3Sprite() {
		return mag3Sprite;
	}

	public Sprite getBulletSprite() {
		return bulletSprite;
	}

	public Sprite getShellSprite() {
		return shellSprite;
	}

	public TextureRegion getReadout1Region() {
		return readout1Region;
	}

	public TextureRegion getReadout2Region() {
		return readout2Region;
	}

	public TextureRegion getReadout3Region() {
		return readout3Region;
	}

	public Sprite getReadout1Sprite() {
		return readout1Sprite;
	}

	public Sprite getReadout2Sprite() {
		return readout2Sprite;
	}

	public Sprite getReadout3Sprite() {
		return readout3Sprite;
	}

	public VertexBufferObjectManager getBufferManager() {
		return bufferManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public BitmapTextureAtlas getReadout1Atlas() {
		return readout1Atlas;
	}

	public BitmapTextureAtlas getReadout2Atlas() {
		return readout2Atlas;
	}

	public BitmapTextureAtlas getReadout3Atlas() {
		return readout3Atlas;
	}

	public BitmapTextureAtlas getSharpAtlas() {
		return sharpAtlas;
	}

	public TextureRegion getSharpRegion() {
		return sharpRegion;
	}

	public Sprite getSharpSprite() {
		return sharpSprite;
	}

	public Sprite getShieldSprite() {
		return shieldSprite;
	}

	/**
	 * Replaces only the sprite. shieldRegion and shieldAtlas keep the objects made in
	 * setHUDGraphics, and getHUDAtlasList still adds the original shieldAtlas.
	 */
	public void setShieldSprite(Sprite shieldSprite) {
		this.shieldSprite = shieldSprite;
	}

	public Sprite getShieldBarSprite() {
		return shieldBarSprite;
	}

	/**
	 * As with setShieldSprite, the bar region and atlas fields are not touched, so they may no
	 * longer match the new sprite.
	 */
	public void setShieldBarSprite(Sprite shieldBarSprite) {
		this.shieldBarSprite = shieldBarSprite;
	}

	public BitmapTextureAtlas getGrenadeAtlas() {
		return grenadeAtlas;
	}

	/**
	 * Swapping the atlas does not rebuild grenadeRegion, which still points into the atlas made in
	 * setHUDGraphics. Later calls to getHUDAtlasList add whichever atlas is set at that moment.
	 */
	public void setGrenadeAtlas(BitmapTextureAtlas grenadeAtlas) {
		this.grenadeAtlas = grenadeAtlas;
	}

	public TextureRegion getGrenadeRegion() {
		return grenadeRegion;
	}

	/**
	 * The region is stored as given. Nothing here checks that it belongs to grenadeAtlas.
	 */
	public void setGrenadeRegion(TextureRegion grenadeRegion) {
		this.grenadeRegion = grenadeRegion;
	}

	/**
	 * setHUDGraphics makes a grenade region but no grenade sprite, so this returns whatever
	 * setGrenadeSprite last stored.
	 */
	public Sprite getGrenadeSprite() {
		return grenadeSprite;
	}

	public void setGrenadeSprite(Sprite grenadeSprite) {
		this.grenadeSprite = grenadeSprite;
	}

	public Sprite getHudMoneySprite() {
		return hudMoneySprite;
	}

	/**
	 * Replaces the money sprite only. hudMoneyRegion and hudMoneyAtlas stay as created in
	 * setHUDGraphics.
	 */
	public void setHudMoneySprite(Sprite hudMoneySprite) {
		this.hudMoneySprite = hudMoneySprite;
	}

	public Sprite getHudTimeSprite() {
		return hudTimeSprite;
	}

	/**
	 * Same rule as the money setter: the time region and atlas fields are left as they were.
	 */
	public void setHudTimeSprite(Sprite hudTimeSprite) {
		this.hudTimeSprite = hudTimeSprite;
	}

	/**
	 * The bat and fists regions are the ones getGunTextureRegion returns for codes 9 and 7.
	 */
	public TextureRegion getBatRegion() {
		return batRegion;
	}

	public TextureRegion getFistsRegion() {
		return fistsRegion;
	}

	/**
	 * Both sprites were placed at (20, 410) in setHUDGraphics. getGunPositionY gives 390 for codes
	 * 7 and 9, so callers that position by that method move them.
	 */
	public Sprite getBatSprite() {
		return batSprite;
	}

	public Sprite getFistsSprite() {
		return fistsSprite;
	}

	/**
	 * No setter exists for the document sprite, so it always returns the sprite made at (185, 60)
	 * by the latest setHUDGraphics call.
	 */
	public Sprite getHudDocsSprite() {
		return hudDocsSprite;
	}
}
