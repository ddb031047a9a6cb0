/*
 * Holds the right half of the title background that TitleScreen.prepare fills.
 */
package unnamed;

/**
 * The right half of the title screen's background image.
 */
public class TitleImages {
	static Bitmap rightBackground;
}
