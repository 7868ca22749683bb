/*
 * A packer node wrapping one asset bitmap source together with its region config. Its rectangle
 * takes the source's size, and apply() draws the source into a BitmapTextureAtlas at the
 * rectangle's top-left, then hands the created region to the listener. It accepts no children, and
 * COMPARATOR orders nodes widest first, then tallest.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.Comparator;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class TextureRegionNode extends Node {

	/**
	 * Shared comparator; sorting with it puts 128x32 before 64x256 (wider first) and 64x64 before
	 * 64x32 (equal width, taller first).
	 */
	public static TextureRegionNodeComparator COMPARATOR = new TextureRegionNodeComparator();

	private AssetBitmapTextureAtlasSource mSource;
	private TextureRegionConfig mConfig;

	private static class TextureRegionNodeComparator implements
			Comparator<TextureRegionNode> {
		@Override
		public int compare(TextureRegionNode lhs, TextureRegionNode rhs) {
			int result = rhs.mSource.getTextureWidth()
					- lhs.mSource.getTextureWidth();
			if (result == 0)
				result = rhs.mSource.getTextureHeight()
						- lhs.mSource.getTextureHeight();
			return result;
		}
	}

	public TextureRegionNode(TextureRegionConfig tc,
			AssetBitmapTextureAtlasSource source) {
		super();

		this.mConfig = tc; // prepare the TextureRegionConfig
		this.mSource = source;// prepare the TextureRegionSource

		// Only the size comes from the source; the position starts at 0,0, and apply() uses
		// whatever mRect.left and top hold when it runs.
		setRect(0, 0, source.getTextureWidth(), source.getTextureHeight());
	}

	public boolean insert(Node child, int padding) {

		return false; // A content node can't take child nodes!
	}

	public void apply(BitmapTextureAtlas texture, TexturePackerListener listener) {
		DebugUtil.d(DebugUtil.Module.PACK, "textureRegion: "+mConfig.getFile()+" - "+mRect.left+"/"+mRect.top+"/"+mSource.getTextureWidth()+"/"+mSource.getTextureHeight());
		// Draws the Content (i.e. the source texture) into the TextureAtlas.
		texture.addTextureAtlasSource(mSource, mRect.left, mRect.top);
		// Notify the listener about a new TextureRegion.
		listener.onCreateTextureRegion(
				mConfig,
				mConfig.create(texture, mRect.left, mRect.top,
						mSource.getTextureWidth(), mSource.getTextureHeight()));
	}
	
	public void release() {
		super.release();
		// References are dropped after the base release, so apply, getConfig and getSource are not
		// usable afterwards.
		this.mConfig = null;
		this.mSource = null;
	}

	public TextureRegionConfig getConfig() {
		return mConfig;
	}

	public AssetBitmapTextureAtlasSource getSource() {
		return mSource;
	}

}
