// Stand-in for the engine: no GL, no drawing.
package org.andengine.util.adt.pool;

/**
 * No obtain or recycle methods here, unlike AndEngine's pool.
 */
public abstract class GenericPool<T> {
	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T item) {
	}

	protected void onHandleObtainItem(T item) {
	}
}
