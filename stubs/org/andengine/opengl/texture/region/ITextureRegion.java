// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	ITexture getTexture();

	/** The image asset the region was cut from (null if unknown). */
	String getAssetPath();

	float getTextureX();

	float getTextureY();

	void setTextureX(float x);

	void setTextureY(float y);

	void setTextureWidth(float width);

	void setTextureHeight(float height);

	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
