package syriro.dbvj.shootout.graphics;

import android.content.Context;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Central holder for the textures, regions, sprites and fonts the game draws. Every getter hands
 * back the field itself, not a copy. A change a caller makes to a returned sprite, region or font
 * (position, alpha, scale, parent) is therefore seen by every other caller. A field that has not
 * been assigned yet is null, and its getter passes that null on.
 */
public class GFXManager {
	/**
	 * One option object, also returned by getTxtOpt, so atlases built from it all get the same
	 * filtering and alpha handling. Bilinear filtering smooths textures drawn at a scaled size.
	 * PREMULTIPLYALPHA treats the colour channels as already multiplied by alpha, and images in
	 * these atlases are blended on that basis.
	 */
	private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	private Context context;
	/**
	 * AndEngine sprites need a VertexBufferObjectManager when they are constructed. This one is
	 * shared through getBufferManager so every sprite uses the same manager.
	 */
	private VertexBufferObjectManager buffer;
	private FontManager fontManager;
	/**
	 * The same instance is returned by both getTextureManagerMgr and getTxtMgr.
	 */
	private TextureManager txtMgr;
	
	//SPLASHES VALUEAD AND MAFIA
	private TextureRegion splashValueAdRegion, splashMafiaRegion;
	/**
	 * Each splash has a region, an atlas and a sprite. The region marks an area inside its atlas,
	 * and the sprite draws that region. The atlas has to be loaded into the texture manager before
	 * the sprite shows anything.
	 */
	private BitmapTextureAtlas splashValueAdAtlas, splashMafiaAtlas;
	/**
	 * These sprites are single shared instances. An AndEngine entity can have only one parent at a
	 * time, so a splash sprite must be detached from one scene before it is attached to another.
	 */
	private Sprite splashValueAdSprite, splashMafiaSprite;
	
	
	//////////////////GFX MANAGER//////////////////
	
	//office table
	private Sprite officeSprite;
	private TextureRegion officeRegion;
	private BitmapTextureAtlas officeBackgroundAtlas;
	
	private Sprite officeDeskSprite;
	private Sprite officeCoffeeTableSprite;
	private Sprite officeLampSprite;
	private Sprite officeLeftChairSprite;
	private Sprite officeRightChairSprite;
	private Sprite officeVaseSprite;
	private Sprite officeDoorSprite;
	
	private TextureRegion officeDeskRegion;
	private BitmapTextureAtlas officeDeskAtlas;

	
	//health kit
	private BitmapTextureAtlas mHealthKitAtlas;
	private TiledTextureRegion healthKitRegion;
	
	//time target
	private BitmapTextureAtlas mTimeTargetAtlas;
	private TiledTextureRegion timeTargetRegion;
	
	//multiplier
	private BitmapTextureAtlas mMultiplierAtlas;
	private TiledTextureRegion multiplierRegion;

	//female boss hostage
	private BitmapTextureAtlas hostage3Atlas;
	
	//male boss hostage
	private BitmapTextureAtlas bossAtlas;
	private BitmapTextureAtlas underbossAtlas;
	
	//ENEMY ATLASES AND REGIONS//
	private BitmapTextureAtlas slickAtlas, gangsterAtlas, caporegimeAtlas, femmeAtlas;
	private BitmapTextureAtlas hostage1Atlas, hostage2Atlas;
	//shoot atlases
	private BitmapTextureAtlas femmeShootAtlas;
	private BitmapTextureAtlas bossShootAtlas;
	
	/**
	 * Tiled regions hold several frames cut from one atlas, for animated sprites. One region
	 * object per character type is shared by every enemy of that type.
	 */
	private TiledTextureRegion slickShootRegion, gangsterShootRegion, caporegimeShootRegion, 
	underbossShootRegion, bossShootRegion, bootleggerShootRegion,
	hookerShootRegion, madameShootRegion, femmeShootRegion,
	policeShootRegion, soldierShootRegion,
	brawlerShootRegion, thugShootRegion;
	
	//////////////BODY PARTS ATLASES AND SPRITES///////////
	private BitmapTextureAtlas gunshotAtlas, gunshot2Atlas, gunshot3Atlas;
	/**
	 * Like the other single sprites here, each gunshot sprite is one shared entity. Showing the
	 * same effect in two places at once needs a new Sprite built from the matching gunshot region
	 * instead.
	 */
	private Sprite gunshot1Sprite, gunshot2Sprite, gunshot3Sprite;
	private TiledTextureRegion gunshot1Region, gunshot2Region, gunshot3Region;
	
