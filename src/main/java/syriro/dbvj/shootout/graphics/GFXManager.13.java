package syriro.dbvj.shootout.graphics;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Holds the texture atlases, regions, sprites and stroke fonts used by the game, and hands out the
 * atlases for one scene as a single list.
 */
public class GFXManager {

	//Shooting target atlas variables
	private BitmapTextureAtlas caporegimeAtlas, femmeAtlas, slickAtlas, gangsterAtlas, bossAtlas, hookerAtlas, madameAtlas, bootleggerAtlas, thugAtlas, officeGuyAtlas, policeAtlas, 
								hostage1Atlas, hostage2Atlas, hostage3Atlas, fancyLadyAtlas, cashDropAtlas, foodDropAtlas, shieldDropAtlas;
	
	private BitmapTextureAtlas caporegimeShootAtlas, gangsterShootAtlas, bossShootAtlas, femmeShootAtlas, slickShootAtlas,
								underbossAtlas, underbossShootAtlas, hookerShootAtlas, madameShootAtlas, bootleggerShootAtlas,
								soldierAtlas, soldierShootAtlas, brawlerAtlas, brawlerShootAtlas, thugShootAtlas, policeShootAtlas, workerAtlas,
								mHealthKitAtlas, mMultiplierAtlas, mTimeTargetAtlas,
								tommyDropAtlas, shotgunDropAtlas, grenadeAtlas, colt45Atlas;
	
	/**
	 * Created once with the object and never replaced here, so its contents carry over from one
	 * call of getTargetAtlasList to the next.
	 */
	private ArrayList<BitmapTextureAtlas> targetAtlasList = new ArrayList<BitmapTextureAtlas>();
	
	/**
	 * Returns the field list itself, not a copy. Every call appends the full set again, so after
	 * three calls each atlas appears three times and earlier callers see the new entries too.
	 */
	public ArrayList<BitmapTextureAtlas> getTargetAtlasList(){
		
		// Characters go in as pairs: an idle atlas, then its shooting atlas. The list order is the
		// order of these adds, so any lookup by index must follow these pairs.
		targetAtlasList.add(caporegimeAtlas);
		targetAtlasList.add(caporegimeShootAtlas);
		targetAtlasList.add(gangsterAtlas);
		targetAtlasList.add(gangsterShootAtlas);
		targetAtlasList.add(bossAtlas);
		targetAtlasList.add(bossShootAtlas);
		targetAtlasList.add(femmeAtlas);
		targetAtlasList.add(femmeShootAtlas);
		targetAtlasList.add(slickAtlas);
		targetAtlasList.add(slickShootAtlas);
		targetAtlasList.add(underbossAtlas);
		targetAtlasList.add(underbossShootAtlas);
		targetAtlasList.add(hookerAtlas);
		targetAtlasList.add(hookerShootAtlas);
		targetAtlasList.add(madameAtlas);
		targetAtlasList.add(madameShootAtlas);
		targetAtlasList.add(bootleggerAtlas);
		targetAtlasList.add(bootleggerShootAtlas);
		targetAtlasList.add(soldierAtlas);
		targetAtlasList.add(soldierShootAtlas);
		targetAtlasList.add(brawlerAtlas);
		targetAtlasList.add(brawlerShootAtlas);
		targetAtlasList.add(thugAtlas);
		targetAtlasList.add(thugShootAtlas);
		targetAtlasList.add(policeAtlas);
		targetAtlasList.add(policeShootAtlas);
		// From here the hostages and civilians have one atlas each, with no shooting atlas after
		// them.
		targetAtlasList.add(hostage1Atlas);
		targetAtlasList.add(hostage2Atlas);
		targetAtlasList.add(hostage3Atlas);
		targetAtlasList.add(officeGuyAtlas);
		targetAtlasList.add(workerAtlas);
		targetAtlasList.add(fancyLadyAtlas);
		
		//Drops
		targetAtlasList.add(cashDropAtlas);
		targetAtlasList.add(shieldDropAtlas);
		targetAtlasList.add(foodDropAtlas);
		targetAtlasList.add(mHealthKitAtlas);
		targetAtlasList.add(mMultiplierAtlas);
		targetAtlasList.add(mTimeTargetAtlas);
		
		//Weapons
		targetAtlasList.add(tommyDropAtlas);
		targetAtlasList.add(shotgunDropAtlas);
		targetAtlasList.add(grenadeAtlas);
		targetAtlasList.add(colt45Atlas);
		
		//Item
		targetAtlasList.add(getDocumentsAtlas());
		
		
		// An atlas field that was never assigned goes into the list as a null entry, since
		// ArrayList accepts nulls.
		return targetAtlasList;
	}
	
	
	
