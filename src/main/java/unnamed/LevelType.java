package unnamed;

import java.util.Iterator;

/**
 * Five fixed constants are built in the static block. getValue, getValueFor and getLevel all
 * return the same product of the stored value.
 */
public class LevelType implements Indexed {
   static final LevelType medium;
   static final LevelType low;
   static final LevelType high;
   static final LevelType unset;
   static final LevelType maximum;
   final int index;
   final int value;
   static final int DEFAULT_INDEX = 0;
   public static final int FLAG_TWO = 2;

   static {
      unset = new LevelType(0, -1);
      low = new LevelType(1, 1);
      medium = new LevelType(2, 7);
      high = new LevelType(3, 8);
      maximum = new LevelType(4, 9);
   }

   @Override
   public int getValue() {
      return 1030165311 * this.value;
   }

   @Override
   public int getValueFor(int key) {
      try {
         // The key is ignored, so every key gives the same result as getValue.
         return 1030165311 * this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dn.aw(" + ')');
      }
   }

   @Override
   public int getLevel() {
      return 1030165311 * this.value;
   }

   static LevelType[] values() {
      // This order is not index order; allValues returns the same order.
      return new LevelType[]{maximum, medium, unset, low, high};
   }

   public static Iterator iteratorOf(ViewRegistry registry) {
      return registry.viewList.iterator();
   }

   /**
    * Does nothing without a connection or when check reaches the threshold. Any exception from the
    * wait or the write is swallowed, so a failed send never reaches the caller.
    */
   public static void flushPending(ByteBuffer2 buffer, int length, int check) {
      try {
         if(null != ConnectionHolder.connection) {
            if(check >= 1364660134) {
               return;
            }

            try {
               NetworkStream.seekTo(ConnectionHolder.connection, 0L);
               ConnectionHolder.connection.write(buffer.data, length, 24, -122403845);
            } catch (Exception ignored) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dn.ao(" + ')');
      }
   }

   static LevelType[] allValues() {
      return new LevelType[]{maximum, medium, unset, low, high};
   }

   LevelType(int index, int value) {
      this.index = 579110383 * index;
      this.value = value * 1163025599;
   }
}
