/*
 * Holds static fields only; kitGroupCount is stored scaled and is zero until set.
 */
package unnamed;

/** Holds the binary and music jingles archives the boot stages open, and the kit file count. */
public final class BinaryState {
	public static BlockLoader binaryArchive;
	public static BlockLoader musicJinglesArchive;
	/** Scaled: read {@code kitGroupCount * -470537691}. */
	public static int kitGroupCount;
}
