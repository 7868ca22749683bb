// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected DurationEntityModifier(float duration, IEntityModifierListener listener) {
		mDuration = duration;
		mListener = listener;
	}

	public float onUpdate(float secondsElapsed, IEntity item) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, item);
			}
		}
		float used = secondsElapsed;
		if (secondsElapsed >= mDuration - mSecondsElapsed) {
			used = mDuration - mSecondsElapsed;
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			mSecondsElapsed += secondsElapsed;
		}
		onSetValue(item, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, item);
		}
		return used;
	}

	protected abstract void onSetValue(IEntity item, float percentageDone);

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
