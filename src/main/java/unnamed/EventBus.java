/*
 * A single shared instance holds an unbounded FIFO queue, where post appends and readers take from
 * the head.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * The queue of script events the interface raises; the script runner takes them in order.
 */
public class EventBus {
	static final EventBus instance = new EventBus();
	final ArrayDeque<EventMessage> pending = new ArrayDeque<>();

	static EventBus getInstance(int guard) {
		return instance;
	}

	void post(EventMessage message) {
		// ArrayDeque rejects null, so posting null throws.
		pending.add(message);
	}
}
