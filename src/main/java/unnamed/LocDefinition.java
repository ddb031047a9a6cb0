package unnamed;

/**
 * A world map area's tile data as the region image reads it: per level and tile the underlay and
 * overlay ids (stored plus one, 0 for none), the overlay shape and rotation, and the locs. The
 * data is group {@code id} (file 0) of the world map's map archive:
 * a byte holding the level count, then for each level, tile x and tile y of the covered square
 * a flags byte: 1 an underlay id (short, plus one), 2 an overlay id (short, plus one), its shape
 * and rotation (bytes), 4 a loc count (byte) and each loc's id (int) and type and orientation
 * (byte: type << 2 | orientation).
 */
public class LocDefinition {
	int id;
	int planes;
	short[][][] underlayIds;
	short[][][] overlayIds;
	byte[][][] tileShapes;
	byte[][][] tileRotations;
	LocationRef[][][][] locs;

	LocDefinition(int id) {
		this.id = id * 883909911;
	}

	/** The tile data has been read. */
	boolean isComplete(int check) {
		// A set locs means decode has run; release nulls it again.
		return locs != null;
	}

	/** Reads the group once it is held; asks the archive for it otherwise. */
	void readFrom(Archive archive, int startX, int startY, int size) {
		if (isComplete(0)) {
			return;
		}
		byte[] data = Archive.getFile(archive, id * -2078793049, 0, (byte) 0);
		if (data != null) {
			decode(new ByteBuffer2(data), startX, startY, size);
		}
	}

	/** Fills the size-by-size square from (startX, startY) of the 64 by 64 tile arrays. */
	void decode(ByteBuffer2 buffer, int startX, int startY, int size) {
		// The square must stay inside 64 by 64, or the array writes throw. For example, startX 32
		// with size 32 fills x 32 to 63.
		int levels = buffer.readUnsignedByteChecked(0);
		planes = levels * -412967209;
		underlayIds = new short[levels][64][64];
		overlayIds = new short[levels][64][64];
		tileShapes = new byte[levels][64][64];
		tileRotations = new byte[levels][64][64];
		locs = new LocationRef[levels][64][64][];
		for (int level = 0; level < levels; ++level) {
			for (int x = startX; x < startX + size; ++x) {
				for (int y = startY; y < startY + size; ++y) {
					// A flags byte is read for every tile even when it is 0, so each tile costs at
					// least one byte. The order is level outermost, then x, then y.
					int flags = buffer.readUnsignedByteChecked(0);
					if ((flags & 1) != 0) {
						underlayIds[level][x][y] = (short) buffer.readShortBEChecked(0);
					}
					if ((flags & 2) != 0) {
						overlayIds[level][x][y] = (short) buffer.readShortBEChecked(0);
						tileShapes[level][x][y] = buffer.readSignedByte();
						tileRotations[level][x][y] = buffer.readSignedByte();
					}
					if ((flags & 4) != 0) {
						// A count of 0 still stores an empty array, while a tile without bit 4
						// keeps null.
						LocationRef[] refs = new LocationRef[buffer.readUnsignedByteChecked(0)];
						for (int i = 0; i < refs.length; ++i) {
							int locId = buffer.readIntRawChecked(0);
							int packed = buffer.readUnsignedByteChecked(0);
							// For example, packed 41 gives type 41 >> 2 = 10 and orientation 41 &
							// 3 = 1.
							refs[i] = new LocationRef(locId, packed >> 2, packed & 3);
						}
						locs[level][x][y] = refs;
					}
				}
			}
		}
	}

	/** Lets the tile data go once the image is cached; the next load reads it again. */
	void release() {
		// planes is not cleared, so it still holds the last level count after release.
		underlayIds = null;
		overlayIds = null;
		tileShapes = null;
		tileRotations = null;
		locs = null;
	}
}
