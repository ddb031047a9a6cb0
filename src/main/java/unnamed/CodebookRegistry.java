/*
 * Splits a sample file into header ints and length-prefixed packets when it is constructed, and
 * decodes them to 8-bit samples only in toRaw. The Vorbis setup is held in static fields shared by
 * every sample, and load decodes it once, before the first sample. toRaw and decodeSetup share the
 * one static bitReader, so calls must not overlap.
 */
package unnamed;

/**
 * A Vorbis sample (music sample) and the Vorbis setup shared by all samples: codebooks, floors,
 * residues (ResidueDecoder), mappings (SoundFilterHeader) and modes, read through the shared bit
 * reader. The setup is file 0 of group 0 of the samples archive: the two block size exponents (4
 * bits each), then the setup body. A sample file: sample rate, sample count, loop start and loop
 * end (ints), then its audio packets, each an unsigned short length and its bytes.
 */
public class CodebookRegistry extends Channel {
	static final BitBuffer bitReader = new BitBuffer();
	static boolean setupLoaded;
	static int[] blockSizes;
	static Codebook[] codebooks;
	static VorbisFloor[] floors;
	static ResidueDecoder[] residues;
	static SoundFilterHeader[] mappings;
	static boolean[] modeLongBlocks;
	static int[] modeMappings;

	int sampleRate;
	int sampleCount;
	int loopStart;
	int loopEnd;
	byte[][] packets;

	CodebookRegistry(byte[] data) {
		ByteBuffer2 stream = new ByteBuffer2(data);
		sampleRate = ByteBuffer2.readIntRaw(stream, 0);
		sampleCount = ByteBuffer2.readIntRaw(stream, 0);
		loopStart = ByteBuffer2.readIntRaw(stream, 0);
		loopEnd = ByteBuffer2.readIntRaw(stream, 0);
		java.util.ArrayList<byte[]> list = new java.util.ArrayList<>();
		// Reads packets until the position reaches data.length.
		while (stream.position * -1189653721 < data.length) {
			byte[] packet = new byte[ByteBuffer2.readShortUnsignedStatic(stream, 0)];
			for (int i = 0; i < packet.length; ++i) {
				packet[i] = (byte) stream.readUnsignedByteChecked(0);
			}
			list.add(packet);
		}
		packets = list.toArray(new byte[0][]);
	}

	/** Reads the shared setup from the bit reader's data. */
	static void decodeSetup(byte[] data) {
		BitBuffer bits = bitReader;
		bits.setData(data, 0);
		// Each size is 2 to the power of its 4-bit exponent, e.g. 8 and 11 give 256 and 2048.
		// Index 0 is the short size and index 1 the long.
		blockSizes = new int[] {1 << bits.readBits(4, (byte) 0), 1 << bits.readBits(4, (byte) 0)};
		codebooks = new Codebook[bits.readBits(8, (byte) 0) + 1];
		for (int i = 0; i < codebooks.length; ++i) {
			codebooks[i] = new Codebook(bits);
		}
		// Time-domain values are read and discarded to keep the reader aligned.
		int times = bits.readBits(6, (byte) 0) + 1;
		for (int i = 0; i < times; ++i) {
			bits.readBits(16, (byte) 0);
		}
		floors = new VorbisFloor[bits.readBits(6, (byte) 0) + 1];
		for (int i = 0; i < floors.length; ++i) {
			floors[i] = new VorbisFloor(bits);
		}
		residues = new ResidueDecoder[bits.readBits(6, (byte) 0) + 1];
		for (int i = 0; i < residues.length; ++i) {
			residues[i] = new ResidueDecoder();
		}
		mappings = new SoundFilterHeader[bits.readBits(6, (byte) 0) + 1];
		for (int i = 0; i < mappings.length; ++i) {
			mappings[i] = new SoundFilterHeader();
		}
		// Per mode: a block flag, two skipped 16-bit fields and a mapping index.
		int modes = bits.readBits(6, (byte) 0) + 1;
		modeLongBlocks = new boolean[modes];
		modeMappings = new int[modes];
		for (int i = 0; i < modes; ++i) {
			modeLongBlocks[i] = bits.readBit(0) != 0;
			bits.readBits(16, (byte) 0);
			bits.readBits(16, (byte) 0);
			modeMappings[i] = bits.readBits(8, (byte) 0);
		}
		// Set last, so a setup that throws part way through is decoded again by the next load.
		setupLoaded = true;
	}

	/** The sample in the archive's group and file, or null while it (or the setup) is not there. */
	static CodebookRegistry load(Archive archive, int group, int file) {
		// A missing setup returns null and marks nothing, so a later call retries.
		if (!setupLoaded) {
			byte[] setup = Archive.getFile(archive, 0, 0, (byte) 0);
			if (setup == null) {
				return null;
			}
			decodeSetup(setup);
		}
		byte[] data = Archive.getFile(archive, group, file, (byte) 0);
		return data == null ? null : new CodebookRegistry(data);
	}

	static CodebookRegistry read(Archive archive, int group, int file) {
		return load(archive, group, file);
	}

