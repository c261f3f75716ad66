package syriro.dbvj.shootout.graphics;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

// This file shows one section of the GFXManager class. This section holds the sprite fields
// for the distillery, casino, street and shop scenery, and the getters that return sprites,
// atlases, texture regions and fonts, including the lookups that pick a gangster, weapon or
// item region by index. The members it uses from the rest of the class are:
// TextureRegion libBrawlerRegion
// TextureRegion libKnucklesRegion
// TextureRegion libMoneyRegion
// TextureRegion libGrenadeRegion
// TextureRegion libAmmoRegion
// TextureRegion libBaseballBatRegion
// TextureRegion libBootleggerRegion
// TextureRegion libBossRegion
// TextureRegion libBulletproofRegion
// TextureRegion libBystanders1Region
// TextureRegion libBystanders2Region
// TextureRegion libCapoRegion
// TextureRegion libDerringerRegion
// TextureRegion libDoubleBarrelRegion
// TextureRegion libDoubleDmgRegion
// TextureRegion libExtraTimeRegion
// TextureRegion libFemmeRegion
// TextureRegion libFoodRegion
// TextureRegion libGangsterRegion
// TextureRegion libHookerRegion
// TextureRegion libLuparaRegion
// TextureRegion libMadameRegion
// TextureRegion libMedicineRegion
// TextureRegion libPoliceRegion
// TextureRegion libShotgunRegion
// TextureRegion libSlickRegion
// TextureRegion libTommyGunRegion
// TextureRegion libUnderbossRegion
// TextureRegion lib38Region
// TextureRegion lib45Region
// TextureRegion libFrameRegion
// TextureRegion libSoldierRegion
// TextureRegion libThugRegion
// StrokeFont bigDmgFont
// StrokeFont normalDmgFont
// StrokeFont tinyDmgFont
// StrokeFont smallDmgFont
// Sprite car1Sprite
// Sprite car2Sprite
// Sprite car3Sprite
// Sprite car4Sprite
// Sprite car5Sprite
// Sprite carFxSprite
// Sprite carLightsSprite
// Sprite lamp15Sprite
// Sprite lamp2Sprite
// Sprite lamp3Sprite
// Sprite lampFxSprite
// Sprite lampLightsSprite
// Sprite sceneSelectFrameSprite
// BitmapTextureAtlas shareFacebookAtlas
// BitmapTextureAtlas shareTwitterAtlas
// BitmapTextureAtlas shareGoogleAtlas
// TextureRegion shareFacebookRegion
// TextureRegion shareTwitterRegion
// TextureRegion shareGoogleRegion
// TextureRegion selectCharBgRegion
// TextureRegion selectMissionLockedRegion
public class GFXManager {

	// ENVIRONMENT
	private Sprite streetSmokeSprite;
	private Sprite cableSprite;
	private Sprite streetBgSprite;

	// DISTILL ENVIRONMENT BACKGROUND
	private Sprite distillBgSprite;

	// DISTILL ENVIRONMENT SPRITES
	private Sprite barrel11Sprite;
	private Sprite barrel12Sprite;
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

	// DISTILL ENVIRONMENT LIGHTS
	private Sprite lamp11Sprite;
	private Sprite lamp12Sprite;
	private Sprite lamp13Sprite;
	private Sprite lamp14Sprite;

	// CASINO BACKGROUND
	private Sprite casinoWall1Sprite;
	private Sprite casinoFloorSprite;

	// GAMBLE BACKGROUND
	private Sprite casinoWall2Sprite;

	// GAMBLE OBJECTS
	private Sprite tablechair9Sprite;
	private Sprite tablechairFxSprite;

