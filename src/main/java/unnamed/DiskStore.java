/*
 * open makes the directory and points FileCache at it. It then opens the shared data file, one
 * index file per archive id, and index file 255, which backs NetQueue.requests with a 500000-byte
 * limit. The Requester is created whether or not the disk files opened.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the disk cache in the cache directory (setting client.cacheDir, under the user's home by
 * default): the data file shared by all archives, one index file per archive and the index file
 * of the archives' indexes; and the request queue to the server's archive service.
 */
public final class DiskStore {
	public static CacheFile dataFile;

	static void open(File dir, String host, int port) {
		try {
			dir.mkdirs();
			FileCache.baseDir = dir;
			FileCache.ready = true;
			dataFile = new CacheFile(FileCache.resolveFile("main_file_cache.dat2"));
			StoreFiles.indexFiles = new CacheFile[ArchiveId.COUNT];
			for (int i = 0; i < ArchiveId.COUNT; ++i) {
				StoreFiles.indexFiles[i] = new CacheFile(FileCache.resolveFile(CacheFiles.FILE_NAME + i));
			}
			NetQueue.requests = new DataSource(255, dataFile, new CacheFile(FileCache.resolveFile(CacheFiles.FILE_NAME + 255)), 500000);
		} catch (IOException | RuntimeException e) {
			client.logger.warn("disk cache unavailable in " + dir + ": " + e);
			dataFile = null;
			NetQueue.requests = null;
		}
		DiskQueue.worker = new Requester(host, port);
	}
}
