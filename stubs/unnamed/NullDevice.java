/*
 * Stand-in for the sound device: an output channel that counts the samples it is handed and the
 * loudest of them, then discards them instead of playing them.
 */
package unnamed;

public class NullDevice extends AudioChannel {
	volatile long written;
	volatile int peak;

	@Override
	void write(short[] samples, int count) {
		for (int i = 0; i < count; ++i) {
			peak = Math.max(peak, Math.abs(samples[i]));
		}
		written += count;
	}
}
