package unnamed;

/**
 * EntryIndex's static for the title screen (which logo to load), moved unchanged; it joins the
 * build with the title screen's sprites.
 */
public class EntryIndexStatics {

   static void loadLogoMode(Archive archive, int modifiers, int dummy) {
      try {
         // Flags are tested in order and the first match wins. Deadman comes before seasonal, and
         // seasonal before speedrunning. With no flag set, the plain logo is loaded.
         if((modifiers & ModifierFlag.FLAG_536870912.getMask(-1301917307)) != 0) {
            TitleLogo.sprite = SpriteLoader.load(archive, "logo_deadman_mode", "", (byte) -53);
         } else if((modifiers & ModifierFlag.FLAG_1073741824.getMask(884283615)) != 0) {
            // The seasonal branch throws unless dummy holds exactly this value.
            if(dummy != -724466955) {
               throw new IllegalStateException();
            }

            TitleLogo.sprite = SpriteLoader.load(archive, "logo_seasonal_mode", "", (byte) -85);
         } else if((modifiers & ModifierFlag.FLAG_256.getMask(-1350980260)) != 0) {
            TitleLogo.sprite = SpriteLoader.load(archive, "logo_speedrunning", "", (byte) -4);
         } else {
            TitleLogo.sprite = SpriteLoader.load(archive, "logo", "", (byte) -81);
         }
      } catch(RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("jv.ac(").append(')').toString());
      }
   }
}
