/*
 * Extends the plain region config with a tile grid, a layout position and an optional flag, and
 * builds a TiledTextureRegion.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A region split into columns x rows tiles; x, y is where the scene lays it out. An optional
 * region loads only when its scene asks for it (SceneBase.onBuildableTextureAtlasLoad).
 */
public class TiledTextureRegionConfig extends TextureRegionConfig {

	/**
	 * Public fields written directly by the x and y attributes. Each is 0 when its attribute is
	 * absent.
	 */
	public int x;
	public int y;

	/**
	 * The default grid is 1 by 1, so a region without columns or rows attributes acts as a single
	 * frame.
	 */
	private int mColumns = 1;
	private int mRows = 1;
	private boolean mOptional;

	@Override
	protected void initAttributeListener() {
		// Keeps the base class's id and file listeners. The handlers below go into the same map.
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("columns") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mColumns = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("rows") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mRows = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("x") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				x = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("y") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				y = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("optional") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mOptional = Boolean.parseBoolean(value);
			}
		});
	}

	public int getColumns() {
		return mColumns;
	}

	public int getRows() {
		return mRows;
	}

	public boolean isOptional() {
		return mOptional;
	}

	/**
	 * The rectangle is split evenly into the grid; for example, 128x64 pixels with 2 columns and 1
	 * row gives two tiles of 64x64.
	 */
	@Override
	public TiledTextureRegion create(BitmapTextureAtlas texture, int left, int top, int width, int height) {
		return TiledTextureRegion.create(texture, left, top, width, height, mColumns, mRows);
	}
}
