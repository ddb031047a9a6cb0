/*
 * Runs the server's interface service end to end, then tests the script runner on its own. The
 * first test starts a game server, opens the interface, script and config archives through the
 * disk store and waits for them to complete. It then wires the archives into the client, logs in,
 * and handles packets until the third component of the served group is enabled; the asserts read
 * what the scripts' opcodes did to the components and to shared statics. The finally block ends
 * the hook, stream, disk worker and server and resets the statics the scripts set. The second test
 * caches hand-made scripts and posts events to the bus.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;
import server.InterfaceService;
import server.LoginSession;

/** Interfaces and scripts: the stand-in's interface and scripts through the client's wiring, and the runner's rules. */
class InterfaceScriptTest {
	@TempDir
	File cache;

	@Test
	void servedInterfaceOpensAndItsScriptsRunEveryHandler() throws Exception {
		Runnable hook = LoginSession.onLogin(InterfaceService::run);
		GameServer server = new GameServer(0).start();
		DiskStore.open(cache, "localhost", server.port);
		NetworkStream stream = null;
		try {
			// the archives the game stage opens, from the stand-in
			BlockLoader interfaces = FrameSkeleton.openArchive(3, false, true, true, false, (byte) 12);
			ScriptState.scriptsArchive = FrameSkeleton.openArchive(12, false, true, true, false, (byte) 12);
			BlockLoader configs = FrameSkeleton.openArchive(2, true, false, true, false, (byte) 12);
			// Polls every 10 ms for at most 3000 rounds, about 30 seconds, until all three
			// archives report complete; if they don't, the loop ends anyway and the asserts fail.
			for (int i = 0; i < 3000 && !(interfaces.isComplete((byte) 0) && ScriptState.scriptsArchive.isComplete((byte) 0) && configs.isComplete((byte) 0)); ++i) {
				Thread.sleep(10);
			}
			// Both loaders share one config archive.
			ObjectDefinitionLoader.configArchive = ConfigState.configArchive = configs;
			Diagnostics.widgetLoader = new WidgetLoader(interfaces, null, null, null, null);
			stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
			PacketWriter writer = NpcSessionTest.login(stream, "viewer");

			Actor[] group = null;
			// Runs for at most 10 seconds, doing one interface tick and one packet read per round,
			// until group slot 2 is enabled; group is read again after every round because the
			// packets create it.
			for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline
					&& (group == null || !group[2].enabled); group = Constants.npcTable.slots[InterfaceService.GROUP]) {
				InterfacePackets.tick();
				ServerPackets.readPacket(writer);
			}
			Actor layer = group[0], icon = group[1], field = group[2];
			// 2001 set the field's size, 2000 the layer's position and laid the layer out again
			assertEquals(10, layer.startX * -590048205);
			assertEquals(30, field.rawX * 1684881519);
			assertEquals(400 - 30, field.x * 1063514007);
			assertEquals(28, field.y * 1899982693);
			assertEquals(370, field.getEditor((byte) 0).scale * -1368159229);
			// 2005, 2201, 2200 (the item's zoom for the component's 100 wide: 800 * 32 / 100)
			assertTrue(icon.hidden);
			assertEquals(2, icon.modelType * 1338203565);
			assertEquals(1, icon.modelId * -551553839);
			assertEquals(InterfaceService.ITEM, icon.itemId * 671506267);
			assertEquals(5, icon.itemCount * 845678283);
			assertEquals(256, icon.zoom * 1291784909);
			assertEquals(1, icon.quantityMode * 1822032665);
			// 2801, 2802, 6809; 5630; 7463
			assertArrayEquals(new String[] {"Clear", "Message", "Signpost"}, java.util.Arrays.copyOf(ScriptStack.stringStack, 3));
			assertEquals(-1156153186, client.mapReloadState);
			assertTrue(PlayerList.enabled);
			// the move listener queued by the layout (1006), the run-script packet's script (2003)
			assertTrue(field.frozen);
			assertTrue(field.enabled);
		} finally {
			// Undoes everything the test started, then resets the two statics the scripts set,
			// which the second test also reads.
			hook.run();
			client.packetWriter.detachStream((byte) 0);
			if (stream != null) {
				stream.close();
			}
			DiskQueue.worker.close();
			server.stop();
			PlayerList.enabled = false;
			client.mapReloadState = 0;
		}
	}

	/**
	 * Operands are left as zeros and nulls, and the script is stored in ScriptContext.cache under
	 * id, so the runner finds it without an archive.
	 */
	static void script(int id, int... opcodes) {
		ScriptContext script = new ScriptContext();
		script.opcodes = opcodes;
		script.intOperands = new int[opcodes.length];
		script.stringOperands = new String[opcodes.length];
		LruCache.put(ScriptContext.cache, script, id);
	}

	/**
	 * The first argument is the script id and the rest are its arguments, as the posts below use
	 * them.
	 */
	static void post(Object... args) {
		EventMessage event = new EventMessage();
		event.args = args;
		EventBus.getInstance(0).post(event);
	}

	@Test
	void eventsRunInOrderAndAnOpNoHandlerRunsEndsOnlyItsScript() {
		script(901, 7463, ScriptEngine.RETURN);
		script(902, 7464, 5630, ScriptEngine.RETURN);
		script(903, 8000, 5630, ScriptEngine.RETURN);
		// 7464 is in 7463's handler's range, which answers 2; 8000's handler is not in the build
		post(902, 1);
		post(903, 1);
		post(901, "text", 1);
		// runEvents drains the bus, which is why pending is empty afterwards.
		ScriptEngine.runEvents();
		// Script 903 ends at its 8000 without stopping the events posted after it: 901 still runs
		// and leaves its string argument on the string stack.
		assertEquals(0, client.mapReloadState);
		assertTrue(PlayerList.enabled);
		assertEquals("text", ScriptStack.stringStack[0]);
		assertTrue(EventBus.getInstance(0).pending.isEmpty());
		// Resets a static that other tests read.
		PlayerList.enabled = false;
	}
}
