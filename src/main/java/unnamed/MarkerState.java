/*
 * Shares the marker sprite bitmaps through one static array.
 */
package unnamed;

/** The marker sprites. */
public class MarkerState {
	public static Bitmap[] markerSprites;
}
