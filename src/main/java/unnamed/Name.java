/*
 * Pairs a username's text with the key the given format derives from it. Equality, hashing and
 * natural order all use the key, while every text getter returns the text unchanged.
 */
package unnamed;

/**
 * A username: the text as typed or received, and its key in the name format it was built with.
 * Two names are equal when their keys are; a name without a key is not valid.
 */
public class Name implements Comparable {

	final String text;

	final String key;

	public Name(String text, ClientState2 format) {
		this.text = text;
		// The key is computed once. If clean returns null, the name stays invalid for good.
		this.key = format.clean(text);
	}

	public boolean isValid(byte check) {
		return this.key != null;
	}

	/** The name as it was given. */
	public String getName(byte check) {
		return this.text;
	}

	public String asString(byte check) {
		return this.text;
	}

	public String asRawString(byte check) {
		return this.text;
	}

	public String getText() {
		return this.text;
	}

	public String getTextValue() {
		return this.text;
	}

	/** Orders by key; a name without a key sorts after every valid one. */
	public static int compareNames(Name a, Name b, int check) {
		if (a.key == null) {
			// Two keyless names compare as 0. With a key on one side only, the keyless one is
			// greater: compareNames(keyless, valid) is 1.
			return b.key == null ? 0 : 1;
		}
		return b.key == null ? -1 : a.key.compareTo(b.key);
	}

	/** Orders by the text as given. */
	public static int compareText(Name a, Name b, int check) {
		// Case-sensitive, by String.compareTo on the raw text.
		return a.text.compareTo(b.text);
	}

	@Override
	public int compareTo(Object other) {
		return compareNames(this, (Name) other, 0);
	}

	@Override
	public boolean equals(Object other) {
		// A keyless name is never equal to any name, itself included.
		return other instanceof Name && this.key != null && this.key.equals(((Name) other).key);
	}

	@Override
	public int hashCode() {
		// Keyless names all hash to 0, matching equal keys to equal hashes.
		return this.key == null ? 0 : this.key.hashCode();
	}

	@Override
	public String toString() {
		return this.text;
	}
}
