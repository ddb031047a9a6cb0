package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayDeque;

/**
 * The canvas's keyboard: typed keys queue up and the game loop takes them one at a time with
 * pollKey, which sets keyCode (read * -444248135) and keyChar. Key codes are the client's own:
 * 84 enter, 85 backspace, 80 tab, 13 escape, 96/97 left/right, 81 shift, 82 control, 101 delete,
 * 67 V (the login form's paste with control); other keys give -1 and carry their character.
 */
public class KeyboardHandler implements KeyListener, FocusListener {
	static boolean dobInputEnabled;
	int keyCode;
	char keyChar;
	/**
	 * Held flags indexed by client code. codeOf never returns more than 101, so 128 slots cover
	 * every code.
	 */
	final boolean[] down = new boolean[128];
	/**
	 * Each entry is {client code, character}; a code of -1 marks a typed character.
	 */
	final ArrayDeque<int[]> queue = new ArrayDeque<>();
	/** Key events for the focused text field (ConditionEvaluator: 1 press, 2 release, 3 char, 4 focus). */
	final ArrayDeque<ConditionEvaluator> events = new ArrayDeque<>();

	/**
	 * The client's code of a key as the text fields read it: codeOf's keys plus up 98, down 99,
	 * home 102, end 103, page up 104, page down 105, and A 48, X 65, C 66, V 67 (select all, cut,
	 * copy and paste with control).
	 */
	static int eventCodeOf(int awtCode) {
		switch (awtCode) {
			case KeyEvent.VK_UP: return 98;
			case KeyEvent.VK_DOWN: return 99;
			case KeyEvent.VK_HOME: return 102;
			case KeyEvent.VK_END: return 103;
			case KeyEvent.VK_PAGE_UP: return 104;
			case KeyEvent.VK_PAGE_DOWN: return 105;
			case KeyEvent.VK_A: return 48;
			case KeyEvent.VK_X: return 65;
			case KeyEvent.VK_C: return 66;
			case KeyEvent.VK_V: return 67;
			// Other keys fall through to codeOf, so text fields see enter, backspace and the rest
			// under the same codes as pollKey.
			default: return codeOf(awtCode);
		}
	}

	/** Takes the next text-field key event, or null. */
	synchronized ConditionEvaluator nextEvent() {
		return events.poll();
	}

	static int codeOf(int awtCode) {
		switch (awtCode) {
			case KeyEvent.VK_ENTER: return 84;
			case KeyEvent.VK_BACK_SPACE: return 85;
			case KeyEvent.VK_TAB: return 80;
			case KeyEvent.VK_ESCAPE: return 13;
			case KeyEvent.VK_LEFT: return 96;
			case KeyEvent.VK_RIGHT: return 97;
			case KeyEvent.VK_SHIFT: return 81;
			case KeyEvent.VK_CONTROL: return 82;
			case KeyEvent.VK_DELETE: return 101;
			case KeyEvent.VK_V: return 67;
			// Every other key gives -1, which keyPressed and keyReleased skip, so such keys are
			// never marked down or queued by code.
			default: return -1;
		}
	}

	/** Queues a key; keys nobody takes are dropped once 128 are waiting. */
	void offer(int[] key) {
		// At the cap the new key is dropped and the older ones are kept. offer is not synchronized
		// itself and relies on its synchronized callers.
		if (queue.size() < 128) {
			queue.add(key);
		}
	}

	synchronized boolean pollKey(int check) {
		// Takes the oldest key. An empty queue returns false and leaves keyCode and keyChar as the
		// previous key set them.
		int[] key = queue.poll();
		if (key == null) {
			return false;
		}
		// keyCode is stored multiplied by a constant; the class comment gives the factor to read
		// it with.
		keyCode = key[0] * 186254985;
		keyChar = (char) key[1];
		return true;
	}

	synchronized boolean isKeyDown(int code, int check) {
		// Codes outside 0 to 127, such as -1 for unmapped keys, read as not held instead of
		// throwing.
		return code >= 0 && code < down.length && down[code];
	}

	@Override
	public synchronized void keyPressed(KeyEvent e) {
		// The text-field event is added even for keys with no client code. For example, the up
		// arrow gives event 98 but is neither marked down nor queued for pollKey.
		int eventCode = eventCodeOf(e.getKeyCode());
		if (eventCode >= 0) {
			events.add(new ConditionEvaluator(1, eventCode));
		}
		int code = codeOf(e.getKeyCode());
		if (code >= 0) {
			down[code] = true;
			// CHAR_UNDEFINED becomes 0, so keys such as shift queue a zero character.
			char c = e.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? 0 : e.getKeyChar();
			// V's character comes with keyTyped, as other letters' do.
			offer(new int[] {code, code == 84 || code == 85 || code == 80 || code == 13 || code == 67 ? 0 : c});
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent e) {
		// Releases reach text fields the same way presses do, so each held key gets a matching
		// event 2.
		int eventCode = eventCodeOf(e.getKeyCode());
		if (eventCode >= 0) {
			events.add(new ConditionEvaluator(2, eventCode));
		}
		int code = codeOf(e.getKeyCode());
		if (code >= 0) {
			// Only clears the held flag; a release adds nothing to the pollKey queue.
			down[code] = false;
		}
	}

	@Override
	public synchronized void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		// Characters below 32 and 127 are dropped, so enter and backspace do not also arrive as
		// typed characters. A typed 'a' queues {-1, 97} and a type-3 event with 97.
		if (c >= 32 && c != 127) {
			offer(new int[] {-1, c});
			events.add(new ConditionEvaluator(3, c));
		}
	}

	@Override
	public synchronized void focusGained(FocusEvent e) {
		// Focus changes reach text fields only and leave the down array as it is.
		events.add(new ConditionEvaluator(4, 1));
	}

	@Override
	public synchronized void focusLost(FocusEvent e) {
		events.add(new ConditionEvaluator(4, 0));
	}
}
