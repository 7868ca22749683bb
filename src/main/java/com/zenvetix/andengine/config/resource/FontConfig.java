/*
 * Reads a font's attributes during config load and builds an engine Font from them on demand.
 */
package com.zenvetix.andengine.config.resource;

import android.content.res.AssetManager;
import android.graphics.Color;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;

/**
 * A font: its id, TTF asset, size and colour (#RRGGBB).
 */
public class FontConfig extends ConfigItem {

	private String mId;
	private String mFile;
	private float mSize;
	/**
	 * White unless a color attribute is given. Color.parseColor throws IllegalArgumentException on
	 * a malformed string, and that exception escapes the load.
	 */
	private int mColor = Color.WHITE;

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
		addAttributeListener(new AttributeListener("size") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				// A missing size attribute leaves the size at 0.
				mSize = Float.parseFloat(value);
			}
		});
		addAttributeListener(new AttributeListener("color") {

			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mColor = Color.parseColor(value);
			}
		});
	}

	public String getId() {
		return mId;
	}

	/**
	 * Each call builds a new Font object. Loading it into the font manager is left to the caller.
	 */
	public Font create(FontManager fontManager, AssetManager assetManager) {
		return new Font(fontManager, assetManager, mFile, mSize, mColor);
	}
}
