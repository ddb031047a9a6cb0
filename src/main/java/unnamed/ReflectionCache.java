/*
 * Provides static helpers for two shared LRU caches: one empties the object-definition cache, and
 * the other returns sprite bitmaps by index, loading them from the sprite archive on a miss.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionCache extends AudioNode {
   Field[] fields;
   int[] offsets;
   int[] sizes;
   int[] indices;
   int count;
   static final int BLOCK_SIZE = 256;
   Method[] methods;
   byte[][][] data;
   static final int VERSION = 1006;
   int size;
   static int instanceCount;

   public static void reset(int z) {
      // Any runtime failure is rethrown through ErrorWrapper.wrap with a fixed tag string.
      try {
         LruCache.clear(ObjectDefinition2.cache);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bh.ae(" + ')');
      }
   }

   public static Bitmap getCachedEntry(IconAlignment iconAlignment, int index) {
      // Throws NullPointerException when iconAlignment is null
      if (iconAlignment == null) {
         return iconAlignment.getSprite(false, index);
      } else if (index < 0) {
         // Negative indexes return null without touching the cache.
         return null;
      } else {
         Bitmap cached = (Bitmap) IconAlignment.cache.get(index);
         if (cached != null) {
            return cached;
         } else {
            Bitmap loaded = CacheStore.loadSprite(IconAlignment.spriteArchive, index, 0, 715575787);
            // Only successful loads are cached, so a missing sprite is looked up again on every
            // call.
            if (loaded != null) {
               LruCache.put(IconAlignment.cache, loaded, index);
            }
            return loaded;
         }
      }
   }

   ReflectionCache() {
   }
}
