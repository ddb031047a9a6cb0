/* Stand-in for the sound device: it opens output channels. */
package unnamed;

public class AudioBackend {
	AudioChannel createChannel(byte check) {
		return new AudioChannel();
	}
}
