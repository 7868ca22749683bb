package com.zenvetix.andengine.time;

import android.os.SystemClock;

/**
 * Game clock: update() takes SystemClock.uptimeMillis() once per frame, and every Timer reads that
 * value, so all timers agree within a frame.
 */
public class TimeManager {

	private static long sNow;

	/**
	 * Call before creating timers, or they start at 0.
	 */
	public static void init() {
		update();
	}

	public static void update() {
		sNow = SystemClock.uptimeMillis();
	}

	/**
	 * The time of the last update(), not the present time; 0 after release.
	 */
	static long now() {
		return sNow;
	}

	public static Timer createTimer() {
		return new Timer();
	}

	/**
	 * Timers are not registered anywhere, so a destroyed timer is only stopped.
	 */
	public static void destroyTimer(Timer timer) {
		timer.pause();
	}

	public static void release() {
		sNow = 0;
	}
}
