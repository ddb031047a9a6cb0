/*
 * Holds one CacheFactory, created when the class loads, in a static field for other code to share.
 */
package unnamed;

/** Makes the caches of the config tables. */
public class CacheState {
	static CacheFactory cacheFactory = new CacheFactory();
}
