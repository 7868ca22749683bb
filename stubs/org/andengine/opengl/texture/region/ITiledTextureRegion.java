// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int tileIndex);
}
