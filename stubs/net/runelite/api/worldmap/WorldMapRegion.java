/* Stand-in for the host API's world map region: the icons placed from its locs. */
package net.runelite.api.worldmap;

import java.util.Collection;

public interface WorldMapRegion {
	Collection getMapIcons();
}
