/*
 * Static storage shared by every script run: two stacks of 1000 slots each, and five int arrays of
 * 5000 entries, each with its own length. A push past slot 999 throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * The script VM's operand stacks. The int stack's pointer is {@link Mode#counter} (read as
 * {@code counter * 957031193}; an op pops one int with {@code counter -= 2009565481} and pushes
 * one with {@code counter += 2009565481}). The string stack's pointer is stringStackSize (read as
 * {@code stringStackSize * -428395373}; {@code -= 1923216997} pushes one string). The arrays are
 * the scripts' int arrays by id, each with its length in use.
 */
public class ScriptStack {
	static int[] intStack = new int[1000];
	static String[] stringStack = new String[1000];
	/** Read as {@code stringStackSize * -428395373}. */
	static int stringStackSize;
	static int[][] arrays = new int[5][5000];
	static int[] arrayLengths = new int[5];
}
