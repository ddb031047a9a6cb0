/*
 * Each run pumps both channel slots in order; empty slots are skipped, so either slot may stay
 * null.
 */
package unnamed;

/** Runs every 10 ms on the audio thread: each registered output channel pulls its samples. */
public class AudioTask implements Runnable {
	final AudioChannel[] channels = new AudioChannel[2];

	@Override
	public void run() {
		for (AudioChannel channel : channels) {
			if (channel != null) {
				channel.pump();
			}
		}
	}
}
