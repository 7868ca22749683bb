// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** An area split into columns x rows tiles, numbered row by row; its width and height are a tile's. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mColumns;
	private final int mRows;

	private TiledTextureRegion(ITexture texture, float x, float y, float width, float height, int columns, int rows) {
		super(texture, x, y, width, height);
		mColumns = columns;
		mRows = rows;
	}

	public static TiledTextureRegion create(ITexture texture, int x, int y, int width, int height, int columns, int rows) {
		return new TiledTextureRegion(texture, x, y, width, height, columns, rows);
	}

	public int getTileCount() {
		return mColumns * mRows;
	}

	/**
	 * New region per call here; AndEngine returns the same stored tile region.
	 */
	public ITextureRegion getTextureRegion(int tileIndex) {
		return new TextureRegion(mTexture, mTextureX + tileIndex % mColumns * getWidth(),
				mTextureY + tileIndex / mColumns * getHeight(), getWidth(), getHeight());
	}

	@Override
	public float getWidth() {
		return mTextureWidth / mColumns;
	}

	@Override
	public float getHeight() {
		return mTextureHeight / mRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight, mColumns, mRows);
	}
}
