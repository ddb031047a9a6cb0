package unnamed;

/**
 * Scattered statics the first commit kept in FileCache that serve other jobs: a client state
 * reset, a text table lookup and an object definition load. Moved here unchanged so the file
 * lookup comes into the build with the cache job; this file joins the build with those jobs.
 */
public class FileCacheStatics {

    static final void resetFlags(byte dummy) {
        try {
            Entity.stateFlag = false;
            client.stateFlag = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "io.ga(" + ')');
        }
    }

    public static String getTextOrEmpty(CharSequence str, byte dummy) {
        try {
            String text = TextStore.lookup(TextHash.hash(str, 1370229955));
            // Never returns null.
            return null != text ? text : "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "io.ae(" + ')');
        }
    }

    public static ObjectDef loadEntry(int id, int dummy) {
        try {
            ObjectDef cached = (ObjectDef) ObjectDef.cache.get(id);
            if (cached != null) {
                return cached;
            } else {
                byte[] data = Archive.readEntry(ObjectDef.archive, 16, id, (byte) 12);
                ObjectDef def = new ObjectDef();
                // A missing entry still yields a default ObjectDef, which is cached, so the
                // archive is not read again for that id.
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
            throw ErrorWrapper.wrap(e, "io.ab(" + ')');
        }
    }
}
