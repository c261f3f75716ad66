package syriro.dbvj.shootout.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * This class builds the casino scene graphics. Every image gets its own atlas sized to that image,
 * one region cut from that atlas at 0,0, and one sprite placed in scene pixels. Groups of sprites
 * share a string tag through setUserData so they can be picked out together.
 */
public class GFXManager {
	
	//gfx atrtributes for casino
    private BitmapTextureAtlas gameOverBgAtlas;
    private TextureRegion gameOverBgRegion;
    private Sprite gameOverBgSprite;
    
    private BitmapTextureAtlas dustParticlesAtlas;
    private BitmapTextureAtlas casinoSmokeAtlas;
    
    private BitmapTextureAtlas lights1Atlas;
    private BitmapTextureAtlas lights2Atlas;
    private BitmapTextureAtlas fglightAtlas;
    private BitmapTextureAtlas extraLightsAtlas;
    
    private BitmapTextureAtlas drape1Atlas;
    private BitmapTextureAtlas drape2Atlas;
    private BitmapTextureAtlas drape3Atlas;
    private BitmapTextureAtlas drapeFxAtlas;
    
    private BitmapTextureAtlas mgtable1Atlas;
    private BitmapTextureAtlas mgtable2Atlas;
    private BitmapTextureAtlas mgtable3Atlas;
    private BitmapTextureAtlas mgtable4Atlas;
    private BitmapTextureAtlas mgtable5Atlas;
    private BitmapTextureAtlas mgtableFxAtlas;
    private BitmapTextureAtlas pillar11Atlas;
    private BitmapTextureAtlas pillar12Atlas;
    private BitmapTextureAtlas pillar13Atlas;
    private BitmapTextureAtlas pillar21Atlas;
    private BitmapTextureAtlas pillar22Atlas;
    
    private TextureRegion dustParticlesRegion;
    private TextureRegion casinoSmokeRegion;
    
    private TextureRegion lights1Region;
    private TextureRegion lights2Region;
    private TextureRegion fglightRegion;
    private TextureRegion extraLightsRegion;
    
    private TextureRegion drape1Region;
    private TextureRegion drape2Region;
    private TextureRegion drape3Region;
    private TextureRegion drapeFxRegion;
    
    private TextureRegion mgtable1Region;
    private TextureRegion mgtable2Region;
    private TextureRegion mgtable3Region;
    private TextureRegion mgtable4Region;
    private TextureRegion mgtable5Region;
    private TextureRegion mgtableFxRegion;
    private TextureRegion pillar11Region;
    private TextureRegion pillar12Region;
    private TextureRegion pillar13Region;
    private TextureRegion pillar21Region;
    private TextureRegion pillar22Region;
    
    //definitive gfx objects
    private Sprite dustParticlesSprite;
    private Sprite drapeFxSprite;
    private Sprite mgtableFxSprite;
    private Sprite casinoSmokeSprite;
    private Sprite mgtable1Sprite;
    private Sprite mgtable2Sprite;
    private Sprite mgtable3Sprite;
    private Sprite mgtable4Sprite;
    private Sprite mgtable5Sprite;
    private Sprite pillar11Sprite;
    private Sprite pillar12Sprite;
    private Sprite pillar13Sprite;
    private Sprite pillar21Sprite;
    private Sprite lights1Sprite;
    private Sprite lights2Sprite;
    private Sprite fglightSprite;
    private Sprite extraLightsSprite;
    private Sprite drape1Sprite;
    private Sprite drape2Sprite;
    private Sprite drape3Sprite;
    private Sprite casinoWall1Sprite;
    private Sprite casinoWall2Sprite;
    private Sprite casinoFloorSprite;
    private Sprite fgtable1Sprite;
    private Sprite fgtable2Sprite;
    private Sprite fgtable3Sprite;
    private Sprite fgtable4Sprite;
    private Sprite fgtable5Sprite;
    private Sprite fgtable6Sprite;
    private Sprite fgtable7Sprite;
    private Sprite fgtable8Sprite;
    private Sprite fgtable9Sprite;
    private Sprite fgtableFxSprite;
    
