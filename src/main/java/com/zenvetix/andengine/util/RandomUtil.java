package com.zenvetix.andengine.util;

import java.util.Random;

/**
 * The framework's shared random source, seeded anew on each start.
 */
public class RandomUtil {

	private static Random sRandom;

	public static void init() {
		sRandom = new Random();
	}
}
