package unnamed;

/**
 * A request, from outside the login screen, to open the world selector.
 */
public class WorldSelectRequest {
	static Object current;
}
