/*
 * Small helpers of the login and settings flow: opening a preferences file under the data
 * directory, moving the login screen to its name-entry page, and posting the ignore-list-full chat
 * message. configArchive is shared state that client.tick watches to decide when the client
 * variables can be built.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the small files the client keeps between runs (the preferences file, the client
 * variables) in the client's data directory, the setting client.dataDir.
 */
public class WindowManager {
	/** The config archive, whose group 19 holds the client variable definitions. */
	static Archive configArchive;

	/**
	 * The file "preferences" + name + ".dat" in the directory cacheName under the data directory,
	 * created empty when it does not exist yet. Opening it to write empties it first.
	 */
	static CacheFile openCacheFile(String name, String cacheName, boolean write, byte guard) {
		try {
			File dir = new File(client.dataDir, cacheName);
			// mkdirs creates any missing parent directories and returns quietly when they already
			// exist.
			dir.mkdirs();
			// The file is opened read-write, with 1000000L as the size argument CacheFile takes.
			CacheFile file = new CacheFile(new File(dir, "preferences" + name + ".dat"), "rw", 1000000L);
			if (write) {
				// Truncating before a write keeps the tail of a longer earlier file from trailing
				// the new contents.
				file.setLength(0L);
			}
			return file;
		} catch (IOException e) {
			// An IOException is rethrown unchecked, so callers never get a null file back.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Shows the login form (login page 2) with its prompt; an empty name field gets the remembered
	 * name, and the focus goes to the password when a name is there.
	 */
	static void showLoginForm(boolean back, byte guard) {
		// Friend data is reset first; the next three calls then set the page, its three prompt
		// lines and the focus, in that order.
		FriendManager.resetFriendData((byte) 3);
		LoginController.setLoginIndex(2, -1608586871);
		LoginMessages.show(Strings.enterNameLine1, Strings.enterNameLine2, Strings.enterNameLine3, (byte) 3);
		LoginFocus.refresh(0);
	}

	/** Tells the player the ignore list is full. */
	static void showIgnoreListFull(int check) {
		ChatSender.showMessage(ChatConstants.ignoreListFull, (byte) 0);
	}
}
