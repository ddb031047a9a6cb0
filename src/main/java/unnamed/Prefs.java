/*
 * One shared Prefs instance, created with the defaults, that getDrawDistance reads from.
 */
package unnamed;

/** The current display preferences the boot stages read. */
public class Prefs {
	public static Prefs current = new Prefs();
	/** Tiles drawn around the camera. */
	int drawDistance = 25;
	/** Brightness of the 3D view, 0.6 to 0.9. */
	double brightness = 0.8;

	int getDrawDistance(int check) {
		return drawDistance;
	}
}
