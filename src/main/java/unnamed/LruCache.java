/*
 * Maps long keys to nodes in a HashMap while an access-ordered LinkedHashMap tracks the same keys
 * from least to most recently used, with each key's weight; the two always hold the same key set.
 * get refreshes a key's place, put evicts from the eldest end until the new entry fits both the
 * remaining weight and the entry limit, and remove and release give weight back. The static and
 * alias methods forward to these.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps decoded nodes by id and drops the least recently used one when full (the files also call
 * it CacheUtil and Context). Capacity counts entries, or weight when built with a weight limit.
 */
public class LruCache {
	/** The nodes by key. */
	final HashMap<Long, Object> cache = new HashMap<>();
	/** The keys from least to most recently used, with their weights. */
	final UseOrder buffer = new UseOrder();
	/** The capacity, and what is left of it. */
	final int root;
	/**
	 * The remaining weight: it starts at root, each put subtracts the entry's weight and every
	 * eviction or remove adds it back, so root - current is the weight stored.
	 */
	int current;
	final int maxEntries;

	public LruCache(int capacity) {
		this(capacity, capacity);
	}

	/** A weighted cache: entries may add up to weightCapacity, at most maxEntries of them. */
	public LruCache(int weightCapacity, int maxEntries) {
		this.root = weightCapacity;
		this.current = weightCapacity;
		this.maxEntries = maxEntries;
	}

	/** The node kept under key, now the most recently used, or null. */
	public Object get(long key) {
		Object node = cache.get(key);
		if (node != null) {
			// Touching the use-order map moves the key to the most recent end; a miss leaves the
			// order unchanged.
			buffer.get(key);
		}
		return node;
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

	public void put(Object node, long key, int weight) {
		// Removing first hands back an old entry's weight, so replacing a key never counts it
		// twice.
		remove(key);
		Iterator<Map.Entry<Long, Integer>> eldest = buffer.entrySet().iterator();
		// With LruCache(3), three weight-1 entries leave current at 0, so putting a fourth evicts
		// the eldest (current 1, size 2) and then stores it. An entry heavier than the whole
		// capacity empties the cache and is still stored.
		while (eldest.hasNext() && (current < weight || cache.size() >= maxEntries)) {
			Map.Entry<Long, Integer> old = eldest.next();
			current += old.getValue();
			cache.remove(old.getKey());
			eldest.remove();
		}
		cache.put(key, node);
		buffer.put(key, weight);
		current -= weight;
	}

	public static void put(LruCache cache, Object node, long key) {
		cache.put(node, key);
	}

	public static void store(LruCache cache, Object node, long key) {
		cache.put(node, key);
	}

	public void remove(long key) {
		if (cache.remove(key) != null) {
			current += buffer.remove(key);
		}
	}

	/** Empties the cache (FrameSkeleton.reset does the same). */
	public void release() {
		cache.clear();
		buffer.reset();
		current = root;
	}

	public void clearEntries(int check) {
		release();
	}

	public static void clear(LruCache cache) {
		cache.release();
	}

	public int size() {
		return cache.size();
	}

	/** Keys in order of use, each with its weight. */
	static final class UseOrder extends LinkedHashMap<Long, Integer> {
		UseOrder() {
			// The true access-order flag makes get and put move a key to the end, so iteration
			// starts at the least recently used key.
			super(16, 0.75f, true);
		}

		void reset() {
			clear();
		}
	}

	/** Drops the least recently used entries until at most count remain. */
	public void trim(int count) {
		// Evicts by count alone, still returning each dropped weight to current.
		Iterator<Map.Entry<Long, Integer>> eldest = buffer.entrySet().iterator();
		while (cache.size() > count && eldest.hasNext()) {
			Map.Entry<Long, Integer> old = eldest.next();
			current += old.getValue();
			cache.remove(old.getKey());
			eldest.remove();
		}
	}
}
