/*
 * init returns at once without changing any state.
 */
package com.zenvetix.andengine.util;

public class RandomUtil {

	public static void init() {
	}
}
