/*
 * Accepts only ASCII letters, so accented and other Unicode letters are refused; the guard
 * argument is ignored.
 */
package unnamed;

/**
 * Input filter 1 of a text field: letters only.
 */
public class CharClassOne {
	static boolean accepts(char c, byte guard) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}
}
