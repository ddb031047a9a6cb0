/*
 * Holds a static slot for the primary channel, which is null until assigned.
 */
package unnamed;

/** The primary audio output channel. */
public final class AudioOutput {
	public static AudioChannel primaryChannel;
}
