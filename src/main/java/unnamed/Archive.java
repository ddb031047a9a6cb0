/*
 * Holds one archive's index and the groups loaded into it. loadIndex decodes the index container
 * into per-group tables indexed by group id. fileData then serves files by group and file id,
 * calling unpackGroup the first time to split a held container into its files. Containers are put
 * into blockObjects from outside this class, and the base fetch hooks do nothing and report 100.
 * releaseGroups drops a container once it is split and releaseFiles drops a file after one read,
 * so either makes a later read fetch again. Every method except loadIndex assumes the index is
 * loaded.
 */
package unnamed;

import java.util.HashMap;

/**
 * The archive base: the decoded index of one archive (group ids, name hashes, CRCs, versions, the
 * file ids of each group) and the groups held in memory, with the file reads the callers make.
 * Subclasses fetch the groups (BlockLoader: disk cache or server).
 */
public abstract class Archive {
	/**
	 * A static textures archive, null until it is assigned.
	 */
	static BlockLoader texturesArchive;

	/** The group ids the index lists, in index order. */
	int[] blockStates;
	/** Indexed by group id: the CRC of the group's container. */
	int[] blockChecksums;
	/** Indexed by group id: the group's version. */
	int[] blockVersions;
	/** Indexed by group id: the number of files in the group (0 for an unlisted id). */
	int[] blockSizes;
	/** Indexed by group id: the file ids of the group, or null when they run 0..size-1. */
	int[][] blockIndexes;
	/** Indexed by group id: the group's container (byte[] or NativeByteBuffer) while it is held. */
	Object[] blockObjects;
	/** Indexed by group id, then by file id: the group's decoded files. */
	Object[][] blockArrays;
	/** The index's own CRC, set when the index is loaded. */
	int indexCrc;
	/**
	 * Maps a name hash to a group id; it stays empty when the index has no names.
	 */
	HashMap<Integer, Integer> groupNames;
	/**
	 * Indexed by group id; each entry maps a name hash to a file id and is null for unnamed
	 * indexes.
	 */
	HashMap<Integer, Integer>[] fileNames;
	final boolean releaseGroups;
	final boolean releaseFiles;

	Archive(boolean releaseGroups, boolean releaseFiles) {
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
	}

	Archive() {
		// The default keeps both containers and files held after use.
		this(false, false);
	}

	// The fetch hooks: an archive without a fetcher (data given to it whole) has nothing to ask
	// for, and every group it lists counts as present. BlockLoader fetches from disk or server.

	void requestBlockLater(int groupId) {
	}

	int getBlockPercentCached(int groupId) {
		return 100;
	}

	int getBlockState(int groupId) {
		return 100;
	}

	void requestBlockUrgent(int groupId, byte flag) {
	}

	int getBlockProgress(int groupId, int p) {
		return 100;
	}

	void requestBlockNow(int groupId) {
	}

	void requestBlock(int groupId) {
	}

	void releaseBlock(int groupId) {
	}

	void releaseBlockChecked(int groupId, int p) {
	}

	int getBlockPercent(int groupId) {
		return 100;
	}

	/** The load percent of the whole archive: 100 once the index is loaded. */
	public int getProgress(int p) {
		return blockObjects != null ? 100 : 0;
	}

	/** Drops the group's container and decoded files; the next read fetches it again. */
	void unloadGroup(int group, int check) {
		// The file array is cleared in place, not replaced, so the group's file slots and ids
		// survive. The next fileData call then finds no container and requests the group again.
		if (blockObjects != null && group >= 0 && group < blockObjects.length) {
			blockObjects[group] = null;
			if (blockArrays[group] != null) {
				java.util.Arrays.fill(blockArrays[group], null);
			}
		}
	}