	/**
	 * Decodes the audio packets into raw 8-bit samples: per packet the mode, the floor and the
	 * residue of the one channel, the inverse MDCT, then the window and overlap with the block
	 * before. The first packet only primes the overlap.
	 */
	Buffer2 toRaw() {
		float[] output = new float[sampleCount];
		float[] previous = null;
		int previousCenter = 0;
		int written = -1;
		BitBuffer bits = bitReader;
		boolean previousLong = false;
		for (byte[] packet : packets) {
			bits.setData(packet, 0);
			// A set first bit marks a non-audio packet, which is skipped and adds no samples.
			if (bits.readBit(0) != 0) {
				continue;
			}
			// Takes ilog(modes - 1) bits: 2 modes need 1 bit, and a single mode needs 0 bits and
			// is always mode 0.
			int mode = bits.readBits(Codebook.ilog(modeMappings.length - 1), (byte) 0);
			boolean longBlock = modeLongBlocks[mode];
			int n = blockSizes[longBlock ? 1 : 0];
			boolean previousFlag = true;
			boolean nextFlag = true;
			// Only long blocks carry the neighbour flags. applyWindow ignores them for short
			// blocks.
			if (longBlock) {
				previousFlag = bits.readBit(0) != 0;
				nextFlag = bits.readBit(0) != 0;
			}
			SoundFilterHeader mapping = mappings[modeMappings[mode]];
			int submap = mapping.blockCount > 1 ? mapping.offset : 0;
			VorbisFloor floor = floors[mapping.firstValues[submap]];
			int[] floorValues = floor.decode(bits);
			float[] spectrum = new float[n / 2];
			// When the floor is unused the residue is told so, and the spectrum is zeroed, making
			// the block silent.
			residues[mapping.secondValues[submap]].decodeFirst(spectrum, n / 2, floorValues == null, bits);
			if (floorValues != null) {
				float[] curve = floor.curve(floorValues, n / 2);
				for (int i = 0; i < n / 2; ++i) {
					spectrum[i] *= curve[i];
				}
			} else {
				java.util.Arrays.fill(spectrum, 0.0F);
			}
			float[] block = inverseMdct(spectrum);
			applyWindow(block, longBlock, previousFlag, nextFlag);
			// Each centre moves on by a quarter of the previous block plus a quarter of this one.
			// Two short 256-sample blocks give 128, then 128 + 64 + 64 = 256.
			int center = previous == null ? n / 2 : previousCenter + previous.length / 4 + n / 4;
			if (previous != null) {
				// samples from the previous block's centre to this one's are now complete
				float[] sum = new float[center - previousCenter];
				for (int i = 0; i < sum.length; ++i) {
					int p = previous.length / 2 + i;
					// Continuing that example, the 128 samples between the centres are
					// previous[128 + i] + block[i]. Indexes outside either block count as 0.
					int c = i - (center - previousCenter) + n / 2;
					sum[i] = (p < previous.length ? previous[p] : 0.0F) + (c >= 0 && c < n ? block[c] : 0.0F);
				}
				// written starts at -1, so the first stretch lands at index 0. Samples past
				// sampleCount are dropped, and any unfilled tail stays 0.
				for (int i = 0; i < sum.length && written + 1 + i < sampleCount; ++i) {
					output[written + 1 + i] = sum[i];
				}
				written += sum.length;
			}
			previous = block;
			previousCenter = center;
			previousLong = longBlock;
		}
		byte[] data = new byte[sampleCount];
		for (int i = 0; i < sampleCount; ++i) {
			// Scaled by 128 and clamped to a signed byte: 0.5 gives 64, and 1.2 gives 154, clamped
			// to 127.
			int value = Math.round(output[i] * 128.0F);
			data[i] = (byte) (value > 127 ? 127 : (value < -128 ? -128 : value));
		}
		return new Buffer2(sampleRate, data);
	}

	/** n/2 coefficients to n samples: y[i] = sum of X[k] cos(pi/N (i + 1/2 + N/2)(k + 1/2)), N = n/2. */
	static float[] inverseMdct(float[] spectrum) {
		int half = spectrum.length;
		float[] out = new float[half * 2];
		for (int i = 0; i < out.length; ++i) {
			double sum = 0.0;
			for (int k = 0; k < half; ++k) {
				if (spectrum[k] != 0.0F) {
					sum += spectrum[k] * Math.cos(Math.PI / half * (i + 0.5 + half / 2.0) * (k + 0.5));
				}
			}
			out[i] = (float) sum;
		}
		return out;
	}

	/** The Vorbis window: its slopes are short where the neighbouring block is short. */
	static void applyWindow(float[] block, boolean longBlock, boolean previousLong, boolean nextLong) {
		int n = block.length;
		int shortQuarter = blockSizes[0] / 4;
		// A long block next to a short one narrows that slope to the short width around its
		// quarter point. For n 2048 and short size 256 the left slope runs from 448 to 576, with
		// zeros before it.
		int leftStart = longBlock && !previousLong ? n / 4 - shortQuarter : 0;
		int leftEnd = longBlock && !previousLong ? n / 4 + shortQuarter : n / 2;
		int rightStart = longBlock && !nextLong ? n * 3 / 4 - shortQuarter : n / 2;
		int rightEnd = longBlock && !nextLong ? n * 3 / 4 + shortQuarter : n;
		for (int i = 0; i < n; ++i) {
			double w;
			if (i < leftStart || i >= rightEnd) {
				w = 0.0;
			} else if (i < leftEnd) {
				w = slope((i - leftStart + 0.5) / (leftEnd - leftStart));
			} else if (i < rightStart) {
				w = 1.0;
			} else {
				w = slope((rightEnd - i - 0.5) / (rightEnd - rightStart));
			}
			block[i] *= (float) w;
		}
	}

	static double slope(double x) {
		double s = Math.sin(x * Math.PI / 2.0);
		return Math.sin(Math.PI / 2.0 * s * s);
	}
}
