package com.zenvetix.andengine.resource;

/**
 * The owner of a set of loaded resources (a scene); a child scene uses its parent's too.
 */
public interface IResourceListener {

	/**
	 * Null for a top-level scene; lookups then go on to the global resources.
	 */
	IResourceListener getParent();
}
