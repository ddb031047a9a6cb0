/*
 * Builds a TextPainter from two archives, with glyph sprites from the one and metrics from the
 * other, both under the same group and file ids; it returns null until both files are available,
 * so a caller can try again later.
 */
package unnamed;

/**
 * Holds the font load the definitions make.
 */
public class Setting {
	/**
	 * The font whose glyphs are the sprite set in the sprites archive and whose metrics are the
	 * same group and file of the fonts archive; null while either is not loaded.
	 */
	static TextPainter loadTextPainter(Archive sprites, Archive fonts, int group, int file, byte check) {
		byte[] glyphs = Archive.getFile(sprites, group, file, (byte) 0);
		byte[] metrics = Archive.getFile(fonts, group, file, (byte) 0);
		if (glyphs == null || metrics == null) {
			return null;
		}
		// The glyph bytes are turned into sprites by ResourceSlot.decode, while the metrics are
		// passed raw; the metrics come first in the constructor's argument order.
		return new TextPainter(metrics, ResourceSlot.decode(glyphs));
	}
}
