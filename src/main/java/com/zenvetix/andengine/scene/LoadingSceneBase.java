/*
 * Loads the scene set through setNextScene and hands it to the scene manager when it is ready. A
 * scene without multi-step loading is loaded and created on an AsyncTask thread, and the finish is
 * posted back to the update thread. A multi-step scene is loaded across frames in onUpdate
 * instead. After a short delay modifier, even frames upload texture atlases or fonts tracked by
 * ResourceManager's static counters, and odd frames recompute the percentage. At 100 the counters
 * are reset and the scene is created and passed on. If the GPU memory flag trips, resources are
 * released and loading restarts.
 */
package com.zenvetix.andengine.scene;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.data.WSWAndEngineGPUConfigRule;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.font.Font;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.system.WSWLoadTextureConfig;

/**
 * global loading scene. it will load next scene and take all resource management into account
 */
public class LoadingSceneBase extends SceneBase {

	public LoadingSceneBase() {
		super(false);
	}

	/**
	 * Target scene; onStart does nothing while it is null, and the frame-based loading in onUpdate
	 * dereferences it once mOKToUpdate turns true.
	 */
	private SceneBase mNextScene;

	/**
	 * Percentage of counted resources loaded, recomputed on odd loading frames. Example: 2 of 4
	 * counted resources gives (2/4)*100 = 50. When nothing is counted it is set to 100 directly,
	 * which avoids a division by zero.
	 */
	private int mLoadingProgress = 0;

	public void setNextScene(SceneBase nextScene) {
		this.mNextScene = nextScene;
	}