	//Docks Background Sprite variables
	private BitmapTextureAtlas container1Atlas, container1FxAtlas, container2Atlas, container2FxAtlas, 
							box11Atlas, box12Atlas, box13Atlas, box1FxAtlas,
							box21Atlas, box22Atlas, box23Atlas, box2FxAtlas,
							box31Atlas, box3FxAtlas,
							box41Atlas, box42Atlas, box43Atlas, box44Atlas, box4FxAtlas,
							ropeBox1Atlas, ropeBox2Atlas, ropeBox3Atlas, ropeBox4Atlas,
							train1Atlas, train2Atlas, trainFxAtlas,
							ship1Atlas, ship2Atlas, ship11Atlas, ship12Atlas, ship13Atlas, ship14Atlas,
							docksSkyAtlas, docksFloorAtlas, dockLightsAtlas;
	
	//ETC
	private BitmapTextureAtlas gameOverBgAtlas;
	
	/**
	 * Has no initializer, unlike the target list, so it stays null until something assigns it.
	 * Calling getDocksAtlasList before then throws a NullPointerException.
	 */
	private ArrayList<BitmapTextureAtlas> docksAtlasList;
	
	/**
	 * Appends to the field list, like getTargetAtlasList, so repeated calls repeat every entry.
	 */
	public ArrayList<BitmapTextureAtlas> getDocksAtlasList(){
		
		docksAtlasList.add(ropeBox1Atlas);
		docksAtlasList.add(ropeBox2Atlas);
		docksAtlasList.add(ropeBox3Atlas);
		docksAtlasList.add(ropeBox4Atlas);
		
		docksAtlasList.add(box11Atlas);
		docksAtlasList.add(box12Atlas);
		docksAtlasList.add(box13Atlas);
		docksAtlasList.add(box1FxAtlas);
		
		docksAtlasList.add(box21Atlas);
		docksAtlasList.add(box22Atlas);
		docksAtlasList.add(box23Atlas);
		docksAtlasList.add(box2FxAtlas);
		
		docksAtlasList.add(box31Atlas);
		docksAtlasList.add(box3FxAtlas);
	
		docksAtlasList.add(box41Atlas);
		docksAtlasList.add(box42Atlas);
		docksAtlasList.add(box43Atlas);
		docksAtlasList.add(box44Atlas);
		docksAtlasList.add(box4FxAtlas);
		
		docksAtlasList.add(container1Atlas);
		docksAtlasList.add(container1FxAtlas);
		docksAtlasList.add(container2Atlas);
		docksAtlasList.add(container2FxAtlas);
		
		docksAtlasList.add(train1Atlas);
		docksAtlasList.add(train2Atlas);
		docksAtlasList.add(trainFxAtlas);
		
		docksAtlasList.add(ship11Atlas);
		docksAtlasList.add(ship12Atlas);
		docksAtlasList.add(ship13Atlas);
		docksAtlasList.add(ship14Atlas);
		docksAtlasList.add(ship1Atlas);
		docksAtlasList.add(ship2Atlas);

		docksAtlasList.add(docksSkyAtlas);
		docksAtlasList.add(docksFloorAtlas);
		docksAtlasList.add(dockLightsAtlas);
		// The game-over background is shared with the distillery, shop and street lists, so the
		// same atlas can sit in several scene lists at once.
		docksAtlasList.add(gameOverBgAtlas);
		
		
		return docksAtlasList;
	}

