package unnamed;

/** Where the boot stage hands over the archives, members flag and font the object definitions use. */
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
}
