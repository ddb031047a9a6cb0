/*
 * Decodes a sound effect from a stream into at most 10 SoundTones, then renders them on demand
 * into 8-bit samples at 22050 Hz. render sizes one shared int mix from length(), lets every tone
 * add into it, and narrows each sum to a byte.
 */
package unnamed;

/**
 * A synthesised sound effect: up to 10 voices (SoundTone) rendered together at 22050 Hz into raw
 * 8-bit samples. Format: the voice count (byte), then each voice.
 */
public class SoundEffect {
	static final int SAMPLE_RATE = 22050;

	SoundTone[] tones;

	SoundEffect(ByteBuffer2 stream) {
		// A count above 10 is cut to 10, and only that many voices are read from the stream.
		int count = Math.min(10, stream.readUnsignedByteChecked(0));
		tones = new SoundTone[count];
		for (int i = 0; i < count; ++i) {
			tones[i] = new SoundTone();
			tones[i].decode(stream);
		}
	}

	/** The effect in the archive's group and file, or null while that file is not there. */
	static SoundEffect load(Archive archive, int group, int file) {
		byte[] data = Archive.getFile(archive, group, file, (byte) 0);
		return data == null ? null : new SoundEffect(new ByteBuffer2(data));
	}

	/** Length in ms: up to the end of the last voice. */
	int length() {
		int end = 0;
		for (SoundTone tone : tones) {
			// For example, voices at (offset 0, duration 500) and (offset 200, duration 400) give
			// 600 ms; with no voices, the length is 0 and the render is empty.
			end = Math.max(end, tone.offset + tone.duration);
		}
		return end;
	}

	/** Mixes the voices, clips to 16 bits and keeps the high byte of each sample. */
	Buffer2 render() {
		// 600 ms gives 600 * 22050 / 1000 = 13230 samples; the product stays within int range
		// while the length is under 97392 ms.
		int[] mix = new int[length() * SAMPLE_RATE / 1000];
		for (SoundTone tone : tones) {
			tone.synthesize(mix, SAMPLE_RATE);
		}
		byte[] data = new byte[mix.length];
		for (int i = 0; i < mix.length; ++i) {
			// After clipping to signed 16 bits, the shift keeps the top byte: 32767 becomes 127
			// and -32768 becomes -128.
			data[i] = (byte) (AudioChannel.clip(mix[i]) >> 8);
		}
		return new Buffer2(SAMPLE_RATE, data);
	}
}
