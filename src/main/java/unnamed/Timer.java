/*
 * Gives the index of the hint marker now active, read straight from client.markers; the check
 * argument is not used.
 */
package unnamed;

/** Which hint marker is shown now. */
public class Timer {
	/** The index of the active marker in client.markers, or -1 when none is shown. */
	static int getMarkerIndex(int check) {
		return client.markers.active;
	}
}
