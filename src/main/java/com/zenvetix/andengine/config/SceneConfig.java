/*
 * Describes one scene by its name and collects the resource lists it uses.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.ResourceListConfig;

/**
 * One scene's config; a "file" attribute loads that asset (root element SceneConfig) into it.
 */
public class SceneConfig extends ConfigItem {

	private String mName;

	@Override
	protected void initChildListener() {
		addChildListener(ResourceListConfig.class);
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("name") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mName = value;
			}
		});
		addAttributeListener(new AttributeListener("file") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				// Reads the asset into this same item in the middle of the outer parse. The
				// asset's children therefore come before any inline children that follow this tag
				// in the outer file.
				configItem.load(value);
			}
		});
	}

	public String getName() {
		return mName;
	}
}
