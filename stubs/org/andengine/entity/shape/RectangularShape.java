// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(float x, float y, float width, float height) {
		super(x, y);
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float width) {
		mWidth = width;
	}

	public void setHeight(float height) {
		mHeight = height;
	}

	public void setBlendFunction(int sourceBlendFunction, int destinationBlendFunction) {
	}

	/**
	 * Tests an unscaled, unrotated box, whereas the engine checks the transformed shape.
	 */
	public boolean contains(float x, float y) {
		float[] origin = convertLocalToSceneCoordinates(0, 0);
		return x >= origin[0] && x < origin[0] + mWidth && y >= origin[1] && y < origin[1] + mHeight;
	}

	public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}
}
