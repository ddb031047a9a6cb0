package unnamed;

/**
 * The 2D rasteriser's state: the pixel array it draws into, its size, the depth buffer and the
 * clip rectangle, with the primitives that draw into it.
 */
public class Graphics2D2 {
	public static int[] pixels;
	public static int width;
	public static int height;
	public static float[] depth;
	public static int clipLeft;
	public static int clipTop;
	public static int clipRight;
	public static int clipBottom;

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
}
