/*
 * Holds a packed-pixel sprite and draws it into Graphics2D2's shared raster. prepare makes this
 * bitmap the target; draw, drawAlpha and drawScaled copy pixels into whatever raster is current.
 * Rows outside the clip box are skipped whole, and each column is tested against the clip box.
 * draw treats colour 0 as a hole. The alpha variants use the top byte: they write opaque pixels
 * directly and blend the rest with what is already there.
 */
package unnamed;

/** A true-colour sprite (0 transparent), with its offset inside its set's largest frame. */
public class Bitmap {
	int[] pixels;
	int width;
	int height;
	int xOffset;
	int yOffset;
	int maxWidth;
	int maxHeight;

	Bitmap() {
	}

	/** A transparent bitmap of that size. */
	Bitmap(int width, int height) {
		this(new int[width * height], width, height);
	}

	/** A bitmap of the pixels, as large as its set's largest frame. */
	Bitmap(int[] pixels, int width, int height) {
		this.pixels = pixels;
		// maxWidth and maxHeight start equal to the size and the offsets start at zero, so a
		// bitmap made this way fills its own frame.
		this.width = maxWidth = width;
		this.height = maxHeight = height;
	}

	/** Makes this bitmap the 2D raster the draws go into (clip box reset to the whole bitmap). */
	void prepare() {
		Graphics2D2.setRaster(pixels, width, height, null);
	}

	/** Draws the bitmap into the 2D raster at x, y (plus its offset), clipped; 0 is transparent. */
	void draw(int x, int y) {
		x += xOffset;
		y += yOffset;
		for (int row = 0; row < height; row++) {
			int py = y + row;
			if (py < Graphics2D2.clipTop || py >= Graphics2D2.clipBottom) {
				continue;
			}
			for (int column = 0; column < width; column++) {
				int px = x + column;
				int colour = pixels[row * width + column];
				if (colour != 0 && px >= Graphics2D2.clipLeft && px < Graphics2D2.clipRight) {
					Graphics2D2.pixels[py * Graphics2D2.width + px] = colour;
				}
			}
		}
	}

	/** Draws the bitmap at x, y blended by each pixel's alpha (0 transparent, 255 opaque). */
	void drawAlpha(int x, int y) {
		x += xOffset;
		y += yOffset;
		for (int row = 0; row < height; row++) {
			int py = y + row;
			if (py < Graphics2D2.clipTop || py >= Graphics2D2.clipBottom) {
				continue;
			}
			for (int column = 0; column < width; column++) {
				int px = x + column;
				int colour = pixels[row * width + column];
				int alpha = colour >>> 24;
				if (alpha != 0 && px >= Graphics2D2.clipLeft && px < Graphics2D2.clipRight) {
					int offset = py * Graphics2D2.width + px;
					// Opaque pixels are copied without blending; blend receives alpha + 1, which
					// is 2 to 255 for the translucent range.
					Graphics2D2.pixels[offset] = alpha == 255 ? colour : Graphics2D2.blend(Graphics2D2.pixels[offset], colour, alpha + 1);
				}
			}
		}
	}

	/** Draws the bitmap stretched to w by h at x, y (nearest pixel), with its alpha. */
	void drawScaled(int x, int y, int w, int h) {
		// A zero or negative size draws nothing, which also keeps the divisions below from
		// dividing by zero.
		if (w <= 0 || h <= 0) {
			return;
		}
		for (int row = 0; row < h; row++) {
			int py = y + row;
			if (py < Graphics2D2.clipTop || py >= Graphics2D2.clipBottom) {
				continue;
			}
			// This is nearest-pixel mapping: with height 10 drawn at h 20, rows 0 and 1 both read
			// source row 0, and row 19 reads 19 * 10 / 20 = 9.
			int sourceRow = row * height / h;
			for (int column = 0; column < w; column++) {
				int px = x + column;
				// Columns map the same way: width 4 drawn at w 2 reads source columns 0 and 2.
				int colour = pixels[sourceRow * width + column * width / w];
				int alpha = colour >>> 24;
				if (alpha != 0 && px >= Graphics2D2.clipLeft && px < Graphics2D2.clipRight) {
					int offset = py * Graphics2D2.width + px;
					Graphics2D2.pixels[offset] = alpha == 255 ? colour : Graphics2D2.blend(Graphics2D2.pixels[offset], colour, alpha + 1);
				}
			}
		}
	}
}
