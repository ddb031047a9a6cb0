/*
 * Converts between Strings and single-byte Windows-1252 text held in byte arrays. decode reads
 * length bytes starting at start, and encode writes a range of chars and returns its size. The
 * charset is looked up once, when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * The one-byte-per-char codec of the buffer's C-strings (the files call its encoder Utf8Encoder
 * too): Windows-1252, so 0 never stands for a char and stays free as the terminator. Chars the
 * charset lacks are written as '?'; bytes it leaves undefined read as U+FFFD.
 */
public class StringDecoder {
	static final Charset CHARSET = Charset.forName("windows-1252");

	public static String decode(byte[] data, int start, int length, int check) {
		return new String(data, start, length, CHARSET);
	}

	/** Writes chars [from, to) of value at dest[offset] and returns the number of bytes written. */
	public static int encode(CharSequence value, int from, int to, byte[] dest, int offset, byte check) {
		// Each char encodes to exactly one byte (é becomes 0xE9), so the count is to - from; dest
		// needs that much room past offset, or arraycopy throws.
		byte[] bytes = value.subSequence(from, to).toString().getBytes(CHARSET);
		System.arraycopy(bytes, 0, dest, offset, bytes.length);
		return bytes.length;
	}
}
