/*
 * Holds a button's position, texture region id and the event name sent on release, and creates the
 * Button entity from them.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.EntityManager;

public class ButtonConfig extends ConfigItem {

	private float mX;
	private float mY;
	private String mTextureRegion;
	private String mOnButtonUp;

	public float getX() {
		return mX;
	}

	public void setX(float x) {
		mX = x;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		mY = y;
	}

	public void setHeight(float height) {
	}

	public String getTextureRegion() {
		return mTextureRegion;
	}

	public void setTextureRegion(String textureRegionId) {
		mTextureRegion = textureRegionId;
	}

	public String getOnButtonUp() {
		return mOnButtonUp;
	}

	public void setOnButtonUp(String event) {
		mOnButtonUp = event;
	}

	/**
	 * The Button looks up its region and registers its touch area on the manager's scene right
	 * away, so the scene's resources must already be loaded.
	 */
	public Object create(EntityManager entityManager) {
		return new Button(this, entityManager);
	}
}
