/*
 * Shows a browsable library of gangsters, weapons and items, one entry at a time, each with a
 * picture, a title, a description and stat lines taken from parallel string arrays. Startup goes
 * through onCreate (graphics and sound managers), onCreateEngineOptions, onCreateResources (fonts
 * and a loading scene) and onCreateScene. onCreateScene returns the loading scene and starts two
 * chained timers that load the library textures, build the HUD and switch to the gangsters scene.
 * After that, the HUD's tab and arrow sprites change menuSelected and the three selection indices,
 * and each change rebuilds the current scene through updateFrameContents. One background sprite
 * and one frame sprite are shared and moved into whichever scene is rebuilt.
 */
package syriro.dbvj.shootout.main;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import syriro.dbvj.shootout.graphics.GFXManager;
import syriro.dbvj.shootout.graphics.SFXManager;
import syriro.dbvj.shootout.scenes.MafiaScene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Holds the library's content tables and screen state. The engine calls the lifecycle overrides,
 * and the HUD touch callbacks change the selection fields and rebuild scenes.
 */
public class LibraryActivity extends SimpleBaseGameActivity{

	/**
	 * Index i here, in GANGSTER_TEXTS and GANGSTER_STATS, and the region from
	 * gfx.getLibGangstersRegion(i), all describe one character. Adding or reordering an entry
	 * needs the same change in all of them. The arrows wrap using only this array's length (14),
	 * so the other two arrays must keep the same count.
	 */
	public final static String[] GANGSTER_NAMES = new String[]{"BRAWLER", "THUG", "LOWLIFE", "SOLDIER", "SLICK", "CAPOREGIME", "BOOTLEGGER", 
			                                                   "UNDERBOSS", "BOSS", "FEMME FATALE", "HOOKER", "MADAME", "POLICEMEN", "BYSTANDERS" };
	/**
	 * Each description is drawn word-wrapped to 350 px in contentFont, so a longer text pushes the
	 * stats block further down the screen.
	 */
	public final static String[] GANGSTER_TEXTS = new String[] {"Regular customer of any street or bar fight. Fueled by cheap booze, they can beat the heck out "
																+ "of most decent men. But you are not decent \ufffd and you have a gun.",
																
																"Don\ufffdt tell this guy that size doesn\ufffdt matter - they can prove you wrong. They don\ufffdt need brains "
																+ "for their line of work, therefore lots of muscle comes handy. Don\ufffdt let them hit you - it will hurt.",
																
																"Lowlife is a bottom feeder species. They inhabit lowest joints, docks and streets. What they lack in mental or physical strength "
																+ "they compensate with lack of moral strength. ",
																
																"Lowest rank in mafia. Soldiers do the dirty work for the mob - collect protection fees, fight other "
																+ "gangs, intimidate and beat people in debt, etc. Not to be underestimated though.",
																
																"Mysterious guy. Weak but smart. Merciless. No one saw him smile. They say he killed more than hundred "
																+ "people - some for money, some because he just didn\ufffdt like them.",
																
																"Capo or caporegime was a mafia officer. They were devoted to their family and dangerous to everyone else. "
																+ "Capo is the highest ranking gangster you will find on the street.",
																
																"Booze was in high demand in prohibition era and brewing it was a profitable business. Best job for a "
																+ "farm boy in the city. And it comes with some aura of a bad guy - chicks should dig it \ufffd but they didn\ufffdt.",
																
																"Underboss or capo bastone is like a CEO of the Mafia family. They run daily business and are groomed to "
																+ "become \ufffdthe boss\ufffd if something bad happens to the boss. Sometimes they take care it does.",
																
																"Boss is head of the family, his word is the law. He started from the bottom, now he's on the top. And not "
																+ "mention fat. He has a lot of friends in politics, the church, regular business and the police. If he "
																+ "runs out of money, he runs out of friends.",
																
																"Mistress of the boss. Rumors say, it is she who runs the show. She pretends to be from Paris, but in fact she "
																+ "comes from Queens. She\ufffds got the looks and also a gun. Both are deadly.",
																
																"Princess of the night, prostitutes were common in prohibition era. Toughened by the street, they don\ufffdt go down easy, "
																+ "well unless you pay.",
																
																"Ex lady of the night, but with her managerial skills she climbed up the ladder. She runs a brothel now and"
																+ " can take care of troublesome customers her self.",
																
																"Policeman of the era often worked more for the Mafia than for the people - because Mafia paid better. "
																+ "Naturally, cops are good guys and will only shoot back if you shoot them first. Be careful though, "
																+ "you might get arrested.",
																
																"Mafia operated on streets and innocent bystanders often got caught in bad situation. Help them run from"
																+ " the harms way and they will repay you. But you can also mug them if you are short on cash."
																
	};
	
