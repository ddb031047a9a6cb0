/*
 * Two static slots: the disk cache's index file for each archive, and the config archive that init
 * fills for reading inventory definitions.
 */
package unnamed;

/** The disk cache's index file of each archive; and the config archive the inventory definitions are read from. */
public final class StoreFiles {
	public static CacheFile[] indexFiles;
	static Archive configArchive;

	/** Hands over the config archive the inventory definitions are read from. */
	static void init(Archive configs, int check) {
		configArchive = configs;
	}
}
