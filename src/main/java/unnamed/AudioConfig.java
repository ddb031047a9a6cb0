/*
 * Holds static fields with no logic; sampleRate is stored scaled and must be read through its
 * multiplier.
 */
package unnamed;

/** Audio settings: the output sample rate, and the config archive the sound loaders read. */
public final class AudioConfig {
	/** Scaled: read {@code sampleRate * 1869409605}. */
	public static int sampleRate;
	public static Archive configArchive;
}
