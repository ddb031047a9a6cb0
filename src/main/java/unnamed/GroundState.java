/*
 * A static holder whose single field stays null until assigned.
 */
package unnamed;

/** Holds the world map ground archive the boot stages open. */
public final class GroundState {
	public static BlockLoader groundArchive;
}