	/**
	 * Decodes an index container: format byte (5 to 7), a revision int from format 6, a flags byte
	 * (bit 0: names), the group count and ids as deltas (2 bytes, or a big smart from format 7),
	 * then per group its name hash, CRC, version, file count, the file ids as deltas and their
	 * name hashes.
	 */
	void loadIndex(byte[] container, int p) {
		// The CRC covers the raw container before decompression. The checksum object is a shared
		// static, so the lock stops two threads mixing their bytes into one sum.
		synchronized (BlockLoader.crc) {
			BlockLoader.crc.reset();
			BlockLoader.crc.update(container, 0, container.length);
			indexCrc = (int) BlockLoader.crc.getValue();
		}
		IndexReader in = new IndexReader(Decompressor.decompress(container, (byte) 0));
		int format = in.u8();
		if (format < 5 || format > 7) {
			throw new RuntimeException("" + format);
		}
		if (format >= 6) {
			// The revision is read only to advance past it.
			in.i32();
		}
		int flags = in.u8();
		boolean named = (flags & 1) != 0;
		// bigSmart takes 4 bytes masked to 31 bits when the first byte's top bit is set, else 2
		// bytes. For example, 80 01 00 00 gives 65536.
		int count = format >= 7 ? in.bigSmart() : in.u16();
		int[] ids = new int[count];
		int last = 0;
		int max = -1;
		for (int i = 0; i < count; ++i) {
			// Ids are stored as deltas, so ids 0, 3, 4 appear as 0, 3, 1. The running max sizes
			// the tables.
			last += format >= 7 ? in.bigSmart() : in.u16();
			ids[i] = last;
			max = Math.max(max, last);
		}
		// The tables are indexed by id, so an unlisted id gets size 0 and null entries; with no
		// groups the tables are empty.
		int size = max + 1;
		blockStates = ids;
		blockChecksums = new int[size];
		blockVersions = new int[size];
		blockSizes = new int[size];
		blockIndexes = new int[size][];
		blockObjects = new Object[size];
		blockArrays = new Object[size][];
		groupNames = new HashMap<>();
		fileNames = new HashMap[size];
		// Each of the following tables is a full pass over ids in index order, so these loops must
		// keep the file's order or every later field is misread.
		if (named) {
			for (int id : ids) {
				groupNames.put(in.i32(), id);
			}
		}
		for (int id : ids) {
			blockChecksums[id] = in.i32();
		}
		for (int id : ids) {
			blockVersions[id] = in.i32();
		}
		for (int id : ids) {
			blockSizes[id] = format >= 7 ? in.bigSmart() : in.u16();
		}
		for (int id : ids) {
			int files = blockSizes[id];
			int[] fileIds = new int[files];
			int file = 0;
			int fileMax = -1;
			for (int f = 0; f < files; ++f) {
				file += format >= 7 ? in.bigSmart() : in.u16();
				fileIds[f] = file;
				fileMax = Math.max(fileMax, file);
			}
			blockIndexes[id] = fileIds;
			// Sized to the highest file id plus one, so sparse file ids leave null gaps and a
			// group with no files gets an empty array.
			blockArrays[id] = new Object[fileMax + 1];
		}
		if (named) {
			for (int id : ids) {
				HashMap<Integer, Integer> names = new HashMap<>();
				for (int file : blockIndexes[id]) {
					names.put(in.i32(), file);
				}
				fileNames[id] = names;
			}
		}
	}

	/** The group's container while it is held in memory, else null. */
	Object getBlockData(int groupId, int p) {
		// blockObjects must be non-null here, so this method needs a loaded index.
		return groupId >= 0 && groupId < blockObjects.length ? blockObjects[groupId] : null;
	}

	/** Asks for the group named so that it is fetched (the index must be loaded). */
	void applyFileName(String name, int p) {
		int group = getGroupIdByName(name, (byte) 0);
		if (group >= 0) {
			requestBlockLater(group);
		}
	}

	/** The index is loaded. */
	public boolean isIndexLoaded(int p) {
		return blockObjects != null;
	}

	/** The id of the group with this name, or -1. */
	public int getGroupIdByName(String name, byte p) {
		if (blockObjects == null) {
			return -1;
		}
		Integer id = groupNames.get(hashName(name));
		return id == null ? -1 : id;
	}

	/** The file id with this name in the group, or -1. */
	int getFileIdByName(int group, String name) {
		if (fileNames[group] == null) {
			return -1;
		}
		Integer id = fileNames[group].get(hashName(name));
		return id == null ? -1 : id;
	}

	/** The case-insensitive name hash the index stores. */
	public static int hashName(CharSequence name) {
		int hash = 0;
		for (int i = 0; i < name.length(); ++i) {
			// Computes hash * 31 plus each lowercased char, wrapping on overflow; "Ab" hashes to
			// 97 * 31 + 98 = 3105.
			hash = (hash << 5) - hash + Character.toLowerCase(name.charAt(i));
		}
		return hash;
	}

	/** Every group the index lists is held in memory; asks for those that are not. */
	public boolean isComplete(byte p) {
		if (blockObjects == null) {
			return false;
		}
		boolean complete = true;
		// The loop does not stop at the first missing group, so one call requests every group that
		// is missing.
		for (int group : blockStates) {
			if (!hasFiles(group) && blockObjects[group] == null) {
				requestBlockLater(group);
				complete = false;
			}
		}
		return complete;
	}

