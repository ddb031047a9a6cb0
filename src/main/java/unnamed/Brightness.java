/*
 * Returns the preference's brightness field unchanged, with no clamping or scaling.
 */
package unnamed;

/** Reads the brightness preference. */
public class Brightness {
	static double get(Prefs prefs, int check) {
		return prefs.brightness;
	}
}
