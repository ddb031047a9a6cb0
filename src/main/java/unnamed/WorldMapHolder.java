/*
 * Single shared WorldMapData; WorldMapView.drawMap draws nothing while it is null.
 */
package unnamed;

/** Holds the world map data the boot stages build. */
public class WorldMapHolder {
	public static WorldMapData worldMap;
}
