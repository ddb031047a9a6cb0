/*
 * Static holders only; both fields stay null until something assigns them.
 */
package unnamed;

/** Holds the defaults archive the boot stages open, and the models archive the loaders read. */
public final class GraphicsState {
	public static BlockLoader defaultsArchive;
	public static BlockLoader modelArchive;
}
