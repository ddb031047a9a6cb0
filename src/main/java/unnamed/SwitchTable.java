/*
 * Maps long keys to nodes in a HashMap behind the IterableHashTable interface; get returns null
 * for a key that is not present.
 */
package unnamed;

import java.util.HashMap;
import net.runelite.api.IterableHashTable;

/**
 * A table of nodes by key (a definition's params). A put replaces the node under the same key.
 */
public class SwitchTable implements IterableHashTable {
	final HashMap<Long, Object> nodes;

	public SwitchTable(int buckets) {
		nodes = new HashMap<>(buckets);
	}

	@Override
	public Object get(long key) {
		return nodes.get(key);
	}

	@Override
	public void put(Object node, long key) {
		// A BaseScreen node is stamped with its key before it is stored; other objects are stored
		// as they are.
		if (node instanceof BaseScreen) {
			((BaseScreen) node).key = key;
		}
		nodes.put(key, node);
	}
}
