package unnamed;

/**
 * The worlds the selector lists, once the world list has loaded.
 */
public class WorldList {
	static ServerWorld[] worlds;
}
