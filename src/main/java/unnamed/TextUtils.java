/*
 * A static slot for the world view that the hint markers belong to.
 */
package unnamed;

/** The world view the hint markers belong to. */
public class TextUtils {
	static Region activeRegion;
}
