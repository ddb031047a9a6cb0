/*
 * Opens the cache file, reads its whole length into a buffer and parses preferences from it. Any
 * failure along the way falls back to the defaults.
 */
package unnamed;

/**
 * Reads the preferences file at start. A missing or unreadable file gives the defaults.
 */
public class PreferenceStore {

	ClientPreferences load(byte guard) {
		CacheFile file = null;
		ClientPreferences prefs = null;
		try {
			file = WindowManager.openCacheFile("", CacheConstants.current.cacheName, false, guard);
			byte[] data = new byte[(int) file.length(0)];
			int off = 0;
			// read may return fewer bytes than asked, so the loop advances by n. A -1 ends it
			// early, and the partial data is still parsed.
			while (off < data.length) {
				int n = file.read(data, off, data.length - off, (byte) 0);
				if (n == -1) {
					break;
				}
				off += n;
			}
			prefs = new ClientPreferences(new ByteBuffer2(data));
		} catch (Exception e) {
		}

		// The close runs whether or not reading failed, and its own errors are ignored.
		try {
			if (file != null) {
				file.close(true, 0);
			}
		} catch (Exception e) {
		}

		if (prefs == null) {
			prefs = new ClientPreferences();
		}
		return prefs;
	}
}
