/*
 * Widget node holding an id, a modal mode and a dirty flag; the WidgetNode getters return the
 * stored fields multiplied by constants, and dirty starts false.
 */
package unnamed;

import net.runelite.api.WidgetNode;

public class WidgetData extends BaseScreen implements WidgetNode {
   boolean dirty;
   int modalMode;
   static final int PAIR_SIZE = 2;
   public static FriendManager defaultCache;
   static final int STEP = 1;
   static final int SHIFT = 7;
   static final int OFFSET = 1;
   static final int INCREMENT = 1;
   int id;

   @Override
   public int getId() {
      return -2095853159 * this.id;
   }

   @Override
   public int getModalMode() {
      return -207588877 * this.modalMode;
   }

   WidgetData() {
      this.dirty = false;
   }
}
