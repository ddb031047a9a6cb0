/*
 * Declares boolean predicates over ints, chars and booleans; it holds no state and sets no call
 * order, so each implementation decides what every test checks.
 */
package unnamed;

public interface ConfigCopier {
    boolean accepts(boolean value);

    boolean isEmpty(int value);

    boolean matchesRange(int start, int end);

    boolean isCompatible(int first, int second);

    boolean isSeparator(char c);

    boolean hasFlag(int flag);

    boolean isReady(int value);

    boolean isValid(int value);

    boolean canApply(boolean enabled, int value);

    boolean isAllowed(int value);

    boolean confirms(boolean value);

    boolean matchesChar(char c, int index);
}
