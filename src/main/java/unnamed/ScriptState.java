package unnamed;

/** Holds the scripts archive the boot stages open. */
public final class ScriptState {
	public static BlockLoader scriptsArchive;
}
