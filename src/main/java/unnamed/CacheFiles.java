/*
 * Holds cache file constants and lowercases a CacheConstants name; the constructor throws Error,
 * so the class is never instantiated.
 */
package unnamed;

import java.util.Locale;

public class CacheFiles {

    public static final int FILE_ID_ZERO = 0;
    static final String FILE_NAME = "main_file_cache.idx";
    public static final int FILE_ID_ONE = 1;
    static final int FILE_INDEX = 11;

    public static String lowerName(CacheConstants constants) {
        // Deliberately fails with a NullPointerException for a null argument.
        if (constants == null)
            constants.verify();
        // Locale.ENGLISH keeps the result the same whatever the default locale is.
        return ( CacheConstants.getName(constants,  -454862496)).toLowerCase(Locale.ENGLISH);
    }

    CacheFiles() throws Throwable {
        throw new Error();
    }
}
