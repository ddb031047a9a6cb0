package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps decoded nodes by id and drops the least recently used one when full (the files also call
 * it CacheUtil and Context). Capacity counts entries, or weight when built with a weight limit.
 */
public class LruCache {
	final int capacity;
	final int maxEntries;
	int weight;
	final LinkedHashMap<Long, Object> entries = new LinkedHashMap<>(16, 0.75f, true);
	final Map<Long, Integer> weights = new LinkedHashMap<>();

	public LruCache(int capacity) {
		this.capacity = capacity;
		this.maxEntries = capacity;
	}

	/** A weighted cache: entries may add up to weightCapacity, at most maxEntries of them. */
	public LruCache(int weightCapacity, int maxEntries) {
		this.capacity = weightCapacity;
		this.maxEntries = maxEntries;
	}

	/** The node kept under key, now the most recently used, or null. */
	public Object get(long key) {
		return entries.get(key);
	}

	public Object lookup(long key) {
		return get(key);
	}

	public static Object lookup(LruCache cache, long key) {
		return cache.get(key);
	}

	public static Object get(LruCache cache, long key) {
		return cache.get(key);
	}

	public void put(Object node, long key) {
		put(node, key, 1);
	}

	public void put(Object node, long key, int nodeWeight) {
		remove(key);
		Iterator<Long> eldest = entries.keySet().iterator();
		while (eldest.hasNext() && (weight + nodeWeight > capacity || entries.size() >= maxEntries)) {
			Long oldKey = eldest.next();
			eldest.remove();
			weight -= weights.remove(oldKey);
		}
		entries.put(key, node);
		weights.put(key, nodeWeight);
		weight += nodeWeight;
	}

	public static void put(LruCache cache, Object node, long key) {
		cache.put(node, key);
	}

	public static void store(LruCache cache, Object node, long key) {
		cache.put(node, key);
	}

	public void remove(long key) {
		if (entries.remove(key) != null) {
			weight -= weights.remove(key);
		}
	}

	public void clearEntries(int check) {
		entries.clear();
		weights.clear();
		weight = 0;
	}

	public static void clear(LruCache cache) {
		cache.clearEntries(0);
	}

	public int size() {
		return entries.size();
	}
}
