package syriro.dbvj.shootout.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds one atlas, one region and one sprite for every piece of the docks scene. The three fields
 * of a piece share a name stem, and all of them are filled in setDocksGraphics.
 */
public class GFXManager {
	
	// --- Day / Night  ---
		private BitmapTextureAtlas docksSkyAtlas;
		private TextureRegion	   docksSkyRegion;
		private Sprite			   docksSkySprite;
		
		private BitmapTextureAtlas docksFloorAtlas;
		private TextureRegion	   docksFloorRegion;
		private Sprite			   docksFloorSprite;
				
		private BitmapTextureAtlas dockLightsAtlas;
		private TextureRegion	   docksLightsRegion;
		private Sprite			   dockLightsSprite;
						
		private BitmapTextureAtlas train1Atlas;
		private TextureRegion	   train1Region;
		private Sprite			   train1Sprite;
								
		private BitmapTextureAtlas train2Atlas;
		private TextureRegion	   train2Region;
		private Sprite			   train2Sprite;
										
		private BitmapTextureAtlas trainFxAtlas;
		private TextureRegion	   trainFxRegion;
		private Sprite			   trainFxSprite;
												
		private BitmapTextureAtlas ship1Atlas;
		private TextureRegion	   ship1Region;
		private Sprite			   ship1Sprite;
												
		private BitmapTextureAtlas ship2Atlas;
		private TextureRegion	   ship2Region;
		private Sprite			   ship2Sprite;
														
		private BitmapTextureAtlas ship11Atlas;
		private TextureRegion	   ship11Region;
		private Sprite			   ship11Sprite;
		
 		private BitmapTextureAtlas ship12Atlas;
		private TextureRegion	   ship12Region;
		private Sprite			   ship12Sprite;
			
 		private BitmapTextureAtlas ship13Atlas;
		private TextureRegion	   ship13Region;
		private Sprite			   ship13Sprite;
			
 		private BitmapTextureAtlas ship14Atlas;
		private TextureRegion	   ship14Region;
		private Sprite			   ship14Sprite;
		
		private BitmapTextureAtlas container1Atlas;
		private TextureRegion	   container1Region;
		private Sprite			   container1Sprite;						
		
		private BitmapTextureAtlas container2Atlas;
		private TextureRegion	   container2Region;
		private Sprite			   container2Sprite;						
				
		private BitmapTextureAtlas container1FxAtlas;
		private TextureRegion	   container1FxRegion;
		private Sprite			   container1FxSprite;						
						
		private BitmapTextureAtlas container2FxAtlas;
		private TextureRegion	   container2FxRegion;
		private Sprite			   container2FxSprite;						
		
		private BitmapTextureAtlas box41Atlas;
		private TextureRegion	   box41Region;
		private Sprite			   box41Sprite;		
		
		private BitmapTextureAtlas box42Atlas;
		private TextureRegion	   box42Region;
		private Sprite			   box42Sprite;	
		
		private BitmapTextureAtlas box43Atlas;
		private TextureRegion	   box43Region;
		private Sprite			   box43Sprite;			
		
		private BitmapTextureAtlas box44Atlas;
		private TextureRegion	   box44Region;
		private Sprite			   box44Sprite;		
		
		private BitmapTextureAtlas box4FxAtlas;
		private TextureRegion	   box4FxRegion;
		private Sprite			   box4FxSprite;	
				
		private BitmapTextureAtlas box31Atlas;
		private TextureRegion	   box31Region;
		private Sprite			   box31Sprite;	
				
		private BitmapTextureAtlas box3FxAtlas;
		private TextureRegion	   box3FxRegion;
		private Sprite			   box3FxSprite;	
				
		private BitmapTextureAtlas box21Atlas;
		private TextureRegion	   box21Region;
		private Sprite			   box21Sprite;	
				
		private BitmapTextureAtlas box22Atlas;
		private TextureRegion	   box22Region;
		private Sprite			   box22Sprite;	
				
		private BitmapTextureAtlas box23Atlas;
		private TextureRegion	   box23Region;
		private Sprite			   box23Sprite;	
				
		private BitmapTextureAtlas box2FxAtlas;
		private TextureRegion	   box2FxRegion;
		private Sprite			   box2FxSprite;	
				
		private BitmapTextureAtlas box11Atlas;
		private TextureRegion	   box11Region;
		private Sprite			   box11Sprite;	
				
		private BitmapTextureAtlas box12Atlas;
		private TextureRegion	   box12Region;
		private Sprite			   box12Sprite;	
				
		private BitmapTextureAtlas box13Atlas;
		private TextureRegion	   box13Region;
		private Sprite			   box13Sprite;	
						
		private BitmapTextureAtlas box1FxAtlas;
		private TextureRegion	   box1FxRegion;
		private Sprite			   box1FxSprite;	
		
		private BitmapTextureAtlas ropeBox1Atlas;
		private TextureRegion	   ropeBox1Region;
		private Sprite			   ropeBox1Sprite;
								
		private BitmapTextureAtlas ropeBox2Atlas;
		private TextureRegion	   ropeBox2Region;
		private Sprite			   ropeBox2Sprite;
								
		private BitmapTextureAtlas ropeBox3Atlas;
		private TextureRegion	   ropeBox3Region;
		private Sprite			   ropeBox3Sprite;
								
		private BitmapTextureAtlas ropeBox4Atlas;
		private TextureRegion	   ropeBox4Region;
		private Sprite			   ropeBox4Sprite;	
		
		private BitmapTextureAtlas gameOverBgAtlas;
		private TextureRegion	   gameOverBgRegion;
		private Sprite			   gameOverBgSprite;
	
