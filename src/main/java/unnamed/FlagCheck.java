package unnamed;

public interface FlagCheck {

	public static boolean isFlagged(ServerWorld world) {
		if (world == null)
			return world.isBeta();

		// True when the FLAGGED bit is set in the world's flags.
		return ((ModifierFlag.FLAGGED.maskOf(473141806) & world.flags * - 771152021) != 0);
	}
}
