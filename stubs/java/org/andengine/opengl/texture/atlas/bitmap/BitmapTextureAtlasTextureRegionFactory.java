// Headless stand-in for the AndEngine class BitmapTextureAtlasTextureRegionFactory: region size from the asset image's bounds.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and position are ignored, so nothing is added or bounds-checked; AndEngine places
	 * the image there and throws IllegalArgumentException when it would exceed the atlas.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(pContext, pAssetPath);
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(pContext, pAssetPath);
		return new TiledTextureRegion((float) size[0] / pTileColumns, (float) size[1] / pTileRows);
	}

	/** Width and height of the image at assetBasePath + path; a missing file is logged and gives 0x0. */
	private static int[] readImageSize(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Debug.e(e);
			return new int[] {0, 0};
		}
		return new int[] {options.outWidth, options.outHeight};
	}
}
