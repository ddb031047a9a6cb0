/*
 * Lays out a string of characters as positioned cells, for drawing text and editing it. Each
 * character is a ColorTag in the cells list. reflowRange breaks the cells into lines at newlines
 * and, when maxLines is above 1, at maxWidth, going back to the last space when wrapMode is 1. It
 * writes each cell's x into colorCode and its line y into index, using selectionStart for
 * horizontal alignment and selectionEnd for vertical alignment. Setters that change a layout
 * value, and inserts and deletes, run that reflow again. Until a TextPainter is bound,
 * reflowRange, the hit tests (indexAt) and caret moves (moveByLines) return early, and measuring
 * (measureLine, countLines) reads the stored positions back.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Owns the editable text as cells plus the settings that drive layout; positions are read straight
 * from the cells, so they are only current after a reflow has run.
 */
public class TextLayout {

	// field values are stored multiplied by fixed factors; reads multiply by the inverse factor
	TextPainter metrics;
	/**
	 * Wrap width in pixels, read as maxWidth * -178083391; the reflow only compares against it
	 * when maxLines is above 1, and the width setters turn any width under twice the font height
	 * into Integer.MAX_VALUE.
	 */
	int maxWidth = -1448109633;
	/**
	 * When its read value is non-zero, glyphWidth measures every character except newline as
	 * charWidths[42] instead of its own width.
	 */
	int indent;
	/**
	 * Read here as the vertical alignment mode: alignOffset and lineRange switch on it over 0, 1
	 * and 2, and a non-zero value shifts every line up after a whole-text reflow.
	 */
	int selectionEnd;
	/**
	 * Read as the horizontal alignment mode by alignOffsetStatic, alignWidth and lineRange: 0
	 * starts each line at x 0, 1 centres each line on x 0, 2 ends each line at x 0.
	 */
	int selectionStart = 0;
	/**
	 * Vertical step between laid-out lines; the metrics setters fill it from the font height only
	 * while it is still 0.
	 */
	int lineHeight;
	boolean enabled;
	/**
	 * One ColorTag per character in text order; the hit tests rely on the reflow keeping cells of
	 * one line contiguous, with lines in increasing y.
	 */
	ArrayList cells;
	/**
	 * Value 1 makes overflowing lines break back at the last space or newline, and makes deletes
	 * restart the reflow at the previous space or tab; any other value breaks at the overflowing
	 * cell itself.
	 */
	int wrapMode;
	/**
	 * A value above 1 turns on width wrapping; any non-zero value is also the most lines
	 * insertText will keep.
	 */
	int maxLines = -1637031393;

	/**
	 * Codes for the three alignment modes that the alignment switches handle: 0 start, 1 centre, 2
	 * end.
	 */
	public static final int ALIGN_END = 2;
	public static final int ALIGN_CENTER = 1;
	final static int ALIGN_START = 0;

	final static byte SENTINEL = 125;
	/**
	 * Left and right reuse the start and end codes, 0 and 2.
	 */
	final static int ALIGN_RIGHT = 2;
	final static int ALIGN_LEFT = 0;

	/**
	 * Starts empty with no font; alignment modes, indent and wrap mode begin at 0, so nothing is
	 * placed until a TextPainter is bound.
	 */
	public TextLayout() {
		selectionEnd = 0;
		lineHeight = 0;
		enabled = true;
		cells = new ArrayList<>();
		wrapMode = 0;
		indent = 0;
	}

	/**
	 * Hit test: maps a point to a cell index. It scans the cells in order and skips lines whose
	 * band [y, y + lineHeight] lies above the point. On the matching line it returns the cell
	 * whose span holds x, or the index past that line's last cell. Example: cells at x 0, 10, 20
	 * of width 10 on line y 0, line height 12, point (15, 5): cell 2 is the first to start right
	 * of x, so 1 is returned. No font gives 0; a miss gives the size, which is the end of the
	 * text.
	 */
	public int indexAt(int x, int y) {
		if (null == metrics) {
			return 0;
		}
		// With wrapping on, a point right of the wrap width is treated as past all text, so the
		// caret goes to the end.
		if (isMultilineStatic(this, 1705797046) && x > maxWidth * -178083391) {
			return cells.size();
		}
		if (!cells.isEmpty()) {
			// find the cell on the line under y that is closest to x
			for (int i = 0; i < cells.size(); i++) {
				ColorTag cell = (ColorTag) cells.get(i);
				// Only a cell whose line band reaches down to the point is tested further; lines
				// above the point are passed over.
				if (y <= -1757550375 * cell.index + lineHeightStatic(this, 1505763672)) {
					// The point is above this cell's line; since later cells have the same or
					// larger y, none of them can match.
					if (y < -1757550375 * cell.index) {
						break;
					}
					// The first cell that starts right of x: the index of the cell before it is
					// returned, which for the first cell on a line is the previous line's last
					// cell, and 0 at the very start.
					if (x < -284920139 * cell.colorCode) {
						return i > 0 ? i - 1 : 0;
					}
					// A cell is the last on its line when the next cell has a different y; only
					// such cells get the right-edge test.
					if (1 + i != cells.size() && ((ColorTag) cells.get(1 + i)).index * -1757550375 != cell.index * -1757550375) {
						// x inside the line's last cell picks that cell; a point further right on
						// the same band maps to the index after it.
						if (x < glyphWidth((ColorTag) cells.get(i), false, (byte) 1) + cell.colorCode * -284920139) {
							return i;
						}
						if (y <= cell.index * -1757550375 + lineHeightStatic(this, 1505763672)) {
							return i + 1;
						}
					}
				}
			}
			// hovering over the tail of the last cell
			ColorTag last = (ColorTag) cells.get(cells.size() - 1);
			// The final cell has no next cell to mark its line end, so its box is tested here: x
			// within its span and y within its band picks it.
			if (x >= -284920139 * last.colorCode && (x <= last.colorCode * -284920139 + lastWidth((short) 510) && y >= last.index * -1757550375)
					&& y <= -1757550375 * last.index + lineHeightStatic(this, 1505763672)) {
				return cells.size() - 1;
			}
		}
		return cells.size();
	}

	public int charCount() {
		return cells.size();
	}

