/*
 * Base for archive entries decoded in three fixed steps: decode calls readHeader, readData, then
 * readFrame, each with the entry's id. All three read from the same reader, so each step starts
 * where the one before stopped.
 */
package unnamed;

/**
 * An entry of an ArchiveCache: one archive file decoded into a node kept by id.
 */
public abstract class Codec2 extends CacheDefinition {
	final int id;

	Codec2(int id) {
		this.id = id;
	}

	/** Reads the header, the data, then the frames of the file, each through its own hook. */
	public void decode(ByteBuffer2 reader, int check) {
		readHeader(reader, id);
		readData(reader, id);
		readFrame(reader, id, (byte) 0);
	}

	abstract void readData(ByteBuffer2 reader, int index);

	abstract void readHeader(ByteBuffer2 reader, int index);

	abstract void readFrame(ByteBuffer2 reader, int index, byte ignored);
}
