/*
 * Allocates width times height ints for the raster. icons is one static array shared by every
 * buffer and replaced through setIcons.
 */
package unnamed;

/** A true-colour raster the scene draws the minimap into; the icon sprites drawn on it. */
public class PixelBuffer {
	static Bitmap[] icons;
	final int[] pixels;
	final int width;
	final int height;

	PixelBuffer(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	static void setIcons(Bitmap[] icons) {
		PixelBuffer.icons = icons;
	}
}
