package unnamed;

/**
 * How the client was started; in world-select mode the login screen shows the world button.
 */
public enum LaunchMode {
	NORMAL, WORLD_SELECT
}
