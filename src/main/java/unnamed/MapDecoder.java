/*
 * Decodes a delta-coded stream of map objects into a region, and reads single values from cached
 * items. In decodeMap, an outer loop advances an object index and an inner loop walks packed tile
 * positions. Each in-bounds placement goes to SceneBuilder.addObject. Any RuntimeException is
 * rethrown wrapped with a short tag.
 */
package unnamed;

import java.util.List;

public class MapDecoder {

	static ResourceSlot camera;

	static final int SIZE_SHIFT = 4;
	public static final int MAX_POSITION = 0x7FFFFF;
	static final int MAX_INDEX = 0x7FFFFF;
	static final int LEVEL_COUNT = 3;
	public static final int CLIP_MASK = 15;


	MapDecoder() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns values[index] of the item cached under key, or 0 for a missing item or an
	 * out-of-range index, provided seed is above 1358979182.
	 */
	static int getTileValue(int key, int index, int seed) {
		try {
			CachedItem item = (CachedItem) LruCache.lookup(CachedItem.cache, key);
			if (item == null) {
				if (seed > 1358979182) {
					return 0;
				}
				throw new IllegalStateException();
			}
			if (index >= 0) {
				if (seed <= 1358979182) {
					throw new IllegalStateException();
				}
				if (index < item.values.length) {
					return item.values[index];
				}
				if (seed <= 1358979182) {
					throw new IllegalStateException();
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ma.aw(" + ')');
		}
	}

	static final void decodeMap(Region region, byte[] data, int baseX, int baseY, byte flag) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(data);
			// Starts at -1, so a first delta of 1 gives index 0; a delta of 0 ends the whole
			// stream.
			int index = -1;
			while (true) {
				int delta = buffer.readLargeSmart((byte) 18);
				if (delta == 0) {
					if (flag == 96) {
						throw new IllegalStateException();
					}
					return;
				}
				index += delta;
				// Position restarts for each index and grows by posDelta - 1, so a delta of 1
				// repeats the previous tile.
				int coord = 0;
				while (true) {
					int posDelta = buffer.readBigSmart(2135898959);
					if (posDelta == 0) {
						if (flag == 96) {
							throw new IllegalStateException();
						}
						break;
					}
					coord += posDelta - 1;
					// coord packs two 6-bit local offsets and the plane above them
					int localX = coord & 63;
					int localY = coord >> 6 & 63;
					int plane = coord >> 12;
					int info = buffer.readUnsignedByteChecked(-1945370519);
					int type = info >> 2;
					int rotation = info & 3;
					// Middle bits feed x and low bits feed y: coord 8325 (low 5, middle 2, plane
					// 2) lands at baseX + 2, baseY + 5.
					int x = localY + baseX;
					int y = localX + baseY;
					if (x > 0 && y > 0) {
						if (flag == 96) {
							throw new IllegalStateException();
						}
						if (x < region.tileHeights[0].length - 2) {
							if (flag == 96) {
								return;
							}
							if (y < region.tileHeights[0][0].length - 2) {
								int ch = plane;
								// Flag bit 2 on level 1 lowers the decoration layer by one, so
								// plane 0 gets no decoration.
								if (0 != (region.tileFlags[1][x][y] & 2)) {
									ch = plane - 1;
								}
								WallDecoration wd = null;
								if (ch >= 0) {
									if (flag == 96) {
										throw new IllegalStateException();
									}
									if (region.decorations != null)
										wd = region.decorations[ch];
								}
								SceneBuilder.addObject(region, plane, x, y, index, rotation, type, wd, (byte) -51);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ma.au(" + ')');
		}
	}

	static CollisionGrid collisionGrid;

	static List entries;
}