	/**
	 * Each entry is one multi-line Text block, with lines separated by \n, placed just below the
	 * wrapped description.
	 */
	public final static String[] GANGSTER_STATS = new String[] {"Hit points: High\nWeapon: Brass Knuckles\nMorale: Good\nMoney: Dimes & cents",
																"Hit points: High\nWeapon: Baseball Bat\nMorale: Good\nMoney: Few bucks",
																"Hit points: Average\nWeapon: Colt .38 Special\nMorale: Low\nMoney: Dimes & cents",
																"Hit points: Average\nWeapon: Colt .38 Special\nMorale: Fair\nMoney: Few bucks",
																"Hit points: Low \nWeapon: Colt .45\nMorale: Steel\nMoney: Decent",
																"Hit points: Average\nWeapon: Tommy Gun\nMorale: Good\nMoney: Decent",
																"Hit points: High\nWeapon: Double Barrel Shotgun\nMorale: Low\nMoney: Few bucks",
																"Hit points: High\nWeapon: Shotgun\nMorale: Steel\nMoney: Good",
																"Hit points: High\nWeapon: Colt .45\nMorale: Fair\nMoney: A LOT",
																"Hit points: Low\nWeapon: Derringer\nMorale: Low\nMoney: Varies",
																"Hit points: Low\nWeapon: Derringer\nMorale: Fair\nMoney: Varies",
																"Hit points: Average\nWeapon: Lupara\nMorale: Good\nMoney: Good",
																"Hit points: Good\nWeapon: Colt .38 Special\nMorale: Fair\nMoney: Few bucks",
																"Hit points: Low - Average\nWeapon: Unarmed\nMorale: Low\nMoney: Decent"
		
	};
	
	/**
	 * The ten weapon titles, which share an index with WEAPON_TEXTS and WEAPON_STATS.
	 * updateWeaponInfo picks the title font from the title's length, so a longer name here can
	 * change its font size.
	 */
	public final static String[] WEAPON_NAMES = new String[] {"BRASS KNUCKLES", "BASEBALL BAT", "DERRINGER", "COLT .38 SPECIAL", 
															  "COLT .45", "LUPARA", "DOUBLE BARREL SHOTGUN", "PUMP-ACTION SHOTGUN", 
															  "TOMMY GUN", "GRENADE"};
	
	/**
	 * Parallel to WEAPON_NAMES, in the same order, and wrapped to 350 px like the gangster texts.
	 */
	public final static String[] WEAPON_TEXTS = new String[] {"Brass Knuckles were a popular weapon of low ranking mafia members and other brawlers. "
																+ "They concentrate force of a fist hit on smaller area and cause much more damage as bare fist hit.",
													
															  "Baseball bat is still today trademark of the mob thugs. Their popularity is obvious "
																+ "due to high cost efficiency. Also it doesn\ufffdt take a brain surgeon's skill or knowledge to use it.",
																 
															  "Derringers are small, double barrel pistols, perfect for concealed carrying, "
																+ "even with a tight dress. Therefore Derringer is considered to be a ladies weapon.",
																
															  "If you are looking for a gangster\ufffds weapon of choice Colt .38 Special will do it. "
																+ "Cheap, reliable and easy to operate .38 was used in many famous mafia killings.",
																
															  "Colt .45 is was of the most powerful pistols on the mafia market. It is "
																+ "semi-automatic and it has a clip magazine for fast reloading. "
																+ ".45 is extremely accurate and reliable.",
																
															  "Lupara is a double barrel shotgun with a sawn-off barrels for better scatter and "
																+ "easier concealment. Originally an Italian mafia weapon, but also very popular with their American brethren.",
																
															  "This is primarily a hunting weapon and as such it is easy to buy and legal to own. "
																+ "With scatter shot it can come very handy in a mob clash frenzy and can cause extreme damage.",
																
															  "Pump-action shotgun remedies main problem of its predecessor - double barrel shotgun - "
																+ "low ammunition space and slow reload. It\ufffds rate of fire can\ufffdt match a pistol, but "
																+ "accuracy and damage in short range is superb.",
																
															  "Object of desire for any gangster was Tommy gun. Full automatic action with high "
																+ "rate of fire, large .45 magazines, high reliability and small size is all you need if "
																+ "you want a title of a really bad guy.",
																
															  "Grenade will explode and can hit anything on the scene - gangsters " 
																+ "and innocent bystanders alike, so use it carefully to avoid unnecessary blood bath."
	};
	
