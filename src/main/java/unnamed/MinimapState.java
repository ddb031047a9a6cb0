/*
 * Wraps a 64 by 64 pixel array, 4096 zeros by default, and reads it with y flipped.
 */
package unnamed;

/** A region's ground colours from its minimap image, one pixel per tile, north row first. */
public class MinimapState {
	final int[] pixels;

	MinimapState() {
		this(new int[4096]);
	}

	MinimapState(int[] pixels) {
		this.pixels = pixels;
	}

	/** The colour of tile (x, y); row 63 - y of the image, opaque. 0 beyond the image. */
	int sample(int x, int y, short check) {
		// Tile (0, 63) reads index 0, the image's first pixel; tile (0, 0) reads index 4032, the
		// start of its last row.
		int index = x + (63 - y) * 64;
		return index < pixels.length ? pixels[index] | 0xFF000000 : 0;
	}
}
