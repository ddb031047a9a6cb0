/*
 * One static TextPainter slot for the code that draws plain text.
 */
package unnamed;

/** The plain font. */
public final class PlainFont {
	public static TextPainter font;
}
