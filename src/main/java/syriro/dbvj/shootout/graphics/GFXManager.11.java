package syriro.dbvj.shootout.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

// Creates the shop scene's texture atlases, texture regions and sprites, and tags
// each sprite with user data.
public class GFXManager {

    /**
     * Each image has its own atlas, region and sprite, grouped by name: the same prefix appears
     * below in the region and sprite fields.
     */
    private BitmapTextureAtlas gameOverBgAtlas;
    private BitmapTextureAtlas shopBgAtlas;
    private BitmapTextureAtlas shopCoffeeAtlas;
    private BitmapTextureAtlas shopCoffeeFxAtlas;
    private BitmapTextureAtlas shopMeat1Atlas;
    private BitmapTextureAtlas shopMeat2Atlas;
    private BitmapTextureAtlas shopShelf1Atlas;
    private BitmapTextureAtlas shopShelf2Atlas;
    private BitmapTextureAtlas shopShelfFxAtlas;
    private BitmapTextureAtlas shopSign1Atlas;
    private BitmapTextureAtlas shopSign2Atlas;

    private BitmapTextureAtlas shopStand11Atlas;
    private BitmapTextureAtlas shopStand12Atlas;
    private BitmapTextureAtlas shopStand13Atlas;
    private BitmapTextureAtlas shopStand14Atlas;
    private BitmapTextureAtlas shopStand15Atlas;
    private BitmapTextureAtlas shopStand16Atlas;
    private BitmapTextureAtlas shopStand1FxAtlas;

    private BitmapTextureAtlas shopStand21Atlas;
    private BitmapTextureAtlas shopStand22Atlas;
    private BitmapTextureAtlas shopStand23Atlas;
    private BitmapTextureAtlas shopStand24Atlas;
    private BitmapTextureAtlas shopStand25Atlas;
    private BitmapTextureAtlas shopStand26Atlas;
    private BitmapTextureAtlas shopStand27Atlas;
    private BitmapTextureAtlas shopStand28Atlas;
    private BitmapTextureAtlas shopStand29Atlas;
    private BitmapTextureAtlas shopStand210Atlas;
    private BitmapTextureAtlas shopStand2FxAtlas;

    private BitmapTextureAtlas shopStand31Atlas;
    private BitmapTextureAtlas shopStand3FxAtlas;

    private BitmapTextureAtlas shopTable10Atlas;
    private BitmapTextureAtlas shopTable11Atlas;

    /**
     * Regions cover a whole atlas, since each image is placed at the atlas origin (0, 0).
     */
    private TextureRegion gameOverBgRegion;
    private TextureRegion shopBgRegion;
    private TextureRegion shopCoffeeRegion;
    private TextureRegion shopCoffeeFxRegion;
    private TextureRegion shopMeat1Region;
    private TextureRegion shopMeat2Region;
    private TextureRegion shopShelf1Region;
    private TextureRegion shopShelf2Region;
    private TextureRegion shopShelfFxRegion;
    private TextureRegion shopSign1Region;
    private TextureRegion shopSign2Region;

    private TextureRegion shopStand11Region;
    private TextureRegion shopStand12Region;
    private TextureRegion shopStand13Region;
    private TextureRegion shopStand14Region;
    private TextureRegion shopStand15Region;
    private TextureRegion shopStand16Region;
    private TextureRegion shopStand1FxRegion;

    private TextureRegion shopStand21Region;
    private TextureRegion shopStand22Region;
    private TextureRegion shopStand23Region;
    private TextureRegion shopStand24Region;
    private TextureRegion shopStand25Region;
    private TextureRegion shopStand26Region;
    private TextureRegion shopStand27Region;
    private TextureRegion shopStand28Region;
    private TextureRegion shopStand29Region;
    private TextureRegion shopStand210Region;
    private TextureRegion shopStand2FxRegion;

    private TextureRegion shopStand31Region;
    private TextureRegion shopStand3FxRegion;

    private TextureRegion shopTable10Region;
    private TextureRegion shopTable11Region;
    private TextureRegion shopTable12Region;

