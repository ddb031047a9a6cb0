/*
 * Stand-in data: the placeholder archive set the archive service builds at start. Each archive the
 * client's boot stages open gets an index; the groups they read get small placeholder contents
 * (blank sprites, small fonts, a Huffman code-length table), others stay empty.
 */
package server;

public class Placeholders {
	/** The number of archives (ids 0 to 21). */
	public static final int ARCHIVES = 22;

	static ArchiveSet build() {
		ArchiveSet set = new ArchiveSet(ARCHIVES);
		DefinitionData.configGroups().forEach((group, files) -> files.forEach((file, data) -> set.add(DefinitionData.CONFIGS, group, file, data)));
		return set;
	}
}
