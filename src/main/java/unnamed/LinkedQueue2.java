package unnamed;

/**
 * A doubly linked list of nodes around a sentinel, walked with first() and next().
 */
public class LinkedQueue2 {

	final BaseScreen sentinel = new BaseScreen();
	BaseScreen cursor;

	public LinkedQueue2() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	/** Appends node at the tail, unlinking it from any list it was in. */
	public void add(BaseScreen node) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/** Appends node at the tail (the same as add). */
	public void addLast(BaseScreen node) {
		add(node);
	}

	/** Links node in just before next, unlinking it from any list it was in. */
	public static void insertBefore(BaseScreen node, BaseScreen next) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = next.previous;
		node.next = next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/** The head node, or null when empty; next() then walks on from it. */
	public BaseScreen first() {
		BaseScreen node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	public BaseScreen next() {
		BaseScreen node = cursor;
		if (node == null || node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}
}
