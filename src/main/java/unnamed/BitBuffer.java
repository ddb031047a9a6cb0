/*
 * Reads bits from the current byte starting at its lowest bit, and moves on to the next byte after
 * bit 7.
 */
package unnamed;

/** The Vorbis bit reader: reads values least significant bit first from a byte array. */
public class BitBuffer {
	byte[] data;
	int bytePosition;
	int bitPosition;

	void setData(byte[] data, int offset) {
		this.data = data;
		this.bytePosition = offset;
		this.bitPosition = 0;
	}

	int readBit(int check) {
		int bit = data[bytePosition] >> bitPosition & 1;
		if (++bitPosition > 7) {
			bitPosition = 0;
			++bytePosition;
		}
		return bit;
	}

	/** The next count bits (up to 32) as an unsigned value, first bit lowest. */
	int readBits(int count, byte check) {
		int value = 0;
		for (int i = 0; i < count; ++i) {
			// For example, bits read in the order 1, 0, 1 give 1 | 0 << 1 | 1 << 2 = 5.
			value |= readBit(0) << i;
		}
		return value;
	}
}
