/*
 * Combines a window wrapper with static refresh state; dispose closes client.frame only when one
 * exists.
 */
package unnamed;

/**
 * The client's window as the window listener sees it.
 */
public class Cache {

	/**
	 * Closes the window.
	 */
	void dispose() {
		if (client.frame != null) {
			client.frame.dispose();
		}
	}

	/** The one instance whose refresh sets the timestamp (SortComparator.refreshTimestamp). */
	static Cache stateA;
	/** While set, a refresh leaves the timestamp alone. */
	static boolean flagB;
	/** The clock time 4 s after the last refresh, read as {@code timestamp * 3292623717968659785L}. */
	static long timestamp;
}
