/*
 * Shares the maps archive loader through one static field.
 */
package unnamed;

/** Holds the maps archive the boot stages open. */
public final class MapState {
	public static BlockLoader mapsArchive;
}
