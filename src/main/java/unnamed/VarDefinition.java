/*
 * Decodes only the persistence flag from a definition's opcode stream.
 */
package unnamed;

/**
 * A client variable's definition: whether its value is kept in the client variables file.
 */
public class VarDefinition {
	boolean persistent;

	/** Opcodes until 0; opcode 2 marks the variable persistent. */
	void decode(ByteBuffer2 buffer) {
		// No opcode reads a payload here; a 0 byte ends the loop, so a buffer holding only 0
		// leaves persistent false.
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 2) {
				persistent = true;
			}
		}
	}
}
