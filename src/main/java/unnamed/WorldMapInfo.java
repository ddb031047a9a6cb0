/*
 * Carries the info group's id, which is 0 unless a caller sets another.
 */
package unnamed;

/** The world map's info group in the world map archive. */
public class WorldMapInfo {
	public int groupId = 0;
}
