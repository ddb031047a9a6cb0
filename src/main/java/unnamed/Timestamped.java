/*
 * Base for objects that carry a long timestamp; each subclass supplies its own validate.
 */
package unnamed;

/**
 * Something stamped with the clock time of its last use (FriendEntry.resetTimestamp).
 */
public abstract class Timestamped {

	/** The clock time of the last stamp, read as {@code timestamp * 8740198902398601825L}. */
	long timestamp;

	abstract void validate();
}
