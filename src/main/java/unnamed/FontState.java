/*
 * One static slot for the archive, null until it is set.
 */
package unnamed;

/** Holds the fonts archive the boot stages open. */
public final class FontState {
	public static BlockLoader fontsArchive;
}
