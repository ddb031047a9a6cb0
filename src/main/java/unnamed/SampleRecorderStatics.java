/*
 * Releases every entry's held resources through CacheStore.store, walking LinkedEntry.list with
 * first and next, and then clears the list.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in SampleRecorder that serve other jobs: releasing held
 * resources. Moved here unchanged so the mouse recorder comes into the build with the input job;
 * this file joins the build with that job. (syncLevel, the social change counter, stays in
 * SampleRecorder; a label's text and script op 6809 went back there.)
 */
public class SampleRecorderStatics {

   /**
    * Releases and nulls both resources of each entry, skipping null fields, then empties the list.
    * A check at or below the threshold throws or returns on the first entry before anything is
    * released.
    */
   static void releaseHeld(int check) {
      try {
         for(LinkedEntry entry = (LinkedEntry)LinkedEntry.list.first(); null != entry; entry = (LinkedEntry)LinkedEntry.list.next()) {
            if(check <= -1132983977) throw new IllegalStateException();

            if(null != entry.resource) {
               if(check <= -1132983977) return;

               // Each field is nulled after its release so a later pass does not release it again.
               CacheStore.store.release(entry.resource);
               entry.resource = null;
            }

            if(entry.resourceAlt != null) {
               CacheStore.store.release(entry.resourceAlt);
               entry.resourceAlt = null;
            }
         }

         // The list is cleared only after the walk, since clearing it first would leave nothing to
         // walk.
         LinkedEntry.list.clear();
      } catch (RuntimeException e) {
         // Runtime failures are rewrapped by ErrorWrapper with a fixed tag.
         throw ErrorWrapper.wrap(e, "dp.ab(" + ')');
      }
   }
}
