package syriro.dbvj.shootout.graphics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Holds the textures, regions and fonts for targets, menus and effects, built on AndEngine atlases
 * loaded through the texture manager with assets read through the context.
 */
public class GFXManager
{

	/**
	 * Every atlas created in this class uses bilinear filtering with premultiplied alpha, so the
	 * source images must suit that blending.
	 */
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	private TextureManager txtMgr;
	private Context context;

	private BitmapTextureAtlas soldierAtlas;
	private TiledTextureRegion soldierRegion;

	private BitmapTextureAtlas thugAtlas;
	private TiledTextureRegion thugRegion;

	private BitmapTextureAtlas brawlerAtlas;
	private TiledTextureRegion brawlerRegion;

	private BitmapTextureAtlas caporegimeAtlas;
	private TiledTextureRegion caporegimeRegion;

	private BitmapTextureAtlas femmeAtlas;
	private TiledTextureRegion femmeRegion;

	private BitmapTextureAtlas slickAtlas;
	private TiledTextureRegion slickRegion;

	private BitmapTextureAtlas underbossAtlas;
	private TiledTextureRegion underbossRegion;

	private BitmapTextureAtlas bossAtlas;
	private TiledTextureRegion bossRegion;

	private BitmapTextureAtlas hookerAtlas;
	private TiledTextureRegion hookerRegion;

	private BitmapTextureAtlas madameAtlas;
	private TiledTextureRegion madameRegion;

	private BitmapTextureAtlas bootleggerAtlas;
	private TiledTextureRegion bootleggerRegion;

	private BitmapTextureAtlas policeAtlas;
	private TiledTextureRegion policeRegion;

	private BitmapTextureAtlas gangsterAtlas;
	private TiledTextureRegion gangsterRegion;

	private BitmapTextureAtlas bystandersAtlas;
	private TiledTextureRegion bystandersRegion;

	private BitmapTextureAtlas fancyLadyAtlas;
	private TiledTextureRegion fancyLadyRegion;

	private BitmapTextureAtlas officeGuyAtlas;
	private TiledTextureRegion officeGuyRegion;

	private BitmapTextureAtlas workerAtlas;
	private TiledTextureRegion workerRegion;

	private BitmapTextureAtlas hostage1Atlas;
	private TiledTextureRegion hostage1Region;

	private BitmapTextureAtlas hostage2Atlas;
	private TiledTextureRegion hostage2Region;

	private BitmapTextureAtlas hostage3Atlas;
	private TiledTextureRegion hostage3Region;

	private BitmapTextureAtlas buttonNormalAtlas;
	private TextureRegion buttonNormalRegion;

	private BitmapTextureAtlas buttonThinAtlas;
	private TextureRegion buttonThinRegion;

	private BitmapTextureAtlas splashValueAdAtlas;
	private BitmapTextureAtlas splashMafiaAtlas;

	private BitmapTextureAtlas gunshotAtlas;
	private BitmapTextureAtlas gunshot2Atlas;
	private BitmapTextureAtlas gunshot3Atlas;

	private BitmapTextureAtlas miss1Atlas;
	private BitmapTextureAtlas miss2Atlas;
	private BitmapTextureAtlas miss3Atlas;

	private BitmapTextureAtlas wound1Atlas;
	private BitmapTextureAtlas wound2Atlas;
	private BitmapTextureAtlas wound3Atlas;
	private BitmapTextureAtlas wound4Atlas;

	private Font mafiaFont;
	private StrokeFont timerFont;
	private StrokeFont scoreFont;
	private StrokeFont dmgFont;
	private StrokeFont critFont;
	private StrokeFont reloadFont;
	private StrokeFont hpMinusFont;
	private StrokeFont hpPlusFont;
	private StrokeFont gameOverFont;
	private StrokeFont itemDropFont;
	private StrokeFont cashFont;
	private StrokeFont gunDropFont;
	private StrokeFont gameOverBigFont;
	private StrokeFont shieldPlusFont;
	private StrokeFont shieldMinusFont;
	private StrokeFont waveFont;

	private StrokeFont tinyDmgFont;
	private StrokeFont smallDmgFont;
	private StrokeFont normalDmgFont;
	private StrokeFont bigDmgFont;

	private TextureRegion selectCharBgRegion;

	private TextureRegion arrowUpRegion;

	private TextureRegion arrowDownRegion;

	private TextureRegion selectStreetDayRegion;

	private TextureRegion selectStreetNightRegion;

