/*
 * Holds the world map's archives and fonts, its decoded areas, and a grid of MapRegion cells for
 * the one area on show. init must run first; it stores the archives and decodes every area. areaAt
 * then finds the area under a tile, show rebuilds the grid for that area through configure, and
 * getBounds clamps a tile rectangle to grid cells for drawing. A cell is 64 tiles square, so tile
 * coordinates become cell indices by shifting right by 6.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The world map: its archives, label fonts and map scene sprites, given by the boot stage that
 * builds it, the areas of the world map archive's info group, and the grid of map regions of the
 * area on show, which SceneRenderer.drawScene draws: chunks[x][y] is map region (x, y) counted
 * from the grid's origin.
 */
public class WorldMapData {
	Archive worldMap;
	Archive geography;
	Archive ground;
	TextPainter font;
	/** The label fonts by size key (FontKey). */
	HashMap fonts;
	ResourceSlot[] mapScenes;
	/** The areas of the info group, in file order (each decoded with its file id). */
	MapRegion2[] areas = new MapRegion2[0];
	/** The area the grid shows. */
	MapRegion2 area;
	MapRegion[][] chunks;
	/** The grid's first map tile x and y (read {@code originX * -1670768775}, {@code originY * -1670768775}). */
	int originX;
	int originY;

	/**
	 * Takes the archives, the fonts and sprites, and reads the areas of the info group (the boot
	 * stage waited for it) when the world map archive has groups.
	 */
	void init(Archive worldMap, Archive geography, Archive ground, TextPainter font, HashMap fonts, ResourceSlot[] mapScenes, int check) {
		this.worldMap = worldMap;
		this.geography = geography;
		this.ground = ground;
		this.font = font;
		this.mapScenes = mapScenes;
		// size key 0 is the world map font, 1 and 2 the game's regular and bold fonts
		this.fonts = new HashMap();
		this.fonts.put(FontKey.DEFAULT, font);
		this.fonts.put(FontKey.MEDIUM, fonts.get(FontType.regular));
		this.fonts.put(FontKey.LARGE, fonts.get(FontType.bold));
		// With no groups, areas stays the empty array from its initializer, so areaAt simply finds
		// nothing.
		if (Archive.countGroups(worldMap, (short) 0) > 0) {
			int group = InterfaceState.worldMapInfo.groupId;
			int[] ids = worldMap.getFileIds(group, 0);
			areas = new MapRegion2[ids.length];
			for (int i = 0; i < ids.length; ++i) {
				areas[i] = new MapRegion2();
				// Every area decodes from a new buffer over its own file, with the file id passed
				// along.
				areas[i].decode(new ByteBuffer2(Archive.getFile(worldMap, group, ids[i], (byte) 0)), ids[i], (byte) 0);
			}
		}
	}

	/** The first area with a section showing the world tile (level z, x, y); null when none has. */
	MapRegion2 areaAt(int x, int y, int z) {
		// Areas are tried in file order and the first match wins, so where areas overlap the
		// earlier file takes the tile.
		for (MapRegion2 candidate : areas) {
			if (candidate.isInsideElement(x, y, z, (byte) 0)) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * Makes the grid of the area's map regions (its bounds) unless it shows the area already: each
	 * region a section of whole regions draws gets the tiles of the world region it shows (group x
	 * << 8 | y of the geography and ground archives). Sections of chunks are not drawn.
	 */
	void show(MapRegion2 area) {
		// The identity test makes a repeat call for the same area free and leaves the current grid
		// and its rendered cells in place.
		if (this.area == area) {
			return;
		}
		this.area = area;
		int minX = area.getMinX();
		int minY = area.getMinY();
		// The grid spans the area's bounds inclusively: a minimum of 48 and a maximum of 50 give
		// 50 - 48 + 1 = 3 columns.
		configure(minX, minY, area.getMaxX(0) - minX + 1, area.getMaxY(0) - minY + 1, 0);
		for (Object element : area.elements) {
			// Only object and wall elements are taken as sections; every other element kind is
			// skipped.
			if (!(element instanceof MapObjectElement) && !(element instanceof MapWallElement)) {
				continue;
			}
			MapElement section = (MapElement) element;
			// Shifting by 6 turns tile bounds into region indices, so a section from tile 3200 to
			// 3263 covers region 50 alone.
			for (int x = section.dstMinX >> 6; x <= section.dstMaxX >> 6; ++x) {
				for (int y = section.dstMinY >> 6; y <= section.dstMaxY >> 6; ++y) {
					// The source region keeps the same offset from the source origin that x has
					// from the destination origin: dstMinX 3200, srcMinX 6400 and x 51 give 51 -
					// 50 + 100 = 101.
					int sourceX = x - (section.dstMinX >> 6) + (section.srcMinX >> 6);
					int sourceY = y - (section.dstMinY >> 6) + (section.srcMinY >> 6);
					// The template key puts source x above an 8-bit source y, so region (50, 53)
					// gives 50 << 8 | 53 = 12853; the cell index subtracts the grid origin so it
					// stays grid-relative.
					MapRegion.setRegionData(chunks[x - minX][y - minY], new RegionTemplate(sourceX << 8 | sourceY, section.plane, sourceX, sourceY),
							new LinkedList(), 0);
				}
			}
		}
	}

	/**
	 * Makes the grid: columns by rows map regions from region (originX, originY), each filled with
	 * the fill colour where it has no ground, labelled with the label fonts.
	 */
	void configure(int originX, int originY, int columns, int rows, int fillColour, int... more) {
		// The origin is kept in tiles at 64 per region, the unit WorldMapView.drawMap subtracts
		// from the player's map tile.
		this.originX = originX * 64 * 828482249;
		this.originY = originY * 64 * 828482249;
		// Every call replaces all the cells, so the images the old cells rendered are no longer
		// reachable from here.
		chunks = new MapRegion[columns][rows];
		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				chunks[x][y] = new MapRegion(originX + x, originY + y, fillColour, fonts);
			}
		}
	}

	/** The grid cells the map tiles from (startX, startY) up to (endX, endY), counted from the grid's origin, fall in. */
	ObjectChecks getBounds(int startX, int startY, int endX, int endY, int check) {
		ObjectChecks bounds = new ObjectChecks();
		// With no grid there are zero columns and rows, every bound clamps to 0 and the result is
		// empty.
		int columns = chunks == null ? 0 : chunks.length;
		int rows = columns == 0 ? 0 : chunks[0].length;
		// Start cells round down and end cells round up (63 is added first), each clamped to the
		// grid: tiles 10 to 130 give cells 0 up to (130 + 63) >> 6 = 3. The width and height never
		// go negative.
		int minX = Math.max(0, Math.min(columns, startX >> 6));
		int minY = Math.max(0, Math.min(rows, startY >> 6));
		bounds.minX = minX * 1794266547;
		bounds.minY = minY * 1777327077;
		bounds.width = Math.max(0, Math.min(columns, endX + 63 >> 6) - minX) * 1100103919;
		bounds.height = Math.max(0, Math.min(rows, endY + 63 >> 6) - minY) * 2126394113;
		return bounds;
	}

	/** Screen pixels per map tile. */
	float getScale(int screenWidth, int worldWidth, int check) {
		// A worldWidth of 0 gives an infinite or NaN float rather than an exception.
		return (float) screenWidth / (float) worldWidth;
	}
}
