/*
 * Flags are indexed [x][y], within the width and height given at construction; markOccupied ORs in
 * OCCUPIED and leaves other bits unchanged, so marking a tile twice has no further effect.
 */
package unnamed;

/** One plane's collision map: per tile, the flags of what stands on it (OCCUPIED: a map object). */
public class WallDecoration {
	static final int OCCUPIED = 0x100;
	final int[][] flags;

	WallDecoration(int width, int height) {
		flags = new int[width][height];
	}

	void markOccupied(int x, int y) {
		flags[x][y] |= OCCUPIED;
	}
}
