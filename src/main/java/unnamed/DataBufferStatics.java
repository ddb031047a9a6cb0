/*
 * One static helper that writes total, multiplied by -749602351, into the index field of an
 * Arrays2.
 */
package unnamed;

/**
 * A scattered static the first commit kept in DataBuffer that serves another job (a list index).
 * Moved here unchanged so the byte store comes into the build with the cache job. It stays here:
 * nothing calls it, and Arrays2 is named in the first commit as a sort helper and as a codec entry
 * whose index has another multiplier, so what this index and resize are cannot be derived.
 */
public class DataBufferStatics {

    public static void setIndex(Arrays2 a, int total) {
        if (a == null) a.resize(total); else a.index = total * -749602351;
    }
}
