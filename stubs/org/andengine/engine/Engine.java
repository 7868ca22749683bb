// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

/** While started, updates on the main Looper in fixed steps of 1/60 s of SystemClock.uptimeMillis(). */
public class Engine {
	private static final float STEP = 1f / 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mFrames;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			onUpdate(STEP);
			mHandler.postAtTime(this, mStartTime + ++mFrames * 1000 / 60);
		}
	};

	public Engine(EngineOptions engineOptions) {
		mCamera = engineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mStartTime = SystemClock.uptimeMillis();
			mFrames = 0;
			mHandler.post(mFrame);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setScene(Scene scene) {
		mScene = scene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public void unregisterUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.remove(handler);
	}

	/**
	 * This posts straight to the main Looper, so the runnable runs even while the engine is
	 * stopped. The engine instead queues it for its next update on the update thread.
	 */
	public void runOnUpdateThread(Runnable runnable) {
		mHandler.post(runnable);
	}

	private void onUpdate(float secondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(secondsElapsed);
		}
	}

	/** Takes a touch on the view, in camera coordinates (raw ones if the view has no size yet), to the loop. */
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			x = x * mCamera.getWidth() / view.getWidth();
			y = y * mCamera.getHeight() / view.getHeight();
		}
		final TouchEvent touchEvent = new TouchEvent(x, y, event.getActionMasked());
		mHandler.post(new Runnable() {
			public void run() {
				onTouchScene(touchEvent);
			}
		});
		return true;
	}

	private void onTouchScene(TouchEvent touchEvent) {
		if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
	}
}
