/*
 * Turns a base-37 packed long into display text. It takes digits off the low end, reverses them,
 * then turns each underscore into a space and upper-cases the first letter of each word.
 */
package unnamed;

/**
 * Names packed in a long in base 37 (the format the friends-chat roster sends its chat name in):
 * digit 0 is nothing, 1-26 the letters a-z, 27-36 the digits 0-9; the first letter of each word
 * comes out in upper case and '_' stands for a space.
 */
public class NameCodec {

	static final char[] CHARS = "_abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

	static String decodeName(long packed) {
		// Zero and negative values give null.
		if (packed <= 0L) {
			return null;
		}
		StringBuilder text = new StringBuilder(12);
		while (packed != 0L) {
			// Low digits come out first. For example, 39 gives digits 2 then 1, appended as "ba".
			text.append(CHARS[(int) (packed % 37L)]);
			packed /= 37L;
		}
		// After the reverse, "ba" reads "ab", and capitalising makes it "Ab".
		text.reverse();
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '_') {
				text.setCharAt(i, ' ');
			} else if (i == 0 || text.charAt(i - 1) == ' ') {
				text.setCharAt(i, Character.toUpperCase(text.charAt(i)));
			}
		}
		return text.toString();
	}
}
