/*
 * Shared audio and archive statics, plus a loader that fetches a sprite-set file, decodes it with
 * ResourceSlot and converts each frame to a Bitmap.
 */
package unnamed;

/** Holds the shared sound mixer and the extra archive, and loads true-colour sprite sets. */
public final class ResourceState {
	public static Mixer mixer;
	public static BlockLoader extraArchive;

	/** The set's frames in true colour, or null while the group is not loaded (it is requested then). */
	static Bitmap[] loadSpriteSet(Archive archive, int group, int file, int check) {
		byte[] data = Archive.getFile(archive, group, file, (byte) 0);
		// A missing file yields null rather than an empty array, so callers see null until the
		// file is available.
		if (data == null) {
			return null;
		}
		ResourceSlot[] frames = ResourceSlot.decode(data);
		Bitmap[] sprites = new Bitmap[frames.length];
		for (int i = 0; i < frames.length; ++i) {
			sprites[i] = frames[i].toBitmap();
		}
		return sprites;
	}
}
