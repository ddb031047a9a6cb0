/*
 * One shared static array that stays null until something assigns it.
 */
package unnamed;

/** The minimap dot sprites. */
public class DotState {
	public static Bitmap[] dotSprites;
}