	/**
	 * One shared sprite per wound kind; the same single-parent rule applies. The matching regions
	 * below can be used to build further sprites.
	 */
	private Sprite wound1Sprite, wound2Sprite, wound3Sprite, wound4Sprite;
	private BitmapTextureAtlas wound1Atlas, wound2Atlas, wound3Atlas, wound4Atlas;
	private TiledTextureRegion wound1Region, wound2Region, wound3Region, wound4Region;
	
	/////////FONTS////////////
	private Font mafiaFont;
	/**
	 * StrokeFont draws each glyph with an outline in a second colour. Each name here is a separate
	 * font object, so size and colours can differ per use. Because the objects are shared,
	 * changing one affects all text drawn with it.
	 */
	private StrokeFont strokeFont, dmgFont, timerFont, critFont, waveFont, 
		headerFont, gameOverFont, gameOverBigFont, gunDropFont, itemDropFont, cashFont, reloadFont;
	
	/////////////DROP ATLASES AND REGIONS/////////////////
	private BitmapTextureAtlas tommyDropAtlas, shotgunDropAtlas, tommyDrumAtlas, shotgunShellAtlas;
	private TiledTextureRegion tommyDropRegion, colt45Region, shotgunDropRegion, tommyDrumRegion, shotgunShellRegion;
	private TiledTextureRegion foodDropRegion;
	
	
	//game over
	private  TextureRegion  gameOverFrameRegion, gameOverBgRegion;
	private  Sprite gameOverFrameSprite, gameOverBgSprite;
	
	/**
	 * Only the boss and femme shoot animations have their own atlas field here.
	 */
	public BitmapTextureAtlas getBossShootAtlas(){
		return bossShootAtlas;
	}
	public BitmapTextureAtlas getFemmeShootAtlas(){
		return femmeShootAtlas;
	}
	
	public Sprite getGunshot1Sprite(){
		return gunshot1Sprite;
	}
	public TiledTextureRegion getGangsterShootRegion(){
		return gangsterShootRegion;
	}
	public TiledTextureRegion getSlickShootRegion(){
		return slickShootRegion;
	}
	
	public TiledTextureRegion getPoliceShootRegion(){
		return policeShootRegion;
	}
	public TiledTextureRegion getCaporegimeShootRegion(){
		return caporegimeShootRegion;
	}
	
	public TiledTextureRegion getUnderbossShootRegion(){
		return underbossShootRegion;
		
	}
	
	public TiledTextureRegion getBossShootRegion(){
		return bossShootRegion;
		
	}
	
	public TiledTextureRegion getBootleggerShootRegion(){
		return bootleggerShootRegion;
		
	}
	public TiledTextureRegion getHookerShootRegion(){
		return hookerShootRegion;
		
	}
	
	public TiledTextureRegion getMadameShootRegion(){
		return madameShootRegion;
		
	}
	public TiledTextureRegion getFemmeShootRegion(){
		return femmeShootRegion;
		
	}
	
	public TiledTextureRegion getBrawlerShootRegion(){
		return brawlerShootRegion;
		
	}
	public TiledTextureRegion getThugShootRegion(){
		return thugShootRegion;
		
	}
	public TiledTextureRegion getSoldierShootRegion(){
		return soldierShootRegion;
		
	}
	
	public Sprite getGunshot2Sprite(){
		return gunshot2Sprite;
	}
	public Sprite getGunshot3Sprite(){
		return gunshot3Sprite;
	}
	
	public Font getMafiaFont(){
		return mafiaFont;
	}
	/**
	 * Returns the desk atlas. In this class "table" and "desk" name the same atlas.
	 */
	public BitmapTextureAtlas getOfficeTableAtlas(){
		return officeDeskAtlas;
	}
	
