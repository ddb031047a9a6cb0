/*
 * Holds the archives, members flag and font that the boot stage hands in as statics. It also
 * fetches varbit definitions by id, looking in the cache first and decoding only on a miss.
 */
package unnamed;

/** Where the boot stage hands over the archives, members flag and font the object definitions use. */
public class ObjectDefinitionLoader {
	static Archive configArchive;
	static Archive modelArchive;
	static boolean members;
	static TextPainter font;

	/**
	 * init only overwrites the four statics, so it must run before anything reads them.
	 */
	static void init(Archive configs, Archive models, boolean members, TextPainter font, int check) {
		configArchive = configs;
		modelArchive = models;
		ObjectDefinitionLoader.members = members;
		ObjectDefinitionLoader.font = font;
	}

	/** The varbit definition with this id (config archive group 14, through Config3's archive). */
	static ObjectDefinition2 get(int id, byte check) {
		ObjectDefinition2 definition = (ObjectDefinition2) LruCache.get(ObjectDefinition2.cache, id);
		if (definition == null) {
			definition = new ObjectDefinition2();
			// A missing archive or file leaves the definition blank. That blank definition is
			// still cached, so later calls for the id return it without reading again.
			byte[] data = Config3.configArchive == null ? null : Archive.getFile(Config3.configArchive, 14, id, (byte) 12);
			if (data != null) {
				definition.decode(data);
			}
			LruCache.put(ObjectDefinition2.cache, definition, id);
		}
		return definition;
	}

	/** Op 2800: what a script reads of a component's flags. No first-commit file shows it. */
	static int encode(int flags, byte check) {
		throw new UnsupportedOperationException("op 2800's reading of the flags is not in the first commit");
	}

	/** The selected spell's target flags (read {@code selectedSpellFlags * 1677013351}): bit 2 allows NPCs. */
	static int selectedSpellFlags;
}
