/*
 * Holds queued Runnables in one static ArrayDeque, in the order they are added.
 */
package unnamed;

import java.util.ArrayDeque;

/** Work queued by other threads to run on the game loop. */
public class PendingTasks {
	static final ArrayDeque<Runnable> queue = new ArrayDeque<>();
}