	//Distillery Gameplay
	private BitmapTextureAtlas barrel11Atlas, barrel12Atlas, barrel2Atlas,
								cableAtlas, cratesAtlas, cratesFxAtlas;
	
	/**
	 * Builds a new list on each call, so its entries never repeat across calls. The field keeps
	 * only the latest list, and a list from an earlier call is no longer held here.
	 */
	public ArrayList<BitmapTextureAtlas> getDistilleryAtlasList(){
		distilleryAtlasList = new ArrayList<BitmapTextureAtlas>();
		
		// The game-over background comes first here, whereas the docks list adds it last.
		distilleryAtlasList.add(gameOverBgAtlas);
		distilleryAtlasList.add(distillBgAtlas);
		distilleryAtlasList.add(barrel11Atlas);
		distilleryAtlasList.add(barrel12Atlas);
		distilleryAtlasList.add(barrel2Atlas);
		distilleryAtlasList.add(cableAtlas);
		distilleryAtlasList.add(cratesAtlas);
		distilleryAtlasList.add(cratesFxAtlas);
		distilleryAtlasList.add(nose1Atlas);
		distilleryAtlasList.add(nose2Atlas);
		distilleryAtlasList.add(nose3Atlas);
		distilleryAtlasList.add(nose4Atlas);
		distilleryAtlasList.add(noseFxAtlas);
		distilleryAtlasList.add(post1Atlas);
		distilleryAtlasList.add(post2Atlas);
		distilleryAtlasList.add(post3Atlas);
		distilleryAtlasList.add(postFxAtlas);
		distilleryAtlasList.add(rail1Atlas);
		distilleryAtlasList.add(rail2Atlas);
		distilleryAtlasList.add(redTankAtlas);
		distilleryAtlasList.add(tank1Atlas);
		distilleryAtlasList.add(tank21Atlas);
		distilleryAtlasList.add(tank22Atlas);
		distilleryAtlasList.add(tank23Atlas);
		distilleryAtlasList.add(tank3Atlas);
		distilleryAtlasList.add(tankFxAtlas);
		distilleryAtlasList.add(tankup11Atlas);
		distilleryAtlasList.add(tankup12Atlas);
		distilleryAtlasList.add(tankup13Atlas);
		
		return distilleryAtlasList;
	}
	
