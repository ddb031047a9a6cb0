/*
 * Static slots for the scripts archive loader and its version, null and 0 until something sets
 * them.
 */
package unnamed;

/** Holds the scripts archive the boot stages open. */
public final class ScriptState {
	public static BlockLoader scriptsArchive;
	/** The scripts' version, from the scripts archive's version file when it has one. */
	public static int version;
}
