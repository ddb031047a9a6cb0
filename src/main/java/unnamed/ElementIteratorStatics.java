/*
 * Holds one static lookup that walks a group's entries from getFirst through getNext. It compares
 * each node's stored type, id, x and y, each multiplied by a fixed constant, against the wanted
 * values, and stops at the first node where all four agree.
 */
package unnamed;

/**
 * A scattered static the first commit kept in ElementIterator that serves another job (a scene
 * entry lookup). Moved here unchanged so the iterator comes into the build with the cache job. It
 * stays here: nothing calls it, and EntryGroup, EntryNode and the multipliers of their type, id,
 * x and y are named in no other file, so what the group holds cannot be derived.
 */
public class ElementIteratorStatics {

	/**
	 * Linear scan returning the first node that matches all of type, id, x and y, or null. A
	 * non-positive check throws as soon as the type matches.
	 */
	static final EntryNode findEntry(EntryGroup group, int type, int id, int x, int y, byte check) {
		try {
			for (EntryNode node = (EntryNode) group.entries.getFirst(); node != null; node = (EntryNode) group.entries.getNext()) {
				// The fields are tested in the order type, id, x, y, and a mismatch at any step
				// moves on to the next node.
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
			// Reached when the list is empty or when no node matched on all four fields.
			return null;
		} catch (RuntimeException e) {
			// Any runtime failure, including the check throws above, leaves this method wrapped
			// with its tag appended by ErrorWrapper.wrap.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qd.kt(").append(')').toString());
		}
	}
}
