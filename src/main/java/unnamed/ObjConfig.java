/*
 * Static slot for the config Archive; null until assigned.
 */
package unnamed;

/** Where the boot stage hands over the config archive the item definitions are read from. */
public class ObjConfig {
	static Archive configArchive;
}