    private TextureRegion casinoFloorRegion;
    private TextureRegion casinoWall1Region;
    private TextureRegion casinoWall2Region;
    private BitmapTextureAtlas casinoWall2Atlas;
    private BitmapTextureAtlas casinoFloorAtlas;
    private BitmapTextureAtlas casinoWall1Atlas;
    private BitmapTextureAtlas fgtable1Atlas;
    private BitmapTextureAtlas fgtable2Atlas;
    private BitmapTextureAtlas fgtable3Atlas;
    private BitmapTextureAtlas fgtable4Atlas;
    private BitmapTextureAtlas fgtable5Atlas;
    private BitmapTextureAtlas fgtable6Atlas;
    private BitmapTextureAtlas fgtable7Atlas;
    private BitmapTextureAtlas fgtable8Atlas;
    private BitmapTextureAtlas fgtable9Atlas;
    private BitmapTextureAtlas fgtableFxAtlas;
    private TextureRegion fgtable1Region;
    private TextureRegion fgtable2Region;
    private TextureRegion fgtable3Region;
    private TextureRegion fgtable4Region;
    private TextureRegion fgtable5Region;
    private TextureRegion fgtable6Region;
    private TextureRegion fgtable7Region;
    private TextureRegion fgtable8Region;
    private TextureRegion fgtable9Region;
    private TextureRegion fgtableFxRegion;
    