    /**
     * The numbers in sprite names follow the image file names (shop_stand2_10.png becomes
     * shopStand210). They say nothing about draw order or position.
     */
    private Sprite gameOverBgSprite;
    private Sprite shopBgSprite;
    private Sprite shopCoffeeSprite;
    private Sprite shopCoffeeFxSprite;
    private Sprite shopMeat1Sprite;
    private Sprite shopMeat2Sprite;
    private Sprite shopShelf1Sprite;
    private Sprite shopShelf2Sprite;
    private Sprite shopShelfFxSprite;
    private Sprite shopSign1Sprite;
    private Sprite shopSign2Sprite;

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

    private Sprite shopTable10Sprite;
    private Sprite shopTable11Sprite;

    /**
     * Builds every shop graphic in three passes: atlases, then regions cut from them, then sprites
     * placed on those regions. The order matters because each region needs its atlas and each
     * sprite needs its region. If a pass is moved earlier, it gets a null argument. Calling this
     * again replaces every field with new objects rather than reusing the old ones.
     */
    public void setShopGraphics() {
        // Each atlas holds exactly one image at (0, 0), so its width and height must be at least
        // the image's pixel size. Growing an image file without growing its atlas here breaks the
        // region created from it. All atlases share txtMgr and txtOpt.
        gameOverBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
        shopBgAtlas = new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
        shopCoffeeAtlas = new BitmapTextureAtlas(txtMgr, 174, 254, txtOpt);
        shopCoffeeFxAtlas = new BitmapTextureAtlas(txtMgr, 194, 280, txtOpt);
        shopMeat1Atlas = new BitmapTextureAtlas(txtMgr, 218, 194, txtOpt);
        shopMeat2Atlas = new BitmapTextureAtlas(txtMgr, 36, 108, txtOpt);
        shopShelf1Atlas = new BitmapTextureAtlas(txtMgr, 193, 73, txtOpt);
        shopShelf2Atlas = new BitmapTextureAtlas(txtMgr, 202, 332, txtOpt);
        // This Fx atlas is as wide as the 720-pixel backgrounds. Its sprite at x = 0 spans the
        // full width, and at y = 30 its 411-pixel height ends at 441, inside the 480-pixel
        // background.
        shopShelfFxAtlas = new BitmapTextureAtlas(txtMgr, 720, 411, txtOpt);
        shopSign1Atlas = new BitmapTextureAtlas(txtMgr, 132, 79, txtOpt);
        shopSign2Atlas = new BitmapTextureAtlas(txtMgr, 98, 81, txtOpt);

        shopStand11Atlas = new BitmapTextureAtlas(txtMgr, 30, 185, txtOpt);
        shopStand12Atlas = new BitmapTextureAtlas(txtMgr, 77, 204, txtOpt);
        shopStand13Atlas = new BitmapTextureAtlas(txtMgr, 35, 163, txtOpt);
        shopStand14Atlas = new BitmapTextureAtlas(txtMgr, 54, 158, txtOpt);
        shopStand15Atlas = new BitmapTextureAtlas(txtMgr, 47, 174, txtOpt);
        shopStand16Atlas = new BitmapTextureAtlas(txtMgr, 66, 184, txtOpt);
        // The stand1 Fx sprite is 329 x 207 at (0, 232), so it covers x 0 to 329 and y 232 to 439.
        // The stand1 pieces all lie in that box; for example stand1_1 at x 279 with width 30 ends
        // exactly at 309.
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
        // The stand2 Fx sprite is 380 x 180 at (245, 215), covering x 245 to 625. Several stand2
        // pieces sit above y = 215, so this layer only partly overlaps that group.
        shopStand2FxAtlas = new BitmapTextureAtlas(txtMgr, 380, 180, txtOpt);

        shopStand31Atlas = new BitmapTextureAtlas(txtMgr, 118, 126, txtOpt);
        // The stand3 Fx sprite is 148 x 157 at (572, 163). It ends at x 720, the right edge of the
        // background, and starts 30 pixels left of the 118-pixel stand3 piece at 602.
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
        // The table Fx sprite is 545 x 215 at (175, 265). Its far corner is 175 + 545 = 720 and
        // 265 + 215 = 480, which is exactly the background's bottom-right corner.
        shopTableFxAtlas = new BitmapTextureAtlas(txtMgr, 545, 215, txtOpt);

        // All assets are loaded from asset paths relative to the app's asset folder. A path that
        // doesn't match a packaged file makes the load fail for that region.
        gameOverBgRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(gameOverBgAtlas, context,
                        "gui/scenes/mainshop.jpg", 0, 0);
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

        // Sprite positions are in the same pixel space as the 720 x 480 backgrounds. The two
        // backgrounds sit at the origin and cover the whole area.
        gameOverBgSprite = new Sprite(0, 0, gameOverBgRegion, buffer);
        shopBgSprite = new Sprite(0, 0, shopBgRegion, buffer);
        shopCoffeeSprite = new Sprite(0, 98, shopCoffeeRegion, buffer);
        // The coffee Fx image is 20 pixels wider and 26 pixels taller than the coffee image (194 x
        // 280 against 174 x 254). It starts 2 pixels higher, at y 96 instead of 98, so it extends
        // past the coffee sprite on every side but the left.
        shopCoffeeFxSprite = new Sprite(0, 96, shopCoffeeFxRegion, buffer);

        shopMeat1Sprite = new Sprite(338, 0, shopMeat1Region, buffer);
        shopMeat2Sprite = new Sprite(500, 51, shopMeat2Region, buffer);
        shopShelf1Sprite = new Sprite(0, 0, shopShelf1Region, buffer);
        shopShelf2Sprite = new Sprite(518, 75, shopShelf2Region, buffer);
        // Fx sprites are separate layers placed over the groups they belong to. None of them gets
        // user data below, so a lookup by tag never returns them.
        shopShelfFxSprite = new Sprite(0, 30, shopShelfFxRegion, buffer);
        shopSign1Sprite = new Sprite(22, 65, shopSign1Region, buffer);
        shopSign2Sprite = new Sprite(289, 53, shopSign2Region, buffer);

        shopStand11Sprite = new Sprite(279, 167, shopStand11Region, buffer);
        shopStand12Sprite = new Sprite(202, 165, shopStand12Region, buffer);
        shopStand13Sprite = new Sprite(167, 213, shopStand13Region, buffer);
        shopStand14Sprite = new Sprite(113, 231, shopStand14Region, buffer);
        shopStand15Sprite = new Sprite(66, 226, shopStand15Region, buffer);
        shopStand16Sprite = new Sprite(0, 232, shopStand16Region, buffer);
        // This sprite shares its origin (0, 232) with shopStand16Sprite, so moving one without the
        // other shifts the effect relative to the stand.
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
        // Both stand3 sprites start at y 163, so only their x differs.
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
        // With its far corner at (720, 480), this sprite reaches the bottom-right edge of the
        // scene; any growth in size or shift in position pushes it past the background.
        shopTableFxSprite = new Sprite(175, 265, shopTableFxRegion, buffer);

        // Tags are plain strings that other code can match on. The game-over background and every
        // Fx sprite are left untagged on purpose, so they never match.
        shopBgSprite.setUserData("bg");
        shopCoffeeSprite.setUserData("coffee");
        // Both meat sprites share the tag "meat", so code matching on user data cannot tell them
        // apart. The shelves, by contrast, each get their own tag.
        shopMeat1Sprite.setUserData("meat");
        shopMeat2Sprite.setUserData("meat");
        shopShelf1Sprite.setUserData("shelf1");
        shopShelf2Sprite.setUserData("shelf2");
        // Both signs share the tag "sign", as with the meat sprites.
        shopSign1Sprite.setUserData("sign");
        shopSign2Sprite.setUserData("sign");

        // All six stand1 pieces share one tag, so a match on "stand1" treats the whole stand as
        // one object. A new piece must get the same tag to join that group.
        shopStand11Sprite.setUserData("stand1");
        shopStand12Sprite.setUserData("stand1");
        shopStand13Sprite.setUserData("stand1");
        shopStand14Sprite.setUserData("stand1");
        shopStand15Sprite.setUserData("stand1");
        shopStand16Sprite.setUserData("stand1");

        // All ten stand2 pieces share the "stand2" tag, including shopStand210Sprite, which comes
        // from shop_stand2_10.png.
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

        // Stand3 has only one piece, so its tag identifies exactly one sprite.
        shopStand31Sprite.setUserData("stand3");

        // All twelve table pieces share the "table" tag; the table Fx layer stays untagged like
        // the other Fx sprites.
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

}
