package unnamed;

/**
 * A scattered static the first commit kept in CacheKey that serves another job (an NPC
 * definition's slot). Moved here unchanged so the key comes into the build with the cache job;
 * this file joins the build with that job.
 */
public class CacheKeyStatics {

    /**
     * Returns -1 when the reader has no slots or the index is past the end. A negative index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int getSlotIndex(ByteReader reader, int index) {
        if(null != reader.slots && index < reader.slots.length) {
            return reader.slots[index];
        }
        return -1;
    }
}
