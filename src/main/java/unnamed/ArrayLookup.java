/*
 * Scans the array in order and returns the first entry whose id, multiplied by the constant,
 * equals id; otherwise null.
 */
package unnamed;

/**
 * Finds a client variable type by its id.
 */
public class ArrayLookup {
	static Object findById(ItemContainer[] types, int id, int check) {
		for (ItemContainer type : types) {
			if (-329614623 * type.id == id) {
				return type;
			}
		}
		return null;
	}
}
