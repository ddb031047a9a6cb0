package unnamed;

/**
 * Holds the single-sprite load the definitions make.
 */
public class CacheStore {
	/** The first frame of the sprite set in the archive's group and file, or null while it is not loaded. */
	static Bitmap loadSprite(Archive archive, int group, int file, int check) {
		Bitmap[] frames = ResourceState.loadSpriteSet(archive, group, file, check);
		return frames == null || frames.length == 0 ? null : frames[0];
	}
}