	private TextureRegion selectOfficeRegion;

	private TextureRegion selectDocksDayRegion;

	private TextureRegion selectDocksNightRegion;

	private TextureRegion selectDistilleryRegion;

	private TextureRegion selectCasinoRegion;

	private TextureRegion selectShopRegion;

	private TextureRegion selectTommyRegion;

	private TextureRegion buttonSmallRegion;

	private BitmapTextureAtlas backButtonAtlas;
	private TextureRegion backButtonRegion;

	private BitmapTextureAtlas arrowRightAtlas;
	private BitmapTextureAtlas arrowLeftAtlas;

	public TextureRegion getBackButtonRegion()
	{
		return backButtonRegion;
	}

	public TextureRegion getArrowUpRegion()
	{
		return arrowUpRegion;
	}

	public TextureRegion getArrowDownRegion()
	{
		return arrowDownRegion;
	}

	/**
	 * Despite the method name, this returns the character-select background region.
	 */
	public TextureRegion getSelectFemmeRegion()
	{
		return selectCharBgRegion;
	}

	public TextureRegion getSelectTommyRegion()
	{
		return selectTommyRegion;
	}

	public TextureRegion getSelectOfficeRegion()
	{
		return selectOfficeRegion;
	}

	public TextureRegion getSelectStreeDayRegion()
	{
		return selectStreetDayRegion;
	}

	public TextureRegion getSelectStreetNightRegion()
	{
		return selectStreetNightRegion;
	}

	public TextureRegion getSelectDocksDayRegion()
	{
		return selectDocksDayRegion;
	}

	public TextureRegion getSelectDocksNightRegion()
	{
		return selectDocksNightRegion;
	}

	public TextureRegion getButtonSmallRegion()
	{
		return buttonSmallRegion;
	}

	public BitmapTextureAtlas getButtonNormalAtlas()
	{
		return this.buttonNormalAtlas;
	}

	public TextureRegion getButtonNormalRegion()
	{
		return buttonNormalRegion;
	}

	public BitmapTextureAtlas getButtonThinAtlas()
	{
		return this.buttonThinAtlas;
	}

	public TextureRegion getButtonThinRegion()
	{
		return buttonThinRegion;
	}

	public TextureRegion getSelectDistilleryRegion()
	{
		return selectDistilleryRegion;
	}

	public TextureRegion getSelectCasinoRegion()
	{
		return selectCasinoRegion;
	}

	public TextureRegion getSelectShopRegion()
	{
		return selectShopRegion;
	}

	// Builds the asset file suffix for a target variant, e.g. 2 -> "2.png".
	public String getVar(int var)
	{

		// There is no range check: 0 gives "0.png" and -1 gives "-1.png". The caller must pass a
		// variant that has a matching asset file.
		String varcase = String.valueOf(var) + ".png";

		return varcase;

	}

	/**
	 * Each call builds and loads a new atlas sized to this sprite (106 x 300) and overwrites both
	 * fields. The stored atlas and region therefore always belong to the most recent variant
	 * requested. The other target getters below follow the same pattern with their own widths.
	 */
	public TiledTextureRegion getHostage1Region(int var)
	{
		hostage1Atlas = new BitmapTextureAtlas(txtMgr, 106, 300,
				txtOpt);

		hostage1Atlas.load();

		String tmp = getVar(var);

		// With var = 2 the asset path is "targets/hostage1" + "2.png" = "targets/hostage12.png".
		// The image is placed at 0,0 as a 1 x 1 tile grid, so the tiled region has a single frame
		// covering the whole image.
		hostage1Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(hostage1Atlas, context,
						"targets/hostage1" + tmp, 0, 0, 1, 1);

		return hostage1Region;
	}

	public TiledTextureRegion getHostage2Region(int var)
	{
		hostage2Atlas = new BitmapTextureAtlas(txtMgr, 80, 300,
				txtOpt);
		String tmp = getVar(var);

		hostage2Atlas.load();
		hostage2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(hostage2Atlas, context,
						"targets/hostage2" + tmp, 0, 0, 1, 1);

		return hostage2Region;
	}

	public TiledTextureRegion getHostage3Region(int var)
	{

		hostage3Atlas = new BitmapTextureAtlas(txtMgr, 110, 300,
				txtOpt);

		hostage3Atlas.load();

		String tmp = getVar(var);
		hostage3Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(hostage3Atlas, context,
						"targets/hostage3" + tmp, 0, 0, 1, 1);

		return hostage3Region;
	}

