package unnamed;

/** A player in the scene; the local one is ModelLoaderConfig.localPlayer. */
public class Player {
	public Name username;
	/** The combat level (read {@code combatLevel * 38339801}). */
	int combatLevel;
}
