/*
 * Hands out short ids by quota. addPercent gives each id a count, each successful draw raises that
 * id's tally, and the id leaves the active pool once its tally reaches its count. When the active
 * pool is empty, a draw refills it from every id added so far, picks a uniform position and zeroes
 * all tallies. getRandomId picks by a random number modulo the pool size, while getRandomId2
 * matches a number from 1 to 100 against cumulative weights. getAPR shares one lazily created
 * instance.
 */
package com.zenvetix.ads.lib.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class AdvancedPercentageRandom {
	/**
	 * -1 << 15 is -32768, the smallest short; it is returned instead of an id when the chosen id
	 * has no quota left.
	 */
	public static final short INVALID_ID = -1 << 15;

	private static AdvancedPercentageRandom intance;

	private int[] _counts;
	private ArrayList<Short> _allIds = new ArrayList<Short>();
	private ArrayList<Short> _theIds = new ArrayList<Short>();
	/**
	 * _settings holds each id's quota and _statistics its draws since the last refill or reset,
	 * both keyed by id.
	 */
	private HashMap<Short, Count> _settings = new HashMap<Short, Count>();
	private HashMap<Short, Count> _statistics = new HashMap<Short, Count>();
	private int _totalCounts = 0;
	private Random _random = new Random(System.currentTimeMillis());
	
	public AdvancedPercentageRandom(){}
	
	public static AdvancedPercentageRandom getAPR(){
		if(intance==null){
			intance = new AdvancedPercentageRandom(); 
		}
		return intance ;
	}
	
	/**
	 * Re-adding an id overwrites its quota and zeroes its tally, and both lists keep each id only
	 * once; the total grows by count in either case.
	 */
	public void addPercent(short pId, int count) {
		Count theCount = _settings.get(pId);
		if (theCount == null) {
			_settings.put(pId, new Count(count));
			_totalCounts += count;
		} else {
			theCount.count = count;
			_totalCounts += count;
		}

		Count theCount2 = _statistics.get(pId);
		if (theCount2 == null) {
			_statistics.put(pId, new Count(0));
		} else {
			theCount2.count = 0;
		}

		if (!_theIds.contains(pId)) {
			_theIds.add(pId);
		}

		if (!_allIds.contains(pId)) {
			_allIds.add(pId);
		}
	}
	
	public void resetCounts() {
		Set<Short> keys = this._statistics.keySet();
		Iterator<Short> iter = keys.iterator();
		while (iter.hasNext()) {
			short id = iter.next();
			Count count = _statistics.get(id);
			if (count != null) {
				count.count = 0;
			}
		}
	}

	public void resetTotalCounts() {
		_totalCounts = 0;
	}

	/**
	 * If the pool is empty and no ids were ever added, nextInt(0) throws; the weighted branch
	 * needs _totalCounts above zero. Example: total 5 and pool 3 draw from 0..4999 and take the
	 * remainder mod 3.
	 */
	public short getRandomId() {
		int POOL_SIZE = _theIds.size();
		int randomPos = 0;

		if (POOL_SIZE <= 0) {
			int adNo = _allIds.size();
			_theIds = new ArrayList<Short>();

			for (int i = 0; i < adNo; ++i) {
				_theIds.add(_allIds.get(i));
			}

			randomPos = _random.nextInt(_theIds.size());
			this.resetCounts();
		} else if (1 == POOL_SIZE) {
			randomPos = 0;
		} else {
			int randomId = _random.nextInt(_totalCounts * 1000);
			randomPos = randomId % POOL_SIZE;
		}

		short id = _theIds.get(randomPos).shortValue();
		Count statisticalCount = _statistics.get(id);
		Count settingCount = _settings.get(id);

		// A quota of 0 can never pass this check, so such an id always yields INVALID_ID.
		if (statisticalCount.count < settingCount.count) {
			++statisticalCount.count;

			if (statisticalCount.count >= settingCount.count) {
				// The Short cast selects remove(Object), so the id value is removed rather than
				// the element at that index.
				_theIds.remove((Short) id);
			}
		} else {
			return INVALID_ID;
		}

		return id;
	}

	public short getRandomId2() {
		int POOL_SIZE = _theIds.size();
		int randomPos = 0;
		// The cumulative table over the pool is built again whenever the pool size changes.
		// Example: weights 30, 70 give 30, 100.
		if (_counts == null || _counts.length != POOL_SIZE) {
			this._counts = new int[POOL_SIZE];
			for (int i = 0; i < POOL_SIZE; i++) {
				if (i == 0) {
					_counts[i] = _settings.get(_theIds.get(i)).count;
				} else {
					_counts[i] = _settings.get(_theIds.get(i)).count
							+ _counts[i - 1];
				}
			}
		}

		if (POOL_SIZE <= 0) {
			int adNo = _allIds.size();
			_theIds = new ArrayList<Short>();

			for (int i = 0; i < adNo; ++i) {
				_theIds.add(_allIds.get(i));
			}

			randomPos = _random.nextInt(_theIds.size());
			this.resetCounts();
		} else if (1 == POOL_SIZE) {
			randomPos = 0;
		} else {
			// A draw that matches no range leaves randomPos at 0. With weights 30 and 70, draws
			// 1..30 map to position 0 and 31..100 to position 1; if the weights total under 100, a
			// high draw falls back to position 0.
			int randomId = _random.nextInt(100) + 1;
			for (int i = 0; i < POOL_SIZE; i++) {
				if (i == 0) {
					if (randomId >= 1 && randomId <= _counts[0]) {
						randomPos = 0;
						break;
					}
				} else {
					if (randomId > _counts[i - 1] && randomId <= _counts[i]) {
						randomPos = i;
						break;
					}
				}
			}
		}

		short id = _theIds.get(randomPos).shortValue();
		Count statisticalCount = _statistics.get(id);
		Count settingCount = _settings.get(id);

		if (statisticalCount.count < settingCount.count) {
			++statisticalCount.count;

			if (statisticalCount.count >= settingCount.count) {
				_theIds.remove((Short) id);
			}
		} else {
			return INVALID_ID;
		}

		return id;
	}

	/**
	 * Forgets every id, so only ids added after a reset are drawn.
	 */
	public void reset() {
		_settings.clear();
		_statistics.clear();
		_theIds.clear();
		_allIds.clear();
		_counts = null;
		_totalCounts = 0;
	}

	/**
	 * A mutable holder, so the map values can be changed in place.
	 */
	private static class Count {
		public int count = 0;

		public Count(int pCount) {
			count = pCount;
		}
	}
}
