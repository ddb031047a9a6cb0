/*
 * A single static Archive reference, null until something assigns it.
 */
package unnamed;

/** Where the boot stage hands over the config archive the varbit definitions are read from. */
public class Config3 {
	static Archive configArchive;
}
