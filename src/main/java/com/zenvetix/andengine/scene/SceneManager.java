/*
 * Keeps scenes keyed by simple class name and swaps the engine's current scene: transitScene shows
 * a fresh loading scene holding a fresh target, and onLoadingFinished then shows that target. Each
 * swap unloads the resources of the scene left and of its child, then starts the new one.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneManagerConfig;

import java.util.HashMap;

/**
 * Every entry into a scene uses a fresh instance of its class, so each visit starts clean.
 */
public class SceneManager {

	/**
	 * False from a transitScene until the next scene is current.
	 */
	public static boolean isTransitionDone = true;

	private final HashMap<String, SceneBase> mScenes = new HashMap<String, SceneBase>();

	private String mLoadingScene;

	private SceneBase mCurrentScene;

	public void registerScene(Class<? extends SceneBase> sceneClass) {
		// An instance is built at once, so a class without an accessible no-argument constructor
		// fails here with a RuntimeException.
		mScenes.put(sceneClass.getSimpleName(), build(sceneClass));
	}

	/**
	 * Makes the start scene current; the activity then loads, creates and starts it.
	 */
	public void init(SceneManagerConfig config) {
		mLoadingScene = config.getLoadingScene();
		mCurrentScene = mScenes.get(config.getStartScene());
		isTransitionDone = true;
	}

	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}

	SceneBase newScene(String name) {
		// Replaces the stored instance with a new one of the same class; an unregistered name
		// throws NullPointerException.
		SceneBase scene = build(mScenes.get(name).getClass());
		mScenes.put(name, scene);
		return scene;
	}

	private static SceneBase build(Class<? extends SceneBase> sceneClass) {
		try {
			return sceneClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(sceneClass.getName(), e);
		}
	}

	void transitScene(Class<? extends SceneBase> sceneClass) {
		// A transit asked for while another runs is dropped.
		if (!isTransitionDone) {
			return;
		}
		isTransitionDone = false;
		// The loading scene name must map to a LoadingSceneBase subclass, or this cast throws.
		LoadingSceneBase loadingScene = (LoadingSceneBase) newScene(mLoadingScene);
		loadingScene.setNextScene(newScene(sceneClass.getSimpleName()));
		loadingScene.load();
		loadingScene.create(this);
		setCurrentScene(loadingScene);
	}

	void onLoadingFinished(SceneBase nextScene) {
		// Set before the switch so the next scene's onStart may begin another transit.
		isTransitionDone = true;
		setCurrentScene(nextScene);
	}

	private void setCurrentScene(SceneBase scene) {
		SceneBase previous = mCurrentScene;
		mCurrentScene = scene;
		WSWAndEngineActivity.getInstance().setScene(scene.getScene());
		WSWAndEngineActivity.getInstance().setHud(scene.getHud());
		// A child still shown over the scene being left has its resources unloaded as well.
		if (previous.mChildScene != null) {
			WSWAndEngineActivity.getResourceManager().unload(previous.mChildScene);
		}
		WSWAndEngineActivity.getResourceManager().unload(previous);
		scene.onStart();
	}

	public void onUpdate(float pSecondsElapsed) {
		SceneBase scene = mCurrentScene;
		scene.onUpdate(pSecondsElapsed);
		if (scene.mChildScene != null) {
			scene.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public void release() {
		mCurrentScene = null;
		mScenes.clear();
	}
}
