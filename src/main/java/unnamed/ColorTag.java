package unnamed;

public class ColorTag {
   public int colorCode = 0;
   public char charValue;
   public int index = 0;
   static final int SPACE_CHAR = 32;
   static final int ZERO = 0;
   static final int NINE_CHAR = 57;

   /**
    * Integer.toHexString gives lowercase hex without leading zeros. For example, 0xFF0000 gives
    * "<col=ff0000>", 0x00FF00 gives "<col=ff00>", and a negative value gives 8 digits.
    */
   static String toColorTag(int colorIn,int dummy) {
      try {
         return "<col=" + Integer.toHexString(colorIn) + ">";
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qo.aw(" + ')');
      }
   }

   ColorTag() {
   }
}
