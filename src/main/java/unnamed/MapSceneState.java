/*
 * Shares the map scene sprite slots and keeps the config archive that init stores, replacing any
 * earlier one.
 */
package unnamed;

/** The map scene sprites, and the config archive the map scene definitions are read from. */
public class MapSceneState {
	public static ResourceSlot[] mapSceneSprites;
	static Archive configArchive;

	static void init(Archive configs, byte check) {
		configArchive = configs;
	}
}
