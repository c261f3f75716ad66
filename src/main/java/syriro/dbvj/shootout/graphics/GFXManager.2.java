package syriro.dbvj.shootout.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

// Declares the texture atlases, texture regions, sprites and fonts used for the game's graphics,
// grouped by scene and object.
public class GFXManager {
    /**
     * Bilinear filtering smooths textures drawn scaled or at fractional positions. Premultiplied
     * alpha stores each colour already multiplied by its alpha. A blend function set by hand on
     * these sprites must therefore use GL_ONE as the source factor. With GL_SRC_ALPHA instead,
     * translucent edges are multiplied by alpha twice and come out darkened.
     */
    private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
    
    // mainmenu
    private BitmapTextureAtlas mainMenuBgAtlas;
    /**
     * Each image gets its own atlas and region, plus a sprite where it is placed directly. A
     * region only maps coordinates inside its atlas. It draws nothing until that atlas is loaded
     * and stops drawing once it is unloaded, for every sprite built on it.
     */
    private TextureRegion mainMenuBgRegion;
    /**
     * A Sprite holds its own position, scale and parent, so this one instance can be in only one
     * scene at a time. AndEngine throws if an entity that still has a parent is attached again, so
     * it must be detached before reuse elsewhere.
     */
    private Sprite mainMenuBgSprite;
    
    private BitmapTextureAtlas mainMenuLogoAtlas;
    private TextureRegion mainMenuLogoRegion;
    private Sprite mainMenuLogoSprite;
    
    // scene select
    private BitmapTextureAtlas sceneSelectFrameAtlas;
    private TextureRegion sceneSelectFrameRegion;
    private Sprite sceneSelectFrameSprite;
    
    /**
     * These three background sprites are declared apart from their atlases and regions, which sit
     * near the end of the class. A Sprite takes its region when it is constructed, so the region
     * has to exist before the sprite is built.
     */
    private Sprite officeSprite;
    private Sprite streetBgSprite;
    private Sprite shopBgSprite;
    
    private BitmapTextureAtlas streetSmokeAtlas;
    private TextureRegion streetSmokeRegion;
    private Sprite streetSmokeSprite;
    
    private BitmapTextureAtlas officeScoresBgAtlas;
    private TextureRegion officeScoresBgRegion;
    private Sprite officeScoresBgSprite;
    
    private BitmapTextureAtlas streetScoresBgAtlas;
    private TextureRegion streetScoresBgRegion;
    private Sprite streetScoresBgSprite;
    
    private BitmapTextureAtlas shopScoresBgAtlas;
    private TextureRegion shopScoresBgRegion;
    private Sprite shopScoresBgSprite;
    
    // characters
    
    private BitmapTextureAtlas tommyDrumAtlas;
    /**
     * A tiled region splits its area into a grid of equal frames for animation. The column and row
     * counts given when it is created fix the valid frame indices. For example, a 4 by 2 grid over
     * a 1024 by 512 image gives 256 by 256 frames numbered 0 to 7, and index 8 has no frame.
     */
    private TiledTextureRegion tommyDrumRegion;
    
    private BitmapTextureAtlas tommyDropAtlas;
    private TiledTextureRegion tommyDropRegion;
    
    private BitmapTextureAtlas shotgunShellAtlas;
    private TiledTextureRegion shotgunShellRegion;
    
    private BitmapTextureAtlas shotgunDropAtlas;
    private TiledTextureRegion shotgunDropRegion;
    
    private BitmapTextureAtlas shieldDropAtlas;
    private TiledTextureRegion shieldDropRegion;
    
    private BitmapTextureAtlas smokeAtlas;
    private TextureRegion smokeRegion;
    private Sprite smokeSprite;
    private BitmapTextureAtlas slickAtlas;
    private TiledTextureRegion slickRegion;
    
    private BitmapTextureAtlas slickShootAtlas;
    private TiledTextureRegion slickShootRegion;
    
    private BitmapTextureAtlas officeGuyAtlas;
    private TiledTextureRegion officeGuyRegion;
    
    private BitmapTextureAtlas policeAtlas;
    private TiledTextureRegion policeRegion;
    
    private BitmapTextureAtlas policeShootAtlas;
    private TiledTextureRegion policeShootRegion;
    
    private BitmapTextureAtlas soldierAtlas;
    private TiledTextureRegion soldierRegion;
    private BitmapTextureAtlas soldierShootAtlas;
    private TiledTextureRegion soldierShootRegion;
    private BitmapTextureAtlas madameAtlas;
    private TiledTextureRegion madameRegion;
    private BitmapTextureAtlas madameShootAtlas;
    private TiledTextureRegion madameShootRegion;
    
