/*
 * One static BlockLoader reference; item lookups treat a null value as no data.
 */
package unnamed;

/** Holds the config archive the boot stages open. */
public final class ConfigState {
	public static BlockLoader configArchive;
}
