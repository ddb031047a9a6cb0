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
}