    private BitmapTextureAtlas workerAtlas;
    private TiledTextureRegion workerRegion;
    private BitmapTextureAtlas thugAtlas;
    private TiledTextureRegion thugRegion;
    private BitmapTextureAtlas thugShootAtlas;
    private TiledTextureRegion thugShootRegion;
    private BitmapTextureAtlas underbossAtlas;
    private TiledTextureRegion underbossRegion;
    private BitmapTextureAtlas underbossShootAtlas;
    private TiledTextureRegion underbossShootRegion;
    
    private BitmapTextureAtlas selectCharBgAtlas;
    private TextureRegion selectCharBgRegion;
    
    private BitmapTextureAtlas selectOfficeAtlas;
    private TextureRegion selectOfficeRegion;
    
    private BitmapTextureAtlas selectStreetDayAtlas;
    private TextureRegion selectStreetDayRegion;
    
    private BitmapTextureAtlas selectStreetNightAtlas;
    private TextureRegion selectStreetNightRegion;
    
    private BitmapTextureAtlas selectDocksDayAtlas;
    private TextureRegion selectDocksDayRegion;
    
    private BitmapTextureAtlas selectDocksNightAtlas;
    private TextureRegion selectDocksNightRegion;
    
    private BitmapTextureAtlas selectCasinoAtlas;
    private TextureRegion selectCasinoRegion;
    
    private BitmapTextureAtlas selectShopAtlas;
    private TextureRegion selectShopRegion;
    
    private BitmapTextureAtlas selectDistilleryAtlas;
    private TextureRegion selectDistilleryRegion;
    
    /**
     * This region has no atlas field paired with it. It is drawable only while the atlas it was
     * cut from stays loaded.
     */
    private TextureRegion selectTommyRegion;
    private BitmapTextureAtlas selectMissionLockedAtlas;
    private TextureRegion selectMissionLockedRegion;
    
    private BitmapTextureAtlas mMultiplierAtlas;
    /**
     * This region is tiled, so the state shown is picked by frame index on one texture rather than
     * by switching textures.
     */
    private TiledTextureRegion multiplierRegion;
    private BitmapTextureAtlas mTimeTargetAtlas;
    private TiledTextureRegion timeTargetRegion;
    
    private BitmapTextureAtlas mHealthKitAtlas;

    
    
    /**
     * Font and StrokeFont render glyphs into their own texture at a size and colour fixed at
     * creation, and a StrokeFont also draws an outline. Each text style below is therefore a
     * separate instance that has to be loaded before its text can be drawn.
     */
    private Font mafiaFont;
    private StrokeFont strokeFont;
    
    private StrokeFont shieldPlusFont;
    
    private StrokeFont shieldMinusFont;
    
    private StrokeFont scoreFont;
    
    private StrokeFont smallDmgFont;
    
    private StrokeFont normalDmgFont;
    
    private StrokeFont tinyDmgFont;
    
    private StrokeFont reloadFont;
    private StrokeFont timerFont;
    private StrokeFont waveFont;

    
    // props, furnitures and foreground
    private Sprite officeDeskSprite;
    private TextureRegion officeDeskRegion;
    /**
     * From here on every prop has an atlas of its own. An atlas uses GPU memory for its full size,
     * however little of it the image covers. At the default RGBA_8888 format a 512 by 512 atlas
     * costs 512 × 512 × 4 = 1 MiB, so the loaded atlases of one scene add up quickly.
     */
    private BitmapTextureAtlas officeDeskAtlas;
    
    private BitmapTextureAtlas officeCoffeeTableAtlas;
    private TextureRegion officeCoffeeTableRegion;
    private Sprite officeCoffeeTableSprite;
    
    private BitmapTextureAtlas officeLeftChairAtlas;
    private TextureRegion officeLeftChairRegion;
    private Sprite officeLeftChairSprite;
    
    private BitmapTextureAtlas officeRightChairAtlas;
    private TextureRegion officeRightChairRegion;
    private Sprite officeRightChairSprite;
    
    private BitmapTextureAtlas officeLampAtlas;
    private TextureRegion officeLampRegion;
    private Sprite officeLampSprite;
    
    private BitmapTextureAtlas officeVaseAtlas;
    private TextureRegion officeVaseRegion;
    private Sprite officeVaseSprite;
    
