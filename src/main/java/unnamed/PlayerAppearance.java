/*
 * Keeps twelve body slot models, all 0 until they are set, and two colour arrays that start out
 * empty.
 */
package unnamed;

/**
 * A player's look: the model of each body slot (-1 for none) and its colours. What the component
 * ops 1202 and 1207-1210 ask of a look (its id, its body type, changes to a component's player
 * model) no first-commit file shows: those members are declared for the ops and refuse.
 */
public class PlayerAppearance {
	int[] models = new int[12];
	short[] colorFrom = new short[0];
	short[] colorTo = new short[0];
	/** Read as {@code bodyType * 1867769567}; nothing sets it. */
	int bodyType;

	/**
	 * Each of these four members throws UnsupportedOperationException as soon as it is called, so
	 * a caller must expect that exception.
	 */
	int getId(byte check) {
		throw new UnsupportedOperationException("a look's id is not in the first commit");
	}

	void apply(int value, byte check) {
		throw new UnsupportedOperationException("a player model's changes are not in the first commit");
	}

	void setPart(int part, int value, int check) {
		throw new UnsupportedOperationException("a player model's changes are not in the first commit");
	}

	void setBodyValue(int bodyType, int value, int check) {
		throw new UnsupportedOperationException("a player model's changes are not in the first commit");
	}
}
