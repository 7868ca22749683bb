/*
 * Maps each owner key to one SceneTextureManager that holds the owner's atlases, named regions and
 * fonts, all kept inside the nested PackedTextureManager. Packing runs the TexturePacker over each
 * atlas config, and the packer reports the regions it creates back to that owner's
 * SceneTextureManager. Loading an owner first unloads what it had, so a reload replaces resources
 * instead of adding to them. The two load overloads differ in who loads into the engine: one loads
 * at once, the other only counts the work and sets the resource listener.
 */
package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.texture.packer.TexturePacker;
import com.zenvetix.andengine.texture.packer.TexturePackerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Packs and keeps the atlases, regions and fonts of each owner (a scene; null for the global
 * resources). A scene's lookups fall back to its parent's resources, then to the global ones.
 */
public class ResourceManager {

	/**
	 * The resources of the owner last loaded, as LoadingSceneBase feeds them: the atlases one
	 * step each, then all fonts as one step (totalFontToLoad is 1 if there are fonts, else 0).
	 */
	public static int totalTextureAtlasToLoad;
	public static int totalFontToLoad;
	/**
	 * Reset to 0 by the counting load overload.
	 */
	public static int resourcesNoLoaded;

	private PackedTextureManager mTextureManager;

	/**
	 * Must run before any other method, because they all reach mTextureManager.
	 */
	public void init() {
		mTextureManager = new PackedTextureManager();
	}

	/**
	 * Packs the lists and loads them into the engine at once.
	 */
	public void load(List<ResourceListConfig> lists, IResourceListener owner) {
		// No ids are passed here, so every optional region is left out.
		SceneTextureManager resources = pack(owner, lists, null);
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		for (BitmapTextureAtlas texture : resources.mTextures) {
			activity.getTextureManager().loadTexture(texture);
		}
		for (Font font : resources.mFonts.values()) {
			activity.getFontManager().loadFont(font);
		}
	}

	/**
	 * Packs a scene's lists (optional regions only if their id is in optionalIds) and makes it
	 * the resource listener; the atlases and fonts are left for the caller to load.
	 */
	public void load(IResourceListener owner, List<ResourceListConfig> lists, List<String> optionalIds) {
		SceneTextureManager resources = pack(owner, lists, optionalIds);
		totalTextureAtlasToLoad = resources.mTextures.size();
		totalFontToLoad = resources.mFonts.isEmpty() ? 0 : 1;
		resourcesNoLoaded = 0;
		mTextureManager.setResourceListener(owner);
	}

	private SceneTextureManager pack(IResourceListener owner, List<ResourceListConfig> lists, List<String> optionalIds) {
		// Frees this owner's previous set first, so textures from an earlier load are unloaded
		// before the new ones replace them.
		unload(owner);
		SceneTextureManager resources = new SceneTextureManager();
		for (ResourceListConfig list : lists) {
			for (BuildableBitmapTextureConfig atlas : list.getChildren(BuildableBitmapTextureConfig.class)) {
				ArrayList<TiledTextureRegionConfig> regions = new ArrayList<TiledTextureRegionConfig>();
				for (TiledTextureRegionConfig region : atlas.getTiledTextureRegionConfigs()) {
					// A region is kept when it is not optional, or when it is optional and its id
					// is listed. For example, an optional "bonus" region is packed only if
					// optionalIds contains "bonus".
					if (!region.isOptional() || optionalIds != null && optionalIds.contains(region.getId())) {
						regions.add(region);
					}
				}
				// An atlas whose regions were all filtered out produces no texture, so the atlas
				// count can be lower than the number of atlas configs.
				if (!regions.isEmpty()) {
					resources.mTextures.add(TexturePacker.pack(regions, resources));
				}
			}
			for (FontConfig font : list.getChildren(FontConfig.class)) {
				// Fonts are keyed by id, so a later font with the same id replaces the earlier
				// one, even across lists.
				resources.mFonts.put(font.getId(), font.create(WSWAndEngineActivity.getInstance().getFontManager(),
						WSWAndEngineActivity.getAssetManager()));
			}
		}
		// Stored even when empty, so a later unload or lookup still finds this owner.
		mTextureManager.mResources.put(owner, resources);
		return resources;
	}