    private BitmapTextureAtlas officeDoorAtlas;
    private TextureRegion officeDoorRegion;
    private Sprite officeDoorSprite;
    
    private BitmapTextureAtlas lights1Atlas;
    private TextureRegion lights1Region;
    private Sprite lights1Sprite;
    
    private BitmapTextureAtlas lights2Atlas;
    private TextureRegion lights2Region;
    private Sprite lights2Sprite;

    private BitmapTextureAtlas slot1Atlas;
    private TextureRegion slot1Region;
    private Sprite slot1Sprite;
    
    private BitmapTextureAtlas slot2Atlas;
    private TextureRegion slot2Region;
    private Sprite slot2Sprite;
    
    private BitmapTextureAtlas slot3Atlas;
    private TextureRegion slot3Region;
    private Sprite slot3Sprite;
    
    private BitmapTextureAtlas slot4Atlas;
    private TextureRegion slot4Region;
    private Sprite slot4Sprite;
    
    private BitmapTextureAtlas post1Atlas;
    private TextureRegion post1Region;
    private Sprite post1Sprite;
    
    private BitmapTextureAtlas post2Atlas;
    private TextureRegion post2Region;
    private Sprite post2Sprite;

    private BitmapTextureAtlas post3Atlas;
    private TextureRegion post3Region;
    private Sprite post3Sprite;
    
    private BitmapTextureAtlas trainFxAtlas;
    private TextureRegion trainFxRegion;
    private Sprite trainFxSprite;
    
    private BitmapTextureAtlas tankFxAtlas;
    private TextureRegion tankFxRegion;
    private Sprite tankFxSprite;
    
    private BitmapTextureAtlas nose1Atlas;
    private TextureRegion nose1Region;
    private Sprite nose1Sprite;
    
    private BitmapTextureAtlas nose2Atlas;
    private TextureRegion nose2Region;
    private Sprite nose2Sprite;
    
    private BitmapTextureAtlas nose3Atlas;
    private TextureRegion nose3Region;
    private Sprite nose3Sprite;
    
    private BitmapTextureAtlas nose4Atlas;
    private TextureRegion nose4Region;
    private Sprite nose4Sprite;
    
    private BitmapTextureAtlas noseFxAtlas;
    private TextureRegion noseFxRegion;
    private Sprite noseFxSprite;
    
    private BitmapTextureAtlas train1Atlas;
    private TextureRegion train1Region;
    private Sprite train1Sprite;
    
    private BitmapTextureAtlas train2Atlas;
    private TextureRegion train2Region;
    private Sprite train2Sprite;
    
    private BitmapTextureAtlas mgtable1Atlas;
    private TextureRegion mgtable1Region;
    private Sprite mgtable1Sprite;
    
    private BitmapTextureAtlas mgtable2Atlas;
    private TextureRegion mgtable2Region;
    private Sprite mgtable2Sprite;
    
    private BitmapTextureAtlas mgtable3Atlas;
    private TextureRegion mgtable3Region;
    private Sprite mgtable3Sprite;
    
    private BitmapTextureAtlas mgtable4Atlas;
    private TextureRegion mgtable4Region;
    private Sprite mgtable4Sprite;
    
    private BitmapTextureAtlas mgtable5Atlas;
    private TextureRegion mgtable5Region;
    private Sprite mgtable5Sprite;
    
    private BitmapTextureAtlas mgtableFxAtlas;
    private TextureRegion mgtableFxRegion;
    private Sprite mgtableFxSprite;

    private BitmapTextureAtlas shopCoffeeFxAtlas;
    private TextureRegion shopCoffeeFxRegion;
    private Sprite shopCoffeeFxSprite;
    
    private BitmapTextureAtlas shopStand1FxAtlas;
    private TextureRegion shopStand1FxRegion;
    private Sprite shopStand1FxSprite;
    
    private BitmapTextureAtlas shopStand2FxAtlas;
    private TextureRegion shopStand2FxRegion;
    private Sprite shopStand2FxSprite;

    private BitmapTextureAtlas shopStand3FxAtlas;
    private TextureRegion shopStand3FxRegion;
    private Sprite shopStand3FxSprite;
    
    /**
     * The stand numbers are neither consecutive nor in order. Each stand is a separate atlas,
     * region and sprite, so adding one means a new triple with its own atlas to load and unload.
     */
    private BitmapTextureAtlas shopStand31Atlas;
    private TextureRegion shopStand31Region;
    private Sprite shopStand31Sprite;
    
    private BitmapTextureAtlas shopStand29Atlas;
    private TextureRegion shopStand29Region;
    private Sprite shopStand29Sprite;
    
