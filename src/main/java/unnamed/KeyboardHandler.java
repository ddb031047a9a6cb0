package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayDeque;

/**
 * The canvas's keyboard: typed keys queue up and the game loop takes them one at a time with
 * pollKey, which sets keyCode (read * -444248135) and keyChar. Key codes are the client's own:
 * 84 enter, 85 backspace, 80 tab, 13 escape, 96/97 left/right, 81 shift, 82 control, 101 delete;
 * other keys give -1 and carry their character.
 */
public class KeyboardHandler implements KeyListener {
	static boolean dobInputEnabled;
	int keyCode;
	char keyChar;
	final boolean[] down = new boolean[128];
	final ArrayDeque<int[]> queue = new ArrayDeque<>();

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
			default: return -1;
		}
	}

	synchronized boolean pollKey(int check) {
		int[] key = queue.poll();
		if (key == null) {
			return false;
		}
		keyCode = key[0] * 186254985;
		keyChar = (char) key[1];
		return true;
	}

	synchronized boolean isKeyDown(int code, int check) {
		return code >= 0 && code < down.length && down[code];
	}

	@Override
	public synchronized void keyPressed(KeyEvent e) {
		int code = codeOf(e.getKeyCode());
		if (code >= 0) {
			down[code] = true;
			char c = e.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? 0 : e.getKeyChar();
			queue.add(new int[] {code, code == 84 || code == 85 || code == 80 || code == 13 ? 0 : c});
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent e) {
		int code = codeOf(e.getKeyCode());
		if (code >= 0) {
			down[code] = false;
		}
	}

	@Override
	public synchronized void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		if (c >= 32 && c != 127) {
			queue.add(new int[] {-1, c});
		}
	}
}
