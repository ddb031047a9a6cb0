/*
 * Feeds AWT key events for a Canvas into a KeyboardHandler, then drains its queued events one at a
 * time through ConditionEvaluator into a KeyInputHandler whose target Actor is bound to a
 * TextEditor. Keys only change the editor when drain runs, so each step types first and drains
 * afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The canvas's key listener turns AWT keys into the client's codes, which the tick hands to the focused field. */
class KeyboardRoutingTest {
	final Canvas canvas = new Canvas();
	final KeyboardHandler keyboard = new KeyboardHandler();

	/**
	 * Sends press, then typed only when the key has a character, then release, in the order AWT
	 * itself delivers them; Home has no character, so it gets no typed event.
	 */
	void key(int awtCode, char c, int modifiers) {
		keyboard.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, modifiers, awtCode, c));
		if (c != KeyEvent.CHAR_UNDEFINED) {
			keyboard.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, c));
		}
		keyboard.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, modifiers, awtCode, c));
	}

	void drain(KeyInputHandler handler) {
		// Repeats until nextEvent returns null, so every event queued since the last drain reaches
		// the handler in arrival order.
		for (ConditionEvaluator event; (event = keyboard.nextEvent()) != null; ) {
			ConditionEvaluator.evaluateAndRelease(event, handler, 0);
		}
	}

	static String text(TextEditor editor) {
		return TextLayout.toTextStatic(editor.buffer, (byte) -93);
	}

	@Test
	void keysReachTheFocusedFieldAsTheClientsCodes() {
		int[] widths = new int[256];
		Arrays.fill(widths, 6);
		TextEditor editor = new TextEditor();
		TextEditor.applyMetrics(editor, new TextPainter(12, widths), 0);
		Actor field = new Actor();
		field.binding = new KeyBinding(editor);
		field.keyFilter = new ColourUtil();
		KeyInputHandler handler = new KeyInputHandler();
		handler.setTarget(field);

		for (char c : "abc".toCharArray()) {
			key(KeyEvent.getExtendedKeyCodeForChar(c), c, 0);
		}
		key(KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED, 0);
		// Home puts the caret before "a", so Delete removes "a" and leaves "bc".
		key(KeyEvent.VK_DELETE, (char) 127, 0);
		drain(handler);
		assertEquals("bc", text(editor));

		// Control is pressed on its own and held across the A key, then released before z, so only
		// A carries the modifier; A with control selects everything and z then replaces the
		// selection.
		keyboard.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		key(KeyEvent.VK_A, (char) 1, KeyEvent.CTRL_DOWN_MASK);
		keyboard.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		key(KeyEvent.VK_Z, 'z', 0);
		drain(handler);
		assertEquals("z", text(editor), "control-A selected all and z replaced it");
	}
}