	/**
	 * Callers here pass 0; a non-zero flag on empty text throws IllegalStateException, which the
	 * catch rethrows through ErrorWrapper.wrap.
	 */
	public boolean isEmpty(byte flag) {
		try {
			boolean empty;
			if (cells.size() == 0) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				empty = true;
			} else {
				empty = false;
			}
			return empty;
		} catch (RuntimeException e) {
			// As in every guarded method, a runtime failure is rethrown through ErrorWrapper.wrap
			// with a label for this method.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.at(").append(')').toString());
		}
	}

	public int sizeOf(int unused) {
		try {
			return cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ao(").append(')').toString());
		}
	}

	/**
	 * Sets the wrap width with guard checks: once metrics is set or the width changes, a flag at
	 * or below -215158292 throws. Layout is redone only when the stored width actually changes.
	 */
	public void setMaxWidthChecked(int width, int flag) {
		try {
			if (metrics != null) {
				if (flag <= -215158292) {
					throw new IllegalStateException();
				}
				// A width under twice the font height turns wrapping off. Example: font height 12,
				// width 20 gives 20 < 24, so the width becomes Integer.MAX_VALUE.
				if (width < metrics.height * 2) {
					if (flag <= -215158292) {
						throw new IllegalStateException();
					}
					width = Integer.MAX_VALUE;
				}
			}
			if (maxWidth * -178083391 != width) {
				if (flag <= -215158292) {
					throw new IllegalStateException();
				}
				maxWidth = width * -699374015;
				relayout(this, -5191386);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.aj(").append(')').toString());
		}
	}

	public int charCountAlt() {
		return cells.size();
	}

	/**
	 * A changed indent is stored and the text re-laid, since glyph widths depend on it; the flag
	 * must be below -1593065728 or the change throws. An unchanged value does nothing.
	 */
	public void setIndent(int amount, int flag) {
		try {
			if (amount != 1749777503 * indent) {
				if (flag >= -1593065728) {
					throw new IllegalStateException();
				}
				indent = amount * -1113989217;
				relayout(this, 2033169535);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.au(").append(')').toString());
		}
	}

	/**
	 * Re-lays every cell; the flag it passes is above reflowRange's throw threshold.
	 */
	public static void reflowAll(TextLayout layout) {
		reflowRange(layout, 0, layout.cells.size(), 114622889);
	}

	/**
	 * Full re-layout used by the setters: covering 0 to size makes reflowRange take the whole-text
	 * path, including vertical alignment.
	 */
	public static void relayout(TextLayout layout, int flag) {
		if (layout == null) {
			layout.setWrapModeAlt(flag);
			return;
		}
		try {
			// Flags passed to reflowRange from this class are all above -1672778683, the value at
			// or below which it throws or stops early.
			reflowRange(layout, 0, layout.cells.size(), -856899973);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bo(").append(')').toString());
		}
	}

	/**
	 * Stores both alignment modes and re-lays. With an unchanged start, a flag of 0 or above
	 * throws, and an unchanged pair returns at once. Returns true whenever it does not throw.
	 */
	public boolean setSelection(int start, int end, byte flag) {
		try {
			if (start == 541697909 * selectionStart) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				if (-386880399 * selectionEnd == end) {
					return true;
				}
			}
			selectionStart = 149074141 * start;
			selectionEnd = -296905583 * end;
			relayout(this, 1098490838);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ai(").append(')').toString());
		}
	}

	/**
	 * Rebuilds the string from each cell's charValue in order; empty text gives the empty string,
	 * and the builder is sized to the cell count up front.
	 */
	public static String toText(TextLayout layout) {
		if (layout == null) {
			layout.lineCount();
		}
		if (layout.isEmpty((byte) 0)) {
			return "";
		}
		StringBuilder text = new StringBuilder(layout.sizeOf(1400196109));
		for (int i = 0; i < layout.sizeOf(1011283820); i++) {
			text.append(cellOf(layout, i, -862712382).charValue);
		}
		return text.toString();
	}

	/**
	 * Only a flag of exactly -1718474019 lets a changed height through; any other flag throws, and
	 * an unchanged height does nothing.
	 */
	public void setLineHeightChecked(int height, int flag) {
		try {
			if (lineHeight * -282023429 != height) {
				if (flag != -1718474019) {
					throw new IllegalStateException();
				}
				lineHeight = -73664205 * height;
				relayout(this, 2042472182);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.al(").append(')').toString());
		}
	}

	/**
	 * Inserts one character through insertText.
	 */
	public Handle insertChar(char character, int offset, int limit, short unused) {
		try {
			return insertText(Character.toString(character), offset, limit, 270931713);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.as(").append(')').toString());
		}
	}

	/**
	 * Inserts string at offset, keeping at most limit cells, and re-lays the touched lines. It
	 * returns a Handle holding the index just past the inserted run. The Handle is flagged true
	 * when the text was already full, or when characters had to be removed to respect maxLines.
	 * Being cut short by limit alone leaves it false. Any flag equal to 195347796 throws at the
	 * first guard reached.
	 */
	public Handle insertText(String string, int offset, int limit, int flag) {
		try {
			// A limit of 0 means the cell count is uncapped.
			if (0 == limit) {
				if (flag == 195347796) {
					throw new IllegalStateException();
				}
				limit = Integer.MAX_VALUE;
			}
			int firstChange = offset;
			// Already at the cap: nothing is inserted, a zero-length reflow runs at offset, and
			// the handle is flagged true.
			if (cells.size() >= limit) {
				if (flag == 195347796) {
					throw new IllegalStateException();
				}
				reflowRange(this, offset, firstChange, 748865687);
				return new Handle(firstChange, true);
			}
			// Grows the list once for the whole string rather than once per character.
			cells.ensureCapacity(cells.size() + string.length());
			for (int i = 0; i < string.length(); i++) {
				if (flag == 195347796) {
					throw new IllegalStateException();
				}
				// Stops partway at the cap. Example: limit 5 with 3 cells, inserting "abcd" at 1
				// adds only a and b and returns position 3, flagged false.
				if (cells.size() >= limit) {
					break;
				}
				if (flag == 195347796) {
					throw new IllegalStateException();
				}
				ColorTag type = new ColorTag();
				type.charValue = string.charAt(i);
				// Each character goes in after the one before, so firstChange ends just past the
				// inserted run.
				cells.add(firstChange, type);
				firstChange++;
			}
			// Only the lines lineRange picks around offset..firstChange are re-laid.
			reflowRange(this, offset, firstChange, -34851123);
			// The line cap applies only when maxLines is non-zero, and is checked after the reflow
			// because countLines reads the laid-out positions.
			if (-1420696031 * maxLines != 0) {
				if (flag == 195347796) {
					throw new IllegalStateException();
				}
				if (countLines(52699813) > maxLines * -1420696031) {
					if (flag == 195347796) {
						throw new IllegalStateException();
					}
					// remove inserted characters from the end until the line limit holds
					while (true) {
						// Every inserted character is gone; the loop stops even if the text is
						// still over the cap, because text that was there before is never removed.
						if (firstChange == offset) {
							if (flag == 195347796) {
								throw new IllegalStateException();
							}
						} else {
							// Each removal goes through deleteRange, which re-lays, so the next
							// countLines sees the shorter text.
							firstChange--;
							removeAt(firstChange, -1335866008);
							if (countLines(252031669) > maxLines * -1420696031) {
								continue;
							}
							if (flag == 195347796) {
								throw new IllegalStateException();
							}
						}
						return new Handle(firstChange, true);
					}
				}
			}
			return new Handle(firstChange, false);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.az(").append(')').toString());
		}
	}

	/**
	 * Inserts at the current end, so offset is the cell count.
	 */
	Handle appendText(String s, int limit, int unused) {
		try {
			return insertText(s, cells.size(), limit, -2055947978);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ak(").append(')').toString());
		}
	}

	/**
	 * Clears the cells without a reflow, then appends with limit 0, meaning uncapped; the append's
	 * reflow lays out the new text.
	 */
	public Handle replaceText(String text, int unused) {
		try {
			clearCellsChecked(1782344077);
			return appendText(text, 0, 889163915);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ap(").append(')').toString());
		}
	}

	/**
	 * Empties the text without re-laying anything.
	 */
	void clearAll() {
		cells.clear();
	}

	/**
	 * Deletes the single cell at index and returns index.
	 */
	public int removeAt(int index, int unused) {
		try {
			return deleteRange(index, index + 1, (byte) 29);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ad(").append(')').toString());
		}
	}

	/**
	 * Removes the cells in [left, right), with the bounds in either order, and re-lays from the
	 * change. Returns the lower bound, which is where the caret belongs after the delete. A flag
	 * of 84 throws at any guard reached.
	 */
	public int deleteRange(int left, int right, byte flag) {
		try {
			if (right < left) {
				if (flag == 84) {
					throw new IllegalStateException();
				}
				int temp = right;
				right = left;
				left = temp;
			}
			// subList clears the half-open range, so the cell at right survives; a bound outside
			// the list throws and is rewrapped below.
			cells.subList(left, right).clear();
			int firstChange = left;
			if (isMultilineStatic(this, 1317131126)) {
				if (flag == 84) {
					throw new IllegalStateException();
				}
				// The walk back stops at a space or tab, or at 0. Example: deleting [8, 9) from
				// "ab cd efgh" leaves firstChange at 8, and the walk tests 7 and 6 and stops at
				// the space at 5.
				if (-1432840443 * wrapMode == 1) {
					if (flag == 84) {
						throw new IllegalStateException();
					}
					// step back to the previous word break so the wrap is recomputed
					while (firstChange > 0) {
						if (flag == 84) {
							throw new IllegalStateException();
						}
						firstChange--;
						char c = ((ColorTag) cells.get(firstChange)).charValue;
						if (' ' == c || c == '\t') {
							break;
						}
					}
				}
			}
			// right is the bound from before the delete and may now exceed the size; lineEndOf
			// then returns the size, so the pass runs to the end.
			reflowRange(this, firstChange, right, 336332535);
			return left;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ay(").append(')').toString());
		}
	}

	/**
	 * Height of the laid-out text: the last cell's line y plus the font height, or 0 when empty.
	 * Example: last line at y 24 with font height 12 gives 36.
	 */
	public static int contentHeight(TextLayout layout) {
		if (layout == null) {
			layout.clearAll();
		}
		return layout.isEmpty((byte) 0) ? 0 : layout.metrics.height + ((ColorTag) layout.cells.get(layout.cells.size() - 1)).index * -1757550375;
	}

	/**
	 * Width the layout advances for one cell. A newline is 0. Any other character is
	 * charWidths[42] when indent is non-zero and override is false; otherwise it is the font's
	 * width for it. A reported 0 is replaced by the entry at index 32, taken three times for a
	 * tab. Example: with entry 32 equal to 4 and a tab reporting 0, the tab is 12 wide. Callers
	 * pass flag 1; any other value throws.
	 */
	int glyphWidth(ColorTag cell, boolean override, byte flag) {
		try {
			if (cell.charValue == '\n') {
				if (flag != 1) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (!override) {
				if (flag != 1) {
					throw new IllegalStateException();
				}
				if (indent * 1749777503 != 0) {
					return metrics.charWidths[42];
				}
				if (flag != 1) {
					throw new IllegalStateException();
				}
			}
			int result = metrics.charWidth(cell.charValue);
			if (result == 0) {
				if (cell.charValue == '\t') {
					if (flag != 1) {
						throw new IllegalStateException();
					}
					return metrics.charWidths[32] * 3;
				}
				return metrics.charWidths[32];
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bh(").append(')').toString());
		}
	}

	/**
	 * Width of the final cell, or 0 with no cells; the flag argument is ignored.
	 */
	int lastWidth(short unused) {
		try {
			return isEmpty((byte) 0) ? 0 : glyphWidth((ColorTag) cells.get(cells.size() - 1), false, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bm(").append(')').toString());
		}
	}

	public int getIndent() {
		return 1749777503 * indent;
	}

	/**
	 * Wrap width as read back, Integer.MAX_VALUE after a clamp.
	 */
	public int widthLimit(int unused) {
		try {
			return -178083391 * maxWidth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bv(").append(')').toString());
		}
	}

	/**
	 * The same hit test as indexAt, with guard checks: the flag must be positive, or the first
	 * guard reached throws.
	 */
	public int indexAtChecked(int x, int y, byte flag) {
		try {
			if (null == metrics) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (isMultilineStatic(this, 785244358)) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				if (x > maxWidth * -178083391) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
					return cells.size();
				}
			}
			if (!cells.isEmpty()) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < cells.size(); i++) {
					ColorTag cell = (ColorTag) cells.get(i);
					if (y <= -1757550375 * cell.index + lineHeightStatic(this, 1505763672)) {
						if (flag <= 0) {
							throw new IllegalStateException();
						}
						if (y < -1757550375 * cell.index) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							break;
						}
						if (x < -284920139 * cell.colorCode) {
							int previous;
							if (i > 0) {
								if (flag <= 0) {
									throw new IllegalStateException();
								}
								previous = i - 1;
							} else {
								previous = 0;
							}
							return previous;
						}
						if (1 + i != cells.size()) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							if (((ColorTag) cells.get(1 + i)).index * -1757550375 != cell.index * -1757550375) {
								if (x < glyphWidth((ColorTag) cells.get(i), false, (byte) 1) + cell.colorCode * -284920139) {
									return i;
								}
								if (y <= cell.index * -1757550375 + lineHeightStatic(this, 1505763672)) {
									return i + 1;
								}
							}
						}
					}
				}
				ColorTag last = (ColorTag) cells.get(cells.size() - 1);
				if (x >= -284920139 * last.colorCode) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
					if (x <= last.colorCode * -284920139 + lastWidth((short) 510)) {
						if (flag <= 0) {
							throw new IllegalStateException();
						}
						if (y >= last.index * -1757550375) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							if (y <= -1757550375 * last.index + lineHeightStatic(this, 1505763672)) {
								return cells.size() - 1;
							}
						}
					}
				}
			}
			return cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ax(").append(')').toString());
		}
	}

	/**
	 * The line-start search of lineStartOf as a static method, without the guard.
	 */
	public static int lineStartBefore(TextLayout layout, int value, boolean lookaround) {
		if (layout == null) {
			layout.lineCount();
		}
		if (value < layout.cells.size()) {
			int c = ((ColorTag) layout.cells.get(value)).index * -1757550375;
			for (int i = value; i > 0; i--) {
				if (((ColorTag) layout.cells.get(i - 1)).index * -1757550375 < c) {
					if (!lookaround) {
						return i;
					}
					lookaround = false;
					c = ((ColorTag) layout.cells.get(i - 1)).index * -1757550375;
				}
			}
		}
		return 0;
	}

	/**
	 * Deletes the single cell at index through deleteRange.
	 */
	public static int deleteAtStatic(TextLayout layout, int index) {
		if (layout == null) {
			return layout.getLineHeightImpl();
		}
		return layout.deleteRange(index, index + 1, (byte) -34);
	}

	public int getWrapMode(byte unused) {
		try {
			return wrapMode * -1432840443;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bk(").append(')').toString());
		}
	}

	public int getIndentByte(byte unused) {
		try {
			return 1749777503 * indent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bb(").append(')').toString());
		}
	}

	/**
	 * Vertical shift for a block of the given height, by the vertical mode: 0 none, 1 half, 2 all,
	 * anything else none. Example: 3 lines of 12 in mode 1 gives 36 / 2 = 18, which the reflow
	 * subtracts from every y to centre the block on y 0.
	 */
	public int alignOffset(int width, int unused) {
		try {
			switch (-386880399 * selectionEnd) {
			case 0:
				return 0;
			case 1:
				return width / 2;
			case 2:
				return width;
			default:
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bp(").append(')').toString());
		}
	}

	/**
	 * Width of the cell at index, or 0 at or past the end, so a caret at the end has no width.
	 * When a cell exists, the flag must be above 1387496942, which every caller here passes.
	 */
	int glyphWidthAt(int index, int flag) {
		try {
			int width;
			if (index < cells.size()) {
				if (flag <= 1387496942) {
					throw new IllegalStateException();
				}
				width = glyphWidth((ColorTag) cells.get(index), false, (byte) 1);
			} else {
				width = 0;
			}
			return width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bj(").append(')').toString());
		}
	}

	/**
	 * Stores a new line cap and re-lays only when the value changes.
	 */
	public static void setMaxLinesStatic(TextLayout layout, int count) {
		if (layout == null) {
			layout.updateLineHeight(count);
			return;
		}
		if (count != layout.maxLines * -1420696031) {
			layout.maxLines = count * -510452255;
			relayout(layout, 664482885);
		}
	}

	/**
	 * The same hit test as indexAt.
	 */
	public int indexAtAlt(int x, int y) {
		if (null == metrics) {
			return 0;
		}
		if (isMultilineStatic(this, 623943073) && x > maxWidth * -178083391) {
			return cells.size();
		}
		if (!cells.isEmpty()) {
			for (int i = 0; i < cells.size(); i++) {
				ColorTag cell = (ColorTag) cells.get(i);
				if (y <= -1757550375 * cell.index + lineHeightStatic(this, 1505763672)) {
					if (y < -1757550375 * cell.index) {
						break;
					}
					if (x < -284920139 * cell.colorCode) {
						return i > 0 ? i - 1 : 0;
					}
					if (1 + i != cells.size() && ((ColorTag) cells.get(1 + i)).index * -1757550375 != cell.index * -1757550375) {
						if (x < glyphWidth((ColorTag) cells.get(i), false, (byte) 1) + cell.colorCode * -284920139) {
							return i;
						}
						if (y <= cell.index * -1757550375 + lineHeightStatic(this, 1505763672)) {
							return i + 1;
						}
					}
				}
			}
			ColorTag last = (ColorTag) cells.get(cells.size() - 1);
			if (x >= -284920139 * last.colorCode && (x <= last.colorCode * -284920139 + lastWidth((short) 510) && y >= last.index * -1757550375)
					&& y <= -1757550375 * last.index + lineHeightStatic(this, 1505763672)) {
				return cells.size() - 1;
			}
		}
		return cells.size();
	}

	/**
	 * The final cell, or null when the text is empty.
	 */
	public static ColorTag lastCellStatic(TextLayout layout) {
		if (layout.cells.size() == 0) {
			return null;
		}
		return (ColorTag) layout.cells.get(layout.cells.size() - 1);
	}

	/**
	 * Width of the final cell, or 0 when empty.
	 */
	public static int lastWidthStatic(TextLayout layout) {
		if (layout == null) {
			return layout.lineHeightValue();
		}
		return layout.isEmpty((byte) 0) ? 0 : layout.glyphWidth((ColorTag) layout.cells.get(layout.cells.size() - 1), false, (byte) 1);
	}

	/**
	 * The text as a string, built from each cell's charValue in order.
	 */
	public String textValue() {
		if (isEmpty((byte) 0)) {
			return "";
		}
		StringBuilder text = new StringBuilder(sizeOf(976085745));
		for (int i = 0; i < sizeOf(1756316662); i++) {
			text.append(cellOf(this, i, 2000421543).charValue);
		}
		return text.toString();
	}

	/**
	 * Index of the first cell on the line holding cell value, found by walking back until the
	 * previous cell has a smaller y. With lookaround, the first boundary only switches to the line
	 * above, so the result is that line's start. Example: cells 0-3 at y 0 and 4-7 at y 12, value
	 * 6: the walk stops at 4; with lookaround it runs on and reaches 0. A value at or past the
	 * size gives 0. The flag must be above 3.
	 */
	int lineStartOf(int value, boolean lookaround, byte flag) {
		try {
			if (value < cells.size()) {
				if (flag <= 3) {
					throw new IllegalStateException();
				}
				int c = ((ColorTag) cells.get(value)).index * -1757550375;
				for (int i = value; i > 0; i--) {
					if (flag <= 3) {
						throw new IllegalStateException();
					}
					if (((ColorTag) cells.get(i - 1)).index * -1757550375 < c) {
						if (flag <= 3) {
							throw new IllegalStateException();
						}
						if (!lookaround) {
							if (flag <= 3) {
								throw new IllegalStateException();
							}
							return i;
						}
						lookaround = false;
						c = ((ColorTag) cells.get(i - 1)).index * -1757550375;
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bl(").append(')').toString());
		}
	}

	/**
	 * Index of the last cell on the line holding value; this bound is inclusive, unlike the size.
	 * With lookaround, the result is the last cell of the following line. Example: cells 0-3 at y
	 * 0 and 4-7 at y 12, value 1 gives 3, or 7 with lookaround. The flag must be negative.
	 */
	int lineEndOf(int value, boolean lookaround, byte flag) {
		try {
			if (value < cells.size()) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				int c = ((ColorTag) cells.get(value)).index * -1757550375;
				// The loop stops one short of the end so that i + 1 stays in range; a value on the
				// last line therefore returns the size.
				for (int i = value; i < cells.size() - 1; i++) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					if (((ColorTag) cells.get(i + 1)).index * -1757550375 > c) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						if (!lookaround) {
							if (flag >= 0) {
								throw new IllegalStateException();
							}
							return i;
						}
						lookaround = false;
						c = ((ColorTag) cells.get(i + 1)).index * -1757550375;
					}
				}
			}
			return cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bi(").append(')').toString());
		}
	}

	/**
	 * Widest laid-out line, measured as the largest right edge (x plus width) of any line's last
	 * cell.
	 */
	public static int measureLine(TextLayout layout) {
		// Single-line shortcut: the last cell's right edge. countLines divides by the font height,
		// so this path needs metrics.
		if (!layout.cells.isEmpty() && layout.countLines(1888173769) == 1) {
			return layout.cells.isEmpty() ? 0 : ((ColorTag) layout.cells.get(layout.cells.size() - 1)).colorCode * -284920139 + layout.lastWidth((short) 510);
		}
		int j = -1;
		int lWidth = 0;
		// Walking backwards, the first cell met on each y is that line's last cell. Example: lines
		// ending with cells at x 40 and x 20, each 10 wide, give 50.
		for (int i = layout.cells.size() - 1; i >= 0; i--) {
			ColorTag cell = (ColorTag) layout.cells.get(i);
			if (j != cell.index * -1757550375) {
				lWidth = Math.max(layout.glyphWidth(cell, false, (byte) 1) + cell.colorCode * -284920139, lWidth);
				j = cell.index * -1757550375;
			}
		}
		return lWidth;
	}

	/**
	 * Cell at index; an index outside the list throws.
	 */
	public ColorTag cellAt(int index) {
		return (ColorTag) cells.get(index);
	}

	public ColorTag cellAtIndex(int index) {
		return (ColorTag) cells.get(index);
	}

	public int getMaxLines() {
		return maxLines * -1420696031;
	}

	/**
	 * The final cell, or null when the text is empty.
	 */
	ColorTag lastCell() {
		if (cells.size() == 0) {
			return null;
		}
		return (ColorTag) cells.get(cells.size() - 1);
	}

	/**
	 * Static form of the widest-line measure, with the failure rewrapped through
	 * ErrorWrapper.wrap.
	 */
	public static int measureWidth(TextLayout layout, int flag) {
		if (layout == null) {
			layout.measureWidthChecked(flag);
		}
		try {
			if (!layout.cells.isEmpty() && layout.countLines(2093735909) == 1) {
				int width;
				if (layout.cells.isEmpty()) {
					if (flag == 2009565481) {
						throw new IllegalStateException();
					}
					width = 0;
				} else {
					width = ((ColorTag) layout.cells.get(layout.cells.size() - 1)).colorCode * -284920139 + layout.lastWidth((short) 510);
				}
				return width;
			}
			int j = -1;
			int lWidth = 0;
			for (int i = layout.cells.size() - 1; i >= 0; i--) {
				ColorTag cell = (ColorTag) layout.cells.get(i);
				if (j != cell.index * -1757550375) {
					lWidth = Math.max(layout.glyphWidth(cell, false, (byte) 1) + cell.colorCode * -284920139, lWidth);
					j = cell.index * -1757550375;
				}
			}
			return lWidth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.aq(").append(')').toString());
		}
	}

	public boolean setSelectionRange(int start, int end) {
		if (start != 498708934 * selectionStart || 1802598191 * selectionEnd != end) {
			selectionStart = 149074141 * start;
			selectionEnd = -296905583 * end;
			relayout(this, 1811354740);
		}
		// Returns true in every case.
		return true;
	}

	/**
	 * True when wrapping is on, meaning the line cap is above 1.
	 */
	boolean isMultiline() {
		return maxLines * -1420696031 > 1;
	}

	/**
	 * Places the cells of the span that lineRange picks around start..end. It keeps a running line
	 * width (carry), the current line's y (wheel) and the index of that line's first cell (line).
	 * A line is ended at a newline cell, at an overflow past maxWidth, or after the last cell.
	 * Ending a line writes x and y for its cells, applying horizontal alignment. After a
	 * whole-text pass, vertical alignment shifts all lines. Empty text or no font leaves the cells
	 * untouched.
	 */
	public static void reflowRange(TextLayout layout, int start, int end, int flag) {
		if (layout == null) {
			layout.reflowRangeChecked(start, start, start);
		}
		try {
			if (!layout.isEmpty((byte) 0)) {
				// A flag at or below -1672778683 throws, or returns early at some guards; callers
				// in this class pass higher values.
				if (flag <= -1672778683) {
					throw new IllegalStateException();
				}
				if (null != layout.metrics) {
					Pair range = layout.lineRange(start, end, 480332923);
					int wholeFlag;
					// Only a pass over the whole text may start at y 0 and apply vertical
					// alignment; a partial pass continues from the y already stored on its first
					// cell.
					if (((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == layout.cells.size()) {
						if (flag <= -1672778683) {
							throw new IllegalStateException();
						}
						wholeFlag = 1;
					} else {
						wholeFlag = 0;
					}
					int allLines = wholeFlag;
					int line = (Integer) range.first;
					int carry = 0;
					int firstY;
					if (allLines != 0) {
						if (flag <= -1672778683) {
							return;
						}
						firstY = 0;
					} else {
						firstY = ((ColorTag) layout.cells.get((Integer) range.first)).index * -1757550375;
					}
					int wheel = firstY;
					int lineCount = 0;
					// The loop runs one step past range.second, so the last line is flushed on
					// that extra step.
					for (int i = (Integer) range.first; i <= ((Integer) range.second).intValue(); i++) {
						if (flag <= -1672778683) {
							throw new IllegalStateException();
						}
						int pastEnd;
						// Past the last cell, cel is read from the final cell, but its width
						// counts as 0 and the step only flushes the pending line.
						if (i >= layout.cells.size()) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							pastEnd = 1;
						} else {
							pastEnd = 0;
						}
						int justifyCell = pastEnd;
						ArrayList cells = layout.cells;
						int cellIndex;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								return;
							}
							cellIndex = i;
						} else {
							cellIndex = layout.cells.size() - 1;
						}
						ColorTag cel = (ColorTag) cells.get(cellIndex);
						int width;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							width = layout.glyphWidth(cel, false, (byte) 1);
						} else {
							width = 0;
						}
						int glyphWidth = width;
						int newline;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							if ('\n' == cel.charValue) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								newline = 1;
							} else {
								newline = 0;
							}
						} else {
							newline = 0;
						}
						int hasLineBreak = newline;
						int overflow;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							if (isMultilineStatic(layout, 510346134)) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								// Overflow means wrapping is on and adding this cell would push
								// the line past maxWidth; a single cell wider than the limit still
								// overflows an empty line, which then ends empty.
								if (glyphWidth + carry > layout.maxWidth * -178083391) {
									overflow = 1;
								} else {
									overflow = 0;
								}
							} else {
								overflow = 0;
							}
						} else {
							overflow = 0;
						}
						int large = overflow;
						// at line break OR large line boundary OR final cell
						lineEnd: {
							if (hasLineBreak == 0) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								if (large == 0) {
									if (flag <= -1672778683) {
										throw new IllegalStateException();
									}
									if (justifyCell == 0) {
										break lineEnd;
									}
									if (flag <= -1672778683) {
										throw new IllegalStateException();
									}
								}
							}
							// The line ends before cell i, so a newline cell becomes the first
							// cell of the next line, with width 0.
							int wrapIndex = i;
							int wrapDiff = 0;
							if (large != 0) {
								int tail = 0;
								if (1 == layout.wrapMode * -1432840443) {
									if (flag <= -1672778683) {
										throw new IllegalStateException();
									}
									// search back for a space or line break to wrap at
									int j = wrapIndex;
									// The cell at wrapIndex adds nothing to tail, while each
									// earlier one adds its width, until a space or newline is met;
									// that cell starts the next line. Example: widths 10, maxWidth
									// 50, "ab cde": at e, 50 + 10 overflows. The walk passes d and
									// c and stops at the space at 2 with tail 30. "ab" is placed
									// with carry 20, and the next line starts at the space
									// carrying 30. With no break found after line, the break stays
									// at the overflowing cell.
									while (j > line) {
										ColorTag cell = (ColorTag) layout.cells.get(j);
										int tailBefore = tail;
										int cellWidth;
										if (j < wrapIndex) {
											if (flag <= -1672778683) {
												throw new IllegalStateException();
											}
											cellWidth = layout.glyphWidth(cell, false, (byte) 1);
										} else {
											cellWidth = 0;
										}
										tail = tailBefore + cellWidth;
										if (cell.charValue != ' ') {
											if (flag <= -1672778683) {
												throw new IllegalStateException();
											}
											if (cell.charValue != '\n') {
												j--;
												continue;
											}
										}
										wrapIndex = j;
										carry -= tail;
										wrapDiff = tail;
										break;
									}
								}
							}
							// place the cells from line start up to the wrap or line break
							int offset = -alignOffsetStatic(layout, carry, -1899822314);
							for (int j = line; j < wrapIndex; j++) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								ColorTag cell = (ColorTag) layout.cells.get(j);
								int c = layout.glyphWidth(cell, false, (byte) 1);
								cell.colorCode = offset * -279230563;
								cell.index = wheel * 1462769513;
								offset += c;
							}
							// The next line starts at the break and already holds the width of any
							// cells moved onto it by a word wrap.
							line = wrapIndex;
							carry = wrapDiff;
							wheel += lineHeightStatic(layout, 1505763672);
							lineCount++;
						}
						int carryBefore = carry;
						int added;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							added = glyphWidth;
						} else {
							added = 0;
						}
						// Cell i joins the pending line after any flush, so the width it adds
						// counts toward the next overflow test.
						carry = carryBefore + added;
					}
					// Vertical alignment applies only after a whole-text pass, because only then
					// does lineCount hold every line.
					if (-386880399 * layout.selectionEnd != 0) {
						if (flag <= -1672778683) {
							return;
						}
						if (allLines != 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							int cenOffset = layout.alignOffset(lineCount * lineHeightStatic(layout, 1505763672), -2021864203);
							for (int i = 0; i < layout.cells.size(); i++) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								((ColorTag) layout.cells.get(i)).index -= cenOffset * 1462769513;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bu(").append(')').toString());
		}
	}

	/**
	 * The same caret move as moveByLines, with guard checks: a flag equal to 1888900993 throws at
	 * any guard reached.
	 */
	public int moveByLinesChecked(int x, int y, int flag) {
		try {
			if (null != metrics) {
				if (flag == 1888900993) {
					throw new IllegalStateException();
				}
				if (!isEmpty((byte) 0)) {
					if (flag == 1888900993) {
						throw new IllegalStateException();
					}
					if (x <= cells.size()) {
						int sign;
						if (y > 0) {
							sign = 1;
						} else {
							sign = -1;
							y = -y;
						}
						int dw = 0;
						int previousLineIndex = 0;
						if (x > 0) {
							ColorTag ahead = (ColorTag) cells.get(x - 1);
							dw = ahead.colorCode * -284920139 + glyphWidthAt(x - 1, 1508064332);
							previousLineIndex = -1757550375 * ahead.index;
						} else if (sign == -1) {
							if (flag == 1888900993) {
								throw new IllegalStateException();
							}
							if (0 == x) {
								if (flag == 1888900993) {
									throw new IllegalStateException();
								}
								return 0;
							}
						}
						int limit = 16777215;
						int l = 0;
						int index = x;
						int minDiff = 16777215;
						int stop;
						if (1 == sign) {
							if (flag == 1888900993) {
								throw new IllegalStateException();
							}
							stop = cells.size() + 1;
						} else {
							stop = 0;
						}
						int end = stop;
						for (int ndc = sign + x; end != ndc; ndc += sign) {
							if (flag == 1888900993) {
								throw new IllegalStateException();
							}
							ColorTag cell = (ColorTag) cells.get(ndc - 1);
							if (-1757550375 * cell.index != previousLineIndex) {
								if (flag == 1888900993) {
									throw new IllegalStateException();
								}
								l++;
								previousLineIndex = cell.index * -1757550375;
								if (l > y) {
									if (flag == 1888900993) {
										throw new IllegalStateException();
									}
									return index;
								}
							}
							if (y == l) {
								if (flag == 1888900993) {
									throw new IllegalStateException();
								}
								int delta = Math.abs(-284920139 * cell.colorCode + glyphWidthAt(ndc - 1, 1738207825) - dw);
								if (delta >= minDiff) {
									return index;
								}
								index = ndc;
								minDiff = delta;
							}
						}
						if (sign == 1) {
							if (flag == 1888900993) {
								throw new IllegalStateException();
							}
							return cells.size();
						}
						if (0 != previousLineIndex) {
							if (flag == 1888900993) {
								throw new IllegalStateException();
							}
							l++;
						}
						if (16777215 != minDiff) {
							if (flag == 1888900993) {
								throw new IllegalStateException();
							}
							if (y == l) {
								if (flag == 1888900993) {
									throw new IllegalStateException();
								}
								if (dw < minDiff) {
									if (flag == 1888900993) {
										throw new IllegalStateException();
									}
									return 0;
								}
							}
							return index;
						}
						return 0;
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.aa(").append(')').toString());
		}
	}

	boolean isMultilineAlt() {
		return maxLines * -1420696031 > 1;
	}

	public int totalCells() {
		return cells.size();
	}

	/**
	 * Widens the span start..end to the cells a reflow must place, by alignment mode. The whole
	 * text is returned as is. For vertical mode 0, the span runs from the edited line's start (or
	 * the line above it) to the end. For vertical mode 2, it runs from 0 to the end of the edited
	 * line (or the line after it). The second bound may be the inclusive last index that lineEndOf
	 * returns. A flag of -16711936 throws.
	 */
	Pair lineRange(int start, int end, int flag) {
		try {
			int i = Math.min(start, end);
			int j = Math.max(start, end);
			int size = cells.size();
			if (0 == i) {
				if (flag == -16711936) {
					throw new IllegalStateException();
				}
				// The span already covers every cell.
				if (j == size) {
					return new Pair(0, size);
				}
			}
			int ls = lineStartOf(i, false, (byte) 42);
			int le = lineEndOf(j, false, (byte) -33);
			// depending on the alignment mode
			switch (-386880399 * selectionEnd) {
			case 0:
				// Cells before the returned start keep their positions, because a partial pass
				// begins from the stored y of its first cell. Horizontal mode 0 starts at the
				// edited line; other modes start one line earlier.
				if (selectionStart * 541697909 == 0) {
					if (flag == -16711936) {
						throw new IllegalStateException();
					}
					return new Pair(ls, size);
				}
				return new Pair(lineStartOf(i, true, (byte) 11), size);
			// Vertical centring depends on the total line count, so every cell is re-laid.
			case 1:
				return new Pair(0, size);
			case 2: {
				// Cells after the returned end keep their positions; horizontal mode 2 stops at
				// the edited line's end, and other modes stop one line further.
				if (541697909 * selectionStart == 2) {
					if (flag == -16711936) {
						throw new IllegalStateException();
					}
					return new Pair(0, le);
				}
				int wideEnd = lineEndOf(j, true, (byte) -15);
				return new Pair(0, wideEnd);
			}
			default:
				return new Pair(0, size);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bg(").append(')').toString());
		}
	}

	public int getMaxWidthAlt() {
		return -1261418336 * maxWidth;
	}

	/**
	 * Width of the cell at index, or 0 at or past the end.
	 */
	public static int glyphWidthStatic(TextLayout layout, int index) {
		return index < layout.cells.size() ? layout.glyphWidth((ColorTag) layout.cells.get(index), false, (byte) 1) : 0;
	}

	/**
	 * Static form of setWidthClamped.
	 */
	public static void setWidthOf(TextLayout layout, int width) {
		if (layout == null) {
			layout.setWidthClamped2(width);
		}
		if (layout.metrics != null && width < layout.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}
		if (-178083391 * layout.maxWidth != width) {
			layout.maxWidth = width * -699374015;
			relayout(layout, 614815110);
		}
	}

	/**
	 * Sets the wrap width and re-lays when it changes. Example: font height 12 and width 20 gives
	 * 20 < 24, so the width becomes Integer.MAX_VALUE and lines never overflow.
	 */
	public void setWidthClamped(int width) {
		if (metrics != null && width < metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}
		if (-178083391 * maxWidth != width) {
			maxWidth = width * -699374015;
			relayout(this, 1266524997);
		}
	}

	/**
	 * Same rules as glyphWidth, but reads charWidths by the raw character value instead of calling
	 * charWidth, so a character at or beyond the table's length throws.
	 */
	int glyphWidthWith(ColorTag cell, boolean override) {
		if (cell.charValue == '\n') {
			return 0;
		}
		if (!override && indent * 1749777503 != 0) {
			return metrics.charWidths[42];
		}
		int result = metrics.charWidths[cell.charValue];
		if (result == 0) {
			if (cell.charValue == '\t') {
				return metrics.charWidths[32] * 3;
			}
			return metrics.charWidths[32];
		}
		return result;
	}

	/**
	 * Stores a new indent and re-lays when it changes.
	 */
	public void setIndentAlt(int amount) {
		if (amount != 1749777503 * indent) {
			indent = -1113989217 * amount;
			relayout(this, 118889707);
		}
	}

	/**
	 * Horizontal shift for a line of the given width: 0, half or all of it by the horizontal mode.
	 * Example: width 25 in mode 1 gives 12.
	 */
	public int alignWidth(int width) {
		switch (541697909 * selectionStart) {
		case 0:
			return 0;
		case 1:
			return width / 2;
		case 2:
			return width;
		default:
			return 0;
		}
	}

	public void setWrapMode(int mode) {
		if (wrapMode * -1957684417 != mode) {
			wrapMode = mode * -146956851;
			relayout(this, 412396843);
		}
	}

	/**
	 * Binds the font and re-lays existing text; nothing happens when the same font is passed
	 * again, and binding null leaves the old positions in the cells.
	 */
	public void setMetrics(TextPainter metrics) {
		if (metrics != this.metrics) {
			this.metrics = metrics;
			if (this.metrics != null) {
				// A line height of 0 is replaced by the font height; a height set earlier is kept.
				if (0 == -282023429 * lineHeight) {
					lineHeight = -73664205 * this.metrics.height;
				}
				// Empty text has nothing to place.
				if (!isEmpty((byte) 0)) {
					relayout(this, 668163840);
				}
			}
		}
	}

	/**
	 * Static form of alignWidth.
	 */
	public static int alignWidthStatic(TextLayout layout, int width) {
		switch (541697909 * layout.selectionStart) {
		case 0:
			return 0;
		case 1:
			return width / 2;
		case 2:
			return width;
		default:
			return 0;
		}
	}

	public void setMetricsAlt(TextPainter metrics) {
		if (metrics != this.metrics) {
			this.metrics = metrics;
			if (this.metrics != null) {
				if (0 == 2055337864 * lineHeight) {
					lineHeight = -73664205 * this.metrics.height;
				}
				if (!isEmpty((byte) 0)) {
					relayout(this, 2017110098);
				}
			}
		}
	}

	/**
	 * Stores a new wrap mode and re-lays when it changes.
	 */
	public static void setWrapModeStatic(TextLayout layout, int mode) {
		if (layout.wrapMode * -1432840443 != mode) {
			layout.wrapMode = mode * -146956851;
			relayout(layout, 865003525);
		}
	}

	/**
	 * The same insert as insertText, without guard checks: cap at limit (0 meaning none), then
	 * trim inserted characters from the end while the line count exceeds a non-zero maxLines.
	 */
	public Handle insertTextLimitedAlt(String string, int offset, int limit) {
		if (0 == limit) {
			limit = Integer.MAX_VALUE;
		}
		int firstChange = offset;
		if (cells.size() >= limit) {
			reflowRange(this, offset, firstChange, 694804328);
			return new Handle(firstChange, true);
		}
		cells.ensureCapacity(cells.size() + string.length());
		for (int i = 0; i < string.length() && cells.size() < limit; i++) {
			ColorTag type = new ColorTag();
			type.charValue = string.charAt(i);
			cells.add(firstChange, type);
			firstChange++;
		}
		reflowRange(this, offset, firstChange, 1698003921);
		if (-1420696031 * maxLines != 0 && countLines(805295061) > maxLines * -1420696031) {
			while (firstChange != offset) {
				firstChange--;
				removeAt(firstChange, -1862800370);
				if (countLines(1800288842) <= maxLines * -1420696031) {
					break;
				}
			}
			return new Handle(firstChange, true);
		}
		return new Handle(firstChange, false);
	}

	/**
	 * A TileRow over [min, max) of the two bounds. Equal bounds, or either bound past the size,
	 * give the empty row 0..0.
	 */
	public TileRow rangeOf(int start, int end) {
		if (start == end) {
			return new TileRow(this, 0, 0);
		}
		if (start <= cells.size() && end <= cells.size()) {
			if (end < start) {
				return new TileRow(this, end, start);
			}
			return new TileRow(this, start, end);
		}
		return new TileRow(this, 0, 0);
	}

	/**
	 * Appends with a cell cap.
	 */
	Handle appendLimitedAlt(String string, int limit) {
		return insertText(string, cells.size(), limit, -25580851);
	}

	/**
	 * Stores both alignment modes and re-lays when either changes; always returns true.
	 */
	public boolean setSelectionSpan(int start, int end) {
		if (start != 541697909 * selectionStart || -386880399 * selectionEnd != end) {
			selectionStart = 149074141 * start;
			selectionEnd = -296905583 * end;
			relayout(this, 464751548);
		}
		return true;
	}

	/**
	 * Stores a new line height and re-lays when it changes.
	 */
	public void setLineHeightSafe(int height) {
		if (lineHeight * -282023429 != height) {
			lineHeight = -73664205 * height;
			relayout(this, 72683101);
		}
	}

	/**
	 * Stores a new line height and re-lays when it changes.
	 */
	public void setLineHeightAlt(int height) {
		if (lineHeight * -282023429 != height) {
			lineHeight = -73664205 * height;
			relayout(this, 450993744);
		}
	}

	public void setLineHeightAlt2(int height) {
		if (lineHeight * -765720640 != height) {
			lineHeight = -73664205 * height;
			relayout(this, 436419104);
		}
	}

	/**
	 * Inserts one character with a cell cap.
	 */
	public Handle insertCharLimited(char c, int offset, int limit) {
		return insertText(Character.toString(c), offset, limit, 32914594);
	}

	/**
	 * Width of the final cell, or 0 when empty.
	 */
	public static int lastWidthStatic2(TextLayout layout) {
		if (layout == null) {
			layout.lastWidthAlt();
		}
		return layout.isEmpty((byte) 0) ? 0 : layout.glyphWidth((ColorTag) layout.cells.get(layout.cells.size() - 1), false, (byte) 1);
	}

	/**
	 * Binds the font with the same rules as setMetrics.
	 */
	public void applyMetrics(TextPainter metrics) {
		if (metrics != this.metrics) {
			this.metrics = metrics;
			if (this.metrics != null) {
				if (0 == -282023429 * lineHeight) {
					lineHeight = -73664205 * this.metrics.height;
				}
				if (!isEmpty((byte) 0)) {
					relayout(this, 1916139688);
				}
			}
		}
	}

	/**
	 * The text as a string, built from each cell's charValue in order.
	 */
	public String textValueAlt() {
		if (isEmpty((byte) 0)) {
			return "";
		}
		StringBuilder text = new StringBuilder(sizeOf(2063581853));
		for (int i = 0; i < sizeOf(1225758759); i++) {
			text.append(cellOf(this, i, 1222688554).charValue);
		}
		return text.toString();
	}

	/**
	 * Appends with a cell cap.
	 */
	Handle appendLimitedAlt2(String string, int limit) {
		return insertText(string, cells.size(), limit, -2007584976);
	}

	/**
	 * Line count as content height over font height. Example: last line at y 24 with font height
	 * 12 gives (12 + 24) / 12 = 3. It needs metrics and non-empty text laid out.
	 */
	public int countLines(int unused) {
		try {
			return countLinesStatic(this, (byte) 6) / metrics.height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bw(").append(')').toString());
		}
	}

	/**
	 * Deletes the single cell at index.
	 */
	public int deleteAt(int index) {
		return deleteRange(index, index + 1, (byte) -30);
	}

	/**
	 * Empties the text without re-laying.
	 */
	void clearCellsChecked(int unused) {
		try {
			cells.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ah(").append(')').toString());
		}
	}

	void clearCells() {
		cells.clear();
	}

	/**
	 * The same widening as lineRange, without guard checks.
	 */
	Pair lineRangeAlt(int start, int end) {
		int i = Math.min(start, end);
		int j = Math.max(start, end);
		int size = cells.size();
		if (0 == i && j == size) {
			return new Pair(0, size);
		}
		int ls = lineStartOf(i, false, (byte) 58);
		int le = lineEndOf(j, false, (byte) -91);
		switch (-386880399 * selectionEnd) {
		case 0: {
			if (selectionStart * 541697909 == 0) {
				return new Pair(ls, size);
			}
			int wideStart = lineStartOf(i, true, (byte) 120);
			return new Pair(wideStart, size);
		}
		case 1:
			return new Pair(0, size);
		case 2: {
			if (541697909 * selectionStart == 2) {
				return new Pair(0, le);
			}
			int wideEnd = lineEndOf(j, true, (byte) -14);
			return new Pair(0, wideEnd);
		}
		default:
			return new Pair(0, size);
		}
	}

	void clearCellsAlt() {
		cells.clear();
	}

	/**
	 * A TileRow over the ordered bounds, or 0..0 when they are equal or out of range.
	 */
	public TileRow rangeOfAlt(int start, int end) {
		if (start == end) {
			return new TileRow(this, 0, 0);
		}
		if (start <= cells.size() && end <= cells.size()) {
			if (end < start) {
				return new TileRow(this, end, start);
			}
			return new TileRow(this, start, end);
		}
		return new TileRow(this, 0, 0);
	}

	/**
	 * The same delete as deleteRange, without guard checks.
	 */
	public int deleteRangeAlt(int left, int right) {
		if (right < left) {
			int temp = right;
			right = left;
			left = temp;
		}
		cells.subList(left, right).clear();
		int firstChange = left;
		if (isMultilineStatic(this, 9715482) && -1432840443 * wrapMode == 1) {
			while (firstChange > 0) {
				firstChange--;
				char c = ((ColorTag) cells.get(firstChange)).charValue;
				if (' ' == c || c == '\t') {
					break;
				}
			}
		}
		reflowRange(this, firstChange, right, 1880091196);
		return left;
	}

	/**
	 * Moves a caret by lines. x is a caret index and y is a signed line count, positive for down.
	 * The walk goes cell by cell in that direction, counting each change of y as one line crossed.
	 * On the target line it returns the caret index whose cell's right edge is nearest the
	 * starting caret's x. Example: caret 5 with x 30, moving down 1 onto a line whose right edges
	 * are 10, 20, 30, 40: distances 20, 10, 0, 10, so the index after the cell ending at 30 is
	 * returned. No font, empty text or x past the size gives 0.
	 */
	public int moveByLines(int x, int y) {
		if (null != metrics && !isEmpty((byte) 0) && x <= cells.size()) {
			int sign;
			if (y > 0) {
				sign = 1;
			} else {
				sign = -1;
				y = -y;
			}
			// dw is the caret's x, the right edge of the cell before it; a caret at 0 has x 0.
			int dw = 0;
			int previousLineIndex = 0;
			if (x > 0) {
				ColorTag ahead = (ColorTag) cells.get(x - 1);
				dw = ahead.colorCode * -284920139 + glyphWidthAt(x - 1, 1766827992);
				previousLineIndex = -1757550375 * ahead.index;
			} else if (sign == -1 && 0 == x) {
				return 0;
			}
			int limit = 16777215;
			int l = 0;
			int index = x;
			// minDiff starts at 16777215, above any distance expected here, so the first cell on
			// the target line is always taken.
			int minDiff = 16777215;
			int stop = 1 == sign ? cells.size() + 1 : 0;
			for (int ndc = sign + x; stop != ndc; ndc += sign) {
				// ndc is a caret index; the cell just before it gives its line and right edge.
				ColorTag cell = (ColorTag) cells.get(ndc - 1);
				// Crossing past the target line ends the search with the best index found so far,
				// or x if the target line had no candidates.
				if (-1757550375 * cell.index != previousLineIndex) {
					l++;
					previousLineIndex = cell.index * -1757550375;
					if (l > y) {
						return index;
					}
				}
				// On the target line, distances fall while nearing dw and rise after it; the first
				// one that does not improve returns the previous best.
				if (y == l) {
					int delta = Math.abs(-284920139 * cell.colorCode + glyphWidthAt(ndc - 1, 1840412949) - dw);
					if (delta >= minDiff) {
						return index;
					}
					index = ndc;
					minDiff = delta;
				}
			}
			// Moving down past the last line puts the caret at the end of the text.
			if (sign == 1) {
				return cells.size();
			}
			// Reaching index 0 while moving up enters the top line, counted only if the walk
			// started below it.
			if (0 != previousLineIndex) {
				l++;
			}
			// On the top line, caret 0 (at x 0, distance dw) wins when it is nearer than the best
			// cell edge; otherwise the best index stands.
			if (16777215 != minDiff && (y != l || dw >= minDiff)) {
				return index;
			}
			return 0;
		}
		return 0;
	}

	boolean isMultilineAlt2() {
		return maxLines * -1420696031 > 1;
	}

	public int indexAtAlt3(int x, int y) {
		if (null == metrics) {
			return 0;
		}
		if (isMultilineStatic(this, 707843393) && x > maxWidth * -178083391) {
			return cells.size();
		}
		if (!cells.isEmpty()) {
			for (int i = 0; i < cells.size(); i++) {
				ColorTag cell = (ColorTag) cells.get(i);
				if (y <= -1757550375 * cell.index + lineHeightStatic(this, 1505763672)) {
					if (y < -1757550375 * cell.index) {
						break;
					}
					if (x < -284920139 * cell.colorCode) {
						return i > 0 ? i - 1 : 0;
					}
					if (1 + i != cells.size() && ((ColorTag) cells.get(1 + i)).index * -1757550375 != cell.index * -1757550375) {
						if (x < glyphWidth((ColorTag) cells.get(i), false, (byte) 1) + cell.colorCode * -284920139) {
							return i;
						}
						if (y <= cell.index * -1757550375 + lineHeightStatic(this, 1505763672)) {
							return i + 1;
						}
					}
				}
			}
			ColorTag last = (ColorTag) cells.get(cells.size() - 1);
			if (x >= -284920139 * last.colorCode && (x <= last.colorCode * -284920139 + lastWidth((short) 510) && y >= last.index * -1757550375
					&& y <= -1757550375 * last.index + lineHeightStatic(this, 1505763672))) {
				return cells.size() - 1;
			}
		}
		return cells.size();
	}

	/**
	 * Stores a new wrap mode only when the flag is above 1753579678; otherwise a change throws.
	 */
	public void setWrapModeChecked(int mode, int flag) {
		try {
			if (wrapMode * -1432840443 != mode) {
				if (flag <= 1753579678) {
					throw new IllegalStateException();
				}
				wrapMode = mode * -146956851;
				relayout(this, 732848621);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.af(").append(')').toString());
		}
	}

	/**
	 * The same caret move as moveByLines.
	 */
	public int moveByLinesAlt(int x, int y) {
		if (null != metrics && !isEmpty((byte) 0) && x <= cells.size()) {
			int sign;
			if (y > 0) {
				sign = 1;
			} else {
				sign = -1;
				y = -y;
			}
			int dw = 0;
			int previousLineIndex = 0;
			if (x > 0) {
				ColorTag ahead = (ColorTag) cells.get(x - 1);
				dw = ahead.colorCode * -284920139 + glyphWidthAt(x - 1, 1967769110);
				previousLineIndex = -1757550375 * ahead.index;
			} else if (sign == -1 && 0 == x) {
				return 0;
			}
			int limit = 16777215;
			int l = 0;
			int index = x;
			int minDiff = 16777215;
			int stop = 1 == sign ? cells.size() + 1 : 0;
			for (int ndc = sign + x; stop != ndc; ndc += sign) {
				ColorTag cell = (ColorTag) cells.get(ndc - 1);
				if (-1757550375 * cell.index != previousLineIndex) {
					l++;
					previousLineIndex = cell.index * -1757550375;
					if (l > y) {
						return index;
					}
				}
				if (y == l) {
					int delta = Math.abs(-284920139 * cell.colorCode + glyphWidthAt(ndc - 1, 2107642903) - dw);
					if (delta >= minDiff) {
						return index;
					}
					index = ndc;
					minDiff = delta;
				}
			}
			if (sign == 1) {
				return cells.size();
			}
			if (0 != previousLineIndex) {
				l++;
			}
			if (16777215 != minDiff && (y != l || dw >= minDiff)) {
				return index;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Replaces the whole text, as setText does.
	 */
	public static Handle setTextStatic(TextLayout layout, String text) {
		if (layout == null) {
			layout.clearCellsAlt();
		}
		layout.clearCellsChecked(2073187376);
		return layout.appendText(text, 0, 53331559);
	}

	// height of the laid-out text: bottom line position plus one font height
	public static int countLinesStatic(TextLayout layout, byte flag) {
		if (layout == null) {
			layout.getIndentByte2(flag);
		}
		try {
			int height;
			// Callers pass a non-zero flag; flag 0 on empty text throws.
			if (layout.isEmpty((byte) 0)) {
				if (flag == 0) {
					throw new IllegalStateException();
				}
				height = 0;
			} else {
				height = layout.metrics.height + ((ColorTag) layout.cells.get(layout.cells.size() - 1)).index * -1757550375;
			}
			return height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.am(").append(')').toString());
		}
	}

	/**
	 * Widest laid-out line, as in measureLine.
	 */
	public int measureWidthAlt() {
		if (!cells.isEmpty() && countLines(153374398) == 1) {
			return cells.isEmpty() ? 0 : ((ColorTag) cells.get(cells.size() - 1)).colorCode * -284920139 + lastWidth((short) 510);
		}
		int j = -1;
		int lWidth = 0;
		for (int i = cells.size() - 1; i >= 0; i--) {
			ColorTag cell = (ColorTag) cells.get(i);
			if (j != cell.index * -1757550375) {
				lWidth = Math.max(glyphWidth(cell, false, (byte) 1) + cell.colorCode * -284920139, lWidth);
				j = cell.index * -1757550375;
			}
		}
		return lWidth;
	}

	/**
	 * Width of the cell at index, or 0 at or past the end.
	 */
	int widthAt(int index) {
		return index < cells.size() ? glyphWidth((ColorTag) cells.get(index), false, (byte) 1) : 0;
	}

	public int lineHeightValue() {
		return lineHeight * -282023429;
	}

	/**
	 * The text as a string; flag 0 throws, both on empty text and for each character.
	 */
	public static String toTextStatic(TextLayout layout, byte flag) {
		if (layout == null) {
			layout.toTextChecked(flag);
		}
		try {
			if (layout.isEmpty((byte) 0)) {
				if (flag == 0) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder text = new StringBuilder(layout.sizeOf(1739223586));
			for (int i = 0; i < layout.sizeOf(1374784786); i++) {
				if (flag == 0) {
					throw new IllegalStateException();
				}
				text.append(cellOf(layout, i, 128338986).charValue);
			}
			return text.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ac(").append(')').toString());
		}
	}

	/**
	 * True when wrapping is on (line cap above 1); failures are rewrapped.
	 */
	public static boolean isMultilineStatic(TextLayout layout, int unused) {
		if (layout == null) {
			return layout.isMultilineChecked(unused);
		}
		try {
			return layout.maxLines * -1420696031 > 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ae(").append(')').toString());
		}
	}

	public int getLineHeight() {
		return lineHeight * -282023429;
	}

	public int getLineHeightImpl() {
		return lineHeight * -282023429;
	}

	/**
	 * Line count as content height over font height.
	 */
	public int countLinesAlt() {
		return countLinesStatic(this, (byte) 50) / metrics.height;
	}

	public int maxWidthRaw() {
		return -178083391 * maxWidth;
	}

	/**
	 * Line height as read back, the vertical step the reflow adds per line.
	 */
	public static int lineHeightStatic(TextLayout layout, int unused) {
		if (layout == null) {
			return layout.glyphWidthAtIndex(unused);
		}
		try {
			return layout.lineHeight * -282023429;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ag(").append(')').toString());
		}
	}

	/**
	 * Line count as content height over font height.
	 */
	public int lineCount() {
		return countLinesStatic(this, (byte) 19) / metrics.height;
	}

	/**
	 * Static form of moveByLines.
	 */
	public static int moveByLinesStatic(TextLayout layout, int x, int y) {
		if (layout == null) {
			return layout.moveByLinesAlt3(x, x);
		}
		if (null != layout.metrics && !layout.isEmpty((byte) 0) && x <= layout.cells.size()) {
			int sign;
			if (y > 0) {
				sign = 1;
			} else {
				sign = -1;
				y = -y;
			}
			int dw = 0;
			int previousLineIndex = 0;
			if (x > 0) {
				ColorTag ahead = (ColorTag) layout.cells.get(x - 1);
				dw = ahead.colorCode * -284920139 + layout.glyphWidthAt(x - 1, 1709268351);
				previousLineIndex = -1757550375 * ahead.index;
			} else if (sign == -1 && 0 == x) {
				return 0;
			}
			int limit = 16777215;
			int l = 0;
			int index = x;
			int minDiff = 16777215;
			int stop = 1 == sign ? layout.cells.size() + 1 : 0;
			for (int ndc = sign + x; stop != ndc; ndc += sign) {
				ColorTag cell = (ColorTag) layout.cells.get(ndc - 1);
				if (-1757550375 * cell.index != previousLineIndex) {
					l++;
					previousLineIndex = cell.index * -1757550375;
					if (l > y) {
						return index;
					}
				}
				if (y == l) {
					int delta = Math.abs(-284920139 * cell.colorCode + layout.glyphWidthAt(ndc - 1, 2035184307) - dw);
					if (delta >= minDiff) {
						return index;
					}
					index = ndc;
					minDiff = delta;
				}
			}
			if (sign == 1) {
				return layout.cells.size();
			}
			if (0 != previousLineIndex) {
				l++;
			}
			if (16777215 != minDiff && (y != l || dw >= minDiff)) {
				return index;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * True when there are no cells.
	 */
	public boolean hasNoCells() {
		return cells.size() == 0;
	}

	/**
	 * Stores a new indent and re-lays when it changes.
	 */
	public void setIndentChecked(int amount) {
		if (amount != 1749777503 * indent) {
			indent = -1113989217 * amount;
			relayout(this, 2040407407);
		}
	}

	/**
	 * The final cell, or null when empty.
	 */
	ColorTag lastCellRaw(int unused) {
		try {
			if (cells.size() == 0) {
				return null;
			}
			return (ColorTag) cells.get(cells.size() - 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.aw(").append(')').toString());
		}
	}

	/**
	 * Replaces the whole text and returns the append's handle.
	 */
	public Handle setText2(String text) {
		clearCellsChecked(2026569367);
		return appendText(text, 0, -530708947);
	}

	/**
	 * Stores a new wrap mode and re-lays when it changes.
	 */
	public void setWrapModeRaw(int mode) {
		if (wrapMode * -1432840443 != mode) {
			wrapMode = -146956851 * mode;
			relayout(this, 1574153123);
		}
	}

	public static int indexAtStatic(TextLayout layout, int x, int y) {
		if (null == layout.metrics) {
			return 0;
		}
		if (isMultilineStatic(layout, -11354105) && x > layout.maxWidth * -178083391) {
			return layout.cells.size();
		}
		if (!layout.cells.isEmpty()) {
			for (int i = 0; i < layout.cells.size(); i++) {
				ColorTag cell = (ColorTag) layout.cells.get(i);
				if (y <= -1757550375 * cell.index + lineHeightStatic(layout, 1505763672)) {
					if (y < 1840667049 * cell.index) {
						break;
					}
					if (x < -284920139 * cell.colorCode) {
						return i > 0 ? i - 1 : 0;
					}
					if (1 + i != layout.cells.size() && ((ColorTag) layout.cells.get(1 + i)).index * -1069853771 != cell.index * -1844285681) {
						if (x < layout.glyphWidth((ColorTag) layout.cells.get(i), false, (byte) 1) + cell.colorCode * -1707365839) {
							return i;
						}
						if (y <= cell.index * -1757550375 + lineHeightStatic(layout, 1505763672)) {
							return i + 1;
						}
					}
				}
			}
			ColorTag last = (ColorTag) layout.cells.get(layout.cells.size() - 1);
			if (x >= -284920139 * last.colorCode && (x <= last.colorCode * -1087955232 + layout.lastWidth((short) 510)
					&& y >= last.index * -1609302204 && y <= 1075393670 * last.index + lineHeightStatic(layout, 1505763672))) {
				return layout.cells.size() - 1;
			}
		}
		return layout.cells.size();
	}

	public int maxLinesValue() {
		return maxLines * -1420696031;
	}

	/**
	 * Cell at index; an index outside the list throws and is rewrapped.
	 */
	public static ColorTag cellOf(TextLayout layout, int index, int unused) {
		if (layout == null) {
			layout.getCell(index, index);
		}
		try {
			return (ColorTag) layout.cells.get(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ab(").append(')').toString());
		}
	}

	public int maxLinesCopy() {
		return maxLines * -1420696031;
	}

	public int wrapModeValue() {
		return wrapMode * -1432840443;
	}

	public int wrapModeAlt() {
		return wrapMode * -1432840443;
	}

	public int getIndentCopy() {
		return 1749777503 * indent;
	}

	/**
	 * Inserts one character with a cell cap.
	 */
	public Handle insertCharAlt(char character, int offset, int limit) {
		return insertText(Character.toString(character), offset, limit, -60400784);
	}

	/**
	 * Vertical shift by mode, as in alignOffset.
	 */
	public int alignOffsetAlt(int width) {
		switch (-386880399 * selectionEnd) {
		case 0:
			return 0;
		case 1:
			return width / 2;
		case 2:
			return width;
		default:
			return 0;
		}
	}

	/**
	 * Only a flag of exactly -594331646 lets a changed line cap through, followed by a full
	 * re-layout.
	 */
	public void setMaxLines(int numLines, int flag) {
		try {
			if (numLines != maxLines * -1420696031) {
				if (flag != -594331646) {
					throw new IllegalStateException();
				}
				maxLines = numLines * -510452255;
				relayout(this, 1869318929);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.av(").append(')').toString());
		}
	}

	/**
	 * Re-lays every cell.
	 */
	void reflowFull() {
		reflowRange(this, 0, cells.size(), -684148553);
	}

	/**
	 * Re-lays every cell.
	 */
	void reflowAlt() {
		reflowRange(this, 0, cells.size(), -1037353484);
	}

	/**
	 * Re-lays every cell.
	 */
	void reflowAlt2() {
		reflowRange(this, 0, cells.size(), 1146478397);
	}

	void justifyLines(int start, int end) {
		if (!isEmpty((byte) 0) && null != metrics) {
			Pair range = lineRange(start, end, 1142957652);
			int allLines = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == cells.size() ? 1 : 0;
			int line = (Integer) range.first;
			int carry = 0;
			int wheel = allLines != 0 ? 0 : ((ColorTag) cells.get(((Integer) range.first).intValue())).index * 129478738;
			int lineCount = 0;
			for (int i = (Integer) range.first; i <= ((Integer) range.second).intValue(); i++) {
				int justifyCell = i >= cells.size() ? 1 : 0;
				ColorTag cel = (ColorTag) cells.get(justifyCell == 0 ? i : cells.size() - 1);
				int width = justifyCell == 0 ? glyphWidth(cel, false, (byte) 1) : 0;
				int hasLineBreak = justifyCell == 0 && '\n' == cel.charValue ? 1 : 0;
				int large = justifyCell == 0 && isMultilineStatic(this, 103453927) && width + carry > maxWidth * -178083391 ? 1 : 0;
				if (hasLineBreak != 0 || (large != 0 || justifyCell != 0)) {
					int wrapIndex = i;
					int wrapDiff = 0;
					if (large != 0) {
						int tail = 0;
						if (1 == wrapMode * -56450037) {
							for (int j = wrapIndex; j > line; j--) {
								ColorTag cell = (ColorTag) cells.get(j);
								tail += j < wrapIndex ? glyphWidth(cell, false, (byte) 1) : 0;
								if (cell.charValue == 944363424 || cell.charValue == '\n') {
									wrapIndex = j;
									carry -= tail;
									wrapDiff = tail;
									break;
								}
							}
						}
					}
					int offset = -alignOffsetStatic(this, carry, -1899822314);
					for (int j = line; j < wrapIndex; j++) {
						ColorTag cell = (ColorTag) cells.get(j);
						int c = glyphWidth(cell, false, (byte) 1);
						cell.colorCode = offset * -279230563;
						cell.index = wheel * 1406610406;
						offset += c;
					}
					line = wrapIndex;
					carry = wrapDiff;
					wheel += lineHeightStatic(this, 1505763672);
					lineCount++;
				}
				carry += justifyCell == 0 ? width : 0;
			}
			if (-2023818966 * selectionEnd != 0 && allLines != 0) {
				int cenOffset = alignOffset(lineCount * lineHeightStatic(this, 1505763672), -2017165944);
				for (int i = 0; i < cells.size(); i++) {
					((ColorTag) cells.get(i)).index -= cenOffset * 1462769513;
				}
			}
		}
	}

	void justifyLinesAlt(int start, int end) {
		if (!isEmpty((byte) 0) && null != metrics) {
			Pair range = lineRange(start, end, -488625999);
			int allLines = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == cells.size() ? 1 : 0;
			int line = (Integer) range.first;
			int carry = 0;
			int wheel = allLines != 0 ? 0 : ((ColorTag) cells.get(((Integer) range.first).intValue())).index * 111419572;
			int lineCount = 0;
			for (int i = (Integer) range.first; i <= ((Integer) range.second).intValue(); i++) {
				int justifyCell = i >= cells.size() ? 1 : 0;
				ColorTag cel = (ColorTag) cells.get(justifyCell == 0 ? i : cells.size() - 1);
				int width = justifyCell == 0 ? glyphWidth(cel, false, (byte) 1) : 0;
				int hasLineBreak = justifyCell == 0 && '\n' == cel.charValue ? 1 : 0;
				int large = justifyCell == 0 && (isMultilineStatic(this, 1076933378) && width + carry > maxWidth * -178083391) ? 1 : 0;
				if (hasLineBreak != 0 || large != 0 || justifyCell != 0) {
					int wrapIndex = i;
					int wrapDiff = 0;
					if (large != 0) {
						int tail = 0;
						if (1 == wrapMode * -957851710) {
							for (int j = wrapIndex; j > line; j--) {
								ColorTag cell = (ColorTag) cells.get(j);
								tail += j < wrapIndex ? glyphWidth(cell, false, (byte) 1) : 0;
								if (cell.charValue == ' ' || cell.charValue == '\n') {
									wrapIndex = j;
									carry -= tail;
									wrapDiff = tail;
									break;
								}
							}
						}
					}
					int offset = -alignOffsetStatic(this, carry, -1899822314);
					for (int j = line; j < wrapIndex; j++) {
						ColorTag cell = (ColorTag) cells.get(j);
						int c = glyphWidth(cell, false, (byte) 1);
						cell.colorCode = offset * -279230563;
						cell.index = wheel * 1462769513;
						offset += c;
					}
					line = wrapIndex;
					carry = wrapDiff;
					wheel += lineHeightStatic(this, 1505763672);
					lineCount++;
				}
				carry += justifyCell == 0 ? width : 0;
			}
			if (-1355160231 * selectionEnd != 0 && allLines != 0) {
				int cenOffset = alignOffset(lineCount * lineHeightStatic(this, 1505763672), -1975201052);
				for (int i = 0; i < cells.size(); i++) {
					((ColorTag) cells.get(i)).index -= cenOffset * 1462769513;
				}
			}
		}
	}

	/**
	 * Width of the cell at index, or 0 at or past the end.
	 */
	int widthAtAlt(int index) {
		return index < cells.size() ? glyphWidth((ColorTag) cells.get(index), false, (byte) 1) : 0;
	}

	/**
	 * Static form of rangeOf with guard checks; any flag other than -1623175184 throws at the
	 * first guard reached.
	 */
	public static TileRow rangeOfStatic(TextLayout layout, int start, int end, int flag) {
		if (layout == null) {
			layout.rangeOfChecked(start, start, start);
		}
		try {
			if (start == end) {
				if (flag != -1623175184) {
					throw new IllegalStateException();
				}
				return new TileRow(layout, 0, 0);
			}
			if (start <= layout.cells.size()) {
				if (flag != -1623175184) {
					throw new IllegalStateException();
				}
				if (end <= layout.cells.size()) {
					if (end < start) {
						if (flag != -1623175184) {
							throw new IllegalStateException();
						}
						return new TileRow(layout, end, start);
					}
					return new TileRow(layout, start, end);
				}
				if (flag != -1623175184) {
					throw new IllegalStateException();
				}
			}
			return new TileRow(layout, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ar(").append(')').toString());
		}
	}

	/**
	 * Binds the font with the same rules as setMetrics.
	 */
	public void bindMetrics(TextPainter newMetrics) {
		if (newMetrics != metrics) {
			metrics = newMetrics;
			if (metrics != null) {
				if (0 == -282023429 * lineHeight) {
					lineHeight = -73664205 * metrics.height;
				}
				if (!isEmpty((byte) 0)) {
					relayout(this, 2022765845);
				}
			}
		}
	}

	public int maxLinesByte(byte unused) {
		try {
			return maxLines * -1420696031;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bt(").append(')').toString());
		}
	}

	/**
	 * The same widening as lineRange, without guard checks.
	 */
	Pair lineRangeAlt2(int start, int end) {
		int i = Math.min(start, end);
		int j = Math.max(start, end);
		int size = cells.size();
		if (0 == i && j == size) {
			return new Pair(0, size);
		}
		int ls = lineStartOf(i, false, (byte) 64);
		int le = lineEndOf(j, false, (byte) -63);
		switch (-386880399 * selectionEnd) {
		case 0:
			if (selectionStart * 541697909 == 0) {
				return new Pair(ls, size);
			}
			return new Pair(lineStartOf(i, true, (byte) 68), size);
		case 1:
			return new Pair(0, size);
		case 2: {
			if (541697909 * selectionStart == 2) {
				return new Pair(0, le);
			}
			int wideEnd = lineEndOf(j, true, (byte) -101);
			return new Pair(0, wideEnd);
		}
		default:
			return new Pair(0, size);
		}
	}

	/**
	 * Last index on value's line, or on the line after it with lookaround, as in lineEndOf without
	 * the guard.
	 */
	int lineEndAfter(int value, boolean lookaround) {
		if (value < cells.size()) {
			int c = ((ColorTag) cells.get(value)).index * -1757550375;
			for (int i = value; i < cells.size() - 1; i++) {
				if (((ColorTag) cells.get(i + 1)).index * -1757550375 > c) {
					if (!lookaround) {
						return i;
					}
					lookaround = false;
					c = ((ColorTag) cells.get(i + 1)).index * -1757550375;
				}
			}
		}
		return cells.size();
	}

	public static int getIndentStatic(TextLayout layout) {
		return 1749777503 * layout.indent;
	}

	/**
	 * Line count as content height over font height.
	 */
	public static int lineCountStatic(TextLayout layout) {
		if (layout == null) {
			return layout.lineCount();
		}
		return countLinesStatic(layout, (byte) -3) / layout.metrics.height;
	}

	/**
	 * Static form of setMetricsChecked.
	 */
	public static void setMetricsStatic(TextLayout layout, TextPainter newMetrics, int flag) {
		if (layout == null) {
			layout.setMetricsChecked(newMetrics, flag);
			return;
		}
		try {
			if (newMetrics != layout.metrics) {
				layout.metrics = newMetrics;
				if (layout.metrics != null) {
					if (0 == -282023429 * layout.lineHeight) {
						if (flag == 960891262) {
							throw new IllegalStateException();
						}
						layout.lineHeight = -73664205 * layout.metrics.height;
					}
					if (!layout.isEmpty((byte) 0)) {
						if (flag == 960891262) {
							throw new IllegalStateException();
						}
						relayout(layout, 733451019);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.an(").append(')').toString());
		}
	}

	/**
	 * Cell at index; an index outside the list throws and is rewrapped.
	 */
	public ColorTag getCell(int index, int unused) {
		try {
			return (ColorTag) cells.get(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ab(").append(')').toString());
		}
	}

	/**
	 * True when wrapping is on (line cap above 1).
	 */
	boolean isMultilineChecked(int unused) {
		try {
			return maxLines * -1420696031 > 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ae(").append(')').toString());
		}
	}

	/**
	 * The text as a string; flag 0 throws, both on empty text and for each character.
	 */
	public String toTextChecked(byte flag) {
		try {
			if (isEmpty((byte) 0)) {
				if (flag == 0) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder text = new StringBuilder(sizeOf(1739223586));
			for (int i = 0; i < sizeOf(1374784786); i++) {
				if (flag == 0) {
					throw new IllegalStateException();
				}
				text.append(cellOf(this, i, 128338986).charValue);
			}
			return text.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ac(").append(')').toString());
		}
	}

	/**
	 * Binds the font as setMetrics does, with guard checks: a flag of 960891262 throws before
	 * adopting the font height or re-laying.
	 */
	public void setMetricsChecked(TextPainter newMetrics, int flag) {
		try {
			if (newMetrics != metrics) {
				metrics = newMetrics;
				if (metrics != null) {
					if (0 == -282023429 * lineHeight) {
						if (flag == 960891262) {
							throw new IllegalStateException();
						}
						lineHeight = -73664205 * metrics.height;
					}
					if (!isEmpty((byte) 0)) {
						if (flag == 960891262) {
							throw new IllegalStateException();
						}
						relayout(this, 733451019);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.an(").append(')').toString());
		}
	}

	public static int indexAtStatic2(TextLayout layout, int x, int y) {
		if (null == layout.metrics) {
			return 0;
		}
		if (isMultilineStatic(layout, 1651245407) && x > layout.maxWidth * 294732199) {
			return layout.cells.size();
		}
		if (!layout.cells.isEmpty()) {
			for (int i = 0; i < layout.cells.size(); i++) {
				ColorTag cell = (ColorTag) layout.cells.get(i);
				if (y <= -1254173170 * cell.index + lineHeightStatic(layout, 1505763672)) {
					if (y < -1757550375 * cell.index) {
						break;
					}
					if (x < -284920139 * cell.colorCode) {
						return i > 0 ? i - 1 : 0;
					}
					if (1 + i != layout.cells.size() && ((ColorTag) layout.cells.get(1 + i)).index * 1837490558 != cell.index * -1757550375) {
						if (x < layout.glyphWidth((ColorTag) layout.cells.get(i), false, (byte) 1) + cell.colorCode * 1936185454) {
							return i;
						}
						if (y <= cell.index * -1757550375 + lineHeightStatic(layout, 1505763672)) {
							return i + 1;
						}
					}
				}
			}
			ColorTag last = (ColorTag) layout.cells.get(layout.cells.size() - 1);
			if (x >= -709214064 * last.colorCode && (x <= last.colorCode * -2058913619 + layout.lastWidth((short) 510)
					&& y >= last.index * 1852962629 && y <= 1421460109 * last.index + lineHeightStatic(layout, 1505763672))) {
				return layout.cells.size() - 1;
			}
		}
		return layout.cells.size();
	}

	/**
	 * Cell at index; an index outside the list throws.
	 */
	public static ColorTag cellStatic(TextLayout layout, int index) {
		if (layout == null) {
			return layout.lastCellChecked(index);
		}
		return (ColorTag) layout.cells.get(index);
	}

	/**
	 * A TileRow over the ordered bounds, or 0..0 when they are equal or out of range. Any flag
	 * other than -1623175184 throws at the first guard reached.
	 */
	public TileRow rangeOfChecked(int start, int end, int flag) {
		try {
			if (start == end) {
				if (flag != -1623175184) {
					throw new IllegalStateException();
				}
				return new TileRow(this, 0, 0);
			}
			if (start <= cells.size()) {
				if (flag != -1623175184) {
					throw new IllegalStateException();
				}
				if (end <= cells.size()) {
					if (end < start) {
						if (flag != -1623175184) {
							throw new IllegalStateException();
						}
						return new TileRow(this, end, start);
					}
					return new TileRow(this, start, end);
				}
				if (flag != -1623175184) {
					throw new IllegalStateException();
				}
			}
			return new TileRow(this, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ar(").append(')').toString());
		}
	}

	public int moveByLinesAlt2(int x, int y) {
		if (null != metrics && !isEmpty((byte) 0) && x <= cells.size()) {
			int sign;
			if (y > 0) {
				sign = 1;
			} else {
				sign = -1;
				y = -y;
			}
			int dw = 0;
			int previousLineIndex = 0;
			if (x > 0) {
				ColorTag ahead = (ColorTag) cells.get(x - 1);
				dw = ahead.index * -284920139 + glyphWidthAt(x - 1, 1967769110);
				previousLineIndex = -1757550375 * ahead.index;
			} else if (sign == -1 && 0 == x) {
				return 0;
			}
			int limit = 16777215;
			int l = 0;
			int index = x;
			int minDiff = 16777215;
			int stop = 1 == sign ? cells.size() + 1 : 0;
			for (int ndc = sign + x; stop != ndc; ndc += sign) {
				ColorTag cell = (ColorTag) cells.get(ndc - 1);
				if (-1757550375 * cell.index != previousLineIndex) {
					l++;
					previousLineIndex = cell.colorCode * -1757550375;
					if (l > y) {
						return index;
					}
				}
				if (y == l) {
					int delta = Math.abs(-284920139 * cell.index + glyphWidthAt(ndc - 1, 2107642903) - dw);
					if (delta >= minDiff) {
						return index;
					}
					index = ndc;
					minDiff = delta;
				}
			}
			if (sign == 1) {
				return cells.size();
			}
			if (0 != previousLineIndex) {
				l++;
			}
			if (16777215 != minDiff && (y != l || dw >= minDiff)) {
				return index;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Widest laid-out line, as in measureLine, with failures rewrapped.
	 */
	public int measureWidthChecked(int flag) {
		try {
			if (!cells.isEmpty() && countLines(2093735909) == 1) {
				int width;
				if (cells.isEmpty()) {
					if (flag == 2009565481) {
						throw new IllegalStateException();
					}
					width = 0;
				} else {
					width = ((ColorTag) cells.get(cells.size() - 1)).colorCode * -284920139 + lastWidth((short) 510);
				}
				return width;
			}
			int j = -1;
			int lWidth = 0;
			for (int i = cells.size() - 1; i >= 0; i--) {
				ColorTag cell = (ColorTag) cells.get(i);
				if (j != cell.index * -1757550375) {
					lWidth = Math.max(glyphWidth(cell, false, (byte) 1) + cell.colorCode * -284920139, lWidth);
					j = cell.index * -1757550375;
				}
			}
			return lWidth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.aq(").append(')').toString());
		}
	}

	public int getIndentByte2(byte unused) {
		try {
			return 1749777503 * lineHeight;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bb(").append(')').toString());
		}
	}

	/**
	 * Sets the wrap width with the same clamp as setWidthClamped.
	 */
	public void setWidthClamped2(int width) {
		if (metrics != null && width < metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}
		if (maxWidth * -178083391 != width) {
			maxWidth = width * -699374015;
			relayout(this, 614815110);
		}
	}

	void setWrapModeAlt(int mode) {
		if (maxLines * -1957684417 != mode) {
			wrapMode = mode * -146956851;
			relayout(this, 412396843);
		}
	}

	/**
	 * Replaces the whole text and returns the append's handle.
	 */
	public static Handle setTextStatic2(TextLayout layout, String text) {
		if (layout == null) {
			layout.setText(text);
		}
		layout.clearCellsChecked(2140388422);
		return layout.appendText(text, 0, -1706677091);
	}

	/**
	 * Instance form of reflowRange, with the same guards and the same steps.
	 */
	void reflowRangeChecked(int start, int end, int flag) {
		try {
			if (!isEmpty((byte) 0)) {
				if (flag <= -1672778683) {
					throw new IllegalStateException();
				}
				if (null != metrics) {
					Pair range = lineRange(start, end, 480332923);
					int wholeFlag;
					if (((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == this.cells.size()) {
						if (flag <= -1672778683) {
							throw new IllegalStateException();
						}
						wholeFlag = 1;
					} else {
						wholeFlag = 0;
					}
					int allLines = wholeFlag;
					int line = (Integer) range.first;
					int carry = 0;
					int firstY;
					if (allLines != 0) {
						if (flag <= -1672778683) {
							return;
						}
						firstY = 0;
					} else {
						firstY = ((ColorTag) this.cells.get((Integer) range.first)).index * -1757550375;
					}
					int wheel = firstY;
					int lineCount = 0;
					for (int i = (Integer) range.first; i <= ((Integer) range.second).intValue(); i++) {
						if (flag <= -1672778683) {
							throw new IllegalStateException();
						}
						int pastEnd;
						if (i >= this.cells.size()) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							pastEnd = 1;
						} else {
							pastEnd = 0;
						}
						int justifyCell = pastEnd;
						ArrayList cells = this.cells;
						int cellIndex;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								return;
							}
							cellIndex = i;
						} else {
							cellIndex = this.cells.size() - 1;
						}
						ColorTag cel = (ColorTag) cells.get(cellIndex);
						int width;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							width = glyphWidth(cel, false, (byte) 1);
						} else {
							width = 0;
						}
						int glyphWidth = width;
						int newline;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							if ('\n' == cel.charValue) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								newline = 1;
							} else {
								newline = 0;
							}
						} else {
							newline = 0;
						}
						int hasLineBreak = newline;
						int overflow;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							if (isMultilineStatic(this, 510346134)) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								if (glyphWidth + carry > maxWidth * -178083391) {
									overflow = 1;
								} else {
									overflow = 0;
								}
							} else {
								overflow = 0;
							}
						} else {
							overflow = 0;
						}
						int large = overflow;
						lineEnd: {
							if (hasLineBreak == 0) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								if (large == 0) {
									if (flag <= -1672778683) {
										throw new IllegalStateException();
									}
									if (justifyCell == 0) {
										break lineEnd;
									}
									if (flag <= -1672778683) {
										throw new IllegalStateException();
									}
								}
							}
							int wrapIndex = i;
							int wrapDiff = 0;
							if (large != 0) {
								int tail = 0;
								if (1 == wrapMode * -1432840443) {
									if (flag <= -1672778683) {
										throw new IllegalStateException();
									}
									int j = wrapIndex;
									while (j > line) {
										ColorTag cell = (ColorTag) this.cells.get(j);
										int tailBefore = tail;
										int cellWidth;
										if (j < wrapIndex) {
											if (flag <= -1672778683) {
												throw new IllegalStateException();
											}
											cellWidth = glyphWidth(cell, false, (byte) 1);
										} else {
											cellWidth = 0;
										}
										tail = tailBefore + cellWidth;
										if (cell.charValue != ' ') {
											if (flag <= -1672778683) {
												throw new IllegalStateException();
											}
											if (cell.charValue != '\n') {
												j--;
												continue;
											}
										}
										wrapIndex = j;
										carry -= tail;
										wrapDiff = tail;
										break;
									}
								}
							}
							int offset = -alignOffsetStatic(this, carry, -1899822314);
							for (int j = line; j < wrapIndex; j++) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								ColorTag cell = (ColorTag) this.cells.get(j);
								int c = glyphWidth(cell, false, (byte) 1);
								cell.colorCode = offset * -279230563;
								cell.index = wheel * 1462769513;
								offset += c;
							}
							line = wrapIndex;
							carry = wrapDiff;
							wheel += lineHeightStatic(this, 1505763672);
							lineCount++;
						}
						int carryBefore = carry;
						int added;
						if (justifyCell == 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							added = glyphWidth;
						} else {
							added = 0;
						}
						carry = carryBefore + added;
					}
					if (-386880399 * selectionEnd != 0) {
						if (flag <= -1672778683) {
							return;
						}
						if (allLines != 0) {
							if (flag <= -1672778683) {
								throw new IllegalStateException();
							}
							// The vertical shift uses every line placed in this whole-text pass,
							// so the block's y range moves as one.
							int shift = alignOffset(lineCount * lineHeightStatic(this, 1505763672), -2021864203);
							for (int i = 0; i < this.cells.size(); i++) {
								if (flag <= -1672778683) {
									throw new IllegalStateException();
								}
								ColorTag cell = (ColorTag) this.cells.get(i);
								cell.index -= shift * 1462769513;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.bu(").append(')').toString());
		}
	}

	/**
	 * Width of the cell at index, or 0 at or past the end.
	 */
	public int glyphWidthAtIndex(int index) {
		return index < cells.size() ? glyphWidth((ColorTag) cells.get(index), false, (byte) 1) : 0;
	}

	public static int alignOffsetStatic(TextLayout layout, int width, int unused) {
		if (layout == null) {
			layout.moveByLinesAlt2(width, width);
		}
		try {
			switch (541697909 * layout.selectionStart) {
			case 0:
				return 0;
			case 1:
				return width / 2;
			case 2:
				return width;
			default:
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.ba(").append(')').toString());
		}
	}

	/**
	 * The final cell, or null when empty.
	 */
	public ColorTag lastCellChecked(int unused) {
		try {
			if (cells.size() == 0) {
				return null;
			}
			return (ColorTag) cells.get(cells.size() - 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qj.aw(").append(')').toString());
		}
	}

	/**
	 * Clears the cells and appends string uncapped; the returned handle holds the text length and
	 * false.
	 */
	public Handle setText(String string) {
		clearCellsChecked(2073187376);
		return appendText(string, 0, 53331559);
	}

	public void updateLineHeight(int value) {
		if (maxWidth * -1957684417 != value) {
			lineHeight = value * -146956851;
			relayout(this, 412396843);
		}
	}

	public int moveByLinesAlt3(int x, int y) {
		if (null != metrics && !isEmpty((byte) 0) && x <= cells.size()) {
			int sign;
			if (y > 0) {
				sign = 1;
			} else {
				sign = -1;
				y = -y;
			}
			int dw = 0;
			int previousLineIndex = 0;
			if (x > 0) {
				ColorTag ahead = (ColorTag) cells.get(x - 1);
				dw = ahead.index * -284920139 + glyphWidthAt(x - 1, 1709268351);
				previousLineIndex = 519607782 * ahead.colorCode;
			} else if (sign == -1 && 0 == x) {
				return 0;
			}
			int limit = 16777215;
			int l = 0;
			int index = x;
			int minDiff = -162625788;
			int stop = 1 == sign ? cells.size() + 1 : 0;
			for (int ndc = sign + x; stop != ndc; ndc += sign) {
				ColorTag cell = (ColorTag) cells.get(ndc - 1);
				if (-1637116073 * cell.index != previousLineIndex) {
					l++;
					previousLineIndex = cell.colorCode * -1003196790;
					if (l > y) {
						return index;
					}
				}
				if (y == l) {
					int delta = Math.abs(-284920139 * cell.index + glyphWidthAt(ndc - 1, 2035184307) - dw);
					if (delta >= minDiff) {
						return index;
					}
					index = ndc;
					minDiff = delta;
				}
			}
			if (sign == 1) {
				return cells.size();
			}
			if (0 != previousLineIndex) {
				l++;
			}
			if (16777215 != minDiff && (y != l || dw >= minDiff)) {
				return index;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Static form of deleteRange, without guard checks.
	 */
	public static int deleteRangeStatic(TextLayout layout, int left, int right) {
		if (layout == null) {
			layout.setLineHeightAlt2(left);
		}
		if (right < left) {
			int temp = right;
			right = left;
			left = temp;
		}
		layout.cells.subList(left, right).clear();
		int firstChange = left;
		if (isMultilineStatic(layout, -83123536) && -1432840443 * layout.wrapMode == 1) {
			while (firstChange > 0) {
				firstChange--;
				char c = ((ColorTag) layout.cells.get(firstChange)).charValue;
				if (' ' == c || c == '\t') {
					break;
				}
			}
		}
		reflowRange(layout, firstChange, right, -1231905619);
		return left;
	}

	/**
	 * Width of the final cell, or 0 when empty.
	 */
	int lastWidthAlt() {
		return isEmpty((byte) 0) ? 0 : glyphWidth((ColorTag) cells.get(cells.size() - 1), false, (byte) 1);
	}

	/**
	 * The box of characters start .. start + length of text drawn centred on centerX with its
	 * baseline at y: what a click on a link inside a line of text is tested against.
	 */
	static TextRegion region(TextPainter font, int start, int length, String text, int centerX, int y) {
		// A length that runs past the text is cut at the text's end.
		int end = Math.min(text.length(), start + length);
		// The left edge shifts the whole string left by half its width, then adds the prefix
		// before start. Example: 11 characters 6 wide, centerX 100, start 6 gives 100 - 33 + 36 =
		// 103.
		int left = centerX - width(font, text, 0, text.length()) / 2 + width(font, text, 0, start);
		// Top is the baseline minus the ascent, or minus the full height when the font reports no
		// positive ascent.
		int top = y - (font.ascent > 0 ? font.ascent : font.height);
		// The width covers only the clamped run, and the height is one font height; in the
		// example, length 5 gives width 30.
		return new TextRegion(left, top, width(font, text, start, end), font.height);
	}

	static int width(TextPainter font, String text, int from, int to) {
		int width = 0;
		for (int i = from; i < to; i++) {
			// Only the low 8 bits of each character index the table, so a character above 255
			// takes the width of the one with the same low byte; for example, 0x141 uses entry
			// 0x41.
			width += font.charWidths[text.charAt(i) & 255];
		}
		return width;
	}
}
