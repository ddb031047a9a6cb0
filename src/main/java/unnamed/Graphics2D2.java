/*
 * Draws into one shared raster held in static fields. setRaster installs the row-major int pixel
 * array and resets the clip box to the whole raster, and setClipRect narrows it. Every primitive
 * intersects its target with the clip box before writing pixels[row * width + col]. All primitives
 * read the same clip fields, so a clip set by one caller stays in force for every later draw until
 * the next setClipRect or setRaster. Translucent draws go through blend, and an alpha of 256 or
 * more writes the colour unchanged.
 */
package unnamed;

/**
 * The 2D rasteriser's state: the pixel array it draws into, its size, the depth buffer and the
 * clip rectangle, with the primitives that draw into it.
 */
public class Graphics2D2 {
	/**
	 * Row-major: the pixel at (x, y) sits at y * width + x, so the array must hold at least width
	 * * height entries.
	 */
	public static int[] pixels;
	public static int width;
	public static int height;
	public static float[] depth;
	/**
	 * The clip box has left and top inclusive and right and bottom exclusive; every primitive
	 * below reads these four fields.
	 */
	public static int clipLeft;
	public static int clipTop;
	public static int clipRight;
	public static int clipBottom;

	/**
	 * Call this before any draw. It also resets the clip box to the full raster, so a clip set
	 * earlier is lost.
	 */
	public static void setRaster(int[] pixels, int width, int height, float[] depth) {
		Graphics2D2.pixels = pixels;
		Graphics2D2.width = width;
		Graphics2D2.height = height;
		Graphics2D2.depth = depth;
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}

	public static void fillRect(int x, int y, int w, int h, int colour) {
		// Zero or negative w or h leaves x2 <= x1 or y2 <= y1, so nothing is drawn. Example: x =
		// -5 and w = 10 with clipLeft 0 fill columns 0 to 4.
		int x1 = Math.max(x, clipLeft);
		int y1 = Math.max(y, clipTop);
		int x2 = Math.min(x + w, clipRight);
		int y2 = Math.min(y + h, clipBottom);
		for (int row = y1; row < y2; row++) {
			int offset = row * width;
			for (int col = x1; col < x2; col++) {
				pixels[offset + col] = colour;
			}
		}
	}

	/** Sets the clip box to the given edges (right and bottom exclusive), kept inside the raster. */
	public static void setClipRect(int left, int top, int right, int bottom) {
		// Nothing here keeps left below right or top below bottom. An inverted box makes every
		// primitive's loops empty, so nothing is drawn.
		clipLeft = Math.max(0, left);
		clipTop = Math.max(0, top);
		clipRight = Math.min(width, right);
		clipBottom = Math.min(height, bottom);
	}

	/** A one-pixel line from (x1, y1) to (x2, y2), both ends included, clipped to the clip box. */
	public static void drawLine(int x1, int y1, int x2, int y2, int colour) {
		// Bresenham with one signed error term: dy is negated so the same term serves both axes.
		// Trace (0,0) to (3,1): dx 3, dy -1, error 2, and the loop plots (0,0), (1,0), (2,1),
		// (3,1).
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int error = dx + dy;
		while (true) {
			// Clipping is per pixel, so the walk still steps through points outside the box and
			// always reaches the end test.
			if (x1 >= clipLeft && x1 < clipRight && y1 >= clipTop && y1 < clipBottom) {
				pixels[y1 * width + x1] = colour;
			}
			if (x1 == x2 && y1 == y2) {
				return;
			}
			int twice = 2 * error;
			// Both tests can pass in the same pass, which makes a diagonal step.
			if (twice >= dy) {
				error += dy;
				x1 += sx;
			}
			if (twice <= dx) {
				error += dx;
				y1 += sy;
			}
		}
	}

	/** A row of length pixels from (x, y) to the right, clipped to the clip box. */
	public static void drawLine(int x, int y, int length, int colour) {
		// A row outside the clip box is skipped whole. A length of zero or less leaves end <=
		// start, so nothing is drawn.
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		int start = Math.max(x, clipLeft);
		int end = Math.min(x + length, clipRight);
		for (int col = start; col < end; col++) {
			pixels[y * width + col] = colour;
		}
	}

	/**
	 * A filled circle of the radius around (x, y), clipped to the clip box, blended over the raster
	 * by alpha out of 256 (256 opaque).
	 */
	public static void drawCircle(int x, int y, int radius, int colour, int alpha) {
		// Rows run from y - radius to y + radius inclusive, and each row's half-width is the
		// floored sqrt(radius² - dy²). For radius 2 the rows are 1, 3, 5, 3 and 1 pixels wide.
		int top = Math.max(y - radius, clipTop);
		int bottom = Math.min(y + radius + 1, clipBottom);
		for (int row = top; row < bottom; row++) {
			int dy = row - y;
			// Over these rows |dy| never exceeds radius, so the square root's argument is never
			// negative. A negative radius gives top > bottom and draws nothing.
			int half = (int) Math.sqrt(radius * radius - dy * dy);
			int start = Math.max(x - half, clipLeft);
			int end = Math.min(x + half + 1, clipRight);
			for (int col = start; col < end; col++) {
				int offset = row * width + col;
				// At 256 or more the colour is written as is and blend is skipped.
				pixels[offset] = alpha >= 256 ? colour : blend(pixels[offset], colour, alpha);
			}
		}
	}