	// STREET ENVIRONMENT LOWER TIERS
	private Sprite bldg11Sprite;
	private Sprite bldg12Sprite;
	private Sprite bldg1FxSprite;
	private Sprite bldg21Sprite;
	private Sprite bldg22Sprite;
	private Sprite bldg23Sprite;
	private Sprite bldg24Sprite;
	private Sprite bldg25Sprite;
	private Sprite bldg26Sprite;
	private Sprite bldg27Sprite;
	private Sprite bldg28Sprite;
	private Sprite bldg29Sprite;
	private Sprite bldg210Sprite;
	private Sprite bldg211Sprite;
	private Sprite bldg212Sprite;
	private Sprite bldg2FxSprite;
	private Sprite bldg31Sprite;
	private Sprite bldg32Sprite;
	private Sprite bldg33Sprite;
	private Sprite bldg34Sprite;
	private Sprite bldg35Sprite;
	private Sprite bldg3FxSprite;

	// STREET ENVIRONMENT DECOS/SECRETS
	private Sprite bldg2BehindSprite;
	private Sprite bldg3BehindSprite;
	private Sprite bldg2DoorOpenFxSprite;
	private Sprite bldg2DoorCloseSprite;
	private Sprite bldg2DoorOpenSprite;
	private Sprite bldg2Window1OffSprite;
	private Sprite bldg2Window1OffFxSprite;
	private Sprite bldg2Window2OffSprite;
	private Sprite bldg2Window2OffFxSprite;
	private Sprite bldg2Window1OnSprite;
	private Sprite bldg2Window2OnSprite;
	private Sprite bldg3WindowOffSprite;
	private Sprite bldg3WindowOffFxSprite;
	private Sprite bldg3WindowOnSprite;

	// SHOP BACKGROUND
	private Sprite shopBgSprite;
	private Sprite shopSign1Sprite;
	private Sprite shopSign2Sprite;

	// SHOP SHELF ITEMS
	private Sprite shopShelf1Sprite;
	private Sprite shopShelf2Sprite;
	private Sprite shopShelfFxSprite;
	private Sprite shopStand11Sprite;
	private Sprite shopStand12Sprite;
	private Sprite shopStand13Sprite;
	private Sprite shopStand14Sprite;
	private Sprite shopStand15Sprite;
	private Sprite shopStand16Sprite;
	private Sprite shopStand1FxSprite;
	private Sprite shopStand21Sprite;
	private Sprite shopStand22Sprite;
	private Sprite shopStand23Sprite;
	private Sprite shopStand24Sprite;
	private Sprite shopStand25Sprite;
	private Sprite shopStand26Sprite;
	private Sprite shopStand27Sprite;
	private Sprite shopStand28Sprite;
	private Sprite shopStand29Sprite;
	private Sprite shopStand210Sprite;
	private Sprite shopStand2FxSprite;
	private Sprite shopStand31Sprite;
	private Sprite shopStand3FxSprite;
	private Sprite shopTable1Sprite;
	private Sprite shopTable2Sprite;
	private Sprite shopTable3Sprite;
	private Sprite shopTable4Sprite;
	private Sprite shopTable5Sprite;
	private Sprite shopTable6Sprite;
	private Sprite shopTable7Sprite;
	private Sprite shopTable8Sprite;
	private Sprite shopTable9Sprite;
	private Sprite shopTable10Sprite;
	private Sprite shopTable11Sprite;
	private Sprite shopTable12Sprite;
	private Sprite shopTableFxSprite;

	// SHOP COFFEE
	private Sprite shopCoffeeSprite;
	private Sprite shopCoffeeFxSprite;
	private Sprite shopMeat2Sprite;
	private Sprite shopMeat1Sprite;

	/**
	 * Each sprite getter returns the single Sprite stored in its field, not a new one per call.
	 * Every caller therefore shares that object, and moving, hiding or reparenting it through one
	 * caller changes it for all the others. A field holds null until the rest of the class assigns
	 * it, so calling a getter before loading returns null.
	 */
	public Sprite getTablechair9Sprite() {
		return tablechair9Sprite;
	}

	public Sprite getTablechairFxSprite() {
		return tablechairFxSprite;
	}

	public Sprite getCasinoWall1Sprite() {
		return casinoWall1Sprite;
	}

	public Sprite getCasinoWall2Sprite() {
		return casinoWall2Sprite;
	}

