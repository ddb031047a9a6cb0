/*
 * Wraps a LinkedHashMap keyed by long that iterates its values in first-insertion order. Putting
 * an existing key again keeps that key's original position.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** The world views by key, in the order they were put; putting a key again replaces its view. */
public class EntityList implements Iterable<Object> {
	final LinkedHashMap<Long, Object> entries;

	EntityList(int capacity) {
		entries = new LinkedHashMap<>(capacity);
	}

	void put(Object value, long key) {
		// The arguments come as value then key, the reverse of the map's own put.
		entries.put(key, value);
	}

	void clear() {
		entries.clear();
	}

	@Override
	public Iterator<Object> iterator() {
		return entries.values().iterator();
	}
}
