/*
 * Names the twenty-two archives as fixed instances whose id holds the archive number in scaled
 * form. The constructor multiplies by one constant, and readers multiply id by the other to get
 * back 0 to 21. COUNT equals the number of instances, so a loop from 0 to COUNT - 1 covers every
 * archive.
 */
package unnamed;

/** The archives the boot stages open, by id. */
public final class ArchiveId {
	public static final ArchiveId animations = new ArchiveId(0);
	public static final ArchiveId skeletons = new ArchiveId(1);
	public static final ArchiveId configs = new ArchiveId(2);
	public static final ArchiveId interfaces = new ArchiveId(3);
	public static final ArchiveId soundEffects = new ArchiveId(4);
	public static final ArchiveId maps = new ArchiveId(5);
	public static final ArchiveId musicTracks = new ArchiveId(6);
	public static final ArchiveId models = new ArchiveId(7);
	public static final ArchiveId sprites = new ArchiveId(8);
	public static final ArchiveId textures = new ArchiveId(9);
	public static final ArchiveId binary = new ArchiveId(10);
	public static final ArchiveId musicJingles = new ArchiveId(11);
	public static final ArchiveId scripts = new ArchiveId(12);
	public static final ArchiveId fonts = new ArchiveId(13);
	public static final ArchiveId musicSamples = new ArchiveId(14);
	public static final ArchiveId musicPatches = new ArchiveId(15);
	public static final ArchiveId extra = new ArchiveId(16);
	public static final ArchiveId defaults = new ArchiveId(17);
	public static final ArchiveId geography = new ArchiveId(18);
	public static final ArchiveId worldMap = new ArchiveId(19);
	public static final ArchiveId ground = new ArchiveId(20);
	public static final ArchiveId streamed = new ArchiveId(21);
	/** The number of archives. */
	public static final int COUNT = 22;

	/** Scaled: read {@code id * -934304413}. */
	public final int id;

	ArchiveId(int id) {
		// The constant is odd, so different numbers always store as different ids and comparing
		// two raw ids for equality still works. Arithmetic or array indexing needs the read
		// multiplier first.
		this.id = id * -1608055733;
	}
}
