/*
 * Creates one daemon scheduling thread on first use and adds each task to it at a fixed rate,
 * starting at once; the daemon flag lets the JVM exit while tasks still repeat.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the client's periodic background tasks (the music task) on a thread of its own. */
public class AudioBackend {
	ScheduledExecutorService executor;

	/** Runs the task every {@code periodMs} milliseconds. */
	synchronized void schedule(Runnable task, int periodMs, byte check) {
		// The method is synchronized, so two first calls cannot each create an executor.
		if (executor == null) {
			executor = Executors.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "audio tasks");
				t.setDaemon(true);
				return t;
			});
		}
		executor.scheduleAtFixedRate(task, 0L, periodMs, TimeUnit.MILLISECONDS);
	}
}
