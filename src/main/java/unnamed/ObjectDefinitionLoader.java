package unnamed;

/**
 * Where the boot stage hands over the archives, members flag and font the object definitions use;
 * also loads varbit definitions (config archive group 14) and keeps them by id.
 */
public class ObjectDefinitionLoader {
	static Archive configArchive;
	static Archive modelArchive;
	static boolean members;
	static TextPainter font;

	static void init(Archive configs, Archive models, boolean members, TextPainter font, int check) {
		configArchive = configs;
		modelArchive = models;
		ObjectDefinitionLoader.members = members;
		ObjectDefinitionLoader.font = font;
	}

	static final int GROUP = 14;

	static ObjectDefinition2 get(int id, byte check) {
		ObjectDefinition2 definition = (ObjectDefinition2) LruCache.get(ObjectDefinition2.cache, id);
		if (definition == null) {
			definition = new ObjectDefinition2();
			byte[] data = Config3.configArchive == null ? null : Archive.getFile(Config3.configArchive, GROUP, id, (byte) 12);
			if (data != null) {
				definition.decode(data);
			}
			LruCache.put(ObjectDefinition2.cache, definition, id);
		}
		return definition;
	}
}
