/*
 * Logs in against an in-process GameServer and drives the client's game loop tick by tick, so the
 * world map view uses archives fetched through the disk store rather than ones built in memory.
 * The steps run in a fixed order: first the server and socket, then the archives are opened and
 * polled until loaded, then the configs are installed and the caches cleared before
 * WorldMapData.init, and only then does the login run. Almost everything touched is static client
 * state, which the finally block restores and closes in turn so that later tests start clean.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;
import server.LoginSession;
import server.MapData;
import server.WorldMapFiles;

/**
 * The session's world map over the stand-in's served archives, through the game loop: after the
 * login's region packet the session screen's button opens it around the packet's zone, the
 * regions there render from the geography and ground archives and are drawn with their icon, the
 * icon under the mouse is marked, and a second click closes the view.
 */
class WorldMapViewTest {
	@TempDir
	File cache;

	/**
	 * Screen pixel of tile (x, y) of region (50, 50): the view's centre is the first tile of the
	 * zone (402, 402), tile (16, 16) of the region.
	 */
	static int pixel(int[] screen, int x, int y) {
		return screen[(63 + (63 - y) * 4 + 1) * client.WIDTH + 316 + x * 4 + 1];
	}

	/** The definitions and region images other tests make with the same ids. */
	static void clearCaches() {
		// These static caches outlive a test, so they are cleared before the map is built and
		// again in the finally block.
		LruCache.clear(ObjectLoader.cache);
		LruCache.clear(AlignmentLookup.cache);
		LruCache.clear(HslColor.cache);
		LruCache.clear(MapRegion.cache);
	}

	static void click(client loop, int x, int y) {
		// The click is only queued; the single tick that follows makes the loop take it.
		MouseState.pendingX = x;
		MouseState.pendingY = y;
		MouseState.pendingButton = 1;
		loop.tick();
	}

