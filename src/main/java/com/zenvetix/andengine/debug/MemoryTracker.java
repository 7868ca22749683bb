/*
 * Keeps one counter per class name, raised and lowered by callers, and logs every counter when
 * dump is called.
 */
package com.zenvetix.andengine.debug;

import com.zenvetix.andengine.util.DebugUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts live framework objects by class, to spot what is never released.
 */
public class MemoryTracker {

	private static final HashMap<String, Integer> sCounts = new HashMap<String, Integer>();

	public static void init() {
		sCounts.clear();
	}

	public static void increase(Object object) {
		// Keyed by simple name, so classes in different packages with the same name share one
		// count. A count that returns to 0 stays in the map.
		sCounts.merge(object.getClass().getSimpleName(), 1, Integer::sum);
	}

	public static void decrease(Object object) {
		sCounts.merge(object.getClass().getSimpleName(), -1, Integer::sum);
	}

	public static void dump() {
		for (Map.Entry<String, Integer> entry : sCounts.entrySet()) {
			DebugUtil.d(DebugUtil.Module.ALL, "MemoryTracker " + entry.getKey() + " = " + entry.getValue());
		}
	}
}
