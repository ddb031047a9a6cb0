/*
 * Holds one HTTP result: status code, message, header map and body text, plus a few static numeric
 * and buffer helpers. The connection constructor reads all four values. It takes the body from the
 * error stream when the status is 300 or more, and from the input stream otherwise. The
 * message-only constructor leaves headers null and the body empty. The status is stored
 * multiplied. getStatus and getStatusCode multiply it by the same factor the constructor uses for
 * its error test, while getStatusCodeScaled uses a different factor.
 */
package unnamed;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

public class HttpResponse {

   final String body;
   static int counter;
   static int[] colorTable;
   static Image placeholderImage;
   final Map headers;
   final String message;
   final int statusCode;
   static ResourceSlot sharedPool;
   static ResourceSlot[] pools;
   static ConfigHolder sharedRegistry;
   static final int retryLimit = 29;

   public static Map headersOf(HttpResponse response) {
      return response.headers;
   }

   static int logScale(int value, int unused) {
      try {
         // Result is 256 times (natural log of value divided by MathConstants.logBase, minus 7),
         // so a scaled log of exactly 7 gives 0 and each whole unit above it adds 256.
         return (int)((Math.log((double)value) / MathConstants.logBase - 7.0D) * 256.0D);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.bz(" + ')');
      }
   }

   public String getBody() {
      return this.body;
   }

   public static String messageOf(HttpResponse response, int unused) {
      if (response == null) {
         response.getMessage(unused);
      }

      try {
         return response.message;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.aw(" + ')');
      }
   }

   public static Map getHeaderMap(HttpResponse response, short modifier) {
      if (response == null) {
         response.getHeaders(modifier);
      }

      try {
         return response.headers;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.at(" + ')');
      }
   }

   public static Map getHeaderFields(HttpResponse response) {
      return response.headers;
   }

   public String getBodyText(int unused) {
      try {
         return this.body;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.ae(" + ')');
      }
   }

   public int getStatusCodeScaled() {
      // Uses a different multiplier from getStatus, so it does not return the same value.
      return 1725465790 * this.statusCode;
   }

   HttpResponse(String message) {
      // Fixed encoded status for responses built from a message alone.
      this.statusCode = 1679487856;
      this.message = message;
      this.headers = null;
      this.body = "";
   }

   public int getStatus(byte unused) {
      try {
         return -1074900177 * this.statusCode;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.ab(" + ')');
      }
   }

   public static int getStatusCode(HttpResponse response) {
      return -1074900177 * response.statusCode;
   }

   public String getContent() {
      return this.body;
   }

   public String getText() {
      return this.body;
   }

   public String getData() {
      return this.body;
   }

   static void reset(ByteBuffer2 buf, int value, int unused) {
      try {
         ArrayUtil.update(buf.data, value, -2141756912);
         LevelType.flushPending(buf, value, -491381211);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.ol(" + ')');
      }
   }

   HttpResponse(HttpURLConnection connection) throws IOException {
      // the status code is kept in encoded form
      this.statusCode = connection.getResponseCode() * -1992961073;
      // getResponseCode above already performed the request, and its IOException propagates to the
      // caller.
      this.message = connection.getResponseMessage();
      this.headers = connection.getHeaderFields();
      StringBuilder builder = new StringBuilder();
      // The stored status is multiplied back before the comparison, so redirects and all 4xx and
      // 5xx codes read the error stream.
      boolean isError = -1074900177 * this.statusCode >= 300;
      InputStream stream;
      if (isError) {
         stream = connection.getErrorStream();
      } else {
         stream = connection.getInputStream();
      }

      BufferedReader reader;
      String line;
      // getErrorStream can return null when there is no error body; the body then stays empty.
      if (stream != null) {
         reader = new BufferedReader(new InputStreamReader(stream));

         // readLine strips line terminators, so a body "a\nb" is stored as "ab".
         while((line = reader.readLine()) != null) {
            builder.append(line);
         }

         stream.close();
      }

      this.body = builder.toString();
   }

   // integer hash noise in the range 0..255 for the given coordinates
   static final int hashNoise(int x, int y, int unused) {
      try {
         // For x=2, y=1 the seed starts at 59 before the shift-xor mixing.
         int seed = x + y * 57;
         seed ^= seed << 13;
         // Masking with Integer.MAX_VALUE clears the sign bit, so the shift below never carries in
         // ones and the low 8 bits of hash>>19 fall in 0..255.
         int hash = seed * (seed * seed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
         return hash >> 19 & 255;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.az(" + ')');
      }
   }

   public String getMessage(int unused) {
      try {
         return this.message;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.aw(" + ')');
      }
   }

   public Map getHeaders(short unused) {
      try {
         return this.headers;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ay.at(" + ')');
      }
   }
}
