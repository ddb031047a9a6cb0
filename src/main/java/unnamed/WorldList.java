/*
 * Holds the shared world array that the selector reads; it stays null until the list first loads.
 */
package unnamed;

/**
 * The worlds the selector lists, once the world list has loaded, in their current sort order
 * (the first commit kept this field in AnimThreadFactory as animCaches; moved here unchanged so
 * the world list does not wait on that file). ServerWorld.loadWorldList replaces it as a whole.
 */
public class WorldList {
	static ServerWorld[] worlds;
}
