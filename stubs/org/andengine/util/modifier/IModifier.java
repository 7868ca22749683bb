// Stand-in for the engine: no GL, no drawing.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to secondsElapsed and returns the seconds used. */
	float onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);

		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
