/*
 * Wraps a sound as decoded samples, an encoded Vorbis sample, or neither, and decodes it lazily
 * the first time samples are asked for. The static sprite helper reduces a loaded sprite set to
 * its first frame.
 */
package unnamed;

/**
 * An entry of the sound cache (SpriteLoader): raw samples, a Vorbis sample, or neither (a sample
 * that was not there). Also holds the single-sprite load the definitions make.
 */
public class CacheStore {
	Buffer2 raw;
	CodebookRegistry sample;

	CacheStore() {
	}

	CacheStore(Buffer2 raw) {
		this.raw = raw;
	}

	CacheStore(CodebookRegistry sample) {
		this.sample = sample;
	}

	/** The entry as raw samples: a Vorbis sample is decoded once and kept decoded. */
	static Buffer2 toBuffer(CacheStore store, byte check) {
		// Decoding happens at most once per entry: the result is kept in raw, so later calls
		// return it directly. An entry with neither field set yields null.
		if (store.raw == null && store.sample != null) {
			store.raw = store.sample.toRaw();
		}
		return store.raw;
	}

	/** The first frame of the sprite set in the archive's group and file, or null while it is not loaded. */
	static Bitmap loadSprite(Archive archive, int group, int file, int check) {
		Bitmap[] frames = ResourceState.loadSpriteSet(archive, group, file, check);
		// A set that is not loaded and an empty set both give null, so callers can simply retry
		// later.
		return frames == null || frames.length == 0 ? null : frames[0];
	}
}
