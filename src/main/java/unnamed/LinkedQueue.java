package unnamed;

import net.runelite.api.Deque;

/**
 * A queue of linked nodes around a sentinel, with a cursor for walking it (ScaleMode.removeHead
 * starts a walk, next continues it).
 */
public class LinkedQueue implements Deque {

	public final BaseScreen sentinel = new BaseScreen();

	BaseScreen cursor;

	public LinkedQueue() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	public void addLast(BaseScreen node) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void clear() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlink();
		}
		this.cursor = null;
	}

	/** The node at the cursor, moving the cursor past it; null at the end of the queue. */
	public static BaseScreen next(LinkedQueue queue) {
		BaseScreen node = queue.cursor;
		if (node == null || node == queue.sentinel) {
			queue.cursor = null;
			return null;
		}
		queue.cursor = node.next;
		return node;
	}
}
