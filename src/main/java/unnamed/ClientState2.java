/*
 * Normalises a name to a lookup key in a single pass. Any disallowed character rejects the whole
 * name, and the key's length is capped per context, with DEFAULT allowing 12.
 */
package unnamed;

/**
 * The name format context every username is built with: it folds a typed or received name to the
 * key that names are compared and looked up by.
 */
public class ClientState2 {

	/** The context of the client's own lists, chat and friends chat. */
	public static final ClientState2 DEFAULT = new ClientState2(12);

	final int maxLength;

	ClientState2(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * The lookup key of a name: lower case, underscores and no-break spaces read as spaces, runs
	 * of spaces made one and the ends trimmed. Null when nothing is left, the name is too long or
	 * holds a character a name may not have.
	 */
	String clean(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder key = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '_' || c == '\u00a0' || c == ' ') {
				// A separator is added only after some text and never twice in a row, so leading
				// separators vanish and "__a  b" becomes "a b".
				if (key.length() > 0 && key.charAt(key.length() - 1) != ' ') {
					key.append(' ');
				}
			} else if (Character.isLetterOrDigit(c) || c == '-') {
				key.append(Character.toLowerCase(c));
			} else {
				return null;
			}
		}
		// At most one trailing space can remain here, because runs were already collapsed to one.
		if (key.length() > 0 && key.charAt(key.length() - 1) == ' ') {
			key.setLength(key.length() - 1);
		}
		// The length test runs on the cleaned key, so "Ab__Cd" becomes "ab cd" and counts as 5.
		return key.length() == 0 || key.length() > maxLength ? null : key.toString();
	}
}
