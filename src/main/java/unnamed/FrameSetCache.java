/*
 * Looks a definition up in the shared cache. Otherwise it reads and decodes the definition from
 * the config archive and caches it.
 */
package unnamed;

/** Loads spot-animation definitions (config archive group 13), kept by id in FrameSet.primary. */
public class FrameSetCache {
	static final int GROUP = 13;

	/** The definition with this id; one the archive does not hold has model 0 and no animation. */
	static synchronized FrameSet getFrameSet(int id, int check) {
		FrameSet set = (FrameSet) LruCache.get(FrameSet.primary, id);
		if (set == null) {
			set = new FrameSet(id);
			// With no config archive or no file, the new definition keeps its defaults and is
			// still cached, so later calls do not read it again. The class lock keeps two threads
			// from decoding the same id.
			byte[] data = ConfigState.configArchive == null ? null : Archive.getFile(ConfigState.configArchive, GROUP, id, (byte) 12);
			if (data != null) {
				set.decode(data);
			}
			LruCache.put(FrameSet.primary, set, id);
		}
		return set;
	}
}
