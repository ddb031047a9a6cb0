/*
 * Also holds two static helpers that have nothing to do with sorting. One stores a scaled display
 * mode in ClientPreferences and then calls StateNotifier. The other moves Cache.timestamp 4000
 * ahead of Clock.currentTimeMillis when the cache is stateA and flagB is off. compare,
 * compareItems, compareSorted and compareOrdered all reach Name.compareText with the same argument
 * order for a given ascending flag.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders NamedEntry values by name using Name.compareText. When ascending is false the two
 * names are swapped, which reverses the order.
 */
public class SortComparator implements Comparator {
   final boolean ascending;
   static final int SORT_LEVEL = 3;
   static int[][][] sortKeys;

   /**
    * For entries named x and y, ascending calls compareText(x, y) and descending calls
    * compareText(y, x), so the sign of the result flips between the two settings.
    */
   public static int compareEntries(SortComparator sort, NamedEntry a, NamedEntry b, byte offset) {
      if(sort == null) {
         return sort.compareSorted(a, a, offset);
      }

      try {
         boolean desc;
         if(sort.ascending) {
            // compare passes 86 and compareItems passes -25, so this check does not fire for
            // either caller.
            if(offset == 80) {
               throw new IllegalStateException();
            }

            desc = true;
         } else {
            desc = false;
         }

         int result;
         if(desc) {
            result = Name.compareText(a.getNameSafe(-2142984885), b.getNameSafe(-1932936498), 1122335809);
         } else {
            result = Name.compareText(b.getNameSafe(-1215252229), a.getNameSafe(-1195844579), 2140644044);
         }

         return result;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vb.ab(" + ')');
      }
   }

   /**
    * Keeps Object identity equality, so two comparators with the same ascending flag are not
    * equal.
    */
   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vb.equals(" + ')');
      }
   }

   public SortComparator(boolean ascending) {
      this.ascending = ascending;
   }

   public static void setCounter(ClientPreferences prefs, int value) {
      if(prefs == null) {
         prefs.getMixerVolumeValue();
      }

      // The field is set before StateNotifier.notifyChanged runs, so anything it triggers reads
      // the new scaled value.
      prefs.displayMode = -2114608943 * value;
      StateNotifier.notifyChanged(-166363441);
   }

   public int compareItems(Object o1, Object o2) {
      return compareEntries(this, (NamedEntry)o1, (NamedEntry)o2, (byte)-25);
   }

   /**
    * Casts both arguments to NamedEntry; any other type throws ClassCastException, which is
    * wrapped by ErrorWrapper.
    */
   @Override
   public int compare(Object o1, Object o2) {
      try {
         return compareEntries(this, (NamedEntry)o1, (NamedEntry)o2, (byte)86);
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vb.compare(" + ')');
      }
   }

   public boolean isSameAs(Object other) {
      return super.equals(other);
   }

   public boolean matchesObject(Object o) {
      return super.equals(o);
   }

   /**
    * Same ordering as compareEntries, but without the offset check or error wrapping.
    */
   int compareOrdered(NamedEntry a, NamedEntry b) {
      return this.ascending?Name.compareText(a.getNameSafe(-1780684955), b.getNameSafe(-1211073270), -1873364808):Name.compareText(b.getNameSafe(-1394014784), a.getNameSafe(-1994032987), 345908281);
   }

   public static void refreshTimestamp(Cache cache) {
      if(cache == null) {
         cache.dispose();
         return;
      }

      // Acts only when cache is the stateA instance and flagB is false; otherwise the timestamp is
      // left unchanged.
      if(cache == Cache.stateA && !Cache.flagB) {
         // Adds 4000 to the current clock reading and stores the sum scaled by a constant.
         Cache.timestamp = (Clock.currentTimeMillis(-73804490) + 4000L) * -6928493956972430087L;
      }
   }

   /**
    * Instance form of compareEntries with the same offset check and ordering.
    */
   int compareSorted(NamedEntry a, NamedEntry b, byte offset) {
      try {
         boolean desc;
         if(this.ascending) {
            if(offset == 80) {
               throw new IllegalStateException();
            }

            desc = true;
         } else {
            desc = false;
         }

         int result;
         if(desc) {
            result = Name.compareText(a.getNameSafe(-2142984885), b.getNameSafe(-1932936498), 1122335809);
         } else {
            result = Name.compareText(b.getNameSafe(-1215252229), a.getNameSafe(-1195844579), 2140644044);
         }

         return result;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vb.ab(" + ')');
      }
   }
}
