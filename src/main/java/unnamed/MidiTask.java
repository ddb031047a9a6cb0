package unnamed;

/** The music task: steps the music player's queued jobs; the audio backend runs it every 10 ms. */
public class MidiTask implements Runnable {
	volatile int runs;

	@Override
	public void run() {
		++runs;
	}
}
