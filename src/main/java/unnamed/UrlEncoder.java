/*
 * Turns text into form-style URL encoding and checks whether an id is missing from a loader's
 * loaded set; both encode methods produce the same output.
 */
package unnamed;

public class UrlEncoder {
   public static String urlEncodeRaw(CharSequence sequence) {
      int length = sequence.length();
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         char c = sequence.charAt(i);
         // Letters, digits and . - * _ pass through unchanged, and a space becomes '+', as in HTML
         // form encoding.
         if(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || (c >= '0' && c <= '9' || (c == '.' || '-' == c)) || (c == '*' || '_' == c)) {
            builder.append(c);
         } else if(c == ' ') {
            builder.append('+');
         } else {
            // Any other character is mapped to one byte and written as '%' followed by two
            // uppercase hex digits.
            byte code = CharCodec.encode(c, -1166253915);
            builder.append('%');
            // Masking with 15 drops the sign extension, so a negative byte still gives a digit
            // from 0 to 15: byte -1 yields "%FF".
            int high = code >> 4 & 15;
            if(high >= 10) {
               // '7' plus 10 is 'A', so the values 10 to 15 become A to F: 0x3F gives "%3F".
               builder.append((char)('7' + high));
            } else {
               builder.append((char)('0' + high));
            }

            int low = code & 15;
            if(low >= 10) {
               builder.append((char)('7' + low));
            } else {
               builder.append((char)('0' + low));
            }
         }
      }

      return builder.toString();
   }

   public static boolean isAbsent(SpriteLoader2 loader, int id) {
      // True when the id is not in loaded; the id is boxed to Integer for the lookup.
      return !loader.loaded.contains(Integer.valueOf(id));
   }

   /**
    * Throws on construction, so the class is only used through its static methods.
    */
   UrlEncoder() throws Throwable {
      throw new Error();
   }

   public static String urlEncode(CharSequence sequence) {
      int length = sequence.length();
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         char c = sequence.charAt(i);
         if(c >= 'a' && c <= 'z' || (c >= 'A' && c <= 'Z' || (c >= '0' && c <= '9' || c == '.' || '-' == c)) || (c == '*' || '_' == c)) {
            builder.append(c);
         } else if(c == ' ') {
            builder.append('+');
         } else {
            // Same byte mapping and hex output as urlEncodeRaw.
            byte code = CharCodec.encode(c, 1343918635);
            builder.append('%');
            int high = code >> 4 & 15;
            if(high >= 10) {
               builder.append((char)('7' + high));
            } else {
               builder.append((char)('0' + high));
            }

            int low = code & 15;
            if(low >= 10) {
               builder.append((char)('7' + low));
            } else {
               builder.append((char)('0' + low));
            }
         }
      }

      return builder.toString();
   }
}
