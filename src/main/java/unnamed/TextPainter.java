/*
 * Measures text and draws it into Graphics2D2's pixel array, clipped to the clip box. The metrics
 * constructor reads 256 advance widths, the height and the ascent from one array, and the
 * sprite-set constructor adds one ResourceSlot glyph per frame; a font built from widths alone has
 * no glyphs, so its draws do nothing. draw and drawAligned use the colours that setColors left in
 * the instance, while drawRow and drawText take their colours as arguments. Only a glyph's nonzero
 * pixels are ever written. wrap splits text at <br> and at spaces, and measure, splitInto and
 * drawText all build on it.
 */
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
	/** The line height the world map's labels are measured and drawn with (the height). */
	int lineHeight;

	/**
	 * Leaves ascent, rowHeight and glyphs at their defaults, so drawText counts lines but draws
	 * nothing.
	 */
	TextPainter(int height, int[] charWidths) {
		this.height = height;
		this.lineHeight = height;
		this.charWidths = charWidths;
	}

	/**
	 * metrics must hold at least 258 bytes, or the reads of entries 256 and 257 throw; each byte
	 * is masked to unsigned, so every width is 0-255. For height 12 and ascent 9, rowHeight is 3.
	 */
	TextPainter(byte[] metrics, ResourceSlot[] glyphs) {
		this.charWidths = new int[256];
		for (int i = 0; i < 256; ++i) {
			charWidths[i] = metrics[i] & 255;
		}
		this.height = metrics[256] & 255;
		this.lineHeight = height;
		this.ascent = metrics[257] & 255;
		this.rowHeight = height - ascent;
		this.glyphs = glyphs;
	}

	/**
	 * A font from a decoded sprite set (one frame per character code: x and y offsets, sizes,
	 * the shared palette and the indices) and its metrics file.
	 */
	TextPainter(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		// The glyph count comes from pixels.length, so every other array must be at least that
		// long; all glyphs share the one palette array.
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
			// Chars above 255 fold to their low byte: U+0141 (321) & 255 is 65, so it takes the
			// width of 'A'.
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
				// The shadow is drawn first so that the main colour overwrites it where the two
				// overlap.
				if (shadowColour != -1) {
					drawGlyph(glyphs[c], x + 1, top + 1, shadowColour);
				}
				drawGlyph(glyphs[c], x, top, textColour);
			}
			// The pen moves on even for chars that have no glyph, which leaves a gap as wide as
			// their advance.
			x += charWidths[c];
		}
	}

	/**
	 * Draws the text on the baseline y in colour with the shadow (-1 for none): align 0 starts
	 * it at x, 1 centres it on x, 2 ends it at x.
	 */
	void drawAligned(String text, int x, int y, int colour, int shadow, int align) {
		setColors(colour, shadow);
		// align multiplies before the halving: a 41-pixel text with align 1 starts at x - 20, and
		// with align 2 at x - 41.
		draw(text, x - measureWidth(text) * align / 2, y);
	}

	/** A character's advance width: the width of its box when it is highlighted. */
	int charWidth(char c) {
		return charWidths[c & 255];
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
			// The mask replaces the char before the glyph lookup, so masked fields need a '*'
			// glyph. Here c is not folded to its low byte, so a char past the end of the glyph
			// array is skipped.
			char c = row.isBlocked(cell, (byte) 2) ? '*' : cell.charValue;
			if (c >= glyphs.length || glyphs[c] == null) {
				continue;
			}
			// colorCode and index, multiplied by these constants, give the cell's x and line top;
			// the glyph's top then sits ascent above that baseline.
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
				// Only the glyph's nonzero index bytes are written, all in the one colour; the
				// glyph's palette is not read here.
				if (glyph.pixels[row * glyph.width + column] != 0 && px >= Graphics2D2.clipLeft && px < Graphics2D2.clipRight) {
					Graphics2D2.pixels[py * Graphics2D2.width + px] = colour;
				}
			}
		}
	}

	/** The number of lines the text takes: its <br>-separated lines, each wrapped at spaces to maxWidth. */
	int measure(String text, int maxWidth) {
		return wrap(text, maxWidth).size();
	}

	/** Fills lines with the text's lines, wrapped to widths[i] (null: no wrapping). */
	void splitInto(String text, int[] widths, String[] lines) {
		// Only widths[0] is read, and it applies to every line. Lines past lines.length are
		// dropped, and slots past the wrapped count keep their old text.
		java.util.List<String> wrapped = wrap(text, widths == null ? Integer.MAX_VALUE : widths[0]);
		for (int i = 0; i < lines.length && i < wrapped.size(); ++i) {
			lines[i] = wrapped.get(i);
		}
	}

	java.util.List<String> wrap(String text, int maxWidth) {
		java.util.List<String> lines = new java.util.ArrayList<>();
		// The -1 limit keeps trailing empty parts: "a<br>" gives two lines, the second one empty,
		// and an empty text gives one empty line.
		for (String paragraph : text.split("<br>", -1)) {
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				// A break happens only after a non-empty line, so a word wider than maxWidth
				// stands alone on its line, unsplit; double spaces produce empty words, which stay
				// in the line.
				String candidate = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && measureWidth(candidate) > maxWidth) {
					lines.add(line);
					line = word;
				} else {
					line = candidate;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	/**
	 * Draws the text's lines in the box at (x, y) of the width and height: across by xAlign (0
	 * left, 1 centre, 2 right), down by yAlign (0 top, 1 centre, 2 bottom), lineHeight apart, in
	 * colour after a shadow one pixel down and right unless shadow is -1. Returns the line count.
	 */
	int drawText(String text, int x, int y, int width, int height, int colour, int shadow, int xAlign, int yAlign, int lineHeight) {
		java.util.List<String> lines = wrap(text, width);
		int top = y + (yAlign == 1 ? (height - lines.size() * lineHeight) / 2 : yAlign == 2 ? height - lines.size() * lineHeight : 0);
		for (int i = 0; i < lines.size(); ++i) {
			String line = lines.get(i);
			// xAlign 2 places a 30-pixel line in a 100-wide box at x + 70; the lineHeight
			// argument, not the field, sets the spacing between lines.
			int lineX = x + (xAlign == 1 ? (width - measureWidth(line)) / 2 : xAlign == 2 ? width - measureWidth(line) : 0);
			// Glyphs are drawn at baseline - ascent, which equals top + i * lineHeight, since the
			// ascent cancels out.
			int baseline = top + ascent + i * lineHeight;
			// The null test sits in the loop condition so that a font without glyphs still returns
			// its line count.
			for (int c = 0; glyphs != null && c < line.length(); ++c) {
				int code = line.charAt(c) & 255;
				if (code < glyphs.length && glyphs[code] != null) {
					if (shadow != -1) {
						drawGlyph(glyphs[code], lineX + 1, baseline - ascent + 1, shadow);
					}
					drawGlyph(glyphs[code], lineX, baseline - ascent, colour);
				}
				lineX += charWidths[code];
			}
		}
		return lines.size();
	}
}
