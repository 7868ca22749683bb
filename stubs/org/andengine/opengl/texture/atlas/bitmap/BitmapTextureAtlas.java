// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

import java.util.ArrayList;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<AssetBitmapTextureAtlasSource> mSources = new ArrayList<AssetBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Unlike AndEngine, this does not check that the source fits in the atlas, and sources are
	 * only recorded, never drawn.
	 */
	public void addTextureAtlasSource(AssetBitmapTextureAtlasSource source, int x, int y) {
		source.setTextureX(x);
		source.setTextureY(y);
		mSources.add(source);
	}

	/**
	 * AndEngine's atlas has no such lookup: the first source that contains the point wins, and
	 * null means none does.
	 */
	public String getAssetPath(float x, float y) {
		for (AssetBitmapTextureAtlasSource s : mSources) {
			if (x >= s.getTextureX() && x < s.getTextureX() + s.getTextureWidth()
					&& y >= s.getTextureY() && y < s.getTextureY() + s.getTextureHeight()) {
				return s.getAssetPath();
			}
		}
		return null;
	}
}
