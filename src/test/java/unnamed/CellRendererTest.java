/*
 * Checks a one-line text renderer pixel by pixel. setUp makes a 40 by 20 int array the shared
 * raster, builds a font whose every glyph is a single dot, and gives the layout four characters.
 * draw then renders one cell with a chosen selection range and border colour. Because each glyph
 * is one pixel at a known place, each assertion reads a single array entry whose colour shows
 * whether that character was drawn plain or highlighted, boxed, under the caret or with a shadow.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A text field's line: the text before, in and after the selection, the selection's boxes and the caret. */
class CellRendererTest {
	static final int FILL = 0x111111, HIGHLIGHT = 0x222222, BOX = 0x333333, SHADOW = 0x444444;
	/**
	 * Row-major, 40 wide, so at(x, y) reads index y * 40 + x.
	 */
	int[] pixels = new int[40 * 20];
	TextLayout layout = new TextLayout();
	TextPainter font;

	@BeforeEach
	void setUp() {
		Graphics2D2.setRaster(pixels, 40, 20, null);
		font = dotFont();
		TextLayout.setMetricsStatic(layout, font, -1415500934);
		TextLayout.setTextStatic(layout, "abcd");
	}

	/** A font of 4-pixel advances, lines 10 high with the baseline 8 down, whose glyphs are one dot at the line's top left. */
	static TextPainter dotFont() {
		// Entries 0 to 255 are per-character advances, so with all of them 4 the character at
		// index i starts 4 * i pixels right of the cell's left edge.
		byte[] metrics = new byte[258];
		Arrays.fill(metrics, 0, 256, (byte) 4);
		metrics[256] = 10;
		metrics[257] = 8;
		ResourceSlot dot = new ResourceSlot();
		dot.width = 1;
		dot.height = 1;
		dot.pixels = new byte[] {1};
		ResourceSlot[] glyphs = new ResourceSlot[256];
		Arrays.fill(glyphs, dot);
		return new TextPainter(metrics, glyphs);
	}

	void draw(int rangeEnd, int rangeStart, int border) {
		CellRenderer renderer = new CellRenderer();
		// The cell starts at x 2, y 1 and is 30 by 12; rangeEnd is passed before rangeStart, and
		// the caret follows rangeEnd, as the two tests show.
		renderer.setGeometry(2, 1, 30, 12, 0, 0, rangeEnd, rangeStart, true);
		renderer.setColors(FILL, border, HIGHLIGHT, BOX, 0);
		renderer.draw(layout, font, 0);
	}

	int at(int x, int y) {
		return pixels[y * 40 + x];
	}

	@Test
	void selectionBoxesGlyphColoursAndCaret() {
		// Characters start at x 2, 6, 10 and 14, so rangeEnd 3 and rangeStart 1 select indices 1
		// and 2, which are b and c.
		draw(3, 1, -1);
		// Glyphs sit at the cell's x, ascent above the baseline (top 1 + height 10).
		assertEquals(FILL, at(2, 3), "a, before the selection");
		assertEquals(HIGHLIGHT, at(6, 3), "b, selected");
		assertEquals(HIGHLIGHT, at(10, 3), "c, selected");
		assertEquals(FILL, at(14, 3), "d, after it");
		assertEquals(BOX, at(7, 1), "the box covers b's width from the line top");
		assertEquals(BOX, at(13, 10));
		assertEquals(0, at(5, 5), "no box left of the selection");
		// The caret is at the selection's moving end (after c), 9 pixels (0.9 of the height) tall.
		for (int y = 2; y <= 11; y++) {
			// The caret column is x 14, which is 2 + 3 * 4, the start of index 3, where the
			// selection's moving end lies.
			assertEquals(FILL, at(14, y), "caret row " + y);
		}
		// Point (15, 12) is one pixel right and below the line, where a border colour would draw;
		// with -1 it stays 0.
		assertEquals(0, at(15, 12), "no shadow line without a border colour");
	}

	@Test
	void aBackwardSelectionBoxesTheSameCellsWithTheCaretAtItsEnd() {
		// Swapping the ends covers the same cells, but the caret moves to rangeEnd 1, x 6, read at
		// at(6, 11).
		draw(1, 3, SHADOW);
		assertEquals(BOX, at(7, 1));
		assertEquals(HIGHLIGHT, at(10, 3));
		assertEquals(FILL, at(6, 11), "caret after a");
		assertEquals(SHADOW, at(7, 12), "the border colour draws a line one pixel down and right");
		// Point (3, 4) is the dot of a at (2, 3) moved one pixel right and down.
		assertEquals(SHADOW, at(3, 4), "and shadows the glyphs");
	}
}
