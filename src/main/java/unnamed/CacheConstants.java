/*
 * Names the game cache with a fixed string: current starts at DEFAULT_TYPE, and both verify and
 * getName return cacheName.
 */
package unnamed;

/**
 * The game whose files the client keeps: its name names the directory of its files. DEFAULT_TYPE
 * is the one the client starts with.
 */
public class CacheConstants {
	/**
	 * This instance is created at class load, so current refers to it from the start.
	 */
	static final CacheConstants DEFAULT_TYPE = new CacheConstants("game");
	static CacheConstants current = DEFAULT_TYPE;

	final String cacheName;

	CacheConstants(String cacheName) {
		this.cacheName = cacheName;
	}

	String verify() {
		return cacheName;
	}

	static String getName(CacheConstants constants, int check) {
		return constants.cacheName;
	}

	/** While set, the menu builders add no options (nothing sets it yet). */
	static boolean menuSuppressed;
}
