package unnamed;

/** One component of a loaded interface: whether its load handlers have run. */
public class Actor2 {
	boolean ready;
}
