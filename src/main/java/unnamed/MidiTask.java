package unnamed;

/**
 * The music task the audio backend runs every 10 ms once the boot stages start it. The music
 * player's job queue it would step (DataBufferStatics.pollMidi) is still out of the build, so a run
 * only counts itself.
 */
public class MidiTask implements Runnable {
	volatile int runs;

	@Override
	public void run() {
		++runs;
	}
}
