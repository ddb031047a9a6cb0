/*
 * Checks LruCache eviction by entry count and by weight: put takes the value and then the key, get
 * takes a key, and reading an entry makes it the most recent.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LruCacheTest {

	@Test
	void dropsTheLeastRecentlyUsed() {
		LruCache cache = new LruCache(2);
		cache.put("a", 1);
		cache.put("b", 2);
		// Reading key 1 leaves key 2 the least recent, so putting c evicts b.
		cache.get(1);
		cache.put("c", 3);
		assertNull(cache.get(2));
		assertEquals("a", cache.get(1));
		assertEquals("c", cache.get(3));
		// Putting an existing key replaces its entry, so the size stays 2.
		cache.put("a2", 1);
		assertEquals(2, cache.size());
	}

	@Test
	void weightedDropsUntilTheNewEntryFits() {
		// Weights 4 + 4 + 6 make 14, over the capacity of 10, so a, the least recent, is dropped,
		// leaving exactly 10.
		LruCache cache = new LruCache(10, 5);
		cache.put("a", 1, 4);
		cache.put("b", 2, 4);
		cache.put("c", 3, 6);
		assertNull(cache.get(1));
		assertEquals("b", cache.get(2));
		assertEquals("c", cache.get(3));
		LruCache.clear(cache);
		assertEquals(0, cache.size());
		// An entry whose weight equals the whole capacity fits once the cache is empty.
		cache.put("d", 4, 10);
		assertEquals("d", cache.get(4));
	}
}
