/*
 * Pairs a source archive with file arrays for its groups; release passes this store and the group
 * to ModelCache.clearSlot.
 */
package unnamed;

/**
 * The files of an archive's groups kept after loading (an interface's components, say): a group
 * is unloaded from the archive and its files dropped when no longer needed.
 */
public class ResourceStore {
	/** Per group, whether its files are loaded; shared by every store. */
	public static boolean[] loaded = new boolean[0];
	public Archive source;
	public Object[][] files;

	public void release(int group) {
		ModelCache.clearSlot(this, group);
	}
}
