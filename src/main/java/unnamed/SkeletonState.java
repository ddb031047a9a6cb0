/*
 * Holds the skeletons archive loader in one static field shared by readers.
 */
package unnamed;

/** Holds the skeletons archive the boot stages open. */
public final class SkeletonState {
	public static BlockLoader skeletonsArchive;
}