	/**
	 * Parallel to WEAPON_NAMES. Each string becomes a six-line block, so its height adds to the
	 * space taken below the description.
	 */
	public final static String[] WEAPON_STATS = new String[] {"Damage: Low\nAccuracy: Medium\nCritical Hit: Extreme\nAmmunition: NA\nRate of Fire: Good\nReload Time: NA",
															   "Damage: Medium\nAccuracy: Good\nCritical Hit: Low\nAmmunition: NA\nRate of Fire: Good\nReload Time: NA",
															   "Damage: Low\nAccuracy: Poor\nCritical Hit: Low\nAmmunition: 2\nRate of Fire: Low\nReload Time: Medium",
															   "Damage: Low\nAccuracy: Poor\nCritical Hit: Low\nAmmunition: 6\nRate of Fire: Good\nReload Time: Medium",
															   "Damage: High\nAccuracy: Medium\nCritical Hit: Medium\nAmmunition: 8\nRate of Fire: Good\nReload Time: Good",
															   "Damage: Medium\nAccuracy: Medium\nCritical Hit: Good\nAmmunition: 2\nRate of Fire: Good\nReload Time: Poor",
															   "Damage: High\nAccuracy: Good\nCritical Hit: Extreme\nAmmunition: 2\nRate of Fire: Good\nReload Time: Poor",
															   "Damage: Medium\nAccuracy: Good\nCritical Hit: Extreme\nAmmunition: 10\nRate of Fire: Low\nReload Time: Poor",
															   "Damage: High\nAccuracy: Low\nCritical Hit: Medium\nAmmunition: 50\nRate of Fire: Extreme\nReload Time: Poor",
															   "Damage: High\nAccuracy: Good\nCritical Hit: Low\nAmmunition: 4\nRate of Fire: Medium\nReload Time: NA"
	};
	
	/**
	 * The nine item titles, which share an index with ITEM_TEXTS, ITEM_STATS and
	 * gfx.getLibItemsRegiont(i). The arrows wrap using this length.
	 */
	public final static String[] ITEM_NAMES = new String[] { "MONEY (FIGHTING)", "MONEY (MUGGING)", "MEDICINE", "FOOD", "AMMUNITION",
													    "EXTRA TIME", "DOUBLE DAMAGE", "GRENADE", "BULLETPROOF VEST"};
	
	/**
	 * Parallel to ITEM_NAMES, and wrapped to 350 px in updateItemInfo.
	 */
	public final static String[] ITEM_TEXTS = new String[] {"Killed gangsters or bystanders will sometimes drop money. Amount varies based on gangster\ufffds "
																	+ "rank. Money can be used to purchase most item in the shop. ",
																	
															"In general you should be nice to innocent citizens, as your standing with them will greatly "
																	+ "improve your honor. But if times are hard you can always mug some and snatch their hard earned money.",
																	
															"In fight people get hurt. You don\ufffdt care much unless it is you. And if it is you, you will "
																	+ "need medicines to heal. In story mode you can only heal when resting, but in other modes "
																	+ "medicines can be obtained in drops left by unharmed bystanders when they exit scene.",
																	
															"Food will make you stronger. Food is of highest importance in story mode, because you can\ufffdt "
																	+ "heal during the fight. In story mode you can only eat when resting and you have to eat every "
																	+ "day or else you will lose health. In other modes medicines can be obtained during the fight "
																	+ "in drops left by unharmed bystanders when they exit scene.",
																	
															"In story mode you will need to gather ammunition dropped by killed gangsters or buy it "
																	+ "in the shop. If you run out in the fight, you will have to use fists. In other modes killed "
																	+ "gangsters will drop weapons you can pick and use. Pistols use bullets, shotguns use slugs "
																	+ "and Tommy gun uses drum magazines.",
																	
															"This special buff can only be found in Freeplay mode, because you race against the time. Extra "
																	+ "time will be dropped by unharmed bystanders when they exit scene. There is also a chance "
																	+ "that extra time buff will be dropped when your time is almost out.",
																	
															"This special buff can only drop in Freeplay, Last Stand or Arcade mode. I guess you "
																	+ "already guessed what it does from its name \ufffd but just in case - it will double your "
																	+ "damage.",
																	
															"This bada-boom kind of weapon can be bought in the shop for the Story mode. In other modes it "
																	+ "can be dropped by killed high ranking gangsters. It will explode on pick, so use it wise as "
																	+ "it can damage all characters on scene - gangsters and innocents.",
																	
															"Probably single most important piece of equipment in game - at least if you want to stick around "
																	+ "for some time. BP vest can stop most bullets and greatly lower damage you would receive. The size "
																	+ "of the BP vest determines chance to stop the bullet."
	};

	/**
	 * One stat string per item, in ITEM_NAMES order. An array shorter than ITEM_NAMES would throw
	 * when the arrows reach the missing index.
	 */
	public final static String[] ITEM_STATS = new String[] {"Drop chance: Medium", "Drop chance: High", "", "Drop chance: Low", "Drop chance: Low", 
															"Drop chance: Low", "Drop chance: Medium", "Drop chance: Low", "Drop chance: Low"};
	
	
	
	
	//=========================================================================================
	// <VARIJABLE>
	//=========================================================================================
	
