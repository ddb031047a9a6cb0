package unnamed;

/**
 * Scattered statics the first commit kept in LevelType that serve other jobs: the pending packet
 * flush (the connection's) and the codec factory. Moved here unchanged so LevelType comes into the
 * build with its own job; this file joins the build with those jobs (pickTopItem is back in
 * LevelType).
 */
public class LevelTypeStatics {

   /**
    * Does nothing without a connection or when check reaches the threshold. Any exception from the
    * wait or the write is swallowed, so a failed send never reaches the caller.
    */
   public static void flushPending(ByteBuffer2 buffer, int length, int check) {
      try {
         if(null != ConnectionHolder.connection) {
            if(check >= 1364660134) {
               return;
            }

            try {
               ThreadUtil.waitFor(ConnectionHolder.connection, 0L);
               ConnectionHolder.connection.writeTo(buffer.data, length, 24, -122403845);
            } catch (Exception ignored) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dn.ao(" + ')');
      }
   }

   public static Codec createFactory(int check) {
      try {
         try {
            // Catching Throwable means that Errors thrown by the DefaultCodec constructor also
            // fall back to NullCodec.
            return new DefaultCodec();
         } catch (Throwable t) {
            return new NullCodec();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dn.av(" + ')');
      }
   }
}
