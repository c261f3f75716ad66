package syriro.dbvj.shootout.graphics;

import android.content.Context;
import android.graphics.Color;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds and holds the fonts, atlases, regions and sprites. context, txtMgr, fontManager and
 * buffer must be set before setFonts or setMainMenuGraphics runs, since both use them directly.
 */
public class GFXManager {
	
	private Context context;
	
	private VertexBufferObjectManager buffer;
	private TextureManager txtMgr;		
	private FontManager fontManager;
	
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	
	
	/*
	 * **************
	 * MAIN MENU SPRs
	 * **************
	 */
	
	// Atlas'   
	private BitmapTextureAtlas mainMenuBgAtlas;
	private BitmapTextureAtlas mainMenuLogoAtlas;
	private BitmapTextureAtlas buttonAtlas;
	private BitmapTextureAtlas buttonSmallAtlas;
	private BitmapTextureAtlas backButtonAtlas;
	private BitmapTextureAtlas sceneSelectFrameAtlas;

	// Region'
	private TextureRegion mainMenuBgRegion;
	private TextureRegion mainMenuLogoRegion;
	private TextureRegion buttonRegion;
	private TextureRegion buttonSmallRegion;
	private TextureRegion backButtonRegion;
	private TextureRegion sceneSelectFrameRegion;

	// Sprite's
	private Sprite mainMenuBgSprite;
	private Sprite mainMenuLogoSprite;
	private Sprite buttonSprite;
	private Sprite sceneSelectFrameSprite;
	
	/*
	 * ************
	 * GAMEPLAY SPR
	 * ************
	 */
	
	// FONTS
	private Font mafiaFont;
	
	private StrokeFont bigDmgFont;
	private StrokeFont tinyDmgFont;
	private StrokeFont smallDmgFont;
	private StrokeFont normalDmgFont;
	private StrokeFont critFont;
	private StrokeFont dmgFont;
	private StrokeFont waveFont;
	private StrokeFont gameOverBigFont;
	private StrokeFont timerFont;
	private StrokeFont scoreFont;
	
	private StrokeFont itemDropFont;
	private StrokeFont gunDropFont;
	private StrokeFont gameOverFont;
	
	private StrokeFont shieldPlusFont;
	private StrokeFont shieldMinusFont;
	private StrokeFont hpPlusFont;
	private StrokeFont hpMinusFont;
	
	private StrokeFont reloadFont;
	private StrokeFont cashFont;
	