	public BitmapTextureAtlas getOfficeBackgroundAtlas(){
		return officeBackgroundAtlas;
	}
	public BitmapTextureAtlas getGangsterAtlas(){
		return gangsterAtlas;
	}
	public BitmapTextureAtlas getCaporegimeAtlas(){
		return caporegimeAtlas;
	}
	public BitmapTextureAtlas getFemmeAtlas(){
		return femmeAtlas;
	}
	public BitmapTextureAtlas getHostage1Atlas(){
		return hostage1Atlas;
	}
	public BitmapTextureAtlas getHostage2Atlas(){
		return hostage2Atlas;
	}

	
	public BitmapTextureAtlas getmHealthKitAtlas(){
		return mHealthKitAtlas;
	}
	
	public BitmapTextureAtlas getmTimeTargetAtlas(){
		return mTimeTargetAtlas;
	}
	
	public BitmapTextureAtlas getmMultiplierAtlas(){
		return mMultiplierAtlas;
	}
	public TextureRegion getOfficeRegion() {
		
	return officeRegion;
	}
	/**
	 * Returns the desk region; the same naming as getOfficeTableAtlas.
	 */
	public TextureRegion getOfficeTableRegion(){
		
	return officeDeskRegion;
	}
	
	public TiledTextureRegion getHealthKitRegion(){
		
		return healthKitRegion;
	}
	
	public TiledTextureRegion getFoodDropRegion(){
		
		return foodDropRegion;
	}
	
	public TiledTextureRegion getTimeTargetRegion(){
		return timeTargetRegion;
		
	}
	
	public TiledTextureRegion getMultiplierRegion(){
		return multiplierRegion;
	}

	
	public BitmapTextureAtlas getSlickAtlas(){
		
		return slickAtlas;
	}
	
	public BitmapTextureAtlas getUnderbossAtlas(){
		
		return underbossAtlas;
	}
	
	public BitmapTextureAtlas getBossAtlas(){
		
		return bossAtlas;
	}
	
	public BitmapTextureAtlas getHostage3Atlas(){
		
		return hostage3Atlas;
	}

	/**
	 * Returns the same manager as getTxtMgr. Either name may be used, with the same result.
	 */
	public TextureManager getTextureManagerMgr(){
		return txtMgr;
	}
	
	public FontManager getFontManager() {
		return fontManager;
	}

	public Context getContext() {
		
		return context;
	}

	
	public Sprite getOfficeSprite(){
		return officeSprite;
	}
	
	public Sprite getOfficeDeskSprite(){
		return officeDeskSprite;
	}
	
	public Sprite getOfficeCoffeeTableSprite(){
		return officeCoffeeTableSprite;
	}
	
	public Sprite getOfficeLampSprite(){
		return officeLampSprite;
	}
	public Sprite getOfficeLeftChairSprite(){
		return officeLeftChairSprite;
	}
	
	public Sprite getOfficeRightChairSprite(){
		return officeRightChairSprite;
	}
	
	public Sprite getOfficeVaseSprite(){
		return officeVaseSprite;
	}
	
	public Sprite getOfficeDoorSprite(){
		return officeDoorSprite;
	}
	
	//GUNSHOT GETTER METHODS
	
	public BitmapTextureAtlas getGunshotAtlas(){
		return gunshotAtlas;
	}
	
	public BitmapTextureAtlas getGunshot2Atlas(){
		return gunshot2Atlas;
	}
	
	public BitmapTextureAtlas getGunshot3Atlas(){
		return gunshot3Atlas;
	}
	
	public TiledTextureRegion getGunshot1Region(){
		return gunshot1Region;
	}

	public TiledTextureRegion getGunshot2Region(){
		return gunshot2Region;
	}
	
	public TiledTextureRegion getGunshot3Region(){
		return gunshot3Region;
	}
	
	//BUFFER
	public VertexBufferObjectManager getBufferManager(){
		return buffer;
	}
	
	public BitmapTextureAtlas getWound1Atlas(){
		
		return wound1Atlas;
	}
	public BitmapTextureAtlas getWound2Atlas(){
		
		return wound2Atlas;
	}
	public BitmapTextureAtlas getWound3Atlas(){
		
		return wound3Atlas;
	}
	public BitmapTextureAtlas getWound4Atlas(){
		
		return wound4Atlas;
	}
	
	public TiledTextureRegion getWound1Region(){
		return wound1Region;
	}
	
	public TiledTextureRegion getWound2Region(){
		return wound2Region;
	}
	
