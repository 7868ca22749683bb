// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mBackgroundEnabled = true;

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void setBackgroundEnabled(boolean enabled) {
		mBackgroundEnabled = enabled;
	}

	public void registerTouchArea(ITouchArea touchArea) {
		mTouchAreas.add(touchArea);
	}

	public void unregisterTouchArea(ITouchArea touchArea) {
		mTouchAreas.remove(touchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
		mOnSceneTouchListener = listener;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public void setChildScene(Scene childScene) {
		mChildScene = childScene;
	}

	/** The flags are ignored: the child always takes the touches, and the parent keeps updating. */
	public void setChildScene(Scene childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		setChildScene(childScene);
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(secondsElapsed);
		}
	}

	/** The child scene if shown, else the touch areas (shown or not, as in the engine) topmost first, else the listener. */
	public boolean onSceneTouchEvent(TouchEvent touchEvent) {
		if (mChildScene != null) {
			return mChildScene.onSceneTouchEvent(touchEvent);
		}
		float x = touchEvent.getX();
		float y = touchEvent.getY();
		ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			ITouchArea area = areas[i];
			if (area.contains(x, y)) {
				// Local coordinates are the scene point minus the area's origin, ignoring scale
				// and rotation. The engine applies the inverse of the area's full transform.
				float[] origin = area instanceof IEntity ? ((IEntity) area).convertLocalToSceneCoordinates(0, 0) : new float[2];
				if (area.onAreaTouched(touchEvent, x - origin[0], y - origin[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, touchEvent);
	}
}
