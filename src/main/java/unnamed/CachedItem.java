/*
 * Wraps an int array of values, with one shared 64-slot LRU cache for such tables.
 */
package unnamed;

/** A cached table of ints by key (MapDecoder.getTileValue reads entries of it). */
public class CachedItem {
	static final LruCache cache = new LruCache(64);
	int[] values;

	CachedItem(int[] values) {
		this.values = values;
	}
}
