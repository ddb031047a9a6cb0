/*
 * A package-private static holder; store is null until assigned.
 */
package unnamed;

/** The item containers. */
public class InventoryState {
	static ItemContainerStore store;
}
