package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the small files the client keeps between runs (the preferences file, the client
 * variables) in the client's data directory, the setting client.dataDir.
 */
public class WindowManager {

	/**
	 * The file "preferences" + name + ".dat" in the directory of cacheName under the data
	 * directory. Writing creates the directories and empties the file first; reading a file that
	 * does not exist throws.
	 */
	static CacheFile openCacheFile(String name, String cacheName, boolean write, byte guard) {
		try {
			File dir = new File(client.dataDir, cacheName);
			File file = new File(dir, "preferences" + name + ".dat");
			if (write) {
				dir.mkdirs();
				CacheFile out = new CacheFile(file, "rw", 10000L);
				out.setLength(0L);
				return out;
			}
			if (!file.exists()) {
				throw new IOException("no file " + file);
			}
			return new CacheFile(file, "r", 10000L);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Shows the login form (login page 2) with its prompt, the focus on the password when a name
	 * is already typed.
	 */
	static void showLoginForm(boolean back, byte guard) {
		LoginController.setLoginIndex(2, -1608586871);
		LoginMessages.show(Strings.enterNameLine1, Strings.enterNameLine2, Strings.enterNameLine3, (byte) 3);
		LoginFocus.refresh(0);
	}

	/** Tells the player the ignore list is full. */
	static void showIgnoreListFull(int check) {
		ChatSender.showMessage(ChatConstants.ignoreListFull, (byte) 0);
	}
}
