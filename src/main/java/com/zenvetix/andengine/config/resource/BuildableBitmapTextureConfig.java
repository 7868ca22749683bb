package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

/**
 * One texture atlas; its size and the places of its regions come from the texture packer.
 */
public class BuildableBitmapTextureConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		addChildListener(TiledTextureRegionConfig.class);
	}

	/**
	 * Only tiled regions are registered here; other region elements are skipped on load.
	 */
	public ArrayList<TiledTextureRegionConfig> getTiledTextureRegionConfigs() {
		return getChildren(TiledTextureRegionConfig.class);
	}
}
