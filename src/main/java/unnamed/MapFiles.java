/*
 * Shares one archive group id per scene region through a single static array.
 */
package unnamed;

/** Per scene region (RegionState.regionIds): the maps archive group of its terrain ('m') file, -1 where there is none. */
public final class MapFiles {
	static int[] mapFileIds;
}
