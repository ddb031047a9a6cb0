package unnamed;

/**
 * Scattered statics the first commit kept in ReflectionCache that serve other jobs: an icon cache
 * lookup. Moved here unchanged so the node comes into the build with the audio job; this file
 * joins the build with that job.
 */
public class ReflectionCacheStatics {

   /**
    * Returns null for a negative index. Otherwise it checks the cache, then loads from the store
    * on a miss. Only non-null results are cached, so a missing entry is looked up again on each
    * call.
    */
   public static Bitmap getCachedEntry(IconAlignment iconAlignment, int index) {
      // Throws NullPointerException when iconAlignment is null
      if (iconAlignment == null) {
         return iconAlignment.lookup(index);
      } else if (index < 0) {
         return null;
      } else {
         Bitmap cached = (Bitmap) IconAlignment.cache.get(index);
         if (cached != null) {
            return cached;
         } else {
            Bitmap loaded = CacheStore.load(IconAlignment.store, index, 0, 715575787);
            if (loaded != null) {
               LruCache.put(IconAlignment.cache, loaded, index);
            }
            return loaded;
         }
      }
   }
}
