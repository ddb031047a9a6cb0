package unnamed;

/** State of the local player's session, and the music samples archive the boot stages open. */
public final class LocalState {
	/** The player this client plays; NPCs drawn as the player take its appearance. */
	static PlayerEntity localPlayer;
	public static BlockLoader musicSamplesArchive;
}
