/*
 * record ignores the zero character; any other character adds one to the count and stamps the wall
 * clock in milliseconds.
 */
package unnamed;

/**
 * Counts the characters typed into the user name field and when the last came.
 */
public class TypingTracker {
	static int typed;
	static long lastTyped;

	static void record(char c, int check) {
		if (c != 0) {
			typed++;
			lastTyped = System.currentTimeMillis();
		}
	}
}
