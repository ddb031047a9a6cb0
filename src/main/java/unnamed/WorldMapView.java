/*
 * Draws the world map into a screen box. It finds the area under the player's tile and has
 * WorldMapData show it. It then centres a tile window on the player, renders the grid cells inside
 * that window and hands the result to SceneRenderer.drawScene. The hovered set is rebuilt on every
 * call before drawScene, which uses it to choose the icons to mark. The global Graphics2D2 raster
 * and clip are saved and restored around the work.
 */
package unnamed;

import java.util.HashSet;

/**
 * The game session's world map: the session screen's "World map" button opens and closes it.
 * Open, it shows the world map area the local player stands in, centred on the player:
 * the map regions in view render their images (MapRegion.render; once cached it returns at once),
 * SceneRenderer.drawScene draws them with their icons and labels, and the icons of the type the
 * mouse is over (MapRegion.getEntitiesInArea, whose hit test is the icon's isInside) are marked.
 */
public class WorldMapView {
	/** Screen pixels per map tile: a region is drawn 256 pixels square. */
	static final int TILE_PIXELS = 4;
	/** The markers' flash period in cycles: shown the first half of each. */
	static final int MARK_PERIOD = 20;
	static boolean open;
	static final SceneRenderer renderer = new SceneRenderer();
	/** The types of the icons the mouse was over at the last frame drawn. */
	static final HashSet hovered = new HashSet();

	/**
	 * Draws the map in the box: nothing while the boot stages have not built the world map or no
	 * area shows the player's tile. The player's tile is the first tile of the centre zone the
	 * last region packet gave (SceneLoader), where the player stands.
	 */
	static void drawMap(int left, int top, int right, int bottom) {
		WorldMapData map = WorldMapHolder.worldMap;
		Region view = client.regions.activeView;
		// With no active view the plane falls back to 0.
		int plane = view == null ? 0 : view.getPlane();
		// The centre is counted in 8-tile zones, so zone 400 gives tile 3200.
		int playerX = SceneLoader.centreX * 8;
		int playerY = SceneLoader.centreY * 8;
		MapRegion2 area = map == null ? null : map.areaAt(playerX, playerY, plane);
		if (area == null) {
			return;
		}
		map.show(area);
		// The returned pair is used as the map-tile x and y that the window centres on.
		int[] tile = MapRegion2.findElementArray(area, playerX, playerY, plane, 138273554);
		// The window starts half a box left of the player in grid-relative tiles: a 512-pixel box
		// at 4 pixels a tile spans 128 tiles, so it starts 64 tiles to the left.
		int startX = tile[0] - map.originX * -1670768775 - (right - left) / TILE_PIXELS / 2;
		int startY = tile[1] - map.originY * -1670768775 - (bottom - top) / TILE_PIXELS / 2;
		int endX = startX + (right - left) / TILE_PIXELS;
		int endY = startY + (bottom - top) / TILE_PIXELS;
		// The cells come back clamped to the grid, so the loops below never index outside chunks.
		ObjectChecks cells = map.getBounds(startX, startY, endX, endY, 0);
		int minX = cells.minX * -1400348293;
		int minY = cells.minY * -1783174675;
		int maxX = minX + cells.width * -1326387697;
		int maxY = minY + cells.height * 342543617;
		// Rendering draws into each region's image, so the raster is handed back after.
		int[] pixels = Graphics2D2.pixels;
		int width = Graphics2D2.width;
		int height = Graphics2D2.height;
		float[] depth = Graphics2D2.depth;
		// Only cells inside the window render; cells outside it keep whatever they already had.
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				map.chunks[x][y].render(TILE_PIXELS, renderer, map.mapScenes, map.geography, map.ground, Rasterizer3D.brightness);
			}
		}
		Graphics2D2.setRaster(pixels, width, height, depth);
		Graphics2D2.setClipRect(left, top, right, bottom);
		// The box is cleared to 0 inside the clip before the map is drawn over it.
		Graphics2D2.fillRect(left, top, right - left, bottom - top, 0);
		// The icons under the mouse, at the places the last frame drew them; each region is
		// placed as drawScene places it.
		hovered.clear();
		// Size is a cell's side in pixels: a 512-pixel box over 128 tiles gives 4 pixels a tile,
		// times 64 tiles, which is 256.
		int size = (int) (64.0F * map.getScale(right - left, endX - startX, 0));
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				int regionX = (x * 64 - startX) * size / 64 + left;
				// Screen y grows down while map y grows up, so a cell's top edge is measured up
				// from the box's bottom, one cell above its index.
				int regionY = bottom - (64 + y * 64 - startY) * size / 64;
				for (Object icon : map.chunks[x][y].getEntitiesInArea(regionX, regionY, size, MouseState.mouseX * -1942075541,
						MouseState.mouseY * -1640546939, 0)) {
					hovered.add(((AbstractWorldMapIcon) icon).getIconType(0));
				}
			}
		}
		// The cycle and MARK_PERIOD drive the marker flash, and the hovered types tell drawScene
		// which icons to mark.
		SceneRenderer.drawScene(map, startX, startY, endX, endY, left, top, right, bottom, null, hovered, client.cycle * -2073252979, MARK_PERIOD, false);
		// The clip goes back to the whole raster so that later drawing is not cut to the map box.
		Graphics2D2.setClipRect(0, 0, Graphics2D2.width, Graphics2D2.height);
	}
}
