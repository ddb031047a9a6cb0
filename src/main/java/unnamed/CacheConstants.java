package unnamed;

/**
 * The game whose files the client keeps: its name names the directory of its files.
 */
public class CacheConstants {
	static CacheConstants current = new CacheConstants("game");

	final String cacheName;

	CacheConstants(String cacheName) {
		this.cacheName = cacheName;
	}
}
