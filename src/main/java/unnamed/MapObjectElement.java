/*
 * Reads a whole-region section and hands the region numbers to setBlocks at size 64. Separately,
 * submitName builds and queues an ignore-add packet.
 */
package unnamed;

/**
 * A section of one whole region: level, level count, the world region x and y, the map region x
 * and y (shorts). (The add-ignore packet's sender, submitName, is kept here too.)
 */
public class MapObjectElement extends MapElement {
	@Override
	void decode(ByteBuffer2 buffer, int check) {
		plane = buffer.readUnsignedByteChecked(0);
		planes = buffer.readUnsignedByteChecked(0);
		int srcX = buffer.readShortBEChecked(0);
		int srcY = buffer.readShortBEChecked(0);
		int dstX = buffer.readShortBEChecked(0);
		int dstY = buffer.readShortBEChecked(0);
		// Region 50 covers tiles 3200..3263 on each axis.
		setBlocks(64, srcX, srcY, srcX, srcY, dstX, dstY, dstX, dstY);
	}

	/** Sends the add-ignore packet: the name's length plus one, then the name. */
	static void submitName(String name, int check) {
		PooledSprite packet = PooledSprite.createTextLayout(Opcode.ignoreAddPacket, client.packetWriter.cipher, -1818198309);
		// The packet is filled completely, size byte then name, before queuePacket hands it on.
		packet.buffer.writeByte(TimeoutSetting.lengthPlusOne(name, (byte) 0), 0);
		packet.buffer.writeStringCheckedAlt(name, -1486319761);
		client.packetWriter.queuePacket(packet, 31833196);
	}
}