	public TiledTextureRegion getWound3Region(){
		return wound3Region;
	}
	
	public TiledTextureRegion getWound4Region(){
		return wound4Region;
	}
	
	public Sprite getWound1Sprite(){
		return wound1Sprite;
	}
	
	public Sprite getWound2Sprite(){
		return wound2Sprite;
	}
	
	public Sprite getWound3Sprite(){
		return wound3Sprite;
	}
	
	public Sprite getWound4Sprite(){
		return wound4Sprite;
	}
	
	public StrokeFont getStrokeFont() {
		return strokeFont;
	}
	
	public StrokeFont getDmgFont() {
		
		return dmgFont;
	}

	public StrokeFont getTimerFont() {
		
		return timerFont;
	}
	
	public StrokeFont getCritFont() {
		
		return critFont;
	}
	
	public Sprite getSplashValueAdSprite(){
		
		return splashValueAdSprite;
	}
	


	public BitmapTextureAtlas getSplashValueAdAtlas() {

		return splashValueAdAtlas;
		
	}
	

	public TextureRegion getSplashValueAdRegion() {

		return splashValueAdRegion;
		
	}


	public BitmapTextureAtlas getTommyDropAtlas() {

		return tommyDropAtlas;
		
	}


	public BitmapTextureAtlas getShotgunDropAtlas() {

		return shotgunDropAtlas;
		
	}
	
	public BitmapTextureAtlas getTommyDrumAtlas() {

		return tommyDrumAtlas;
		
	}
	
	public StrokeFont getHeaderFont(){
		
		return headerFont;
	}
	
	/**
	 * Declared as Font though the field is a StrokeFont. Callers that need outline-specific
	 * methods must cast the result.
	 */
	public Font getGameOverBigFont(){
		
		return gameOverBigFont;
	}


	public BitmapTextureAtlas getShotgunShellAtlas() {
		return shotgunShellAtlas;
	}
	
	public TiledTextureRegion getTommyDropRegion(){
		
		return tommyDropRegion;
	}
	
	
	public TiledTextureRegion getColt45Region(){
		
		return colt45Region;
	}
	
	public TiledTextureRegion getShotgunDropRegion(){
		
		return shotgunDropRegion;
	}
	
	public TiledTextureRegion getTommyDrumRegion(){
		
		return tommyDrumRegion;
	}
	
	public TiledTextureRegion getShotgunShellRegion(){
		
		return shotgunShellRegion;
	}
	public StrokeFont getReloadFont() {

		return reloadFont;
	}

	public TextureManager getTxtMgr() {
		
		return txtMgr;
	}


	/**
	 * Returns the shared option object itself. Atlases created elsewhere with it match the
	 * filtering and alpha handling used in this class.
	 */
	public TextureOptions getTxtOpt() {

		return txtOpt;
	}


	public BitmapTextureAtlas getSplashMafiaAtlas() {

		return splashMafiaAtlas;
	}

	public TextureRegion getSplashMafiaRegion() {

		return splashMafiaRegion;
	}

	public StrokeFont getWaveFont() {

		return waveFont;
	}


	public StrokeFont getGameOverFont() {
		return gameOverFont;
	}


	public StrokeFont getCashFont() {
		return cashFont;
	}


	public StrokeFont getItemDropFont() {
		return itemDropFont;
	}


	public StrokeFont getGunDropFont() {
		return gunDropFont;
	}


	public Sprite getSplashMafiaSprite() {
		
		return splashMafiaSprite;
	}
	

	public Sprite getGameOverBgSprite() {

		return gameOverBgSprite;
	}


	public Sprite getGameOverFrameSprite() {

		return gameOverFrameSprite;
	}


	public TextureRegion getGameOverBgRegion() {
		return gameOverBgRegion;
	}


	public TextureRegion getGameOverFrameRegion() {
		return gameOverFrameRegion;
	}


	public BitmapTextureAtlas getGameOverBgAtlas() {
		return gameOverBgAtlas;
	}


	public BitmapTextureAtlas getGameOverFrameAtlas() {
		return gameOverFrameAtlas;
	}


	public TiledTextureRegion getCashDropRegion() {
		return cashDropRegion;
	}


	public TiledTextureRegion getShieldDropRegion() {
		return shieldDropRegion;
	}


