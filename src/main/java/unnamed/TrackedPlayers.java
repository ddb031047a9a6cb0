/*
 * Only the first count entries of indices are meaningful.
 */
package unnamed;

/** The player slots in use: count (read {@code count * -840037745}) indices into Region.players. */
public class TrackedPlayers {
	int count;
	int[] indices;
}
