/*
 * Shares the compass sprite slots through one static array.
 */
package unnamed;

/** The minimap's compass sprites. */
public class MinimapConfig {
	public static ResourceSlot[] compassSprites;
}
