/*
 * Each call builds a new LruCache of the given size; nothing is shared between calls.
 */
package unnamed;

/** Makes the definition caches of a config table. */
public class CacheFactory {
	LruCache create(int size) {
		return new LruCache(size);
	}
}
