package unnamed;

/**
 * Plays raw samples (a Buffer2) once at a volume (256 is full): each sample is scaled to 16 bits
 * and added into the mix.
 */
public class SampleStream extends SampleSource {
	final Buffer2 sound;
	int volume;
	int position;

	SampleStream(Buffer2 sound, int volume) {
		this.sound = sound;
		this.channel = sound;
		this.volume = volume;
	}

	boolean isFinished() {
		return position >= sound.data.length;
	}

	@Override
	void fill(int[] samples, int offset, int length) {
		byte[] data = sound.data;
		int end = Math.min(data.length, position + length);
		for (; position < end; ++position) {
			samples[offset++] += (data[position] << 8) * volume >> 8;
		}
	}

	@Override
	void skip(int length) {
		position = Math.min(sound.data.length, position + length);
	}
}
