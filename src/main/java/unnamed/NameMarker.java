/*
 * Declares an annotation for types that is kept at runtime, with a nested Helper whose nameList
 * returns null when given a handler.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface NameMarker {
   class Helper {
      public static String[] nameList(HandshakeHandler handler) {
         if (handler == null) {
            handler.getWantClientAuth();
         }

         return null;
      }
   }
}
