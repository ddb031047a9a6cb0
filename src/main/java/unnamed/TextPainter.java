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
	/** Pixels below the baseline: the line height less the ascent. */
	public int rowHeight;
	/** Advance width of each character code 0-255. */
	public int[] charWidths;
	/** The glyph sprites by character code. */
	ResourceSlot[] glyphs;
	/** The colour and shadow colour (-1 for none) draw uses; setColors sets them. */
	int textColour;
	int shadowColour = -1;
	/** The mode the last drawText set; it stays for every font's later draws. */
	static int drawMode;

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
		this.rowHeight = height - ascent;
		this.glyphs = glyphs;
	}

	/**
	 * A font from a decoded sprite set (one frame per character code: x and y offsets, sizes,
	 * the shared palette and the indices) and its metrics file.
	 */
	TextPainter(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		this(metrics, new ResourceSlot[pixels.length]);
		for (int i = 0; i < pixels.length; ++i) {
			ResourceSlot glyph = glyphs[i] = new ResourceSlot();
			glyph.xOffset = xOffsets[i];
			glyph.yOffset = yOffsets[i];
			glyph.width = widths[i];
			glyph.height = heights[i];
			glyph.palette = palette;
			glyph.pixels = pixels[i];
		}
	}

	/** The sum of the characters' advance widths. */
	int measureWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); ++i) {
			width += charWidths[text.charAt(i) & 255];
		}
		return width;
	}

	/** The colour and the shadow colour (-1 for no shadow) of the next draws. */
	void setColors(int colour, int shadow) {
		textColour = colour;
		shadowColour = shadow;
	}

	/** Draws the text from x on the baseline y in the colours setColors set. */
	void draw(String text, int x, int y) {
		if (glyphs == null) {
			return;
		}
		int top = y - ascent;
		for (int i = 0; i < text.length(); ++i) {
			int c = text.charAt(i) & 255;
			if (c < glyphs.length && glyphs[c] != null) {
				if (shadowColour != -1) {
					drawGlyph(glyphs[c], x + 1, top + 1, shadowColour);
				}
				drawGlyph(glyphs[c], x, top, textColour);
			}
			x += charWidths[c];
		}
	}

	/**
	 * Draws the text on the baseline y in colour with the shadow (-1 for none): align 0 starts
	 * it at x, 1 centres it on x, 2 ends it at x.
	 */
	void drawAligned(String text, int x, int y, int colour, int shadow, int align) {
		setColors(colour, shadow);
		draw(text, x - measureWidth(text) * align / 2, y);
	}

	/** A character's advance width: the width of its box when it is highlighted. */
	int colorFor(char c) {
		return charWidths[c];
	}

	/**
	 * Draws a text field's cells: each glyph at x plus the cell's x, on the baseline y plus the
	 * cell's line top, in colour, after a shadow one pixel down and right unless shadow is -1. A
	 * masked field's cells (TileRow.isBlocked) draw as '*'. The alpha argument is -1 (opaque).
	 */
	void drawRow(TileRow row, int x, int y, int colour, int shadow, int alpha) {
		if (glyphs == null) {
			return;
		}
		for (int i = 0; i < row.length(0); ++i) {
			ColorTag cell = TileRow.tileAt(row, i, 0);
			char c = row.isBlocked(cell, (byte) 2) ? '*' : cell.charValue;
			if (c >= glyphs.length || glyphs[c] == null) {
				continue;
			}
			int gx = x + cell.colorCode * -284920139;
			int gy = y + cell.index * -1757550375 - ascent;
			if (shadow != -1) {
				drawGlyph(glyphs[c], gx + 1, gy + 1, shadow);
			}
			drawGlyph(glyphs[c], gx, gy, colour);
		}
	}

	/** One glyph's set pixels in one colour, clipped to the 2D raster's clip box. */
	static void drawGlyph(ResourceSlot glyph, int x, int y, int colour) {
		x += glyph.xOffset;
		y += glyph.yOffset;
		for (int row = 0; row < glyph.height; row++) {
			int py = y + row;
			if (py < Graphics2D2.clipTop || py >= Graphics2D2.clipBottom) {
				continue;
			}
			for (int column = 0; column < glyph.width; column++) {
				int px = x + column;
				if (glyph.pixels[row * glyph.width + column] != 0 && px >= Graphics2D2.clipLeft && px < Graphics2D2.clipRight) {
					Graphics2D2.pixels[py * Graphics2D2.width + px] = colour;
				}
			}
		}
	}
}
