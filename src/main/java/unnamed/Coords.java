/*
 * Stores four coordinates in an encoded form and decodes each one through a getter that multiplies
 * by a constant, with a copy constructor and a static classify check.
 */
package unnamed;

// Fields hold scrambled values; the getters unscramble them with a multiplier.
public class Coords {
   int baseY;
   int baseX;
   int baseZ;
   int baseW;
   public static final int SIZE = 256;
   public static final int KIND = 73;

   public int getBaseW() {
      return baseW * 1628575481;
   }

   public int getBaseY() {
      return baseY * 2073571793;
   }

   /**
    * Returns 0 when value is 0 or 1, and -1 for any other value. Any nonzero value with check
    * equal to 240 throws instead. Runtime failures are rethrown through ErrorWrapper.wrap with a
    * fixed tag.
    */
   public static int classify(int value, short check) {
      try {
         if (value != 0) {
            if (check == 240) {
               throw new IllegalStateException();
            }
            if (value != 1) {
               return -1;
            }
            if (check == 240) {
               throw new IllegalStateException();
            }
         }
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jf.ab(" + ')');
      }
   }

   public int getBaseZ() {
      return baseZ * -1702880519;
   }

   public int getBaseX() {
      return baseX * -2134179721;
   }

   Coords() {
   }

   /**
    * Copies the raw encoded fields rather than the decoded getter results, so the copy stays in
    * the same encoded form.
    */
   Coords(Coords coords2) {
      this.baseX = coords2.baseX * 1;
      this.baseY = coords2.baseY * 1;
      this.baseZ = 1 * coords2.baseZ;
      this.baseW = coords2.baseW * 1;
   }
}
