package unnamed;

/**
 * Scattered statics the first commit kept in FriendList that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job: the sprite lookup by name (waits for
 * BitMasks.decodeSprites) and a node's hash (HashedNode is not written). The coordinate equality is
 * back in FriendList.
 */
public class FriendListStatics {

	/**
	 * Returns null for a missing file only when guard is negative; otherwise a missing file throws
	 * IllegalStateException.
	 */
	public static Bitmap[] lookupFriend(Archive friendFlags, String tag, String archiveName, byte guard) {
		try {
			if (!friendFlags.containsFile(tag, archiveName, (byte) -85)) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				// The group id is resolved from tag and the file id from archiveName within that
				// group before the sprites are decoded.
				int archiveID = friendFlags.getGroupIdByName(tag, (byte) 85);
				int fileID = friendFlags.getFileIdByName(archiveID, archiveName);
				Bitmap[] modIcons = BitMasks.decodeSprites(friendFlags, archiveID, fileID, (short) 2796);
				return modIcons;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.aj(" + ')');
		}
	}

	public static long getHash(HashedNode node) {
		long hash = node.hashValue * 4077148477496820385L;
		return hash;
	}
}