	public TiledTextureRegion getOfficeGuyRegion(int var)
	{

		officeGuyAtlas = new BitmapTextureAtlas(txtMgr, 105, 300,
				txtOpt);

		officeGuyAtlas.load();

		String tmp = getVar(var);
		officeGuyRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(officeGuyAtlas, context,
						"targets/officeguy" + tmp, 0, 0, 1, 1);

		return officeGuyRegion;
	}

	public TiledTextureRegion getFancyLadyRegion(int var)
	{
		fancyLadyAtlas = new BitmapTextureAtlas(txtMgr, 128, 300,
				txtOpt);

		fancyLadyAtlas.load();
		String tmp = getVar(var);
		fancyLadyRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(fancyLadyAtlas, context,
						"targets/fancylady" + tmp, 0, 0, 1, 1);

		return fancyLadyRegion;
	}

	public TiledTextureRegion getWorkerRegion(int var)
	{
		workerAtlas = new BitmapTextureAtlas(txtMgr, 117, 300,
				txtOpt);

		workerAtlas.load();
		String tmp = getVar(var);
		workerRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(workerAtlas, context, "targets/worker"
						+ tmp, 0, 0, 1, 1);

		return workerRegion;
	}

	public TiledTextureRegion getGangsterRegion(int var)
	{
		gangsterAtlas = new BitmapTextureAtlas(txtMgr, 110, 300,
				txtOpt);

		gangsterAtlas.load();
		String tmp = getVar(var);
		gangsterRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gangsterAtlas, context,
						"targets/gangster" + tmp, 0, 0, 1, 1);

