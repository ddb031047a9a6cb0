/*
 * Returns the map loc definition for an id, decoding it from config group 6 only on a cache miss.
 */
package unnamed;

/** The world map's loc definitions (config archive group 6, one file per loc), kept by id. */
public class ObjectLoader {
	static final LruCache cache = new LruCache(64);

	static RegionTile load(int id, int check) {
		RegionTile tile = (RegionTile) LruCache.get(cache, id);
		if (tile == null) {
			tile = new RegionTile(id);
			// A negative id or an absent archive skips the read, and the undecoded tile is cached
			// all the same.
			byte[] data = id < 0 || ObjectDefinitionLoader.configArchive == null ? null : Archive.getFile(ObjectDefinitionLoader.configArchive, 6, id, (byte) 0);
			if (data != null) {
				tile.decode(new ByteBuffer2(data));
			}
			LruCache.put(cache, tile, id);
		}
		return tile;
	}
}
