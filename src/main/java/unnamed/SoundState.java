/*
 * Holds the sound effects archive loader in one static field.
 */
package unnamed;

/** Holds the sound effects archive the boot stages open. */
public final class SoundState {
	public static BlockLoader soundEffectsArchive;
}
