package unnamed;

/** State of the local player's session. */
public class LocalState {
	/** The player this client plays; NPCs drawn as the player take its appearance. */
	static PlayerEntity localPlayer;
}
