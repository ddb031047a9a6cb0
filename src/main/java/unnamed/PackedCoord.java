/*
 * Represents a position as a plane and two coordinates, and converts it to and from one int laid
 * out as plane << 28 | x << 14 | y, with 14 bits each for x and y. Each field is stored multiplied
 * by a fixed constant, and every read multiplies it by a second constant, so all access goes
 * through those paired multiplications. A packed value of -1 acts as an empty marker that sets
 * only the plane. Around this sit region-level packing on coordinates shifted right by 13, a
 * formatter splitting coordinates into 64-unit blocks, and small shift helpers that
 * ClientConstants also calls.
 */
package unnamed;

public class PackedCoord {

   /**
    * Multiplies by 64 with a left shift; results past the int range wrap.
    */
   public static int scaleBy64(int value) {
      return value << 6;
   }

   /**
    * Packs the three decoded fields unshifted, giving the same result as packSelf for the same
    * coordinate.
    */
   public static int computePacked(PackedCoord coord, int guard) {
      if(coord == null) {
         return coord.computeLocalXOf(guard);
      } else {
         try {
            return pack(coord.plane * -954068989, 177892159 * coord.localX, coord.localY * -1098615431, (byte)62);
         } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ny.aw(" + ')');
         }
      }
   }

   /**
    * Extracts the 14-bit x field; a packed value of -1 gives 16383.
    */
   public static int unpackXOf(int packed) {
      return packed >> 14 & 16383;
   }

   /**
    * Stores each argument in scaled form. x or y outside 0..16383 will later spill into the
    * neighbouring bit field, because pack does not mask.
    */
   public PackedCoord(int plane, int localX, int localY) {
      this.plane = plane * 305470123;
      this.localX = localX * -1667038017;
      this.localY = localY * -2074024759;
   }

   public static void assignUnpacked(PackedCoord coord, int packed, int offsetX, int offsetY) {
      if(coord == null) {
         coord.packSelf();
      } else {
         // Only 8 bits of each coordinate field are read, as a region index, then shifted left by
         // 13 and added to the offset. For example, region x 3 with offset 100 gives (3 << 13) +
         // 100 = 24676.
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         // Unlike the packed-int constructor, this does not mask the plane, so a packed value with
         // bit 31 set yields a negative plane.
         coord.plane = (packed >> 28) * 305470123;
         coord.localX = (offsetX + (regionX << 13)) * -1667038017;
         coord.localY = (offsetY + (regionY << 13)) * -2074024759;
      }
   }

   public static int shiftBy7Offset(int value) {
      return (value << 7) + 319234886;
   }

   public PackedCoord(int packed) {
      // -1 marks an empty coordinate: the plane is stored as the scaled form of -1, and x and y
      // keep their default zero.
      if(packed == -1) {
         this.plane = -305470123;
      } else {
         // Masking to two bits means only planes 0 to 3 survive a round trip through this
         // constructor.
         this.plane = 305470123 * (packed >> 28 & 3);
         this.localX = (packed >> 14 & 16383) * -1667038017;
         this.localY = (packed & 16383) * -2074024759;
      }

   }

