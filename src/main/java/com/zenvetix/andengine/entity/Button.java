/*
 * Turns a ButtonConfig into a touchable AnimatedSprite on the scene, where tile 0 is the normal
 * look and tile 1 the pressed or DOWN look. Touches go through onTouch, which shows tile 1 on
 * press. On release it restores the look of the stored state and sends the configured event name
 * to the EntityManager. Hidden or disabled buttons ignore touches.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.defs.ButtonState;
import com.zenvetix.andengine.scene.EntityManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Button {

	private final ButtonConfig mConfig;
	private final EntityManager mEntityManager;
	private final TiledTextureRegion mTiledTextureRegion;
	private final AnimatedSprite mSprite;
	private ButtonState mState = ButtonState.BUTTON_STATE_NORMAL;
	private boolean mDisabled;
	private boolean mHidden;

	public Button(ButtonConfig config, EntityManager entityManager) {
		mConfig = config;
		mEntityManager = entityManager;
		mTiledTextureRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(entityManager.getSceneBase(),
				config.getTextureRegion());
		// The anonymous subclass routes every area touch on the sprite to this Button.
		mSprite = new AnimatedSprite(config.getX(), config.getY(), mTiledTextureRegion,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return onTouch(pSceneTouchEvent);
			}
		};
		// The touch area is registered at construction, whether or not attachTo has been called
		// yet.
		entityManager.getSceneBase().getScene().registerTouchArea(mSprite);
	}

	private boolean onTouch(TouchEvent touchEvent) {
		// Returning false leaves the touch unhandled, so it can reach other areas.
		if (mDisabled || mHidden) {
			return false;
		}
		if (touchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			showTile(1);
		} else if (touchEvent.getAction() == TouchEvent.ACTION_UP) {
			// Release restores the stored state's tile rather than tile 0, so a button set to DOWN
			// stays drawn pressed. Move events change nothing but are still consumed.
			setState(mState);
			mEntityManager.onButtonEvent(mConfig.getOnButtonUp());
		}
		return true;
	}

	private void showTile(int tile) {
		// A region with a single tile keeps showing tile 0, so single-frame buttons can still be
		// pressed.
		if (tile < mSprite.getTileCount()) {
			mSprite.setCurrentTileIndex(tile);
		}
	}

	public void attachTo(Entity parent) {
		parent.attachChild(mSprite);
	}

	public IEntity getEntity() {
		return mSprite;
	}

	public ButtonConfig getConfig() {
		return mConfig;
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}

	public void show() {
		mHidden = false;
		mSprite.setVisible(true);
	}

	public void hide() {
		mHidden = true;
		mSprite.setVisible(false);
	}

	public void setDisable(boolean disable) {
		setDisable(disable, true);
	}

	public void setDisable(boolean disable, boolean dim) {
		mDisabled = disable;
		if (dim) {
			// Dimming sets 50% alpha. setDisable(false, false) re-enables the button without
			// restoring its alpha.
			mSprite.setAlpha(disable ? 0.5f : 1f);
		}
	}

	public void setState(ButtonState state) {
		mState = state;
		showTile(state == ButtonState.BUTTON_STATE_DOWN ? 1 : 0);
	}
}
