package syriro.dbvj.shootout.graphics;

import android.content.Context;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Handles all graphical resources trasparently. Loads and contains all textures
 * needed by the current level, manages time-of-day textures.
 */
public class GFXManager {
	
	/**
	 * Each sprite below has a matching atlas and region with the same prefix. All three stay null
	 * until setDistilleryGraphics runs.
	 */
	private Sprite barrel11Sprite;
	private Sprite barrel12Sprite;
	private Sprite cableSprite;
	private Sprite barrel2Sprite;
	private Sprite cratesSprite;
	private Sprite cratesFxSprite;
	private Sprite nose1Sprite;
	private Sprite nose2Sprite;
	private Sprite nose3Sprite;
	private Sprite nose4Sprite;
	private Sprite noseFxSprite;
	private Sprite post1Sprite;
	private Sprite post2Sprite;
	private Sprite post3Sprite;
	private Sprite postFxSprite;
	private Sprite rail1Sprite;
	private Sprite rail2Sprite;
	private Sprite redTankSprite;
	private Sprite tank1Sprite;
	private Sprite tank21Sprite;
	private Sprite tank22Sprite;
	private Sprite tank23Sprite;
	private Sprite tank3Sprite;
	private Sprite tankFxSprite;
	private Sprite tankup11Sprite;
	private Sprite tankup12Sprite;
	private Sprite tankup13Sprite;
	private Sprite gameOverBgSprite;
	private Sprite distillBgSprite;
	
	private BitmapTextureAtlas distillBgAtlas;
	private BitmapTextureAtlas gameOverBgAtlas;
	private BitmapTextureAtlas barrel11Atlas;
	private BitmapTextureAtlas barrel12Atlas;
	private BitmapTextureAtlas cableAtlas;
	private BitmapTextureAtlas barrel2Atlas;
	private BitmapTextureAtlas cratesAtlas;
	private BitmapTextureAtlas cratesFxAtlas;
	private BitmapTextureAtlas nose1Atlas;
	private BitmapTextureAtlas nose2Atlas;
	private BitmapTextureAtlas nose3Atlas;
	private BitmapTextureAtlas nose4Atlas;
	private BitmapTextureAtlas noseFxAtlas;
	private BitmapTextureAtlas post1Atlas;
	private BitmapTextureAtlas post2Atlas;
	private BitmapTextureAtlas post3Atlas;
	private BitmapTextureAtlas postFxAtlas;
	private BitmapTextureAtlas rail1Atlas;
	private BitmapTextureAtlas rail2Atlas;
	private BitmapTextureAtlas redTankAtlas;
	private BitmapTextureAtlas tank1Atlas;
	private BitmapTextureAtlas tank21Atlas;
	private BitmapTextureAtlas tank22Atlas;
	private BitmapTextureAtlas tank23Atlas;
	private BitmapTextureAtlas tank3Atlas;
	private BitmapTextureAtlas tankFxAtlas;
	private BitmapTextureAtlas tankup11Atlas;
	private BitmapTextureAtlas tankup12Atlas;
	private BitmapTextureAtlas tankup13Atlas;
	
	private TextureRegion distillBgRegion;
	private TextureRegion gameOverBgRegion;
	private TextureRegion barrel11Region;
	private TextureRegion barrel12Region;
	private TextureRegion cableRegion;
	private TextureRegion barrel2Region;
	private TextureRegion cratesRegion;
	private TextureRegion cratesFxRegion;
	private TextureRegion nose1Region;
	private TextureRegion nose2Region;
	private TextureRegion nose3Region;
	private TextureRegion nose4Region;
	private TextureRegion noseFxRegion;
	private TextureRegion post1Region;
	private TextureRegion post2Region;
	private TextureRegion post3Region;
	private TextureRegion postFxRegion;
	private TextureRegion rail1Region;
	private TextureRegion rail2Region;
	private TextureRegion redTankRegion;
	private TextureRegion tank1Region;
	private TextureRegion tank21Region;
	private TextureRegion tank22Region;
	private TextureRegion tank23Region;
	private TextureRegion tank3Region;
	private TextureRegion tankFxRegion;
	private TextureRegion tankup11Region;
	private TextureRegion tankup12Region;
	private TextureRegion tankup13Region;
	
