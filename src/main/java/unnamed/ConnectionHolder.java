/*
 * Opens the key file lazily. open makes the data directory if needed and opens key.dat in mode rw
 * with size 24, keeping the handle in a static field that later calls reuse. If an IOException
 * occurs, the field stays null, so the next call to open tries again.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The login key file: 24 bytes in the data directory (the setting client.dataDir) that each login
 * block carries. HuffmanCodec.writeKeyBytes reads them (24 bytes of -1 when the file is missing,
 * short or all zero); HttpResponse.reset writes a new key through LevelType.flushPending. The
 * first commit calls the file keyFile where it reads it and connection where it writes it: one
 * file, kept under the name with the most uses.
 */
public class ConnectionHolder {
	/** The key file, or null until the first login opens it (or when it cannot be opened). */
	static CacheFile connection;

	/** Opens the key file unless it is open; a file that is not there yet is made empty (a missing key). */
	static void open() {
		if (connection == null) {
			try {
				new File(client.dataDir).mkdirs();
				connection = new CacheFile(new File(client.dataDir, "key.dat"), "rw", 24L);
			} catch (IOException e) {
			}
		}
	}
}
