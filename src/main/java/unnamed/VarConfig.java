/*
 * A single static Archive holder that stays null until it is assigned.
 */
package unnamed;

/** Where the boot stage hands over the config archive the client variable definitions are read from. */
public class VarConfig {
	static Archive configArchive;
}
