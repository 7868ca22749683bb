// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options;

public class TouchOptions {
	/**
	 * The flag is dropped here; AndEngine keeps it.
	 */
	public TouchOptions setNeedsMultiTouch(boolean needsMultiTouch) {
		return this;
	}

	public void setTouchEventIntervalMilliseconds(long milliseconds) {
	}
}
