/*
 * Holds two statics that each wrap runtime failures with a short tag. One clears two boolean
 * flags, and the other looks text up by a hash of the given characters.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in FileCache that serve other jobs: a client state
 * reset and a text table lookup. Moved here unchanged so the file lookup comes into the build with
 * the cache job. They stay here: nothing calls them, and the flags they clear (Entity.stateFlag,
 * client.stateFlag) and the text table and hash they read (TextStore, TextHash) are named in no
 * other file, so what they hold cannot be derived.
 */
public class FileCacheStatics {

    static final void resetFlags(byte dummy) {
        try {
            // The flags are cleared in this order, so a failure on the second leaves the first
            // already false.
            Entity.stateFlag = false;
            client.stateFlag = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "io.ga(" + ')');
        }
    }

    public static String getTextOrEmpty(CharSequence str, byte dummy) {
        try {
            // The text is found by the hash of str alone, and the fixed second argument is passed
            // through as it stands.
            String text = TextStore.lookup(TextHash.hash(str, 1370229955));
            // Never returns null.
            return null != text ? text : "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "io.ae(" + ')');
        }
    }
}
