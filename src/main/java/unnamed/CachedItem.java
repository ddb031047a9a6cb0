package unnamed;

/** A cached table of ints by key (MapDecoder.getTileValue reads entries of it). */
public class CachedItem {
	static final LinkedCache cache = new LinkedCache(64);
	int[] values;

	CachedItem(int[] values) {
		this.values = values;
	}
}
