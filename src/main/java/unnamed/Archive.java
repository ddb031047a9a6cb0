package unnamed;

/**
 * The archive base (also written AbstractBlockLoader): the minimum the definition loaders read,
 * a file of a group by ids. The cache developer's archive replaces this body.
 */
public abstract class Archive {

	/** The unpacked file of a group, or null when the archive does not hold it. */
	abstract byte[] fileData(int group, int file);

	/** Drops the group's data held in memory; the next read fetches it again. */
	abstract void unloadGroup(int group, int check);

	/** The number of files in a group: here, the files read from id 0 up to the first missing one. */
	int getFileCount(int group, int check) {
		int count = 0;
		while (fileData(group, count) != null) {
			count++;
		}
		return count;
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
}
