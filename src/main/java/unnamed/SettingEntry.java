/*
 * Base of settings entries: each subclass supplies decode and encode in matching layouts.
 * readFrom, read and load all call decode with a guard of 0, and writeTo calls encode with 0, so a
 * subclass only overrides the two abstract methods.
 */
package unnamed;

/**
 * One entry of a settings record: it reads its fields from a buffer and writes them back through
 * a PacketWriter2 in the same layout. decode and encode are each entry's own; the other readers
 * and writeTo are the same operation under the names the entries also use.
 */
public abstract class SettingEntry {

	/**
	 * The guard argument is always 0 from the readers in this class; any checks a subclass makes
	 * on it are its own.
	 */
	abstract void decode(ByteBuffer2 buffer, byte guard);

	abstract void encode(PacketWriter2 writer, int guard);

	void readFrom(ByteBuffer2 buffer) {
		decode(buffer, (byte) 0);
	}

	void read(ByteBuffer2 buffer) {
		decode(buffer, (byte) 0);
	}

	void load(ByteBuffer2 buffer) {
		decode(buffer, (byte) 0);
	}

	void writeTo(PacketWriter2 writer) {
		encode(writer, 0);
	}
}