	public Sprite getCasinoFloorSprite() {
		return casinoFloorSprite;
	}

	public Sprite getDistillBgSprite() {
		return distillBgSprite;
	}

	public Sprite getBarrel11Sprite() {
		return barrel11Sprite;
	}

	public Sprite getBarrel12Sprite() {
		return barrel12Sprite;
	}

	public Sprite getBarrel2Sprite() {
		return barrel2Sprite;
	}

	/**
	 * The cable sprite is declared with the street environment fields, although its getter sits
	 * among the distillery getters. Only the field grouping says which scene it belongs to.
	 */
	public Sprite getCableSprite() {
		return cableSprite;
	}

	public Sprite getCratesSprite() {
		return cratesSprite;
	}

	public Sprite getCratesFxSprite() {
		return cratesFxSprite;
	}

	public Sprite getNose1Sprite() {
		return nose1Sprite;
	}

	public Sprite getNose2Sprite() {
		return nose2Sprite;
	}

	public Sprite getNose3Sprite() {
		return nose3Sprite;
	}

	public Sprite getNose4Sprite() {
		return nose4Sprite;
	}

	public Sprite getNoseFxSprite() {
		return noseFxSprite;
	}

	public Sprite getPost1Sprite() {
		return post1Sprite;
	}

	public Sprite getPost2Sprite() {
		return post2Sprite;
	}

	public Sprite getPost3Sprite() {
		return post3Sprite;
	}

	public Sprite getPostFxSprite() {
		return postFxSprite;
	}

	public Sprite getRail1Sprite() {
		return rail1Sprite;
	}

	public Sprite getRail2Sprite() {
		return rail2Sprite;
	}

	public Sprite getRedTankSprite() {
		return redTankSprite;
	}

	public Sprite getTank1Sprite() {
		return tank1Sprite;
	}

	public Sprite getTank21Sprite() {
		return tank21Sprite;
	}

	public Sprite getTank22Sprite() {
		return tank22Sprite;
	}

	public Sprite getTank23Sprite() {
		return tank23Sprite;
	}

	public Sprite getTank3Sprite() {
		return tank3Sprite;
	}

	public Sprite getTankFxSprite() {
		return tankFxSprite;
	}

	public Sprite getTankup11Sprite() {
		return tankup11Sprite;
	}

	public Sprite getTankup12Sprite() {
		return tankup12Sprite;
	}

	public Sprite getTankup13Sprite() {
		return tankup13Sprite;
	}

	public Sprite getShopBgSprite() {
		return shopBgSprite;
	}

	public Sprite getShopCoffeeSprite() {
		return shopCoffeeSprite;
	}

	public Sprite getShopCoffeeFxSprite() {
		return shopCoffeeFxSprite;
	}

	public Sprite getShopMeat1Sprite() {
		return shopMeat1Sprite;
	}

	public Sprite getShopMeat2Sprite() {
		return shopMeat2Sprite;
	}

	public Sprite getShopShelf1Sprite() {
		return shopShelf1Sprite;
	}

	public Sprite getShopShelf2Sprite() {
		return shopShelf2Sprite;
	}

	public Sprite getShopShelfFxSprite() {
		return shopShelfFxSprite;
	}

	public Sprite getShopSign1Sprite() {
		return shopSign1Sprite;
	}

	public Sprite getShopSign2Sprite() {
		return shopSign2Sprite;
	}

	public Sprite getShopStand11Sprite() {
		return shopStand11Sprite;
	}

	public Sprite getShopStand12Sprite() {
		return shopStand12Sprite;
	}

	public Sprite getShopStand13Sprite() {
		return shopStand13Sprite;
	}

	public Sprite getShopStand14Sprite() {
		return shopStand14Sprite;
	}

	public Sprite getShopStand15Sprite() {
		return shopStand15Sprite;
	}

	public Sprite getShopStand16Sprite() {
		return shopStand16Sprite;
	}

	public Sprite getShopStand1FxSprite() {
		return shopStand1FxSprite;
	}

