/*
 * Copies the range with copyOfRange, then encodes it with the standard Base64 alphabet and
 * padding.
 */
package unnamed;

import java.util.Base64;

/**
 * Base64 text of a byte range.
 */
public class Base64Codec {
	static String encode(byte[] data, int offset, int length, byte check) {
		return Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, offset, offset + length));
	}
}
