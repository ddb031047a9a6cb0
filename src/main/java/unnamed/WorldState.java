package unnamed;

/**
 * Whether the selected world is a beta world.
 */
public class WorldState {
	static boolean betaSelected;
}
