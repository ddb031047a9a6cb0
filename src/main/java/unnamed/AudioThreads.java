/*
 * Holds a static slot for the audio executor, which is null until assigned.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** The audio thread that runs the audio task. */
public final class AudioThreads {
	public static ScheduledExecutorService executor;
}
