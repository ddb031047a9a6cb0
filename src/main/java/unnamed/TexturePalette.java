/*
 * Gives each palette its own TextureColours cache, created along with it.
 */
package unnamed;

/** The ground textures' colours (Trig.palette): the average colour of each texture. */
public class TexturePalette {
	final TextureColours colours = new TextureColours();
}
