package syriro.dbvj.shootout.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds one atlas, one region and one sprite per street image. Each image gets its own atlas
 * rather than sharing one.
 */
public class GFXManager {

	/**
	 * Fields come in atlas, region and sprite triples under one prefix. A new image needs all
	 * three and a step in each phase of setStreetGraphics.
	 */
	private BitmapTextureAtlas bldg11Atlas;
	private TextureRegion bldg11Region;
	private Sprite bldg11Sprite;
	private BitmapTextureAtlas bldg12Atlas;
	private TextureRegion bldg12Region;
	private Sprite bldg12Sprite;
	private BitmapTextureAtlas bldg1FxAtlas;
	private TextureRegion bldg1FxRegion;
	private Sprite bldg1FxSprite;
	private BitmapTextureAtlas bldg210Atlas;
	private TextureRegion bldg210Region;
	private Sprite bldg210Sprite;
	private BitmapTextureAtlas bldg211Atlas;
	private TextureRegion bldg211Region;
	private Sprite bldg211Sprite;
	private BitmapTextureAtlas bldg212Atlas;
	private TextureRegion bldg212Region;
	private Sprite bldg212Sprite;
	private BitmapTextureAtlas bldg21Atlas;
	private TextureRegion bldg21Region;
	private Sprite bldg21Sprite;
	private BitmapTextureAtlas bldg22Atlas;
	private TextureRegion bldg22Region;
	private Sprite bldg22Sprite;
	private BitmapTextureAtlas bldg23Atlas;
	private TextureRegion bldg23Region;
	private Sprite bldg23Sprite;
	private BitmapTextureAtlas bldg24Atlas;
	private TextureRegion bldg24Region;
	private Sprite bldg24Sprite;
	private BitmapTextureAtlas bldg25Atlas;
	private TextureRegion bldg25Region;
	private Sprite bldg25Sprite;
	private BitmapTextureAtlas bldg26Atlas;
	private TextureRegion bldg26Region;
	private Sprite bldg26Sprite;
	private BitmapTextureAtlas bldg27Atlas;
	private TextureRegion bldg27Region;
	private Sprite bldg27Sprite;
	private BitmapTextureAtlas bldg28Atlas;
	private TextureRegion bldg28Region;
	private Sprite bldg28Sprite;
	private BitmapTextureAtlas bldg29Atlas;
	private TextureRegion bldg29Region;
	private Sprite bldg29Sprite;
	private BitmapTextureAtlas bldg2BehindAtlas;
	private TextureRegion bldg2BehindRegion;
	private Sprite bldg2BehindSprite;
	private BitmapTextureAtlas bldg2DoorCloseAtlas;
	private TextureRegion bldg2DoorCloseRegion;
	private Sprite bldg2DoorCloseSprite;
	private BitmapTextureAtlas bldg2DoorOpenAtlas;
	private BitmapTextureAtlas bldg2DoorOpenFxAtlas;
	private TextureRegion bldg2DoorOpenFxRegion;
	private Sprite bldg2DoorOpenFxSprite;
	private TextureRegion bldg2DoorOpenRegion;
	private Sprite bldg2DoorOpenSprite;
	private BitmapTextureAtlas bldg2FxAtlas;
	private TextureRegion bldg2FxRegion;
	private Sprite bldg2FxSprite;
	private BitmapTextureAtlas bldg2Window1OffAtlas;
	private BitmapTextureAtlas bldg2Window1OffFxAtlas;
	private TextureRegion bldg2Window1OffFxRegion;
	private Sprite bldg2Window1OffFxSprite;
	private TextureRegion bldg2Window1OffRegion;
	private Sprite bldg2Window1OffSprite;
	private BitmapTextureAtlas bldg2Window1OnAtlas;
	private TextureRegion bldg2Window1OnRegion;
	private Sprite bldg2Window1OnSprite;
	private BitmapTextureAtlas bldg2Window2OffAtlas;
	private BitmapTextureAtlas bldg2Window2OffFxAtlas;
	private TextureRegion bldg2Window2OffFxRegion;
	private Sprite bldg2Window2OffFxSprite;
	private TextureRegion bldg2Window2OffRegion;
	private Sprite bldg2Window2OffSprite;
	private BitmapTextureAtlas bldg2Window2OnAtlas;
	private TextureRegion bldg2Window2OnRegion;
	private Sprite bldg2Window2OnSprite;
	private BitmapTextureAtlas bldg31Atlas;
	private TextureRegion bldg31Region;
	private Sprite bldg31Sprite;
	private BitmapTextureAtlas bldg32Atlas;
	private TextureRegion bldg32Region;
	private Sprite bldg32Sprite;
	private BitmapTextureAtlas bldg33Atlas;
	private TextureRegion bldg33Region;
	private Sprite bldg33Sprite;
	private BitmapTextureAtlas bldg34Atlas;
	private TextureRegion bldg34Region;
	private Sprite bldg34Sprite;
	private BitmapTextureAtlas bldg35Atlas;
	private TextureRegion bldg35Region;
	private Sprite bldg35Sprite;
	private BitmapTextureAtlas bldg3BehindAtlas;
	private TextureRegion bldg3BehindRegion;
	private Sprite bldg3BehindSprite;
	private BitmapTextureAtlas bldg3FxAtlas;
	private TextureRegion car1Region;

