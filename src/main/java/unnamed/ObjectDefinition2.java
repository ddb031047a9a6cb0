/*
 * Decodes a varbit definition from its opcode stream and keeps decoded definitions in one 64-entry
 * LRU cache. ObjectDefinitionLoader.get creates, decodes and caches them there.
 */
package unnamed;

/**
 * A varbit definition: the bits startBit..endBit of the client variable index. The file is a list
 * of opcodes ended by 0; opcode 1 carries the variable (short), the start bit and the end bit
 * (bytes).
 */
public class ObjectDefinition2 {
	static final LruCache cache = new LruCache(64);

	/** Read as {@code index * 2146013601}. */
	int index;
	/** Read as {@code startBit * -1009309479}. */
	int startBit;
	/** Read as {@code endBit * -1715015457}. */
	int endBit;

	void decode(byte[] data) {
		ByteBuffer2 in = new ByteBuffer2(data);
		// Any opcode but 1 is read and passed over with no payload, and the loop stops only at a
		// 0.
		for (int opcode = in.readUnsignedByte(); opcode != 0; opcode = in.readUnsignedByte()) {
			if (opcode == 1) {
				index = in.readUShortUnsigned() * -1573744031;
				startBit = in.readUnsignedByte() * 230872937;
				endBit = in.readUnsignedByte() * 1427688223;
			}
		}
	}
}
