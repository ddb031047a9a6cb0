/*
 * Reads a single-chunk section and passes the same chunk as both first and last to setBlocks at
 * size 8.
 */
package unnamed;

/**
 * A section of one chunk: level, level count, the world region x and y (shorts) and chunk x and y
 * (bytes), then the map region and chunk the same way.
 */
public class MapFloorElement extends MapElement {
	@Override
	void decode(ByteBuffer2 buffer, int check) {
		plane = buffer.readUnsignedByteChecked(0);
		planes = buffer.readUnsignedByteChecked(0);
		// Region times 8 plus the chunk byte gives an absolute chunk number: region 50 and chunk 3
		// give chunk 403, which setBlocks turns into tiles 3224..3231.
		int srcX = buffer.readShortBEChecked(0) * 8;
		int srcY = buffer.readShortBEChecked(0) * 8;
		srcX += buffer.readUnsignedByteChecked(0);
		srcY += buffer.readUnsignedByteChecked(0);
		int dstX = buffer.readShortBEChecked(0) * 8;
		int dstY = buffer.readShortBEChecked(0) * 8;
		dstX += buffer.readUnsignedByteChecked(0);
		dstY += buffer.readUnsignedByteChecked(0);
		setBlocks(8, srcX, srcY, srcX, srcY, dstX, dstY, dstX, dstY);
	}
}
