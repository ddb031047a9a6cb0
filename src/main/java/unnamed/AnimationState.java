/*
 * A static slot for the animations archive, which stays null until a boot stage assigns it.
 */
package unnamed;

/** Holds the animations archive the boot stages open. */
public final class AnimationState {
	public static BlockLoader animationsArchive;
}