    private BitmapTextureAtlas shopStand28Atlas;
    private TextureRegion shopStand28Region;
    private Sprite shopStand28Sprite;
    
    private BitmapTextureAtlas shopStand27Atlas;
    private TextureRegion shopStand27Region;
    private Sprite shopStand27Sprite;
    
    private BitmapTextureAtlas shopStand26Atlas;
    private TextureRegion shopStand26Region;
    private Sprite shopStand26Sprite;
    
    private BitmapTextureAtlas shopStand25Atlas;
    private TextureRegion shopStand25Region;
    private Sprite shopStand25Sprite;
    
    private BitmapTextureAtlas shopStand24Atlas;
    private TextureRegion shopStand24Region;
    private Sprite shopStand24Sprite;
    
    private BitmapTextureAtlas shopStand23Atlas;
    private TextureRegion shopStand23Region;
    private Sprite shopStand23Sprite;
    
    private BitmapTextureAtlas shopStand22Atlas;
    private TextureRegion shopStand22Region;
    private Sprite shopStand22Sprite;
    
    private BitmapTextureAtlas shopStand21Atlas;
    private TextureRegion shopStand21Region;
    private Sprite shopStand21Sprite;
    
    private BitmapTextureAtlas shopStand210Atlas;
    private TextureRegion shopStand210Region;
    private Sprite shopStand210Sprite;
    
    private BitmapTextureAtlas shopStand16Atlas;
    private TextureRegion shopStand16Region;
    private Sprite shopStand16Sprite;
    
    private BitmapTextureAtlas shopStand15Atlas;
    private TextureRegion shopStand15Region;
    private Sprite shopStand15Sprite;
    
    private BitmapTextureAtlas shopStand14Atlas;
    private TextureRegion shopStand14Region;
    private Sprite shopStand14Sprite;
    
    private BitmapTextureAtlas shopStand13Atlas;
    private TextureRegion shopStand13Region;
    private Sprite shopStand13Sprite;
    
    private BitmapTextureAtlas shopStand12Atlas;
    private TextureRegion shopStand12Region;
    private Sprite shopStand12Sprite;
    
    private BitmapTextureAtlas shopStand11Atlas;
    private TextureRegion shopStand11Region;
    private Sprite shopStand11Sprite;
    
    private BitmapTextureAtlas shopShelf1Atlas;
    private TextureRegion shopShelf1Region;
    private Sprite shopShelf1Sprite;
    
    private BitmapTextureAtlas shopShelf2Atlas;
    private TextureRegion shopShelf2Region;
    private Sprite shopShelf2Sprite;
    
    private BitmapTextureAtlas shopSign1Atlas;
    private TextureRegion shopSign1Region;
    private Sprite shopSign1Sprite;
    
    private BitmapTextureAtlas shopSign2Atlas;
    private TextureRegion shopSign2Region;
    private Sprite shopSign2Sprite;
    
    private BitmapTextureAtlas shopShelfFxAtlas;
    private TextureRegion shopShelfFxRegion;
    private Sprite shopShelfFxSprite;
    
    private BitmapTextureAtlas shopTableFxAtlas;
    private TextureRegion shopTableFxRegion;
    private Sprite shopTableFxSprite;
    
    private BitmapTextureAtlas shopTable1Atlas;
    private TextureRegion shopTable1Region;
    private Sprite shopTable1Sprite;
    
    private BitmapTextureAtlas shopTable2Atlas;
    private TextureRegion shopTable2Region;
    private Sprite shopTable2Sprite;
    
    private BitmapTextureAtlas shopTable3Atlas;
    private TextureRegion shopTable3Region;
    private Sprite shopTable3Sprite;
    
    private BitmapTextureAtlas shopTable4Atlas;
    private TextureRegion shopTable4Region;
    private Sprite shopTable4Sprite;
    
    private BitmapTextureAtlas shopTable5Atlas;
    private TextureRegion shopTable5Region;
    private Sprite shopTable5Sprite;
    
    private BitmapTextureAtlas shopTable6Atlas;
    private TextureRegion shopTable6Region;
    private Sprite shopTable6Sprite;
    
    private BitmapTextureAtlas shopTable7Atlas;
    private TextureRegion shopTable7Region;
    private Sprite shopTable7Sprite;
    
    private BitmapTextureAtlas shopTable8Atlas;
    private TextureRegion shopTable8Region;
    private Sprite shopTable8Sprite;
    
