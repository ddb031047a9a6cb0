package unnamed;

/**
 * Scattered statics the first commit kept in HttpResponse that serve other jobs: resource slot
 * pools, a log scale for audio and a buffer reset. Moved here unchanged so
 * HttpResponse comes into the build with its own job; this file joins the build with those jobs.
 */
public class HttpResponseStatics {


   static ResourceSlot[] pools;

   /**
    * The 256 factor makes the result fixed point with 8 fractional bits. A negative value makes
    * the log NaN, which the int cast turns into 0.
    */
   static int logScale(int value, int unused) {
      try {
         return (int)((Math.log((double)value) / MathConstants.logBase - 7.0D) * 256.0D);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.bz(" + ')');
      }
   }

   static void reset(ByteBuffer2 buf, int value, int unused) {
      try {
         ArrayUtil.update(buf.data, value, -2141756912);
         LevelTypeStatics.flushPending(buf, value, -491381211);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.ol(" + ')');
      }
   }
}
