/*
 * Eight parallel slots of marker type and orientation, with active choosing which slot shows.
 */
package unnamed;

/** The hint markers the server set: each one's type (60 marks a direction) and orientation (0..15). */
public class MarkerList {
	int[] types = new int[8];
	int[] orientations = new int[8];
	/** The marker shown now, or -1. */
	int active = -1;
}