	@Override
	public void onStart() {
		// Both flags are reset for each loading, so the transition waits for a fresh 100% report
		// and the GPU-full recovery can run again.
		isTransitSceneNow = false;

		isShowedMemoryFull = false;

		if (mNextScene != null) {
			if (!mNextScene.isMultipleStepLoading) {
				// AsyncTask has to be created and executed on the UI thread, so the task is
				// started from there.
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {
							public void run() {
								new SceneLoadingTask()
										.execute(new SceneLoadingCallback(
												mNextScene, mSceneManager));
							}
						});

			} else {

				// Resets the frame-based loading state; onUpdate stays idle until the delay
				// modifier below finishes and sets mOKToUpdate.
				mLoadingProgress = 0;
				mRealUpdate = false;
				mOKToUpdate = false;

				// A 0.001s delay whose listener clears mOKToUpdate on start and sets it on finish,
				// so incremental loading begins on a later update pass rather than inside onStart.
				DelayModifier mDelayModifier = new DelayModifier(
						.001f, mEntityModifierListener);
				
				getScene().registerEntityModifier(mDelayModifier);
			}
		}
	}

	/**
	 * Called with each recomputed percentage, and with 0 after a GPU-full reload; only 100 or more
	 * arms the transition in onUpdate.
	 */
	public void onLoadingResources(int percentage) {
		if (percentage >= 100) {
			isTransitSceneNow = true;
		}
	}

	/**
	 * Post-incremented on each loading frame; even values upload resources and odd values compute
	 * progress, so work and reporting alternate.
	 */
	private int mLoadingCounter = 0;
	private boolean mOKToUpdate = false;

	/**
	 * Upper bound on upload steps per loading frame; the loop stops early once nothing is left to
	 * load.
	 */
	public int MAX_TEXTUREATLAS_PER_UPDATE = 1;

	/**
	 * False until the first ready frame has called mNextScene.load(); that frame does nothing
	 * else.
	 */
	protected boolean mRealUpdate = false;

	public boolean isTransitSceneNow;
	public boolean isShowedMemoryFull;

	private IEntityModifier.IEntityModifierListener mEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			mOKToUpdate = false;
		}

		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			mOKToUpdate = true;
		}
	};

	@Override
	public void onUpdate(float pSecondsElapsed) {		

		if (mOKToUpdate) {

			if (mRealUpdate == false) {				
				mNextScene.load();
				mRealUpdate = true;
				DebugUtil.d(DebugUtil.Module.RESOURCE, "目标场景资源Load()执行完毕...");
				return;
			}
			// all textureAtlas loaded, then we transit to next scene
			if (mLoadingProgress >= 100) {

				// Progress can reach 100 before onLoadingResources has set this flag, so the
				// handoff waits for it.
				if (!isTransitSceneNow)
					return;

				// These counters are static and shared, so they are cleared before the next scene
				// is created and a later load starts from zero.
				ResourceManager.totalTextureAtlasToLoad = 0;
				ResourceManager.totalFontToLoad = 0;
				ResourceManager.resourcesNoLoaded = 0;

				mNextScene.create(mSceneManager);

				mSceneManager.onLoadingFinished(mNextScene);
			}

			if (mLoadingCounter++ % 2 == 0) { // 开始加载资源
				// load several texture atlas per update
				for (int i = 0; i < MAX_TEXTUREATLAS_PER_UPDATE; i++) {
					// switch to the parent resource listener, then load the
					// texture
					IResourceListener rl = WSWAndEngineActivity
							.getResourceManager().getTextureManager()
							.getResourceListener();
					
					// When the current listener has a parent, loading goes through the parent, and
					// the texture manager is switched to it before uploading.
					if (rl.getParent() != null) {
						rl = rl.getParent();
					}
					
					WSWAndEngineActivity.getResourceManager()
							.getTextureManager().setResourceListener(rl);
					
					// Fonts load after all atlases. Once the loaded count equals the atlas total,
					// every font is loaded in one step that adds only one to the count. Example: 3
					// atlases and 1 font give a total of 4. Frames load atlases 0, 1 and 2 (count
					// 3), then the fonts (count 4), and progress reaches 100.
					if (ResourceManager.resourcesNoLoaded == ResourceManager.totalTextureAtlasToLoad) {
						// Load Font
						if (ResourceManager.totalFontToLoad > 0) {
							Iterator<Font> fontIter = WSWAndEngineActivity
									.getResourceManager().getTextureManager()
									.getSceneTextureManager().getFontIter();
							while (fontIter.hasNext()) {
								Font font = fontIter.next();

								WSWAndEngineActivity.getInstance().getFontManager().loadFont(font);
							}

							ResourceManager.resourcesNoLoaded++;
							DebugUtil.i(DebugUtil.Module.SCENE, "resourcesNoLoaded = " + ResourceManager.resourcesNoLoaded
									+ "/" + (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad));
						}
					} 
					else if (ResourceManager.resourcesNoLoaded <= ResourceManager.totalTextureAtlasToLoad) {
						// Load Texture
						WSWAndEngineActivity
								.getInstance()
								.getTextureManager()
								.loadTexture(
										WSWAndEngineActivity
												.getResourceManager()
												.getTextureManager()
												.getSceneTextureManager()
												.getTexture(
														ResourceManager.resourcesNoLoaded));

						// The count doubles as the index of the next atlas to upload from the
						// scene texture manager, so it must advance after each upload.
						ResourceManager.resourcesNoLoaded++;
						DebugUtil.i(DebugUtil.Module.SCENE, "resourcesNoLoaded = " + ResourceManager.resourcesNoLoaded
								+ "/" + (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad));

					} else {
						// Reached once atlases and fonts are done, so the remaining iterations of
						// this frame are skipped.
						break;
					}
				}
			} else { // on the other updates, compute the progress of all
						// resources and report it

				mLoadingProgress = ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad == 0 ? 100
						: (int) (((float) ResourceManager.resourcesNoLoaded / (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad)) * 100f);

				// update UI
				onLoadingResources(mLoadingProgress);
			}			

			// Checked on every ready frame. isShowedMemoryFull limits the recovery to once per
			// loading, and showGPUFull clears the flag read here.
			if (!isShowedMemoryFull && WSWLoadTextureConfig.isGPUMemoryFull()){
				
				showGPUFull(); 
				
				isShowedMemoryFull = true;
				
				// Uploaded atlases are released and the scene's packed textures cleared. The frame
				// counter and loaded count are then reset and load() re-run, so every resource is
				// uploaded again from index 0.
				WSWAndEngineActivity.getResourceManager().getTextureManager().getSceneTextureManager().release();
				
				mNextScene.clearLoadedPackedTextures();
				
				// reload resource
				mLoadingCounter = 0;
				ResourceManager.resourcesNoLoaded = 0;			
				mNextScene.load();

				DebugUtil.d(DebugUtil.Module.RESOURCE, "GPU满了，重新加载资源");

				// Reporting 0 keeps the progress display in step with the restart.
				onLoadingResources(0);
			}
		}
	}

	@Override
	public boolean onPressBack() {
		// Returns true whenever a next scene is set, and false otherwise.
		if (mNextScene != null) {
			return true;
		}
		return false;
	}

	/**
	 * loading execution in background thread.
	 * 
	 */
	private static class SceneLoadingTask extends
			AsyncTask<SceneLoadingCallback, Integer, Boolean> {
		/**
		 * Kept so that onPostExecute, which receives only the Boolean result, can reach the same
		 * callbacks.
		 */
		SceneLoadingCallback[] mParams;

		/**
		 * Runs off the UI thread and loads and creates each callback's scene in turn; the result
		 * is always true.
		 */
		protected Boolean doInBackground(SceneLoadingCallback... params) {

			mParams = params;
			int count = params.length;
			for (int i = 0; i < count; i++) {
				params[i].workToDo();
			}

			return true;
		}

		/**
		 * AsyncTask runs this on the UI thread after doInBackground returns.
		 */
		protected void onPostExecute(Boolean result) {
			int count = mParams.length;
			for (int i = 0; i < count; i++) {
				mParams[i].onComplete();
			}
		}
	}

	private static class SceneLoadingCallback {
		protected SceneBase mScene;
		protected SceneManager mSceneManager;

		SceneLoadingCallback(SceneBase scene, SceneManager sceneManger) {
			this.mScene = scene;
			this.mSceneManager = sceneManger;
		}

		public void workToDo() {

			long start = System.nanoTime();
			
			// runs in the background thread, not in the UI thread
			mScene.load();
			mScene.create(mSceneManager);

			// Elapsed nanoseconds divided by 1e9 give seconds; for example, 2,500,000,000 ns logs
			// 2.5s.
			DebugUtil.d(DebugUtil.Module.ALL, mScene.getClass().getSimpleName()
					+ " loading takes : "
					+ (System.nanoTime() - start)
					/ 1000000000f + "s");
		}

		public void onComplete() {
			// The handoff is posted to the engine's update thread instead of running on the UI
			// thread, where onPostExecute runs.
			WSWAndEngineActivity.getInstance().runOnUpdateThread(
					new Runnable() {
						public void run() {
							mSceneManager.onLoadingFinished(mScene);
						}
					});
		}
	}

	/**
	 * Clears the GPU-full flag first, then shows a long warning toast on the UI thread, then
	 * raises the stored GPU type by one.
	 */
	public static void showGPUFull(){
		
		WSWLoadTextureConfig.setGPUMemoryFull(false);
		
		WSWAndEngineActivity.getInstance().runOnUiThread(
				new Runnable() {
					public void run() {
						Toast.makeText(
								WSWAndEngineActivity.getInstance(),
								"WARNING: Out of graphical memory... \n\nreducing the graphic's quality now ...",
										Toast.LENGTH_LONG).show();
					}
				});

		// reduce the engine config
		int gpuType = WSWAndEngineGPUConfigRule.getInstance().getInfo()
				.getGPUType();
		
		// Only types below 3 are raised and saved, so 3 is the ceiling. For example, type 1
		// becomes 2 and the engine config is rebuilt for 2, while type 3 leaves the config as it
		// is and only the toast appears.
		if (gpuType < 3) {
			WSWAndEngineGPUConfigRule.getInstance().saveGPUFull(gpuType + 1);

			WSWLoadTextureConfig
					.initEngineConfig(gpuType + 1);
		}
	}
	
}
