/*
 * decompress reads the container header, copies a stored payload as it is, and inflates a packed
 * one either with GZIPInputStream or through bunzip. bunzip keeps all decoder state in one static
 * Bzip2State and one static tt array, so decompress holds the bzip2 lock for the whole call.
 * bunzip loops over blocks: it reads each block's tables, decodes its symbols into tt, then
 * inverts the sort into the output.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks a container: a compression byte (0 none, 1 bzip2, 2 gzip), the packed length (int),
 * for a packed payload its unpacked length (int), then the payload. Bytes after the payload (a
 * group's version trailer) are ignored. bzip2 payloads carry no stream header; they are decoded
 * through a Bzip2State.
 */
public final class Decompressor {
	static final Bzip2State bzip2 = new Bzip2State();
	static int[] tt;

	public static byte[] decompress(byte[] container, byte p) {
		int type = container[0] & 255;
		int length = readInt(container, 1);
		// The payload length plus the 5 header bytes must fit inside the array.
		if (length < 0 || length > container.length - 5) {
			throw new RuntimeException("container length " + length);
		}
		if (type == 0) {
			byte[] out = new byte[length];
			System.arraycopy(container, 5, out, 0, length);
			return out;
		}
		// Packed containers carry the unpacked size at offset 5, so their payload starts at offset
		// 9.
		int unpacked = readInt(container, 5);
		byte[] out = new byte[unpacked];
		if (type == 1) {
			synchronized (bzip2) {
				bunzip(out, unpacked, container, length, 9);
			}
		} else {
			try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(container, 9, length))) {
				int n = 0;
				// A single read may return fewer bytes than asked for, so the loop runs until out
				// holds unpacked bytes.
				while (n < unpacked) {
					int r = in.read(out, n, unpacked - n);
					if (r < 0) {
						throw new RuntimeException("gzip payload short");
					}
					n += r;
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return out;
	}

	static int readInt(byte[] b, int o) {
		return ((b[o] & 255) << 24) | ((b[o + 1] & 255) << 16) | ((b[o + 2] & 255) << 8) | (b[o + 3] & 255);
	}

	/** Decodes the bzip2 blocks that start at {@code offset} into {@code out}. */
	static void bunzip(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		Bzip2State s = bzip2;
		s.inputBuffer = in;
		s.inputOffset = offset;
		s.inputLength = inLength;
		s.outputBuffer = out;
		s.outputOffset = 0;
		s.outputLength = outLength;
		s.bitCount = 0;
		s.bitBuffer = 0;
		s.totalIn = 0;
		s.totalOut = 0;
		s.blockSize = 9;
		if (tt == null) {
			// Sized for the largest block of 9 * 100000 entries and kept across calls. Each entry
			// holds a byte in its low 8 bits and a row link in the bits above.
			tt = new int[s.blockSize * 100000];
		}
		while (true) {
			// Consumes the 48-bit block signature and the 32-bit CRC as 8 + 24 + 16 bits, then 16
			// + 16. A first byte of 0x17 is the bzip2 end-of-stream signature.
			int magic = bits(s, 8);
			bits(s, 24);
			bits(s, 16);
			bits(s, 16);
			bits(s, 16);
			if (magic == 0x17) {
				return;
			}
			// Reads one flag bit, then origPtr, the row where the original text sits among the
			// sorted rotations.
			bit(s);
			s.origPtr = bits(s, 24);
			readTables(s);
			int count = readSymbols(s);
			inverse(s, count);
		}
	}

	/**
	 * Only the low bitCount bits of bitBuffer matter. The largest n used here is 24, so at most 31
	 * bits are ever buffered.
	 */
	static int bits(Bzip2State s, int n) {
		while (s.bitCount < n) {
			s.bitBuffer = (s.bitBuffer << 8) | (s.inputBuffer[s.inputOffset++] & 255);
			s.bitCount += 8;
			s.totalIn++;
		}
		int v = (s.bitBuffer >> (s.bitCount - n)) & ((1 << n) - 1);
		s.bitCount -= n;
		return v;
	}

	static int bit(Bzip2State s) {
		return bits(s, 1);
	}

	static void readTables(Bzip2State s) {
		s.symbolCount = 0;
		for (int i = 0; i < 16; ++i) {
			// A two-level bitmap: 16 bits mark the used 16-value ranges, then 16 bits per used
			// range mark single byte values. The used values, in ascending order, fill seqToUnseq.
			s.inUse16[i] = bit(s) == 1;
		}
		for (int i = 0; i < 256; ++i) {
			s.inUse[i] = false;
		}
		for (int i = 0; i < 16; ++i) {
			if (s.inUse16[i]) {
				for (int j = 0; j < 16; ++j) {
					if (bit(s) == 1) {
						s.inUse[i * 16 + j] = true;
					}
				}
			}
		}
		for (int i = 0; i < 256; ++i) {
			if (s.inUse[i]) {
				s.seqToUnseq[s.symbolCount++] = (byte) i;
			}
		}
		// The alphabet holds two run symbols, symbolCount - 1 move-to-front positions and
		// end-of-block. With 5 used bytes it has 7 symbols, and end-of-block is 6.
		int alphaSize = s.symbolCount + 2;
		int tables = bits(s, 3);
		int selectors = bits(s, 15);
		// Each selector is unary-coded: every 1 bit adds one and a 0 bit ends the number.
		for (int i = 0; i < selectors; ++i) {
			int j = 0;
			while (bit(s) == 1) {
				++j;
			}
			s.selectorsMtf[i] = (byte) j;
		}
		byte[] pos = new byte[s.MAX_TABLES];
		for (byte v = 0; v < tables; ++v) {
			pos[v] = v;
		}
		// Undoes the move-to-front coding. With tables 0, 1, 2 and codes 2 then 0, both selectors
		// come out as table 2, and the list becomes 2, 0, 1.
		for (int i = 0; i < selectors; ++i) {
			int v = s.selectorsMtf[i];
			byte tmp = pos[v];
			for (; v > 0; --v) {
				pos[v] = pos[v - 1];
			}
			pos[0] = tmp;
			s.selectors[i] = tmp;
		}
		for (int t = 0; t < tables; ++t) {
			// Lengths are delta-coded from a 5-bit start. While a 1 bit follows, the next bit adds
			// one (0) or subtracts one (1); a 0 bit closes that symbol's length.
			int curr = bits(s, 5);
			for (int i = 0; i < alphaSize; ++i) {
				while (bit(s) == 1) {
					curr += bit(s) == 0 ? 1 : -1;
				}
				s.codeLengths[t][i] = (byte) curr;
			}
		}
		for (int t = 0; t < tables; ++t) {
			int min = 32;
			int max = 0;
			for (int i = 0; i < alphaSize; ++i) {
				max = Math.max(max, s.codeLengths[t][i]);
				min = Math.min(min, s.codeLengths[t][i]);
			}
			makeTables(s.limits[t], s.bases[t], s.perms[t], s.codeLengths[t], min, max, alphaSize);
			s.minLengths[t] = min;
		}
		s.currentTable = tables;
		s.tablePos = selectors;
	}

	/**
	 * Builds canonical Huffman tables. With lengths A 1, B 2 and C 2, perm is A, B, C, limit[1] is
	 * 0, limit[2] is 3 and base[2] is 1. Codes 0, 10 and 11 therefore map to perm[0], perm[1] and
	 * perm[2].
	 */
	static void makeTables(int[] limit, int[] base, int[] perm, byte[] length, int min, int max, int alphaSize) {
		int pp = 0;
		for (int i = min; i <= max; ++i) {
			for (int j = 0; j < alphaSize; ++j) {
				if (length[j] == i) {
					perm[pp++] = j;
				}
			}
		}
		for (int i = 0; i < 23; ++i) {
			base[i] = 0;
		}
		for (int i = 0; i < alphaSize; ++i) {
			base[length[i] + 1]++;
		}
		for (int i = 1; i < 23; ++i) {
			base[i] += base[i - 1];
		}
		for (int i = 0; i < 23; ++i) {
			limit[i] = 0;
		}
		int vec = 0;
		for (int i = min; i <= max; ++i) {
			vec += base[i + 1] - base[i];
			limit[i] = vec - 1;
			vec <<= 1;
		}
		for (int i = min + 1; i <= max; ++i) {
			base[i] = ((limit[i - 1] + 1) << 1) - base[i];
		}
	}

	/** Huffman and run-length decoding of the block's symbols, undoing the move-to-front list. */
	static int readSymbols(Bzip2State s) {
		int eob = s.symbolCount + 1;
		for (int i = 0; i < 256; ++i) {
			s.byteCounts[i] = 0;
		}
		byte[] mtf = new byte[256];
		for (int i = 0; i < 256; ++i) {
			mtf[i] = (byte) i;
		}
		int group = -1;
		int left = 0;
		int table = 0;
		int count = 0;
		int run = 0;
		int runBit = 1;
		while (true) {
			if (left == 0) {
				++group;
				left = s.GROUP_SIZE;
				table = s.selectors[group];
			}
			--left;
			int n = s.minLengths[table];
			int code = bits(s, n);
			// A code of length n is complete once it is no greater than limits[n]; until then one
			// more bit is appended.
			while (code > s.limits[table][n]) {
				++n;
				code = (code << 1) | bit(s);
			}
			int sym = s.perms[table][code - s.bases[table][n]];
			// RUNA (0) and RUNB (1) spell a run in bijective base 2. RUNB then RUNA gives 2 * 1 +
			// 1 * 2 = 4 copies of the byte at the front of the move-to-front list.
			if (sym == 0 || sym == 1) {
				run += (sym + 1) * runBit;
				runBit <<= 1;
				continue;
			}
			if (run > 0) {
				byte b = s.seqToUnseq[mtf[0] & 255];
				s.byteCounts[b & 255] += run;
				for (; run > 0; --run) {
					tt[count++] = b & 255;
				}
				runBit = 1;
			}
			// The pending run is flushed before this check, so a block that ends in a run keeps
			// it.
			if (sym == eob) {
				return count;
			}
			// Symbol k takes list position k - 1, moves it to the front and emits it.
			int index = sym - 1;
			byte v = mtf[index];
			System.arraycopy(mtf, 0, mtf, 1, index);
			mtf[0] = v;
			byte b = s.seqToUnseq[v & 255];
			s.byteCounts[b & 255]++;
			tt[count++] = b & 255;
		}
	}

	/** Undoes the block sort and the initial run-length coding into the output. */
	static void inverse(Bzip2State s, int count) {
		s.cumulativeCounts[0] = 0;
		for (int i = 0; i < 256; ++i) {
			s.cumulativeCounts[i + 1] = s.cumulativeCounts[i] + s.byteCounts[i];
		}
		// Each byte's start row in the sorted block; the loop then stores, with each sorted row,
		// the index of the row that follows it in the text.
		int[] next = s.cumulativeCounts.clone();
		for (int i = 0; i < count; ++i) {
			int b = tt[i] & 255;
			tt[next[b]++] |= i << 8;
		}
		int pos = tt[s.origPtr] >> 8;
		int last = -1;
		int same = 0;
		for (int i = 0; i < count; ++i) {
			int entry = tt[pos];
			int b = entry & 255;
			pos = entry >> 8;
			// Undoes the first run-length step: after four equal bytes the next value is a repeat
			// count, so a a a a 3 yields seven a's.
			if (same == 4) {
				for (int r = 0; r < b; ++r) {
					s.outputBuffer[s.outputOffset++] = (byte) last;
				}
				same = 0;
				last = -1;
				continue;
			}
			if (b == last) {
				++same;
			} else {
				same = 1;
				last = b;
			}
			s.outputBuffer[s.outputOffset++] = (byte) b;
		}
		s.totalOut = s.outputOffset;
	}
}
