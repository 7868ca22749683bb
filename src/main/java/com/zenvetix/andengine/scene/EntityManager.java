package com.zenvetix.andengine.scene;

/**
 * Links the entities a scene builds from configs (buttons) back to that scene.
 */
public class EntityManager {

	private final SceneBase mSceneBase;

	public EntityManager(SceneBase scene) {
		mSceneBase = scene;
	}

	public SceneBase getSceneBase() {
		return mSceneBase;
	}

	/**
	 * Forwards a button's event to the owning scene's onEvent.
	 */
	public void onButtonEvent(String event) {
		mSceneBase.onEvent(event);
	}
}
