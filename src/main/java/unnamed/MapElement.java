/*
 * Each subtype's decode reads its coordinates and calls setBlocks, which turns region or chunk
 * numbers into inclusive tile bounds for the world block and the map block. contains and
 * getPositionData test a world tile and move it to its map tile by the fixed offset between the
 * blocks. containsPosition and getPosition go the other way. applyTo grows an area's region bounds
 * to include the map block.
 */
package unnamed;

/**
 * One section of a world map area: a block of world tiles (levels plane to plane + planes - 1,
 * tiles srcMinX..srcMaxX by srcMinY..srcMaxY) and the block of map tiles it is drawn at
 * (dstMinX..dstMaxX by dstMinY..dstMaxY, the same size). The subtypes read the blocks as whole
 * regions (64 tiles) or chunks (8 tiles), single or as ranges. (The event queue's walk calls
 * MapElement.next too.)
 */
public abstract class MapElement {
	int plane;
	int planes;
	int srcMinX;
	int srcMinY;
	int srcMaxX;
	int srcMaxY;
	int dstMinX;
	int dstMinY;
	int dstMaxX;
	int dstMaxY;

	abstract void decode(ByteBuffer2 buffer, int check);

	/** Sets the blocks from region or chunk coordinates (size 64 or 8), inclusive ranges. */
	void setBlocks(int size, int srcX1, int srcY1, int srcX2, int srcY2, int dstX1, int dstY1, int dstX2, int dstY2) {
		srcMinX = srcX1 * size;
		srcMinY = srcY1 * size;
		// Max bounds take the block's last tile: chunk 3 at size 8 gives 24..31, and region 50 at
		// size 64 gives 3200..3263.
		srcMaxX = srcX2 * size + size - 1;
		srcMaxY = srcY2 * size + size - 1;
		dstMinX = dstX1 * size;
		dstMinY = dstY1 * size;
		dstMaxX = dstX2 * size + size - 1;
		dstMaxY = dstY2 * size + size - 1;
	}

	/** Widens the area's map bounds (in regions) to cover this section. */
	void applyTo(MapRegion2 region, int check) {
		// Dividing by 64 turns map tiles into region numbers, so dstMinX 130 gives region 2. Each
		// side only widens, never narrows.
		if (dstMinX / 64 < region.minX * 1371315677) {
			region.minX = dstMinX / 64 * -585194891;
		}
		if (dstMaxX / 64 > region.maxX * -640463959) {
			region.maxX = dstMaxX / 64 * -1877571431;
		}
		if (dstMinY / 64 < region.minY * 47934993) {
			region.minY = dstMinY / 64 * 1396523761;
		}
		if (dstMaxY / 64 > region.maxY * 1932457463) {
			region.maxY = dstMaxY / 64 * -546284601;
		}
	}

	/** The world tile (level z, x, y) is in this section. */
	boolean contains(int x, int y, int z, byte check) {
		return z >= plane && z < plane + planes && x >= srcMinX && x <= srcMaxX && y >= srcMinY && y <= srcMaxY;
	}

	/** The map tile (x, y) is drawn by this section. */
	boolean containsPosition(int x, int y, int check) {
		return x >= dstMinX && x <= dstMaxX && y >= dstMinY && y <= dstMaxY;
	}

	/** The world tile drawn at map tile (x, y), on the section's first level; null outside it. */
	PackedCoord getPosition(int x, int y, short check) {
		if (!containsPosition(x, y, 0)) {
			return null;
		}
		// The reverse of getPositionData's offset: with srcMinX 3200 and dstMinX 1024, map x 1029
		// gives world x 3205.
		return new PackedCoord(plane, x - dstMinX + srcMinX, y - dstMinY + srcMinY);
	}

	/** The map tile {x, y} the world tile (level z, x, y) is drawn at; null outside the section. */
	int[] getPositionData(int x, int y, int z, int check) {
		if (!contains(x, y, z, (byte) 0)) {
			return null;
		}
		// Shifts by the fixed offset between the blocks: srcMinX 3200 and dstMinX 1024 send world
		// x 3205 to map x 1029.
		return new int[]{x - srcMinX + dstMinX, y - srcMinY + dstMinY};
	}

	static BaseScreen next(EventQueue queue) {
		return queue.next();
	}
}
