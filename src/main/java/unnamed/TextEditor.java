/*
 * Keeps the editing state of one text field on top of a TextLayout buffer, plus a second
 * TextLayout (history) that is given the same metrics and width limits. The state covers an
 * anchor/caret pair of character offsets, scroll offsets clamped to the content, the view size,
 * focus, a blink phase, a repeat-click countdown, an input filter, and length and line limits.
 * Caret moves and edits go through setCaret, which clamps offsets, restarts the blink, scrolls the
 * caret into view through scrollToCaret and setViewport, and notifies the caret listener. Content
 * edits then run the limit trimmer (updateSelection) and notify the selection listener. Until
 * metrics are attached the editor is unlocked: setCaret and setViewport store raw values and
 * clicks map to index 0, and attaching metrics locks the editor and re-clamps everything.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Editable text field state: caret and anchor, scrolling, view size and clipboard handling.
 * Integer fields are stored multiplied by a constant; reads multiply by its inverse.
 * The "guard" parameters only feed integrity checks that throw on unexpected values.
 */
public class TextEditor {
	/**
	 * Drag modes that match the cases of the switch in the drag handlers: 0 moves only the caret,
	 * 1 extends by whole words from the drag origin, and 2 extends by whole lines.
	 */
	static final int DRAG_WORDS = 1;
	static final int DRAG_CHARS = 0;
	/**
	 * Repeat-click countdown. A plain click resets it, the tick methods lower it while it is
	 * positive, and a click that lands on the drag origin while it is still positive counts as a
	 * repeat click.
	 */
	int idleTicks;
	/**
	 * Filter kind handled in isKeyAllowed by widening the CharClassThree test with a few extra
	 * letters.
	 */
	static final int FILTER_AMOUNT = 4;
	static final int DRAG_LINES = 2;
	/**
	 * While false, setActive and activate cannot turn focus on, so the caret is not drawn and
	 * drags are ignored.
	 */
	boolean editable;
	/**
	 * Second layout that receives the same metrics and width limits as buffer. Its text changes
	 * only through the history setters, which skip filtering and limits.
	 */
	TextLayout history;
	/**
	 * Focus flag read by isActive. The caret is drawn and drags are handled only while it is true,
	 * and it can be true only while editable is set.
	 */
	boolean active;
	/**
	 * Drag origin, stored encoded: the character index of the last plain click, or the start of
	 * the word chosen by a word click. Shift-clicks and drags extend from it.
	 */
	int viewHeight;
	/**
	 * Blink phase, stored encoded, cycling through 0..59. The caret shows while the phase is below
	 * 30, and setCaret zeroes it so that a moved caret appears at once.
	 */
	int blinkCounter;
	/**
	 * Set once metrics are attached. While false, setCaret and setViewport store positions without
	 * clamping, clicks map to index 0, and the length and line limits are not enforced.
	 */
	boolean locked;
	/**
	 * Notified by setCaret whenever the anchor or the caret changes. A null value disables the
	 * notification.
	 */
	EditorListener caretListener;
	/**
	 * Encoded drag mode, decoded by the switch in the drag handlers and set by the click handlers
	 * together with the kind of selection they make.
	 */
	int dragMode;
	/**
	 * Input filter kind, stored encoded and read by isKeyAllowed. A value of 0, or any value
	 * outside 1..4, accepts every character.
	 */
	int charKind;
	/**
	 * Caret offset, the moving end of the selection, stored encoded. Navigation moves this end and
	 * leaves the anchor in place when extending.
	 */
	int caretY;
	/**
	 * View width, in the same units as the x positions the layout reports. It bounds horizontal
	 * scrolling and the caret margin box.
	 */
	int scale;
	/**
	 * Integer kept for callers and stored encoded. No editing logic in this class reads it.
	 */
	int customValue;
	/**
	 * Horizontal scroll offset, stored encoded. It is added to pointer x before hit testing and is
	 * clamped by setViewport once the editor is locked.
	 */
	int scrollX;
	/**
	 * Limit passed to the buffer's insertChar and insertText calls. The constructor gives it an
	 * encoded default.
	 */
	int columns;
	/**
	 * Character limit, stored encoded. The trimmer deletes everything from this offset to the end
	 * of the text.
	 */
	int maxLength;
	/**
	 * Text being edited. Anchor, caret and drag origin are all offsets into it.
	 */
	TextLayout buffer = new TextLayout();
	/**
	 * Selection anchor offset, stored encoded. It equals the caret offset when nothing is
	 * selected.
	 */
	int caretX;
	public static final int FILTER_NONE = 0;
	/**
	 * Vertical scroll offset, stored encoded. It is added to pointer y, and view-top and
	 * view-bottom moves hit-test at it.
	 */
	int scrollY;
	/**
	 * Notified by fireChange after the text content changes.
	 */
	EditorListener selectionListener;
	/**
	 * View height. Page moves divide it by the line height, and vertical scroll limits subtract
	 * it.
	 */
	int anchorIndex;

