/*
 * Loads MainMenu's resource lists through a fresh ResourceManager and checks each tiled region
 * against its source image. The region must carry the image's asset path. Its tile size times the
 * columns and rows must equal the image size, and its tile count must be columns times rows.
 * Optional regions must be absent. Creating the Host activity first gives getEngineConfig and
 * getAssetManager something to read.
 */
package com.zenvetix.andengine.resource;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneConfig;
import com.zenvetix.andengine.config.base.ConfigItemTest;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {

	/**
	 * Each region of MainMenu's config comes out packed on its atlas with its image's size and
	 * columns x rows tiles.
	 */
	@Test
	public void tiledRegionsOfAScene() {
		Robolectric.buildActivity(ConfigItemTest.Host.class).create();
		SceneConfig scene = WSWAndEngineActivity.getEngineConfig().getSceneManagerConfig().getSceneConfig("MainMenu");
		// The same owner instance is passed to load and to every getTiledTextureRegion lookup
		// below.
		IResourceListener owner = () -> null;
		ResourceManager resourceManager = new ResourceManager();
		resourceManager.init();
		resourceManager.load(owner, scene.getChildren(ResourceListConfig.class), null);
		ResourceListConfig list = scene.getChild(ResourceListConfig.class);
		for (BuildableBitmapTextureConfig atlas : list.getChildren(BuildableBitmapTextureConfig.class)) {
			for (TiledTextureRegionConfig config : atlas.getTiledTextureRegionConfigs()) {
				TiledTextureRegion region = resourceManager.getTiledTextureRegion(owner, config.getId());
				// optional regions load only when the scene names them
				assertEquals(config.isOptional(), region == null);
				// An absent region has just been confirmed as optional, so it has no image to
				// compare.
				if (region == null) {
					continue;
				}
				AssetBitmapTextureAtlasSource image = AssetBitmapTextureAtlasSource.create(
						WSWAndEngineActivity.getAssetManager(), config.getFile());
				assertEquals(config.getFile(), region.getAssetPath());
				// Worked example: a 256-pixel-wide image cut into 4 columns must give 64-wide
				// tiles. A delta of 0 requires the product to be exact.
				assertEquals(image.getTextureWidth(), region.getWidth() * config.getColumns(), 0);
				assertEquals(image.getTextureHeight(), region.getHeight() * config.getRows(), 0);
				// For example, 4 columns by 2 rows must give 8 tiles.
				assertEquals(config.getColumns() * config.getRows(), region.getTileCount());
			}
		}
	}
}
