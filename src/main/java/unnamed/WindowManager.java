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
}