	/**
	 * Appends to a field list that is not recreated here, so each call adds the whole casino set
	 * again.
	 */
	public ArrayList<BitmapTextureAtlas> getCasinoAtlasList(){
		
		//Gameplay
		casinoAtlasList.add(dustParticlesAtlas);
		casinoAtlasList.add(lights1Atlas);
		casinoAtlasList.add(lights2Atlas);
		casinoAtlasList.add(fglightAtlas);
		casinoAtlasList.add(fgtable1Atlas);
		casinoAtlasList.add(fgtable2Atlas);
		casinoAtlasList.add(fgtable3Atlas);
		casinoAtlasList.add(fgtable4Atlas);
		casinoAtlasList.add(fgtable5Atlas);
		casinoAtlasList.add(fgtable6Atlas);
		casinoAtlasList.add(fgtable7Atlas);
		casinoAtlasList.add(fgtable8Atlas);
		casinoAtlasList.add(fgtable9Atlas);
		casinoAtlasList.add(fgtableFxAtlas);
		casinoAtlasList.add(smokeAtlas);
		
		casinoAtlasList.add(pillar11Atlas);
		casinoAtlasList.add(pillar12Atlas);
		casinoAtlasList.add(pillar13Atlas);
		casinoAtlasList.add(pillar21Atlas);
		casinoAtlasList.add(pillar22Atlas);
		casinoAtlasList.add(pillar23Atlas);
		casinoAtlasList.add(pillar31Atlas);
		casinoAtlasList.add(pillar32Atlas);
		casinoAtlasList.add(pillarAtlas);
		casinoAtlasList.add(pillarFxAtlas);
		
		casinoAtlasList.add(slot1Atlas);
		casinoAtlasList.add(slot2Atlas);
		casinoAtlasList.add(slot3Atlas);
		casinoAtlasList.add(slot4Atlas);
		casinoAtlasList.add(slotFxAtlas);
		
		casinoAtlasList.add(mgtable1Atlas);
		casinoAtlasList.add(mgtable2Atlas);
		casinoAtlasList.add(mgtable3Atlas);
		casinoAtlasList.add(mgtable4Atlas);
		casinoAtlasList.add(mgtable5Atlas);
		casinoAtlasList.add(mgtableFxAtlas);
		
		casinoAtlasList.add(drape1Atlas);
		casinoAtlasList.add(drape2Atlas);
		casinoAtlasList.add(drape3Atlas);
		casinoAtlasList.add(drapeFxAtlas);		

		casinoAtlasList.add(extraLightsAtlas);
		casinoAtlasList.add(casinoSmokeAtlas);
		
		casinoAtlasList.add(tablechair1Atlas);
		casinoAtlasList.add(tablechair2Atlas);
		casinoAtlasList.add(tablechair3Atlas);
		casinoAtlasList.add(tablechair4Atlas);
		casinoAtlasList.add(tablechair5Atlas);
		casinoAtlasList.add(tablechair6Atlas);
		casinoAtlasList.add(tablechair7Atlas);
		casinoAtlasList.add(tablechair8Atlas);
		casinoAtlasList.add(tablechair9Atlas);
		casinoAtlasList.add(tablechairFxAtlas);
		
		casinoAtlasList.add(casinoWall1Atlas);
		casinoAtlasList.add(casinoWall2Atlas);
		casinoAtlasList.add(casinoFloorAtlas);
		
		return casinoAtlasList;
	}
	
	public ArrayList<BitmapTextureAtlas> getShopAtlasList(){
		// A local list, so each caller gets its own list and the class keeps no reference to it.
		ArrayList<BitmapTextureAtlas> shopAtlasList = new ArrayList<BitmapTextureAtlas>();
		
		shopAtlasList.add(gameOverBgAtlas);
		shopAtlasList.add(shopBgAtlas);
		shopAtlasList.add(shopCoffeeAtlas);
		shopAtlasList.add(shopCoffeeFxAtlas);
		shopAtlasList.add(shopMeat1Atlas);
		shopAtlasList.add(shopMeat2Atlas);
		shopAtlasList.add(shopShelf1Atlas);
		shopAtlasList.add(shopShelf2Atlas);
		shopAtlasList.add(shopShelfFxAtlas);
		shopAtlasList.add(shopSign1Atlas);
		shopAtlasList.add(shopSign2Atlas);
		
		shopAtlasList.add(shopStand11Atlas);
		shopAtlasList.add(shopStand12Atlas);
		shopAtlasList.add(shopStand13Atlas);
		shopAtlasList.add(shopStand14Atlas);
		shopAtlasList.add(shopStand15Atlas);
		shopAtlasList.add(shopStand16Atlas);
		shopAtlasList.add(shopStand1FxAtlas);
		
		shopAtlasList.add(shopStand21Atlas);
		shopAtlasList.add(shopStand22Atlas);
		shopAtlasList.add(shopStand23Atlas);
		shopAtlasList.add(shopStand24Atlas);
		shopAtlasList.add(shopStand25Atlas);
		shopAtlasList.add(shopStand26Atlas);
		shopAtlasList.add(shopStand27Atlas);
		shopAtlasList.add(shopStand28Atlas);
		shopAtlasList.add(shopStand29Atlas);
		shopAtlasList.add(shopStand210Atlas);
		shopAtlasList.add(shopStand2FxAtlas);
		
		shopAtlasList.add(shopStand31Atlas);
		shopAtlasList.add(shopStand3FxAtlas);
		
		shopAtlasList.add(shopTable1Atlas);
		shopAtlasList.add(shopTable2Atlas);
		shopAtlasList.add(shopTable3Atlas);
		shopAtlasList.add(shopTable4Atlas);
		shopAtlasList.add(shopTable5Atlas);
		shopAtlasList.add(shopTable6Atlas);
		shopAtlasList.add(shopTable7Atlas);
		shopAtlasList.add(shopTable8Atlas);
		shopAtlasList.add(shopTable9Atlas);
		shopAtlasList.add(shopTable10Atlas);
		shopAtlasList.add(shopTable11Atlas);
		shopAtlasList.add(shopTable12Atlas);
		shopAtlasList.add(shopTableFxAtlas);
		
		return shopAtlasList;
	}
			
