// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
		super(duration, null);
		mFromAlpha = fromAlpha;
		mToAlpha = toAlpha;
	}

	@Override
	protected void onSetValue(IEntity item, float percentageDone) {
		item.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * percentageDone);
	}
}
