package com.zenvetix.andengine.util;

import android.util.DisplayMetrics;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Keeps the device's display metrics while the activity lives.
 */
public class DisplayUtil {

	private static DisplayMetrics sDisplayMetrics;

	public static void init() {
		sDisplayMetrics = WSWAndEngineActivity.getInstance().getResources().getDisplayMetrics();
	}

	public static void release() {
		sDisplayMetrics = null;
	}
}
