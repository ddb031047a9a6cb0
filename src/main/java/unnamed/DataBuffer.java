/*
 * Converts byte payloads between plain Java arrays and DataBuffer objects. wrapBytes moves arrays
 * over a length threshold into a NativeByteBuffer, and asByteArray and asBytes turn either form
 * back into a byte[]. Subclasses supply the storage through the abstract hooks; storeBytes and
 * getBytes are the pair the static helpers call. Two further static helpers have their own jobs:
 * pollMidi advances the shared PanelState.tasks queue, and evaluateCubic evaluates a SampleCurve
 * polynomial.
 */
package unnamed;

public abstract class DataBuffer {

    static final int SIZE = 4;

    /**
     * Returns a new array of the same length with every element copied, so later writes to one
     * array never reach the other.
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
     * Returns null for null. An array longer than the threshold goes into a new NativeByteBuffer,
     * which copies it whatever copy says. A shorter array comes back as a fresh copy when copy is
     * true, or as the caller's own array when it is false.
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

    /**
     * Same element-by-element copy as cloneBytes.
     */
    static byte[] duplicateBytes(byte[] ba) {
        int size = ba.length;
        byte[] clone = new byte[size];
        System.arraycopy(ba, 0, clone, 0, size);
        return clone;
    }

    /**
     * Reverses wrapBytes: a byte[] comes back as is or copied, a DataBuffer is read out through
     * getBytes, and any other type raises IllegalArgumentException.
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

    /**
     * Same element-by-element copy as cloneBytes.
     */
    static byte[] copyArray(byte[] ba) {
        int size = ba.length;
        byte[] copy = new byte[size];
        System.arraycopy(ba, 0, copy, 0, size);
        return copy;
    }

    /**
     * Behaves like asByteArray; only the flag byte passed to getBytes differs, and
     * NativeByteBuffer.getBytes does not read it.
     */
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

    /**
     * Same element-by-element copy as cloneBytes.
     */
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

    /**
     * Handles only the head of PanelState.tasks per call and returns what its step reported, or
     * false when nothing was stepped. A null head is dropped. A finished job is removed: on
     * failure its error is printed, then the queue is cleared and music stopped; otherwise it is
     * stepped once more. An unfinished job is stepped and stays at the head.
     */
    public static boolean pollMidi(int token) {
        try {
            int flag = 0;
            boolean result = false;

            if (!PanelState.tasks.isEmpty()) {
                if (token >= 58037137) throw new IllegalStateException();
                Flags2 job = (Flags2)PanelState.tasks.get(0);

                if (null == job) {
                    if (token >= 58037137) throw new IllegalStateException();
                    PanelState.tasks.remove(0);
                } else if (job.isFinished((byte)-1)) {
                    if (job.isFailed((byte)-113)) {
                        if (token >= 58037137) throw new IllegalStateException();
                        System.out.println(new StringBuilder().append("Error in midimanager.service: ").append(job.getErrorMessage((byte)-30)).toString());
                        flag = 1;
                    } else {

                        // The follow-on job is inserted at index 1 before index 0 is removed, so
                        // it becomes the next head, ahead of jobs already queued.
                        if (Flags2.getNext(job, 337303127) != null) PanelState.tasks.add(1, Flags2.getNext(job, -170609942));
                        result = job.step(1039191214);
                    }

                    PanelState.tasks.remove(0);
                } else {
                    result = job.step(2089730111);
                }
            }

            // This runs after the failed job's removal, so the failure discards every remaining
            // queued job as well.
            if (flag != 0) {
                if (token >= 58037137) throw new IllegalStateException();

                PanelState.tasks.clear();
                SoundSystem.stopMusic(0, 0, 0);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ow.ai(" + ')');
        }
    }

    /**
     * Horner form of a cubic in t_i = t - cursorValue, with scaleValue, lowBound, highBound and
     * offsetValue as the cubic, square, linear and constant terms. Example: cursorValue 1,
     * scaleValue 2, lowBound 0, highBound 3, offsetValue 4, t 2 gives t_i 1 and 1*(1*(1*2+0)+3)+4
     * = 9.
     */
    static float evaluateCubic(SampleCurve curve, float t, short token) {
        try {
            if (curve == null) {
                if (token >= 180) throw new IllegalStateException();
                return 0.0F;
            } else {
                float t_i = t - curve.cursorValue;
                return t_i * (t_i * (t_i * curve.scaleValue + curve.lowBound) + curve.highBound) + curve.offsetValue;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ow.at(" + ')');
        }
    }
}
