package syriro.dbvj.shootout.graphics;

import android.content.Context;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Creates the texture atlases, regions and sprites for each screen. It never calls load() on an
 * atlas, so the atlases must be loaded elsewhere before their sprites can draw.
 */
public class GFXManager {
	/**
	 * Every atlas in this class uses bilinear filtering with premultiplied alpha.
	 */
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;

	private VertexBufferObjectManager buffer;

	private TextureManager txtMgr;
	private FontManager fontManager;
	private Context context;

	private ArrayList<BitmapTextureAtlas> mainMenuAtlasList,
			gunshotAtlasList, officeAtlasList, streetAtlasList,
			targetAtlasList, docksAtlasList, casinoAtlasList,
			distilleryAtlasList;

	private ArrayList<Font> fontList;
	private ArrayList<BitmapTextureAtlas> splashAtlasList;
	private BitmapTextureAtlas splashMafiaAtlas, splashValueAdAtlas;
	private TextureRegion splashMafiaRegion, splashValueAdRegion;
	private Sprite splashMafiaSprite, splashValueAdSprite;

	private BitmapTextureAtlas gunshotAtlas, arrowLeftAtlas, arrowRightAtlas,
			gunshot2Atlas, gunshot3Atlas, miss1Atlas, miss2Atlas, miss3Atlas,
			wound1Atlas, wound2Atlas, wound3Atlas, wound4Atlas;
	private TiledTextureRegion gunshot1Region, gunshot2Region, gunshot3Region,
			miss1Region, miss2Region, miss3Region, wound1Region, wound2Region,
			wound3Region, wound4Region;
	private TextureRegion arrowLeftRegion, arrowRightRegion;
	private Sprite gunshot1Sprite,
			gunshot2Sprite, gunshot3Sprite, miss1Sprite, miss2Sprite,
			miss3Sprite, wound1Sprite, wound2Sprite, wound3Sprite,
			wound4Sprite;

	private BitmapTextureAtlas backButtonAtlas, highscoresFrameAtlas,
			officeScoresBgAtlas, docksScoresBgAtlas, casinoScoresBgAtlas,
			distillScoresBgAtlas, streetScoresBgAtlas, shopScoresBgAtlas;
	private TextureRegion backButtonRegion, highscoresFrameRegion,
			officeScoresBgRegion, docksScoresBgRegion, casinoScoresBgRegion,
			distillScoresBgRegion, streetScoresBgRegion, shopScoresBgRegion;
	private Sprite officeScoresBgSprite, docksScoresBgSprite,
			casinoScoresBgSprite, distillScoresBgSprite, streetScoresBgSprite,
			shopScoresBgSprite, highscoresFrameSprite;

	/**
	 * Returns the same sprite as getHighscoreFrameSprite.
	 */
	public Sprite highscoreFramesSprite() {
		return highscoresFrameSprite;
	}

	public Sprite getOfficeScoresBgSprite() {
		return officeScoresBgSprite;
	}

	public Sprite getDocksScoresBgSprite() {
		return docksScoresBgSprite;
	}

	public Sprite getCasinoScoresBgSprite() {
		return casinoScoresBgSprite;
	}

	public Sprite getDistillScoresBgSprite() {
		return distillScoresBgSprite;
	}

	public Sprite getStreetScoresBgSprite() {
		return streetScoresBgSprite;
	}

	public Sprite getShopScoresBgSprite() {
		return shopScoresBgSprite;
	}

	public Sprite getHighscoreFrameSprite() {
		return highscoresFrameSprite;
	}

	/**
	 * Builds the score-screen graphics. The asset paths are relative to the factory's static base
	 * path, so they resolve under gfx/gui/ only while the base path is "gfx/", which the
	 * four-argument constructor leaves it at. Calling this again replaces every atlas, region and
	 * sprite with new ones.
	 */
	public void setHighscoreGraphics() {
		arrowLeftAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		arrowRightAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		backButtonAtlas = new BitmapTextureAtlas(txtMgr, 75, 24, txtOpt);
		// Each atlas is sized to hold one image placed at 0,0. It must be at least as wide and
		// tall as that image.
		highscoresFrameAtlas = new BitmapTextureAtlas(txtMgr, 629, 369, txtOpt);
		officeScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		docksScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		casinoScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		distillScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		streetScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		shopScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);

		arrowLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowLeftAtlas, context,
						"gui/arrowleft.png", 0, 0);
		arrowRightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowRightAtlas, context,
						"gui/arrowright.png", 0, 0);
		backButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backButtonAtlas, context,
						"gui/back_button.png", 0, 0);
		highscoresFrameRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(highscoresFrameAtlas, context,
						"gui/gameover_frame.png", 0, 0);
		officeScoresBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(officeScoresBgAtlas, context,
						"gui/scenes/mainoffice.jpg", 0, 0);
		docksScoresBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(docksScoresBgAtlas, context,
						"gui/scenes/maindocksday.jpg", 0, 0);
		casinoScoresBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(casinoScoresBgAtlas, context,
						"gui/scenes/maincasino.jpg", 0, 0);
		distillScoresBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(distillScoresBgAtlas, context,
						"gui/scenes/maindistill.jpg", 0, 0);
		streetScoresBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(streetScoresBgAtlas, context,
						"gui/scenes/mainstreet.jpg", 0, 0);
		shopScoresBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(shopScoresBgAtlas, context,
						"gui/scenes/mainshop.jpg", 0, 0);

		// The 720x480 backdrops sit at the origin, so each fills its full atlas size.
		officeScoresBgSprite = new Sprite(0f, 0, officeScoresBgRegion, buffer);
		docksScoresBgSprite = new Sprite(0f, 0, docksScoresBgRegion, buffer);
		casinoScoresBgSprite = new Sprite(0f, 0, casinoScoresBgRegion, buffer);
		distillScoresBgSprite = new Sprite(0f, 0, distillScoresBgRegion, buffer);
		streetScoresBgSprite = new Sprite(0f, 0, streetScoresBgRegion, buffer);
		shopScoresBgSprite = new Sprite(0f, 0, shopScoresBgRegion, buffer);
		highscoresFrameSprite = new Sprite(47f, 90f, highscoresFrameRegion,
				buffer);

		// Narrows the frame horizontally to 629 * 0.9 = 566.1 px. The height stays 369 px.
		highscoresFrameSprite.setScaleX(0.9f);
	}

	/**
	 * Returns a new list on each call, so adding to or clearing it has no effect here. The entries
	 * are null until setHighscoreGraphics has run. The frame atlas is last, although it is created
	 * fourth.
	 */
	public ArrayList<BitmapTextureAtlas> getHighscoreAtlasList() {
		ArrayList<BitmapTextureAtlas> highscoreAtlasList = new ArrayList<BitmapTextureAtlas>();
		highscoreAtlasList.add(arrowLeftAtlas);
		highscoreAtlasList.add(arrowRightAtlas);
		highscoreAtlasList.add(backButtonAtlas);
		highscoreAtlasList.add(officeScoresBgAtlas);
		highscoreAtlasList.add(docksScoresBgAtlas);
		highscoreAtlasList.add(casinoScoresBgAtlas);
		highscoreAtlasList.add(distillScoresBgAtlas);
		highscoreAtlasList.add(streetScoresBgAtlas);
		highscoreAtlasList.add(shopScoresBgAtlas);
		highscoreAtlasList.add(highscoresFrameAtlas);
		return highscoreAtlasList;
	}

	/**
	 * Full setup. It creates empty lists, the splash sprites, and the shot, miss and wound
	 * sprites.
	 */
	public GFXManager(TextureManager txtMgr, FontManager fontManager,
			VertexBufferObjectManager buffMgr, Context context) {
		this.buffer = buffMgr;
		this.txtMgr = txtMgr;
		this.fontManager = fontManager;
		this.context = context;

		this.mainMenuAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.gunshotAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.officeAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.streetAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.targetAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.docksAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.casinoAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.distilleryAtlasList = new ArrayList<BitmapTextureAtlas>();
		this.fontList = new ArrayList<Font>();
		splashAtlasList = new ArrayList<BitmapTextureAtlas>();

		// The base path is static state shared by every factory call in the process. Each group of
		// loads must set it first, and later code sees whatever was set last.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gui/");

		splashMafiaAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		splashMafiaRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashMafiaAtlas, context,
						"splashmafia.jpg", 0, 0);
		splashMafiaSprite = new Sprite(0f, 0, splashMafiaRegion, buffer);
		splashValueAdAtlas = new BitmapTextureAtlas(txtMgr, 380, 178, txtOpt);
		splashValueAdRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashValueAdAtlas, context,
						"splashvaluead.png", 0, 0);
		// The sprite is centred on the 720x480 splash: (720 - 380) / 2 = 170 and (480 - 178) / 2 =
		// 151.
		splashValueAdSprite = new Sprite(170f, 151f, splashValueAdRegion,
				buffMgr);

		// From here on, paths resolve under gfx/. The base path stays at this value after
		// construction, which setHighscoreGraphics depends on.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Gunshot frames are 60x60, miss marks are 8x8, wounds 1 and 2 are 40x50, and wounds 3 and
		// 4 are 50x40.
		gunshotAtlas = new BitmapTextureAtlas(txtMgr, 60, 60, txtOpt);
		gunshot2Atlas = new BitmapTextureAtlas(txtMgr, 60, 60, txtOpt);
		gunshot3Atlas = new BitmapTextureAtlas(txtMgr, 60, 60, txtOpt);
		miss1Atlas = new BitmapTextureAtlas(txtMgr, 8, 8, txtOpt);
		miss2Atlas = new BitmapTextureAtlas(txtMgr, 8, 8, txtOpt);
		miss3Atlas = new BitmapTextureAtlas(txtMgr, 8, 8, txtOpt);
		wound1Atlas = new BitmapTextureAtlas(txtMgr, 40, 50, txtOpt);
		wound2Atlas = new BitmapTextureAtlas(txtMgr, 40, 50, txtOpt);
		wound3Atlas = new BitmapTextureAtlas(txtMgr, 50, 40, txtOpt);
		wound4Atlas = new BitmapTextureAtlas(txtMgr, 50, 40, txtOpt);

		// Passing 1, 1 gives a single-tile region. Each image loads as one frame without being
		// split.
		gunshot1Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gunshotAtlas, context,
						"objects/gunshot01.png", 0, 0, 1, 1);
		gunshot2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gunshot2Atlas, context,
						"objects/gunshot02.png", 0, 0, 1, 1);
		gunshot3Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gunshot3Atlas, context,
						"objects/gunshot03.png", 0, 0, 1, 1);
		miss1Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(miss1Atlas, context, "objects/miss01.png",
						0, 0, 1, 1);
		miss2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(miss2Atlas, context, "objects/miss02.png",
						0, 0, 1, 1);
		miss3Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(miss3Atlas, context, "objects/miss03.png",
						0, 0, 1, 1);
		wound1Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(wound1Atlas, context,
						"objects/wound01.png", 0, 0, 1, 1);
		wound2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(wound2Atlas, context,
						"objects/wound02.png", 0, 0, 1, 1);
		wound3Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(wound3Atlas, context,
						"objects/wound03.png", 0, 0, 1, 1);
		wound4Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(wound4Atlas, context,
						"objects/wound04.png", 0, 0, 1, 1);

		// All effect sprites start at 0,0 and are expected to be moved before display.
		gunshot1Sprite = new Sprite(0f, 0f, gunshot1Region, buffer);
		gunshot2Sprite = new Sprite(0f, 0f, gunshot2Region, buffer);
		gunshot3Sprite = new Sprite(0f, 0f, gunshot3Region, buffer);
		miss1Sprite = new Sprite(0f, 0f, miss1Region, buffer);
		miss2Sprite = new Sprite(0f, 0f, miss2Region, buffer);
		miss3Sprite = new Sprite(0f, 0f, miss3Region, buffer);
		wound1Sprite = new Sprite(0f, 0f, wound1Region, buffer);
		wound2Sprite = new Sprite(0f, 0f, wound2Region, buffer);
		wound3Sprite = new Sprite(0f, 0f, wound3Region, buffer);
		wound4Sprite = new Sprite(0f, 0f, wound4Region, buffer);
	}

	/**
	 * Splash-only setup. The font manager, the scene atlas lists and the shot, miss and wound
	 * sprites stay null. The factory base path is left at "gfx/gui/".
	 */
	public GFXManager(TextureManager txtMgr, VertexBufferObjectManager buffMgr,
			Context context) {
		this.fontList = new ArrayList<Font>();
		this.buffer = buffMgr;
		this.txtMgr = txtMgr;
		this.context = context;
		splashAtlasList = new ArrayList<BitmapTextureAtlas>();

		// This sets the shared static base path, which also affects any later factory calls.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gui/");

		splashMafiaAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		splashMafiaRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashMafiaAtlas, context,
						"splashmafia.jpg", 0, 0);
		splashMafiaSprite = new Sprite(0f, 0, splashMafiaRegion, buffer);

		splashValueAdAtlas = new BitmapTextureAtlas(txtMgr, 380, 178, txtOpt);
		splashValueAdRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashValueAdAtlas, context,
						"splashvaluead.png", 0, 0);
		// Same centring as the other constructor: 170 = (720 - 380) / 2 and 151 = (480 - 178) / 2.
		splashValueAdSprite = new Sprite(170f, 151f, splashValueAdRegion,
				buffMgr);
	}
}
