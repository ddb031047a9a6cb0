/*
 * Holds two static helpers: a sine lookup, and a ground-item pile rebuild for a tile of whichever
 * view GameContext.context names when it runs.
 */
package unnamed;

/** Angle helpers for scene placement, and the ground-item pile refresh of a tile. */
public class SceneRefresher {
	/** The sine of an angle in 2048ths of a turn, as a fraction. */
	static double sine(int angle, byte check) {
		// The mask keeps the index in 0..2047, so angles wrap: 2048 and 0 read the same entry. The
		// table value is then divided by 65536.
		return Trig.sin[angle & 0x7ff] / 65536.0;
	}

	/** Rebuilds the ground-item pile of a tile of the current world view (MapRegion2.updateLocation after a quantity change). */
	static void refreshTile(int plane, int x, int y, int check) {
		LevelType.pickTopItem(GameContext.context, plane, x, y, (byte) 0);
	}
}
