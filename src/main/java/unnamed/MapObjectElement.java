package unnamed;

/** A section of one whole region: level, level count, the world region x and y, the map region x and y (shorts). */
public class MapObjectElement extends MapElement {
	@Override
	void decode(ByteBuffer2 buffer, int check) {
		plane = buffer.readUnsignedByteChecked(0);
		planes = buffer.readUnsignedByteChecked(0);
		int srcX = buffer.readShortBEChecked(0);
		int srcY = buffer.readShortBEChecked(0);
		int dstX = buffer.readShortBEChecked(0);
		int dstY = buffer.readShortBEChecked(0);
		setBlocks(64, srcX, srcY, srcX, srcY, dstX, dstY, dstX, dstY);
	}
}
