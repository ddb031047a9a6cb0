/*
 * One static slot shared by every reader, and null until it is set.
 */
package unnamed;

/** Where the boot stage hands over the config archive the enum definitions are read from. */
public class EnumConfig {
	static Archive configArchive;
}
