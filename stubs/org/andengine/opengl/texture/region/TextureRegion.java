// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected float mTextureX;
	protected float mTextureY;
	protected float mTextureWidth;
	protected float mTextureHeight;
	private final String mAssetPath;

	public TextureRegion(ITexture texture, float x, float y, float width, float height) {
		mTexture = texture;
		mTextureX = x;
		mTextureY = y;
		mTextureWidth = width;
		mTextureHeight = height;
		// AndEngine has no such lookup: the atlas source under the top-left corner is found at
		// construction, so sources must be added first.
		mAssetPath = texture instanceof BitmapTextureAtlas ? ((BitmapTextureAtlas) texture).getAssetPath(x, y) : null;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}

	public void setTextureX(float x) {
		mTextureX = x;
	}

	public void setTextureY(float y) {
		mTextureY = y;
	}

	public void setTextureWidth(float width) {
		mTextureWidth = width;
	}

	public void setTextureHeight(float height) {
		mTextureHeight = height;
	}

	public float getWidth() {
		return mTextureWidth;
	}

	public float getHeight() {
		return mTextureHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
	}
}
