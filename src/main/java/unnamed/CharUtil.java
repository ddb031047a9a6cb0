/*
 * Accepts a character in printable ASCII, in 160 to 255, or listed in CharCodec's HIGH table.
 */
package unnamed;

/**
 * Character tests for typed text.
 */
public class CharUtil {
	/** Printable: space up to '~' and the Windows-1252 letters and signs above 127. */
	static boolean isPrintable(char c, int check) {
		return c >= 32 && c <= 126 || c >= 160 && c <= 255 || c != 0 && CharCodec.encode(c, 0) != 63;
	}
}
