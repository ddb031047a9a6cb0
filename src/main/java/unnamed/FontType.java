/*
 * Six fixed instances that compare by identity, which is what lets them serve as HashMap keys in
 * FontLoader.
 */
package unnamed;

/** The fonts the boot stages load, each by its group name in the fonts and sprites archives. */
public final class FontType {
	public static final FontType plain = new FontType("plain");
	public static final FontType regular = new FontType("regular");
	public static final FontType bold = new FontType("bold");
	public static final FontType small = new FontType("small");
	public static final FontType large = new FontType("large");
	public static final FontType quill = new FontType("quill");
	/**
	 * A static archive slot kept beside the font instances and null until it is assigned.
	 */
	public static BlockLoader musicTracksArchive;

	public final String name;

	FontType(String name) {
		this.name = name;
	}
}
