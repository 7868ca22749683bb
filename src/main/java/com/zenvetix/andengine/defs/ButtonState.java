package com.zenvetix.andengine.defs;

/**
 * Look of a button: NORMAL shows tile 0, DOWN tile 1.
 */
public enum ButtonState {
	BUTTON_STATE_NORMAL, BUTTON_STATE_DOWN
}
