package unnamed;

/**
 * EntryIndex's static for the title screen (which logo to load), moved unchanged; it joins the
 * build with the title screen's sprites (its loads are pointed at SpriteLoader3.loadSpriteByName,
 * its flags at ModifierFlag's BIT_n).
 */
public class EntryIndexStatics {

   static void loadLogoMode(Archive archive, int modifiers, int dummy) {
      try {
         // Flags are tested in order and the first match wins. Deadman comes before seasonal, and
         // seasonal before speedrunning. With no flag set, the plain logo is loaded.
         if((modifiers & ModifierFlag.BIT_29.getValue(-1301917307)) != 0) {
            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo_deadman_mode", "");
         } else if((modifiers & ModifierFlag.BIT_30.getValue(884283615)) != 0) {
            // The seasonal branch throws unless dummy holds exactly this value.
            if(dummy != -724466955) {
               throw new IllegalStateException();
            }

            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo_seasonal_mode", "");
         } else if((modifiers & ModifierFlag.BIT_8.getValue(-1350980260)) != 0) {
            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo_speedrunning", "");
         } else {
            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo", "");
         }
      } catch(RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("jv.ac(").append(')').toString());
      }
   }
}
