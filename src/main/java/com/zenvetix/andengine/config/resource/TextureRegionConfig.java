/*
 * Names one image region by id and source file, and builds a TextureRegion on a given atlas at a
 * given rectangle.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class TextureRegionConfig extends ConfigItem {

	/**
	 * The key under which the created region is registered and later looked up.
	 */
	private String mId;
	private String mFile;

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("id") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mId = value;
			}
		});
		addAttributeListener(new AttributeListener("file") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mFile = value;
			}
		});
	}

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}

	/**
	 * The coordinates and size are in atlas pixels and come from the caller. This config keeps no
	 * placement of its own.
	 */
	public ITextureRegion create(BitmapTextureAtlas texture, int x, int y, int width, int height) {
		return new TextureRegion(texture, x, y, width, height);
	}
}
