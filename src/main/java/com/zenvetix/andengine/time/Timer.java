package com.zenvetix.andengine.time;

/**
 * Seconds of game time since creation or the last reset, not counting paused spans.
 */
public class Timer {

	private long mStart;
	private long mPauseTime;
	private boolean mPaused;

	Timer() {
		reset();
	}

	public float getTimeSecond() {
		// While paused, the time stays at the pause moment.
		return ((mPaused ? mPauseTime : TimeManager.now()) - mStart) / 1000f;
	}

	public void pause() {
		if (!mPaused) {
			mPaused = true;
			mPauseTime = TimeManager.now();
		}
	}

	public void resume() {
		if (mPaused) {
			mPaused = false;
			// Moving the start by the paused span leaves that span out: paused at 5 s and resumed
			// at 8 s, it still reads 5 s.
			mStart += TimeManager.now() - mPauseTime;
		}
	}

	/**
	 * Back to zero; a paused timer stays paused.
	 */
	public void reset() {
		mStart = TimeManager.now();
		mPauseTime = mStart;
	}

	public boolean isPaused() {
		return mPaused;
	}
}
