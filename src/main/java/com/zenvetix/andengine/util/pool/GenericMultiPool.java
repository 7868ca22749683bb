package com.zenvetix.andengine.util.pool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One pool of idle items per pool type. An empty pool makes growth items at once; a recycled
 * item is kept only while the pool holds fewer than its maximum.
 */
public class GenericMultiPool<T> {

	private final GenericMultiPoolHandlerBase<T> mHandler;
	private final HashMap<Integer, Pool> mPools = new HashMap<Integer, Pool>();

	private class Pool {
		final ArrayList<T> mItems = new ArrayList<T>();
		final int mGrowth;
		final int mMax;

		Pool(int type, int initialSize, int growth, int max) {
			// Growth below 1 is raised to 1, so an empty pool always yields an item.
			mGrowth = Math.max(1, growth);
			mMax = max;
			allocate(type, initialSize);
		}

		void allocate(int type, int count) {
			for (int i = 0; i < count; i++) {
				mItems.add(mHandler.allocateItem(type));
			}
		}
	}

	public GenericMultiPool(GenericMultiPoolHandlerBase<T> handler) {
		mHandler = handler;
	}

	public void registerThePool(int poolType, int initialSize, int growth, int max) {
		// Registering a type again replaces its pool and its idle items.
		mPools.put(poolType, new Pool(poolType, initialSize, growth, max));
	}

	public T obtainPoolItem(int poolType) {
		Pool pool = mPools.get(poolType);
		// The type must be registered first; otherwise the pool is null and this throws.
		if (pool.mItems.isEmpty()) {
			pool.allocate(poolType, pool.mGrowth);
		}
		// Taking from the end avoids shifting the list.
		return pool.mItems.remove(pool.mItems.size() - 1);
	}

	public void recyclePoolItem(int poolType, T item) {
		Pool pool = mPools.get(poolType);
		// Past the maximum the item is dropped; a max of 0 keeps none.
		if (pool.mItems.size() < pool.mMax) {
			pool.mItems.add(item);
		}
	}
}
