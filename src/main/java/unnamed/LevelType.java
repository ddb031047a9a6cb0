/*
 * Defines five fixed LevelType constants, each pairing an index with a value, and returns that
 * value through three Indexed accessors. It also holds unrelated static helpers. pickTopItem
 * rebuilds one tile's ground-item display: it puts the item with the highest price-times-quantity
 * on top, then picks up to two more items with different ids. flushPending sends a buffer through
 * the shared connection, and iteratorOf exposes a registry's view list.
 */
package unnamed;

import java.util.Iterator;

public class LevelType implements Indexed {
   static final LevelType medium;
   static final LevelType low;
   static final LevelType high;
   static final LevelType unset;
   static final LevelType maximum;
   final int index;
   /**
    * Kept in the scaled form the constructor writes; read it only through getValue, getValueFor or
    * getLevel.
    */
   final int value;
   static final int DEFAULT_INDEX = 0;
   public static final int FLAG_TWO = 2;

   static {
      // The unset constant has index 0, the same as DEFAULT_INDEX, and value -1.
      unset = new LevelType(0, -1);
      low = new LevelType(1, 1);
      medium = new LevelType(2, 7);
      high = new LevelType(3, 8);
      maximum = new LevelType(4, 9);
   }

   @Override
   public int getValue() {
      // getValue, getValueFor and getLevel all return this same product.
      return 1030165311 * this.value;
   }

   @Override
   public int getValueFor(int key) {
      // The key argument is ignored, so every key gives the same result as getValue.
      try {
         return 1030165311 * this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dn.aw(" + ')');
      }
   }

   /**
    * A null item list for the tile clears the scene entry at (plane, x, y), and the tile is
    * refreshed on every path.
    */
   static final void pickTopItem(Region region, int plane, int x, int y, byte check) {
      try {
         EventQueue items = region.groundItems[plane][x][y];
         if (null == items) {
            if(check != 0) throw new IllegalStateException();
            region.renderScene.clear(plane, x, y);
            client.updateTile(region, plane, x, y);
         } else {
            GroundItem top = null;
            // Starting far below zero lets any item with a normal price win the first comparison.
            // Because the later test is strict, the earlier of two equal-valued items stays on
            // top.
            long topValue = -99999999L;

            GroundItem item;
            long value;
            // the most valuable item on the tile goes on top
            for(item = (GroundItem)items.first(); null != item; item = (GroundItem)items.next()) {
               ItemDefinition definition = DefinitionLoader.getItemDefinition(1090320351 * item.itemId, -1353056309);
               value = 502078605 * definition.basePrice;
               if(1207474331 * definition.stackable == 1) {
                  if(check != 0) throw new IllegalStateException();
                  long multiplier;
                  // Adding one to an int quantity of Integer.MAX_VALUE would overflow, so that
                  // case uses the quantity itself. For example, price 5 and quantity 10 give 5 *
                  // 11 = 55.
                  if(-298618439 * item.quantity < 2147483647) {
                     if(check != 0) throw new IllegalStateException();
                     multiplier = 1 + -298618439 * item.quantity;
                  } else {
                     multiplier = -298618439 * item.quantity;
                  }

                  value *= multiplier;
               }

               if(value > topValue) {
                  if(check != 0) throw new IllegalStateException();
                  topValue = value;
                  top = item;
               }
            }

            // This happens only when the list is empty or no item scores above the starting bound;
            // the tile is then cleared as if it had no list.
            if(top == null) {
               if(check != 0) throw new IllegalStateException();
               region.renderScene.clear(plane, x, y);
               client.updateTile(region, plane, x, y);
            } else {
               // The top item is moved to the head of the tile's list (EventQueue.remove); the scan
               // below skips it by its id.
               items.remove(top);
               item = null;
               GroundItem third = null;

               // pick the next two items whose ids differ from the top one
               GroundItem entry;
               // item becomes the first entry whose id differs from the top item. third becomes
               // the first later entry whose id differs from both, so either may stay null.
               for(entry = (GroundItem)items.first(); entry != null; entry = (GroundItem)items.next()) {
                  if(check != 0) throw new IllegalStateException();
                  if(1090320351 * top.itemId != 1090320351 * entry.itemId) {
                     if(check != 0) throw new IllegalStateException();
                     if(null == item) {
                        if(check != 0) {
                           client.updateTile(region, plane, x, y);
                           return;
                        }

                        item = entry;
                     }

                     if(1090320351 * item.itemId != 1090320351 * entry.itemId) {
                        if(check != 0) throw new IllegalStateException();
                        if(third == null) {
                           if(check != 0) throw new IllegalStateException();
                           third = entry;
                        }
                     }
                  }
               }

               entry = item;
               GroundItem thirdItem = third;
               // value is reused here to hold the key for the scene entry, built from the tile
               // coordinates and the region id.
               value = HashUtil.computeHash(x, y, 3, false, 0, -775726855 * region.id, 1965360922);
               // The height is taken at the tile's scaled coordinates, and the scene entry gets
               // the top item, the key and the two extra items, which may be null.
               region.renderScene.add(plane, x, y, PathFinder.getTileHeight(region, PackedCoord.scaleBy128Offset(x, 114658330), PackedCoord.scaleBy128Offset(y, -1606380538), plane, (byte)124), top, value, entry, thirdItem);
               client.updateTile(region, plane, x, y);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dn.ly(" + ')');
      }
   }

   @Override
   public int getLevel() {
      return 1030165311 * this.value;
   }

   static LevelType[] values() {
      // A new array is built on every call, so callers may change it freely. The order is not
      // index order: maximum, medium, unset, low, high.
      return new LevelType[]{maximum, medium, unset, low, high};
   }

   public static Iterator iteratorOf(ViewRegistry registry) {
      return registry.viewList.iterator();
   }

   /**
    * Does nothing when there is no connection, or when check is at or above the threshold.
    */
   public static void flushPending(ByteBuffer2 buffer, int length, int check) {
      try {
         if(null != ConnectionHolder.connection) {
            if(check >= 1364660134) {
               return;
            }

            try {
               // The stream is moved back to position 0 before buffer.data and length are handed
               // to write.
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
      // Gives the same content and order as values().
      return new LevelType[]{maximum, medium, unset, low, high};
   }

   /**
    * Both fields are stored multiplied by constants, so every reader must apply the matching
    * multiplier.
    */
   LevelType(int index, int value) {
      this.index = 579110383 * index;
      this.value = value * 1163025599;
   }
}
