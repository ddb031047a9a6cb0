/*
 * Combines the letter and digit filters, so a character passes when either of them accepts it.
 */
package unnamed;

/**
 * Input filter 2 of a text field: letters and digits.
 */
public class CharClassTwo {
	static boolean accepts(char c, int guard) {
		return CharClassOne.accepts(c, (byte) 0) || CharClassThree.accepts(c, 0);
	}
}
