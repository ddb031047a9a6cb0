package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Loads spot-animation definitions (config archive group 13) and keeps them by id. */
public class FrameSetCache {
	static final int GROUP = 13;
	static final Map<Integer, FrameSet> cache = new HashMap<>();

	/** The definition with this id; one the archive does not hold has model 0 and no animation. */
	static synchronized FrameSet getFrameSet(int id, int check) {
		FrameSet set = cache.get(id);
		if (set == null) {
			set = new FrameSet(id);
			byte[] data = ConfigState.configArchive == null ? null : Archive.getFile(ConfigState.configArchive, GROUP, id, (byte) 12);
			if (data != null) {
				set.decode(data);
			}
			cache.put(id, set);
		}
		return set;
	}
}
