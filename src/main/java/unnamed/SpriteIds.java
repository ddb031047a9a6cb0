/*
 * A single shared SpriteIdTable slot, which stays null until something assigns it.
 */
package unnamed;

/** The sprite set ids the boot stages read from the defaults archive. */
public final class SpriteIds {
	public static SpriteIdTable ids;
}
