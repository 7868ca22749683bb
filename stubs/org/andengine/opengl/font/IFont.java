// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();
}
