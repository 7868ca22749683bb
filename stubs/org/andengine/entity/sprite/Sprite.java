// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;

	public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, textureRegion.getWidth(), textureRegion.getHeight());
		mTextureRegion = textureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public boolean isFlippedHorizontal() {
		return mFlippedHorizontal;
	}

	public void setFlippedHorizontal(boolean flipped) {
		mFlippedHorizontal = flipped;
	}

	public boolean isFlippedVertical() {
		return mFlippedVertical;
	}

	public void setFlippedVertical(boolean flipped) {
		mFlippedVertical = flipped;
	}

	@Override
	public void reset() {
		super.reset();
		mFlippedHorizontal = false;
		mFlippedVertical = false;
	}
}
