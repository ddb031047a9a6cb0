/*
 * Reads and writes the groups of one archive in the shared sector file. read follows a group's
 * sector chain from its index entry and checks each sector's header against the id, part and
 * archive. write lays a group down in consecutive new sectors at the end of the data file and
 * points the index entry at them. Both lock on dataFile, so two DataSource calls on that file
 * never interleave.
 */
package unnamed;

import java.io.IOException;

/**
 * The disk store of one archive: an index file of 6-byte entries (length, first sector; 3 bytes
 * each) and the data file shared by all archives, in 520-byte sectors (group id, part number,
 * next sector, archive id, then 512 bytes of data; ids above 65535 take a 4-byte id and 510 bytes).
 */
public final class DataSource {
	static final int SECTOR = 520;
	final int archive;
	final CacheFile dataFile;
	final CacheFile indexFile;
	final int maxSize;

	public DataSource(int archive, CacheFile dataFile, CacheFile indexFile, int maxSize) {
		this.archive = archive;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.maxSize = maxSize;
	}

	/** The stored bytes of the group, or null when it is absent or its sectors do not match. */
	public byte[] read(int id) {
		synchronized (dataFile) {
			try {
				byte[] entry = new byte[6];
				if (indexFile.read(6L * id, entry, 0, 6) < 6) {
					return null;
				}
				int length = u24(entry, 0);
				int sector = u24(entry, 3);
				// An all-zero entry gives sector 0 and reads as absent; write never hands out
				// sector 0.
				if (length < 0 || length > maxSize || sector <= 0 || sector > dataFile.length() / SECTOR) {
					return null;
				}
				boolean large = id > 0xFFFF;
				int header = large ? 10 : 8;
				byte[] out = new byte[length];
				byte[] buf = new byte[SECTOR];
				int done = 0;
				for (int part = 0; done < length; ++part) {
					if (sector == 0) {
						return null;
					}
					// With an 8-byte header, a 1200-byte group reads chunks of 512, 512 and 176
					// from three sectors.
					int chunk = Math.min(length - done, SECTOR - header);
					if (dataFile.read((long) sector * SECTOR, buf, 0, header + chunk) < header + chunk) {
						return null;
					}
					int storedId = large ? Decompressor.readInt(buf, 0) : u16(buf, 0);
					int storedPart = u16(buf, large ? 4 : 2);
					int next = u24(buf, large ? 6 : 4);
					int storedArchive = buf[large ? 9 : 7] & 255;
					// A mismatch means the chain reached a sector belonging to another group, part
					// or archive. The whole read then gives null rather than mixed data.
					if (storedId != id || storedPart != part || storedArchive != archive) {
						return null;
					}
					System.arraycopy(buf, header, out, done, chunk);
					done += chunk;
					sector = next;
				}
				return out;
			} catch (IOException e) {
				return null;
			}
		}
	}

	/** Stores the group at the end of the data file; true when written. */
	public boolean write(int id, byte[] data, int length) {
		synchronized (dataFile) {
			try {
				if (length < 0 || length > maxSize) {
					throw new IllegalArgumentException("" + archive + ',' + id + ',' + length);
				}
				// Rounding up skips a partial last sector: a 1041-byte file gives 3, the first
				// whole free sector.
				long sectors = (dataFile.length() + SECTOR - 1) / SECTOR;
				int sector = (int) Math.max(1, sectors);
				boolean large = id > 0xFFFF;
				int header = large ? 10 : 8;
				byte[] entry = new byte[6];
				put24(entry, 0, length);
				put24(entry, 3, sector);
				indexFile.write(6L * id, entry, 0, 6);
				byte[] buf = new byte[SECTOR];
				int done = 0;
				// The part == 0 condition makes an empty group still write one header-only sector
				// with next 0.
				for (int part = 0; done < length || part == 0; ++part) {
					int chunk = Math.min(length - done, SECTOR - header);
					// Each sector links to the one directly after it; the last sector gets 0,
					// which ends the chain.
					int next = done + chunk < length ? sector + 1 : 0;
					int o = 0;
					if (large) {
						buf[o++] = (byte) (id >> 24);
						buf[o++] = (byte) (id >> 16);
					}
					buf[o++] = (byte) (id >> 8);
					buf[o++] = (byte) id;
					buf[o++] = (byte) (part >> 8);
					buf[o++] = (byte) part;
					put24(buf, o, next);
					buf[o + 3] = (byte) archive;
					System.arraycopy(data, done, buf, header, chunk);
					dataFile.write((long) sector * SECTOR, buf, 0, header + chunk);
					done += chunk;
					sector = next;
					if (next == 0) {
						break;
					}
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	/**
	 * Big-endian unsigned readers; put24 keeps only the low 24 bits of v.
	 */
	static int u16(byte[] b, int o) {
		return ((b[o] & 255) << 8) | (b[o + 1] & 255);
	}

	static int u24(byte[] b, int o) {
		return ((b[o] & 255) << 16) | ((b[o + 1] & 255) << 8) | (b[o + 2] & 255);
	}

	static void put24(byte[] b, int o, int v) {
		b[o] = (byte) (v >> 16);
		b[o + 1] = (byte) (v >> 8);
		b[o + 2] = (byte) v;
	}
}
