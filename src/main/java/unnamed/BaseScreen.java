/*
 * A doubly linked node. unlink treats a non-null next as membership in a list, splices the two
 * neighbours together and clears both links, so a second unlink does nothing.
 */
package unnamed;

/**
 * The linked node base: a key and the links of the list or hash-table bucket the node stands in.
 */
public class BaseScreen {
	public long key;
	public BaseScreen previous;
	public BaseScreen next;

	/** Takes the node out of the list it stands in; a node in no list is left as it is. */
	public void unlink() {
		if (next != null) {
			next.previous = previous;
			previous.next = next;
			next = null;
			previous = null;
		}
	}

	public boolean hasNext() {
		return next != null;
	}
}
