/*
 * Shows a centered logo, starts its frame animation after 2.5 seconds, and from 5 seconds on fades
 * it by 0.02 alpha per update, then switches to MainMenu once the fade goes below zero.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.AnimatedSprite;

public class Logo extends SceneBase {
	private AnimatedSprite bg; 
	private AnimatedSprite logo;
	private float sumTime;
	/**
	 * Seconds before the fade begins.
	 */
	private final int displayTime = 5;
	/**
	 * Keeps animate from being called more than once.
	 */
	boolean ISplay;
	public Logo() {
		super(false);
		ISplay = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		init();
	}

	private void init() {
		bg = new AnimatedSprite(0, 0, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this, "companylog"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		logo = new AnimatedSprite(0, 0, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this, "companylog"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		logo.setPosition((Main.ExampleScene.S_W - logo.getWidth()) / 2, (Main.ExampleScene.S_H - logo.getHeight()) / 2);
		getScene().attachChild(logo);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		sumTime += secondsElapsed;
		if(ISplay && sumTime>2.5){
			// Each frame shows for 100 ms.
			logo.animate(100);	
			ISplay=false;
		}
		if (sumTime > displayTime) {
			// Past displayTime the animation stops as soon as it reaches its last frame and holds
			// there.
			if(logo.getCurrentTileIndex() >= logo.getTileCount() -1){
				logo.stopAnimation();
				logo.setCurrentTileIndex(logo.getTileCount() -1);
			}
			// Alpha is read from bg, which gets the same value as logo, so from 1 the fade lasts
			// about 50 updates and depends on frame count, not time.
			float alpha = bg.getAlpha() - 0.02f;
			if (alpha < 0) {
				transitScene(MainMenu.class);
			} else {
				bg.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				bg.setAlpha(alpha);
				logo.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				logo.setAlpha(alpha);
			}
		}
	}



}
