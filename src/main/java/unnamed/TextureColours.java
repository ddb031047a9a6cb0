/*
 * Caches, per texture id, the mean colour of the first frame of the texture's sprite set as a
 * 16-bit HSL colour. sample looks the id up in TextureState.provider, loads the set through
 * ResourceState.loadSpriteSet, averages the RGB channels of the nonzero pixels and converts the
 * result with toHsl.
 */
package unnamed;

/**
 * The average colour of each texture as a 16-bit HSL colour, taken once from the texture's
 * sprite (TextureState.provider); 0 while the texture or its sprite is not there.
 */
public class TextureColours {
	final java.util.HashMap<Integer, Integer> averages = new java.util.HashMap<>();

	int sample(int textureId, int check) {
		Integer cached = averages.get(textureId);
		if (cached != null) {
			return cached;
		}
		TextureProvider provider = TextureState.provider;
		if (provider == null || textureId < 0 || textureId >= provider.spriteIds.length || provider.spriteIds[textureId] < 0) {
			// Early returns are not cached, so a texture whose sprite is not there yet is tried
			// again on the next call.
			return 0;
		}
		Bitmap[] set = ResourceState.loadSpriteSet(provider.sprites, provider.spriteIds[textureId], 0, 0);
		if (set == null || set[0] == null || set[0].pixels.length == 0) {
			return 0;
		}
		long red = 0;
		long green = 0;
		long blue = 0;
		int count = 0;
		for (int pixel : set[0].pixels) {
			// Zero pixels are left out of the mean, so a frame that is all zeros gives count 0 and
			// caches 0.
			if (pixel != 0) {
				red += pixel >> 16 & 255;
				green += pixel >> 8 & 255;
				blue += pixel & 255;
				++count;
			}
		}
		int hsl = count == 0 ? 0 : toHsl((int) (red / count), (int) (green / count), (int) (blue / count));
		averages.put(textureId, hsl);
		return hsl;
	}

	/** The 16-bit HSL colour (hue 6 bits, saturation 3, lightness 7) nearest the RGB colour. */
	static int toHsl(int red, int green, int blue) {
		double r = red / 256.0;
		double g = green / 256.0;
		double b = blue / 256.0;
		double min = Math.min(r, Math.min(g, b));
		double max = Math.max(r, Math.max(g, b));
		double hue = 0.0;
		double saturation = 0.0;
		double lightness = (min + max) / 2.0;
		if (max != min) {
			saturation = lightness < 0.5 ? (max - min) / (max + min) : (max - min) / (2.0 - max - min);
			if (r == max) {
				hue = (g - b) / (max - min);
			} else if (g == max) {
				hue = 2.0 + (b - r) / (max - min);
			} else {
				hue = 4.0 + (r - g) / (max - min);
			}
		}
		hue /= 6.0;
		if (hue < 0.0) {
			hue += 1.0;
		}
		int h = Math.min((int) (hue * 64.0), 63);
		int s = Math.min((int) (saturation * 8.0), 7);
		int l = Math.min((int) (lightness * 128.0), 127);
		// For pure red (255, 0, 0), lightness is 255/512 = 0.498, saturation is 1 and hue is 0, so
		// h is 0, s is capped to 7 and l is 63, giving 7 << 7 | 63 = 959.
		return h << 10 | s << 7 | l;
	}
}
