/*
 * Keeps item container int arrays keyed by integer id in one package-visible map.
 */
package unnamed;

/** The item containers by id. */
public class ItemContainerStore {
	final java.util.HashMap<Integer, int[]> containers = new java.util.HashMap<>();
}
