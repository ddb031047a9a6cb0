/*
 * Shared slot for the text painter that the world map draws its labels with.
 */
package unnamed;

/** The world map's label font. */
public final class WorldMapFont {
	public static TextPainter font;
}
