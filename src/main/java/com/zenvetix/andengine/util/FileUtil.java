package com.zenvetix.andengine.util;

/**
 * Holds the default folder name the game's files are kept under.
 */
public class FileUtil {

	private static String sDefaultPath;

	public static void setDefaultPath(String path) {
		sDefaultPath = path;
	}
}