	/**
	 * Returns the layout range between the anchor and the caret, passing the two offsets in their
	 * stored order rather than sorted.
	 */
	public TileRow getSelectionRange(int guard) {
		try {
			return TextLayout.rangeOfStatic(buffer, -1656809823 * caretX, caretY * -609335495, -1623175184);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bc(").append(')').toString());
		}
	}

	/**
	 * Advances the blink phase by one, wrapping at 60 so that the caret shows for 30 ticks and
	 * hides for 30. It also lowers the repeat-click countdown by one step until it reaches zero.
	 * The guard must be 1024 while the countdown is still running.
	 */
	void tick(short guard) {
		try {
			blinkCounter = -1713841531 * ((1 + 1115098701 * blinkCounter) % 60);
			if (idleTicks * -1117288253 > 0) {
				if (guard != 1024) {
					throw new IllegalStateException();
				}
				idleTicks -= 392521707;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ab(").append(')').toString());
		}
	}

	/**
	 * Forwards the value to the buffer's setWrapModeChecked. No scroll or caret clamping follows
	 * here.
	 */
	public void setLineSpacing(int spacing, int guard) {
		try {
			buffer.setWrapModeChecked(spacing, 1843310437);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.as(").append(')').toString());
		}
	}

	public static int caretXOf(TextEditor editor, int guard) {
		if (editor == null) {
			return editor.getCaretOffset(guard);
		}
		try {
			// Returns the decoded anchor offset.
			return editor.caretX * -1656809823;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cq(").append(')').toString());
		}
	}

	/**
	 * Stores the editable flag and keeps focus only if editing stays on, so that active implies
	 * editable. Turning editing on needs a guard below -293977803 or the call throws; with such a
	 * guard, focus keeps its old value.
	 */
	public void setEditable(boolean editable, int guard) {
		try {
			this.editable = editable;
			boolean value;
			if (editable) {
				if (guard >= -293977803) {
					throw new IllegalStateException();
				}
				if (active) {
					if (guard >= -293977803) {
						return;
					}
					value = true;
				} else {
					value = false;
				}
			} else {
				value = false;
			}
			active = value;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.at(").append(')').toString());
		}
	}

	/**
	 * Replaces the whole text when it differs from the current content, and returns whether it
	 * did. The comparison uses the unfiltered argument, so a string containing rejected characters
	 * is filtered and written even when the stored text already equals its filtered form.
	 */
	public boolean setText(String text, int guard) {
		try {
			if (!TextLayout.toTextStatic(buffer, (byte) -93).equals(text)) {
				String filtered = filterChars(this, text, -68216371);
				buffer.replaceText(filtered, -2121858203);
				// Re-applying the current anchor and caret lets setCaret clamp them to the new
				// length; for example, a caret at 12 becomes 5 after a five-character replacement.
				setCaret(-1656809823 * caretX, caretY * -609335495, 2125300413);
				// The content extent may have shrunk, so scroll is passed back through setViewport
				// to be clamped again.
				setViewport(285449385 * scrollX, scrollY * -984624167, (byte) 2);
				// Trims to the length and line limits before the listener is told, so listeners
				// see the final text.
				updateSelection(-869683290);
				fireChange(-1865231232);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ae(").append(')').toString());
		}
	}

	/**
	 * Finds the word around a position as [start, end). Start is just after the nearest whitespace
	 * before the position, or 0; end is the first whitespace at or after it, or the length. For
	 * "ab cd", position 4 gives (3,5) and position 2 gives (0,2). The position must lie in
	 * 0..length, because cells at index-1 and index are read.
	 */
	public static Pair wordBoundsAt(TextEditor editor, int position) {
		int length = editor.buffer.sizeOf(1606482829);
		int start = 0;
		int end = length;
		for (int index = position; index > 0; index--) {
			if (editor.isWhitespace(TextLayout.cellOf(editor.buffer, index - 1, -1406702564).charValue, 1892609628)) {
				start = index;
				break;
			}
		}
		for (int index = position; index < length; index++) {
			if (editor.isWhitespace(TextLayout.cellOf(editor.buffer, index, -1301997540).charValue, 1892609628)) {
				end = index;
				break;
			}
		}
		return new Pair(start, end);
	}

	/**
	 * Blink and repeat-click tick without the guard. It uses the same phase arithmetic as tick.
	 */
	void tickBlink() {
		blinkCounter = 1069622619 * ((1 + 1115098701 * blinkCounter) % 60);
		if (idleTicks * -1117288253 > 0) {
			idleTicks -= 392521707;
		}
	}

	/**
	 * Scrolls up by one line height, stopping at 0. It writes the field directly and does not
	 * report whether anything moved.
	 */
	public void scrollBack() {
		scrollY = Math.max(0, scrollY * -984624167 - TextLayout.lineHeightStatic(buffer, 1505763672)) * 1856863337;
	}

	/**
	 * Newline scan that returns the [start, end) of the line containing a position, with the
	 * newline itself left out. For "ab\ncd", position 4 gives (3,5), and position 2 gives (0,2),
	 * because a caret just before a newline belongs to that line. The guard must be 2007936120 or
	 * the scan throws.
	 */
	public static Pair lineBoundsAt(TextEditor editor, int position, int guard) {
		if (editor == null) {
			editor.lineRange(position, position);
		}
		try {
			int length = editor.buffer.sizeOf(1285656320);
			int start = 0;
			int end = length;
			int index = position;
			while (index > 0) {
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				if (TextLayout.cellOf(editor.buffer, index - 1, 92689482).charValue != '\n') {
					index--;
					continue;
				}
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				start = index;
				break;
			}
			int next = position;
			while (next < length) {
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				if (TextLayout.cellOf(editor.buffer, next, -885540871).charValue != '\n') {
					next++;
					continue;
				}
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				end = next;
				break;
			}
			return new Pair(start, end);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cg(").append(')').toString());
		}
	}

	/**
	 * Stores a new view size and clamps scroll to it. The result is true when the width or height
	 * differed or the scroll moved. The guard must be 1115998579 when the width is unchanged.
	 */
	public boolean setViewSize(int width, int height, int guard) {
		try {
			boolean changed;
			if (scale * -1368159229 == width) {
				if (guard != 1115998579) {
					throw new IllegalStateException();
				}
				if (height == anchorIndex * 240387129) {
					changed = false;
				} else {
					if (guard != 1115998579) {
						throw new IllegalStateException();
					}
					changed = true;
				}
			} else {
				changed = true;
			}
			boolean result = changed;
			scale = -34046293 * width;
			anchorIndex = -2110871031 * height;
			// The bitwise | makes setViewport run even when the size already changed. For example,
			// content width 300 and a new width of 250 give maxX 52, so a scrollX of 80 is pulled
			// back to 52.
			return result | setViewport(scrollX * 285449385, -984624167 * scrollY, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aj(").append(')').toString());
		}
	}

	/**
	 * Applies one width limit to both buffer and history. A negative width stands for no limit and
	 * becomes Integer.MAX_VALUE. The guard must be 2 on the branches taken.
	 */
	public boolean setWrapWidth(int width, byte guard) {
		try {
			if (width < 0) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				width = Integer.MAX_VALUE;
			}
			boolean same;
			// The result starts as whether the requested width equals the buffer's current limit.
			if (width == buffer.widthLimit(920811693)) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				same = true;
			} else {
				same = false;
			}
			boolean result = same;
			buffer.setMaxWidthChecked(width, 1547968353);
			history.setMaxWidthChecked(width, 2028575275);
			// If the new wrapping made the text exceed the line limit, the trimmer cuts it; the
			// selection listener is then told, and the result becomes true.
			if (updateSelection(767086282)) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				fireChange(-2075212268);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.av(").append(')').toString());
		}
	}

	/**
	 * Passes the alignment to the buffer only if both values lie in 0..2; anything out of range
	 * returns false without touching the buffer. The guard must be nonzero on the in-range paths.
	 */
	public boolean setAlignment(int horizontal, int vertical, byte guard) {
		try {
			int valid = 1;
			if (horizontal >= 0) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (horizontal > 2) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			} else {
				valid = 0;
			}
			if (vertical >= 0) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (vertical > 2) {
					valid = 0;
				}
			} else {
				valid = 0;
			}
			if (valid != 0) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				return buffer.setSelection(horizontal, vertical, (byte) -75);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ai(").append(')').toString());
		}
	}

	/**
	 * Unguarded form of fireChange. It tells the selection listener, if one is set.
	 */
	void notifyListener() {
		if (null != selectionListener) {
			selectionListener.onChange(723159365);
		}
	}

	/**
	 * Passes the value to the buffer's setMaxLines and then trims content to the limits. It
	 * returns true and notifies the listener only when trimming removed text, which needs a guard
	 * below 821898559.
	 */
	public static boolean applyFont(TextEditor editor, int font, int guard) {
		if (editor == null) {
			return editor.placeCaret(font, font);
		}
		try {
			editor.buffer.setMaxLines(font, -594331646);
			if (editor.updateSelection(371929985)) {
				if (guard >= 821898559) {
					throw new IllegalStateException();
				}
				editor.fireChange(-2016408252);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.au(").append(')').toString());
		}
	}

	public int getCharKind() {
		// Returns the decoded input filter kind.
		return charKind * -1863654861;
	}

	/**
	 * Forwards the value to the buffer's setIndent.
	 */
	public void setStyle(int style, int guard) {
		try {
			buffer.setIndent(style, -1754582791);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.az(").append(')').toString());
		}
	}

	/**
	 * Copies the selection, then deletes it through ensureCaretVisible, which removes the
	 * anchor-caret range and collapses the caret. The copy has to come first, since the deletion
	 * empties the range. With no selection, nothing happens.
	 */
	public void cut(Clipboard clipboard) {
		if (hasSelection(this, 1373879413)) {
			copyToClipboard(clipboard, -296804948);
			ensureCaretVisible(this, 918338353);
		}
	}

	/**
	 * Inserts clipboard text at the caret, replacing any selection. Only string-flavored contents
	 * are used; other contents are ignored.
	 */
	public static void pasteInto(TextEditor editor, Clipboard clipboard) {
		if (editor == null) {
			editor.textColor();
		}
		// getContents is called with a null requestor. An empty clipboard gives null, which the
		// next test handles.
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			// Any exception while reading the clipboard or inserting is dropped, so a failed paste
			// returns quietly, possibly after the selection has already been deleted.
			try {
				// Filtering happens before the selection is deleted, so a paste whose characters
				// are all rejected still replaces the selection with nothing.
				String text = filterChars(editor, (String) contents.getTransferData(DataFlavor.stringFlavor), -68216371);
				ensureCaretVisible(editor, 1801216843);
				// The buffer returns a Handle; its two getHandleChecked reads supply the anchor
				// and the caret that setCaret then clamps.
				Handle result = editor.buffer.insertText(text, editor.caretY * -609335495, editor.columns * -2035976989, 127866571);
				editor.setCaret(result.getHandleChecked(-669665039), result.getHandleChecked(-548872672), 2122899959);
				editor.updateSelection(-1848965731);
				editor.fireChange(-2088002441);
			} catch (Exception e) {}
		}
	}

	/**
	 * Unguarded copy of the whitespace scan in wordBoundsAt, with the same [start, end) result and
	 * the same range rule for the position.
	 */
	public static Pair findWordBounds(TextEditor editor, int position) {
		int length = editor.buffer.sizeOf(1388821201);
		int start = 0;
		int end = length;
		for (int index = position; index > 0; index--) {
			if (editor.isWhitespace(TextLayout.cellOf(editor.buffer, index - 1, 724847381).charValue, 1892609628)) {
				start = index;
				break;
			}
		}
		for (int index = position; index < length; index++) {
			if (editor.isWhitespace(TextLayout.cellOf(editor.buffer, index, 1093068031).charValue, 1892609628)) {
				end = index;
				break;
			}
		}
		return new Pair(start, end);
	}

	/**
	 * Types one key. A key rejected by the filter is dropped, but the method returns true either
	 * way. An accepted key first replaces any selection and is then inserted at the caret under
	 * the columns limit. The caret moves to what the buffer reports, and the limits are trimmed
	 * before the listener fires. A guard of 6 throws.
	 */
	public boolean insertChar(int key, byte guard) {
		try {
			if (isKeyAllowed(this, key, (byte) -59)) {
				if (guard == 6) {
					throw new IllegalStateException();
				}
				ensureCaretVisible(this, 1488105351);
				Handle result = buffer.insertChar((char) key, caretY * -609335495, -2035976989 * columns, (short) 6902);
				setCaret(result.getHandleChecked(-724362671), result.getHandleChecked(-1448598750), 2107046628);
				updateSelection(1760721309);
				fireChange(-1885342444);
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ah(").append(')').toString());
		}
	}

	/**
	 * Passes the value to the buffer's setLineHeightChecked.
	 */
	public static void applyColor(TextEditor editor, int color, byte guard) {
		if (editor == null) {
			editor.setHistoryColor(color, guard);
		}
		try {
			editor.buffer.setLineHeightChecked(color, -1718474019);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.al(").append(')').toString());
		}
	}


	/**
	 * Dot product of two 3-vectors; for example, (1,2,3)·(4,5,6) = 4+10+18 = 32.
	 */
	public static float dot(Vec3 first, Vec3 second) {
		return first.z * second.z + (second.y * first.y + second.x * first.x);
	}

	/**
	 * Deletes the selection if there is one, otherwise the character before the caret. At offset 0
	 * with no selection, nothing happens. A guard of 1639654603 returns before the
	 * single-character delete.
	 */
	public void backspace(int guard) {
		try {
			if (!ensureCaretVisible(this, 1578073371) && caretY * -609335495 > 0) {
				if (guard == 1639654603) {
					return;
				}
				// removeAt gets the index just before the caret (4 for a caret at 5) and returns
				// the offset that anchor and caret then both take.
				int position = buffer.removeAt(caretY * -609335495 - 1, 1008997708);
				// The change is announced before the caret moves, so a listener sees the new text
				// while the caret still holds its old offsets.
				fireChange(-1694400189);
				setCaret(position, position, 2084747227);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ad(").append(')').toString());
		}
	}

	/**
	 * Forward delete: removes the selection if there is one, otherwise the character at the caret,
	 * doing nothing at the end of the text. The guard must be below -1247414597 on these paths.
	 */
	public void deleteNextChar(int guard) {
		try {
			if (!ensureCaretVisible(this, 829890698)) {
				if (guard >= -1247414597) {
					throw new IllegalStateException();
				}
				if (caretY * -609335495 < buffer.sizeOf(1310611278)) {
					if (guard >= -1247414597) {
						throw new IllegalStateException();
					}
					int position = buffer.removeAt(caretY * -609335495, 1125793658);
					fireChange(-1675737350);
					setCaret(position, position, 2095035460);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ay(").append(')').toString());
		}
	}

	/**
	 * Switches the input filter and filters the existing text again. Filtering only drops
	 * characters, so a change in length is enough to show that something was removed. Only then is
	 * the text replaced, scroll clamped again, the limits trimmed and the listener told.
	 */
	public static boolean applyCharKind(TextEditor editor, int kind) {
		if (editor == null) {
			editor.baselineOffset();
		}
		// The filter kind is stored before filtering, because filterChars reads it from the
		// editor.
		editor.charKind = kind * 1718806779;
		String text = TextLayout.toTextStatic(editor.buffer, (byte) -3);
		int length = text.length();
		String filtered = filterChars(editor, text, -68216371);
		if (filtered.length() != length) {
			editor.buffer.replaceText(filtered, -1246476381);
			editor.setViewport(285449385 * editor.scrollX, -984624167 * editor.scrollY, (byte) 2);
			editor.updateSelection(-87178587);
			editor.fireChange(-2011458500);
			return true;
		}
		return false;
	}

	/**
	 * Deletes from the start of the word before the caret up to the caret, or only the selection
	 * if one exists. The guard must exceed 2.
	 */
	public void deletePreviousWord(byte guard) {
		try {
			if (!ensureCaretVisible(this, 1124188987)) {
				if (guard <= 2) {
					throw new IllegalStateException();
				}
				if (-609335495 * caretY > 0) {
					if (guard <= 2) {
						throw new IllegalStateException();
					}
					// The lookup at caret-1 finds the word ending at the caret. In "ab cd", a
					// caret at 5 deletes "cd" (3..5), and a caret at 3 deletes "ab " (0..3).
					Pair word = wordBounds(caretY * -609335495 - 1, 79836296);
					int position = buffer.deleteRange((Integer) word.first, -609335495 * caretY, (byte) 19);
					fireChange(-1742376811);
					setCaret(position, position, 2110834483);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ax(").append(')').toString());
		}
	}

	/**
	 * Replaces the history layout's text without filtering, limits or notification, and returns
	 * true.
	 */
	boolean setHistoryText(String text) {
		history.replaceText(text, -1326567760);
		return true;
	}

	/**
	 * Unguarded form of setViewSize, with the same change test and scroll clamping.
	 */
	public boolean resize(int width, int height) {
		boolean changed = scale * -1368159229 != width || height != anchorIndex * 240387129;
		scale = -34046293 * width;
		anchorIndex = -2110871031 * height;
		return changed | setViewport(scrollX * 285449385, -984624167 * scrollY, (byte) 2);
	}

	/**
	 * Unguarded form of applyFont: sets the buffer's maximum line count, trims, and notifies only
	 * if text was cut.
	 */
	public boolean setFont(int font) {
		buffer.setMaxLines(font, -594331646);
		if (updateSelection(381722191)) {
			fireChange(-1919867571);
			return true;
		}
		return false;
	}

	/**
	 * Central setter for anchor and caret. Before metrics are attached it stores both offsets
	 * unchecked and returns false. Afterwards it clamps each offset to the buffer length (there is
	 * no lower clamp) and reports whether either changed. When the caret itself moves, it restarts
	 * the blink and scrolls to the caret; a change of only the anchor does not scroll. The guard
	 * must exceed 2055942462 on the branches taken.
	 */
	public boolean setCaret(int anchor, int caret, int guard) {
		try {
			if (!isEnabled(-1099063334)) {
				if (guard <= 2055942462) {
					throw new IllegalStateException();
				}
				caretX = 789204321 * anchor;
				caretY = caret * 2112124681;
				return false;
			}
			// Example: with length 5 and current (0,2), setCaret(7,2) clamps the anchor to 5,
			// counts as a change without scrolling, and notifies the caret listener.
			if (anchor > buffer.sizeOf(1412669337)) {
				anchor = buffer.sizeOf(1117873952);
			}
			if (caret > buffer.sizeOf(1562972455)) {
				if (guard <= 2055942462) {
					throw new IllegalStateException();
				}
				caret = buffer.sizeOf(1021180860);
			}
			boolean changed;
			if (anchor == caretX * -1656809823) {
				if (guard <= 2055942462) {
					throw new IllegalStateException();
				}
				if (caret == -609335495 * caretY) {
					changed = false;
				} else {
					changed = true;
				}
			} else {
				changed = true;
			}
			boolean result = changed;
			caretX = anchor * 789204321;
			if (caretY * -609335495 != caret) {
				if (guard <= 2055942462) {
					throw new IllegalStateException();
				}
				caretY = caret * 2112124681;
				// A phase of zero falls in the visible half, so the caret shows immediately after
				// it moves.
				blinkCounter = 0;
				// Scrolling runs after the caret field is written, because scrollToCaret reads the
				// caret from that field.
				scrollToCaret((byte) -1);
			}
			if (result) {
				if (guard <= 2055942462) {
					throw new IllegalStateException();
				}
				if (caretListener != null) {
					caretListener.onChange(2093040062);
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ag(").append(')').toString());
		}
	}

	/**
	 * Moves to the start of the caret's line, as found by the newline scan. With extend, the
	 * anchor stays put.
	 */
	public void moveToLineStart(boolean extend, short guard) {
		try {
			moveCaretTo((Integer) lineBoundsAt(this, -609335495 * caretY, 2007936120).first, extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bw(").append(')').toString());
		}
	}


	/**
	 * Polynomial hash over mapped characters. (hash << 5) - hash is 31*hash, so each step computes
	 * 31*hash + map(c), wrapping on overflow. If two characters mapped to 1 and 2, the result
	 * would be 31*1+2 = 33. Empty input returns 0, and any non-empty input needs a guard below 1.
	 */
	public static int hashOf(CharSequence sequence, byte guard) {
		try {
			int length = sequence.length();
			int hash = 0;
			for (int index = 0; index < length; index++) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				hash = (hash << 5) - hash + CharMapper.map(sequence.charAt(index), -349110490);
			}
			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aj(").append(')').toString());
		}
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Returns the buffer's wrap mode.
	 */
	public int getTextBaseline() {
		return buffer.getWrapMode((byte) 45);
	}

	/**
	 * Moves one line up through the buffer's line stepping and does nothing at offset 0. A guard
	 * of -1 throws.
	 */
	public void moveUp(boolean extend, byte guard) {
		try {
			if (-609335495 * caretY > 0) {
				if (guard == -1) {
					throw new IllegalStateException();
				}
				moveCaretTo(buffer.moveByLinesChecked(-609335495 * caretY, -1, 999097322), extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bo(").append(')').toString());
		}
	}

	/**
	 * Moves one line down and stops once the caret is at the end of the text. The guard must be
	 * below -627444885.
	 */
	public void moveDown(boolean extend, int guard) {
		try {
			if (caretY * -609335495 < buffer.sizeOf(1666712401)) {
				if (guard >= -627444885) {
					throw new IllegalStateException();
				}
				moveCaretTo(buffer.moveByLinesChecked(caretY * -609335495, 1, 1388780327), extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bu(").append(')').toString());
		}
	}

	/**
	 * Moves up by as many whole lines as fit in the view; with a view height of 100 and a line
	 * height of 16, that is 6 lines.
	 */
	public void pageUp(boolean extend, short guard) {
		try {
			if (-609335495 * caretY > 0) {
				int lines = getVisibleLines((byte) -19);
				moveCaretTo(buffer.moveByLinesChecked(-609335495 * caretY, -lines, 161708283), extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bj(").append(')').toString());
		}
	}

	/**
	 * Keeps the x position of the caret (taken from the range 0..caret) and hit-tests at the top
	 * edge of the visible area. The caret therefore lands in the same column on the first visible
	 * line.
	 */
	public void moveToViewTop(boolean extend, int guard) {
		try {
			Pair point = TextLayout.rangeOfStatic(buffer, 0, caretY * -609335495, -1623175184).pointFor(176806478);
			moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY, (byte) 48), extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bg(").append(')').toString());
		}
	}

	/**
	 * Same as moveToViewTop, but hit-tests at scrollY plus the view height, the bottom edge of the
	 * view.
	 */
	public void moveToViewBottom(boolean extend, int guard) {
		try {
			Pair point = TextLayout.rangeOfStatic(buffer, 0, -609335495 * caretY, -1623175184).pointFor(-933013182);
			moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY + anchorIndex * 240387129, (byte) 10), extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bl(").append(')').toString());
		}
	}

	/**
	 * Pairs the buffer's horizontal alignment offset for the current view width with a vertical
	 * alignment offset from the buffer. The mouse handlers use alignOffsetOf instead.
	 */
	Pair calcCellRange() {
		int offsetX = TextLayout.alignOffsetStatic(buffer, -1368159229 * scale, -1899822314);
		int offsetY = buffer.alignOffset(-284339476 * anchorIndex, -1934477546);
		return new Pair(offsetX, offsetY);
	}

	/**
	 * Extends the selection during a drag, but only once metrics are attached and the field has
	 * focus. The pointer is moved into content coordinates by adding the scroll and removing the
	 * alignment offset, then hit-tested. A guard of 16777216 throws.
	 */
	public void onDrag(int x, int y, int guard) {
		try {
			if (locked) {
				if (guard == 16777216) {
					throw new IllegalStateException();
				}
				if (isActive(-1786859550)) {
					if (guard == 16777216) {
						throw new IllegalStateException();
					}
					int pointX = x + 285449385 * scrollX;
					int pointY = y + scrollY * -984624167;
					Pair offset = alignOffsetOf(this, (byte) 92);
					// Example: pointer x 30 with scrollX 50 and an alignment offset of 4 hit-tests
					// at content x 76.
					int position = buffer.indexAtChecked(pointX - ((Integer) offset.first).intValue(), pointY - ((Integer) offset.second).intValue(), (byte) 32);
					// Mode 0 keeps the anchor and moves the caret; modes 1 and 2 span whole words
					// or lines from the drag origin to the pointer. Any other decoded value leaves
					// the selection alone.
					switch (1719927357 * dragMode) {
						case 0:
							{
								setCaret(-1656809823 * caretX, position, 2081018069);
								break;
							}
						case 1:
							extendSelectionOf(this, wordBounds(578313231 * viewHeight, 79836296), wordBounds(position, 79836296), (byte) 1);
							break;
						case 2:
							extendSelectionOf(this, lineBoundsAt(this, viewHeight * 578313231, 2007936120), lineBoundsAt(this, position, 2007936120), (byte) 1);
							break;
						default:
							break;
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bz(").append(')').toString());
		}
	}

	/**
	 * Copies the selected text. The clipboard is written only when both the range and its text are
	 * non-empty, so an empty selection leaves the clipboard untouched. No owner is registered. The
	 * guard must be below 2050032915.
	 */
	public void copyToClipboard(Clipboard clipboard, int guard) {
		try {
			TileRow range = TextLayout.rangeOfStatic(buffer, caretX * -1656809823, -609335495 * caretY, -1623175184);
			if (!range.isEmpty((byte) 106)) {
				if (guard >= 2050032915) {
					throw new IllegalStateException();
				}
				String text = range.readText((short) -8832);
				if (!text.isEmpty()) {
					clipboard.setContents(new StringSelection(text), null);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bx(").append(')').toString());
		}
	}

	public void scrollPageUp(int guard) {
		try {
			// Scrolls up by one line height, floored at 0, without reporting a change.
			scrollY = Math.max(0, scrollY * -984624167 - TextLayout.lineHeightStatic(buffer, 1505763672)) * 1856863337;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bn(").append(')').toString());
		}
	}

	/**
	 * Moves to the end of the next word. The lookup starts at caret+1 so that a caret just before
	 * a space still advances: in "ab cd" with the caret at 2, wordBounds(3) ends at 5, whereas a
	 * lookup at 2 would end at 2 and not move.
	 */
	public void moveWordRight(boolean extend) {
		if (caretY * -609335495 < buffer.sizeOf(1092953791)) {
			moveCaretTo((Integer) wordBounds(-609335495 * caretY + 1, 79836296).second, extend, 708872715);
		}
	}

	/**
	 * Replaces the history text as is and returns true.
	 */
	boolean setHistory(String text) {
		history.replaceText(text, -1171844981);
		return true;
	}

	public void scrollPageDown(int guard) {
		try {
			// Scrolls down by one line height, capped at countLinesStatic minus the view height
			// and floored at 0. For example, an extent of 200, a view of 100, scroll 95 and a line
			// of 16 give min(100, 111) = 100.
			scrollY = Math.min(Math.max(0, TextLayout.countLinesStatic(buffer, (byte) 15) - 240387129 * anchorIndex), -984624167 * scrollY + TextLayout.lineHeightStatic(buffer, 1505763672))
					* 1856863337;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bd(").append(')').toString());
		}
	}

	public static TileRow selectionRangeOf(TextEditor editor) {
		return TextLayout.rangeOfStatic(editor.buffer, -1794154156 * editor.caretX, editor.caretY * -609335495, -1623175184);
	}

	/**
	 * Replaces the listener rather than adding one; null turns change notifications off.
	 */
	public void setSelectionListener(EditorListener listener, int guard) {
		try {
			this.selectionListener = listener;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bf(").append(')').toString());
		}
	}

	/**
	 * Replaces the caret listener; null turns caret notifications off.
	 */
	public void setCaretListener(EditorListener listener, int guard) {
		try {
			this.caretListener = listener;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.be(").append(')').toString());
		}
	}

	public void deleteWordForward() {
		if (!ensureCaretVisible(this, 65395825) && 431763998 * caretY < buffer.sizeOf(2064593552)) {
			Pair word = wordBounds(caretY * -609335495, 79836296);
			int position = buffer.deleteRange(-702076280 * caretY, (Integer) word.second, (byte) 13);
			fireChange(-1896042898);
			setCaret(position, position, 2136329546);
		}
	}

	/**
	 * Handles a mouse press. The press becomes a character index, or 0 before metrics are
	 * attached. Word mode with extend spans words from the drag origin, and word mode alone
	 * selects the clicked word. Extend alone selects from the drag origin to the click. A plain
	 * click collapses the caret there, unless it is a repeat, which selects the word, or the line
	 * if something is already selected.
	 */
	public void onClick(int x, int y, boolean selectWord, boolean extend, int guard) {
		try {
			int position;
			if (!locked) {
				position = 0;
			} else {
				int pointX = x + 285449385 * scrollX;
				int pointY = y + -984624167 * scrollY;
				Pair offset = alignOffsetOf(this, (byte) 91);
				// Same coordinate mapping as the drag handlers: add the scroll, subtract the
				// alignment offset, then hit-test.
				position = buffer.indexAtChecked(pointX - ((Integer) offset.first).intValue(), pointY - ((Integer) offset.second).intValue(), (byte) 8);
			}
			if (selectWord) {
				if (guard <= -1723780918) {
					throw new IllegalStateException();
				}
				if (extend) {
					if (guard <= -1723780918) {
						throw new IllegalStateException();
					}
					// Extending by words leaves the drag origin where it is, so repeated
					// shift-clicks keep spanning from the same word.
					dragMode = 416097557;
					Pair bounds = wordBounds(position, 79836296);
					extendSelectionOf(this, wordBounds(viewHeight * 578313231, 79836296), bounds, (byte) 1);
					return;
				}
			}
			if (selectWord) {
				if (guard <= -1723780918) {
					return;
				}
				dragMode = 416097557;
				Pair bounds = wordBounds(position, 79836296);
				setCaret(((Integer) bounds.first).intValue(), ((Integer) bounds.second).intValue(), 2120777824);
				// The word start becomes the new origin, so later shift-clicks and drags extend
				// from that word.
				viewHeight = ((Integer) bounds.first).intValue() * -45673745;
			} else if (extend) {
				if (guard <= -1723780918) {
					throw new IllegalStateException();
				}
				// The anchor comes from the stored origin, not the current anchor, so a
				// shift-click measures from the last plain click.
				setCaret(viewHeight * 578313231, position, 2066263461);
			} else {
				if (-1117288253 * idleTicks > 0) {
					if (guard <= -1723780918) {
						throw new IllegalStateException();
					}
					// The repeat test compares character indexes, not pixels, so two clicks that
					// hit-test to the same character count as a repeat.
					if (578313231 * viewHeight == position) {
						// second click on the same spot: select the word, or the line if already selected
						if (-1656809823 * caretX == -609335495 * caretY) {
							dragMode = 416097557;
							Pair bounds = wordBounds(position, 79836296);
							setCaret(((Integer) bounds.first).intValue(), ((Integer) bounds.second).intValue(), 2145060098);
						} else {
							// A repeat over an existing selection (the word chosen by the previous
							// repeat) widens it to the line. The origin stays unchanged, so a
							// further quick click still compares against it.
							dragMode = 832195114;
							Pair bounds = lineBoundsAt(this, position, 2007936120);
							setCaret(((Integer) bounds.first).intValue(), ((Integer) bounds.second).intValue(), 2092264367);
						}
					} else {
						dragMode = 0;
						setCaret(position, position, 2141185819);
						viewHeight = position * -45673745;
					}
				} else {
					dragMode = 0;
					setCaret(position, position, 2141185819);
					viewHeight = position * -45673745;
				}
				// The countdown restarts on every plain click, repeats included, so a quick third
				// click still falls inside the window.
				idleTicks = 1223108083;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bi(").append(')').toString());
		}
	}

	public static boolean isEditableOf(TextEditor editor, int guard) {
		if (editor == null) {
			return editor.isBreakChar(guard);
		}
		try {
			return editor.editable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ct(").append(')').toString());
		}
	}

	/**
	 * Returns the offsets the buffer uses to align content within the current view width and
	 * height. The mouse handlers subtract them from pointer coordinates before hit testing.
	 */
	public static Pair alignOffsetOf(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.alignmentOffsets(guard);
		}
		try {
			int offsetX = TextLayout.alignOffsetStatic(editor.buffer, -1368159229 * editor.scale, -1899822314);
			int offsetY = editor.buffer.alignOffset(240387129 * editor.anchorIndex, -2089239733);
			return new Pair(offsetX, offsetY);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.dq(").append(')').toString());
		}
	}

	public boolean isActive(int guard) {
		try {
			return active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cc(").append(')').toString());
		}
	}

	/**
	 * Deletes from the caret to the end of the word at the caret, or only the selection if one
	 * exists. With the caret right before whitespace, the word ends at the caret: in "ab cd" at
	 * caret 2, the range is 2..2. The guard must be nonzero.
	 */
	public void deleteNextWord(byte guard) {
		try {
			if (!ensureCaretVisible(this, 986229342)) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (-609335495 * caretY < buffer.sizeOf(1873757804)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}
					Pair word = wordBounds(caretY * -609335495, 79836296);
					int position = buffer.deleteRange(-609335495 * caretY, (Integer) word.second, (byte) 31);
					fireChange(-1928436216);
					setCaret(position, position, 2100413390);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aa(").append(')').toString());
		}
	}

	/**
	 * Unguarded drag handler with the same focus test, coordinate mapping and mode switch as
	 * onDrag.
	 */
	public static void dragTo(TextEditor editor, int x, int y) {
		if (editor == null) {
			editor.dragSelect(x, x);
			return;
		}
		if (editor.locked && editor.isActive(-1786859550)) {
			int pointX = x + 285449385 * editor.scrollX;
			int pointY = y + editor.scrollY * -984624167;
			Pair offset = alignOffsetOf(editor, (byte) 119);
			int position = editor.buffer.indexAtChecked(pointX - ((Integer) offset.first).intValue(), pointY - ((Integer) offset.second).intValue(), (byte) 11);
			switch (1719927357 * editor.dragMode) {
				case 0:
					{
						editor.setCaret(-1656809823 * editor.caretX, position, 2145050831);
						break;
					}
				case 1:
					extendSelectionOf(editor, editor.wordBounds(578313231 * editor.viewHeight, 79836296), editor.wordBounds(position, 79836296), (byte) 1);
					break;
				case 2:
					extendSelectionOf(editor, lineBoundsAt(editor, editor.viewHeight * 578313231, 2007936120), lineBoundsAt(editor, position, 2007936120), (byte) 1);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Sets editable and keeps focus only if both flags hold, dropping focus when editing turns
	 * off.
	 */
	public void updateEditable(boolean editable) {
		this.editable = editable;
		active = editable && active;
	}

	/**
	 * Reports whether metrics have been attached. The clamping and trimming code tests this before
	 * doing anything.
	 */
	public boolean isEnabled(int guard) {
		try {
			return locked;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cn(").append(')').toString());
		}
	}

	/**
	 * A selection exists when the anchor and the caret differ, whichever of the two comes first.
	 */
	public static boolean hasSelection(TextEditor editor, int guard) {
		if (editor == null) {
			editor.isSpaceChar(guard);
		}
		try {
			return -1656809823 * editor.caretX != -609335495 * editor.caretY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cj(").append(')').toString());
		}
	}

	/**
	 * Attaches text metrics to both layouts and locks the editor. Locking comes before the
	 * viewport and caret are applied again, because unlocked setters only store values; once
	 * locked, they clamp the values stored earlier. The result is true on the first attach, or
	 * when scroll, caret or trimming changed anything. The guard must be below 336306054 on the
	 * first attach.
	 */
	public static boolean applyMetrics(TextEditor editor, TextPainter metrics, int guard) {
		if (editor == null) {
			editor.attachMetrics(metrics, guard);
		}
		try {
			boolean firstTime;
			if (!editor.locked) {
				if (guard >= 336306054) {
					throw new IllegalStateException();
				}
				firstTime = true;
			} else {
				firstTime = false;
			}
			boolean changed = firstTime;
			TextLayout.setMetricsStatic(editor.buffer, metrics, -1415500934);
			TextLayout.setMetricsStatic(editor.history, metrics, -1617473074);
			editor.locked = true;
			// The non-short-circuit | makes setViewport and setCaret both run even after an
			// earlier term is already true.
			boolean result = changed | editor.setViewport(285449385 * editor.scrollX, -984624167 * editor.scrollY, (byte) 2)
					| editor.setCaret(editor.caretX * -1656809823, editor.caretY * -609335495, 2060423380);
			if (editor.updateSelection(439702776)) {
				if (guard >= 336306054) {
					throw new IllegalStateException();
				}
				editor.fireChange(-1880838597);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ac(").append(')').toString());
		}
	}

	public static void pageUpOf(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.getAnchor();
		}
		if (-609335495 * editor.caretY > 0) {
			int lines = editor.getVisibleLines((byte) -31);
			editor.moveCaretTo(editor.buffer.moveByLinesChecked(649848986 * editor.caretY, -lines, 885257181), extend, 708872715);
		}
	}

	public int getWrapWidth(int guard) {
		try {
			// Returns the buffer's width limit, which is Integer.MAX_VALUE after setWrapWidth was
			// given a negative width.
			return buffer.widthLimit(920811693);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.co(").append(')').toString());
		}
	}

	/**
	 * Returns the buffer's maximum line count. The trimmer uses it as the line limit, and the
	 * multiline checks compare it with 1.
	 */
	public int getCaretRowCount(int guard) {
		try {
			return buffer.maxLinesByte((byte) -119);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ci(").append(')').toString());
		}
	}

	public int getMaxLength(int guard) {
		try {
			return 809248193 * maxLength;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cl(").append(')').toString());
		}
	}

	/**
	 * True when more than one line is allowed. The guard must exceed -490409739 for a true result.
	 */
	public static boolean isMultilineOf(TextEditor editor, int guard) {
		if (editor == null) {
			editor.setWidthLimit(guard);
		}
		try {
			boolean multiline;
			if (editor.getCaretRowCount(1971035176) > 1) {
				if (guard <= -490409739) {
					throw new IllegalStateException();
				}
				multiline = true;
			} else {
				multiline = false;
			}
			return multiline;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cw(").append(')').toString());
		}
	}

	/**
	 * Moves the caret to the end of the text; with extend, the anchor stays and the selection runs
	 * to the end.
	 */
	public void moveToEnd(boolean extend, byte guard) {
		try {
			moveCaretTo(buffer.sizeOf(1095139126), extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bt(").append(')').toString());
		}
	}

	/**
	 * Left arrow. With a selection and no extend, it collapses to the left end instead of moving;
	 * otherwise it steps one character left and stops at 0. For example, anchor 7 and caret 3
	 * collapse to 3, and a lone caret at 3 moves to 2. The guard must be positive.
	 */
	public static void moveLeftOf(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.jumpToLineStart(extend, guard);
			return;
		}
		try {
			if (hasSelection(editor, 1928490261)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (!extend) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					editor.moveCaretTo(Math.min(-1656809823 * editor.caretX, editor.caretY * -609335495), extend, 708872715);
					return;
				}
			}
			if (editor.caretY * -609335495 > 0) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				editor.moveCaretTo(-609335495 * editor.caretY - 1, extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bk(").append(')').toString());
		}
	}

	/**
	 * Unguarded left arrow with the same collapse-then-step rule as moveLeftOf.
	 */
	public static void moveCaretLeft(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.shiftLeft(extend);
			return;
		}
		if (hasSelection(editor, 1017640862) && !extend) {
			editor.moveCaretTo(Math.min(-1656809823 * editor.caretX, editor.caretY * -609335495), extend, 708872715);
		} else if (editor.caretY * -609335495 > 0) {
			editor.moveCaretTo(-609335495 * editor.caretY - 1, extend, 708872715);
		}
	}

	public int getTextColor(byte guard) {
		try {
			// Returns the buffer's indent value.
			return buffer.getIndentByte((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cd(").append(')').toString());
		}
	}

	public int getInputFilter(byte guard) {
		try {
			return charKind * -1863654861;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cb(").append(')').toString());
		}
	}

	public int baseline(int guard) {
		try {
			// Returns the buffer's wrap mode.
			return buffer.getWrapMode((byte) 35);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ce(").append(')').toString());
		}
	}

	/**
	 * Selects from one span to another so that both are fully covered. If the target starts before
	 * the origin, the anchor goes to the origin's end and the caret to the target's start;
	 * otherwise the anchor goes to the origin's start and the caret to the target's end. Origin
	 * (3,5) and target (0,2) give anchor 5 and caret 0.
	 */
	void selectRange(Pair from, Pair to) {
		if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
			setCaret(((Integer) from.second).intValue(), ((Integer) to.first).intValue(), 2057190660);
		} else {
			setCaret(((Integer) from.first).intValue(), ((Integer) to.second).intValue(), 2071558503);
		}
	}

	/**
	 * Keeps only the characters the editor's filter accepts, in order. The builder is presized to
	 * the input length, the most the output can reach.
	 */
	public static String stripInvalid(TextEditor editor, String text) {
		if (editor == null) {
			editor.notifyListener();
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (isKeyAllowed(editor, c, (byte) -66)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	public void homeLine(boolean extend) {
		// Moves to the start of the caret's line, the same as moveToLineStart.
		moveCaretTo((Integer) lineBoundsAt(this, -609335495 * caretY, 2007936120).first, extend, 708872715);
	}

	/**
	 * Guarded whitespace scan that the word selection, word movement and word deletion code calls.
	 * It returns the same [start, end) as wordBoundsAt. The guard must be 79836296 once a
	 * whitespace is hit or the forward scan runs.
	 */
	Pair wordBounds(int position, int guard) {
		try {
			int length = buffer.sizeOf(1065525112);
			int start = 0;
			int end = length;
			int index = position;
			while (index > 0) {
				if (!isWhitespace(TextLayout.cellOf(buffer, index - 1, 667201172).charValue, 1892609628)) {
					index--;
					continue;
				}
				if (guard != 79836296) {
					throw new IllegalStateException();
				}
				start = index;
				break;
			}
			int next = position;
			while (next < length) {
				if (guard != 79836296) {
					throw new IllegalStateException();
				}
				if (!isWhitespace(TextLayout.cellOf(buffer, next, 46463335).charValue, 1892609628)) {
					next++;
					continue;
				}
				if (guard != 79836296) {
					throw new IllegalStateException();
				}
				end = next;
				break;
			}
			return new Pair(start, end);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ch(").append(')').toString());
		}
	}

	/**
	 * Counts space, newline and tab as whitespace; other Unicode spaces do not count.
	 */
	boolean isSpace(int c) {
		return 32 == c || c == 10 || 9 == c;
	}

	/**
	 * Same trimming as updateSelection, without the guard checks: text past maxLength, then lines
	 * past the limit, then the caret is clamped if anything was cut.
	 */
	boolean enforceLimits() {
		if (!isEnabled(-1404855687)) {
			return false;
		}
		boolean changed = false;
		if (buffer.sizeOf(990691749) > 809248193 * maxLength) {
			buffer.deleteRange(809248193 * maxLength, buffer.sizeOf(1728309386), (byte) 40);
			changed = true;
		}
		int lineLimit = getCaretRowCount(570470059);
		if (buffer.countLines(-68250230) > lineLimit) {
			int cut = buffer.moveByLinesChecked(0, lineLimit, 115384218) - 1;
			buffer.deleteRange(cut, buffer.sizeOf(1583534659), (byte) -26);
			changed = true;
		}
		if (changed) {
			int caret = -609335495 * caretY;
			int anchor = caretX * -1656809823;
			int length = buffer.sizeOf(1732469744);
			if (caretY * -609335495 > length) {
				caret = length;
			}
			if (caretX * -1656809823 > length) {
				anchor = length;
			}
			setCaret(anchor, caret, 2121659937);
		}
		return changed;
	}

	/**
	 * Shared end point of the navigation commands. With extend, the anchor stays and only the
	 * caret moves, growing or shrinking the selection; without it, both offsets go to the
	 * position. The guard must be 708872715 when extending.
	 */
	void moveCaretTo(int position, boolean extend, int guard) {
		try {
			if (extend) {
				if (guard != 708872715) {
					throw new IllegalStateException();
				}
				setCaret(-1656809823 * caretX, position, 2104790001);
			} else {
				setCaret(position, position, 2084324782);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cr(").append(')').toString());
		}
	}

	int getVisibleLines(byte guard) {
		try {
			// Counts the whole lines that fit in the view height: 100/16 gives 6. A view shorter
			// than one line gives 0, and a line height of 0 throws ArithmeticException, which the
			// catch wraps.
			return anchorIndex * 240387129 / TextLayout.lineHeightStatic(buffer, 1505763672);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cz(").append(')').toString());
		}
	}

	/**
	 * Scrolls the least distance that brings a margin box around the caret into view. The box runs
	 * 10 units either side horizontally, 3 above the caret's top and lineHeight+3 below it. The
	 * two axes are handled separately; when the box is larger than the view, the left or top edge
	 * wins. setViewport then clamps the result, and the guard must be -1.
	 */
	void scrollToCaret(byte guard) {
		try {
			Pair point = TextLayout.rangeOfStatic(buffer, 0, -609335495 * caretY, -1623175184).pointFor(-104027626);
			int lineHeight = TextLayout.lineHeightStatic(buffer, 1505763672);
			int left = ((Integer) point.first).intValue() - 10;
			int right = 20 + left;
			int top = ((Integer) point.second).intValue() - 3;
			int bottom = lineHeight + (top + 6);
			int visibleLeft = 285449385 * scrollX;
			int visibleRight = visibleLeft + scale * -1368159229;
			int visibleTop = scrollY * -984624167;
			int visibleBottom = visibleTop + 240387129 * anchorIndex;
			int newX = 285449385 * scrollX;
			int newY = -984624167 * scrollY;
			if (left < visibleLeft) {
				if (guard != -1) {
					return;
				}
				newX = left;
			} else if (right > visibleRight) {
				if (guard != -1) {
					throw new IllegalStateException();
				}
				// Example: caret x 250, scrollX 0 and view width 200 give a box of 240..260; its
				// right edge is past 200, so newX = 260-200 = 60.
				newX = right - -1368159229 * scale;
			}
			if (top < visibleTop) {
				if (guard != -1) {
					return;
				}
				newY = top;
			} else if (bottom > visibleBottom) {
				if (guard != -1) {
					throw new IllegalStateException();
				}
				newY = bottom - 240387129 * anchorIndex;
			}
			setViewport(newX, newY, (byte) 2);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cx(").append(')').toString());
		}
	}

	/**
	 * Guarded test for space, newline and tab. The guard must be 1892609628 for any character
	 * other than a space.
	 */
	boolean isWhitespace(int c, int guard) {
		try {
			if (32 != c) {
				if (guard != 1892609628) {
					throw new IllegalStateException();
				}
				if (c != 10) {
					if (guard != 1892609628) {
						throw new IllegalStateException();
					}
					if (9 != c) {
						return false;
					}
					if (guard != 1892609628) {
						throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cf(").append(')').toString());
		}
	}

	/**
	 * Static form of selectRange, with the same choice of span ends by which span starts first.
	 */
	public static void selectBetween(TextEditor editor, Pair from, Pair to) {
		if (editor == null) {
			editor.getLengthLimit();
		}
		if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
			editor.setCaret(((Integer) from.second).intValue(), ((Integer) to.first).intValue(), 2142356761);
		} else {
			editor.setCaret(((Integer) from.first).intValue(), ((Integer) to.second).intValue(), 2129413474);
		}
	}

	/**
	 * Static copy of the selection, with the same empty-range and empty-text tests as
	 * copyToClipboard.
	 */
	public static void copySelection(TextEditor editor, Clipboard clipboard) {
		TileRow range = TextLayout.rangeOfStatic(editor.buffer, editor.caretX * -1656809823, -609335495 * editor.caretY, -1623175184);
		if (!range.isEmpty((byte) 115)) {
			String text = range.readText((short) -3182);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	/**
	 * Tells the selection listener about a content change and does nothing without a listener.
	 * When a listener is set, the guard must be below -1622481471.
	 */
	void fireChange(int guard) {
		try {
			if (null != selectionListener) {
				if (guard >= -1622481471) {
					throw new IllegalStateException();
				}
				selectionListener.onChange(1703154794);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.df(").append(')').toString());
		}
	}

	/**
	 * Gains focus only when editable, and returns whether focus actually changed. The guard must
	 * be below 1 on the focus-on and changed paths.
	 */
	public boolean setActive(boolean focus, byte guard) {
		try {
			boolean value;
			if (focus) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				if (editable) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					value = true;
				} else {
					value = false;
				}
			} else {
				value = false;
			}
			boolean newActive = value;
			boolean changed;
			if (active != newActive) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				changed = true;
			} else {
				changed = false;
			}
			boolean result = changed;
			active = newActive;
			// Whenever the outcome is unfocused, the anchor moves onto the caret, dropping any
			// selection while the caret stays put.
			if (!active) {
				setCaret(caretY * -609335495, caretY * -609335495, 2110357042);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aw(").append(')').toString());
		}
	}

	public TextLayout getBuffer() {
		return buffer;
	}

	public void deletePrevious() {
		if (!ensureCaretVisible(this, 371505717) && caretY * -609335495 > 0) {
			// Backspace without a guard: deletes the selection, or the character before the caret
			// when the caret is above 0.
			int position = buffer.removeAt(caretY * -609335495 - 1, -1926231303);
			fireChange(-1707929786);
			setCaret(position, position, 2092058671);
		}
	}

	/**
	 * Unguarded blink and repeat-click tick, matching tick.
	 */
	void updateBlink() {
		blinkCounter = -1713841531 * ((1 + 1115098701 * blinkCounter) % 60);
		if (idleTicks * -1117288253 > 0) {
			idleTicks -= 392521707;
		}
	}

	/**
	 * Sets the length limit, then trims. With a limit of 10 and a 14-character text, characters
	 * 10..13 are removed and the result is true. The guard must be 465417059 when trimming
	 * happened.
	 */
	public static boolean applyMaxLength(TextEditor editor, int length, int guard) {
		if (editor == null) {
			editor.setMaxLength(length, length);
		}
		try {
			editor.maxLength = -2076644799 * length;
			if (editor.updateSelection(750137646)) {
				if (guard != 465417059) {
					throw new IllegalStateException();
				}
				editor.fireChange(-2146818273);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.an(").append(')').toString());
		}
	}

	/**
	 * Unguarded setActive: focus needs editable, the result reports a change, and an unfocused
	 * outcome collapses the selection onto the caret.
	 */
	public boolean activate(boolean focus) {
		boolean value = focus && editable;
		boolean changed = active != value;
		active = value;
		if (!active) {
			setCaret(caretY * -609335495, caretY * -609335495, 2092532725);
		}
		return changed;
	}

	/**
	 * Unguarded setText with the same unfiltered comparison, caret and scroll clamping, trimming
	 * and notification.
	 */
	public boolean replaceText(String text) {
		if (!TextLayout.toTextStatic(buffer, (byte) -16).equals(text)) {
			String filtered = filterChars(this, text, -68216371);
			buffer.replaceText(filtered, -2081597557);
			setCaret(-1656809823 * caretX, caretY * -609335495, 2093251158);
			setViewport(285449385 * scrollX, scrollY * -984624167, (byte) 2);
			updateSelection(1470873430);
			fireChange(-2002163965);
			return true;
		}
		return false;
	}

	public boolean assignText(String text) {
		if (!TextLayout.toTextStatic(buffer, (byte) 46).equals(text)) {
			String filtered = filterChars(this, text, -68216371);
			buffer.replaceText(filtered, -2042284033);
			setCaret(4335083 * caretX, caretY * -804664561, 2136299794);
			setViewport(285449385 * scrollX, scrollY * 219264007, (byte) 2);
			updateSelection(-1599233045);
			fireChange(-1997950626);
			return true;
		}
		return false;
	}

	/**
	 * Unguarded newline scan returning the [start, end) of the line at a position.
	 */
	public static Pair findLineBounds(TextEditor editor, int position) {
		int length = editor.buffer.sizeOf(1796929390);
		int start = 0;
		int end = length;
		for (int index = position; index > 0; index--) {
			if (TextLayout.cellOf(editor.buffer, index - 1, -659702419).charValue == '\n') {
				start = index;
				break;
			}
		}
		for (int index = position; index < length; index++) {
			if (TextLayout.cellOf(editor.buffer, index, 829917364).charValue == '\n') {
				end = index;
				break;
			}
		}
		return new Pair(start, end);
	}

	/**
	 * Same character filtering as stripInvalid.
	 */
	public static String sanitize(TextEditor editor, String text) {
		if (editor == null) {
			editor.disable();
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (isKeyAllowed(editor, c, (byte) -55)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Guarded cut: copy first, then delete the selection. The guard must be -2136771131 when
	 * something is selected.
	 */
	public void cutSelection(Clipboard clipboard, int guard) {
		try {
			if (hasSelection(this, 657656730)) {
				if (guard != -2136771131) {
					throw new IllegalStateException();
				}
				copyToClipboard(clipboard, -1708063694);
				ensureCaretVisible(this, 1377633024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.br(").append(')').toString());
		}
	}

	public boolean setSize(int width, int height) {
		boolean changed = scale * -1368159229 != width || height != anchorIndex * 1293249881;
		scale = -34046293 * width;
		anchorIndex = -2110871031 * height;
		return changed | setViewport(scrollX * 285449385, -984624167 * scrollY, (byte) 2);
	}

	public void jumpToViewTop(boolean extend) {
		// Moves to the caret's column on the first visible line, the same as moveToViewTop.
		Pair point = TextLayout.rangeOfStatic(buffer, 0, caretY * -609335495, -1623175184).pointFor(-1576164223);
		moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY, (byte) 58), extend, 708872715);
	}

	boolean isBlank(int c) {
		return 2084351135 == c || c == 10 || 9 == c;
	}

	/**
	 * Unguarded metrics attach. It locks before the viewport and caret are applied again so that
	 * they clamp, and uses | so that all three calls run.
	 */
	boolean setMetrics(TextPainter metrics) {
		boolean firstTime = !locked;
		TextLayout.setMetricsStatic(buffer, metrics, -730856229);
		TextLayout.setMetricsStatic(history, metrics, -2092835523);
		locked = true;
		boolean changed = firstTime | setViewport(285449385 * scrollX, -984624167 * scrollY, (byte) 2)
				| setCaret(caretX * -1656809823, caretY * -609335495, 2110677940);
		if (updateSelection(227167736)) {
			fireChange(-2022610047);
			changed = true;
		}
		return changed;
	}

	/**
	 * Same as setMetrics.
	 */
	boolean useMetrics(TextPainter metrics) {
		boolean firstTime = !locked;
		TextLayout.setMetricsStatic(buffer, metrics, -1957992242);
		TextLayout.setMetricsStatic(history, metrics, 1027997855);
		locked = true;
		boolean changed = firstTime | setViewport(285449385 * scrollX, -984624167 * scrollY, (byte) 2)
				| setCaret(caretX * -1656809823, caretY * -609335495, 2135971196);
		if (updateSelection(-1091001606)) {
			fireChange(-2116038823);
			changed = true;
		}
		return changed;
	}

	public int scrollOffset() {
		return -1003523008 * scrollY;
	}

	/**
	 * Builds the filtered copy used by setText, the paste methods and the filter switch.
	 * Characters rejected by isKeyAllowed are dropped and the rest keep their order; empty input
	 * gives an empty string. The guard must be -68216371.
	 */
	public static String filterChars(TextEditor editor, String text, int guard) {
		if (editor == null) {
			editor.filterText(text, guard);
		}
		try {
			StringBuilder builder = new StringBuilder(text.length());
			for (int index = 0; index < text.length(); index++) {
				if (guard != -68216371) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				if (isKeyAllowed(editor, c, (byte) -45)) {
					if (guard != -68216371) {
						throw new IllegalStateException();
					}
					builder.append(c);
				}
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cu(").append(')').toString());
		}
	}

	/**
	 * Unguarded setWrapWidth: a negative width becomes Integer.MAX_VALUE, both layouts get the
	 * limit, and trimming can set the result to true.
	 */
	public boolean wrapAt(int width) {
		if (width < 0) {
			width = Integer.MAX_VALUE;
		}
		boolean result = width == buffer.widthLimit(920811693);
		buffer.setMaxWidthChecked(width, 2074243387);
		history.setMaxWidthChecked(width, 1903289157);
		if (updateSelection(-486903735)) {
			fireChange(-2120093659);
			result = true;
		}
		return result;
	}

	/**
	 * Right arrow. With a selection and no extend, it collapses to the right end (anchor 7, caret
	 * 3 gives 7); otherwise it steps one character right and stops at the text end. The guard must
	 * be positive.
	 */
	public void moveRight(boolean extend, byte guard) {
		try {
			if (hasSelection(this, -958749661)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (!extend) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					moveCaretTo(Math.max(-1656809823 * caretX, caretY * -609335495), extend, 708872715);
					return;
				}
			}
			if (-609335495 * caretY < buffer.sizeOf(1984423381)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				moveCaretTo(caretY * -609335495 + 1, extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bb(").append(')').toString());
		}
	}

	/**
	 * Same typing path as insertChar without the guard: filter, replace the selection, insert,
	 * move the caret, trim, notify, and return true.
	 */
	public boolean typeChar(int key) {
		if (isKeyAllowed(this, key, (byte) -24)) {
			ensureCaretVisible(this, 1042738725);
			Handle result = buffer.insertChar((char) key, caretY * -609335495, -2035976989 * columns, (short) 10310);
			setCaret(result.getHandleChecked(-855899710), result.getHandleChecked(-760669849), 2143878886);
			updateSelection(-201141320);
			fireChange(-1769570443);
		}
		return true;
	}

	public boolean limitWidth(int width) {
		if (width < 0) {
			width = 857820244;
		}
		boolean result = width == buffer.widthLimit(920811693);
		buffer.setMaxWidthChecked(width, 1982811662);
		history.setMaxWidthChecked(width, 1274519407);
		if (updateSelection(327559073)) {
			fireChange(-2046523415);
			result = true;
		}
		return result;
	}

	/**
	 * Anchor at 0, caret at the end, so the caret, and with it the scroll, go to the end of the
	 * text.
	 */
	public void selectAll(byte guard) {
		try {
			setCaret(0, buffer.sizeOf(2089911678), 2060473737);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.am(").append(')').toString());
		}
	}

	/**
	 * Sets the buffer's maximum line count, trims, and notifies only if text was cut.
	 */
	public boolean changeFont(int font) {
		buffer.setMaxLines(font, -594331646);
		if (updateSelection(-1542781971)) {
			fireChange(-1847842731);
			return true;
		}
		return false;
	}

	/**
	 * Same as changeFont.
	 */
	public boolean useFont(int font) {
		buffer.setMaxLines(font, -594331646);
		if (updateSelection(-1775334828)) {
			fireChange(-1677060613);
			return true;
		}
		return false;
	}

	public static boolean limitLength(TextEditor editor, int length) {
		if (editor == null) {
			editor.setCustomValue(length);
		}
		editor.maxLength = 2089327686 * length;
		if (editor.updateSelection(-945210749)) {
			editor.fireChange(-2079906210);
			return true;
		}
		return false;
	}

	public void pageDownCaret(boolean extend) {
		if (caretY * -1714803702 < buffer.sizeOf(2112728967)) {
			int lines = getVisibleLines((byte) -57);
			moveCaretTo(buffer.moveByLinesChecked(caretY * -609335495, lines, 608785311), extend, 708872715);
		}
	}

	/**
	 * Unguarded form of setViewport: raw storage before metrics are attached, clamped storage
	 * afterwards, and true only if an offset moved.
	 */
	public boolean scrollTo(int x, int y) {
		if (!isEnabled(1414522360)) {
			scrollX = x * 261146521;
			scrollY = y * 1856863337;
			return false;
		}
		int oldX = 285449385 * scrollX;
		int oldY = scrollY * -984624167;
		int maxX = Math.max(0, TextLayout.measureWidth(buffer, 500108575) - scale * -1368159229 + 2);
		int maxY = Math.max(0, TextLayout.countLinesStatic(buffer, (byte) -4) - anchorIndex * 240387129 + 1);
		scrollX = Math.max(0, Math.min(maxX, x)) * 261146521;
		scrollY = Math.max(0, Math.min(maxY, y)) * 1856863337;
		return 285449385 * scrollX != oldX || oldY != scrollY * -984624167;
	}

	/**
	 * Passes the alignment to the buffer only when both values lie in 0..2; otherwise it returns
	 * false.
	 */
	public boolean align(int horizontal, int vertical) {
		int valid = 1;
		if (horizontal < 0 || horizontal > 2) {
			valid = 0;
		}
		if (vertical < 0 || vertical > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return buffer.setSelection(horizontal, vertical, (byte) -53);
		}
		return false;
	}

	/**
	 * Static span selection, the same as selectRange.
	 */
	public static void selectSpan(TextEditor editor, Pair from, Pair to) {
		if (editor == null) {
			editor.pageScrollUp();
			return;
		}
		if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
			editor.setCaret(((Integer) from.second).intValue(), ((Integer) to.first).intValue(), 2117716571);
		} else {
			editor.setCaret(((Integer) from.first).intValue(), ((Integer) to.second).intValue(), 2082194129);
		}
	}

	/**
	 * Same validation and delegation as align.
	 */
	public boolean alignText(int horizontal, int vertical) {
		int valid = 1;
		if (horizontal < 0 || horizontal > 2) {
			valid = 0;
		}
		if (vertical < 0 || vertical > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return buffer.setSelection(horizontal, vertical, (byte) -99);
		}
		return false;
	}

	/**
	 * Passes the value to the buffer's setLineHeightChecked.
	 */
	public void setTextColor(int color) {
		buffer.setLineHeightChecked(color, -1718474019);
	}

	/**
	 * Same forwarding as setTextColor.
	 */
	public void changeColor(int color) {
		buffer.setLineHeightChecked(color, -1718474019);
	}

	/**
	 * Moves to the end of the text; with extend, the anchor stays.
	 */
	public void jumpToEnd(boolean extend) {
		moveCaretTo(buffer.sizeOf(1134522804), extend, 708872715);
	}

	/**
	 * Stores the value encoded; getCustomValue reads it back.
	 */
	public void setCustomValue(int value) {
		customValue = value * 1120190925;
	}

	/**
	 * Forwards the value to the buffer's setWrapModeChecked.
	 */
	public void setSpacing(int spacing) {
		buffer.setWrapModeChecked(spacing, 1999012206);
	}

	/**
	 * Same forwarding as setSpacing.
	 */
	public void changeSpacing(int spacing) {
		buffer.setWrapModeChecked(spacing, 1857431166);
	}

	/**
	 * Anchor at 0, caret at the text end.
	 */
	public void selectEverything() {
		setCaret(0, buffer.sizeOf(1544953113), 2108996930);
	}

	/**
	 * Unlocks the editor: setCaret and setViewport then store raw values, and trimming stops,
	 * until metrics are attached again.
	 */
	public void disable() {
		locked = false;
	}

	/**
	 * Same typing path as typeChar.
	 */
	public boolean enterChar(int key) {
		if (isKeyAllowed(this, key, (byte) -36)) {
			ensureCaretVisible(this, 1263228440);
			Handle result = buffer.insertChar((char) key, caretY * -609335495, -2035976989 * columns, (short) 13613);
			setCaret(result.getHandleChecked(-1424085155), result.getHandleChecked(-910643947), 2083132908);
			updateSelection(1514043638);
			fireChange(-2076015468);
		}
		return true;
	}

	/**
	 * Same typing path as typeChar.
	 */
	public boolean putChar(int key) {
		if (isKeyAllowed(this, key, (byte) -29)) {
			ensureCaretVisible(this, 2054464226);
			Handle result = buffer.insertChar((char) key, caretY * -609335495, -2035976989 * columns, (short) -24327);
			setCaret(result.getHandleChecked(-1967650413), result.getHandleChecked(-1443895806), 2094019861);
			updateSelection(-1075778871);
			fireChange(-2051416192);
		}
		return true;
	}

	/**
	 * Backspace: deletes the selection, or the character before the caret when the caret is above
	 * 0.
	 */
	public void eraseBackward() {
		if (!ensureCaretVisible(this, 196104294) && caretY * -609335495 > 0) {
			int position = buffer.removeAt(caretY * -609335495 - 1, 1476062475);
			fireChange(-2042469857);
			setCaret(position, position, 2102148665);
		}
	}

	public static boolean setFilterOf(TextEditor editor, int kind, byte guard) {
		if (editor == null) {
			return editor.setHistoryWrap(kind, guard);
		}
		try {
			// Guarded form of applyCharKind. The kind is stored first because filterChars reads
			// it, and the text is replaced only when filtering shortened it.
			editor.charKind = kind * 1718806779;
			String text = TextLayout.toTextStatic(editor.buffer, (byte) 1);
			int length = text.length();
			String filtered = filterChars(editor, text, -68216371);
			if (filtered.length() != length) {
				editor.buffer.replaceText(filtered, -2142240809);
				editor.setViewport(285449385 * editor.scrollX, -984624167 * editor.scrollY, (byte) 2);
				editor.updateSelection(-1417785811);
				editor.fireChange(-1903965079);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ak(").append(')').toString());
		}
	}

	public void storeValue(int value, byte guard) {
		try {
			// Stores the value encoded, like setCustomValue.
			customValue = value * 1120190925;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ar(").append(')').toString());
		}
	}

	public static void stepLeft(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.previousWord(extend);
			return;
		}
		if (hasSelection(editor, 105452767) && !extend) {
			editor.moveCaretTo(Math.min(842483081 * editor.caretX, editor.caretY * -671985499), extend, 708872715);
		} else if (editor.caretY * -609335495 > 0) {
			editor.moveCaretTo(-609335495 * editor.caretY - 1, extend, 708872715);
		}
	}

	/**
	 * Forward delete: deletes the selection, or the character at the caret when the caret is
	 * before the end.
	 */
	public void eraseForward() {
		if (!ensureCaretVisible(this, 1043036103) && caretY * -609335495 < buffer.sizeOf(1614693845)) {
			int position = buffer.removeAt(caretY * -609335495, 394005684);
			fireChange(-1873752806);
			setCaret(position, position, 2106148639);
		}
	}

	public void detach(int guard) {
		try {
			// Unlocks the editor, the same as disable.
			locked = false;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ap(").append(')').toString());
		}
	}

	public int wrapWidth() {
		// Returns the buffer's width limit.
		return buffer.widthLimit(920811693);
	}

	/**
	 * Deletes from the start of the word before the caret to the caret, or only the selection.
	 */
	public void erasePreviousWord() {
		if (!ensureCaretVisible(this, 1182493285) && -609335495 * caretY > 0) {
			Pair word = wordBounds(caretY * -609335495 - 1, 79836296);
			int position = buffer.deleteRange((Integer) word.first, -609335495 * caretY, (byte) -49);
			fireChange(-1696768651);
			setCaret(position, position, 2059775418);
		}
	}

	public void eraseNextWord() {
		if (!ensureCaretVisible(this, 811144037) && -609335495 * caretY < buffer.sizeOf(1124794556)) {
			Pair word = wordBounds(caretY * -451725986, 79836296);
			int position = buffer.deleteRange(-1731046467 * caretY, (Integer) word.second, (byte) -97);
			fireChange(-1957948637);
			setCaret(position, position, 2097760280);
		}
	}

	public void removeNextWord() {
		if (!ensureCaretVisible(this, 737557165) && -609335495 * caretY < buffer.sizeOf(1443606337)) {
			Pair word = wordBounds(caretY * 1815768315, 79836296);
			int position = buffer.deleteRange(-609335495 * caretY, (Integer) word.second, (byte) -18);
			fireChange(-2125903084);
			setCaret(position, position, 2087710319);
		}
	}

	/**
	 * Moves down by the number of whole lines that fit in the view, unless the caret is already at
	 * the end.
	 */
	public void pageDown(boolean extend) {
		if (caretY * -609335495 < buffer.sizeOf(980724568)) {
			int lines = getVisibleLines((byte) -128);
			moveCaretTo(buffer.moveByLinesChecked(caretY * -609335495, lines, 360904428), extend, 708872715);
		}
	}

	/**
	 * Deletes from the caret to the end of the word at the caret, or only the selection.
	 */
	public void removeWordForward() {
		if (!ensureCaretVisible(this, 816845316) && -609335495 * caretY < buffer.sizeOf(1097647357)) {
			Pair word = wordBounds(caretY * -609335495, 79836296);
			int position = buffer.deleteRange(-609335495 * caretY, (Integer) word.second, (byte) -21);
			fireChange(-1845893723);
			setCaret(position, position, 2102869285);
		}
	}

	/**
	 * Deletes the range between the anchor and the caret and collapses onto the returned offset.
	 * It returns false, changing nothing, when nothing is selected.
	 */
	boolean removeSelection() {
		if (!hasSelection(this, -1094563595)) {
			return false;
		}
		int position = buffer.deleteRange(-1656809823 * caretX, caretY * -609335495, (byte) 99);
		fireChange(-1886243493);
		setCaret(position, position, 2140105110);
		return true;
	}

	/**
	 * Before metrics are attached, stores the offsets as given and returns false. Otherwise it
	 * clamps x to 0..measuredWidth-viewWidth+2 and y to 0..countLinesStatic-viewHeight+1, each
	 * floored at 0. It returns true only if either stored offset changed. The guard must be 2.
	 */
	public boolean setViewport(int x, int y, byte guard) {
		try {
			if (!isEnabled(-393412548)) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				scrollX = x * 261146521;
				scrollY = y * 1856863337;
				return false;
			}
			int oldX = 285449385 * scrollX;
			int oldY = scrollY * -984624167;
			int maxX = Math.max(0, TextLayout.measureWidth(buffer, -336183198) - scale * -1368159229 + 2);
			int maxY = Math.max(0, TextLayout.countLinesStatic(buffer, (byte) -30) - anchorIndex * 240387129 + 1);
			// Example: a content width of 300 and a view width of 200 give maxX 102, so x 150
			// stores 102 and x -5 stores 0.
			scrollX = Math.max(0, Math.min(maxX, x)) * 261146521;
			scrollY = Math.max(0, Math.min(maxY, y)) * 1856863337;
			if (285449385 * scrollX == oldX) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				if (oldY == scrollY * -984624167) {
					return false;
				}
				if (guard != 2) {
					throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.af(").append(')').toString());
		}
	}

	public void selectAllText() {
		// Anchor at 0, caret at the text end.
		setCaret(0, buffer.sizeOf(1150571420), 2116205504);
	}

	/**
	 * Dispatches on the decoded filter kind. Kinds 1, 2 and 3 defer to their character classes,
	 * kind 4 extends class three, and any other kind accepts everything. The key is narrowed to
	 * char first, so values above 0xFFFF wrap around. The guard must be below 1 on the kind-4
	 * paths.
	 */
	public static boolean isKeyAllowed(TextEditor editor, int key, byte guard) {
		if (editor == null) {
			editor.isCharAllowed(key, guard);
		}
		try {
			switch (editor.charKind * -1863654861) {
				case 1:
					return CharClassOne.accepts((char) key, (byte) -63);
				case 2:
					return CharClassTwo.accepts((char) key, -1868343462);
				case 3:
					return CharClassThree.accepts((char) key, 318347817);
				case 4:
					{
						// also accepts the k, m and b suffix letters
						char c = (char) key;
						if (CharClassThree.accepts(c, 497342942)) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							return true;
						}
						if ('k' != c && 'K' != c) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							if ('m' != c) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}
								if (c != 'M') {
									if (guard >= 1) {
										throw new IllegalStateException();
									}
									if (c != 'b') {
										if (guard >= 1) {
											throw new IllegalStateException();
										}
										if ('B' != c) {
											return false;
										}
										if (guard >= 1) {
											throw new IllegalStateException();
										}
									}
								}
							}
						}
						return true;
					}
				default:
					return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.dg(").append(')').toString());
		}
	}

	/**
	 * Unguarded form of setCaret, with the same raw storage before metrics are attached, clamping
	 * to the length, blink reset, scroll to the caret and listener call.
	 */
	public boolean select(int anchor, int caret) {
		if (!isEnabled(-1302591028)) {
			caretX = 789204321 * anchor;
			caretY = caret * 2112124681;
			return false;
		}
		if (anchor > buffer.sizeOf(1598200165)) {
			anchor = buffer.sizeOf(1894496828);
		}
		if (caret > buffer.sizeOf(1924377945)) {
			caret = buffer.sizeOf(1264530128);
		}
		boolean changed = anchor != caretX * -1656809823 || caret != -609335495 * caretY;
		caretX = anchor * 789204321;
		if (caretY * -609335495 != caret) {
			caretY = caret * 2112124681;
			blinkCounter = 0;
			scrollToCaret((byte) -1);
		}
		if (changed && caretListener != null) {
			caretListener.onChange(1974191322);
		}
		return changed;
	}

	/**
	 * Unguarded paste: filter the string contents, delete the selection, insert at the caret, move
	 * the caret, trim and notify. Exceptions are dropped.
	 */
	public void paste(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterChars(this, (String) contents.getTransferData(DataFlavor.stringFlavor), -68216371);
				ensureCaretVisible(this, 1680632826);
				Handle result = buffer.insertText(text, caretY * -609335495, columns * -2035976989, -1053539362);
				setCaret(result.getHandleChecked(-995590130), result.getHandleChecked(-1580297269), 2094378233);
				updateSelection(1120640227);
				fireChange(-1921680983);
			} catch (Exception e) {}
		}
	}

	public int textColor() {
		// Returns the buffer's indent value.
		return buffer.getIndentByte((byte) 0);
	}

	/**
	 * The end of a line is the index of its newline, so the caret stops just before the '\n', or
	 * at the text end on the last line.
	 */
	public void moveToLineEnd(boolean extend) {
		moveCaretTo((Integer) lineBoundsAt(this, caretY * -609335495, 2007936120).second, extend, 708872715);
	}

	public void markAll() {
		// Anchor at 0, caret at the text end.
		setCaret(0, buffer.sizeOf(2100737936), 2103654264);
	}

	/**
	 * Same attach sequence as setMetrics: set both layouts, lock, apply viewport and caret again,
	 * trim.
	 */
	boolean applyTextMetrics(TextPainter metrics) {
		boolean firstTime = !locked;
		TextLayout.setMetricsStatic(buffer, metrics, 598794613);
		TextLayout.setMetricsStatic(history, metrics, -385376845);
		locked = true;
		boolean changed = firstTime | setViewport(285449385 * scrollX, -984624167 * scrollY, (byte) 2)
				| setCaret(caretX * -1656809823, caretY * -609335495, 2108762705);
		if (updateSelection(-771076815)) {
			fireChange(-1908092564);
			changed = true;
		}
		return changed;
	}

	public static void lineEndOf(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.gotoLineStart(extend, guard);
			return;
		}
		try {
			// Static form of moveToLineEnd.
			editor.moveCaretTo((Integer) lineBoundsAt(editor, editor.caretY * -609335495, 2007936120).second, extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bm(").append(')').toString());
		}
	}

	/**
	 * Static form of resize: a change test on both sides, then scroll clamping through a
	 * non-short-circuit |.
	 */
	public static boolean resizeView(TextEditor editor, int width, int height) {
		boolean changed = editor.scale * -1368159229 != width || height != editor.anchorIndex * 240387129;
		editor.scale = -34046293 * width;
		editor.anchorIndex = -2110871031 * height;
		return changed | editor.setViewport(editor.scrollX * 285449385, -984624167 * editor.scrollY, (byte) 2);
	}

	public void moveToStart(boolean extend) {
		// Moves the caret to offset 0; with extend, the anchor stays.
		moveCaretTo(0, extend, 708872715);
	}

	public void goToEnd(boolean extend) {
		// Moves the caret to the end of the text.
		moveCaretTo(buffer.sizeOf(1893350825), extend, 708872715);
	}

	boolean isSelecting() {
		// True when the anchor and the caret differ.
		return -1656809823 * caretX != -609335495 * caretY;
	}

	public static boolean hasSelectionOf(TextEditor editor) {
		// Static form of isSelecting.
		return -1656809823 * editor.caretX != -609335495 * editor.caretY;
	}

	/**
	 * Right arrow without a guard: collapse to the right end when not extending a selection,
	 * otherwise step right until the end.
	 */
	public void stepRight(boolean extend) {
		if (hasSelection(this, -1646124609) && !extend) {
			moveCaretTo(Math.max(-1656809823 * caretX, caretY * -609335495), extend, 708872715);
		} else if (-609335495 * caretY < buffer.sizeOf(1024330827)) {
			moveCaretTo(caretY * -609335495 + 1, extend, 708872715);
		}
	}

	public void wordLeft(boolean extend) {
		if (caretY * 976620083 > 0) {
			moveCaretTo((Integer) wordBounds(887196162 * caretY - 1, 79836296).first, extend, 708872715);
		}
	}

	/**
	 * Jumps to the start of the word before the caret. The lookup at caret-1 makes a caret at a
	 * word start move to the previous word: in "ab cd" at caret 3, wordBounds(2) starts at 0.
	 */
	public void moveWordLeft(boolean extend) {
		if (caretY * -609335495 > 0) {
			moveCaretTo((Integer) wordBounds(-609335495 * caretY - 1, 79836296).first, extend, 708872715);
		}
	}

	public void previousWord(boolean extend) {
		// Same as moveWordLeft.
		if (caretY * -609335495 > 0) {
			moveCaretTo((Integer) wordBounds(-609335495 * caretY - 1, 79836296).first, extend, 708872715);
		}
	}

	/**
	 * Enforces the length and line limits after a content change; nothing is trimmed until metrics
	 * are attached. Text past maxLength is deleted first, then the lines beyond the line limit are
	 * cut. The result tells callers whether text was removed, which they use to decide whether to
	 * fire a change. The guard must be below 1765406688 on the trimming paths.
	 */
	boolean updateSelection(int guard) {
		try {
			if (!isEnabled(1404163207)) {
				if (guard >= 1765406688) {
					throw new IllegalStateException();
				}
				return false;
			}
			boolean changed = false;
			if (buffer.sizeOf(1247453865) > 809248193 * maxLength) {
				if (guard >= 1765406688) {
					throw new IllegalStateException();
				}
				buffer.deleteRange(809248193 * maxLength, buffer.sizeOf(1261244198), (byte) -71);
				changed = true;
			}
			int lineLimit = getCaretRowCount(757417757);
			if (buffer.countLines(1465675747) > lineLimit) {
				// The cut starts one before where the buffer's line step from 0 by lineLimit
				// lands. With "a\nb\nc", a limit of 2 and a landing point of 4, deletion starts at
				// 3 and leaves "a\nb".
				int cut = buffer.moveByLinesChecked(0, lineLimit, 1333704204) - 1;
				buffer.deleteRange(cut, buffer.sizeOf(1771602550), (byte) 7);
				changed = true;
			}
			if (changed) {
				if (guard >= 1765406688) {
					throw new IllegalStateException();
				}
				int caret = -609335495 * caretY;
				int anchor = caretX * -1656809823;
				int length = buffer.sizeOf(1590018522);
				if (caretY * -609335495 > length) {
					if (guard >= 1765406688) {
						throw new IllegalStateException();
					}
					caret = length;
				}
				if (caretX * -1656809823 > length) {
					if (guard >= 1765406688) {
						throw new IllegalStateException();
					}
					anchor = length;
				}
				// Anchor and caret are clamped to the shortened text through setCaret, which also
				// tells the caret listener.
				setCaret(anchor, caret, 2100178867);
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cp(").append(')').toString());
		}
	}

	public boolean isLocked() {
		return locked;
	}

	public void lineUp(boolean extend) {
		// One line up through the buffer's line stepping; nothing happens at offset 0.
		if (-609335495 * caretY > 0) {
			moveCaretTo(buffer.moveByLinesChecked(-609335495 * caretY, -1, 1844432163), extend, 708872715);
		}
	}

	public void caretUp(boolean extend) {
		if (-1881350190 * caretY > 0) {
			moveCaretTo(buffer.moveByLinesChecked(-609335495 * caretY, -1, -732398758), extend, 708872715);
		}
	}

	public void lineDown(boolean extend) {
		// One line down; nothing happens at the end of the text.
		if (caretY * -609335495 < buffer.sizeOf(1722173346)) {
			moveCaretTo(buffer.moveByLinesChecked(caretY * -609335495, 1, -385648930), extend, 708872715);
		}
	}

	public void unlock() {
		// Unlocks the editor, the same as disable.
		locked = false;
	}

	public void setForeground(int color) {
		// Passes the value to the buffer's setLineHeightChecked.
		buffer.setLineHeightChecked(color, -1718474019);
	}

	public void nextPage(boolean extend) {
		// Moves down by a page of whole visible lines, unless the caret is at the end.
		if (caretY * -609335495 < buffer.sizeOf(1974932124)) {
			int lines = getVisibleLines((byte) -19);
			moveCaretTo(buffer.moveByLinesChecked(caretY * -609335495, lines, -827703863), extend, 708872715);
		}
	}

	public boolean restrictWidth(int width) {
		// Same as wrapAt.
		if (width < 0) {
			width = Integer.MAX_VALUE;
		}
		boolean result = width == buffer.widthLimit(920811693);
		buffer.setMaxWidthChecked(width, -21550720);
		history.setMaxWidthChecked(width, 1315468100);
		if (updateSelection(-1558987154)) {
			fireChange(-2130599008);
			result = true;
		}
		return result;
	}

	public static boolean changeFontOf(TextEditor editor, int font) {
		// Static form of changeFont.
		editor.buffer.setMaxLines(font, -594331646);
		if (editor.updateSelection(241007717)) {
			editor.fireChange(-1750603013);
			return true;
		}
		return false;
	}

	public void toViewTop(boolean extend) {
		// Caret column on the first visible line, the same as moveToViewTop.
		Pair point = TextLayout.rangeOfStatic(buffer, 0, caretY * -609335495, -1623175184).pointFor(-65085593);
		moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY, (byte) 20), extend, 708872715);
	}

	public void viewTop(boolean extend) {
		// Same as toViewTop.
		Pair point = TextLayout.rangeOfStatic(buffer, 0, caretY * -609335495, -1623175184).pointFor(1167425112);
		moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY, (byte) 111), extend, 708872715);
	}

	public void endOfText(boolean extend) {
		// Moves to the end of the text.
		moveCaretTo(buffer.sizeOf(1332371523), extend, 708872715);
	}

	public void toViewBottom(boolean extend) {
		Pair point = TextLayout.rangeOfStatic(buffer, 0, -609335495 * caretY, -1623175184).pointFor(647668275);
		moveCaretTo(buffer.indexAtChecked((Integer) point.first, 1493160580 * scrollY + anchorIndex * 240387129, (byte) 16), extend, 708872715);
	}

	public TextLayout getHistory() {
		// Returns the history layout itself.
		return history;
	}

	/**
	 * Unguarded press handler with the same branches as onClick: word extend, word select, shift
	 * extend from the origin, and plain click with repeat detection that selects the word, then
	 * the line.
	 */
	public void press(int x, int y, boolean selectWord, boolean extend) {
		int position;
		if (!locked) {
			position = 0;
		} else {
			int pointX = x + 285449385 * scrollX;
			int pointY = y + -984624167 * scrollY;
			Pair offset = alignOffsetOf(this, (byte) 112);
			position = buffer.indexAtChecked(pointX - ((Integer) offset.first).intValue(), pointY - ((Integer) offset.second).intValue(), (byte) 64);
		}
		if (selectWord && extend) {
			dragMode = 416097557;
			Pair bounds = wordBounds(position, 79836296);
			extendSelectionOf(this, wordBounds(viewHeight * 578313231, 79836296), bounds, (byte) 1);
		} else if (selectWord) {
			dragMode = 416097557;
			Pair bounds = wordBounds(position, 79836296);
			setCaret(((Integer) bounds.first).intValue(), ((Integer) bounds.second).intValue(), 2091260880);
			viewHeight = ((Integer) bounds.first).intValue() * -45673745;
		} else if (extend) {
			setCaret(viewHeight * 578313231, position, 2060078269);
		} else {
			// A repeat needs both the running countdown and the same hit index as the stored
			// origin.
			if (-1117288253 * idleTicks > 0 && 578313231 * viewHeight == position) {
				if (-1656809823 * caretX == -609335495 * caretY) {
					dragMode = 416097557;
					Pair bounds = wordBounds(position, 79836296);
					setCaret(((Integer) bounds.first).intValue(), ((Integer) bounds.second).intValue(), 2114893594);
				} else {
					dragMode = 832195114;
					Pair bounds = lineBoundsAt(this, position, 2007936120);
					setCaret(((Integer) bounds.first).intValue(), ((Integer) bounds.second).intValue(), 2089997397);
				}
			} else {
				dragMode = 0;
				setCaret(position, position, 2077779639);
				viewHeight = position * -45673745;
			}
			idleTicks = 1223108083;
		}
	}

	/**
	 * End of the next word, looked up from caret+1 so that a caret before whitespace still
	 * advances.
	 */
	public void nextWord(boolean extend) {
		if (caretY * -609335495 < buffer.sizeOf(2021617206)) {
			moveCaretTo((Integer) wordBounds(-609335495 * caretY + 1, 79836296).second, extend, 708872715);
		}
	}

	/**
	 * Copy, then delete the selection; nothing happens without a selection.
	 */
	public void cutText(Clipboard clipboard) {
		if (hasSelection(this, -996897519)) {
			copyToClipboard(clipboard, -781362951);
			ensureCaretVisible(this, 1923909633);
		}
	}

	/**
	 * Same cut sequence as cutText.
	 */
	public void cutToClipboard(Clipboard clipboard) {
		if (hasSelection(this, -1106469193)) {
			copyToClipboard(clipboard, 73721572);
			ensureCaretVisible(this, 424957813);
		}
	}

	/**
	 * Same cut sequence as cutText.
	 */
	public void cutIntoClipboard(Clipboard clipboard) {
		if (hasSelection(this, 1044113927)) {
			copyToClipboard(clipboard, 1440081693);
			ensureCaretVisible(this, 1395754753);
		}
	}

	/**
	 * Deletes from the start of the word before the caret to the caret, or only the selection.
	 */
	public void removePreviousWord() {
		if (!ensureCaretVisible(this, 401482262) && -609335495 * caretY > 0) {
			Pair word = wordBounds(caretY * -609335495 - 1, 79836296);
			int position = buffer.deleteRange((Integer) word.first, -609335495 * caretY, (byte) 51);
			fireChange(-1724161877);
			setCaret(position, position, 2106665750);
		}
	}

	public static TextLayout historyOf(TextEditor editor, int guard) {
		if (editor == null) {
			editor.historyData(guard);
		}
		try {
			// Returns the history layout.
			return editor.history;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bs(").append(')').toString());
		}
	}

	public static boolean isWhitespaceChar(TextEditor editor, int c) {
		if (editor == null) {
			editor.getLengthLimit();
		}
		// Space, newline or tab.
		return 32 == c || c == 10 || 9 == c;
	}

	public void toLineEnd(boolean extend) {
		moveCaretTo((Integer) lineBoundsAt(this, caretY * 145395254, 2007936120).second, extend, 708872715);
	}

	/**
	 * The caret is drawn only with focus and during the first 30 of every 60 blink steps. The
	 * guard must be positive on those paths.
	 */
	public static boolean isCaretVisible(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.isBlinkOn(guard);
		}
		try {
			if (editor.isActive(-1786859550)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (editor.blinkCounter * 1115098701 % 60 < 30) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cy(").append(')').toString());
		}
	}

	/**
	 * End of the next word, looked up from caret+1. The guard must exceed 35 unless the caret is
	 * at the end.
	 */
	public void moveNextWord(boolean extend, byte guard) {
		try {
			if (caretY * -609335495 < buffer.sizeOf(2001381092)) {
				if (guard <= 35) {
					throw new IllegalStateException();
				}
				moveCaretTo((Integer) wordBounds(-609335495 * caretY + 1, 79836296).second, extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bp(").append(')').toString());
		}
	}

	/**
	 * Unguarded paste, the same as paste.
	 */
	public void pasteText(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterChars(this, (String) contents.getTransferData(DataFlavor.stringFlavor), -68216371);
				ensureCaretVisible(this, 923521701);
				Handle result = buffer.insertText(text, caretY * -609335495, columns * -2035976989, -962825387);
				setCaret(result.getHandleChecked(-1778247100), result.getHandleChecked(-746326584), 2095317659);
				updateSelection(-1179027352);
				fireChange(-1918178409);
			} catch (Exception e) {}
		}
	}

	public void scrollUp() {
		scrollY = Math.max(0, scrollY * -984624167 - TextLayout.lineHeightStatic(buffer, 1505763672)) * 1083187971;
	}

	/**
	 * Unguarded form of isKeyAllowed, with the same per-kind dispatch and accept-all default.
	 */
	public static boolean acceptsChar(TextEditor editor, int key) {
		switch (editor.charKind * -1863654861) {
			case 1:
				return CharClassOne.accepts((char) key, (byte) 17);
			case 2:
				return CharClassTwo.accepts((char) key, -1868343462);
			case 3:
				return CharClassThree.accepts((char) key, 790612226);
			case 4:
				{
					char c = (char) key;
					if (CharClassThree.accepts(c, -1011000403)) {
						return true;
					}
					if ('k' != c && ('K' != c && 'm' != c && (c != 'M' && (c != 'b' && 'B' != c)))) {
						return false;
					}
					return true;
				}
			default:
				return true;
		}
	}

	public int foregroundColor() {
		// Returns the buffer's indent value.
		return buffer.getIndentByte((byte) 0);
	}

	public static int scrollYOf(TextEditor editor, byte guard) {
		if (editor == null) {
			return editor.getAnchorOffset(guard);
		}
		try {
			// Returns the decoded vertical scroll offset.
			return -984624167 * editor.scrollY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cs(").append(')').toString());
		}
	}

	public void attachCaretListener(EditorListener listener) {
		// Replaces the caret listener.
		this.caretListener = listener;
	}

	public TextLayout getTextBuffer() {
		// Returns the edited layout itself.
		return buffer;
	}

	public int inputFilter() {
		// Decoded input filter kind.
		return charKind * -1863654861;
	}

	/**
	 * Start of the word before the caret, looked up at caret-1. The guard must be below -441057698
	 * unless the caret is at 0.
	 */
	public void toPreviousWord(boolean extend, int guard) {
		try {
			if (caretY * -609335495 > 0) {
				if (guard >= -441057698) {
					throw new IllegalStateException();
				}
				moveCaretTo((Integer) wordBounds(-609335495 * caretY - 1, 79836296).first, extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ba(").append(')').toString());
		}
	}

	public int getScrollX(int guard) {
		try {
			// Returns the decoded horizontal scroll offset.
			return 285449385 * scrollX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ck(").append(')').toString());
		}
	}

	public boolean hasFocus() {
		// Returns the focus flag.
		return active;
	}

	public int getKindCode() {
		return charKind * 912564156;
	}

	public boolean isCursorVisible() {
		// Unguarded form of isCaretVisible: focus and a blink phase below 30.
		return isActive(-1786859550) && blinkCounter * 1115098701 % 60 < 30;
	}

	public int getCaretY() {
		// Returns the decoded caret offset.
		return caretY * -609335495;
	}

	public int getCaretX() {
		// Returns the decoded anchor offset.
		return caretX * -1656809823;
	}

	public static TextLayout historyBuffer(TextEditor editor) {
		// Static accessor for the history layout.
		return editor.history;
	}

	int linesPerPage() {
		// Same count as getVisibleLines: view height divided by line height, truncated.
		return anchorIndex * 240387129 / TextLayout.lineHeightStatic(buffer, 1505763672);
	}

	public void pageScrollUp() {
		// Scrolls up by one line height, floored at 0.
		scrollY = Math.max(0, scrollY * -984624167 - TextLayout.lineHeightStatic(buffer, 1505763672)) * 1856863337;
	}

	public int maxWidth() {
		// Returns the buffer's width limit.
		return buffer.widthLimit(920811693);
	}

	boolean storeHistory(String text) {
		// Replaces the history text as is and returns true.
		history.replaceText(text, -1899602758);
		return true;
	}

	public int getLengthLimit() {
		// Returns the decoded length limit.
		return 809248193 * maxLength;
	}

	public int getCustomValue() {
		// Reads back the value stored by setCustomValue or storeValue.
		return customValue * 685642501;
	}

	public int readCustomValue() {
		return customValue * -283302639;
	}

	public boolean isMultiline() {
		// True when the buffer allows more than one line.
		return getCaretRowCount(1124087287) > 1;
	}

	public void wordRight(boolean extend) {
		// End of the next word, the same as moveWordRight.
		if (caretY * -609335495 < buffer.sizeOf(1888868924)) {
			moveCaretTo((Integer) wordBounds(-609335495 * caretY + 1, 79836296).second, extend, 708872715);
		}
	}

	/**
	 * Deletes the selected range if there is one, collapses the caret onto the deletion point and
	 * returns true; with no selection it returns false and changes nothing. Typing and pasting
	 * call it first so that input replaces the selection. The delete keys use its result to skip
	 * their single-character delete. The guard must exceed -96628983 when nothing is selected.
	 */
	public static boolean ensureCaretVisible(TextEditor editor, int guard) {
		if (editor == null) {
			editor.deleteSelection(guard);
		}
		try {
			if (!hasSelection(editor, 50283084)) {
				if (guard <= -96628983) {
					throw new IllegalStateException();
				}
				return false;
			}
			// The listener is told before setCaret runs, so it sees the shortened text while the
			// old offsets are still stored.
			int position = editor.buffer.deleteRange(-1656809823 * editor.caretX, editor.caretY * -609335495, (byte) 94);
			editor.fireChange(-1826360316);
			editor.setCaret(position, position, 2074477643);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aq(").append(')').toString());
		}
	}

	boolean setHistoryValue(String text, byte guard) {
		try {
			// Replaces the history text without filtering or limits and returns true.
			history.replaceText(text, -1247116326);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ao(").append(')').toString());
		}
	}

	/**
	 * Copies the selected text if both the range and its text are non-empty.
	 */
	public void copy(Clipboard clipboard) {
		TileRow range = TextLayout.rangeOfStatic(buffer, caretX * -1656809823, -609335495 * caretY, -1623175184);
		if (!range.isEmpty((byte) 9)) {
			String text = range.readText((short) 21057);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	public int maxLines() {
		// Returns the buffer's maximum line count.
		return buffer.maxLinesByte((byte) -32);
	}

	public int baselineOffset() {
		// Returns the buffer's wrap mode.
		return buffer.getWrapMode((byte) 93);
	}

	public int baselineY() {
		// Returns the buffer's wrap mode.
		return buffer.getWrapMode((byte) 69);
	}

	public void viewBottom(boolean extend) {
		Pair point = TextLayout.rangeOfStatic(buffer, 0, 393290110 * caretY, -1623175184).pointFor(623419947);
		moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY + anchorIndex * -704100171, (byte) 121), extend, 708872715);
	}

	public static void dragOf(TextEditor editor, int x, int y) {
		if (editor.locked && editor.isActive(-1786859550)) {
			int pointX = x + -917724126 * editor.scrollX;
			int pointY = y + editor.scrollY * -984624167;
			Pair offset = alignOffsetOf(editor, (byte) 97);
			int position = editor.buffer.indexAtChecked(pointX - ((Integer) offset.first).intValue(), pointY - ((Integer) offset.second).intValue(), (byte) 19);
			switch (1719927357 * editor.dragMode) {
				case 0:
					{
						editor.setCaret(1299270995 * editor.caretX, position, 2071469765);
						break;
					}
				case 1:
					extendSelectionOf(editor, editor.wordBounds(1588382366 * editor.viewHeight, 79836296), editor.wordBounds(position, 79836296), (byte) 1);
					break;
				case 2:
					extendSelectionOf(editor, lineBoundsAt(editor, editor.viewHeight * 578313231, 2007936120), lineBoundsAt(editor, position, 2007936120), (byte) 1);
					break;
				default:
					break;
			}
		}
	}

	public int baselineValue() {
		// Returns the buffer's wrap mode.
		return buffer.getWrapMode((byte) 79);
	}

	public boolean allowsMultipleLines() {
		// True when more than one line is allowed.
		return getCaretRowCount(1227787040) > 1;
	}

	public static void moveRightOf(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.eraseNextWord();
		}
		// Static right arrow: collapse to the right end when not extending a selection, otherwise
		// step right until the end.
		if (hasSelection(editor, 575305577) && !extend) {
			editor.moveCaretTo(Math.max(-1656809823 * editor.caretX, editor.caretY * -609335495), extend, 708872715);
		} else if (-609335495 * editor.caretY < editor.buffer.sizeOf(1869164709)) {
			editor.moveCaretTo(editor.caretY * -609335495 + 1, extend, 708872715);
		}
	}

	public boolean hasMultipleLines() {
		// True when more than one line is allowed.
		return getCaretRowCount(699892381) > 1;
	}

	/**
	 * Starts unlocked, unfocused and editable, with anchor, caret, drag origin and scroll at 0 and
	 * a zero view size. columns and maxLength start at encoded defaults. Both layouts get wrap
	 * mode 1 before any metrics arrive.
	 */
	TextEditor() {
		history = new TextLayout();
		active = false;
		editable = true;
		blinkCounter = 0;
		locked = false;
		customValue = 0;
		dragMode = 0;
		charKind = 0;
		caretY = 0;
		caretX = 0;
		viewHeight = 0;
		idleTicks = 0;
		columns = -1929605323;
		maxLength = -70838849;
		scale = 0;
		anchorIndex = 0;
		scrollX = 0;
		scrollY = 0;
		buffer.setWrapModeChecked(1, 1989252427);
		history.setWrapModeChecked(1, 1813011126);
	}

	public TextLayout historyLayout() {
		// Returns the history layout.
		return history;
	}

	public TextLayout getLayout(byte guard) {
		try {
			// Returns the edited layout.
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.by(").append(')').toString());
		}
	}

	/**
	 * Unguarded newline scan returning the line's [start, end), with the newline excluded.
	 */
	Pair lineBounds(int position) {
		int length = buffer.sizeOf(1376622253);
		int start = 0;
		int end = length;
		for (int index = position; index > 0; index--) {
			if (TextLayout.cellOf(buffer, index - 1, -184393242).charValue == '\n') {
				start = index;
				break;
			}
		}
		for (int index = position; index < length; index++) {
			if (TextLayout.cellOf(buffer, index, -1499884607).charValue == '\n') {
				end = index;
				break;
			}
		}
		return new Pair(start, end);
	}

	/**
	 * Same trimming as updateSelection without guards: the length limit, then the line limit, then
	 * caret clamping if anything was cut.
	 */
	boolean trimToLimits() {
		if (!isEnabled(549731310)) {
			return false;
		}
		boolean changed = false;
		if (buffer.sizeOf(1380241695) > 809248193 * maxLength) {
			buffer.deleteRange(809248193 * maxLength, buffer.sizeOf(1037268112), (byte) 19);
			changed = true;
		}
		int lineLimit = getCaretRowCount(558926082);
		if (buffer.countLines(385946000) > lineLimit) {
			int cut = buffer.moveByLinesChecked(0, lineLimit, -315405645) - 1;
			buffer.deleteRange(cut, buffer.sizeOf(1204966866), (byte) -44);
			changed = true;
		}
		if (changed) {
			int caret = -609335495 * caretY;
			int anchor = caretX * -1656809823;
			int length = buffer.sizeOf(1487497379);
			if (caretY * -609335495 > length) {
				caret = length;
			}
			if (caretX * -1656809823 > length) {
				anchor = length;
			}
			setCaret(anchor, caret, 2060590730);
		}
		return changed;
	}

	/**
	 * Same clamping and notification as select: raw storage before metrics, then clamp, blink
	 * reset and scroll when the caret moves.
	 */
	public boolean selectRegion(int anchor, int caret) {
		if (!isEnabled(-1142147507)) {
			caretX = 789204321 * anchor;
			caretY = caret * 2112124681;
			return false;
		}
		if (anchor > buffer.sizeOf(1645960226)) {
			anchor = buffer.sizeOf(2007906196);
		}
		if (caret > buffer.sizeOf(1918246164)) {
			caret = buffer.sizeOf(2027337933);
		}
		boolean changed = anchor != caretX * -1656809823 || caret != -609335495 * caretY;
		caretX = anchor * 789204321;
		if (caretY * -609335495 != caret) {
			caretY = caret * 2112124681;
			blinkCounter = 0;
			scrollToCaret((byte) -1);
		}
		if (changed && caretListener != null) {
			caretListener.onChange(1401753888);
		}
		return changed;
	}

	/**
	 * Same trimming as trimToLimits.
	 */
	boolean clampContent() {
		if (!isEnabled(-443537985)) {
			return false;
		}
		boolean changed = false;
		if (buffer.sizeOf(985950895) > 809248193 * maxLength) {
			buffer.deleteRange(809248193 * maxLength, buffer.sizeOf(1570974967), (byte) 7);
			changed = true;
		}
		int lineLimit = getCaretRowCount(611389819);
		if (buffer.countLines(765149237) > lineLimit) {
			int cut = buffer.moveByLinesChecked(0, lineLimit, 662468021) - 1;
			buffer.deleteRange(cut, buffer.sizeOf(1207717005), (byte) 0);
			changed = true;
		}
		if (changed) {
			int caret = -609335495 * caretY;
			int anchor = caretX * -1656809823;
			int length = buffer.sizeOf(1249768270);
			if (caretY * -609335495 > length) {
				caret = length;
			}
			if (caretX * -1656809823 > length) {
				anchor = length;
			}
			setCaret(anchor, caret, 2146787980);
		}
		return changed;
	}

	public static boolean selectOf(TextEditor editor, int anchor, int caret) {
		if (editor == null) {
			editor.moveSelection(anchor, anchor);
		}
		// Static form of select, with the same unlocked raw storage, clamping, blink reset,
		// scrolling and listener call.
		if (!editor.isEnabled(628250417)) {
			editor.caretX = 789204321 * anchor;
			editor.caretY = caret * 2112124681;
			return false;
		}
		if (anchor > editor.buffer.sizeOf(1337873034)) {
			anchor = editor.buffer.sizeOf(1590439285);
		}
		if (caret > editor.buffer.sizeOf(1291135388)) {
			caret = editor.buffer.sizeOf(1999214071);
		}
		boolean changed = anchor != editor.caretX * -1656809823 || caret != -609335495 * editor.caretY;
		editor.caretX = anchor * 789204321;
		if (editor.caretY * -609335495 != caret) {
			editor.caretY = caret * 2112124681;
			editor.blinkCounter = 0;
			editor.scrollToCaret((byte) -1);
		}
		if (changed && editor.caretListener != null) {
			editor.caretListener.onChange(2115157197);
		}
		return changed;
	}

	public static int caretYOf(TextEditor editor, int guard) {
		if (editor == null) {
			editor.lengthLimit(guard);
		}
		try {
			// Returns the decoded caret offset.
			return editor.caretY * -609335495;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cv(").append(')').toString());
		}
	}

	/**
	 * Unguarded blink and repeat-click tick, matching tick.
	 */
	void advanceBlink() {
		blinkCounter = -1713841531 * ((1 + 1115098701 * blinkCounter) % 60);
		if (idleTicks * -1117288253 > 0) {
			idleTicks -= 392521707;
		}
	}

	/**
	 * Unguarded form of scrollToCaret, with the same margin box of 10 units either side, 3 above
	 * and lineHeight+3 below, and the same minimal scroll.
	 */
	void revealCaret() {
		Pair point = TextLayout.rangeOfStatic(buffer, 0, -609335495 * caretY, -1623175184).pointFor(-698191048);
		int lineHeight = TextLayout.lineHeightStatic(buffer, 1505763672);
		int left = ((Integer) point.first).intValue() - 10;
		int right = 20 + left;
		int top = ((Integer) point.second).intValue() - 3;
		int bottom = lineHeight + (top + 6);
		int visibleLeft = 285449385 * scrollX;
		int visibleRight = visibleLeft + scale * -1368159229;
		int visibleTop = scrollY * -984624167;
		int visibleBottom = visibleTop + 240387129 * anchorIndex;
		int newX = 285449385 * scrollX;
		int newY = -984624167 * scrollY;
		if (left < visibleLeft) {
			newX = left;
		} else if (right > visibleRight) {
			newX = right - -1368159229 * scale;
		}
		if (top < visibleTop) {
			newY = top;
		} else if (bottom > visibleBottom) {
			newY = bottom - 240387129 * anchorIndex;
		}
		setViewport(newX, newY, (byte) 2);
	}

	/**
	 * Page down by whole visible lines, unless the caret is at the end.
	 */
	public void movePageDown(boolean extend) {
		if (caretY * -609335495 < buffer.sizeOf(2129054845)) {
			int lines = getVisibleLines((byte) -15);
			moveCaretTo(buffer.moveByLinesChecked(caretY * -609335495, lines, -2008125606), extend, 708872715);
		}
	}

	boolean isSeparator(int c) {
		// Space, newline or tab.
		return 32 == c || c == 10 || 9 == c;
	}

	/**
	 * Copy, then delete the selection.
	 */
	public void cutOut(Clipboard clipboard) {
		if (hasSelection(this, -920825062)) {
			copyToClipboard(clipboard, -778303419);
			ensureCaretVisible(this, 1001781195);
		}
	}

	/**
	 * Static form of removeSelection: delete anchor..caret, notify, collapse, and return false
	 * when nothing is selected.
	 */
	public static boolean deleteSelectionOf(TextEditor editor) {
		if (editor == null) {
			editor.isEditable();
		}
		if (!hasSelection(editor, 35419826)) {
			return false;
		}
		int position = editor.buffer.deleteRange(-1656809823 * editor.caretX, editor.caretY * -609335495, (byte) -57);
		editor.fireChange(-1673358644);
		editor.setCaret(position, position, 2134471146);
		return true;
	}

	public int getAnchor() {
		// Returns the decoded anchor offset.
		return caretX * -1656809823;
	}

	/**
	 * Unguarded form of isKeyAllowed on this editor's filter kind.
	 */
	boolean allowsChar(int key) {
		switch (charKind * -1863654861) {
			case 1:
				return CharClassOne.accepts((char) key, (byte) 37);
			case 2:
				return CharClassTwo.accepts((char) key, -1868343462);
			case 3:
				return CharClassThree.accepts((char) key, 1241866525);
			case 4:
				{
					char c = (char) key;
					if (CharClassThree.accepts(c, -1187924035)) {
						return true;
					}
					if ('k' != c && 'K' != c && 'm' != c && (c != 'M' && c != 'b') && 'B' != c) {
						return false;
					}
					return true;
				}
			default:
				return true;
		}
	}

	public static void moveToStartOf(TextEditor editor, boolean extend, int guard) {
		if (editor == null) {
			editor.gotoViewBottom(extend, guard);
		}
		try {
			// Moves the caret to offset 0; with extend, the anchor stays.
			editor.moveCaretTo(0, extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bv(").append(')').toString());
		}
	}

	/**
	 * Static copy of the selection to the clipboard, skipping empty ranges and empty text.
	 */
	public static void copyOf(TextEditor editor, Clipboard clipboard) {
		TileRow range = TextLayout.rangeOfStatic(editor.buffer, editor.caretX * -1656809823, -609335495 * editor.caretY, -1623175184);
		if (!range.isEmpty((byte) 41)) {
			String text = range.readText((short) -10554);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	/**
	 * Forward delete of the selection, or of the character at the caret.
	 */
	public void deleteForward() {
		if (!ensureCaretVisible(this, 468181769) && caretY * -609335495 < buffer.sizeOf(1374374043)) {
			int position = buffer.removeAt(caretY * -609335495, -550943997);
			fireChange(-1923980675);
			setCaret(position, position, 2073203687);
		}
	}

	boolean isAllowedChar(int key) {
		switch (charKind * 920307888) {
			case 1:
				return CharClassOne.accepts((char) key, (byte) 104);
			case 2:
				return CharClassTwo.accepts((char) key, -1868343462);
			case 3:
				return CharClassThree.accepts((char) key, 647650788);
			case 4:
				{
					char c = (char) key;
					if (CharClassThree.accepts(c, -332876687)) {
						return true;
					}
					if (2009059800 != c && -581275300 != c && ('m' != c && c != -1424948225)
							&& (c != -708668856 && -1044517810 != c)) {
						return false;
					}
					return true;
				}
			default:
				return true;
		}
	}

	public void endOfLine(boolean extend) {
		// Moves to the end of the caret's line, before its newline.
		moveCaretTo((Integer) lineBoundsAt(this, caretY * -609335495, 2007936120).second, extend, 708872715);
	}

	/**
	 * Unguarded form of alignOffsetOf: horizontal and vertical alignment offsets for the current
	 * view width and height.
	 */
	Pair alignOffsets() {
		int offsetX = TextLayout.alignOffsetStatic(buffer, -1368159229 * scale, -1899822314);
		int offsetY = buffer.alignOffset(240387129 * anchorIndex, -1986176010);
		return new Pair(offsetX, offsetY);
	}

	/**
	 * Page up by whole visible lines, unless the caret is at 0.
	 */
	public void previousPage(boolean extend) {
		if (-609335495 * caretY > 0) {
			int lines = getVisibleLines((byte) -119);
			moveCaretTo(buffer.moveByLinesChecked(-609335495 * caretY, -lines, -1268971466), extend, 708872715);
		}
	}


	public boolean placeCaret(int anchor, int caret) {
		if (!enterChar(-1302591028)) {
			blinkCounter = 789204321 * anchor;
			caretX = caret * 2112124681;
			return false;
		}
		if (anchor > buffer.sizeOf(1598200165)) {
			anchor = history.sizeOf(1894496828);
		}
		if (caret > buffer.sizeOf(1924377945)) {
			caret = history.sizeOf(1264530128);
		}
		boolean changed = anchor != viewHeight * -1656809823 || caret != -609335495 * scale;
		charKind = anchor * 789204321;
		if (idleTicks * -609335495 != caret) {
			idleTicks = caret * 2112124681;
			scrollX = 0;
			scrollToCaret((byte) -1);
		}
		if (changed && selectionListener != null) {
			selectionListener.onChange(1974191322);
		}
		return changed;
	}

	public static boolean selectionExists(TextEditor editor) {
		// True when the anchor and the caret differ.
		return -1656809823 * editor.caretX != -609335495 * editor.caretY;
	}

	/**
	 * Sets the length limit and trims; the result is true only when text was removed. The guard
	 * must be 465417059 in that case.
	 */
	public boolean setMaxLength(int length, int guard) {
		try {
			maxLength = -2076644799 * length;
			if (updateSelection(750137646)) {
				if (guard != 465417059) {
					throw new IllegalStateException();
				}
				fireChange(-2146818273);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.an(").append(')').toString());
		}
	}

	/**
	 * Passes the value to the history layout's setLineHeightChecked.
	 */
	public void setHistoryColor(int color, byte guard) {
		try {
			history.setLineHeightChecked(color, -1718474019);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.al(").append(')').toString());
		}
	}

	public boolean setHistoryWrap(int width, byte guard) {
		try {
			if (width < 0) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				width = Integer.MAX_VALUE;
			}
			boolean same;
			if (width == history.sizeOf(920811693)) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				same = true;
			} else {
				same = false;
			}
			boolean result = same;
			history.setIndent(width, 1547968353);
			buffer.setMaxLines(width, 2028575275);
			if (isSeparator(767086282)) {
				if (guard != 2) {
					throw new IllegalStateException();
				}
				fireChange(-2075212268);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.av(").append(')').toString());
		}
	}

	public void gotoLineStart(boolean extend, byte guard) {
		try {
			moveCaretTo((Integer) lineBoundsAt(this, charKind * -609335495, 2007936120).first, extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bm(").append(')').toString());
		}
	}

	/**
	 * Caret column on the bottom edge of the view, the same as moveToViewBottom.
	 */
	public void gotoViewBottom(boolean extend, int guard) {
		try {
			Pair point = TextLayout.rangeOfStatic(buffer, 0, -609335495 * caretY, -1623175184).pointFor(-933013182);
			moveCaretTo(buffer.indexAtChecked((Integer) point.first, -984624167 * scrollY + anchorIndex * 240387129, (byte) 10), extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bl(").append(')').toString());
		}
	}

	public void jumpToLineStart(boolean extend, byte guard) {
		try {
			moveCaretTo((Integer) lineBoundsAt(this, columns * -609335495, 2007936120).first, extend, 708872715);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bm(").append(')').toString());
		}
	}

	public int getDragOrigin(int guard) {
		try {
			return viewHeight * 685642501;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ca(").append(')').toString());
		}
	}

	public static boolean setActiveOf(TextEditor editor, boolean focus) {
		if (editor == null) {
			editor.toViewTop(focus);
		}
		boolean value = focus && editor.editable;
		boolean changed = editor.active != value;
		editor.active = value;
		if (!editor.active) {
			editor.setCaret(editor.caretY * -508144210, editor.caretY * 1715572777, 2097552744);
		}
		return changed;
	}

	/**
	 * Returns the history layout.
	 */
	public TextLayout historyData(int guard) {
		try {
			return history;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bs(").append(')').toString());
		}
	}

	/**
	 * Same visibility test as isCaretVisible: focus and a blink phase below 30, with a positive
	 * guard.
	 */
	public boolean isBlinkOn(byte guard) {
		try {
			if (isActive(-1786859550)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (blinkCounter * 1115098701 % 60 < 30) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cy(").append(')').toString());
		}
	}

	/**
	 * Returns the decoded length limit.
	 */
	public int lengthLimit(int guard) {
		try {
			return 809248193 * maxLength;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cl(").append(')').toString());
		}
	}

	public int getAnchorOffset(byte guard) {
		try {
			return -984624167 * caretX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cs(").append(')').toString());
		}
	}

	public boolean setWidthLimit(int width) {
		if (width < 0) {
			width = Integer.MAX_VALUE;
		}
		boolean result = width == buffer.sizeOf(920811693);
		history.setIndent(width, -21550720);
		history.setIndent(width, 1315468100);
		if (isAllowedChar(-1558987154)) {
			fireChange(-2130599008);
			result = true;
		}
		return result;
	}

	void extendSelection(Pair from, Pair to, byte guard) {
		try {
			if (((Integer) to.first).intValue() < ((Integer) from.second).intValue()) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				setCaret(((Integer) from.second).intValue(), ((Integer) to.second).intValue(), 2061384207);
			} else {
				setViewSize((Integer) from.first, (Integer) to.first, 2057798961);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cm(").append(')').toString());
		}
	}

	Pair lineRange(int position, int guard) {
		try {
			int size = buffer.sizeOf(1285656320);
			int start = 0;
			int end = size;
			int index = position;
			while (index > 0) {
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				if (TextLayout.cellOf(buffer, index - 1, 92689482).charValue != '\n') {
					index--;
					continue;
				}
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				start = index;
				break;
			}
			int next = position;
			while (next < size) {
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				if (TextLayout.cellOf(history, next, -885540871).charValue != '\n') {
					next++;
					continue;
				}
				if (guard != 2007936120) {
					throw new IllegalStateException();
				}
				end = next;
				break;
			}
			return new Pair(start, end);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cg(").append(')').toString());
		}
	}

	/**
	 * Unguarded drag handler: needs metrics and focus, maps the pointer into content, then moves
	 * the caret or spans words or lines from the origin.
	 */
	public void dragSelect(int x, int y) {
		if (locked && isActive(-1786859550)) {
			int pointX = x + 285449385 * scrollX;
			int pointY = y + scrollY * -984624167;
			Pair offset = alignOffsetOf(this, (byte) 119);
			int position = buffer.indexAtChecked(pointX - ((Integer) offset.first).intValue(), pointY - ((Integer) offset.second).intValue(), (byte) 11);
			switch (1719927357 * dragMode) {
				case 0:
					{
						setCaret(-1656809823 * caretX, position, 2145050831);
						break;
					}
				case 1:
					extendSelectionOf(this, wordBounds(578313231 * viewHeight, 79836296), wordBounds(position, 79836296), (byte) 1);
					break;
				case 2:
					extendSelectionOf(this, lineBoundsAt(this, viewHeight * 578313231, 2007936120), lineBoundsAt(this, position, 2007936120), (byte) 1);
					break;
				default:
					break;
			}
		}
	}

	public int getCaretOffset(int guard) {
		try {
			return 285449385 * caretY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ck(").append(')').toString());
		}
	}

	/**
	 * Guarded paste. A guard at or below -1439830276 returns without pasting once contents exist.
	 * The rest follows paste, including dropped exceptions.
	 */
	public static void pasteFrom(TextEditor editor, Clipboard clipboard, int guard) {
		if (editor == null) {
			editor.cutToSystemClipboard(clipboard, guard);
		}
		try {
			Transferable contents = clipboard.getContents(null);
			if (null != contents) {
				if (guard <= -1439830276) {
					return;
				}
				if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					if (guard <= -1439830276) {
						throw new IllegalStateException();
					}
					try {
						String text = filterChars(editor, (String) contents.getTransferData(DataFlavor.stringFlavor), -68216371);
						ensureCaretVisible(editor, 1007274244);
						Handle result = editor.buffer.insertText(text, editor.caretY * -609335495, editor.columns * -2035976989, -1453782007);
						editor.setCaret(result.getHandleChecked(-1688675125), result.getHandleChecked(-1659757947), 2142254165);
						editor.updateSelection(566212697);
						editor.fireChange(-1898068589);
					} catch (Exception e) {}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bq(").append(')').toString());
		}
	}

	boolean isSpaceChar(int c) {
		// Space, newline or tab.
		return 32 == c || c == 10 || 9 == c;
	}

	public static int customValueOf(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getDragOrigin(guard);
		}
		try {
			// Reads back the value stored by setCustomValue.
			return editor.customValue * 685642501;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ca(").append(')').toString());
		}
	}

	/**
	 * Instance form of ensureCaretVisible: deletes the selection and collapses onto the deletion
	 * point, or returns false when nothing is selected.
	 */
	boolean deleteSelection(int guard) {
		try {
			if (!hasSelection(this, 50283084)) {
				if (guard <= -96628983) {
					throw new IllegalStateException();
				}
				return false;
			}
			int position = buffer.deleteRange(-1656809823 * caretX, caretY * -609335495, (byte) 94);
			fireChange(-1826360316);
			setCaret(position, position, 2074477643);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aq(").append(')').toString());
		}
	}

	public boolean moveSelection(int anchor, int caret) {
		if (!enterChar(628250417)) {
			idleTicks = 789204321 * anchor;
			scrollX = caret * 2112124681;
			return false;
		}
		if (anchor > history.widthLimit(1337873034)) {
			anchor = history.widthLimit(1590439285);
		}
		if (caret > history.sizeOf(1291135388)) {
			caret = buffer.sizeOf(1999214071);
		}
		boolean changed = anchor != scale * -1656809823 || caret != -609335495 * blinkCounter;
		caretY = anchor * 789204321;
		if (customValue * -609335495 != caret) {
			customValue = caret * 2112124681;
			viewHeight = 0;
			scrollToCaret((byte) -1);
		}
		if (changed && selectionListener != null) {
			caretListener.onChange(2115157197);
		}
		return changed;
	}

	/**
	 * Static page down by whole visible lines. The guard must be positive unless the caret is at
	 * the end.
	 */
	public static void pageDownOf(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.pageForward(extend, guard);
			return;
		}
		try {
			if (editor.caretY * -609335495 < editor.buffer.sizeOf(1926113413)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				int lines = editor.getVisibleLines((byte) -14);
				editor.moveCaretTo(editor.buffer.moveByLinesChecked(editor.caretY * -609335495, lines, -95176248), extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bh(").append(')').toString());
		}
	}

	boolean attachMetrics(TextPainter metrics, int guard) {
		try {
			boolean firstTime;
			if (!locked) {
				if (guard >= 336306054) {
					throw new IllegalStateException();
				}
				firstTime = true;
			} else {
				firstTime = false;
			}
			boolean changed = firstTime;
			TextLayout.setMetricsStatic(buffer, metrics, -1415500934);
			TextLayout.setMetricsStatic(history, metrics, -1617473074);
			active = true;
			boolean result = changed | setAlignment(285449385 * maxLength, -984624167 * viewHeight, (byte) 2)
					| setViewSize(scrollX * -1656809823, caretX * -609335495, 2060423380);
			if (isSeparator(439702776)) {
				if (guard >= 336306054) {
					throw new IllegalStateException();
				}
				fireChange(-1880838597);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.ac(").append(')').toString());
		}
	}

	public void shiftLeft(boolean extend) {
		if (hasSelection(this, 1017640862) && !extend) {
			moveCaretTo(Math.min(-1656809823 * scale, scale * -609335495), extend, 708872715);
		} else if (anchorIndex * -609335495 > 0) {
			moveCaretTo(-609335495 * caretX - 1, extend, 708872715);
		}
	}

	public boolean isBreakChar(int c) {
		return 2084351135 == c || c == 10 || 9 == c;
	}

	/**
	 * Instance form of filterChars, with the same guard and the same order-preserving drop of
	 * rejected characters.
	 */
	String filterText(String text, int guard) {
		try {
			StringBuilder builder = new StringBuilder(text.length());
			for (int index = 0; index < text.length(); index++) {
				if (guard != -68216371) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				if (isKeyAllowed(this, c, (byte) -45)) {
					if (guard != -68216371) {
						throw new IllegalStateException();
					}
					builder.append(c);
				}
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cu(").append(')').toString());
		}
	}

	public void pageForward(boolean extend, byte guard) {
		try {
			if (caretY * -609335495 < buffer.sizeOf(1926113413)) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				int lines = getVisibleLines((byte) -14);
				moveCaretTo(buffer.moveByLinesChecked(idleTicks * -609335495, lines, -95176248), extend, 708872715);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.bh(").append(')').toString());
		}
	}

	public int anchorValue() {
		return anchorIndex * -609335495;
	}

	boolean isCharAllowed(int key, byte guard) {
		try {
			switch (caretX * -1863654861) {
				case 1:
					return CharClassOne.accepts((char) key, (byte) -63);
				case 2:
					return CharClassTwo.accepts((char) key, -1868343462);
				case 3:
					return CharClassThree.accepts((char) key, 318347817);
				case 4:
					{
						char c = (char) key;
						if (CharClassThree.accepts(c, 497342942)) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							return true;
						}
						if ('k' != c && 'K' != c) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							if ('m' != c) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}
								if (c != 'M') {
									if (guard >= 1) {
										throw new IllegalStateException();
									}
									if (c != 'b') {
										if (guard >= 1) {
											throw new IllegalStateException();
										}
										if ('B' != c) {
											return false;
										}
										if (guard >= 1) {
											throw new IllegalStateException();
										}
									}
								}
							}
						}
						return true;
					}
				default:
					return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.dg(").append(')').toString());
		}
	}

	public int historyRevision() {
		// Returns the history layout's width limit.
		return history.widthLimit(920811693);
	}

	Pair alignmentOffsets(byte guard) {
		try {
			int offsetX = TextLayout.alignOffsetStatic(buffer, -1368159229 * maxLength, -1899822314);
			int offsetY = buffer.alignOffset(240387129 * scale, -2089239733);
			return new Pair(offsetX, offsetY);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.dq(").append(')').toString());
		}
	}

	/**
	 * Static span selection used by the drag and click handlers. When the pointer span starts
	 * before the origin span, the anchor sits at the origin's end and the caret at the pointer
	 * span's start; otherwise it runs from the origin's start to the pointer span's end. Origin
	 * word (3,5) and pointer word (0,2) give anchor 5 and caret 0. The guard must be 1 for the
	 * backward case.
	 */
	public static void extendSelectionOf(TextEditor editor, Pair from, Pair to, byte guard) {
		if (editor == null) {
			editor.extendSelection(from, from, guard);
		}
		try {
			if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				editor.setCaret(((Integer) from.second).intValue(), ((Integer) to.first).intValue(), 2061384207);
			} else {
				editor.setCaret(((Integer) from.first).intValue(), ((Integer) to.second).intValue(), 2057798961);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.cm(").append(')').toString());
		}
	}

	/**
	 * Guarded cut, the same as cutSelection: the guard must be -2136771131 when something is
	 * selected.
	 */
	public void cutToSystemClipboard(Clipboard clipboard, int guard) {
		try {
			if (hasSelection(this, 657656730)) {
				if (guard != -2136771131) {
					throw new IllegalStateException();
				}
				copyToClipboard(clipboard, -1708063694);
				ensureCaretVisible(this, 1377633024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.br(").append(')').toString());
		}
	}
}
