/*
 * Pairs a definition loader buffer with the client cycle at which one placement was queued.
 */
package unnamed;

/** One queued placement of a moving world entity, and the cycle it was queued at. */
public class Waypoint {
	final DefinitionLoader buffer = new DefinitionLoader();
	/** Read as {@code cycle * -1062579385}'s pair: written as {@code client.cycle * -1062579385}. */
	int cycle;
}
