/*
 * Sizes a string by its char count alone, which works because each char encodes to one byte: "abc"
 * takes 4 bytes.
 */
package unnamed;

/**
 * Sizes of strings in the client's single-byte encoding.
 */
public class StringEncoding {
	/** The bytes a C string takes: one per character and the terminating zero. */
	static int byteLength(String text, byte check) {
		return text.length() + 1;
	}
}
