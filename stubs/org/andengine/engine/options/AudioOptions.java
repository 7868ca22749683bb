// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options;

/** The stand-in plays nothing itself: the options are accepted and ignored. */
public class AudioOptions {
	public AudioOptions setNeedsMusic(boolean needsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(boolean needsSound) {
		return this;
	}
}
