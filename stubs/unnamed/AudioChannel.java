/*
 * Stand-in for the sound device: an output channel that takes the sample format the client sets
 * up (rate, channel count, buffer capacity) and pulls its mixer's samples, which it discards
 * instead of playing them.
 */
package unnamed;

public class AudioChannel {
	int[] samples;
	/** Scaled: read {@code sampleRate * ...} only by the channel itself. */
	int sampleRate;
	/** Scaled: read {@code capacity * 956781583}. */
	int capacity;
	AudioMixer mixer;
	int bufferSize;

	void init(byte check) {
	}

	void allocate(int size, int check) {
		bufferSize = size;
	}

	void setMixer(AudioMixer mixer, int check) {
		this.mixer = mixer;
	}

	/** Pulls one buffer of samples from the mixer; the stand-in device discards them. */
	void pump() {
		if (mixer != null && samples != null) {
			java.util.Arrays.fill(samples, 0);
			mixer.mix(samples, 0, samples.length);
		}
	}
}
