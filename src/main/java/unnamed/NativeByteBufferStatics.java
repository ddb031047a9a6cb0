/*
 * Stores a display name and its numeric value in DisplayName's statics. The value is kept in
 * stored form, and any runtime failure is rethrown wrapped with the tag ou.bw.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in NativeByteBuffer that serve other jobs: the display
 * name. Moved here unchanged so the byte store comes into the build with the cache job. It stays
 * here: nothing calls it, and DisplayName is named in no other file. (The component script ops
 * 1200-1212 went back to NativeByteBuffer.)
 */
public class NativeByteBufferStatics {

    static void setDisplayName(int value, String name, int token) {
        try {
            DisplayName.text = name;
            DisplayName.value = 1192533667 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ou.bw(" + ')');
        }

    }
}
