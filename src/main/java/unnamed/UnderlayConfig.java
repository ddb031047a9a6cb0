/*
 * init stores the archive in one static field, and a later call replaces it.
 */
package unnamed;

/** Where the boot stage hands over the config archive the floor underlays are read from. */
public class UnderlayConfig {
	static Archive configArchive;

	static void init(Archive configs, int check) {
		configArchive = configs;
	}
}
