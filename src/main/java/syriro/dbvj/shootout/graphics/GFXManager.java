package syriro.dbvj.shootout.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

// Texture atlases, texture regions, sprites and fonts used for the game's graphics.
public class GFXManager {
    /**
     * Each line follows the same chain: the atlas owns the texture, the region names an area
     * inside it, and the sprite (where present) draws that region. An atlas must be loaded before
     * anything built on it renders. After the atlas is unloaded, its regions and sprites cannot be
     * drawn correctly until it is loaded again.
     */
    private BitmapTextureAtlas libFrameAtlas; private TextureRegion libFrameRegion; private Sprite libFrameSprite;
    private BitmapTextureAtlas libItemsAtlas; private TextureRegion libItemsRegion;
    private BitmapTextureAtlas libGangstersAtlas; private TextureRegion libGangstersRegion;
    private BitmapTextureAtlas libItemsSelectedAtlas; private TextureRegion libItemsSelectedRegion;
    private BitmapTextureAtlas libGangstersSelectedAtlas; private TextureRegion libGangstersSelectedRegion;
    /**
     * These entries hold plain regions rather than tiled ones, so each draws as one still image.
     * The animated forms of the same characters are kept separately below as tiled regions.
     */
    private BitmapTextureAtlas libMadameAtlas; private TextureRegion libMadameRegion;
    private BitmapTextureAtlas libGangsterAtlas; private TextureRegion libGangsterRegion;
    private BitmapTextureAtlas libBootleggerAtlas; private TextureRegion libBootleggerRegion;
    private BitmapTextureAtlas libBrawlerAtlas; private TextureRegion libBrawlerRegion;
    private BitmapTextureAtlas libCapoAtlas; private TextureRegion libCapoRegion;
    private BitmapTextureAtlas libFemmeAtlas; private TextureRegion libFemmeRegion;
    private BitmapTextureAtlas libHookerAtlas; private TextureRegion libHookerRegion;
    /**
     * Unlike its neighbours, this entry holds only an atlas. Any region cut from it is not kept by
     * this class.
     */
    private BitmapTextureAtlas libSoldierAtlas;
    private BitmapTextureAtlas libDoubleDmgAtlas; private TextureRegion libDoubleDmgRegion;
    private BitmapTextureAtlas libKnucklesAtlas; private TextureRegion libKnucklesRegion;
    private BitmapTextureAtlas libBaseballBatAtlas; private TextureRegion libBaseballBatRegion;
    private BitmapTextureAtlas libDerringerAtlas; private TextureRegion libDerringerRegion;
    private BitmapTextureAtlas libLuparaAtlas; private TextureRegion libLuparaRegion;
    private BitmapTextureAtlas libDoubleBarrelAtlas; private TextureRegion libDoubleBarrelRegion;
    private BitmapTextureAtlas libShotgunAtlas; private TextureRegion libShotgunRegion;
    private BitmapTextureAtlas lib38Atlas; private TextureRegion lib38Region;
    private BitmapTextureAtlas lib45Atlas; private TextureRegion lib45Region;
    private BitmapTextureAtlas libSlickAtlas; private TextureRegion libSlickRegion;
    private BitmapTextureAtlas libAmmoAtlas; private TextureRegion libAmmoRegion;
    private BitmapTextureAtlas libBulletproofAtlas; private TextureRegion libBulletproofRegion;
    private BitmapTextureAtlas libExtraTimeAtlas; private TextureRegion libExtraTimeRegion;
    private BitmapTextureAtlas libGrenadeAtlas; private TextureRegion libGrenadeRegion;
    private BitmapTextureAtlas libMedicineAtlas; private TextureRegion libMedicineRegion;
    private BitmapTextureAtlas libPoliceAtlas; private TextureRegion libPoliceRegion;
    private BitmapTextureAtlas libFoodAtlas; private TextureRegion libFoodRegion;
    private BitmapTextureAtlas libMoneyAtlas; private TextureRegion libMoneyRegion;
    private BitmapTextureAtlas libBystanders1Atlas; private TextureRegion libBystanders1Region;
    private BitmapTextureAtlas libBystanders2Atlas; private TextureRegion libBystanders2Region;
    private BitmapTextureAtlas libBossAtlas; private TextureRegion libBossRegion;

