package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

/**
 * The scene owns its resources; a child scene's lookups fall back to this one's.
 */
public abstract class SceneBase implements IResourceListener, IOnSceneTouchListener {

	protected EntityManager mEntityManager;

	SceneManager mSceneManager;

	public boolean isShopScreen;

	/**
	 * True: LoadingSceneBase feeds the resources one per frame; false: load() loads them at once.
	 */
	boolean isMultipleStepLoading;

	protected boolean isFirstScreen;

	private Scene mScene;
	private HUD mHud;

	private SceneBase mParent;
	SceneBase mChildScene;

	private final ArrayList<String> mTextureRegionIds = new ArrayList<String>();

	public SceneBase() {
		// By default resources are fed one per frame through the loading scene.
		this(true);
	}

	public SceneBase(boolean multipleStepLoading) {
		isMultipleStepLoading = multipleStepLoading;
		mEntityManager = new EntityManager(this);
	}

	public Scene getScene() {
		return mScene;
	}

	public HUD getHud() {
		return mHud;
	}

	protected SceneConfig getSceneConfig() {
		return WSWAndEngineActivity.getEngineConfig().getSceneManagerConfig().getSceneConfig(getClass().getSimpleName());
	}

	/**
	 * Packs this scene's resources (the optional regions that onBuildableTextureAtlasLoad names
	 * included); a single-step scene also loads them here.
	 */
	public void load() {
		// Cleared so ids named on an earlier load don't carry over.
		mTextureRegionIds.clear();
		// Must run before the resource load so the ids it names are included.
		onBuildableTextureAtlasLoad();
		// After this call the resource listener is this scene, which loadResources relies on.
		WSWAndEngineActivity.getResourceManager().load(this, getSceneConfig().getChildren(ResourceListConfig.class), mTextureRegionIds);
		if (!isMultipleStepLoading) {
			loadResources();
		}
	}

	/**
	 * Reads the current listener's set, so it must follow this scene's load();
	 * totalTextureAtlasToLoad is that set's atlas count.
	 */
	private void loadResources() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		ResourceManager resourceManager = WSWAndEngineActivity.getResourceManager();
		for (int i = 0; i < ResourceManager.totalTextureAtlasToLoad; i++) {
			activity.getTextureManager().loadTexture(resourceManager.getTextureManager().getSceneTextureManager().getTexture(i));
		}
		Iterator<Font> fontIter = resourceManager.getTextureManager().getSceneTextureManager().getFontIter();
		while (fontIter.hasNext()) {
			activity.getFontManager().loadFont(fontIter.next());
		}
	}

	public void create(SceneManager sceneManager) {
		mSceneManager = sceneManager;
		mScene = new Scene();
		mScene.setOnSceneTouchListener(this);
		mHud = new HUD();
	}

	void clearLoadedPackedTextures() {
		WSWAndEngineActivity.getResourceManager().unload(this);
	}

	protected void transitScene(Class<? extends SceneBase> sceneClass) {
		mSceneManager.transitScene(sceneClass);
	}

	/**
	 * Shows the registered scene of that name over this one, with its own resources loaded; it
	 * gets the touches until it calls showParentScene().
	 */
	protected void showChildScene(String name) {
		SceneBase child = mSceneManager.newScene(name);
		child.mParent = this;
		// A child is not fed by the loading scene, so a multi-step child loads its resources right
		// here.
		child.load();
		if (child.isMultipleStepLoading) {
			child.loadResources();
		}
		child.create(mSceneManager);
		mChildScene = child;
		// Modal for touch only, so this scene keeps drawing and updating under the child.
		mScene.setChildScene(child.getScene(), false, false, true);
		child.onStart();
	}

	protected void showParentScene() {
		// Only for a child scene, as mParent is null otherwise; the parent's resources stay
		// loaded.
		mParent.mScene.clearChildScene();
		mParent.mChildScene = null;
		WSWAndEngineActivity.getResourceManager().unload(this);
	}

	/**
	 * The scene this one was shown over as a child scene, else null.
	 */
	@Override
	public SceneBase getParent() {
		return mParent;
	}

	/**
	 * Called once the scene is current (or shown as a child scene).
	 */
	public void onStart() {
	}

	protected void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/**
	 * A button of this scene went up: event is its onButtonUp.
	 */
	protected void onEvent(String event) {
	}

	/**
	 * The back key; true when handled.
	 */
	public boolean onPressBack() {
		return false;
	}

	public void onEnginePaused() {
	}

	/**
	 * Override it to call onBuildableTextureAtlasLoad(ids); load() calls it every time.
	 */
	protected void onBuildableTextureAtlasLoad() {
	}

	/**
	 * Names optional regions (optional="true" in the config) that load() is to load too.
	 */
	protected void onBuildableTextureAtlasLoad(ArrayList<String> textureRegionIds) {
		mTextureRegionIds.addAll(textureRegionIds);
	}
}
