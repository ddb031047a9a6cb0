package unnamed;

/** Where the boot stage hands over the config archive the varbit definitions are read from, and their count. */
public class VarbitConfig {
	static Archive configArchive;
	/** Scaled: read {@code definitionCount * -414868437}. */
	static int definitionCount;
}