    /**
     * Each of the three score backgrounds is a full atlas, region and sprite chain. Each sprite is
     * a separate instance and can be attached to only one scene at a time.
     */
    private BitmapTextureAtlas distillScoresBgAtlas; private TextureRegion distillScoresBgRegion; private Sprite distillScoresBgSprite;
    private BitmapTextureAtlas casinoScoresBgAtlas; private TextureRegion casinoScoresBgRegion; private Sprite casinoScoresBgSprite;
    private BitmapTextureAtlas docksScoresBgAtlas; private TextureRegion docksScoresBgRegion; private Sprite docksScoresBgSprite;

    /**
     * Only the plain button keeps a sprite. Each of the button regions below can back any number
     * of buttons, but every button on screen needs its own Sprite, because a Sprite can be
     * attached to only one parent.
     */
    private BitmapTextureAtlas buttonAtlas; private TextureRegion buttonRegion; private Sprite buttonSprite;
    /**
     * A region on its own carries no position or parent, so one region may be shared by several
     * sprites at once.
     */
    private BitmapTextureAtlas backButtonAtlas; private TextureRegion backButtonRegion;
    private BitmapTextureAtlas buttonGameOverAtlas; private TextureRegion buttonGameOverRegion;
    private BitmapTextureAtlas buttonSmallAtlas; private TextureRegion buttonSmallRegion;
    private BitmapTextureAtlas buttonNormalAtlas; private TextureRegion buttonNormalRegion;
    private BitmapTextureAtlas buttonThinAtlas; private TextureRegion buttonThinRegion;
	
    /**
     * Every frame and background sprite here is a single instance. Placing one in a second scene
     * first requires detaching it from the first.
     */
    private BitmapTextureAtlas gameOverFrameAtlas; private TextureRegion gameOverFrameRegion; private Sprite gameOverFrameSprite;
    private BitmapTextureAtlas gameOverBgAtlas; private TextureRegion gameOverBgRegion; private Sprite gameOverBgSprite;
    private BitmapTextureAtlas highscoresFrameAtlas; private TextureRegion highscoresFrameRegion; private Sprite highscoresFrameSprite;

    private BitmapTextureAtlas arrowLeftAtlas; private TextureRegion arrowLeftRegion;
    private BitmapTextureAtlas arrowRightAtlas; private TextureRegion arrowRightRegion;
    /**
     * The up and down arrows have no atlas field of their own, so their regions point into a
     * texture held in some other field. That texture must stay loaded for as long as either arrow
     * is drawn.
     */
    private TextureRegion arrowUpRegion;
    private TextureRegion arrowDownRegion;
    
