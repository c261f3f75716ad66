/*
 * Builds and holds the game's 2D art for AndEngine. Each setter for a screen or level makes one
 * BitmapTextureAtlas per image, loads the image into it at (0, 0) as a region, and usually wraps
 * that region in a Sprite placed at fixed coordinates and tagged with setUserData. The setters
 * load nothing: the list getters gather the atlases a setter made and leave loading to the caller,
 * and the plain getters hand out regions, sprites and fonts. A field stays null until its setter
 * runs. Fields that several setters write, such as gameOverBgAtlas, buttonAtlas and the arrows,
 * hold whatever the last setter made.
 */
package syriro.dbvj.shootout.graphics;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Texture atlases, texture regions, sprites and fonts used for the game's graphics.
public class GFXManager {
    /**
     * The library frame, filled by setLibraryGraphics. It is a 720 by 480 atlas holding one image
     * at its origin, the region cut from it, and the only library sprite besides the backdrop. The
     * sprite sits at (0, 0) so that it covers the same area as the backdrop.
     */
    private BitmapTextureAtlas libFrameAtlas; private TextureRegion libFrameRegion; private Sprite libFrameSprite;
    /**
     * The tab labels of the library screen. Each tab has a normal and a selected image in separate
     * atlases, so a caller can swap regions to show which tab is active. The weapons pair is
     * declared further down with the other library fields.
     */
    private BitmapTextureAtlas libItemsAtlas; private TextureRegion libItemsRegion;
    private BitmapTextureAtlas libGangstersAtlas; private TextureRegion libGangstersRegion;
    private BitmapTextureAtlas libItemsSelectedAtlas; private TextureRegion libItemsSelectedRegion;
    private BitmapTextureAtlas libGangstersSelectedAtlas; private TextureRegion libGangstersSelectedRegion;
    /**
     * Character portraits for the library. Every one of these atlases is 298 by 479.
     * getLibGangstersRegion(int) chooses among these regions by index, so a new portrait needs
     * both a field pair here and a case in that switch.
     */
    private BitmapTextureAtlas libMadameAtlas; private TextureRegion libMadameRegion;
    private BitmapTextureAtlas libGangsterAtlas; private TextureRegion libGangsterRegion;
    private BitmapTextureAtlas libBootleggerAtlas; private TextureRegion libBootleggerRegion;
    private BitmapTextureAtlas libBrawlerAtlas; private TextureRegion libBrawlerRegion;
    private BitmapTextureAtlas libCapoAtlas; private TextureRegion libCapoRegion;
    private BitmapTextureAtlas libFemmeAtlas; private TextureRegion libFemmeRegion;
    private BitmapTextureAtlas libHookerAtlas; private TextureRegion libHookerRegion;
    private BitmapTextureAtlas libSoldierAtlas;
    /**
     * Item and weapon portraits for the library, each in a 300 by 480 atlas. libGrenadeRegion is
     * returned both by getLibWeaponsRegion(int) as its default and by getLibItemsRegiont(int) for
     * item 7.
     */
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
     * Score screen backdrops, built only by setHighscoreGraphics. They load the same gui/scenes
     * images as the menu backdrops, one 720 by 480 atlas and a sprite at (0, 0) per level, so the
     * high score screen can change backdrop without loading anything new.
     */
    private BitmapTextureAtlas distillScoresBgAtlas; private TextureRegion distillScoresBgRegion; private Sprite distillScoresBgSprite;
    private BitmapTextureAtlas casinoScoresBgAtlas; private TextureRegion casinoScoresBgRegion; private Sprite casinoScoresBgSprite;
    private BitmapTextureAtlas docksScoresBgAtlas; private TextureRegion docksScoresBgRegion; private Sprite docksScoresBgSprite;

    /**
     * Button art. buttonAtlas, buttonRegion and buttonSprite are rebuilt by both
     * setMainMenuGraphics and setGameOverGraphics, and backButtonAtlas by setMainMenuGraphics and
     * setHighscoreGraphics. Each rebuild replaces the field, so a getter returns the object from
     * whichever setter ran last.
     */
    private BitmapTextureAtlas buttonAtlas; private TextureRegion buttonRegion; private Sprite buttonSprite;
    private BitmapTextureAtlas backButtonAtlas; private TextureRegion backButtonRegion;
    private BitmapTextureAtlas buttonGameOverAtlas; private TextureRegion buttonGameOverRegion;
    private BitmapTextureAtlas buttonSmallAtlas; private TextureRegion buttonSmallRegion;
    private BitmapTextureAtlas buttonNormalAtlas; private TextureRegion buttonNormalRegion;
    private BitmapTextureAtlas buttonThinAtlas; private TextureRegion buttonThinRegion;
	
    /**
     * Game over frame and backdrop. gameOverBgAtlas, gameOverBgRegion and gameOverBgSprite are
     * replaced by setGameOverGraphics and by every level setter, each loading the backdrop of its
     * own level. The high score frame loads the same image file as the game over frame, at the
     * same 629 by 369 size.
     */
    private BitmapTextureAtlas gameOverFrameAtlas; private TextureRegion gameOverFrameRegion; private Sprite gameOverFrameSprite;
    private BitmapTextureAtlas gameOverBgAtlas; private TextureRegion gameOverBgRegion; private Sprite gameOverBgSprite;
    private BitmapTextureAtlas highscoresFrameAtlas; private TextureRegion highscoresFrameRegion; private Sprite highscoresFrameSprite;

    /**
     * Left and right arrows, 38 by 245 each. setHighscoreGraphics, setLibraryGraphics and
     * setFreeplayGraphics all rebuild them, so getArrowLeftRegion returns the region from the most
     * recent of those calls.
     */
    private BitmapTextureAtlas arrowLeftAtlas; private TextureRegion arrowLeftRegion;
    private BitmapTextureAtlas arrowRightAtlas; private TextureRegion arrowRightRegion;
    private TextureRegion arrowUpRegion;
    private TextureRegion arrowDownRegion;
    
    /**
     * From here on, most scene props come as an atlas, its region and its sprite. One of
     * setStreetGraphics, setDocksGraphics, setCasinoGraphics or setDistilleryGraphics fills each
     * triple, cuts the region at (0, 0) and places the sprite at fixed coordinates. Names ending
     * in Fx are separate images that are placed beside the pieces of the same prop group.
     */
    private BitmapTextureAtlas barrel11Atlas; private TextureRegion barrel11Region; private Sprite barrel11Sprite;
    private BitmapTextureAtlas barrel12Atlas; private TextureRegion barrel12Region; private Sprite barrel12Sprite;
    private BitmapTextureAtlas barrel2Atlas; private TextureRegion barrel2Region; private Sprite barrel2Sprite;
    /**
     * Street buildings, tagged bldg1, bldg2 or bldg3 by setStreetGraphics. Most of them load a
     * -day or -night file through day(). The behind images, the Fx images of the unlit windows and
     * the Fx image of the open door load one fixed file in either mode.
     */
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
     * Dock crates in four groups. setDocksGraphics loads each one from objects/docks/ with a day_
     * or night_ prefix supplied by getDocksString, and tags the sprites box1 through box4, Fx
     * images included.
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
     * Street cars. Each car loads a day or night variant through day(), while the car lights image
     * is one fixed file. All seven car sprites are tagged car.
     */
    private BitmapTextureAtlas car1Atlas; private TextureRegion car1Region; private Sprite car1Sprite;
    private BitmapTextureAtlas car2Atlas; private TextureRegion car2Region; private Sprite car2Sprite;
    private BitmapTextureAtlas car3Atlas; private TextureRegion car3Region; private Sprite car3Sprite;
    private BitmapTextureAtlas car4Atlas; private TextureRegion car4Region; private Sprite car4Sprite;
    private BitmapTextureAtlas car5Atlas; private TextureRegion car5Region; private Sprite car5Sprite;
    private BitmapTextureAtlas carFxAtlas; private TextureRegion carFxRegion; private Sprite carFxSprite;
    /**
     * Floor and wall images for the casino, plus the floor and sky of the docks. Each is a wide
     * strip atlas, for example the 720 by 300 casino floor whose sprite is placed at y 180.
     */
    private BitmapTextureAtlas casinoFloorAtlas; private TextureRegion casinoFloorRegion; private Sprite casinoFloorSprite;
    private BitmapTextureAtlas casinoWall1Atlas; private TextureRegion casinoWall1Region; private Sprite casinoWall1Sprite;
    private BitmapTextureAtlas casinoWall2Atlas; private TextureRegion casinoWall2Region; private Sprite casinoWall2Sprite;
    private BitmapTextureAtlas docksFloorAtlas; private TextureRegion docksFloorRegion; private Sprite docksFloorSprite;
    private BitmapTextureAtlas docksSkyAtlas; private TextureRegion docksSkyRegion; private Sprite docksSkySprite;
    private BitmapTextureAtlas cableAtlas; private TextureRegion cableRegion; private Sprite cableSprite;
    /**
     * Atlas for the lights image of the docks scene. Its region is the field docksLightsRegion,
     * declared a few lines below and spelled differently, and the sprite built from it is
     * dockLightsSprite.
     */
    private BitmapTextureAtlas dockLightsAtlas;
    private Sprite dockLightsSprite;
    private BitmapTextureAtlas dustParticlesAtlas; private TextureRegion dustParticlesRegion; private Sprite dustParticlesSprite;
    private BitmapTextureAtlas extraLightsAtlas; private TextureRegion extraLightsRegion; private Sprite extraLightsSprite;
    /**
     * The region loaded into dockLightsAtlas. setDocksGraphics always fills it from the night
     * lights file, whatever the day flag is.
     */
    private TextureRegion docksLightsRegion;
    /**
     * Street lamps. setStreetGraphics tags the five lamp1 pieces, the lamp lights and the lamp Fx
     * as lamp1, and tags both lamp2 and lamp3 as lamp2.
     */
    private BitmapTextureAtlas lamp2Atlas; private TextureRegion lamp2Region; private Sprite lamp2Sprite;
    private BitmapTextureAtlas lamp3Atlas; private TextureRegion lamp3Region; private Sprite lamp3Sprite;
    private BitmapTextureAtlas lamp11Atlas; private TextureRegion lamp11Region; private Sprite lamp11Sprite;
    private BitmapTextureAtlas lamp12Atlas; private TextureRegion lamp12Region; private Sprite lamp12Sprite;
    private BitmapTextureAtlas lamp13Atlas; private TextureRegion lamp13Region; private Sprite lamp13Sprite;
    private BitmapTextureAtlas lamp14Atlas; private TextureRegion lamp14Region; private Sprite lamp14Sprite;
    private BitmapTextureAtlas lamp15Atlas; private TextureRegion lamp15Region; private Sprite lamp15Sprite;
    private BitmapTextureAtlas lampFxAtlas; private TextureRegion lampFxRegion; private Sprite lampFxSprite;
    private BitmapTextureAtlas lampLightsAtlas; private TextureRegion lampLightsRegion; private Sprite lampLightsSprite;
    /**
     * Casino drapes, the foreground light and the foreground tables, all built in
     * setCasinoGraphics. The nine foreground tables are tagged fgtable, and their Fx sprite is
     * left without a tag.
     */
    private BitmapTextureAtlas drape1Atlas; private TextureRegion drape1Region; private Sprite drape1Sprite;
    private BitmapTextureAtlas drape2Atlas; private TextureRegion drape2Region; private Sprite drape2Sprite;
    private BitmapTextureAtlas drape3Atlas; private TextureRegion drape3Region; private Sprite drape3Sprite;
    private BitmapTextureAtlas drapeFxAtlas; private TextureRegion drapeFxRegion; private Sprite drapeFxSprite;
    /**
     * The foreground light of the casino, 355 by 308, placed at (140, 0) with no user-data tag.
     */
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
     * A single-tile region over one 55 by 67 image. setTargetGraphics reads the atlas back through
     * getDocumentsAtlas, and getTargetAtlasList does the same. If a caller replaces the atlas with
     * setDocumentsAtlas later, the list picks up the new atlas but the region keeps pointing at
     * the old one.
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
     * Shooting poses, one per enemy type. Each TiledTextureRegion is cut as one column by one row,
     * so it holds a single tile as large as the image. getEnemyShootRegion chooses among them by
     * type code.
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
     * Standing images per enemy type. setTargetGraphics creates these atlases but cuts no regions
     * into them. Each per-type getter, such as getGangsterRegion(int), makes a fresh atlas, loads
     * it and cuts a variant file into it, replacing both fields on every call.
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
    /**
     * Hostage images. These follow the same pattern as the enemy standing images:
     * setTargetGraphics makes the atlases, and getHostage1Region(int) through
     * getHostage3Region(int) replace them with freshly loaded ones.
     */
    private BitmapTextureAtlas hostage1Atlas; private TiledTextureRegion hostage1Region;
    private BitmapTextureAtlas hostage2Atlas; private TiledTextureRegion hostage2Region;
    private BitmapTextureAtlas hostage3Atlas; private TiledTextureRegion hostage3Region;
    /**
     * Drop pickups, each a single-tile region built by setTargetGraphics from a file under
     * targets/drops/.
     */
    private BitmapTextureAtlas foodDropAtlas; private TiledTextureRegion foodDropRegion;
    /**
     * The health kit region has no atlas field of its own name. It is cut into mHealthKitAtlas,
     * which is declared further down with the other m-prefixed drop atlases.
     */
    private TiledTextureRegion healthKitRegion;
    private BitmapTextureAtlas cashDropAtlas; private TiledTextureRegion cashDropRegion;
    private BitmapTextureAtlas grenadeAtlas; private TiledTextureRegion grenadeRegion;
	
    /**
     * Stroke fonts, all built by setFonts. Each gets its own texture, and getFontList gathers them
     * in a fixed order.
     */
    private StrokeFont bigDmgFont;
    private StrokeFont dmgFont;
    private StrokeFont cashFont;
    private StrokeFont critFont;
    private StrokeFont headerFont;
    private StrokeFont gameOverBigFont;
    private StrokeFont gameOverFont;
    private StrokeFont hpPlusFont;
    private StrokeFont hpMinusFont;
    private StrokeFont itemDropFont;
    private StrokeFont gunDropFont;
    /**
     * Filtering used for every scene atlas and for mafiaFont's texture. As a field initializer it
     * is set before either constructor body runs, which is why the constructors can already pass
     * it. Fonts built with StrokeFont use plain BILINEAR textures instead.
     */
    private TextureOptions txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
    
    // mainmenu
    private BitmapTextureAtlas mainMenuBgAtlas;
    /**
     * Main menu backdrop. setMainMenuGraphics fills these fields with a random gui/scenes image,
     * and setLibraryGraphics refills the same fields with an image chosen by its argument. The
     * library and the menu therefore share this atlas field, and getLibraryAtlasList and
     * getMainMenuAtlasList both include it.
     */
    private TextureRegion mainMenuBgRegion;
    private Sprite mainMenuBgSprite;
    
    /**
     * Logo for the main menu: a 292 by 180 atlas whose sprite setMainMenuGraphics places at (30,
     * 30).
     */
    private BitmapTextureAtlas mainMenuLogoAtlas;
    private TextureRegion mainMenuLogoRegion;
    private Sprite mainMenuLogoSprite;
    
    // scene select
    private BitmapTextureAtlas sceneSelectFrameAtlas;
    /**
     * Frame around the level selector: 428 by 123, placed by setMainMenuGraphics at (195, 350).
     */
    private TextureRegion sceneSelectFrameRegion;
    private Sprite sceneSelectFrameSprite;
    
    /**
     * Full-scene backdrops of the playable levels, built by setOfficeGraphics, setStreetGraphics
     * and setShopGraphics respectively. The matching atlases and regions are declared further
     * down, next to the props.
     */
    private Sprite officeSprite;
    private Sprite streetBgSprite;
    private Sprite shopBgSprite;
    
    /**
     * Smoke layer of the street, 693 by 365, placed at (0, 108) and tagged smoke. It has day and
     * night variants.
     */
    private BitmapTextureAtlas streetSmokeAtlas;
    private TextureRegion streetSmokeRegion;
    private Sprite streetSmokeSprite;
    
    /**
     * Score backdrops for the office, street and shop levels, filled by setHighscoreGraphics from
     * the mainoffice, mainstreet and mainshop images.
     */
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
     * Weapon and ammo drop images, each a single-tile region cut by setTargetGraphics into an
     * atlas sized to its image, for example 150 by 50 for the tommy drop.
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
    
    /**
     * Smoke layer of the casino, 720 by 329, placed at (0, 74) and tagged smoke along with the
     * casino smoke and the dust particles.
     */
    private BitmapTextureAtlas smokeAtlas;
    private TextureRegion smokeRegion;
    private Sprite smokeSprite;
    /**
     * Standing and shooting images for the slick type, both 68 pixels wide. The standing region is
     * cut only by getSlickRegion(int).
     */
    private BitmapTextureAtlas slickAtlas;
    private TiledTextureRegion slickRegion;
    
    private BitmapTextureAtlas slickShootAtlas;
    private TiledTextureRegion slickShootRegion;
    
    /**
     * Office bystander. setTargetGraphics makes a 105 by 300 atlas, and getOfficeGuyRegion(int)
     * replaces it with a loaded one holding the chosen variant.
     */
    private BitmapTextureAtlas officeGuyAtlas;
    private TiledTextureRegion officeGuyRegion;
    
    /**
     * Police images. setTargetGraphics creates policeAtlas at 97 by 300. getPolicemanRegion cuts
     * its file into that same atlas instead of making a new one, so setTargetGraphics has to run
     * before it.
     */
    private BitmapTextureAtlas policeAtlas;
    private TiledTextureRegion policeRegion;
    
    private BitmapTextureAtlas policeShootAtlas;
    private TiledTextureRegion policeShootRegion;
    
    /**
     * Standing and shooting images for the soldier and madame types, following the same pattern as
     * the other enemy types.
     */
    private BitmapTextureAtlas soldierAtlas;
    private TiledTextureRegion soldierRegion;
    private BitmapTextureAtlas soldierShootAtlas;
    private TiledTextureRegion soldierShootRegion;
    private BitmapTextureAtlas madameAtlas;
    private TiledTextureRegion madameRegion;
    private BitmapTextureAtlas madameShootAtlas;
    private TiledTextureRegion madameShootRegion;
    
    /**
     * Worker, thug and underboss images. The worker is a non-shooting type with only a standing
     * image, while thug and underboss also have shooting poses.
     */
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
    
    /**
     * Images for the level select screen, built by setFreeplayGraphics. The character backdrop
     * atlas is 298 by 480, and each level card atlas is 436 by 262.
     */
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
    
    private TextureRegion selectTommyRegion;
    /**
     * The card shown for a level that cannot be chosen yet. It is the same 436 by 262 size as the
     * level cards.
     */
    private BitmapTextureAtlas selectMissionLockedAtlas;
    private TextureRegion selectMissionLockedRegion;
    
    /**
     * Drop atlases with an m prefix, sized 54 by 40 and 70 by 50. Their regions are the fields
     * without the prefix, multiplierRegion and timeTargetRegion.
     */
    private BitmapTextureAtlas mMultiplierAtlas;
    private TiledTextureRegion multiplierRegion;
    private BitmapTextureAtlas mTimeTargetAtlas;
    private TiledTextureRegion timeTargetRegion;
    
    /**
     * Atlas for healthKitRegion, 70 by 40. getTargetAtlasList includes it among the drops.
     */
    private BitmapTextureAtlas mHealthKitAtlas;

    
    
    /**
     * The only plain Font. setFonts lets FontFactory create its 128 by 128 texture with txtOpt,
     * whereas every StrokeFont gets a BILINEAR texture that is made beforehand.
     */
    private Font mafiaFont;
    private StrokeFont strokeFont;
    
    /**
     * Shield gain and loss fonts. setFonts builds both with identical settings but on separate
     * textures.
     */
    private StrokeFont shieldPlusFont;
    
    private StrokeFont shieldMinusFont;
    
    private StrokeFont scoreFont;
    
    private StrokeFont smallDmgFont;
    
    private StrokeFont normalDmgFont;
    
    private StrokeFont tinyDmgFont;
    
    /**
     * Fonts for the reload prompt, the timer and the wave label, all built in setFonts.
     */
    private StrokeFont reloadFont;
    private StrokeFont timerFont;
    private StrokeFont waveFont;

    
    // props, furnitures and foreground
    private Sprite officeDeskSprite;
    /**
     * Office furniture, built by setOfficeGraphics with fixed positions. For example, the 258 by
     * 251 desk sprite is placed at (250, 250). Unlike the other scenes, the office sprites get no
     * user-data tags.
     */
    private TextureRegion officeDeskRegion;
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
    
