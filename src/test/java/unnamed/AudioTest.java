package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AudioTest {

	static Buffer2 constant(int value, int length) {
		byte[] data = new byte[length];
		java.util.Arrays.fill(data, (byte) value);
		return new Buffer2(22050, data);
	}

	@Test
	void mixerSumsTwoStreamsAndTheChannelClips() {
		Mixer mixer = new Mixer();
		mixer.addChild(new SampleStream(constant(10, 4), 256));
		mixer.addChild(new SampleStream(constant(20, 2), 256));
		AudioChannel channel = new AudioChannel();
		channel.samples = new int[4];
		channel.setMixer(mixer, 0);
		channel.pump();
		// 10 * 256 + 20 * 256 while both play, then the longer one alone
		assertArrayEquals(new short[] {7680, 7680, 2560, 2560}, channel.output);

		mixer.addChild(new SampleStream(constant(100, 4), 256));
		mixer.addChild(new SampleStream(constant(-100, 4), 512));
		mixer.addChild(new SampleStream(constant(-100, 4), 512));
		channel.pump();
		// 100 * 256 - 2 * 100 * 512 = -76800 is clipped to the 16-bit floor
		assertEquals(-32768, channel.output[0]);
	}

	@Test
	void mixerRunsAScheduledEventAtItsSample() {
		Mixer mixer = new Mixer();
		int[] seen = new int[1];
		SampleStream stream = new SampleStream(constant(1, 10), 256);
		mixer.addChild(stream);
		ScheduledEvent event = new ScheduledEvent() {
			int advance(Mixer m) {
				seen[0] = stream.position;
				return -1;
			}
		};
		event.delay = 3;
		Mixer.insertEvent(mixer, mixer.scheduled.sentinel.next, event);
		mixer.writeBlock(new int[8], 0, 8);
		assertEquals(3, seen[0]);
		assertEquals(-1, mixer.nextTime);
		assertEquals(8, stream.position);
	}
}
