package syriro.dbvj.shootout.graphics;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Getters return the stored atlas or region reference as is, which stays null until assigned.
 */
public class GFXManager {

	private TiledTextureRegion documentsRegion;
	private BitmapTextureAtlas documentsAtlas;

	private TextureRegion buttonGameOverRegion;
	private BitmapTextureAtlas buttonGameOverAtlas;

	public TiledTextureRegion getDocsRegion() {
		return documentsRegion;
	}

	public BitmapTextureAtlas getDocumentsAtlas() {
		return documentsAtlas;
	}

	public void setDocumentsAtlas(BitmapTextureAtlas documentsAtlas) {
		this.documentsAtlas = documentsAtlas;
	}

	public BitmapTextureAtlas getButtonGameOverAtlas() {
		return buttonGameOverAtlas;
	}

	public TextureRegion getButtonGameOverRegion(){
		return buttonGameOverRegion;
	}
	
	// Picks the shoot animation for an enemy type; unknown types fall back to the police region.
	public TiledTextureRegion getEnemyShootRegion(int type) {
		// Codes 0 to 11 each match exactly one branch, so branch order doesn't matter. The police
		// region is reached only for negative codes or codes above 11. A new enemy type needs its
		// own branch before that default.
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
