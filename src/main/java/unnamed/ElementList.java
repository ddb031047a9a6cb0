/*
 * Holds only data, and the fields are package-private so the iterator reads them directly.
 */
package unnamed;

/**
 * A list of entries that ElementIterator walks: the entries' values in order, the number in use
 * and a change count that makes an iterator fail once the list changed under it.
 */
public class ElementList {
	/** Scaled: read {@code size * -829575609}. */
	int size;
	/** Scaled: read {@code modCount * -1474820785}. */
	int modCount;
	/**
	 * Only the first size entries count as part of the list, with size read through its
	 * multiplier.
	 */
	Entry[] entries;

	/** One entry's value. */
	static class Entry {
		Object value;
	}
}
