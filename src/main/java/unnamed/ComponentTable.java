/*
 * A fixed table of 1024 rows; contains is true only for an id inside that range whose row is
 * non-null, so negative ids give false instead of an exception.
 */
package unnamed;

/** The loaded interfaces' components: slots[interface][component]; a loaded interface has a row. */
public class ComponentTable {
	Actor[][] slots = new Actor[1024][];

	boolean contains(int id, int check) {
		return id >= 0 && id < slots.length && slots[id] != null;
	}
}
