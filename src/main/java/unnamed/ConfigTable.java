/*
 * Binds a group number and an archive to a 64-entry cache of its own, which the factory creates at
 * construction.
 */
package unnamed;

/** A table of definitions read from one group of the config archive, cached. */
public class ConfigTable {
	final LruCache cache;
	final int group;
	final Archive archive;

	ConfigTable(LruCache shared, int group, CacheFactory factory, Archive archive) {
		this.cache = factory.create(64);
		this.group = group;
		this.archive = archive;
	}
}
