package unnamed;

/** An interface component (widget): its id, its index within its parent, and its flags. */
public class Actor {
	/** Read as {@code id * -1142910703}. */
	int id;
	/** Read as {@code childIndex * 2106540799}. */
	int childIndex;
	/** Read as {@code flags * 934103427}. */
	int flags;
}
