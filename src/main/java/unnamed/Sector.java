/*
 * A LocDefinition for one copied chunk. It keeps the chunk it lands on and the chunk it comes
 * from, and stores the level and source region in baseX, baseY and baseZ through int multipliers.
 * The two offsets are plain differences of chunk indices. load reads an 8-tile square from the
 * landing chunk's tile origin, and commit releases what was loaded.
 */
package unnamed;

/**
 * One 8 by 8 tile chunk of a world map region, drawn from a chunk of another place: it lands on
 * chunk (minTileX, minTileY) of region (regionX, regionY) and shows chunk (sourceChunkX,
 * sourceChunkY) of world region (baseY, baseZ) at level offset baseX.
 */
public class Sector extends LocDefinition {
	int baseX;
	int baseY;
	int baseZ;
	final int regionX;
	final int regionY;
	final int minTileX;
	final int minTileY;
	final int sourceChunkX;
	final int sourceChunkY;

	Sector(int id, int regionX, int regionY, int minTileX, int minTileY, int level, int sourceRegionX, int sourceRegionY, int sourceChunkX, int sourceChunkY) {
		super(id);
		this.regionX = regionX;
		this.regionY = regionY;
		this.minTileX = minTileX;
		this.minTileY = minTileY;
		this.baseX = level * -1158366683;
		this.baseY = sourceRegionX * -1400739167;
		this.baseZ = sourceRegionY * 486483577;
		this.sourceChunkX = sourceChunkX;
		this.sourceChunkY = sourceChunkY;
	}

	int getRegionX(byte check) {
		return regionX;
	}

	int getRegionY(short check) {
		return regionY;
	}

	static int minTileX(Sector sector, byte check) {
		return sector.minTileX;
	}

	static int minTileY(Sector sector, byte check) {
		return sector.minTileY;
	}

	/** Chunks between the source chunk and the chunk it lands on, across. */
	int getHeightOffset(byte check) {
		// Example: source chunk 5 landing on chunk 2 gives 3; a negative result means the source
		// has the lower x.
		return sourceChunkX - minTileX;
	}

	/** Chunks between the source chunk and the chunk it lands on, up. */
	int getDepthOffset(byte check) {
		return sourceChunkY - minTileY;
	}

	void load(Archive archive, short check) {
		// Chunk indices become tile coordinates by multiplying by 8, so chunk 3 starts at tile 24;
		// 8 tiles are read from there.
		readFrom(archive, minTileX * 8, minTileY * 8, 8);
	}

	void commit(int check) {
		release();
	}
}