	private Context context;
	private TextureManager txtMgr;
	/**
	 * Every atlas below is built with these options, which are read when the atlas is constructed.
	 * Reassigning this field afterwards does not change atlases that already exist.
	 */
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	private VertexBufferObjectManager buffer;
	
	/**
	 * Builds the whole distillery scene: one atlas per image, one region per atlas and one sprite
	 * per region. It reads txtMgr, context and buffer, so those must be non-null before it is
	 * called. Each call replaces every atlas, region and sprite field with new objects.
	 */
	public void setDistilleryGraphics() {
		// Every image is placed alone at 0,0 in its own atlas, so each atlas must be at least as
		// large as its image. Resizing an asset means changing its atlas size here too.
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		distillBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		barrel11Atlas = new BitmapTextureAtlas(txtMgr, 103, 97, txtOpt);
		barrel12Atlas = new BitmapTextureAtlas(txtMgr, 182, 104, txtOpt);
		barrel2Atlas = new BitmapTextureAtlas(txtMgr, 103, 197, txtOpt);
		cableAtlas = new BitmapTextureAtlas(txtMgr, 503, 480, txtOpt);
		cratesAtlas = new BitmapTextureAtlas(txtMgr, 263, 121, txtOpt);
		cratesFxAtlas = new BitmapTextureAtlas(txtMgr, 321, 143, txtOpt);
		nose1Atlas = new BitmapTextureAtlas(txtMgr, 14, 208, txtOpt);
		nose2Atlas = new BitmapTextureAtlas(txtMgr, 25, 173, txtOpt);
		nose3Atlas = new BitmapTextureAtlas(txtMgr, 23, 144, txtOpt);
		nose4Atlas = new BitmapTextureAtlas(txtMgr, 22, 107, txtOpt);
		noseFxAtlas = new BitmapTextureAtlas(txtMgr, 267, 215, txtOpt);
		post1Atlas = new BitmapTextureAtlas(txtMgr, 34, 357, txtOpt);
		post2Atlas = new BitmapTextureAtlas(txtMgr, 53, 292, txtOpt);
		post3Atlas = new BitmapTextureAtlas(txtMgr, 73, 302, txtOpt);
		postFxAtlas = new BitmapTextureAtlas(txtMgr, 442, 364, txtOpt);
		rail1Atlas = new BitmapTextureAtlas(txtMgr, 10, 63, txtOpt);
		rail2Atlas = new BitmapTextureAtlas(txtMgr, 313, 141, txtOpt);
		redTankAtlas = new BitmapTextureAtlas(txtMgr, 86, 217, txtOpt);
		tank1Atlas = new BitmapTextureAtlas(txtMgr, 117, 199, txtOpt);
		tank21Atlas = new BitmapTextureAtlas(txtMgr, 104, 162, txtOpt);
		tank22Atlas = new BitmapTextureAtlas(txtMgr, 20, 28, txtOpt);
		tank23Atlas = new BitmapTextureAtlas(txtMgr, 28, 131, txtOpt);
		tank3Atlas = new BitmapTextureAtlas(txtMgr, 121, 235, txtOpt);
		tankFxAtlas = new BitmapTextureAtlas(txtMgr, 375, 203, txtOpt);
		tankup11Atlas = new BitmapTextureAtlas(txtMgr, 15, 21, txtOpt);
		tankup12Atlas = new BitmapTextureAtlas(txtMgr, 22, 98, txtOpt);
		tankup13Atlas = new BitmapTextureAtlas(txtMgr, 267, 131, txtOpt);
		
		// This one is a JPEG, while every other distillery asset is a PNG.
		gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(gameOverBgAtlas, context, "gui/scenes/maindistill.jpg", 0, 0);
		distillBgRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(distillBgAtlas, context, "objects/distillery/BG.png", 0, 0);
		barrel11Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(barrel11Atlas, context, "objects/distillery/Barrel1_1.png", 0, 0);
		barrel12Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(barrel12Atlas, context, "objects/distillery/Barrel1_2.png", 0, 0);
		barrel2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(barrel2Atlas, context, "objects/distillery/Barrel_2.png", 0, 0);
		cableRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(cableAtlas, context, "objects/distillery/Cable.png", 0, 0);
		cratesRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(cratesAtlas, context, "objects/distillery/Crates.png", 0, 0);
		cratesFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(cratesFxAtlas, context, "objects/distillery/crates_fx.png", 0, 0);
		nose1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose1Atlas, context, "objects/distillery/Nose1.png", 0, 0);
		nose2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose2Atlas, context, "objects/distillery/Nose2.png", 0, 0);
		nose3Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose3Atlas, context, "objects/distillery/Nose3.png", 0, 0);
		nose4Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose4Atlas, context, "objects/distillery/Nose4.png", 0, 0);
		noseFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(noseFxAtlas, context, "objects/distillery/Nose_fx.png", 0, 0);
		post1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(post1Atlas, context, "objects/distillery/Post1.png", 0, 0);
		post2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(post2Atlas, context, "objects/distillery/Post2.png", 0, 0);
		post3Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(post3Atlas, context, "objects/distillery/Post3.png", 0, 0);
		postFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(postFxAtlas, context, "objects/distillery/Post_fx.png", 0, 0);
		rail1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(rail1Atlas, context, "objects/distillery/rail1.png", 0, 0);
		rail2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(rail2Atlas, context, "objects/distillery/rail2.png", 0, 0);
		redTankRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(redTankAtlas, context, "objects/distillery/RedTank.png", 0, 0);
		tank1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank1Atlas, context, "objects/distillery/tank1.png", 0, 0);
		tank21Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank21Atlas, context, "objects/distillery/tank2_1.png", 0, 0);
		tank22Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank22Atlas, context, "objects/distillery/tank2_2.png", 0, 0);
		tank23Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank23Atlas, context, "objects/distillery/tank2_3.png", 0, 0);
		tank3Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank3Atlas, context, "objects/distillery/tank3.png", 0, 0);
		tankFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankFxAtlas, context, "objects/distillery/Tank_fx.png", 0, 0);
		tankup11Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankup11Atlas, context, "objects/distillery/tankup1_1.png", 0, 0);
		tankup12Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankup12Atlas, context, "objects/distillery/tankup1_2.png", 0, 0);
		tankup13Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankup13Atlas, context, "objects/distillery/tankup1_3.png", 0, 0);
		
		// Positions are top-left corners in the 720x480 space of the two backgrounds. Many images
		// end exactly on the right edge: nose1 at 706 is 14 wide (706 + 14 = 720), and cable at
		// 217 is 503 wide (217 + 503 = 720).
		gameOverBgSprite = new Sprite(0, 0, gameOverBgRegion, buffer);
		distillBgSprite = new Sprite(0, 0, distillBgRegion, buffer);
		barrel11Sprite = new Sprite(0, 383, barrel11Region, buffer);
		barrel12Sprite = new Sprite(103, 376, barrel12Region, buffer);
		barrel2Sprite = new Sprite(0, 234, barrel2Region, buffer);
		cableSprite = new Sprite(217, 0, cableRegion, buffer);
		cratesSprite = new Sprite(342, 347, cratesRegion, buffer);
		cratesFxSprite = new Sprite(301, 337, cratesFxRegion, buffer);
		nose1Sprite = new Sprite(706, 109, nose1Region, buffer);
		nose2Sprite = new Sprite(605, 116, nose2Region, buffer);
		nose3Sprite = new Sprite(522, 126, nose3Region, buffer);
		nose4Sprite = new Sprite(453, 133, nose4Region, buffer);
		// Each Fx sprite covers a group of parts. Here 453 matches nose4's x, and 453 + 267 = 720
		// reaches nose1's right edge. If a part in a group moves, its Fx sprite may need moving
		// too.
		noseFxSprite = new Sprite(453, 109, noseFxRegion, buffer);
		post1Sprite = new Sprite(522, 0, post1Region, buffer);
		post2Sprite = new Sprite(277, 0, post2Region, buffer);
		post3Sprite = new Sprite(150, 0, post3Region, buffer);
		// Shares post3's origin at 150,0. Its width of 442 reaches 592, which covers post1's right
		// edge at 522 + 34 = 556.
		postFxSprite = new Sprite(150, 0, postFxRegion, buffer);
		rail1Sprite = new Sprite(438, 76, rail1Region, buffer);
		rail2Sprite = new Sprite(407, 0, rail2Region, buffer);
		redTankSprite = new Sprite(634, 263, redTankRegion, buffer);
		tank1Sprite = new Sprite(542, 151, tank1Region, buffer);
		tank21Sprite = new Sprite(395, 161, tank21Region, buffer);
		tank22Sprite = new Sprite(375, 197, tank22Region, buffer);
		tank23Sprite = new Sprite(347, 198, tank23Region, buffer);
		tank3Sprite = new Sprite(351, 41, tank3Region, buffer);
		// Spans from x 345 to 345 + 375 = 720 and starts at y 151, the same top as tank1.
		tankFxSprite = new Sprite(345, 151, tankFxRegion, buffer);
		tankup11Sprite = new Sprite(475, 31, tankup11Region, buffer);
		tankup12Sprite = new Sprite(453, 31, tankup12Region, buffer);
		tankup13Sprite = new Sprite(453, 0, tankup13Region, buffer);
		
		// Sprites that share a tag form one group, so a lookup by tag can return several sprites.
		// The Fx sprites use the short tags "tank" and "post", which differ from the "tankfront",
		// "tankback", "postmid" and "postback" tags on the parts they cover. gameOverBgSprite is
		// given no tag here.
		distillBgSprite.setUserData("background");
		barrel11Sprite.setUserData("barrel1");
		barrel12Sprite.setUserData("barrel1");
		barrel2Sprite.setUserData("barrel2");
		cableSprite.setUserData("cable");
		cratesSprite.setUserData("crates");
		cratesFxSprite.setUserData("crates");
		nose1Sprite.setUserData("nose");
		nose2Sprite.setUserData("nose");
		nose3Sprite.setUserData("nose");
		nose4Sprite.setUserData("nose");
		noseFxSprite.setUserData("nose");
		post1Sprite.setUserData("postmid");
		post2Sprite.setUserData("postback");
		post3Sprite.setUserData("postback");
		postFxSprite.setUserData("post");
		rail1Sprite.setUserData("rail");
		rail2Sprite.setUserData("rail");
		redTankSprite.setUserData("redtank");
		tank1Sprite.setUserData("tankfront");
		tank21Sprite.setUserData("tankfront");
		tank22Sprite.setUserData("tankfront");
		tank23Sprite.setUserData("tankfront");
		tank3Sprite.setUserData("tankback");
		tankFxSprite.setUserData("tank");
		tankup11Sprite.setUserData("tankup");
		tankup12Sprite.setUserData("tankup");
		tankup13Sprite.setUserData("tankup");
	}
	
	/* Utility methods to resolve full paths for textures */
	public String day(String dir, boolean day) {
		// The suffix is appended with no separator, so dir must already end where the suffix
		// should start. For example, day("gui/sky", true) gives "gui/sky-day.png", and with false
		// it gives "gui/sky-night.png".
		return day ? dir + "-day.png" : dir + "-night.png";
	}
	
	/**
	 * The time of day becomes a filename prefix, not a suffix as in day(). For example,
	 * getDocksString("crane", false) gives "objects/docks/night_crane.png".
	 */
	public String getDocksString(String object, boolean day) {
		if (day)
			return "objects/docks/day_" + object + ".png";
		return "objects/docks/night_" + object + ".png";
	}

}
