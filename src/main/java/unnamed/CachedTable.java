/*
 * Base for tables whose entries subclasses decode and cache on demand. The source, constants and
 * file count are fixed when the table is built.
 */
package unnamed;

/**
 * A table of entries decoded from one archive group, by file id, with the number of files the
 * group holds.
 */
public abstract class CachedTable {
	final CacheSource source;
	final CacheConstants constants;
	final int count;

	CachedTable(CacheSource source, CacheConstants constants, int count) {
		this.source = source;
		this.constants = constants;
		this.count = count;
	}

	protected abstract Codec2 getCachedEntry(int key, byte mode);

	protected abstract Codec2 getEntry(int key);

	/** The number of entries (the group's file count). */
	int entryCount(int check) {
		// Answers from the count given at construction, without asking the source.
		return count;
	}
}
