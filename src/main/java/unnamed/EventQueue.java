/*
 * Keeps a circular doubly linked list around a sentinel that links to itself when the list is
 * empty, so the head is sentinel.next and the tail is sentinel.previous. Every add or move unlinks
 * a node first, so a node sits in one list at a time. One shared cursor serves first and next,
 * while get scans without touching that cursor.
 */
package unnamed;

import net.runelite.api.Deque;

/**
 * A deque of linked nodes around a sentinel, with one iteration cursor: first/next walk it from
 * the head (headNode/secondNode/nextNode do the same starting one node later).
 */
public class EventQueue implements Deque {
	final BaseScreen sentinel = new BaseScreen();
	BaseScreen cursor;

	public EventQueue() {
		// The self-links make the empty test a plain comparison against the sentinel, and let the
		// splices below run without null checks.
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	/** Appends node at the tail, unlinking it from any list it is in. */
	public void add(BaseScreen node) {
		// A non-null previous marks a node that is already linked somewhere.
		if (node.previous != null) {
			node.unlink();
		}
		// Splices the node between the old tail and the sentinel, and the node's own links are set
		// before its neighbours are pointed at it.
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void addLast(EventQueue queue, BaseScreen node) {
		queue.add(node);
	}

	/** Appends node at the tail (the same as add). */
	public void addLast(BaseScreen node) {
		add(node);
	}

	/** Links node in just before next. */
	public static void insertBefore(BaseScreen node, BaseScreen next) {
		if (node.previous != null) {
			node.unlink();
		}
		// next must be linked, and passing the sentinel as next puts node at the tail.
		node.previous = next.previous;
		node.next = next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Takes node from its place and puts it at the head: the ground-item pile's top item
	 * (LevelType.pickTopItem) goes first on its tile, so it stays there and keeps the top on a tie.
	 */
	public void remove(BaseScreen node) {
		node.unlink();
		// The node is unlinked first so that sentinel.next is read after the node has left, and a
		// node that was already the head ends up back in the same place.
		insertBefore(node, sentinel.next);
	}

	/** Unlinks and returns the head, or null when empty. */
	public BaseScreen removeFirst() {
		BaseScreen node = sentinel.next;
		if (node == sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	public void clear() {
		// Each removeFirst unlinks one node, so the loop ends once the list is empty, but the
		// cursor is left as it was.
		while (removeFirst() != null) {
		}
	}

	public BaseScreen first() {
		BaseScreen node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		// The cursor holds the node that next will return; it may be the sentinel, which next
		// treats as the end.
		cursor = node.next;
		return node;
	}

	public BaseScreen next() {
		BaseScreen node = cursor;
		// The null case covers next being called before first or after the end has been reached.
		if (node == sentinel || node == null) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	public BaseScreen headNode() {
		BaseScreen node = sentinel.next;
		return node == sentinel ? null : node;
	}

	public BaseScreen secondNode() {
		// Resets the shared cursor, so any iteration in progress starts over; the result is null
		// when the list has fewer than two nodes.
		first();
		return next();
	}

	public BaseScreen nextNode() {
		return next();
	}

	/** The first node with this key, or null; the iteration cursor is left as it is. */
	static BaseScreen get(EventQueue queue, long key) {
		for (BaseScreen node = queue.sentinel.next; node != queue.sentinel; node = node.next) {
			if (node.key == key) {
				return node;
			}
		}
		return null;
	}

	public boolean isEmpty() {
		return sentinel.next == sentinel;
	}
}
