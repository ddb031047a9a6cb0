/*
 * Returns definitions by id from a 64-entry LRU cache, decoding a miss from group 35 of the config
 * archive.
 */
package unnamed;

/**
 * The world map element definitions, read from the config archive the boot stages hand the loc
 * definitions (ObjectDefinitionLoader; group 35, the group the config stage reads into
 * IconAlignment.definitions) and kept by id.
 */
public class AlignmentLookup {
	static final LruCache cache = new LruCache(64);

	static IconAlignment lookup(int id, int check) {
		IconAlignment alignment = (IconAlignment) LruCache.get(cache, id);
		// A miss always caches a new definition, even when there is no data (a negative id or no
		// config archive yet). The undecoded default then stays cached until it is evicted, and
		// later lookups do not retry.
		if (alignment == null) {
			alignment = new IconAlignment();
			alignment.spriteId = id * 2073156815;
			byte[] data = id < 0 || ObjectDefinitionLoader.configArchive == null ? null : Archive.getFile(ObjectDefinitionLoader.configArchive, 35, id, (byte) 0);
			if (data != null) {
				alignment.decode(new ByteBuffer2(data));
			}
			LruCache.put(cache, alignment, id);
		}
		return alignment;
	}

	static IconAlignment forIconType(int id, int check) {
		return lookup(id, check);
	}
}
