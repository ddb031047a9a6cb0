package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the values of list.entries. Removal and other changes are unsupported.
 */
public class ElementIterator implements Iterator {

	ElementList list;

	int index;

	int expectedModCount;

	ElementIterator(ElementList list) {
		// Captures modCount once. Any later list change makes next, takeNext and nextElement throw
		// ConcurrentModificationException.
		expectedModCount = list.modCount * 626665733;
		index = 0;
		this.list = list;
	}

	@Override
	public boolean hasNext() {
		try {
			return index * -484308311 < list.size * -829575609;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qd.hasNext(").append(')').toString());
		}
	}

	public void insertUnsupported() {
		throw new UnsupportedOperationException();
	}

	public void writeUnsupported() {
		throw new UnsupportedOperationException();
	}

	public void clearUnsupported() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qd.remove(").append(')').toString());
		}
	}

	/**
	 * Same checks and result as next, without wrapping exceptions.
	 */
	public Object takeNext() {
		if (expectedModCount * -1782549181 != this.list.modCount * -1474820785) {
			throw new ConcurrentModificationException();
		} else if (-484308311 * index < list.size * -829575609) {
			Object value = this.list.entries[index * -484308311].value;
			index -= 16238183;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	public Object nextElement() {
		if (expectedModCount * -1782549181 != this.list.modCount * -1474820785) {
			throw new ConcurrentModificationException();
		} else if (-484308311 * index < list.size * -829575609) {
			Object value = this.list.entries[index * -484308311].value;
			index -= 16238183;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public Object next() {
		try {
			if (expectedModCount * -1782549181 != this.list.modCount * -1474820785) {
				throw new ConcurrentModificationException();
			} else if (-484308311 * index < list.size * -829575609) {
				Object value = this.list.entries[index * -484308311].value;
				index -= 16238183;
				return value;
			} else {
				throw new NoSuchElementException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qd.next(").append(')').toString());
		}
	}

	public boolean hasMore() {
		return -484308311 * index < list.size * -829575609;
	}

	public boolean hasMoreChecked() {
		return -484308311 * index < list.size * -2038153694;
	}

	/**
	 * Copies all 16 values of source into target. The target array must hold at least 16.
	 */
	public static void copyMatrix(Matrix4 target, Matrix4 source) {
		if (target == null) {
			target.copyFrom(target);
		}
		System.arraycopy(source.values, 0, target.values, 0, 16);
	}

	public static void checkUnsupported(ElementIterator iterator) {
		if (iterator == null) {
			iterator.deleteUnsupported();
			return;
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * Linear scan returning the first node that matches all of type, id, x and y, or null. A
	 * non-positive check throws as soon as the type matches.
	 */
	static final EntryNode findEntry(EntryGroup group, int type, int id, int x, int y, byte check) {
		try {
			for (EntryNode node = (EntryNode) group.entries.getFirst(); node != null; node = (EntryNode) group.entries.getNext()) {
				if (node.type * 1423598727 == type) {
					if (check <= 0) {
						throw new IllegalStateException();
					}
					if (-1049010619 * node.id == id) {
						if (check <= 0) {
							throw new IllegalStateException();
						}
						if (node.x * 1650497557 == x) {
							if (check <= 0) {
								throw new IllegalStateException();
							}
							if (y == node.y * -514825559) {
								if (check <= 0) {
									throw new IllegalStateException();
								}
								return node;
							}
						}
					}
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qd.kt(").append(')').toString());
		}
	}

	public void deleteUnsupported() {
		throw new UnsupportedOperationException();
	}

}
