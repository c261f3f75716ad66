/*
 * Represents one on-screen enemy or hostage as an AndEngine animated sprite that also carries its
 * combat stats. The constructor marks the sprite through user data, randomly flips it, and then
 * fills hp, kill score, damage, accuracy, morale and speed from the per-type constants by calling
 * setEnemyStats. Game code applies hits with shootTarget and checks isDead, and the getters and
 * setters let it change stats, layer and flags while the game runs. One shared static Random
 * drives the flip, the class-wide speed constants and each instance's speed.
 */
package syriro.dbvj.shootout.bean;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Target extends AnimatedSprite {

    private float x;
    private float y;
    /**
     * Set true only when the constructor flips the sprite horizontally, so it records which way
     * the sprite faces.
     */
    private boolean isReversed = false;
    private boolean isTargetable = false;
    private boolean isMark = false;

    /**
     * The difficulty value 2 is the only one that changes stats, by adding a per-type hp bonus in
     * setEnemyStats.
     */
    private int type, pointOfEntry, variation, hp, killScore, damage, accuracy, morale, difficulty, layer;
    private float speed;

    //enemy types
    public static final int BRAWLER = 0;
    public static final int THUG = 1;
    public static final int GANGSTER = 2;
    public static final int SOLDIER = 3;
    public static final int HOOKER = 4;
    public static final int BOOTLEGGER = 5;
    public static final int FEMME_FATALE = 6;
    public static final int SLICK = 7;
    public static final int CAPOREGIME = 8;
    public static final int MADAME = 9;
    public static final int UNDERBOSS = 10;
    public static final int BOSS = 11;
    //hostage types
    public static final int HOSTAGE1 = 13;
    public static final int HOSTAGE2 = 14;
    public static final int HOSTAGE3 = 15;
    public static final int WORKER = 16;
    public static final int FANCYLADY = 17;
    public static final int OFFICEGUY = 18;
    public static final int POLICEMAN = 19;

    //hp, damage, killscore and morale by type
    public static final int BR_HP = 150, BR_DMG = 8, BR_KS = 10, BR_MOR = 90;
    public static final int TH_HP = 200, TH_DMG = 9, TH_KS = 12, TH_MOR = 75;
    public static final int GS_HP = 125, GS_DMG = 50, GS_KS = 20, GS_MOR = 55;
    public static final int SD_HP = 125, SD_DMG = 0, SD_KS = 25, SD_MOR = 80;
    public static final int SK_HP = 100, SK_DMG = 80, SK_KS = 35, SK_MOR = 75;
    public static final int BL_HP = 150, BL_DMG = 75, BL_KS = 30, BL_MOR = 65;
    public static final int FF_HP = 75, FF_DMG = 50, FF_KS = 15, FF_MOR = 70;
    public static final int HK_HP = 100, HK_DMG = 50, HK_KS = 20, HK_MOR = 69;
    public static final int MD_HP = 125, MD_DMG = 50, MD_KS = 40, MD_MOR = 69;
    public static final int CR_HP = 125, CR_DMG = 80, CR_KS = 75, CR_MOR = 80;
    public static final int UB_HP = 150, UB_DMG = 75, UB_KS = 50, UB_MOR = 85;
    public static final int BS_HP = 150, BS_DMG = 80, BS_KS = 100, BS_MOR = 95;
    public static final int H_HP = 75, H_DMG = 0, H_KS = -50, H_SPD = 0;

    /**
     * Assigned once, in the static block below, when the class loads, so every Target in a run
     * sees the same four values.
     */
    public static final float BR_SPD;
    public static final float TH_SPD;
    public static final float SD_SPD;
    public static final float FF_SPD;

    /**
     * CAPOREGIME (8) appears twice among the 13 entries, so a uniform random pick from this array
     * chooses it with a chance of 2 in 13 rather than 1 in 13.
     */
    public static int[] allEnemyList = {0, 1, 2, 3, 5, 7, 4, 9, 6, 8, 8, 10, 11};
    public static int[] casinoEnemyList = {7, 6, 8, 10, 11};
    public static int[] irishMobEnemyList = {0,1,3,2,5};
    public static int[] italianMobEnemyList = {3,2,8,7};
    public static int[] allHostageList = {13,14,15,16,18,17,19};
    public static int[] mobHostageList = {13,14,15,16,19};
    public static int[] casinoHostageList = {17,18};

    /**
     * One generator shared by all instances and by the static initializer.
     */
    static Random rand = new Random();


    /**
     * Maps enemy codes 0 to 11 to display text. Any other code, including every hostage code,
     * matches no case, so s is returned still holding its initial value.
     */
    public static String getEnemyName(int i) {
        String s = "";
        switch (i) {
            case 0:
                s = "BRAWLER";
                break;
            case 1:
                s = "THUG";
                break;
            case 2:
                s = "GANGSTER";
                break;
            case 3:
                s = "SOLDIER";
                break;
            case 4:
                s = "HOOKER";
                break;
            case 5:
                s = "BOOTLEGGER";
                break;
            case 6:
                s = "FEMME FATALE";
                break;
            case 7:
                s = "SLICK";
                break;
            case 8:
                s = "CAPOREGIME";
                break;
            case 9:
                s = "MADAME";
                break;
            case 10:
                s = "UNDERBOSS";
                break;
            case 11:
                s = "BOSS";
                break;
        }
        return s;
    }

    static {
        // nextFloat returns a value in [0, 1), so BR_SPD falls in [1, 2), TH_SPD in [1.5, 2.5),
        // SD_SPD in [2, 3) and FF_SPD in [3, 4).
        BR_SPD = 1 + rand.nextFloat();
        TH_SPD = 1.5f + rand.nextFloat();
        SD_SPD = 2.0f + rand.nextFloat();
        FF_SPD = 3.0f + rand.nextFloat();
    }

    public Target(float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, int pointOfEntry, int type, int variation, int difficulty) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        // Sets a string tag so code that holds only the entity can tell a hostage from an enemy.
        if (type >= 13) {
            this.setUserData("hostage");
        } else {
            this.setUserData("enemy");
        }
        // nextInt(2) gives 0 or 1, so about half of all targets start mirrored. The flag is stored
        // next to the visual flip so the facing can be read back later.
        if (rand.nextInt(2) == 1) {
            this.setFlippedHorizontal(true);
            setReversed(true);
        }
        this.pointOfEntry = pointOfEntry;
        this.variation = variation;
        // Must be assigned before setEnemyStats runs, because the hard-mode hp bonus reads it.
        this.difficulty = difficulty; //difficulty specifies level of difficulty chosen
        this.isTargetable = false;
        this.setMark(false);
        setEnemyStats(type);
    }

    /**
     * Position is also kept in these fields, and getX/getY return the entity's actual position.
     */
    @Override
    public void setX(float pX) {
        // Keeps the field copy in step with the sprite's position.
        super.setX(pX);
        this.x = pX;
    }

    @Override
    public void setY(float pY) {
        super.setY(pY);
        this.y = pY;
    }

    @Override
    public float getX() {
        return super.getX();
    }

    @Override
    public float getY() {
        return super.getY();
    }

    /**
     * hardBonus is 20, adjusted per type, and is added only when difficulty is 2. For example, a
     * THUG on difficulty 2 gets 200 + (20 - 5) = 215 hp. Most speeds add two nextFloat values to a
     * base, so BRAWLER speed lies in [1, 3) and clusters near 2. SOLDIER and UNDERBOSS add only
     * one, so their speed is spread evenly over a one-unit range.
     */
    private void setEnemyStats(int enemyType) {
        int hardBonus = 20;
        type = enemyType;
        switch (type) {
            case BRAWLER:
                hp = BR_HP + ((difficulty == 2) ? hardBonus : 0);
                killScore = BR_KS;
                damage = BR_DMG;
                accuracy = 45;
                morale = BR_MOR;
                speed = (1 + rand.nextFloat()) + rand.nextFloat();
                break;
            case THUG:
                hp = TH_HP + ((difficulty == 2) ? (hardBonus - 5) : 0);
                killScore = TH_KS;
                damage = TH_DMG;
                accuracy = 65;
                morale = TH_MOR;
                speed = (1.5f + rand.nextFloat()) + rand.nextFloat();
                break;
            case GANGSTER:
                hp = GS_HP + ((difficulty == 2) ? (hardBonus - 10) : 0);
                killScore = GS_KS;
                damage = GS_DMG;
                accuracy = 50;
                morale = GS_MOR;
                speed = (3 + rand.nextFloat()) + rand.nextFloat();
                break;
            case SOLDIER:
                hp = SD_HP + ((difficulty == 2) ? (hardBonus - 10) : 0);
                killScore = SD_KS;
                damage = SD_DMG;
                accuracy = 33;
                morale = SD_MOR;
                speed = (2 + rand.nextFloat());
                break;
            case HOOKER:
                hp = HK_HP + ((difficulty == 2) ? (hardBonus - 10) : 0);
                killScore = HK_KS;
                damage = HK_DMG;
                accuracy = 25;
                morale = HK_MOR;
                speed = (2 + rand.nextFloat()) + rand.nextFloat();
                break;
            case BOOTLEGGER:
                hp = BL_HP + ((difficulty == 2) ? (hardBonus - 5) : 0);
                killScore = BL_KS;
                damage = BL_DMG;
                accuracy = 80;
                morale = BL_MOR;
                speed = (3 + rand.nextFloat()) + rand.nextFloat();
                break;
            case FEMME_FATALE:
                hp = FF_HP + ((difficulty == 2) ? (hardBonus - 10) : 0);
                killScore = FF_KS;
                damage = FF_DMG;
                accuracy = 50;
                morale = FF_MOR;
                speed = (2 + rand.nextFloat()) + rand.nextFloat();
                break;
            case SLICK:
                hp = SK_HP + ((difficulty == 2) ? (hardBonus - 5) : 0);
                killScore = SK_KS;
                damage = SK_DMG;
                accuracy = 60;
                morale = SK_MOR;
                speed = (2.5f + rand.nextFloat()) + rand.nextFloat();
                break;
            case MADAME:
                hp = MD_HP + ((difficulty == 2) ? (hardBonus) : 0);
                killScore = MD_KS;
                damage = MD_DMG;
                accuracy = 50;
                morale = MD_MOR;
                speed = (2.5f + rand.nextFloat()) + rand.nextFloat();
                break;
            case CAPOREGIME:
                hp = CR_HP + ((difficulty == 2) ? (hardBonus - 5) : 0);
                killScore = CR_KS;
                damage = CR_DMG;
                accuracy = 20;
                morale = CR_MOR;
                speed = (2 + rand.nextFloat()) + rand.nextFloat();
                break;
            case UNDERBOSS:
                hp = UB_HP + ((difficulty == 2) ? (hardBonus + 5) : 0);
                killScore = UB_KS;
                damage = UB_DMG;
                accuracy = 70;
                morale = UB_MOR;
                speed = (3 + rand.nextFloat());
                break;
            case BOSS:
                hp = BS_HP + ((difficulty == 2) ? (hardBonus + 5) : 0);
                killScore = BS_KS;
                damage = BS_DMG;
                accuracy = 60;
                morale = BS_MOR;
                speed = (1.5f + rand.nextFloat()) + rand.nextFloat();
                break;
            // Only hp, kill score and damage are set here and in the default case, so accuracy,
            // morale and speed keep whatever values they already hold, which are 0 on the
            // constructor path. Unlike other hostages, POLICEMAN has a positive kill score of 20.
            case POLICEMAN:
                hp = 200 + ((difficulty == 2) ? (hardBonus + 10) : 0);
                killScore = 20;
                damage = 50;
                break;
            default:
                hp = H_HP;
                killScore = H_KS;
                damage = H_DMG;
                break;
        }
    }

    /**
     * hp is not clamped when damage is applied, so it can go below zero. Any value at or below
     * zero counts as dead.
     */
    public boolean isDead() {
        return (hp <= 0);
    }

    /**
     * Subtracts the full amount, logs it to stdout and returns the same amount for the caller to
     * use. For example, three shots of 50 take a BRAWLER on normal difficulty from 150 to 0, and
     * isDead then returns true.
     */
    public int shootTarget(int pDamage) {
        int damage = pDamage;
        System.out.println("DAMAGE: " + damage);
        hp -= damage;
        return damage;
    }

    public int getType() {
        return this.type;
    }

    public int getPointOfEntry() {
        return pointOfEntry;
    }

    public void setPointOfEntry(int pointOfEntry) {
        this.pointOfEntry = pointOfEntry;
    }

    public int getHp() {
        return hp;
    }

    public void setAccuracy(int pAccuracy) {
        this.accuracy = pAccuracy;;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Restores the accuracy that setEnemyStats assigns for GANGSTER, SLICK, FEMME_FATALE,
     * CAPOREGIME and UNDERBOSS. Every other type, hostages included, gets 70. For example, a
     * BRAWLER starts at 45 but becomes 70 after this call.
     */
    public void resetAccuracy() {
        if (type == GANGSTER)
            this.accuracy = 50;
        else if (type == SLICK)
            this.accuracy = 60;
        else if (type == FEMME_FATALE)
            this.accuracy = 50;
        else if (type == CAPOREGIME)
            this.accuracy = 20;
        else if (type == UNDERBOSS)
            this.accuracy = 70;
        else
            this.accuracy = 70;
    }

    /**
     * Overwrites hp with no bounds check. isDead reads the new value directly.
     */
    public void setHp(int pHp) {
        this.hp = pHp;
    }

    public int getKillScore() {
        return killScore;
    }

    public void setKillScore(int killScore) {
        this.killScore = killScore;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public boolean isReversed() {
        return isReversed;
    }

    public void setReversed(boolean isReversed) {
        this.isReversed = isReversed;
    }

    public int getVariation() {
        return variation;
    }

    public void setVariation(int variation) {
        this.variation = variation;
    }

    /**
     * False after construction. Only setTargetable changes it.
     */
    public boolean isTargetable() {
        return isTargetable;
    }

    public void setTargetable(boolean isTargetable) {
        this.isTargetable = isTargetable;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setMorale(int morale) {
        this.morale = morale;
    }

    public int getMorale() {
        return morale;
    }

    /**
     * The constructor never assigns it, so it stays 0 until setLayer is called.
     */
    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    /**
     * The constructor resets it to false. Only setMark changes it afterwards.
     */
    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean isMark) {
        this.isMark = isMark;
    }
}
