package unnamed;

/** Palette index helpers. */
public class ArrayUtil {
	/** The HSL palette index with its lightness scaled by light/128 and kept in 2..126. */
	static int clamp(int hsl, int light, byte check) {
		int lightness = (hsl & 127) * light >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xFF80) + lightness;
	}
}
