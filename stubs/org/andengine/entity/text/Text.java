// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Its size comes from the font size: 0.6 x size per character of the longest line, size per line. */
public class Text extends RectangularShape {
	private final IFont mFont;
	private CharSequence mText;

	/**
	 * maxCharacters is ignored here; AndEngine throws for longer text.
	 */
	public Text(float x, float y, IFont font, CharSequence text, int maxCharacters,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, 0, 0);
		mFont = font;
		setText(text);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence text) {
		mText = text;
		int longest = 0;
		String[] lines = text.toString().split("\n", -1);
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		mWidth = longest * mFont.getLineHeight() * 0.6f;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
