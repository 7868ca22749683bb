/*
 * Logs debug and info messages, tagged with the module name, only for modules in the enabled set;
 * every module starts enabled.
 */
package com.zenvetix.andengine.util;

import android.util.Log;

import java.util.EnumSet;

public class DebugUtil {

	public enum Module {
		ALL, SCENE, RESOURCE, CONFIG, PACK
	}

	private static final EnumSet<Module> sEnabled = EnumSet.allOf(Module.class);

	public static void enable(Module module) {
		sEnabled.add(module);
	}

	/**
	 * False empties the set; ALL is a module of its own and does not gate the others.
	 */
	public static void enableAll(boolean enable) {
		if (enable) {
			sEnabled.addAll(EnumSet.allOf(Module.class));
		} else {
			sEnabled.clear();
		}
	}

	public static void d(Module module, String msg) {
		if (sEnabled.contains(module)) {
			Log.d(module.name(), msg);
		}
	}

	public static void i(Module module, String msg) {
		if (sEnabled.contains(module)) {
			Log.i(module.name(), msg);
		}
	}
}
