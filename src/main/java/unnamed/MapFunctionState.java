/*
 * Shares the map function sprite slots through one static array.
 */
package unnamed;

/** The map function sprites. */
public class MapFunctionState {
	public static ResourceSlot[] mapFunctionSprites;
}
