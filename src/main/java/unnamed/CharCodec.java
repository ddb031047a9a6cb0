/*
 * Maps a char to its single-byte code. ASCII and Latin-1 characters keep their own value, and the
 * HIGH table covers bytes 128 to 159 by position.
 */
package unnamed;

/**
 * The client's single-byte character set: Windows-1252. Characters outside it encode as '?'.
 */
public class CharCodec {
	static final char[] HIGH = {'\u20ac', '\0', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6',
			'\u2030', '\u0160', '\u2039', '\u0152', '\0', '\u017d', '\0', '\0', '\u2018', '\u2019', '\u201c', '\u201d',
			'\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\0', '\u017e', '\u0178'};

	public static byte encode(char c, int check) {
		// Zero is excluded here, so the null char does not pass straight through.
		if (c > 0 && c < 128 || c >= 160 && c <= 255) {
			return (byte) c;
		}
		for (int i = 0; i < HIGH.length; i++) {
			// The c != 0 test stops the table's empty '\0' slots from matching. The index becomes
			// the byte, e.g. the character at HIGH[3] encodes as 131.
			if (HIGH[i] == c && c != 0) {
				return (byte) (128 + i);
			}
		}
		return 63;
	}
}
