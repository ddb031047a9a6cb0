package unnamed;

import java.util.Comparator;

/**
 * Orders entries by the key each one gives.
 */
public class KeySorter implements Comparator<SortableKey> {
	@SuppressWarnings("unchecked")
	int compareEntries(SortableKey first, SortableKey second) {
		return first.getKey((byte) 0).compareTo(second.getKey((byte) 0));
	}

	@Override
	public int compare(SortableKey first, SortableKey second) {
		return compareEntries(first, second);
	}
}
