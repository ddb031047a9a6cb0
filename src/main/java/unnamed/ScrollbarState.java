/*
 * A single static array of scroll bar bitmaps, null until something assigns it.
 */
package unnamed;

/** The scroll bar sprites. */
public class ScrollbarState {
	public static Bitmap[] scrollbarSprites;
}
