/*
 * Turns an integer colour into a col markup tag, and looks up a named entry in an Archive and
 * loads it as a ResourceSlot array. Both methods hand any RuntimeException to ErrorWrapper.wrap
 * with a tag and throw the result.
 */
package unnamed;

public class ColorTag {
   public int colorCode = 0;
   public char charValue;
   public int index = 0;
   static final int SPACE_CHAR = 32;
   static final int ZERO = 0;
   static final int NINE_CHAR = 57;

   /**
    * Writes the colour in lowercase hex without leading zeros, so 0xFF0000 gives <col=ff0000> and
    * 255 gives <col=ff>.
    */
   static String toColorTag(int colorIn,int dummy) {
      try {
         return "<col=" + Integer.toHexString(colorIn) + ">";
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qo.aw(" + ')');
      }
   }

   ColorTag() {
   }

    public static ResourceSlot[] loadEntries(Archive stringTable, String primaryName, String secondaryName, byte archiveType) {
        try {
            // A missing entry returns null when archiveType is below 1 and throws
            // IllegalStateException otherwise.
            if (!stringTable.containsFile(primaryName, secondaryName, (byte) -75)) {
                if (archiveType >= 1) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // The group id found from primaryName scopes the lookup of secondaryName before
                // SpriteLoader3 loads that group and file.
                int metaIndex = stringTable.getGroupIdByName(primaryName, (byte) 104);
                int entryIndex = stringTable.getFileIdByName(metaIndex, secondaryName);
                return SpriteLoader3.loadSpriteArray(stringTable, metaIndex, entryIndex);
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrap(error, "qo.ao(" + ')');
        }
    }
}
