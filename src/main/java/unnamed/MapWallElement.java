/*
 * Reads a section spanning a range of whole regions and hands both ends to setBlocks at size 64,
 * so regions 50..51 become tiles 3200..3327.
 */
package unnamed;

/**
 * A section of a range of regions: level, level count, the first and last world region x and y,
 * then the first and last map region x and y (shorts).
 */
public class MapWallElement extends MapElement {
	@Override
	void decode(ByteBuffer2 buffer, int check) {
		plane = buffer.readUnsignedByteChecked(0);
		planes = buffer.readUnsignedByteChecked(0);
		int srcX1 = buffer.readShortBEChecked(0);
		int srcY1 = buffer.readShortBEChecked(0);
		int srcX2 = buffer.readShortBEChecked(0);
		int srcY2 = buffer.readShortBEChecked(0);
		int dstX1 = buffer.readShortBEChecked(0);
		int dstY1 = buffer.readShortBEChecked(0);
		int dstX2 = buffer.readShortBEChecked(0);
		int dstY2 = buffer.readShortBEChecked(0);
		setBlocks(64, srcX1, srcY1, srcX2, srcY2, dstX1, dstY1, dstX2, dstY2);
	}
}
