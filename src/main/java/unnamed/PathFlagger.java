/*
 * Extends AudioNode with a scaled priority and a 128-bit BitSet. A static routine marks a
 * rectangle of plane-0 tiles with 127 in NativeByteBuffer.bytePlanes and copies each edge tile's
 * height from its neighbour outside the rectangle. A small helper forwards a flag to
 * ClientPreferences.
 */
package unnamed;

import java.util.BitSet;

public class PathFlagger extends AudioNode {

   final static void smearTileFlags(Region region, int x, int y, int width, int length, int guard) {
      try {
         int[][][] heights = region.tileHeights;
         int maxX = region.baseX * -942555843 - 1;
         int maxY = region.baseY * 379101543 - 1;

         // Both loops are inclusive, so width 2 and length 2 cover a 3 by 3 block. Tiles on the
         // last index of either dimension are skipped.
         for(int tileY = y; tileY <= y + length; ++tileY) {
            // any other guard value leaves the region untouched
            if(guard != -1746359288) {
               return;
            }

            for(int tileX = x; tileX <= x + width; ++tileX) {
               if(tileX >= 0 && tileX < heights[0].length - 1 && tileY >= 0 && tileY < heights[0][0].length - 1) {
                  NativeByteBuffer.bytePlanes[0][tileX][tileY] = 127;
                  // Later checks overwrite earlier ones, so a corner tile ends with the height of
                  // its y-side neighbour.
                  if(x == tileX && tileX > 0) {
                     heights[0][tileX][tileY] = heights[0][tileX - 1][tileY];
                  }

                  if(width + x == tileX && tileX < maxX) {
                     heights[0][tileX][tileY] = heights[0][tileX + 1][tileY];
                  }

                  if(y == tileY && tileY > 0) {
                     heights[0][tileX][tileY] = heights[0][tileX][tileY - 1];
                  }

                  if(length + y == tileY && tileY < maxY) {
                     heights[0][tileX][tileY] = heights[0][tileX][tileY + 1];
                  }
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "nu.at(" + ')');
      }
   }

   static final int MAX_STEPS = 30;
   int priority;
   BitSet blockedTiles;
   static DataSource cacheRenderer;
   static final int DEFAULT_RADIUS = 11;

   public static void setWidgetFlag(ClientPreferences preferences, boolean value) {
      // A null preferences object is ignored.
      if(preferences != null) {
         preferences.setHideUsernameValue(value);
      }

   }

   PathFlagger(int priority) {
      this.priority = -1189991979 * priority;
      // The BitSet starts with room for 128 bits and grows if higher bits are set.
      this.blockedTiles = new BitSet(128);
   }
}
