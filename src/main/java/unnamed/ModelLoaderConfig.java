/*
 * Wraps a Future so polling code can ask whether a background load has ended; isFinished forwards
 * to isComplete.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * A load running on another thread: done when its future is. Also holds the local player.
 */
public class ModelLoaderConfig {
	public static Player localPlayer;

	public Future<?> future;

	public boolean isComplete(int check) {
		// A null future counts as not done; a cancelled or failed one counts as done.
		return future != null && future.isDone();
	}

	public boolean isFinished() {
		return isComplete(0);
	}
}
