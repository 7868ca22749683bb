package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

/**
 * Places a list of regions on one atlas, largest first; the atlas is the smallest power-of-two
 * size they fit in (its shorter side doubled until they do).
 */
public class TexturePacker {

	private static final int PADDING = 1;

	public static BitmapTextureAtlas pack(List<? extends TextureRegionConfig> regions, TexturePackerListener listener) {
		ArrayList<TextureRegionNode> nodes = new ArrayList<TextureRegionNode>();
		// Each side becomes the power of two that holds the largest region; a 100x40 region gives
		// 128x64.
		int width = 1;
		int height = 1;
		for (TextureRegionConfig region : regions) {
			TextureRegionNode node = new TextureRegionNode(region,
					AssetBitmapTextureAtlasSource.create(WSWAndEngineActivity.getAssetManager(), region.getFile()));
			nodes.add(node);
			while (width < node.mRect.width()) {
				width <<= 1;
			}
			while (height < node.mRect.height()) {
				height <<= 1;
			}
		}
		Collections.sort(nodes, TextureRegionNode.COMPARATOR);
		Node root;
		// Every try builds a new tree from the start.
		while ((root = place(nodes, width, height)) == null) {
			// The shorter side doubles, width on a tie: 128x64, then 128x128, then 256x128.
			if (width <= height) {
				width <<= 1;
			} else {
				height <<= 1;
			}
		}
		DebugUtil.d(DebugUtil.Module.PACK, "atlas " + width + "x" + height + ", " + nodes.size() + " regions");
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), width, height);
		root.apply(atlas, listener);
		// Must follow apply, which walks the same tree.
		root.release();
		return atlas;
	}

	private static Node place(ArrayList<TextureRegionNode> nodes, int width, int height) {
		Node root = new Node();
		// the padding after the last column and row may lie outside the atlas
		root.setRect(0, 0, width + PADDING, height + PADDING);
		for (TextureRegionNode node : nodes) {
			if (!root.insert(node, PADDING)) {
				return null;
			}
		}
		return root;
	}
}
