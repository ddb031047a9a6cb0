package unnamed;

/** Holds the music samples archive the boot stages open. */
public final class LocalState {
	public static BlockLoader musicSamplesArchive;

	/** The player this client plays; NPCs drawn as the player take its appearance (the same as ModelLoaderConfig.localPlayer). */
	static Player localPlayer;
}