    /**
     * Every sprite from here on is one drawable instance tied to one parent. Repeating a piece of
     * scenery needs a new Sprite from the same region, not a reuse of the stored one.
     */
    private BitmapTextureAtlas barrel11Atlas; private TextureRegion barrel11Region; private Sprite barrel11Sprite;
    private BitmapTextureAtlas barrel12Atlas; private TextureRegion barrel12Region; private Sprite barrel12Sprite;
    private BitmapTextureAtlas barrel2Atlas; private TextureRegion barrel2Region; private Sprite barrel2Sprite;
    private BitmapTextureAtlas bldg11Atlas; private TextureRegion bldg11Region; private Sprite bldg11Sprite;
    private BitmapTextureAtlas bldg12Atlas; private TextureRegion bldg12Region; private Sprite bldg12Sprite;
    private BitmapTextureAtlas bldg21Atlas; private TextureRegion bldg21Region; private Sprite bldg21Sprite;
    private BitmapTextureAtlas bldg22Atlas; private TextureRegion bldg22Region; private Sprite bldg22Sprite;
    private BitmapTextureAtlas bldg23Atlas; private TextureRegion bldg23Region; private Sprite bldg23Sprite;
    private BitmapTextureAtlas bldg24Atlas; private TextureRegion bldg24Region; private Sprite bldg24Sprite;
    private BitmapTextureAtlas bldg25Atlas; private TextureRegion bldg25Region; private Sprite bldg25Sprite;
    private BitmapTextureAtlas bldg26Atlas; private TextureRegion bldg26Region; private Sprite bldg26Sprite;
    private BitmapTextureAtlas bldg27Atlas; private TextureRegion bldg27Region; private Sprite bldg27Sprite;
    private BitmapTextureAtlas bldg28Atlas; private TextureRegion bldg28Region; private Sprite bldg28Sprite;
    private BitmapTextureAtlas bldg29Atlas; private TextureRegion bldg29Region; private Sprite bldg29Sprite;
    private BitmapTextureAtlas bldg210Atlas; private TextureRegion bldg210Region; private Sprite bldg210Sprite;
    private BitmapTextureAtlas bldg211Atlas; private TextureRegion bldg211Region; private Sprite bldg211Sprite;
    private BitmapTextureAtlas bldg212Atlas; private TextureRegion bldg212Region; private Sprite bldg212Sprite;
    private BitmapTextureAtlas bldg31Atlas; private TextureRegion bldg31Region; private Sprite bldg31Sprite;
    private BitmapTextureAtlas bldg32Atlas; private TextureRegion bldg32Region; private Sprite bldg32Sprite;
    private BitmapTextureAtlas bldg33Atlas; private TextureRegion bldg33Region; private Sprite bldg33Sprite;
    private BitmapTextureAtlas bldg34Atlas; private TextureRegion bldg34Region; private Sprite bldg34Sprite;
    private BitmapTextureAtlas bldg35Atlas; private TextureRegion bldg35Region; private Sprite bldg35Sprite;
    private BitmapTextureAtlas bldg3BehindAtlas; private TextureRegion bldg3BehindRegion; private Sprite bldg3BehindSprite;
    private BitmapTextureAtlas bldg3WindowOffAtlas; private TextureRegion bldg3WindowOffRegion; private Sprite bldg3WindowOffSprite;
    private BitmapTextureAtlas bldg3WindowOnAtlas; private TextureRegion bldg3WindowOnRegion; private Sprite bldg3WindowOnSprite;
    private BitmapTextureAtlas bldg2BehindAtlas; private TextureRegion bldg2BehindRegion; private Sprite bldg2BehindSprite;
    private BitmapTextureAtlas bldg2FxAtlas; private TextureRegion bldg2FxRegion; private Sprite bldg2FxSprite;
    private BitmapTextureAtlas bldg2DoorCloseAtlas; private TextureRegion bldg2DoorCloseRegion; private Sprite bldg2DoorCloseSprite;
    private BitmapTextureAtlas bldg2Window1OnAtlas; private TextureRegion bldg2Window1OnRegion; private Sprite bldg2Window1OnSprite;
    private BitmapTextureAtlas bldg2Window2OnAtlas; private TextureRegion bldg2Window2OnRegion; private Sprite bldg2Window2OnSprite;
    private BitmapTextureAtlas bldg1FxAtlas; private TextureRegion bldg1FxRegion; private Sprite bldg1FxSprite;
    private BitmapTextureAtlas bldg3FxAtlas; private TextureRegion bldg3FxRegion; private Sprite bldg3FxSprite;
    private BitmapTextureAtlas bldg2DoorOpenAtlas; private TextureRegion bldg2DoorOpenRegion; private Sprite bldg2DoorOpenSprite;
    private BitmapTextureAtlas bldg2DoorOpenFxAtlas; private TextureRegion bldg2DoorOpenFxRegion; private Sprite bldg2DoorOpenFxSprite;
    private BitmapTextureAtlas bldg2Window1OffAtlas; private TextureRegion bldg2Window1OffRegion; private Sprite bldg2Window1OffSprite;
    private BitmapTextureAtlas bldg2Window2OffAtlas; private TextureRegion bldg2Window2OffRegion; private Sprite bldg2Window2OffSprite;
    private BitmapTextureAtlas bldg2Window1OffFxAtlas; private TextureRegion bldg2Window1OffFxRegion; private Sprite bldg2Window1OffFxSprite;
    private BitmapTextureAtlas bldg2Window2OffFxAtlas; private TextureRegion bldg2Window2OffFxRegion; private Sprite bldg2Window2OffFxSprite;
    private BitmapTextureAtlas bldg3WindowOffFxAtlas; private TextureRegion bldg3WindowOffFxRegion; private Sprite bldg3WindowOffFxSprite;
    /**
     * Each box has its own atlas, so each is a separate texture that must be loaded before its
     * sprite renders.
     */
    private BitmapTextureAtlas box11Atlas; private TextureRegion box11Region; private Sprite box11Sprite;
    private BitmapTextureAtlas box12Atlas; private TextureRegion box12Region; private Sprite box12Sprite;
    private BitmapTextureAtlas box13Atlas; private TextureRegion box13Region; private Sprite box13Sprite;
    private BitmapTextureAtlas box21Atlas; private TextureRegion box21Region; private Sprite box21Sprite;
    private BitmapTextureAtlas box22Atlas; private TextureRegion box22Region; private Sprite box22Sprite;
    private BitmapTextureAtlas box23Atlas; private TextureRegion box23Region; private Sprite box23Sprite;
    private BitmapTextureAtlas box31Atlas; private TextureRegion box31Region; private Sprite box31Sprite;
    private BitmapTextureAtlas box41Atlas; private TextureRegion box41Region; private Sprite box41Sprite;
    private BitmapTextureAtlas box42Atlas; private TextureRegion box42Region; private Sprite box42Sprite;
    private BitmapTextureAtlas box43Atlas; private TextureRegion box43Region; private Sprite box43Sprite;
    private BitmapTextureAtlas box44Atlas; private TextureRegion box44Region; private Sprite box44Sprite;
    private BitmapTextureAtlas box1FxAtlas; private TextureRegion box1FxRegion; private Sprite box1FxSprite;
    private BitmapTextureAtlas box2FxAtlas; private TextureRegion box2FxRegion; private Sprite box2FxSprite;
    private BitmapTextureAtlas box3FxAtlas; private TextureRegion box3FxRegion; private Sprite box3FxSprite;
    private BitmapTextureAtlas box4FxAtlas; private TextureRegion box4FxRegion; private Sprite box4FxSprite;
    /**
     * Each car is a separate texture. Loading or unloading one does not affect the others.
     */
    private BitmapTextureAtlas car1Atlas; private TextureRegion car1Region; private Sprite car1Sprite;
    private BitmapTextureAtlas car2Atlas; private TextureRegion car2Region; private Sprite car2Sprite;
    private BitmapTextureAtlas car3Atlas; private TextureRegion car3Region; private Sprite car3Sprite;
    private BitmapTextureAtlas car4Atlas; private TextureRegion car4Region; private Sprite car4Sprite;
    private BitmapTextureAtlas car5Atlas; private TextureRegion car5Region; private Sprite car5Sprite;
    private BitmapTextureAtlas carFxAtlas; private TextureRegion carFxRegion; private Sprite carFxSprite;
    /**
     * Floors, walls and sky each sit in their own atlas. Whichever set a scene draws must be
     * loaded before that scene is shown.
     */
    private BitmapTextureAtlas casinoFloorAtlas; private TextureRegion casinoFloorRegion; private Sprite casinoFloorSprite;
    private BitmapTextureAtlas casinoWall1Atlas; private TextureRegion casinoWall1Region; private Sprite casinoWall1Sprite;
    private BitmapTextureAtlas casinoWall2Atlas; private TextureRegion casinoWall2Region; private Sprite casinoWall2Sprite;
    private BitmapTextureAtlas docksFloorAtlas; private TextureRegion docksFloorRegion; private Sprite docksFloorSprite;
    private BitmapTextureAtlas docksSkyAtlas; private TextureRegion docksSkyRegion; private Sprite docksSkySprite;
    private BitmapTextureAtlas cableAtlas; private TextureRegion cableRegion; private Sprite cableSprite;
    /**
     * This entry keeps an atlas and a sprite but no region field under the same name. The sprite
     * therefore does not depend on a region stored beside it.
     */
    private BitmapTextureAtlas dockLightsAtlas;
    /**
     * A Sprite can have only one parent, so this field is a single on-screen instance. Showing the
     * same image twice needs a second Sprite built from the same region.
     */
    private Sprite dockLightsSprite;
    private BitmapTextureAtlas dustParticlesAtlas; private TextureRegion dustParticlesRegion; private Sprite dustParticlesSprite;
    private BitmapTextureAtlas extraLightsAtlas; private TextureRegion extraLightsRegion; private Sprite extraLightsSprite;
    /**
     * No atlas field carries this name. The region is cut from a texture held in another field,
     * which has to stay loaded while the region is drawn.
     */
    private TextureRegion docksLightsRegion;
    private BitmapTextureAtlas lamp2Atlas; private TextureRegion lamp2Region; private Sprite lamp2Sprite;
    private BitmapTextureAtlas lamp3Atlas; private TextureRegion lamp3Region; private Sprite lamp3Sprite;
    private BitmapTextureAtlas lamp11Atlas; private TextureRegion lamp11Region; private Sprite lamp11Sprite;
    private BitmapTextureAtlas lamp12Atlas; private TextureRegion lamp12Region; private Sprite lamp12Sprite;
    private BitmapTextureAtlas lamp13Atlas; private TextureRegion lamp13Region; private Sprite lamp13Sprite;
    private BitmapTextureAtlas lamp14Atlas; private TextureRegion lamp14Region; private Sprite lamp14Sprite;
    private BitmapTextureAtlas lamp15Atlas; private TextureRegion lamp15Region; private Sprite lamp15Sprite;
    private BitmapTextureAtlas lampFxAtlas; private TextureRegion lampFxRegion; private Sprite lampFxSprite;
    private BitmapTextureAtlas lampLightsAtlas; private TextureRegion lampLightsRegion; private Sprite lampLightsSprite;
    private BitmapTextureAtlas drape1Atlas; private TextureRegion drape1Region; private Sprite drape1Sprite;
    private BitmapTextureAtlas drape2Atlas; private TextureRegion drape2Region; private Sprite drape2Sprite;
    private BitmapTextureAtlas drape3Atlas; private TextureRegion drape3Region; private Sprite drape3Sprite;
    private BitmapTextureAtlas drapeFxAtlas; private TextureRegion drapeFxRegion; private Sprite drapeFxSprite;
    private BitmapTextureAtlas fglightAtlas; private TextureRegion fglightRegion; private Sprite fglightSprite;
    private BitmapTextureAtlas fgtable1Atlas; private TextureRegion fgtable1Region; private Sprite fgtable1Sprite;
    private BitmapTextureAtlas fgtable2Atlas; private TextureRegion fgtable2Region; private Sprite fgtable2Sprite;
    private BitmapTextureAtlas fgtable3Atlas; private TextureRegion fgtable3Region; private Sprite fgtable3Sprite;
    private BitmapTextureAtlas fgtable4Atlas; private TextureRegion fgtable4Region; private Sprite fgtable4Sprite;
    private BitmapTextureAtlas fgtable5Atlas; private TextureRegion fgtable5Region; private Sprite fgtable5Sprite;
    private BitmapTextureAtlas fgtable6Atlas; private TextureRegion fgtable6Region; private Sprite fgtable6Sprite;
    private BitmapTextureAtlas fgtable7Atlas; private TextureRegion fgtable7Region; private Sprite fgtable7Sprite;
    private BitmapTextureAtlas fgtable8Atlas; private TextureRegion fgtable8Region; private Sprite fgtable8Sprite;
    private BitmapTextureAtlas fgtable9Atlas; private TextureRegion fgtable9Region; private Sprite fgtable9Sprite;
    private BitmapTextureAtlas fgtableFxAtlas; private TextureRegion fgtableFxRegion; private Sprite fgtableFxSprite;
    /**
     * A tiled region is split into equal tiles that an animated sprite steps through as frames.
     * Tile size is the region size divided by the column and row counts. For example, a 512 by 128
     * region split into 4 columns and 1 row gives four 128 by 128 frames.
     */
    private BitmapTextureAtlas documentsAtlas; private TiledTextureRegion documentsRegion;
    private BitmapTextureAtlas cratesAtlas; private TextureRegion cratesRegion; private Sprite cratesSprite;
    private BitmapTextureAtlas cratesFxAtlas; private TextureRegion cratesFxRegion; private Sprite cratesFxSprite;
    private BitmapTextureAtlas container1Atlas; private TextureRegion container1Region; private Sprite container1Sprite;
    private BitmapTextureAtlas container1FxAtlas; private TextureRegion container1FxRegion; private Sprite container1FxSprite;
    private BitmapTextureAtlas container2Atlas; private TextureRegion container2Region; private Sprite container2Sprite;
    private BitmapTextureAtlas container2FxAtlas; private TextureRegion container2FxRegion; private Sprite container2FxSprite;
    private BitmapTextureAtlas carLightsAtlas; private TextureRegion carLightsRegion; private Sprite carLightsSprite;
    private BitmapTextureAtlas casinoSmokeAtlas; private TextureRegion casinoSmokeRegion; private Sprite casinoSmokeSprite;
    private BitmapTextureAtlas distillBgAtlas; private TextureRegion distillBgRegion; private Sprite distillBgSprite;
    /**
     * Each shooting animation is a tiled region. Frame indices used when animating must stay below
     * columns times rows of that region, or the requested frame does not exist.
     */
    private BitmapTextureAtlas bossShootAtlas; private TiledTextureRegion bossShootRegion;
    private BitmapTextureAtlas caporegimeShootAtlas; private TiledTextureRegion caporegimeShootRegion;
    private BitmapTextureAtlas femmeShootAtlas; private TiledTextureRegion femmeShootRegion;
    private BitmapTextureAtlas hookerShootAtlas; private TiledTextureRegion hookerShootRegion;
    private BitmapTextureAtlas gangsterShootAtlas; private TiledTextureRegion gangsterShootRegion;
    private BitmapTextureAtlas brawlerShootAtlas; private TiledTextureRegion brawlerShootRegion;
    private BitmapTextureAtlas bootleggerShootAtlas; private TiledTextureRegion bootleggerShootRegion;
    private BitmapTextureAtlas colt45Atlas; private TiledTextureRegion colt45Region;
    /**
     * Character animations are tiled regions as well. The frame count and order follow from how
     * each region was split into tiles.
     */
    private BitmapTextureAtlas brawlerAtlas; private TiledTextureRegion brawlerRegion;
    private BitmapTextureAtlas bootleggerAtlas; private TiledTextureRegion bootleggerRegion;
    private BitmapTextureAtlas bossAtlas; private TiledTextureRegion bossRegion;
    private BitmapTextureAtlas caporegimeAtlas; private TiledTextureRegion caporegimeRegion;
    private BitmapTextureAtlas femmeAtlas; private TiledTextureRegion femmeRegion;
    private BitmapTextureAtlas hookerAtlas; private TiledTextureRegion hookerRegion;
    private BitmapTextureAtlas gangsterAtlas; private TiledTextureRegion gangsterRegion;
    private BitmapTextureAtlas fancyLadyAtlas; private TiledTextureRegion fancyLadyRegion;
    private BitmapTextureAtlas bystandersAtlas; private TiledTextureRegion bystandersRegion;
    private BitmapTextureAtlas hostage1Atlas; private TiledTextureRegion hostage1Region;
    private BitmapTextureAtlas hostage2Atlas; private TiledTextureRegion hostage2Region;
    private BitmapTextureAtlas hostage3Atlas; private TiledTextureRegion hostage3Region;
    /**
     * Drop animations use tiled regions, so each is played frame by frame from a single atlas.
     */
    private BitmapTextureAtlas foodDropAtlas; private TiledTextureRegion foodDropRegion;
    /**
     * This tiled region has no atlas field of its own. Its frames depend on a texture held in
     * another field, and that texture must stay loaded while the region is in use.
     */
    private TiledTextureRegion healthKitRegion;
    private BitmapTextureAtlas cashDropAtlas; private TiledTextureRegion cashDropRegion;
    private BitmapTextureAtlas grenadeAtlas; private TiledTextureRegion grenadeRegion;
	
    /**
     * A StrokeFont draws its glyphs with an outline and keeps them in its own texture. That
     * texture must be loaded before any text built from the font is drawn. Text objects keep using
     * the font they were created with, so unloading it affects every one of them.
     */
    private StrokeFont bigDmgFont;
    private StrokeFont dmgFont;
    private StrokeFont cashFont;
    private StrokeFont critFont;
    private StrokeFont headerFont;
    private StrokeFont gameOverBigFont;
    /**
     * Each font is a separate object with its own texture, even where two look alike. Changing one
     * leaves the others unchanged.
     */
    private StrokeFont gameOverFont;
    private StrokeFont hpPlusFont;
    private StrokeFont hpMinusFont;
    private StrokeFont itemDropFont;
    private StrokeFont gunDropFont;
}
