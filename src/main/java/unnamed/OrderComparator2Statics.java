/*
 * Flushes a cache file and passes any failure up unchanged. A generic cast lets checked exceptions
 * through with no wrapping.
 */
package unnamed;

import java.io.IOException;

/**
 * Scattered statics the first commit kept in OrderComparator2 that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class OrderComparator2Statics {

    /**
     * Any Throwable, including a checked IOException, is rethrown unchanged through sneakyThrow
     * rather than wrapped.
     */
    public static void flushStream(CacheFile stream) throws IOException {
        try {
            if(stream == null) {
                stream.release();
            }

            stream.flush(false, 19012229);
        } catch (Throwable thrown) {
            // The throw here only satisfies the compiler, since sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable object is thrown as it is.
        throw (T) thrown;
    }
}
