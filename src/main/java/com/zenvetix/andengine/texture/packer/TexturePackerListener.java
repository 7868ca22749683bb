/*
 * Callback that receives a texture region config together with the texture region made for it.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;

import org.andengine.opengl.texture.region.ITextureRegion;

public interface TexturePackerListener {

	void onCreateTextureRegion(TextureRegionConfig config, ITextureRegion textureRegion);
}
