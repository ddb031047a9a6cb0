package unnamed;

/** Which loc shape types are walls (0-3 and the diagonal wall 9). */
public class LocTypeChecks {
	static boolean isWall(int type, int check) {
		return type >= 0 && type <= 3 || type == 9;
	}
}
