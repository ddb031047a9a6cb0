/*
 * Mixes and plays audio in steps. pump zeroes the int buffer, has the mixer write into it through
 * SampleSink, clips each sample into a reused short buffer and passes that buffer to write, which
 * does nothing in this base class. The samples array must be set before pumping produces anything.
 */
package unnamed;

/**
 * An output channel: each pump pulls one buffer of samples from its mixer, clips them to 16 bits
 * and hands them to the sound device (write). A plain AudioChannel has no device and stays silent.
 */
public class AudioChannel {
	int[] samples;
	/** Scaled: read {@code sampleRate * -2111148145}; set from the buffer size. */
	int sampleRate;
	/** Scaled: read {@code capacity * 956781583}. */
	int capacity;
	Mixer mixer;
	int bufferSize;
	/** The last buffer handed to the device, clipped to 16 bits. */
	short[] output;

	void init(byte check) {
	}

	void allocate(int size, int check) {
		bufferSize = size;
	}

	void setMixer(Mixer mixer, int check) {
		this.mixer = mixer;
	}

	/** Pulls one buffer of samples from the mixer and writes it to the device. */
	void pump() {
		if (mixer == null || samples == null) {
			return;
		}
		// The buffer is cleared so each pump starts from silence instead of the previous buffer's
		// values.
		java.util.Arrays.fill(samples, 0);
		SampleSink.writeSamplesTo(mixer, samples, 0, samples.length);
		// The output array is reallocated only when the sample count changes, so steady pumping
		// allocates nothing.
		if (output == null || output.length != samples.length) {
			output = new short[samples.length];
		}
		for (int i = 0; i < samples.length; ++i) {
			output[i] = (short) clip(samples[i]);
		}
		write(output, output.length);
	}

	/** A mixed sample limited to the 16-bit range. */
	static int clip(int sample) {
		// For example, 40000 becomes 32767 and -40000 becomes -32768; samples already in range
		// pass through unchanged.
		return sample > 32767 ? 32767 : (sample < -32768 ? -32768 : sample);
	}

	/** Plays count samples; the device's channel overrides it. */
	void write(short[] samples, int count) {
	}
}
