package syriro.dbvj.shootout.graphics;

import android.content.Context;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds the AndEngine texture atlases and regions for the library and freeplay screens. Each
 * image gets its own atlas and is placed at its top-left corner (0,0), so every atlas must be at
 * least as wide and as tall as the image it holds.
 */
public class GFXManager {
	
	/**
	 * Used to open image files from the app's assets folder, so every path below is relative to
	 * that folder.
	 */
	private Context context; 
	private TextureManager txtMgr;
	/**
	 * Shared vertex buffer manager handed to every Sprite built here.
	 */
	private VertexBufferObjectManager buffer;	
	/**
	 * One texture option for every atlas: bilinear filtering for smooth scaling, with alpha
	 * premultiplied into the colour channels.
	 */
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	
	//Main menu
	private Sprite mainMenuBgSprite;
	
	//library
	private BitmapTextureAtlas mainMenuBgAtlas;
	private Sprite libFrameSprite;
	private BitmapTextureAtlas libFrameAtlas;
	private BitmapTextureAtlas libGangstersAtlas;
	private BitmapTextureAtlas libGangstersSelectedAtlas;
	private BitmapTextureAtlas libWeaponsAtlas;
	private BitmapTextureAtlas libWeaponsSelectedAtlas;
	private BitmapTextureAtlas libItemsAtlas;
	private BitmapTextureAtlas libItemsSelectedAtlas;
	private BitmapTextureAtlas arrowLeftAtlas;
	private BitmapTextureAtlas arrowRightAtlas;	
	private BitmapTextureAtlas libGangsterAtlas;
	private BitmapTextureAtlas libSlickAtlas;
	private BitmapTextureAtlas libCapoAtlas;
	private BitmapTextureAtlas libFemmeAtlas;
	private BitmapTextureAtlas libUnderbossAtlas;
	private BitmapTextureAtlas libBossAtlas;
	private BitmapTextureAtlas libBootleggerAtlas;
	private BitmapTextureAtlas libHookerAtlas;
	private BitmapTextureAtlas libMadameAtlas;
	private BitmapTextureAtlas libBrawlerAtlas;
	private BitmapTextureAtlas libThugAtlas;
	private BitmapTextureAtlas libSoldierAtlas;
	private BitmapTextureAtlas libPoliceAtlas;
	private BitmapTextureAtlas libBystanders1Atlas;
	private BitmapTextureAtlas libBystanders2Atlas;
	private TextureRegion mainMenuBgRegion;
	private TextureRegion libFrameRegion;
	private TextureRegion libGangstersRegion;
	private TextureRegion libGangstersSelectedRegion;
	private TextureRegion libWeaponsRegion;
	private TextureRegion libWeaponsSelectedRegion;
	private TextureRegion libItemsRegion;
	private TextureRegion libItemsSelectedRegion;
	private TextureRegion arrowLeftRegion;
	private TextureRegion arrowRightRegion;	
	private TextureRegion libGangsterRegion;
	private TextureRegion libSlickRegion;
	private TextureRegion libCapoRegion;
	private TextureRegion libFemmeRegion;
	private TextureRegion libUnderbossRegion;
	private TextureRegion libBossRegion;
	private TextureRegion libBootleggerRegion;
	private TextureRegion libHookerRegion;
	private TextureRegion libMadameRegion;
	private TextureRegion libBrawlerRegion;
	private TextureRegion libThugRegion;
	private TextureRegion libSoldierRegion;
	private TextureRegion libPoliceRegion;
	private TextureRegion libBystanders1Region;
	private TextureRegion libBystanders2Region;
	
	//library weapons
	private BitmapTextureAtlas lib38Atlas;
	private BitmapTextureAtlas lib45Atlas;
	private BitmapTextureAtlas libBaseballBatAtlas;
	private BitmapTextureAtlas libKnucklesAtlas;
	private BitmapTextureAtlas libDerringerAtlas;
	private BitmapTextureAtlas libDoubleBarrelAtlas;
	private BitmapTextureAtlas libGrenadeAtlas;
	private BitmapTextureAtlas libLuparaAtlas;
	private BitmapTextureAtlas libShotgunAtlas;
	private BitmapTextureAtlas libTommyGunAtlas;
	private TextureRegion lib38Region;
	private TextureRegion lib45Region;
	private TextureRegion libBaseballBatRegion;
	private TextureRegion libKnucklesRegion;
	private TextureRegion libDerringerRegion;
	private TextureRegion libDoubleBarrelRegion;
	private TextureRegion libGrenadeRegion;
	private TextureRegion libLuparaRegion;
	private TextureRegion libShotgunRegion;
	private TextureRegion libTommyGunRegion;
	