	/**
	 * Appends to a field list on every call. This is the only scene list here without the
	 * game-over background.
	 */
	public ArrayList<BitmapTextureAtlas> getOfficeAtlasList(){
		officeAtlasList.add(officeBackgroundAtlas);
		officeAtlasList.add(officeDeskAtlas);
		officeAtlasList.add(officeLampAtlas);
		officeAtlasList.add(officeCoffeeTableAtlas);
		officeAtlasList.add(officeLeftChairAtlas);
		officeAtlasList.add(officeRightChairAtlas);
		officeAtlasList.add(officeVaseAtlas);
		officeAtlasList.add(officeDoorAtlas);
		
		return officeAtlasList;
	}
	
	public ArrayList<BitmapTextureAtlas> getStreetAtlasList(){
		
		// Appends to a field list on every call, starting with the shared game-over background.
		streetAtlasList.add(gameOverBgAtlas);
		streetAtlasList.add(streetBgAtlas);
		streetAtlasList.add(streetSmokeAtlas);
		
		streetAtlasList.add(bldg11Atlas);
		streetAtlasList.add(bldg12Atlas);
		streetAtlasList.add(bldg1FxAtlas);
		
		streetAtlasList.add(bldg21Atlas);
		streetAtlasList.add(bldg22Atlas);
		streetAtlasList.add(bldg23Atlas);
		streetAtlasList.add(bldg24Atlas);
		streetAtlasList.add(bldg25Atlas);
		streetAtlasList.add(bldg26Atlas);
		streetAtlasList.add(bldg27Atlas);
		streetAtlasList.add(bldg28Atlas);
		streetAtlasList.add(bldg29Atlas);
		streetAtlasList.add(bldg210Atlas);
		streetAtlasList.add(bldg211Atlas);
		streetAtlasList.add(bldg212Atlas);
		streetAtlasList.add(bldg2FxAtlas);
		streetAtlasList.add(bldg2Window1OffAtlas);
		streetAtlasList.add(bldg2Window1OffFxAtlas);
		streetAtlasList.add(bldg2Window2OffAtlas);
		streetAtlasList.add(bldg2Window2OffFxAtlas);
		streetAtlasList.add(bldg2Window1OnAtlas);
		streetAtlasList.add(bldg2Window2OnAtlas);
		streetAtlasList.add(bldg2BehindAtlas);
		streetAtlasList.add(bldg2DoorCloseAtlas);
		streetAtlasList.add(bldg2DoorOpenAtlas);
		streetAtlasList.add(bldg2DoorOpenFxAtlas);
		
		streetAtlasList.add(bldg31Atlas);
		streetAtlasList.add(bldg32Atlas);
		streetAtlasList.add(bldg33Atlas);
		streetAtlasList.add(bldg34Atlas);
		streetAtlasList.add(bldg35Atlas);
		streetAtlasList.add(bldg3FxAtlas);
		streetAtlasList.add(bldg3WindowOffAtlas);
		streetAtlasList.add(bldg3WindowOffFxAtlas);
		streetAtlasList.add(bldg3BehindAtlas);
		streetAtlasList.add(bldg3WindowOnAtlas);
		
		streetAtlasList.add(lamp11Atlas);
		streetAtlasList.add(lamp12Atlas);
		streetAtlasList.add(lamp13Atlas);
		streetAtlasList.add(lamp14Atlas);
		streetAtlasList.add(lamp15Atlas);
		streetAtlasList.add(lamp2Atlas);
		streetAtlasList.add(lamp3Atlas);
		streetAtlasList.add(lampFxAtlas);
		streetAtlasList.add(lampLightsAtlas);
		
		streetAtlasList.add(car1Atlas);
		streetAtlasList.add(car2Atlas);
		streetAtlasList.add(car3Atlas);
		streetAtlasList.add(car4Atlas);
		streetAtlasList.add(car5Atlas);
		streetAtlasList.add(carLightsAtlas);
		streetAtlasList.add(carFxAtlas);
		
		return streetAtlasList;
	}
	
