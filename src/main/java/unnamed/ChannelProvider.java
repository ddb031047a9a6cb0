package unnamed;

/** Makes the audio output channels (the sound device stand-in). */
public class ChannelProvider {
	AudioChannel createChannel(byte check) {
		return new AudioChannel();
	}
}