	public StrokeFont getShieldPlusFont() {
		return shieldPlusFont;
	}


	public StrokeFont getShieldMinusFont() {
		return shieldMinusFont;
	}


	public BitmapTextureAtlas getGrenadeAtlas() {
		return grenadeAtlas;
	}


	public TiledTextureRegion getGrenadeRegion() {
		return grenadeRegion;
	}


	public TextureRegion getLibGangstersRegion() {
		return libGangstersRegion;
	}


	public TextureRegion getLibGangstersSelectedRegion() {
		return libGangstersSelectedRegion;
	}


	public TextureRegion getLibWeaponsRegion() {
		return libWeaponsRegion;
	}


	public TextureRegion getLibWeaponsSelectedRegion() {
		return libWeaponsSelectedRegion;
	}


	public TextureRegion getLibItemsRegion() {
		return libItemsRegion;
	}


	public TextureRegion getLibItemsSelectedRegion() {
		return libItemsSelectedRegion;
	}


	public Sprite getLibFrameSprite() {
		return libFrameSprite;
	}


	public TextureRegion getArrowLeftRegion() {
		
		return arrowLeftRegion;
	}
	public TextureRegion getArrowRightRegion() {
		
		return arrowRightRegion;
	}
	public Sprite getRopeBox1Sprite() {
		
		return ropeBox1Sprite;
	}
	public Sprite getRopeBox2Sprite() {
		
		return ropeBox2Sprite;
	}
	public Sprite getRopeBox3Sprite() {
		
		return ropeBox3Sprite;
	}
	public Sprite getRopeBox4Sprite() {
		
		return ropeBox4Sprite;
	}
	
	public Sprite getBox11Sprite() {
		
		return box11Sprite;
	}
	public Sprite getBox12Sprite() {
		
		return box12Sprite;
	}
	public Sprite getBox13Sprite() {
		return box13Sprite;
	}
	public Sprite getBox1FxSprite() {
		
		return box1FxSprite;
	}

	public Sprite getBox21Sprite() {
		
		return box21Sprite;
	}
	public Sprite getBox22Sprite() {
		
		return box22Sprite;
	}
	public Sprite getBox23Sprite() {
		return box23Sprite;
	}
	public Sprite getBox2FxSprite() {
		
		return box2FxSprite;
	}

	public Sprite getBox31Sprite() {
		
		return box31Sprite;
	}
	public Sprite getBox3FxSprite() {
		
		return box3FxSprite;

	}
	public Sprite getBox41Sprite() {
		
		return box41Sprite;
	}
	public Sprite getBox42Sprite() {
		
		return box42Sprite;
	}
	public Sprite getBox43Sprite() {
		
		return box43Sprite;
	}
	public Sprite getBox44Sprite() {
		
		return box44Sprite;
	}
	public Sprite getBox4FxSprite() {
		
		return box4FxSprite;
	
	}
	public Sprite getContainer1Sprite() {
	
		return container1Sprite;
	}
	
	public Sprite getContainer1FxSprite() {

		return container1FxSprite;
	}

	public Sprite getContainer2Sprite() {
		return container2Sprite;
	}
	
	public Sprite getContainer2FxSprite() {
		
		return container2FxSprite;
	}

	public Sprite getTrain1Sprite() {
		return train1Sprite;
	}


	public Sprite getTrain2Sprite() {
		return train2Sprite;
	}


	public Sprite getTrainFxSprite() {
		return trainFxSprite;
	}


	public Sprite getShip11Sprite() {
		return ship11Sprite;
	}


	public Sprite getShip12Sprite() {
		return ship12Sprite;
	}


	public Sprite getShip13Sprite() {
		return ship13Sprite;
	}


	public Sprite getShip14Sprite() {
		return ship14Sprite;
	}


	public Sprite getShip1Sprite() {
		return ship1Sprite;
	}


	public Sprite getShip2Sprite() {
		return ship2Sprite;
	}


	public Sprite getDocksSkySprite() {
		return docksSkySprite;
	}


	/**
	 * The getter name says "Docks" while the field is dockLightsSprite. Both refer to the same
	 * lights sprite.
	 */
	public Sprite getDocksLightsSprite() {
		return dockLightsSprite;
	}


	public Sprite getDocksFloorSprite() {
		return docksFloorSprite;
	}
	
