/*
 * Static slots for the models archive, assigned at boot, and an LruCache built with 64 at class
 * load.
 */
package unnamed;

/** Holds the models archive the boot stages open, and the cache the config tables share. */
public class ModelState {
	public static BlockLoader modelsArchive;
	public static LruCache sharedCache = new LruCache(64);
}
