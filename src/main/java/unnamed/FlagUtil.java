/*
 * Tests whether a flags int shares any set bit with a ModifierFlag's value; construction always
 * throws.
 */
package unnamed;

public abstract class FlagUtil {

    public static final int FLAG_BIT = 65536;

    FlagUtil() throws Throwable {
        throw new Error();
    }

    public static boolean hasFlag(final int flags, final ModifierFlag flag) {
        return (flags & flag.getValue(620877106)) != 0;
    }
}
