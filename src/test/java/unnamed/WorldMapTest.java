/*
 * Builds one world-map region from in-memory archives, then checks the rendered image pixel by
 * pixel and the hit-testing of its single map icon. It also checks that an area definition decodes
 * into bounds and sections. renderRegion installs the configs archive in HslColor and
 * ObjectDefinitionLoader, then passes a tile stream and a ground PNG, both under group 77, through
 * MapRegion.render. The image is read back from MapRegion's static cache, so the test depends on
 * that cache and on these statics. The area test writes its bytes by hand, decodes them with
 * MapRegion2.decode and then queries positions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class WorldMapTest {
	/**
	 * FILL is the background colour handed to MapRegion; GROUND is the colour of every pixel in
	 * the ground PNG.
	 */
	static final int FILL = 0x224466;
	static final int GROUND = 0x00FF00;

	/** An archive of the given files, keyed group << 16 | file; every group is ready. */
	static Archive archive(Map<Integer, byte[]> files) {
		// A key with no entry in the map gives null data; no group is ever reported as still
		// loading, so render never waits.
		return new Archive() {
			@Override
			byte[] fileData(int group, int file) {
				return files.get(group << 16 | file);
			}

			@Override
			public boolean isGroupReady(int group) {
				return true;
			}
		};
	}

	/**
	 * Region (50, 50), one level: tile (0, 0) bare; (1, 0) underlay; (2, 0) underlay under a full
	 * magenta overlay; (3, 3) a straight wall facing west; (10, 20) loc 7, which has map element 5
	 * labelled "AB".
	 */
	static MapRegion renderRegion() throws Exception {
		// The loops run x outer and y inner, so tile records follow column by column; every tile
		// not named below, such as the bare (0, 0), is the single byte 0.
		ByteArrayOutputStream tiles = new ByteArrayOutputStream();
		tiles.write(1);
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				if (x == 1 && y == 0) {
					tiles.write(new byte[]{1, 0, 1});
				} else if (x == 2 && y == 0) {
					tiles.write(new byte[]{3, 0, 1, 0, 3, 0, 0});
				} else if (x == 3 && y == 3) {
					tiles.write(new byte[]{4, 1, 0, 0, 0, 9, 0});
				} else if (x == 10 && y == 20) {
					tiles.write(new byte[]{4, 1, 0, 0, 0, 7, 10 << 2});
				} else {
					tiles.write(0);
				}
			}
		}
		// The image is 64 by 64, one pixel per tile, all GROUND, so any tile drawn from its
		// underlay shows GROUND.
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				image.setRGB(x, y, GROUND);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);

		// Keys are group << 16 | file: loc 7 is file 7 of group 6, and map element 5 is file 5 of
		// group 35.
		Map<Integer, byte[]> config = new HashMap<>();
		config.put(4 << 16 | 2, new byte[]{1, (byte) 0xFF, 0, (byte) 0xFF, 0});
		config.put(6 << 16 | 7, new byte[]{82, 0, 5, 0});
		config.put(35 << 16 | 5, new byte[]{3, 'A', 'B', 0, 0});
		Archive configs = archive(config);
		HslColor.init(configs, 0);
		ObjectDefinitionLoader.configArchive = configs;

		// Every one of the 256 glyphs is 6 pixels wide, so the label "AB" measures 2 * 6 = 12, the
		// width the icon test relies on.
		HashMap fonts = new HashMap();
		int[] widths = new int[256];
		java.util.Arrays.fill(widths, 6);
		fonts.put(FontKey.DEFAULT, new TextPainter(10, widths));
		MapRegion region = new MapRegion(50, 50, FILL, fonts);
		// The template sends region (50, 50) to group 77, the same key under which both the tile
		// and the PNG archives hold their file 0.
		MapRegion.setTemplate(region, new RegionTemplate(77, 0, 50, 50), new java.util.LinkedList());
		// Rendering at 4 pixels per tile gives a 64 * 4 = 256 pixel image, cached under (50, 50,
		// 4) for getCachedSprite to find.
		region.render(4, new SceneRenderer(), new ResourceSlot[0], archive(Map.of(77 << 16, tiles.toByteArray())),
				archive(Map.of(77 << 16, png.toByteArray())), 0.9);
		return region;
	}

	@Test
	void rendersTileColoursWallsAndHitsIcons() throws Exception {
		MapRegion region = renderRegion();
		Bitmap map = MapRegion.getCachedSprite(50, 50, 4);
		assertNotNull(map);
		assertEquals(256, map.width);
		// Tile row 0 is the image's bottom row of tiles (63 - y): pixel rows 252-255.
		assertEquals(0xFF000000 | FILL, map.pixels[253 * 256 + 1]);
		assertEquals(0xFF000000 | GROUND, map.pixels[253 * 256 + 5]);
		// A full overlay of the magenta "no colour" floor shows the fill colour over the underlay.
		assertEquals(0xFF000000 | FILL, map.pixels[253 * 256 + 9]);
		// Row 4 lies in tile row 1 from the top, that is y = 63 - 1 = 62, a bare tile far from the
		// drawn ones.
		assertEquals(0xFF000000 | FILL, map.pixels[4 * 256 + 1]);
		// A straight wall of orientation 0 runs down the tile's left edge; tile (3, 3) is rows 240-243.
		assertEquals(-3355444, map.pixels[241 * 256 + 12]);
		assertEquals(0xFF000000 | FILL, map.pixels[241 * 256 + 13]);

		// The icon of tile (10, 20) drawn at 256 pixels: x 10 * 4 - 2 = 38, y 256 - 80 - 2 = 174;
		// its label box "AB" is 12 wide from x - 6 and 5 high from y.
		assertEquals(1, region.getAllObjects().size());
		int[] pixels = new int[512 * 512];
		Graphics2D2.setRaster(pixels, 512, 512, null);
		region.drawObjectsIn(0, 0, 256, null, 0);
		// The icon is at x 38 and the label box spans columns 32 to 43 and rows 174 to 178, so
		// (40, 176) falls inside it.
		List hits = region.getEntitiesInArea(0, 0, 256, 40, 176, 0);
		assertEquals(1, hits.size());
		assertEquals(5, ((AbstractWorldMapIcon) hits.get(0)).getType());
		// Column 45 is past 43, row 180 is past 178, and column 300 is outside the 256-pixel
		// region, so each of these misses.
		assertEquals(0, region.getEntitiesInArea(0, 0, 256, 45, 176, 0).size());
		assertEquals(0, region.getEntitiesInArea(0, 0, 256, 40, 180, 0).size());
		assertEquals(0, region.getEntitiesInArea(0, 0, 256, 300, 176, 0).size());
	}

	@Test
	void areaDecodesAndTestsPositionsOnItsSections() {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.writeBytes(new byte[]{'A', 'r', 'e', 'a', 0, 'c', 0});
		// The area's origin packs the level above bit 28 and x above bit 14 with y below it; 3200
		// / 64 = 50 puts it in region (50, 50).
		int packed = 0 << 28 | 3200 << 14 | 3200;
		// The packed int is written most significant byte first.
		data.writeBytes(new byte[]{(byte) (packed >> 24), (byte) (packed >> 16), (byte) (packed >> 8), (byte) packed});
		data.writeBytes(new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 9, 1, 2, 2});
		// A whole region: world region (50, 50) at map region (50, 50).
		data.writeBytes(new byte[]{0, 0, 1, 0, 50, 0, 50, 0, 50, 0, 50});
		// One chunk: world chunk (1, 2) of region (40, 40) at map chunk (0, 0) of region (52, 50).
		data.writeBytes(new byte[]{1, 0, 1, 0, 40, 0, 40, 1, 2, 0, 52, 0, 50, 0, 0});
		MapRegion2 area = new MapRegion2();
		area.decode(new ByteBuffer2(data.toByteArray()), 3, (byte) 0);

		assertEquals("Area", area.getName(0));
		assertTrue(area.isPersistent(0));
		assertEquals(2, area.getLevel(area, 0));
		// The bounds run from map region 50, of the whole-region section, to 52, of the chunk
		// section.
		assertEquals(50, area.getMinX());
		assertEquals(52, area.getMaxX());
		assertTrue(MapRegion2.containsPositionStatic(area, 3205, 3210, (short) 0));
		// Map chunk (0, 0) of region 52 covers x 3328 to 3335 and y 3200 to 3207, so 52 * 64 + 7
		// is its last column.
		assertTrue(area.surfaceContainsPosition(52 * 64 + 7, 3207));
		// Inside the bounds but on no section, beside the chunk, and beyond the bounds.
		assertFalse(MapRegion2.containsPositionStatic(area, 51 * 64 + 5, 3205, (short) 0));
		// 52 * 64 + 8 is the first column past the 8-tile chunk, and 53 * 64 lies beyond maxX.
		assertFalse(MapRegion2.containsPositionStatic(area, 52 * 64 + 8, 3205, (short) 0));
		assertFalse(MapRegion2.containsPositionStatic(area, 53 * 64, 3205, (short) 0));
		// Map tile (3, 5) of that chunk goes back to world chunk (1, 2) of region (40, 40): x 40 *
		// 64 + 1 * 8 + 3 = 2571 and y 40 * 64 + 2 * 8 + 5 = 2581.
		PackedCoord world = area.findPosition(52 * 64 + 3, 3200 + 5, -252372749);
		assertEquals(40 * 64 + 8 + 3, world.localX * 177892159);
		assertEquals(40 * 64 + 16 + 5, world.localY * -1098615431);
	}
}
