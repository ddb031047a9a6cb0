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
      try {
         LruCache.clear(ObjectDefinition2.cache);
      } catch (RuntimeException e) {
         // Runtime failures are rethrown wrapped together with a label for this method.
         throw ErrorWrapper.wrap(e, "bh.ae(" + ')');
      }
   }

   ReflectionCache() {
   }
}
