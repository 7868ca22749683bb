// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.font;

public class FontManager {
	/**
	 * Does nothing here; AndEngine registers the font for loading.
	 */
	public void loadFont(Font font) {
	}
}
