package unnamed;

import java.util.HashSet;

public class SceneRenderer {

	byte[] palette;
	int width;
	int height;
	int originX;
	int originY;
	int clipX;
	int clipY;
	int stride;
	byte[] pixels;
	static final int TILE_SHIFT = 4;
	static final int TILE_SIZE = 4;

	SceneRenderer() {
	}

	/**
	 * Draws every chunk in the bounds from getBounds. With clear set, each chunk is reset first.
	 */
	public static void drawScene(WorldMapData holder, int startX, int startY, int endX, int endY,
								 int left, int top, int right, int bottom, HashSet skipSet,
								 HashSet markSet, int markLimit, int markOffset, boolean clear) {
		if (holder == null) {
			holder.configure(startX, startX, startX, startX, startX, startX,
					startX, startX, startX, startX, startX);
		}
		ObjectChecks objectChecks = holder.getBounds(startX, startY, endX, endY, 1803105780);
		// Scale is 64 times the screen-to-world width ratio.
		int scale = (int) (64.0F * holder.getScale(right - left, endX - startX, 1270844745));
		int baseX = startX + holder.originX * -1670768775;
		int baseY = -1670768775 * holder.originY + startY;
		for (int ix = -1400348293 * objectChecks.minX; ix < objectChecks.width * -1326387697 + objectChecks.minX * -1400348293; ix++) {
			for (int iy = objectChecks.minY * -1783174675; iy < -1783174675 * objectChecks.minY + 342543617 * objectChecks.height; iy++) {
				if (clear)
					holder.chunks[ix][iy].reset((byte) -116);
				// Screen y is flipped: the chunk's top edge (+64) is measured down from bottom.
				holder.chunks[ix][iy].draw(scale * (-2065720640 * holder.chunks[ix][iy].regionX - baseX)
				/ 64 + left, bottom - (64 + (-2102746688
				* holder.chunks[ix][iy].regionY - baseY)) * scale
				/ 64, scale, skipSet, -1529543867);
			}

		}
		// The mark pass runs only with a non-null set and a positive limit.
		if (markSet != null && markLimit > 0) {
			for (int ix = -1400348293 * objectChecks.minX; ix < -1326387697 * objectChecks.width + objectChecks.minX * -1400348293; ix++) {
				for (int iy = -1783174675 * objectChecks.minY; iy < objectChecks.minY * -1783174675 + 342543617 * objectChecks.height; iy++)
					holder.chunks[ix][iy].mark(markSet, markLimit, markOffset, 1177789732);
			}

		}
	}

	/**
	 * Draws a tile of the size at x, y split by its overlay shape: shape 0 is all overlay; any
	 * other shape puts the overlay on the half of the tile on one side of its diagonal (the lower
	 * left half at rotation 0, turned a quarter clockwise per rotation step) and the underlay on
	 * the rest. An underlay colour of 0 leaves that half as it is.
	 */
	void drawGround(int x, int y, int underlay, int overlay, int width, int height, int shape, int rotation, int check) {
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				int u = column;
				int v = row;
				for (int turn = 0; turn < (rotation & 3); ++turn) {
					int t = u;
					u = width - 1 - v;
					v = t;
				}
				boolean over = shape == 0 || u * height <= v * width;
				int colour = over ? overlay : underlay;
				if (colour != 0) {
					Graphics2D2.fillRect(x + column, y + row, 1, 1, colour);
				}
			}
		}
	}
}
