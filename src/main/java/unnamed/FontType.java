package unnamed;

/** The fonts the boot stages load, each by its group name in the fonts and sprites archives. */
public final class FontType {
	public static final FontType plain = new FontType("plain");
	public static final FontType regular = new FontType("regular");
	public static final FontType bold = new FontType("bold");
	public static final FontType small = new FontType("small");
	public static final FontType large = new FontType("large");
	public static final FontType quill = new FontType("quill");
	public static BlockLoader musicTracksArchive;
	static Archive configArchive;
	static Archive spriteArchive;
	static Archive fontArchive;

	public final String name;

	FontType(String name) {
		this.name = name;
	}

	/** Hands over the archives the fonts named in configs are read from. */
	static void init(Archive configs, Archive sprites, Archive fonts, int check) {
		configArchive = configs;
		spriteArchive = sprites;
		fontArchive = fonts;
	}
}
