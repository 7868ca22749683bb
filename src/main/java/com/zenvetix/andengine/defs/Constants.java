package com.zenvetix.andengine.defs;

/**
 * Framework constants shared by the activity; the game reads none of them.
 */
public interface Constants {
}
