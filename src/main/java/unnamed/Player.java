/*
 * Holds a scene player's name, look, scaled combat level and cached friend state. resetState puts
 * that state back to UNKNOWN so it gets looked up again.
 */
package unnamed;

/** A player in the scene: its name and its appearance; the local one is ModelLoaderConfig.localPlayer (also LocalState.localPlayer). */
public class Player {
	public Name username;
	PlayerAppearance appearance = new PlayerAppearance();
	/** The combat level (read {@code combatLevel * 38339801}). */
	int combatLevel;
	/** Whether the name is on the friends list, looked up again while UNKNOWN (as ChatMessage.nameState). */
	StateConstants friendState = StateConstants.UNKNOWN;

	/** Forgets the cached friend state (the friends list changed). */
	void resetState(int check) {
		friendState = StateConstants.UNKNOWN;
	}
}
