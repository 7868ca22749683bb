package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Told about each region the packer has placed on its atlas.
 */
public interface TexturePackerListener {

	void onCreateTextureRegion(TextureRegionConfig config, ITextureRegion textureRegion);
}
