/*
 * Holds single-bit flags 1, 4, 32 and 128 plus 0 for none; the constructor throws Error.
 */
package unnamed;

public class Flags3 {

    public static final int FLAG_WIDE = 32;
    public static final int FLAG_SMALL = 4;
    public static final int FLAG_LARGE = 128;
    public static final int FLAG_SET = 1;
    static final int FLAG_NONE = 0;

    Flags3() throws Throwable {
        throw new Error();
    }
}