	// Load all textures and setup all sprites for in-game graphics
	public void setStreetGraphics(boolean isDay) {

		// Order matters: every atlas is built before any region is cut from it, and every region
		// before any sprite uses it. Each call replaces every field with new objects, so a sprite
		// taken before a call is not the one held after it.
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		// The test is negated: a false isDay loads mainstreet.jpg and a true isDay loads
		// mainstreetday.jpg.
		if (!isDay)
			gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(gameOverBgAtlas, context,
							"gui/scenes/mainstreet.jpg", 0, 0);
		else
			gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(gameOverBgAtlas, context,
							"gui/scenes/mainstreetday.jpg", 0, 0);
		gameOverBgSprite = new Sprite(0, 0, gameOverBgRegion, buffer);
		// Each atlas size matches the one image placed in it at (0, 0), for example 720 by 480 for
		// the full-screen background. An atlas must be at least as large as its image, so a larger
		// replacement image needs its size raised here.
		streetBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		streetSmokeAtlas = new BitmapTextureAtlas(txtMgr, 693, 365, txtOpt);
		bldg11Atlas = new BitmapTextureAtlas(txtMgr, 73, 425, txtOpt);
		bldg12Atlas = new BitmapTextureAtlas(txtMgr, 63, 480, txtOpt);
		bldg1FxAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		bldg21Atlas = new BitmapTextureAtlas(txtMgr, 104, 299, txtOpt);
		bldg22Atlas = new BitmapTextureAtlas(txtMgr, 38, 67, txtOpt);
		bldg23Atlas = new BitmapTextureAtlas(txtMgr, 38, 52, txtOpt);
		bldg24Atlas = new BitmapTextureAtlas(txtMgr, 38, 60, txtOpt);
		bldg25Atlas = new BitmapTextureAtlas(txtMgr, 38, 64, txtOpt);
		bldg26Atlas = new BitmapTextureAtlas(txtMgr, 38, 62, txtOpt);
		bldg27Atlas = new BitmapTextureAtlas(txtMgr, 59, 301, txtOpt);
		bldg28Atlas = new BitmapTextureAtlas(txtMgr, 47, 182, txtOpt);
		bldg29Atlas = new BitmapTextureAtlas(txtMgr, 29, 108, txtOpt);
		bldg210Atlas = new BitmapTextureAtlas(txtMgr, 19, 15, txtOpt);
		bldg211Atlas = new BitmapTextureAtlas(txtMgr, 129, 369, txtOpt);
		bldg212Atlas = new BitmapTextureAtlas(txtMgr, 11, 369, txtOpt);
		bldg2FxAtlas = new BitmapTextureAtlas(txtMgr, 676, 398, txtOpt);

		// The off-state fx atlases are larger than their window atlases, 58 by 85 against 45 by
		// 64, because the fx image covers more than the window itself.
		bldg2Window1OffAtlas = new BitmapTextureAtlas(txtMgr, 45, 64, txtOpt);
		bldg2Window1OffFxAtlas = new BitmapTextureAtlas(txtMgr, 58, 85, txtOpt);
		bldg2Window2OffAtlas = new BitmapTextureAtlas(txtMgr, 43, 63, txtOpt);
		bldg2Window2OffFxAtlas = new BitmapTextureAtlas(txtMgr, 64, 94, txtOpt);
		bldg2Window1OnAtlas = new BitmapTextureAtlas(txtMgr, 44, 63, txtOpt);
		bldg2Window2OnAtlas = new BitmapTextureAtlas(txtMgr, 43, 63, txtOpt);
		bldg2BehindAtlas = new BitmapTextureAtlas(txtMgr, 138, 232, txtOpt);
		bldg2DoorCloseAtlas = new BitmapTextureAtlas(txtMgr, 31, 107, txtOpt);
		bldg2DoorOpenAtlas = new BitmapTextureAtlas(txtMgr, 17, 100, txtOpt);
		bldg2DoorOpenFxAtlas = new BitmapTextureAtlas(txtMgr, 84, 152, txtOpt);
		bldg31Atlas = new BitmapTextureAtlas(txtMgr, 53, 288, txtOpt);
		bldg32Atlas = new BitmapTextureAtlas(txtMgr, 31, 153, txtOpt);
		bldg33Atlas = new BitmapTextureAtlas(txtMgr, 31, 89, txtOpt);
		bldg34Atlas = new BitmapTextureAtlas(txtMgr, 66, 292, txtOpt);
		bldg35Atlas = new BitmapTextureAtlas(txtMgr, 135, 288, txtOpt);
		bldg3FxAtlas = new BitmapTextureAtlas(txtMgr, 260 , 308, txtOpt);
		bldg3BehindAtlas = new BitmapTextureAtlas(txtMgr, 49, 92, txtOpt);
		bldg3WindowOffAtlas = new BitmapTextureAtlas(txtMgr, 43, 62, txtOpt);
		bldg3WindowOffFxAtlas = new BitmapTextureAtlas(txtMgr, 63, 88, txtOpt);
		bldg3WindowOnAtlas = new BitmapTextureAtlas(txtMgr, 43, 62, txtOpt);
		lamp11Atlas = new BitmapTextureAtlas(txtMgr, 13, 218, txtOpt);
		lamp12Atlas = new BitmapTextureAtlas(txtMgr, 21, 70, txtOpt);
		lamp13Atlas = new BitmapTextureAtlas(txtMgr, 4, 11, txtOpt);
		lamp14Atlas = new BitmapTextureAtlas(txtMgr, 6, 12, txtOpt);
		lamp15Atlas = new BitmapTextureAtlas(txtMgr, 55, 67, txtOpt);
		lamp2Atlas = new BitmapTextureAtlas(txtMgr, 51, 204, txtOpt);
		lamp3Atlas = new BitmapTextureAtlas(txtMgr, 29, 118, txtOpt);
		lampLightsAtlas = new BitmapTextureAtlas(txtMgr, 332, 480, txtOpt);
		lampFxAtlas = new BitmapTextureAtlas(txtMgr, 256, 297, txtOpt);
		car1Atlas = new BitmapTextureAtlas(txtMgr, 92, 47, txtOpt);
		car2Atlas = new BitmapTextureAtlas(txtMgr, 131, 30, txtOpt);
		car3Atlas = new BitmapTextureAtlas(txtMgr, 159, 96, txtOpt);
		car4Atlas = new BitmapTextureAtlas(txtMgr, 8, 11, txtOpt);
		car5Atlas = new BitmapTextureAtlas(txtMgr, 9, 12, txtOpt);
		carLightsAtlas = new BitmapTextureAtlas(txtMgr, 262, 236, txtOpt);
		carFxAtlas = new BitmapTextureAtlas(txtMgr, 225, 231, txtOpt);

		// The file name comes from day(base, isDay), so most images have a separate day and night
		// file under objects/street/. Every region is placed at (0, 0) because each atlas holds
		// only that image.
		lamp11Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp11Atlas, context, "objects/street/"
						+ day("lamp11", isDay), 0, 0);
		lamp12Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp12Atlas, context, "objects/street/"
						+ day("lamp12", isDay), 0, 0);
		lamp13Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp13Atlas, context, "objects/street/"
						+ day("lamp13", isDay), 0, 0);
		lamp14Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp14Atlas, context, "objects/street/"
						+ day("lamp14", isDay), 0, 0);
		lamp15Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp15Atlas, context, "objects/street/"
						+ day("lamp15", isDay), 0, 0);
		lamp2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp2Atlas, context, "objects/street/"
						+ day("lamp2", isDay), 0, 0);
		lamp3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp3Atlas, context, "objects/street/"
						+ day("lamp3", isDay), 0, 0);
		lampFxRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lampFxAtlas, context, "objects/street/"
						+ day("lampfx", isDay), 0, 0);
		// The lamp lights have one fixed file and do not change between day and night.
		lampLightsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lampLightsAtlas, context,
						"objects/street/lamplights.png", 0, 0);
		car1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car1Atlas, context, "objects/street/" + day("car1", isDay), 0,
				0);
		car2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car2Atlas, context, "objects/street/" + day("car2", isDay), 0,
				0);
		car3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car3Atlas, context, "objects/street/" + day("car3", isDay), 0,
				0);
		car4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car4Atlas, context, "objects/street/" + day("car4", isDay), 0,
				0);
		car5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car5Atlas, context, "objects/street/" + day("car5", isDay), 0,
				0);
		carFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				carFxAtlas, context, "objects/street/" + day("carfx", isDay),
				0, 0);
		// The car lights are one fixed file for both times of day, like the lamp lights.
		carLightsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(carLightsAtlas, context,
						"objects/street/carlights.png", 0, 0);

		streetBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(streetBgAtlas, context,
						"objects/street/" + day("streetbg", isDay), 0, 0);
		streetSmokeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(streetSmokeAtlas, context,
						"objects/street/" + day("smoke", isDay), 0, 0);
		bldg11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg11Atlas, context, "objects/street/" + day("bldg11", isDay),
				0, 0);
		bldg12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg12Atlas, context, "objects/street/" + day("bldg12", isDay),
				0, 0);
		bldg1FxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg1FxAtlas, context, "objects/street/" + day("bldg1fx", isDay), 0, 0);
		bldg21Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg21Atlas, context, "objects/street/" + day("bldg21", isDay), 0, 0); 
		bldg22Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg22Atlas, context, "objects/street/" + day("bldg22", isDay), 0, 0); 
		bldg23Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg23Atlas, context, "objects/street/" + day("bldg23", isDay), 0, 0); 
		bldg24Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg24Atlas, context, "objects/street/" + day("bldg24", isDay), 0, 0); 
		bldg25Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg25Atlas, context, "objects/street/" + day("bldg25", isDay), 0, 0); 
		bldg26Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg26Atlas, context, "objects/street/" + day("bldg26", isDay), 0, 0); 
		bldg27Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg27Atlas, context, "objects/street/" + day("bldg27", isDay), 0, 0); 
		bldg28Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg28Atlas, context, "objects/street/" + day("bldg28", isDay), 0, 0); 
		bldg29Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg29Atlas, context, "objects/street/" + day("bldg29", isDay), 0, 0);
		bldg210Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg210Atlas, context, "objects/street/" + day("bldg210", isDay), 0, 0); 
		bldg211Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg211Atlas, context, "objects/street/" + day("bldg211", isDay), 0, 0); 
		bldg212Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg212Atlas, context, "objects/street/" + day("bldg212", isDay), 0, 0); 
		bldg2FxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2FxAtlas, context, "objects/street/" + day("bldg2fx", isDay), 0, 0); 
		// The behind images for bldg2 and bldg3 skip day(), so the same file is used whatever
		// isDay is.
		bldg2BehindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2BehindAtlas, context, "objects/street/bldg2behind.png", 0, 0); 
		bldg31Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg31Atlas, context, "objects/street/" + day("bldg31", isDay), 0, 0); 
		bldg32Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg32Atlas, context, "objects/street/" + day("bldg32", isDay), 0, 0); 
		bldg33Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg33Atlas, context, "objects/street/" + day("bldg33", isDay), 0, 0); 
		bldg34Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg34Atlas, context, "objects/street/" + day("bldg34", isDay), 0, 0); 
		bldg35Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg35Atlas, context, "objects/street/" + day("bldg35", isDay), 0, 0);
		bldg3FxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3FxAtlas, context, "objects/street/" + day("bldg3fx", isDay), 0, 0);
		bldg3BehindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3BehindAtlas, context, "objects/street/bldg3behind.png", 0, 0);
		bldg3WindowOffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3WindowOffAtlas, context, "objects/street/" + day("bldg3windowoff", isDay), 0, 0);
		// All off-state fx and door-open fx images also skip day(). Only the base images above
		// switch with isDay.
		bldg3WindowOffFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3WindowOffFxAtlas, context, "objects/street/bldg3windowofffx.png", 0, 0);
		bldg3WindowOnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3WindowOnAtlas, context, "objects/street/" + day("bldg3windowon", isDay), 0, 0);
		bldg2Window1OffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window1OffAtlas, context, "objects/street/" + day("bldg2window1off", isDay), 0, 0);
		bldg2Window1OffFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window1OffFxAtlas, context, "objects/street/bldg2window1offfx.png", 0, 0);
		bldg2Window2OffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window2OffAtlas, context, "objects/street/" + day("bldg2window2off", isDay), 0, 0);
		bldg2Window2OffFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window2OffFxAtlas, context, "objects/street/bldg2window2offfx.png", 0, 0);
		bldg2Window1OnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window1OnAtlas, context, "objects/street/" + day("bldg2window1on", isDay), 0, 0);
		bldg2Window2OnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window2OnAtlas, context, "objects/street/" + day("bldg2window2on", isDay), 0, 0);
		bldg2BehindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2BehindAtlas, context, "objects/street/bldg2behind.png", 0, 0);
		bldg2DoorCloseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2DoorCloseAtlas, context, "objects/street/" + day("bldg2doorclose", isDay), 0, 0);
		bldg2DoorOpenRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2DoorOpenAtlas, context, "objects/street/" + day("bldg2dooropen", isDay), 0, 0);
		bldg2DoorOpenFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2DoorOpenFxAtlas, context, "objects/street/bldg2dooropenfx.png", 0, 0);

		// Positions are the top-left corner in the same pixel space as the 720 by 480 background.
		streetBgSprite = new Sprite(0, 0, streetBgRegion, buffer);
		// The smoke at y 108 with height 365 ends at y 473, inside the 480 background.
		streetSmokeSprite = new Sprite(0, 108, streetSmokeRegion, buffer);
		bldg11Sprite = new Sprite(0, 0, bldg11Region, buffer);
		// 657 plus the width of 63 gives 720, so this image sits flush with the right edge of the
		// background.
		bldg12Sprite = new Sprite(657, 0, bldg12Region, buffer);
		bldg1FxSprite = new Sprite(0, 0, bldg1FxRegion, buffer);
		// bldg21 at x 22 with width 104 ends at x 126. bldg22 to bldg26 all start there and form a
		// column to its right.
		bldg21Sprite = new Sprite(22, 0, bldg21Region, buffer);
		// The column is stacked by y, not in field order: 24 at 0, 25 at 58, 23 at 121, 26 at 171
		// and 22 at 234.
		bldg22Sprite = new Sprite(126, 234, bldg22Region, buffer);
		bldg23Sprite = new Sprite(126, 121, bldg23Region, buffer);
		bldg24Sprite = new Sprite(126, 0, bldg24Region, buffer);
		bldg25Sprite = new Sprite(126, 58, bldg25Region, buffer);
		bldg26Sprite = new Sprite(126, 171, bldg26Region, buffer);
		bldg27Sprite = new Sprite(163, 0, bldg27Region, buffer);
		bldg28Sprite = new Sprite(221, 0, bldg28Region, buffer);
		bldg29Sprite = new Sprite(239, 181, bldg29Region, buffer);
		bldg210Sprite = new Sprite(221, 280, bldg210Region, buffer);
		// bldg211 at x 558 with width 129 ends at x 687, exactly where bldg212 begins.
		bldg211Sprite = new Sprite(558, 0, bldg211Region, buffer);
		bldg212Sprite = new Sprite(687, 0, bldg212Region, buffer);
		// The fx layers start at their building's first piece. bldg2Fx shares (22, 0) with bldg21,
		// bldg3Fx shares (438, 0) with bldg31, and bldg1Fx covers the whole 720 by 480 screen from
		// (0, 0).
		bldg2FxSprite = new Sprite(22, 0, bldg2FxRegion, buffer);
		bldg2BehindSprite = new Sprite(120, 57, bldg2BehindRegion, buffer);
		// The off and on images of a window are placed at the same spot, or one pixel apart, so
		// that switching which one shows keeps the window in place. Window 1 off is at x 123 and
		// on at x 124; window 2 uses (125, 172) for both.
		bldg2Window1OffSprite = new Sprite(123, 59, bldg2Window1OffRegion, buffer);
		// The fx is shifted up and left of its window and is larger. It spans x 116 to 174 and y
		// 49 to 134, around the window's x 123 to 168 and y 59 to 123.
		bldg2Window1OffFxSprite = new Sprite(116, 49, bldg2Window1OffFxRegion, buffer);
		bldg2Window2OffSprite = new Sprite(125, 172, bldg2Window2OffRegion, buffer);
		// Same layout for window 2: the 64 by 94 fx at (110, 154) surrounds the 43 by 63 window at
		// (125, 172).
		bldg2Window2OffFxSprite = new Sprite(110, 154, bldg2Window2OffFxRegion, buffer);
		bldg2Window1OnSprite = new Sprite(124, 59, bldg2Window1OnRegion, buffer);
		bldg2Window2OnSprite = new Sprite(125, 172, bldg2Window2OnRegion, buffer);
		// The closed and open doors share y 180 but not x. The open image starts at x 236, 15
		// pixels right of the closed one at x 221.
		bldg2DoorCloseSprite = new Sprite(221, 180, bldg2DoorCloseRegion, buffer);
		bldg2DoorOpenSprite = new Sprite(236, 180, bldg2DoorOpenRegion, buffer);
		// The door fx at (195, 149), 84 by 152, covers both door images.
		bldg2DoorOpenFxSprite = new Sprite(195, 149, bldg2DoorOpenFxRegion, buffer);
		bldg31Sprite = new Sprite(438, 0, bldg31Region, buffer);
		bldg32Sprite = new Sprite(490, 0, bldg32Region, buffer);
		bldg33Sprite = new Sprite(490, 199, bldg33Region, buffer);
		bldg34Sprite = new Sprite(519, 1, bldg34Region, buffer);
		bldg35Sprite = new Sprite(562, 0, bldg35Region, buffer);
		bldg3FxSprite = new Sprite(438, 0, bldg3FxRegion, buffer);
		bldg3BehindSprite = new Sprite(486, 144, bldg3BehindRegion, buffer);
		// For bldg3 the off and on windows share (485, 143). Its off fx at (471, 131) is 63 by 88,
		// covering x 471 to 534 and y 131 to 219.
		bldg3WindowOffSprite = new Sprite(485, 143, bldg3WindowOffRegion, buffer);
		bldg3WindowOffFxSprite = new Sprite(471, 131, bldg3WindowOffFxRegion, buffer);
		bldg3WindowOnSprite = new Sprite(485, 143, bldg3WindowOnRegion, buffer);
		lamp11Sprite = new Sprite(163, 88, lamp11Region, buffer);
		lamp12Sprite = new Sprite(160, 305, lamp12Region, buffer);
		lamp13Sprite = new Sprite(156, 362, lamp13Region, buffer);
		lamp14Sprite = new Sprite(181, 362, lamp14Region, buffer);
		lamp15Sprite = new Sprite(173, 79, lamp15Region, buffer);
		lamp2Sprite = new Sprite(249, 100, lamp2Region, buffer);
		lamp3Sprite = new Sprite(350, 138, lamp3Region, buffer);
		lampLightsSprite = new Sprite(99, 0, lampLightsRegion, buffer);
		lampFxSprite = new Sprite(109, 88, lampFxRegion, buffer);
		car1Sprite = new Sprite(384, 240, car1Region, buffer);
		car2Sprite = new Sprite(367, 286, car2Region, buffer);
		car3Sprite = new Sprite(353, 316, car3Region, buffer);
		car4Sprite = new Sprite(376, 261, car4Region, buffer);
		car5Sprite = new Sprite(476, 261, car5Region, buffer);
		carLightsSprite = new Sprite(305, 244, carLightsRegion, buffer);
		carFxSprite = new Sprite(322, 222, carFxRegion, buffer);

		// The user data string is the group tag for each sprite. Many sprites share a tag, so
		// anything matching on a tag gets every sprite that carries it, including the fx, behind,
		// window and door layers.
		streetBgSprite.setUserData("bg");
		streetSmokeSprite.setUserData("smoke");
		bldg11Sprite.setUserData("bldg1");
		bldg12Sprite.setUserData("bldg1");
		bldg1FxSprite.setUserData("bldg1");
		bldg21Sprite.setUserData("bldg2");
		bldg22Sprite.setUserData("bldg2");
		bldg23Sprite.setUserData("bldg2");
		bldg24Sprite.setUserData("bldg2");
		bldg25Sprite.setUserData("bldg2");
		bldg26Sprite.setUserData("bldg2");
		bldg27Sprite.setUserData("bldg2");
		bldg28Sprite.setUserData("bldg2");
		bldg29Sprite.setUserData("bldg2");
		bldg210Sprite.setUserData("bldg2");
		bldg211Sprite.setUserData("bldg2");
		bldg212Sprite.setUserData("bldg2");
		bldg2FxSprite.setUserData("bldg2");
		bldg2BehindSprite.setUserData("bldg2");
		bldg2Window1OffSprite.setUserData("bldg2");
		bldg2Window1OffFxSprite.setUserData("bldg2");
		bldg2Window2OffSprite.setUserData("bldg2");
		bldg2Window2OffFxSprite.setUserData("bldg2");
		bldg2Window1OnSprite.setUserData("bldg2");
		bldg2Window2OnSprite.setUserData("bldg2");
		bldg2DoorCloseSprite.setUserData("bldg2");
		bldg2DoorOpenSprite.setUserData("bldg2");
		bldg2DoorOpenFxSprite.setUserData("bldg2");
		bldg31Sprite.setUserData("bldg3");
		bldg32Sprite.setUserData("bldg3");
		bldg33Sprite.setUserData("bldg3");
		bldg34Sprite.setUserData("bldg3");
		bldg35Sprite.setUserData("bldg3");
		bldg3FxSprite.setUserData("bldg3");
		bldg3BehindSprite.setUserData("bldg3");
		bldg3WindowOffSprite.setUserData("bldg3");
		bldg3WindowOffFxSprite.setUserData("bldg3");
		bldg3WindowOnSprite.setUserData("bldg3");
		lamp11Sprite.setUserData("lamp1");
		lamp12Sprite.setUserData("lamp1");
		lamp13Sprite.setUserData("lamp1");
		lamp14Sprite.setUserData("lamp1");
		lamp15Sprite.setUserData("lamp1");
		lamp2Sprite.setUserData("lamp2");
		// lamp3 is tagged "lamp2", not a tag of its own, so it groups with lamp2.
		lamp3Sprite.setUserData("lamp2");
		// The lamp lights and lamp fx are tagged "lamp1", so they group with the lamp1 pieces and
		// not with lamp2 or lamp3.
		lampLightsSprite.setUserData("lamp1");
		lampFxSprite.setUserData("lamp1");
		car1Sprite.setUserData("car");
		car2Sprite.setUserData("car");
		car3Sprite.setUserData("car");
		car4Sprite.setUserData("car");
		car5Sprite.setUserData("car");
		// The car lights and car fx share the "car" tag with all five car images.
		carLightsSprite.setUserData("car");
		carFxSprite.setUserData("car");
	}

}
