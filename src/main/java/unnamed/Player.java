package unnamed;

/** A player in the scene: its name and its appearance; the local one is ModelLoaderConfig.localPlayer (also LocalState.localPlayer). */
public class Player {
	public Name username;
	PlayerAppearance appearance = new PlayerAppearance();
	/** The combat level (read {@code combatLevel * 38339801}). */
	int combatLevel;
}
