/*
 * Stores the config and model archives for spot-animation reads; both stay null until init runs.
 */
package unnamed;

/** Where the boot stage hands over the archives the spot animations are read from. */
public class SpotAnimLoader {
	static Archive configArchive;
	static Archive models;

	static void init(Archive configs, Archive models, int check) {
		configArchive = configs;
		SpotAnimLoader.models = models;
	}
}
