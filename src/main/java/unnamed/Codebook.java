/*
 * Decodes one Vorbis codebook from a bit stream: code lengths, then canonical codewords, then an
 * optional value table expanded into one vector per entry. decodeScalar matches bits against the
 * codes map, and decodeVector returns that entry's row.
 */
package unnamed;

import java.util.HashMap;

/**
 * A Vorbis codebook: Huffman code lengths for its entries and, for vector books, the lookup table
 * that maps an entry to a vector of dimension values.
 */
public class Codebook {
	int dimension;
	int entries;
	int[] lengths;
	/** Key: code length << 32 | codeword; value: the entry. */
	final HashMap<Long, Integer> codes = new HashMap<>();
	float[][] vectors;

	Codebook(BitBuffer bits) {
		// The fixed codebook sync pattern; a mismatch means the reader is not at a codebook, so
		// decoding throws.
		if (bits.readBits(24, (byte) 0) != 0x564342) {
			throw new RuntimeException("codebook sync");
		}
		dimension = bits.readBits(16, (byte) 0);
		entries = bits.readBits(24, (byte) 0);
		lengths = new int[entries];
		if (bits.readBit(0) == 0) {
			boolean sparse = bits.readBit(0) != 0;
			for (int i = 0; i < entries; ++i) {
				// In a sparse book a cleared flag marks an unused entry, which keeps length 0 and
				// gets no codeword. Otherwise 5 bits plus 1 give a length from 1 to 32.
				lengths[i] = sparse && bits.readBit(0) == 0 ? 0 : bits.readBits(5, (byte) 0) + 1;
			}
		} else {
			int length = bits.readBits(5, (byte) 0) + 1;
			// The loop advances length while i moves inside it. Each count is read in ilog(entries
			// - i) bits, e.g. 8 entries need 4 bits first; a count of 2 gives entries 0 and 1 the
			// starting length.
			for (int i = 0; i < entries; ++length) {
				int count = bits.readBits(ilog(entries - i), (byte) 0);
				for (int j = 0; j < count; ++j) {
					lengths[i++] = length;
				}
			}
		}
		assignCodes();
		int lookupType = bits.readBits(4, (byte) 0);
		if (lookupType == 1 || lookupType == 2) {
			float minimum = unpackFloat(bits.readBits(32, (byte) 0));
			float delta = unpackFloat(bits.readBits(32, (byte) 0));
			int valueBits = bits.readBits(4, (byte) 0) + 1;
			boolean sequence = bits.readBit(0) != 0;
			int lookupValues = lookupType == 1 ? lookup1Values() : entries * dimension;
			int[] multiplicands = new int[lookupValues];
			for (int i = 0; i < lookupValues; ++i) {
				multiplicands[i] = bits.readBits(valueBits, (byte) 0);
			}
			vectors = new float[entries][dimension];
			for (int entry = 0; entry < entries; ++entry) {
				float last = 0.0F;
				int divisor = 1;
				for (int d = 0; d < dimension; ++d) {
					// Type 1 reads the entry as a number in base lookupValues, one digit per
					// dimension: with 3 values, entry 5 gives indexes 2, 1, 0, 0.
					int index = lookupType == 1 ? entry / divisor % lookupValues : entry * dimension + d;
					float value = multiplicands[index] * delta + minimum + last;
					vectors[entry][d] = value;
					if (sequence) {
						last = value;
					}
					divisor *= lookupValues;
				}
			}
		} else if (lookupType != 0) {
			throw new RuntimeException("codebook lookup type " + lookupType);
		}
	}

	/** Canonical Vorbis codewords: each entry takes the lowest free code of its length. */
	void assignCodes() {
		int[] marker = new int[33];
		for (int i = 0; i < entries; ++i) {
			int length = lengths[i];
			if (length == 0) {
				continue;
			}
			// marker[length] is the lowest free codeword of that length; the updates after it keep
			// every later code free of a taken prefix. Lengths 1, 2, 2 give codes 0, 10 and 11.
			int code = marker[length];
			codes.put((long) length << 32 | code, i);
			for (int j = length; j > 0; --j) {
				if ((marker[j] & 1) != 0) {
					marker[j] = j == 1 ? marker[1] + 1 : marker[j - 1] << 1;
					break;
				}
				++marker[j];
			}
			for (int j = length + 1; j <= 32; ++j) {
				if (marker[j] >>> 1 != code) {
					break;
				}
				code = marker[j];
				marker[j] = marker[j - 1] << 1;
			}
		}
	}

	int lookup1Values() {
		// The largest r whose power dimension does not exceed entries, e.g. 81 entries in 4
		// dimensions give 3. The loops correct rounding in the root.
		int r = (int) Math.floor(Math.pow(entries, 1.0 / dimension));
		while (Math.pow(r + 1, dimension) <= entries) {
			++r;
		}
		while (Math.pow(r, dimension) > entries) {
			--r;
		}
		return r;
	}

	/** Reads one codeword, bit by bit, and returns its entry. */
	int decodeScalar(BitBuffer bits) {
		int code = 0;
		for (int length = 1; length <= 32; ++length) {
			// Bits are appended most significant first, as assignCodes numbers them; no match
			// within 32 bits throws.
			code = code << 1 | bits.readBit(0);
			Integer entry = codes.get((long) length << 32 | code);
			if (entry != null) {
				return entry;
			}
		}
		throw new RuntimeException("bad codeword");
	}

	float[] decodeVector(BitBuffer bits) {
		return vectors[decodeScalar(bits)];
	}

	static int ilog(int value) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}

	static float unpackFloat(int packed) {
		int mantissa = packed & 0x1fffff;
		int exponent = (packed & 0x7fe00000) >>> 21;
		// A 21-bit mantissa and a 10-bit exponent biased by 788, with the sign in bit 31: mantissa
		// 1 with exponent 788 gives 1.0.
		float value = (float) (mantissa * Math.pow(2.0, exponent - 788));
		return packed < 0 ? -value : value;
	}
}
