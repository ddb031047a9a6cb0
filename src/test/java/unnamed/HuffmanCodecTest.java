/*
 * Round-trips text through a HuffmanCodec built from the server's code-length table, checking that
 * the packed form is shorter and decodes back to the same bytes, and that a byte with code length
 * 0 can't be encoded.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class HuffmanCodecTest {
	// Eight frequent symbols get 4-bit codes, every other byte a 9-bit code (Kraft sum 248/512 + 8/16 < 1).
	static byte[] codeLengths() {
		return server.SocialService.codeLengths();
	}

	@Test
	void sentenceCompressesAndDecompressesBack() {
		HuffmanCodec codec = new HuffmanCodec(codeLengths());
		byte[] text = "the quick brown fox jumps over the lazy dog, twice: 2x!".getBytes(StandardCharsets.ISO_8859_1);
		// Twice the input length leaves room even if every byte took the 9-bit code, which needs
		// 9/8 of the input plus a partial byte.
		byte[] packed = new byte[text.length * 2];
		int size = codec.encodeChecked(text, 0, text.length, packed, 0, (byte) 0);
		assertTrue(size < text.length);

		byte[] back = new byte[text.length];
		// decodeHuffman is told how many bytes to produce and returns the number of packed bytes
		// it used, which must equal what the encoder wrote.
		assertEquals(size, codec.decodeHuffman(packed, 0, back, 0, text.length, (byte) 0));
		assertArrayEquals(text, back);
	}

	@Test
	void symbolWithoutCodeIsRefused() {
		byte[] lengths = codeLengths();
		// A length of 0 gives '#' no code, so encoding "a#" must throw.
		lengths['#'] = 0;
		HuffmanCodec codec = new HuffmanCodec(lengths);
		assertThrows(RuntimeException.class, () -> codec.encodeChecked(new byte[] {'a', '#'}, 0, 2, new byte[8], 0, (byte) 0));
	}
}
