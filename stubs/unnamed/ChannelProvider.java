/*
 * Stand-in for the sound device's provider: makes output channels whose device (NullDevice)
 * accepts the mixed samples and discards them, so the client runs on a machine with no audio.
 */
package unnamed;

public class ChannelProvider {
	AudioChannel createChannel(byte check) {
		return new NullDevice();
	}
}
