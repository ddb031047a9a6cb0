package unnamed;

/**
 * Scattered statics the first commit kept in UrlEncoder that serve other jobs: a sprite loader's
 * loaded test. Moved here unchanged so UrlEncoder comes into the build with its own job; this file
 * joins the build with those jobs.
 */
public class UrlEncoderStatics {

   public static boolean isAbsent(SpriteLoader2 loader, int id) {
      // Returns true when the id is not in the loader's loaded set.
      return !loader.loaded.contains(Integer.valueOf(id));
   }
}
