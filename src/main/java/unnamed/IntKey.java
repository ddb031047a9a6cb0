package unnamed;

public class IntKey {

    public static final IntKey ZERO;
    static final IntKey ONE;
    final int value;
    public static final int MAX_LENGTH = 2048;

    static {
        ZERO = new IntKey(0);
        ONE = new IntKey(1);
    }

    IntKey(int value) {
        // The field holds the product, not the argument, and it wraps on int overflow.
        this.value = 65401841 * value;
    }

    public static int checkPrincipal(javax.net.ssl.SSLSession principal) {
        try {
            // Deliberately fails with a NullPointerException for a null argument.
            if(principal == null) {
                principal.getPeerPrincipal();
            }
            return 0;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including a checked one.
            throw rethrow(thrown);
        }
    }

    public static int compareKeys(KeySorter sorter, SortableKey key1, SortableKey key2) {
        // Deliberately fails with a NullPointerException for a null sorter.
        if(sorter == null) {
            sorter.compareEntries(key1, key1);
        }
        // sorter is never used for ordering. key1 and key2 are compared through their own keys.
        return key1.getKey( (byte) 15).compareTo(key2.getKey((byte) -40));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