    /**
     * Two casino light images, 138 by 240 and 130 by 225. They are placed at (582, 0) and (0, 0)
     * and are left untagged.
     */
    private BitmapTextureAtlas lights1Atlas;
    private TextureRegion lights1Region;
    private Sprite lights1Sprite;
    
    private BitmapTextureAtlas lights2Atlas;
    private TextureRegion lights2Region;
    private Sprite lights2Sprite;

    /**
     * Casino slot pieces. setCasinoGraphics tags all four of them, and their Fx sprite, as slot.
     */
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
    
    /**
     * Distillery posts. post1 is tagged postmid, post2 and post3 are tagged postback, and the post
     * Fx is tagged post, so a caller can treat the middle and back posts as separate layers.
     */
    private BitmapTextureAtlas post1Atlas;
    private TextureRegion post1Region;
    private Sprite post1Sprite;
    
    private BitmapTextureAtlas post2Atlas;
    private TextureRegion post2Region;
    private Sprite post2Sprite;

    private BitmapTextureAtlas post3Atlas;
    private TextureRegion post3Region;
    private Sprite post3Sprite;
    
    /**
     * Fx images for the docks train and the distillery tanks. The train Fx is tagged train, while
     * the tank Fx is tagged tank, apart from the tankfront and tankback pieces.
     */
    private BitmapTextureAtlas trainFxAtlas;
    private TextureRegion trainFxRegion;
    private Sprite trainFxSprite;
    
    private BitmapTextureAtlas tankFxAtlas;
    private TextureRegion tankFxRegion;
    private Sprite tankFxSprite;
    
    /**
     * Four distillery nose pieces and their Fx, all tagged nose.
     */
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
    
    /**
     * Docks trains, 176 by 56 and 146 by 110, placed at (0, 172) and (0, 62) and tagged train.
     */
    private BitmapTextureAtlas train1Atlas;
    private TextureRegion train1Region;
    private Sprite train1Sprite;
    
    private BitmapTextureAtlas train2Atlas;
    private TextureRegion train2Region;
    private Sprite train2Sprite;
    
    /**
     * Casino mid-ground tables. All five of them and their Fx are tagged mgtable.
     */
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

    /**
     * Shop Fx images and stands. The stands are tagged stand1, stand2 or stand3 by their group
     * digit, and none of the Fx sprites gets a tag.
     */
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
     * The only piece of the third shop stand, 118 by 126, tagged stand3. Its Fx sprite is placed
     * 30 pixels further left, at (572, 163).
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
    
    /**
     * Shop shelves and signs. The shelves are tagged shelf1 and shelf2 one by one, and both signs
     * share the tag sign.
     */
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
    
    /**
     * Twelve shop tables, all tagged table. They are placed between y 263 and y 385, and their Fx
     * sprite is left untagged.
     */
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
    
    /**
     * Docks ships. The two large hulls and the four small ship pieces are all tagged ship.
     */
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
    
    /**
     * Shop meat and coffee images. Both meat pieces are tagged meat, the coffee image is tagged
     * coffee, and the coffee Fx is left untagged.
     */
    private BitmapTextureAtlas shopMeat1Atlas;
    private TextureRegion shopMeat1Region;
    private Sprite shopMeat1Sprite;
    
    private BitmapTextureAtlas shopMeat2Atlas;
    private TextureRegion shopMeat2Region;
    private Sprite shopMeat2Sprite;
    
    private BitmapTextureAtlas shopCoffeeAtlas;
    private TextureRegion shopCoffeeRegion;
    private Sprite shopCoffeeSprite;
    
    /**
     * Fx images for the distillery posts and the casino slots.
     */
    private BitmapTextureAtlas postFxAtlas;
    private TextureRegion postFxRegion;
    private Sprite postFxSprite;
    
    private BitmapTextureAtlas slotFxAtlas;
    private TextureRegion slotFxRegion;
    private Sprite slotFxSprite;
    
    /**
     * Casino pillars in three sets. The pieces of set n are tagged pillarn, and the base strip and
     * pillar Fx share the tag pillar.
     */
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
    
    /**
     * The three distillery tankup pieces, all tagged tankup. The widest one, 267 by 131, sits at
     * (453, 0) above the other two.
     */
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
    
    /**
     * Nine casino table and chair pieces plus their Fx, all ten tagged tablechair.
     */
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
    
    /**
     * Distillery tanks. tank1 and the three tank2 pieces are tagged tankfront, and tank3 is tagged
     * tankback.
     */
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
    
    /**
     * Distillery rails and docks rope-and-box pieces. The rails share the tag rail, and the four
     * rope pieces share ropeandbox.
     */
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
    
    /**
     * The red distillery tank, 86 by 217, placed at (634, 263) and tagged redtank on its own.
     */
    private BitmapTextureAtlas redTankAtlas;
    private TextureRegion redTankRegion;
    private Sprite redTankSprite;
    
    /**
     * Backdrop atlas of the office. Its region is the field officeRegion and its sprite is
     * officeSprite, so the names do not follow the atlas name.
     */
    private BitmapTextureAtlas officeBackgroundAtlas;
    private TextureRegion officeRegion;
    
    /**
     * Backdrop atlas of the street, loaded with a day or night image through day() and tagged bg.
     */
    private BitmapTextureAtlas streetBgAtlas;
    private TextureRegion streetBgRegion;
    
    /**
     * Backdrop atlas of the shop, loaded from the shop_BG file and tagged bg.
     */
    private BitmapTextureAtlas shopBgAtlas;
    private TextureRegion shopBgRegion;
    
    /**
     * More library portraits, 298 by 479 each, alongside those declared at the top of the class.
     */
    private BitmapTextureAtlas libThugAtlas;
    private TextureRegion libThugRegion;
    
    private BitmapTextureAtlas libUnderbossAtlas;
    private TextureRegion libUnderbossRegion;
    
    /**
     * Region for libSoldierAtlas, which is declared at the top without a region on the same line.
     */
    private TextureRegion libSoldierRegion;
    
    /**
     * Library portrait of the tommy gun, returned by getLibWeaponsRegion(int) for index 8.
     */
    private BitmapTextureAtlas libTommyGunAtlas;
    private TextureRegion libTommyGunRegion;
    
    /**
     * The weapons tab label of the library, normal and selected forms, 128 by 31 each.
     */
    private BitmapTextureAtlas libWeaponsAtlas;
    private TextureRegion libWeaponsRegion;
    
    private BitmapTextureAtlas libWeaponsSelectedAtlas;
    private TextureRegion libWeaponsSelectedRegion;
    
    /**
     * Three 64 by 57 share button images for the game over screen, loaded by setGameOverGraphics.
     * They are handed out only as atlas and region pairs, with no sprites.
     */
    private BitmapTextureAtlas shareFacebookAtlas;
    private TextureRegion shareFacebookRegion;
    
    private BitmapTextureAtlas shareTwitterAtlas;
    private TextureRegion shareTwitterRegion;  
    
    private BitmapTextureAtlas shareGoogleAtlas;
    private TextureRegion shareGoogleRegion;

	/**
	 * Vertex buffer manager that is passed to every Sprite constructor in this class.
	 */
	private VertexBufferObjectManager buffer;

	/**
	 * Texture manager passed to every BitmapTextureAtlas made here. getTextureManagerMgr and
	 * getTxtMgr both return it.
	 */
	private TextureManager txtMgr;
	/**
	 * Set only by the four-argument constructor. setFonts passes it to every FontFactory call.
	 */
	private FontManager fontManager;
	/**
	 * Android context whose assets every createFromAsset call reads, including the font files
	 * through getAssets().
	 */
	private Context context;

	/**
	 * Per-scene atlas lists. The four-argument constructor creates all of them and the
	 * three-argument one creates none. getMainMenuAtlasList and getDistilleryAtlasList replace
	 * theirs on each call, while the other getters append to the existing list.
	 */
	private ArrayList<BitmapTextureAtlas> mainMenuAtlasList,
			gunshotAtlasList, officeAtlasList, streetAtlasList,
			docksAtlasList, casinoAtlasList,
			distilleryAtlasList;
	
	/**
	 * Because this list is created at its declaration, it exists even after the three-argument
	 * constructor. getTargetAtlasList can therefore always append to it.
	 */
	private ArrayList<BitmapTextureAtlas> targetAtlasList = new ArrayList<BitmapTextureAtlas>();

	/**
	 * Created by both constructors. getFontList appends to it without clearing.
	 */
	private ArrayList<Font> fontList;
	/**
	 * Splash images. Both constructors load them right away, so a splash screen can use them
	 * before any setter has run.
	 */
	private ArrayList<BitmapTextureAtlas> splashAtlasList;
	private BitmapTextureAtlas splashMafiaAtlas, splashValueAdAtlas;
	private TextureRegion splashMafiaRegion, splashValueAdRegion;
	private Sprite splashMafiaSprite, splashValueAdSprite;

	/**
	 * Hit effect images built by the four-argument constructor: three gunshot flashes, three
	 * misses and four wounds, each with its own atlas, region and sprite.
	 */
	private BitmapTextureAtlas gunshotAtlas,
			gunshot2Atlas, gunshot3Atlas, miss1Atlas, miss2Atlas, miss3Atlas,
			wound1Atlas, wound2Atlas, wound3Atlas, wound4Atlas;
	private TiledTextureRegion gunshot1Region, gunshot2Region, gunshot3Region,
			miss1Region, miss2Region, miss3Region, wound1Region, wound2Region,
			wound3Region, wound4Region;
	private Sprite gunshot1Sprite,
			gunshot2Sprite, gunshot3Sprite, miss1Sprite, miss2Sprite,
			miss3Sprite, wound1Sprite, wound2Sprite, wound3Sprite,
			wound4Sprite;

