package unnamed;

/**
 * A font: the line height, the ascent, each character's advance width and, for the fonts the boot
 * stages load, one glyph sprite per character. (The text layout calls it FontMetrics, the text
 * editor TextMetrics.) A loaded font's metrics file holds the 256 advance widths, then the line
 * height and the ascent (a byte each).
 */
public class TextPainter {
	/** Pixels from one line's top to the next. */
	public int height;
	/** Pixels above the baseline, and the gap between lines. */
	public int ascent;
	public int leading;
	/** Advance width of each character code 0-255. */
	public int[] charWidths;
	/** The glyph sprites by character code. */
	ResourceSlot[] glyphs;

	TextPainter(int height, int[] charWidths) {
		this.height = height;
		this.charWidths = charWidths;
	}

	TextPainter(byte[] metrics, ResourceSlot[] glyphs) {
		this.charWidths = new int[256];
		for (int i = 0; i < 256; ++i) {
			charWidths[i] = metrics[i] & 255;
		}
		this.height = metrics[256] & 255;
		this.ascent = metrics[257] & 255;
		this.glyphs = glyphs;
	}
}
