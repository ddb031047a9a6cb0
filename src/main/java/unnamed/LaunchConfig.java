package unnamed;

/**
 * The start mode (setting client.worldSelect=true for the world button).
 */
public class LaunchConfig {
	static LaunchMode mode = Boolean.getBoolean("client.worldSelect") ? LaunchMode.WORLD_SELECT : LaunchMode.NORMAL;
}
