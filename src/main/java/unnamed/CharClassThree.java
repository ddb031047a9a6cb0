/*
 * Accepts only the ASCII digits 0 to 9; the guard argument is unused.
 */
package unnamed;

/**
 * Input filter 3 of a text field: digits only (filter 4, amounts, adds the k/m/b suffixes).
 */
public class CharClassThree {
	static boolean accepts(char c, int guard) {
		return c >= '0' && c <= '9';
	}
}
