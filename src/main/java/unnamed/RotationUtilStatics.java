package unnamed;

/**
 * RotationUtil's statics for other jobs, moved unchanged: a music slot write and the level
 * type list; they join the build with those jobs.
 */
public class RotationUtilStatics {

	public static void setSlot(ListUtil list, int index, int value) {
		list.slots[index] = value;
	}

	static LevelType[] getDirections(int check) {
		try {
			return new LevelType[] { LevelType.maximum, LevelType.medium, LevelType.unset, LevelType.low, LevelType.high };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fi.ab(" + ')');
		}
	}
}
