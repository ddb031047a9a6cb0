package unnamed;

/**
 * A scattered static the first commit kept in ArchiveCache that serves another job (a definition
 * loader's size). Moved here unchanged so the cache comes into the build with the cache job; this
 * file joins the build with that job.
 */
public class ArchiveCacheStatics {
   public static int sizeOf(DefinitionLoader data) {
      return data.size * 248144009;
   }
}
