/*
 * Holds fixed integer sizes, limits and flags, plus three values computed once at class load from
 * PackedCoord's shift helpers. The class cannot be instantiated.
 */
package unnamed;

public class ClientConstants {

   public static void validateClient(HandshakeHandler handler, String[] arguments) {
      if(handler == null) {
         handler.getWantClientAuth();
      }

   }

   /**
    * Throwing Error makes every construction attempt fail, including one through a subclass, so
    * only the static members can be used.
    */
   ClientConstants() throws Throwable {
      throw new Error();
   }

   /**
    * scaleBy8Checked turns 256 into 2048 (256 << 3) before the multiplication, which wraps
    * silently on int overflow. SCALED_B is built the same way.
    */
   static final int SCALED_A = PackedCoord.scaleBy8Checked(256, 1321423993) * -1744607927;
   public static final int SIZE_A = 4;
   public static final int SIZE_B = 6;
   public static final int SIZE_C = 13;
   static final int SCALED_B = PackedCoord.scaleBy8Checked(256, -829153537) * -389771309;
   static final int DERIVED_A;

   static {
      // Static initializers run in textual order, so SCALED_A and SCALED_B, declared above,
      // already hold their computed values here.
      PackedCoord.scaleBy8Byte(-852845319 * SCALED_A, (byte)-6);
      PackedCoord.scaleBy8Byte(SCALED_B * 766484571, (byte)-96);
      PackedCoord.scaleBy8Checked(100, -1053331052);
      PackedCoord.scaleBy8Checked(200, 1162849216);
      PackedCoord.scaleBy8Checked(1, 371326814);
      PackedCoord.scaleBy8Checked(1, -1556013477);
      // scaleBy64Byte turns 100 into 6400 (100 << 6) before the multiplication, which wraps on
      // overflow.
      DERIVED_A = PackedCoord.scaleBy64Byte(100, (byte)-73) * 1266682957;
      int DERIVED_B = -1736569723 * DERIVED_A;
      PackedCoord.scaleBy8Checked(1, -1006097061);
      PackedCoord.scaleBy8Checked(1, 1437743419);
   }

   public static final int SIZE_D = 13;
   public static final int SIZE_E = 104;
   public static final int SIZE_F = 104;
   public static final int SIZE_G = 128;
   static final int LIMIT_A = 200;
   public static final int SIZE_H = 64;
   static final int LIMIT_B = 8;
   static final int FLAG_A = 1;
   static final int LIMIT_C = 100;
   static final int FLAG_B = 1;
   static final int LIMIT_D = 8;
   static final int LIMIT_E = 100;
   public static final int SIZE_I = 64;
}
