package unnamed;

/** A stream of sound effects played on an output channel, mixed with the channel's other streams. */
public class SoundStream extends AudioMixer {
	final AudioChannel channel;
	int voices;
	int volume;

	SoundStream(AudioChannel channel) {
		this.channel = channel;
	}

	/** Sets the number of effects it mixes at once and its volume. */
	void configure(int voices, int volume, int check) {
		this.voices = voices;
		this.volume = volume;
	}
}
