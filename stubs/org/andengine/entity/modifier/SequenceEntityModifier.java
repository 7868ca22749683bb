// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		mModifiers = modifiers;
	}

	public float onUpdate(float secondsElapsed, IEntity item) {
		float left = secondsElapsed;
		while (!isFinished()) {
			left -= mModifiers[mCurrent].onUpdate(left, item);
			if (!mModifiers[mCurrent].isFinished()) {
				break;
			}
			mCurrent++;
		}
		return secondsElapsed - left;
	}

	public boolean isFinished() {
		return mCurrent == mModifiers.length;
	}

	public void reset() {
		mCurrent = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
