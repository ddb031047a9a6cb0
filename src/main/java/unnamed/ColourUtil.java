/*
 * Answers key and character questions about one component's input filter: supportsKey matches a
 * key code against the list, handlesKey also needs the consume flag, and the char methods read the
 * two flags.
 */
package unnamed;

/**
 * A component's input filter: which key codes it acts on (null: every key), whether it takes typed
 * characters, and whether what it acts on is kept from the rest of the interface.
 */
public class ColourUtil {
	int[] keys;
	boolean takesChars = true;
	boolean consumes = true;

	/**
	 * A null list accepts every code, an empty array accepts none, and a duplicate code changes
	 * nothing.
	 */
	static boolean supportsKey(ColourUtil util, int code, int guard) {
		if (util.keys == null) {
			return true;
		}
		for (int key : util.keys) {
			if (key == code) {
				return true;
			}
		}
		return false;
	}

	boolean handlesKey(int code, int guard) {
		return consumes && supportsKey(this, code, guard);
	}

	static boolean acceptsChar(ColourUtil util, char c, int guard) {
		return util.takesChars;
	}

	static boolean consumesChar(ColourUtil util, char c, int guard) {
		return util.consumes && util.takesChars;
	}
}
