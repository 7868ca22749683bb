/*
 * Vibrates the device for the given number of milliseconds through the system service, unless
 * vibration has been switched off. Vibration starts enabled.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

public class VibratorManager {

	private static boolean sEnabled = true;

	public static void enable(boolean enable) {
		sEnabled = enable;
	}

	public static void vibrate(int milliseconds) {
		if (sEnabled) {
			Vibrator vibrator = (Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(milliseconds);
		}
	}
}
