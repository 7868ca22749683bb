/*
 * Holds the engine settings read from the root element's attributes and gives access to its
 * resource lists and scene manager. Each attribute is parsed by its own listener as
 * ConfigItem.load reaches it, so a malformed number or an unknown orientation throws out of the
 * load. Attributes that never appear keep the Java defaults of 0, false or null.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.defs.ScreenOrientation;

import java.util.ArrayList;
import java.util.Locale;

public class EngineConfig extends ConfigItem {

	private int mScreenWidth;
	private int mScreenHeight;
	private boolean mFullScreen;
	private ScreenOrientation mScreenOrientation;
	private String mResolutionPolicy;
	private boolean mMultiTouch;
	private long mTouchInterval;

	@Override
	protected void initChildListener() {
		// Child tags accepted under the root are ResourceListConfig elements and a
		// SceneManagerConfig.
		addChildListener(ResourceListConfig.class);
		addChildListener(SceneManagerConfig.class);
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("screenWidth") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mScreenWidth = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("screenHeight") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mScreenHeight = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("fullScreen") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mFullScreen = Boolean.parseBoolean(value);
			}
		});
		addAttributeListener(new AttributeListener("screenOrientation") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				// Upper-cases with a fixed locale so the enum match does not depend on the device
				// language; for example, "landscape" becomes LANDSCAPE. Any other value throws
				// IllegalArgumentException.
				mScreenOrientation = ScreenOrientation.valueOf(value.toUpperCase(Locale.US));
			}
		});
		addAttributeListener(new AttributeListener("resolutionPolicy") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mResolutionPolicy = value;
			}
		});
		addAttributeListener(new AttributeListener("multiTouch") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mMultiTouch = Boolean.parseBoolean(value);
			}
		});
		addAttributeListener(new AttributeListener("touchInterval") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mTouchInterval = Long.parseLong(value);
			}
		});
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public boolean getFullScreen() {
		return mFullScreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public String getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public boolean getMultiTouch() {
		return mMultiTouch;
	}

	public long getTouchInterval() {
		return mTouchInterval;
	}

	/**
	 * Returns every ResourceListConfig child in file order.
	 */
	public ArrayList<ResourceListConfig> getAllResourceListConfigs() {
		return getChildren(ResourceListConfig.class);
	}

	/**
	 * Returns the first SceneManagerConfig child, or null if the file has none.
	 */
	public SceneManagerConfig getSceneManagerConfig() {
		return getChild(SceneManagerConfig.class);
	}
}
