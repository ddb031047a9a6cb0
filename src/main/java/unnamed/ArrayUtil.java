/*
 * Holds two unrelated helpers: one fills 24 bytes from a shared SecureRandom, the other rescales
 * the seven lightness bits of a palette index.
 */
package unnamed;

/** Palette index helpers, and the new login key. */
public class ArrayUtil {
	static final java.security.SecureRandom random = new java.security.SecureRandom();

	/** Puts 24 new random bytes, a new login key, at offset (HttpResponse.reset then writes them to the key file). */
	static void update(byte[] data, int offset, int check) {
		byte[] key = new byte[24];
		random.nextBytes(key);
		System.arraycopy(key, 0, data, offset, 24);
	}

	/** The HSL palette index with its lightness scaled by light/128 and kept in 2..126. */
	static int clamp(int hsl, int light, byte check) {
		// For example, hsl 0x1234 has lightness 52, and light 64 gives 52 * 64 >> 7 = 26, so the
		// result is 0x1200 + 26.
		int lightness = (hsl & 127) * light >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xFF80) + lightness;
	}
}