	@Test
	void sessionButtonOpensTheServedMapAroundTheRegionPacketsZoneMarksTheHoveredIconAndCloses() throws Exception {
		// The Runnable returned here is run in the finally block, after the test's checks.
		Runnable hook = LoginSession.onLogin(MapData::push);
		// Port 0 lets the server pick a free port, which the socket and the disk store then read
		// from server.port.
		GameServer server = new GameServer(0).start();
		// These statics are read now so that the finally block can put them back.
		Archive configsBefore = ObjectDefinitionLoader.configArchive;
		HashMap<FontType, TextPainter> fontsBefore = client.fonts;
		int stateBefore = client.gameState;
		client loop = new client();
		NetworkStream stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
		try {
			ScenePackets.leaveGame();
			DiskStore.open(cache, "localhost", server.port);
			BlockLoader configs = FrameSkeleton.openArchive(WorldMapFiles.CONFIGS, false, true, true, false, (byte) 12);
			BlockLoader sprites = FrameSkeleton.openArchive(WorldMapFiles.SPRITES, false, true, true, false, (byte) 12);
			BlockLoader geography = FrameSkeleton.openArchive(WorldMapFiles.GEOGRAPHY, false, true, true, false, (byte) 12);
			BlockLoader worldMap = FrameSkeleton.openArchive(WorldMapFiles.WORLD_MAP, false, true, true, false, (byte) 12);
			BlockLoader ground = FrameSkeleton.openArchive(WorldMapFiles.GROUND, false, true, true, false, (byte) 12);
			MapState.mapsArchive = FrameSkeleton.openArchive(MapData.MAPS, false, true, true, false, (byte) 12);
			// what the boot stages wait for before they build the world map: the configs, the
			// element's sprite and the world map's info group; the region packet reads the maps index
			for (int i = 0; i < 1000 && !(configs.isIndexLoaded(0) && configs.isComplete((byte) 0) && sprites.isIndexLoaded(0)
					&& sprites.isGroupReady(WorldMapFiles.MARKET_SPRITE) && worldMap.isIndexLoaded(0) && worldMap.isGroupReady(0)
					&& MapState.mapsArchive.isIndexLoaded(0)); ++i) {
				Thread.sleep(10);
			}
			// The configs go into ObjectDefinitionLoader and HslColor before the caches are
			// cleared and before WorldMapData.init reads them.
			ObjectDefinitionLoader.configArchive = configs;
			HslColor.init(configs, 0);
			IconAlignment.spriteArchive = sprites;
			Rasterizer3D.setBrightness(0.8);
			clearCaches();
			int[] widths = new int[256];
			Arrays.fill(widths, 6);
			WorldMapHolder.worldMap = new WorldMapData();
			WorldMapHolder.worldMap.init(worldMap, geography, ground, new TextPainter(10, widths), new HashMap(), new ResourceSlot[0], 0);

			// the game state after the login, its region packet read by the loop
			ChangeSet.client = loop;
			client.packetWriter = new PacketWriter();
			client.keyInputHandler = new KeyInputHandler();
			client.fonts = new HashMap<>();
			client.fonts.put(FontType.plain, CellRendererTest.dotFont());
			client.fonts.put(FontType.bold, CellRendererTest.dotFont());
			int[] screen = new int[client.WIDTH * client.HEIGHT];
			// Every draw the test checks lands in screen, which is client.WIDTH by client.HEIGHT
			// pixels.
			Graphics2D2.setRaster(screen, client.WIDTH, client.HEIGHT, null);
			GameState.setState(30, (byte) 0);
			NpcSessionTest.login(stream, "mapviewer");
			// PLAYER_Y >> 3 is the player's zone of 8 tiles; the loop ticks until the region
			// packet has moved the scene centre there, and the next line checks the x axis too.
			for (int i = 0; i < 1000 && SceneLoader.centreY != MapData.PLAYER_Y >> 3; ++i) {
				loop.tick();
				Thread.sleep(5);
			}
			assertEquals(MapData.PLAYER_X >> 3, SceneLoader.centreX);

			click(loop, 60, 20);
			assertTrue(WorldMapView.open);
			// The region image may take several draws to appear, so the test draws until
			// MapRegion's cache holds it.
			for (int i = 0; i < 1000 && MapRegion.getCachedSprite(WorldMapFiles.MAP_REGION_X, WorldMapFiles.MAP_REGION_Y, 4) == null; ++i) {
				SessionScreen.draw();
				Thread.sleep(10);
			}
			assertNotNull(MapRegion.getCachedSprite(WorldMapFiles.MAP_REGION_X, WorldMapFiles.MAP_REGION_Y, 4));
			// The mouse rests at (600, 400), off the icon, so no element is hovered yet.
			MouseState.mouseX = 600 * -1403998909;
			MouseState.mouseY = 400 * -454216883;
			SessionScreen.draw();

			// the ground is the minimap's colour; the pond's overlay is blue; the wall line is grey
			assertEquals(0xFF000000 | WorldMapFiles.GROUND_COLOURS[4], pixel(screen, 30, 30));
			int pond = pixel(screen, WorldMapFiles.POND_X1 + 1, WorldMapFiles.POND_Y1 + 1);
			// Blue must exceed both green and red; the hex string of the pixel is the failure
			// message.
			assertTrue((pond & 0xFF) > (pond >> 8 & 0xFF) && (pond & 0xFF) > (pond >> 16 & 0xFF), Integer.toHexString(pond));
			assertEquals(-3355444, screen[235 * client.WIDTH + 316 + WorldMapFiles.WALL_X1 * 4 + 2]);
			// the icon's sprite is centred on its tile (20, 12): x 316 + 80 - 2, y 319 - 48 - 2
			assertEquals(0xFFD020, screen[269 * client.WIDTH + 394] & 0xFFFFFF);
			assertTrue(WorldMapView.hovered.isEmpty());

			// over the icon, its type is marked: at a cycle in the flash's first half the marker's
			// inner ring covers the sprite
			MouseState.mouseX = 394 * -1403998909;
			MouseState.mouseY = 269 * -454216883;
			client.cycle = -51736763;
			SessionScreen.draw();
			// The first draw fills the hovered set; the marker's pixel is checked only after a
			// second draw.
			assertEquals(Set.of(WorldMapFiles.MARKET_ELEMENT), WorldMapView.hovered);
			SessionScreen.draw();
			assertEquals(0xFFFFFF, screen[269 * client.WIDTH + 394] & 0xFFFFFF);

			// the input line is under the open map; closed, it takes its click again
			client.keyInputHandler.setTarget(null);
			click(loop, SessionScreen.FIELD_X + 5, SessionScreen.FIELD_Y + 5);
			assertNull(client.keyInputHandler.getTarget());
			click(loop, 60, 20);
			assertFalse(WorldMapView.open);
			SessionScreen.draw();
			// Closed, the view no longer paints the ground colour at tile (30, 30).
			assertNotEquals(0xFF000000 | WorldMapFiles.GROUND_COLOURS[4], pixel(screen, 30, 30));
			click(loop, SessionScreen.FIELD_X + 5, SessionScreen.FIELD_Y + 5);
			assertSame(SessionScreen.field, client.keyInputHandler.getTarget());
		} finally {
			// Cleanup runs even when an assertion fails: statics are restored first, then the
			// caches cleared, the login hook run, the writer detached before the socket closes,
			// and the disk worker and server stopped.
			WorldMapView.open = false;
			WorldMapHolder.worldMap = null;
			ObjectDefinitionLoader.configArchive = configsBefore;
			client.fonts = fontsBefore;
			client.gameState = stateBefore;
			clearCaches();
			hook.run();
			client.packetWriter.detachStream((byte) 0);
			stream.close();
			DiskQueue.worker.close();
			server.stop();
			ScenePackets.leaveGame();
		}
	}
}