    private BitmapTextureAtlas shopTable9Atlas;
    private TextureRegion shopTable9Region;
    private Sprite shopTable9Sprite;
    
    private BitmapTextureAtlas shopTable10Atlas;
    private TextureRegion shopTable10Region;
    private Sprite shopTable10Sprite;
    
    private BitmapTextureAtlas shopTable11Atlas;
    private TextureRegion shopTable11Region;
    private Sprite shopTable11Sprite;
    
    private BitmapTextureAtlas shopTable12Atlas;
    private TextureRegion shopTable12Region;
    private Sprite shopTable12Sprite;
    
    private BitmapTextureAtlas ship1Atlas;
    private TextureRegion ship1Region;
    private Sprite ship1Sprite;
    
    private BitmapTextureAtlas ship2Atlas;
    private TextureRegion ship2Region;
    private Sprite ship2Sprite;
    
    private BitmapTextureAtlas ship11Atlas;
    private TextureRegion ship11Region;
    private Sprite ship11Sprite;
    
    private BitmapTextureAtlas ship12Atlas;
    private TextureRegion ship12Region;
    private Sprite ship12Sprite;
    
    private BitmapTextureAtlas ship13Atlas;
    private TextureRegion ship13Region;
    private Sprite ship13Sprite;
    
    private BitmapTextureAtlas ship14Atlas;
    private TextureRegion ship14Region;
    private Sprite ship14Sprite;
    
    private BitmapTextureAtlas shopMeat1Atlas;
    private TextureRegion shopMeat1Region;
    private Sprite shopMeat1Sprite;
    
    private BitmapTextureAtlas shopMeat2Atlas;
    private TextureRegion shopMeat2Region;
    private Sprite shopMeat2Sprite;
    
    private BitmapTextureAtlas shopCoffeeAtlas;
    private TextureRegion shopCoffeeRegion;
    private Sprite shopCoffeeSprite;
    
    private BitmapTextureAtlas postFxAtlas;
    private TextureRegion postFxRegion;
    private Sprite postFxSprite;
    
    private BitmapTextureAtlas slotFxAtlas;
    private TextureRegion slotFxRegion;
    private Sprite slotFxSprite;
    
    private BitmapTextureAtlas pillarAtlas;
    private TextureRegion pillarRegion;
    private Sprite pillarSprite;
    
    private BitmapTextureAtlas pillar11Atlas;
    private TextureRegion pillar11Region;
    private Sprite pillar11Sprite;
    
    private BitmapTextureAtlas pillar12Atlas;
    private TextureRegion pillar12Region;
    private Sprite pillar12Sprite;
    
    private BitmapTextureAtlas pillar13Atlas;
    private TextureRegion pillar13Region;
    private Sprite pillar13Sprite;
    
    private BitmapTextureAtlas pillar21Atlas;
    private TextureRegion pillar21Region;
    private Sprite pillar21Sprite;
    
    private BitmapTextureAtlas pillar22Atlas;
    private TextureRegion pillar22Region;
    private Sprite pillar22Sprite;
    
    private BitmapTextureAtlas pillar23Atlas;
    private TextureRegion pillar23Region;
    private Sprite pillar23Sprite;
    
    private BitmapTextureAtlas pillar31Atlas;
    private TextureRegion pillar31Region;
    private Sprite pillar31Sprite;
    
    private BitmapTextureAtlas pillar32Atlas;
    private TextureRegion pillar32Region;
    private Sprite pillar32Sprite;
    
    private BitmapTextureAtlas pillarFxAtlas;
    private TextureRegion pillarFxRegion;
    private Sprite pillarFxSprite;
    
    private BitmapTextureAtlas tankup11Atlas;
    private TextureRegion tankup11Region;
    private Sprite tankup11Sprite;
    
    private BitmapTextureAtlas tankup12Atlas;
    private TextureRegion tankup12Region;
    private Sprite tankup12Sprite;
    
    private BitmapTextureAtlas tankup13Atlas;
    private TextureRegion tankup13Region;
    private Sprite tankup13Sprite;
    
    private BitmapTextureAtlas rail2Atlas;
    private TextureRegion rail2Region;
    private Sprite rail2Sprite;
    
    private BitmapTextureAtlas tablechair1Atlas;
    private TextureRegion tablechair1Region;
    private Sprite tablechair1Sprite;
    
    private BitmapTextureAtlas tablechair2Atlas;
    private TextureRegion tablechair2Region;
    private Sprite tablechair2Sprite;
    
