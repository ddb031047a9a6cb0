/*
 * Walks the value of each entry in an ElementList's entries array, from the front up to the list's
 * size, and throws ConcurrentModificationException once the list's modCount no longer matches the
 * snapshot taken at construction. The iterator's fields and the list's counters are kept scaled,
 * so every read multiplies by a fixed constant before comparing. next wraps any RuntimeException
 * through ErrorWrapper with a label, while takeNext and nextElement run the same step unwrapped.
 * Removal and the other mutators are refused with UnsupportedOperationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ElementIterator implements Iterator {

	ElementList list;

	int index;

	/**
	 * Scaled snapshot of list.modCount, compared after rescaling both sides before every element
	 * read.
	 */
	int expectedModCount;

	ElementIterator(ElementList list) {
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

	public Object takeNext() {
		if (expectedModCount * -1782549181 != this.list.modCount * -1474820785) {
			throw new ConcurrentModificationException();
		} else if (-484308311 * index < list.size * -829575609) {
			Object value = this.list.entries[index * -484308311].value;
			// The stored position moves only after a successful read.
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
		return -484308311 * index < list.size * -829575609;
	}

	/**
	 * A non-null iterator always gets UnsupportedOperationException.
	 */
	public static void checkUnsupported(ElementIterator iterator) {
		if (iterator == null) {
			iterator.deleteUnsupported();
			return;
		}
		throw new UnsupportedOperationException();
	}

	public void deleteUnsupported() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Both element arrays need at least 16 entries, or System.arraycopy throws
	 * IndexOutOfBoundsException.
	 */
	public static void copyMatrix(Mat4 target, Mat4 source) {
		if (target == null) {
			target.copyFrom(target);
		}
		System.arraycopy(source.elements, 0, target.elements, 0, 16);
	}
}