		return gangsterRegion;
	}

	public TiledTextureRegion getBystandersRegion()
	{
		// This atlas is larger than the per-target ones (204 x 350) because both bystander sheets
		// must fit. Whichever sheet is chosen is placed at 0,0.
		bystandersAtlas = new BitmapTextureAtlas(txtMgr, 204, 350,
				txtOpt);

		bystandersAtlas.load();
		// Picks one of the two bystander sheets at random
		Random random = new Random();
		// nextInt(2) returns only 0 or 1, so each sheet is picked with equal chance. A new Random
		// is made on every call.
		int choice = random.nextInt(2);
		String tmp = "";

		if (choice == 0)
			tmp = "targets/bystanders1.png";
		else
			tmp = "targets/bystanders2.png";

		bystandersRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bystandersAtlas, context, tmp, 0, 0, 1,
						1);

		return bystandersRegion;
	}

	public TiledTextureRegion getBootleggerRegion(int var)
	{
		bootleggerAtlas = new BitmapTextureAtlas(txtMgr, 109, 300,
				txtOpt);

		bootleggerAtlas.load();
		String tmp = getVar(var);
		bootleggerRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bootleggerAtlas, context,
						"targets/bootlegger" + tmp, 0, 0, 1, 1);

		return bootleggerRegion;
	}

	public TiledTextureRegion getHookerRegion(int var)
	{
		hookerAtlas = new BitmapTextureAtlas(txtMgr, 81, 300,
				txtOpt);

		hookerAtlas.load();

		String tmp = getVar(var);

		hookerRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(hookerAtlas, context,
						"targets/hooker" + tmp, 0, 0, 1, 1);

		return hookerRegion;
	}

	public TiledTextureRegion getMadameRegion(int var)
	{
		madameAtlas = new BitmapTextureAtlas(txtMgr, 126, 300,
				txtOpt);

		madameAtlas.load();
		String tmp = getVar(var);
		madameRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(madameAtlas, context,
						"targets/madame" + tmp, 0, 0, 1, 1);

		return madameRegion;
	}

	public TiledTextureRegion getSoldierRegion(int var)
	{
		soldierAtlas = new BitmapTextureAtlas(txtMgr, 100, 300,
				txtOpt);

		soldierAtlas.load();
		String tmp = getVar(var);
		soldierRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(soldierAtlas, context,
						"targets/soldier" + tmp, 0, 0, 1, 1);

		return soldierRegion;
	}

	public TiledTextureRegion getThugRegion(int var)
	{
		thugAtlas = new BitmapTextureAtlas(txtMgr, 146, 300,
				txtOpt);

		thugAtlas.load();
		String tmp = getVar(var);
		thugRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(thugAtlas, context,
						"targets/thug" + tmp, 0, 0, 1, 1);

		return thugRegion;
	}

	public TiledTextureRegion getBrawlerRegion(int var)
	{
		brawlerAtlas = new BitmapTextureAtlas(txtMgr, 96, 300,
				txtOpt);

		brawlerAtlas.load();
		String tmp = getVar(var);
		brawlerRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(brawlerAtlas, context,
						"targets/brawler" + tmp, 0, 0, 1, 1);

		return brawlerRegion;
	}

	public TiledTextureRegion getCaporegimeRegion(int var)
	{
		caporegimeAtlas = new BitmapTextureAtlas(txtMgr, 98,
				300, txtOpt);

		caporegimeAtlas.load();
		String tmp = getVar(var);
		caporegimeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(caporegimeAtlas, context,
						"targets/caporegime" + tmp, 0, 0, 1, 1);

		return caporegimeRegion;
	}

	public TiledTextureRegion getFemmeRegion(int var)
	{
		femmeAtlas = new BitmapTextureAtlas(txtMgr, 130, 300,
				txtOpt);

		femmeAtlas.load();
		String tmp = getVar(var);
		femmeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(femmeAtlas, context,
						"targets/femme" + tmp, 0, 0, 1, 1);

		return femmeRegion;

	}

	public TiledTextureRegion getSlickRegion(int var)
	{

		slickAtlas = new BitmapTextureAtlas(txtMgr, 68, 300,
				txtOpt);

		slickAtlas.load();

		String tmp = getVar(var);
		slickRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(slickAtlas, context, "targets/slick"
						+ tmp, 0, 0, 1, 1);

		return slickRegion;

	}

	public TiledTextureRegion getUnderbossRegion(int var)
	{
		underbossAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,
				txtOpt);

		underbossAtlas.load();
		String tmp = getVar(var);
		underbossRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(underbossAtlas, context,
						"targets/underboss" + tmp, 0, 0, 1, 1);

		return underbossRegion;
	}

	public TiledTextureRegion getBossRegion(int var)
	{
		bossAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,
				txtOpt);

		bossAtlas.load();
		String tmp = getVar(var);
		bossRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bossAtlas, context,
						"targets/boss" + tmp, 0, 0, 1, 1);

		return bossRegion;
	}

	public TiledTextureRegion getPolicemanRegion()
	{

		// Unlike the other target getters, this neither creates nor loads an atlas. policeAtlas
		// must already be assigned and loaded before this is called.
		policeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(policeAtlas, context,
						"targets/policeman.png", 0, 0, 1, 1);

		return policeRegion;

	}

	public ArrayList<BitmapTextureAtlas> getSplashAtlasList()
	{

		// This adds to the stored list instead of building a new one. Every call appends both
		// atlases again, so a second call returns four entries. The list must be created before
		// the first call.
		splashAtlasList.add(splashValueAdAtlas);
		splashAtlasList.add(splashMafiaAtlas);

		return splashAtlasList;
	}

	/**
	 * This appends all twenty fonts to the stored list in the order written. Consumers that index
	 * into the result depend on this order, and repeated calls keep growing the list.
	 */
	public ArrayList<Font> getFontList()
	{
		fontList.add(mafiaFont);
		fontList.add(timerFont);
		fontList.add(scoreFont);
		fontList.add(dmgFont);
		fontList.add(critFont);
		fontList.add(reloadFont);
		fontList.add(hpMinusFont);
		fontList.add(hpPlusFont);
		fontList.add(gameOverFont);
		fontList.add(itemDropFont);
		fontList.add(cashFont);
		fontList.add(gunDropFont);
		fontList.add(gameOverBigFont);
		fontList.add(shieldPlusFont);
		fontList.add(shieldMinusFont);
		fontList.add(waveFont);
		fontList.add(tinyDmgFont);
		fontList.add(smallDmgFont);
		fontList.add(normalDmgFont);
		fontList.add(bigDmgFont);

		return fontList;
	}

	private ArrayList<BitmapTextureAtlas> gunshotAtlasList;

	private ArrayList<BitmapTextureAtlas> splashAtlasList;
	private ArrayList<Font> fontList;

	public ArrayList<BitmapTextureAtlas> getGunshotAtlasList()
	{

		// The order is three gunshot atlases, then three miss atlases, then four wound atlases,
		// for ten entries per call. Like the other stored lists, these are appended to whatever
		// the list already holds.
		gunshotAtlasList.add(gunshotAtlas);
		gunshotAtlasList.add(gunshot2Atlas);
		gunshotAtlasList.add(gunshot3Atlas);

		gunshotAtlasList.add(miss1Atlas);
		gunshotAtlasList.add(miss2Atlas);
		gunshotAtlasList.add(miss3Atlas);

		gunshotAtlasList.add(wound1Atlas);
		gunshotAtlasList.add(wound2Atlas);
		gunshotAtlasList.add(wound3Atlas);
		gunshotAtlasList.add(wound4Atlas);

		return gunshotAtlasList;

	}

	public ArrayList<BitmapTextureAtlas> getLibraryAtlasList()
	{

		// A new list is built on every call, so repeated calls do not accumulate entries.
		ArrayList<BitmapTextureAtlas> libList = new ArrayList<BitmapTextureAtlas>();
		libList.add(mainMenuBgAtlas);
		libList.add(arrowLeftAtlas);
		libList.add(arrowRightAtlas);
		libList.add(libGangstersAtlas);
		libList.add(libWeaponsAtlas);
		libList.add(libItemsAtlas);
		libList.add(libGangstersSelectedAtlas);
		libList.add(libWeaponsSelectedAtlas);
		libList.add(libItemsSelectedAtlas);
		libList.add(libFrameAtlas);
		libList.add(backButtonAtlas);

		libList.add(lib38Atlas);
		libList.add(lib45Atlas);
		libList.add(libBaseballBatAtlas);
		libList.add(libKnucklesAtlas);
		libList.add(libDerringerAtlas);
		libList.add(libDoubleBarrelAtlas);
		libList.add(libGrenadeAtlas);
		libList.add(libLuparaAtlas);
		libList.add(libShotgunAtlas);
		libList.add(libTommyGunAtlas);
		
		libList.add(lib38Atlas);
		libList.add(lib45Atlas);
		libList.add(libBaseballBatAtlas);
		libList.add(libKnucklesAtlas);
		libList.add(libDerringerAtlas);
		libList.add(libDoubleBarrelAtlas);
		libList.add(libGrenadeAtlas);
		libList.add(libLuparaAtlas);
		libList.add(libShotgunAtlas);
		libList.add(libTommyGunAtlas);

		libList.add(libGangsterAtlas);
		libList.add(libSlickAtlas);
		libList.add(libCapoAtlas);
		libList.add(libFemmeAtlas);
		libList.add(libUnderbossAtlas);
		libList.add(libBossAtlas);
		
		libList.add(libBootleggerAtlas);
		libList.add(libHookerAtlas);
		libList.add(libMadameAtlas);
		libList.add(libPoliceAtlas);
		libList.add(libBrawlerAtlas);
		libList.add(libThugAtlas);
		libList.add(libSoldierAtlas);
		libList.add(libBystanders1Atlas);
		libList.add(libBystanders2Atlas);
		
		libList.add(libMoneyAtlas);
		libList.add(libMedicineAtlas);
		libList.add(libFoodAtlas);
		
		libList.add(libExtraTimeAtlas);
		libList.add(libDoubleDmgAtlas);
		libList.add(libBulletproofAtlas);
		libList.add(libAmmoAtlas);

		return libList;
	}

	public ArrayList<BitmapTextureAtlas> getMainMenuAtlasList()
	{

		// The field is replaced with a new list on every call, so earlier results are not
		// extended. Each call returns eighteen entries.
		mainMenuAtlasList = new ArrayList<BitmapTextureAtlas>();
		mainMenuAtlasList.add(mainMenuBgAtlas);
		mainMenuAtlasList.add(mainMenuLogoAtlas);
		mainMenuAtlasList.add(sceneSelectFrameAtlas);
		mainMenuAtlasList.add(buttonAtlas);
		mainMenuAtlasList.add(backButtonAtlas);
		mainMenuAtlasList.add(buttonSmallAtlas);
		mainMenuAtlasList.add(arrowLeftAtlas);
		mainMenuAtlasList.add(arrowRightAtlas);
		mainMenuAtlasList.add(selectCharBgAtlas);
		mainMenuAtlasList.add(selectOfficeAtlas);
		mainMenuAtlasList.add(selectStreetDayAtlas);
		mainMenuAtlasList.add(selectStreetNightAtlas);
		mainMenuAtlasList.add(selectDocksDayAtlas);
		mainMenuAtlasList.add(selectDocksNightAtlas);
		mainMenuAtlasList.add(selectDistilleryAtlas);
		mainMenuAtlasList.add(selectCasinoAtlas);
		mainMenuAtlasList.add(selectShopAtlas);
		mainMenuAtlasList.add(selectMissionLockedAtlas);

		return mainMenuAtlasList;
	}

}
