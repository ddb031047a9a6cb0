package unnamed;

/** Holds the music samples archive the boot stages open. */
public final class LocalState {
	public static BlockLoader musicSamplesArchive;
}
