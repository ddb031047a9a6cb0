/*
 * Carries a fixed array of four colours for one tile's quad, which callers fill in place.
 */
package unnamed;

/** A tile's paint: the colours its quad is filled with. */
public class RenderContext {
	int[] colours = new int[4];
}
