package unnamed;

/**
 * Character tests of the keyboard input.
 */
public class Platform {
	/** A character a text field can show: not a control character and not a surrogate half. */
	static boolean isPrintable(char c, int guard) {
		return !Character.isISOControl(c) && !Character.isSurrogate(c) && c != '\uffff';
	}
}
