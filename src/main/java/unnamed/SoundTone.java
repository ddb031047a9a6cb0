/*
 * Decodes one voice (two envelopes, then duration and offset in ms) and adds its samples into a
 * shared int mix. synthesize converts the ms values to sample counts, resets both envelopes, then
 * for each sample interpolates the frequency and amplitude from the envelope levels, shapes a
 * waveform from a 15-bit phase and adds it into the mix. The phase advances by frequency * 32768 /
 * sampleRate per sample.
 */
package unnamed;

/**
 * One voice of a synthesised sound effect: an oscillator whose waveform and pitch come from the
 * pitch envelope (version is the waveform: 1 square, 2 sine, 3 saw, 4 noise; lengthA/lengthB the
 * start and end frequency in Hz) and whose amplitude comes from the volume envelope
 * (lengthA/lengthB the start and end amplitude in 16-bit units). It plays for duration ms from
 * offset ms into the effect. Envelope levels (0-65535) move between the start and end values.
 */
public class SoundTone {
	static final int SQUARE = 1;
	static final int SINE = 2;
	static final int SAW = 3;
	static final int NOISE = 4;

	final SoundEnvelope pitch = new SoundEnvelope();
	final SoundEnvelope volume = new SoundEnvelope();
	int duration;
	int offset;

	/** Pitch envelope, volume envelope, then the duration and offset as unsigned shorts. */
	void decode(ByteBuffer2 stream) {
		pitch.readTimingHeader(stream);
		volume.readEnvelopeHeader(stream);
		duration = ByteBuffer2.readShortUnsignedStatic(stream, 0);
		offset = ByteBuffer2.readShortUnsignedStatic(stream, 0);
	}

	/** Adds the voice's samples, at sampleRate, into mix from its offset on. */
	void synthesize(int[] mix, int sampleRate) {
		// Duration 100 ms and offset 50 ms at 22050 Hz give 2205 samples starting at index 1102.
		int count = duration * sampleRate / 1000;
		int start = offset * sampleRate / 1000;
		SoundEnvelope.resetState(pitch);
		SoundEnvelope.resetState(volume);
		// Seeding the noise with the sample count makes a noise voice sound the same on every
		// render.
		java.util.Random noise = new java.util.Random(count);
		// the phase runs over 32768 steps per period
		long phase = 0;
		// Samples past the end of mix are not written, so a voice never writes beyond the buffer.
		for (int i = 0; i < count && start + i < mix.length; ++i) {
			// The level is a fraction out of 65536: with a start of 200 Hz, an end of 400 Hz and a
			// level of 32768, the frequency is 200 + (200 * 32768 >> 16) = 300.
			int frequency = pitch.lengthA + (int) ((long) (pitch.lengthB - pitch.lengthA) * pitch.nextSample(count) >> 16);
			int amplitude = volume.lengthA + (int) ((long) (volume.lengthB - volume.lengthA) * volume.nextSample(count) >> 16);
			int p = (int) (phase & 32767);
			int sample;
			switch (pitch.version) {
			case SQUARE:
				// Positive for the first half period (p below 16384), negative for the second
				// half.
				sample = p < 16384 ? amplitude : -amplitude;
				break;
			case SINE:
				// p * π / 16384 runs over one full turn, 0 to 2π, per period.
				sample = (int) (amplitude * Math.sin(p * Math.PI / 16384.0));
				break;
			case SAW:
				// A ramp from -amplitude at p = 0 to just under +amplitude at p = 32767, since (p
				// - 16384) >> 14 spans -1 to nearly 1.
				sample = (int) ((long) amplitude * (p - 16384) >> 14);
				break;
			case NOISE:
				sample = noise.nextBoolean() ? amplitude : -amplitude;
				break;
			default:
				sample = 0;
			}
			// Voices add into the same cells, so sums can pass 16 bits; SoundEffect.render clips
			// them.
			mix[start + i] += sample;
			// At 440 Hz and 22050 Hz, the step is 440 * 32768 / 22050 = 653, truncated from 653.9,
			// so the pitch runs slightly flat.
			phase += (long) frequency * 32768 / sampleRate;
		}
	}
}
