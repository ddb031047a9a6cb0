package unnamed;

/**
 * A scattered static the first commit kept in HttpResponse that serves another job: a buffer
 * reset (the 24-byte file write of LevelType.flushPending). Moved here unchanged so
 * HttpResponse comes into the build with its own job; this file joins the build with those jobs.
 */
public class HttpResponseStatics {

   static void reset(ByteBuffer2 buf, int value, int unused) {
      try {
         ArrayUtil.update(buf.data, value, -2141756912);
         LevelTypeStatics.flushPending(buf, value, -491381211);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.ol(" + ')');
      }
   }
}
