/*
 * Builds the masks once in a static block; values is a fixed array of 4000 variable slots.
 */
package unnamed;

/** The client variables (varps) and the masks of bit spans: masks[n] has the low n + 1 bits set. */
public class BitmaskTable {
	static final int[] masks = new int[32];
	static final int[] values = new int[4000];

	static {
		for (int i = 0; i < 32; i++) {
			// The shift is computed in long, so for i = 31 the result is all 32 bits set (-1)
			// instead of an overflowing int shift.
			masks[i] = (int) ((1L << (i + 1)) - 1);
		}
	}
}
