/*
 * Every 50 ms, copies the shared MouseState position and time into three parallel 500-slot arrays
 * while running stays true. run, recordSamples, recordSamplesAlt and recordSamplesFor have the
 * same loop body. Each sample is stored under lock, so a reader holding the same lock sees x, y
 * and time of one sample together. Once count reaches the 500 bound, samples are skipped but the
 * loop keeps sleeping. pushStringResult and syncLevel are unrelated static script and client
 * helpers.
 */
package unnamed;

public class SampleRecorder implements Runnable {
   /**
    * Guards count and the three sample arrays, so they stay consistent between the sampler and any
    * reader.
    */
   Object lock;
   int count;
   long[] timeSamples;
   int[] xSamples;
   /**
    * The loops see a change to false only at their next check, which can be up to one 50 ms sleep
    * later.
    */
   boolean running;
   int[] ySamples;
   static final int BUFFER_ORDER = 11;
   public static final int BUFFER_SHIFT = 12;
   public static final int BUFFER_SIZE = 16;

   {
      running = true;
   }

   public void recordSamples() {
      while(this.running) {
         synchronized(this.lock) {
            // The bound equals the array length set in the constructor, so a full buffer drops new
            // samples instead of writing out of range.
            if(this.count * 188543301 < 500) {
               this.xSamples[this.count * 188543301] = -1942075541 * MouseState.mouseX;
               this.ySamples[this.count * 188543301] = -1640546939 * MouseState.mouseY;
               this.timeSamples[this.count * 188543301] = -6816916068418454013L * MouseState.mouseTime;
               // count is advanced only after all three arrays are written for this slot.
               this.count -= 26740339;
            }
         }

         // The sleep is outside the synchronized block, so the lock is free to other threads
         // between samples.
         Sleeper.sleep(50L);
      }

   }

   public static String textOf(LabelNode label) {
      return label.text;
   }

   @Override
   public void run() {
      try {
         while(this.running) {
            synchronized(this.lock) {
               if(this.count * 188543301 < 500) {
                  this.xSamples[this.count * 188543301] = -1942075541 * MouseState.mouseX;
                  this.ySamples[this.count * 188543301] = -1640546939 * MouseState.mouseY;
                  this.timeSamples[this.count * 188543301] = -6816916068418454013L * MouseState.mouseTime;
                  this.count -= 26740339;
               }
            }

            Sleeper.sleep(50L);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dp.run(" + ')');
      }
   }

   public void recordSamplesAlt() {
      while(this.running) {
         synchronized(this.lock) {
            if(this.count * 188543301 < 500) {
               this.xSamples[this.count * 188543301] = -1942075541 * MouseState.mouseX;
               this.ySamples[this.count * 188543301] = -1640546939 * MouseState.mouseY;
               this.timeSamples[this.count * 188543301] = -6816916068418454013L * MouseState.mouseTime;
               this.count -= 26740339;
            }
         }

         Sleeper.sleep(50L);
      }

   }

   /**
    * Handles only opcode 6809 and returns 2 for any other opcode without touching either stack.
    */
   static int pushStringResult(int opcode, ScriptContext script, boolean flag, int check) {
      try {
         if(6809 == opcode) {
            if(check != 75271744) throw new IllegalStateException();

            // Pops one int from the int stack and loads the matching tile.
            RegionTile tile = ObjectLoader.load(ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], 600087208);
            // Pushes the tile's name, or an empty string when no tile is found.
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
    * The 500-slot arrays match the bound checked in every sampling loop.
    */
   SampleRecorder() {
      this.lock = new Object();
      this.count = 0;
      this.xSamples = new int[500];
      this.ySamples = new int[500];
      this.timeSamples = new long[500];
   }

   public static void recordSamplesFor(SampleRecorder recorder) {
      while(recorder.running) {
         synchronized(recorder.lock) {
            if(recorder.count * 188543301 < 500) {
               recorder.xSamples[recorder.count * 188543301] = -1942075541 * MouseState.mouseX;
               recorder.ySamples[recorder.count * 188543301] = -1640546939 * MouseState.mouseY;
               recorder.timeSamples[recorder.count * 188543301] = -6816916068418454013L * MouseState.mouseTime;
               recorder.count -= 26740339;
            }
         }

         Sleeper.sleep(50L);
      }

   }

   static final void syncLevel(byte check) {
      try {
         // Copies the client's current level into pendingLevel, applying a multiplier.
         client.pendingLevel = 1056406093 * client.currentLevel;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dp.oe(" + ')');
      }
   }
}
