/*
 * One shared default instance; the class holds no fields.
 */
package unnamed;

/** Per-view tile flag overrides; views without their own use DEFAULT. */
public class TileFlags {
	static final TileFlags DEFAULT = new TileFlags();
}
