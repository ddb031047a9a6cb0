/*
 * Static slot for the block loader of the world map geography archive.
 */
package unnamed;

/** Holds the world map geography archive the boot stages open. */
public final class WorldMapGeoState {
	public static BlockLoader geographyArchive;
}
