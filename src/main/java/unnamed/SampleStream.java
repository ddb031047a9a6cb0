/*
 * Mixes an 8-bit sound buffer into an int sample buffer at a volume, tracking a read position.
 * fill and skip both unlink the stream from its mixer once it ends without looping.
 */
package unnamed;

/**
 * Plays raw samples (a Buffer2) at a volume (256 is full): each sample is scaled to 16 bits and
 * added into the mix. A looping stream starts over at its end; any other leaves the mixer there.
 */
public class SampleStream extends SampleSource {
	final Buffer2 sound;
	int volume;
	int position;
	boolean loop;

	SampleStream(Buffer2 sound, int volume) {
		this.sound = sound;
		// The sound is also recorded as the sink's channel.
		this.channel = sound;
		this.volume = volume;
	}

	boolean isFinished() {
		return position >= sound.data.length;
	}

	@Override
	void fill(int[] samples, int offset, int length) {
		byte[] data = sound.data;
		// An empty sound ends the loop at once, so a looping empty stream cannot spin forever.
		while (length > 0 && data.length > 0) {
			if (isFinished()) {
				if (!loop) {
					unlink();
					return;
				}
				position = 0;
			}
			// Takes only what remains before the end; for example, position 90 of 100 with length
			// 30 copies 10, leaving 20 for the next pass from 0 when looping.
			int end = Math.min(data.length, position + length);
			length -= end - position;
			for (; position < end; ++position) {
				// Each signed byte is widened to 16 bits and scaled by volume over 256; for
				// example, 64 becomes 16384 and then 8192 at volume 128.
				samples[offset++] += (data[position] << 8) * volume >> 8;
			}
		}
	}

	@Override
	void skip(int length) {
		position += length;
		if (isFinished()) {
			if (loop && sound.data.length > 0) {
				// Wraps the overshoot; for example, position 250 in 100 samples becomes 50.
				position %= sound.data.length;
			} else {
				// A stream that does not loop is pinned at its end so that isFinished stays true.
				position = sound.data.length;
				unlink();
			}
		}
	}
}
