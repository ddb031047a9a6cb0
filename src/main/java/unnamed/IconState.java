/*
 * A static holder; the icon array stays null until assigned.
 */
package unnamed;

/** The icon sprites. */
public class IconState {
	public static Bitmap[] iconSprites;
}
