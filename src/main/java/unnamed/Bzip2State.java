/*
 * Holds the working state of one bzip2 decompression and has no behaviour of its own: input and
 * output cursors and totals, a bit buffer with its bit count, run and block bookkeeping, the
 * byte-use maps, selector lists and Huffman decoding tables. The constructor sizes each array to
 * the format's limits, up to 6 coding tables over a 258-symbol alphabet and 18002 selectors, and
 * starts the bit buffer and its count at zero.
 */
package unnamed;

public final class Bzip2State {

	final int MAX_SELECTORS;
	final int USED_MAP_GROUPS;
	final int MAX_ALPHA_SIZE;
	int inputOffset;
	final int GROUP_SIZE;
	byte[] mtfBuffer;
	byte[] inputBuffer;
	int outputOffset;
	int outputLength;
	int[][] limits;
	int bitBuffer;
	int blockSize;
	int origPtr;
	static final int MIN_BLOCK_SIZE = 1;
	int inputLength;
	int totalIn;
	int totalOut;
	byte[] outputBuffer;
	int runLength;
	int symbolCount;
	int tablePos;
	boolean[] inUse16;
	int currentTable;
	int[] cumulativeCounts;
	int lastValue;
	boolean[] inUse;
	final int MAX_TABLES;
	byte[] seqToUnseq;
	byte[] selectorsMtf;
	int bitCount;
	int[] mtfBase;
	final int BUFFER_SIZE = 4096;
	byte[][] codeLengths;
	byte[] selectors;
	int[][] bases;
	int[][] perms;
	int[] minLengths;
	int[] byteCounts;
	byte previousByte;

	Bzip2State() {
		this.USED_MAP_GROUPS = 16;
		this.MAX_ALPHA_SIZE = 258;
		this.MAX_TABLES = 6;
		this.GROUP_SIZE = 50;
		this.MAX_SELECTORS = 18002;
		this.bitCount = 0;
		this.bitBuffer = 0;
		this.byteCounts = new int[256];
		this.cumulativeCounts = new int[257];
		this.inUse = new boolean[256];
		this.inUse16 = new boolean[16];
		this.seqToUnseq = new byte[256];
		this.mtfBuffer = new byte[this.BUFFER_SIZE];
		this.mtfBase = new int[16];
		this.selectors = new byte[18002];
		this.selectorsMtf = new byte[18002];
		// One row per coding table; the column is a symbol of the alphabet.
		this.codeLengths = new byte[6][258];
		this.limits = new int[6][258];
		this.bases = new int[6][258];
		this.perms = new int[6][258];
		this.minLengths = new int[6];
	}

}
