/*
 * Parses a block layout from the shared CodebookRegistry.bitReader in a fixed bit order, keeping a
 * block count, an optional offset and two 8-bit values per block. hasCredentials separately checks
 * that both stored login values are non-null and non-blank.
 */
package unnamed;

public class SoundFilterHeader {

    int blockCount;
    int offset;
    int[] firstValues;
    int[] secondValues;

    public static boolean hasCredentials(client instance) {
        if (instance == null) {
            instance.run();
        }

        return null != ClientState.loginName && !ClientState.loginName.trim().isEmpty() &&
                (null != FrameLoader.loginToken && !FrameLoader.loginToken.trim().isEmpty());
    }

    SoundFilterHeader() {
        BitBuffer bits = CodebookRegistry.bitReader;
        bits.readBits(16, (byte)-64);
        // A set flag bit adds 1 to a 4-bit count, giving 1 to 16 blocks; otherwise there is 1
        // block.
        this.blockCount = bits.readBit(-619933249) != 0 ? bits.readBits(4, (byte)-123) + 1 : 1;
        if (bits.readBit(-721055987) != 0) {
            bits.readBits(8, (byte)-6);
        }

        bits.readBits(2, (byte)-12);
        // The offset field exists in the stream only for more than one block; otherwise it stays
        // 0.
        if (this.blockCount > 1) {
            this.offset = bits.readBits(4, (byte)-8);
        }

        this.firstValues = new int[this.blockCount];
        this.secondValues = new int[this.blockCount];

        for(int block = 0; block < this.blockCount; ++block) {
            bits.readBits(8, (byte)-55);
            this.firstValues[block] = bits.readBits(8, (byte)-121);
            this.secondValues[block] = bits.readBits(8, (byte)-108);
        }

    }
}
