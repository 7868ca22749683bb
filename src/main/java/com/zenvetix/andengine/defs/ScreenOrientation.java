package com.zenvetix.andengine.defs;

/**
 * The screenOrientation of Engine.xml ("landscape") and its engine value.
 */
public enum ScreenOrientation {
	/**
	 * EngineConfig upper-cases the attribute, so only "landscape", in any case, maps here.
	 */
	LANDSCAPE(org.andengine.engine.options.ScreenOrientation.LANDSCAPE_FIXED);

	private final org.andengine.engine.options.ScreenOrientation mValue;

	ScreenOrientation(org.andengine.engine.options.ScreenOrientation value) {
		mValue = value;
	}

	public org.andengine.engine.options.ScreenOrientation getValue() {
		return mValue;
	}
}
