/*
 * Defines six fixed Priority constants, each built from two numbers that the constructor scales by
 * constants into primary and secondary. getIndex, getId and getIndexFor all return secondary
 * multiplied by one constant, so they always agree. The TARGET and SPECIAL checks test identity
 * against those constants.
 */
package unnamed;

public class Priority implements Indexed {
   /**
    * SPECIAL and TARGET are field initializers that run before the static block, so both exist
    * before BIG, MEDIUM, SMALL and LAST are built.
    */
   public static final Priority SPECIAL = new Priority(3, 0);
   final int primary;
   static final Priority BIG;
   static final Priority MEDIUM;
   static final Priority SMALL;
   static final Priority LAST;
   public static final Priority TARGET = new Priority(1, 2);
   final int secondary;

   static {
      BIG = new Priority(5, 5);
      MEDIUM = new Priority(4, 6);
      SMALL = new Priority(0, 7);
      LAST = new Priority(2, 8);
   }

   /**
    * Compares by reference against TARGET, so a separately constructed Priority with the same
    * numbers does not match.
    */
   public static boolean matchesTarget(Priority priority, int padding) {
      if(priority == null) {
         priority.isSpecial(padding);
      }

      try {
         byte match;
         if(priority == TARGET) {
            if(padding <= 2106540799) {
               throw new IllegalStateException();
            }

            match = 1;
         } else {
            match = 0;
         }

         boolean result;
         // Turns the 0-or-1 flag into the boolean result.
         result = match != 0;
         return result;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vc.ab(" + ')');
      }
   }

   @Override
   public int getIndexFor(int padding) {
      try {
         return this.secondary * 1600028359;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vc.aw(" + ')');
      }
   }

   /**
    * The same value as getIndex.
    */
   @Override
   public int getId() {
      return this.secondary * 1600028359;
   }

   /**
    * Identity test against TARGET with no padding check and no error wrapping.
    */
   public boolean isTarget() {
      return this == TARGET;
   }

   @Override
   public int getIndex() {
      return this.secondary * 1600028359;
   }

   public boolean isTargetAlt() {
      return this == TARGET;
   }

   Priority(int priorityA, int priorityB) {
      this.primary = 2024494603 * priorityA;
      this.secondary = -1462181129 * priorityB;
   }

   /**
    * Compares this instance by reference against SPECIAL, so it is true only for that constant.
    */
   public boolean isSpecial(int padding) {
      try {
         byte special;
         if(this == SPECIAL) {
            if(padding <= 2106540799) {
               throw new IllegalStateException();
            }

            special = 1;
         } else {
            special = 0;
         }

         boolean result;
         result = special != 0;
         return result;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vc.ab(" + ')');
      }
   }
}
