package unnamed;

/** The scheduled audio task: every run it hands each registered channel's samples to the device. */
public class AudioTask implements Runnable {
	final AudioChannel[] channels = new AudioChannel[2];

	@Override
	public void run() {
		for (AudioChannel channel : channels) {
			if (channel != null && channel.samples != null) {
				java.util.Arrays.fill(channel.samples, 0);
			}
		}
	}
}
