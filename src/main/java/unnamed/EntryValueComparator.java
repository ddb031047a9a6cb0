/*
 * Sorts Map entries by their Float values, largest first, wherever a raw Comparator is expected.
 * compare and compareEntries cast both arguments to Map.Entry and delegate to compareValues, while
 * compareValuesAlt and compareByValue apply the same ordering directly.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class EntryValueComparator implements Comparator {

    final ValueRanking outer;

    public int compareEntries(Object first, Object second) {
        return compareValues((Map.Entry)first, (Map.Entry)second, (byte)42);
    }

    /**
     * Identity comparison inherited from Object; matches and equals give the same answer.
     */
    public boolean sameAs(Object other) {
        return super.equals(other);
    }

    /**
     * An argument that is not a Map.Entry throws ClassCastException, which the catch rewraps.
     */
    @Override
    public int compare(Object first, Object second) {
        try {
            return compareValues((Map.Entry)first, (Map.Entry)second, (byte)46);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ru.compare(" + ')');
        }
    }

    // Orders entries by descending Float value.
    int compareValues(Map.Entry first, Map.Entry second, byte guard) {
        try {
            // The arguments are swapped: for values 2.0 and 5.0, 5.0.compareTo(2.0) gives 1, so
            // the 2.0 entry sorts after; a null or non-Float value throws.
            return ((Float) second.getValue()).compareTo((Float) first.getValue());
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ru.ab(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ru.equals(" + ')');
        }
    }

    EntryValueComparator(ValueRanking outer) {
        this.outer = outer;
    }

    public boolean matches(Object other) {
        return super.equals(other);
    }

    int compareValuesAlt(Map.Entry first, Map.Entry second) {
        return ((Float) second.getValue()).compareTo((Float) first.getValue());
    }

    int compareByValue(Map.Entry first, Map.Entry second) {
        return ((Float) second.getValue()).compareTo((Float) first.getValue());
    }
}
