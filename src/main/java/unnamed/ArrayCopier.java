/*
 * Copies a byte range with System.arraycopy, which throws on a bad range, and returns len
 * unchanged.
 */
package unnamed;

/** Byte array copying. */
public final class ArrayCopier {
	/** Copies {@code len} bytes and returns the number copied. */
	static int copy(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
		System.arraycopy(src, srcPos, dst, dstPos, len);
		return len;
	}
}
