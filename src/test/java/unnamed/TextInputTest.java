/*
 * Drives a real KeyInputHandler through ConditionEvaluator events and checks the TextEditor's
 * buffer, selection, clipboard use and the messages posted to EventBus. Event type 1 is a key
 * press, 2 a key release and 3 a typed character. A modifier stays held until its release event
 * arrives. setUp gives every test a fresh field, editor and clipboard, and it clears the shared
 * pending queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Typing into a text field the way the keyboard's events reach it: ConditionEvaluator to KeyInputHandler to TextEditor. */
class TextInputTest {
	static final int SHIFT = 81, CTRL = 82, ENTER = 84, BACKSPACE = 85, LEFT = 96, HOME = 102, A = 48, X = 65, C = 66, V = 67;

	KeyInputHandler handler;
	TextEditor editor;
	Actor field;
	Clipboard clipboard;

	@BeforeEach
	void setUp() {
		int[] widths = new int[256];
		Arrays.fill(widths, 6);
		editor = new TextEditor();
		// Every character is 6 wide, which is why a range over two characters ends at x = 12.
		TextEditor.applyMetrics(editor, new TextPainter(12, widths), 0);
		editor.setEditable(true, -293977804);
		field = new Actor();
		field.binding = new KeyBinding(editor);
		field.binding.payload = new Object[] {"focus"};
		field.binding.extraPayload = new Object[] {"submit"};
		field.keyFilter = new ColourUtil();
		handler = new KeyInputHandler();
		clipboard = new Clipboard("test");
		// The clipboard holder is swapped for a private Clipboard, so copy and paste never reach
		// the system clipboard.
		Config2.clipboardHolder.clipboard = clipboard;
		// EventBus.instance is static, so messages from earlier tests have to be cleared before
		// setTarget posts the "focus" payload.
		EventBus.instance.pending.clear();
		handler.setTarget(field);
	}

	boolean event(int type, int operand) {
		// The return value reports whether the handler acted on the event, which the filter test
		// relies on.
		return ConditionEvaluator.evaluateAndRelease(new ConditionEvaluator(type, operand), handler, 0);
	}

	void type(String s) {
		for (char c : s.toCharArray()) {
			event(3, c);
		}
	}

	void press(int... codes) {
		for (int code : codes) {
			event(1, code);
		}
	}

	String text() {
		return TextLayout.toTextStatic(editor.buffer, (byte) -93);
	}

	@Test
	void typingInsertsAtTheCaretAndBackspaceDeletes() {
		assertTrue(editor.isActive(0), "taking focus activates the editor");
		type("hello");
		assertEquals("hello", text());
		assertTrue(field.invalidated);
		press(LEFT, LEFT);
		type("X");
		assertEquals("helXlo", text());
		// The caret sits after X at index 4, so the two deletions remove X and then the first l,
		// leaving "he" + "lo".
		press(BACKSPACE, BACKSPACE);
		assertEquals("hello".substring(0, 2) + "lo", text());
	}

	@Test
	void aWindows1252CharacterAboveTheByteRangeIsTyped() {
		type("a\u20acb");
		assertEquals("a\u20acb", text());
	}

	@Test
	void aRangesLastPointLiesJustPastItsLastCharacter() {
		type("ab");
		assertEquals(new Pair(12, 0), TileRow.lastPoint(editor.buffer.rangeOf(0, 2)));
	}

	@Test
	void controlBackspaceDeletesAWordAndReleaseEndsTheModifier() {
		type("one two");
		// With control held, backspace removes the word "two". Once control is released, backspace
		// removes only the space.
		press(CTRL, BACKSPACE);
		assertEquals("one ", text());
		event(2, CTRL);
		press(BACKSPACE);
		assertEquals("one", text());
	}

	@Test
	void shiftExtendsTheSelectionAndTypingReplacesIt() {
		type("abcdef");
		// Three LEFTs with shift held select "def". Once shift is released, typing Z replaces the
		// selection.
		press(SHIFT, LEFT, LEFT, LEFT);
		event(2, SHIFT);
		type("Z");
		assertEquals("abcZ", text());
		press(SHIFT, HOME);
		event(2, SHIFT);
		press(BACKSPACE);
		assertEquals("", text());
	}

	@Test
	void controlCopyCutAndPasteGoThroughTheClipboard() throws Exception {
		type("copy me");
		press(CTRL, A, C);
		assertEquals("copy me", clipboard.getData(DataFlavor.stringFlavor));
		// Control is still held from the copy, so X cuts the whole selection. Both Vs then paste.
		press(X);
		assertEquals("", text());
		clipboard.setContents(new StringSelection("pasted"), null);
		press(V, V);
		assertEquals("pastedpasted", text());
	}

	@Test
	void enterOnASingleLineFieldPostsSubmitAndDropsFocus() {
		// Once this value is stored, Enter submits the field and drops focus instead of editing
		// the text.
		editor.storeValue(1, (byte) 0);
		type("go");
		press(ENTER);
		assertNull(handler.getTarget());
		assertFalse(editor.isActive(0));
		assertEquals("go", text());
		// Focus on taking the field, submit, then focus again as the field is let go.
		Object[][] posted = EventBus.instance.pending.stream().map(m -> m.args).toArray(Object[][]::new);
		assertArrayEquals(new Object[][] {{"focus"}, {"submit"}, {"focus"}}, posted);
		assertTrue(EventBus.instance.pending.stream().allMatch(m -> m.target == field));
		type("more");
		assertEquals("go", text(), "keys no longer reach the field");
	}

	@Test
	void keysOutsideTheFieldsFilterAreNotActedOn() {
		field.keyFilter.keys = new int[] {BACKSPACE};
		type("ab");
		// Only BACKSPACE passes the filter, so it is acted on and deletes "b", while LEFT is
		// refused.
		assertTrue(event(1, BACKSPACE));
		assertEquals("a", text());
		assertFalse(event(1, LEFT));
		// With takesChars off, typed characters are refused as well and the text stays "a".
		field.keyFilter.takesChars = false;
		assertFalse(event(3, 'c'));
		assertEquals("a", text());
	}
}