	/** The group's files are decoded or its container is held; asks for it otherwise. */
	public boolean isGroupReady(int group) {
		// Indexes blockObjects without a bounds check, so group must be a valid id.
		if (hasFiles(group) || blockObjects[group] != null) {
			return true;
		}
		requestBlockLater(group);
		return false;
	}

	public static boolean isGroupComplete(Archive archive, int group, int p) {
		return archive.isGroupReady(group);
	}

	boolean hasFiles(int group) {
		Object[] files = blockArrays[group];
		if (files == null) {
			return false;
		}
		// A listed group with no files has an empty id list and so counts as decoded.
		for (int file : blockIndexes[group]) {
			if (files[file] == null) {
				return false;
			}
		}
		return true;
	}

	public static int countGroups(Archive archive, short p) {
		// This is the highest group id plus one, not the number of listed groups: ids 0 and 5 give
		// 6.
		return archive.blockObjects.length;
	}

	/** The number of file slots of the group (highest file id + 1). */
	public int getFileCount(int group, int p) {
		// File ids 0 and 2 give 3 slots.
		return group >= blockArrays.length || blockArrays[group] == null ? 0 : blockArrays[group].length;
	}

	/** The file ids of the group, in index order (0..count-1 when the index lists none). */
	public int[] getFileIds(int group, int p) {
		// loadIndex sets an id array for every listed group, so the fallback only meets unlisted
		// ids, whose size of 0 yields an empty array.
		if (blockIndexes[group] != null) {
			return blockIndexes[group];
		}
		int[] ids = new int[blockSizes[group]];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = i;
		}
		return ids;
	}

	/** The download percent of one group. */
	public int getGroupPercent(int group, int p) {
		return blockObjects[group] != null ? 100 : getBlockPercent(group);
	}

	public boolean containsFile(String group, String file, byte p) {
		int groupId = getGroupIdByName(group, (byte) 0);
		// The groupId test also keeps getFileIdByName from indexing with -1.
		return groupId >= 0 && getFileIdByName(groupId, file) >= 0;
	}

	/** The named file can be read now; asks for its group otherwise. */
	public boolean tryLoad(String group, String file, int p) {
		int groupId = getGroupIdByName(group, (byte) 0);
		if (groupId < 0) {
			return false;
		}
		int fileId = getFileIdByName(groupId, file);
		// An unknown file name returns false without requesting the group.
		return fileId >= 0 && isFileReady(groupId, fileId);
	}

	public byte[] readNamedFile(String group, String file, int p) {
		int groupId = getGroupIdByName(group, (byte) 0);
		int fileId = groupId < 0 ? -1 : getFileIdByName(groupId, file);
		// Null when either name is unknown or the group is not held yet.
		return fileId < 0 ? null : getFile(this, groupId, fileId, (byte) 0);
	}

	/** The file can be read now; asks for its group otherwise. */
	boolean isFileReady(int group, int file) {
		if (group < 0 || group >= blockArrays.length || blockArrays[group] == null
				|| file < 0 || file >= blockArrays[group].length) {
			return false;
		}
		// A held container counts as ready because fileData can split it on demand.
		if (blockArrays[group][file] != null || blockObjects[group] != null) {
			return true;
		}
		requestBlockLater(group);
		return false;
	}

	/**
	 * A file by one id: file id of the only group when the archive has one group, else the one file
	 * of group id (a sprite set's group holds one file).
	 */
	byte[] getFileFlat(int id, int p) {
		// In a single-group archive the id is the file id; otherwise it is the group id with file
		// 0.
		if (blockArrays != null && blockArrays.length == 1) {
			return fileData(0, id);
		}
		return fileData(id, 0);
	}

	public static byte[] getFile(Archive archive, int group, int file, byte check) {
		return archive.fileData(group, file);
	}

	public static byte[] loadFile(Archive archive, int group, int file, byte check) {
		return archive.fileData(group, file);
	}

	public static byte[] readEntry(Archive archive, int group, int file, byte check) {
		return archive.fileData(group, file);
	}

	/**
	 * One file of a group, or null while the group is not held (it is requested then). The file
	 * is let go after the read when the archive was opened to release files.
	 */
	byte[] fileData(int group, int file) {
		// Null keys means the container is split without deciphering.
		return fileData(group, file, null);
	}

	/** The same, for a group whose container is enciphered with these XTEA keys from byte 5 to its payload's end (the maps archive's location files). */
	byte[] fileData(int group, int file, int[] keys) {
		if (blockArrays == null || group < 0 || group >= blockArrays.length || blockArrays[group] == null
				|| file < 0 || file >= blockArrays[group].length) {
			return null;
		}
		// An already decoded file skips unpacking. If unpacking fails because no container is
		// held, the group is requested and null is returned.
		if (blockArrays[group][file] == null && !unpackGroup(group, keys)) {
			requestBlockLater(group);
			return null;
		}
		byte[] data = (byte[]) blockArrays[group][file];
		// Once a file is released, reading it again needs its container; if that container was
		// released too, the group is fetched again.
		if (releaseFiles) {
			blockArrays[group][file] = null;
		}
		return data;
	}

	/**
	 * Splits the group's container into its files: one file is the whole payload; several are
	 * stored as chunks: the payload ends with the chunk count byte, preceded by chunk * files
	 * size deltas (ints).
	 */
	boolean unpackGroup(int group, int[] keys) {
		Object held = blockObjects[group];
		if (held == null) {
			return false;
		}
		byte[] container = held instanceof byte[] ? (byte[]) held : ((DataBuffer) held).toByteArray();
		if (keys != null) {
			// The clone leaves the held container enciphered, so it can be deciphered again later.
			// The range ends at the payload start (5 when byte 0 is 0, else 9) plus the int at
			// byte 1; for example byte 0 = 0 and length 100 covers bytes 5 to 105.
			container = container.clone();
			ByteBuffer2.decryptXteaStaticC(new ByteBuffer2(container), keys, 5, (container[0] == 0 ? 5 : 9) + Decompressor.readInt(container, 1), (byte) 1);
		}
		byte[] payload = Decompressor.decompress(container, (byte) 0);
		int[] fileIds = blockIndexes[group];
		Object[] files = blockArrays[group];
		if (fileIds.length == 1) {
			files[fileIds[0]] = payload;
		} else {
			// The size table sits just before the last byte. With 2 files and 1 chunk it starts 9
			// bytes from the end.
			int chunks = payload[payload.length - 1] & 255;
			int table = payload.length - 1 - chunks * fileIds.length * 4;
			IndexReader sizes = new IndexReader(payload);
			sizes.pos = table;
			int[] lengths = new int[fileIds.length];
			// Within each chunk row the sizes are deltas from the previous file's size, and the
			// running total resets each row. Row deltas 10 and -4 give chunks of 10 and 6 bytes.
			for (int c = 0; c < chunks; ++c) {
				int size = 0;
				for (int f = 0; f < fileIds.length; ++f) {
					size += sizes.i32();
					lengths[f] += size;
				}
			}
			byte[][] out = new byte[fileIds.length][];
			for (int f = 0; f < fileIds.length; ++f) {
				out[f] = new byte[lengths[f]];
				// After the arrays are allocated, the totals are reset so they serve as write
				// offsets in the second pass.
				lengths[f] = 0;
			}
			sizes.pos = table;
			int offset = 0;
			// The payload holds each chunk row's pieces one after another from offset 0, so the
			// copy must walk rows and files in the same order as the size pass.
			for (int c = 0; c < chunks; ++c) {
				int size = 0;
				for (int f = 0; f < fileIds.length; ++f) {
					size += sizes.i32();
					System.arraycopy(payload, offset, out[f], lengths[f], size);
					lengths[f] += size;
					offset += size;
				}
			}
			for (int f = 0; f < fileIds.length; ++f) {
				// Files are placed by their ids, not by position, matching the slots loadIndex
				// sized.
				files[fileIds[f]] = out[f];
			}
		}
		if (releaseGroups) {
			// The container is dropped only after every file is stored.
			blockObjects[group] = null;
		}
		return true;
	}

	/** A big-endian reader over the index and group tables. */
	static final class IndexReader {
		final byte[] data;
		int pos;

		IndexReader(byte[] data) {
			this.data = data;
		}

		int u8() {
			return data[pos++] & 255;
		}

		int u16() {
			return (u8() << 8) | u8();
		}

		int i32() {
			return (u16() << 16) | u16();
		}

		int bigSmart() {
			// Peeks at the sign of the next byte without advancing, then reads either width in
			// full.
			return data[pos] < 0 ? i32() & Integer.MAX_VALUE : u16();
		}
	}

	/** The group can be read now; asks for it otherwise. */
	boolean isReady(int group, byte check) {
		return isGroupReady(group);
	}

	/** The group's first (only) file, or null while it is not held. */
	byte[] getBytes(int group, int check) {
		// Reads file 0, so this fits only a group whose one file has id 0.
		return fileData(group, 0);
	}
}
