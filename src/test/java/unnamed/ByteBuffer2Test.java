/*
 * Round-trips ByteBuffer2's writers and readers. It covers primitives, strings, smarts and
 * var-ints, and values that are refused. It checks XTEA against Bouncy Castle's XTEAEngine and RSA
 * against a JCA key pair, and also covers opcodes keyed by a ByteSource stream and bit-packed
 * fields. offset and rewind read and reset the stored position, so each test writes, rewinds and
 * reads the same bytes back in the same order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import org.bouncycastle.crypto.engines.XTEAEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.jupiter.api.Test;

class ByteBuffer2Test {
	// position is stored scaled: read it as position * -1189653721, write it as offset * -25498473
	static int offset(ByteBuffer2 b) {
		return b.position * -1189653721;
	}

	static void rewind(ByteBuffer2 b) {
		// Zero is zero in either scale, so rewinding needs no conversion.
		b.position = 0;
	}

	@Test
	void primitivesStringsAndSmartsReadBackWhatWasWritten() {
		ByteBuffer2 b = new ByteBuffer2(128);
		// Each write below is matched by one read in the same order; -128 and 255 exercise both
		// signed and unsigned byte reads.
		b.writeByte(-128, 0);
		b.writeByte(255, 0);
		b.writeShortBE(-32768, 0);
		b.writeShortBE(65535, 0);
		ByteBuffer2.writeMediumStatic(b, 0xFFFFFF, 0);
		b.writeIntBE(Integer.MIN_VALUE, 0);
		b.writeIntBE(Integer.MAX_VALUE, 0);
		b.writeLongChecked(Long.MIN_VALUE);
		b.writeLongChecked(-2L);
		b.writeIntBE(Float.floatToIntBits(-1.5f), 0);
		b.writeBoolean(true, 0);
		// A string with non-ASCII characters and an empty string must both come back unchanged.
		b.writeStringChecked("caf\u00e9 \u20ac5", -1486319761);
		b.writeStringChecked("", -1486319761);
		// 127 and 128 straddle a byte boundary, and 32767 is the largest value writeSmart accepts,
		// as the next test's refusal of 32768 shows.
		b.writeSmart(127, 0);
		b.writeSmart(128, 0);
		b.writeSmart(32767, 0);
		b.writeVarIntChecked(300, (byte) -1);
		b.writeVarIntChecked(Integer.MAX_VALUE, (byte) -1);
		int end = offset(b);

		rewind(b);
		assertEquals(-128, b.readByteRawChecked(0));
		assertEquals(255, b.readUnsignedByteChecked(0));
		assertEquals(-32768, b.readShortSignedChecked(0));
		assertEquals(65535, b.readShortBEChecked(0));
		assertEquals(0xFFFFFF, b.readMediumChecked(0));
		assertEquals(Integer.MIN_VALUE, ByteBuffer2.readIntRaw(b, 0));
		assertEquals(Integer.MAX_VALUE, b.readIntRawChecked(0));
		assertEquals(Long.MIN_VALUE, b.readLong(0));
		assertEquals(-2L, b.readLong(0));
		assertEquals(-1.5f, b.readFloat(0));
		assertTrue(b.readBoolean(1869977815));
		assertEquals("caf\u00e9 \u20ac5", b.readCString((short) 0));
		assertEquals("", b.readCString((short) 0));
		assertEquals(127, b.readBigSmart(Integer.MAX_VALUE));
		assertEquals(128, b.readBigSmart(Integer.MAX_VALUE));
		assertEquals(32767, b.readBigSmart(Integer.MAX_VALUE));
		assertEquals(300, b.readVarIntBytes((byte) -1));
		assertEquals(Integer.MAX_VALUE, b.readVarIntBytes((byte) -1));
		// Ending where the writes ended shows that every reader consumed exactly as many bytes as
		// its writer produced.
		assertEquals(end, offset(b));
	}

	@Test
	void outOfRangeSmartAndNulInStringAreRefused() {
		ByteBuffer2 b = new ByteBuffer2(16);
		assertThrows(RuntimeException.class, () -> b.writeSmart(32768, 0));
		assertThrows(RuntimeException.class, () -> b.writeSmart(-1, 0));
		assertThrows(RuntimeException.class, () -> b.writeStringChecked("a\0b", -1486319761));
		// Position is still 0, so a refused value writes nothing.
		assertEquals(0, offset(b));
	}

	@Test
	void xteaEnciphersLikeTheStandardCipherAndDeciphersBack() throws Exception {
		int[] keys = {0x01234567, 0x89abcdef, 0xfedcba98, 0x76543210};
		byte[] plain = "sixteen bytes!!!".getBytes("US-ASCII");
		ByteBuffer2 b = new ByteBuffer2(plain.clone());
		// Position marks the end of the data: all 16 bytes, two 8-byte XTEA blocks, are
		// enciphered, and the position stays there.
		b.position = plain.length * -25498473;
		b.decryptXteaChecked(keys, 828288833); // enciphers, despite its name
		assertEquals(plain.length, offset(b));

		byte[] expected = new byte[16];
		byte[] key = new byte[16];
		ByteBuffer2 k = new ByteBuffer2(key);
		// The key words are written big-endian into the 16-byte key for KeyParameter.
		for (int v : keys) {
			k.writeIntBE(v, 0);
		}
		XTEAEngine reference = new XTEAEngine();
		reference.init(true, new KeyParameter(key));
		// XTEAEngine handles one 8-byte block per call, so two calls cover all 16 bytes.
		reference.processBlock(plain, 0, expected, 0);
		reference.processBlock(plain, 8, expected, 8);
		assertArrayEquals(expected, b.data);

		b.decryptXteaInPlace(keys, -219358666);
		assertArrayEquals(plain, b.data);
	}

	@Test
	void rsaBlockDecryptsWithThePrivateKey() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(512);
		var pair = gen.generateKeyPair();
		RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
		RSAPrivateKey priv = (RSAPrivateKey) pair.getPrivate();

		ByteBuffer2 b = new ByteBuffer2(128);
		b.writeByte(10, 0);
		b.writeIntBE(0x11223344, 0);
		b.writeLongChecked(0x5566778899aabbccL);
		byte[] plain = Arrays.copyOf(b.data, offset(b));
		// Encrypts the 13 bytes written so far (1 + 4 + 8). After rewinding, the buffer starts
		// with the ciphertext's length and then the ciphertext.
		ByteBuffer2.writeBigIntegerStatic(b, pub.getPublicExponent(), pub.getModulus(), (byte) 0);

		rewind(b);
		byte[] cipher = new byte[b.readShortBEChecked(0)];
		b.readBytesInto(cipher, 0, cipher.length, 0);
		// The plaintext starts with 10, so as a BigInteger it is positive and must equal the
		// private-key decryption.
		assertEquals(new BigInteger(plain), new BigInteger(cipher).modPow(priv.getPrivateExponent(), priv.getModulus()));
	}

	@Test
	void keyedOpcodesReadBackWithAStreamSeededAlike() {
		int[] seed = {7, 99, -5, 123456};
		ByteBuffer2 out = new ByteBuffer2(16);
		// Both sides are seeded from the same four ints, so their key streams match byte for byte.
		out.setBuffer(new ByteSource(seed), 0);
		out.writeByte2(0, 0);
		out.writeByte2(255, 0);
		// 200 has its top bit set, so together with 17 it forms one two-byte opcode: (200 - 128) *
		// 256 + 17 = 18449.
		out.writeByte2(200, 0);
		out.writeByte2(17, 0);
		out.writeByte2(93, 0);

		ByteBuffer2 in = new ByteBuffer2(out.data);
		in.setBufferWithOffset(seed, 0);
		assertEquals(0, in.readKeyedByte((byte) 0));
		assertEquals(255, in.readKeyedByte((byte) 0));
		// a two-byte opcode: the peek sees the top bit without consuming the byte or its key
		assertTrue(in.isLargeFlag());
		assertEquals((200 - 128 << 8) + 17, in.readUnsignedSmart2(0));
		assertEquals(93, in.readKeyedByte((byte) 0));

		ByteBuffer2 other = new ByteBuffer2(out.data);
		// Changing one seed word must change at least one decoded opcode.
		other.setBufferWithOffset(new int[] {7, 99, -5, 123457}, 0);
		int[] got = new int[5];
		for (int i = 0; i < 5; ++i) {
			got[i] = other.readKeyedByte((byte) 0);
		}
		assertFalse(Arrays.equals(new int[] {0, 255, 200, 17, 93}, got));
	}

	@Test
	void bitsPackedMostSignificantFirstReadBackAndAlign() {
		// Each pair is {bit count, value}; 8000 fits in 13 bits and -7 fills all 32.
		int[][] fields = {{1, 1}, {5, 17}, {13, 8000}, {32, -7}, {3, 5}};
		ByteBuffer2 b = new ByteBuffer2(16);
		b.writeByte(42, 0);
		int bit = 8;
		for (int[] f : fields) {
			// Packs each value most significant bit first, starting at bit 8, just after the
			// leading byte.
			for (int i = f[0] - 1; i >= 0; --i, ++bit) {
				if ((f[1] >>> i & 1) != 0) {
					b.data[bit >> 3] |= (byte) (0x80 >>> (bit & 7));
				}
			}
		}
		// The fields take 1 + 5 + 13 + 32 + 3 = 54 bits, ending at bit 62; (62 + 7) >> 3 = 8, so
		// byte 8 holds the marker 99.
		b.data[bit + 7 >> 3] = 99;

		rewind(b);
		assertEquals(42, b.readUnsignedByteChecked(0));
		b.startBitAccess((byte) 0);
		for (int[] f : fields) {
			assertEquals(f[1], b.readBits(f[0], Integer.MIN_VALUE));
		}
		// 62 & 7 = 6, so 8 - 6 = 2 bits remain before the byte boundary.
		assertEquals(8 - (bit & 7) & 7, b.bitPosition(bit + 7 >> 3, 0));
		b.alignBits(0);
		// After aligning, the next byte read is the 99 marker.
		assertEquals(99, b.readUnsignedByteChecked(0));
	}
}
