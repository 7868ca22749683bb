// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

public class Font implements IFont {
	private final float mSize;

	public Font(FontManager fontManager, AssetManager assetManager, String assetPath, float size, int color) {
		// Line height is the size here; AndEngine measures the typeface.
		mSize = size;
	}

	public float getLineHeight() {
		return mSize;
	}
}
