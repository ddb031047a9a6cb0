/*
 * A static slot for the sprites BlockLoader; it is null until assigned.
 */
package unnamed;

/** Holds the sprites archive the boot stages open. */
public final class SpriteState {
	public static BlockLoader spritesArchive;
}
