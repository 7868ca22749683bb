/*
 * Handles one XML attribute of a ConfigItem, matched by name. setAttribute receives the raw string
 * value.
 */
package com.zenvetix.andengine.config.base;

public abstract class AttributeListener {

	private final String mName;

	public AttributeListener(String name) {
		this.mName = name;
	}

	public String getName() {
		return mName;
	}

	public abstract void setAttribute(ConfigItem configItem, String value);
}
