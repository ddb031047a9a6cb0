/*
 * Iterates over the entries of an ArchiveCache by position, returning entries already present in
 * its cache and loading the rest on demand. The cursor is kept in encoded form and compared
 * against the cache's entry count. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;

class SlotIterator implements Iterator {
	int cursor;
	final ArchiveCache archiveCache;

	/**
	 * Throws NullPointerException for a null iterator and UnsupportedOperationException for any
	 * other, so it never returns normally.
	 */
	public static void rejectRemovalStatic(SlotIterator iterator) {
		if (iterator == null) {
			iterator.hasMoreItems();
		}
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasNext() {
		try {
			return -728593359 * this.cursor < this.archiveCache.entryCount(-1437479639);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.hasNext(" + ')');
		}
	}

	SlotIterator(ArchiveCache archiveCache) {
		this.cursor = 0;
		this.archiveCache = archiveCache;
	}

	@Override
	public Object next() {
		try {
			// Advances the stored cursor first, then decodes it and subtracts one to get the slot
			// to return. A hit in archiveCache.cache is returned as is, and a miss falls through
			// to loadEntry. There is no bounds check here, so callers consult hasNext before
			// calling.
			int index = (this.cursor += 1213025489) * -728593359 - 1;
			ModelCache cached = (ModelCache) LruCache.lookup(this.archiveCache.cache, index);
			if (null != cached) {
				return cached;
			}

			return this.archiveCache.loadEntry(index, -409525690);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.next(" + ')');
		}
	}

	public static void rejectNextStatic(SlotIterator iterator) {
		if (iterator == null) {
			iterator.next();
		}
		throw new UnsupportedOperationException();
	}

	public static Object nextElementStatic(SlotIterator iterator) {
		if (iterator == null) {
			iterator.unsupportedRemove();
		}
		int index = (iterator.cursor += 1213025489) * -728593359 - 1;
		ModelCache cached = (ModelCache) LruCache.lookup(iterator.archiveCache.cache, index);
		if (null != cached) {
			return cached;
		}
		return iterator.archiveCache.loadEntry(index, -526081415);
	}

	/**
	 * Always rejects removal, and the exception is rethrown through ErrorWrapper with a method
	 * tag.
	 */
	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.remove(" + ')');
		}
	}

	public Object advanceElement() {
		int index = (this.cursor += 1213025489) * -728593359 - 1;
		ModelCache cached = (ModelCache) LruCache.lookup(this.archiveCache.cache, index);
		if (null != cached) {
			return cached;
		}

		return this.archiveCache.loadEntry(index, 1333684112);
	}

	public void unsupportedRemove() {
		throw new UnsupportedOperationException();
	}

	public boolean hasMore() {
		return -728593359 * this.cursor < this.archiveCache.entryCount(-1437479639);
	}

	public void unsupportedOp() {
		throw new UnsupportedOperationException();
	}

	public boolean hasMoreItems() {
		return -728593359 * this.cursor < this.archiveCache.entryCount(-1437479639);
	}
}
