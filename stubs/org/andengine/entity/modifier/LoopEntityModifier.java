// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier modifier) {
		mModifier = modifier;
	}

	public float onUpdate(float secondsElapsed, IEntity item) {
		// Leftover time is dropped; the engine's loop goes on with it.
		float used = mModifier.onUpdate(secondsElapsed, item);
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
		return used;
	}

	public boolean isFinished() {
		return false;
	}

	public void reset() {
		mModifier.reset();
	}
}
