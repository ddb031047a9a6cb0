/*
 * Checks the region packets, the scene they load from the served map data, and the ground-item
 * piles a tile shows. The first test logs in over a real socket and pumps ServerPackets.readPacket
 * and ScenePackets.tick until the active view holds map objects. The second hands an
 * instanced-region body straight to its handler, and the third builds one tile's pile.
 * ScenePackets.leaveGame resets the scene statics so no test sees another's regions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import server.ArchiveServer;
import server.GameServer;
import server.LoginSession;
import server.MapData;

/** The region packet, its scene load and the ground-item piles. */
class MapRegionTest {
	@Test
	void regionPacketAfterLoginLoadsTheServedLocationFilesIntoTheScene() throws Exception {
		// Makes each login push map data; the returned Runnable removes the hook in finally.
		Runnable hook = LoginSession.onLogin(MapData::push);
		ScenePackets.leaveGame();
		ChangeSet.client = new client();
		GameServer server = new GameServer(0).start();
		Requester requester = new Requester("localhost", server.port);
		NetworkStream stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
		try {
			MapState.mapsArchive = new BlockLoader(null, null, requester, MapData.MAPS, true, true, true, false, false);
			// Waits until the maps archive has loaded, so the region files can be read once the
			// packet arrives.
			BlockLoaderTest.awaitLoaded(MapState.mapsArchive);
			PacketWriter writer = NpcSessionTest.login(stream, "mapwatcher");
			long deadline = System.currentTimeMillis() + 10000;
			// Pumps until the view has objects or 10 seconds pass.
			while ((client.regions.activeView == null || client.regions.activeView.mapObjects.isEmpty()) && System.currentTimeMillis() < deadline) {
				ServerPackets.readPacket(writer);
				ScenePackets.tick();
				Thread.sleep(1);
			}
			// the 3x3 regions around zone (402, 402), each with the key its location file was enciphered with
			assertArrayEquals(new int[] {12593, 12594, 12595, 12849, 12850, 12851, 13105, 13106, 13107}, RegionState.regionIds);
			for (int i = 0; i < 9; i++) {
				assertArrayEquals(MapData.keys(RegionState.regionIds[i]), client.regionKeys[i]);
			}
			// Only (50,50) at index 4 and (51,50) at index 7 have landscape files, numbered 0 and
			// 1; every other slot is -1.
			assertArrayEquals(new int[] {-1, -1, -1, -1, 0, -1, -1, 1, -1}, LandscapeFiles.landscapeFileIds);
			// the scene starts at tile (3168, 3168): region 50 at scene x 32, region 51 at 96; {id, plane, x, y, type, rotation}
			assertEquals(List.of(List.of(1, 0, 50, 53, 10, 2), List.of(1, 0, 54, 50, 10, 0), List.of(5, 0, 52, 46, 0, 1), List.of(7, 0, 99, 52, 22, 0)),
					client.regions.activeView.mapObjects.stream().map(o -> Arrays.stream(o).boxed().toList()).toList());
		} finally {
			hook.run();
			requester.close();
			client.packetWriter.detachStream((byte) 0);
			stream.close();
			server.stop();
			ScenePackets.leaveGame();
		}
	}

