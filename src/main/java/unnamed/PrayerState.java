/*
 * One static array of sprites, null until assigned and shared by all readers.
 */
package unnamed;

/** The prayer icon sprites. */
public class PrayerState {
	public static Bitmap[] prayerIconSprites;
}
