/*
 * Answers two small client queries: whether a typed character may be shown, and the window mode
 * taken from client.resizable.
 */
package unnamed;

/**
 * Character tests of the keyboard input.
 */
public class Platform {
	/** A character a text field can show: not a control character and not a surrogate half. */
	static boolean isPrintable(char c, int guard) {
		return !Character.isISOControl(c) && !Character.isSurrogate(c) && c != '\uffff';
	}

	/** The window mode: 1 fixed, 2 resizable (client.resizable). */
	static int getWindowMode(int guard) {
		return client.resizable ? 2 : 1;
	}
}
