/*
 * Shared slots for the world map archive's block loader and for the screen that open records.
 */
package unnamed;

/** Holds the world map archive the boot stages open, and the screen the world map opens on. */
public class WorldMapState {
	public static BlockLoader worldMapArchive;
	static Screens screen;

	/** Opens the world map on the given screen. */
	static void open(Screens screen, byte check) {
		// Opening only records the screen; nothing else is started here.
		WorldMapState.screen = screen;
	}
}
