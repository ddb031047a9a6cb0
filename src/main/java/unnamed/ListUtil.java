package unnamed;

/**
 * A music stream: the voices of the track now playing mix through their own mixer, and the result
 * is added into the output at the stream's volume (level, 0-255; 256 would be unity).
 */
public class ListUtil extends SampleSource {
	final AudioChannel channel;
	final Mixer voices = new Mixer();
	/** The most voices it mixes at once. */
	int voiceLimit;
	/**
	 * volatile, so a level set by one thread is seen by the thread that runs fill.
	 */
	volatile int volume;
	/** The track loaded into the stream, or null while none is. */
	MusicTrack track;
	int[] mixBuffer;

	ListUtil(AudioChannel channel) {
		this.channel = channel;
	}

	/** Sets the number of voices it mixes at once and its volume. */
	void configure(int voices, int volume, int check) {
		this.voiceLimit = voices;
		this.volume = volume;
	}

	void setLevel(int level, int check) {
		this.volume = level;
	}

	/**
	 * Plays the track's decoded sample as the stream's one voice (looping if the track loops); the
	 * stream is ready from then on.
	 */
	void load(MusicTrack track, Buffer2 sample) {
		SampleStream voice = new SampleStream(sample, 256);
		voice.loop = track.loop;
		synchronized (voices) {
			// Clearing first leaves exactly one voice, so a previous track stops when a new one
			// loads.
			voices.getChildren().clear();
			voices.addChild(voice);
		}
		this.track = track;
	}

	/** Whether a track is loaded, so a fade on it has something to act on. */
	static boolean isReady(ListUtil stream, int check) {
		return stream.track != null;
	}

	@Override
	void fill(int[] samples, int offset, int length) {
		// At volume 0 or below the voices still advance, so the track keeps its place while
		// silent.
		if (volume <= 0) {
			skip(length);
			return;
		}
		// The scratch buffer only grows and is reused across calls.
		if (mixBuffer == null || mixBuffer.length < length) {
			mixBuffer = new int[length];
		}
		java.util.Arrays.fill(mixBuffer, 0, length, 0);
		SampleSink.writeSamplesTo(voices, mixBuffer, 0, length);
		for (int i = 0; i < length; ++i) {
			// Adds rather than overwrites, so other sources already in samples are kept. For
			// example, a mixed 1000 at volume 128 adds 1000*128 >> 8 = 500.
			samples[offset + i] += mixBuffer[i] * volume >> 8;
		}
	}

	@Override
	void skip(int length) {
		voices.writeSingle(length);
	}
}
