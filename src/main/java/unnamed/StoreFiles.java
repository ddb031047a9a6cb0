package unnamed;

/** The disk cache's index file of each archive. */
public final class StoreFiles {
	public static CacheFile[] indexFiles;
}
