/*
 * Static fields, null until assigned, that let the boot stages and the world selector share loaded
 * resources.
 */
package unnamed;

/** Holds the music patches archive and the quill font the boot stages load. */
public final class ClientResources {
	public static BlockLoader musicPatchesArchive;
	public static TextPainter quillFont;
	/** The world selector's previous-page arrow. */
	static ResourceSlot pageLeftArrow;
}
