/*
 * Returns the loader's size field decoded through its multiplier; data must not be null.
 */
package unnamed;

/**
 * A scattered static the first commit kept in ArchiveCache that serves another job (a definition
 * loader's size). Moved here unchanged so the cache comes into the build with the cache job. It
 * stays here: nothing calls it, and DefinitionLoader (the item definitions and a placement) has no
 * size that any other file reads or writes through this multiplier, so what it counts cannot be
 * derived.
 */
public class ArchiveCacheStatics {
   public static int sizeOf(DefinitionLoader data) {
      return data.size * 248144009;
   }
}