   public void setPacked(int packed, int guard) {
      try {
         if(packed == -1) {
            // With packed -1, a guard at or below -1393070662 raises IllegalStateException, which
            // the catch rethrows wrapped.
            if(guard <= -1393070662) {
               throw new IllegalStateException();
            }

            this.plane = -305470123;
         } else {
            this.plane = 305470123 * (packed >> 28 & 3);
            this.localX = (packed >> 14 & 16383) * -1667038017;
            this.localY = (packed & 16383) * -2074024759;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.ab(" + ')');
      }
   }

   public PackedCoord() {
      this.plane = -305470123;
   }

   boolean isSamePosition(PackedCoord other, int guard) {
      try {
         // Both sides are multiplied by the same odd constant, so each test is equivalent to
         // comparing the stored fields. The guard is consulted only on a plane or y mismatch.
         if(-954068989 * other.plane != this.plane * -954068989) {
            if(guard >= 2052025367) {
               throw new IllegalStateException();
            }

            return false;
         } else if(177892159 * other.localX != 177892159 * this.localX) {
            return false;
         } else if(-1098615431 * other.localY != -1098615431 * this.localY) {
            if(guard >= 2052025367) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.au(" + ')');
      }
   }

   public static int unpackPlane(int packed, int guard) {
      try {
         // The arithmetic shift keeps the sign and nothing is masked, so packed -1 gives plane -1.
         return packed >> 28;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.ae(" + ')');
      }
   }

   public static int unpackX(int packed, int guard) {
      try {
         return packed >> 14 & 16383;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.ao(" + ')');
      }
   }

   public static int unpackY(int packed, int guard) {
      try {
         return packed & 16383;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.ac(" + ')');
      }
   }

   public void unpackFrom(int packed, int offsetX, int offsetY, byte guard) {
      try {
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         this.plane = (packed >> 28) * 305470123;
         this.localX = (offsetX + (regionX << 13)) * -1667038017;
         this.localY = (offsetY + (regionY << 13)) * -2074024759;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.av(" + ')');
      }
   }

   public static void assignFromPacked(PackedCoord coord, int packed, int offsetX, int offsetY) {
      if(coord == null) {
         coord.unpackSelf(packed);
      } else {
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         coord.plane = (packed >> 28) * 305470123;
         coord.localX = (offsetX + (regionX << 13)) * -1667038017;
         coord.localY = (offsetY + (regionY << 13)) * -2074024759;
      }
   }

   public static int scaleBy8(int value) {
      return value << 3;
   }

   /**
    * Multiplies by 8, e.g. 256 becomes 2048; overflow wraps.
    */
   public static int scaleBy8Checked(int value, int guard) {
      try {
         return value << 3;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.al(" + ')');
      }
   }

   public int computeLocalYOf(int guard) {
      try {
         // Shifting each coordinate right by 13 packs region indices instead of full coordinates;
         // x 24676 becomes 3.
         return pack(this.plane * -954068989, 177892159 * this.localX >> 13, -1098615431 * this.localY >> 13, (byte)-7);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.aj(" + ')');
      }
   }

   @Override
   public String toString() {
      try {
         // For plane 0, x 3205 and y 3274, this yields "0,50,51,5,10".
         return this.formatWith(",", 1278757739);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.toString(" + ')');
      }
   }

   String formatWith(String separator, int guard) {
      try {
         // Prints the plane, then each coordinate split into a 64-unit block and an offset. x 3205
         // gives block 50 (3205 >> 6) and offset 5 (3205 & 63).
         return (new StringBuilder()).append(-954068989 * this.plane).append(separator).append(177892159 * this.localX >> 6).append(separator).append(-1098615431 * this.localY >> 6).append(separator).append(177892159 * this.localX & 63).append(separator).append(this.localY * -1098615431 & 63).toString();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.an(" + ')');
      }
   }

   public static String formatWithSeparator(PackedCoord coord, String separator) {
      if(coord == null) {
         coord.computePackedSelf();
      }

      return (new StringBuilder()).append(-954068989 * coord.plane).append(separator).append(177892159 * coord.localX >> 6).append(separator).append(-1098615431 * coord.localY >> 6).append(separator).append(177892159 * coord.localX & 63).append(separator).append(coord.localY * -1098615431 & 63).toString();
   }

   public int computeLocalXOf(int guard) {
      try {
         return pack(this.plane * -954068989, 177892159 * this.localX, this.localY * -1098615431, (byte)62);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.aw(" + ')');
      }
   }

   public static int scaleBy8Byte(int value, byte guard) {
      try {
         return value << 3;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.af(" + ')');
      }
   }

   public static int scaleBy64Byte(int value, byte guard) {
      try {
         return value << 6;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.ai(" + ')');
      }
   }

   /**
    * Reuses this instance with the same decoding as the packed-int constructor. For -1, however,
    * localX and localY keep their previous values rather than being zeroed.
    */
   public void setFromPacked(int packed) {
      if(packed == -1) {
         this.plane = -305470123;
      } else {
         this.plane = 305470123 * (packed >> 28 & 3);
         this.localX = (packed >> 14 & 16383) * -1667038017;
         this.localY = (packed & 16383) * -2074024759;
      }

   }

   public static int scaleBy128Byte(int value, byte guard) {
      try {
         return value << 7;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.ar(" + ')');
      }
   }

   public int computePackedSelf() {
      return computePacked(this, 1064378205);
   }

   public void unpackSelfAlt(int packed) {
      if(packed == -1) {
         this.plane = -305470123;
      } else {
         this.plane = 305470123 * (packed >> 28 & 3);
         this.localX = (packed >> 14 & 16383) * -1667038017;
         this.localY = (packed & 16383) * -2074024759;
      }

   }

   public int computePackedAlt() {
      return computePacked(this, 44303994);
   }

   /**
    * Nothing is masked, so x and y must stay within 0..16383 or they overlap the neighbouring
    * field. For example, plane 1, x 3200 and y 3200 give 268435456 + 52428800 + 3200 = 320867456.
    */
   public static int pack(int plane, int x, int y, byte guard) {
      try {
         return plane << 28 | x << 14 | y;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.at(" + ')');
      }
   }

   public void unpackSelf(int packed) {
      if(packed == -1) {
         this.plane = -305470123;
      } else {
         this.plane = 305470123 * (packed >> 28 & 3);
         this.localX = (packed >> 14 & 16383) * -1667038017;
         this.localY = (packed & 16383) * -2074024759;
      }

   }

   public static int scaleBy8Alt(int value) {
      return value << 3;
   }

   public int packSelf() {
      return pack(this.plane * -954068989, 177892159 * this.localX, this.localY * -1098615431, (byte)-55);
   }

   public static int packStatic(int plane, int x, int y) {
      return plane << 28 | x << 14 | y;
   }

   @Override
   public int hashCode() {
      try {
         // Hashing the packed form means coordinates that are equal always hash the same, while
         // distinct ones exceeding 14 bits may collide.
         return computePacked(this, -995056173);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.hashCode(" + ')');
      }
   }

   @Override
   public boolean equals(Object object) {
      try {
         if(this == object) {
            return true;
         } else if(!(object instanceof PackedCoord)) {
            return false;
         } else {
            PackedCoord other = (PackedCoord)object;
            return this.isSamePosition(other, 312297903);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.equals(" + ')');
      }
   }

   public boolean isEqualTo(Object object) {
      if(this == object) {
         return true;
      } else if(!(object instanceof PackedCoord)) {
         return false;
      } else {
         PackedCoord other = (PackedCoord)object;
         return this.isSamePosition(other, -2111393211);
      }
   }

   public static int packAlt(int plane, int x, int y) {
      return plane << 28 | x << 14 | y;
   }

   public String formatSelf() {
      return this.formatWith(",", 1845520295);
   }

   public static int unpackPlaneOf(int packed) {
      return packed >> 28;
   }

   public static int unpackXMasked(int packed) {
      return packed >> 14 & 16383;
   }

   public static int unpackYMasked(int packed) {
      return packed & 16383;
   }

   /**
    * Copies the stored scaled values unchanged; multiplying by 1 has no effect, so no rescaling is
    * needed.
    */
   public PackedCoord(PackedCoord other) {
      this.plane = other.plane * 1;
      this.localX = 1 * other.localX;
      this.localY = other.localY * 1;
   }

   public int getLocalX() {
      // Packs region indices (coordinates >> 13) exactly as computeLocalYOf and getLocalY do.
      return pack(this.plane * -954068989, 177892159 * this.localX >> 13, -1098615431 * this.localY >> 13, (byte)-21);
   }

   public int getLocalY() {
      return pack(-954068989 * this.plane, 177892159 * this.localX >> 13, -1098615431 * this.localY >> 13, (byte)11);
   }

   public String formatDefault() {
      return this.formatWith(",", 1178155520);
   }

   public static int computeLocalY(PackedCoord coord, int guard) {
      if(coord == null) {
         return coord.computeLocalYOf(guard);
      } else {
         try {
            return pack(coord.plane * -954068989, 177892159 * coord.localX >> 13, -1098615431 * coord.localY >> 13, (byte)-7);
         } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ny.aj(" + ')');
         }
      }
   }

   public static int scaleBy128(int value) {
      return value << 7;
   }

   public String formatComma() {
      return this.formatWith(",", 1214511210);
   }

   public static int scaleBy128Salt(int value) {
      return (value << 7) + 2114616335;
   }

   String formatWithSep(String separator) {
      return (new StringBuilder()).append(-954068989 * this.plane).append(separator).append(177892159 * this.localX >> 6).append(separator).append(-1098615431 * this.localY >> 6).append(separator).append(177892159 * this.localX & 63).append(separator).append(this.localY * -1098615431 & 63).toString();
   }

   public static int scaleBy128Offset(int value, int guard) {
      try {
         // Returns the middle of the 128-unit span that starts at value * 128; 5 gives 640 + 64 =
         // 704.
         return (value << 7) + 64;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "ny.as(" + ')');
      }
   }

   public static int scaleBy8Second(int value) {
      return value << 3;
   }

   public static int scaleBy8Third(int value) {
      return value << 3;
   }

   public static int scaleBy8Fourth(int value) {
      return value << 3;
   }

   public static int scaleBy8Fifth(int value) {
      return value << 3;
   }

   public static int scaleBy128Second(int value) {
      return value << 7;
   }

   public static int scaleBy128Third(int value) {
      return value << 7;
   }

   public static int packTriple(int plane, int x, int y) {
      return plane << 28 | x << 14 | y;
   }

   public static int scaleBy128Fourth(int value) {
      return (value << 7) + 2118390288;
   }

   /**
    * Stored multiplied by a constant. A raw value written here directly would generally not read
    * back as itself, so assign through the constructors or setters.
    */
   public int plane;
   public int localX;
   public int localY;
}
