// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options;

public class AudioOptions {
	/**
	 * The flags are dropped here; AndEngine keeps them.
	 */
	public AudioOptions setNeedsMusic(boolean needsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(boolean needsSound) {
		return this;
	}
}
