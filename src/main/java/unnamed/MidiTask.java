/*
 * Counts each run in a volatile field that other threads can read, and steps the music queue while
 * holding the PanelState.tasks lock, so code synchronized on that lock cannot interleave with it.
 */
package unnamed;

/**
 * The music task the audio backend runs every 10 ms once the boot stages start it: each run steps
 * the music task queue (DataBuffer.pollMidi) on the backend's thread.
 */
public class MidiTask implements Runnable {
	volatile int runs;

	@Override
	public void run() {
		++runs;
		synchronized (PanelState.tasks) {
			DataBuffer.pollMidi(0);
		}
	}
}