	// --- Texture objects ---
		private TextureManager	   txtMgr;
		private VertexBufferObjectManager buffer;
		/**
		 * This option is passed to every atlas below, so changing it changes the filtering and
		 * alpha handling of the whole scene at once.
		 */
		private TextureOptions	   txtOpt = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
	
	// --- Methods ---
		
	/*
			public void setDocksGraphics(boolean day) ~ Load all needed graphics for main docks scene.
	*/ 
		
	public void setDocksGraphics(boolean day){							
		
		// Each call builds new atlases, regions and sprites and replaces every field, so sprites
		// from an earlier call are no longer referenced here. Each atlas holds exactly one image
		// placed at 0,0, so its width and height are sized to that one image, and the image has to
		// fit inside them. A replacement asset with larger pixel dimensions needs its atlas size
		// raised to match.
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
		// The sky, the lights and the game-over background all use 720x480 atlases, which is the
		// full scene size the other positions are laid out in.
		docksSkyAtlas 		= new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
		// The floor is 290 high and is placed at y=190 below, so it spans 190 to 480 and ends at
		// the bottom edge of the 480-high scene.
		docksFloorAtlas 	= new BitmapTextureAtlas(txtMgr, 720, 290, txtOpt);
		dockLightsAtlas 	= new BitmapTextureAtlas(txtMgr, 720, 480, txtOpt);
			
		// The game-over background chooses between two fixed .jpg paths directly instead of going
		// through getDocksString, so the day flag is applied here by hand.
		if(!day){
		gameOverBgRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, "gui/scenes/maindocksnight" + ".jpg", 0, 0);
		}else{
		gameOverBgRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverBgAtlas, context, "gui/scenes/maindocksday" + ".jpg", 0, 0);	
		}
		
		// Every other path comes from getDocksString with the same day flag, so the whole set of
		// pieces switches together. Each first argument is the name stem the asset lookup depends
		// on.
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
		docksFloorRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(docksFloorAtlas, context, getDocksString("floor",day), 0, 0);
		docksSkyRegion 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(docksSkyAtlas, context, getDocksString("sky",day), 0, 0);
		// The lights image uses one fixed path and ignores the day flag, so it is loaded for both
		// day and night.
		docksLightsRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(dockLightsAtlas, context, "objects/docks/night_light.png", 0, 0);
		
		// The two numbers are the sprite's x,y placement in the 720x480 scene. Full-screen layers
		// sit at 0,0.
		gameOverBgSprite 	= new Sprite(0,0,gameOverBgRegion,buffer);
		ropeBox1Sprite 		= new Sprite(0,274,ropeBox1Region,buffer);
		// The rope-and-box pieces chain edge to edge along x. ropeBox2 starts at 0 and is 256
		// wide, so ropeBox3 starts at 256. ropeBox3 is 46 wide, so ropeBox4 starts at 256+46=302.
		// If one of these widths changes, the x of the pieces after it has to move with it.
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
		// The fx sprites start left of and overlap the pieces they belong to. For example,
		// container1Fx at x=292 is 428 wide and reaches 720, while container1 starts at 371. The
		// positions are tuned against these atlas sizes.
		container1Sprite 	= new Sprite(371,147,container1Region,buffer);
		container1FxSprite 	= new Sprite(292,248,container1FxRegion,buffer);
		container2Sprite 	= new Sprite(146,153,container2Region,buffer);
		container2FxSprite 	= new Sprite(68,193,container2FxRegion,buffer);
		train1Sprite 		= new Sprite(0,172,train1Region,buffer);
		train2Sprite 		= new Sprite(0,62,train2Region,buffer);
		trainFxSprite 		= new Sprite(0,228,trainFxRegion,buffer);
		// The two large ships start at y=0 and overlap: ship1 runs from 11 to 659, and ship2
		// starts at 335.
		ship1Sprite 		= new Sprite(11,0,ship1Region,buffer);
		ship2Sprite 		= new Sprite(335,0,ship2Region,buffer);
		// The four small ship1_x sprites step left and down, one after another: x goes 585, 539,
		// 495, 450 and y goes 62, 66, 71, 77.
		ship11Sprite 		= new Sprite(585,62,ship11Region,buffer);
		ship12Sprite 		= new Sprite(539,66,ship12Region,buffer);
		ship13Sprite 		= new Sprite(495,71,ship13Region,buffer);
		ship14Sprite 		= new Sprite(450,77,ship14Region,buffer);
		docksSkySprite 		= new Sprite(0,0,docksSkyRegion,buffer);
		// The floor starts at y=190. The sky at 0,0 covers the whole scene behind it.
		docksFloorSprite 	= new Sprite(0,190,docksFloorRegion,buffer);
		
		dockLightsSprite 	= new Sprite(0,0,docksLightsRegion,buffer);
		// User data works as a group tag. Every piece and every fx layer of one object carries the
		// same string, so all five box4 sprites share "box4", and the ship, train and container
		// pieces share their own tags. A new piece of an existing object needs the same string as
		// its group. The game-over background is the only sprite created here that gets no tag.
		dockLightsSprite.setUserData("lights");
		
		// Four separate rope-and-box pieces all carry the single tag "ropeandbox", unlike the
		// boxes, which are numbered per group.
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
		ship1Sprite.setUserData("ship");
		ship2Sprite.setUserData("ship");
		ship11Sprite.setUserData("ship");
		ship12Sprite.setUserData("ship");
		ship13Sprite.setUserData("ship");
		ship14Sprite.setUserData("ship");
		// The sky and floor get tags of their own, so each can be told apart from the object
		// groups above.
		docksSkySprite.setUserData("sky");
		docksFloorSprite.setUserData("floor");		
	}
}
