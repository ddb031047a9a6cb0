package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;
import server.WorldMapFiles;

/**
 * The session's world map view over the stand-in's served archives: the button opens it, the
 * regions around the player's tile render from the geography and ground archives and are drawn
 * with their icon, the icon under the mouse is marked, and a second click closes the view.
 */
class WorldMapViewTest {
	@TempDir
	File cache;

	/** Screen pixel of tile (x, y) of world region (0, 0): the player's tile (0, 0) is the view's centre. */
	static int pixel(int[] screen, int x, int y) {
		return screen[(-1 + (63 - y) * 4 + 1) * client.WIDTH + 380 + x * 4 + 1];
	}

	/** The definitions and region images other tests make with the same ids. */
	static void clearCaches() {
		LruCache.clear(ObjectLoader.cache);
		LruCache.clear(AlignmentLookup.cache);
		LruCache.clear(HslColor.cache);
		LruCache.clear(MapRegion.cache);
	}

	static void click(int x, int y) {
		MouseState.pendingX = x;
		MouseState.pendingY = y;
		MouseState.pendingButton = 1;
		MouseState.poll();
		WorldMapView.tick();
	}

	@Test
	void buttonOpensTheServedMapAroundThePlayerMarksTheHoveredIconAndCloses() throws Exception {
		GameServer server = new GameServer(0).start();
		Archive configsBefore = ObjectDefinitionLoader.configArchive;
		try {
			DiskStore.open(cache, "localhost", server.port);
			BlockLoader configs = FrameSkeleton.openArchive(WorldMapFiles.CONFIGS, false, true, true, false, (byte) 12);
			BlockLoader sprites = FrameSkeleton.openArchive(WorldMapFiles.SPRITES, false, true, true, false, (byte) 12);
			BlockLoader geography = FrameSkeleton.openArchive(WorldMapFiles.GEOGRAPHY, false, true, true, false, (byte) 12);
			BlockLoader worldMap = FrameSkeleton.openArchive(WorldMapFiles.WORLD_MAP, false, true, true, false, (byte) 12);
			BlockLoader ground = FrameSkeleton.openArchive(WorldMapFiles.GROUND, false, true, true, false, (byte) 12);
			// what the boot stages wait for before they build the world map: the configs, the
			// element's sprite and the world map's info group
			for (int i = 0; i < 1000 && !(configs.isIndexLoaded(0) && configs.isComplete((byte) 0) && sprites.isIndexLoaded(0)
					&& sprites.isGroupReady(WorldMapFiles.MARKET_SPRITE) && worldMap.isIndexLoaded(0) && worldMap.isGroupReady(0)); ++i) {
				Thread.sleep(10);
			}
			ObjectDefinitionLoader.configArchive = configs;
			HslColor.init(configs, 0);
			IconAlignment.spriteArchive = sprites;
			Rasterizer3D.setBrightness(0.8);
			clearCaches();
			int[] widths = new int[256];
			Arrays.fill(widths, 6);
			WorldMapHolder.worldMap = new WorldMapData();
			WorldMapHolder.worldMap.init(worldMap, geography, ground, new TextPainter(10, widths), new HashMap(), new ResourceSlot[0], 0);

			int[] screen = new int[client.WIDTH * client.HEIGHT];
			Graphics2D2.setRaster(screen, client.WIDTH, client.HEIGHT, null);
			click(60, 20);
			assertTrue(WorldMapView.open);
			for (int i = 0; i < 1000 && MapRegion.getCachedSprite(WorldMapFiles.MAP_REGION_X, WorldMapFiles.MAP_REGION_Y, 4) == null; ++i) {
				WorldMapView.draw();
				Thread.sleep(10);
			}
			assertNotNull(MapRegion.getCachedSprite(WorldMapFiles.MAP_REGION_X, WorldMapFiles.MAP_REGION_Y, 4));
			MouseState.mouseX = 600 * -1403998909;
			MouseState.mouseY = 400 * -454216883;
			WorldMapView.draw();

			// the ground is the minimap's colour; the pond's overlay is blue; the wall line is grey
			assertEquals(0xFF000000 | WorldMapFiles.GROUND_COLOURS[0], pixel(screen, 30, 30));
			int pond = pixel(screen, WorldMapFiles.POND_X1 + 1, WorldMapFiles.POND_Y1 + 1);
			assertTrue((pond & 0xFF) > (pond >> 8 & 0xFF) && (pond & 0xFF) > (pond >> 16 & 0xFF), Integer.toHexString(pond));
			assertEquals(-3355444, screen[171 * client.WIDTH + 380 + WorldMapFiles.WALL_X1 * 4 + 2]);
			// the icon's sprite is centred on its tile (20, 12): x 380 + 80 - 2, y 255 - 48 - 2
			assertEquals(0xFFD020, screen[205 * client.WIDTH + 458] & 0xFFFFFF);
			assertTrue(WorldMapView.hovered.isEmpty());

			// over the icon, its type is marked: at a cycle in the flash's first half the marker's
			// inner ring covers the sprite
			MouseState.mouseX = 458 * -1403998909;
			MouseState.mouseY = 205 * -454216883;
			client.cycle = -51736763;
			WorldMapView.draw();
			assertEquals(Set.of(WorldMapFiles.MARKET_ELEMENT), WorldMapView.hovered);
			WorldMapView.draw();
			assertEquals(0xFFFFFF, screen[205 * client.WIDTH + 458] & 0xFFFFFF);

			click(60, 20);
			assertFalse(WorldMapView.open);
			Arrays.fill(screen, 0);
			WorldMapView.draw();
			assertNotEquals(0xFF000000 | WorldMapFiles.GROUND_COLOURS[0], pixel(screen, 30, 30));
		} finally {
			WorldMapView.open = false;
			WorldMapHolder.worldMap = null;
			ObjectDefinitionLoader.configArchive = configsBefore;
			clearCaches();
			DiskQueue.worker.close();
			server.stop();
		}
	}
}
