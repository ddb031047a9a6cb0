/*
 * Drains a deque of Runnables on the caller's thread until a poll finds the deque empty.
 */
package unnamed;

import java.util.ArrayDeque;

/** Runs queued tasks on the calling thread. */
public class TaskRunner {
	/** Runs and removes every task in the queue, in order, including ones added while running. */
	static void flush(ArrayDeque<Runnable> queue) {
		for (Runnable task; (task = poll(queue)) != null;) {
			task.run();
		}
	}

	private static Runnable poll(ArrayDeque<Runnable> queue) {
		// The lock is held only for the poll; the task itself runs outside it.
		synchronized (queue) {
			return queue.poll();
		}
	}
}
