/*
 * Makes new items for GenericMultiPool, given the type of the pool needing one.
 */
package com.zenvetix.andengine.util.pool;

public abstract class GenericMultiPoolHandlerBase<T> {

	public abstract T allocateItem(int pPoolType);
}
