// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.font;

public class FontManager {
	/** Nothing to upload: a stand-in font has no glyph texture. */
	public void loadFont(Font font) {
	}
}
