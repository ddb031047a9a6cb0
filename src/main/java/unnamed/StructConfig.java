package unnamed;

/** Where the boot stage hands over the config archive the struct definitions are read from. */
public class StructConfig {
	static Archive configArchive;

	static void init(Archive configs, int check) {
		configArchive = configs;
	}
}
