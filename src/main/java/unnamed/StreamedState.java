/*
 * A static slot for the streamed BlockLoader; it is null until assigned.
 */
package unnamed;

/** Holds the streamed archive the boot stages open. */
public final class StreamedState {
	public static BlockLoader streamedArchive;
}
