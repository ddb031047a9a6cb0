package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache keyed by long that keeps the most recently used entries up to its capacity. */
public class LinkedCache {
	final int capacity;
	final LinkedHashMap<Long, Object> entries;

	LinkedCache(int capacity) {
		this.capacity = capacity;
		this.entries = new LinkedHashMap<Long, Object>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				return size() > LinkedCache.this.capacity;
			}
		};
	}

	static Object get(LinkedCache cache, long key) {
		return cache.entries.get(key);
	}

	static Object lookup(LinkedCache cache, long key) {
		return cache.entries.get(key);
	}

	static void put(LinkedCache cache, long key, Object value) {
		cache.entries.put(key, value);
	}
}
