/*
 * The constructor parses a type-1 floor setup from the bit stream; decode reads one packet's Y
 * values; curve turns them into per-sample amplitudes. The partition classes, the subclass books
 * and xList drive both later steps. decode draws its values from CodebookRegistry.codebooks, so
 * those must be loaded first. curve predicts each point from its nearest neighbours, applies the
 * coded offset, joins the used points with lines in x order and maps each value through the dB
 * table.
 */
package unnamed;

/** A Vorbis floor of type 1: its partitions, classes and the x positions of its curve points. */
public class VorbisFloor {
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterbooks;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;

	VorbisFloor(BitBuffer bits) {
		// The floor type is a 16-bit field, and any value but 1 throws.
		if (bits.readBits(16, (byte) 0) != 1) {
			throw new RuntimeException("floor type");
		}
		int partitions = bits.readBits(5, (byte) 0);
		partitionClasses = new int[partitions];
		int classes = 0;
		for (int p = 0; p < partitions; ++p) {
			partitionClasses[p] = bits.readBits(4, (byte) 0);
			// The class count is one more than the largest class any partition names; for example
			// classes 0, 3 and 1 give 4.
			classes = Math.max(classes, partitionClasses[p] + 1);
		}
		classDimensions = new int[classes];
		classSubclasses = new int[classes];
		classMasterbooks = new int[classes];
		subclassBooks = new int[classes][];
		for (int c = 0; c < classes; ++c) {
			classDimensions[c] = bits.readBits(3, (byte) 0) + 1;
			classSubclasses[c] = bits.readBits(2, (byte) 0);
			if (classSubclasses[c] != 0) {
				classMasterbooks[c] = bits.readBits(8, (byte) 0);
			}
			// A class with s subclass bits has 2^s books, each stored plus one, so a stored 0
			// becomes -1, meaning no book.
			subclassBooks[c] = new int[1 << classSubclasses[c]];
			for (int s = 0; s < subclassBooks[c].length; ++s) {
				subclassBooks[c][s] = bits.readBits(8, (byte) 0) - 1;
			}
		}
		// multiplier is 1 to 4 and picks the Y range from RANGES.
		multiplier = bits.readBits(2, (byte) 0) + 1;
		int rangeBits = bits.readBits(4, (byte) 0);
		int count = 2;
		for (int p = 0; p < partitions; ++p) {
			count += classDimensions[partitionClasses[p]];
		}
		xList = new int[count];
		// xList starts with the fixed end points 0 and 2^rangeBits (128 for rangeBits 7), followed
		// by each partition's points in order.
		xList[1] = 1 << rangeBits;
		int n = 2;
		for (int p = 0; p < partitions; ++p) {
			for (int d = 0; d < classDimensions[partitionClasses[p]]; ++d) {
				xList[n++] = bits.readBits(rangeBits, (byte) 0);
			}
		}
	}

	static final int[] RANGES = {256, 128, 86, 64};

	/** Reads the floor's values for one packet: the Y of each point, or null for an unused floor. */
	int[] decode(BitBuffer bits) {
		if (bits.readBit(0) == 0) {
			return null;
		}
		int range = RANGES[multiplier - 1];
		int rangeBits = Codebook.ilog(range - 1);
		int[] y = new int[xList.length];
		y[0] = bits.readBits(rangeBits, (byte) 0);
		y[1] = bits.readBits(rangeBits, (byte) 0);
		int offset = 2;
		for (int c : partitionClasses) {
			int subclassBits = classSubclasses[c];
			// With subclass bits, the master book gives one value whose low bits pick each
			// dimension's book in turn; for example 2 bits and value 13 pick book 1, then book 3;
			// without subclass bits every dimension uses book 0 of its class.
			int value = subclassBits > 0 ? CodebookRegistry.codebooks[classMasterbooks[c]].decodeScalar(bits) : 0;
			for (int d = 0; d < classDimensions[c]; ++d) {
				int book = subclassBooks[c][value & (1 << subclassBits) - 1];
				value >>>= subclassBits;
				// A book of -1 yields 0 and reads no bits.
				y[offset++] = book >= 0 ? CodebookRegistry.codebooks[book].decodeScalar(bits) : 0;
			}
		}
		return y;
	}

