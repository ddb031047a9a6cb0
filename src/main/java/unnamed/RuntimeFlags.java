package unnamed;

/**
 * Facts about how the program runs.
 */
public class RuntimeFlags {
	/** True when the program runs with assertions disabled. */
	static final boolean $assertionsOff = !RuntimeFlags.class.desiredAssertionStatus();
}
