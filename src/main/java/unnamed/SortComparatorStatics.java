package unnamed;

import java.util.Comparator;

/**
 * Scattered statics the first commit kept in SortComparator that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class SortComparatorStatics {

   public static void setCounter(ClientPreferences prefs, int value) {
      if(prefs == null) {
         prefs.getMixerVolumeValue();
      }

      prefs.displayMode = -2114608943 * value;
      // Runs after the new display mode has been written, so whatever it notifies sees the updated
      // value.
      StateNotifier.notifyState(-166363441);
   }

   public static void refreshTimestamp(Cache cache) {
      if(cache == null) {
         cache.notifyChange();
         return;
      }

      // Only the stateA cache, and only while flagB is unset, gets a new timestamp taken from
      // Clock.now plus 4000.
      if(cache == Cache.stateA && !Cache.flagB) {
         Cache.timestamp = (Clock.now(-73804490) + 4000L) * -6928493956972430087L;
      }
   }
}
