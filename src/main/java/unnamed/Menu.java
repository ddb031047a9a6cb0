/*
 * Stores menu entries as parallel fixed arrays indexed from 0 to entryCount - 1, so adding an
 * entry means writing the same index in every array.
 */
package unnamed;

/**
 * The right-click menu: one entry per index of the parallel arrays, entryCount of them in use
 * (read {@code entryCount * 1449400177}). The menu builders cap it at 400 before adding an NPC's
 * or a player's entries, which add at most a dozen more.
 */
public class Menu {
	/**
	 * 500 slots leave room above the 400 cap for the dozen entries that one NPC or player adds.
	 */
	static final int CAPACITY = 500;

	int entryCount;
	/** The option word (an action, "Use", "Examine"...). */
	String[] options = new String[CAPACITY];
	/** The coloured target text: the name and its level. */
	String[] texts = new String[CAPACITY];
	/** The opcode the builder assigns (9..13 NPC options, +2000 when pushed down, 1003 examine...). */
	int[] types = new int[CAPACITY];
	/** The entity's index. */
	int[] identifiers = new int[CAPACITY];
	int[] args0 = new int[CAPACITY];
	int[] args1 = new int[CAPACITY];
	int[] args2 = new int[CAPACITY];
	boolean[] flags = new boolean[CAPACITY];
	int[] args3 = new int[CAPACITY];
}
