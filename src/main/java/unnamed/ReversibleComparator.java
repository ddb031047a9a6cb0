/*
 * Orders NamedEntry objects through their compareWith method, with reversed choosing the argument
 * order. When reversed is false, compare(a, b) returns b.compareWith(a); when it is true,
 * compare(a, b) returns a.compareWith(b). compare casts both arguments to NamedEntry, so any other
 * type fails with ClassCastException, rethrown through ErrorWrapper. equals falls back to Object
 * identity.
 */
package unnamed;

import java.util.Comparator;

public class ReversibleComparator implements Comparator {
   /**
    * Fixed at construction; chooses which argument calls compareWith.
    */
   final boolean reversed;

   @Override
   public boolean equals(final Object other) {
      try {
         return super.equals(other);
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vk.equals(" + ')');
      }
   }

   public boolean equalsIdentity(final Object other) {
      return super.equals(other);
   }

   public static boolean equalsStatic(final ReversibleComparator comparator, final Object other) {
      if (comparator == null) {
         return comparator.equals(other);
      }
      return comparator.equalsIdentity(other);
   }

   public static int compareStatic(final ReversibleComparator comparator, final NamedEntry first, final NamedEntry second, final byte check) {
      if (comparator == null) {
         return comparator.compareChecked(first, first, check);
      }
      try {
         int result;
         // check at or below 3 raises IllegalStateException on the reversed path; the public entry
         // points pass 96, 41 and 11, so they never reach it.
         if (comparator.reversed) {
            if (check <= 3) {
               throw new IllegalStateException();
            }
            result = first.compareWith(second, -539940910);
         } else {
            result = second.compareWith(first, 1796208726);
         }
         return result;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vk.ab(" + ')');
      }
   }

   public int compareObjects(final Object first, final Object second) {
      return compareStatic(this, (NamedEntry)first, (NamedEntry)second, (byte)41);
   }

   public int compareObjectsAlt(final Object first, final Object second) {
      return compareStatic(this, (NamedEntry)first, (NamedEntry)second, (byte)11);
   }

   @Override
   public int compare(final Object first, final Object second) {
      try {
         // Casts before comparing, so a collection holding anything but NamedEntry fails here.
         return compareStatic(this, (NamedEntry)first, (NamedEntry)second, (byte)96);
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vk.compare(" + ')');
      }
   }

   public ReversibleComparator(final boolean reversed) {
      this.reversed = reversed;
   }

   int compareChecked(final NamedEntry first, final NamedEntry second, final byte check) {
      try {
         int result;
         if (this.reversed) {
            if (check <= 3) {
               throw new IllegalStateException();
            }
            result = first.compareWith(second, -539940910);
         } else {
            result = second.compareWith(first, 1796208726);
         }
         return result;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vk.ab(" + ')');
      }
   }

   int compareForward(final NamedEntry first, final NamedEntry second) {
      // Same choice of argument order as compareChecked, without the check byte or error wrapping.
      return this.reversed ? first.compareWith(second, 1718816769) : second.compareWith(first, -2126256368);
   }

   int compareBackward(final NamedEntry first, final NamedEntry second) {
      return this.reversed ? first.compareWith(second, 2122942489) : second.compareWith(first, -1857146465);
   }

   public static int sortKey(final PlayerState state) {
      // Unscales the world field by multiplying with -393183661.
      return state.world * -393183661;
   }
}
