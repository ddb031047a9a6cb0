/*
 * Keeps one shared job list: push appends at the tail, and poll removes from the head, giving null
 * when the list is empty. ArrayDeque rejects a null message with a NullPointerException.
 */
package unnamed;

import java.util.ArrayDeque;

/** The disk thread's job queue (first in, first out); pushes and polls hold its lock. */
public final class MessageQueue {
	static final MessageQueue pending = new MessageQueue();
	final ArrayDeque<ResponseMessage> jobs = new ArrayDeque<>();

	void push(ResponseMessage message) {
		jobs.addLast(message);
	}

	ResponseMessage poll() {
		return jobs.pollFirst();
	}

	boolean isEmpty() {
		return jobs.isEmpty();
	}
}
