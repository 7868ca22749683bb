/*
 * Both init and release return at once, changing no state.
 */
package com.zenvetix.andengine.util;

public class DisplayUtil {

	public static void init() {
	}

	public static void release() {
	}
}