	public Sprite getShopStand21Sprite() {
		return shopStand21Sprite;
	}

	public Sprite getShopStand22Sprite() {
		return shopStand22Sprite;
	}

	public Sprite getShopStand23Sprite() {
		return shopStand23Sprite;
	}

	public Sprite getShopStand24Sprite() {
		return shopStand24Sprite;
	}

	public Sprite getShopStand25Sprite() {
		return shopStand25Sprite;
	}

	public Sprite getShopStand26Sprite() {
		return shopStand26Sprite;
	}

	public Sprite getShopStand27Sprite() {
		return shopStand27Sprite;
	}

	public Sprite getShopStand28Sprite() {
		return shopStand28Sprite;
	}

	public Sprite getShopStand29Sprite() {
		return shopStand29Sprite;
	}

	public Sprite getShopStand210Sprite() {
		return shopStand210Sprite;
	}

	public Sprite getShopStand2FxSprite() {
		return shopStand2FxSprite;
	}

	public Sprite getShopStand31Sprite() {
		return shopStand31Sprite;
	}

	public Sprite getShopStand3FxSprite() {
		return shopStand3FxSprite;
	}

	public Sprite getShopTable1Sprite() {
		return shopTable1Sprite;
	}

	public Sprite getShopTable2Sprite() {
		return shopTable2Sprite;
	}

	public Sprite getShopTable3Sprite() {
		return shopTable3Sprite;
	}

	public Sprite getShopTable4Sprite() {
		return shopTable4Sprite;
	}

	public Sprite getShopTable5Sprite() {
		return shopTable5Sprite;
	}

	public Sprite getShopTable6Sprite() {
		return shopTable6Sprite;
	}

	public Sprite getShopTable7Sprite() {
		return shopTable7Sprite;
	}

	public Sprite getShopTable8Sprite() {
		return shopTable8Sprite;
	}

	public Sprite getShopTable9Sprite() {
		return shopTable9Sprite;
	}

	public Sprite getShopTable10Sprite() {
		return shopTable10Sprite;
	}

	public Sprite getShopTable11Sprite() {
		return shopTable11Sprite;
	}

	public Sprite getShopTable12Sprite() {
		return shopTable12Sprite;
	}

	public Sprite getShopTableFxSprite() {
		return shopTableFxSprite;
	}

	/**
	 * The street background and smoke sprites are shared in the same way. A scene that needs two
	 * copies has to build a second Sprite from the region instead of reusing this one.
	 */
	public Sprite getStreetBgSprite() {
		return streetBgSprite;
	}

	public Sprite getStreetSmokeSprite() {
		return streetSmokeSprite;
	}

	public Sprite getBldg11Sprite() {
		return bldg11Sprite;
	}

	public Sprite getBldg12Sprite() {
		return bldg12Sprite;
	}

	public Sprite getBldg1FxSprite() {
		return bldg1FxSprite;
	}

	public Sprite getBldg21Sprite() {
		return bldg21Sprite;
	}

	public Sprite getBldg22Sprite() {
		return bldg22Sprite;
	}

	public Sprite getBldg23Sprite() {
		return bldg23Sprite;
	}

	public Sprite getBldg24Sprite() {
		return bldg24Sprite;
	}

	public Sprite getBldg25Sprite() {
		return bldg25Sprite;
	}

	public Sprite getBldg26Sprite() {
		return bldg26Sprite;
	}

	public Sprite getBldg27Sprite() {
		return bldg27Sprite;
	}

	public Sprite getBldg28Sprite() {
		return bldg28Sprite;
	}

	public Sprite getBldg29Sprite() {
		return bldg29Sprite;
	}

	public Sprite getBldg210Sprite() {
		return bldg210Sprite;
	}

	public Sprite getBldg211Sprite() {
		return bldg211Sprite;
	}

	public Sprite getBldg212Sprite() {
		return bldg212Sprite;
	}

	public Sprite getBldg2FxSprite() {
		return bldg2FxSprite;
	}

