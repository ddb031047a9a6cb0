/*
 * One shared static array of compass sprite slots.
 */
package unnamed;

/** The compass sprites. */
public class CompassState {
	public static ResourceSlot[] compassSprites;
}
