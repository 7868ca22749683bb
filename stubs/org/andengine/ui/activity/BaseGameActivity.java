// Stand-in for the engine: no GL, no drawing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * onCreate: onCreateEngineOptions, engine made, onSetContentView. First onResume: onCreateResources, onCreateScene,
 * onPopulateScene, onGameCreated; every onResume then onResumeGame. onPause: onPauseGame. onDestroy: onGameDestroyed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EngineOptions options = onCreateEngineOptions();
		mEngine = new Engine(options);
		if (options.isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		onSetContentView();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		setContentView(mRenderSurfaceView);
	}

	/**
	 * AndEngine gives these callback-free forms only on SimpleBaseGameActivity.
	 */
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	protected void onPopulateScene(Scene scene) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unlike AndEngine, where creation waits for the GL surface and uses callbacks, resources,
		// scene and population all run synchronously here on the first onResume.
		if (!mGameCreated) {
			onCreateResources();
			Scene scene = onCreateScene();
			mEngine.setScene(scene);
			onPopulateScene(scene);
			mGameCreated = true;
			onGameCreated();
		}
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated) {
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
		onGameDestroyed();
	}

	public void onGameCreated() {
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public void onGameDestroyed() {
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}
}
