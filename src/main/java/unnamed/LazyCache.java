/*
 * Lazily turns a CacheSource's finished result into a Bitmap through ServerWorld.decodeImage. It
 * also carries a standalone UTF-8 byte decoder and a helper that forwards to Entity.fill. Each
 * cache getter checks the shared cache and source fields in the same order: once the source
 * reports done, it decodes a non-null result and then drops the source, so decoding is tried at
 * most once per instance. A source that finishes with no result, or a URL that fails to parse in
 * the constructor, leaves the cache null for good.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.net.MalformedURLException;
import java.net.URL;

public class LazyCache {

   /**
    * Decodes length bytes starting at offset, emitting one char per sequence. It puts U+FFFD in
    * place of NUL bytes, stray continuation bytes, truncated or overlong sequences, and anything
    * needing four or more bytes.
    */
   public static String decodeUtf8(byte[] bytes, int offset, int length, int guard) {
      try {
         // Each sequence consumes at least one byte and emits one char, so length chars always
         // suffice, and the String is cut to count.
         char[] chars = new char[length];
         int count = 0;

         for(int pos = offset; pos < length + offset; ) {
            // any other guard value aborts decoding
            if(guard >= -414749328) {
               throw new IllegalStateException();
            }

            // Masking with 255 turns the signed byte into its unsigned 0..255 value before the
            // range tests.
            int lead = bytes[pos++] & 255;
            int decoded;
            if(lead < 128) {
               if(lead == 0) {
                  decoded = '\ufffd';
               } else {
                  decoded = lead;
               }
            } else if(lead < 192) {
               decoded = '\ufffd';
            } else if(lead < 224) {
               // On a missing or malformed continuation byte only the lead is consumed, so the
               // following byte is examined again as a new lead.
               if(pos < length + offset && 128 == (bytes[pos] & 192)) {
                  // For C3 A9: (0xC3 & 31) << 6 gives 192, plus 0xA9 & 63 gives 41, for 233, the
                  // character é.
                  decoded = bytes[pos++] & 63 | (lead & 31) << 6;
                  // A value below 128 could have been written as one byte, so this overlong form
                  // is replaced.
                  if(decoded < 128) {
                     decoded = '\ufffd';
                  }
               } else {
                  decoded = '\ufffd';
               }
            } else if(lead < 240) {
               if(pos + 1 < length + offset && 128 == (bytes[pos] & 192) && 128 == (bytes[pos + 1] & 192)) {
                  // For E2 82 AC: 2 << 12 is 8192, 2 << 6 is 128, plus 44 gives 8364, the euro
                  // sign.
                  decoded = (lead & 15) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
                  if(decoded < 2048) {
                     decoded = '\ufffd';
                  }
               } else {
                  decoded = '\ufffd';
               }
            } else if(lead < 248) {
               if(pos + 2 < length + offset && 128 == (bytes[pos] & 192) && 128 == (bytes[pos + 1] & 192) && 128 == (bytes[pos + 2] & 192)) {
                  int codePoint = (lead & 7) << 18 | (bytes[pos++] & 63) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
                  // characters outside the basic plane are always replaced
                  if(codePoint >= 65536 && codePoint <= 1114111) {
                     decoded = '\ufffd';
                  } else {
                     decoded = '\ufffd';
                  }
               } else {
                  decoded = '\ufffd';
               }
            } else {
               decoded = '\ufffd';
            }

            chars[count++] = (char)decoded;
         }

         return new String(chars, 0, count);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "nx.ab(" + ')');
      }
   }

   Bitmap getCache() {
      // Clearing source even when the result is null stops any further decode attempt, so a failed
      // load never retries.
      if(this.cache == null && this.source != null && CacheSource.isDone(this.source, 292464229)) {
         if(this.source.getResult((byte)6) != null) {
            this.cache = ServerWorld.decodeImage(this.source.getResult((byte)45), -1816422333);
         }

         this.source = null;
      }

      return this.cache;
   }

   /**
    * Performs the same one-time decode as getCache directly on the given instance's fields.
    */
   public static Bitmap fetchCache(LazyCache lazyCache) {
      if(lazyCache == null) {
         return lazyCache.getCache();
      } else {
         if(lazyCache.cache == null && lazyCache.source != null && CacheSource.isDone(lazyCache.source, 292464229)) {
            if(lazyCache.source.getResult((byte)6) != null) {
               lazyCache.cache = ServerWorld.decodeImage(lazyCache.source.getResult((byte)45), -1816422333);
            }

            lazyCache.source = null;
         }

         return lazyCache.cache;
      }
   }

   static GarbageCollectorMXBean gcBean;
   /**
    * Decoded bitmap. It stays null until the source finishes with a non-null result.
    */
   Bitmap cache;
   /**
    * Pending load. It becomes null once consumed or when the URL was malformed, after which every
    * getter just returns cache.
    */
   CacheSource source;

   /**
    * Same one-time decode as getCache. Only the constants passed to isDone, getResult and
    * decodeImage differ.
    */
   Bitmap getFontSet() {
      if(this.cache == null && this.source != null && CacheSource.isDone(this.source, -1548216401)) {
         if(this.source.getResult((byte)108) != null) {
            this.cache = ServerWorld.decodeImage(this.source.getResult((byte)98), -916194885);
         }

         this.source = null;
      }

      return this.cache;
   }

   LazyCache(CacheSource source) {
      this.source = source;
   }

   Bitmap getTextureSet() {
      if(this.cache == null && this.source != null && CacheSource.isDone(this.source, 1249371969)) {
         if(this.source.getResult((byte)63) != null) {
            this.cache = ServerWorld.decodeImage(this.source.getResult((byte)83), -1323061850);
         }

         this.source = null;
      }

      return this.cache;
   }

   Bitmap getSpriteSet() {
      if(this.cache == null && this.source != null && CacheSource.isDone(this.source, 1360369881)) {
         if(this.source.getResult((byte)95) != null) {
            this.cache = ServerWorld.decodeImage(this.source.getResult((byte)66), -1666036318);
         }

         this.source = null;
      }

      return this.cache;
   }

   /**
    * Static form of the same one-time decode, working on the given instance.
    */
   public static Bitmap getCacheFor(LazyCache lazyCache) {
      if(lazyCache.cache == null && lazyCache.source != null && CacheSource.isDone(lazyCache.source, -137274583)) {
         if(lazyCache.source.getResult((byte)83) != null) {
            lazyCache.cache = ServerWorld.decodeImage(lazyCache.source.getResult((byte)108), 448813465);
         }

         lazyCache.source = null;
      }

      return lazyCache.cache;
   }

   /**
    * Same one-time decode, except that while cache is null the guard value -1496034525 raises
    * IllegalStateException, which the catch rethrows wrapped.
    */
   Bitmap resolveCache(int guard) {
      try {
         if(this.cache == null) {
            if(guard == -1496034525) {
               throw new IllegalStateException();
            }

            if(this.source != null && CacheSource.isDone(this.source, -504844297)) {
               if(this.source.getResult((byte)77) != null) {
                  this.cache = ServerWorld.decodeImage(this.source.getResult((byte)35), -2120535324);
               }

               this.source = null;
            }
         }

         return this.cache;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "nx.ab(" + ')');
      }
   }

   public static boolean drawClipped(Entity entity, int x, int y, int width, int height, boolean flag) {
      // Passes the entity's own grid, together with the rectangle and flag, to Entity.fill and
      // returns its result.
      return entity == null?Entity.fill(entity, entity.grid, x, x, x, x, flag):Entity.fill(entity, entity.grid, x, y, width, height, flag);
   }

   LazyCache(String url, EntityChecks checks) {
      try {
         // A string that does not parse as a URL leaves source null instead of throwing, so this
         // instance only ever yields a null bitmap.
         this.source = EntityChecks.openRequest(checks, new URL(url), (byte)-11);
      } catch (MalformedURLException exception) {
         this.source = null;
      }

   }
}