	//library items
	private BitmapTextureAtlas libMoneyAtlas;
	private BitmapTextureAtlas libMedicineAtlas;
	private BitmapTextureAtlas libFoodAtlas;
	private BitmapTextureAtlas libAmmoAtlas;
	private BitmapTextureAtlas libExtraTimeAtlas;
	private BitmapTextureAtlas libDoubleDmgAtlas;
	private BitmapTextureAtlas libBulletproofAtlas;	
	private TextureRegion libMoneyRegion;
	private TextureRegion libAmmoRegion;
	private TextureRegion libMedicineRegion;
	private TextureRegion libFoodRegion;
	private TextureRegion libExtraTimeRegion;
	private TextureRegion libDoubleDmgRegion;
	private TextureRegion libBulletproofRegion;
	
	/**
	 * Creates every atlas and region for the library screen and the menu background. bg only
	 * chooses the background image, and values outside 0 to 5 fall back to the distillery. Calling
	 * this again replaces every field with new atlases and regions.
	 */
	public void setLibraryGraphics(int bg) {
		// These are the largest atlases here, sized for the full background and the frame image.
		mainMenuBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		libFrameAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		libGangstersAtlas = new BitmapTextureAtlas(txtMgr, 145, 31, txtOpt);
		libGangstersSelectedAtlas = new BitmapTextureAtlas(txtMgr, 145, 31, txtOpt);
		libWeaponsAtlas = new BitmapTextureAtlas(txtMgr, 128, 31, txtOpt);
		libWeaponsSelectedAtlas = new BitmapTextureAtlas(txtMgr, 128, 31, txtOpt);
		libItemsAtlas = new BitmapTextureAtlas(txtMgr, 83, 31, txtOpt);
		libItemsSelectedAtlas = new BitmapTextureAtlas(txtMgr, 83, 31, txtOpt);
		arrowLeftAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		arrowRightAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		libGangsterAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libSlickAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libCapoAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libFemmeAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libUnderbossAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libBossAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libBootleggerAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libHookerAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libMadameAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libBrawlerAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libThugAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libSoldierAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libPoliceAtlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libBystanders1Atlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		libBystanders2Atlas = new BitmapTextureAtlas(txtMgr, 298, 479, txtOpt);
		
		// Regions are made in a different order than the atlases. Only the pairing of each atlas
		// with its own image matters.
		libBrawlerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBrawlerAtlas, context, "gui/library/hud_brawler.png", 0, 0);
		libThugRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libThugAtlas, context, "gui/library/hud_thug.png", 0, 0);
		libSoldierRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libSoldierAtlas, context, "gui/library/hud_soldier.png", 0, 0);
		// The gangster slot takes hud_lowlife.png and the capo slot takes hud_tommy.png, so field
		// names and file names do not always match.
		libGangsterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libGangsterAtlas, context, "gui/library/hud_lowlife.png", 0, 0);
		libSlickRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libSlickAtlas, context, "gui/library/hud_slick.png", 0, 0);
		libCapoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libCapoAtlas, context, "gui/library/hud_tommy.png", 0, 0);
		libFemmeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libFemmeAtlas, context, "gui/library/hud_femme.png", 0, 0);
		libUnderbossRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libUnderbossAtlas, context, "gui/library/hud_underboss.png", 0, 0);
		libBossRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBossAtlas, context, "gui/library/hud_boss.png", 0, 0);
		libBootleggerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBootleggerAtlas, context, "gui/library/hud_bootlegger.png", 0, 0);
		libHookerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libHookerAtlas, context, "gui/library/hud_hooker.png", 0, 0);
		libMadameRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libMadameAtlas, context, "gui/library/hud_madame.png", 0, 0);
		libPoliceRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libPoliceAtlas, context, "gui/library/hud_police.png", 0, 0);
		libBystanders1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBystanders1Atlas, context, "gui/library/hud_bystanders1.png", 0, 0);
		libBystanders2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBystanders2Atlas, context, "gui/library/hud_bystanders2.png", 0, 0);
		
		// All weapon panels use the same 300 by 480 atlas size.
		lib38Atlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		lib45Atlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libBaseballBatAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libKnucklesAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libDerringerAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libDoubleBarrelAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libGrenadeAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libLuparaAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libShotgunAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libTommyGunAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		
		lib38Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lib38Atlas, context, "gui/library/hud_38.png", 0, 0);
		lib45Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lib45Atlas, context, "gui/library/hud_45.png", 0, 0);
		libBaseballBatRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBaseballBatAtlas, context, "gui/library/hud_baseballbat.png", 0, 0);
		libKnucklesRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libKnucklesAtlas, context, "gui/library/hud_knuckles.png", 0, 0);
		libDoubleBarrelRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libDoubleBarrelAtlas, context, "gui/library/hud_doublebarrel.png", 0, 0);
		libGrenadeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libGrenadeAtlas, context, "gui/library/hud_grenade.png", 0, 0);
		libLuparaRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libLuparaAtlas, context, "gui/library/hud_lupara.png", 0, 0);
		libShotgunRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libShotgunAtlas, context, "gui/library/hud_shotgun.png", 0, 0);
		libTommyGunRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libTommyGunAtlas, context, "gui/library/hud_tommygun.png", 0, 0);
		libDerringerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libDerringerAtlas, context, "gui/library/hud_derringer.png", 0, 0);
		
		// Item panels use the same 300 by 480 size as the weapon panels.
		libMoneyAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libMedicineAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libFoodAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libAmmoAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libExtraTimeAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libDoubleDmgAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libBulletproofAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		
		libMoneyRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libMoneyAtlas, context, "gui/library/hud_money.png", 0, 0);
		libAmmoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libAmmoAtlas, context, "gui/library/hud_ammo.png", 0, 0);
		libMedicineRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libMedicineAtlas, context, "gui/library/hud_medicine.png", 0, 0);
		libFoodRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libFoodAtlas, context, "gui/library/hud_food.png", 0, 0);
		libExtraTimeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libExtraTimeAtlas, context, "gui/library/hud_time.png", 0, 0);
		libDoubleDmgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libDoubleDmgAtlas, context, "gui/library/hud_doubledmg.png", 0, 0);
		libBulletproofRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBulletproofAtlas, context, "gui/library/hud_vest.png", 0, 0);
		
		//bg: 0 = mainstreet, 1 = office
		String bgDir;
		// 2 is street by day, 3 casino, 4 docks by day, 5 docks by night. Any other value,
		// negative ones included, gives the distillery through the final else.
		if(bg==0) {
			bgDir = "gui/scenes/mainstreet.jpg";
		} else if(bg==1) {
			bgDir = "gui/scenes/mainoffice.jpg";
		} else if(bg==2){
			bgDir = "gui/scenes/mainstreetday.jpg";
		} else if(bg==3){
			bgDir = "gui/scenes/maincasino.jpg";
		} else if(bg==4){
			bgDir = "gui/scenes/maindocksday.jpg";
		} else if(bg==5){
			bgDir = "gui/scenes/maindocksnight.jpg";
		} else {
			bgDir = "gui/scenes/maindistill.jpg";
		}
		// The atlas was created at the top of the method whatever bg is. Only the image path
		// depends on bg.
		mainMenuBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mainMenuBgAtlas, context, bgDir, 0, 0);
		
		// setFreeplayGraphics also rebuilds both arrow atlases and regions into these same fields,
		// so whichever setup runs last owns them.
		arrowLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowLeftAtlas, context, "gui/arrowleft.png", 0, 0);
		arrowRightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowRightAtlas, context, "gui/arrowright.png", 0, 0);
		libFrameRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libFrameAtlas, context, "gui/library/library_frame.png", 0, 0);
		libGangstersRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libGangstersAtlas, context, "gui/library/gangsters.png", 0, 0);
		libGangstersSelectedRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libGangstersSelectedAtlas, context, "gui/library/gangsters_selected.png", 0, 0);
		libWeaponsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libWeaponsAtlas, context, "gui/library/weapons.png", 0, 0);
		libWeaponsSelectedRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libWeaponsSelectedAtlas, context, "gui/library/weapons_selected.png", 0, 0);
		libItemsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libItemsAtlas, context, "gui/library/items.png", 0, 0);
		libItemsSelectedRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libItemsSelectedAtlas, context, "gui/library/items_selected.png", 0, 0);
		
		// Sprites come last because each one needs its region. Only the background and the frame
		// become sprites here, and all other images stay as regions.
		mainMenuBgSprite = new Sprite(0, 0, mainMenuBgRegion, buffer);
		libFrameSprite = new Sprite(0, 0, libFrameRegion, buffer);
	}
	
	/**
	 * Returns the asset path of one character panel image, picked at random, for use as the
	 * freeplay character backdrop. nextInt(10) yields 0 to 9 with equal chance, so each path in
	 * cases 0 to 9 comes up about one time in ten.
	 */
	public String getRandomCharBgBackground() {
		// A new Random is made on every call, and nothing is kept between calls.
		Random rand = new Random();
		int num = rand.nextInt(10);
		String result;
				
		switch(num) {
		case 0:
			result = "gui/library/hud_brawler.png"; break;
		case 1:
			result = "gui/library/hud_thug.png"; break;
		case 2:
			result = "gui/library/hud_lowlife.png"; break;
		case 3:
			result = "gui/library/hud_soldier.png"; break;
		case 4:
			result = "gui/library/hud_hooker.png"; break;
		case 5:
			result = "gui/library/hud_bootlegger.png"; break;
		case 6:
			result = "gui/library/hud_femme.png"; break;
		case 7:
			result = "gui/library/hud_slick.png"; break;
		case 8:
			result = "gui/library/hud_caporegime.png"; break;
		case 9:
			result = "gui/library/hud_madame.png"; break;
		case 10:
			result = "gui/library/hud_underboss.png"; break;
		case 11:
			result = "gui/library/hud_boss.png"; break;
		default:
			result = "gui/library/hud_femme.png"; break;
		}
		
		return result;
	}
	
	private BitmapTextureAtlas selectCharBgAtlas;
	private BitmapTextureAtlas selectCasinoAtlas;
	private TextureRegion selectCasinoRegion;
	
	/**
	 * Creates the atlases and regions for the freeplay select screens: a character backdrop, one
	 * 436 by 262 preview per scene, the shop, and a locked-mission image.
	 */
	public void setFreeplayGraphics() {
		arrowLeftAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		arrowRightAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		// Sized 298 by 480 to take a character image. The library loads the same kind of image
		// into 298 by 479 atlases, so one row is left over.
		selectCharBgAtlas = new BitmapTextureAtlas(txtMgr, 298, 480, txtOpt);
		selectOfficeAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectStreetDayAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectStreetNightAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectDocksDayAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectDocksNightAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectDistilleryAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectCasinoAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectShopAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		selectMissionLockedAtlas = new BitmapTextureAtlas(txtMgr, 436, 262, txtOpt);
		
		// The backdrop path is chosen at random here, so each call may load a different character.
		selectCharBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectCharBgAtlas, context, getRandomCharBgBackground(), 0, 0);
		selectOfficeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectOfficeAtlas, context, "gui/scenes/select_office.png", 0, 0);
		selectStreetDayRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectStreetDayAtlas, context, "gui/scenes/select_street.png", 0, 0);
		selectStreetNightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectStreetNightAtlas, context, "gui/scenes/select_streetn.png", 0, 0);
		selectDocksDayRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectDocksDayAtlas, context, "gui/scenes/select_docks.png", 0, 0);
		selectDocksNightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectDocksNightAtlas, context, "gui/scenes/select_docksn.png", 0, 0);
		selectDistilleryRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectDistilleryAtlas, context, "gui/scenes/select_distillery.png", 0, 0);
		selectCasinoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectCasinoAtlas, context, "gui/scenes/select_casino.png", 0, 0);
		selectShopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectShopAtlas, context, "gui/scenes/select_shop.png", 0, 0);
		selectMissionLockedRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectMissionLockedAtlas, context, "gui/scenes/mission_locked.png", 0, 0);
		// Replaces the arrow atlases and regions made by setLibraryGraphics with new ones built
		// from the same files.
		arrowLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowLeftAtlas, context, "gui/arrowleft.png", 0, 0);
		arrowRightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowRightAtlas, context, "gui/arrowright.png", 0, 0);
	}
}
