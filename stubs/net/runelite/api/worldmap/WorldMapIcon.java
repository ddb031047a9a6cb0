/* Stand-in for the host API's world map icon: its element type and world tile. */
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

public interface WorldMapIcon {
	int getType();

	WorldPoint getCoordinate();
}
