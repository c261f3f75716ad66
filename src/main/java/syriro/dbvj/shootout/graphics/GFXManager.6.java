package syriro.dbvj.shootout.graphics;

import android.content.Context;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds the atlases, regions and sprites for each screen. Each image gets its own atlas sized to
 * hold it, with the image drawn at the atlas origin (0, 0). An image larger than its atlas will
 * not fit, so sizes here must keep up with the asset files.
 */
public class GFXManager{
	
	// main context
	private Context context;
	// texture manager
	private TextureManager txtMgr;
	/**
	 * Every atlas in this class shares these options, so changing them changes filtering and alpha
	 * blending for all screens at once. Premultiplied alpha expects the blend mode used for
	 * premultiplied images.
	 */
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	// for registering to vbo
	private VertexBufferObjectManager buffer;
	
	// gameover buttons & bg
	private BitmapTextureAtlas buttonAtlas;
	private BitmapTextureAtlas buttonNormalAtlas;
	private BitmapTextureAtlas buttonThinAtlas;
	private BitmapTextureAtlas buttonGameOverAtlas;
	private BitmapTextureAtlas gameOverBgAtlas;
	private BitmapTextureAtlas gameOverFrameAtlas;
	
	private TextureRegion buttonRegion;
	private TextureRegion buttonThinRegion;
	private TextureRegion buttonNormalRegion;
	private TextureRegion buttonGameOverRegion;
	private TextureRegion gameOverBgRegion;
	private TextureRegion gameOverFrameRegion;
	
	private Sprite buttonSprite;
	private Sprite gameOverBgSprite;
	private Sprite gameOverFrameSprite;
	
	// share services images
	private BitmapTextureAtlas shareFacebookAtlas;
	private BitmapTextureAtlas shareTwitterAtlas;
	private BitmapTextureAtlas shareGoogleAtlas;
	private TextureRegion shareFacebookRegion;
	private TextureRegion shareTwitterRegion;
	private TextureRegion shareGoogleRegion;
	
	
	// Targets
	private BitmapTextureAtlas gangsterAtlas;
	private BitmapTextureAtlas slickAtlas;
	private BitmapTextureAtlas femmeAtlas;
	private BitmapTextureAtlas caporegimeAtlas;
	private BitmapTextureAtlas bossAtlas;
	private BitmapTextureAtlas bootleggerAtlas;
	private BitmapTextureAtlas hookerAtlas;
	private BitmapTextureAtlas madameAtlas;
	private BitmapTextureAtlas policeAtlas;
	private BitmapTextureAtlas thugAtlas;
	private BitmapTextureAtlas fancyLadyAtlas;
	private BitmapTextureAtlas brawlerAtlas;
	private BitmapTextureAtlas soldierAtlas;
	private BitmapTextureAtlas officeGuyAtlas;
	private BitmapTextureAtlas bystandersAtlas;
	// Hostages
	private BitmapTextureAtlas hostage1Atlas;
	private BitmapTextureAtlas hostage2Atlas;
	private BitmapTextureAtlas hostage3Atlas;
	
	
	// Shooting Targets
	private BitmapTextureAtlas gangsterShootAtlas;
	private BitmapTextureAtlas slickShootAtlas;
	private BitmapTextureAtlas femmeShootAtlas;
	private BitmapTextureAtlas caporegimeShootAtlas;
	private BitmapTextureAtlas bossShootAtlas;
	private BitmapTextureAtlas policeShootAtlas;
	private BitmapTextureAtlas thugShootAtlas;
	private BitmapTextureAtlas brawlerShootAtlas;
	private BitmapTextureAtlas soldierShootAtlas;
	private BitmapTextureAtlas bootleggerShootAtlas;
	private BitmapTextureAtlas hookerShootAtlas;
	private BitmapTextureAtlas madameShootAtlas;
	// Hostage does not have shooting
	
	private TiledTextureRegion gangsterShootRegion;
	private TiledTextureRegion slickShootRegion;
	private TiledTextureRegion femmeShootRegion;
	private TiledTextureRegion caporegimeShootRegion;
	private TiledTextureRegion bossShootRegion;
	private TiledTextureRegion policeShootRegion;
	private TiledTextureRegion thugShootRegion;
	private TiledTextureRegion brawlerShootRegion;
	private TiledTextureRegion soldierShootRegion;
	private TiledTextureRegion bootleggerShootRegion;
	private TiledTextureRegion hookerShootRegion;
	private TiledTextureRegion madameShootRegion;
	
