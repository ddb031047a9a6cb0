package unnamed;

import java.util.ArrayList;

/** Mixes the streams added to it into one sample buffer. */
public class AudioMixer {
	final ArrayList<AudioMixer> streams = new ArrayList<>();

	synchronized void addStream(AudioMixer stream) {
		streams.add(stream);
	}

	/** Adds the streams' samples into {@code samples}. */
	synchronized void mix(int[] samples, int offset, int length) {
		for (AudioMixer stream : streams) {
			stream.mix(samples, offset, length);
		}
	}
}
