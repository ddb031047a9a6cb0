/*
 * Holds one static int stored scaled; its default zero stays zero when multiplied, so the mode
 * starts at 0.
 */
package unnamed;

/** Audio threading: above 0 the channels are pumped by the audio thread. Scaled: read {@code mode * 529459537}. */
public final class AudioThreading {
	public static int mode;
}