    private BitmapTextureAtlas tablechair3Atlas;
    private TextureRegion tablechair3Region;
    private Sprite tablechair3Sprite;
    
    private BitmapTextureAtlas tablechair4Atlas;
    private TextureRegion tablechair4Region;
    private Sprite tablechair4Sprite;
    
    private BitmapTextureAtlas tablechair5Atlas;
    private TextureRegion tablechair5Region;
    private Sprite tablechair5Sprite;
    
    private BitmapTextureAtlas tablechair6Atlas;
    private TextureRegion tablechair6Region;
    private Sprite tablechair6Sprite;
    
    private BitmapTextureAtlas tablechair7Atlas;
    private TextureRegion tablechair7Region;
    private Sprite tablechair7Sprite;
    
    private BitmapTextureAtlas tablechair8Atlas;
    private TextureRegion tablechair8Region;
    private Sprite tablechair8Sprite;
    
    private BitmapTextureAtlas tablechair9Atlas;
    private TextureRegion tablechair9Region;
    private Sprite tablechair9Sprite;
    
    private BitmapTextureAtlas tablechairFxAtlas;
    private TextureRegion tablechairFxRegion;
    private Sprite tablechairFxSprite;
    
    private BitmapTextureAtlas tank21Atlas;
    private TextureRegion tank21Region;
    private Sprite tank21Sprite;
    
    private BitmapTextureAtlas tank22Atlas;
    private TextureRegion tank22Region;
    private Sprite tank22Sprite;
    
    private BitmapTextureAtlas tank23Atlas;
    private TextureRegion tank23Region;
    private Sprite tank23Sprite;
    
    private BitmapTextureAtlas tank1Atlas;
    private TextureRegion tank1Region;
    private Sprite tank1Sprite;
    
    private BitmapTextureAtlas tank3Atlas;
    private TextureRegion tank3Region;
    private Sprite tank3Sprite;
    
    private BitmapTextureAtlas rail1Atlas;
    private TextureRegion rail1Region;
    private Sprite rail1Sprite;
    
    private BitmapTextureAtlas ropeBox2Atlas;
    private TextureRegion ropeBox2Region;
    private Sprite ropeBox2Sprite;
    
    private BitmapTextureAtlas ropeBox1Atlas;
    private TextureRegion ropeBox1Region;
    private Sprite ropeBox1Sprite;
    
    private BitmapTextureAtlas ropeBox3Atlas;
    private TextureRegion ropeBox3Region;
    private Sprite ropeBox3Sprite;
    
    private BitmapTextureAtlas ropeBox4Atlas;
    private TextureRegion ropeBox4Region;
    private Sprite ropeBox4Sprite;
    
    private BitmapTextureAtlas redTankAtlas;
    private TextureRegion redTankRegion;
    private Sprite redTankSprite;
    
    private BitmapTextureAtlas officeBackgroundAtlas;
    /**
     * This region belongs with officeBackgroundAtlas. Its name breaks the shared-prefix pattern
     * used for the other atlas and region pairs, so it is easy to miss when searching by prefix.
     */
    private TextureRegion officeRegion;
    
    private BitmapTextureAtlas streetBgAtlas;
    private TextureRegion streetBgRegion;
    
    private BitmapTextureAtlas shopBgAtlas;
    private TextureRegion shopBgRegion;
    
    /**
     * Unlike the tiled character regions above, these are single-frame regions. They can back
     * plain sprites but carry no animation frames.
     */
    private BitmapTextureAtlas libThugAtlas;
    private TextureRegion libThugRegion;
    
    private BitmapTextureAtlas libUnderbossAtlas;
    private TextureRegion libUnderbossRegion;
    
    /**
     * No atlas field is paired with this region either. It depends on whichever atlas it was cut
     * from staying loaded.
     */
    private TextureRegion libSoldierRegion;
    
    private BitmapTextureAtlas libTommyGunAtlas;
    private TextureRegion libTommyGunRegion;
    
    private BitmapTextureAtlas libWeaponsAtlas;
    private TextureRegion libWeaponsRegion;
    
    private BitmapTextureAtlas libWeaponsSelectedAtlas;
    private TextureRegion libWeaponsSelectedRegion;
    
    private BitmapTextureAtlas shareFacebookAtlas;
    private TextureRegion shareFacebookRegion;
    
    private BitmapTextureAtlas shareTwitterAtlas;
    private TextureRegion shareTwitterRegion;  
    
    private BitmapTextureAtlas shareGoogleAtlas;
    private TextureRegion shareGoogleRegion;
}
