// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.texture;

import org.andengine.util.system.WSWLoadTextureConfig;

import java.util.HashSet;

/** Counts the bytes (width x height x 4) of the loaded textures; past the level's budget the GPU memory is full. */
public class TextureManager {
	private static final long BUDGET_BYTES_PER_LEVEL = 48L << 20;

	private final HashSet<ITexture> mLoadedTextures = new HashSet<ITexture>();
	private long mLoadedBytes;

	public boolean loadTexture(ITexture texture) {
		if (!mLoadedTextures.add(texture)) {
			return false;
		}
		mLoadedBytes += bytes(texture);
		if (mLoadedBytes > BUDGET_BYTES_PER_LEVEL * WSWLoadTextureConfig.getLevel()) {
			WSWLoadTextureConfig.setGPUMemoryFull(true);
		}
		return true;
	}

	public boolean unloadTexture(ITexture texture) {
		if (!mLoadedTextures.remove(texture)) {
			return false;
		}
		mLoadedBytes -= bytes(texture);
		return true;
	}

	private static long bytes(ITexture texture) {
		return 4L * texture.getWidth() * texture.getHeight();
	}
}
