/*
 * Three shared Mode constants whose code fields hold 0, 1 and 2 multiplied by a fixed constant.
 */
package unnamed;

public class Mode {
   static final Mode ZERO = new Mode(0);
   public static final Mode ONE;
   static final Mode TWO;
   public final int code;
   static final int LIMIT = 34;
   static int counter;

   static {
      ONE = new Mode(1);
      TWO = new Mode(2);
   }

   Mode(int value) {
      this.code = value * -29568539;
   }
}
