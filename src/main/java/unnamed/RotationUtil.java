/*
 * Maps a coordinate in the range 0 to 7 under a quarter-turn rotation, and lists the level types
 * in a fixed order.
 */
package unnamed;

import java.io.File;

public class RotationUtil implements FlagCheck {

	static String currentPath;
	static File cacheDir;

	/**
	 * Only the low two bits of rotation count, so 4 acts like 0 and -1 like 3. Example: x = 2, y =
	 * 5 and rotation 6 give quadrant 2, which returns 7 - 2 = 5. Quadrants 1 and 2 throw unless
	 * check is -54867755.
	 */
	public static int rotateCoord(int x, int y, int rotation, int check) {
		try {
			int quadrant = rotation & 3;
			if (quadrant == 0) {
				return x;
			}
			if (1 == quadrant) {
				if (check != -54867755) {
					throw new IllegalStateException();
				}
				return y;
			}
			if (2 == quadrant) {
				if (check != -54867755) {
					throw new IllegalStateException();
				}
				return 7 - x;
			}
			return 7 - y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fi.ab(" + ')');
		}
	}

	static LevelType[] getDirections(int check) {
		try {
			return new LevelType[] { LevelType.maximum, LevelType.medium, LevelType.unset, LevelType.low, LevelType.high };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fi.ab(" + ')');
		}
	}
}
