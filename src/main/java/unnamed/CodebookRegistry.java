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
		blockSizes = new int[] {1 << bits.readBits(4, (byte) 0), 1 << bits.readBits(4, (byte) 0)};
		codebooks = new Codebook[bits.readBits(8, (byte) 0) + 1];
		for (int i = 0; i < codebooks.length; ++i) {
			codebooks[i] = new Codebook(bits);
		}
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
		int modes = bits.readBits(6, (byte) 0) + 1;
		modeLongBlocks = new boolean[modes];
		modeMappings = new int[modes];
		for (int i = 0; i < modes; ++i) {
			modeLongBlocks[i] = bits.readBit(0) != 0;
			bits.readBits(16, (byte) 0);
			bits.readBits(16, (byte) 0);
			modeMappings[i] = bits.readBits(8, (byte) 0);
		}
		setupLoaded = true;
	}

	/** The sample in the archive's group and file, or null while it (or the setup) is not there. */
	static CodebookRegistry load(Archive archive, int group, int file) {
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
}