	/** The floor curve over n values from the decoded Y values, as linear amplitudes. */
	float[] curve(int[] y, int n) {
		int range = RANGES[multiplier - 1];
		int count = xList.length;
		int[] finalY = new int[count];
		boolean[] used = new boolean[count];
		finalY[0] = y[0];
		finalY[1] = y[1];
		used[0] = used[1] = true;
		// Each point is predicted on the line between its nearest earlier neighbours on either
		// side in x; low and high start at the end points 0 and 1.
		for (int i = 2; i < count; ++i) {
			int low = 0;
			int high = 1;
			for (int j = 0; j < i; ++j) {
				if (xList[j] < xList[i] && xList[j] > xList[low]) {
					low = j;
				}
				if (xList[j] > xList[i] && xList[j] < xList[high]) {
					high = j;
				}
			}
			int predicted = renderPoint(xList[low], finalY[low], xList[high], finalY[high], xList[i]);
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// room is twice the distance to the nearer edge of the range; for example range 256
			// and predicted 200 give highRoom 56, lowRoom 200 and room 112.
			int room = Math.min(highRoom, lowRoom) * 2;
			int value = y[i];
			// A zero offset keeps the prediction and marks no point as used, so the line skips the
			// point unless a later point marks it.
			if (value == 0) {
				finalY[i] = predicted;
				continue;
			}
			used[low] = used[high] = used[i] = true;
			// Past room the offset runs in one direction only; with predicted 200 and highRoom 56
			// below lowRoom, value 120 gives 200 - 120 + 56 - 1 = 135.
			if (value >= room) {
				finalY[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
			} else {
				// Inside room, odd offsets go down and even ones go up: value 3 gives predicted -
				// 2 and value 4 gives predicted + 2.
				finalY[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
			}
		}
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; ++i) {
			order[i] = i;
		}
		// Sorting the indices by x lets the lines join the used points from left to right.
		java.util.Arrays.sort(order, (a, b) -> xList[a] - xList[b]);
		int[] line = new int[n];
		int lx = 0;
		// Starts at the first point in x order, with each Y value scaled by multiplier.
		int ly = finalY[order[0]] * multiplier;
		for (int k = 1; k < count; ++k) {
			int i = order[k];
			if (used[i]) {
				int hy = finalY[i] * multiplier;
				renderLine(lx, ly, xList[i], hy, line);
				lx = xList[i];
				ly = hy;
			}
		}
		// Past the last used point the line holds its last value up to n; if n ends before that
		// point, renderLine has already stopped writing at n.
		for (int x = lx; x < n; ++x) {
			line[x] = ly;
		}
		float[] out = new float[n];
		for (int x = 0; x < n; ++x) {
			// Values are clamped to 0 to 255 before the dB lookup.
			out[x] = inverseDb(Math.max(0, Math.min(255, line[x])));
		}
		return out;
	}

	/**
	 * Interpolates in integers, rounding toward y0; for example (0, 10) to (8, 2) at x 3 gives 10
	 * - 24/8 = 7.
	 */
	static int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Draws a stepped line from x0 up to but not including x1, writing only indices inside v; for
	 * example (0, 0) to (4, 3) writes 0, 0, 1, 2, and x1's value comes from the next segment or
	 * the final fill.
	 */
	static void renderLine(int x0, int y0, int x1, int y1, int[] v) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		int ady = Math.abs(dy) - Math.abs(base) * adx;
		int y = y0;
		int error = 0;
		if (x0 < v.length) {
			v[x0] = y;
		}
		for (int x = x0 + 1; x < x1 && x < v.length; ++x) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += sy;
			} else {
				y += base;
			}
			v[x] = y;
		}
	}

	/** The floor's dB scale: 0 is about -140 dB, 255 is 0 dB, about 0.55 dB a step. */
	static float inverseDb(int value) {
		// Uses value + 1, so value 0 maps to about 1.065e-7 rather than 1e-7.
		return (float) (Math.pow(1.0649863, value + 1) * 1.0E-7);
	}
}
