/*
 * Builds a compressed container by hand around a bzip2 block and checks that
 * Decompressor.decompress returns the original text. The container is a type byte, then the
 * payload length and the unpacked length as big-endian ints, then the payload, then two trailing
 * zero bytes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class DecompressorTest {
	/** Text with runs longer than four (the block's run-length coding) and repeats. */
	static final String TEXT = "aaaaaaaaaabbbbbbbbbbbbcdcdcdcdcd hello hello hello world world world 0123456789"
			+ " the quick brown fox jumps over the lazy dog aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaxyz\n";
	/** TEXT through bzip2 -9, without its 4-byte stream header. */
	static final String BZIP2 = "31415926535947d3d38b000012d980015040407fe03ffffff020006a2220d003468d1b28d0343d42344990000000064b966c689be4dc0c60981281565ecc726e7a384a9040d5cb9031ac00b853d20644be01352df89034d8788c84216e412a0633cf95046296bc4e72c940cce1e8fe2ee48a70a1208fa7a716";

	@Test
	void bzip2ContainerUnpacksThroughTheBlockDecoder() {
		byte[] payload = HexFormat.of().parseHex(BZIP2);
		// 9 header bytes (one type byte and two 4-byte lengths), then the payload, then 2 trailing
		// bytes.
		byte[] container = new byte[9 + payload.length + 2];
		container[0] = 1;
		putInt(container, 1, payload.length);
		// The unpacked length is the character count, which equals the byte count because the text
		// is ASCII.
		putInt(container, 5, TEXT.length());
		System.arraycopy(payload, 0, container, 9, payload.length);
		assertEquals(TEXT, new String(Decompressor.decompress(container, (byte) 0), StandardCharsets.US_ASCII));
	}

	/**
	 * Big-endian: for example 300 becomes the bytes 0, 0, 1, 44.
	 */
	static void putInt(byte[] b, int o, int v) {
		b[o] = (byte) (v >> 24);
		b[o + 1] = (byte) (v >> 16);
		b[o + 2] = (byte) (v >> 8);
		b[o + 3] = (byte) v;
	}
}
