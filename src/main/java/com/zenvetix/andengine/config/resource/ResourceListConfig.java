/*
 * Groups the texture atlases and fonts that are packed and loaded together as one list.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.ConfigItem;

public class ResourceListConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		addChildListener(BuildableBitmapTextureConfig.class);
		addChildListener(FontConfig.class);
	}
}
