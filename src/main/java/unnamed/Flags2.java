/*
 * A task linked into a queue through next. step refuses to run a task that has finished and
 * records what tick returns. cancel and reportError both end a task by setting finished, and
 * reportError also sets failed and the message.
 */
package unnamed;

/**
 * A task of the music task queue (PanelState.tasks): step runs tick until it reports the task
 * finished; next is the task queued to run after it. enabled is read by Mat4.flagOf.
 */
public class Flags2 {

	boolean enabled;
	Flags2 next;
	String taskName;
	boolean finished;
	boolean failed;
	String errorMessage;

	Flags2() {
	}

	Flags2(Flags2 next) {
		this.next = next;
	}

	/** One step of the task; true once it is finished. */
	public boolean tick(byte check) {
		// This base task finishes on its first step, and a subclass can override tick to do real
		// work.
		return true;
	}

	public boolean update() {
		return tick((byte) 0);
	}

	public boolean tickAlt() {
		return tick((byte) 0);
	}

	/** Runs one step unless the task is finished; returns whether a step ran. */
	boolean step(int check) {
		if (finished) {
			return false;
		}
		// Example: a tick that returns false, false, then true makes step return true three times,
		// and false from then on.
		finished = tick((byte) 0);
		return true;
	}

	boolean isFinished(byte check) {
		return finished;
	}

	boolean isFailed(byte check) {
		return failed;
	}

	String getErrorMessage(byte check) {
		return errorMessage;
	}

	/** Stops the task: it is no longer enabled and counts as finished. */
	void cancel() {
		enabled = false;
		finished = true;
	}

	static Flags2 getNext(Flags2 task, int check) {
		return task.next;
	}

	/** Marks the task failed with the message. */
	static void reportError(Flags2 task, String message, int check) {
		task.failed = true;
		// Setting finished as well stops step from running the task again.
		task.finished = true;
		task.errorMessage = message;
	}
}
