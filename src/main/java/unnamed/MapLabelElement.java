/*
 * Reads a section covering a chunk range inside one region and passes both ends to setBlocks at
 * size 8.
 */
package unnamed;

/**
 * A section of a range of chunks in one region: level, level count, the world region x and y
 * (shorts) and its first and last chunk x and y (bytes), then the map region and chunks the same
 * way.
 */
public class MapLabelElement extends MapElement {
	@Override
	void decode(ByteBuffer2 buffer, int check) {
		plane = buffer.readUnsignedByteChecked(0);
		planes = buffer.readUnsignedByteChecked(0);
		int srcX = buffer.readShortBEChecked(0) * 8;
		int srcY = buffer.readShortBEChecked(0) * 8;
		// Both ends share one region base: region 50 with chunk bytes 2 and 5 gives chunks
		// 402..405, which are tiles 3216..3247.
		int srcX1 = srcX + buffer.readUnsignedByteChecked(0);
		int srcY1 = srcY + buffer.readUnsignedByteChecked(0);
		int srcX2 = srcX + buffer.readUnsignedByteChecked(0);
		int srcY2 = srcY + buffer.readUnsignedByteChecked(0);
		int dstX = buffer.readShortBEChecked(0) * 8;
		int dstY = buffer.readShortBEChecked(0) * 8;
		int dstX1 = dstX + buffer.readUnsignedByteChecked(0);
		int dstY1 = dstY + buffer.readUnsignedByteChecked(0);
		int dstX2 = dstX + buffer.readUnsignedByteChecked(0);
		int dstY2 = dstY + buffer.readUnsignedByteChecked(0);
		setBlocks(8, srcX1, srcY1, srcX2, srcY2, dstX1, dstY1, dstX2, dstY2);
	}
}
