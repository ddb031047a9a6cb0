/*
 * Unscales the layer's id and position with their factors, then passes them, with the components,
 * to InterfaceLayout.revalidate.
 */
package unnamed;

/** Lays out a layer's components again within its size (after a script moved or resized the layer). */
public class PathHelper {
	static void reset(Actor[] components, Actor layer, boolean flag, int check) {
		InterfaceLayout.revalidate(components, layer.id * -1142910703, layer.x * 1063514007, layer.y * 1899982693, flag, check);
	}
}
