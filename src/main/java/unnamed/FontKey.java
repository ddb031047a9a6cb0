/*
 * Three fixed instances whose thresholds rise with their id, and matches tests a scale against the
 * threshold.
 */
package unnamed;

/**
 * The world map label font sizes, keyed by a map element's size key. A label is drawn only at map
 * scales (pixels per tile) from its size's minimum up.
 */
public class FontKey {
	static final FontKey DEFAULT = new FontKey(0, 0.0F);
	static final FontKey MEDIUM = new FontKey(1, 1.0F);
	static final FontKey LARGE = new FontKey(2, 2.0F);
	final int id;
	final float minScale;

	FontKey(int id, float minScale) {
		// The id is stored multiplied by this constant rather than as given.
		this.id = id * 2105750491;
		this.minScale = minScale;
	}

	static FontKey[] all(int check) {
		return new FontKey[]{DEFAULT, MEDIUM, LARGE};
	}

	boolean matches(float scale, int check) {
		// The test is inclusive, so LARGE matches a scale of exactly 2.0 and DEFAULT matches any
		// scale of 0 or more.
		return scale >= minScale;
	}
}
