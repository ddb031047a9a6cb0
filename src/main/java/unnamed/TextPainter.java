package unnamed;

/**
 * A font as the text fields measure it: the line height and each character's advance width.
 * (The text layout calls it FontMetrics, the text editor TextMetrics.)
 */
public class TextPainter {
	/** Pixels from one line's top to the next. */
	public int height;
	/** Pixels above the baseline, and the gap between lines. */
	public int ascent;
	public int leading;
	/** Advance width of each character code 0-255. */
	public int[] charWidths;

	TextPainter(int height, int[] charWidths) {
		this.height = height;
		this.charWidths = charWidths;
	}
}
