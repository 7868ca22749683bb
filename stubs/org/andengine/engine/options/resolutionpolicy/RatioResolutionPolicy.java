// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	/**
	 * The ratio is dropped here; AndEngine sizes the surface by it.
	 */
	public RatioResolutionPolicy(float width, float height) {
	}
}
