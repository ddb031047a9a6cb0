/*
 * Holds an array of FrameSkeleton entries read from a ByteBuffer2 stream. The constructor reads
 * one unsigned byte, builds each skeleton from the same reader in order, and only then links
 * parents through linkEntries. The apply methods call frame.prepare once, then hand each skeleton
 * and its position to frame.visit, optionally filtered by a boolean mask compared with an expected
 * value. Several methods take a guard that throws IllegalStateException when it differs from a
 * fixed constant, and some rethrow any RuntimeException through ErrorWrapper.wrap with a short
 * tag. Many accessors return the same array or its length.
 */
package unnamed;

public class ObjectList {
	/**
	 * Filled once by the constructor. getArray, getElements, getBackingArray and elementArray
	 * return this same array, so a caller writing into the result changes the list.
	 */
	FrameSkeleton[] elements;
	/**
	 * Holds the first unsigned byte of the stream times a constant. The constructor multiplies it
	 * by another constant before passing it to every FrameSkeleton.
	 */
	int capacity;
	static final int MAX_SLOTS = 128;
	static final int INIT_SLOTS = 24;

	public static void applyAll(ObjectList list, Frame frame, int index) {
		if (list == null) {
			list.elementArray();
		}
		// A null mask makes applyFiltered visit every skeleton. The last argument is the constant
		// applyFiltered compares against, so any other value would throw.
		list.applyFiltered(frame, index, null, false, 942478868);
	}

	public static FrameSkeleton getElementOf(ObjectList list, int index) {
		if (list == null) {
			list.getBackingArray();
		}
		// Only an index at or past the end gives null. A negative index reaches the array access
		// and throws ArrayIndexOutOfBoundsException.
		if (index >= lengthOf(list, 2002072208)) {
			return null;
		}
		return list.elements[index];
	}

	// get the length
	public int getSize() {
		return lengthOf(this, 2060169951);
	}

	public int getLength() {
		return this.elements.length;
	}

	FrameSkeleton elementAt(int index, int guard) {
		try {
			// For an index at or past the end, the guard decides the outcome: -1616526404 returns
			// null, and anything else throws IllegalStateException, which the catch wraps like any
			// other RuntimeException.
			if (index >= lengthOf(this, 2083771011)) {
				if (guard != -1616526404) {
					throw new IllegalStateException();
				}
				return null;
			}
			return elements[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.at(").append(')').toString());
		}
	}

	/** Resolves each skeleton's parent index into a reference. */
	void linkEntries(byte guard) {
		try {
			FrameSkeleton[] entries = this.elements;
			// The guard is tested only inside the loop, so an empty list returns without checking
			// it. The constructor passes 24, which never trips the check.
			for (int i = 0; i < entries.length; i++) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				FrameSkeleton skeleton = entries[i];
				// A negative product leaves parent unset. A non-negative one must be below
				// elements.length, or the access throws and is wrapped.
				if (-1258279361 * skeleton.isbeta >= 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					skeleton.parent = this.elements[skeleton.isbeta * -1258279361];
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.ab(").append(')').toString());
		}
	}

	FrameSkeleton[] getArray(byte guard) {
		try {
			return elements;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.ae(").append(')').toString());
		}
	}

	public int size() {
		return elements.length;
	}

	public int length() {
		return elements.length;
	}

	void apply(Frame frame, int index, byte guard) {
		try {
			applyFiltered(frame, index, null, false, 942478868);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.ao(").append(')').toString());
		}
	}

	public int getCount() {
		return elements.length;
	}

	public int elementCount() {
		return elements.length;
	}

	public static int lengthOf(ObjectList list, int guard) {
		if (list == null) {
			return list.lengthFor(guard);
		}
		try {
			return list.elements.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.aw(").append(')').toString());
		}
	}

	/**
	 * frame.prepare runs once and its result goes to every visit as base. Here position always
	 * equals i, and mask is indexed by it, so a mask shorter than the array throws and is wrapped.
	 * Example: mask {true, false, true} with expected true visits positions 0 and 2.
	 */
	void applyFiltered(Frame frame, int index, boolean[] mask, boolean expected, int guard) {
		try {
			int base = frame.prepare(-1615916140);
			int position = 0;
			FrameSkeleton[] skeletons = getArray((byte) 48);
			for (int i = 0; i < skeletons.length; i++) {
				// Any guard other than 942478868 throws on the first element. With no elements,
				// nothing is checked.
				if (guard != 942478868) {
					throw new IllegalStateException();
				}
				FrameSkeleton skeleton = skeletons[i];
				if (mask != null) {
					if (guard != 942478868) {
						throw new IllegalStateException();
					}
					if (mask[position] == expected) {
						if (guard != 942478868) {
							throw new IllegalStateException();
						}
						frame.visit(index, skeleton, position, base, -453873409);
					}
				} else {
					frame.visit(index, skeleton, position, base, -453873409);
				}
				position++;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.ac(").append(')').toString());
		}
	}

	ObjectList(ByteBuffer2 reader, int count) {
		this.elements = new FrameSkeleton[count];
		// This byte is read before any skeleton, so the stream must begin with it. Each
		// FrameSkeleton then consumes its own data from the same reader in array order.
		capacity = reader.readUnsignedByteChecked(-1835838801) * -149210645;

		for (int i = 0; i < elements.length; ++i) {
			FrameSkeleton skeleton = new FrameSkeleton(780019395 * capacity, reader, false);
			elements[i] = skeleton;
		}

		// Linking runs only after every skeleton exists, so a skeleton may name a parent stored
		// later in the array.
		linkEntries((byte) 24);
	}

	/**
	 * Filters the same way as applyFiltered but without guard checks or wrapping. applySelected
	 * and applyMatching differ from it only in the constant passed last to visit.
	 */
	void applyMasked(Frame frame, int index, boolean[] mask, boolean expected) {
		int base = frame.prepare(-1615916140);
		int position = 0;
		FrameSkeleton[] skeletons = getArray((byte) 48);
		for (int i = 0; i < skeletons.length; i++) {
			FrameSkeleton skeleton = skeletons[i];
			if (mask == null || mask[position] == expected) {
				frame.visit(index, skeleton, position, base, 1298208760);
			}
			position++;
		}
	}

	FrameSkeleton[] getElements() {
		return elements;
	}

	FrameSkeleton[] getBackingArray() {
		return this.elements;
	}

	void applySelected(Frame frame, int index, boolean[] mask, boolean expected) {
		int base = frame.prepare(-1615916140);
		int position = 0;
		FrameSkeleton[] skeletons = getArray((byte) 48);
		for (int i = 0; i < skeletons.length; i++) {
			FrameSkeleton skeleton = skeletons[i];
			if (mask == null || mask[position] == expected) {
				frame.visit(index, skeleton, position, base, -426508723);
			}
			position++;
		}
	}

	void applyMatching(Frame frame, int index, boolean[] mask, boolean expected) {
		int base = frame.prepare(-1615916140);
		int position = 0;
		FrameSkeleton[] skeletons = getArray((byte) 48);
		for (int i = 0; i < skeletons.length; i++) {
			FrameSkeleton skeleton = skeletons[i];
			if (mask == null || mask[position] == expected) {
				frame.visit(index, skeleton, position, base, -606198682);
			}
			position++;
		}
	}

	FrameSkeleton getElement(int index) {
		if (index >= lengthOf(this, 2085031311)) {
			return null;
		}
		return elements[index];
	}

	public int lengthFor(int guard) {
		try {
			return elements.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("js.aw(").append(')').toString());
		}
	}

	FrameSkeleton[] elementArray() {
		return elements;
	}
}