	@Test
	void instancedLayoutReadsTheTemplateChunksAndListsEachRegionOnce() {
		// The archive data comes straight from ArchiveServer, so nothing is requested over the
		// network.
		MapState.mapsArchive = new BlockLoader(null, null, new Requester("localhost", 1), MapData.MAPS, true, true, true, false, false);
		MapState.mapsArchive.setData(ArchiveServer.archives().index(MapData.MAPS));
		ByteBuffer2 body = new ByteBuffer2(new byte[1000]);
		body.writeShortBE(402, 0);
		body.writeByte(1, 0);
		body.writeShortBE(402, 0);
		body.writeShortBE(2, 0);
		// From here the body is bits: 4 planes of 13 by 13 slots, each a one-bit flag followed by
		// a 26-bit template when the flag is set.
		body.startBitAccess((byte) 0);
		for (int slot = 0; slot < 4 * 13 * 13; slot++) {
			// plane 0 zones (400, 400) and (403, 401) lie in region (50, 50); plane 1's zone (408, 402) in (51, 50)
			int template = slot == 0 ? 400 << 14 | 400 << 3 : slot == 1 ? 403 << 14 | 401 << 3 : slot == 169 + 5 * 13 + 6 ? 1 << 24 | 408 << 14 | 402 << 3 : -1;
			body.writeBits(1, template == -1 ? 0 : 1);
			if (template != -1) {
				body.writeBits(26, template);
			}
		}
		body.alignBits(0);
		// Eight keys, four for each region the layout lists.
		for (int key = 1; key <= 8; key++) {
			body.writeIntBE(key, 0);
		}
		int size = body.position * -1189653721;
		body.position = 0;
		ScenePackets.REGION_INSTANCED.handler.handle(body, size);

		assertEquals(400 << 14 | 400 << 3, client.templateChunks[0][0][0]);
		assertEquals(-1, client.templateChunks[0][0][2]);
		// Both plane-0 zones fall in region 50 << 8 | 50, which is listed only once; the plane-1
		// zone adds 51 << 8 | 50.
		assertArrayEquals(new int[] {50 << 8 | 50, 51 << 8 | 50}, RegionState.regionIds);
		assertArrayEquals(new int[] {0, 1}, LandscapeFiles.landscapeFileIds);
		assertArrayEquals(new int[] {-1, -1}, MapFiles.mapFileIds);
		assertArrayEquals(new int[][] {{1, 2, 3, 4}, {5, 6, 7, 8}}, client.regionKeys);
		// The handler must consume exactly the bytes written, keys included.
		assertEquals(size, body.position * -1189653721);
	}

	@Test
	void pileTopsTheMostValuableItemTheEarlierOnATieThenTwoItemsOfOtherIds() {
		ScenePackets.leaveGame();
		Region view = ScenePackets.view();
		DefinitionLoader.items.clear();
		int[] prices = {1, 10, 3};
		for (int id = 0; id < 3; id++) {
			DefinitionLoader.items.put(id, new ItemDefinition(id));
			DefinitionLoader.items.get(id).basePrice = prices[id] * -2061760955;
		}
		// Only item 0 is stackable, so its value depends on the quantity.
		DefinitionLoader.items.get(0).stackable = 1950977427;
		// a dagger (10), nine coins (1 * (9 + 1): a tie), a second dagger, item 2 (3)
		GroundItem dagger = ScenePackets.addGroundItem(view, 5, 6, 1, 1);
		GroundItem coins = ScenePackets.addGroundItem(view, 5, 6, 0, 9);
		ScenePackets.addGroundItem(view, 5, 6, 1, 1);
		GroundItem third = ScenePackets.addGroundItem(view, 5, 6, 2, 1);
		PlaneMode.renderTile(view, 5, 6, 0);

		SceneTile tile = view.getScene().tiles[0][5][6];
		// The second dagger shares the top item's id and is skipped, so third place goes to item
		// 2.
		assertEquals(List.of(dagger, coins, third), Arrays.asList(tile.pileTop, tile.pileSecond, tile.pileThird));
		assertEquals(HashUtil.computeHash(5, 6, 3, false, 0, -1, 0), tile.pileTag);
		// Building the pile leaves the list's own order alone: the first item added stays at its
		// head.
		assertSame(dagger, view.groundItems[0][5][6].headNode());
		view.groundItems[0][5][6] = null;
		// With the tile's list removed, rendering again clears the pile.
		PlaneMode.renderTile(view, 5, 6, 0);
		assertNull(tile.pileTop);
		ScenePackets.leaveGame();
	}
}
