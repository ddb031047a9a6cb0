/*
 * Keeps one definition object per NPC id for the life of the process. The first call builds it,
 * fills it from the config archive when possible, and caches it. Later calls return that same
 * object. The static lock makes concurrent first loads of one id share a single object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Loads NPC definitions (config archive group 9, one file each) and keeps them by id. */
public class ModelLoader {
	static final int GROUP = 9;
	static final Map<Integer, ByteReader> cache = new HashMap<>();

	/** The definition with this id; one the archive does not hold is blank (no models, "null"). */
	static synchronized ByteReader load(int id, int check) {
		ByteReader definition = cache.get(id);
		if (definition != null) {
			return definition;
		}
		definition = new ByteReader(id);
		// With no archive open, or no file for the id, the blank definition is still cached, so a
		// later call never retries.
		byte[] data = ConfigState.configArchive == null ? null : Archive.getFile(ConfigState.configArchive, GROUP, id, (byte) 12);
		if (data != null) {
			definition.decode(data);
		}
		cache.put(id, definition);
		return definition;
	}
}