	/**
	 * The font getters return the stored instances directly, or null if the font was never
	 * assigned.
	 */
	public StrokeFont getScoreFont(){
		return scoreFont;
	}
	
	public StrokeFont getHpMinusFont(){
		return hpMinusFont;
	}
	
	public StrokeFont getHpPlusFont(){
		return hpPlusFont;
	}
	
	public BitmapTextureAtlas getMiss1Atlas() {
		return miss1Atlas;
	}

	public BitmapTextureAtlas getMiss2Atlas() {
		return miss2Atlas;
	}

	public BitmapTextureAtlas getMiss3Atlas() {
		return miss3Atlas;
	}

	/**
	 * The getters return the same objects on every call, so a change to a returned region or
	 * Sprite is seen by every other user of it.
	 */
	public TiledTextureRegion getMiss1Region() {
		return miss1Region;
	}

	public TiledTextureRegion getMiss2Region() {
		return miss2Region;
	}

	public TiledTextureRegion getMiss3Region() {
		return miss3Region;
	}

	public Sprite getMiss1Sprite() {
		return miss1Sprite;
	}

	public Sprite getMiss2Sprite() {
		return miss2Sprite;
	}

	public Sprite getMiss3Sprite() {
		return miss3Sprite;
	}
	
	public BitmapTextureAtlas getMainMenuBgAtlas() {
		return mainMenuBgAtlas;
	}

	public BitmapTextureAtlas getMainMenuLogoAtlas() {
		return mainMenuLogoAtlas;
	}

	public BitmapTextureAtlas getButtonAtlas() {
		return buttonAtlas;
	}

	public TextureRegion getMainMenuBgRegion() {
		return mainMenuBgRegion;
	}

	public TextureRegion getMainMenuLogoRegion() {
		return mainMenuLogoRegion;
	}

	public TextureRegion getButtonRegion() {
		return buttonRegion;
	}

	public Sprite getMainMenuBgSprite() {
		return mainMenuBgSprite;
	}

	public Sprite getMainMenuLogoSprite() {
		return mainMenuLogoSprite;
	}

	public Sprite getButtonSprite() {
		return buttonSprite;
	}

	public BitmapTextureAtlas getGangsterShootAtlas() {
		return gangsterShootAtlas;
	}

	public BitmapTextureAtlas getSlickShootAtlas() {
		return slickShootAtlas;
	}

	public BitmapTextureAtlas getCaporegimeShootAtlas() {
		return caporegimeShootAtlas;
	}

	public BitmapTextureAtlas getUnderbossShootAtlas() {
		return underbossShootAtlas;
	}
	
}
