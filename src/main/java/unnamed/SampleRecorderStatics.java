package unnamed;

/**
 * Scattered statics the first commit kept in SampleRecorder that serve other jobs: script op 6809
 * (a location's name) and releasing held resources. Moved here unchanged so the mouse recorder
 * comes into the build with the input job; this file joins the build with those jobs. (syncLevel,
 * the social change counter, stays in SampleRecorder; a label's text went back there.)
 */
public class SampleRecorderStatics {

   /**
    * Only opcode 6809 is handled and returns 1. For it, check must be 75271744; an empty string is
    * pushed when no tile is found. Every other opcode returns 2 with both stacks untouched.
    */
   static int pushStringResult(int opcode, ScriptContext script, boolean flag, int check) {
      try {
         if(6809 == opcode) {
            if(check != 75271744) throw new IllegalStateException();

            RegionTile tile = ObjectLoader.load(ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], 600087208);
            ScriptStack.stringStack[(ScriptStack.stringStackSize -= 1923216997) * -428395373 - 1] = tile != null?tile.name:"";
            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dp.bd(" + ')');
      }
   }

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

               CacheStore.store.release(entry.resource);
               entry.resource = null;
            }

            if(entry.resourceAlt != null) {
               CacheStore.store.release(entry.resourceAlt);
               entry.resourceAlt = null;
            }
         }

         LinkedEntry.list.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dp.ab(" + ')');
      }
   }
}
