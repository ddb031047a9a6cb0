/*
 * Fills fixed sine and cosine tables at class load, with 2048 steps to a turn. Holds the 3D
 * viewport's centre and scale behind plain getters. Builds a 65536-entry table from HSL colour to
 * RGB whenever setScale is called; until the first call every entry of colours is 0.
 */
package unnamed;

/** Sine and cosine of the 2048 angle steps of a turn, scaled by 65536. */
public class Trig {
	static final int[] sin = new int[2048];
	static final int[] cos = new int[2048];
	/** The 3D viewport's centre and its projection scale (screen pixels per unit of x / depth). */
	static int centerX = 256;
	static int centerY = 167;
	static int scale = 512;

	static {
		for (int i = 0; i < 2048; i++) {
			// Step i is i/2048 of a turn, so step 512 gives sin 65536 and cos 0 after the cast
			// truncates toward zero.
			sin[i] = (int) (65536.0 * Math.sin(i * Math.PI / 1024.0));
			cos[i] = (int) (65536.0 * Math.cos(i * Math.PI / 1024.0));
		}
	}

	static int centerX() {
		return centerX;
	}

	static int centerY() {
		return centerY;
	}

	static int scale() {
		return scale;
	}

	/** The 16-bit HSL colours (hue 6 bits, saturation 3, lightness 7) in RGB at the brightness setScale set. */
	static final int[] colours = new int[65536];
	/** The brightness the colours were built at; 0 before the first setScale. */
	static double brightness;
	/** The ground textures' average colours the map's textured overlays are drawn in. */
	static final TexturePalette palette = new TexturePalette();

	static double getScale() {
		return brightness;
	}

	/** Builds the HSL colours at the brightness (an exponent: higher is darker). */
	static void setScale(double value) {
		brightness = value;
		int index = 0;
		// The index is h*128 + l, so a colour's top 9 bits pick hue and saturation and its low 7
		// bits pick lightness; for example h 10 is hue step 1, saturation step 2.
		for (int h = 0; h < 512; ++h) {
			// Hue and saturation are sampled in the middle of their steps: hue step 0 gives 1/128
			// and saturation step 0 gives 1/16.
			double hue = (h >> 3) / 64.0 + 0.0078125;
			double saturation = (h & 7) / 8.0 + 0.0625;
			for (int l = 0; l < 128; ++l) {
				double lightness = l / 128.0;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				if (saturation != 0.0) {
					double q = lightness < 0.5 ? lightness * (1.0 + saturation) : lightness + saturation - lightness * saturation;
					double p = 2.0 * lightness - q;
					red = hueToRgb(p, q, hue + 1.0 / 3.0);
					green = hueToRgb(p, q, hue);
					blue = hueToRgb(p, q, hue - 1.0 / 3.0);
				}
				// Each channel is raised to the brightness exponent, scaled to 0 to 256 and
				// clamped to 255.
				int r = (int) (Math.pow(red, value) * 256.0);
				int g = (int) (Math.pow(green, value) * 256.0);
				int b = (int) (Math.pow(blue, value) * 256.0);
				int rgb = Math.min(r, 255) << 16 | Math.min(g, 255) << 8 | Math.min(b, 255);
				// Pure black is stored as 1, so no built entry is ever 0.
				colours[index++] = rgb == 0 ? 1 : rgb;
			}
		}
	}

	/**
	 * The usual HSL step from hue to channel: t is wrapped once into 0 to 1, the channel ramps up
	 * over the first sixth, holds at q to one half, ramps down to two thirds and is p after that.
	 */
	static double hueToRgb(double p, double q, double t) {
		if (t < 0.0) {
			t += 1.0;
		} else if (t > 1.0) {
			t -= 1.0;
		}
		if (6.0 * t < 1.0) {
			return p + (q - p) * 6.0 * t;
		}
		if (2.0 * t < 1.0) {
			return q;
		}
		if (3.0 * t < 2.0) {
			return p + (q - p) * (2.0 / 3.0 - t) * 6.0;
		}
		return p;
	}
}
