/*
 * Stores one integer in the app's private shared preferences and reads it back wrapped in a
 * GPUInfo.
 */
package com.zenvetix.andengine.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Keeps the texture quality level (1 high .. 3 low) across runs; 0 until one is saved.
 */
public class WSWAndEngineGPUConfigRule {

	private static final String PREFS = "WSWAndEngineGPUConfig";
	private static final String KEY_GPU_TYPE = "gpuType";

	private static WSWAndEngineGPUConfigRule sInstance;

	public static class GPUInfo {
		private final int mGPUType;

		GPUInfo(int gpuType) {
			mGPUType = gpuType;
		}

		public int getGPUType() {
			return mGPUType;
		}
	}

	public static WSWAndEngineGPUConfigRule getInstance() {
		if (sInstance == null) {
			sInstance = new WSWAndEngineGPUConfigRule();
		}
		return sInstance;
	}

	public GPUInfo getInfo() {
		// Returns a new snapshot on each call, holding 0 when the key was never written.
		return new GPUInfo(getPreferences().getInt(KEY_GPU_TYPE, 0));
	}

	public void saveGPUFull(int gpuType) {
		// commit writes synchronously and blocks the calling thread until the preferences are
		// saved.
		getPreferences().edit().putInt(KEY_GPU_TYPE, gpuType).commit();
	}

	private SharedPreferences getPreferences() {
		// Requires the activity instance to exist already.
		return WSWAndEngineActivity.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
