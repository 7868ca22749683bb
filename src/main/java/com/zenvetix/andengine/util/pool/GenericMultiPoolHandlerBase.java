package com.zenvetix.andengine.util.pool;

/**
 * Makes the items of a GenericMultiPool, one kind per pool type.
 */
public abstract class GenericMultiPoolHandlerBase<T> {

	public abstract T allocateItem(int pPoolType);
}