	/** colour over base by alpha out of 256, channel by channel. */
	static int blend(int base, int colour, int alpha) {
		// Red and blue are weighted in one multiply. Each channel's sum is at most 255 * 256,
		// which fits in 16 bits, so blue never reaches red's bits. The mask after >> 8 also drops
		// any bits the arithmetic shift copies down when red's sum reaches bit 31. Example: colour
		// 0xFF0000 over base 0x0000FF at alpha 128 gives 0x7F007F.
		int rb = ((colour & 0xFF00FF) * alpha + (base & 0xFF00FF) * (256 - alpha)) >> 8 & 0xFF00FF;
		int g = ((colour & 0xFF00) * alpha + (base & 0xFF00) * (256 - alpha)) >> 8 & 0xFF00;
		// The top byte of the result is always 0, whatever base and colour held there.
		return rb | g;
	}

	/** A column of length pixels from (x, y) downwards, clipped to the clip box. */
	public static void drawVerticalLine(int x, int y, int length, int colour) {
		// A column outside the clip box is skipped whole.
		if (x < clipLeft || x >= clipRight) {
			return;
		}
		int start = Math.max(y, clipTop);
		int end = Math.min(y + length, clipBottom);
		for (int row = start; row < end; row++) {
			pixels[row * width + x] = colour;
		}
	}

	/** A row of length pixels from (x, y) to the right, blended by alpha out of 256, clipped to the clip box. */
	public static void drawPixelRowRaw(int x, int y, int length, int colour, int alpha) {
		// Same clipping as the row drawLine. Each pixel is blended unless alpha is 256 or more.
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		int start = Math.max(x, clipLeft);
		int end = Math.min(x + length, clipRight);
		for (int col = start; col < end; col++) {
			int offset = y * width + col;
			pixels[offset] = alpha >= 256 ? colour : blend(pixels[offset], colour, alpha);
		}
	}

	/** A column of length pixels from (x, y) downwards, blended by alpha out of 256, clipped to the clip box. */
	public static void drawPixelColumnRaw(int x, int y, int length, int colour, int alpha) {
		// Same clipping as drawVerticalLine, with the same alpha rule as drawPixelRowRaw.
		if (x < clipLeft || x >= clipRight) {
			return;
		}
		int start = Math.max(y, clipTop);
		int end = Math.min(y + length, clipBottom);
		for (int row = start; row < end; row++) {
			int offset = row * width + x;
			pixels[offset] = alpha >= 256 ? colour : blend(pixels[offset], colour, alpha);
		}
	}

	/** The one-pixel outline of the width x height box at (x, y). */
	public static void drawBoxRaw(int x, int y, int width, int height, int colour) {
		// Here width and height are the box's own parameters, not the raster fields. Each edge is
		// clipped by its own call, and the four corner pixels are written twice.
		drawLine(x, y, width, colour);
		drawLine(x, y + height - 1, width, colour);
		drawVerticalLine(x, y, height, colour);
		drawVerticalLine(x + width - 1, y, height, colour);
	}

	/** Sets the box to 0 (black), clipped to the clip box. */
	public static void clearRectRaw(int x, int y, int width, int height) {
		fillRect(x, y, width, height, 0);
	}

	/** A row of length pixels from (x, y), pixel i colours[i] blended by alphas[i] out of 256, clipped. */
	public static void blendSpansRaw(int x, int y, int length, int[] colours, int[] alphas) {
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		int start = Math.max(x, clipLeft);
		int end = Math.min(x + length, clipRight);
		for (int col = start; col < end; col++) {
			int offset = y * width + col;
			// colours and alphas are indexed from x, not from the clipped start. With x = -3 and
			// clipLeft 0, the first pixel written uses entry 3. Both arrays need at least end - x
			// entries.
			int alpha = alphas[col - x];
			pixels[offset] = alpha >= 256 ? colours[col - x] : blend(pixels[offset], colours[col - x], alpha);
		}
	}

	/**
	 * Scales the raster's source box (sourceX, sourceY, sourceWidth x sourceHeight) onto the box
	 * (x, y, width x height), nearest pixel, clipped to the clip box.
	 */
	public static void drawScaledRaw(int x, int y, int width, int height, int sourceX, int sourceY, int sourceWidth, int sourceHeight) {
		if (width <= 0 || height <= 0) {
			return;
		}
		// The copy makes every read see the raster as it was before this call, so overlapping
		// source and target boxes never read pixels this call has already written.
		int[] source = pixels.clone();
		// width is the target box's parameter here, so the raster's row length is taken from the
		// field.
		int stride = Graphics2D2.width;
		for (int row = Math.max(y, clipTop); row < Math.min(y + height, clipBottom); row++) {
			// Nearest pixel by integer division. For height 4 and sourceHeight 2, target rows 0 to
			// 3 read source rows sourceY + 0, 0, 1 and 1.
			int sy = sourceY + (row - y) * sourceHeight / height;
			for (int col = Math.max(x, clipLeft); col < Math.min(x + width, clipRight); col++) {
				int sx = sourceX + (col - x) * sourceWidth / width;
				// A source pixel outside the raster is skipped, leaving the target pixel
				// unchanged.
				if (sx >= 0 && sx < stride && sy >= 0 && sy < Graphics2D2.height) {
					pixels[row * stride + col] = source[sy * stride + sx];
				}
			}
		}
	}
}