	public Sprite getBldg2Window1OffSprite() {
		return bldg2Window1OffSprite;
	}

	public Sprite getBldg2Window1OffFxSprite() {
		return bldg2Window1OffFxSprite;
	}

	public Sprite getBldg2Window2OffSprite() {
		return bldg2Window2OffSprite;
	}

	public Sprite getBldg2Window2OffFxSprite() {
		return bldg2Window2OffFxSprite;
	}

	public Sprite getBldg2Window1OnSprite() {
		return bldg2Window1OnSprite;
	}

	public Sprite getBldg2Window2OnSprite() {
		return bldg2Window2OnSprite;
	}

	public Sprite getBldg2BehindSprite() {
		return bldg2BehindSprite;
	}

	public Sprite getBldg2DoorCloseSprite() {
		return bldg2DoorCloseSprite;
	}

	public Sprite getBldg2DoorOpenSprite() {
		return bldg2DoorOpenSprite;
	}

	public Sprite getBldg2DoorOpenFxSprite() {
		return bldg2DoorOpenFxSprite;
	}

	public Sprite getBldg31Sprite() {
		return bldg31Sprite;
	}

	public Sprite getBldg32Sprite() {
		return bldg32Sprite;
	}

	public Sprite getBldg33Sprite() {
		return bldg33Sprite;
	}

	public Sprite getBldg34Sprite() {
		return bldg34Sprite;
	}

	public Sprite getBldg35Sprite() {
		return bldg35Sprite;
	}

	public Sprite getBldg3FxSprite() {
		return bldg3FxSprite;
	}

	public Sprite getBldg3WindowOffSprite() {
		return bldg3WindowOffSprite;
	}

	public Sprite getBldg3WindowOffFxSprite() {
		return bldg3WindowOffFxSprite;
	}

	public Sprite getBldg3BehindSprite() {
		return bldg3BehindSprite;
	}

	public Sprite getBldg3WindowOnSprite() {
		return bldg3WindowOnSprite;
	}

	public Sprite getLamp11Sprite() {
		return lamp11Sprite;
	}

	public Sprite getLamp12Sprite() {
		return lamp12Sprite;
	}

	public Sprite getLamp13Sprite() {
		return lamp13Sprite;
	}

	public Sprite getLamp14Sprite() {
		return lamp14Sprite;
	}

	public Sprite getLamp15Sprite() {
		return lamp15Sprite;
	}

	public Sprite getLamp2Sprite() {
		return lamp2Sprite;
	}

	public Sprite getLamp3Sprite() {
		return lamp3Sprite;
	}

	public Sprite getLampFxSprite() {
		return lampFxSprite;
	}

	public Sprite getLampLightsSprite() {
		return lampLightsSprite;
	}

	/**
	 * The car and lamp sprites below are fields held elsewhere in the class. They are returned by
	 * reference in the same way as the scenery sprites.
	 */
	public Sprite getCar1Sprite() {
		return car1Sprite;
	}

	public Sprite getCar2Sprite() {
		return car2Sprite;
	}

	public Sprite getCar3Sprite() {
		return car3Sprite;
	}

	public Sprite getCar4Sprite() {
		return car4Sprite;
	}

	public Sprite getCar5Sprite() {
		return car5Sprite;
	}

	public Sprite getCarLightsSprite() {
		return carLightsSprite;
	}

	public Sprite getCarFxSprite() {
		return carFxSprite;
	}

	/**
	 * Each share atlas is returned together with the region cut from it. Callers that draw from a
	 * region depend on its atlas having been loaded first.
	 */
	public BitmapTextureAtlas getShareFacebookAtlas() {
		return shareFacebookAtlas;
	}

	public BitmapTextureAtlas getShareTwitterAtlas() {
		return shareTwitterAtlas;
	}

	public BitmapTextureAtlas getShareGoogleAtlas() {
		return shareGoogleAtlas;
	}

	public TextureRegion getShareFacebookRegion() {
		return shareFacebookRegion;
	}

	public TextureRegion getShareTwitterRegion() {
		return shareTwitterRegion;
	}

