/*
 * Reads the file's bytes and decodes them into frames; a missing file gives null.
 */
package unnamed;

/** Loads an indexed sprite set from the sprites archive. */
public final class IndexedSpriteLoader {
	/** The set's frames, or null while the group is not loaded (it is requested then). */
	static ResourceSlot[] load(Archive archive, int group, int file, int check) {
		byte[] data = Archive.getFile(archive, group, file, (byte) 0);
		return data == null ? null : ResourceSlot.decode(data);
	}
}