	public void unload(IResourceListener owner) {
		SceneTextureManager resources = mTextureManager.mResources.remove(owner);
		if (resources != null) {
			resources.release();
		}
	}

	public TiledTextureRegion getTiledTextureRegion(IResourceListener scene, String id) {
		for (SceneTextureManager resources : lookup(scene)) {
			// The first match wins, so an owner's own region hides one with the same id in its
			// parent or in the global set.
			ITextureRegion region = resources.mRegions.get(id);
			if (region != null) {
				return (TiledTextureRegion) region;
			}
		}
		return null;
	}

	public Font getFont(IResourceListener scene, String id) {
		for (SceneTextureManager resources : lookup(scene)) {
			Font font = resources.mFonts.get(id);
			if (font != null) {
				return font;
			}
		}
		return null;
	}

	private ArrayList<SceneTextureManager> lookup(IResourceListener scene) {
		ArrayList<SceneTextureManager> order = new ArrayList<SceneTextureManager>();
		// Walks from the scene up through its parents to null, the global owner, so the global set
		// is tried last; HashMap accepts the null key. For example, child, then parent, then null
		// gives at most three sets, in that order.
		for (IResourceListener owner = scene;; owner = owner.getParent()) {
			SceneTextureManager resources = mTextureManager.mResources.get(owner);
			if (resources != null) {
				order.add(resources);
			}
			if (owner == null) {
				return order;
			}
		}
	}

	public PackedTextureManager getTextureManager() {
		return mTextureManager;
	}

	/**
	 * Unloads every owner's textures and clears the listener. The PackedTextureManager object
	 * itself stays, so later loads can reuse it.
	 */
	public void release() {
		for (SceneTextureManager resources : mTextureManager.mResources.values()) {
			resources.release();
		}
		mTextureManager.mResources.clear();
		mTextureManager.setResourceListener(null);
	}

	public static class PackedTextureManager {

		private final HashMap<IResourceListener, SceneTextureManager> mResources = new HashMap<IResourceListener, SceneTextureManager>();
		private IResourceListener mResourceListener;

		public IResourceListener getResourceListener() {
			return mResourceListener;
		}

		public void setResourceListener(IResourceListener resourceListener) {
			this.mResourceListener = resourceListener;
		}

		/**
		 * Returns the set of the current resource listener, or null if none is stored for it.
		 */
		public SceneTextureManager getSceneTextureManager() {
			return mResources.get(mResourceListener);
		}
	}

	public static class SceneTextureManager implements TexturePackerListener {

		private final ArrayList<BitmapTextureAtlas> mTextures = new ArrayList<BitmapTextureAtlas>();
		private final HashMap<String, ITextureRegion> mRegions = new HashMap<String, ITextureRegion>();
		/**
		 * Keeps insertion order, so getFontIter yields fonts in config order.
		 */
		private final LinkedHashMap<String, Font> mFonts = new LinkedHashMap<String, Font>();

		public BitmapTextureAtlas getTexture(int index) {
			return mTextures.get(index);
		}

		public Iterator<Font> getFontIter() {
			return mFonts.values().iterator();
		}

		@Override
		public void onCreateTextureRegion(TextureRegionConfig config, ITextureRegion textureRegion) {
			// The packer calls this once for each region it creates. A repeated id replaces the
			// earlier region.
			mRegions.put(config.getId(), textureRegion);
		}

		/**
		 * Textures are unloaded from the engine, while fonts are only removed from the map.
		 */
		public void release() {
			for (BitmapTextureAtlas texture : mTextures) {
				WSWAndEngineActivity.getInstance().getTextureManager().unloadTexture(texture);
			}
			mTextures.clear();
			mRegions.clear();
			mFonts.clear();
		}
	}
}
