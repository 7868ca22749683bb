// Stand-in for the engine: no GL, no drawing.
package org.andengine.input.touch;

/**
 * Keeps only position and action, unlike AndEngine's pooled event with a pointer ID.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(float x, float y, int action) {
		mX = x;
		mY = y;
		mAction = action;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}
}
