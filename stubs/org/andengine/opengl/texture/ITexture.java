// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
