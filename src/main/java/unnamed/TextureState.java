/*
 * A static slot for the texture provider; it is null until assigned.
 */
package unnamed;

/** The texture provider the boot stages make. */
public class TextureState {
	public static TextureProvider provider;
}
