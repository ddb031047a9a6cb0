/*
 * Stand-in for the sound device's output channel: it keeps the sample buffer and its sizes the
 * client sets up, and takes what is written to it without playing anything.
 */
package unnamed;

public class AudioChannel {
	int[] samples;
	/** Written as {@code size * 667668335}. */
	int sampleRate;
	/** Read as {@code capacity * 956781583}. */
	int capacity;
	int[] buffer;

	void init(byte check) {
	}

	void allocate(int size, int check) {
		buffer = new int[size];
	}
}