	/**
	 * This runs in three passes: atlases, then regions, then sprites. Each pass needs the pass
	 * before it, because a region cannot be cut from an atlas that is still null, and a sprite
	 * cannot be built without its region. Every call builds a fresh set and overwrites the fields,
	 * so nothing from an earlier call is reused. Nothing in this method loads the atlases, so the
	 * sprites only show their images once each atlas has been loaded.
	 */
	public void setCasinoGraphics(){

        //Create the casino  bg atlas and regions and sprite
        gameOverBgAtlas = new BitmapTextureAtlas(txtMgr,720,480,txtOpt);
        // The 720x480 background at 0,0 sets the frame the other positions are measured against.
        // Most full-width layers below are 720 wide to match it.
        gameOverBgRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas,context,"gui/scenes/maincasino.jpg",0,0);
        gameOverBgSprite = new Sprite(0,0,gameOverBgRegion,buffer);
        //create atlas for dustParticles smoke casinosmoke
        dustParticlesAtlas = new BitmapTextureAtlas(txtMgr,720,289,txtOpt);
        smokeAtlas = new BitmapTextureAtlas(txtMgr,720,329,txtOpt);
        casinoSmokeAtlas = new BitmapTextureAtlas(txtMgr,685,205,txtOpt);
        //create atlas for casinoWall1 and 2 casinofooor
        casinoWall1Atlas = new BitmapTextureAtlas(txtMgr,720,284,txtOpt);
        casinoWall2Atlas = new BitmapTextureAtlas(txtMgr,720,82,txtOpt);
        casinoFloorAtlas = new BitmapTextureAtlas(txtMgr,720,300,txtOpt);
        //create atlas for lights1 lights2 fglights extralights
        lights1Atlas = new BitmapTextureAtlas(txtMgr,138,240,txtOpt);
        lights2Atlas = new BitmapTextureAtlas(txtMgr,130,225,txtOpt);
        fglightAtlas = new BitmapTextureAtlas(txtMgr,355,308,txtOpt);
        extraLightsAtlas = new BitmapTextureAtlas(txtMgr,720,132,txtOpt);
        //create atlas for drape1 drape2 drape3 drape fx
        drape1Atlas = new BitmapTextureAtlas(txtMgr,100,222,txtOpt);
        drape2Atlas = new BitmapTextureAtlas(txtMgr,141,256,txtOpt);
        drape3Atlas = new BitmapTextureAtlas(txtMgr,155,279,txtOpt);
        drapeFxAtlas = new BitmapTextureAtlas(txtMgr,720,335,txtOpt);
        //create atlas for 9 tablechairs
        tablechair1Atlas = new BitmapTextureAtlas(txtMgr,66,81,txtOpt);
        tablechair2Atlas = new BitmapTextureAtlas(txtMgr,55,64,txtOpt);
        tablechair3Atlas = new BitmapTextureAtlas(txtMgr,34,57,txtOpt);
        tablechair4Atlas = new BitmapTextureAtlas(txtMgr,46,82,txtOpt);
        tablechair5Atlas = new BitmapTextureAtlas(txtMgr,56,80,txtOpt);
        tablechair6Atlas = new BitmapTextureAtlas(txtMgr,210,97,txtOpt);
        tablechair7Atlas = new BitmapTextureAtlas(txtMgr,49,90,txtOpt);
        tablechair8Atlas = new BitmapTextureAtlas(txtMgr,52,90,txtOpt);
        tablechair9Atlas = new BitmapTextureAtlas(txtMgr,90,89,txtOpt);
        tablechairFxAtlas = new BitmapTextureAtlas(txtMgr,693,171,txtOpt);
        //creaet atlas for 4 slot
        slot1Atlas = new BitmapTextureAtlas(txtMgr,256,74,txtOpt);
        slot2Atlas = new BitmapTextureAtlas(txtMgr,324,119,txtOpt);
        slot3Atlas = new BitmapTextureAtlas(txtMgr,12,23,txtOpt);
        slot4Atlas = new BitmapTextureAtlas(txtMgr,167,11,txtOpt);
        slotFxAtlas = new BitmapTextureAtlas(txtMgr,367,283,txtOpt);
        //create atlas for the  5 mgtables
        mgtable1Atlas = new BitmapTextureAtlas(txtMgr,40,115,txtOpt);
        mgtable2Atlas = new BitmapTextureAtlas(txtMgr,45,28,txtOpt);
        mgtable3Atlas = new BitmapTextureAtlas(txtMgr,111,56,txtOpt);
        mgtable4Atlas = new BitmapTextureAtlas(txtMgr,135,23,txtOpt);
        mgtable5Atlas = new BitmapTextureAtlas(txtMgr,56,55,txtOpt);
        mgtableFxAtlas = new BitmapTextureAtlas(txtMgr,720,257,txtOpt);
        //creaet atlas for the pillars
        pillar11Atlas = new BitmapTextureAtlas(txtMgr,63, 290,txtOpt);
        pillar12Atlas = new BitmapTextureAtlas(txtMgr, 15, 39,txtOpt);
        // Pillar 1_2 and pillar 1_3 have the same 15x39 size but still get separate atlases, one
        // per image.
        pillar13Atlas = new BitmapTextureAtlas(txtMgr, 15, 39,txtOpt);
        pillar21Atlas = new BitmapTextureAtlas(txtMgr, 48, 208,txtOpt);
        pillar22Atlas = new BitmapTextureAtlas(txtMgr, 9, 28,txtOpt);
        pillar23Atlas = new BitmapTextureAtlas(txtMgr, 12, 32,txtOpt);
        pillar31Atlas = new BitmapTextureAtlas(txtMgr, 51, 184,txtOpt);
        pillar32Atlas = new BitmapTextureAtlas(txtMgr, 8, 25,txtOpt);
        pillarAtlas = new BitmapTextureAtlas(txtMgr,720,133,txtOpt);
        pillarFxAtlas = new BitmapTextureAtlas(txtMgr,653,344,txtOpt);
        //creaet the foreground tables
	    	    fgtable1Atlas = new BitmapTextureAtlas(txtMgr,47,53,txtOpt);
	    	    fgtable2Atlas = new BitmapTextureAtlas(txtMgr,78,188,txtOpt);
	    	    fgtable3Atlas = new BitmapTextureAtlas(txtMgr,52,79,txtOpt);
	    	    fgtable4Atlas = new BitmapTextureAtlas(txtMgr,63,78,txtOpt);
	    	    fgtable5Atlas = new BitmapTextureAtlas(txtMgr,75,82,txtOpt);
	    	    fgtable6Atlas = new BitmapTextureAtlas(txtMgr,91,158,txtOpt);
	    	    fgtable7Atlas = new BitmapTextureAtlas(txtMgr,47,43,txtOpt);
	    	    fgtable8Atlas = new BitmapTextureAtlas(txtMgr,33,29,txtOpt);
	    	    fgtable9Atlas = new BitmapTextureAtlas(txtMgr,24,30,txtOpt);
	    	    fgtableFxAtlas = new BitmapTextureAtlas(txtMgr,534,127,txtOpt);
        //Create all texture regions for the casino graphic objects
        dustParticlesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dustParticlesAtlas,context, "objects/casino/casino_0000_Dust-particles.png", 0, 0);        
        lights1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lights1Atlas,context, "objects/casino/casino_0000_Lights_1.png", 0, 0);
        lights2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lights2Atlas,context, "objects/casino/casino_0001_Lights_2.png", 0, 0);
        fglightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fglightAtlas,context, "objects/casino/casino_0001_FGlight.png", 0, 0);
        //set regions for the tables
	    fgtable1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable1Atlas,context, "objects/casino/casino_0002_FGtable_1.png", 0, 0);
	    fgtable2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable2Atlas,context, "objects/casino/casino_0003_FGtable_2.png", 0, 0);
	    fgtable3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable3Atlas,context, "objects/casino/casino_0004_FGtable_3.png", 0, 0);
	    fgtable4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable4Atlas,context, "objects/casino/casino_0005_FGtable_4.png", 0, 0);
	    fgtable5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable5Atlas,context, "objects/casino/casino_0006_FGtable_5.png", 0, 0);
	    fgtable6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable6Atlas,context, "objects/casino/casino_0007_FGtable_6.png", 0, 0);
	    fgtable7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable7Atlas,context, "objects/casino/casino_0008_FGtable_7.png", 0, 0);
	    fgtable8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable8Atlas,context, "objects/casino/casino_0009_FGtable_8.png", 0, 0);
	    fgtable9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable9Atlas,context, "objects/casino/casino_0010_FGtable_9.png", 0, 0);
	    fgtableFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtableFxAtlas,context, "objects/casino/casino_0011_FGtable_fx.png", 0, 0);
        
	    // smokeRegion and casinoSmokeRegion come from two different smoke images, each with its
	    // own atlas. Both of their sprites later carry the "smoke" tag.
	    smokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smokeAtlas,context, "objects/casino/casino_0012_Smoke.png", 0, 0);
	    //set regions for th3 pillars
	    pillar11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar11Atlas,context, "objects/casino/casino_0013_Pillar1_1.png", 0, 0);
	    pillar12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar12Atlas,context, "objects/casino/casino_0014_Pillar1_2.png", 0, 0);
	    pillar13Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar13Atlas,context, "objects/casino/casino_0015_Pillar1_3.png", 0, 0);
	    pillar21Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar21Atlas,context, "objects/casino/casino_0016_Pillar2_1.png", 0, 0);
	    pillar22Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar22Atlas,context, "objects/casino/casino_0017_Pillar2_2.png", 0, 0);
	    pillar23Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar23Atlas,context, "objects/casino/casino_0018_Pillar2_3.png", 0, 0);
	    pillar31Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar31Atlas,context, "objects/casino/casino_0019_Pillar3_1.png", 0, 0);
	    pillar32Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar32Atlas,context, "objects/casino/casino_0020_Pillar3_2.png", 0, 0);
	    pillarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillarAtlas,context, "objects/casino/casino_0021_Pillar.png", 0, 0);
	    pillarFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillarFxAtlas,context, "objects/casino/casino_0022_Pillar_fx.png", 0, 0);
	    //set slot regions
	    slot1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot1Atlas,context, "objects/casino/casino_0024_Slot_1.png", 0, 0);
	    slot2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot2Atlas,context, "objects/casino/casino_0025_Slot_2.png", 0, 0);
	    slot3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot3Atlas,context, "objects/casino/casino_0026_Slot_3.png", 0, 0);
	    slot4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot4Atlas,context, "objects/casino/casino_0027_Slot_4.png", 0, 0);
	    slotFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slotFxAtlas,context, "objects/casino/casino_0028_Slot_fx.png", 0, 0);
	    //create regions for the 5 mgtables
	    mgtable1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable1Atlas,context, "objects/casino/casino_0029_MGtable_1.png", 0, 0);
	    mgtable2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable2Atlas,context, "objects/casino/casino_0030_MGtable_2.png", 0, 0);
	    mgtable3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable3Atlas,context, "objects/casino/casino_0031_MGtable_3.png", 0, 0);
	    mgtable4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable4Atlas,context, "objects/casino/casino_0032_MGtable_4.png", 0, 0);
	    mgtable5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable5Atlas,context, "objects/casino/casino_0033_MGtable_5.png", 0, 0);
	    mgtableFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtableFxAtlas,context, "objects/casino/casino_0034_MGtable_fx.png", 0, 0);
        //drape regions
	    drape1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drape1Atlas,context, "objects/casino/casino_0035_Drape_1.png", 0, 0);
	    drape2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drape2Atlas,context, "objects/casino/casino_0036_Drape_2.png", 0, 0);
	    drape3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drape3Atlas,context, "objects/casino/casino_0037_Drape_3.png", 0, 0);
	    drapeFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drapeFxAtlas,context, "objects/casino/casino_0038_Drape_fx.png", 0, 0);
	    extraLightsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extraLightsAtlas,context, "objects/casino/casino_0039_Extra-lights.png", 0, 0);
	    casinoSmokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(casinoSmokeAtlas,context, "objects/casino/casino_0040_Smoke.png", 0, 0);
	    //tablechairs
	    tablechair1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair1Atlas,context, "objects/casino/casino_0041_tablechair_1.png", 0, 0);
	    tablechair2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair2Atlas,context, "objects/casino/casino_0042_tablechair_2.png", 0, 0);
	    tablechair3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair3Atlas,context, "objects/casino/casino_0043_tablechair_3.png", 0, 0);
	    tablechair4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair4Atlas,context, "objects/casino/casino_0044_tablechair_4.png", 0, 0);
	    tablechair5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair5Atlas,context, "objects/casino/casino_0045_tablechair_5.png", 0, 0);
	    tablechair6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair6Atlas,context, "objects/casino/casino_0046_tablechair_6.png", 0, 0);
	    tablechair7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair7Atlas,context, "objects/casino/casino_0047_tablechair_7.png", 0, 0);
	    tablechair8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair8Atlas,context, "objects/casino/casino_0048_tablechair_8.png", 0, 0);
	    tablechair9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair9Atlas,context, "objects/casino/casino_0049_tablechair_9.png", 0, 0);
	    tablechairFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechairFxAtlas,context, "objects/casino/casino_0050_tablechair_fx.png", 0, 0);
	    //other objects to be set
	    casinoWall2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
	    			casinoWall2Atlas,context, "objects/casino/casino_0051_Wall2.png", 0, 0);
	    casinoFloorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
    			casinoFloorAtlas,context, "objects/casino/casino_0052_Floor.png", 0, 0);
	    casinoWall1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
    			casinoWall1Atlas,context, "objects/casino/casino_0053_Wall1.png", 0, 0);
	  
	    //Create sprites for the objects
	    
	    fgtable1Sprite = new Sprite(508,283,fgtable1Region,buffer);
	    fgtable2Sprite = new Sprite(432,276,fgtable2Region,buffer);
	    fgtable3Sprite = new Sprite(382,272,fgtable3Region,buffer);
	    fgtable4Sprite = new Sprite(319,266,fgtable4Region,buffer);
	    fgtable5Sprite = new Sprite(244,255,fgtable5Region,buffer);
	    fgtable6Sprite = new Sprite(153,252,fgtable6Region,buffer);
	    fgtable7Sprite = new Sprite(106,272,fgtable7Region,buffer);
	    fgtable8Sprite = new Sprite(73,280,fgtable8Region,buffer);
	    fgtable9Sprite = new Sprite(554,286,fgtable9Region,buffer);
	    // Unlike the slot, tablechair, mgtable and drape fx sprites, fgtableFxSprite gets no tag,
	    // so code matching "fgtable" finds only the nine tables.
	    fgtableFxSprite = new Sprite(32,353,fgtableFxRegion,buffer);
	    //tag the fgtables
	    fgtable1Sprite.setUserData("fgtable");
	    fgtable2Sprite.setUserData("fgtable");
	    fgtable3Sprite.setUserData("fgtable");
	    fgtable4Sprite.setUserData("fgtable");
	    fgtable5Sprite.setUserData("fgtable");
	    fgtable6Sprite.setUserData("fgtable");
	    fgtable7Sprite.setUserData("fgtable");
	    fgtable8Sprite.setUserData("fgtable");
	    fgtable9Sprite.setUserData("fgtable");
	    
	    //pillars 3sets 
	    pillar11Sprite = new Sprite(571,82,pillar11Region,buffer);
	    pillar12Sprite = new Sprite(557,330,pillar12Region,buffer);
	    pillar13Sprite = new Sprite(632,330,pillar13Region,buffer);
	    pillar21Sprite = new Sprite(122,109,pillar21Region,buffer);
	    pillar22Sprite = new Sprite(113,286,pillar22Region,buffer);
	    pillar23Sprite = new Sprite(170,283,pillar23Region,buffer);
	    pillar31Sprite = new Sprite(0,118,pillar31Region,buffer);
	    pillar32Sprite = new Sprite(51,274,pillar32Region,buffer);
	    pillarSprite = new Sprite(0,0,pillarRegion,buffer);
	    // The pillar fx starts at y 133, directly below the 720x133 pillar strip at y 0 (0 + 133 =
	    // 133).
	    pillarFxSprite = new Sprite(0,133,pillarFxRegion,buffer);
	    //tag the pillars by set
	    pillar11Sprite.setUserData("pillar1");
	    pillar12Sprite.setUserData("pillar1");
	    pillar13Sprite.setUserData("pillar1");
	    pillar21Sprite.setUserData("pillar2");
	    pillar22Sprite.setUserData("pillar2");
	    pillar23Sprite.setUserData("pillar2");
	    pillar31Sprite.setUserData("pillar3");
	    pillar32Sprite.setUserData("pillar3");
	    pillarSprite.setUserData("pillar");
	    pillarFxSprite.setUserData("pillar");
	    //slot sprites
	    slot1Sprite = new Sprite(249,150,slot1Region,buffer);
	    slot2Sprite = new Sprite(203,224,slot2Region,buffer);
	    slot3Sprite = new Sprite(505,201,slot3Region,buffer);
	    slot4Sprite = new Sprite(313,140,slot4Region,buffer);
	    slotFxSprite = new Sprite(151,123,slotFxRegion,buffer);
	    slot1Sprite.setUserData("slot");
	    slot2Sprite.setUserData("slot");
	    slot3Sprite.setUserData("slot");
	    slot4Sprite.setUserData("slot");
	    slotFxSprite.setUserData("slot");
	    //sprites for the tablechairs
	    tablechair1Sprite = new Sprite(184,156,tablechair1Region,buffer);
	    tablechair2Sprite = new Sprite(517,175,tablechair2Region,buffer);
	    tablechair3Sprite = new Sprite(89,169,tablechair3Region,buffer);
	    tablechair4Sprite = new Sprite(43,158,tablechair4Region,buffer);
	    tablechair5Sprite = new Sprite(123,159,tablechair5Region,buffer);
	    tablechair6Sprite = new Sprite(250,157,tablechair6Region,buffer);
	    tablechair7Sprite = new Sprite(468,163,tablechair7Region,buffer);
	    tablechair8Sprite = new Sprite(568,164,tablechair8Region,buffer);
	    tablechair9Sprite = new Sprite(630,164,tablechair9Region,buffer);
	    tablechairFxSprite = new Sprite(27,125,tablechairFxRegion,buffer);
	    tablechair1Sprite.setUserData("tablechair");
	    tablechair2Sprite.setUserData("tablechair");
	    tablechair3Sprite.setUserData("tablechair");
	    tablechair4Sprite.setUserData("tablechair");
	    tablechair5Sprite.setUserData("tablechair");
	    tablechair6Sprite.setUserData("tablechair");
	    tablechair7Sprite.setUserData("tablechair");
	    tablechair8Sprite.setUserData("tablechair");
	    tablechair9Sprite.setUserData("tablechair");
	    tablechairFxSprite.setUserData("tablechair");
	    //sprites for mgtables
	    mgtable1Sprite = new Sprite(570,220,mgtable1Region,buffer);
	    mgtable2Sprite = new Sprite(526,234,mgtable2Region,buffer);
	    mgtable3Sprite = new Sprite(609,217,mgtable3Region,buffer);
	    mgtable4Sprite = new Sprite(0,200,mgtable4Region,buffer);
	    mgtable5Sprite = new Sprite(41,222,mgtable5Region,buffer);
	    mgtableFxSprite = new Sprite(0,160,mgtableFxRegion,buffer);
	    mgtable1Sprite.setUserData("mgtable");
	    mgtable2Sprite.setUserData("mgtable");
	    mgtable3Sprite.setUserData("mgtable");
	    mgtable4Sprite.setUserData("mgtable");
	    mgtable5Sprite.setUserData("mgtable");
	    mgtableFxSprite.setUserData("mgtable");
	    //creat sprites for the drapes
	    drape1Sprite = new Sprite(0,0,drape1Region,buffer);
	    // The drapes sit at x 0, 255 and 565. Drape 3 is 155 wide, so 565 + 155 = 720 puts its
	    // right side on the right edge of the background.
	    drape2Sprite = new Sprite(255,0,drape2Region,buffer);
	    drape3Sprite = new Sprite(565,0,drape3Region,buffer);
	    drapeFxSprite = new Sprite(0,0,drapeFxRegion,buffer);
	    drape1Sprite.setUserData("drape");
	    drape2Sprite.setUserData("drape");
	    drape3Sprite.setUserData("drape");
	    drapeFxSprite.setUserData("drape");
	    //create sprites for the lights
	    lights1Sprite = new Sprite(582,0,lights1Region,buffer);
	    lights2Sprite = new Sprite(0,0,lights2Region,buffer);
	    fglightSprite = new Sprite(140,0,fglightRegion,buffer);
	    extraLightsSprite = new Sprite(0,0,extraLightsRegion,buffer);
	    //creat sprites for the smoke
	    smokeSprite = new Sprite(0,74,smokeRegion,buffer);
	    casinoSmokeSprite = new Sprite(35,123,casinoSmokeRegion,buffer);
	    //create sprite for the wall1 wall2 floor
	    casinoWall1Sprite = new Sprite(0,0,casinoWall1Region,buffer);
	    casinoWall2Sprite = new Sprite(0,0,casinoWall2Region,buffer);
	    // The floor starts at y 180 and is 300 high, so it reaches y 480, the bottom of the
	    // 720x480 background.
	    casinoFloorSprite = new Sprite(0,180,casinoFloorRegion,buffer);
	    //creat sprite for the dustparticls
	    dustParticlesSprite = new Sprite(0,0,dustParticlesRegion,buffer);
	    //tag walls, floor and smoke
	    casinoWall1Sprite.setUserData("wall");
	    casinoWall2Sprite.setUserData("wall");
	    casinoFloorSprite.setUserData("floor");
	    // The dust particles share the "smoke" tag with both smoke layers, so all three fall in
	    // one group under that tag.
	    dustParticlesSprite.setUserData("smoke");
	    casinoSmokeSprite.setUserData("smoke");
	    smokeSprite.setUserData("smoke");
	    
	}
}
