/*
 * Holds the single Settings instance; indexGroupId stores its archive id in scaled form.
 */
package unnamed;

/** Cache settings: the archive id under which the archives' indexes are requested and stored. */
public final class Settings {
	static final Settings instance = new Settings();
	/** 255, scaled: read {@code indexGroupId * -934304413}. */
	int indexGroupId = 255 * -1608055733;
}
