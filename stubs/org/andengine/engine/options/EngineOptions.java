// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final boolean mFullscreen;
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Orientation, resolution policy and, below, wake-lock options are dropped; the engine's class
	 * keeps them.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
			IResolutionPolicy resolutionPolicy, Camera camera) {
		mFullscreen = fullscreen;
		mCamera = camera;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public EngineOptions setWakeLockOptions(WakeLockOptions wakeLockOptions) {
		return this;
	}
}
