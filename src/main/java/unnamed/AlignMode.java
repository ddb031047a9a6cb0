/*
 * Defines three alignment constants, NONE, LEFT and RIGHT, each storing an id and an index scaled
 * by constants in the constructor. getIndex, getId and getIndexFor all return the same stored
 * index multiplied by one constant, and values and valuesCopy each build a new array of the three
 * constants.
 */
package unnamed;

import java.awt.Component;

public class AlignMode implements Indexed {
   static final AlignMode LEFT;
   static final AlignMode RIGHT;
   final int index;
   public static final AlignMode NONE = new AlignMode(0, 0);
   public final int id;
   static final int MAX_MODE = 7;

   /**
    * Each call allocates a fresh array, so a caller can change its contents without affecting the
    * constants.
    */
   public static AlignMode[] values() {
      return new AlignMode[]{NONE, LEFT, RIGHT};
   }

   @Override
   public int getIndex() {
      return this.index * 837777567;
   }

   public static void attachComponent(GraphicsBuffer buffer, Component component) {
      if(buffer == null) {
         buffer.getImage();
      }

      buffer.canvas = component;
   }

   static {
      LEFT = new AlignMode(1, 1);
      RIGHT = new AlignMode(2, 2);
   }

   AlignMode(int indexA, int indexB) {
      this.id = indexA * 779515379;
      this.index = indexB * -2138332321;
   }

   @Override
   public int getId() {
      return this.index * 837777567;
   }

   @Override
   public int getIndexFor(int sub) {
      try {
         return this.index * 837777567;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "va.aw(" + ')');
      }
   }

   public static AlignMode[] valuesCopy() {
      return new AlignMode[]{NONE, LEFT, RIGHT};
   }
}
