// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

/** An image asset; only its size is read, from the PNG header. */
public class AssetBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mTextureWidth;
	private final int mTextureHeight;
	private int mTextureX;
	private int mTextureY;

	private AssetBitmapTextureAtlasSource(String assetPath, int width, int height) {
		mAssetPath = assetPath;
		mTextureWidth = width;
		mTextureHeight = height;
	}

	/**
	 * Skips the PNG signature and IHDR header, then reads width and height as big-endian ints;
	 * AndEngine decodes the bounds of any image format.
	 */
	public static AssetBitmapTextureAtlasSource create(AssetManager assetManager, String assetPath) {
		try (DataInputStream in = new DataInputStream(assetManager.open(assetPath))) {
			in.readFully(new byte[16]);
			return new AssetBitmapTextureAtlasSource(assetPath, in.readInt(), in.readInt());
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + assetPath, e);
		}
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public int getTextureWidth() {
		return mTextureWidth;
	}

	public int getTextureHeight() {
		return mTextureHeight;
	}

	public int getTextureX() {
		return mTextureX;
	}

	public void setTextureX(int x) {
		mTextureX = x;
	}

	public int getTextureY() {
		return mTextureY;
	}

	public void setTextureY(int y) {
		mTextureY = y;
	}
}