	static final int GANGSTERS_MENU = 0;
	/**
	 * Together with GANGSTERS_MENU, these ids name the active tab. updateFrameContents does
	 * nothing for any other value, and the arrow handlers treat any value that is not gangsters or
	 * weapons as items.
	 */
	static final int WEAPONS_MENU = 1;
	static final int ITEMS_MENU = 2;
	
	/**
	 * Starts on gangsters, which matches the first scene shown after loading and the gangsters
	 * highlight that setHUD attaches at the start.
	 */
	private int menuSelected = GANGSTERS_MENU;
	/**
	 * Each tab keeps its own index, so switching tabs and back returns to the same entry. An index
	 * must stay within its NAMES array, because the update methods index into the arrays with it
	 * directly.
	 */
	public int gangsterSelected = 0;
	public int weaponSelected = 0;
	public int itemSelected = 0;
	
	/**
	 * Plain 18 px gray font, used for descriptions and stats.
	 */
	private Font contentFont;
	/**
	 * Largest title font (44 px). Gangster names always use it, and weapon or item names use it
	 * when they are 12 characters or shorter.
	 */
	private StrokeFont headerFont;
	/**
	 * 28 px title font, used for weapon or item names longer than 16 characters.
	 */
	private StrokeFont tinyHeaderFont;
	/**
	 * 36 px title font, used for weapon or item names of 13 to 16 characters.
	 */
	private StrokeFont smallHeaderFont;
	/**
	 * Set in onCreateScene and used by every sprite and Text built later, so it must be set before
	 * setHUD or any update method runs.
	 */
	private VertexBufferObjectManager buffer;
	
	/**
	 * Shown while the library textures load. It is returned from onCreateScene and detached when
	 * the gangsters scene takes over.
	 */
	private Scene loadScene;
	/**
	 * Each tab has its own scene, and the matching update method clears and refills it.
	 */
	private Scene gangstersScene;
	private Scene weaponsScene;
	private Scene itemsScene;
	
	/**
	 * Set on the camera rather than on a scene, so the tabs, arrows and back button stay visible
	 * while mEngine.setScene swaps between the three scenes.
	 */
	private HUD hud;

	private Sprite arrowLeftSprite;
	private Sprite arrowRightSprite;
	/**
	 * Shared by all three scenes. Because an entity can have only one parent, each update method
	 * detaches it before attaching it to its own scene.
	 */
	private Sprite bgSprite;
	/**
	 * Shared like bgSprite. It is attached after the entry picture, so it is drawn over the
	 * picture.
	 */
	private Sprite frameSprite;
	
	private Sprite backButtonSprite;
	
	/**
	 * Tab buttons. They are registered HUD touch areas that switch menuSelected.
	 */
	private Sprite gngSprite;
	private Sprite wpnSprite;
	private Sprite itemSprite;
	
	/**
	 * Highlight overlays drawn at the same spots as the tabs. Only the active tab's overlay is
	 * attached to the HUD. They are not touch areas, so taps still reach the tab sprite
	 * underneath.
	 */
	private Sprite gngSelectedSprite;
	private Sprite wpnSelectedSprite;
	private Sprite itemSelectedSprite;
	
