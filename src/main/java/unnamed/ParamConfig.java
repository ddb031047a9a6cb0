/*
 * Stores the config archive at boot so that param definition reads can find it later.
 */
package unnamed;

/** Where the boot stage hands over the config archive the param definitions are read from. */
public class ParamConfig {
	static Archive configArchive;

	static void init(Archive configs, int check) {
		configArchive = configs;
	}
}
