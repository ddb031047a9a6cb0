package unnamed;

/** Per scene region (RegionState.regionIds): the maps archive group of its location ('l') file, -1 where there is none. */
public final class LandscapeFiles {
	static int[] landscapeFileIds;
}
