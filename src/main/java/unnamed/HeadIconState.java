/*
 * A static holder; the array stays null until something assigns it.
 */
package unnamed;

/** The head icon sprites. */
public class HeadIconState {
	public static Bitmap[] headIconSprites;
}
