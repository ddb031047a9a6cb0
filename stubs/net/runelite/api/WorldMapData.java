/* Stand-in for the host API's world map area data: whether a world tile lies on the area's map. */
package net.runelite.api;

public interface WorldMapData {
	boolean surfaceContainsPosition(int x, int y);
}
