/*
 * Holds one static accessor that returns a LocDefinition's index field multiplied by a fixed int
 * constant. The product wraps like any int multiplication, so the result is not the raw field.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in ScriptChecks that serve other jobs: a location index.
 * Moved here unchanged so the archive check comes into the build with the cache job. It stays
 * here: nothing calls it, and the index is read through a multiplier no other file names, so what
 * it holds cannot be derived. (The component script ops 2800-2802 went back to ScriptChecks.)
 */
public class ScriptChecksStatics {

    public static int getIndex(LocDefinition locDefinition)
    {
        return -1583058985 * locDefinition.index;
    }
}
