/*
 * Maps file names under a base directory to File objects, caching each name once a read-write
 * probe succeeds, and separately loads ObjectDef entries by id through ObjectDef's own cache.
 * resolveFile needs ready set and baseDir assigned first. The three clearing methods all empty the
 * same name cache, so later lookups must probe again.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache {
    // fields
    static boolean ready;
    static File baseDir;
    static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
    public static final int BUFFER_SIZE = 65536;
    static final int RECORD_LIMIT = 22;
    public static final int SLOT_LIMIT = 14;
    /**
     * Keyed by the name passed to resolveFile and valued by the resolved File; only names whose
     * probe succeeded are stored.
     */
    static Hashtable fileCache;

    static {
        ready = false;
        fileCache = new Hashtable(16);
    }

    public static void clearCache() {
        fileCache.clear();
    }

    public static void clearAll() {
        fileCache.clear();
    }

    public static void reset() {
        fileCache.clear();
    }

    static File resolveFile(String fileName) {
        // Fails before any lookup, so callers must set ready first.
        if (!ready) {
            throw new RuntimeException("");
        } else {
            File cached = (File) fileCache.get(fileName);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(baseDir, fileName);
                RandomAccessFile raf = null;

                try {
                    // A missing parent directory is treated as an error and is not created.
                    File parentDir = new File(file.getParent());
                    if (!parentDir.exists()) {
                        throw new RuntimeException("");
                    }

                    // Probe that the file is writable by rewriting its first byte
                    raf = new RandomAccessFile(file, "rw");
                    int b = raf.read();
                    raf.seek(0L);
                    raf.write(b);
                    raf.seek(0L);
                    raf.close();
                    // The name is cached only after the probe succeeds, so a failed name is probed
                    // again on the next call.
                    fileCache.put(fileName, file);
                    return file;
                } catch (Exception e) {
                    // Close errors are swallowed so that the thrown RuntimeException is what
                    // reaches the caller.
                    try {
                        if (null != raf) {
                            raf.close();
                            raf = null;
                        }
                    } catch (Exception closeError) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Instances are never created, because the constructor always throws.
     */
    FileCache() throws Throwable {
        throw new Error();
    }

    public static ObjectDef loadEntry(int id, int dummy) {
        try {
            ObjectDef cached = (ObjectDef) ObjectDef.cache.get(id);
            if (cached != null) {
                return cached;
            } else {
                byte[] data = Archive.readEntry(ObjectDef.archive, 16, id, (byte) 12);
                ObjectDef def = new ObjectDef();
                // When the archive has no data for id, an undecoded default ObjectDef is still
                // cached and returned, so later calls for that id skip the archive.
                if (data != null) {
                    if (dummy == 849955894) {
                        throw new IllegalStateException();
                    }
                    def.decodeAll(new ByteBuffer2(data), 1919090813);
                }

                LruCache.store(ObjectDef.cache, def, id);
                return def;
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper rather than propagating
            // unchanged.
            throw ErrorWrapper.wrap(e, "io.ab(" + ')');
        }
    }
}