	public TextureRegion getShareGoogleRegion() {
		return shareGoogleRegion;
	}

	/**
	 * Returns the stored region reference. Sprites built from one region share its texture
	 * coordinates.
	 */
	public TextureRegion getSelectCharBgRegion() {
		return selectCharBgRegion;
	}

	/**
	 * This is one shared Sprite, unlike the regions around it. Attaching it in more than one place
	 * means every place is working on the same object.
	 */
	public Sprite getSceneSelectFrameSprite() {
		return sceneSelectFrameSprite;
	}

	/**
	 * The library getters below return single regions by name. The index lookups further down
	 * return these same region objects, so a getter and a lookup can hand out the identical
	 * region.
	 */
	public TextureRegion getLibFrameRegion() {
		return libFrameRegion;
	}

	public TextureRegion getLibGangsterRegion() {
		return libGangsterRegion;
	}

	public TextureRegion getLibSlickRegion() {
		return libSlickRegion;
	}

	public TextureRegion getLibCapoRegion() {
		return libCapoRegion;
	}

	public TextureRegion getLibFemmeRegion() {
		return libFemmeRegion;
	}

	public TextureRegion getLibUnderbossRegion() {
		return libUnderbossRegion;
	}

	public TextureRegion getLibBossRegion() {
		return libBossRegion;
	}

	public TextureRegion getLibBootleggerRegion() {
		return libBootleggerRegion;
	}

	public TextureRegion getLibHookerRegion() {
		return libHookerRegion;
	}

	public TextureRegion getLibMadameRegion() {
		return libMadameRegion;
	}

	public TextureRegion getLibPoliceRegion() {
		return libPoliceRegion;
	}

	public TextureRegion getLibBystanders1Region() {
		return libBystanders1Region;
	}

	public TextureRegion getLibBystanders2Region() {
		return libBystanders2Region;
	}

	public TextureRegion getLibBaseballBatRegion() {
		return libBaseballBatRegion;
	}

	public TextureRegion getLibKnucklesRegion() {
		return libKnucklesRegion;
	}

	public TextureRegion getLibDerringerRegion() {
		return libDerringerRegion;
	}

	public TextureRegion getLibDoubleBarrelRegion() {
		return libDoubleBarrelRegion;
	}

	public TextureRegion getLibGrenadeRegion() {
		return libGrenadeRegion;
	}

	public TextureRegion getLibLuparaRegion() {
		return libLuparaRegion;
	}

	public TextureRegion getLibShotgunRegion() {
		return libShotgunRegion;
	}

	public TextureRegion getLibTommyGunRegion() {
		return libTommyGunRegion;
	}

	public TextureRegion getLibMoneyRegion() {
		return libMoneyRegion;
	}

	public TextureRegion getLibMedicineRegion() {
		return libMedicineRegion;
	}

	public TextureRegion getLibFoodRegion() {
		return libFoodRegion;
	}

	public TextureRegion getLibAmmoRegion() {
		return libAmmoRegion;
	}

	public TextureRegion getLibExtraTimeRegion() {
		return libExtraTimeRegion;
	}

	public TextureRegion getLibDoubleDmgRegion() {
		return libDoubleDmgRegion;
	}

	public TextureRegion getLibBulletproofRegion() {
		return libBulletproofRegion;
	}

