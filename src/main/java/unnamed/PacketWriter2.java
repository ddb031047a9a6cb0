/*
 * Serializes setting entries into one shared ByteBuffer2. Each method writes one fixed layout so
 * that the matching decode reads it back field for field.
 */
package unnamed;

/**
 * Writes setting entries into a buffer in the layouts their decode methods read.
 */
public class PacketWriter2 {
	final ByteBuffer2 buffer;

	PacketWriter2(ByteBuffer2 buffer) {
		this.buffer = buffer;
	}

	/** TimeoutSetting: one int. */
	void writeIntValue(int value, int guard) {
		buffer.writeIntBE(value, 0);
	}

	/** NameRecord: the uid (255 when it is -1), the label (a lone 0 when null), the count. */
	void writeEntry(long uid, String label, int count, int guard) {
		if (uid == -1L) {
			buffer.writeByte(255, 0);
		} else {
			buffer.writeLongBE(uid);
		}
		if (label == null) {
			buffer.writeByte(0, 0);
		} else {
			buffer.writeString(label);
		}
		buffer.writeIntBE(count, 0);
	}

	/** ScoreSetting: the score, a 0 byte, then 255 for no long. */
	void writeValue(int score, short guard) {
		buffer.writeIntBE(score, 0);
		// These two trailing bytes are fixed, so callers cannot pass a long for this entry.
		buffer.writeByte(0, 0);
		buffer.writeByte(255, 0);
	}

	/**
	 * RectSpan: the x origin as the signed smart ByteBuffer2.readSmartValue reads (one byte holding
	 * value + 64 for -64..63, else two bytes holding value + 49152), the y origin as an int, each
	 * extent as a byte.
	 */
	void writeFields(int originX, int originY, int extentW, int extentH, byte guard) {
		// Example: -10 is written as the byte 54. 100 falls outside -64..63, so it is written as
		// the short 49252.
		if (originX >= -64 && originX < 64) {
			buffer.writeByte(originX + 64, 0);
		} else {
			buffer.writeShortBE(originX + 49152, 0);
		}
		buffer.writeIntBE(originY, 0);
		// Each extent takes exactly one byte in the layout.
		buffer.writeByte(extentW, 0);
		buffer.writeByte(extentH, 0);
	}
}
