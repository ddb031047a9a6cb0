/*
 * A volatile flag that ClientPreferences setters raise and that takeChanged clears, so many
 * changes between two takes lead to one save.
 */
package unnamed;

/**
 * Marks that the preferences changed. Every mutating setter of ClientPreferences calls
 * notifyChanged after it has written its field; the game loop takes the mark and saves the
 * preferences file once.
 */
public class StateNotifier {
	static volatile boolean changed;

	static void notifyChanged(int guard) {
		changed = true;
	}

	/**
	 * Returns whether a change was marked since the last call, and clears the mark.
	 */
	static boolean takeChanged() {
		// Reading before clearing returns true once per batch of marks: two marks followed by two
		// takes give true, then false.
		boolean was = changed;
		changed = false;
		return was;
	}
}
