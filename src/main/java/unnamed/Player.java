package unnamed;

/** A player in the scene; the local one is ModelLoaderConfig.localPlayer. */
public class Player {
	public Name username;
}
