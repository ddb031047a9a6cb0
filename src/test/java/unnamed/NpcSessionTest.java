/*
 * Runs a logged-in client against a GameServer on loopback. login performs the handshake and gives
 * the client's packet writer the session's ciphers. The test then turns the client's cycle,
 * ScenePackets.tick and ServerPackets.readPacket by hand until NpcService's packets have built the
 * active view. The host callbacks' event list records everything the client posted, and leaveGame
 * at the end tears the view down.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ItemQuantityChanged;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.hooks.HostCallbacks;
import server.ArchiveSet;
import server.GameServer;
import server.LoginSession;
import server.NpcData;
import server.NpcService;

/** The stand-in's NPC and scene packets through the client's connection, packet dispatch and game cycle, on loopback. */
class NpcSessionTest {
	@Test
	void loggedInClientSeesNpcsComeMoveChangeAndGoThenTheViewIsTornDown() throws Exception {
		// System properties read on the server side; they are set before the login hook can start
		// NpcService.
		System.setProperty("server.npcDelay", "0");
		System.setProperty("server.npcGap", "20");
		// Every login starts NpcService for that session on a thread of its own; the returned
		// Runnable is run in finally to undo the hook.
		Runnable hook = LoginSession.onLogin(session -> new Thread(() -> NpcService.run(session)).start());
		ScenePackets.leaveGame();
		ChangeSet.client = new client();
		List<Object> events = ((HostCallbacks) ChangeSet.client.getCallbacks()).events;
		ModelLoader.cache.clear();
		// the stand-in's item definitions (coins stack, worth 1 each; a dagger is worth 10)
		DefinitionLoader.items.clear();
		// Only files in the config archive's item group are decoded into DefinitionLoader.items,
		// and every other file is dropped; add returns this so calls can chain.
		NpcData.addTo(new ArchiveSet(20) {
			@Override
			public synchronized ArchiveSet add(int archive, int group, String groupName, int file, String fileName, byte[] data) {
				if (archive == NpcData.CONFIGS && group == NpcData.ITEM_GROUP) {
					DefinitionLoader.items.put(file, new ItemDefinition(file));
					DefinitionLoader.items.get(file).decode(data);
				}
				return this;
			}
		});
		GameServer server = new GameServer(0).start();
		NetworkStream stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
		try {
			PacketWriter writer = login(stream, "npcwatcher");

			long deadline = System.currentTimeMillis() + 10000;
			// Steps one client cycle per pass until the view exists and holds a tile object, or 10
			// seconds pass; if the packets never came, the assertions below fail.
			while ((client.regions.activeView == null || client.regions.activeView.tileObjects.isEmpty()) && System.currentTimeMillis() < deadline) {
				client.cycle += -51736763;
				ScenePackets.tick();
				ServerPackets.readPacket(writer);
			}
			Region view = client.regions.activeView;
			// Two spawns, a definition change, a despawn, a ground item quantity change and a
			// graphics object, in the order the packets were handled.
			assertEquals(List.of(NpcSpawned.class, NpcSpawned.class, NpcChanged.class, NpcDespawned.class, ItemQuantityChanged.class,
					GraphicsObjectCreated.class), events.stream().map(Object::getClass).toList());
			// Index 1 was despawned and index 2 is still present.
			assertNull(view.entities[1]);
			assertEquals(2, view.entities[2].getId());
			// the dagger, then 5 coins on (11, 12): the dagger (10) tops the coins (1 * (5 + 1)) until the coins go to 12
			SceneTile tile = view.getScene().tiles[0][11][12];
			assertEquals(List.of(0, 12, 1), List.of(tile.pileTop.getId(), tile.pileTop.getQuantity(), tile.pileSecond.getId()));
			assertEquals(1, view.tileObjects.size());

			// Leaving the game clears the active view and posts a despawn for an NPC still in it.
			ScenePackets.leaveGame();
			assertNull(client.regions.activeView);
			assertTrue(events.get(events.size() - 1) instanceof NpcDespawned);
		} finally {
			// Runs whether the test passed or not: it undoes the login hook, detaches the client's
			// stream, closes the socket and stops the server.
			hook.run();
			client.packetWriter.detachStream((byte) 0);
			stream.close();
			server.stop();
		}
	}

	/** Logs in on the stream and hands it to the client's packet writer with the session's ciphers. */
	static PacketWriter login(NetworkStream stream, String username) throws Exception {
		// A seeded Random gives the same keys on every run. begin returns where the login block
		// starts, so that end can finish the block after the seven zero ints are written.
		int[] keys = LoginPacket.newKeys(new Random(3));
		PooledSprite packet = PooledSprite.createWithBuffer();
		int start = LoginPacket.begin(packet.buffer, keys, username, "secret");
		for (int i = 0; i < 7; i++) {
			packet.buffer.writeIntBE(0, 0);
		}
		LoginPacket.end(packet.buffer, keys, start);
		stream.writeFrom(packet.buffer.data, 0, packet.buffer.position * -1189653721, 0);
		// The reply is LoginPacket.ACCEPTED followed by three more bytes, which are read and
		// dropped before the stream is handed to the writer.
		assertEquals(LoginPacket.ACCEPTED, stream.readUnsignedByte((byte) 0));
		stream.readFully(new byte[3], 0, 3);
		PacketWriter writer = client.packetWriter;
		// The outgoing cipher is built from the keys as they are, and the incoming one from
		// LoginPacket.incomingKeys of them.
		writer.cipher = new ByteSource(keys);
		writer.scratch.setBuffer(new ByteSource(LoginPacket.incomingKeys(keys)), 0);
		writer.setStream(stream, (byte) 0);
		return writer;
	}
}