	public Sprite getDustParticlesSprite() {
		return dustParticlesSprite;
	}


	public Sprite getLights1Sprite() {
		return lights1Sprite;
	}


	public Sprite getLights2Sprite() {
		return lights2Sprite;
	}

	public Sprite getFglightSprite() {
		return fglightSprite;
	}


	public Sprite getFgtable1Sprite() {
		return fgtable1Sprite;
	}


	public Sprite getFgtable2Sprite() {
		return fgtable2Sprite;
	}


	public Sprite getFgtable3Sprite() {
		return fgtable3Sprite;
	}


	public Sprite getFgtable4Sprite() {
		return fgtable4Sprite;
	}


	public Sprite getFgtable5Sprite() {
		return fgtable5Sprite;
	}


	public Sprite getFgtable6Sprite() {
		return fgtable6Sprite;
	}


	public Sprite getFgtable7Sprite() {
		return fgtable7Sprite;
	}


	public Sprite getFgtable8Sprite() {
		return fgtable8Sprite;
	}


	public Sprite getFgtable9Sprite() {
		return fgtable9Sprite;
	}


	public Sprite getFgtableFxSprite() {
		return fgtableFxSprite;
	}


	public Sprite getSmokeSprite() {
		return smokeSprite;
	}


	public Sprite getPillar11Sprite() {
		return pillar11Sprite;
	}


	public Sprite getPillar12Sprite() {
		return pillar12Sprite;
	}


	public Sprite getPillar13Sprite() {
		return pillar13Sprite;
	}


	public Sprite getPillar21Sprite() {
		return pillar21Sprite;
	}


	public Sprite getPillar22Sprite() {
		return pillar22Sprite;
	}


	public Sprite getPillar23Sprite() {
		return pillar23Sprite;
	}


	public Sprite getPillar31Sprite() {
		return pillar31Sprite;
	}


	public Sprite getPillar32Sprite() {
		return pillar32Sprite;
	}


	public Sprite getPillarSprite() {
		return pillarSprite;
	}


	public Sprite getPillarFxSprite() {
		return pillarFxSprite;
	}


	public Sprite getSlot1Sprite() {
		return slot1Sprite;
	}


	public Sprite getSlot2Sprite() {
		return slot2Sprite;
	}


	public Sprite getSlot3Sprite() {
		return slot3Sprite;
	}


	public Sprite getSlot4Sprite() {
		return slot4Sprite;
	}


	public Sprite getSlotFxSprite() {
		return slotFxSprite;
	}


	public Sprite getMgtable1Sprite() {
		return mgtable1Sprite;
	}


	public Sprite getMgtable2Sprite() {
		return mgtable2Sprite;
	}


	public Sprite getMgtable3Sprite() {
		return mgtable3Sprite;
	}


	public Sprite getMgtable4Sprite() {
		return mgtable4Sprite;
	}


	public Sprite getMgtable5Sprite() {
		return mgtable5Sprite;
	}


	public Sprite getMgtableFxSprite() {
		return mgtableFxSprite;
	}


	public Sprite getDrape1Sprite() {
		return drape1Sprite;
	}


	public Sprite getDrape2Sprite() {
		return drape2Sprite;
	}


	public Sprite getDrape3Sprite() {
		return drape3Sprite;
	}


	public Sprite getDrapeFxSprite() {
		return drapeFxSprite;
	}


	public Sprite getExtraLightsSprite() {
		return extraLightsSprite;
	}


	public Sprite getCasinoSmokeSprite() {
		return casinoSmokeSprite;
	}


	public Sprite getTablechair1Sprite() {
		return tablechair1Sprite;
	}


	public Sprite getTablechair2Sprite() {
		return tablechair2Sprite;
	}


	public Sprite getTablechair3Sprite() {
		return tablechair3Sprite;
	}


	public Sprite getTablechair4Sprite() {
		return tablechair4Sprite;
	}


	public Sprite getTablechair5Sprite() {
		return tablechair5Sprite;
	}


	public Sprite getTablechair6Sprite() {
		return tablechair6Sprite;
	}


	public Sprite getTablechair7Sprite() {
		return tablechair7Sprite;
	}


	public Sprite getTablechair8Sprite() {
		return tablechair8Sprite;
	}
	

}
