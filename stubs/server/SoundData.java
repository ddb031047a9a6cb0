/*
 * Stand-in data: the placeholder sound the archive service serves, in the formats the client's
 * sound decoders read: a synthesised sound effect (archive 4, group 0 file 0: a short square
 * tone); and a Vorbis setup (archive 14, group 0 file 0) with one short music sample
 * (group 1 file 0, named TRACK); and the same setup in the music tracks archive (6) with a
 * longer sample (about nine seconds), the login screen's title track (named TITLE_TRACK).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SoundData {
	public static final int SOUND_EFFECTS = 4;
	public static final int MUSIC_SAMPLES = 14;
	public static final int MUSIC_TRACKS = 6;
	/** The music sample's group name, by which a music packet names it. */
	public static final String TRACK = "placeholder tune";
	/** The track the login screen's music toggle plays. */
	public static final String TITLE_TRACK = "scape main";
	/** A float in the Vorbis packing: 1.0. */
	static final int ONE = 788 << 21 | 1;

	public static void add(ArchiveSet set) {
		set.add(SOUND_EFFECTS, 0, 0, tone(1, 441, 8192, 200));
		set.add(MUSIC_SAMPLES, 0, 0, vorbisSetup());
		set.add(MUSIC_SAMPLES, 1, TRACK, 0, null, vorbisSample(4));
		set.add(MUSIC_TRACKS, 0, 0, vorbisSetup());
		set.add(MUSIC_TRACKS, 1, TITLE_TRACK, 0, null, vorbisSample(200));
	}

	/**
	 * A sound effect of one voice: waveform (1 square, 2 sine, 3 saw, 4 noise) at a constant
	 * frequency (Hz) and amplitude (16-bit units) for durationMs.
	 */
	public static byte[] tone(int waveform, int frequency, int amplitude, int durationMs) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte(1);
			envelope(out, waveform, frequency, 0);
			envelope(out, 0, amplitude, 65535);
			out.writeShort(durationMs);
			out.writeShort(0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	/** A flat envelope: form, start and end value, then two points (time, level) at one level. */
	static void envelope(DataOutputStream out, int form, int value, int level) throws IOException {
		out.writeByte(form);
		out.writeInt(value);
		out.writeInt(value);
		out.writeByte(2);
		out.writeShort(0);
		out.writeShort(level);
		out.writeShort(65535);
		out.writeShort(level);
	}

	/** Packs values least significant bit first, as the Vorbis bit reader reads them. */
	public static final class Bits {
		final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		int current;
		int count;

		public Bits put(int value, int bits) {
			for (int i = 0; i < bits; ++i) {
				current |= (value >>> i & 1) << count;
				if (++count == 8) {
					out.write(current);
					current = 0;
					count = 0;
				}
			}
			return this;
		}

		/** A codeword, first bit first. */
		public Bits code(int code, int length, int times) {
			for (int t = 0; t < times; ++t) {
				for (int i = length - 1; i >= 0; --i) {
					put(code >> i & 1, 1);
				}
			}
			return this;
		}

		public byte[] bytes() {
			out.write(current);
			out.write(0);
			return out.toByteArray();
		}
	}


	/**
	 * A Vorbis setup: block sizes 256 and 2048; a scalar codebook of two entries and a 2-D codebook
	 * of four entries over {-1, 0}; one floor of one partition; one residue (type 2 over 0..64,
	 * partitions of 32, class 1 with books in passes 0, 2 and 3); one mapping of two submaps
	 * (mux 1: the channel uses submap 1, on floor 0 and residue 0; submap 0 names floor 3 and
	 * residue 2); one mode of long blocks.
	 */
	public static byte[] vorbisSetup() {
		Bits b = new Bits().put(8, 4).put(11, 4).put(1, 8);
		// codebook 0: scalar, two entries of length 1
		b.put(0x564342, 24).put(1, 16).put(2, 24).put(0, 1).put(0, 1).put(0, 5).put(0, 5).put(0, 4);
		// codebook 1: 2-dimensional, four entries of length 2, lookup type 1 over {-1, 0}
		b.put(0x564342, 24).put(2, 16).put(4, 24).put(0, 1).put(0, 1);
		b.put(1, 5).put(1, 5).put(1, 5).put(1, 5).put(1, 4).put(ONE | 1 << 31, 32).put(ONE, 32).put(0, 4).put(0, 1).put(0, 1).put(1, 1);
		// one time, one floor (one partition of one point)
		b.put(0, 6).put(0, 16).put(0, 6).put(1, 16).put(1, 5).put(0, 4).put(0, 3).put(0, 2).put(0, 8).put(1, 2).put(7, 4).put(64, 7);
		// one residue: type 2 over 0..64, partitions of 32, two classes; class 1 has books in passes 0, 2, 3
		b.put(0, 6).put(2, 16).put(0, 24).put(64, 24).put(31, 24).put(1, 6).put(0, 8);
		b.put(1, 3).put(0, 1).put(5, 3).put(1, 1).put(1, 5).put(1, 8).put(1, 8).put(1, 8).put(1, 8);
		// one mapping of two submaps (mux 1), one mode
		b.put(0, 6).put(0, 16).put(1, 1).put(1, 4).put(0, 1).put(0, 2).put(1, 4);
		b.put(0, 8).put(3, 8).put(2, 8).put(0, 8).put(0, 8).put(0, 8);
		b.put(0, 6).put(1, 1).put(0, 16).put(0, 16).put(0, 8);
		return b.bytes();
	}

	/**
	 * A music sample for vorbisSetup: rate, sample count and loop points, then packets of long
	 * blocks, each with a flat floor and a residue of (-1, -1) vectors in its first 64 bins: every
	 * packet after the first completes 1024 samples.
	 */
	public static byte[] vorbisSample(int packets) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(22050);
			out.writeInt((packets - 1) * 1024);
			out.writeInt(0);
			out.writeInt(0);
			for (int i = 0; i < packets; ++i) {
				byte[] packet = new Bits().put(0, 1).put(1, 1).put(1, 1).put(1, 1).put(100, 7).put(100, 7)
						.code(0, 1, 1).code(0, 2, 16).code(1, 1, 1).code(0, 2, 16).code(0, 2, 16).code(3, 2, 16).bytes();
				out.writeShort(packet.length);
				out.write(packet);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}
}
