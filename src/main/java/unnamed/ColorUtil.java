/*
 * pack returns the depth unchanged; the check argument is ignored.
 */
package unnamed;

/** Depth packing for the rasteriser's depth buffer. */
public class ColorUtil {
	/** The depth as the buffer stores it. */
	static int pack(int depth, int check) {
		return depth;
	}
}
