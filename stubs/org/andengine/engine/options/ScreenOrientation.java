// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * This stub has only this value; AndEngine also has portrait and sensor orientations.
	 */
	LANDSCAPE_FIXED
}
