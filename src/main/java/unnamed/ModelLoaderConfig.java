package unnamed;

/** Holds the local player. */
public class ModelLoaderConfig {
	public static Player localPlayer;
}