	// Targets drops
	private BitmapTextureAtlas mTimeTargetAtlas;
	private BitmapTextureAtlas mHealthKitAtlas;
	private BitmapTextureAtlas mMultiplierAtlas;
	// guns drops
	private BitmapTextureAtlas tommyDropAtlas;
	private BitmapTextureAtlas shotgunDropAtlas;
	private BitmapTextureAtlas colt45Atlas;
	private BitmapTextureAtlas shotgunShellAtlas;
	// misc drops
	private BitmapTextureAtlas cashDropAtlas;
	private BitmapTextureAtlas documentsAtlas;
	private BitmapTextureAtlas shieldDropAtlas;
	private BitmapTextureAtlas foodDropAtlas;
	private BitmapTextureAtlas grenadeAtlas;
	
	private TiledTextureRegion timeTargetRegion;
	private TiledTextureRegion healthKitRegion;
	private TiledTextureRegion multiplierRegion;
	private TiledTextureRegion shotgunDropRegion;
	private TiledTextureRegion colt45Region;
	private TiledTextureRegion shotgunShellRegion;
	private TiledTextureRegion cashDropRegion;
	private TiledTextureRegion shieldDropRegion;
	private TiledTextureRegion foodDropRegion;
	private TiledTextureRegion grenadeRegion;
	
	private TiledTextureRegion documentsRegion;
	
	/**
	 * Creates the game over screen's buttons, frame, share icons and level-dependent background.
	 * Each call replaces the fields with new atlases. Creating an atlas does not upload it to the
	 * GPU; it has to be loaded through the texture manager before the sprites draw anything.
	 */
	public void setGameOverGraphics(int pLevel){
		
		// The first two numbers are the atlas width and height in pixels. For example, button.png
		// must fit within 304 x 64.
		buttonAtlas = new BitmapTextureAtlas(txtMgr, 304, 64,txtOpt);
		buttonNormalAtlas = new BitmapTextureAtlas(txtMgr, 168, 64,txtOpt);
		buttonThinAtlas = new BitmapTextureAtlas(txtMgr, 304, 36,txtOpt);
		buttonGameOverAtlas = new BitmapTextureAtlas(txtMgr, 182, 38,txtOpt);
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480,txtOpt);
		gameOverFrameAtlas = new BitmapTextureAtlas(txtMgr, 629, 369,txtOpt);
		// The three share icons use the same 64 x 57 size, so their images are expected to match.
		shareFacebookAtlas = new BitmapTextureAtlas(txtMgr, 64, 57,txtOpt);
		shareTwitterAtlas = new BitmapTextureAtlas(txtMgr, 64, 57,txtOpt);
		shareGoogleAtlas = new BitmapTextureAtlas(txtMgr, 64, 57,txtOpt);
		
		// background of the game over screen depends on the level
		String pathImage;
		// Levels come in pairs, 80 to 86 and 90 to 96. Members of a pair, such as 81 and 91, share
		// a background. Any other value, including 87, 97, zero or a negative number, falls
		// through to the shop scene.
		if(pLevel == 91 || pLevel == 81){
			pathImage = "scenes/mainstreet.jpg";
		} else if(pLevel == 92 || pLevel == 82){
			pathImage = "scenes/mainstreetday.jpg";
		} else if(pLevel == 90 || pLevel == 80){
			pathImage = "scenes/mainoffice.jpg";
		} else if(pLevel == 93 || pLevel == 83){
			pathImage = "scenes/maindocksnight.jpg";
		} else if(pLevel == 94 || pLevel == 84){
			pathImage = "scenes/maindocksday.jpg";
		} else if(pLevel == 95 || pLevel == 85){
			pathImage = "scenes/maindistill.jpg";
		} else if(pLevel == 96 || pLevel == 86){
			pathImage = "scenes/maincasino.jpg";
		} else {
			// Default for every level not listed above.
			pathImage = "scenes/mainshop.jpg";
		}
		
		buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonAtlas, context, "button.png", 0, 0);
		buttonThinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonThinAtlas, context, "buttonthin.png", 0, 0);
		buttonNormalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonNormalAtlas, context, "buttonnormal.png", 0, 0);
		buttonGameOverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonGameOverAtlas, context, "button_gameover.png", 0, 0);
		// Whichever scene was picked must fit the 720 x 480 atlas.
		gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, pathImage, 0, 0);
		gameOverFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverFrameAtlas, context, "gameover_frame.png", 0, 0);
		shareFacebookRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareFacebookAtlas, context, "share_facebook.png", 0, 0);
		shareTwitterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareTwitterAtlas, context, "share_twitter.png", 0, 0);
		shareGoogleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareGoogleAtlas, context, "share_gplus.png", 0, 0);
		
		// Sprites at (0, 0) start at the top-left corner. The background fills the whole 720 x 480
		// screen.
		buttonSprite = new Sprite(0f,0f,buttonRegion, buffer);	
		gameOverBgSprite = new Sprite(0f, 0f, gameOverBgRegion, buffer);
		// This offset places the 629 x 369 frame on the 720 x 480 background. It leaves 47 px on
		// the left and 44 px on the right (720 - 47 - 629), and 90 px above and 21 px below (480 -
		// 90 - 369).
		gameOverFrameSprite = new Sprite(47F, 90F, gameOverFrameRegion, buffer);
	}
	
	/**
	 * Creates the atlases and regions for targets, their shooting poses, hostages and drops. No
	 * sprites are made here, so callers build sprites from the regions.
	 */
	public void setTargetGraphics(){
		// Targets
		gangsterAtlas = new BitmapTextureAtlas(txtMgr, 110, 300,txtOpt);
		slickAtlas = new BitmapTextureAtlas(txtMgr, 68, 300,txtOpt);
		femmeAtlas = new BitmapTextureAtlas(txtMgr, 130, 300,txtOpt);
		caporegimeAtlas = new BitmapTextureAtlas(txtMgr, 98, 300,txtOpt);
		underbossAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		bossAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,txtOpt);
		bootleggerAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		hookerAtlas = new BitmapTextureAtlas(txtMgr, 81, 300,txtOpt);
		madameAtlas = new BitmapTextureAtlas(txtMgr, 126, 300,txtOpt);
		bossAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,txtOpt);
		policeAtlas = new BitmapTextureAtlas(txtMgr, 97, 300,txtOpt);
		officeGuyAtlas = new BitmapTextureAtlas(txtMgr, 105, 300,txtOpt);
		fancyLadyAtlas = new BitmapTextureAtlas(txtMgr, 128, 300,txtOpt);
		workerAtlas = new BitmapTextureAtlas(txtMgr, 117, 300,txtOpt);
		thugAtlas = new BitmapTextureAtlas(txtMgr, 146, 300,txtOpt);
		brawlerAtlas = new BitmapTextureAtlas(txtMgr, 96, 300,txtOpt);
		soldierAtlas = new BitmapTextureAtlas(txtMgr, 100, 300,txtOpt);
		bystandersAtlas = new BitmapTextureAtlas(txtMgr, 204, 350,txtOpt);
		
		// shooting targets
		gangsterShootAtlas = new BitmapTextureAtlas(txtMgr, 110, 300,txtOpt);
		slickShootAtlas = new BitmapTextureAtlas(txtMgr, 68, 300,txtOpt);
		femmeShootAtlas = new BitmapTextureAtlas(txtMgr, 130, 300,txtOpt);
		bootleggerShootAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		hookerShootAtlas = new BitmapTextureAtlas(txtMgr, 81, 300,txtOpt);
		madameShootAtlas = new BitmapTextureAtlas(txtMgr, 126, 300,txtOpt);
		caporegimeShootAtlas = new BitmapTextureAtlas(txtMgr, 98, 300,txtOpt);
		underbossShootAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		bossShootAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,txtOpt);
		policeShootAtlas = new BitmapTextureAtlas(txtMgr, 97, 300,txtOpt);
		thugShootAtlas = new BitmapTextureAtlas(txtMgr, 146, 300,txtOpt);
		brawlerShootAtlas = new BitmapTextureAtlas(txtMgr, 96, 300,txtOpt);
		soldierShootAtlas = new BitmapTextureAtlas(txtMgr, 100, 300,txtOpt);
		
		// Hostage
		hostage1Atlas = new BitmapTextureAtlas(txtMgr, 106, 300,txtOpt);
		hostage2Atlas = new BitmapTextureAtlas(txtMgr, 80, 280,txtOpt);
		hostage3Atlas = new BitmapTextureAtlas(txtMgr, 110, 300,txtOpt);
		
		// drops
		mHealthKitAtlas = new BitmapTextureAtlas(txtMgr, 70, 40,txtOpt);
		mMultiplierAtlas = new BitmapTextureAtlas(txtMgr, 54,40,txtOpt);
		mTimeTargetAtlas = new BitmapTextureAtlas(txtMgr, 70, 50,txtOpt);
		tommyDropAtlas = new BitmapTextureAtlas(txtMgr, 150,50,txtOpt);
		shotgunDropAtlas = new BitmapTextureAtlas(txtMgr, 170, 30,txtOpt);
		tommyDrumAtlas = new BitmapTextureAtlas(txtMgr, 70, 50,txtOpt);
		colt45Atlas = new BitmapTextureAtlas(txtMgr, 86, 54,txtOpt);
		shotgunShellAtlas = new BitmapTextureAtlas(txtMgr, 70, 40,txtOpt);
		
		tommyDropAtlas = new BitmapTextureAtlas(txtMgr, 150,50,txtOpt);
		shotgunDropAtlas = new BitmapTextureAtlas(txtMgr, 170, 30,txtOpt);
		cashDropAtlas = new BitmapTextureAtlas(txtMgr, 60, 36,txtOpt);
		shieldDropAtlas = new BitmapTextureAtlas(txtMgr, 50, 82,txtOpt);
		foodDropAtlas = new BitmapTextureAtlas(txtMgr, 54, 51,txtOpt);
		grenadeAtlas = new BitmapTextureAtlas(txtMgr, 38, 60,txtOpt);
		documentsAtlas = new BitmapTextureAtlas(txtMgr, 55, 67,txtOpt);
		
		
		// One column and one row give a single tile covering the whole image. A tiled region is
		// still used so these can go to sprite types that take tiled regions.
		gangsterShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gangsterShootAtlas, context, "targets/gangster_shoot.png", 0, 0, 1, 1);
		femmeShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(femmeShootAtlas, context, "targets/femme_shoot.png", 0, 0, 1, 1);
		caporegimeShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(caporegimeShootAtlas, context, "targets/caporegime_shoot.png", 0, 0, 1, 1);
		bootleggerShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bootleggerShootAtlas, context, "targets/bootlegger_shoot.png", 0, 0, 1, 1);
		hookerShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(hookerShootAtlas, context, "targets/hooker_shoot.png", 0, 0, 1, 1);
		madameShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(madameShootAtlas, context, "targets/madame_shoot.png", 0, 0, 1, 1);	
		slickShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(slickShootAtlas, context, "targets/slick_shoot.png", 0, 0, 1, 1);
		underbossShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(underbossShootAtlas, context, "targets/underboss_shoot.png", 0, 0, 1, 1);
		bossShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossShootAtlas, context, "targets/boss_shoot.png", 0, 0, 1, 1);
		policeShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(policeShootAtlas, context, "targets/police_shoot.png", 0, 0, 1, 1);
		thugShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(thugShootAtlas, context, "targets/thug_shoot.png", 0, 0, 1, 1);
		brawlerShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(brawlerShootAtlas, context, "targets/brawler_shoot.png", 0, 0, 1, 1);
		soldierShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soldierShootAtlas, context, "targets/soldier_shoot.png", 0, 0, 1, 1);
	
		
		// Drop images are small and sized individually. Each also becomes a one-tile region, like
		// the shooting poses.
		timeTargetRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTimeTargetAtlas, context, "targets/drops/time_target.png", 0, 0, 1, 1);
		healthKitRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mHealthKitAtlas, context, "targets/drops/medicine.png", 0, 0, 1, 1);
		foodDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodDropAtlas, context, "targets/drops/food.png", 0, 0, 1, 1);
		multiplierRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMultiplierAtlas, context, "targets/drops/x2damage.png", 0, 0, 1, 1);
		grenadeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(grenadeAtlas, context, "targets/drops/grenade.png", 0, 0, 1, 1);
		colt45Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(colt45Atlas, context, "targets/drops/colt.png", 0, 0, 1, 1);
		tommyDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tommyDropAtlas, context, "targets/drops/tommy.png", 0, 0, 1, 1);
		tommyDrumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tommyDrumAtlas, context, "targets/drops/tommy_drum.png", 0, 0, 1, 1);
		shotgunDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shotgunDropAtlas, context, "targets/drops/shotgun.png", 0, 0, 1, 1);
		shotgunShellRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shotgunShellAtlas, context, "targets/drops/shotgun_shells.png", 0, 0, 1, 1);
		cashDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cashDropAtlas, context, "targets/drops/cash.png", 0, 0, 1, 1);
		shieldDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shieldDropAtlas, context, "targets/drops/vest.png", 0, 0, 1, 1);
		documentsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(getDocumentsAtlas(), context, "targets/drops/documents.png", 0, 0, 1, 1);
	
	} 
	
	/**
	 * Creates the office scene's background and furniture sprites at fixed screen positions. It
	 * also rebuilds the game over background atlas, region and sprite, so whichever of this method
	 * and setGameOverGraphics runs last decides which background those fields hold.
	 */
	public void setOfficeGraphics(){
		officeBackgroundAtlas = new BitmapTextureAtlas(txtMgr, 720, 480,txtOpt);
		officeDeskAtlas = new BitmapTextureAtlas(txtMgr, 258, 251,txtOpt);
		officeCoffeeTableAtlas = new BitmapTextureAtlas(txtMgr, 309, 131,txtOpt);
		officeLampAtlas = new BitmapTextureAtlas(txtMgr, 35, 70,txtOpt);
		officeLeftChairAtlas = new BitmapTextureAtlas(txtMgr, 202, 174,txtOpt);
		officeRightChairAtlas = new BitmapTextureAtlas(txtMgr, 215, 170,txtOpt);
		officeVaseAtlas = new BitmapTextureAtlas(txtMgr, 42, 84,txtOpt);
		officeDoorAtlas = new BitmapTextureAtlas(txtMgr, 39, 194,txtOpt);
		// This reuses the game over background field. Any atlas created for it earlier is replaced
		// by this one.
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480,txtOpt);
		
		officeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeBackgroundAtlas, context, "scenes/office.png", 0, 0);
		gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, "gui/scenes/mainoffice.jpg", 0, 0);
		officeDeskRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeDeskAtlas, context, "objects/office/desk.png", 0, 0);
		officeCoffeeTableRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeCoffeeTableAtlas, context, "objects/office/coffeetable.png", 0, 0);
		officeLampRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeLampAtlas, context, "objects/office/lamp.png", 0, 0);
		officeLeftChairRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeLeftChairAtlas, context, "objects/office/leftchair.png", 0, 0);
		officeRightChairRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeRightChairAtlas, context, "objects/office/rightchair.png", 0, 0);
		officeVaseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeVaseAtlas, context, "objects/office/vase.png", 0, 0);
		officeDoorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeDoorAtlas, context, "objects/office/door.png", 0, 0);
		
		// The office background starts at (0, 0) and fills the 720 x 480 screen. The furniture
		// sprites below are placed by their top-left corners in the same screen space.
		officeSprite = new Sprite(0f, 0f,officeRegion,buffer);
		officeDeskSprite = new Sprite(250f, 250f, officeDeskRegion, buffer);
		officeCoffeeTableSprite = new Sprite(65f, 315f, officeCoffeeTableRegion, buffer);
		officeLampSprite = new Sprite(315f, 195f, officeLampRegion, buffer);
		officeLeftChairSprite = new Sprite(0f, 310f, officeLeftChairRegion, buffer);
		officeRightChairSprite = new Sprite(240f, 310f, officeRightChairRegion, buffer);
		officeVaseSprite = new Sprite(165f, 265f, officeVaseRegion, buffer);
		// The door is narrow (39 x 194) and sits 21 px from the left and 91 px from the top.
		officeDoorSprite = new Sprite(21f, 91f, officeDoorRegion, buffer);
		gameOverBgSprite = new Sprite(0f,0f,gameOverBgRegion,buffer);
	}
}
