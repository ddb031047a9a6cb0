/*
 * A Codec2 subclass whose three read hooks consume nothing, together with a static helper that
 * drops a loaded group's files from a ResourceStore.
 */
package unnamed;

public class ModelCache extends Codec2 {

    static final int        DEFAULT_LIMIT   = 8;
    static final int        DEFAULT_CHUNK   = 5;

    public static void clearSlot(ResourceStore store, int group) {
        if (store == null) {
            store.release(group);
        }
        // Group -1, and any group not marked loaded, are left alone.
        if (group == -1) {
            return;
        }
        // The loaded flags are a static array shared by every store and indexed by group.
        if (!ResourceStore.loaded[group]) {
            return;
        }
        // The source is told to unload the group before its file slots are cleared. The loaded
        // flag is reset only after the per-file references and the group's array are set to null,
        // so a group whose array is already null returns here and stays marked loaded.
        store.source.unloadGroup(group, -2040929095);
        if (store.files[group] == null) {
            return;
        }
        for (int i = 0; i < store.files[group].length; i++) {
            if (null != store.files[group][i]) {
                store.files[group][i] = null;
            }
        }
        store.files[group] = null;
        ResourceStore.loaded[group] = false;
    }

    public ModelCache(int id) {
        super(id);
    }

    /**
     * Empty hooks: this codec reads no data, header or frame bytes from the reader.
     */
    @Override
    void readData(ByteBuffer2 reader, int index) {
    }

    @Override
    void readHeader(ByteBuffer2 reader, int index) {
    }

    @Override
    void readFrame(ByteBuffer2 reader, int index, byte ignored) {
        try {

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tr.ab(").append(')').toString());
        }
    }

}
