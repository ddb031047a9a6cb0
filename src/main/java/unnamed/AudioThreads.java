package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** The single scheduler thread the audio task runs on. */
public class AudioThreads {
	static ScheduledExecutorService executor;
}
