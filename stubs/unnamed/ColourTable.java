/*
 * Stand-in for the rasteriser's missing core that AbstractRenderer passes through to: the default
 * palette is the real 16-bit HSL colour table (Trig.colours); the triangle fills count the
 * triangles they are handed and draw no pixels; the colourless region operations (fill, copy,
 * blit) and the buffer flush, whose device is missing, count the calls and do nothing else; reset
 * zeroes the counts.
 */
package unnamed;

public class ColourTable {
	static final int[] defaultPalette = Trig.colours;
	static int triangles;

	static void drawRasterTileImpl(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC) {
		triangles++;
	}

	static void drawRasterSpriteImpl(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colour) {
		triangles++;
	}

	static void drawRasterTexturedImpl(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId) {
		triangles++;
	}

	static void drawFlat(int x1, int y1, int x2, int y2, int x3, int y3) {
		triangles++;
	}

	static void drawOutline(int x1, int y1, int x2, int y2, int x3, int y3) {
		triangles++;
	}

	static int regionCalls;

	static void flushBuffer() {
		regionCalls++;
	}

	static void fillRect(int x, int y, int width, int height) {
		regionCalls++;
	}

	static void copyRegion(int x, int y, int width, int height, int colour) {
		regionCalls++;
	}

	static void blitRegion(int x, int y, int width, int height, int colour) {
		regionCalls++;
	}

	static void reset() {
		triangles = 0;
		regionCalls = 0;
	}
}
