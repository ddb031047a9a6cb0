/*
 * Five shared instances stand for the values 0 to 4, each storing its value multiplied by a
 * constant. All three Indexed getters return the same decoded value.
 */
package unnamed;

public class Stage implements Indexed {

   @Override
   public int getValue(int guard) {
      try {
         return -1774613483 * this.value;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "oe.aw(" + ')');
      }
   }

   @Override
   public int value() {
      return -1774613483 * this.value;
   }

   public static ColorTag getComponent(TextLayout layout, int index) {
      // The cell at index must be a ColorTag, or the cast throws ClassCastException.
      return (ColorTag)layout.cells.get(index);
   }

   @Override
   public int scaledValue() {
      return -1774613483 * this.value;
   }

   Stage(int value) {
      this.value = value * -1769479363;
   }

   static final Stage STAGE_ZERO = new Stage(0);
   static final Stage STAGE_ONE = new Stage(1);
   static final Stage STAGE_TWO;
   public static final Stage STAGE_THREE;
   static final int STAGE_COUNT = 4;
   final int value;
   public static final int MAX_STAGE = 63;
   static final Stage STAGE_FOUR;
   static Bitmap[] stageCaches;

   static {
      STAGE_TWO = new Stage(2);
      STAGE_THREE = new Stage(3);
      STAGE_FOUR = new Stage(4);
   }
}
