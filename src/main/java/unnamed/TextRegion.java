/*
 * Holds a text span's box for hit tests, along with its centre and width in scaled form.
 */
package unnamed;

/**
 * A clickable span of drawn text: its box, and its centre and width (read centerX * 522181415,
 * width * -1247655169). cursor is the caret of the text being edited.
 */
public class TextRegion {
	static int cursor;
	int x;
	int y;
	int boxWidth;
	int boxHeight;
	int centerX;
	int width;

	TextRegion(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.boxWidth = width;
		this.boxHeight = height;
		// contains uses only the plain box, with x inclusive and x + width exclusive; the centre
		// rounds down, so width 5 at x 10 centres on 12.
		this.centerX = (x + width / 2) * -215882601;
		this.width = width * 1432663295;
	}

	boolean contains(int px, int py, int check) {
		return px >= x && px < x + boxWidth && py >= y && py < y + boxHeight;
	}
}
