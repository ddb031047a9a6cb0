/*
 * loadFonts checks the loaded map first. Otherwise it asks both archives for the type's group,
 * builds a TextPainter only when both are ready, and caches it so later calls reuse it.
 */
package unnamed;

import java.util.HashMap;

/** Loads fonts: the glyph sprites from the sprites archive, the metrics from the fonts archive. */
public class FontLoader {
	final Archive sprites;
	final Archive fonts;
	final HashMap<FontType, TextPainter> loaded = new HashMap<>();

	FontLoader(Archive sprites, Archive fonts) {
		this.sprites = sprites;
		this.fonts = fonts;
	}

	/** The fonts of those types that can be made now; the others' groups are requested. */
	static HashMap<FontType, TextPainter> loadFonts(FontLoader loader, FontType[] types, byte check) {
		HashMap<FontType, TextPainter> result = new HashMap<>();
		for (FontType type : types) {
			TextPainter font = loader.loaded.get(type);
			if (font == null) {
				// Both tryLoad calls run every time, so each archive is asked even when the other
				// one is not ready.
				boolean glyphs = loader.sprites.tryLoad(type.name, "", 0);
				boolean metrics = loader.fonts.tryLoad(type.name, "", 0);
				if (glyphs && metrics) {
					font = new TextPainter(loader.fonts.readNamedFile(type.name, "", 0),
							ResourceSlot.decode(loader.sprites.readNamedFile(type.name, "", 0)));
					loader.loaded.put(type, font);
				}
			}
			// Types that are not ready are left out of the result, so a caller must check which
			// types came back.
			if (font != null) {
				result.put(type, font);
			}
		}
		return result;
	}
}
