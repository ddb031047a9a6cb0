/*
 * Holds named token type codes and two predicates that give identical answers: true for each code
 * from 10 through 17 and false otherwise, so 9 and 18 both return false. The constructor always
 * throws, so the class is used only through its static members.
 */
package unnamed;

public class TokenCodes {
   public static final int TYPE_E = 14;
   static final int LIMIT = 30;
   public static final int TYPE_D = 13;
   public static final int TYPE_B = 11;
   public static final int TYPE_F = 15;
   public static final int TYPE_A = 10;

   public static boolean isWideCode(int code) {
      return code == 10 || 11 == code || code == 12 || code == 13 || 14 == code || 15 == code || code == 16 || 17 == code;
   }

   TokenCodes() throws Throwable {
      throw new Error();
   }

   public static boolean isNarrowCode(int code) {
      return code == 10 || 11 == code || code == 12 || code == 13 || 14 == code || 15 == code || code == 16 || 17 == code;
   }
}
