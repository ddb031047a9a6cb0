/*
 * Static holders; worldMapInfo is built at class load, while the archive starts null.
 */
package unnamed;

/** Holds the interfaces archive the boot stages open, and the world map's info group. */
public class InterfaceState {
	public static BlockLoader interfacesArchive;
	/** The world map archive's group the world map stage waits for. */
	public static WorldMapInfo worldMapInfo = new WorldMapInfo();
}
