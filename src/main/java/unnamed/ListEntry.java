package unnamed;

/** A music task that starts after a delay of a number of ticks. */
public class ListEntry {
	final Flags2 task;
	int delay;

	ListEntry(Flags2 task, int delay) {
		this.task = task;
		this.delay = delay;
	}

	/** One tick: counts the delay down, then steps the task; true once the task is finished. */
	boolean tick() {
		// With a delay of 3 there are three idle ticks, and the task first steps on the fourth.
		if (delay > 0) {
			--delay;
			return false;
		}
		task.step(0);
		return task.isFinished((byte) 0);
	}
}
