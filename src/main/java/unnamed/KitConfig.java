package unnamed;

/** Where the boot stage hands over the config archive the identity kits are read from. */
public class KitConfig {
	static Archive configArchive;
}