	private SFXManager sfx;
	private GFXManager gfx;
	
	
	//=========================================================================================
	// <POČETAK METODE>
	//=========================================================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The managers are built here, before the engine asks for resources, because
		// onCreateResources and onCreateScene read atlases and regions from gfx.
		super.onCreate(savedInstanceState);
		gfx = new GFXManager( this.getTextureManager(), this.getFontManager(), this.getVertexBufferObjectManager(), this);
		// The "background" intent extra (default 0) is passed on to choose the library graphics.
		gfx.setLibraryGraphics(this.getIntent().getIntExtra("background", 0));
		gfx.setMainMenuGraphics();
		gfx.setFonts();
		gfx.setTargetGraphics();
		// Sound manager whose gunclip sound every button plays on touch.
		this.sfx = new SFXManager(this.getSoundManager(), this);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Locks the activity to landscape, to match the engine's landscape orientation below.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The camera covers the same fixed area as MafiaScene. Every hard-coded sprite and text
		// coordinate in this class is in that space.
		Camera camera = new Camera(0, 0, MafiaScene.CAMERA_WIDTH, MafiaScene.CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the camera area over the whole screen, so the aspect
		// ratio is not kept.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
														new FillResolutionPolicy(), camera);
		// Music and sound both have to be enabled here, or SFXManager's sounds cannot be loaded.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		return engineOptions; 
	}
	
	@Override
	protected void onCreateResources() {
		
		// Only the logo atlas is loaded now, so the loading scene can show quickly. The heavier
		// library atlases wait for the first timer in onCreateScene.
		this.gfx.getMainMenuLogoAtlas().load();
		
		// Must be set before the FontFactory calls below, because the font file name is resolved
		// against it under the assets folder.
		FontFactory.setAssetBasePath("font/");
		// Each stroke font gets its own 256x256 atlas. Premultiplied-alpha bilinear filtering
		// matches how stroke fonts render their outline.
		ITexture headerFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITexture smallHeaderFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITexture tinyHeaderFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
		// Light gray fill with a 1 px black outline. The three header fonts differ only in size
		// (44, 36, 28).
		headerFont = FontFactory.createStrokeFromAsset(getFontManager(), headerFontTexture, this.getAssets(), "Krungthep.ttf", 44, true, Color.parseColor("#E6E6E6"), 1, Color.BLACK);
		smallHeaderFont = FontFactory.createStrokeFromAsset(getFontManager(), smallHeaderFontTexture, this.getAssets(), "Krungthep.ttf", 36, true, Color.parseColor("#E6E6E6"), 1, Color.BLACK);
		tinyHeaderFont = FontFactory.createStrokeFromAsset(getFontManager(), tinyHeaderFontTexture, this.getAssets(), "Krungthep.ttf", 28, true, Color.parseColor("#E6E6E6"), 1, Color.BLACK);
		contentFont = FontFactory.createFromAsset(getFontManager(), this.getTextureManager(), 128, 128, TextureOptions.BILINEAR,  this.getAssets(), "Krungthep.ttf", 18, true, Color.GRAY);
		
		// Fonts must be loaded before any Text using them is drawn. All four are used later by the
		// update methods.
		this.tinyHeaderFont.load();
		this.smallHeaderFont.load();
		this.headerFont.load();
		this.contentFont.load();
		// The ticker on the loading scene uses gfx's reload font, so that font is loaded here as
		// well.
		this.gfx.getReloadFont().load();
		
		
		this.loadScene = new Scene();
		
		Sprite logoLoadSprite = new Sprite(470, 300, this.gfx.getMainMenuLogoRegion(), this.getVertexBufferObjectManager());
		logoLoadSprite = new Sprite(470, 300, this.gfx.getMainMenuLogoRegion(), this.getVertexBufferObjectManager());
		// Centres the logo. For example, a 400 px wide logo in an 800 px camera gets x = (800 -
		// 400) / 2 = 200. The position passed to the constructor is overwritten.
		float px = (MafiaScene.CAMERA_WIDTH - logoLoadSprite.getWidth())/2;
		float py = (MafiaScene.CAMERA_HEIGHT - logoLoadSprite.getHeight())/2;
		logoLoadSprite.setPosition(px, py);
		
		// Reveals "LOADING..." at 7 characters per second, so its 10 characters take about 1.4 s.
		TickerText loadingTxt = new TickerText(0, 0, this.gfx.getReloadFont(), "LOADING...", new TickerText.TickerTextOptions(HorizontalAlign.RIGHT, 7), 
											   this.getVertexBufferObjectManager());
		px = (MafiaScene.CAMERA_WIDTH - loadingTxt.getWidth())/2;
		py = (MafiaScene.CAMERA_HEIGHT - loadingTxt.getHeight())/2;
		// Puts the text 130 px below the vertical centre, under the logo.
		loadingTxt.setPosition(px, py + 130);
		
		this.loadScene.attachChild(loadingTxt);
		this.loadScene.attachChild(logoLoadSprite);

	}
	
	/**
	 * Loads every library atlas and every target atlas from gfx onto the GPU. It is called from
	 * the first timer in onCreateScene, and it has to run before the scenes and HUD that use those
	 * textures are shown.
	 */
	public void loadLibraryResources(){
		
		ArrayList<BitmapTextureAtlas> libAtlasList = this.gfx.getLibraryAtlasList();
		ArrayList<BitmapTextureAtlas> targetAtlasList = this.gfx.getTargetAtlasList();
		
		for(BitmapTextureAtlas atlas : libAtlasList)
			atlas.load();
		
		for (BitmapTextureAtlas targetAtlas : targetAtlasList)
			targetAtlas.load();
		
	}

	@Override
	protected Scene onCreateScene() {
		
		// Cached once so that setHUD and the update methods share one vertex buffer manager.
		this.buffer = this.getVertexBufferObjectManager();
		
		// The background and frame sprites come from gfx, built once and reused for every rebuild.
		this.bgSprite = this.gfx.getMainMenuBgSprite();
		this.frameSprite = this.gfx.getLibFrameSprite();
		
		this.gangstersScene = new Scene();
		this.weaponsScene = new Scene();
		this.itemsScene = new Scene();
		
		this.hud = new HUD();
		
		// After 2 s on the loading scene, this timer loads the library textures, removes itself,
		// and registers a second 1 s timer. Only that second timer shows the library, so it
		// appears about 3 s after start.
		TimerHandler transitionHandler = new TimerHandler(2.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				loadLibraryResources();
				
				// Removing the first timer stops it from loading the atlases again.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				TimerHandler refreshHandler = new TimerHandler(1.0f, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						// Order matters here: the gangsters scene is filled before it is shown.
						// setHUD must run before setScene so that the tabs and arrows exist when
						// the user can first touch the screen.
						updateFrameContents(menuSelected);
						loadScene.detachSelf();
						setHUD();
						mEngine.setScene(gangstersScene);
						
					}
				});
				
				mEngine.registerUpdateHandler(refreshHandler);
				
			}
		});
		
		this.mEngine.registerUpdateHandler(transitionHandler);

		// The engine shows this loading scene first, while the timers above do the slow loading.
		return loadScene;
		
	}
	
	/**
	 * Builds all HUD sprites and their touch handlers, registers the touchable ones, and sets the
	 * HUD on the camera. The handlers use gngSelectedSprite and the other overlays, which are
	 * created further down. This works because handlers only run on touches, after this method has
	 * finished.
	 */
	protected void setHUD() {
		
		this.arrowLeftSprite = new Sprite(35, 143,  this.gfx.getArrowLeftRegion(), buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on the down event, so one press moves one step. Returning true for
				// every action stops the touch from reaching anything else.
				if ( pSceneTouchEvent.isActionDown() ) {
					if(menuSelected==GANGSTERS_MENU) {
						// Steps back with wrap-around. For example, gangsterSelected 0 becomes 13,
						// the last of the 14 names.
						if(gangsterSelected-1 >= 0)
							gangsterSelected--;
						else
							gangsterSelected = GANGSTER_NAMES.length-1;
					} else if (menuSelected==WEAPONS_MENU) {
						if(weaponSelected-1 >= 0)
							weaponSelected--;
						else
							weaponSelected = WEAPON_NAMES.length-1;
					} else {
						if(itemSelected-1 >= 0)
							itemSelected--;
						else
							itemSelected = ITEM_NAMES.length-1;
						
					}
					// Rebuilds only the active tab's scene with the new index, then plays the
					// click.
					updateFrameContents(menuSelected);
					sfx.getGunclipSound().play();
				}
				return true;
			}	
		};
		
		this.arrowRightSprite = new Sprite(664, 143, this.gfx.getArrowRightRegion(), buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.isActionDown() ){
					if(menuSelected==GANGSTERS_MENU) {
						// Steps forward with wrap-around. For example, 13 becomes 0 for gangsters,
						// and weapon 9 becomes 0.
						if(gangsterSelected+1 < GANGSTER_NAMES.length)
							gangsterSelected++;
						else
							gangsterSelected = 0;
					} else if (menuSelected==WEAPONS_MENU) {
						if(weaponSelected+1 < WEAPON_NAMES.length)
							weaponSelected++;
						else
							weaponSelected = 0;
					} else {
						if(itemSelected+1 < ITEM_NAMES.length)
							itemSelected++;
						else
							itemSelected = 0;
						
					}
					updateFrameContents(menuSelected);
					sfx.getGunclipSound().play();
				}
				return true;
			}	
		};
		
		gngSprite = new Sprite(158, 22, this.gfx.getLibGangstersRegion(), buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.isActionDown() ){
					sfx.getGunclipSound().play();
					// Touching the tab that is already active only plays the sound. Otherwise the
					// highlight moves to this tab, the scene is refilled and the engine switches
					// to it.
					if (menuSelected != GANGSTERS_MENU){
						
						// The hasParent checks keep this safe to run whichever overlay is attached
						// now: attaching twice, or detaching an entity with no parent, is never
						// attempted.
						if(!gngSelectedSprite.hasParent())
							hud.attachChild(gngSelectedSprite);
						
						if(wpnSelectedSprite.hasParent())
							wpnSelectedSprite.detachSelf();
						
						if(itemSelectedSprite.hasParent())
							itemSelectedSprite.detachSelf();
						
						menuSelected = GANGSTERS_MENU;
						updateFrameContents(menuSelected);
						mEngine.setScene(gangstersScene);
					}
				}
				return true;
			}	
		};
		
		wpnSprite = new Sprite(325, 22, this.gfx.getLibWeaponsRegion(), buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.isActionDown() ){
					sfx.getGunclipSound().play();
					// Same tab-switch steps as the gangsters tab, but for weapons.
					if (menuSelected != WEAPONS_MENU){
						
						if(!wpnSelectedSprite.hasParent())
							hud.attachChild(wpnSelectedSprite);
						
						if(gngSelectedSprite.hasParent())
							gngSelectedSprite.detachSelf();
						
						if(itemSelectedSprite.hasParent())
							itemSelectedSprite.detachSelf();
						
						menuSelected = WEAPONS_MENU;
						updateFrameContents(menuSelected);
						mEngine.setScene(weaponsScene);
					}
				}
				return true;
			}	
		};
		
		itemSprite = new Sprite(472, 22, this.gfx.getLibItemsRegion(), buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.isActionDown() ){
					sfx.getGunclipSound().play();
					// Same tab-switch steps as the gangsters tab, but for items.
					if (menuSelected != ITEMS_MENU){
						
						if(!itemSelectedSprite.hasParent())
							hud.attachChild(itemSelectedSprite);
						
						if(wpnSelectedSprite.hasParent())
							wpnSelectedSprite.detachSelf();
						
						if(gngSelectedSprite.hasParent())
							gngSelectedSprite.detachSelf();
						
						menuSelected = ITEMS_MENU;
						updateFrameContents(menuSelected);
						mEngine.setScene(itemsScene);
					}
				}
				return true;
			}	
		};
		
		// The overlays share coordinates with their tab sprites, so an attached overlay covers its
		// tab exactly.
		gngSelectedSprite = new Sprite(158, 22, this.gfx.getLibGangstersSelectedRegion(), buffer);
		wpnSelectedSprite = new Sprite(325, 22, this.gfx.getLibWeaponsSelectedRegion(), buffer);
		itemSelectedSprite = new Sprite(472, 22, this.gfx.getLibItemsSelectedRegion(), buffer);
		
		backButtonSprite = new Sprite(25, 440, this.gfx.getBackButtonRegion(), this.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
										
				if ( pSceneTouchEvent.isActionDown() ) {
					sfx.getGunclipSound().play();
					// Closes the library activity, which ends this screen.
					finish();
				}
					return true;
			}
		};
		
		// Only these six sprites are touch areas. The highlight overlays are left out on purpose
		// so they never catch taps.
		hud.registerTouchArea(backButtonSprite);
		hud.registerTouchArea(arrowLeftSprite);
		hud.registerTouchArea(arrowRightSprite);
		hud.registerTouchArea(gngSprite);
		hud.registerTouchArea(wpnSprite);
		hud.registerTouchArea(itemSprite);
		
		hud.attachChild(backButtonSprite);
		hud.attachChild(arrowLeftSprite);
		hud.attachChild(arrowRightSprite);
		hud.attachChild(gngSprite);
		hud.attachChild(wpnSprite);
		hud.attachChild(itemSprite);
		// Highlights gangsters at the start, which matches menuSelected's initial value.
		hud.attachChild(gngSelectedSprite);

		mEngine.getCamera().setHUD(hud);
		
	}
	
	/**
	 * Sends the tab id to the matching rebuild method. The parameter hides the field of the same
	 * name, so callers choose which tab is refreshed.
	 */
	protected void updateFrameContents(int menuSelected) {
		
		if(menuSelected==GANGSTERS_MENU)
			this.updateGangsterInfo();
		else if(menuSelected==ITEMS_MENU)
			this.updateItemInfo();
		else if(menuSelected==WEAPONS_MENU)
			this.updateWeaponInfo();
		
	}

	/**
	 * Clears gangstersScene and refills it with the selected gangster's picture, name, description
	 * and stats, drawn in the order background, picture, frame, then the three texts.
	 */
	public void updateGangsterInfo() {
		
		String gangsterName = GANGSTER_NAMES[gangsterSelected];
		String gangsterInfo = GANGSTER_TEXTS[gangsterSelected];
		String gangsterStats = GANGSTER_STATS[gangsterSelected];
		
		// The picture comes from gfx for the same index, so the image order has to match
		// GANGSTER_NAMES.
		Sprite img = new Sprite(0, 0,  this.gfx.getLibGangstersRegion(gangsterSelected), buffer);
		
		// Detaching the old picture and texts stops each press from stacking a new set on top of
		// the old ones.
		if(this.gangstersScene.getChildCount() != 0)
			this.gangstersScene.detachChildren();
		
		// The text length is passed as its capacity, so the Text can hold exactly this string.
		Text gngName = new Text(280, 75, this.headerFont, gangsterName, gangsterName.length(), buffer);	
		Text gngInfo = new Text(280, 130, this.contentFont, gangsterInfo, gangsterInfo.length(), buffer);
		gngInfo.setAutoWrap(AutoWrap.WORDS);
		gngInfo.setAutoWrapWidth(350);
		Text gngStats = new Text(280, 325, this.contentFont, gangsterStats, gangsterStats.length(), buffer);
		// stats sit below the wrapped description
		gngStats.setPosition(280, gngInfo.getHeight() + 150);
		
		// bgSprite may still belong to another tab's scene. It is detached first so it can be
		// attached here.
		if(bgSprite.hasParent())
			bgSprite.detachSelf();
		
		if(frameSprite.hasParent())
			frameSprite.detachSelf();
		
		gangstersScene.attachChild(bgSprite);
		gangstersScene.attachChild(img);
		gangstersScene.attachChild(frameSprite);
		gangstersScene.attachChild(gngName);
		gangstersScene.attachChild(gngInfo);
		gangstersScene.attachChild(gngStats);
	
	}
	
	/**
	 * Clears weaponsScene and refills it for weaponSelected, in the same drawing order as
	 * updateGangsterInfo, but with a title font chosen by length.
	 */
	public void updateWeaponInfo() {
		
		String weaponName = WEAPON_NAMES[weaponSelected];
		String weaponInfo = WEAPON_TEXTS[weaponSelected];
		String weaponStats = WEAPON_STATS[weaponSelected];
		
		if(this.weaponsScene.getChildCount() != 0)
			this.weaponsScene.detachChildren();
		
		Sprite img = new Sprite(0, 0,  this.gfx.getLibWeaponsRegion(weaponSelected), buffer);
		
		Text wpnName;
		
		// For example, "DOUBLE BARREL SHOTGUN" (21 characters) gets the 28 px font, "COLT .38
		// SPECIAL" (16) and "BRASS KNUCKLES" (14) get 36 px, and "BASEBALL BAT" (12) keeps 44 px.
		if(weaponName.length()>16)
			wpnName = new Text(280, 80, this.tinyHeaderFont, weaponName, buffer);
		else if(weaponName.length()>12)
			wpnName = new Text(280, 80, this.smallHeaderFont, weaponName, buffer);
		else
			wpnName = new Text(280, 80, this.headerFont, weaponName, buffer);		
		
		Text wpnInfo = new Text(280, 140, this.contentFont, weaponInfo, buffer);
		wpnInfo.setAutoWrap(AutoWrap.WORDS);
		wpnInfo.setAutoWrapWidth(350);
		Text wpnStats = new Text(280, 310, this.contentFont, weaponStats, buffer);
		// The description starts at y=140, so the stats sit 10 px below its wrapped bottom edge.
		wpnStats.setPosition(280, wpnInfo.getHeight() + 150);
		
		if(bgSprite.hasParent())
			bgSprite.detachSelf();
		
		if(frameSprite.hasParent())
			frameSprite.detachSelf();
		
		this.weaponsScene.attachChild(bgSprite);
		this.weaponsScene.attachChild(img);
		this.weaponsScene.attachChild(frameSprite);
		this.weaponsScene.attachChild(wpnName);
		this.weaponsScene.attachChild(wpnInfo);
		this.weaponsScene.attachChild(wpnStats);
	
	}
	
	/**
	 * Clears itemsScene and refills it for itemSelected, with the same layout and font-by-length
	 * rule as updateWeaponInfo.
	 */
	public void updateItemInfo() {
		
		String itemName = ITEM_NAMES[itemSelected];
		String itemInfo = ITEM_TEXTS[itemSelected];
		String itemStats = ITEM_STATS[itemSelected];
		
		if(this.itemsScene.getChildCount() != 0)
			this.itemsScene.detachChildren();
		
		Sprite img = new Sprite(0, 0,  this.gfx.getLibItemsRegiont(itemSelected), buffer);
		
		Text itemName2;
		
		// For example, "MONEY (FIGHTING)" and "BULLETPROOF VEST" (16 characters each) and "DOUBLE
		// DAMAGE" (13) use 36 px. No item name is over 16 characters, so the 28 px branch is not
		// reached with the current names.
		if(itemName.length()>16)
			itemName2 = new Text(280, 80, this.tinyHeaderFont, itemName, buffer);
		else if(itemName.length()>12)
			itemName2 = new Text(280, 80, this.smallHeaderFont, itemName, buffer);
		else
			itemName2 = new Text(280, 80, this.headerFont, itemName, buffer);		
		
		Text itemInfo2 = new Text(280, 140, this.contentFont, itemInfo, buffer);
		itemInfo2.setAutoWrap(AutoWrap.WORDS);
		itemInfo2.setAutoWrapWidth(350);
		Text itemStats2 = new Text(280, 310, this.contentFont, itemStats, buffer);
		// As with weapons, the stats start 10 px below the wrapped description, whatever the
		// description's length.
		itemStats2.setPosition(280, itemInfo2.getHeight() + 150);
		
		if(bgSprite.hasParent())
			bgSprite.detachSelf();
		
		if(frameSprite.hasParent())
			frameSprite.detachSelf();
		
		// The shared background is moved into this scene before the picture and frame, so it is
		// drawn behind them.
		this.itemsScene.attachChild(bgSprite);
		this.itemsScene.attachChild(img);
		this.itemsScene.attachChild(frameSprite);
		this.itemsScene.attachChild(itemName2);
		this.itemsScene.attachChild(itemInfo2);
		this.itemsScene.attachChild(itemStats2);
	
	}
	
}
