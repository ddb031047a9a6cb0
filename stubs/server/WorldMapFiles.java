/*
 * Stand-in data: a small world map in the layouts the client's world map decoders read
 * (MapRegion2.decode, LocDefinition, the minimap image, RegionTile, IconAlignment, HslColor). One
 * area shows world regions (49, 49) to (51, 51), around the player's tile (MapData.PLAYER_X,
 * PLAYER_Y) in region (50, 50), at the same map regions. Region (50, 50) has a path and a pond of
 * overlays on its ground, a wall line and a loc carrying a labelled map element; the path runs in
 * from region (49, 50) and ends in region (51, 50). The archive service adds them to the
 * placeholder set.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class WorldMapFiles {
	public static final int CONFIGS = 2;
	public static final int SPRITES = 8;
	public static final int GEOGRAPHY = 18;
	public static final int WORLD_MAP = 19;
	public static final int GROUND = 20;
	/** Config groups: floor colours, the world map's locs, the map elements. */
	public static final int FLOORS = 4;
	public static final int LOCS = 6;
	public static final int ELEMENTS = 35;
	/** The pond's floor colour (the path's is DefinitionData's floor 0). */
	public static final int POND_FLOOR = 8;
	public static final int WALL_LOC = 4000;
	public static final int MARKET_LOC = 4001;
	public static final int MARKET_ELEMENT = 3;
	public static final int MARKET_SPRITE = 450;
	/** The player's world region (MapData's player tile), drawn at the same map region. */
	public static final int MAP_REGION_X = 50;
	public static final int MAP_REGION_Y = 50;
	/** Ground colours of the nine regions (the minimap images), by x + 3 * y counted from region (49, 49). */
	public static final int[] GROUND_COLOURS = {0x3E7B2A, 0x4C8A34, 0x567D3A, 0x44802E, 0x3E7B2A, 0x4C8A34, 0x567D3A, 0x44802E, 0x3E7B2A};
	/** Region (50, 50): the path row, the pond, the wall line's row and the map element's tile. */
	public static final int PATH_Y = 6;
	public static final int POND_X1 = 8, POND_X2 = 14, POND_Y1 = 10, POND_Y2 = 15;
	public static final int WALL_Y = 20, WALL_X1 = 4, WALL_X2 = 14;
	public static final int MARKET_X = 20, MARKET_Y = 12;

	public static void addTo(ArchiveSet set) {
		set.add(WORLD_MAP, 0, 0, area());
		for (int x = MAP_REGION_X - 1; x <= MAP_REGION_X + 1; ++x) {
			for (int y = MAP_REGION_Y - 1; y <= MAP_REGION_Y + 1; ++y) {
				set.add(GEOGRAPHY, x << 8 | y, 0, tiles(x, y));
				set.add(GROUND, x << 8 | y, 0, minimap(GROUND_COLOURS[x - MAP_REGION_X + 1 + 3 * (y - MAP_REGION_Y + 1)]));
			}
		}
		// floor: opcode 1 base colour only (no texture, no second colour)
		set.add(CONFIGS, FLOORS, POND_FLOOR, new DefinitionData.Out().b(1).medium(0x2858B0).b(0).bytes());
		set.add(CONFIGS, LOCS, WALL_LOC, new byte[] {0});
		// loc: opcode 82 map element
		set.add(CONFIGS, LOCS, MARKET_LOC, new DefinitionData.Out().b(82).s(MARKET_ELEMENT).b(0).bytes());
		// map element: 1 sprite (centred on its point), 3 label, 4 label colour
		set.add(CONFIGS, ELEMENTS, MARKET_ELEMENT, new DefinitionData.Out().b(1).s(MARKET_SPRITE).b(3).str("Market")
				.b(4).medium(0xFFFFFF).b(0).bytes());
		set.add(SPRITES, MARKET_SPRITE, 0, sprite(9, 9, 0xFFD020));
	}

	/**
	 * The area: name, category, origin (packed level, x, y), two size ints, a byte, enabled, level,
	 * the section count and one section of type 2 (a range of regions): level, level count, first
	 * and last world region x and y, first and last map region x and y.
	 */
	static byte[] area() {
		DefinitionData.Out out = new DefinitionData.Out().str("Placeholder area").str("main");
		out.i(MAP_REGION_X * 64 << 14 | MAP_REGION_Y * 64).i(128).i(128).b(0).b(1).b(0).b(1);
		out.b(2).b(0).b(1).s(MAP_REGION_X - 1).s(MAP_REGION_Y - 1).s(MAP_REGION_X + 1).s(MAP_REGION_Y + 1);
		out.s(MAP_REGION_X - 1).s(MAP_REGION_Y - 1).s(MAP_REGION_X + 1).s(MAP_REGION_Y + 1);
		return out.bytes();
	}

	/**
	 * One level of 64 by 64 tiles, x then y, each a flags byte: 1 underlay (id + 1), 2 overlay (id
	 * + 1, shape, rotation), 4 locs (count, then id and type << 2 | orientation).
	 */
	static byte[] tiles(int regionX, int regionY) {
		DefinitionData.Out out = new DefinitionData.Out().b(1);
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				boolean home = regionX == MAP_REGION_X && regionY == MAP_REGION_Y;
				boolean path = regionY == MAP_REGION_Y && y == PATH_Y && (regionX <= MAP_REGION_X || x < 24);
				boolean pond = home && x >= POND_X1 && x <= POND_X2 + 1 && y >= POND_Y1 && y <= POND_Y2;
				boolean wall = home && y == WALL_Y && x >= WALL_X1 && x <= WALL_X2;
				boolean market = home && x == MARKET_X && y == MARKET_Y;
				out.b(1 | (path || pond ? 2 : 0) | (wall || market ? 4 : 0)).s(1);
				if (path) {
					out.s(1).b(0).b(0);
				} else if (pond) {
					// the pond's east column is half tiles (shape 1)
					out.s(POND_FLOOR + 1).b(x > POND_X2 ? 1 : 0).b(0);
				}
				if (wall) {
					// a straight wall (type 0) on the tile's north edge (orientation 1)
					out.b(1).i(WALL_LOC).b(0 << 2 | 1);
				} else if (market) {
					// a ground decoration (type 22)
					out.b(1).i(MARKET_LOC).b(22 << 2);
				}
			}
		}
		return out.bytes();
	}

	/** A 64 by 64 PNG of one colour: the region's ground colour per tile. */
	static byte[] minimap(int colour) {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return png.toByteArray();
	}

	/** Placeholders' one-colour sprite set with every pixel on palette index 1 of that colour. */
	static byte[] sprite(int width, int height, int colour) {
		byte[] data = Placeholders.sprites(1, width, height);
		java.util.Arrays.fill(data, 1, 1 + width * height, (byte) 1);
		data[1 + width * height] = (byte) (colour >> 16);
		data[2 + width * height] = (byte) (colour >> 8);
		data[3 + width * height] = (byte) colour;
		return data;
	}
}
