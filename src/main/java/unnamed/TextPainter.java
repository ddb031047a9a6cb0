package unnamed;

/**
 * A bitmap font: one glyph sprite per character and the font metrics file (one advance width per
 * character, then the ascent).
 */
public class TextPainter {
	final ResourceSlot[] glyphs;
	final int[] advances = new int[256];
	int ascent;

	TextPainter(byte[] metrics, ResourceSlot[] glyphs) {
		this.glyphs = glyphs;
		for (int i = 0; i < 256; ++i) {
			advances[i] = metrics[i] & 255;
		}
		ascent = metrics[256] & 255;
	}
}
