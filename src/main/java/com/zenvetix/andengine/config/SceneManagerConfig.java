/*
 * Holds the names of the start and loading scenes and keeps the SceneConfig children, which
 * getSceneConfig looks up by name.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class SceneManagerConfig extends ConfigItem {

	private String mStartScene;
	private String mLoadingScene;

	@Override
	protected void initChildListener() {
		addChildListener(SceneConfig.class);
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("startScene") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mStartScene = value;
			}
		});
		addAttributeListener(new AttributeListener("loadingScene") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mLoadingScene = value;
			}
		});
	}

	public String getStartScene() {
		return mStartScene;
	}

	public String getLoadingScene() {
		return mLoadingScene;
	}

	/**
	 * Scans in file order and returns the first SceneConfig whose name matches, or null if none
	 * does. With duplicate names, only the earliest is found. A null argument throws
	 * NullPointerException.
	 */
	public SceneConfig getSceneConfig(String name) {
		for (SceneConfig sceneConfig : getChildren(SceneConfig.class)) {
			if (name.equals(sceneConfig.getName())) {
				return sceneConfig;
			}
		}
		return null;
	}
}
