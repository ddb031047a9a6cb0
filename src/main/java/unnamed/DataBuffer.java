package unnamed;

/**
 * Static helpers pass data around as Object, either a raw byte[] or a DataBuffer.
 */
public abstract class DataBuffer {

    static final int SIZE = 4;

    /**
     * Shallow full-length copy. A null array throws NullPointerException, and the three helpers
     * below behave the same.
     */
    static byte[] cloneBytes(byte[] ba) {
        int size = ba.length;
        byte[] clone = new byte[size];
        System.arraycopy(ba, 0, clone, 0, size);
        return clone;
    }

    abstract byte[] getBytes(byte flag);

    abstract void setBytes(byte[] ba);

    /**
     * Null gives null. Only arrays longer than the limit go to a NativeByteBuffer. Smaller ones
     * are returned as is, or copied when copy is set.
     */
    public static Object wrapBytes(byte[] ba, boolean copy) {
        if (null == ba) return null;
        if (ba.length > 1833246830) {
            DataBuffer b = new NativeByteBuffer();
            b.storeBytes(ba, (byte)-8);
            return b;
        } else {
            return copy ? cloneBytes(ba) : ba;
        }
    }

    static byte[] duplicateBytes(byte[] ba) {
        int size = ba.length;
        byte[] clone = new byte[size];
        System.arraycopy(ba, 0, clone, 0, size);
        return clone;
    }

    /**
     * Reverses wrapBytes. A DataBuffer always yields a new array whatever copy says. Any other
     * type throws IllegalArgumentException.
     */
    public static byte[] asByteArray(Object o, boolean copy) {
        if (null == o) return null;
        if (o instanceof byte[]) {
            byte[] ba = (byte[])((byte[])o);
            return copy ? cloneBytes(ba) : ba;
        } else if (o instanceof DataBuffer) {
            return ((DataBuffer)o).getBytes((byte)50);
        } else {
            throw new IllegalArgumentException();
        }
    }

    abstract void storeBytes(byte[] ba, byte flag);

    static byte[] copyArray(byte[] ba) {
        int size = ba.length;
        byte[] copy = new byte[size];
        System.arraycopy(ba, 0, copy, 0, size);
        return copy;
    }

    public static byte[] asBytes(Object obj, boolean copy) {
        if (null == obj) return null;
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[])((byte[])obj);
            return copy ? cloneBytes(bytes) : bytes;
        } else if (obj instanceof DataBuffer) {
            return ((DataBuffer)obj).getBytes((byte)39);
        } else {
            throw new IllegalArgumentException();
        }
    }

    static byte[] cloneArray(byte[] ba) {
        int size = ba.length;
        byte[] copy = new byte[size];
        System.arraycopy(ba, 0, copy, 0, size);
        return copy;
    }

    abstract byte[] toByteArray();

    abstract void setBufferBytes(byte[] ba);

    abstract void replaceBytes(byte[] ba);

    abstract void initBuffer(byte[] ba);

    DataBuffer() {}

}