	/**
	 * Maps a gangster index to its portrait region. Indices 0 to 12 each pick one fixed region,
	 * and the case order alone defines that mapping, so renumbering a case changes which portrait
	 * every caller with a stored index sees. For example, 2 gives libGangsterRegion and 9 gives
	 * libFemmeRegion.
	 */
	public TextureRegion getLibGangstersRegion(int x) {
		TextureRegion temp;
		switch (x) {
		case 0:
			temp = libBrawlerRegion;
			break;
		case 1:
			temp = libThugRegion;
			break;
		case 2:
			temp = libGangsterRegion;
			break;
		case 3:
			temp = libSoldierRegion;
			break;
		case 4:
			temp = libSlickRegion;
			break;
		case 5:
			temp = libCapoRegion;
			break;
		case 6:
			temp = libBootleggerRegion;
			break;
		case 7:
			temp = libUnderbossRegion;
			break;
		case 8:
			temp = libBossRegion;
			break;
		case 9:
			temp = libFemmeRegion;
			break;
		case 10:
			temp = libHookerRegion;
			break;
		case 11:
			temp = libMadameRegion;
			break;
		case 12:
			temp = libPoliceRegion;
			break;

		// Every index outside 0 to 12, negatives included, falls through to a bystander. A fresh
		// Random picks one of the two bystander regions with even odds on each call, so the same
		// index can return a different region from one call to the next. A caller that needs one
		// stable image for a bystander must keep the region it got the first time instead of
		// asking again.
		default:
			temp = (new Random().nextInt(2) == 0) ? libBystanders1Region
					: libBystanders2Region;
			break;
		}
		return temp;
	}

	/**
	 * Maps a weapon index to its icon region. Indices 0 to 8 each have a fixed region, for example
	 * 3 gives lib38Region and 4 gives lib45Region.
	 */
	public TextureRegion getLibWeaponsRegion(int wpn) {
		TextureRegion temp;
		switch (wpn) {
		case 0:
			temp = libKnucklesRegion;
			break;
		case 1:
			temp = libBaseballBatRegion;
			break;
		case 2:
			temp = libDerringerRegion;
			break;
		case 3:
			temp = lib38Region;
			break;
		case 4:
			temp = lib45Region;
			break;
		case 5:
			temp = libLuparaRegion;
			break;
		case 6:
			temp = libDoubleBarrelRegion;
			break;
		case 7:
			temp = libShotgunRegion;
			break;
		case 8:
			temp = libTommyGunRegion;
			break;

		// Index 9 and every other value, negatives included, return the grenade region. A new
		// weapon index therefore needs its own case above this one, or it will quietly show as a
		// grenade instead of failing.
		default:
			temp = libGrenadeRegion;
			break;
		}
		return temp;
	}

	/**
	 * Maps an item index to its icon region. No index is rejected, because every value ends in
	 * some region.
	 */
	public TextureRegion getLibItemsRegiont(int item) {
		TextureRegion temp;

		switch (item) {
		// Indices 0 and 1 both return the money region, so callers cannot tell those two items
		// apart by their icon.
		case 0:
			temp = libMoneyRegion;
			break;
		case 1:
			temp = libMoneyRegion;
			break;
		case 2:
			temp = libMedicineRegion;
			break;
		case 3:
			temp = libFoodRegion;
			break;
		case 4:
			temp = libAmmoRegion;
			break;
		case 5:
			temp = libExtraTimeRegion;
			break;
		case 6:
			temp = libDoubleDmgRegion;
			break;
		// Item 7 returns the same grenade region that the weapon lookup uses for its default.
		// Changing libGrenadeRegion affects both lookups.
		case 7:
			temp = libGrenadeRegion;
			break;

		// Index 8 and every other value, negatives included, return the bulletproof region. A new
		// item needs its own case above this one, or it will show with the bulletproof icon.
		default:
			temp = libBulletproofRegion;
			break;
		}
		return temp;
	}

	/**
	 * The damage fonts are returned as stored StrokeFont objects and are null until the rest of
	 * the class creates them. The getters only return the fonts and do not choose among them; any
	 * choice between the four sizes is made by the caller.
	 */
	public StrokeFont getTinyDmgFont() {
		return tinyDmgFont;
	}

	public StrokeFont getSmallDmgFont() {
		return smallDmgFont;
	}

	public StrokeFont getNormalDmgFont() {
		return normalDmgFont;
	}

	public StrokeFont getBigDmgFont() {
		return bigDmgFont;
	}

	/**
	 * Returns the stored locked-mission region, null until the rest of the class assigns it.
	 */
	public TextureRegion getSelectMissionLockedRegion() {
		return selectMissionLockedRegion;
	}

}
