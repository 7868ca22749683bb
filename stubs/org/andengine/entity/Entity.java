// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;
import java.util.List;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float alpha) {
		mAlpha = Math.max(0, Math.min(1, alpha));
	}

	public void setColor(float red, float green, float blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public float getScaleCenterX() {
		return mScaleCenterX;
	}

	public float getScaleCenterY() {
		return mScaleCenterY;
	}

	public void setScaleCenter(float x, float y) {
		mScaleCenterX = x;
		mScaleCenterY = y;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	public void setRotationCenter(float x, float y) {
		mRotationCenterX = x;
		mRotationCenterY = y;
	}

	public void setIgnoreUpdate(boolean ignoreUpdate) {
		mIgnoreUpdate = ignoreUpdate;
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(IEntity parent) {
		mParent = parent;
	}

	public void attachChild(IEntity child) {
		// There is no check for an existing parent, so a child attached elsewhere stays in that
		// parent's list too. The engine throws IllegalStateException in that case.
		child.setParent(this);
		mChildren.add(child);
	}

	public boolean detachChild(IEntity child) {
		if (!mChildren.remove(child)) {
			return false;
		}
		child.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	/** The live child list in draw order. */
	public List<IEntity> getChildren() {
		return mChildren;
	}

	public void registerEntityModifier(IEntityModifier modifier) {
		mEntityModifiers.add(modifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public void unregisterUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.remove(handler);
	}

	public float[] convertLocalToSceneCoordinates(float x, float y) {
		for (IEntity e = this; e != null; e = e.getParent()) {
			x += e.getX();
			y += e.getY();
		}
		return new float[] { x, y };
	}

	public void onUpdate(float secondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(secondsElapsed);
		}
	}

	/** Update handlers, then entity modifiers, then children; each over a copy, as they may change meanwhile. */
	protected void onManagedUpdate(float secondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(secondsElapsed);
		}
		for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (IEntity child : mChildren.toArray(new IEntity[0])) {
			child.onUpdate(secondsElapsed);
		}
	}

	/**
	 * Children and entity modifiers are left as they are, unlike the engine's reset, which resets
	 * them as well.
	 */
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mAlpha = mRed = mGreen = mBlue = 1;
		mScaleX = mScaleY = 1;
		mRotation = 0;
	}
}
