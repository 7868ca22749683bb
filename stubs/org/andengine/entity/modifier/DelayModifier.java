// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float duration, IEntityModifierListener listener) {
		super(duration, listener);
	}

	@Override
	protected void onSetValue(IEntity item, float percentageDone) {
	}
}
