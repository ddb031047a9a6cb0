/*
 * A single static slot holding the loader, null until it is set.
 */
package unnamed;

/** The boot stages' font loader, made once. */
public final class FontCache {
	public static FontLoader fontLoader;
}
