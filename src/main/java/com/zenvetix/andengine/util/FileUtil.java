/*
 * setDefaultPath returns at once without storing or using the path.
 */
package com.zenvetix.andengine.util;

public class FileUtil {

	public static void setDefaultPath(String path) {
	}
}
