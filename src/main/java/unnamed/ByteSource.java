/*
 * Keeps four ints of generator state, seeded once in the constructor. nextKey computes its output
 * from the current state and then shifts the state, while peekKey computes the same formula
 * without shifting, so the two formulas must stay identical.
 */
package unnamed;

/**
 * The key stream behind the keyed packet bytes: each keyed write adds nextKey to the byte and each
 * keyed read subtracts it, so a reader and a writer seeded with the same int[] stay in step as
 * long as each consumes one key per keyed byte. peekKey returns the key nextKey would give without
 * consuming it.
 *
 * The generator: four 32-bit state words filled from the seed by a multiply-xorshift mix, then an
 * xorshift128 step per key whose output is passed through one more mix round.
 */
public class ByteSource {
	int s0;
	int s1;
	int s2;
	int s3;

	public ByteSource(int[] seed) {
		int h = 0x6a09e667;
		int[] state = new int[4];
		for (int i = 0; i < seed.length + 4; ++i) {
			// After the seed, four more rounds mix in the index itself, so every state word is
			// touched even for a short or empty seed.
			h ^= i < seed.length ? seed[i] : i;
			h = mix(h + 0x9e3779b9);
			// i & 3 cycles through the four words; round 5, for example, folds into state[1].
			state[i & 3] ^= h;
		}
		s0 = state[0];
		s1 = state[1];
		s2 = state[2];
		s3 = state[3];
		// The xorshift step keeps an all-zero state all zero, so setting s0 to 1 ensures at least
		// one bit is set and the state can change.
		if ((s0 | s1 | s2 | s3) == 0) {
			s0 = 1;
		}
	}

	static int mix(int x) {
		x ^= x >>> 16;
		x *= 0x7feb352d;
		x ^= x >>> 15;
		x *= 0x846ca68b;
		x ^= x >>> 16;
		return x;
	}

	/** The next key; the stream moves on by one. */
	public int nextKey(byte check) {
		// The output is taken from the state before the shift, which is why peekKey's formula
		// gives the same value.
		int out = mix(s0 + s3);
		int t = s0 ^ s0 << 11;
		s0 = s1;
		s1 = s2;
		s2 = s3;
		s3 = s3 ^ s3 >>> 19 ^ t ^ t >>> 8;
		return out;
	}

	/** The key the next nextKey call returns; the stream does not move. */
	public int peekKey(int check) {
		return mix(s0 + s3);
	}
}