	/**
	 * Each stroke font gets its own texture, and no two fonts share one. To add a font, also
	 * create a new texture for it.
	 */
	public void setFonts() {
		ITexture strokeTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture scoreTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture shieldPlusTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture shieldMinusTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture dmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture critTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture rldTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture hpMinusTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture hpPlusTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture gameOverTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);		
		ITexture cashTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture fxTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture gunTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture waveFontTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		// The 50-point game over font gets a 256x256 texture because its glyphs are the largest.
		// The other fonts fit in 128x128.
		ITexture gameOverBigTexture = new BitmapTextureAtlas(txtMgr, 256, 256, TextureOptions.BILINEAR);
		ITexture tinyDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture smallDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture normalDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture bigDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);

		// The base path is static on FontFactory, so it applies to every later createFromAsset
		// call. It must be set before the font files below are looked up.
		FontFactory.setAssetBasePath("font/");
		
		// This plain font allocates its own 128x128 texture and uses the premultiplied-alpha
		// options. The stroke fonts below use textures made with plain BILINEAR.
		mafiaFont = FontFactory.createFromAsset(fontManager, txtMgr, 128, 128, 
					txtOpt, context.getAssets(), "Krungthep.ttf", 32f, true, Color.GRAY);
		
		// Arguments after the file name are size, antialiasing, fill colour, stroke width and
		// stroke colour.
		tinyDmgFont = FontFactory.createStrokeFromAsset(fontManager, tinyDmgTexture, context.getAssets(), "Krungthep.ttf", 26f, true, Color.LTGRAY, 2f, Color.BLACK);
		smallDmgFont = FontFactory.createStrokeFromAsset(fontManager, smallDmgTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.YELLOW, 2f, Color.BLACK);
		normalDmgFont = FontFactory.createStrokeFromAsset(fontManager, normalDmgTexture, context.getAssets(), "Krungthep.ttf", 34f, true, Color.parseColor("#FAC150"), 2f, Color.BLACK);
		bigDmgFont = FontFactory.createStrokeFromAsset(fontManager, bigDmgTexture, context.getAssets(), "Krungthep.ttf", 40f, true, Color.RED, 2f, Color.BLACK);
		
		dmgFont = FontFactory.createStrokeFromAsset(fontManager, dmgTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.YELLOW, 2f, Color.BLACK);
		critFont = FontFactory.createStrokeFromAsset(fontManager, critTexture, context.getAssets(), "Krungthep.ttf", 40f, true, Color.parseColor("#E22828"), 2f, Color.BLACK);
		waveFont = FontFactory.createStrokeFromAsset(fontManager, waveFontTexture, context.getAssets(), "Krungthep.ttf", 25f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		gameOverBigFont = FontFactory.createStrokeFromAsset(fontManager, gameOverBigTexture, context.getAssets(), "Krungthep.ttf", 50f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);

		timerFont = FontFactory.createStrokeFromAsset(fontManager, strokeTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		scoreFont = FontFactory.createStrokeFromAsset(fontManager, scoreTexture, context.getAssets(), "Krungthep.ttf", 36f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		
		// This is the only font loaded from gothic.otf, and it also reverses the usual colours
		// with a black fill and white stroke.
		reloadFont = FontFactory.createStrokeFromAsset(fontManager, rldTexture, context.getAssets(), "gothic.otf", 30f, true, Color.BLACK, 2f, Color.WHITE);
		hpMinusFont = FontFactory.createStrokeFromAsset(fontManager, hpMinusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.RED, 2f, Color.WHITE);

		shieldMinusFont = FontFactory.createStrokeFromAsset(fontManager, shieldMinusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.rgb(109, 233, 255), 2f, Color.WHITE);
		shieldPlusFont = FontFactory.createStrokeFromAsset(fontManager, shieldPlusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.rgb(109, 233, 255), 2f, Color.WHITE);
		
		hpPlusFont = FontFactory.createStrokeFromAsset(fontManager, hpPlusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.GREEN, 2f, Color.WHITE);
		cashFont = FontFactory.createStrokeFromAsset(fontManager, cashTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.GREEN, 2f, Color.BLACK);
		
		itemDropFont = FontFactory.createStrokeFromAsset(fontManager, fxTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.GRAY, 2f, Color.WHITE);
		gunDropFont = FontFactory.createStrokeFromAsset(fontManager, gunTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		
		gameOverFont = FontFactory.createStrokeFromAsset(fontManager, gameOverTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.parseColor("#E22828"), 2f, Color.BLACK);
	}
		
	/*
	 * *****************
	 * GRAPHICS
	 * *****************
	 */

	public void setMainMenuGraphics() {
		// This static base path must be set before the createFromAsset calls below. It is still in
		// effect when setFreeplayGraphics runs at the end of this method.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each atlas holds exactly one image placed at 0,0, so the atlas must be at least as large
		// as its image. The background atlas is 720x480.
		mainMenuBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		mainMenuLogoAtlas = new BitmapTextureAtlas(txtMgr, 292, 180, txtOpt);
		buttonAtlas = new BitmapTextureAtlas(txtMgr, 304, 64, txtOpt);
		buttonSmallAtlas = new BitmapTextureAtlas(txtMgr, 136, 64, txtOpt);
		sceneSelectFrameAtlas = new BitmapTextureAtlas(txtMgr, 428, 123, txtOpt);
		backButtonAtlas = new BitmapTextureAtlas(txtMgr, 75, 24, txtOpt);

		// random main menu background
		int randomBG = new Random().nextInt(8);

		String bgDir;
		// nextInt(8) yields 0 to 7, and both 6 and 7 fall through to the final else. The
		// distillery background therefore shows 2 times in 8, and each of the other six shows 1
		// time in 8.
		if (randomBG == 0)
			bgDir = "gui/scenes/mainstreet.jpg";
		else if (randomBG == 1)
			bgDir = "gui/scenes/mainoffice.jpg";
		else if (randomBG == 2)
			bgDir = "gui/scenes/mainstreetday.jpg";
		else if (randomBG == 3)
			bgDir = "gui/scenes/maincasino.jpg";
		else if (randomBG == 4)
			bgDir = "gui/scenes/maindocksday.jpg";
		else if (randomBG == 5)
			bgDir = "gui/scenes/maindocksnight.jpg";		
		else
			bgDir = "gui/scenes/maindistill.jpg";

		// The background path is whichever one the random pick above chose, so it can change on
		// every call.
		mainMenuBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainMenuBgAtlas, context, bgDir, 0, 0);
		mainMenuLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainMenuLogoAtlas, context, "gui/logo.png", 0, 0);
		sceneSelectFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sceneSelectFrameAtlas, context, "gui/scene_select_frame.png", 0, 0);
		backButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backButtonAtlas, context, "gui/back_button.png", 0, 0);
		buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonAtlas, context, "gui/button.png", 0, 0);
		buttonSmallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonSmallAtlas, context, "gui/buttonsmall.png", 0, 0);
				
		// BASE Sprites
		mainMenuBgSprite = new Sprite(0, 0, mainMenuBgRegion, buffer);
		mainMenuLogoSprite = new Sprite(30, 30, mainMenuLogoRegion, buffer);
		buttonSprite = new Sprite(0, 0, buttonRegion, buffer);
		// Positions are in scene pixels from the top-left corner.
		sceneSelectFrameSprite = new Sprite(195, 350, sceneSelectFrameRegion, buffer);
		
		// This runs after the menu regions exist, so any graphics it loads are created after the
		// menu graphics.
		setFreeplayGraphics();
	}
	
}
