/*
 * Reports whether an event queue holds no entries by asking the queue itself.
 */
package unnamed;

/**
 * Node-deque helpers.
 */
public class QueueUtil {
	static boolean isEmpty(EventQueue queue) {
		return queue.isEmpty();
	}
}