	/**
	 * Full setup. It stores the engine services, creates the per-scene lists and builds the splash
	 * and hit effect images immediately. Everything else waits for the setter of its screen or
	 * level.
	 */
	public GFXManager(TextureManager txtMgr, FontManager fontManager,
			VertexBufferObjectManager buffMgr, Context context) {
		this.buffer = buffMgr;
		this.txtMgr = txtMgr;
		this.fontManager = fontManager;
		this.context = context;

		// Empty lists for the scene list getters that append. Without them, the first add in those
		// getters would hit a null list.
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

		// The base path is a static setting shared by every region factory call. The splash files
		// sit directly under gfx/gui/, so the base path is set there before they are loaded.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gui/");

		// 720 by 480, the same size as every full-scene backdrop atlas in this class.
		splashMafiaAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		splashMafiaRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashMafiaAtlas, context,
						"splashmafia.jpg", 0, 0);
		// The splash sprite uses an int 0 for y, which Java widens to float for the Sprite
		// constructor.
		splashMafiaSprite = new Sprite(0f, 0, splashMafiaRegion, buffer);
		splashValueAdAtlas = new BitmapTextureAtlas(txtMgr, 380, 178, txtOpt);
		splashValueAdRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashValueAdAtlas, context,
						"splashvaluead.png", 0, 0);
		// The offsets equal (720 − 380) / 2 = 170 and (480 − 178) / 2 = 151, the margins that
		// centre a 380 by 178 image on a 720 by 480 splash.
		splashValueAdSprite = new Sprite(170f, 151f, splashValueAdRegion,
				buffMgr);

		// Switches back to gfx/ for everything loaded later. The setters write paths such as
		// gui/..., objects/... and targets/... relative to this base.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each hit effect gets a small atlas sized to its image: 60 by 60 for the gunshots, 8 by 8
		// for the misses, 40 by 50 for the first two wounds and 50 by 40 for the last two.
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

		// createTiledFromAsset with one column and one row gives a TiledTextureRegion whose single
		// tile covers the whole image. These regions can therefore back tiled sprites while
		// holding only one frame.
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

		// One shared sprite per effect, created at (0, 0). Every call to the matching getter
		// returns this same instance.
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
	 * Minimal setup for the splash screen. Only the splash images and fontList are made here.
	 * fontManager and every scene list except targetAtlasList stay null, so the getters that
	 * append to gunshotAtlasList, officeAtlasList, streetAtlasList, docksAtlasList or
	 * casinoAtlasList call add on null with an object built this way.
	 */
	public GFXManager(TextureManager txtMgr, VertexBufferObjectManager buffMgr,
			Context context) {
		this.fontList = new ArrayList<Font>();
		this.buffer = buffMgr;
		this.txtMgr = txtMgr;
		this.context = context;
		splashAtlasList = new ArrayList<BitmapTextureAtlas>();

		// This constructor leaves the shared base path at gfx/gui/. Among the setters, only
		// setMainMenuGraphics sets it back to gfx/, which the gui/... and objects/... paths of the
		// other setters are written against.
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
		splashValueAdSprite = new Sprite(170f, 151f, splashValueAdRegion,
				buffMgr);
	}

	/**
	 * Returns the same sprite as getHighscoreFrameSprite. Both are null until setHighscoreGraphics
	 * has run.
	 */
	public Sprite highscoreFramesSprite() {
		return highscoresFrameSprite;
	}

	/**
	 * The score backdrop getters all return null until setHighscoreGraphics has run, and each call
	 * returns the same sprite instance.
	 */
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
	 * Builds the high score screen: arrows, back button, the shared frame image and one backdrop
	 * for each of six levels. Every path starts with gui/, so the region factory's base path must
	 * be gfx/ when this runs. Nothing is loaded here; getHighscoreAtlasList returns the ten
	 * atlases made.
	 */
	public void setHighscoreGraphics() {
		arrowLeftAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		arrowRightAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		backButtonAtlas = new BitmapTextureAtlas(txtMgr, 75, 24, txtOpt);
		highscoresFrameAtlas = new BitmapTextureAtlas(txtMgr, 629, 369, txtOpt);
		officeScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		docksScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		casinoScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		distillScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		streetScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		shopScoresBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);

		// The arrows and back button are rebuilt here even if the menu already made them, so the
		// fields now point at these new atlases.
		arrowLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowLeftAtlas, context,
						"gui/arrowleft.png", 0, 0);
		arrowRightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowRightAtlas, context,
						"gui/arrowright.png", 0, 0);
		backButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backButtonAtlas, context,
						"gui/back_button.png", 0, 0);
		// The frame reuses the game over frame image at the same 629 by 369 size.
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

		// Each backdrop fills its 720 by 480 atlas and is placed at (0, 0). Only the frame is
		// offset.
		officeScoresBgSprite = new Sprite(0f, 0, officeScoresBgRegion, buffer);
		docksScoresBgSprite = new Sprite(0f, 0, docksScoresBgRegion, buffer);
		casinoScoresBgSprite = new Sprite(0f, 0, casinoScoresBgRegion, buffer);
		distillScoresBgSprite = new Sprite(0f, 0, distillScoresBgRegion, buffer);
		streetScoresBgSprite = new Sprite(0f, 0, streetScoresBgRegion, buffer);
		shopScoresBgSprite = new Sprite(0f, 0, shopScoresBgRegion, buffer);
		// The frame is placed at (47, 90), the same position setGameOverGraphics uses for
		// gameOverFrameSprite.
		highscoresFrameSprite = new Sprite(47f, 90f, highscoresFrameRegion,
				buffer);

		// Only the horizontal scale changes. The frame is drawn 629 × 0.9 ≈ 566 pixels wide while
		// its height stays 369.
		highscoresFrameSprite.setScaleX(0.9f);
	}

	/**
	 * A new list is made on every call, so repeated calls never build up duplicates. Any of the
	 * ten atlases that has not been made yet goes into the list as null.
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
	 * Creates one texture per stroke font and then every font used for on-screen text. Each
	 * StrokeFont gets its own BitmapTextureAtlas with BILINEAR filtering: the 50-point game over
	 * font gets 256 by 256 and the rest 128 by 128. Nothing is loaded here; getFontList gathers
	 * the twenty fonts.
	 */
	public void setFonts() {
		// Despite its name, this texture backs timerFont. Every texture below backs exactly one
		// font, so sharing one between two fonts would mix their glyphs on the same texture.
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
		// Twice the side of the others, since the 50-point font is the largest one built here.
		ITexture gameOverBigTexture = new BitmapTextureAtlas(txtMgr, 256, 256, TextureOptions.BILINEAR);
		ITexture tinyDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture smallDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture normalDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);
		ITexture bigDmgTexture = new BitmapTextureAtlas(txtMgr, 128, 128, TextureOptions.BILINEAR);

		// FontFactory has its own static base path, separate from the region factory's, so the
		// font files resolve under font/.
		FontFactory.setAssetBasePath("font/");
		
		// The true argument turns on anti-aliasing, as it does for every font here. The texture
		// comes from FontFactory, sized 128 by 128 with txtOpt, rather than from the ITexture
		// objects above.
		mafiaFont = FontFactory.createFromAsset(fontManager, txtMgr, 128, 128, 
					txtOpt, context.getAssets(), "Krungthep.ttf", 32f, true, Color.GRAY);
		
		// Four damage tiers that grow in size: 26, 30, 34 and 40 points. Each has a 2-pixel black
		// outline and a different fill. The fill of the third tier comes from a parsed colour
		// string.
		tinyDmgFont = FontFactory.createStrokeFromAsset(fontManager, tinyDmgTexture, context.getAssets(), "Krungthep.ttf", 26f, true, Color.LTGRAY, 2f, Color.BLACK);
		smallDmgFont = FontFactory.createStrokeFromAsset(fontManager, smallDmgTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.YELLOW, 2f, Color.BLACK);
		normalDmgFont = FontFactory.createStrokeFromAsset(fontManager, normalDmgTexture, context.getAssets(), "Krungthep.ttf", 34f, true, Color.parseColor("#FAC150"), 2f, Color.BLACK);
		bigDmgFont = FontFactory.createStrokeFromAsset(fontManager, bigDmgTexture, context.getAssets(), "Krungthep.ttf", 40f, true, Color.RED, 2f, Color.BLACK);
		
		// dmgFont repeats smallDmgFont's size, fill and outline exactly. critFont shares
		// bigDmgFont's 40-point size with a parsed fill of its own.
		dmgFont = FontFactory.createStrokeFromAsset(fontManager, dmgTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.YELLOW, 2f, Color.BLACK);
		critFont = FontFactory.createStrokeFromAsset(fontManager, critTexture, context.getAssets(), "Krungthep.ttf", 40f, true, Color.parseColor("#E22828"), 2f, Color.BLACK);
		// The wave, big game over, timer and score fonts share one parsed fill and a 1-pixel black
		// outline, at 25, 50, 30 and 36 points.
		waveFont = FontFactory.createStrokeFromAsset(fontManager, waveFontTexture, context.getAssets(), "Krungthep.ttf", 25f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		gameOverBigFont = FontFactory.createStrokeFromAsset(fontManager, gameOverBigTexture, context.getAssets(), "Krungthep.ttf", 50f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);

		// timerFont is built on strokeTexture, the texture whose name might suggest the unset
		// strokeFont field.
		timerFont = FontFactory.createStrokeFromAsset(fontManager, strokeTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		scoreFont = FontFactory.createStrokeFromAsset(fontManager, scoreTexture, context.getAssets(), "Krungthep.ttf", 36f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		
		// The only font from the second font file. It also reverses the usual colours, with a
		// black fill and a white 2-pixel outline.
		reloadFont = FontFactory.createStrokeFromAsset(fontManager, rldTexture, context.getAssets(), "gothic.otf", 30f, true, Color.BLACK, 2f, Color.WHITE);
		hpMinusFont = FontFactory.createStrokeFromAsset(fontManager, hpMinusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.RED, 2f, Color.WHITE);

		// The shield fonts have identical settings: 30 points, an RGB fill and a white 2-pixel
		// outline. They differ only in their textures.
		shieldMinusFont = FontFactory.createStrokeFromAsset(fontManager, shieldMinusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.rgb(109, 233, 255), 2f, Color.WHITE);
		shieldPlusFont = FontFactory.createStrokeFromAsset(fontManager, shieldPlusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.rgb(109, 233, 255), 2f, Color.WHITE);
		
		// The green health gain font outlines in white, while cashFont below uses the same green
		// with a black outline, so the two stay distinguishable.
		hpPlusFont = FontFactory.createStrokeFromAsset(fontManager, hpPlusTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.GREEN, 2f, Color.WHITE);
		// 30-point green with a black 2-pixel outline, built on cashTexture.
		cashFont = FontFactory.createStrokeFromAsset(fontManager, cashTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.GREEN, 2f, Color.BLACK);
		
		itemDropFont = FontFactory.createStrokeFromAsset(fontManager, fxTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.GRAY, 2f, Color.WHITE);
		gunDropFont = FontFactory.createStrokeFromAsset(fontManager, gunTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.parseColor("#E6E6E6"), 1f, Color.BLACK);
		
		// Uses the same parsed fill as critFont, at 30 points instead of 40.
		gameOverFont = FontFactory.createStrokeFromAsset(fontManager, gameOverTexture, context.getAssets(), "Krungthep.ttf", 30f, true, Color.parseColor("#E22828"), 2f, Color.BLACK);
	}
		
	/*
	 * *****************
	 * GRAPHICS
	 * *****************
	 */

	public void setMainMenuGraphics() {
		// Builds the main menu and, through setFreeplayGraphics at the end, the level select
		// screen. The base path is reset to gfx/ first, so the gui/... paths here resolve under
		// gfx/gui/ whatever an earlier call left. getMainMenuAtlasList returns every atlas made by
		// both methods.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each atlas is sized to its one image: the full backdrop 720 by 480, the logo 292 by 180,
		// and the buttons 304 by 64 and 136 by 64.
		mainMenuBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		mainMenuLogoAtlas = new BitmapTextureAtlas(txtMgr, 292, 180, txtOpt);
		buttonAtlas = new BitmapTextureAtlas(txtMgr, 304, 64, txtOpt);
		buttonSmallAtlas = new BitmapTextureAtlas(txtMgr, 136, 64, txtOpt);
		sceneSelectFrameAtlas = new BitmapTextureAtlas(txtMgr, 428, 123, txtOpt);
		backButtonAtlas = new BitmapTextureAtlas(txtMgr, 75, 24, txtOpt);

		// random main menu background
		int randomBG = new Random().nextInt(8);

		// randomBG comes from nextInt(8) and ranges over 0 to 7. Values 0 to 5 each pick their own
		// image, and 6 and 7 both fall to the last branch, so the distillery backdrop comes up 2
		// times in 8 and each of the others 1 time in 8.
		String bgDir;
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

		// Every region is loaded into its own atlas at (0, 0). The back button and small button
		// get no sprite and are handed out as regions.
		mainMenuBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainMenuBgAtlas, context, bgDir, 0, 0);
		mainMenuLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainMenuLogoAtlas, context, "gui/logo.png", 0, 0);
		sceneSelectFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sceneSelectFrameAtlas, context, "gui/scene_select_frame.png", 0, 0);
		backButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backButtonAtlas, context, "gui/back_button.png", 0, 0);
		buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonAtlas, context, "gui/button.png", 0, 0);
		// The small button region is reachable through getButtonSmallRegion, and its atlas through
		// getMainMenuAtlasList.
		buttonSmallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonSmallAtlas, context, "gui/buttonsmall.png", 0, 0);
				
		// BASE Sprites
		mainMenuBgSprite = new Sprite(0, 0, mainMenuBgRegion, buffer);
		// The logo is placed at (30, 30), inset from the corner of the backdrop.
		mainMenuLogoSprite = new Sprite(30, 30, mainMenuLogoRegion, buffer);
		// A single shared button sprite at (0, 0), returned by getButtonSprite.
		// setGameOverGraphics rebuilds it from a new atlas.
		buttonSprite = new Sprite(0, 0, buttonRegion, buffer);
		// The scene select frame is placed at (195, 350), toward the bottom of the 720 by 480
		// backdrop.
		sceneSelectFrameSprite = new Sprite(195, 350, sceneSelectFrameRegion, buffer);
		
		// This runs last so that the arrows, the character backdrop and the level cards exist
		// before getMainMenuAtlasList collects them.
		setFreeplayGraphics();
	}
	
	/**
	 * Builds the library screen: tab labels, arrows, frame, a backdrop chosen by bg, and a
	 * portrait for each character, weapon and item, each in its own atlas. Unlike
	 * setMainMenuGraphics it leaves the base path as it is and makes no back button atlas, so
	 * getLibraryAtlasList includes whatever backButtonAtlas an earlier setter left.
	 */
	public void setLibraryGraphics(int bg) {
		// The backdrop atlas field is shared with the main menu, so this replaces the menu's
		// backdrop atlas and region.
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
		// Character portrait atlases, all 298 by 479, one for each index of
		// getLibGangstersRegion(int) and one for each of the two bystander images.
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
		
		// Each portrait loads from gui/library/ with a hud_ prefix, into its own atlas at (0, 0).
		libBrawlerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libBrawlerAtlas, context, "gui/library/hud_brawler.png", 0, 0);
		libThugRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libThugAtlas, context, "gui/library/hud_thug.png", 0, 0);
		libSoldierRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(libSoldierAtlas, context, "gui/library/hud_soldier.png", 0, 0);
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
		
		// Ten weapon portraits, each 300 by 480.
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
		
		// The order of these loads does not matter. getLibWeaponsRegion(int) alone fixes which
		// index returns which portrait.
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
		
		// Seven item portraits, also 300 by 480.
		libMoneyAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libMedicineAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libFoodAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libAmmoAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libExtraTimeAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libDoubleDmgAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		libBulletproofAtlas = new BitmapTextureAtlas(txtMgr, 300, 480, txtOpt);
		
		// The bulletproof region loads the vest file, and the extra time region loads the time
		// file.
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
		// Values 2 to 5 pick the street by day, casino, docks by day and docks by night, in that
		// order. Any other value, negative ones included, gets the distillery backdrop. For
		// example, bg 7 loads maindistill.jpg.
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
		// The backdrop is loaded only after the selection above, because it is the only asset here
		// whose path depends on bg.
		mainMenuBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mainMenuBgAtlas, context, bgDir, 0, 0);
		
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
		
		// Only the backdrop and the frame get sprites. The portraits and tabs are handed out as
		// regions through getLibGangstersRegion(int), getLibWeaponsRegion(int),
		// getLibItemsRegiont(int) and the plain getters.
		mainMenuBgSprite = new Sprite(0, 0, mainMenuBgRegion, buffer);
		libFrameSprite = new Sprite(0, 0, libFrameRegion, buffer);
	}
	
	/**
	 * Returns the path of a library portrait to use as the level select backdrop, with the
	 * gui/library/ prefix already attached.
	 */
	public String getRandomCharBgBackground() {
		Random rand = new Random();
		// nextInt(10) yields 0 through 9 with equal odds, so each call can return a different
		// path.
		int num = rand.nextInt(10);
		String result;
				
		// Each value maps to a path string. setFreeplayGraphics passes the result straight to
		// createFromAsset.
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
	
	/**
	 * Builds the level select screen: arrows, a random character backdrop, and nine 436 by 262
	 * cards, eight named for levels and one for a locked level. setMainMenuGraphics calls it, and
	 * every call rebuilds the arrows, replacing the ones made by setHighscoreGraphics or
	 * setLibraryGraphics.
	 */
	public void setFreeplayGraphics() {
		arrowLeftAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		arrowRightAtlas = new BitmapTextureAtlas(txtMgr, 38, 245, txtOpt);
		// 298 by 480 leaves room for a 298 by 479 portrait, the size of the library portraits this
		// backdrop is drawn from.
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
		
		// The path comes from getRandomCharBgBackground, so two calls can load different portraits
		// into the fresh atlas.
		selectCharBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectCharBgAtlas, context, getRandomCharBgBackground(), 0, 0);
		// Each card loads from gui/scenes/ with a select_ prefix. The night variants of the street
		// and docks end in n before the extension.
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
		// The locked card has no getter of its own name other than getSelectMissionLockedRegion,
		// and it shares the size of the level cards so that it can take a card's place.
		selectMissionLockedRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(selectMissionLockedAtlas, context, "gui/scenes/mission_locked.png", 0, 0);
		arrowLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowLeftAtlas, context, "gui/arrowleft.png", 0, 0);
		arrowRightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(arrowRightAtlas, context, "gui/arrowright.png", 0, 0);
	}
	
	/**
	 * Builds the game over screen for the level code pLevel. The codes pair up as 80 and 90, 81
	 * and 91, and so on through 86 and 96, each pair choosing one backdrop; any other code gets
	 * the shop backdrop. These paths carry no gui/ prefix, unlike the other setters, so they
	 * resolve against whatever base path the region factory holds when this runs.
	 */
	public void setGameOverGraphics(int pLevel){
		
		// The button atlas is rebuilt here too, replacing the one setMainMenuGraphics made.
		buttonAtlas = new BitmapTextureAtlas(txtMgr, 304, 64,txtOpt);
		buttonNormalAtlas = new BitmapTextureAtlas(txtMgr, 168, 64,txtOpt);
		buttonThinAtlas = new BitmapTextureAtlas(txtMgr, 304, 36,txtOpt);
		buttonGameOverAtlas = new BitmapTextureAtlas(txtMgr, 182, 38,txtOpt);
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480,txtOpt);
		gameOverFrameAtlas = new BitmapTextureAtlas(txtMgr, 629, 369,txtOpt);
		// The three share images are 64 by 57 each and are loaded below.
		shareFacebookAtlas = new BitmapTextureAtlas(txtMgr, 64, 57,txtOpt);
		shareTwitterAtlas = new BitmapTextureAtlas(txtMgr, 64, 57,txtOpt);
		shareGoogleAtlas = new BitmapTextureAtlas(txtMgr, 64, 57,txtOpt);
		
		// background of the game over screen depends on the level
		String pathImage;
		// For example, pLevel 93 or 83 gives the docks at night, 85 gives the distillery, and 87
		// or 97 fall through to the shop image.
		if(pLevel == 91 || pLevel == 81){
			pathImage = "scenes/mainstreet.jpg";
		} else if(pLevel == 92 || pLevel == 82){
			pathImage = "scenes/mainstreetday.jpg";
		} else if(pLevel == 90 || pLevel == 80){
			pathImage = "scenes/mainoffice.jpg";
		} else if(pLevel == 93 || pLevel == 83){
			pathImage = "scenes/maindocksnight.jpg";
		} else if(pLevel == 94 || pLevel == 84){
			pathImage = "scenes/maindocksday.jpg";
		} else if(pLevel == 95 || pLevel == 85){
			pathImage = "scenes/maindistill.jpg";
		} else if(pLevel == 96 || pLevel == 86){
			pathImage = "scenes/maincasino.jpg";
		} else {
			pathImage = "scenes/mainshop.jpg";
		}
		
		// Files such as button.png and gameover_frame.png are named here without a folder, so they
		// must sit directly under the current base path.
		buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonAtlas, context, "button.png", 0, 0);
		buttonThinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonThinAtlas, context, "buttonthin.png", 0, 0);
		buttonNormalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonNormalAtlas, context, "buttonnormal.png", 0, 0);
		buttonGameOverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonGameOverAtlas, context, "button_gameover.png", 0, 0);
		// pathImage is the backdrop chosen above by level code.
		gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, pathImage, 0, 0);
		gameOverFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverFrameAtlas, context, "gameover_frame.png", 0, 0);
		shareFacebookRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareFacebookAtlas, context, "share_facebook.png", 0, 0);
		shareTwitterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareTwitterAtlas, context, "share_twitter.png", 0, 0);
		shareGoogleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareGoogleAtlas, context, "share_gplus.png", 0, 0);
		
		// Only the generic button, the backdrop and the frame get sprites. The thin, normal and
		// game over buttons and the share images are handed out as atlas and region pairs.
		buttonSprite = new Sprite(0f,0f,buttonRegion, buffer);	
		gameOverBgSprite = new Sprite(0f, 0f, gameOverBgRegion, buffer);
		// The frame is placed at (47, 90), the same position as the high score frame, which uses
		// the same image.
		gameOverFrameSprite = new Sprite(47F, 90F, gameOverFrameRegion, buffer);
	}
	
	/**
	 * Creates the atlases for enemies, hostages, bystanders and drops, and cuts regions only for
	 * the shooting poses and the drops. Standing images are cut later by the per-type getters,
	 * which also replace the atlas fields. getTargetAtlasList therefore returns whichever atlas
	 * each field holds when it is called.
	 */
	public void setTargetGraphics(){
		// Targets
		gangsterAtlas = new BitmapTextureAtlas(txtMgr, 110, 300,txtOpt);
		// Widths differ per type while every height is 300. Each width fits that type's image.
		slickAtlas = new BitmapTextureAtlas(txtMgr, 68, 300,txtOpt);
		femmeAtlas = new BitmapTextureAtlas(txtMgr, 130, 300,txtOpt);
		caporegimeAtlas = new BitmapTextureAtlas(txtMgr, 98, 300,txtOpt);
		underbossAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		bossAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,txtOpt);
		bootleggerAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		hookerAtlas = new BitmapTextureAtlas(txtMgr, 81, 300,txtOpt);
		madameAtlas = new BitmapTextureAtlas(txtMgr, 126, 300,txtOpt);
		bossAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,txtOpt);
		policeAtlas = new BitmapTextureAtlas(txtMgr, 97, 300,txtOpt);
		officeGuyAtlas = new BitmapTextureAtlas(txtMgr, 105, 300,txtOpt);
		fancyLadyAtlas = new BitmapTextureAtlas(txtMgr, 128, 300,txtOpt);
		workerAtlas = new BitmapTextureAtlas(txtMgr, 117, 300,txtOpt);
		thugAtlas = new BitmapTextureAtlas(txtMgr, 146, 300,txtOpt);
		brawlerAtlas = new BitmapTextureAtlas(txtMgr, 96, 300,txtOpt);
		soldierAtlas = new BitmapTextureAtlas(txtMgr, 100, 300,txtOpt);
		// The bystanders atlas is 204 by 350, larger than any single enemy atlas.
		bystandersAtlas = new BitmapTextureAtlas(txtMgr, 204, 350,txtOpt);
		
		// shooting targets
		gangsterShootAtlas = new BitmapTextureAtlas(txtMgr, 110, 300,txtOpt);
		// Each shooting atlas has the same size as the standing atlas of its type, for example 146
		// by 300 for the thug.
		slickShootAtlas = new BitmapTextureAtlas(txtMgr, 68, 300,txtOpt);
		femmeShootAtlas = new BitmapTextureAtlas(txtMgr, 130, 300,txtOpt);
		bootleggerShootAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		hookerShootAtlas = new BitmapTextureAtlas(txtMgr, 81, 300,txtOpt);
		madameShootAtlas = new BitmapTextureAtlas(txtMgr, 126, 300,txtOpt);
		caporegimeShootAtlas = new BitmapTextureAtlas(txtMgr, 98, 300,txtOpt);
		underbossShootAtlas = new BitmapTextureAtlas(txtMgr, 92, 300,txtOpt);
		bossShootAtlas = new BitmapTextureAtlas(txtMgr, 104, 300,txtOpt);
		policeShootAtlas = new BitmapTextureAtlas(txtMgr, 97, 300,txtOpt);
		thugShootAtlas = new BitmapTextureAtlas(txtMgr, 146, 300,txtOpt);
		brawlerShootAtlas = new BitmapTextureAtlas(txtMgr, 96, 300,txtOpt);
		soldierShootAtlas = new BitmapTextureAtlas(txtMgr, 100, 300,txtOpt);
		
		// Hostage
		hostage1Atlas = new BitmapTextureAtlas(txtMgr, 106, 300,txtOpt);
		// Hostage atlases follow the sizes of their images. getHostage2Region(int) makes its own
		// atlas 80 by 300.
		hostage2Atlas = new BitmapTextureAtlas(txtMgr, 80, 280,txtOpt);
		hostage3Atlas = new BitmapTextureAtlas(txtMgr, 110, 300,txtOpt);
		
		// drops
		mHealthKitAtlas = new BitmapTextureAtlas(txtMgr, 70, 40,txtOpt);
		// Drop atlases sized to their images, for example 70 by 40 for the health kit and 38 by 60
		// for the grenade.
		mMultiplierAtlas = new BitmapTextureAtlas(txtMgr, 54,40,txtOpt);
		mTimeTargetAtlas = new BitmapTextureAtlas(txtMgr, 70, 50,txtOpt);
		tommyDropAtlas = new BitmapTextureAtlas(txtMgr, 150,50,txtOpt);
		shotgunDropAtlas = new BitmapTextureAtlas(txtMgr, 170, 30,txtOpt);
		tommyDrumAtlas = new BitmapTextureAtlas(txtMgr, 70, 50,txtOpt);
		colt45Atlas = new BitmapTextureAtlas(txtMgr, 86, 54,txtOpt);
		shotgunShellAtlas = new BitmapTextureAtlas(txtMgr, 70, 40,txtOpt);
		
		tommyDropAtlas = new BitmapTextureAtlas(txtMgr, 150,50,txtOpt);
		shotgunDropAtlas = new BitmapTextureAtlas(txtMgr, 170, 30,txtOpt);
		// The cash, vest, food, grenade and documents drops complete the set that
		// getTargetAtlasList collects.
		cashDropAtlas = new BitmapTextureAtlas(txtMgr, 60, 36,txtOpt);
		shieldDropAtlas = new BitmapTextureAtlas(txtMgr, 50, 82,txtOpt);
		foodDropAtlas = new BitmapTextureAtlas(txtMgr, 54, 51,txtOpt);
		grenadeAtlas = new BitmapTextureAtlas(txtMgr, 38, 60,txtOpt);
		documentsAtlas = new BitmapTextureAtlas(txtMgr, 55, 67,txtOpt);
		
		
		// All thirteen shooting poses load from targets/<type>_shoot.png as single-tile regions.
		gangsterShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gangsterShootAtlas, context, "targets/gangster_shoot.png", 0, 0, 1, 1);
		femmeShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(femmeShootAtlas, context, "targets/femme_shoot.png", 0, 0, 1, 1);
		caporegimeShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(caporegimeShootAtlas, context, "targets/caporegime_shoot.png", 0, 0, 1, 1);
		bootleggerShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bootleggerShootAtlas, context, "targets/bootlegger_shoot.png", 0, 0, 1, 1);
		hookerShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(hookerShootAtlas, context, "targets/hooker_shoot.png", 0, 0, 1, 1);
		madameShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(madameShootAtlas, context, "targets/madame_shoot.png", 0, 0, 1, 1);	
		slickShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(slickShootAtlas, context, "targets/slick_shoot.png", 0, 0, 1, 1);
		underbossShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(underbossShootAtlas, context, "targets/underboss_shoot.png", 0, 0, 1, 1);
		bossShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossShootAtlas, context, "targets/boss_shoot.png", 0, 0, 1, 1);
		policeShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(policeShootAtlas, context, "targets/police_shoot.png", 0, 0, 1, 1);
		thugShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(thugShootAtlas, context, "targets/thug_shoot.png", 0, 0, 1, 1);
		brawlerShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(brawlerShootAtlas, context, "targets/brawler_shoot.png", 0, 0, 1, 1);
		soldierShootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soldierShootAtlas, context, "targets/soldier_shoot.png", 0, 0, 1, 1);
	
		
		// Drop regions load from targets/drops/. The multiplier loads x2damage.png and the shield
		// loads vest.png.
		timeTargetRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTimeTargetAtlas, context, "targets/drops/time_target.png", 0, 0, 1, 1);
		healthKitRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mHealthKitAtlas, context, "targets/drops/medicine.png", 0, 0, 1, 1);
		foodDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodDropAtlas, context, "targets/drops/food.png", 0, 0, 1, 1);
		multiplierRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMultiplierAtlas, context, "targets/drops/x2damage.png", 0, 0, 1, 1);
		grenadeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(grenadeAtlas, context, "targets/drops/grenade.png", 0, 0, 1, 1);
		colt45Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(colt45Atlas, context, "targets/drops/colt.png", 0, 0, 1, 1);
		tommyDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tommyDropAtlas, context, "targets/drops/tommy.png", 0, 0, 1, 1);
		tommyDrumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tommyDrumAtlas, context, "targets/drops/tommy_drum.png", 0, 0, 1, 1);
		shotgunDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shotgunDropAtlas, context, "targets/drops/shotgun.png", 0, 0, 1, 1);
		shotgunShellRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shotgunShellAtlas, context, "targets/drops/shotgun_shells.png", 0, 0, 1, 1);
		cashDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cashDropAtlas, context, "targets/drops/cash.png", 0, 0, 1, 1);
		shieldDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shieldDropAtlas, context, "targets/drops/vest.png", 0, 0, 1, 1);
		// The documents atlas is read back through getDocumentsAtlas, which at this point returns
		// the atlas assigned a few lines above.
		documentsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(getDocumentsAtlas(), context, "targets/drops/documents.png", 0, 0, 1, 1);
	
	} 
	
	/**
	 * Builds the office level: the backdrop, seven furniture pieces at fixed positions, and the
	 * office game over backdrop. getOfficeAtlasList returns the backdrop atlas and the furniture
	 * atlases.
	 */
	public void setOfficeGraphics(){
		// The backdrop atlas is 720 by 480, the full scene size.
		officeBackgroundAtlas = new BitmapTextureAtlas(txtMgr, 720, 480,txtOpt);
		officeDeskAtlas = new BitmapTextureAtlas(txtMgr, 258, 251,txtOpt);
		officeCoffeeTableAtlas = new BitmapTextureAtlas(txtMgr, 309, 131,txtOpt);
		officeLampAtlas = new BitmapTextureAtlas(txtMgr, 35, 70,txtOpt);
		officeLeftChairAtlas = new BitmapTextureAtlas(txtMgr, 202, 174,txtOpt);
		officeRightChairAtlas = new BitmapTextureAtlas(txtMgr, 215, 170,txtOpt);
		officeVaseAtlas = new BitmapTextureAtlas(txtMgr, 42, 84,txtOpt);
		officeDoorAtlas = new BitmapTextureAtlas(txtMgr, 39, 194,txtOpt);
		// The game over backdrop is rebuilt here for the office, replacing any earlier one.
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480,txtOpt);
		
		// The office backdrop loads from scenes/office.png, while its game over backdrop comes
		// from gui/scenes/mainoffice.jpg.
		officeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeBackgroundAtlas, context, "scenes/office.png", 0, 0);
		// The game over backdrop of the office level is the mainoffice image, the same one
		// setGameOverGraphics picks for codes 80 and 90.
		gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, "gui/scenes/mainoffice.jpg", 0, 0);
		officeDeskRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeDeskAtlas, context, "objects/office/desk.png", 0, 0);
		officeCoffeeTableRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeCoffeeTableAtlas, context, "objects/office/coffeetable.png", 0, 0);
		officeLampRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeLampAtlas, context, "objects/office/lamp.png", 0, 0);
		officeLeftChairRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeLeftChairAtlas, context, "objects/office/leftchair.png", 0, 0);
		officeRightChairRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeRightChairAtlas, context, "objects/office/rightchair.png", 0, 0);
		officeVaseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeVaseAtlas, context, "objects/office/vase.png", 0, 0);
		officeDoorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(officeDoorAtlas, context, "objects/office/door.png", 0, 0);
		
		// Furniture positions are fixed here, and getters such as getOfficeDeskSprite return the
		// same instance on every call.
		officeSprite = new Sprite(0f, 0f,officeRegion,buffer);
		officeDeskSprite = new Sprite(250f, 250f, officeDeskRegion, buffer);
		officeCoffeeTableSprite = new Sprite(65f, 315f, officeCoffeeTableRegion, buffer);
		officeLampSprite = new Sprite(315f, 195f, officeLampRegion, buffer);
		officeLeftChairSprite = new Sprite(0f, 310f, officeLeftChairRegion, buffer);
		officeRightChairSprite = new Sprite(240f, 310f, officeRightChairRegion, buffer);
		officeVaseSprite = new Sprite(165f, 265f, officeVaseRegion, buffer);
		officeDoorSprite = new Sprite(21f, 91f, officeDoorRegion, buffer);
		// The game over sprite is made last, after its region, like in every level setter.
		gameOverBgSprite = new Sprite(0f,0f,gameOverBgRegion,buffer);
	}
    
	/**
	 * Builds the casino level: game over backdrop, walls, floor, lights, smoke, drapes and several
	 * prop groups, each with an Fx image. Sprites are grouped by tags set with setUserData.
	 * getCasinoAtlasList gathers the atlases, the game over backdrop included.
	 */
	public void setCasinoGraphics(){

        //Create the casino  bg atlas and regions and sprite
        gameOverBgAtlas = new BitmapTextureAtlas(txtMgr,720,480,txtOpt);
        // The casino game over backdrop is made first, together with its region and sprite, and
        // the props follow.
        gameOverBgRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas,context,"gui/scenes/maincasino.jpg",0,0);
        gameOverBgSprite = new Sprite(0,0,gameOverBgRegion,buffer);
        //create atlas for dustParticles smoke casinosmoke
        dustParticlesAtlas = new BitmapTextureAtlas(txtMgr,720,289,txtOpt);
        // The smoke and dust atlases are wide strips, for example 720 by 329 for the smoke.
        smokeAtlas = new BitmapTextureAtlas(txtMgr,720,329,txtOpt);
        casinoSmokeAtlas = new BitmapTextureAtlas(txtMgr,685,205,txtOpt);
        //create atlas for casinoWall1 and 2 casinofooor
        casinoWall1Atlas = new BitmapTextureAtlas(txtMgr,720,284,txtOpt);
        // The second wall is a thin 720 by 82 strip placed at (0, 0), like the first wall.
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
        // Every casino file sits under objects/casino/ and is cut into its own atlas at (0, 0).
        lights1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lights1Atlas,context, "objects/casino/casino_0000_Lights_1.png", 0, 0);
        lights2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lights2Atlas,context, "objects/casino/casino_0001_Lights_2.png", 0, 0);
        fglightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fglightAtlas,context, "objects/casino/casino_0001_FGlight.png", 0, 0);
        //set regions for the tables
	    fgtable1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable1Atlas,context, "objects/casino/casino_0002_FGtable_1.png", 0, 0);
	    // The nine foreground tables load one file each. Their sizes range from 24 by 30 to 91 by
	    // 158.
	    fgtable2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable2Atlas,context, "objects/casino/casino_0003_FGtable_2.png", 0, 0);
	    fgtable3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable3Atlas,context, "objects/casino/casino_0004_FGtable_3.png", 0, 0);
	    fgtable4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable4Atlas,context, "objects/casino/casino_0005_FGtable_4.png", 0, 0);
	    fgtable5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable5Atlas,context, "objects/casino/casino_0006_FGtable_5.png", 0, 0);
	    fgtable6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable6Atlas,context, "objects/casino/casino_0007_FGtable_6.png", 0, 0);
	    fgtable7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable7Atlas,context, "objects/casino/casino_0008_FGtable_7.png", 0, 0);
	    fgtable8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable8Atlas,context, "objects/casino/casino_0009_FGtable_8.png", 0, 0);
	    fgtable9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtable9Atlas,context, "objects/casino/casino_0010_FGtable_9.png", 0, 0);
	    fgtableFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fgtableFxAtlas,context, "objects/casino/casino_0011_FGtable_fx.png", 0, 0);
        
	    smokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smokeAtlas,context, "objects/casino/casino_0012_Smoke.png", 0, 0);
	    //set regions for th3 pillars
	    pillar11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pillar11Atlas,context, "objects/casino/casino_0013_Pillar1_1.png", 0, 0);
	    // The pillar pieces load separately, so each can be tagged with its set.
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
	    // The four slot pieces and their Fx.
	    slot2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot2Atlas,context, "objects/casino/casino_0025_Slot_2.png", 0, 0);
	    slot3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot3Atlas,context, "objects/casino/casino_0026_Slot_3.png", 0, 0);
	    slot4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slot4Atlas,context, "objects/casino/casino_0027_Slot_4.png", 0, 0);
	    slotFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slotFxAtlas,context, "objects/casino/casino_0028_Slot_fx.png", 0, 0);
	    //create regions for the 5 mgtables
	    mgtable1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable1Atlas,context, "objects/casino/casino_0029_MGtable_1.png", 0, 0);
	    // The five mid-ground tables and their Fx.
	    mgtable2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable2Atlas,context, "objects/casino/casino_0030_MGtable_2.png", 0, 0);
	    mgtable3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable3Atlas,context, "objects/casino/casino_0031_MGtable_3.png", 0, 0);
	    mgtable4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable4Atlas,context, "objects/casino/casino_0032_MGtable_4.png", 0, 0);
	    mgtable5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtable5Atlas,context, "objects/casino/casino_0033_MGtable_5.png", 0, 0);
	    mgtableFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mgtableFxAtlas,context, "objects/casino/casino_0034_MGtable_fx.png", 0, 0);
        //drape regions
	    drape1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drape1Atlas,context, "objects/casino/casino_0035_Drape_1.png", 0, 0);
	    // The three drapes and their Fx, 100 to 155 pixels wide.
	    drape2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drape2Atlas,context, "objects/casino/casino_0036_Drape_2.png", 0, 0);
	    drape3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drape3Atlas,context, "objects/casino/casino_0037_Drape_3.png", 0, 0);
	    drapeFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drapeFxAtlas,context, "objects/casino/casino_0038_Drape_fx.png", 0, 0);
	    // The extra lights strip is 720 by 132.
	    extraLightsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extraLightsAtlas,context, "objects/casino/casino_0039_Extra-lights.png", 0, 0);
	    // The casino smoke is a second smoke image, separate from the smoke region loaded earlier.
	    casinoSmokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(casinoSmokeAtlas,context, "objects/casino/casino_0040_Smoke.png", 0, 0);
	    //tablechairs
	    tablechair1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tablechair1Atlas,context, "objects/casino/casino_0041_tablechair_1.png", 0, 0);
	    // The nine table and chair pieces and their Fx.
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
	    // The floor strip is 720 by 300.
	    casinoFloorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
    			casinoFloorAtlas,context, "objects/casino/casino_0052_Floor.png", 0, 0);
	    casinoWall1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
    			casinoWall1Atlas,context, "objects/casino/casino_0053_Wall1.png", 0, 0);
	  
	    //Create sprites for the objects
	    
	    fgtable1Sprite = new Sprite(508,283,fgtable1Region,buffer);
	    // Foreground tables sit between y 252 and y 286, and their Fx at (32, 353).
	    fgtable2Sprite = new Sprite(432,276,fgtable2Region,buffer);
	    fgtable3Sprite = new Sprite(382,272,fgtable3Region,buffer);
	    fgtable4Sprite = new Sprite(319,266,fgtable4Region,buffer);
	    fgtable5Sprite = new Sprite(244,255,fgtable5Region,buffer);
	    fgtable6Sprite = new Sprite(153,252,fgtable6Region,buffer);
	    fgtable7Sprite = new Sprite(106,272,fgtable7Region,buffer);
	    fgtable8Sprite = new Sprite(73,280,fgtable8Region,buffer);
	    fgtable9Sprite = new Sprite(554,286,fgtable9Region,buffer);
	    fgtableFxSprite = new Sprite(32,353,fgtableFxRegion,buffer);
	    //tag the fgtables
	    fgtable1Sprite.setUserData("fgtable");
	    // Tagging marks the nine foreground tables as one group. The Fx sprite above is left
	    // untagged.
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
	    // Pillar sets: set 1 near x 557 to 632, set 2 near x 113 to 170, set 3 near x 0 to 51.
	    pillar12Sprite = new Sprite(557,330,pillar12Region,buffer);
	    pillar13Sprite = new Sprite(632,330,pillar13Region,buffer);
	    pillar21Sprite = new Sprite(122,109,pillar21Region,buffer);
	    pillar22Sprite = new Sprite(113,286,pillar22Region,buffer);
	    pillar23Sprite = new Sprite(170,283,pillar23Region,buffer);
	    pillar31Sprite = new Sprite(0,118,pillar31Region,buffer);
	    pillar32Sprite = new Sprite(51,274,pillar32Region,buffer);
	    pillarSprite = new Sprite(0,0,pillarRegion,buffer);
	    pillarFxSprite = new Sprite(0,133,pillarFxRegion,buffer);
	    //tag the pillars by set
	    pillar11Sprite.setUserData("pillar1");
	    // Set 1 gets three tags, set 2 three and set 3 two. The base strip and the Fx share
	    // pillar.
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
	    // The slot pieces sit in the middle of the scene, between x 151 and x 505.
	    slot2Sprite = new Sprite(203,224,slot2Region,buffer);
	    slot3Sprite = new Sprite(505,201,slot3Region,buffer);
	    slot4Sprite = new Sprite(313,140,slot4Region,buffer);
	    slotFxSprite = new Sprite(151,123,slotFxRegion,buffer);
	    // All five slot sprites, Fx included, share the tag slot.
	    slot1Sprite.setUserData("slot");
	    slot2Sprite.setUserData("slot");
	    slot3Sprite.setUserData("slot");
	    slot4Sprite.setUserData("slot");
	    slotFxSprite.setUserData("slot");
	    //sprites for the tablechairs
	    tablechair1Sprite = new Sprite(184,156,tablechair1Region,buffer);
	    // Table and chair pieces sit along y 156 to 175. Their Fx is placed at (27, 125).
	    tablechair2Sprite = new Sprite(517,175,tablechair2Region,buffer);
	    tablechair3Sprite = new Sprite(89,169,tablechair3Region,buffer);
	    tablechair4Sprite = new Sprite(43,158,tablechair4Region,buffer);
	    tablechair5Sprite = new Sprite(123,159,tablechair5Region,buffer);
	    tablechair6Sprite = new Sprite(250,157,tablechair6Region,buffer);
	    tablechair7Sprite = new Sprite(468,163,tablechair7Region,buffer);
	    tablechair8Sprite = new Sprite(568,164,tablechair8Region,buffer);
	    tablechair9Sprite = new Sprite(630,164,tablechair9Region,buffer);
	    tablechairFxSprite = new Sprite(27,125,tablechairFxRegion,buffer);
	    // All ten table and chair sprites, Fx included, share the tag tablechair.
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
	    // The mid-ground tables sit on both sides: x 526 to 609 on the right, and 0 and 41 on the
	    // left.
	    mgtable2Sprite = new Sprite(526,234,mgtable2Region,buffer);
	    mgtable3Sprite = new Sprite(609,217,mgtable3Region,buffer);
	    mgtable4Sprite = new Sprite(0,200,mgtable4Region,buffer);
	    mgtable5Sprite = new Sprite(41,222,mgtable5Region,buffer);
	    mgtableFxSprite = new Sprite(0,160,mgtableFxRegion,buffer);
	    // All six mid-ground table sprites, Fx included, share the tag mgtable.
	    mgtable1Sprite.setUserData("mgtable");
	    mgtable2Sprite.setUserData("mgtable");
	    mgtable3Sprite.setUserData("mgtable");
	    mgtable4Sprite.setUserData("mgtable");
	    mgtable5Sprite.setUserData("mgtable");
	    mgtableFxSprite.setUserData("mgtable");
	    //creat sprites for the drapes
	    drape1Sprite = new Sprite(0,0,drape1Region,buffer);
	    // The drapes hang from y 0 at x 0, 255 and 565. The Fx covers the whole width from (0, 0).
	    drape2Sprite = new Sprite(255,0,drape2Region,buffer);
	    drape3Sprite = new Sprite(565,0,drape3Region,buffer);
	    drapeFxSprite = new Sprite(0,0,drapeFxRegion,buffer);
	    // All four drape sprites share the tag drape.
	    drape1Sprite.setUserData("drape");
	    drape2Sprite.setUserData("drape");
	    drape3Sprite.setUserData("drape");
	    drapeFxSprite.setUserData("drape");
	    //create sprites for the lights
	    lights1Sprite = new Sprite(582,0,lights1Region,buffer);
	    // The light sprites get no tag.
	    lights2Sprite = new Sprite(0,0,lights2Region,buffer);
	    fglightSprite = new Sprite(140,0,fglightRegion,buffer);
	    extraLightsSprite = new Sprite(0,0,extraLightsRegion,buffer);
	    //creat sprites for the smoke
	    smokeSprite = new Sprite(0,74,smokeRegion,buffer);
	    // Casino smoke at (35, 123), general smoke at (0, 74).
	    casinoSmokeSprite = new Sprite(35,123,casinoSmokeRegion,buffer);
	    //create sprite for the wall1 wall2 floor
	    casinoWall1Sprite = new Sprite(0,0,casinoWall1Region,buffer);
	    // Both walls start at (0, 0), and the floor starts at y 180.
	    casinoWall2Sprite = new Sprite(0,0,casinoWall2Region,buffer);
	    casinoFloorSprite = new Sprite(0,180,casinoFloorRegion,buffer);
	    //creat sprite for the dustparticls
	    dustParticlesSprite = new Sprite(0,0,dustParticlesRegion,buffer);
	    //tag walls, floor and smoke
	    casinoWall1Sprite.setUserData("wall");
	    // Three sprites share the tag smoke: the two smoke images and the dust particles.
	    casinoWall2Sprite.setUserData("wall");
	    casinoFloorSprite.setUserData("floor");
	    dustParticlesSprite.setUserData("smoke");
	    casinoSmokeSprite.setUserData("smoke");
	    smokeSprite.setUserData("smoke");
	    
	}

	// Load all textures and setup all sprites for in-game graphics
	public void setStreetGraphics(boolean isDay) {

		// isDay chooses between day and night. Nearly every prop loads its -day or -night file
		// through day(), and the game over backdrop switches with the same flag.
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		// false selects mainstreet.jpg and true selects mainstreetday.jpg, the same pair that
		// setGameOverGraphics uses for codes 81/91 and 82/92.
		if (!isDay)
			gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(gameOverBgAtlas, context,
							"gui/scenes/mainstreet.jpg", 0, 0);
		else
			gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(gameOverBgAtlas, context,
							"gui/scenes/mainstreetday.jpg", 0, 0);
		gameOverBgSprite = new Sprite(0, 0, gameOverBgRegion, buffer);
		// The backdrop atlas is 720 by 480. The building atlases that follow are each sized to one
		// image.
		streetBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		streetSmokeAtlas = new BitmapTextureAtlas(txtMgr, 693, 365, txtOpt);
		bldg11Atlas = new BitmapTextureAtlas(txtMgr, 73, 425, txtOpt);
		bldg12Atlas = new BitmapTextureAtlas(txtMgr, 63, 480, txtOpt);
		bldg1FxAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		bldg21Atlas = new BitmapTextureAtlas(txtMgr, 104, 299, txtOpt);
		bldg22Atlas = new BitmapTextureAtlas(txtMgr, 38, 67, txtOpt);
		bldg23Atlas = new BitmapTextureAtlas(txtMgr, 38, 52, txtOpt);
		bldg24Atlas = new BitmapTextureAtlas(txtMgr, 38, 60, txtOpt);
		bldg25Atlas = new BitmapTextureAtlas(txtMgr, 38, 64, txtOpt);
		bldg26Atlas = new BitmapTextureAtlas(txtMgr, 38, 62, txtOpt);
		bldg27Atlas = new BitmapTextureAtlas(txtMgr, 59, 301, txtOpt);
		bldg28Atlas = new BitmapTextureAtlas(txtMgr, 47, 182, txtOpt);
		bldg29Atlas = new BitmapTextureAtlas(txtMgr, 29, 108, txtOpt);
		bldg210Atlas = new BitmapTextureAtlas(txtMgr, 19, 15, txtOpt);
		bldg211Atlas = new BitmapTextureAtlas(txtMgr, 129, 369, txtOpt);
		bldg212Atlas = new BitmapTextureAtlas(txtMgr, 11, 369, txtOpt);
		bldg2FxAtlas = new BitmapTextureAtlas(txtMgr, 676, 398, txtOpt);

		// The window and door atlases come in on, off and Fx forms, each separate, so a caller can
		// show one state at a time at the same position.
		bldg2Window1OffAtlas = new BitmapTextureAtlas(txtMgr, 45, 64, txtOpt);
		bldg2Window1OffFxAtlas = new BitmapTextureAtlas(txtMgr, 58, 85, txtOpt);
		bldg2Window2OffAtlas = new BitmapTextureAtlas(txtMgr, 43, 63, txtOpt);
		bldg2Window2OffFxAtlas = new BitmapTextureAtlas(txtMgr, 64, 94, txtOpt);
		bldg2Window1OnAtlas = new BitmapTextureAtlas(txtMgr, 44, 63, txtOpt);
		bldg2Window2OnAtlas = new BitmapTextureAtlas(txtMgr, 43, 63, txtOpt);
		bldg2BehindAtlas = new BitmapTextureAtlas(txtMgr, 138, 232, txtOpt);
		bldg2DoorCloseAtlas = new BitmapTextureAtlas(txtMgr, 31, 107, txtOpt);
		bldg2DoorOpenAtlas = new BitmapTextureAtlas(txtMgr, 17, 100, txtOpt);
		bldg2DoorOpenFxAtlas = new BitmapTextureAtlas(txtMgr, 84, 152, txtOpt);
		bldg31Atlas = new BitmapTextureAtlas(txtMgr, 53, 288, txtOpt);
		bldg32Atlas = new BitmapTextureAtlas(txtMgr, 31, 153, txtOpt);
		bldg33Atlas = new BitmapTextureAtlas(txtMgr, 31, 89, txtOpt);
		bldg34Atlas = new BitmapTextureAtlas(txtMgr, 66, 292, txtOpt);
		bldg35Atlas = new BitmapTextureAtlas(txtMgr, 135, 288, txtOpt);
		bldg3FxAtlas = new BitmapTextureAtlas(txtMgr, 260 , 308, txtOpt);
		bldg3BehindAtlas = new BitmapTextureAtlas(txtMgr, 49, 92, txtOpt);
		bldg3WindowOffAtlas = new BitmapTextureAtlas(txtMgr, 43, 62, txtOpt);
		bldg3WindowOffFxAtlas = new BitmapTextureAtlas(txtMgr, 63, 88, txtOpt);
		bldg3WindowOnAtlas = new BitmapTextureAtlas(txtMgr, 43, 62, txtOpt);
		// The lamp atlases range from 4 by 11 to 332 by 480, the lamp lights being the largest.
		lamp11Atlas = new BitmapTextureAtlas(txtMgr, 13, 218, txtOpt);
		lamp12Atlas = new BitmapTextureAtlas(txtMgr, 21, 70, txtOpt);
		lamp13Atlas = new BitmapTextureAtlas(txtMgr, 4, 11, txtOpt);
		lamp14Atlas = new BitmapTextureAtlas(txtMgr, 6, 12, txtOpt);
		lamp15Atlas = new BitmapTextureAtlas(txtMgr, 55, 67, txtOpt);
		lamp2Atlas = new BitmapTextureAtlas(txtMgr, 51, 204, txtOpt);
		lamp3Atlas = new BitmapTextureAtlas(txtMgr, 29, 118, txtOpt);
		lampLightsAtlas = new BitmapTextureAtlas(txtMgr, 332, 480, txtOpt);
		lampFxAtlas = new BitmapTextureAtlas(txtMgr, 256, 297, txtOpt);
		// Car atlases, ending with the lights and the car Fx.
		car1Atlas = new BitmapTextureAtlas(txtMgr, 92, 47, txtOpt);
		car2Atlas = new BitmapTextureAtlas(txtMgr, 131, 30, txtOpt);
		car3Atlas = new BitmapTextureAtlas(txtMgr, 159, 96, txtOpt);
		car4Atlas = new BitmapTextureAtlas(txtMgr, 8, 11, txtOpt);
		car5Atlas = new BitmapTextureAtlas(txtMgr, 9, 12, txtOpt);
		carLightsAtlas = new BitmapTextureAtlas(txtMgr, 262, 236, txtOpt);
		carFxAtlas = new BitmapTextureAtlas(txtMgr, 225, 231, txtOpt);

		// day() appends the suffix, so with isDay true this loads objects/street/lamp11-day.png
		// and with false objects/street/lamp11-night.png.
		lamp11Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp11Atlas, context, "objects/street/"
						+ day("lamp11", isDay), 0, 0);
		lamp12Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp12Atlas, context, "objects/street/"
						+ day("lamp12", isDay), 0, 0);
		lamp13Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp13Atlas, context, "objects/street/"
						+ day("lamp13", isDay), 0, 0);
		lamp14Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp14Atlas, context, "objects/street/"
						+ day("lamp14", isDay), 0, 0);
		lamp15Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp15Atlas, context, "objects/street/"
						+ day("lamp15", isDay), 0, 0);
		lamp2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp2Atlas, context, "objects/street/"
						+ day("lamp2", isDay), 0, 0);
		lamp3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lamp3Atlas, context, "objects/street/"
						+ day("lamp3", isDay), 0, 0);
		lampFxRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lampFxAtlas, context, "objects/street/"
						+ day("lampfx", isDay), 0, 0);
		// The lamp lights load one fixed file, the same in both modes.
		lampLightsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(lampLightsAtlas, context,
						"objects/street/lamplights.png", 0, 0);
		car1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car1Atlas, context, "objects/street/" + day("car1", isDay), 0,
				0);
		car2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car2Atlas, context, "objects/street/" + day("car2", isDay), 0,
				0);
		car3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car3Atlas, context, "objects/street/" + day("car3", isDay), 0,
				0);
		car4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car4Atlas, context, "objects/street/" + day("car4", isDay), 0,
				0);
		car5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				car5Atlas, context, "objects/street/" + day("car5", isDay), 0,
				0);
		carFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				carFxAtlas, context, "objects/street/" + day("carfx", isDay),
				0, 0);
		// The car lights also load one fixed file, the same in both modes.
		carLightsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(carLightsAtlas, context,
						"objects/street/carlights.png", 0, 0);

		// The street backdrop and the smoke switch with isDay like the props.
		streetBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(streetBgAtlas, context,
						"objects/street/" + day("streetbg", isDay), 0, 0);
		streetSmokeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(streetSmokeAtlas, context,
						"objects/street/" + day("smoke", isDay), 0, 0);
		bldg11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg11Atlas, context, "objects/street/" + day("bldg11", isDay),
				0, 0);
		bldg12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg12Atlas, context, "objects/street/" + day("bldg12", isDay),
				0, 0);
		// The Fx of building 1 loads its day or night variant.
		bldg1FxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg1FxAtlas, context, "objects/street/" + day("bldg1fx", isDay), 0, 0);
		bldg21Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg21Atlas, context, "objects/street/" + day("bldg21", isDay), 0, 0); 
		bldg22Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg22Atlas, context, "objects/street/" + day("bldg22", isDay), 0, 0); 
		bldg23Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg23Atlas, context, "objects/street/" + day("bldg23", isDay), 0, 0); 
		bldg24Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg24Atlas, context, "objects/street/" + day("bldg24", isDay), 0, 0); 
		bldg25Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg25Atlas, context, "objects/street/" + day("bldg25", isDay), 0, 0); 
		bldg26Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg26Atlas, context, "objects/street/" + day("bldg26", isDay), 0, 0); 
		bldg27Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg27Atlas, context, "objects/street/" + day("bldg27", isDay), 0, 0); 
		bldg28Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg28Atlas, context, "objects/street/" + day("bldg28", isDay), 0, 0); 
		bldg29Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg29Atlas, context, "objects/street/" + day("bldg29", isDay), 0, 0);
		bldg210Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg210Atlas, context, "objects/street/" + day("bldg210", isDay), 0, 0); 
		bldg211Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg211Atlas, context, "objects/street/" + day("bldg211", isDay), 0, 0); 
		bldg212Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg212Atlas, context, "objects/street/" + day("bldg212", isDay), 0, 0); 
		bldg2FxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2FxAtlas, context, "objects/street/" + day("bldg2fx", isDay), 0, 0); 
		// The behind image of building 2 has no day or night variant. It is loaded again further
		// down into the same atlas at (0, 0).
		bldg2BehindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2BehindAtlas, context, "objects/street/bldg2behind.png", 0, 0); 
		bldg31Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg31Atlas, context, "objects/street/" + day("bldg31", isDay), 0, 0); 
		bldg32Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg32Atlas, context, "objects/street/" + day("bldg32", isDay), 0, 0); 
		bldg33Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg33Atlas, context, "objects/street/" + day("bldg33", isDay), 0, 0); 
		bldg34Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg34Atlas, context, "objects/street/" + day("bldg34", isDay), 0, 0); 
		bldg35Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg35Atlas, context, "objects/street/" + day("bldg35", isDay), 0, 0);
		bldg3FxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3FxAtlas, context, "objects/street/" + day("bldg3fx", isDay), 0, 0);
		// The behind image of building 3 has no day or night variant.
		bldg3BehindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3BehindAtlas, context, "objects/street/bldg3behind.png", 0, 0);
		bldg3WindowOffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3WindowOffAtlas, context, "objects/street/" + day("bldg3windowoff", isDay), 0, 0);
		// The Fx of an unlit window loads one fixed file, while the unlit window itself switches
		// with isDay.
		bldg3WindowOffFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3WindowOffFxAtlas, context, "objects/street/bldg3windowofffx.png", 0, 0);
		bldg3WindowOnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg3WindowOnAtlas, context, "objects/street/" + day("bldg3windowon", isDay), 0, 0);
		bldg2Window1OffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window1OffAtlas, context, "objects/street/" + day("bldg2window1off", isDay), 0, 0);
		bldg2Window1OffFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window1OffFxAtlas, context, "objects/street/bldg2window1offfx.png", 0, 0);
		bldg2Window2OffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window2OffAtlas, context, "objects/street/" + day("bldg2window2off", isDay), 0, 0);
		bldg2Window2OffFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window2OffFxAtlas, context, "objects/street/bldg2window2offfx.png", 0, 0);
		bldg2Window1OnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window1OnAtlas, context, "objects/street/" + day("bldg2window1on", isDay), 0, 0);
		bldg2Window2OnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2Window2OnAtlas, context, "objects/street/" + day("bldg2window2on", isDay), 0, 0);
		bldg2BehindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2BehindAtlas, context, "objects/street/bldg2behind.png", 0, 0);
		bldg2DoorCloseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2DoorCloseAtlas, context, "objects/street/" + day("bldg2doorclose", isDay), 0, 0);
		bldg2DoorOpenRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2DoorOpenAtlas, context, "objects/street/" + day("bldg2dooropen", isDay), 0, 0);
		bldg2DoorOpenFxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bldg2DoorOpenFxAtlas, context, "objects/street/bldg2dooropenfx.png", 0, 0);

		// The backdrop is at (0, 0) and the smoke at (0, 108).
		streetBgSprite = new Sprite(0, 0, streetBgRegion, buffer);
		// Buildings 1 sit at the left and right edges: bldg11 at x 0, bldg12 at x 657.
		streetSmokeSprite = new Sprite(0, 108, streetSmokeRegion, buffer);
		bldg11Sprite = new Sprite(0, 0, bldg11Region, buffer);
		bldg12Sprite = new Sprite(657, 0, bldg12Region, buffer);
		bldg1FxSprite = new Sprite(0, 0, bldg1FxRegion, buffer);
		bldg21Sprite = new Sprite(22, 0, bldg21Region, buffer);
		bldg22Sprite = new Sprite(126, 234, bldg22Region, buffer);
		bldg23Sprite = new Sprite(126, 121, bldg23Region, buffer);
		bldg24Sprite = new Sprite(126, 0, bldg24Region, buffer);
		bldg25Sprite = new Sprite(126, 58, bldg25Region, buffer);
		bldg26Sprite = new Sprite(126, 171, bldg26Region, buffer);
		bldg27Sprite = new Sprite(163, 0, bldg27Region, buffer);
		bldg28Sprite = new Sprite(221, 0, bldg28Region, buffer);
		bldg29Sprite = new Sprite(239, 181, bldg29Region, buffer);
		bldg210Sprite = new Sprite(221, 280, bldg210Region, buffer);
		bldg211Sprite = new Sprite(558, 0, bldg211Region, buffer);
		bldg212Sprite = new Sprite(687, 0, bldg212Region, buffer);
		bldg2FxSprite = new Sprite(22, 0, bldg2FxRegion, buffer);
		// Building 2's behind image, windows and door all sit between x 110 and x 236. The on and
		// off window sprites of the same window share nearly the same position so that they can
		// replace each other.
		bldg2BehindSprite = new Sprite(120, 57, bldg2BehindRegion, buffer);
		bldg2Window1OffSprite = new Sprite(123, 59, bldg2Window1OffRegion, buffer);
		bldg2Window1OffFxSprite = new Sprite(116, 49, bldg2Window1OffFxRegion, buffer);
		bldg2Window2OffSprite = new Sprite(125, 172, bldg2Window2OffRegion, buffer);
		bldg2Window2OffFxSprite = new Sprite(110, 154, bldg2Window2OffFxRegion, buffer);
		bldg2Window1OnSprite = new Sprite(124, 59, bldg2Window1OnRegion, buffer);
		bldg2Window2OnSprite = new Sprite(125, 172, bldg2Window2OnRegion, buffer);
		// The closed door is at (221, 180) and the open door at (236, 180), with the open door Fx
		// around them at (195, 149).
		bldg2DoorCloseSprite = new Sprite(221, 180, bldg2DoorCloseRegion, buffer);
		bldg2DoorOpenSprite = new Sprite(236, 180, bldg2DoorOpenRegion, buffer);
		bldg2DoorOpenFxSprite = new Sprite(195, 149, bldg2DoorOpenFxRegion, buffer);
		bldg31Sprite = new Sprite(438, 0, bldg31Region, buffer);
		bldg32Sprite = new Sprite(490, 0, bldg32Region, buffer);
		bldg33Sprite = new Sprite(490, 199, bldg33Region, buffer);
		bldg34Sprite = new Sprite(519, 1, bldg34Region, buffer);
		bldg35Sprite = new Sprite(562, 0, bldg35Region, buffer);
		bldg3FxSprite = new Sprite(438, 0, bldg3FxRegion, buffer);
		bldg3BehindSprite = new Sprite(486, 144, bldg3BehindRegion, buffer);
		bldg3WindowOffSprite = new Sprite(485, 143, bldg3WindowOffRegion, buffer);
		bldg3WindowOffFxSprite = new Sprite(471, 131, bldg3WindowOffFxRegion, buffer);
		bldg3WindowOnSprite = new Sprite(485, 143, bldg3WindowOnRegion, buffer);
		lamp11Sprite = new Sprite(163, 88, lamp11Region, buffer);
		lamp12Sprite = new Sprite(160, 305, lamp12Region, buffer);
		lamp13Sprite = new Sprite(156, 362, lamp13Region, buffer);
		lamp14Sprite = new Sprite(181, 362, lamp14Region, buffer);
		lamp15Sprite = new Sprite(173, 79, lamp15Region, buffer);
		lamp2Sprite = new Sprite(249, 100, lamp2Region, buffer);
		lamp3Sprite = new Sprite(350, 138, lamp3Region, buffer);
		lampLightsSprite = new Sprite(99, 0, lampLightsRegion, buffer);
		lampFxSprite = new Sprite(109, 88, lampFxRegion, buffer);
		car1Sprite = new Sprite(384, 240, car1Region, buffer);
		car2Sprite = new Sprite(367, 286, car2Region, buffer);
		car3Sprite = new Sprite(353, 316, car3Region, buffer);
		car4Sprite = new Sprite(376, 261, car4Region, buffer);
		car5Sprite = new Sprite(476, 261, car5Region, buffer);
		carLightsSprite = new Sprite(305, 244, carLightsRegion, buffer);
		carFxSprite = new Sprite(322, 222, carFxRegion, buffer);

		// Tags group the sprites: bg, smoke, bldg1 for 3 sprites, bldg2 for 23, bldg3 for 10,
		// lamp1 for 7, lamp2 for 2 and car for 7.
		streetBgSprite.setUserData("bg");
		streetSmokeSprite.setUserData("smoke");
		bldg11Sprite.setUserData("bldg1");
		bldg12Sprite.setUserData("bldg1");
		bldg1FxSprite.setUserData("bldg1");
		// Every building 2 piece, including windows, doors and Fx, carries the same tag.
		bldg21Sprite.setUserData("bldg2");
		bldg22Sprite.setUserData("bldg2");
		bldg23Sprite.setUserData("bldg2");
		bldg24Sprite.setUserData("bldg2");
		bldg25Sprite.setUserData("bldg2");
		bldg26Sprite.setUserData("bldg2");
		bldg27Sprite.setUserData("bldg2");
		bldg28Sprite.setUserData("bldg2");
		bldg29Sprite.setUserData("bldg2");
		bldg210Sprite.setUserData("bldg2");
		bldg211Sprite.setUserData("bldg2");
		bldg212Sprite.setUserData("bldg2");
		bldg2FxSprite.setUserData("bldg2");
		bldg2BehindSprite.setUserData("bldg2");
		bldg2Window1OffSprite.setUserData("bldg2");
		bldg2Window1OffFxSprite.setUserData("bldg2");
		bldg2Window2OffSprite.setUserData("bldg2");
		bldg2Window2OffFxSprite.setUserData("bldg2");
		bldg2Window1OnSprite.setUserData("bldg2");
		bldg2Window2OnSprite.setUserData("bldg2");
		bldg2DoorCloseSprite.setUserData("bldg2");
		bldg2DoorOpenSprite.setUserData("bldg2");
		bldg2DoorOpenFxSprite.setUserData("bldg2");
		// Building 3 pieces, its window states and its Fx all share bldg3.
		bldg31Sprite.setUserData("bldg3");
		bldg32Sprite.setUserData("bldg3");
		bldg33Sprite.setUserData("bldg3");
		bldg34Sprite.setUserData("bldg3");
		bldg35Sprite.setUserData("bldg3");
		bldg3FxSprite.setUserData("bldg3");
		bldg3BehindSprite.setUserData("bldg3");
		bldg3WindowOffSprite.setUserData("bldg3");
		bldg3WindowOffFxSprite.setUserData("bldg3");
		bldg3WindowOnSprite.setUserData("bldg3");
		// The lamp 1 pieces, the lamp lights and the lamp Fx all share lamp1.
		lamp11Sprite.setUserData("lamp1");
		lamp12Sprite.setUserData("lamp1");
		lamp13Sprite.setUserData("lamp1");
		lamp14Sprite.setUserData("lamp1");
		lamp15Sprite.setUserData("lamp1");
		// lamp3Sprite is tagged lamp2 together with lamp2Sprite.
		lamp2Sprite.setUserData("lamp2");
		lamp3Sprite.setUserData("lamp2");
		lampLightsSprite.setUserData("lamp1");
		lampFxSprite.setUserData("lamp1");
		// All seven car sprites share car.
		car1Sprite.setUserData("car");
		car2Sprite.setUserData("car");
		car3Sprite.setUserData("car");
		car4Sprite.setUserData("car");
		car5Sprite.setUserData("car");
		carLightsSprite.setUserData("car");
		carFxSprite.setUserData("car");
	}
	
	/**
	 * Builds the distillery level. It has no day or night variant: every prop loads one fixed file
	 * from objects/distillery/. getDistilleryAtlasList returns the 29 atlases made here.
	 */
	public void setDistilleryGraphics() {
		// The game over backdrop is rebuilt here for the distillery.
		gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		distillBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		barrel11Atlas = new BitmapTextureAtlas(txtMgr, 103, 97, txtOpt);
		barrel12Atlas = new BitmapTextureAtlas(txtMgr, 182, 104, txtOpt);
		barrel2Atlas = new BitmapTextureAtlas(txtMgr, 103, 197, txtOpt);
		cableAtlas = new BitmapTextureAtlas(txtMgr, 503, 480, txtOpt);
		cratesAtlas = new BitmapTextureAtlas(txtMgr, 263, 121, txtOpt);
		cratesFxAtlas = new BitmapTextureAtlas(txtMgr, 321, 143, txtOpt);
		nose1Atlas = new BitmapTextureAtlas(txtMgr, 14, 208, txtOpt);
		nose2Atlas = new BitmapTextureAtlas(txtMgr, 25, 173, txtOpt);
		nose3Atlas = new BitmapTextureAtlas(txtMgr, 23, 144, txtOpt);
		nose4Atlas = new BitmapTextureAtlas(txtMgr, 22, 107, txtOpt);
		noseFxAtlas = new BitmapTextureAtlas(txtMgr, 267, 215, txtOpt);
		post1Atlas = new BitmapTextureAtlas(txtMgr, 34, 357, txtOpt);
		post2Atlas = new BitmapTextureAtlas(txtMgr, 53, 292, txtOpt);
		post3Atlas = new BitmapTextureAtlas(txtMgr, 73, 302, txtOpt);
		postFxAtlas = new BitmapTextureAtlas(txtMgr, 442, 364, txtOpt);
		rail1Atlas = new BitmapTextureAtlas(txtMgr, 10, 63, txtOpt);
		rail2Atlas = new BitmapTextureAtlas(txtMgr, 313, 141, txtOpt);
		redTankAtlas = new BitmapTextureAtlas(txtMgr, 86, 217, txtOpt);
		tank1Atlas = new BitmapTextureAtlas(txtMgr, 117, 199, txtOpt);
		tank21Atlas = new BitmapTextureAtlas(txtMgr, 104, 162, txtOpt);
		tank22Atlas = new BitmapTextureAtlas(txtMgr, 20, 28, txtOpt);
		tank23Atlas = new BitmapTextureAtlas(txtMgr, 28, 131, txtOpt);
		tank3Atlas = new BitmapTextureAtlas(txtMgr, 121, 235, txtOpt);
		tankFxAtlas = new BitmapTextureAtlas(txtMgr, 375, 203, txtOpt);
		tankup11Atlas = new BitmapTextureAtlas(txtMgr, 15, 21, txtOpt);
		tankup12Atlas = new BitmapTextureAtlas(txtMgr, 22, 98, txtOpt);
		tankup13Atlas = new BitmapTextureAtlas(txtMgr, 267, 131, txtOpt);
		
		// The distillery game over backdrop is maindistill.jpg, the same image setGameOverGraphics
		// picks for codes 85 and 95.
		gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(gameOverBgAtlas, context, "gui/scenes/maindistill.jpg", 0, 0);
		// The scene backdrop loads from objects/distillery/BG.png into a 720 by 480 atlas.
		distillBgRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(distillBgAtlas, context, "objects/distillery/BG.png", 0, 0);
		barrel11Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(barrel11Atlas, context, "objects/distillery/Barrel1_1.png", 0, 0);
		barrel12Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(barrel12Atlas, context, "objects/distillery/Barrel1_2.png", 0, 0);
		barrel2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(barrel2Atlas, context, "objects/distillery/Barrel_2.png", 0, 0);
		cableRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(cableAtlas, context, "objects/distillery/Cable.png", 0, 0);
		cratesRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(cratesAtlas, context, "objects/distillery/Crates.png", 0, 0);
		cratesFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(cratesFxAtlas, context, "objects/distillery/crates_fx.png", 0, 0);
		nose1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose1Atlas, context, "objects/distillery/Nose1.png", 0, 0);
		nose2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose2Atlas, context, "objects/distillery/Nose2.png", 0, 0);
		nose3Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose3Atlas, context, "objects/distillery/Nose3.png", 0, 0);
		nose4Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(nose4Atlas, context, "objects/distillery/Nose4.png", 0, 0);
		noseFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(noseFxAtlas, context, "objects/distillery/Nose_fx.png", 0, 0);
		post1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(post1Atlas, context, "objects/distillery/Post1.png", 0, 0);
		post2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(post2Atlas, context, "objects/distillery/Post2.png", 0, 0);
		post3Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(post3Atlas, context, "objects/distillery/Post3.png", 0, 0);
		postFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(postFxAtlas, context, "objects/distillery/Post_fx.png", 0, 0);
		rail1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(rail1Atlas, context, "objects/distillery/rail1.png", 0, 0);
		rail2Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(rail2Atlas, context, "objects/distillery/rail2.png", 0, 0);
		redTankRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(redTankAtlas, context, "objects/distillery/RedTank.png", 0, 0);
		tank1Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank1Atlas, context, "objects/distillery/tank1.png", 0, 0);
		tank21Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank21Atlas, context, "objects/distillery/tank2_1.png", 0, 0);
		tank22Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank22Atlas, context, "objects/distillery/tank2_2.png", 0, 0);
		tank23Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank23Atlas, context, "objects/distillery/tank2_3.png", 0, 0);
		tank3Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tank3Atlas, context, "objects/distillery/tank3.png", 0, 0);
		tankFxRegion = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankFxAtlas, context, "objects/distillery/Tank_fx.png", 0, 0);
		tankup11Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankup11Atlas, context, "objects/distillery/tankup1_1.png", 0, 0);
		tankup12Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankup12Atlas, context, "objects/distillery/tankup1_2.png", 0, 0);
		tankup13Region = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(tankup13Atlas, context, "objects/distillery/tankup1_3.png", 0, 0);
		
		// The game over and scene backdrops both sit at (0, 0).
		gameOverBgSprite = new Sprite(0, 0, gameOverBgRegion, buffer);
		distillBgSprite = new Sprite(0, 0, distillBgRegion, buffer);
		// Barrels sit along the bottom left, at y 234 to 383. The noses run along y 109 to 133 on
		// the right.
		barrel11Sprite = new Sprite(0, 383, barrel11Region, buffer);
		barrel12Sprite = new Sprite(103, 376, barrel12Region, buffer);
		barrel2Sprite = new Sprite(0, 234, barrel2Region, buffer);
		cableSprite = new Sprite(217, 0, cableRegion, buffer);
		cratesSprite = new Sprite(342, 347, cratesRegion, buffer);
		cratesFxSprite = new Sprite(301, 337, cratesFxRegion, buffer);
		nose1Sprite = new Sprite(706, 109, nose1Region, buffer);
		nose2Sprite = new Sprite(605, 116, nose2Region, buffer);
		nose3Sprite = new Sprite(522, 126, nose3Region, buffer);
		nose4Sprite = new Sprite(453, 133, nose4Region, buffer);
		noseFxSprite = new Sprite(453, 109, noseFxRegion, buffer);
		post1Sprite = new Sprite(522, 0, post1Region, buffer);
		post2Sprite = new Sprite(277, 0, post2Region, buffer);
		post3Sprite = new Sprite(150, 0, post3Region, buffer);
		postFxSprite = new Sprite(150, 0, postFxRegion, buffer);
		rail1Sprite = new Sprite(438, 76, rail1Region, buffer);
		rail2Sprite = new Sprite(407, 0, rail2Region, buffer);
		redTankSprite = new Sprite(634, 263, redTankRegion, buffer);
		tank1Sprite = new Sprite(542, 151, tank1Region, buffer);
		tank21Sprite = new Sprite(395, 161, tank21Region, buffer);
		tank22Sprite = new Sprite(375, 197, tank22Region, buffer);
		tank23Sprite = new Sprite(347, 198, tank23Region, buffer);
		tank3Sprite = new Sprite(351, 41, tank3Region, buffer);
		tankFxSprite = new Sprite(345, 151, tankFxRegion, buffer);
		tankup11Sprite = new Sprite(475, 31, tankup11Region, buffer);
		tankup12Sprite = new Sprite(453, 31, tankup12Region, buffer);
		tankup13Sprite = new Sprite(453, 0, tankup13Region, buffer);
		
		// Tags group the sprites: background, barrel1 for 2 sprites, barrel2, cable, crates for 2,
		// nose for 5, and separate tags for the posts, rails, red tank and tanks.
		distillBgSprite.setUserData("background");
		barrel11Sprite.setUserData("barrel1");
		barrel12Sprite.setUserData("barrel1");
		barrel2Sprite.setUserData("barrel2");
		cableSprite.setUserData("cable");
		cratesSprite.setUserData("crates");
		cratesFxSprite.setUserData("crates");
		nose1Sprite.setUserData("nose");
		nose2Sprite.setUserData("nose");
		nose3Sprite.setUserData("nose");
		nose4Sprite.setUserData("nose");
		noseFxSprite.setUserData("nose");
		// post1 is tagged postmid and post2 and post3 postback, while the post Fx uses the plain
		// tag post.
		post1Sprite.setUserData("postmid");
		post2Sprite.setUserData("postback");
		post3Sprite.setUserData("postback");
		postFxSprite.setUserData("post");
		rail1Sprite.setUserData("rail");
		rail2Sprite.setUserData("rail");
		redTankSprite.setUserData("redtank");
		// tank1 and the three tank2 pieces share tankfront, tank3 is tankback, and the tank Fx is
		// tank.
		tank1Sprite.setUserData("tankfront");
		tank21Sprite.setUserData("tankfront");
		tank22Sprite.setUserData("tankfront");
		tank23Sprite.setUserData("tankfront");
		tank3Sprite.setUserData("tankback");
		tankFxSprite.setUserData("tank");
		tankup11Sprite.setUserData("tankup");
		tankup12Sprite.setUserData("tankup");
		tankup13Sprite.setUserData("tankup");
	}
	
	/* Utility methods to resolve full paths for textures */
	public String day(String dir, boolean day) {
		// Only the suffix is added; callers prepend objects/street/. For example, day("car1",
		// false) returns car1-night.png.
		return day ? dir + "-day.png" : dir + "-night.png";
	}
	
	/**
	 * Unlike day(), this builds the whole path with a prefix instead of a suffix:
	 * getDocksString("sky", true) gives objects/docks/day_sky.png, and with false gives
	 * objects/docks/night_sky.png.
	 */
	public String getDocksString(String object, boolean day) {
		if (day)
			return "objects/docks/day_" + object + ".png";
		return "objects/docks/night_" + object + ".png";
	}
	
	// --- Methods ---
		
	/*
			public void setDocksGraphics(boolean day) ~ Load all needed graphics for main docks scene.
	*/ 
		
	public void setDocksGraphics(boolean day){							
		
		// Every atlas is made before any region is cut. The game over backdrop and all props
		// switch with day, while the lights image always loads the night file.
		gameOverBgAtlas 	= new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		ropeBox1Atlas 		= new BitmapTextureAtlas(txtMgr, 54, 112, txtOpt);
		ropeBox2Atlas 		= new BitmapTextureAtlas(txtMgr, 256, 96, txtOpt);
		ropeBox3Atlas 		= new BitmapTextureAtlas(txtMgr, 46, 79, txtOpt);
		ropeBox4Atlas 		= new BitmapTextureAtlas(txtMgr, 46, 53, txtOpt);
		box11Atlas 			= new BitmapTextureAtlas(txtMgr, 29, 75, txtOpt);
		box12Atlas 			= new BitmapTextureAtlas(txtMgr, 105, 82, txtOpt);
		box13Atlas 			= new BitmapTextureAtlas(txtMgr, 171, 91, txtOpt);
		box1FxAtlas 		= new BitmapTextureAtlas(txtMgr, 271, 115, txtOpt);
		box21Atlas 			= new BitmapTextureAtlas(txtMgr, 33, 70, txtOpt);
		box22Atlas 			= new BitmapTextureAtlas(txtMgr, 122, 84, txtOpt);
		box23Atlas 			= new BitmapTextureAtlas(txtMgr, 82, 47, txtOpt);
		box2FxAtlas 		= new BitmapTextureAtlas(txtMgr, 206, 147, txtOpt);
		box31Atlas 			= new BitmapTextureAtlas(txtMgr, 70, 105, txtOpt);
		box3FxAtlas 		= new BitmapTextureAtlas(txtMgr, 153, 149, txtOpt);
		box41Atlas 			= new BitmapTextureAtlas(txtMgr, 46, 34, txtOpt);
		box42Atlas 			= new BitmapTextureAtlas(txtMgr, 54, 48, txtOpt);
		box43Atlas 			= new BitmapTextureAtlas(txtMgr, 86, 66, txtOpt);
		box44Atlas 			= new BitmapTextureAtlas(txtMgr, 53, 44, txtOpt);
		box4FxAtlas 		= new BitmapTextureAtlas(txtMgr, 204, 139, txtOpt);
		container1Atlas 	= new BitmapTextureAtlas(txtMgr, 349, 222, txtOpt);
		container1FxAtlas 	= new BitmapTextureAtlas(txtMgr, 428, 201, txtOpt);
		container2Atlas 	= new BitmapTextureAtlas(txtMgr, 247, 136, txtOpt);
		container2FxAtlas 	= new BitmapTextureAtlas(txtMgr, 346, 151, txtOpt);
		train1Atlas 		= new BitmapTextureAtlas(txtMgr, 176, 56, txtOpt);
		train2Atlas 		= new BitmapTextureAtlas(txtMgr, 146, 110, txtOpt);
		trainFxAtlas 		= new BitmapTextureAtlas(txtMgr, 177, 29, txtOpt);
		ship11Atlas 		= new BitmapTextureAtlas(txtMgr, 47, 29, txtOpt);
		ship12Atlas 		= new BitmapTextureAtlas(txtMgr, 46, 30, txtOpt);
		ship13Atlas 		= new BitmapTextureAtlas(txtMgr, 44, 31, txtOpt);
		ship14Atlas 		= new BitmapTextureAtlas(txtMgr, 45, 31, txtOpt);
		ship1Atlas 			= new BitmapTextureAtlas(txtMgr, 648, 356, txtOpt);
		ship2Atlas 			= new BitmapTextureAtlas(txtMgr, 385, 320, txtOpt);
		docksSkyAtlas 		= new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		docksFloorAtlas 	= new BitmapTextureAtlas(txtMgr, 720, 290, txtOpt);
		dockLightsAtlas 	= new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
			
		// false selects maindocksnight.jpg and true selects maindocksday.jpg, the same files that
		// setGameOverGraphics uses for codes 83/93 and 84/94.
		if(!day){
		gameOverBgRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, "gui/scenes/maindocksnight" + ".jpg", 0, 0);
		}else{
		gameOverBgRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, "gui/scenes/maindocksday" + ".jpg", 0, 0);	
		}
		
		// Every prop path comes from getDocksString, so the day flag picks the file.
		ropeBox1Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ropeBox1Atlas, context, getDocksString("ropeandbox1",day), 0, 0);
		ropeBox2Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ropeBox2Atlas, context, getDocksString("ropeandbox2",day), 0, 0);
		ropeBox3Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ropeBox3Atlas, context, getDocksString("ropeandbox3",day), 0, 0);
		ropeBox4Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ropeBox4Atlas, context, getDocksString("ropeandbox4",day), 0, 0);
		box11Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box11Atlas, context, getDocksString("box1_1",day), 0, 0);
		box12Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box12Atlas, context, getDocksString("box1_2",day), 0, 0);
		box13Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box13Atlas, context, getDocksString("box1_3",day), 0, 0);
		box1FxRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box1FxAtlas, context, getDocksString("box1_fx",day), 0, 0);
		box21Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box21Atlas, context, getDocksString("box2_1",day), 0, 0);
		box22Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box22Atlas, context, getDocksString("box2_2",day), 0, 0);
		box23Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box23Atlas, context, getDocksString("box2_3",day), 0, 0);
		box2FxRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box2FxAtlas, context, getDocksString("box2_fx",day), 0, 0);
		box31Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box31Atlas, context, getDocksString("box3_1",day), 0, 0);
		box3FxRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box3FxAtlas, context, getDocksString("box3_fx",day), 0, 0);
		box41Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box41Atlas, context, getDocksString("box4_1",day), 0, 0);
		box42Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box42Atlas, context, getDocksString("box4_2",day), 0, 0);
		box43Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box43Atlas, context, getDocksString("box4_3",day), 0, 0);
		box44Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box44Atlas, context, getDocksString("box4_4",day), 0, 0);
		box4FxRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(box4FxAtlas, context, getDocksString("box4_fx",day), 0, 0);
		container1Region 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(container1Atlas, context, getDocksString("container1",day), 0, 0);
		container2Region 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(container2Atlas, context, getDocksString("container2",day), 0, 0);
		container1FxRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(container1FxAtlas, context, getDocksString("container1_fx",day), 0, 0);
		container2FxRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(container2FxAtlas, context, getDocksString("container2_fx",day), 0, 0);
		ship1Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ship1Atlas, context, getDocksString("ship1",day), 0, 0);
		ship2Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ship2Atlas, context, getDocksString("ship2",day), 0, 0);
		ship11Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ship11Atlas, context, getDocksString("ship1_1",day), 0, 0);
		ship12Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ship12Atlas, context, getDocksString("ship1_2",day), 0, 0);
		ship13Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ship13Atlas, context, getDocksString("ship1_3",day), 0, 0);
		ship14Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ship14Atlas, context, getDocksString("ship1_4",day), 0, 0);
		train1Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(train1Atlas, context, getDocksString("train1",day), 0, 0);
		train2Region 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(train2Atlas, context, getDocksString("train2",day), 0, 0);
		trainFxRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(trainFxAtlas, context, getDocksString("train_fx",day), 0, 0);
		// The floor is 720 by 290 and the sky 720 by 480.
		docksFloorRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(docksFloorAtlas, context, getDocksString("floor",day), 0, 0);
		docksSkyRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(docksSkyAtlas, context, getDocksString("sky",day), 0, 0);
		// The lights load night_light.png in both modes, and their sprite is made and tagged
		// lights below.
		docksLightsRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(dockLightsAtlas, context, "objects/docks/night_light.png", 0, 0);
		
		// Rope and box pieces sit at the bottom left, between y 274 and y 427.
		gameOverBgSprite 	= new Sprite(0,0,gameOverBgRegion,buffer);
		ropeBox1Sprite 		= new Sprite(0,274,ropeBox1Region,buffer);
		ropeBox2Sprite 		= new Sprite(0,384,ropeBox2Region,buffer);
		ropeBox3Sprite 		= new Sprite(256,401,ropeBox3Region,buffer);
		ropeBox4Sprite 		= new Sprite(302,427,ropeBox4Region,buffer);
		box11Sprite 		= new Sprite(691,338,box11Region,buffer);
		box12Sprite 		= new Sprite(577,280,box12Region,buffer);
		box13Sprite 		= new Sprite(526,342,box13Region,buffer);
		box1FxSprite 		= new Sprite(449,362,box1FxRegion,buffer);
		box21Sprite 		= new Sprite(499,316,box21Region,buffer);
		box22Sprite 		= new Sprite(387,304,box22Region,buffer);
		box23Sprite 		= new Sprite(420,258,box23Region,buffer);
		box2FxSprite 		= new Sprite(360,304,box2FxRegion,buffer);
		box31Sprite 		= new Sprite(337,244,box31Region,buffer);
		box3FxSprite 		= new Sprite(279,247,box3FxRegion,buffer);
		box41Sprite 		= new Sprite(260,298,box41Region,buffer);
		box42Sprite 		= new Sprite(185,218,box42Region,buffer);
		box43Sprite 		= new Sprite(174,259,box43Region,buffer);
		box44Sprite 		= new Sprite(124,295,box44Region,buffer);
		box4FxSprite 		= new Sprite(111,220,box4FxRegion,buffer);
		container1Sprite 	= new Sprite(371,147,container1Region,buffer);
		container1FxSprite 	= new Sprite(292,248,container1FxRegion,buffer);
		container2Sprite 	= new Sprite(146,153,container2Region,buffer);
		container2FxSprite 	= new Sprite(68,193,container2FxRegion,buffer);
		train1Sprite 		= new Sprite(0,172,train1Region,buffer);
		train2Sprite 		= new Sprite(0,62,train2Region,buffer);
		trainFxSprite 		= new Sprite(0,228,trainFxRegion,buffer);
		// The large ships start at y 0, and the small ship pieces sit at y 62 to 77.
		ship1Sprite 		= new Sprite(11,0,ship1Region,buffer);
		ship2Sprite 		= new Sprite(335,0,ship2Region,buffer);
		ship11Sprite 		= new Sprite(585,62,ship11Region,buffer);
		ship12Sprite 		= new Sprite(539,66,ship12Region,buffer);
		ship13Sprite 		= new Sprite(495,71,ship13Region,buffer);
		ship14Sprite 		= new Sprite(450,77,ship14Region,buffer);
		docksSkySprite 		= new Sprite(0,0,docksSkyRegion,buffer);
		docksFloorSprite 	= new Sprite(0,190,docksFloorRegion,buffer);
		
		// The sprite is built from docksLightsRegion, the one field pair whose names differ.
		dockLightsSprite 	= new Sprite(0,0,docksLightsRegion,buffer);
		dockLightsSprite.setUserData("lights");
		
		// Tags group the sprites: ropeandbox for 4, box1 to box4 with their Fx, container1 and
		// container2 with theirs, train for 3, ship for 6, plus sky and floor.
		ropeBox1Sprite.setUserData("ropeandbox");
		ropeBox2Sprite.setUserData("ropeandbox");
		ropeBox3Sprite.setUserData("ropeandbox");
		ropeBox4Sprite.setUserData("ropeandbox");
		box11Sprite.setUserData("box1");
		box12Sprite.setUserData("box1");
		box13Sprite.setUserData("box1");
		box1FxSprite.setUserData("box1");
		box21Sprite.setUserData("box2");
		box22Sprite.setUserData("box2");
		box23Sprite.setUserData("box2");
		box2FxSprite.setUserData("box2");
		box31Sprite.setUserData("box3");
		box3FxSprite.setUserData("box3");
		box41Sprite.setUserData("box4");
		box42Sprite.setUserData("box4");
		box43Sprite.setUserData("box4");
		box44Sprite.setUserData("box4");
		box4FxSprite.setUserData("box4");
		container1Sprite.setUserData("container1");
		container1FxSprite.setUserData("container1");
		container2Sprite.setUserData("container2");
		container2FxSprite.setUserData("container2");
		train1Sprite.setUserData("train");
		train2Sprite.setUserData("train");
		trainFxSprite.setUserData("train");
		// All six ship sprites share the tag ship.
		ship1Sprite.setUserData("ship");
		ship2Sprite.setUserData("ship");
		ship11Sprite.setUserData("ship");
		ship12Sprite.setUserData("ship");
		ship13Sprite.setUserData("ship");
		ship14Sprite.setUserData("ship");
		docksSkySprite.setUserData("sky");
		docksFloorSprite.setUserData("floor");		
	}

    /**
     * Builds the shop level from fixed files under objects/shop/. Stands, tables, shelves and
     * signs are tagged by group, while the six Fx sprites get no tag. getShopAtlasList returns the
     * atlases made here.
     */
    public void setShopGraphics() {
        // The game over backdrop is rebuilt here for the shop.
        gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
        shopBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
        shopCoffeeAtlas = new BitmapTextureAtlas(txtMgr, 174, 254, txtOpt);
        shopCoffeeFxAtlas = new BitmapTextureAtlas(txtMgr, 194, 280, txtOpt);
        shopMeat1Atlas = new BitmapTextureAtlas(txtMgr, 218, 194, txtOpt);
        shopMeat2Atlas = new BitmapTextureAtlas(txtMgr, 36, 108, txtOpt);
        shopShelf1Atlas = new BitmapTextureAtlas(txtMgr, 193, 73, txtOpt);
        shopShelf2Atlas = new BitmapTextureAtlas(txtMgr, 202, 332, txtOpt);
        shopShelfFxAtlas = new BitmapTextureAtlas(txtMgr, 720, 411, txtOpt);
        shopSign1Atlas = new BitmapTextureAtlas(txtMgr, 132, 79, txtOpt);
        shopSign2Atlas = new BitmapTextureAtlas(txtMgr, 98, 81, txtOpt);

        // The atlases of stand 1 range from 30 to 77 pixels wide, and the stand 1 Fx is 329 by
        // 207.
        shopStand11Atlas = new BitmapTextureAtlas(txtMgr, 30, 185, txtOpt);
        shopStand12Atlas = new BitmapTextureAtlas(txtMgr, 77, 204, txtOpt);
        shopStand13Atlas = new BitmapTextureAtlas(txtMgr, 35, 163, txtOpt);
        shopStand14Atlas = new BitmapTextureAtlas(txtMgr, 54, 158, txtOpt);
        shopStand15Atlas = new BitmapTextureAtlas(txtMgr, 47, 174, txtOpt);
        shopStand16Atlas = new BitmapTextureAtlas(txtMgr, 66, 184, txtOpt);
        shopStand1FxAtlas = new BitmapTextureAtlas(txtMgr, 329, 207, txtOpt);

        shopStand21Atlas = new BitmapTextureAtlas(txtMgr, 20, 97, txtOpt);
        shopStand22Atlas = new BitmapTextureAtlas(txtMgr, 8, 133, txtOpt);
        shopStand23Atlas = new BitmapTextureAtlas(txtMgr, 74, 122, txtOpt);
        shopStand24Atlas = new BitmapTextureAtlas(txtMgr, 10, 144, txtOpt);
        shopStand25Atlas = new BitmapTextureAtlas(txtMgr, 20, 33, txtOpt);
        shopStand26Atlas = new BitmapTextureAtlas(txtMgr, 37, 128, txtOpt);
        shopStand27Atlas = new BitmapTextureAtlas(txtMgr, 76, 30, txtOpt);
        shopStand28Atlas = new BitmapTextureAtlas(txtMgr, 9, 63, txtOpt);
        shopStand29Atlas = new BitmapTextureAtlas(txtMgr, 48, 112, txtOpt);
        shopStand210Atlas = new BitmapTextureAtlas(txtMgr, 94, 165, txtOpt);
        shopStand2FxAtlas = new BitmapTextureAtlas(txtMgr, 380, 180, txtOpt);

        shopStand31Atlas = new BitmapTextureAtlas(txtMgr, 118, 126, txtOpt);
        shopStand3FxAtlas = new BitmapTextureAtlas(txtMgr, 148, 157, txtOpt);

        shopTable1Atlas = new BitmapTextureAtlas(txtMgr, 20, 25, txtOpt);
        shopTable2Atlas = new BitmapTextureAtlas(txtMgr, 14, 99, txtOpt);
        shopTable3Atlas = new BitmapTextureAtlas(txtMgr, 88, 85, txtOpt);
        shopTable4Atlas = new BitmapTextureAtlas(txtMgr, 95, 154, txtOpt);
        shopTable5Atlas = new BitmapTextureAtlas(txtMgr, 15, 166, txtOpt);
        shopTable6Atlas = new BitmapTextureAtlas(txtMgr, 62, 129, txtOpt);
        shopTable7Atlas = new BitmapTextureAtlas(txtMgr, 58, 99, txtOpt);
        shopTable8Atlas = new BitmapTextureAtlas(txtMgr, 73, 71, txtOpt);
        shopTable9Atlas = new BitmapTextureAtlas(txtMgr, 14, 99, txtOpt);
        shopTable10Atlas = new BitmapTextureAtlas(txtMgr, 18, 19, txtOpt);
        shopTable11Atlas = new BitmapTextureAtlas(txtMgr, 131, 81, txtOpt);
        shopTable12Atlas = new BitmapTextureAtlas(txtMgr, 41, 56, txtOpt);
        shopTableFxAtlas = new BitmapTextureAtlas(txtMgr, 545, 215, txtOpt);

        // The shop game over backdrop is mainshop.jpg, the same one setGameOverGraphics uses for
        // any code outside its pairs.
        gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(gameOverBgAtlas, context,
                        "gui/scenes/mainshop.jpg", 0, 0);
        // The scene backdrop of the shop.
        shopBgRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopBgAtlas, context,
                        "objects/shop/shop_BG.png", 0, 0);
        shopCoffeeRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopCoffeeAtlas, context,
                        "objects/shop/shop_coffee_1.png", 0, 0);
        shopCoffeeFxRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopCoffeeFxAtlas, context,
                        "objects/shop/shop_coffee_fx.png", 0, 0);
        shopMeat1Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopMeat1Atlas, context,
                        "objects/shop/shop_meat_1.png", 0, 0);
        shopMeat2Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopMeat2Atlas, context,
                        "objects/shop/shop_meat_2.png", 0, 0);
        shopShelf1Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopShelf1Atlas, context,
                        "objects/shop/shop_shelf_1.png", 0, 0);
        shopShelf2Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopShelf2Atlas, context,
                        "objects/shop/shop_shelf_2.png", 0, 0);
        shopShelfFxRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopShelfFxAtlas, context,
                        "objects/shop/shop_shelf_fx.png", 0, 0);
        shopSign1Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopSign1Atlas, context,
                        "objects/shop/shop_sign_1.png", 0, 0);
        shopSign2Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopSign2Atlas, context,
                        "objects/shop/shop_sign_2.png", 0, 0);

        // The stand pieces load as shop_stand<group>_<piece>.png, for example shop_stand2_10.png
        // for the tenth piece of stand 2.
        shopStand11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand11Atlas, context,
                "objects/shop/shop_stand1_1.png", 0, 0);
        shopStand12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand12Atlas, context,
                "objects/shop/shop_stand1_2.png", 0, 0);
        shopStand13Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand13Atlas, context,
                "objects/shop/shop_stand1_3.png", 0, 0);
        shopStand14Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand14Atlas, context,
                "objects/shop/shop_stand1_4.png", 0, 0);
        shopStand15Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand15Atlas, context,
                "objects/shop/shop_stand1_5.png", 0, 0);
        shopStand16Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand16Atlas, context,
                "objects/shop/shop_stand1_6.png", 0, 0);
        shopStand1FxRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopStand1FxAtlas, context,
                        "objects/shop/shop_stand1_fx.png", 0, 0);

        shopStand21Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand21Atlas, context,
                "objects/shop/shop_stand2_1.png", 0, 0);
        shopStand22Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand22Atlas, context,
                "objects/shop/shop_stand2_2.png", 0, 0);
        shopStand23Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand23Atlas, context,
                "objects/shop/shop_stand2_3.png", 0, 0);
        shopStand24Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand24Atlas, context,
                "objects/shop/shop_stand2_4.png", 0, 0);
        shopStand25Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand25Atlas, context,
                "objects/shop/shop_stand2_5.png", 0, 0);
        shopStand26Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand26Atlas, context,
                "objects/shop/shop_stand2_6.png", 0, 0);
        shopStand27Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand27Atlas, context,
                "objects/shop/shop_stand2_7.png", 0, 0);
        shopStand28Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand28Atlas, context,
                "objects/shop/shop_stand2_8.png", 0, 0);
        shopStand29Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand29Atlas, context,
                "objects/shop/shop_stand2_9.png", 0, 0);
        shopStand210Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand210Atlas, context,
                "objects/shop/shop_stand2_10.png", 0, 0);
        shopStand2FxRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopStand2FxAtlas, context,
                        "objects/shop/shop_stand2_fx.png", 0, 0);
        shopStand31Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                shopStand31Atlas, context,
                "objects/shop/shop_stand3_1.png", 0, 0);
        shopStand3FxRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopStand3FxAtlas, context,
                        "objects/shop/shop_stand3_fx.png", 0, 0);

        shopTable1Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable1Atlas, context,
                        "objects/shop/shop_table_1.png", 0, 0);
        shopTable2Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable2Atlas, context,
                        "objects/shop/shop_table_2.png", 0, 0);
        shopTable3Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable3Atlas, context,
                        "objects/shop/shop_table_3.png", 0, 0);
        shopTable4Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable4Atlas, context,
                        "objects/shop/shop_table_4.png", 0, 0);
        shopTable5Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable5Atlas, context,
                        "objects/shop/shop_table_5.png", 0, 0);
        shopTable6Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable6Atlas, context,
                        "objects/shop/shop_table_6.png", 0, 0);
        shopTable7Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable7Atlas, context,
                        "objects/shop/shop_table_7.png", 0, 0);
        shopTable8Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable8Atlas, context,
                        "objects/shop/shop_table_8.png", 0, 0);
        shopTable9Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable9Atlas, context,
                        "objects/shop/shop_table_9.png", 0, 0);
        shopTable10Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable10Atlas, context,
                        "objects/shop/shop_table_10.png", 0, 0);
        shopTable11Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable11Atlas, context,
                        "objects/shop/shop_table_11.png", 0, 0);
        shopTable12Region = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTable12Atlas, context,
                        "objects/shop/shop_table_12.png", 0, 0);
        shopTableFxRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(shopTableFxAtlas, context,
                        "objects/shop/shop_table_fx.png", 0, 0);

        // The game over and shop backdrops are both at (0, 0).
        gameOverBgSprite = new Sprite(0, 0, gameOverBgRegion, buffer);
        shopBgSprite = new Sprite(0, 0, shopBgRegion, buffer);
        shopCoffeeSprite = new Sprite(0, 98, shopCoffeeRegion, buffer);
        shopCoffeeFxSprite = new Sprite(0, 96, shopCoffeeFxRegion, buffer);

        shopMeat1Sprite = new Sprite(338, 0, shopMeat1Region, buffer);
        shopMeat2Sprite = new Sprite(500, 51, shopMeat2Region, buffer);
        shopShelf1Sprite = new Sprite(0, 0, shopShelf1Region, buffer);
        shopShelf2Sprite = new Sprite(518, 75, shopShelf2Region, buffer);
        shopShelfFxSprite = new Sprite(0, 30, shopShelfFxRegion, buffer);
        shopSign1Sprite = new Sprite(22, 65, shopSign1Region, buffer);
        shopSign2Sprite = new Sprite(289, 53, shopSign2Region, buffer);

        shopStand11Sprite = new Sprite(279, 167, shopStand11Region, buffer);
        shopStand12Sprite = new Sprite(202, 165, shopStand12Region, buffer);
        shopStand13Sprite = new Sprite(167, 213, shopStand13Region, buffer);
        shopStand14Sprite = new Sprite(113, 231, shopStand14Region, buffer);
        shopStand15Sprite = new Sprite(66, 226, shopStand15Region, buffer);
        // The last piece of stand 1 and the stand 1 Fx share the position (0, 232).
        shopStand16Sprite = new Sprite(0, 232, shopStand16Region, buffer);
        // The stand 1 Fx is placed at the same point as shopStand16Sprite.
        shopStand1FxSprite = new Sprite(0, 232, shopStand1FxRegion, buffer);

        shopStand21Sprite = new Sprite(502, 197, shopStand21Region, buffer);
        shopStand22Sprite = new Sprite(494, 163, shopStand22Region, buffer);
        shopStand23Sprite = new Sprite(420, 190, shopStand23Region, buffer);
        shopStand24Sprite = new Sprite(410, 170, shopStand24Region, buffer);
        shopStand25Sprite = new Sprite(502, 164, shopStand25Region, buffer);
        shopStand26Sprite = new Sprite(522, 162, shopStand26Region, buffer);
        shopStand27Sprite = new Sprite(420, 160, shopStand27Region, buffer);
        shopStand28Sprite = new Sprite(315, 176, shopStand28Region, buffer);
        shopStand29Sprite = new Sprite(268, 223, shopStand29Region, buffer);
        shopStand210Sprite = new Sprite(316, 171, shopStand210Region, buffer);
        shopStand2FxSprite = new Sprite(245, 215, shopStand2FxRegion, buffer);

        shopStand31Sprite = new Sprite(602, 163, shopStand31Region, buffer);
        shopStand3FxSprite = new Sprite(572, 163, shopStand3FxRegion, buffer);

        shopTable1Sprite = new Sprite(597, 385, shopTable1Region, buffer);
        shopTable2Sprite = new Sprite(583, 381, shopTable2Region, buffer);
        shopTable3Sprite = new Sprite(495, 352, shopTable3Region, buffer);
        shopTable4Sprite = new Sprite(404, 311, shopTable4Region, buffer);
        shopTable5Sprite = new Sprite(390, 314, shopTable5Region, buffer);
        shopTable6Sprite = new Sprite(328, 342, shopTable6Region, buffer);
        shopTable7Sprite = new Sprite(270, 342, shopTable7Region, buffer);
        shopTable8Sprite = new Sprite(197, 342, shopTable8Region, buffer);
        shopTable9Sprite = new Sprite(183, 347, shopTable9Region, buffer);
        shopTable10Sprite = new Sprite(166, 350, shopTable10Region, buffer);
        shopTable11Sprite = new Sprite(266, 263, shopTable11Region, buffer);
        shopTable12Sprite = new Sprite(225, 287, shopTable12Region, buffer);
        shopTableFxSprite = new Sprite(175, 265, shopTableFxRegion, buffer);

        // Tags group the sprites: bg, coffee, meat for 2, shelf1, shelf2, sign for 2, stand1 for
        // 6, stand2 for 10, stand3 for 1 and table for 12.
        shopBgSprite.setUserData("bg");
        shopCoffeeSprite.setUserData("coffee");
        shopMeat1Sprite.setUserData("meat");
        shopMeat2Sprite.setUserData("meat");
        shopShelf1Sprite.setUserData("shelf1");
        shopShelf2Sprite.setUserData("shelf2");
        shopSign1Sprite.setUserData("sign");
        shopSign2Sprite.setUserData("sign");

        // The six pieces of stand 1 share stand1.
        shopStand11Sprite.setUserData("stand1");
        shopStand12Sprite.setUserData("stand1");
        shopStand13Sprite.setUserData("stand1");
        shopStand14Sprite.setUserData("stand1");
        shopStand15Sprite.setUserData("stand1");
        shopStand16Sprite.setUserData("stand1");

        shopStand21Sprite.setUserData("stand2");
        shopStand22Sprite.setUserData("stand2");
        shopStand23Sprite.setUserData("stand2");
        shopStand24Sprite.setUserData("stand2");
        shopStand25Sprite.setUserData("stand2");
        shopStand26Sprite.setUserData("stand2");
        shopStand27Sprite.setUserData("stand2");
        shopStand28Sprite.setUserData("stand2");
        shopStand29Sprite.setUserData("stand2");
        shopStand210Sprite.setUserData("stand2");

        // Stand 3 has only one piece to tag.
        shopStand31Sprite.setUserData("stand3");

        // All twelve tables share table.
        shopTable1Sprite.setUserData("table");
        shopTable2Sprite.setUserData("table");
        shopTable3Sprite.setUserData("table");
        shopTable4Sprite.setUserData("table");
        shopTable5Sprite.setUserData("table");
        shopTable6Sprite.setUserData("table");
        shopTable7Sprite.setUserData("table");
        shopTable8Sprite.setUserData("table");
        shopTable9Sprite.setUserData("table");
        shopTable10Sprite.setUserData("table");
        shopTable11Sprite.setUserData("table");
        shopTable12Sprite.setUserData("table");
    }

	/**
	 * Returns the back button region from whichever of setMainMenuGraphics or setHighscoreGraphics
	 * ran last.
	 */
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
	 * Returns selectCharBgRegion, the same region as getSelectCharBgRegion, holding whichever
	 * portrait setFreeplayGraphics picked.
	 */
	public TextureRegion getSelectFemmeRegion()
	{
		return selectCharBgRegion;
	}

	public TextureRegion getSelectTommyRegion()
	{
		return selectTommyRegion;
	}

	/**
	 * The level card getters return null until setFreeplayGraphics has run.
	 */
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

	/**
	 * The small button region is set by setMainMenuGraphics.
	 */
	public TextureRegion getButtonSmallRegion()
	{
		return buttonSmallRegion;
	}

	/**
	 * The normal and thin button atlases and regions are set by setGameOverGraphics only.
	 */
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

	/**
	 * The distillery, casino and shop cards are also set by setFreeplayGraphics.
	 */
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

		// String.valueOf gives the plain decimal form, so getVar(3) is 3.png and getVar(-1) is
		// -1.png. Callers append it to a name with no separator, so "targets/hostage1" + "3.png"
		// becomes targets/hostage13.png.
		String varcase = String.valueOf(var) + ".png";

		return varcase;

	}

	public TiledTextureRegion getHostage1Region(int var)
	{
		// Builds a new 106 by 300 atlas on every call and overwrites hostage1Atlas, so
		// getHostage1Atlas and getTargetAtlasList see the latest one.
		hostage1Atlas = new BitmapTextureAtlas(txtMgr, 106, 300,
				txtOpt);

		// The atlas is loaded right after it is made, before the region is added. This getter
		// handles loading itself instead of leaving it to a list getter.
		hostage1Atlas.load();

		// var selects the variant file through getVar.
		String tmp = getVar(var);

		// A single-tile region covering the whole variant image.
		hostage1Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(hostage1Atlas, context,
						"targets/hostage1" + tmp, 0, 0, 1, 1);

		// Each call returns a different region object and replaces the field.
		return hostage1Region;
	}

	public TiledTextureRegion getHostage2Region(int var)
	{
		// Same pattern at 80 by 300. Here the variant string is built before load() is called.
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

		// Same pattern at 110 by 300 for the third hostage.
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

		// The office bystander follows the pattern at 105 by 300, reading targets/officeguy plus
		// the variant.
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
		// 128 by 300, reading targets/fancylady plus the variant.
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
		// 117 by 300, reading targets/worker plus the variant.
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
		// 110 by 300, the same size setTargetGraphics gives gangsterAtlas, and getGangsterAtlas
		// returns the new one afterwards.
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
		// 204 by 350, loaded before the image is chosen.
		bystandersAtlas = new BitmapTextureAtlas(txtMgr, 204, 350,
				txtOpt);

		bystandersAtlas.load();
		// Picks one of the two bystander sheets at random
		Random random = new Random();
		// There is no variant argument. nextInt(2) picks bystanders1.png or bystanders2.png with
		// equal odds, so two calls can return different images.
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
		// Built at 109 by 300 and loaded here, then cut from targets/bootlegger plus the variant.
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
		// 81 by 300, reading targets/hooker plus the variant.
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
		// 126 by 300, reading targets/madame plus the variant.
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
		// 100 by 300, reading targets/soldier plus the variant.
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
		// 146 by 300, reading targets/thug plus the variant.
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
		// 96 by 300, reading targets/brawler plus the variant.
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
		// 98 by 300, reading targets/caporegime plus the variant.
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
		// 130 by 300, reading targets/femme plus the variant.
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

		// 68 by 300, reading targets/slick plus the variant.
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
		// 92 by 300, reading targets/underboss plus the variant.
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
		// 104 by 300, reading targets/boss plus the variant.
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

		// Unlike the other type getters, this makes no atlas and does not load one. It cuts
		// targets/policeman.png into the policeAtlas that setTargetGraphics created, so that
		// method must run first, and each call adds the image again at (0, 0) of the same atlas.
		policeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(policeAtlas, context,
						"targets/policeman.png", 0, 0, 1, 1);

		return policeRegion;

	}

	public ArrayList<BitmapTextureAtlas> getSplashAtlasList()
	{

		// Appends to splashAtlasList without clearing it. One call gives two entries, and a second
		// call gives four, with each atlas appearing twice.
		splashAtlasList.add(splashValueAdAtlas);
		splashAtlasList.add(splashMafiaAtlas);

		return splashAtlasList;
	}

	public ArrayList<Font> getFontList()
	{
		// Appends all twenty fonts to the list both constructors create. A further call appends
		// the twenty again, and any font that setFonts has not built yet goes in as null.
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

	public ArrayList<BitmapTextureAtlas> getGunshotAtlasList()
	{

		// Appends the ten hit effect atlases to the list the four-argument constructor made. A
		// repeat call appends them again, and with the three-argument constructor the list is
		// null.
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

		// A new list on every call, so repeated calls do not build up entries.
		ArrayList<BitmapTextureAtlas> libList = new ArrayList<BitmapTextureAtlas>();
		// The backdrop atlas is whichever one setLibraryGraphics or setMainMenuGraphics made last,
		// because the field is shared.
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
		// backButtonAtlas is not made by setLibraryGraphics. The entry holds whatever
		// setMainMenuGraphics or setHighscoreGraphics left, or null.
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

		// The character portraits follow, then the bystanders and the items.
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

		// A new list on every call, holding the 18 atlases from setMainMenuGraphics and
		// setFreeplayGraphics.
		mainMenuAtlasList = new ArrayList<BitmapTextureAtlas>();
		mainMenuAtlasList.add(mainMenuBgAtlas);
		mainMenuAtlasList.add(mainMenuLogoAtlas);
		mainMenuAtlasList.add(sceneSelectFrameAtlas);
		mainMenuAtlasList.add(buttonAtlas);
		mainMenuAtlasList.add(backButtonAtlas);
		mainMenuAtlasList.add(buttonSmallAtlas);
		// The arrows and level cards come from setFreeplayGraphics, which setMainMenuGraphics
		// calls.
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
	
	public ArrayList<BitmapTextureAtlas> getTargetAtlasList(){
		
		// Appends to the shared targetAtlasList. The per-type atlases are whatever each field
		// holds at this moment, which may be ones the region getters have already loaded.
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
		// Hostages and the three non-shooting types follow the enemy pairs.
		targetAtlasList.add(hostage1Atlas);
		targetAtlasList.add(hostage2Atlas);
		targetAtlasList.add(hostage3Atlas);
		targetAtlasList.add(officeGuyAtlas);
		targetAtlasList.add(workerAtlas);
		targetAtlasList.add(fancyLadyAtlas);
		
		//Drops
		targetAtlasList.add(cashDropAtlas);
		// The drop atlases come from setTargetGraphics.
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
		
		
		return targetAtlasList;
	}
	
	public ArrayList<BitmapTextureAtlas> getDocksAtlasList(){
		
		// Appends the docks atlases to the existing list, so a repeat call appends them again.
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
		// The game over backdrop goes in last. It is whichever level setter ran most recently.
		docksAtlasList.add(gameOverBgAtlas);
		
		
		return docksAtlasList;
	}
	
	public ArrayList<BitmapTextureAtlas> getDistilleryAtlasList(){
		// A new list on every call, holding the 29 distillery atlases.
		distilleryAtlasList = new ArrayList<BitmapTextureAtlas>();
		
		// The game over backdrop comes first here.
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
	
	public ArrayList<BitmapTextureAtlas> getCasinoAtlasList(){
		
		//Gameplay
		casinoAtlasList.add(dustParticlesAtlas);
		// Appends the casino atlases to the existing list, so a repeat call appends them again.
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
		// The game over backdrop goes in last, as in the docks list.
		casinoAtlasList.add(gameOverBgAtlas);
		
		return casinoAtlasList;
	}
	
	public ArrayList<BitmapTextureAtlas> getShopAtlasList(){
		// A new local list on every call.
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
			
	public ArrayList<BitmapTextureAtlas> getOfficeAtlasList(){
		// Appends the office backdrop and its seven furniture atlases to the existing list.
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
		
		// Appends the street atlases to the existing list, starting with the game over backdrop.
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
	 * The font getters return null until setFonts has run.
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
	
	/**
	 * The miss atlases, regions and sprites are set only by the four-argument constructor.
	 */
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
	 * Single-tile regions, cut at construction time.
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

	/**
	 * Each miss sprite is one shared instance at (0, 0).
	 */
	public Sprite getMiss1Sprite() {
		return miss1Sprite;
	}

	public Sprite getMiss2Sprite() {
		return miss2Sprite;
	}

	public Sprite getMiss3Sprite() {
		return miss3Sprite;
	}
	
	/**
	 * The main menu atlases are null until setMainMenuGraphics has run.
	 */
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

	/**
	 * The backdrop sprite is rebuilt by setLibraryGraphics as well.
	 */
	public Sprite getMainMenuBgSprite() {
		return mainMenuBgSprite;
	}

	public Sprite getMainMenuLogoSprite() {
		return mainMenuLogoSprite;
	}

	/**
	 * The button sprite is rebuilt by setMainMenuGraphics and by setGameOverGraphics.
	 */
	public Sprite getButtonSprite() {
		return buttonSprite;
	}

	/**
	 * The shooting atlases are made by setTargetGraphics.
	 */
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
	
	public BitmapTextureAtlas getBossShootAtlas(){
		return bossShootAtlas;
	}
	public BitmapTextureAtlas getFemmeShootAtlas(){
		return femmeShootAtlas;
	}
	
	/**
	 * One shared gunshot sprite, made at construction time.
	 */
	public Sprite getGunshot1Sprite(){
		return gunshot1Sprite;
	}
	/**
	 * The shooting regions are cut by setTargetGraphics.
	 */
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
	
	/**
	 * mafiaFont is null until setFonts has run.
	 */
	public Font getMafiaFont(){
		return mafiaFont;
	}
	/**
	 * Returns the desk atlas, officeDeskAtlas.
	 */
	public BitmapTextureAtlas getOfficeTableAtlas(){
		return officeDeskAtlas;
	}
	
	public BitmapTextureAtlas getOfficeBackgroundAtlas(){
		return officeBackgroundAtlas;
	}
	/**
	 * Returns setTargetGraphics' atlas until getGangsterRegion(int) replaces the field with a
	 * loaded one.
	 */
	public BitmapTextureAtlas getGangsterAtlas(){
		return gangsterAtlas;
	}
	public BitmapTextureAtlas getCaporegimeAtlas(){
		return caporegimeAtlas;
	}
	public BitmapTextureAtlas getFemmeAtlas(){
		return femmeAtlas;
	}
	/**
	 * The hostage atlases are replaced on each call to their region getters.
	 */
	public BitmapTextureAtlas getHostage1Atlas(){
		return hostage1Atlas;
	}
	public BitmapTextureAtlas getHostage2Atlas(){
		return hostage2Atlas;
	}

	
	/**
	 * The drop atlases with the m prefix are made by setTargetGraphics.
	 */
	public BitmapTextureAtlas getmHealthKitAtlas(){
		return mHealthKitAtlas;
	}
	
	public BitmapTextureAtlas getmTimeTargetAtlas(){
		return mTimeTargetAtlas;
	}
	
	public BitmapTextureAtlas getmMultiplierAtlas(){
		return mMultiplierAtlas;
	}
	/**
	 * The office backdrop region, set by setOfficeGraphics.
	 */
	public TextureRegion getOfficeRegion() {
		
	return officeRegion;
	}
	/**
	 * Returns the desk region, officeDeskRegion.
	 */
	public TextureRegion getOfficeTableRegion(){
		
	return officeDeskRegion;
	}
	
	/**
	 * The region lives in mHealthKitAtlas.
	 */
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

	
	/**
	 * Each of these atlases is replaced by its region getter.
	 */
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
	 * Returns the same manager as getTxtMgr.
	 */
	public TextureManager getTextureManagerMgr(){
		return txtMgr;
	}
	
	/**
	 * Null after the three-argument constructor.
	 */
	public FontManager getFontManager() {
		return fontManager;
	}

	/**
	 * The context that supplies every asset this class reads.
	 */
	public Context getContext() {
		
		return context;
	}

	
	/**
	 * The office sprites are null until setOfficeGraphics has run.
	 */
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
		// The gunshot atlases are made by the four-argument constructor.
		return gunshotAtlas;
	}
	
	public BitmapTextureAtlas getGunshot2Atlas(){
		return gunshot2Atlas;
	}
	
	public BitmapTextureAtlas getGunshot3Atlas(){
		return gunshot3Atlas;
	}
	
	/**
	 * The gunshot regions are single-tile regions cut at construction time.
	 */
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
		// The manager that every sprite here was built with.
		return buffer;
	}
	
	/**
	 * The wound atlases are 40 by 50 for the first two and 50 by 40 for the last two.
	 */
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
	
	/**
	 * The wound regions are single tiles cut at construction time.
	 */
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
	
	/**
	 * Each wound sprite is one shared instance at (0, 0).
	 */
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
	
	/**
	 * Returns the 30-point yellow damage font.
	 */
	public StrokeFont getDmgFont() {
		
		return dmgFont;
	}

	public StrokeFont getTimerFont() {
		
		return timerFont;
	}
	
	public StrokeFont getCritFont() {
		
		return critFont;
	}
	
	/**
	 * The splash sprites exist after either constructor.
	 */
	public Sprite getSplashValueAdSprite(){
		
		return splashValueAdSprite;
	}
	


	/**
	 * The splash atlas exists after either constructor.
	 */
	public BitmapTextureAtlas getSplashValueAdAtlas() {

		return splashValueAdAtlas;
		
	}
	

	public TextureRegion getSplashValueAdRegion() {

		return splashValueAdRegion;
		
	}


	/**
	 * The drop atlases are made by setTargetGraphics.
	 */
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
	 * Returns the 50-point stroke font typed as plain Font.
	 */
	public Font getGameOverBigFont(){
		
		return gameOverBigFont;
	}


	public BitmapTextureAtlas getShotgunShellAtlas() {
		return shotgunShellAtlas;
	}
	
	/**
	 * The drop regions are single tiles cut by setTargetGraphics.
	 */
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
	/**
	 * Returns the font built from the second font file.
	 */
	public StrokeFont getReloadFont() {

		return reloadFont;
	}

	/**
	 * Returns the same manager as getTextureManagerMgr.
	 */
	public TextureManager getTxtMgr() {
		
		return txtMgr;
	}


	/**
	 * Returns the BILINEAR_PREMULTIPLYALPHA options shared by the scene atlases.
	 */
	public TextureOptions getTxtOpt() {

		return txtOpt;
	}


	/**
	 * The full 720 by 480 splash atlas.
	 */
	public BitmapTextureAtlas getSplashMafiaAtlas() {

		return splashMafiaAtlas;
	}

	public TextureRegion getSplashMafiaRegion() {

		return splashMafiaRegion;
	}

	/**
	 * The 25-point wave font.
	 */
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


	/**
	 * The full-screen splash sprite at (0, 0).
	 */
	public Sprite getSplashMafiaSprite() {
		
		return splashMafiaSprite;
	}
	

	/**
	 * Returns the backdrop from whichever level setter or setGameOverGraphics ran last.
	 */
	public Sprite getGameOverBgSprite() {

		return gameOverBgSprite;
	}


	/**
	 * Set by setGameOverGraphics only.
	 */
	public Sprite getGameOverFrameSprite() {

		return gameOverFrameSprite;
	}


	/**
	 * Replaced by each level setter.
	 */
	public TextureRegion getGameOverBgRegion() {
		return gameOverBgRegion;
	}


	public TextureRegion getGameOverFrameRegion() {
		return gameOverFrameRegion;
	}


	/**
	 * Replaced by each level setter.
	 */
	public BitmapTextureAtlas getGameOverBgAtlas() {
		return gameOverBgAtlas;
	}


	public BitmapTextureAtlas getGameOverFrameAtlas() {
		return gameOverFrameAtlas;
	}


	/**
	 * The cash and shield regions are cut by setTargetGraphics.
	 */
	public TiledTextureRegion getCashDropRegion() {
		return cashDropRegion;
	}


	public TiledTextureRegion getShieldDropRegion() {
		return shieldDropRegion;
	}


	/**
	 * The shield fonts are built in setFonts.
	 */
	public StrokeFont getShieldPlusFont() {
		return shieldPlusFont;
	}


	public StrokeFont getShieldMinusFont() {
		return shieldMinusFont;
	}


	/**
	 * The grenade drop atlas and region come from setTargetGraphics.
	 */
	public BitmapTextureAtlas getGrenadeAtlas() {
		return grenadeAtlas;
	}


	public TiledTextureRegion getGrenadeRegion() {
		return grenadeRegion;
	}


	/**
	 * The library tab regions are set by setLibraryGraphics.
	 */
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


	/**
	 * The library frame sprite at (0, 0).
	 */
	public Sprite getLibFrameSprite() {
		return libFrameSprite;
	}


	/**
	 * The arrow regions are rebuilt by three different setters, and the last one wins.
	 */
	public TextureRegion getArrowLeftRegion() {
		
		return arrowLeftRegion;
	}
	public TextureRegion getArrowRightRegion() {
		
		return arrowRightRegion;
	}
	/**
	 * The docks sprites are null until setDocksGraphics has run.
	 */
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
	
	/**
	 * The box sprites keep the positions and tags set in setDocksGraphics.
	 */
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
	/**
	 * The container sprites carry the tags container1 and container2.
	 */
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

	/**
	 * The train sprites share the tag train.
	 */
	public Sprite getTrain1Sprite() {
		return train1Sprite;
	}


	public Sprite getTrain2Sprite() {
		return train2Sprite;
	}


	public Sprite getTrainFxSprite() {
		return trainFxSprite;
	}


	/**
	 * The ship sprites share the tag ship.
	 */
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


	/**
	 * The sky sprite is tagged sky.
	 */
	public Sprite getDocksSkySprite() {
		return docksSkySprite;
	}


	/**
	 * Returns the sprite built from docksLightsRegion.
	 */
	public Sprite getDocksLightsSprite() {
		return dockLightsSprite;
	}


	public Sprite getDocksFloorSprite() {
		return docksFloorSprite;
	}
	
	/**
	 * The casino sprites are null until setCasinoGraphics has run.
	 */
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


	/**
	 * The foreground table sprites are tagged fgtable.
	 */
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


	/**
	 * The pillar sprites are tagged by set.
	 */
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


	/**
	 * The slot sprites are tagged slot.
	 */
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


	/**
	 * The mid-ground table sprites are tagged mgtable.
	 */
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


	/**
	 * The drape sprites are tagged drape.
	 */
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


	/**
	 * The table and chair sprites are tagged tablechair.
	 */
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

	public Sprite getTablechair9Sprite() {
		return tablechair9Sprite;
	}

	public Sprite getTablechairFxSprite() {
		return tablechairFxSprite;
	}

	/**
	 * The walls are tagged wall and the floor floor.
	 */
	public Sprite getCasinoWall1Sprite() {
		return casinoWall1Sprite;
	}

	public Sprite getCasinoWall2Sprite() {
		return casinoWall2Sprite;
	}

	public Sprite getCasinoFloorSprite() {
		return casinoFloorSprite;
	}

	/**
	 * The distillery sprites are null until setDistilleryGraphics has run.
	 */
	public Sprite getDistillBgSprite() {
		return distillBgSprite;
	}

	/**
	 * The barrel sprites are tagged barrel1 and barrel2.
	 */
	public Sprite getBarrel11Sprite() {
		return barrel11Sprite;
	}

	public Sprite getBarrel12Sprite() {
		return barrel12Sprite;
	}

	public Sprite getBarrel2Sprite() {
		return barrel2Sprite;
	}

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

	/**
	 * The post sprites have split tags.
	 */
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

	/**
	 * The tank sprites are tagged tankfront, tankback or tank.
	 */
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

	/**
	 * The shop sprites are null until setShopGraphics has run.
	 */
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

	/**
	 * The stand sprites are tagged stand1 to stand3.
	 */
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

	/**
	 * The table sprites are tagged table.
	 */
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
	 * The street sprites are null until setStreetGraphics has run.
	 */
	public Sprite getStreetBgSprite() {
		return streetBgSprite;
	}

	public Sprite getStreetSmokeSprite() {
		return streetSmokeSprite;
	}

	/**
	 * The building sprites are tagged bldg1 to bldg3.
	 */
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

	/**
	 * The window sprites come in off, on and Fx forms.
	 */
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

	/**
	 * The lamp sprites are tagged lamp1 or lamp2.
	 */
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
	 * The car sprites are tagged car.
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
	 * The share atlases are set by setGameOverGraphics.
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

	/**
	 * The share regions are set by setGameOverGraphics.
	 */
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
	 * Returns the random portrait from setFreeplayGraphics.
	 */
	public TextureRegion getSelectCharBgRegion() {
		return selectCharBgRegion;
	}

	/**
	 * Set by setMainMenuGraphics at (195, 350).
	 */
	public Sprite getSceneSelectFrameSprite() {
		return sceneSelectFrameSprite;
	}

	/**
	 * The library frame region is set by setLibraryGraphics.
	 */
	public TextureRegion getLibFrameRegion() {
		return libFrameRegion;
	}

	/**
	 * The portrait regions are set by setLibraryGraphics.
	 */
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

	/**
	 * The weapon portrait regions are set by setLibraryGraphics.
	 */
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

	/**
	 * The item portrait regions are set by setLibraryGraphics.
	 */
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
	 * Maps a library index to a portrait region. For example, x 4 returns the slick portrait and x
	 * 12 the police portrait. These indices differ from getEnemyShootRegion's type codes, where 4
	 * means the hooker, so the two numberings are not interchangeable.
	 */
	public TextureRegion getLibGangstersRegion(int x) {
		TextureRegion temp;
		// Indices 0 to 12 each return one fixed region.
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

		// Any index outside 0 to 12, such as 13 or -1, returns one of the two bystander portraits
		// picked at random, so repeated calls can differ.
		default:
			temp = (new Random().nextInt(2) == 0) ? libBystanders1Region
					: libBystanders2Region;
			break;
		}
		return temp;
	}

	/**
	 * Maps indices 0 to 8 to the knuckles, bat, derringer, 38, 45, lupara, double barrel, shotgun
	 * and tommy gun portraits. Index 9 and every other value return the grenade.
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

		// The grenade portrait is also returned by getLibItemsRegiont(int) for item 7.
		default:
			temp = libGrenadeRegion;
			break;
		}
		return temp;
	}

	/**
	 * Maps an item index to a portrait region.
	 */
	public TextureRegion getLibItemsRegiont(int item) {
		TextureRegion temp;

		switch (item) {
		// Indices 0 and 1 both return the money portrait.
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
		case 7:
			temp = libGrenadeRegion;
			break;

		// Index 8 and any other value outside 0 to 7 return the bulletproof portrait.
		default:
			temp = libBulletproofRegion;
			break;
		}
		return temp;
	}

	/**
	 * The four damage tier fonts at 26, 30, 34 and 40 points.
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
	 * Set by setFreeplayGraphics.
	 */
	public TextureRegion getSelectMissionLockedRegion() {
		return selectMissionLockedRegion;
	}

	/**
	 * Returns documentsRegion, cut by setTargetGraphics.
	 */
	public TiledTextureRegion getDocsRegion() {
		return documentsRegion;
	}

	/**
	 * setTargetGraphics and getTargetAtlasList both read the atlas through this getter.
	 */
	public BitmapTextureAtlas getDocumentsAtlas() {
		return documentsAtlas;
	}

	/**
	 * Replaces the atlas that getTargetAtlasList collects, without touching documentsRegion.
	 */
	public void setDocumentsAtlas(BitmapTextureAtlas documentsAtlas) {
		this.documentsAtlas = documentsAtlas;
	}

	/**
	 * The game over button atlas and region are set by setGameOverGraphics.
	 */
	public BitmapTextureAtlas getButtonGameOverAtlas() {
		return buttonGameOverAtlas;
	}

	public TextureRegion getButtonGameOverRegion(){
		return buttonGameOverRegion;
	}
	
	// Picks the shoot animation for an enemy type; unknown types fall back to the police region.
	public TiledTextureRegion getEnemyShootRegion(int type) {
		// Codes 0 to 11 each pick one shooting pose. For example, 8 returns the caporegime pose
		// and 5 the bootlegger pose. Each branch calls the plain getter, so the result is null
		// until setTargetGraphics has run.
		return (type == 2) ? getGangsterShootRegion()
				: (type == 6) ? getFemmeShootRegion()
						: (type == 7) ? getSlickShootRegion()
								: (type == 8) ? getCaporegimeShootRegion()
										: (type == 10) ? getUnderbossShootRegion()
												: (type == 5) ? getBootleggerShootRegion()
														: (type == 4) ? getHookerShootRegion()
																: (type == 9) ? getMadameShootRegion()
																		: (type == 11) ? getBossShootRegion()
																				: (type == 0) ? getBrawlerShootRegion()
																						: (type == 1) ? getThugShootRegion()
																								: (type == 3) ? getSoldierShootRegion()
																										: getPoliceShootRegion();
	};
}
