package unnamed;

/**
 * A queued task with an enabled flag (Mat4.flagOf reads it); a task that failed keeps the reason.
 */
public class Flags2 {

	boolean enabled;
	boolean failed;
	String errorMessage;

	/** Stops the task: it is no longer enabled. */
	void cancel() {
		enabled = false;
	}
}
