/*
 * Keeps a three-dimensional flag grid flattened into one BitSet by a stride for each axis. It also
 * holds a height table, and a dirty flag that invalidate raises.
 */
package unnamed;

import java.util.BitSet;

/**
 * A grid of flags held in one BitSet: cell (x, y, z) is bit x*strideX + y*strideY + z*strideZ
 * (AnimThreadFactory.setBitFlag writes one cell, Vec3.fillPool a rectangle of the z = 0 layer).
 */
public class Entity {

	/**
	 * Starts empty, and a BitSet grows as higher bits are set, so the strides decide how large it
	 * gets.
	 */
	BitSet grid = new BitSet();
	/** Ground height at each tile corner by plane, x and y (the scene projectors read it). */
	int[][][] heights;
	int strideX;
	int strideY;
	int strideZ;
	/** Set by SpriteLoader3.markDirty. */
	boolean dirty;

	void invalidate() {
		dirty = true;
	}

	/**
	 * Sets every cell from (minX, minY) to (maxX, maxY), both corners included, to value and
	 * returns value.
	 */
	public static boolean fill(Entity entity, BitSet grid, int minX, int minY, int maxX, int maxY, boolean value) {
		// When minX > maxX or minY > maxY no cell changes, but value is still returned.
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				// There is no z term, because the rectangle lies in the z = 0 layer, and the grid
				// argument is written rather than entity.grid. Example: with strideX 104 and
				// strideY 1, cell (2, 3) is bit 211.
				grid.set(x * entity.strideX + y * entity.strideY, value);
			}
		}
		return value;
	}
}
