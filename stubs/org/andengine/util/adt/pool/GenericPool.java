// Stand-in for the engine: no GL, no drawing.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T item) {
	}

	protected void onHandleObtainItem(T item) {
	}

	public T obtainPoolItem() {
		T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		if (item != null) {
			onHandleObtainItem(item);
		}
		return item;
	}

	public void recyclePoolItem(T item) {
		onHandleRecycleItem(item);
		mAvailableItems.add(item);
	}
}
