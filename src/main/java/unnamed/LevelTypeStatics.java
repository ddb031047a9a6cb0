package unnamed;

/**
 * Scattered statics the first commit kept in LevelType that serve another job: the codec factory.
 * Moved here unchanged so LevelType comes into the build with its own job (pickTopItem and
 * flushPending are back in LevelType).
 */
public class LevelTypeStatics {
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
         // A runtime exception from the NullCodec constructor escapes the inner catch and is
         // rethrown here, wrapped with a location string.
         throw ErrorWrapper.wrap(e, "dn.av(" + ')');
      }
   }
}
